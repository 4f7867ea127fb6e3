/*
 * Keeps a header row's views in step with a LanvoDorHeaderViewModel. setItem and the onChange
 * handlers only set bits in mDirtyFlags and ask for a rebind. executeBindings later takes and
 * clears those bits and redraws only the views that the set bits cover. Each observable the item
 * exposes sits in its own local slot 0–7 through updateRegistration, and onFieldChange routes a
 * change in a slot to the handler that sets the matching bit. Every view update's mask carries the
 * item bit 0x20 and the full-rebind bit 0x100, so replacing the item or calling invalidateAll
 * redraws every bound view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.PlayStateView;
import com.elrelor.android.newFramework.widget.SpectralGraphView;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;

import app.lanvodor.LanvoDorHeaderViewModel;
import io.galvafen.utils.util.Strings;

/**
 * Binds a LanvoDorHeaderViewModel to the header row. Bits of mDirtyFlags: 0x1 title, 0x2
 * duration, 0x4 artistName, 0x8 tag, 0x10 isPlaying, 0x20 the item itself, 0x40 time, 0x80
 * progress, 0x100 full rebind.
 */
public class PlayerItemBinding extends LanvoDorCourseHeaderBinding {

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps layout ids to slots 12–16 of the bindings array; those views are found by id, and the
     * indices must match the casts in the three-argument constructor.
     */
    @Nullable
    public static final android.util.SparseIntArray viewsWithIds;

    static {
        // Filled once when the class loads and shared by every instance.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.cl_header, 12);
        viewsWithIds.put(R.id.iv_playing, 13);
        viewsWithIds.put(R.id.iv_listen, 14);
        viewsWithIds.put(R.id.pb_loading, 15);
        viewsWithIds.put(R.id.iv_avatar, 16);
    }

    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout2;
    @NonNull
    public final android.widget.LinearLayout trackInfoLayout;
    @NonNull
    public final android.view.View dividerTop;
    @NonNull
    public final android.view.View indicatorView;
    @NonNull
    public final android.widget.TextView durationText;
    @NonNull
    public final android.view.View dividerBottom;

    /**
     * mapBindings fills a 17-slot array, indices 0–16, that covers every index the other
     * constructor casts.
     */
    public PlayerItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includes, viewsWithIds));
    }

    public PlayerItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of local observable slots, matching ids 0–7 in onFieldChange; the
        // array entries passed here become the base class's view fields.
        super(bindingComponent, root, 8
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.FrameLayout) bindings[5]
                , (android.widget.ImageView) bindings[16]
                , (PlayStateView) bindings[14]
                , (SpectralGraphView) bindings[13]
                , (android.widget.ProgressBar) bindings[15]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (SerifBoldTextView) bindings[4]
        );
        // Clears the tags that mapBindings used to locate views, so the views keep no binding
        // markers.
        this.coverContainer.setTag(null);
        this.rootLayout2 = (android.widget.LinearLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.trackInfoLayout = (android.widget.LinearLayout) bindings[1];
        this.trackInfoLayout.setTag(null);
        this.dividerTop = (android.view.View) bindings[11];
        this.dividerTop.setTag(null);
        this.indicatorView = (android.view.View) bindings[2];
        this.indicatorView.setTag(null);
        this.durationText = (android.widget.TextView) bindings[3];
        this.durationText.setTag(null);
        this.dividerBottom = (android.view.View) bindings[8];
        this.dividerBottom.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.timeText.setTag(null);
        this.countText.setTag(null);
        this.headerTitle.setTag(null);
        // setRootTag attaches this binding to the root view, and invalidateAll then schedules the
        // first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x100 alone is enough because every mask tested in
            // executeBindings includes it.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers use, so a bit set by another thread is seen here.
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
        // Only variable id 2 is accepted; any other id returns false and leaves the binding
        // untouched.
        if (2 == variableId) {
            setItem((LanvoDorHeaderViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable LanvoDorHeaderViewModel Item) {
        // Slot 5 watches the item itself, so a whole-object change reaches onChangeItemViewModel;
        // passing null drops the listener on the previous item.
        updateRegistration(5, Item);
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        // Uses the same id 2 that setVariable accepts, so observers of this binding learn that the
        // item changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids must match the updateRegistration calls in executeBindings: 0 title, 1
        // durationText, 2 authorName, 3 tag, 4 the night-state boolean, 5 item, 6 date, 7
        // accentColor; any other slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeDuration((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onChangeArtistName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3:
                return onChangeTag((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4:
                return onChangePlaying((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5:
                return onChangeItemViewModel((app.lanvodor.LanvoDorHeaderViewModel) object, fieldId);
            case 6:
                return onChangeTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7:
                return onChangeProgress((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 is handled; any other field id returns false, so no rebind is requested for
     * it. Bit 0x1 later redraws headerTitle's text.
     */
    public final boolean onChangeTitle(androidx.databinding.ObservableField<java.lang.String> Title, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x2 re-reads the item's durationText field into timeText.
     */
    public final boolean onChangeDuration(androidx.databinding.ObservableField<java.lang.String> Duration, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x4 re-reads authorName into titleText.
     */
    public final boolean onChangeArtistName(androidx.databinding.ObservableField<java.lang.String> ArtistName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x8 redraws both trackInfoLayout's visibility and durationText's text from the tag.
     */
    public final boolean onChangeTag(androidx.databinding.ObservableField<java.lang.String> Tag, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x10 reloads the resource colours and reopens the accentColor read.
     */
    public final boolean onChangePlaying(ObservableBoolean Playing, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x20 is in every mask, so any change to the item itself rebinds every view.
     */
    public final boolean onChangeItemViewModel(LanvoDorHeaderViewModel ItemViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x40 re-reads the item's date into countText.
     */
    public final boolean onChangeTime(androidx.databinding.ObservableField<java.lang.String> Time, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x80 re-reads accentColor, which colours indicatorView and durationText.
     */
    public final boolean onChangeProgress(androidx.databinding.ObservableInt Progress, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Takes a snapshot of the flags and clears them under the lock; a change that arrives
        // during this pass sets fresh bits and gets its own rebind.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mItem is read once, so the whole pass works on a single item even if setItem runs at the
        // same time.
        LanvoDorHeaderViewModel Item = mItem;
        android.view.View.OnClickListener ItemCoverOnClick = null;
        androidx.databinding.ObservableField<java.lang.String> ItemDuration = null;
        java.lang.String ItemDurationGet = null;
        androidx.databinding.ObservableField<java.lang.String> ItemTitle = null;
        java.lang.String ItemTitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> ItemArtistName = null;
        java.lang.String ItemArtistNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> ItemTag = null;
        java.lang.String ItemTagGet = null;
        boolean ItemTagIsNotEmpty = false;
        androidx.databinding.ObservableField<java.lang.String> ItemTime = null;
        java.lang.String ItemTimeGet = null;
        androidx.databinding.ObservableBoolean ItemIsPlaying = null;
        boolean ItemIsPlayingGet = false;
        androidx.databinding.ObservableInt ItemProgress = null;
        int ItemProgressGet = 0;
        int colorTxt28354aTitleText = 0;
        int colorTxtA1a8adSubtitleText = 0;
        int colorTxt28354aHeaderTitle = 0;
        int colorDddddd444444DividerTop = 0;
        int colorDddddd444444DividerBottom = 0;

        // 0x1ff covers all nine low bits; if none is set, no field is read and only the later
        // masks are tested.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Each mask is one field bit plus 0x20 and 0x100. For example, 0x121 means title, item
            // or full rebind; a title-only change (0x1) enters here but skips the other reads.
            if ((dirtyFlags & 0x121L) != 0) {

                if (Item != null) {
                    // read Item.title
                    ItemTitle = Item.title;
                }
                // Called even when ItemTitle is null, so when the item is gone, slot 0 stops
                // listening to the old field.
                updateRegistration(0, ItemTitle);


                if (ItemTitle != null) {
                    // read Item.title.get()
                    ItemTitleGet = ItemTitle.get();
                }
            }
            if ((dirtyFlags & 0x122L) != 0) {

                if (Item != null) {
                    // read Item.duration
                    ItemDuration = Item.durationText;
                }
                updateRegistration(1, ItemDuration);


                if (ItemDuration != null) {
                    // read Item.duration.get()
                    ItemDurationGet = ItemDuration.get();
                }
            }
            // The authorName value goes to titleText, not headerTitle.
            if ((dirtyFlags & 0x124L) != 0) {

                if (Item != null) {
                    // read Item.artistName
                    ItemArtistName = Item.authorName;
                }
                updateRegistration(2, ItemArtistName);


                if (ItemArtistName != null) {
                    // read Item.artistName.get()
                    ItemArtistNameGet = ItemArtistName.get();
                }
            }
            // The tag value feeds both durationText's text and trackInfoLayout's visibility.
            if ((dirtyFlags & 0x128L) != 0) {

                if (Item != null) {
                    // read Item.tag
                    ItemTag = Item.tag;
                }
                updateRegistration(3, ItemTag);


                if (ItemTag != null) {
                    // read Item.tag.get()
                    ItemTagGet = ItemTag.get();
                }


                // read Strings.isNotEmpty(Item.tag)
                ItemTagIsNotEmpty = Strings.isNotEmpty(ItemTagGet);
            }
            // 0x1b0 also contains the progress bit 0x80, so a progress-only change still enters
            // here and sets one of the bits that opens the accentColor read at the 0x180000 test.
            if ((dirtyFlags & 0x1b0L) != 0) {

                if (Item != null) {
                    // read Item.isPlaying
                    ItemIsPlaying = Item.getNightState();
                }
                updateRegistration(4, ItemIsPlaying);


                if (ItemIsPlaying != null) {
                    // read Item.isPlaying.get()
                    ItemIsPlayingGet = ItemIsPlaying.get();
                }
                // 0x130 leaves out 0x80, so a progress change alone does not reload the resource
                // colours below.
                if ((dirtyFlags & 0x130L) != 0) {
                    if (ItemIsPlayingGet) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                    }
                }



                // This repeats the enclosing mask, so exactly one of 0x100000 or 0x80000 is always
                // set here. For example, dirty 0x80 with the state false sets 0x80000 and passes
                // the 0x180000 test.
                if ((dirtyFlags & 0x1b0L) != 0) {
                    if (ItemIsPlayingGet) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }

                // These colours are read from resources whatever value ItemIsPlayingGet holds.
                if ((dirtyFlags & 0x130L) != 0) {
                    colorTxt28354aTitleText = androidx.databinding.ViewDataBinding.getColorFromResource(titleText, R.color.color_txt_28354A);
                    colorDddddd444444DividerTop = androidx.databinding.ViewDataBinding.getColorFromResource(this.dividerTop, R.color.color_DDDDDD_444444);
                    colorDddddd444444DividerBottom = androidx.databinding.ViewDataBinding.getColorFromResource(this.dividerBottom, R.color.color_DDDDDD_444444);
                    colorTxtA1a8adSubtitleText = androidx.databinding.ViewDataBinding.getColorFromResource(subtitleText, R.color.color_txt_A1A8AD);
                    colorTxt28354aHeaderTitle = androidx.databinding.ViewDataBinding.getColorFromResource(headerTitle, R.color.color_txt_28354A);
                }
            }
            // With a null item the listener stays null, and the cover's click listener is cleared
            // below.
            if ((dirtyFlags & 0x120L) != 0 && Item != null) {
                // read Item.cover::onClick
                ItemCoverOnClick = Item.createToggleListener();
            }
            if ((dirtyFlags & 0x160L) != 0) {

                if (Item != null) {
                    // read Item.time
                    ItemTime = Item.date;
                }
                updateRegistration(6, ItemTime);


                if (ItemTime != null) {
                    // read Item.time.get()
                    ItemTimeGet = ItemTime.get();
                }
            }
        }

        // These bits are set only inside the 0x1b0 block, so accentColor is read only when the
        // title-state, progress, item or full-rebind bits changed.
        if ((dirtyFlags & 0x180000L) != 0) {

            if (Item != null) {
                // read Item.progress
                ItemProgress = Item.accentColor;
            }
            // Slot 7 is registered even when ItemProgress is null, which releases a previous
            // item's field.
            updateRegistration(7, ItemProgress);


            if (ItemProgress != null) {
                // read Item.progress.get()
                ItemProgressGet = ItemProgress.get();
            }
        }
        // Captures the same mask that opened the accentColor read. The indicator and durationText
        // colours are written only when this is nonzero.
        long playingFlags = dirtyFlags & 0x1b0L;
        if (playingFlags == 0) {
            ItemProgressGet = 0;
        }
        if ((dirtyFlags & 0x120L) != 0) {

            // Sets the listener even when it is null, which removes any earlier one.
            this.coverContainer.setOnClickListener(ItemCoverOnClick);
        }
        if ((dirtyFlags & 0x128L) != 0) {

            // The row section is visible only when the tag passes Strings.isNotEmpty, and
            // durationText shows the tag string itself.
            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.visible(this.trackInfoLayout, ItemTagIsNotEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, ItemTagGet);
        }
        if ((dirtyFlags & 0x130L) != 0) {

            // Both dividers get the same resource colour as their background.
            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.backgroundColor(this.dividerTop, colorDddddd444444DividerTop);
            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.backgroundColor(this.dividerBottom, colorDddddd444444DividerBottom);
            this.titleText.setTextColor(colorTxt28354aTitleText);
            this.subtitleText.setTextColor(colorTxtA1a8adSubtitleText);
            this.headerTitle.setTextColor(colorTxt28354aHeaderTitle);
        }
        if (playingFlags != 0) {

            // The accentColor int is applied directly as a colour value, both as the indicator's
            // background and as durationText's text colour.
            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.backgroundColor(this.indicatorView, ItemProgressGet);
            this.durationText.setTextColor(ItemProgressGet);
        }
        if ((dirtyFlags & 0x124L) != 0) {

            // authorName is shown in titleText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, ItemArtistNameGet);
        }
        if ((dirtyFlags & 0x122L) != 0) {

            // The item's durationText field is shown in the timeText view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, ItemDurationGet);
        }
        if ((dirtyFlags & 0x160L) != 0) {

            // The item's date is shown in countText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, ItemTimeGet);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            // title is shown in headerTitle; a null item or field passes null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerTitle, ItemTitleGet);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
