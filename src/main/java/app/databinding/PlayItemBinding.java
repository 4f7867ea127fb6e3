/*
 * Binds an AudioHeaderViewModel to a header layout, taking text, text sizes, colors, backgrounds,
 * alpha and the play badge from observable properties of that model. Each observed property has a
 * registration slot and a matching low bit in mDirtyFlags, with 0x4 standing for the model itself
 * and 0x1000 for a full invalidation. Every update path therefore ends in executeBindings, which
 * snapshots and clears the bits and refreshes only the views whose masks they hit. Night mode
 * decides the colors and drawables and also which of two alpha properties is read and observed.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;

import app.idle.AudioHeaderViewModel;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

public class PlayItemBinding extends IdleBookHeaderInfoBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_update_time, 13);
    }

    @NonNull
    public final TextView titleText4;
    @NonNull
    public final TextView subtitleText2;
    @NonNull
    public final View lineView;
    @NonNull
    public final TextView durationText;
    @NonNull
    public final View dotView;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final FrameLayout frameContainer;
    /**
     * Bits 0x1 through 0x800 follow registration slots 0 to 11, 0x4 being the header model itself,
     * and 0x1000 is full invalidation; executeBindings adds higher bits only to its local copy.
     */
    public long mDirtyFlags = -1L;

    public PlayItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    public PlayItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 passed up matches the registration slots 0 to 11 that onFieldChange handles;
        // bindings[0] is the root FrameLayout kept below as frameContainer.
        super(bindingComponent, root, 12
                , (ImageView) bindings[8]
                , (ImageView) bindings[7]
                , (LinearLayout) bindings[13]
                , (SerifBoldTextView) bindings[10]
                , (SerifBoldTextView) bindings[1]
                , (View) bindings[9]
                , (View) bindings[11]
        );
        this.cover.setTag(null);
        this.badge.setTag(null);
        this.frameContainer = (FrameLayout) bindings[0];
        this.frameContainer.setTag(null);
        this.titleText4 = (TextView) bindings[12];
        this.titleText4.setTag(null);
        this.subtitleText2 = (TextView) bindings[2];
        this.subtitleText2.setTag(null);
        this.lineView = (View) bindings[3];
        this.lineView.setTag(null);
        this.durationText = (TextView) bindings[4];
        this.durationText.setTag(null);
        this.dotView = (View) bindings[5];
        this.dotView.setTag(null);
        this.statusText = (TextView) bindings[6];
        this.statusText.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.divider.setTag(null);
        this.footer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1000 is part of every mask tested in executeBindings, so a full invalidation
            // refreshes every view and re-registers the properties; the assignment also drops any
            // bits pending before it.
            mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setHeaderData((AudioHeaderViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHeaderData(@Nullable AudioHeaderViewModel datum) {
        // Registers the new model in slot 2 and raises 0x4, a bit contained in every per-property
        // mask, so the next pass re-reads and re-registers the properties from the new model; a
        // null model leaves every value at its default.
        updateRegistration(2, datum);
        this.mHeaderData = datum;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies under id 2, the same id setVariable accepts for this model.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 isNight, 1
        // titleSize, 2 the header model, 3 duration, 4 the getDarkAlpha property, 5 description, 6
        // date, 7 the getLightAlpha property, 8 textSize, 9 title, 10 schedule, 11 isPlaying; each
        // handler raises the bit 1 << slot.
        switch (localFieldId) {
            case 0:
                return onEnabledChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onIndexChanged((ObservableInt) object, fieldId);
            case 2:
                return onViewModelChanged((AudioHeaderViewModel) object, fieldId);
            case 3:
                return onLabelChanged((ObservableField<String>) object, fieldId);
            case 4:
                return onTopFloatChanged((ObservableFloat) object, fieldId);
            case 5:
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 6:
                return onSubtitleChanged((ObservableField<String>) object, fieldId);
            case 7:
                return onBottomFloatChanged((ObservableFloat) object, fieldId);
            case 8:
                return onTickCountChanged((ObservableInt) object, fieldId);
            case 9:
                return onNoteChanged((ObservableField<String>) object, fieldId);
            case 10:
                return onFooterChanged((ObservableField<String>) object, fieldId);
            case 11:
                return onVisibleChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    public final boolean onEnabledChanged(ObservableBoolean object, int fieldId) {
        // Returns true, letting the base class schedule a rebind, only for fieldId 0; each handler
        // below follows this pattern with its own bit.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onIndexChanged(ObservableInt object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onViewModelChanged(AudioHeaderViewModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onLabelChanged(ObservableField<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onTopFloatChanged(ObservableFloat object, int fieldId) {
        // Bit 0x10 falls inside the 0x1095 mask, so a dark-alpha change re-enters the night-mode
        // block and the final alpha is recomputed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public final boolean onTitleChanged(ObservableField<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    public final boolean onSubtitleChanged(ObservableField<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    public final boolean onBottomFloatChanged(ObservableFloat object, int fieldId) {
        // Bit 0x80 is likewise inside 0x1095, so a light-alpha change recomputes the alpha applied
        // to the decoration views.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    public final boolean onTickCountChanged(ObservableInt object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    public final boolean onNoteChanged(ObservableField<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    public final boolean onFooterChanged(ObservableField<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    public final boolean onVisibleChanged(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        boolean isDay = false;
        boolean isPlaying = false;
        boolean notPlaying = false;
        int badgeVisibility = 0;
        Drawable playIcon = null;
        Drawable frameBackground = null;
        Drawable dividerBackground = null;
        Drawable lineBackground = null;
        Drawable footerBackground = null;
        Drawable dotBackground = null;
        Drawable badgeBackground = null;
        int subtitleText2Color = 0;
        int subtitleTextColor = 0;
        int statusColor = 0;
        int titleText4Color = 0;
        int titleColor = 0;
        int durationColor = 0;
        int titleSize = 0;
        int textSize = 0;
        String localizeDuration = null;
        String description = null;
        String setName = null;
        String bottomFloatText = null;
        String localizeSetCount = null;
        View.OnClickListener onPlayClick = null;
        float nightAlpha = 0.0f;
        float dayAlpha = 0.0f;

        // Takes and clears the pending bits in one locked step, so changes arriving during this
        // pass set bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AudioHeaderViewModel headerModelData = this.mHeaderData;

        // 0x1fff covers the twelve slot bits and the invalidation bit; every value below is
        // computed only when one of them is set and otherwise keeps its default.
        if ((dirtyFlags & 0x1fffL) != 0) {

            // 0x1095 is invalidation, the header model, isNight and both alpha properties, all of
            // which can change the alpha chosen at the end, so night mode is re-read for each of
            // them.
            if ((dirtyFlags & 0x1095L) != 0) {
                ObservableBoolean nightProperty = null;
                if (headerModelData != null) {
                    nightProperty = headerModelData.isNight;
                }
                // Re-registering slot 0 on each pass makes later isNight changes arrive as bit
                // 0x1; with a null model the slot is cleared and isNight stays false.
                updateRegistration(0, nightProperty);
                boolean isNight = false;
                if (nightProperty != null) {
                    isNight = nightProperty.get();
                }
                if ((dirtyFlags & 0x1005L) != 0) {
                    if (isNight) {
                        dirtyFlags |= 0x100000L | 0x400000L;
                    } else {
                        dirtyFlags |= 0x80000L | 0x200000L;
                    }
                }
                // Colors and drawables depend only on night mode, so they are resolved for
                // invalidation, a new model or an isNight change (0x1005) but not for an alpha
                // change alone; isNight true picks night_idle_play_btn and shape_color_191919,
                // false picks no_night_idle_play_btn and shape_color_white.
                if ((dirtyFlags & 0x1005L) != 0) {
                    playIcon = AppCompatResources.getDrawable(this.badge.getContext(),
                            isNight ? R.drawable.night_idle_play_btn : R.drawable.no_night_idle_play_btn);
                    frameBackground = AppCompatResources.getDrawable(this.frameContainer.getContext(),
                            isNight ? R.drawable.shape_color_191919 : R.drawable.shape_color_white);
                }
                isDay = !isNight;
                if ((dirtyFlags & 0x1005L) != 0) {
                    if (isDay) {
                        dirtyFlags |= 0x10000L | 0x40000L | 0x1000000L | 0x4000000L | 0x10000000L | 0x40000000L
                                | 0x100000000L | 0x400000000L | 0x4000000000L | 0x10000000000L | 0x40000000000L;
                    } else {
                        dirtyFlags |= 0x8000L | 0x20000L | 0x800000L | 0x2000000L | 0x8000000L | 0x20000000L
                                | 0x80000000L | 0x200000000L | 0x2000000000L | 0x8000000000L | 0x20000000000L;
                    }
                }
                if ((dirtyFlags & 0x1095L) != 0) {
                    // choose which alpha property is observed below
                    if (isDay) {
                        // Bit 0x1000000000 selects the light alpha read after this block and
                        // 0x800000000 the dark one, so only one of the two is read and registered
                        // on a pass.
                        dirtyFlags |= 0x1000000000L;
                    } else {
                        dirtyFlags |= 0x800000000L;
                    }
                }
                // Each view gets its day or night variant from isDay; with a null model isNight is
                // false, so the day resources are used.
                if ((dirtyFlags & 0x1005L) != 0) {
                    dividerBackground = AppCompatResources.getDrawable(this.divider.getContext(),
                            isDay ? R.drawable.shape_line_black : R.drawable.shape_line_white);
                    lineBackground = AppCompatResources.getDrawable(this.lineView.getContext(),
                            isDay ? R.drawable.shape_dot_black : R.drawable.shape_dot_white);
                    subtitleText2Color = ViewDataBinding.getColorFromResource(this.subtitleText2,
                            isDay ? R.color.color_txt_A1A8AD : R.color.a555555);
                    footerBackground = AppCompatResources.getDrawable(this.footer.getContext(),
                            isDay ? R.drawable.shape_line_black : R.drawable.shape_line_white);
                    subtitleTextColor = ViewDataBinding.getColorFromResource(this.subtitleText,
                            isDay ? R.color.color_txt_333333 : R.color.color_txt_A1A8AD);
                    dotBackground = AppCompatResources.getDrawable(this.dotView.getContext(),
                            isDay ? R.drawable.shape_dot_black : R.drawable.shape_dot_white);
                    statusColor = ViewDataBinding.getColorFromResource(this.statusText,
                            isDay ? R.color.color_txt_A1A8AD : R.color.a555555);
                    badgeBackground = AppCompatResources.getDrawable(this.badge.getContext(),
                            isDay ? R.drawable.shape_oval_f0dd71 : R.drawable.shape_oval_9b8500);
                    titleText4Color = ViewDataBinding.getColorFromResource(this.titleText4,
                            isDay ? R.color.color_txt_A1A8AD : R.color.a555555);
                    titleColor = ViewDataBinding.getColorFromResource(this.titleText,
                            isDay ? R.color.color_txt_333333 : R.color.color_txt_A1A8AD);
                    durationColor = ViewDataBinding.getColorFromResource(this.durationText,
                            isDay ? R.color.color_txt_A1A8AD : R.color.a555555);
                }
            }
            // This and the blocks below share one pattern: the mask is invalidation, the model bit
            // 0x4 and the property's own slot bit, here 0x2 for titleSize; the property is
            // re-registered in its slot and read, and a null model or property leaves the default
            // 0 or null.
            if ((dirtyFlags & 0x1006L) != 0) {
                ObservableInt titleSizeProperty = null;
                if (headerModelData != null) {
                    titleSizeProperty = headerModelData.titleSize;
                }
                updateRegistration(1, titleSizeProperty);
                if (titleSizeProperty != null) {
                    titleSize = titleSizeProperty.get();
                }
            }
            if ((dirtyFlags & 0x100cL) != 0) {
                ObservableField<String> durationField = null;
                if (headerModelData != null) {
                    durationField = headerModelData.duration;
                }
                updateRegistration(3, durationField);
                if (durationField != null) {
                    localizeDuration = durationField.get();
                }
            }
            if ((dirtyFlags & 0x1024L) != 0) {
                ObservableField<String> descriptionField = null;
                if (headerModelData != null) {
                    descriptionField = headerModelData.description;
                }
                updateRegistration(5, descriptionField);
                if (descriptionField != null) {
                    description = descriptionField.get();
                }
            }
            // The play listener comes from a plain getter, not an observable, so it is refreshed
            // only on invalidation or a new model (0x1004).
            if ((dirtyFlags & 0x1004L) != 0 && headerModelData != null) {
                onPlayClick = headerModelData.getPlayClickListener();
            }
            // Slot 6 holds the date field; its value, kept in setName, is written to durationText
            // further down.
            if ((dirtyFlags & 0x1044L) != 0) {
                ObservableField<String> dateField = null;
                if (headerModelData != null) {
                    dateField = headerModelData.date;
                }
                updateRegistration(6, dateField);
                if (dateField != null) {
                    setName = dateField.get();
                }
            }
            if ((dirtyFlags & 0x1104L) != 0) {
                ObservableInt textSizeProperty = null;
                if (headerModelData != null) {
                    textSizeProperty = headerModelData.textSize;
                }
                updateRegistration(8, textSizeProperty);
                if (textSizeProperty != null) {
                    textSize = textSizeProperty.get();
                }
            }
            if ((dirtyFlags & 0x1204L) != 0) {
                ObservableField<String> titleField = null;
                if (headerModelData != null) {
                    titleField = headerModelData.title;
                }
                updateRegistration(9, titleField);
                if (titleField != null) {
                    bottomFloatText = titleField.get();
                }
            }
            if ((dirtyFlags & 0x1404L) != 0) {
                ObservableField<String> scheduleField = null;
                if (headerModelData != null) {
                    scheduleField = headerModelData.schedule;
                }
                updateRegistration(10, scheduleField);
                if (scheduleField != null) {
                    localizeSetCount = scheduleField.get();
                }
            }
            // isPlaying drives two views in opposite ways: cover is shown while playing, and the
            // badge is VISIBLE only when not playing, otherwise INVISIBLE so it still takes up its
            // space.
            if ((dirtyFlags & 0x1804L) != 0) {
                ObservableBoolean isPlayingProperty = null;
                if (headerModelData != null) {
                    isPlayingProperty = headerModelData.isPlaying;
                }
                updateRegistration(11, isPlayingProperty);
                if (isPlayingProperty != null) {
                    isPlaying = isPlayingProperty.get();
                }
                notPlaying = !isPlaying;
                if ((dirtyFlags & 0x1804L) != 0) {
                    dirtyFlags |= notPlaying ? 0x4000L : 0x2000L;
                }
                badgeVisibility = notPlaying ? View.VISIBLE : View.INVISIBLE;
            }
        }

        // Sits after the main block because the selector bit it tests is set inside it; with
        // isNight true the dark alpha is read and registered in slot 4, while slot 7 is left
        // untouched on this pass.
        if ((dirtyFlags & 0x800000000L) != 0) {
            ObservableFloat nightAlphaProperty = null;
            if (headerModelData != null) {
                nightAlphaProperty = headerModelData.getDarkAlpha();
            }
            updateRegistration(4, nightAlphaProperty);
            if (nightAlphaProperty != null) {
                nightAlpha = nightAlphaProperty.get();
            }
        }
        if ((dirtyFlags & 0x1000000000L) != 0) {
            ObservableFloat dayAlphaProperty = null;
            if (headerModelData != null) {
                dayAlphaProperty = headerModelData.getLightAlpha();
            }
            updateRegistration(7, dayAlphaProperty);
            if (dayAlphaProperty != null) {
                dayAlpha = dayAlphaProperty.get();
            }
        }
        // modeFlags is non-zero exactly when the night-mode block ran, the only case in which
        // isDay and the selected alpha were computed.
        long modeFlags = dirtyFlags & 0x1095L;
        // Example: isNight true with a dark alpha of 0.4 gives decorationAlpha 0.4; with a null
        // model isDay is true and dayAlpha stays 0.0, so the four decoration views become fully
        // transparent.
        float decorationAlpha = modeFlags != 0 ? (isDay ? dayAlpha : nightAlpha) : 0.0f;

        // Each value is written under the same mask that computed it, so a view is not reset to a
        // default whose computation was skipped.
        if ((dirtyFlags & 0x1804L) != 0) {
            BaseBindingAdapter.visible(this.cover, isPlaying);
            BaseBindingAdapter.visibility(this.badge, badgeVisibility);
        }
        if ((dirtyFlags & 0x1005L) != 0) {
            ViewBindingAdapter.setBackground(this.badge, badgeBackground);
            ImageViewBindingAdapter.setImageDrawable(this.badge, playIcon);
            ViewBindingAdapter.setBackground(this.frameContainer, frameBackground);
            this.titleText4.setTextColor(titleText4Color);
            this.subtitleText2.setTextColor(subtitleText2Color);
            ViewBindingAdapter.setBackground(this.lineView, lineBackground);
            this.durationText.setTextColor(durationColor);
            ViewBindingAdapter.setBackground(this.dotView, dotBackground);
            this.statusText.setTextColor(statusColor);
            this.titleText.setTextColor(titleColor);
            this.subtitleText.setTextColor(subtitleTextColor);
            ViewBindingAdapter.setBackground(this.divider, dividerBackground);
            ViewBindingAdapter.setBackground(this.footer, footerBackground);
        }
        if ((dirtyFlags & 0x1004L) != 0) {
            this.badge.setOnClickListener(onPlayClick);
        }
        if ((dirtyFlags & 0x1024L) != 0) {
            TextViewBindingAdapter.setText(this.titleText4, description);
        }
        if ((dirtyFlags & 0x1104L) != 0) {
            io.galvafen.library.ui.bindingadapter.textview.BaseBindingAdapter.setTextSize(this.titleText4, 0, textSize);
        }
        if ((dirtyFlags & 0x100cL) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText2, localizeDuration);
        }
        // View.setAlpha exists from API level 11, hence the SDK check alongside modeFlags.
        if (modeFlags != 0 && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.lineView.setAlpha(decorationAlpha);
            this.dotView.setAlpha(decorationAlpha);
            this.divider.setAlpha(decorationAlpha);
            this.footer.setAlpha(decorationAlpha);
        }
        if ((dirtyFlags & 0x1044L) != 0) {
            TextViewBindingAdapter.setText(this.durationText, setName);
        }
        if ((dirtyFlags & 0x1404L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, localizeSetCount);
        }
        // titleSize from slot 1 sizes titleText, while textSize from slot 8 sized titleText4
        // above.
        if ((dirtyFlags & 0x1006L) != 0) {
            io.galvafen.library.ui.bindingadapter.textview.BaseBindingAdapter.setTextSize(this.titleText, 0, titleSize);
        }
        if ((dirtyFlags & 0x1204L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, bottomFloatText);
        }
    }
}
