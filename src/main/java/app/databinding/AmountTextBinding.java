/*
 * Binds a title row to a HotTagTitleViewModel: the title string and text size go to the title
 * view, and a night flag picks the title color, the divider drawable and which of two alpha values
 * the divider gets. The view model and each observable it exposes sit in numbered registration
 * slots, and a change in any of them reaches onFieldChange, which sets one bit in mDirtyFlags.
 * executeBindings takes and clears those bits under the lock, then rereads and reapplies only the
 * values whose masks they hit. Bits 1, 2, 4, 8, 16 and 32 stand for title, night flag, text size,
 * view model, night alpha and day alpha, and bit 64 forces everything.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;

import io.galvafen.library.ui.bindingadapter.textview.BaseBindingAdapter;
import app.reader.HotTagTitleViewModel;

public class AmountTextBinding extends ItemCommonThemeTitleBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Left null by the static block, so every bound view is located through its layout binding tag
     * rather than by id.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Pending-change bits that executeBindings reads and clears; the field starts at -1, and the
     * constructor's invalidateAll then replaces it with 64.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout container;

    /**
     * mapBindings fills a three-element array (container, title view, divider) that the
     * three-argument constructor unpacks by index.
     */
    public AmountTextBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, includes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags under the lock means a change arriving during this pass
        // sets fresh bits for the next pass instead of being cleared by this one.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        HotTagTitleViewModel data = this.data;
        String titleString = null;
        int titleText = 0;
        int textSize = 0;
        boolean androidBuildVersion1 = false;
        Drawable dayTitleBack = null;
        float alpha = 0;
        float nightAlpha = 0;
        float dayAlpha = 0;
        ObservableField<String> title = null;
        ObservableBoolean isNight = null;
        // 0x7f is the union of every externally set bit, so the view model is only read when at
        // least one of them is pending.
        if ((0x7fL & dirtyFlags) != 0) {



            // 0x49 covers title, view model and full rebind; re-registering slot 0 moves the
            // listener to whatever title field the current view model holds, and a null title
            // leaves the slot without one.
            if ((dirtyFlags & 0x49L) != 0) {

                    if(data != null) {
                        // read data.title
                        title = data.title;
                    }
                    this.updateRegistration(0, title);



                if(title != null) {
                    // read data.title.get()
                    titleString = title.get();
                }
            }
            // 0x7a covers the night flag, view model, both alphas and full rebind; the night flag
            // is reread even for an alpha-only change because picking the divider alpha depends on
            // it.
            if ((dirtyFlags & 0x7aL) != 0) {
                if (data != null) {
                    // read data.isNight
                    isNight = data.getNightState();
                }
                this.updateRegistration(1, isNight);

                boolean isNightBoolean = false;
                if(isNight != null) {
                    // read data.isNight.get()
                    isNightBoolean = isNight.get();
                }
                if ((dirtyFlags & 0x4aL) != 0) {
                    if(isNightBoolean) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }

                // true in day mode
                androidBuildVersion1 = true ^ isNightBoolean;
                // Bit 0x100 (day) or 0x80 (night) chooses which alpha observable is read further
                // down, so only the one for the current mode is registered and read.
                if ((dirtyFlags & 0x7aL) != 0) {
                    if(androidBuildVersion1) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                if ((dirtyFlags & 0x4aL) != 0) {
                    if(androidBuildVersion1) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }

                // Day mode gets the black line shape for the divider, night mode the white one.
                if ((dirtyFlags & 0x4aL) != 0) {
                    dayTitleBack = AppCompatResources.getDrawable(this.divider.getContext(), 
                            (androidBuildVersion1) ? R.drawable.shape_line_black : R.drawable.shape_line_white);
                }
                // Example: isNight false resolves color_txt_333333 from the title view's
                // resources; true resolves color_txt_A1A8AD.
                if ((dirtyFlags & 0x4aL) != 0) {
                    if(isNightBoolean) {
                        titleText = getColorFromResource(this.titleText, R.color.color_txt_A1A8AD);
                    } else {
                        titleText = getColorFromResource(this.titleText, R.color.color_txt_333333);
                    }
                }
            }
            // 0x4c covers text size, view model and full rebind; a null view model or field leaves
            // the size at 0.
            if ((dirtyFlags & 0x4cL) != 0) {

                ObservableInt titleTextSize = null;
                if(data != null) {
                    // read data.getTitleTextSize()
                    titleTextSize = data.textSize;
                }
                this.updateRegistration(2, titleTextSize);


                if (titleTextSize != null) {
                    textSize =  titleTextSize.get();
                }

            }

        }

        // Reached only in night mode; registering slot 4 means a later night-alpha change sets bit
        // 16, which falls inside 0x7a and reruns this path.
        if ((dirtyFlags & 0x80L) != 0) {
            ObservableFloat nightAlphaFloat = null;
            if(data != null) {
                // read data.getNightAlpha()
                nightAlphaFloat = data.getDarkAlpha();
            }
            updateRegistration(4, nightAlphaFloat);
            if (nightAlphaFloat != null) {
                nightAlpha = nightAlphaFloat.get();
            }
        }
        // Reached only in day mode; slot 5 feeds bit 32 back into 0x7a the same way.
        if ((dirtyFlags & 0x100L) != 0) {
            ObservableFloat dayAlphaFloat = null;
            if(data != null) {
                // read data.getDayAlpha()
                dayAlphaFloat = data.getLightAlpha();
            }
            updateRegistration(5, dayAlphaFloat);
            if (dayAlphaFloat != null) {
                dayAlpha = dayAlphaFloat.get();
            }
        }

        // Example: isNight false gives androidBuildVersion1 true, bit 0x100, dayAlpha read, and
        // the divider takes dayAlpha; with no view model, both alphas stay 0.
        if ((dirtyFlags & 0x7aL) != 0) {
            if(androidBuildVersion1) {
                alpha = dayAlpha;
            } else {
                alpha = nightAlpha;
            }
        }

        // Example: a title change sets only bit 1, which hits 0x49 but not 0x4a, 0x4c or 0x7a, so
        // only the text is rewritten.
        if ((dirtyFlags & 0x49L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleString);
        }
        if ((dirtyFlags & 0x4aL) != 0) {

            this.titleText.setTextColor(titleText);
            ViewBindingAdapter.setBackground(this.divider, dayTitleBack);


        }
        if ((dirtyFlags & 0x4cL) != 0) {

            BaseBindingAdapter.setTextSize(this.titleText, 0, textSize);


        }
        if ((dirtyFlags & 0x7aL) != 0) {
            // View.setAlpha exists only from API level 11, so older platforms keep the divider's
            // current alpha.
            if(getBuildSdkInt() >= 11) {

                this.divider.setAlpha(alpha);
            }
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * 64 falls inside every mask used by executeBindings, so the next pass rereads and reapplies
     * every value.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 64L;
        }

        this.requestRebind();
    }

    /**
     * Registers the view model in slot 3, marks bit 8 and notifies id 2, the same id setVariable
     * accepts for this variable.
     */
    @Override
    public void setData(@Nullable HotTagTitleViewModel data) {
        this.updateRegistration(3, data);
        this.data = data;
        synchronized(this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged( 2);
        super.requestRebind();
    }

    /**
     * Slot 3 handler: fieldId 0, the data binding id for a whole-object change, marks bit 8 so
     * every property is reread; any other id returns false and requests nothing.
     */
    public final boolean onChangeViewModel(HotTagTitleViewModel viewModel, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 8L;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeNightAlpha(ObservableFloat nightAlpha, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 16L;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeDayAlpha(ObservableFloat dayAlpha, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 32L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * localFieldId is the slot number passed to updateRegistration, so each registered observable
     * reaches the handler that sets its own dirty bit.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeTitle((ObservableField)object, fieldId);
            case 1:
                return this.onChangeNight((ObservableBoolean)object, fieldId);
            case 2:
                return this.onChangeTextSize((ObservableInt)object, fieldId);
            case 3:
                return this.onChangeViewModel((HotTagTitleViewModel)object, fieldId);
            case 4:
                return this.onChangeNightAlpha((ObservableFloat)object, fieldId);
            case 5:
                return this.onChangeDayAlpha((ObservableFloat)object, fieldId);
            default:
                return false;
        }
    }

    public final boolean onChangeTextSize(ObservableInt textSize, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeNight(ObservableBoolean isNight, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeTitle(ObservableField<String> title, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }

    }

    /**
     * Six observable slots (0–5) match the cases of onFieldChange; clearing the tags drops the
     * binding markers once the views are held in fields.
     */
    public AmountTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6, (SerifBoldTextView)bindings[1], (View)bindings[2]);
        this.container = (ConstraintLayout)bindings[0];
        this.container.setTag((Object)null);
        this.titleText.setTag((Object)null);
        this.divider.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Only variable id 2 is accepted; any other id returns false and leaves the binding unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 2:
                this.setData((HotTagTitleViewModel)variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    static {
        sViewsWithIds = null;
    }
}
