/*
 * Binds a LoginInputViewModel to a login input row made of an EditText, a title, a hint and a
 * caption text, a divider and a clear button. Each observable the view model exposes gets a local
 * slot whose change sets one bit in mDirtyFlags. executeBindings takes and clears those bits under
 * the lock, re-reads only the observables whose bits are set, and pushes the results to the views.
 * Text typed into the EditText goes back into the view model through inputChangedListener, which
 * executeBindings attaches on the first full bind.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.login.LoginInputViewModel;
import com.elrelor.android.R;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

/**
 * Holds the views that are not in LoginInputBinding, the two-way text listener, and the dirty
 * bitmask that drives every rebind.
 */
public class InputFieldBinding extends LoginInputBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // mapBindings uses this table to place views that are found only by resource id into the
        // bindings array.
        sViewsWithIds = new SparseIntArray();
        // The view with id ll_input lands at index 8 of the bindings array, and the constructor
        // reads it from there as a LinearLayout.
        sViewsWithIds.put(R.id.ll_input, 8);
    }
    // views
    @NonNull
    public final TextView hintView;
    @NonNull
    public final View divider4;
    @NonNull
    public final ImageView clearButton;
    // two-way binding: pushes the edited text back into the view model
    public InverseBindingListener inputChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the text currently shown in the EditText, so the view model receives what the
            // user typed and not a value cached in this binding.
            String viewModelInputTextGet = TextViewBindingAdapter.getTextString(inputField);
            LoginInputViewModel viewModel = mItem;
            // With no view model bound, or no extra field on it, the edit is dropped and nothing
            // is written back.
            boolean viewModelJavaLangObjectNull = viewModel != null;
            if (viewModelJavaLangObjectNull) {
                ObservableField<String> viewModelInputText = viewModel.getExtraField();
                if (viewModelInputText != null) {
                    viewModelInputText.set(viewModelInputTextGet);
                }
            }
        }
    };
    // dirty flags
    public long mDirtyFlags = -0x1L;

    public InputFieldBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Finds the 9 tagged or id-mapped views under root and hands the resulting array to the
        // main constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public InputFieldBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 passed up is the number of observable slots, matching localFieldId 0 to 10 in
        // onFieldChange; the array indices 0, 5, 8, 1, 2 and 7 fill the superclass view fields.
        super(bindingComponent, root, 11,
                (ConstraintLayout) bindings[0], (EditText) bindings[5], (LinearLayout) bindings[8], (TextView) bindings[1], (TextView) bindings[2], (View) bindings[7]);
        // Clears the layout tags that were used only to find the views, so the tags stay free for
        // other code.
        this.rootLayout.setTag(null);
        this.inputField.setTag(null);
        this.hintView = (TextView) bindings[3];
        this.hintView.setTag(null);
        this.divider4 = (View) bindings[4];
        this.divider4.setTag(null);
        this.clearButton = (ImageView) bindings[6];
        this.clearButton.setTag(null);
        this.titleText.setTag(null);
        this.hintText.setTag(null);
        this.divider.setTag(null);
        // Marks root as owned by this binding before the first rebind is requested.
        setRootTag(root);
        // Replaces the initial all-ones mask with the full-bind bit, so the first executeBindings
        // refreshes every view and attaches the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x800 is the full-bind bit, and every check mask in executeBindings includes it, so
            // one invalidation reaches every view.
            mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including a bit left by a change that was never executed, counts as a
            // pending binding.
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        // Variable id 2 is the only one accepted, and it is treated as the item; any other id
        // returns false so that callers can tell the variable was not set.
        if (2 == variableId) {
            setItem((LoginInputViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable LoginInputViewModel mItem) {
        // Watches the new view model in slot 4, so a later whole-object change on it sets bit 0x10
        // through onChangeViewModel.
        updateRegistration(4, mItem);
        this.mItem = mItem;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        // Reports the item change under the same id 2 that setVariable accepts, then schedules the
        // rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot n sets bit 1 << n; for example slot 6, the focused flag, sets 0x40 and slot
        // 10, the text size, sets 0x400.
        switch (localFieldId) {
            case 0 :
                return onChangeHint((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeEnabled((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeInputText((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeNight((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModel((LoginInputViewModel) object, fieldId);
            case 5 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeVisible((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeInputType((ObservableInt) object, fieldId);
            case 8 :
                return onChangeSecondaryText((ObservableField<String>) object, fieldId);
            case 9 :
                return onChangeCaption((ObservableField<String>) object, fieldId);
            case 10 :
                return onChangeLetterSpacing((ObservableFloat) object, fieldId);
            default:
                return false;
        }
    }
    public final boolean onChangeHint(ObservableField<String> Hint, int fieldId) {
        // Only fieldId 0, a change of the whole observable, marks the slot dirty; any other id
        // returns false and nothing is rebound.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeEnabled(ObservableBoolean Enabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeInputText(ObservableField<String> InputText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeNight(ObservableBoolean Night, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModel(LoginInputViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVisible(ObservableBoolean Visible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeInputType(ObservableInt InputType, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSecondaryText(ObservableField<String> SecondaryText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCaption(ObservableField<String> Caption, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLetterSpacing(ObservableFloat LetterSpacing, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing the flags under the lock means a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        LoginInputViewModel viewModel = mItem;
        int hintTextColor;
        ObservableBoolean viewModelVisible;
        View.OnClickListener viewModelOnClickCountry;
        int hintViewTextColor;
        String viewModelInputTextGet;
        int inputFieldTextColor;
        int inputFieldHintColor;
        int divider4BackgroundColor;
        float viewModelLetterSpacingGet;
        String viewModelCaptionGet;
        int viewModelInputTypeGet;
        boolean viewModelVisibleGet;
        int clearButtonVisibility;
        String viewModelTitleGet;
        View.OnClickListener viewModelOnClickClearTextCastMClearListener;

        // If none of the 12 slot and full-bind bits is set, every computed value takes its default
        // from the else branch at the end.
        if ((dirtyFlags & 0xfffL) != 0L) {
            // 0x812 combines the full-bind, view model and has-text bits, which are the inputs
            // that decide whether the clear button shows.
            long enabledDirtyFlags = dirtyFlags & 0x812L;
            if (enabledDirtyFlags != 0L) {
                ObservableBoolean viewModelEnabled;
                if (viewModel != null) {
                    viewModelEnabled = viewModel.getHasText();
                } else {
                    viewModelEnabled = null;
                }
                updateRegistration(1, viewModelEnabled);
                boolean viewModelEnabledGet;
                if (viewModelEnabled != null) {
                    viewModelEnabledGet = viewModelEnabled.get();
                } else {
                    viewModelEnabledGet = false;
                }
                if (enabledDirtyFlags != 0L) {
                    dirtyFlags |= viewModelEnabledGet ? 131072L : 65536L;
                }
                // The clear button is GONE while the has-text flag is false or missing, and
                // VISIBLE once it reads true.
                if (!viewModelEnabledGet) {
                    clearButtonVisibility = View.GONE;
                } else {
                    clearButtonVisibility = View.VISIBLE;
                }
            } else {
                clearButtonVisibility = View.VISIBLE;
            }
            // The EditText value comes from getExtraField, the same field inputChangedListener
            // writes to, so typed text and bound text share one observable.
            if ((dirtyFlags & 0x814L) != 0L) {
                ObservableField<String> viewModelInputText;
                if (viewModel != null) {
                    viewModelInputText = viewModel.getExtraField();
                } else {
                    viewModelInputText = null;
                }
                updateRegistration(2, viewModelInputText);
                if (viewModelInputText != null) {
                    viewModelInputTextGet = viewModelInputText.get();
                } else {
                    viewModelInputTextGet = null;
                }
            } else {
                viewModelInputTextGet = null;
            }
            // The labelled block lets a successful color lookup break out early and skip the zero
            // defaults at its end.
            nightColors: {
                if ((dirtyFlags & 0x858L) != 0L) {
                    ObservableBoolean viewModelNight;
                    if (viewModel != null) {
                        viewModelNight = viewModel.isNight;
                    } else {
                        viewModelNight = null;
                    }
                    updateRegistration(3, viewModelNight);
                    boolean viewModelNightGet;
                    if (viewModelNight != null) {
                        viewModelNightGet = viewModelNight.get();
                    } else {
                        viewModelNightGet = false;
                    }
                    // When night or the view model changed, one of two bit sets is added; the top
                    // bit 0x80000000 or 0x40000000 is what later allows the background drawable to
                    // be fetched.
                    if ((dirtyFlags & 0x818L) != 0L) {
                        long nightFlags;
                        long nightHighFlag;
                        if (viewModelNightGet) {
                            nightFlags = dirtyFlags | 0x2000L | 0x200000L | 0x800000L | 0x8000000L | 0x20000000L;
                            nightHighFlag = 2147483648L;
                        } else {
                            nightFlags = dirtyFlags | 0x1000L | 0x100000L | 0x400000L | 0x4000000L | 0x10000000L;
                            nightHighFlag = 1073741824L;
                        }
                        dirtyFlags = nightFlags | nightHighFlag;
                    }
                    if ((dirtyFlags & 0x858L) != 0L) {
                        // Sets 0x8000 or 0x4000, which falls inside the 0xc000 mask below, so a
                        // change in night or focus always recomputes the title color.
                        dirtyFlags |= viewModelNightGet ? 32768L : 16384L;
                    }
                    // All five colors are read from resources of the view they will be applied to,
                    // and they are computed only when night or the view model changed.
                    if ((dirtyFlags & 0x818L) != 0L) {
                        divider4BackgroundColor = getColorFromResource(divider4, R.color.color_bg_D3D7DA);
                        hintViewTextColor = getColorFromResource(hintView, R.color.color_txt_C6B178);
                        hintTextColor = getColorFromResource(hintText, R.color.color_txt_C94500);
                        inputFieldTextColor = getColorFromResource(inputField, R.color.color_txt_333333);
                        if (viewModelNightGet) {
                            inputFieldHintColor = getColorFromResource(inputField, R.color.color_txt_D3D7DA);
                            break nightColors;
                        }
                        inputFieldHintColor = getColorFromResource(inputField, R.color.color_txt_D3D7DA);
                        break nightColors;
                    }
                }
                // Reached only when the night or view model bits were clear, so these zeros are
                // never applied; the apply step checks the same 0x818 mask.
                divider4BackgroundColor = 0;
                inputFieldTextColor = 0;
                inputFieldHintColor = 0;
                hintViewTextColor = 0;
                hintTextColor = 0;
            }
            // The text shown in hintView comes from getCountryCode and is watched in slot 5.
            if ((dirtyFlags & 0x830L) != 0L) {
                ObservableField<String> viewModelTitle;
                if (viewModel != null) {
                    viewModelTitle = viewModel.getCountryCode();
                } else {
                    viewModelTitle = null;
                }
                updateRegistration(5, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleGet = viewModelTitle.get();
                } else {
                    viewModelTitleGet = null;
                }
            } else {
                viewModelTitleGet = null;
            }
            // 0x951 covers the error text, focus, title and view model bits; any of them means the
            // title text must be recomputed.
            if ((dirtyFlags & 0x951L) != 0L) {
                if (viewModel != null) {
                    viewModelVisible = viewModel.getFocused();
                } else {
                    viewModelVisible = null;
                }
                updateRegistration(6, viewModelVisible);
                if (viewModelVisible != null) {
                    viewModelVisibleGet = viewModelVisible.get();
                } else {
                    viewModelVisibleGet = false;
                }
                // Picks the color branch bit from focus: 0x80000 if focused, 0x40000 if not.
                if ((dirtyFlags & 0xc000L) != 0L) {
                    if (viewModelVisibleGet) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                // Chooses which text to fetch later: 0x2000000 loads the error text when focused,
                // 0x1000000 loads the title when not.
                if ((dirtyFlags & 0x951L) != 0L) {
                    if (viewModelVisibleGet) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
            } else {
                viewModelVisible = null;
                viewModelVisibleGet = false;
            }
            // The input type is read as an int; with no view model or no observable it falls back
            // to 0.
            if ((dirtyFlags & 0x890L) != 0L) {
                ObservableInt viewModelInputType;
                if (viewModel != null) {
                    viewModelInputType = viewModel.getInputType();
                } else {
                    viewModelInputType = null;
                }
                updateRegistration(7, viewModelInputType);
                if (viewModelInputType != null) {
                    viewModelInputTypeGet = viewModelInputType.get();
                } else {
                    viewModelInputTypeGet = 0;
                }
            } else {
                viewModelInputTypeGet = 0;
            }
            // Both click listeners are read only when the view model or the full-bind bit changed,
            // and without a view model both become null, which clears the views' listeners.
            if ((dirtyFlags & 0x810L) != 0L && viewModel != null) {
                viewModelOnClickClearTextCastMClearListener = viewModel.getClearClickListener();
                viewModelOnClickCountry = viewModel.getCountryCodeClickListener();
            } else {
                viewModelOnClickClearTextCastMClearListener = null;
                viewModelOnClickCountry = null;
            }
            // The caption text comes from getInputText, is watched in slot 9, and is shown in
            // hintText.
            if ((dirtyFlags & 0xa10L) != 0L) {
                ObservableField<String> viewModelCaption;
                if (viewModel != null) {
                    viewModelCaption = viewModel.getInputText();
                } else {
                    viewModelCaption = null;
                }
                updateRegistration(9, viewModelCaption);
                if (viewModelCaption != null) {
                    viewModelCaptionGet = viewModelCaption.get();
                } else {
                    viewModelCaptionGet = null;
                }
            } else {
                viewModelCaptionGet = null;
            }
            // The letter spacing comes from getTextSize, is watched in slot 10, and defaults to
            // 0.0F when absent.
            if ((dirtyFlags & 0xc10L) != 0L) {
                ObservableFloat viewModelLetterSpacing;
                if (viewModel != null) {
                    viewModelLetterSpacing = viewModel.getTextSize();
                } else {
                    viewModelLetterSpacing = null;
                }
                updateRegistration(10, viewModelLetterSpacing);
                if (viewModelLetterSpacing != null) {
                    viewModelLetterSpacingGet = viewModelLetterSpacing.get();
                } else {
                    viewModelLetterSpacingGet = 0.0F;
                }
            } else {
                viewModelLetterSpacingGet = 0.0F;
            }
        } else {
            viewModelInputTypeGet = 0;
            hintTextColor = 0;
            viewModelOnClickClearTextCastMClearListener = null;
            viewModelLetterSpacingGet = 0.0F;
            divider4BackgroundColor = 0;
            clearButtonVisibility = 0;
            inputFieldTextColor = 0;
            inputFieldHintColor = 0;
            viewModelInputTextGet = null;
            viewModelTitleGet = null;
            viewModelOnClickCountry = null;
            hintViewTextColor = 0;
            viewModelCaptionGet = null;
            viewModelVisible = null;
            viewModelVisibleGet = false;
        }
        // 0xc000 is set only by the night branch above, so the title color is recomputed whenever
        // night, focus or the view model changed.
        long visibleColorFlags = dirtyFlags & 0xc000L;
        int titleTextColor;
        if (visibleColorFlags != 0L) {
            // Re-reads the focused flag straight from the view model when one is bound, so the
            // color uses a fresh value even if the focus block above was skipped.
            ObservableBoolean viewModelVisibleForColor = viewModel != null ? viewModel.getFocused() : viewModelVisible;
            updateRegistration(6, viewModelVisibleForColor);
            if (viewModelVisibleForColor != null) {
                viewModelVisibleGet = viewModelVisibleForColor.get();
            }
            if (visibleColorFlags != 0L) {
                if (viewModelVisibleGet) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
            if ((dirtyFlags & 0x951L) != 0L) {
                if (viewModelVisibleGet) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }
            // A focused field gets the color_txt_C94500 title color, and an unfocused one gets
            // color_txt_333333.
            titleTextColor = getColorFromResource(titleText,
                    viewModelVisibleGet ? R.color.color_txt_C94500 : R.color.color_txt_333333);
        } else {
            titleTextColor = 0;
        }
        // The drawable is fetched only when bit 0x80000000 or 0x40000000 was set, which happens
        // only when night or the view model changed.
        Drawable viewModelBackgroundDrawable = (dirtyFlags & 0xc0000000L) != 0L && viewModel != null ? viewModel.getBackgroundDrawable() : null;
        long nightColorFlags = dirtyFlags & 0x858L;
        // Outside a night or focus change, the title color is reset to 0, and it is not applied
        // either, because the apply step checks the same mask.
        if (nightColorFlags == 0L) {
            titleTextColor = 0;
        }
        // The 0x818 mask is kept so the apply step can push all night-dependent colors and the
        // divider background together.
        long nightFlags = dirtyFlags & 0x818L;
        if (nightFlags == 0L) {
            viewModelBackgroundDrawable = null;
        }
        String viewModelHintGet;
        // The error text is fetched, and watched in slot 0, only while the field is focused,
        // because only then is it shown.
        if ((dirtyFlags & 0x2000000L) != 0L) {
            ObservableField<String> viewModelHint;
            if (viewModel != null) {
                viewModelHint = viewModel.getErrorText();
            } else {
                viewModelHint = null;
            }
            updateRegistration(0, viewModelHint);
            if (viewModelHint != null) {
                viewModelHintGet = viewModelHint.get();
            } else {
                viewModelHintGet = null;
            }
        } else {
            viewModelHintGet = null;
        }
        String viewModelSecondaryTextGet;
        // The title observable is watched in slot 8 and fetched only while the field is not
        // focused.
        if ((dirtyFlags & 0x1000000L) != 0L) {
            ObservableField<String> viewModelSecondaryText;
            if (viewModel != null) {
                viewModelSecondaryText = viewModel.getTitle();
            } else {
                viewModelSecondaryText = null;
            }
            updateRegistration(8, viewModelSecondaryText);
            if (viewModelSecondaryText != null) {
                viewModelSecondaryTextGet = viewModelSecondaryText.get();
            } else {
                viewModelSecondaryTextGet = null;
            }
        } else {
            viewModelSecondaryTextGet = null;
        }
        // the title shows the hint while visible, otherwise the secondary text
        long titleTextFlags = dirtyFlags & 0x951L;
        // For example, with focus true and error text "Required", the title shows "Required"; with
        // focus false and title "Phone", it shows "Phone". If no relevant bit is set, the value is
        // null but it is not applied.
        if (titleTextFlags != 0L) {
            if (!viewModelVisibleGet) {
                viewModelHintGet = viewModelSecondaryTextGet;
            }
        } else {
            viewModelHintGet = null;
        }
        // Each setter runs only when its slot or the view model changed, and only on platform
        // levels that pass the guard.
        if ((dirtyFlags & 0x890L) != 0L && getBuildSdkInt() >= 3) {
            inputField.setInputType(viewModelInputTypeGet);
        }
        // TextView.setLetterSpacing exists only from API 21, so lower levels skip it.
        if ((dirtyFlags & 0xc10L) != 0L && getBuildSdkInt() >= 21) {
            inputField.setLetterSpacing(viewModelLetterSpacingGet);
        }
        // TextViewBindingAdapter.setText leaves the EditText alone when the text already matches,
        // which keeps the cursor from jumping while the user types.
        if ((dirtyFlags & 0x814L) != 0L) {
            TextViewBindingAdapter.setText(inputField, viewModelInputTextGet);
        }
        // All night-dependent colors and the divider drawable are applied as one group, so they
        // always change together.
        if (nightFlags != 0L) {
            inputField.setTextColor(inputFieldTextColor);
            inputField.setHintTextColor(inputFieldHintColor);
            hintView.setTextColor(hintViewTextColor);
            BaseBindingAdapter.backgroundColor(divider4, divider4BackgroundColor);
            hintText.setTextColor(hintTextColor);
            ViewBindingAdapter.setBackground(divider, viewModelBackgroundDrawable);
        }
        // The text watcher is attached only on a full bind, so it is not added again on each
        // partial rebind.
        if ((0x800L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setTextWatcher(inputField, null, null, null, inputChangedListener);
        }
        // Listeners are replaced only when the view model changes or on a full bind; a null
        // listener removes any earlier one.
        if ((0x810L & dirtyFlags) != 0L) {
            hintView.setOnClickListener(viewModelOnClickCountry);
            clearButton.setOnClickListener(viewModelOnClickClearTextCastMClearListener);
        }
        // hintView shows the country code text, so clicking it and its content both come from the
        // same view model.
        if ((dirtyFlags & 0x830L) != 0L) {
            TextViewBindingAdapter.setText(hintView, viewModelTitleGet);
        }
        // Applies the GONE or VISIBLE value chosen from the has-text flag; on the default path the
        // value 0 equals View.VISIBLE.
        if ((dirtyFlags & 0x812L) != 0L) {
            BaseBindingAdapter.visibility(clearButton, clearButtonVisibility);
        }
        // titleText receives either the error text or the title, as chosen from focus above.
        if (titleTextFlags != 0L) {
            TextViewBindingAdapter.setText(titleText, viewModelHintGet);
        }
        // The focus-based title color is applied only when a night or focus change occurred in
        // this pass.
        if (nightColorFlags != 0L) {
            titleText.setTextColor(titleTextColor);
        }
        // hintText shows the value of getInputText and is updated only when slot 9 or the view
        // model changed.
        if ((dirtyFlags & 0xa10L) != 0L) {
            TextViewBindingAdapter.setText(hintText, viewModelCaptionGet);
        }
    }
}
