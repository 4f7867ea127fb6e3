/*
 * Binds a MiniPlayerViewModel to a mini-player layout made of a frame, a cover image, three image
 * buttons, two texts, a shadow view and a clickable background view. setItem and the observable
 * callbacks only OR bits into mDirtyFlags under the object lock and then request a rebind.
 * executeBindings later takes and clears those bits, reads only the item fields whose bits are
 * set, and re-points the observable listeners at those fields. It then pushes the values into the
 * views. The item's night-mode flag picks the theme drawables and text colors, its playing,
 * expanded and loading flags drive visibility, and the item also supplies the click listeners.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.elrelor.android.R;

import app.image.ImageBindingAdapter;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;
import app.viewmodel4.MiniPlayerViewModel;

/**
 * Each observed value has its own dirty bit, and 0x200 forces every block to run, so a change to
 * one field only re-applies the views that depend on it.
 */
public class MiniPlayerBinding2 extends MiniPlayerBinding  {

    /**
     * Null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that have an id but no binding expression, so mapBindings can still place them
     * in the bindings array.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // fly_content goes to slot 10, after the tagged views 0–9, and the second constructor
        // passes bindings[10] to the superclass.
        sViewsWithIds.put(R.id.fly_content, 10);
    }
    /*
     * Dirty flags: 0x1 placeholder drawable, 0x2 night mode, 0x4 item, 0x8 title,
     * 0x10 pause visible, 0x20 panel visible, 0x40 play visible, 0x80 subtitle,
     * 0x100 cover url, 0x200 invalidate all.
     */
    public long mDirtyFlags = -1L;
    /**
     * bindings[0], the outer frame; it takes no bound values, and only its tag is cleared.
     */
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    /**
     * Receives only the night-mode background chosen in executeBindings.
     */
    @NonNull
    public final android.view.View shadowView;
    /**
     * Receives the night-mode background and the listener from createOpenPlayerClickListener.
     */
    @NonNull
    public final android.view.View mboundView2;

    public MiniPlayerBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills an 11-slot array, indexes 0–10,
        // matching the casts in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public MiniPlayerBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the count of observable slots; local field ids 0–8 are shared by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 9
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the binding tag that mapBindings used to find each view leaves the views with
        // no leftover tag.
        this.mboundView0.setTag(null);
        this.rootLayout.setTag(null);
        this.coverImage.setTag(null);
        this.playButton.setTag(null);
        this.nextButton.setTag(null);
        this.closeButton.setTag(null);
        this.shadowView = (android.view.View) bindings[1];
        this.shadowView.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // Replaces the -1 start value of mDirtyFlags with the invalidate-all bit and schedules the
        // first full executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough because every mask tested in
                // executeBindings includes 0x200.
                mDirtyFlags = 0x200L;
        }
        // requestRebind posts the work, so several invalidations before the next frame collapse
        // into one executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one left by a change that came in during a running
            // executeBindings, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 maps to the item; any other id returns false and leaves this binding
        // unchanged.
        if (2 == variableId) {
            setItem((MiniPlayerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable MiniPlayerViewModel Item) {
        // Slot 2 watches the view model itself. Passing a new item moves the listener off the
        // previous one, and null only removes it.
        updateRegistration(2, Item);
        this.mItem = Item;
        synchronized(this) {
            // 0x4 is part of every block mask, so a new item re-reads every field and re-applies
            // every view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        // Goes straight to the superclass rebind, so only the posted executeBindings does the
        // work.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 placeholder
        // drawable, 1 nightMode, 2 item, 3 title, 4 playing, 5 expanded, 6 loading, 7 subtitle, 8
        // cover. Returning true lets a rebind be scheduled; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onPlaceholderDrawableChange((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 1 :
                return onPlayingChange((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onViewModelChange((MiniPlayerViewModel) object, fieldId);
            case 3 :
                return onNameChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onFlagChange((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onSecondaryVisibleChange((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onPrimaryVisibleChange((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onDescriptionChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onSubtitleChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onPlaceholderDrawableChange(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ObservableField, int fieldId) {
        // ObservableField and ObservableBoolean report a value change with field id 0. Any other
        // id is ignored and returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 is registered to item.getNightMode(), so this sets 0x2 and reruns the theme block for
     * backgrounds, icons and text colors.
     */
    public final boolean onPlayingChange(androidx.databinding.ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 holds the view model itself, and 0x4 reruns every block.
     */
    public final boolean onViewModelChange(MiniPlayerViewModel Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 is item.title, and 0x8 refreshes titleText only.
     */
    public final boolean onNameChange(androidx.databinding.ObservableField<java.lang.String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 is item.playing, and 0x10 reruns only nextButton's visibility.
     */
    public final boolean onFlagChange(androidx.databinding.ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 is item.expanded, and 0x20 reruns only rootLayout's visibility.
     */
    public final boolean onSecondaryVisibleChange(androidx.databinding.ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 is item.loading, and 0x40 reruns only closeButton's visibility.
     */
    public final boolean onPrimaryVisibleChange(androidx.databinding.ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 is item.subtitle, and 0x80 refreshes subtitleText.
     */
    public final boolean onDescriptionChange(androidx.databinding.ObservableField<java.lang.String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 is item.cover, and 0x100 reloads the cover image together with the placeholder
     * drawable.
     */
    public final boolean onSubtitleChange(androidx.databinding.ObservableField<java.lang.String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs on the rebind that requestRebind schedules. It first computes values for the blocks
     * whose masks meet the snapshot, then applies them to views under the same masks.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock. A callback firing while views are
        // updated therefore sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mItem is read once so every block works from the same item even if setItem runs
        // concurrently.
        MiniPlayerViewModel item = this.mItem;
        // These defaults are what gets applied when item is null: null drawables, text and
        // listeners, color 0 and false visibility flags.
        Drawable playButtonBackground = null;
        Drawable nextButtonImage = null;
        Drawable playButtonAndroidSrcDrawablePlayButton3 = null;
        Drawable playerPanelBackground = null;
        String itemSubtitleGet = null;
        Drawable placeholderDrawableGet = null;
        Drawable mboundView2Background = null;
        int titleTextColor = 0;
        View.OnClickListener openPlayerListener = null;
        View.OnClickListener playListener = null;
        View.OnClickListener pauseListener = null;
        View.OnClickListener closeListener = null;
        int subtitleTextColor = 0;
        Drawable shadowViewAndroidBackgroundDrawableShadowView1 = null;
        String itemTitleGet = null;
        boolean pauseVisible = false;
        Drawable closeButtonAndroidSrcDrawableCloseButton1 = null;
        Drawable closeButtonBackground = null;
        Drawable nextButtonBackground = null;
        boolean playVisible = false;
        boolean panelVisible = false;
        String itemCoverUrlGet = null;
        // 0x3ff covers every defined bit, so with none set no field is read.
        if ((dirtyFlags & 0x3ffL) != 0) {
            // 0x305 is placeholder (0x1), item (0x4), cover (0x100) or invalidate (0x200). The
            // cover URL and placeholder are always read together because one adapter call takes
            // both.
            if ((dirtyFlags & 0x305L) != 0) {
                ObservableField<Drawable> itemPlaceholderDrawable = null;
                ObservableField<String> itemCoverUrl = null;
                if (item != null) {
                    // read item.placeholderDrawable
                    itemPlaceholderDrawable = item.getPlaceHolderDrawable();
                    // read item.cover
                    itemCoverUrl = item.cover;
                }
                // Re-registering each pass points slots 0 and 8 at the current item's fields. When
                // item is null, null unregisters the old ones.
                updateRegistration(0, itemPlaceholderDrawable);
                updateRegistration(8, itemCoverUrl);
                if (itemPlaceholderDrawable != null) {
                    // read item.placeholderDrawable.get()
                    placeholderDrawableGet = itemPlaceholderDrawable.get();
                }
                if (itemCoverUrl != null) {
                    // read item.cover.get()
                    itemCoverUrlGet = itemCoverUrl.get();
                }
            }
            // 0x206 is nightMode, item or invalidate. A null item or a null nightMode field leaves
            // nightMode false, so the non-night resources are chosen.
            if ((dirtyFlags & 0x206L) != 0) {
                ObservableBoolean itemNightMode = null;
                if (item != null) {
                    // read item.nightMode
                    itemNightMode = item.getNightMode();
                }
                updateRegistration(1, itemNightMode);
                boolean nightMode = false;
                if (itemNightMode != null) {
                    // read item.nightMode.get()
                    nightMode = itemNightMode.get();
                }
                if((dirtyFlags & 0x206L) != 0) {
                    if(nightMode) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x8000000L;
                            dirtyFlags |= 0x20000000L;
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 0x10000000L;
                            dirtyFlags |= 0x40000000L;
                    }
                }
                // Example: with nightMode true, playButton's image is night_close_mini_player, the
                // panel and mboundView2 get shape_color_222222, and titleText gets
                // color_txt_A1A8AD. With false, the no_night and white variants are used.
                playButtonAndroidSrcDrawablePlayButton3 = AppCompatResources.getDrawable(playButton.getContext(), nightMode ? R.drawable.night_close_mini_player : R.drawable.no_night_close_mini_player);
                mboundView2Background = nightMode ? AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.shape_color_222222)
                        : AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.shape_color_white);
                titleTextColor = nightMode ? ViewDataBinding.getColorFromResource(titleText, R.color.color_txt_A1A8AD)
                        : ViewDataBinding.getColorFromResource(titleText, R.color.color_txt_333333);
                playerPanelBackground = nightMode ? AppCompatResources.getDrawable(rootLayout.getContext(), R.drawable.shape_color_222222)
                        : AppCompatResources.getDrawable(rootLayout.getContext(), R.drawable.shape_color_white);
                playButtonBackground = nightMode
                        ? AppCompatResources.getDrawable(playButton.getContext(), io.galvafen.library.R.drawable.ripple_default_light)
                        : AppCompatResources.getDrawable(playButton.getContext(), io.galvafen.library.R.drawable.ripple_default);
                nextButtonBackground = nightMode
                        ? AppCompatResources.getDrawable(nextButton.getContext(), io.galvafen.library.R.drawable.ripple_default_light)
                        : AppCompatResources.getDrawable(nextButton.getContext(), io.galvafen.library.R.drawable.ripple_default);
                nextButtonImage = nightMode ? AppCompatResources.getDrawable(nextButton.getContext(), R.drawable.night_mini_player_pause)
                        : AppCompatResources.getDrawable(nextButton.getContext(), R.drawable.no_night_mini_player_pause);
                closeButtonBackground = nightMode
                        ? AppCompatResources.getDrawable(closeButton.getContext(), io.galvafen.library.R.drawable.ripple_default_light)
                        : AppCompatResources.getDrawable(closeButton.getContext(), io.galvafen.library.R.drawable.ripple_default);
                // The subtitle color is color_txt_A1A8AD in day mode, the same resource the title
                // uses in night mode.
                if (nightMode) {
                    subtitleTextColor = ViewDataBinding.getColorFromResource(subtitleText, R.color.a555555);
                } else {
                    subtitleTextColor = ViewDataBinding.getColorFromResource(subtitleText, R.color.color_txt_A1A8AD);
                }
                shadowViewAndroidBackgroundDrawableShadowView1 = AppCompatResources.getDrawable(shadowView.getContext(), nightMode ? R.drawable.shape_color_transparent : R.drawable.shape_shadow_no_night_player_bg);
                closeButtonAndroidSrcDrawableCloseButton1 = AppCompatResources.getDrawable(closeButton.getContext(), nightMode ? R.drawable.night_mini_play : R.drawable.no_night_mini_play);
            }
            // Fresh listeners are created only for a new item or a full invalidate. A null item
            // leaves them null, which detaches the previous ones when they are applied below.
            if ((dirtyFlags & 0x204L) != 0 && item != null) {
                openPlayerListener = item.createOpenPlayerClickListener();
                playListener = item.createContinueClickListener();
                pauseListener = item.createAlphaClickListener();
                closeListener = item.createEmptyClickListener();
            }
            // 0x20c is title, item or invalidate; a null field leaves the text null.
            if ((dirtyFlags & 0x20cL) != 0) {
                ObservableField<String> itemTitle = null;
                if (item != null) {
                    // read item.title
                    itemTitle = item.title;
                }
                updateRegistration(3, itemTitle);
                if (itemTitle != null) {
                    // read item.title.get()
                    itemTitleGet = itemTitle.get();
                }
            }
            // 0x214 adds the playing bit; the value read here drives nextButton's visibility.
            if ((dirtyFlags & 0x214L) != 0) {
                ObservableBoolean itemPauseVisible = null;
                if (item != null) {
                    // read item.playing
                    itemPauseVisible = item.playing;
                }
                updateRegistration(4, itemPauseVisible);
                if (itemPauseVisible != null) {
                    pauseVisible = itemPauseVisible.get();
                }
            }
            // 0x224 adds the expanded bit; the value read here drives rootLayout's visibility.
            if ((dirtyFlags & 0x224L) != 0) {
                ObservableBoolean itemPanelVisible = null;
                if (item != null) {
                    // read item.expanded
                    itemPanelVisible = item.expanded;
                }
                updateRegistration(5, itemPanelVisible);
                if (itemPanelVisible != null) {
                    panelVisible = itemPanelVisible.get();
                }
            }
            // 0x244 adds the loading bit; the value read here drives closeButton's visibility.
            if ((dirtyFlags & 0x244L) != 0) {
                ObservableBoolean itemPlayVisible = null;
                if (item != null) {
                    // read item.loading
                    itemPlayVisible = item.loading;
                }
                updateRegistration(6, itemPlayVisible);
                if (itemPlayVisible != null) {
                    playVisible = itemPlayVisible.get();
                }
            }
            // 0x284 adds the subtitle bit.
            if ((dirtyFlags & 0x284L) != 0) {
                ObservableField<String> itemSubtitle = null;
                if (item != null) {
                    // read item.subtitle
                    itemSubtitle = item.subtitle;
                }
                updateRegistration(7, itemSubtitle);
                if (itemSubtitle != null) {
                    // read item.subtitle.get()
                    itemSubtitleGet = itemSubtitle.get();
                }
            }
        }
        // The same 0x206 mask as the block that computed these values, so views are only touched
        // when the drawables and colors were freshly chosen.
        if ((dirtyFlags & 0x206L) != 0) {
            ViewBindingAdapter.setBackground(this.rootLayout, playerPanelBackground);
            ViewBindingAdapter.setBackground(this.playButton, playButtonBackground);
            ImageViewBindingAdapter.setImageDrawable(this.playButton, playButtonAndroidSrcDrawablePlayButton3);
            ViewBindingAdapter.setBackground(this.nextButton, nextButtonBackground);
            ImageViewBindingAdapter.setImageDrawable(this.nextButton, nextButtonImage);
            ViewBindingAdapter.setBackground(this.closeButton, closeButtonBackground);
            ImageViewBindingAdapter.setImageDrawable(this.closeButton, closeButtonAndroidSrcDrawableCloseButton1);
            ViewBindingAdapter.setBackground(this.shadowView, shadowViewAndroidBackgroundDrawableShadowView1);
            ViewBindingAdapter.setBackground(this.mboundView2, mboundView2Background);
            this.titleText.setTextColor(titleTextColor);
            this.subtitleText.setTextColor(subtitleTextColor);
        }
        if ((dirtyFlags & 0x224L) != 0) {
            // rootLayout is passed item.expanded, which is false when the item or its field is
            // null.
            BaseBindingAdapter.visible(this.rootLayout, panelVisible);
        }
        if ((dirtyFlags & 0x305L) != 0) {
            // The cover URL and the placeholder may each be null, for example when the item is
            // null.
            ImageBindingAdapter.bindImageLink(this.coverImage, itemCoverUrlGet, placeholderDrawableGet);
        }
        if ((dirtyFlags & 0x204L) != 0) {
            // playButton receives createEmptyClickListener's result, nextButton
            // createAlphaClickListener's, closeButton createContinueClickListener's, and
            // mboundView2 createOpenPlayerClickListener's.
            this.playButton.setOnClickListener(closeListener);
            this.nextButton.setOnClickListener(pauseListener);
            this.closeButton.setOnClickListener(playListener);
            this.mboundView2.setOnClickListener(openPlayerListener);
        }
        if ((dirtyFlags & 0x214L) != 0) {
            // nextButton follows item.playing.
            BaseBindingAdapter.visible(this.nextButton, pauseVisible);
        }
        if ((dirtyFlags & 0x244L) != 0) {
            // closeButton follows item.loading.
            BaseBindingAdapter.visible(this.closeButton, playVisible);
        }
        if ((dirtyFlags & 0x20cL) != 0) {
            // Example: a title change alone gives dirtyFlags 0x8. Only the 0x20c masks match, so
            // only the title is read and set.
            TextViewBindingAdapter.setText(this.titleText, itemTitleGet);
        }
        if ((dirtyFlags & 0x284L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, itemSubtitleGet);
        }
    }
}
