/*
 * Binds one author row to a SearchAuthorItem2. It shows two price strings whose emptiness also
 * sets their views' visibility, a flag that shows or hides titleView, title and subtitle texts,
 * resource colors and a row click listener. Observables from the item sit in numbered slots. A
 * change reaches onFieldChange, which ORs that slot's bit into mDirtyFlags. executeBindings later
 * takes and clears the bits under the lock, re-reads only dirty groups and pushes the values into
 * the views; bits 0x1 to 0x40 follow slots 0 to 6, and 0x80 marks everything stale.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elrelor.android.R;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;
import search.item.SearchAuthorItem2;

public class SpeakerItemBinding2 extends SearchLibAuthorBinding {

    /**
     * There are no included sub-layouts, so views come only from this layout's tags and the id
     * map.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIdsMap;

    static {
        // The value is each untagged view's index in the bindings array, after the tagged views at
        // indices 0 to 5.
        viewIdsMap = new SparseIntArray();
        viewIdsMap.put(R.id.speaker_head_img, 6);
        viewIdsMap.put(R.id.fl_bottom_left, 7);
    }

    /**
     * Taken from index 0 of the bindings array; it receives the item's click listener.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Taken from index 4 and held here rather than passed to the superclass. Its visibility
     * follows notSubscribed, and it gets a background and a text color.
     */
    @NonNull
    public final TextView titleView;

    public SpeakerItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight array entries: indices 0 to 5 for tagged views plus 6 and 7 from viewIdsMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewIdsMap));
    }
    public SpeakerItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observable slots, matching the local field ids 0 to 6 handled in
        // onFieldChange.
        super(bindingComponent, root, 7
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        // Each tag only served to find its view in mapBindings, so it is reset to null once the
        // reference is held.
        this.nameText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[4];
        this.titleView.setTag(null);
        this.descText.setTag(null);
        this.countText.setTag(null);
        this.followButton.setTag(null);
        setRootTag(root);
        // Forces a full first pass; with no item set, texts become null, flags false and both
        // price views hidden.
        invalidateAll();
    }

    /**
     * 0x80 is in every group mask in executeBindings, so setting it alone makes the next pass
     * rebind everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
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

    /**
     * Only variable id 2 is accepted, and its value must be null or a SearchAuthorItem2, otherwise
     * the cast throws; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setAuthorItem((search.item.SearchAuthorItem2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAuthorItem(@Nullable SearchAuthorItem2 AuthorItem) {
        // Slot 4 watches the item so a whole-object change on it reaches onViewModelChanged.
        updateRegistration(4, AuthorItem);
        this.authorItem = AuthorItem;
        // 0x10 is in every group mask, so swapping the item re-reads and re-registers all of its
        // observables.
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Slots map to bits as follows: 0 (notSubscribed, via onSelectedChanged) to 0x1, 1 (price, via
     * onNameChanged) to 0x2, 2 (completePrice, via onSubtitleChanged) to 0x4, 3 (night) to 0x8, 4
     * (item) to 0x10, 5 (title) to 0x20 and 6 (subtitle, via onDescriptionChanged) to 0x40.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSelectedChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onNameChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onSubtitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onNightChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onViewModelChanged((search.item.SearchAuthorItem2) object, fieldId);
            case 5 :
                return onTitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onDescriptionChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a whole-object change, marks the item stale; other property ids are ignored.
     */
    public final boolean onViewModelChanged(SearchAuthorItem2 viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Every slot handler follows this pattern: fieldId 0, reported when the observable is set,
     * marks the bit and returns true so a rebind follows.
     */
    public final boolean onNameChanged(androidx.databinding.ObservableField<java.lang.String> name, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSelectedChanged(androidx.databinding.ObservableBoolean selected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onDescriptionChanged(androidx.databinding.ObservableField<java.lang.String> description, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock keeps a change made during this pass
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchAuthorItem2 viewModel = authorItem;
        ObservableBoolean selected = null;
        boolean viewModelPriceAndroidTextTextUtilsIsEmptyViewModelPrice = false;
        ObservableField<String> name = null;
        boolean viewModelPriceAndroidTextTextUtilsIsEmptyViewModelPrice1 = false;
        String viewModelTitleString = null;
        View.OnClickListener viewModelClickListener = null;
        ObservableField<String> completePrice = null;
        String viewModelSubtitleString = null;
        boolean selectedGet = false;
        String nameString = null;
        ObservableField<String> title = null;
        boolean viewModelIsNight = false;
        ObservableField<String> subtitle = null;
        String viewModelCompletePriceString = null;
        ObservableBoolean night = null;
        int nameTextColor = 0;
        int titleViewBackgroundColor = 0;
        int titleViewTextColor = 0;
        int descTextColor = 0;
        int countTextColor = 0;
        int followTextColor = 0;

        // 0xff covers all eight input bits; with none set, nothing is read and no view is touched.
        if ((dirtyFlags & 0xffL) != 0) {


            // A null item or null field leaves selectedGet false, which hides titleView.
            if ((dirtyFlags & 0x91L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selected
                        selected = viewModel.notSubscribed;
                    }
                    updateRegistration(0, selected);


                    if (selected != null) {
                        // read viewModel.selected.get()
                        selectedGet = selected.get();
                    }
            }
            // For example, a price of "" or null makes TextUtils.isEmpty true, so the flag is
            // false and descText is hidden; any non-empty string shows it.
            if ((dirtyFlags & 0x92L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        name = viewModel.price;
                    }
                    updateRegistration(1, name);


                    if (name != null) {
                        // read viewModel.name.get()
                        nameString = name.get();
                    }


                    // read !android.text.TextUtils.isEmpty(viewModel.name.get())
                    viewModelPriceAndroidTextTextUtilsIsEmptyViewModelPrice1 = !TextUtils.isEmpty(nameString);
            }
            // completePrice follows the same empty-string rule and drives nameText.
            if ((dirtyFlags & 0x94L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.completePrice
                        completePrice = viewModel.completePrice;
                    }
                    updateRegistration(2, completePrice);


                    if (completePrice != null) {
                        // read viewModel.completePrice.get()
                        viewModelCompletePriceString = completePrice.get();
                    }


                    // read !android.text.TextUtils.isEmpty(viewModel.completePrice.get())
                    viewModelPriceAndroidTextTextUtilsIsEmptyViewModelPrice = !TextUtils.isEmpty(viewModelCompletePriceString);
            }
            // The branch only sets bits in the local copy. The six colors below are resolved from
            // resources whenever this group is dirty, whatever isNight holds.
            if ((dirtyFlags & 0x98L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isNight
                        night = viewModel.isNight;
                    }
                    updateRegistration(3, night);


                    if (night != null) {
                        // read viewModel.isNight.get()
                        viewModelIsNight = night.get();
                    }
                if((dirtyFlags & 0x98L) != 0) {
                    if(viewModelIsNight) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                    }
                }

                    // read @color/color_EEE8DA_49463D
                    titleViewBackgroundColor = ViewDataBinding.getColorFromResource(titleView, R.color.color_EEE8DA_49463D);
                    // read @color/color_txt_A1A8AD
                    followTextColor = ViewDataBinding.getColorFromResource(followButton, R.color.color_txt_A1A8AD);
                    // read @color/color_txt_28354A
                    countTextColor = ViewDataBinding.getColorFromResource(countText, R.color.color_txt_28354A);
                    // read @color/color_C6B178_CFBD8C
                    titleViewTextColor = ViewDataBinding.getColorFromResource(titleView, R.color.color_C6B178_CFBD8C);
                    // read @color/color_CB7136_EC6B59
                    descTextColor = ViewDataBinding.getColorFromResource(descText, R.color.color_CB7136_EC6B59);
                    // read @color/color_A1A8AD_8B8F91
                    nameTextColor = ViewDataBinding.getColorFromResource(nameText, R.color.color_A1A8AD_8B8F91);
            }
            // 0xb0 re-reads the title on its own change, a new item or a full invalidate.
            if ((dirtyFlags & 0xb0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        title = viewModel.title;
                    }
                    updateRegistration(5, title);


                    if (title != null) {
                        // read viewModel.title.get()
                        viewModelTitleString = title.get();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.subtitle
                        subtitle = viewModel.subtitle;
                    }
                    updateRegistration(6, subtitle);


                    if (subtitle != null) {
                        // read viewModel.subtitle.get()
                        viewModelSubtitleString = subtitle.get();
                    }
            }
            // The listener is not observable, so it is refreshed only with the item bit or a full
            // invalidate.
            if ((dirtyFlags & 0x90L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getClickListener()
                    viewModelClickListener = viewModel.getClickListener();
                }
            }
        }


        // The text is set even when it is empty; visibility alone decides whether nameText shows.
        if ((dirtyFlags & 0x94L) != 0) {

                TextViewBindingAdapter.setText(this.nameText, viewModelCompletePriceString);
                BaseBindingAdapter.visible(this.nameText, viewModelPriceAndroidTextTextUtilsIsEmptyViewModelPrice);
        }
        if ((dirtyFlags & 0x98L) != 0) {

                this.nameText.setTextColor(nameTextColor);
                // The background goes through BaseBindingAdapter, while the text colors are set
                // directly on each view.
                BaseBindingAdapter.backgroundColor(this.titleView, titleViewBackgroundColor);
                    this.titleView.setTextColor(titleViewTextColor);
                    this.descText.setTextColor(descTextColor);
                    this.countText.setTextColor(countTextColor);
                    this.followButton.setTextColor(followTextColor);
        }
        if ((dirtyFlags & 0x90L) != 0) {

                this.rootLayout.setOnClickListener(viewModelClickListener);
        }
        if ((dirtyFlags & 0x91L) != 0) {

                // titleView is visible only while notSubscribed holds true.
                BaseBindingAdapter.visible(this.titleView, selectedGet);
        }
        if ((dirtyFlags & 0x92L) != 0) {

                // descText shows the price string and is visible only when that string is
                // non-empty.
                TextViewBindingAdapter.setText(this.descText, nameString);
                BaseBindingAdapter.visible(this.descText, viewModelPriceAndroidTextTextUtilsIsEmptyViewModelPrice1);
        }
        if ((dirtyFlags & 0xb0L) != 0) {

                // countText displays the title string; a null field clears it.
                TextViewBindingAdapter.setText(this.countText, viewModelTitleString);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

                // followButton displays the subtitle string; a null field clears it.
                TextViewBindingAdapter.setText(this.followButton, viewModelSubtitleString);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
