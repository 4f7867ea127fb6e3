/*
 * Keeps a search header's views in step with a SearchHeaderViewModel through a dirty-bit scheme.
 * Each observable the view model exposes raises onFieldChange, which sets one bit for that slot,
 * while setViewModel and invalidateAll set broader bits. A later executeBindings pass reads and
 * clears the bits under a lock and refreshes only the views whose masks they hit. Text typed into
 * the input flows the other way through inputTextListener into the keyword field. Taps on the
 * clear icon and the first label reach the view model through onItemClick. After construction,
 * every read and write of mDirtyFlags happens inside synchronized(this).
 */
package app.databinding;

import android.content.res.Resources;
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
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.listener.PositionClickListener;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.shadowlayout.ShadowLayout;
import com.elrelor.android.viewmodel.item.search.SearchHeaderViewModel;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

/**
 * Binds a search header view model: a keyword input with two-way text, a clear icon, two labels
 * and night-mode colors. Clicks arrive through onItemClick.
 */
public class SearchHeaderBindingImpl extends SearchHeaderBinding implements PositionClickListener.ItemClickCallback {

    /**
     * No included layouts, so mapBindings creates no nested bindings for this layout.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // cl_input is the only view found by its id rather than by a binding tag; it lands in slot
        // 6, which the second constructor casts to ShadowLayout.
        sViewsWithIds.put(R.id.cl_input, 6);
    }
    /**
     * Slot 0 of the mapped views; its background color is set on every pass whose flags hit mask
     * 0x46.
     */
    @NonNull
    public final ConstraintLayout root;
    /**
     * Attached to labelOne only on passes carrying the full-rebind bit 0x40, because the listener
     * object never changes after construction.
     */
    @Nullable
    public final View.OnClickListener mLabelOneCallback;
    @Nullable
    public final View.OnClickListener mIconClearCallback;
    /**
     * Handed to TextViewBindingAdapter.setTextWatcher as the text-attribute-changed callback, so
     * each edit of searchInput runs onChange; if no view model or keyword field is present at that
     * moment, the edit is not stored anywhere.
     */
    public InverseBindingListener inputTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back into the view model's keyword field
            String callbackArg0 = TextViewBindingAdapter.getTextString(searchInput);
            SearchHeaderViewModel viewModel = SearchHeaderBindingImpl.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelKeyWordTextField = viewModel.getKeyWordTextField();
                if (viewModelKeyWordTextField != null) {
                    viewModelKeyWordTextField.set(callbackArg0);
                }
            }
        }
    };

    // Bits 0-5: keyword, night mode, view model, has input, hint, result flag; bit 6 forces a full rebind
    public long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree and fills a seven-slot array, indices 0 to 6, which the
     * other constructor unpacks by position.
     */
    public SearchHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public SearchHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of local observable slots, matching localFieldId 0 to 5 in
        // onFieldChange and in the updateRegistration calls of executeBindings.
        super(bindingComponent, root, 6
            , (ShadowLayout) bindings[6]
            , (EditText) bindings[2]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        // Clears the binding tags on the mapped views now that mapBindings has located them.
        this.searchInput.setTag(null);
        this.iconClear.setTag(null);
        this.layoutHistory.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.labelOne.setTag(null);
        this.labelTwo.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Callback ids 2 and 1 are the cases in onItemClick. Both listeners are
        // built before invalidateAll, so the first pass can attach them.
        mLabelOneCallback = new PositionClickListener(this, 2);
        mIconClearCallback = new PositionClickListener(this, 1);
        // Schedules the first full pass; the view model is still null then, so texts are cleared
        // and booleans read false until setViewModel runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags: every mask tested in executeBindings
                // includes 0x40, so this single bit refreshes every view.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, because the field starts at
            // -1 and invalidateAll then sets 0x40.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the only one this layout accepts; any other id returns false so the
        // caller can tell the value was ignored.
        if (2 == variableId) {
            setViewModel((SearchHeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SearchHeaderViewModel ViewModel) {
        // Moves the observer from the old view model to the new one as local slot 2, so later
        // whole-object notifications reach onChangeViewModel; passing null only drops the old
        // registration.
        updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in every section mask except the click-listener one, so a new view model
            // refreshes all bound values.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and each case casts to the type
        // registered in that slot; unknown slots return false, which requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeInputText((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeNightMode((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModel((SearchHeaderViewModel) object, fieldId);
            case 3 :
                return onChangeCanSearch((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeHintText((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the whole-object notification that ObservableField.set sends; any other id
     * returns false, and a true result is what makes the binding schedule a rebind.
     */
    public final boolean onChangeInputText(ObservableField<String> InputTextField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeNightMode(ObservableBoolean NightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only a whole-object change of the view model marks bit 0x4; notifications for its individual
     * properties return false and leave the views unchanged.
     */
    public final boolean onChangeViewModel(SearchHeaderViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCanSearch(ObservableBoolean CanSearch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeHintText(ObservableField<String> HintTextField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLoading(ObservableBoolean Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and zeroing the flags together under the lock means a change that arrives
            // mid-pass sets a fresh bit and triggers its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read once so every section of this pass works on the same view model reference.
        SearchHeaderViewModel viewModel = this.viewModel;
        TextView.OnEditorActionListener editorActionListener;
        String keyWordText;
        int layoutHistoryBackgroundColor;
        int labelOneTextColor;
        int searchInputHintColor;
        boolean hasInput;
        String labelOneText;
        int labelTwoTextColor;
        int rootBackgroundColor;
        int searchInputTextColor;
        String hintText;
        TextViewBindingAdapter.AfterTextChanged textWatcher;

        // 0x7f covers all seven dirty bits; when none is set, every local takes its default in the
        // final branch and no apply block below touches a view.
        if ((dirtyFlags & 0x7fL) != 0L) {
            // The editor listener and text watcher depend only on which view model is bound, so
            // they are refetched just for bit 0x4 or a full rebind; with no view model both become
            // null and are removed from the input.
            if ((dirtyFlags & 0x44L) != 0L && viewModel != null) {
                editorActionListener = viewModel.getEditorActionListener();
                textWatcher = viewModel.textWatcher;
            } else {
                editorActionListener = null;
                textWatcher = null;
            }

            if ((dirtyFlags & 0x45L) != 0L) {
                ObservableField<String> viewModelKeyWordTextField;
                if (viewModel != null) {
                    viewModelKeyWordTextField = viewModel.getKeyWordTextField();
                } else {
                    viewModelKeyWordTextField = null;
                }
                // Registering again on each pass follows the view model's current keyword field,
                // and a null field unregisters slot 0. Example: the keyword is set to "abc", so
                // bit 0x1 is set, mask 0x45 matches, "abc" is read here and pushed into
                // searchInput below, while the hint, color and label sections are skipped.
                updateRegistration(0, viewModelKeyWordTextField);
                if (viewModelKeyWordTextField != null) {
                    keyWordText = viewModelKeyWordTextField.get();
                } else {
                    keyWordText = null;
                }
            } else {
                keyWordText = null;
            }

            // 0x46 means the night flag, the view model or a full rebind changed; the six colors
            // are resolved from resources through the views they paint, and when the mask misses
            // they stay 0 but are never applied.
            long nightModeFlags = dirtyFlags & 0x46L;
            if (nightModeFlags != 0L) {
                ObservableBoolean viewModelNightMode;
                if (viewModel != null) {
                    viewModelNightMode = viewModel.isNight;
                } else {
                    viewModelNightMode = null;
                }
                // Keeps night-mode changes arriving as bit 0x2.
                updateRegistration(1, viewModelNightMode);
                boolean nightMode = viewModelNightMode != null ? viewModelNightMode.get() : false;
                if (nightModeFlags != 0L) {
                    if (nightMode) {
                        dirtyFlags |= 0x100L | 0x1000L | 0x4000L | 0x10000L | 0x40000L | 0x100000L;
                    } else {
                        dirtyFlags |= 0x80L | 0x800L | 0x2000L | 0x8000L | 0x20000L | 0x80000L;
                    }
                }
                layoutHistoryBackgroundColor = getColorFromResource(this.layoutHistory, R.color.color_bg_FFFFFF);
                searchInputTextColor = getColorFromResource(this.searchInput, R.color.color_txt_28354A);
                labelOneTextColor = getColorFromResource(this.labelOne, R.color.color_txt_333333);
                searchInputHintColor = getColorFromResource(this.searchInput, R.color.color_A1A8AD_8B8F91);
                labelTwoTextColor = getColorFromResource(this.labelTwo, R.color.color_txt_A1A8AD);
                rootBackgroundColor = getColorFromResource(this.root, R.color.color_bg_FBFBFB);
            } else {
                searchInputHintColor = 0;
                labelTwoTextColor = 0;
                rootBackgroundColor = 0;
                layoutHistoryBackgroundColor = 0;
                searchInputTextColor = 0;
                labelOneTextColor = 0;
            }

            if ((dirtyFlags & 0x4cL) != 0L) {
                ObservableBoolean viewModelHasInput;
                if (viewModel != null) {
                    viewModelHasInput = viewModel.hasInput;
                } else {
                    viewModelHasInput = null;
                }
                // Slot 3 holds hasInput; a missing view model or field reads as false.
                updateRegistration(3, viewModelHasInput);
                if (viewModelHasInput != null) {
                    hasInput = viewModelHasInput.get();
                } else {
                    hasInput = false;
                }
            } else {
                hasInput = false;
            }

            if ((dirtyFlags & 0x54L) != 0L) {
                ObservableField<String> viewModelHintTextField;
                if (viewModel != null) {
                    viewModelHintTextField = viewModel.getHintTextField();
                } else {
                    viewModelHintTextField = null;
                }
                // The hint follows the view model's hint field in slot 4; a null field clears the
                // hint.
                updateRegistration(4, viewModelHintTextField);
                if (viewModelHintTextField != null) {
                    hintText = viewModelHintTextField.get();
                } else {
                    hintText = null;
                }
            } else {
                hintText = null;
            }

            // Example: a result flag of true gives the first label the menu_close string; false,
            // or no view model, gives exit_cancel from the library's resources.
            long resultFlags = dirtyFlags & 0x64L;
            if (resultFlags != 0L) {
                ObservableBoolean viewModelResultFlag;
                if (viewModel != null) {
                    viewModelResultFlag = viewModel.getResultFlagField();
                } else {
                    viewModelResultFlag = null;
                }
                updateRegistration(5, viewModelResultFlag);
                boolean resultFlag;
                if (viewModelResultFlag != null) {
                    resultFlag = viewModelResultFlag.get();
                } else {
                    resultFlag = false;
                }
                if (resultFlags != 0L) {
                    dirtyFlags |= resultFlag ? 0x400L : 0x200L;
                }
                Resources resources;
                int labelTextId;
                if (resultFlag) {
                    resources = this.labelOne.getResources();
                    labelTextId = R.string.menu_close;
                } else {
                    resources = this.labelOne.getResources();
                    labelTextId = io.galvafen.utils.R.string.exit_cancel;
                }
                labelOneText = resources.getString(labelTextId);
            } else {
                labelOneText = null;
            }
        } else {
            // These defaults exist only for definite assignment; since no bit is set, every apply
            // block below skips, so none of them reaches a view.
            labelOneText = null;
            searchInputHintColor = 0;
            rootBackgroundColor = 0;
            editorActionListener = null;
            searchInputTextColor = 0;
            labelTwoTextColor = 0;
            hasInput = false;
            textWatcher = null;
            layoutHistoryBackgroundColor = 0;
            hintText = null;
            keyWordText = null;
            labelOneTextColor = 0;
        }

        if ((dirtyFlags & 0x54L) != 0L) {
            this.searchInput.setHint(hintText);
        }
        if ((dirtyFlags & 0x44L) != 0L) {
            this.searchInput.setOnEditorActionListener(editorActionListener);
            // From here on each edit writes the keyword field, whose change sets bit 0x1 and
            // schedules the setText call below.
            TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, textWatcher, inputTextListener);
        }
        if ((dirtyFlags & 0x45L) != 0L) {
            // TextViewBindingAdapter.setText leaves the view alone when its text already matches,
            // so the echo of a user edit returning through the keyword field neither resets the
            // cursor nor loops.
            TextViewBindingAdapter.setText(this.searchInput, keyWordText);
        }
        if ((dirtyFlags & 0x46L) != 0L) {
            this.searchInput.setTextColor(searchInputTextColor);
            this.searchInput.setHintTextColor(searchInputHintColor);
            BaseBindingAdapter.backgroundColor(this.layoutHistory, layoutHistoryBackgroundColor);
            BaseBindingAdapter.backgroundColor(this.root, rootBackgroundColor);
            this.labelOne.setTextColor(labelOneTextColor);
            this.labelTwo.setTextColor(labelTwoTextColor);
        }
        if ((dirtyFlags & 0x40L) != 0L) {
            // Only a full rebind attaches the click listeners, because both listener objects are
            // fixed at construction.
            this.iconClear.setOnClickListener(mIconClearCallback);
            this.labelOne.setOnClickListener(mLabelOneCallback);
        }
        if ((dirtyFlags & 0x4cL) != 0L) {
            BaseBindingAdapter.visible(this.iconClear, hasInput);
        }
        if ((dirtyFlags & 0x64L) != 0L) {
            TextViewBindingAdapter.setText(this.labelOne, labelOneText);
        }
    }

    @Override
    public final void onItemClick(int callbackId, View view) {
        switch(callbackId) {
            case 1: {
                SearchHeaderViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.resetTip();
                }
                break;
            }
            case 2: {
                SearchHeaderViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.dismissSearch();
                }
                break;
            }
        }
    }
}
