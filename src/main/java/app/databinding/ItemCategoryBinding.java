/*
 * Binds one list row's views to a CommentItemViewModel2: an avatar loaded from a URL with a
 * placeholder, badge and shadow images, several text views, a divider and the root LinearLayout.
 * Each observable the view model exposes gets a local slot from 0 to 16, and its change handler
 * sets the matching bit of mDirtyFlags. Slot 8 is the view model itself, and bit 0x20000 stands
 * for everything. executeBindings takes and clears those bits under the lock, re-reads and
 * re-registers only the observables whose group is dirty, then pushes the results to the views.
 * Click listeners come from plain getters with no observable, so they are refreshed only when the
 * view model is set or everything is invalidated.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.elrelor.android.R;

import app.book.viewmodel.CommentItemViewModel2;

import io.galvafen.library.ui.bindingadapter.imageView.BaseGlideBindingAdapter;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

/**
 * The view fields (avatarView, nameText, likeText and so on) and the viewModel field used here are
 * inherited from ClassBookDiscussionDetailTitleBinding; this class fills them in its constructor
 * and reads them in executeBindings.
 */
public class ItemCategoryBinding extends ClassBookDiscussionDetailTitleBinding  {

    /**
     * Both tables are null, so the layout has no included layouts and no views found only by id;
     * mapBindings locates every view through its binding tag.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Pending-update bits. Bits 0–16 follow the local observable slots, and 0x20000 forces every
     * group. It starts at -1 and is reset to 0x20000 by invalidateAll at the end of the
     * constructor. It is read and written only under this object's lock.
     */
    public long mDirtyFlags = -1;
    /**
     * Root row layout, bindings index 0. It carries the long-click listener, the row click
     * listener, the row background and the row visibility.
     */
    @NonNull
    public final LinearLayout mboundView0;
    /**
     * TextView at index 10. It takes the share click listener, the action visibility and the
     * action text color.
     */
    @NonNull
    public final TextView mboundView10;

    public ItemCategoryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the bindings array, indices 0–12, each of which the three-argument
        // constructor casts to a view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    public ItemCategoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 17 is the number of local observable slots, matching ids 0–16 in onFieldChange. The
        // array index passed at each position decides which inherited field points to which view.
        super(bindingComponent, root, 17
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (com.elrelor.android.newFramework.widget.ShadowImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[12]
            );
        // The tags are only needed by mapBindings to locate the views; once the views are mapped,
        // the tags are cleared.
        this.avatarView.setTag(null);
        this.badgeImage.setTag(null);
        this.shadowImage.setTag(null);
        this.infoContainer.setTag(null);
        this.nameText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.timeText.setTag(null);
        this.titleText.setTag(null);
        this.replyText.setTag(null);
        this.likeText.setTag(null);
        this.contentText.setTag(null);
        this.dividerView.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks every group dirty and schedules the first pass, so the views are filled even
        // before a view model is set, using null, false and zero defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20000 is the all-groups bit, and every mask tested in executeBindings includes it.
            // Plain assignment also drops any single-slot bits, which are covered anyway.
            mDirtyFlags = 0x20000L;
        }
        // Only schedules a pass that ends in executeBindings; setting the flags alone never
        // touches the views.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, from a single slot or from the all-groups bit, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Variable id 2 is the only one this binding accepts. Any other id returns false, so
            // the caller knows the value was not applied.
            if (2 == variableId) {
                setViewModel((CommentItemViewModel2) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CommentItemViewModel2 ViewModel) {
        // Registers the new view model in slot 8 and drops the listener on the previous one, so
        // the view model's own notifications reach onItemChanged.
        updateRegistration(8, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x100 is part of every group mask (for example 0x20101, 0x24120 and 0x30100), so a
            // new view model makes the next pass re-read every observable and listener.
            mDirtyFlags |= 0x100L;
        }
        // Tells observers of this binding that variable 2 changed, before the views are rebound.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Each case casts to the type
        // registered in that slot, and its handler sets bit 1 shifted left by the slot number; for
        // example, slot 5 sets 0x20.
        switch (localFieldId) {
            case 0 :
                return onVisibleChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onSelectedChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onTitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onSubtitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onShownChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onPlaceholderChanged((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 6 :
                return onTagChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onNightChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onItemChanged((CommentItemViewModel2) object, fieldId);
            case 9 :
                return onEnabledChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onClickableChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 11 :
                return onLabelChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onActiveChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 13 :
                return onFocusChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 14 :
                return onImageChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 15 :
                return onCheckedChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 16 :
                return onExpandedChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }
    public final boolean onVisibleChanged(androidx.databinding.ObservableBoolean ViewModelVisible, int fieldId) {
        // Only fieldId 0, the id for a change of the observable as a whole, marks the slot dirty.
        // Any other id returns false, and nothing is rebound for it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSelectedChanged(androidx.databinding.ObservableBoolean ViewModelSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onTitleChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSubtitleChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelSubTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onShownChanged(androidx.databinding.ObservableBoolean ViewModelShown, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onPlaceholderChanged(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelPlaceholder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onTagChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelTag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onNightChanged(androidx.databinding.ObservableBoolean ViewModelIsNight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * This is the same bit that setViewModel sets, so a whole-object notification from the view
     * model refreshes every group, listeners included.
     */
    public final boolean onItemChanged(CommentItemViewModel2 CommentItemViewModel2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onEnabledChanged(androidx.databinding.ObservableBoolean ViewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    public final boolean onClickableChanged(androidx.databinding.ObservableBoolean ViewModelClickable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    public final boolean onLabelChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    public final boolean onActiveChanged(androidx.databinding.ObservableBoolean ViewModelActive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onFocusChanged(androidx.databinding.ObservableBoolean ViewModelFocus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onImageChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onCheckedChanged(androidx.databinding.ObservableBoolean ViewModelChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onExpandedChanged(androidx.databinding.ObservableBoolean ViewModelExpanded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags inside one lock means a change that arrives during this
        // pass sets fresh bits and gets its own later pass, instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so every group in this pass works with the same view model
        // reference.
        CommentItemViewModel2 viewModel = this.viewModel;
        // These defaults reach the views whenever the view model or an observable is null: false
        // for flags, null for text, drawables and listeners, and 0 for colors.
        boolean ViewModelShadowVisibleGet = false;
        Drawable ViewModelPlaceHolderDrawableGet = null;
        String ViewModelAvatarUrlGet = null;
        int likeTextColor = 0;
        int nameTextColor = 0;
        boolean ViewModelItemVisibleGet = false;
        boolean ViewModelReplySelectedGet = false;
        String ViewModelContentTextGet = null;
        int contentTextColor = 0;
        int infoBackgroundColor = 0;
        int dividerBackgroundColor = 0;
        View.OnClickListener ViewModelReplyClickListener = null;
        View.OnClickListener ViewModelActionClickListener = null;
        int replyTextColor = 0;
        boolean ViewModelActionVisibleGet = false;
        boolean ViewModelBadgeVisibleGet = false;
        boolean ViewModelDividerVisibleGet = false;
        boolean ViewModelLikeVisibleGet = false;
        String ViewModelLikeTextGet = null;
        String ViewModelTimeTextGet = null;
        View.OnClickListener ViewModelNameClickListener = null;
        int actionTextColor = 0;
        Drawable likeBackground = null;
        String ViewModelReplyTextGet = null;
        View.OnClickListener ViewModelShadowClickListener = null;
        View.OnLongClickListener ViewModelLongClickListener = null;
        int timeTextColor = 0;
        int titleTextColor = 0;
        boolean ViewModelClickableGet = false;

        // 0x3ffff covers bits 0–17, the stored flags. The higher bits set inside this block, from
        // 0x40000 upward, exist only in the local copy.
        if ((dirtyFlags & 0x3ffffL) != 0) {
            // Each group tests its own slot bit plus 0x100 (view model) and 0x20000 (all). This
            // group is slot 0, bit 0x1.
            if ((dirtyFlags & 0x20101L) != 0) {
                ObservableBoolean ViewModelBadgeVisible = null;
                if (viewModel != null) {
                    ViewModelBadgeVisible = viewModel.getShowVipBadge();
                }
                // Registering again on every pass moves the listener to whatever observable the
                // current view model returns, or removes it when that is null.
                updateRegistration(0, ViewModelBadgeVisible);
                if (ViewModelBadgeVisible != null) {
                    ViewModelBadgeVisibleGet = ViewModelBadgeVisible.get();
                }
            }
            if ((dirtyFlags & 0x20102L) != 0) {
                ObservableBoolean ViewModelReplySelected = null;
                if (viewModel != null) {
                    ViewModelReplySelected = viewModel.isSupported();
                }
                updateRegistration(1, ViewModelReplySelected);
                if (ViewModelReplySelected != null) {
                    ViewModelReplySelectedGet = ViewModelReplySelected.get();
                }
            }
            if ((dirtyFlags & 0x20104L) != 0) {
                ObservableField<String> ViewModelReplyText = null;
                if (viewModel != null) {
                    ViewModelReplyText = viewModel.getSupportCountText();
                }
                updateRegistration(2, ViewModelReplyText);
                if (ViewModelReplyText != null) {
                    ViewModelReplyTextGet = ViewModelReplyText.get();
                }
            }
            if ((dirtyFlags & 0x20108L) != 0) {
                ObservableField<String> ViewModelContentText = null;
                if (viewModel != null) {
                    ViewModelContentText = viewModel.getDisplayName();
                }
                updateRegistration(3, ViewModelContentText);
                if (ViewModelContentText != null) {
                    ViewModelContentTextGet = ViewModelContentText.get();
                }
            }
            if ((dirtyFlags & 0x20110L) != 0) {
                ObservableBoolean ViewModelShadowVisible = null;
                if (viewModel != null) {
                    ViewModelShadowVisible = viewModel.getShowVipFlag();
                }
                updateRegistration(4, ViewModelShadowVisible);
                if (ViewModelShadowVisible != null) {
                    ViewModelShadowVisibleGet = ViewModelShadowVisible.get();
                }
            }
            // Placeholder slot 5 (0x20) and image slot 14 (0x4000) share one mask, 0x24120,
            // because loadImageUrl below needs both values together.
            if ((dirtyFlags & 0x24120L) != 0) {
                ObservableField<Drawable> ViewModelPlaceHolderDrawable = null;
                ObservableField<String> ViewModelAvatarUrl = null;
                if (viewModel != null) {
                    ViewModelPlaceHolderDrawable = viewModel.getPlaceHolderDrawable();
                    ViewModelAvatarUrl = viewModel.getAvatarUrl();
                }
                updateRegistration(5, ViewModelPlaceHolderDrawable);
                updateRegistration(14, ViewModelAvatarUrl);
                if (ViewModelPlaceHolderDrawable != null) {
                    ViewModelPlaceHolderDrawableGet = ViewModelPlaceHolderDrawable.get();
                }
                if (ViewModelAvatarUrl != null) {
                    ViewModelAvatarUrlGet = ViewModelAvatarUrl.get();
                }
            }
            if ((dirtyFlags & 0x20140L) != 0) {
                ObservableField<String> ViewModelTimeText = null;
                if (viewModel != null) {
                    ViewModelTimeText = viewModel.getCreatedAtText();
                }
                updateRegistration(6, ViewModelTimeText);
                if (ViewModelTimeText != null) {
                    ViewModelTimeTextGet = ViewModelTimeText.get();
                }
            }
            // 0x20180 is slot 7 (0x80) plus 0x100 plus 0x20000. For example, when isNight changes
            // it sets 0x80. Then 0x80 & 0x20101 is 0, so the badge group is skipped, while 0x80 &
            // 0x20180 is nonzero, so only this group's colors are re-resolved.
            if ((dirtyFlags & 0x20180L) != 0) {
                ObservableBoolean ViewModelIsNight = null;
                boolean ViewModelIsNightGet = false;
                if (viewModel != null) {
                    // isNight is read directly as a field, not through a getter.
                    ViewModelIsNight = viewModel.isNight;
                }
                updateRegistration(7, ViewModelIsNight);
                if (ViewModelIsNight != null) {
                    ViewModelIsNightGet = ViewModelIsNight.get();
                }
                // mark which night or day resources are in use
                if ((dirtyFlags & 0x20180L) != 0) {
                    // The night branch adds 0x200000000 among its bits, and the day branch adds
                    // 0x100000000. Either one passes the 0x300000000 test after this block, so the
                    // row background is fetched whenever this group ran.
                    if (ViewModelIsNightGet) {
                        dirtyFlags |= 0x80000L | 0x200000L | 0x800000L | 0x2000000L | 0x8000000L | 0x20000000L
                                | 0x80000000L | 0x200000000L | 0x800000000L | 0x8000000000L;
                    } else {
                        dirtyFlags |= 0x40000L | 0x100000L | 0x400000L | 0x1000000L | 0x4000000L | 0x10000000L
                                | 0x40000000L | 0x100000000L | 0x400000000L | 0x4000000000L;
                    }
                }
                // Each color is resolved through its own view, and this happens even when the view
                // model is null.
                titleTextColor = ViewDataBinding.getColorFromResource(this.titleText, R.color.color_txt_A1A8AD);
                contentTextColor = ViewDataBinding.getColorFromResource(this.contentText, R.color.color_txt_A1A8AD);
                actionTextColor = ViewDataBinding.getColorFromResource(this.mboundView10, R.color.color_txt_A1A8AD);
                replyTextColor = ViewDataBinding.getColorFromResource(this.replyText, R.color.color_txt_A1A8AD);
                if (ViewModelIsNightGet) {
                    infoBackgroundColor = ViewDataBinding.getColorFromResource(this.infoContainer, R.color.color_bg_F3F4F6);
                } else {
                    infoBackgroundColor = ViewDataBinding.getColorFromResource(this.infoContainer, R.color.color_bg_F3F4F6);
                }
                if (ViewModelIsNightGet) {
                    likeTextColor = ViewDataBinding.getColorFromResource(this.likeText, R.color.color_txt_FFFFFF);
                } else {
                    likeTextColor = ViewDataBinding.getColorFromResource(this.likeText, R.color.color_txt_FFFFFF);
                }
                if (ViewModelIsNightGet) {
                    dividerBackgroundColor = ViewDataBinding.getColorFromResource(this.dividerView, R.color.color_bg_D3D7DA);
                } else {
                    dividerBackgroundColor = ViewDataBinding.getColorFromResource(this.dividerView, R.color.color_bg_D3D7DA);
                }
                timeTextColor = ViewDataBinding.getColorFromResource(this.timeText, R.color.color_txt_333333);
                nameTextColor = ViewDataBinding.getColorFromResource(this.nameText, R.color.color_txt_333333);
            }
            // These listeners have no observable behind them, so only a new view model (0x100) or
            // full invalidation (0x20000) refreshes them. With a null view model they stay null,
            // and the views below lose their listeners.
            if ((dirtyFlags & 0x20100L) != 0 && viewModel != null) {
                ViewModelNameClickListener = viewModel.getLeftClickListener();
                ViewModelShadowClickListener = viewModel.getBuyClickListener();
                ViewModelLongClickListener = viewModel.getLongClickListener();
                ViewModelReplyClickListener = viewModel.getReplyClickListener();
                ViewModelActionClickListener = viewModel.getShareClickListener();
            }
            // Action visibility, slot 9 (0x200).
            if ((dirtyFlags & 0x20300L) != 0) {
                ObservableBoolean ViewModelActionVisible = null;
                if (viewModel != null) {
                    // showAction is read as a field, not a getter.
                    ViewModelActionVisible = viewModel.showAction;
                }
                updateRegistration(9, ViewModelActionVisible);
                if (ViewModelActionVisible != null) {
                    ViewModelActionVisibleGet = ViewModelActionVisible.get();
                }
            }
            // Clickable, slot 10 (0x400). A true value adds 0x2000000000, which lets the like
            // click listener be fetched after this block; a false value adds 0x1000000000 instead.
            if ((dirtyFlags & 0x20500L) != 0) {
                ObservableBoolean ViewModelClickable = null;
                if (viewModel != null) {
                    ViewModelClickable = viewModel.getClickable();
                }
                updateRegistration(10, ViewModelClickable);
                if (ViewModelClickable != null) {
                    ViewModelClickableGet = ViewModelClickable.get();
                }
                if ((dirtyFlags & 0x20500L) != 0) {
                    if (ViewModelClickableGet) {
                        dirtyFlags |= 0x2000000000L;
                    } else {
                        dirtyFlags |= 0x1000000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x20900L) != 0) {
                ObservableField<String> ViewModelLikeText = null;
                if (viewModel != null) {
                    ViewModelLikeText = viewModel.getMarkText();
                }
                updateRegistration(11, ViewModelLikeText);
                if (ViewModelLikeText != null) {
                    ViewModelLikeTextGet = ViewModelLikeText.get();
                }
            }
            if ((dirtyFlags & 0x21100L) != 0) {
                ObservableBoolean ViewModelDividerVisible = null;
                if (viewModel != null) {
                    ViewModelDividerVisible = viewModel.getShowDivider();
                }
                updateRegistration(12, ViewModelDividerVisible);
                if (ViewModelDividerVisible != null) {
                    ViewModelDividerVisibleGet = ViewModelDividerVisible.get();
                }
            }
            if ((dirtyFlags & 0x22100L) != 0) {
                ObservableBoolean ViewModelLikeVisible = null;
                if (viewModel != null) {
                    ViewModelLikeVisible = viewModel.getShowMarkStr();
                }
                updateRegistration(13, ViewModelLikeVisible);
                if (ViewModelLikeVisible != null) {
                    ViewModelLikeVisibleGet = ViewModelLikeVisible.get();
                }
            }
            // Slot 15 (0x8000) adds 0x20000000000 when true and 0x10000000000 when false.
            // likeBackground is loaded from likeText's context whenever this group runs.
            if ((dirtyFlags & 0x28100L) != 0) {
                ObservableBoolean ViewModelLikeChecked = null;
                if (viewModel != null) {
                    ViewModelLikeChecked = viewModel.getShowUserDesc();
                }
                updateRegistration(15, ViewModelLikeChecked);
                boolean ViewModelLikeCheckedGet = ViewModelLikeChecked != null ? ViewModelLikeChecked.get() : false;
                if ((dirtyFlags & 0x28100L) != 0) {
                    dirtyFlags |= ViewModelLikeCheckedGet ? 0x20000000000L : 0x10000000000L;
                }
                likeBackground = AppCompatResources.getDrawable(this.likeText.getContext(), R.drawable.shape_square_cfbd8c);
            }
            // Row visibility, slot 16 (0x10000).
            if ((dirtyFlags & 0x30100L) != 0) {
                ObservableBoolean ViewModelItemVisible = null;
                if (viewModel != null) {
                    ViewModelItemVisible = viewModel.getShowLeftIcon();
                }
                updateRegistration(16, ViewModelItemVisible);
                if (ViewModelItemVisible != null) {
                    ViewModelItemVisibleGet = ViewModelItemVisible.get();
                }
            }
        }
        // This line runs outside the 0x3ffff block. The 0x300000000 bits are present only if the
        // night group ran in this pass, and getBackground is then called only with a non-null view
        // model.
        Drawable ViewModelItemBackground = (dirtyFlags & 0x300000000L) != 0 && viewModel != null ? viewModel.getBackground() : null;
        // Fetched only when clickable read true in this pass, which is when bit 0x2000000000 is
        // set.
        View.OnClickListener ViewModelItemClickListener = (dirtyFlags & 0x2000000000L) != 0 && viewModel != null ? viewModel.getLikeClickListener() : null;
        long nightDirtyFlags = dirtyFlags & 0x20180L;
        // The background is applied only when the night group is dirty. If the view model is null
        // at that point, the root background is reset to null.
        Drawable itemBackground = nightDirtyFlags != 0 ? ViewModelItemBackground : null;
        long clickableDirtyFlags = dirtyFlags & 0x20500L;
        // Example: clickable becomes false, so 0x400 is set and clickableDirtyFlags is nonzero.
        // ViewModelClickableGet is false, so the listener is null, and the root's click listener
        // is cleared below.
        View.OnClickListener itemClickListener = clickableDirtyFlags != 0 && ViewModelClickableGet ? ViewModelItemClickListener : null;

        if ((dirtyFlags & 0x24120L) != 0) {
            // Runs when either the URL or the placeholder slot changed; both values are passed
            // together, null when the view model or its field is null.
            BaseGlideBindingAdapter.loadImageUrl(this.avatarView, ViewModelAvatarUrlGet, ViewModelPlaceHolderDrawableGet);
        }
        if ((dirtyFlags & 0x20101L) != 0) {
            BaseBindingAdapter.visible(this.badgeImage, ViewModelBadgeVisibleGet);
        }
        // The root and nameText share one long-click listener, and titleText shares nameText's
        // click listener.
        if ((dirtyFlags & 0x20100L) != 0) {
            this.shadowImage.setOnClickListener(ViewModelShadowClickListener);
            this.nameText.setOnClickListener(ViewModelNameClickListener);
            this.nameText.setOnLongClickListener(ViewModelLongClickListener);
            this.mboundView0.setOnLongClickListener(ViewModelLongClickListener);
            this.mboundView10.setOnClickListener(ViewModelActionClickListener);
            this.titleText.setOnClickListener(ViewModelNameClickListener);
            this.replyText.setOnClickListener(ViewModelReplyClickListener);
        }
        if ((dirtyFlags & 0x20110L) != 0) {
            BaseBindingAdapter.visible(this.shadowImage, ViewModelShadowVisibleGet);
        }
        // The colors and the root background are written only on passes where the night group ran,
        // so the values computed above are never left unapplied.
        if (nightDirtyFlags != 0) {
            BaseBindingAdapter.backgroundColor(this.infoContainer, infoBackgroundColor);
            this.nameText.setTextColor(nameTextColor);
            ViewBindingAdapter.setBackground(this.mboundView0, itemBackground);
            this.mboundView10.setTextColor(actionTextColor);
            this.timeText.setTextColor(timeTextColor);
            this.titleText.setTextColor(titleTextColor);
            this.replyText.setTextColor(replyTextColor);
            this.likeText.setTextColor(likeTextColor);
            this.contentText.setTextColor(contentTextColor);
            BaseBindingAdapter.backgroundColor(this.dividerView, dividerBackgroundColor);
        }
        if (clickableDirtyFlags != 0) {
            this.mboundView0.setOnClickListener(itemClickListener);
        }
        if ((dirtyFlags & 0x30100L) != 0) {
            BaseBindingAdapter.visible(this.mboundView0, ViewModelItemVisibleGet);
        }
        if ((dirtyFlags & 0x20300L) != 0) {
            BaseBindingAdapter.visible(this.mboundView10, ViewModelActionVisibleGet);
        }
        if ((dirtyFlags & 0x20140L) != 0) {
            TextViewBindingAdapter.setText(this.timeText, ViewModelTimeTextGet);
        }
        // The selected state and the text of replyText come from separate slots (1 and 2), so each
        // is pushed only when its own slot or a shared bit is dirty.
        if ((dirtyFlags & 0x20102L) != 0) {
            BaseBindingAdapter.selected(this.replyText, ViewModelReplySelectedGet);
        }
        if ((dirtyFlags & 0x20104L) != 0) {
            TextViewBindingAdapter.setText(this.replyText, ViewModelReplyTextGet);
        }
        // Written only on passes where the slot 15 group produced likeBackground.
        if ((dirtyFlags & 0x28100L) != 0) {
            ViewBindingAdapter.setBackground(this.likeText, likeBackground);
        }
        if ((dirtyFlags & 0x20900L) != 0) {
            TextViewBindingAdapter.setText(this.likeText, ViewModelLikeTextGet);
        }
        if ((dirtyFlags & 0x22100L) != 0) {
            BaseBindingAdapter.visible(this.likeText, ViewModelLikeVisibleGet);
        }
        if ((dirtyFlags & 0x20108L) != 0) {
            TextViewBindingAdapter.setText(this.contentText, ViewModelContentTextGet);
        }
        if ((dirtyFlags & 0x21100L) != 0) {
            BaseBindingAdapter.visible(this.dividerView, ViewModelDividerVisibleGet);
        }
    }
}
