/*
 * Keeps one article item's views in step with a SearchRecommendArticleItem and the observable
 * fields it exposes. The item's views are a cover image, two image views driven by boolean fields,
 * a title, an author line and a clickable root layout. Setters and field callbacks only OR bits
 * into mDirtyFlags and request a rebind. executeBindings later snapshots and clears those bits,
 * reads only the values whose bits are set, and writes them to the views. Each pass re-registers
 * the fields under local ids 0 to 5, so a later change to any of them comes back through
 * onFieldChange and sets its bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

import app.image.ImageBindingAdapter;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

public class ChangeReaderThemeBindingImpl extends ItemSearchRecommendArticleBinding  {

    /**
     * Both lookup tables are null: the layout has no included layouts and no views found by id
     * alone, so mapBindings finds views by their binding tags.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ChangeReaderThemeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and fills an array of six slots; the other
        // constructor reads slots 0 to 5 by index, so these indices must match the tags in the
        // layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ChangeReaderThemeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of local observable ids, 0 to 5, that onFieldChange dispatches on;
        // the views are passed in the superclass constructor's parameter order, which is not slot
        // order.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Each view's tag held the marker mapBindings used to find it; clearing the tags leaves
        // the views with no binding marker.
        this.cover.setTag(null);
        this.mediaIcon.setTag(null);
        this.avatar.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.author.setTag(null);
        this.title.setTag(null);
        // setRootTag links this binding to the root view so it can be looked up from the view;
        // invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is flag 6, owned by no field, and every mask tested in executeBindings
                // includes it, so this one bit makes the next pass rebind all views.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts as all ones, so the binding reports pending work even before
            // invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2, the article, is accepted; any other id returns false so the caller
        // knows the value was not taken.
        if (2 == variableId) {
            setArticle((search.item.SearchRecommendArticleItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setArticle(@Nullable search.item.SearchRecommendArticleItem Article) {
        // Registering the article under local id 2 replaces the listener on any earlier article. A
        // change to the new one then comes back through onFieldChange case 2 and sets 0x4, the
        // same bit set below.
        updateRegistration(2, Article);
        this.mArticle = Article;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // notifyPropertyChanged(2) tells this binding's own listeners that its article property
        // changed; requestRebind then schedules executeBindings.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id the object was registered under with updateRegistration. Each
        // handler sets its bit only when fieldId is 0, the id for a whole-object change; any other
        // property id returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onPlaceholderChange((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 1 :
                return onNightModeChange((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onViewModelChange((search.item.SearchRecommendArticleItem) object, fieldId);
            case 3 :
                return onFirstFlagChange((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onSubtitleChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onSecondFlagChange((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onPlaceholderChange(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> mboundObject, int fieldId) {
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
    public final boolean onNightModeChange(androidx.databinding.ObservableBoolean mboundObject, int fieldId) {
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
    public final boolean onViewModelChange(search.item.SearchRecommendArticleItem mboundObject, int fieldId) {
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
    public final boolean onFirstFlagChange(androidx.databinding.ObservableField<java.lang.Boolean> mboundObject, int fieldId) {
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
    public final boolean onSubtitleChange(androidx.databinding.ObservableField<java.lang.String> mboundObject, int fieldId) {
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
    public final boolean onSecondFlagChange(androidx.databinding.ObservableField<java.lang.Boolean> mboundObject, int fieldId) {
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

    @Override
    public void executeBindings() {
        // The bits are copied and cleared under the lock. A field that changes while views are
        // being written sets a fresh bit and gets another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        search.item.SearchRecommendArticleItem article = mArticle;
        android.graphics.drawable.Drawable articleGetPlaceHolderDrawableGet = null;
        java.lang.Boolean articleIsVideoGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> articleIsVideo = null;
        androidx.databinding.ObservableField<java.lang.Boolean> articleMediaIcon = null;
        java.lang.Boolean articleMediaIconGet = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> articlePlaceHolderDrawable = null;
        java.lang.String articleIconGet = null;
        androidx.databinding.ObservableBoolean articleIsNight = null;
        int nameTextColor = 0;
        boolean articleMediaIconGetSafeUnbox = false;
        androidx.databinding.ObservableField<java.lang.String> articleIcon = null;
        int titleTextColor = 0;
        boolean articleIsNightGet = false;
        boolean articleIsVideoGetSafeUnbox = false;
        android.view.View.OnClickListener articleGetClickListener = null;

        // 0x7f covers flags 0 to 6, every bit that the setter and the field callbacks can set.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x55 is flags 0, 2, 4 and 6: placeholder, article, icon and full invalidation. For
            // example, an icon change alone sets 0x10. 0x10 & 0x55 is nonzero while 0x10 & 0x46 is
            // zero, so the cover is reloaded and the text colors are left alone.
            if ((dirtyFlags & 0x55L) != 0) {

                    if (article != null) {
                        // read article.placeHolderDrawable
                        articlePlaceHolderDrawable = article.getPlaceHolderDrawable();
                        // read article.icon
                        articleIcon = article.icon;
                    }
                    // Registration runs even when the fields are null. Switching to a null article
                    // or a null field therefore drops the listener left on the old one, and its
                    // changes stop triggering rebinds.
                    updateRegistration(0, articlePlaceHolderDrawable);
                    updateRegistration(4, articleIcon);


                    if (articlePlaceHolderDrawable != null) {
                        // read article.placeHolderDrawable.get()
                        articleGetPlaceHolderDrawableGet = articlePlaceHolderDrawable.get();
                    }
                    if (articleIcon != null) {
                        // read article.icon.get()
                        articleIconGet = articleIcon.get();
                    }
            }
            if ((dirtyFlags & 0x46L) != 0) {

                    if (article != null) {
                        // read article.isNight
                        articleIsNight = article.isNight;
                    }
                    updateRegistration(1, articleIsNight);


                    // A null isNight field, or a null article, leaves articleIsNightGet false, the
                    // day branch.
                    if (articleIsNight != null) {
                        // read article.isNight.get()
                        articleIsNightGet = articleIsNight.get();
                    }
                if((dirtyFlags & 0x46L) != 0) {
                    if(articleIsNightGet) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }


                    // both night and day mode resolve to the same text colors
                    titleTextColor = getColorFromResource(this.title, R.color.color_txt_28354A);
                    // getColorFromResource resolves each color id through the given view's
                    // context.
                    nameTextColor = getColorFromResource(this.author, R.color.color_txt_A1A8AD);
            }
            // 0x4c is flags 2, 3 and 6: article, isVideo and full invalidation.
            if ((dirtyFlags & 0x4cL) != 0) {

                    if (article != null) {
                        // read article.isVideo
                        articleIsVideo = article.isVideo;
                    }
                    updateRegistration(3, articleIsVideo);


                    if (articleIsVideo != null) {
                        // read article.isVideo.get()
                        articleIsVideoGet = articleIsVideo.get();
                    }


                    // read safeUnbox(article.isVideo.get())
                    articleIsVideoGetSafeUnbox = safeUnbox(articleIsVideoGet);
            }
            // 0x64 is flags 2, 5 and 6: article, mediaIcon and full invalidation.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (article != null) {
                        // read article.mediaIcon
                        articleMediaIcon = article.mediaIcon;
                    }
                    updateRegistration(5, articleMediaIcon);


                    if (articleMediaIcon != null) {
                        // read article.mediaIcon.get()
                        articleMediaIconGet = articleMediaIcon.get();
                    }


                    // read safeUnbox(article.mediaIcon.get())
                    articleMediaIconGetSafeUnbox = safeUnbox(articleMediaIconGet);
            }
            // 0x44 is flags 2 and 6 only. The click listener is read through a getter and not
            // observed, so it refreshes only when the article is set again or everything is
            // invalidated.
            if ((dirtyFlags & 0x44L) != 0) {

                    if (article != null) {
                        // read article.getClickListener()
                        articleGetClickListener = article.getClickListener();
                    }
            }
        }
        // The write phase reuses the read phase's masks, so each view is written only from locals
        // that this pass actually read.
        if ((dirtyFlags & 0x7fL) != 0) {

            if ((dirtyFlags & 0x55L) != 0) {

                // With a null article, both the link and the placeholder passed here are null.
                ImageBindingAdapter.bindImageLink(this.cover, articleIconGet, articleGetPlaceHolderDrawableGet);
            }
            if ((dirtyFlags & 0x64L) != 0) {

                // The mediaIcon view follows article.mediaIcon, while the avatar view below
                // follows article.isVideo.
                BaseBindingAdapter.visible(this.mediaIcon, articleMediaIconGetSafeUnbox);
            }
            if ((dirtyFlags & 0x4cL) != 0) {

                BaseBindingAdapter.visible(this.avatar, articleIsVideoGetSafeUnbox);
            }
            if ((dirtyFlags & 0x44L) != 0) {

                // A null article passes a null listener, which removes any earlier click handler
                // from the root layout.
                this.mboundView0.setOnClickListener(articleGetClickListener);
            }
            if ((dirtyFlags & 0x46L) != 0) {

                // Both colors come from the night-mode block, which ran whenever this same mask
                // matched.
                this.author.setTextColor(nameTextColor);
                this.title.setTextColor(titleTextColor);
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): article.placeHolderDrawable
        flag 1 (0x2L): article.isNight
        flag 2 (0x4L): article
        flag 3 (0x8L): article.isVideo
        flag 4 (0x10L): article.icon
        flag 5 (0x20L): article.mediaIcon
        flag 6 (0x40L): null
        flag 7 (0x80L): !article.isNight.get()
        flag 8 (0x100L): article.isNight.get()
        flag 9 (0x200L): !article.isNight.get()
        flag 10 (0x400L): article.isNight.get()
    flag mapping end*/
}
