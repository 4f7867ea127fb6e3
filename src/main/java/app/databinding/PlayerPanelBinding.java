/*
 * Binds a FeedViewModel to a 19-view panel through androidx data binding. Thirteen of the views
 * are handed to FeedBinding, and six are kept in this class's own fields. Twelve observable fields
 * of the model, plus the model itself, occupy observed slots 0 to 12, and each slot owns one bit
 * in mDirtyFlags. Change callbacks and setItem only set bits under the object's lock.
 * executeBindings takes the bits, re-reads and re-registers just the fields whose bits are set,
 * and writes text, images, visibility, selection and click listeners to the matching views.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import app.image.ImageBindingAdapter;
import app.viewmodel4.FeedViewModel;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

public class PlayerPanelBinding extends FeedBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps four layout ids to binding indices 15 to 18, so mapBindings can place views that
        // carry an id but no binding tag; these views are passed only to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_line, 15);
        sViewsWithIds.put(R.id.fl_play_menu, 16);
        sViewsWithIds.put(R.id.frame, 17);
        sViewsWithIds.put(R.id.ll_bottom_menu, 18);
    }
    // views
    @NonNull
    public final LinearLayout layoutHeader;
    @NonNull
    public final LinearLayout layoutFooter;
    @NonNull
    public final ImageView imagePoster;
    @NonNull
    public final TextView textTitle;
    @NonNull
    public final ConstraintLayout layoutContent;
    @NonNull
    public final TextView textTime;

    /**
     * Bits 0x1 to 0x1000 follow observed slots 0 to 12 in order (slot n uses 1 shifted left by n),
     * and 0x2000 requests a full refresh.
     */
    public long mDirtyFlags = -1L;

    public PlayerPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the size of the bindings array; the highest index read is 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    public PlayerPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 13 reserves observed slots 0 to 12. Indices 2 to 6, 8, 11 to 13 and 15 to 18 go to
        // FeedBinding, while indices 0, 1, 7, 9, 10 and 14 are assigned below.
        super(bindingComponent, root, 13
                , (android.widget.ImageView) bindings[2]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.FrameLayout) bindings[16]
                , (android.widget.FrameLayout) bindings[17]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.LinearLayout) bindings[18]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[12]
                , (android.view.View) bindings[15]
                );
        // initialize components
        this.coverImage.setTag(null);
        // Tags on the inherited views are cleared once mapBindings has used them to find each
        // view.
        this.infoLayout.setTag(null);
        this.moreIcon.setTag(null);
        this.likeIcon.setTag(null);
        // The array casts must match the view types in the layout, or construction fails with
        // ClassCastException.
        this.layoutHeader = (LinearLayout) bindings[0];
        this.layoutHeader.setTag(null);
        this.layoutFooter = (LinearLayout) bindings[1];
        this.layoutFooter.setTag(null);
        this.imagePoster = (ImageView) bindings[10];
        this.imagePoster.setTag(null);
        this.textTitle = (TextView) bindings[14];
        this.textTitle.setTag(null);
        this.layoutContent = (ConstraintLayout) bindings[7];
        this.layoutContent.setTag(null);
        this.textTime = (TextView) bindings[9];
        this.textTime.setTag(null);
        this.shareIcon.setTag(null);
        this.titleText.setTag(null);
        this.nameText.setTag(null);
        this.timeText.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2000 drops any other pending bits, which is fine because every mask in
            // executeBindings includes 0x2000.
            mDirtyFlags = 0x2000L;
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
        // Only variable id 2 is accepted; any other id returns false and leaves the bound model
        // unchanged.
        if (2 == variableId) {
            setItem((FeedViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable FeedViewModel mItem) {
        // Slot 5 is the model itself; re-registering moves the listener off the previous model, or
        // just drops it when the new one is null.
        updateRegistration(5, mItem);
        this.mItem = mItem;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers here must match those passed to updateRegistration in setItem and
        // executeBindings; an unknown slot returns false so no rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeName((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeLoading((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeSummary((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeTime((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeCover((ObservableField<Drawable>) object, fieldId);
            case 5 :
                return onChangeViewModel((FeedViewModel) object, fieldId);
            case 6 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeMenuVisible((ObservableBoolean) object, fieldId);
            case 8 :
                return onChangePlaying((ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeAuthor((ObservableField<String>) object, fieldId);
            case 10 :
                return onChangeIcon((ObservableField<String>) object, fieldId);
            case 11 :
                return onChangeDuration((ObservableField<String>) object, fieldId);
            case 12 :
                return onChangeCategory((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeName(ObservableField<String> mItem, int fieldId) {
        // Every onChange method has this shape: only field id 0 sets its slot's bit and returns
        // true, and any other id returns false.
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

    public final boolean onChangeLoading(ObservableBoolean mItem, int fieldId) {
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

    public final boolean onChangeSummary(ObservableField<String> mItem, int fieldId) {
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
     * Example: a change on slot 3 sets 0x8, which matches the masks 0x3fff and 0x2028, so only the
     * text of countText is rebound.
     */
    public final boolean onChangeTime(ObservableField<String> mItem, int fieldId) {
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

    public final boolean onChangeCover(ObservableField<Drawable> mItem, int fieldId) {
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
     * 0x20 is included in every mask in executeBindings, so a model-wide change re-reads every
     * field and refreshes every view.
     */
    public final boolean onChangeViewModel(FeedViewModel mItem, int fieldId) {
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

    public final boolean onChangeTitle(ObservableField<String> mItem, int fieldId) {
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

    public final boolean onChangeMenuVisible(ObservableBoolean mItem, int fieldId) {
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

    public final boolean onChangePlaying(ObservableBoolean mItem, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeAuthor(ObservableField<String> mItem, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeIcon(ObservableField<String> mItem, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeDuration(ObservableField<String> mItem, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeCategory(ObservableField<String> mItem, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        ObservableField<String> itemName = null;
        String itemNameGet = null;
        ObservableBoolean itemLoading = null;
        boolean itemLoadingGet = false;
        ObservableField<String> itemSummary = null;
        String itemSummaryGet = null;
        ObservableField<Drawable> itemPlaceHolderDrawable = null;
        Drawable itemPlaceHolderDrawableGet = null;
        ObservableField<String> itemTime = null;
        String itemTimeGet = null;
        ObservableField<String> itemTitle = null;
        String itemTitleGet = null;
        ObservableBoolean itemMenuVisible = null;
        boolean itemMenuVisibleGet = false;
        boolean itemMenuVisibleInverse = false;
        ObservableBoolean itemPlaying = null;
        boolean itemPlayingGet = false;
        boolean itemPlayingInverse = false;
        ObservableField<String> itemAuthor = null;
        String itemAuthorGet = null;
        ObservableField<String> itemIcon = null;
        String itemIconGet = null;
        ObservableField<String> itemDuration = null;
        String itemDurationGet = null;
        ObservableField<String> itemCategory = null;
        String itemCategoryGet = null;
        android.view.View.OnClickListener viewModelCommentClickListener = null;
        android.view.View.OnClickListener viewModelPlayClickListener = null;
        android.view.View.OnClickListener viewModelCourseClickListener = null;
        android.view.View.OnClickListener viewModelRedirectClickListener = null;
        android.view.View.OnClickListener viewModelLikeClickListener = null;
        android.view.View.OnClickListener viewModelEmptyClickListener = null;
        android.view.View.OnClickListener viewModelShareClickListener = null;
        FeedViewModel viewModel = mItem;

        synchronized (this) {
            // The flags are copied and cleared under the lock, so changes raised while views are
            // being written set bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // 0x3fff covers every bit from 0x1 to 0x2000; each inner mask combines one slot's bit with
        // 0x20 and 0x2000.
        if ((dirtyFlags & 0x3fffL) != 0) {
            if ((dirtyFlags & 0x2021L) != 0) {
                // Slot 0 holds viewModel.image; its string feeds coverImage below.
                if (viewModel != null) {
                    // read item.name
                    itemName = viewModel.image;
                }
                // Re-registering on every pass follows the field when the model is swapped, and a
                // null field unregisters the slot.
                updateRegistration(0, itemName);
                if (itemName != null) {
                    // read item.name.get()
                    itemNameGet = itemName.get();
                }
            }
            if ((dirtyFlags & 0x2022L) != 0) {
                // Slot 1 holds viewModel.liked; when the model or field is null the value stays
                // false.
                if (viewModel != null) {
                    // read item.loading
                    itemLoading = viewModel.liked;
                }
                updateRegistration(1, itemLoading);
                if (itemLoading != null) {
                    // read item.loading.get()
                    itemLoadingGet = itemLoading.get();
                }
            }
            // 0x2034 joins slot 2's bit 0x4 and slot 4's bit 0x10, so a change to either the image
            // string or the placeholder reloads moreIcon with both values.
            if ((dirtyFlags & 0x2034L) != 0) {
                if (viewModel != null) {
                    // read item.summary
                    itemSummary = viewModel.image;
                    // read item.getPlaceHolderDrawable()
                    itemPlaceHolderDrawable = viewModel.getPlaceHolderDrawable();
                }
                updateRegistration(2, itemSummary);
                updateRegistration(4, itemPlaceHolderDrawable);
                if (itemSummary != null) {
                    itemSummaryGet = itemSummary.get();
                }
                if (itemPlaceHolderDrawable != null) {
                    itemPlaceHolderDrawableGet = itemPlaceHolderDrawable.get();
                }
            }
            if ((dirtyFlags & 0x2028L) != 0) {
                // Slot 3 holds viewModel.likeLabel, which becomes the text of countText.
                if (viewModel != null) {
                    // read item.time
                    itemTime = viewModel.likeLabel;
                }
                updateRegistration(3, itemTime);
                if (itemTime != null) {
                    itemTimeGet = itemTime.get();
                }
            }
            // The listeners have no observed slot and are re-read only when the model or a full
            // refresh is flagged; with a null model all seven stay null.
            if ((dirtyFlags & 0x2020L) != 0 && viewModel != null) {
                viewModelCommentClickListener = viewModel.getCommentClickListener();
                viewModelPlayClickListener = viewModel.getPlayClickListener();
                viewModelCourseClickListener = viewModel.getCourseClickListener();
                viewModelRedirectClickListener = viewModel.getRedirectClickListener();
                viewModelLikeClickListener = viewModel.getLikeClickListener();
                viewModelEmptyClickListener = viewModel.getEmptyClickListener();
                viewModelShareClickListener = viewModel.getShareClickListener();
            }
            if ((dirtyFlags & 0x2060L) != 0) {
                // Slot 6 holds viewModel.title, which becomes the text of titleText.
                if (viewModel != null) {
                    // read item.title
                    itemTitle = viewModel.title;
                }
                updateRegistration(6, itemTitle);
                if (itemTitle != null) {
                    itemTitleGet = itemTitle.get();
                }
            }
            if ((dirtyFlags & 0x20a0L) != 0) {
                // Slot 7 holds viewModel.hasFooter. If it is null the value stays false and the
                // inverse becomes true, which shows infoLayout and hides shareIcon.
                if (viewModel != null) {
                    // read item.menuVisible
                    itemMenuVisible = viewModel.hasFooter;
                }
                updateRegistration(7, itemMenuVisible);
                if (itemMenuVisible != null) {
                    itemMenuVisibleGet = itemMenuVisible.get();
                }
                // read !item.menuVisible.get()
                itemMenuVisibleInverse = !itemMenuVisibleGet;
            }
            if ((dirtyFlags & 0x2120L) != 0) {
                // Slot 8 holds viewModel.playing; as with slot 7, a null field leaves the value
                // false and the inverse true.
                if (viewModel != null) {
                    // read item.playing
                    itemPlaying = viewModel.playing;
                }
                updateRegistration(8, itemPlaying);
                if (itemPlaying != null) {
                    itemPlayingGet = itemPlaying.get();
                }
                // read !item.playing.get()
                itemPlayingInverse = !itemPlayingGet;
            }
            if ((dirtyFlags & 0x2220L) != 0) {
                // Slot 9 holds viewModel.imageTitle, which becomes the text of timeText.
                if (viewModel != null) {
                    // read item.author
                    itemAuthor = viewModel.imageTitle;
                }
                updateRegistration(9, itemAuthor);
                if (itemAuthor != null) {
                    itemAuthorGet = itemAuthor.get();
                }
            }
            if ((dirtyFlags & 0x2420L) != 0) {
                // Slot 10 holds viewModel.contentTitle, which becomes the text of textTime.
                if (viewModel != null) {
                    // read item.icon
                    itemIcon = viewModel.contentTitle;
                }
                updateRegistration(10, itemIcon);
                if (itemIcon != null) {
                    itemIconGet = itemIcon.get();
                }
            }
            if ((dirtyFlags & 0x2820L) != 0) {
                // Slot 11 holds viewModel.commentLabel, which becomes the text of nameText.
                if (viewModel != null) {
                    // read item.duration
                    itemDuration = viewModel.commentLabel;
                }
                updateRegistration(11, itemDuration);
                if (itemDuration != null) {
                    itemDurationGet = itemDuration.get();
                }
            }
            if ((dirtyFlags & 0x3020L) != 0) {
                // Slot 12 holds viewModel.footerImage, which becomes the image of shareIcon.
                if (viewModel != null) {
                    // read item.category
                    itemCategory = viewModel.footerImage;
                }
                updateRegistration(12, itemCategory);
                if (itemCategory != null) {
                    itemCategoryGet = itemCategory.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x2021L) != 0) {
            // No placeholder drawable is passed for coverImage, unlike moreIcon.
            ImageBindingAdapter.bindImageLink(this.coverImage, itemNameGet, null);
        }
        // All seven listeners are rebound together, so a null model clears every one of them.
        if ((dirtyFlags & 0x2020L) != 0) {
            this.infoLayout.setOnClickListener(viewModelEmptyClickListener);
            this.layoutFooter.setOnClickListener(viewModelRedirectClickListener);
            this.imagePoster.setOnClickListener(viewModelPlayClickListener);
            this.textTitle.setOnClickListener(viewModelShareClickListener);
            this.layoutContent.setOnClickListener(viewModelCourseClickListener);
            this.nameText.setOnClickListener(viewModelCommentClickListener);
            this.countText.setOnClickListener(viewModelLikeClickListener);
        }
        if ((dirtyFlags & 0x20a0L) != 0) {
            // The two views get opposite flags: when hasFooter is true, infoLayout receives false
            // and shareIcon true, and the reverse when it is false.
            BaseBindingAdapter.visible(this.infoLayout, itemMenuVisibleInverse);
            BaseBindingAdapter.visible(this.shareIcon, itemMenuVisibleGet);
        }
        if ((dirtyFlags & 0x2034L) != 0) {
            // This is the only image binding here that passes a placeholder, which comes from slot
            // 4.
            ImageBindingAdapter.bindImageLink(this.moreIcon, itemSummaryGet, itemPlaceHolderDrawableGet);
        }
        if ((dirtyFlags & 0x2120L) != 0) {
            // Example: when playing alone changes, the flags are 0x100, which matches only 0x3fff
            // and 0x2120, so just likeIcon and imagePoster are updated, with opposite flags.
            BaseBindingAdapter.visible(this.likeIcon, itemPlayingGet);
            BaseBindingAdapter.visible(this.imagePoster, itemPlayingInverse);
        }
        if ((dirtyFlags & 0x2420L) != 0) {
            TextViewBindingAdapter.setText(this.textTime, itemIconGet);
        }
        if ((dirtyFlags & 0x3020L) != 0) {
            // shareIcon gets its image from slot 12 and its visibility from slot 7; each is
            // updated only when its own bit or 0x20 or 0x2000 is set.
            ImageBindingAdapter.bindImageLink(this.shareIcon, itemCategoryGet, null);
        }
        if ((dirtyFlags & 0x2060L) != 0) {
            // Rebinds titleText only when slot 6, the model or a full refresh is flagged.
            TextViewBindingAdapter.setText(this.titleText, itemTitleGet);
        }
        if ((dirtyFlags & 0x2820L) != 0) {
            // nameText gets its text from slot 11 and its click listener from
            // getCommentClickListener.
            TextViewBindingAdapter.setText(this.nameText, itemDurationGet);
        }
        if ((dirtyFlags & 0x2220L) != 0) {
            // Rebinds timeText only when slot 9, the model or a full refresh is flagged.
            TextViewBindingAdapter.setText(this.timeText, itemAuthorGet);
        }
        if ((dirtyFlags & 0x2022L) != 0) {
            // countText's selected state comes from slot 1 and its text from slot 3; a change to
            // either refreshes only its own attribute.
            BaseBindingAdapter.selected(this.countText, itemLoadingGet);
        }
        if ((dirtyFlags & 0x2028L) != 0) {
            // This step runs last, so when both are flagged, countText's text is set after its
            // selected state.
            TextViewBindingAdapter.setText(this.countText, itemTimeGet);
        }
    }

}
