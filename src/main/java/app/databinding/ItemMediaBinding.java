/*
 * Binds a SearchLibArticleItem's observable fields to the views of a media list item, and uses a
 * long bitmask of dirty bits so that only views whose inputs changed are rebound. Setting the
 * article, or a set() on any registered observable, ORs one bit into mDirtyFlags and schedules a
 * rebind. executeBindings then takes and clears the mask under the instance lock. For each group
 * whose mask is hit, it re-reads the observable, moves its listener to the current object and
 * writes the value to views. The 0x800 bit from invalidateAll and the 0x10 article bit appear in
 * every group mask, so either one refreshes every view.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elrelor.android.R;

import app.image.ImageBindingAdapter;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;
import search.item.SearchLibArticleItem;

public class ItemMediaBinding extends SearchLibArticleBinding {

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that carry no binding tag to slots 12 to 15 of the array that mapBindings
     * fills; the constructor reads those slots when handing views to the superclass.
     */
    @Nullable
    public static final SparseIntArray sViewIdMap = new SparseIntArray();

    static {
        sViewIdMap.put(R.id.iv_lock, 12);
        sViewIdMap.put(R.id.ll_item_content, 13);
        sViewIdMap.put(R.id.ll_bottom_menu, 14);
        sViewIdMap.put(R.id.iv_media_flag, 15);
    }
    /**
     * Taken from slot 3; its visibility follows the article's showsProgress.
     */
    @NonNull
    public final android.widget.FrameLayout frameLayout;
    /**
     * Taken from slot 4; shown only when the article's isVideo is true.
     */
    @NonNull
    public final ImageView lockIcon;
    /**
     * Taken from slot 5; shown only when isVideo is false, so it and lockIcon are never visible
     * together.
     */
    @NonNull
    public final ImageView mediaFlagIcon;

    /**
     * mapBindings walks the root's view tree into a 16-slot array, indexes 0 to 15, covering
     * tagged views and the four ids in sViewIdMap.
     */
    public ItemMediaBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewIdMap));
    }
    /**
     * The 11 passed up is the number of observable listener slots, matching localFieldId 0 to 10
     * in onFieldChange.
     */
    public ItemMediaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 11
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            );
        // Clearing the tags that mapBindings used to find these views leaves them free for other
        // use.
        this.coverImage.setTag(null);
        this.likeImage.setTag(null);
        this.viewLayout.setTag(null);
        this.frameLayout = (android.widget.FrameLayout) bindings[3];
        this.frameLayout.setTag(null);
        this.lockIcon = (android.widget.ImageView) bindings[4];
        this.lockIcon.setTag(null);
        this.mediaFlagIcon = (android.widget.ImageView) bindings[5];
        this.mediaFlagIcon.setTag(null);
        this.titleText.setTag(null);
        this.authorText.setTag(null);
        this.dateText.setTag(null);
        this.viewText.setTag(null);
        this.likeText.setTag(null);
        this.commentText.setTag(null);
        // invalidateAll runs last because the bind it schedules reads the final fields assigned
        // above.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns 0x800 rather than OR-ing it in; since 0x800 is inside every group mask in
     * executeBindings, the next pass recomputes and rewrites all views.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit is set; this binding holds no child bindings to
     * consult.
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
     * Only variable id 2 is handled, and a null value still clears the article; any other id
     * returns false so the caller knows it was not applied.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setArticle((search.item.SearchLibArticleItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registering the article in slot 4 routes its own change notifications to onViewModelChanged;
     * bit 0x10 is in every group mask, so a new or null article re-reads every field.
     */
    @Override
    public void setArticle(@Nullable search.item.SearchLibArticleItem Article) {
        updateRegistration(4, Article);
        this.mArticle = Article;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Dispatches by the listener slot given to updateRegistration; a true result marks the binding
     * for rebind, and an unknown slot returns false so nothing is scheduled.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onSubtitleChanged((ObservableField<String>) object, fieldId);
            case 2 :
                return onPlaceholderChanged((ObservableField<Drawable>) object, fieldId);
            case 3 :
                return onNightModeChanged((ObservableBoolean) object, fieldId);
            case 4 :
                return onViewModelChanged((search.item.SearchLibArticleItem) object, fieldId);
            case 5 :
                return onContentChanged((ObservableField<String>) object, fieldId);
            case 6 :
                return onSelectedChanged((ObservableBoolean) object, fieldId);
            case 7 :
                return onHintChanged((ObservableField<String>) object, fieldId);
            case 8 :
                return onIconChanged((ObservableField<String>) object, fieldId);
            case 9 :
                return onFooterChanged((ObservableField<String>) object, fieldId);
            case 10 :
                return onEnabledChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to fieldId 0, which these observables send on set(); any other id
     * returns false and sets no bit. Here bit 0x1 belongs to group 0x811, which feeds likeText.
     */
    public final boolean onTitleChanged(ObservableField<String> Title, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x2 belongs to group 0x812, which writes commentCountText into titleText.
     */
    public final boolean onSubtitleChanged(ObservableField<String> Subtitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x4 belongs to group 0x914, so a new placeholder drawable reloads coverImage.
     */
    public final boolean onPlaceholderChanged(ObservableField<Drawable> Placeholder, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x8 belongs to group 0x818, which re-applies the text colours of viewText and
     * commentText.
     */
    public final boolean onNightModeChanged(ObservableBoolean NightMode, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x10 is in every group mask, so any change reported by the article itself re-reads all
     * its fields.
     */
    public final boolean onViewModelChanged(search.item.SearchLibArticleItem ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onContentChanged(ObservableField<String> Content, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onSelectedChanged(ObservableBoolean Selected, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onHintChanged(ObservableField<String> Hint, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onIconChanged(ObservableField<String> Icon, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onFooterChanged(ObservableField<String> Footer, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onEnabledChanged(ObservableBoolean Enabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Taking and clearing the mask in one locked step means a change that arrives during the bind
     * sets fresh bits and triggers another pass instead of being lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String articleCommentCountTextGet = null;
        java.lang.String articleSubtitle = null;
        // Every group below reads from this single snapshot, so all views reflect the same article
        // even if setArticle runs concurrently.
        SearchLibArticleItem viewModel = mArticle;
        java.lang.String articleHint = null;
        boolean articleHasHint = false;
        int viewCountTextColor = 0;
        int commentCountTextColor = 0;
        java.lang.String articleDuration = null;
        boolean viewModelShowsProgressGet = false;
        Drawable articleIsNightModePlaceholderGet = null;
        java.lang.String articleIcon = null;
        java.lang.String articleProgressText = null;
        boolean articleHasProgressText = false;
        boolean articleShowsProgressGet = false;
        boolean articleIsVideoGet = false;
        boolean notArticleIsVideoGet = false;
        View.OnClickListener viewModelGetClickListener = null;

        // 0xfff covers bits 0 to 11; when none are set, every group and view block below is
        // skipped.
        if ((dirtyFlags & 0xfffL) != 0) {
            // Example: after setArticle alone the mask is 0x10, and 0x10 & 0x811 is nonzero, so
            // subtitle is re-read from the new article.
            if ((dirtyFlags & 0x811L) != 0) {
                ObservableField<String> articleArticleSubtitle = viewModel != null ? viewModel.subtitle : null;
                // updateRegistration drops the slot's listener on the previous object and attaches
                // one to this object, or leaves the slot empty when it is null, so later set()
                // calls on the new field reach onTitleChanged.
                updateRegistration(0, articleArticleSubtitle);
                articleSubtitle = articleArticleSubtitle != null ? articleArticleSubtitle.get() : null;
            }
            if ((dirtyFlags & 0x812L) != 0) {
                ObservableField<String> articleArticleCommentCountText = viewModel != null ? viewModel.commentCountText : null;
                updateRegistration(1, articleArticleCommentCountText);
                articleCommentCountTextGet = articleArticleCommentCountText != null ? articleArticleCommentCountText.get() : null;
            }
            // Placeholder and icon share one mask because both feed coverImage; slot 2 sets bit
            // 0x4 and slot 8 sets bit 0x100.
            if ((dirtyFlags & 0x914L) != 0) {
                ObservableField<Drawable> articlePlaceholder = null;
                ObservableField<String> articleArticleIcon = null;
                if (viewModel != null) {
                    articlePlaceholder = viewModel.getPlaceHolderDrawable();
                    articleArticleIcon = viewModel.icon;
                }
                updateRegistration(2, articlePlaceholder);
                updateRegistration(8, articleArticleIcon);
                articleIsNightModePlaceholderGet = articlePlaceholder != null ? articlePlaceholder.get() : null;
                articleIcon = articleArticleIcon != null ? articleArticleIcon.get() : null;
            }
            // Registering isNight in slot 3 makes a night-mode toggle set bit 0x8, which
            // re-applies both text colours.
            if ((dirtyFlags & 0x818L) != 0) {
                ObservableBoolean articleIsNightMode = viewModel != null ? viewModel.isNight : null;
                updateRegistration(3, articleIsNightMode);
                boolean articleIsNightModeGet = articleIsNightMode != null ? articleIsNightMode.get() : false;
                    if((dirtyFlags & 0x818L) != 0) {
                        if(articleIsNightModeGet) {
                                dirtyFlags |= 0x2000L;
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                                dirtyFlags |= 0x4000L;
                        }
                    }

                // the same colors are used in day and night mode
                viewCountTextColor = getColorFromResource(viewText, R.color.color_txt_A1A8AD);
                commentCountTextColor = getColorFromResource(commentText, R.color.color_txt_28354A);
            }
            if ((dirtyFlags & 0x830L) != 0) {
                ObservableField<String> articleArticleDuration = viewModel != null ? viewModel.durationText : null;
                updateRegistration(5, articleArticleDuration);
                articleDuration = articleArticleDuration != null ? articleArticleDuration.get() : null;
            }
            // Slot 6 sets bit 0x40 when showsProgress changes; a missing observable reads as
            // false.
            if ((dirtyFlags & 0x850L) != 0) {
                ObservableBoolean articleShowsProgress = viewModel != null ? viewModel.showsProgress : null;
                updateRegistration(6, articleShowsProgress);
                articleShowsProgressGet = articleShowsProgress != null ? articleShowsProgress.get() : false;
                // The two values are always opposites, so likeImage and frameLayout are never
                // shown together. With no article, frameLayout is hidden and likeImage is shown.
                viewModelShowsProgressGet = !articleShowsProgressGet;
            }
            // The hint is read from viewModel.progressText, and slot 9 below registers that same
            // object, so a single set() on it marks both 0x80 and 0x200.
            if ((dirtyFlags & 0x890L) != 0) {
                ObservableField<String> articleArticleHint = viewModel != null ? viewModel.progressText : null;
                updateRegistration(7, articleArticleHint);
                articleHint = articleArticleHint != null ? articleArticleHint.get() : null;
                // TextUtils.isEmpty treats both null and "" as empty, so a missing hint hides
                // viewText.
                articleHasHint = !TextUtils.isEmpty(articleHint);
            }
            // An empty or null progressText both clears dateText and hides it.
            if ((dirtyFlags & 0xa10L) != 0) {
                ObservableField<String> articleArticleProgressText = viewModel != null ? viewModel.progressText : null;
                updateRegistration(9, articleArticleProgressText);
                articleProgressText = articleArticleProgressText != null ? articleArticleProgressText.get() : null;
                articleHasProgressText = !TextUtils.isEmpty(articleProgressText);
            }
            // Example: isVideo true gives lockIcon visible and mediaFlagIcon hidden; with no
            // article, the value reads false and the reverse holds.
            if ((dirtyFlags & 0xc10L) != 0) {
                ObservableBoolean articleIsVideo = viewModel != null ? viewModel.isVideo : null;
                updateRegistration(10, articleIsVideo);
                articleIsVideoGet = articleIsVideo != null ? articleIsVideo.get() : false;
                notArticleIsVideoGet = !articleIsVideoGet;
            }
            // The click listener depends only on the article object, not on any observable, so it
            // is refreshed only on article change or invalidateAll; with no article it stays null
            // and click handling on viewLayout is cleared.
            if ((dirtyFlags & 0x810L) != 0 && viewModel != null) {
                viewModelGetClickListener = viewModel.getClickListener();
            }
        }

        // The writes below test the same masks as the reads above; a view written without its
        // group having run would receive the null or false defaults instead of real values.
        if ((dirtyFlags & 0x914L) != 0) {
            ImageBindingAdapter.bindImageLink(this.coverImage, articleIcon, articleIsNightModePlaceholderGet);
        }
        if ((dirtyFlags & 0x850L) != 0) {
            BaseBindingAdapter.visible(this.likeImage, viewModelShowsProgressGet);
            BaseBindingAdapter.visible(this.frameLayout, articleShowsProgressGet);
        }
        if ((dirtyFlags & 0x810L) != 0) {
            this.viewLayout.setOnClickListener(viewModelGetClickListener);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            BaseBindingAdapter.visible(this.lockIcon, articleIsVideoGet);
            BaseBindingAdapter.visible(this.mediaFlagIcon, notArticleIsVideoGet);
        }
        // titleText shows the article's commentCountText, refreshed when slot 1 fires.
        if ((dirtyFlags & 0x812L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, articleCommentCountTextGet);
        }
        if ((dirtyFlags & 0x830L) != 0) {
            TextViewBindingAdapter.setText(this.authorText, articleDuration);
        }
        if ((dirtyFlags & 0xa10L) != 0) {
            TextViewBindingAdapter.setText(this.dateText, articleProgressText);
            BaseBindingAdapter.visible(this.dateText, articleHasProgressText);
        }
        // The colours come from fixed resources, so this block only restores them after a
        // night-mode change or a new article.
        if ((dirtyFlags & 0x818L) != 0) {
            this.viewText.setTextColor(viewCountTextColor);
            this.commentText.setTextColor(commentCountTextColor);
        }
        // Only viewText's visibility depends on the hint; its colour is set in the 0x818 block.
        if ((dirtyFlags & 0x890L) != 0) {
            BaseBindingAdapter.visible(this.viewText, articleHasHint);
        }
        // likeText shows the article's subtitle, refreshed when slot 0 fires.
        if ((dirtyFlags & 0x811L) != 0) {
            TextViewBindingAdapter.setText(this.likeText, articleSubtitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mArticle.subtitle
        flag 1 (0x2L): mArticle.commentText
        flag 2 (0x4L): mArticle.getPlaceHolderDrawable()
        flag 3 (0x8L): mArticle.isNight
        flag 4 (0x10L): mArticle
        flag 5 (0x20L): mArticle.duration
        flag 6 (0x40L): mArticle.showsProgress
        flag 7 (0x80L): mArticle.hint
        flag 8 (0x100L): mArticle.icon
        flag 9 (0x200L): mArticle.progressText
        flag 10 (0x400L): mArticle.isVideo
        flag 11 (0x800L): null
    flag mapping end*/
}
