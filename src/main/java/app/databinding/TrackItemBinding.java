/*
 * Binds a directory function bar to a DirectoryItemViewModel: a constraint layout with four
 * clickable items, four icons and five texts. setFunctionItem observes the model in slot 2, and
 * executeBindings registers five observable booleans of the model in slots 0, 1, 3, 4 and 5. A
 * change reported with field id 0 sets that slot's bit in mDirtyFlags. executeBindings takes and
 * clears the flags under the lock, recomputes each group whose mask matches, then writes colors,
 * drawables, visibility, text, scale and click listeners. Bit 6 is the full-rebind bit that
 * invalidateAll sets and that every mask contains.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.book.viewmodel.DirectoryItemViewModel;

import com.elrelor.android.R;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

public class TrackItemBinding extends DirectoryFunctionBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public TrackItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public TrackItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots. bindings holds 14 views with the root at index 0,
        // and the casts must follow the order of the superclass constructor's parameters.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            );
        // Tags of every mapped view are cleared once mapBindings has found them.
        this.firstIcon.setTag(null);
        this.secondIcon.setTag(null);
        this.thirdIcon.setTag(null);
        this.fourthIcon.setTag(null);
        this.fourthItem.setTag(null);
        this.secondItem.setTag(null);
        this.thirdItem.setTag(null);
        this.firstItem.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.titleDown.setTag(null);
        this.titleFocus.setTag(null);
        this.titleRound.setTag(null);
        this.titleStudyPlan.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 6 stays set, and every mask in executeBindings contains 0x40, so the
                // next pass refreshes every view.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the only id accepted; any other id returns false, and a value of the
        // wrong type throws ClassCastException.
        if (2 == variableId) {
            setFunctionItem((app.book.viewmodel.DirectoryItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFunctionItem(@Nullable app.book.viewmodel.DirectoryItemViewModel FunctionItem) {
        // Slot 2 watches the model itself, so onViewModelChanged sets the same 0x4 bit as this
        // setter. A null item drops the registration, and the next pass then reads every observed
        // value as false and every listener as null.
        updateRegistration(2, FunctionItem);
        this.mFunctionItem = FunctionItem;
        synchronized(this) {
            // Bit 2 is part of every mask in executeBindings, so a new model re-registers all five
            // child observables and rewrites every view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the updateRegistration calls: 0 is visible, 1 isNight, 2 the model, 3
        // ascending, 4 playingFlag and 5 enabled. Changing one side without the other would route
        // changes to the wrong handler.
        switch (localFieldId) {
            case 0 :
                return onDownloadChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onNightModeChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onViewModelChanged((app.book.viewmodel.DirectoryItemViewModel) object, fieldId);
            case 3 :
                return onSortChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onPlayingChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onEditableChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onDownloadChanged(androidx.databinding.ObservableBoolean FunctionItemDownloading, int fieldId) {
        // Field id 0 is what ObservableBoolean reports when its value is set; any other id returns
        // false and requests no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onNightModeChanged(androidx.databinding.ObservableBoolean FunctionItemIsNight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onViewModelChanged(app.book.viewmodel.DirectoryItemViewModel FunctionItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSortChanged(androidx.databinding.ObservableBoolean FunctionItemAscending, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onPlayingChanged(androidx.databinding.ObservableBoolean FunctionItemPlaying, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onEditableChanged(androidx.databinding.ObservableBoolean FunctionItemEnabled, int fieldId) {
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
            // Copying and clearing under the lock keeps a change that arrives mid-pass as fresh
            // bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DirectoryItemViewModel functionItem = this.mFunctionItem;
        int mboundView0BackgroundColor;
        int textColor;
        int titleRoundTextColor;
        Drawable iconFocusDrawable;
        int titleDownTextColor;
        Drawable iconSequcenBackground;
        String titleStudyPlanText;
        android.view.View.OnClickListener functionItemRoundClickListener;
        android.view.View.OnClickListener functionItemStudyPlanClickListener;
        android.view.View.OnClickListener functionItemDownloadClickListener;
        android.view.View.OnClickListener functionItemPlayClickListener;
        boolean functionItemEnabled;
        int titleStudyPlanTextColor;
        Drawable firstIconDrawable;
        Drawable iconDownloadDrawable;
        int titleFocusTextColor;
        int firstIconScaleY;
        boolean textVisible;
        Drawable iconPlayDrawable;
        boolean functionItemDownloading;

        // 0x7f covers bits 0-6. With none set, the else branch supplies defaults, and every write
        // below is skipped too, since each write mask lies inside 0x7f.
        if ((dirtyFlags & 0x7fL) != 0) {
            // Mask 0x45 is bit 0 (visible), bit 2 (model) and bit 6. The model's visible field
            // becomes functionItemDownloading, which drives thirdIcon and titleDown.
            if ((dirtyFlags & 0x45L) != 0) {
                ObservableBoolean functionItemDownloadingField = functionItem != null ? functionItem.visible : null;
                updateRegistration(0, functionItemDownloadingField);
                functionItemDownloading = functionItemDownloadingField != null && functionItemDownloadingField.get();
            } else {
                functionItemDownloading = false;
            }
            // Mask 0x46 is bit 1 (isNight), bit 2 and bit 6. Whenever it matches, the colors and
            // drawables below are reloaded from resources, then applied together to the icons, the
            // second item's background, the root background and all five texts.
            if ((dirtyFlags & 0x46L) != 0) {
                ObservableBoolean functionItemIsNightField = functionItem != null ? functionItem.isNight : null;
                updateRegistration(1, functionItemIsNightField);
                boolean functionItemIsNight = functionItemIsNightField != null && functionItemIsNightField.get();

                    if(functionItemIsNight) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x10000000L;
                            dirtyFlags |= 0x40000000L;
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x8000000L;
                            dirtyFlags |= 0x20000000L;
                            dirtyFlags |= 0x80000000L;
                    }

                titleStudyPlanTextColor = getColorFromResource(titleStudyPlan, R.color.color_txt_FFFFFF);
                mboundView0BackgroundColor = getColorFromResource(mboundView0, R.color.color_bg_FBFBFB);
                textColor = getColorFromResource(this.titleText, R.color.color_txt_333333);
                titleRoundTextColor = getColorFromResource(this.titleRound, R.color.color_txt_333333);
                iconFocusDrawable = AppCompatResources.getDrawable(thirdIcon.getContext(), R.drawable.ic_download_black);
                titleDownTextColor = getColorFromResource(titleDown, R.color.color_txt_333333);
                iconDownloadDrawable = AppCompatResources.getDrawable(secondIcon.getContext(), R.drawable.ic_seletion);
                titleFocusTextColor = getColorFromResource(titleFocus, R.color.color_txt_333333);
                firstIconDrawable = AppCompatResources.getDrawable(firstIcon.getContext(), R.drawable.ic_sort);
                iconSequcenBackground = AppCompatResources.getDrawable(this.secondItem.getContext(), R.drawable.shape_corner_2e4e6f_dp15);
            } else {
                iconDownloadDrawable = null;
                titleFocusTextColor = 0;
                titleStudyPlanTextColor = 0;
                iconSequcenBackground = null;
                iconFocusDrawable = null;
                titleDownTextColor = 0;
                titleRoundTextColor = 0;
                firstIconDrawable = null;
                mboundView0BackgroundColor = 0;
                textColor = 0;
            }
            if ((dirtyFlags & 0x4cL) != 0) {
                ObservableBoolean functionItemAscendingField = functionItem != null ? functionItem.ascending : null;
                updateRegistration(3, functionItemAscendingField);
                boolean functionItemAscending = functionItemAscendingField != null && functionItemAscendingField.get();
                // Example: ascending false gives a scale of -1, so setScaleY flips firstIcon
                // vertically; true gives 1. A null model or null field reads as false.
                if(functionItemAscending) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
                // the sort icon is mirrored vertically for descending order
                firstIconScaleY = functionItemAscending ? 1 : -1;
            } else {
                // This 0 is never applied, because setScaleY runs under the same 0x4c mask that
                // computes the real value.
                firstIconScaleY = 0;
            }
            // The four listeners are read only when bit 2 or 6 is set. A null model gives null for
            // each, which removes the click handlers from all four items.
            if ((dirtyFlags & 0x44L) != 0 && functionItem != null) {
                functionItemPlayClickListener = functionItem.getPlayClickListener();
                functionItemRoundClickListener = functionItem.getSortClickListener();
                functionItemStudyPlanClickListener = functionItem.getChapterClickListener();
                functionItemDownloadClickListener = functionItem.getDownloadClickListener();
            } else {
                functionItemPlayClickListener = null;
                functionItemRoundClickListener = null;
                functionItemStudyPlanClickListener = null;
                functionItemDownloadClickListener = null;
            }
            if ((dirtyFlags & 0x54L) != 0) {
                // Mask 0x54 is bit 4 (playingFlag), bit 2 and bit 6.
                ObservableBoolean functionItemPlayingField = functionItem != null ? functionItem.playingFlag : null;
                updateRegistration(4, functionItemPlayingField);
                boolean functionItemPlaying = functionItemPlayingField != null && functionItemPlayingField.get();

                    if(functionItemPlaying) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800000L;
                    }

                // Example: playingFlag true selects the pause icon and the fuc_playing string;
                // false, or a null field, selects the play icon and fuc_pause_playing.
                iconPlayDrawable = AppCompatResources.getDrawable(fourthIcon.getContext(), functionItemPlaying ? R.drawable.ic_player_pause_white : R.drawable.ic_player_play_white);
                titleStudyPlanText = titleStudyPlan.getResources().getString(functionItemPlaying ? R.string.fuc_playing : R.string.fuc_pause_playing);
            } else {
                iconPlayDrawable = null;
                titleStudyPlanText = null;
            }
            // Mask 0x64 is bit 5 (enabled), bit 2 and bit 6.
            if ((dirtyFlags & 0x64L) != 0) {
                ObservableBoolean functionItemEnabledField = functionItem != null ? functionItem.enabled : null;
                updateRegistration(5, functionItemEnabledField);
                functionItemEnabled = functionItemEnabledField != null && functionItemEnabledField.get();
                // titleText is shown exactly when secondItem is hidden. Enabled true shows
                // secondItem and hides titleText, while false or a null field does the reverse.
                textVisible = !functionItemEnabled;
            } else {
                functionItemEnabled = false;
                textVisible = false;
            }
        } else {
            titleStudyPlanTextColor = 0;
            titleFocusTextColor = 0;
            iconPlayDrawable = null;
            functionItemDownloading = false;
            firstIconScaleY = 0;
            iconSequcenBackground = null;
            iconFocusDrawable = null;
            titleDownTextColor = 0;
            titleRoundTextColor = 0;
            iconDownloadDrawable = null;
            mboundView0BackgroundColor = 0;
            firstIconDrawable = null;
            textColor = 0;
            textVisible = false;
            functionItemEnabled = false;
            titleStudyPlanText = null;
            functionItemRoundClickListener = null;
            functionItemPlayClickListener = null;
            functionItemStudyPlanClickListener = null;
            functionItemDownloadClickListener = null;
        }
        // setScaleY exists from API 11, so on older builds only the scale write is skipped and the
        // rest of the pass still runs.
        if ((dirtyFlags & 0x4cL) != 0 && getBuildSdkInt() >= 11) {
                this.firstIcon.setScaleY(firstIconScaleY);
        }
        if ((dirtyFlags & 0x46L) != 0) {
                // firstIcon takes its sort drawable here and its flip from the ascending branch
                // above, so these two writes together give the icon's direction.
                ImageViewBindingAdapter.setImageDrawable(this.firstIcon, firstIconDrawable);
                ImageViewBindingAdapter.setImageDrawable(this.secondIcon, iconDownloadDrawable);
                ImageViewBindingAdapter.setImageDrawable(this.thirdIcon, iconFocusDrawable);
                ViewBindingAdapter.setBackground(this.secondItem, iconSequcenBackground);
                BaseBindingAdapter.backgroundColor(this.mboundView0, mboundView0BackgroundColor);
                this.titleText.setTextColor(textColor);
                this.titleDown.setTextColor(titleDownTextColor);
                this.titleFocus.setTextColor(titleFocusTextColor);
                this.titleRound.setTextColor(titleRoundTextColor);
                this.titleStudyPlan.setTextColor(titleStudyPlanTextColor);
        }
        if ((dirtyFlags & 0x45L) != 0) {
                // thirdIcon and titleDown both follow the model's visible field, so they show and
                // hide together.
                BaseBindingAdapter.visible(this.thirdIcon, functionItemDownloading);
                BaseBindingAdapter.visible(this.titleDown, functionItemDownloading);
        }
        if ((dirtyFlags & 0x54L) != 0) {
                ImageViewBindingAdapter.setImageDrawable(this.fourthIcon, iconPlayDrawable);
                TextViewBindingAdapter.setText(this.titleStudyPlan, titleStudyPlanText);
        }
        // fourthItem gets the sort listener, secondItem the play listener, thirdItem the chapter
        // listener and firstItem the download listener; each is replaced, or cleared with null, on
        // bit 2 or 6.
        if ((dirtyFlags & 0x44L) != 0) {
                this.fourthItem.setOnClickListener(functionItemRoundClickListener);
                this.secondItem.setOnClickListener(functionItemPlayClickListener);
                this.thirdItem.setOnClickListener(functionItemStudyPlanClickListener);
                this.firstItem.setOnClickListener(functionItemDownloadClickListener);
        }
        if ((dirtyFlags & 0x64L) != 0) {
                BaseBindingAdapter.visible(this.secondItem, functionItemEnabled);
                BaseBindingAdapter.visible(this.titleText, textVisible);
        }
    }
    // dirty flags: bits 0-5 track the observed fields, bit 6 requests a full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
