/*
 * Binds one search-result row to a SearchBroadcastItem. It shows three cover images that share one
 * placeholder, badge views whose visibility depends on a cover count, a label, text colors and a
 * row click listener. Each observable the item exposes is registered in a numbered slot. A change
 * in slot N reaches onFieldChange, which ORs a matching bit into mDirtyFlags. executeBindings
 * later takes and clears those bits under the object lock, re-reads only the observables in dirty
 * groups and pushes the values into the views; bits 0x1 to 0x80 follow slots 0 to 7, and 0x100
 * means everything is stale.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elrelor.android.R;

import app.image.ImageBindingAdapter;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;
import search.item.SearchBroadcastItem;

public class MusicItemBinding extends SearchBroadcastBinding {

    /**
     * There are no included sub-layouts, so mapBindings finds views only through this layout's own
     * tags and the id map below.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIdsMap;

    static {
        // Views without binding expressions are found by id. The value is the view's index in the
        // bindings array, placed after the tagged views at indices 0 to 8.
        viewIdsMap = new SparseIntArray();
        viewIdsMap.put(R.id.img, 9);
        viewIdsMap.put(R.id.iv_playing, 10);
        viewIdsMap.put(R.id.music_ic, 11);
    }

    /**
     * Taken from index 0 of the bindings array; it receives the item's click listener.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    public MusicItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve array entries: indices 0 to 8 for tagged views plus 9, 10 and 11 from viewIdsMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, viewIdsMap));
    }
    public MusicItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 passed here is the number of observable slots, matching the local field ids 0 to 7
        // that onFieldChange handles; the views follow in the order the superclass constructor
        // takes them.
        super(bindingComponent, root, 8
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        // Each tag was only used to locate its view in mapBindings, so it is reset to null once
        // the reference is held.
        this.mask.setTag(null);
        this.audioIcon.setTag(null);
        this.media.setTag(null);
        this.bottom.setTag(null);
        this.top.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.infoText.setTag(null);
        this.durationText.setTag(null);
        // Stores this binding on the root view so it can later be retrieved from that view.
        setRootTag(root);
        // Marks everything stale so the first pass binds every view even before an item is set.
        // With a null item every value falls back to null, false or 0.
        invalidateAll();
    }

    /**
     * Replaces the flags rather than ORing into them. 0x100 is in every group mask in
     * executeBindings, so the next pass re-reads and rebinds everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Returns true while any change bit is still waiting for executeBindings to consume it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 2 is accepted, and its value must be null or a SearchBroadcastItem,
     * otherwise the cast throws. Any other id leaves state untouched and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setBroadcastItem((search.item.SearchBroadcastItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBroadcastItem(@Nullable SearchBroadcastItem BroadcastItem) {
        // Slot 4 watches the item itself, so a whole-object change on it later reaches
        // onViewModelChanged.
        updateRegistration(4, BroadcastItem);
        this.broadcastItem = BroadcastItem;
        // Bit 0x10 is in every group mask, so a new item forces every observable to be re-read and
        // re-registered against the new item's fields.
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Notifies listeners of this binding's variable id 2 before the rebind is scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Slots map to bits as follows: 0 (name) to 0x1, 1 (count) to 0x2, 2 (placeholder) to 0x4, 3
     * (night) to 0x8 and 4 (item) to 0x10. Slots 5, 6 and 7 are registered with cover1, cover2 and
     * cover3 and reach 0x20, 0x40 and 0x80 through onTitleChanged, onSubtitleChanged and
     * onDescriptionChanged. An unknown slot returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onNameChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onCountChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onPlaceholderChanged((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 3 :
                return onNightChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onViewModelChanged((search.item.SearchBroadcastItem) object, fieldId);
            case 5 :
                return onTitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onSubtitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onDescriptionChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to fieldId 0, the id reported when the whole object changes; changes to other
     * single properties of the item are ignored.
     */
    public final boolean onViewModelChanged(SearchBroadcastItem viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Every slot handler follows this pattern: fieldId 0, which ObservableField and
     * ObservableBoolean report when set, marks the bit and returns true.
     */
    public final boolean onNameChanged(androidx.databinding.ObservableField<java.lang.String> name, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onCountChanged(androidx.databinding.ObservableField<java.lang.Integer> count, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onPlaceholderChanged(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> placeholder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onNightChanged(androidx.databinding.ObservableBoolean night, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onTitleChanged(androidx.databinding.ObservableField<java.lang.String> title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSubtitleChanged(androidx.databinding.ObservableField<java.lang.String> subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onDescriptionChanged(androidx.databinding.ObservableField<java.lang.String> description, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing inside the lock means a change arriving mid-pass sets fresh bits
        // for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelShowBadge2 = false;
        ObservableField<String> name = null;
        boolean viewModelShowBadge = false;
        ObservableField<Drawable> placeholder = null;
        SearchBroadcastItem viewModel = broadcastItem;
        String nameString0 = null;
        String viewModelCover1String = null;
        String viewModelCover2String = null;
        String viewModelCover3String = null;
        boolean viewModelIsNight0 = false;
        View.OnClickListener viewModelClickListener = null;
        Drawable placeholderGet = null;
        ObservableField<Integer> count = null;
        ObservableBoolean night = null;
        ObservableField<String> cover1 = null;
        ObservableField<String> cover2 = null;
        ObservableField<String> cover3 = null;
        int countGet1 = 0;
        Integer countGet = null;
        int titleTextColor = 0;
        int subtitleTextColor = 0;
        int timeTextColor = 0;

        // 0x1ff covers all nine input bits. If none is set, nothing is read and every view update
        // below is skipped.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // The label group is re-read when its own bit, the item bit or the full-invalidate bit
            // is set (0x111 = 0x100 | 0x10 | 0x1).
            if ((dirtyFlags & 0x111L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        name = viewModel.totalSetLabel;
                    }
                    // Registered even when null, so the listener in slot 0 always follows the
                    // current item's field and not one left from a previous item.
                    updateRegistration(0, name);


                    if (name != null) {
                        // read viewModel.name.get()
                        nameString0 = name.get();
                    }
            }
            // A null count field or null value unboxes to 0. For example, count 2 makes
            // viewModelShowBadge true and viewModelShowBadge2 false, so audioIcon and bottom show
            // while media and top hide; 3 or more shows all four.
            if ((dirtyFlags & 0x112L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.count
                        count = viewModel.coverCount;
                    }
                    updateRegistration(1, count);


                    if (count != null) {
                        // read viewModel.count.get()
                        countGet = count.get();
                    }
                    // read safeUnbox(viewModel.count.get())
                    countGet1 = ViewDataBinding.safeUnbox(countGet);


                    // read safeUnbox(viewModel.count.get()) >= 2
                    viewModelShowBadge = (countGet1) >= (2);
                    // read safeUnbox(viewModel.count.get()) >= 3
                    viewModelShowBadge2 = (countGet1) >= (3);
            }
            // 0x1f4 adds the three cover bits to the placeholder's own bit. Each cover image below
            // is bound with this drawable, so it must be fresh whenever any cover rebinds.
            if ((dirtyFlags & 0x1f4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.placeHolderDrawable
                        placeholder = viewModel.getPlaceHolderDrawable();
                    }
                    updateRegistration(2, placeholder);


                    if (placeholder != null) {
                        // read viewModel.placeHolderDrawable.get()
                        placeholderGet = placeholder.get();
                    }
            }
            // The branch below only sets bits in the local copy. The three colors are then
            // resolved from resources whenever this group is dirty, whatever the isNight value is.
            if ((dirtyFlags & 0x118L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isNight
                        night = viewModel.isNight;
                    }
                    updateRegistration(3, night);


                    if (night != null) {
                        // read viewModel.isNight.get()
                        viewModelIsNight0 = night.get();
                    }
                if((dirtyFlags & 0x118L) != 0) {
                    if(viewModelIsNight0) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                }

                    // read @color/color_txt_28354A
                    subtitleTextColor = ViewDataBinding.getColorFromResource(infoText, R.color.color_txt_28354A);
                    // read @color/color_txt_A1A8AD
                    titleTextColor = ViewDataBinding.getColorFromResource(titleText, R.color.color_txt_A1A8AD);
                    // read @color/color_A1A8AD_8B8F91
                    timeTextColor = ViewDataBinding.getColorFromResource(durationText, R.color.color_A1A8AD_8B8F91);
            }
            // Each cover group (0x134, 0x154, 0x194) includes placeholder bit 0x4, so a
            // placeholder change also re-reads the URL it is paired with.
            if ((dirtyFlags & 0x134L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cover1
                        cover1 = viewModel.cover1;
                    }
                    updateRegistration(5, cover1);


                    if (cover1 != null) {
                        // read viewModel.cover1.get()
                        viewModelCover1String = cover1.get();
                    }
            }
            if ((dirtyFlags & 0x154L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cover2
                        cover2 = viewModel.cover2;
                    }
                    updateRegistration(6, cover2);


                    if (cover2 != null) {
                        // read viewModel.cover2.get()
                        viewModelCover2String = cover2.get();
                    }
            }
            if ((dirtyFlags & 0x194L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cover3
                        cover3 = viewModel.cover3;
                    }
                    updateRegistration(7, cover3);


                    if (cover3 != null) {
                        // read viewModel.cover3.get()
                        viewModelCover3String = cover3.get();
                    }
            }
            // The listener is not observable, so it is re-read only when the item changes or on a
            // full invalidate.
            if ((dirtyFlags & 0x110L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getClickListener()
                    viewModelClickListener = viewModel.getClickListener();
                }
            }
        }

        // Each image gets its own cover string plus the shared placeholder; with a null item both
        // are null.
        if ((dirtyFlags & 0x134L) != 0) {

                ImageBindingAdapter.bindImageLink(this.mask, viewModelCover1String, placeholderGet);
        }
        // audioIcon and bottom use the count-at-least-2 flag; media and top use the
        // count-at-least-3 flag.
        if ((dirtyFlags & 0x112L) != 0) {

                BaseBindingAdapter.visible(this.audioIcon, viewModelShowBadge);
                BaseBindingAdapter.visible(this.media, viewModelShowBadge2);
                    BaseBindingAdapter.visible(this.bottom, viewModelShowBadge);
                    BaseBindingAdapter.visible(this.top, viewModelShowBadge2);
        }
        if ((dirtyFlags & 0x154L) != 0) {

                ImageBindingAdapter.bindImageLink(this.audioIcon, viewModelCover2String, placeholderGet);
        }
        if ((dirtyFlags & 0x194L) != 0) {

                ImageBindingAdapter.bindImageLink(this.media, viewModelCover3String, placeholderGet);
        }
        // With a null item the row's click listener is cleared.
        if ((dirtyFlags & 0x110L) != 0) {

                this.rootLayout.setOnClickListener(viewModelClickListener);
        }
        if ((dirtyFlags & 0x118L) != 0) {

                this.titleText.setTextColor(titleTextColor);
                this.infoText.setTextColor(subtitleTextColor);
                    this.durationText.setTextColor(timeTextColor);
        }
        // The label string is shown in durationText; a null item or null field sets null text.
        if ((dirtyFlags & 0x111L) != 0) {

                TextViewBindingAdapter.setText(this.durationText, nameString0);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
