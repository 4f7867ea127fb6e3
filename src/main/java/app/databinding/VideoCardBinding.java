/*
 * Binds a TrialArticleItemViewModel to a card layout: title and duration text, a poster image with
 * a placeholder, play and share icons driven by the playing state, an icon chosen by the
 * audio-only flag, click listeners, visibility that switches between the action row and the root
 * container, and fixed colors and icons refreshed with the night flag. The model is watched in
 * slot 2, and eight of its observables are watched in slots 0, 1 and 3 to 8. Each change callback
 * only ORs one bit into mDirtyFlags, and bit 0x200 means refresh everything. executeBindings takes
 * and clears the bits, reads only the sections whose mask is hit, and applies each view update
 * under that same mask. Every section mask includes the model bit 0x4 and 0x200, so a new model or
 * invalidateAll redoes every section.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import app.book.viewmodel.TrialArticleItemViewModel;
import app.image.ImageBindingAdapter;

import com.elrelor.android.R;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

public class VideoCardBinding extends AuditionDirectoryChildBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewIds;
    static {
        // Views found by id are stored at binding-array indices 11 to 14. Indices 0 to 10 hold the
        // other views, which gives the 15 slots passed to mapBindings.
        sViewIds = new android.util.SparseIntArray();
        sViewIds.put(R.id.play_frame, 11);
        sViewIds.put(R.id.ll_video_info, 12);
        sViewIds.put(R.id.fl_out, 13);
        sViewIds.put(R.id.fl_inner, 14);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public VideoCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includes, sViewIds));
    }
    public VideoCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of observable slots, 0 to 8, that onFieldChange dispatches on.
        super(bindingComponent, root, 9
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            );
        // The tag is cleared on each of the eleven views taken from indices 0 to 10; the views at
        // 11 to 14 are left as they are.
        this.root.setTag(null);
        this.iconStar.setTag(null);
        this.iconLike.setTag(null);
        this.iconShare.setTag(null);
        this.iconDownload.setTag(null);
        this.actionRow.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconPlay.setTag(null);
        this.titleText.setTag(null);
        this.authorText.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        // Starts with bit 0x200 alone; every section mask includes it, so the first pass binds all
        // views, using defaults when no model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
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
        // Variable id 2 is the only one accepted; any other id returns false and changes nothing.
        if (2 == variableId) {
            setItem((TrialArticleItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable TrialArticleItemViewModel Item) {
        // The model goes into slot 2 before it is stored, so its own change reports reach
        // onViewModelChanged, which sets the same 0x4 bit.
        updateRegistration(2, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings: slot 3 holds the
        // poster field, slot 4 the duration field and slot 8 the isVideo field, despite the
        // handler names.
        switch (localFieldId) {
            case 0 :
                return onPlaceholderChanged((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 1 :
                return onNightChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onViewModelChanged((TrialArticleItemViewModel) object, fieldId);
            case 3 :
                return onDescriptionChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onSubtitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onTitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onPlayingChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onAudioOnlyChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onToggleChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onPlaceholderChanged(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> PlaceholderDrawable, int fieldId) {
        // Each handler marks its bit only for field id 0 and returns false for any other id.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onNightChanged(androidx.databinding.ObservableBoolean IsNight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onViewModelChanged(TrialArticleItemViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onDescriptionChanged(androidx.databinding.ObservableField<java.lang.String> Description, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSubtitleChanged(androidx.databinding.ObservableField<java.lang.String> Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onTitleChanged(androidx.databinding.ObservableField<java.lang.String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onPlayingChanged(androidx.databinding.ObservableBoolean IsPlaying, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onAudioOnlyChanged(androidx.databinding.ObservableBoolean IsAudioOnly, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onToggleChanged(androidx.databinding.ObservableField<java.lang.Boolean> Toggle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts at 0, false or null; these are the values bound when the model or one
        // of its fields is null.
        int authorTextColor = 0;
        int titleTextColor = 0;
        int countTextColor = 0;
        int rootBackgroundColor = 0;
        ObservableBoolean IsNight = null;
        boolean IsNightGet = false;
        String subtitleGet = null;
        // The model is read once, so a setItem call during this pass takes effect on the next pass
        // through its 0x4 bit.
        TrialArticleItemViewModel viewModel = this.mItem;
        String titleGet = null;
        boolean playing = false;
        boolean playVisible = false;
        boolean rootVisible = false;
        boolean actionRowVisible = false;
        Drawable starDrawable = null;
        Drawable playDrawable = null;
        Drawable iconDrawable = null;
        Drawable placeholderDrawableGet = null;
        String posterGet = null;
        View.OnClickListener viewModelItemClickListener = null;
        View.OnClickListener viewModelPlayClickListener = null;
        ObservableField<Drawable> placeholderDrawable = null;
        ObservableField<String> poster = null;
        ObservableField<String> subtitle = null;
        ObservableField<String> title = null;
        ObservableBoolean isPlaying = null;
        ObservableBoolean isAudioOnly = null;
        boolean isAudioOnlyGet = false;
        ObservableField<Boolean> showActionRow = null;
        Boolean showActionRowGet = null;

        if ((dirtyFlags & 0x3ffL) != 0) {


                // 0x20d is placeholder 0x1, model 0x4, poster 0x8 and full refresh 0x200. Both
                // fields are read together because the image call needs both values.
                if ((dirtyFlags & 0x20dL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.placeHolderDrawable
                            placeholderDrawable = viewModel.getPlaceHolderDrawable();
                            // read viewModel.poster
                            poster = viewModel.poster;
                        }
                        // These calls run even with a null model, so slots 0 and 3 follow the
                        // fields now in use; null fields leave both values null for the image
                        // adapter.
                        updateRegistration(0, placeholderDrawable);
                        updateRegistration(3, poster);


                        if (placeholderDrawable != null) {
                            // read viewModel.placeHolderDrawable.get()
                            placeholderDrawableGet = placeholderDrawable.get();
                        }
                        if (poster != null) {
                            // read viewModel.poster.get()
                            posterGet = poster.get();
                        }
                }
                // The listeners depend only on the model, so they are fetched only on a new model
                // or a full refresh. A null model leaves them null, which clears the click
                // listeners on the five views.
                if ((dirtyFlags & 0x204L) != 0) {
                        if (viewModel != null) {
                            viewModelItemClickListener = viewModel.createCatalogClickListener();
                            viewModelPlayClickListener = viewModel.createPlayClickListener();
                        }
                }
                if ((dirtyFlags & 0x206L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isNight
                            IsNight = viewModel.isNight;
                        }
                        // The night flag is registered in slot 1, so toggling it sets 0x2 and
                        // reruns this section.
                        updateRegistration(1, IsNight);


                        if (IsNight != null) {
                            // read viewModel.isNight.get()
                            IsNightGet = IsNight.get();
                        }
                    // The branch bits are ORed into the local copy only, never into mDirtyFlags.
                    if((dirtyFlags & 0x206L) != 0) {
                        if(IsNightGet) {
                                dirtyFlags |= 0x2000L;
                                dirtyFlags |= 0x8000L;
                                dirtyFlags |= 0x20000L;
                                dirtyFlags |= 0x80000L;
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                                dirtyFlags |= 0x4000L;
                                dirtyFlags |= 0x10000L;
                                dirtyFlags |= 0x40000L;
                                dirtyFlags |= 0x100000L;
                        }
                    }
                    if((dirtyFlags & 0x206L) != 0) {
                        if(IsNightGet) {
                                dirtyFlags |= 0x800000L;
                        }
                        else {
                                dirtyFlags |= 0x400000L;
                        }
                    }


                        // the same resources are used in both modes
                        starDrawable = AppCompatResources.getDrawable(iconStar.getContext(), R.drawable.shape_oval_cfbd8c);
                        // These values are applied only under the same 0x206 mask at the end; when
                        // that mask is not hit they stay 0 or null and are not pushed.
                        authorTextColor = ViewDataBinding.getColorFromResource(authorText, R.color.color_txt_A1A8AD);
                        rootBackgroundColor = ViewDataBinding.getColorFromResource(this.root, R.color.color_bg_33CFBD8C);
                        countTextColor = ViewDataBinding.getColorFromResource(countText, R.color.color_txt_333333);
                        playDrawable = AppCompatResources.getDrawable(iconPlay.getContext(), R.drawable.rp_play_ic);
                        titleTextColor = ViewDataBinding.getColorFromResource(titleText, R.color.color_txt_333333);
                }
                // Reads the model's duration field into slot 4; its value becomes the author text.
                if ((dirtyFlags & 0x214L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.subtitle
                            subtitle = viewModel.duration;
                        }
                        updateRegistration(4, subtitle);


                        if (subtitle != null) {
                            // read viewModel.subtitle.get()
                            subtitleGet = subtitle.get();
                        }
                }
                if ((dirtyFlags & 0x224L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.title
                            title = viewModel.title;
                        }
                        // Registered in slot 5; the title value is set on both titleText and
                        // countText.
                        updateRegistration(5, title);


                        if (title != null) {
                            // read viewModel.title.get()
                            titleGet = title.get();
                        }
                }
                if ((dirtyFlags & 0x244L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isPlaying
                            isPlaying = viewModel.isPlaying;
                        }
                        // Example: isPlaying true gives playing true and playVisible false, so
                        // visible gets true for the share icon and false for the play icon. A null
                        // field acts as false and swaps them.
                        updateRegistration(6, isPlaying);


                        if (isPlaying != null) {
                            // read viewModel.isPlaying.get()
                            playing = isPlaying.get();
                        }


                        // read !(viewModel.isPlaying.get())
                        playVisible = !playing;
                }
                if ((dirtyFlags & 0x284L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isAudioOnly
                            isAudioOnly = viewModel.isAudioOnly;
                        }
                        // Registered in slot 7; a null field leaves isAudioOnlyGet false.
                        updateRegistration(7, isAudioOnly);


                        if (isAudioOnly != null) {
                            // read viewModel.isAudioOnly.get()
                            isAudioOnlyGet = isAudioOnly.get();
                        }
                    if((dirtyFlags & 0x284L) != 0) {
                        if(isAudioOnlyGet) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }


                        // True picks the first drawable for iconLike; false or a null field picks
                        // the second.
                        iconDrawable = isAudioOnlyGet
                            ? AppCompatResources.getDrawable(iconLike.getContext(), R.drawable.icon_avideo_head_lite)
                            : AppCompatResources.getDrawable(iconLike.getContext(), R.drawable.ic_book_list_video);
                }
                if ((dirtyFlags & 0x304L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.showActionRow
                            showActionRow = viewModel.isVideo;
                        }
                        // The model's isVideo field is registered in slot 8 and drives both the
                        // action row and the root container.
                        updateRegistration(8, showActionRow);


                        if (showActionRow != null) {
                            // read viewModel.showActionRow.get()
                            showActionRowGet = showActionRow.get();
                        }


                        // read safeUnbox(viewModel.showActionRow.get())
                        actionRowVisible = ViewDataBinding.safeUnbox(showActionRowGet);
                        // read !(safeUnbox(viewModel.showActionRow.get()))
                        rootVisible = ViewDataBinding.safeUnbox(Boolean.valueOf(!actionRowVisible));
                }
        }
        // Each apply block repeats the mask of the section that computed its values, so a view is
        // written only with values read in this pass. Changing one mask without the other would
        // push the defaults 0, false or null.
        if ((dirtyFlags & 0x206L) != 0) {
            BaseBindingAdapter.backgroundColor(this.root, rootBackgroundColor);
            ImageViewBindingAdapter.setImageDrawable(this.iconStar, starDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.iconPlay, playDrawable);
            this.titleText.setTextColor(titleTextColor);
            this.authorText.setTextColor(authorTextColor);
            this.countText.setTextColor(countTextColor);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            BaseBindingAdapter.visible(this.root, rootVisible);
            BaseBindingAdapter.visible(this.actionRow, actionRowVisible);
        }
        if ((dirtyFlags & 0x284L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.iconLike, iconDrawable);
        }
        if ((dirtyFlags & 0x244L) != 0) {
            BaseBindingAdapter.visible(this.iconShare, playing);
            BaseBindingAdapter.visible(this.iconPlay, playVisible);
        }
        if ((dirtyFlags & 0x204L) != 0) {
            // The item listener goes to four views, and the play listener only to iconPlay.
            this.actionRow.setOnClickListener(viewModelItemClickListener);
            this.countText.setOnClickListener(viewModelItemClickListener);
            this.iconDownload.setOnClickListener(viewModelItemClickListener);
            this.iconPlay.setOnClickListener(viewModelPlayClickListener);
            this.titleText.setOnClickListener(viewModelItemClickListener);
        }
        if ((dirtyFlags & 0x20dL) != 0) {
            // The poster link and the placeholder go to the image adapter together on
            // iconDownload.
            ImageBindingAdapter.bindImageLink(this.iconDownload, posterGet, placeholderDrawableGet);
        }
        if ((dirtyFlags & 0x224L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, titleGet);
        }
        if ((dirtyFlags & 0x214L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorText, subtitleGet);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.placeHolderDrawable
        flag 1 (0x2L): viewModel.isNight
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): viewModel.poster
        flag 4 (0x10L): viewModel.subtitle
        flag 5 (0x20L): viewModel.title
        flag 6 (0x40L): viewModel.isPlaying
        flag 7 (0x80L): viewModel.isAudioOnly
        flag 8 (0x100L): viewModel.showActionRow
        flag 9 (0x200L): invalidateAll
    flag mapping end*/
}
