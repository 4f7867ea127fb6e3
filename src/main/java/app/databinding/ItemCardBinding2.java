/*
 * Binds one CommentViewModel to a card layout of an avatar, badge images, several text views and
 * clickable containers. The view model's observables are each registered in a numbered slot from 0
 * to 16. A change in slot n sets bit n of mDirtyFlags, and executeBindings later reads that mask
 * to decide which values to re-read and which views to update. Replacing the item sets bit 8, and
 * invalidateAll sets bit 17. Every update block tests one of those two bits, so either one
 * refreshes the whole card. All access to the dirty mask is done while holding the binding's own
 * monitor.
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
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.book.viewmodel.CommentViewModel;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.ShadowImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.galvafen.library.ui.bindingadapter.imageView.BaseGlideBindingAdapter;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

/**
 * Adds to the base binding's view fields the three containers and the text view that have no field
 * there. It keeps the dirty-bit bookkeeping that links observable changes to view updates.
 */
public class ItemCardBinding2 extends ClassBookDiscussionBinding {

    /**
     * Null because the layout includes no other binding layouts, so mapBindings has no included
     * layouts to resolve.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view is looked up by id alone; every view this binding touches is found by
     * its binding index.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits 0 to 16 mark the observable slots, with bit 8 for the item itself, and bit 17 marks a
     * full refresh. executeBindings also ORs higher bits into its local copy, but never into this
     * field. The field starts as -1 (all bits set), and the constructor's invalidateAll then
     * replaces that with bit 17 alone.
     */
    public long mDirtyFlags = -1;
    /**
     * These views are reached only through the bindings array, so this class holds them itself
     * rather than the base class.
     */
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final LinearLayout mboundView1;
    @NonNull
    public final TextView mboundView11;
    /**
     * mapBindings walks the inflated tree under root and collects the tagged views into an array
     * of 14 entries by binding index. The array-based constructor then picks the views out of it.
     */
    public ItemCardBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    /**
     * Each array index must match the position the layout gave that view. A wrong index puts the
     * wrong view in a field or makes one of the casts fail.
     */
    public ItemCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 17 is the number of observable slots, which matches the cases 0 to 16 in
        // onFieldChange.
        super(bindingComponent, root, 17
            , (CircleImageView) bindings[2]
            , (ImageView) bindings[4]
            , (ShadowImageView) bindings[5]
            , (LinearLayout) bindings[12]
            , (TextView) bindings[10]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[9]
            , (View) bindings[13]
            );
        // The layout tags that mapBindings used to find these views are cleared once the views are
        // captured, so the tags are free for other use.
        this.avatar.setTag(null);
        this.imageView.setTag(null);
        this.shadowImageView.setTag(null);
        this.container.setTag(null);
        this.textView1.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.textView2.setTag(null);
        this.textView3.setTag(null);
        this.textView4.setTag(null);
        this.textView5.setTag(null);
        this.textView6.setTag(null);
        this.view.setTag(null);
        // Links the root view back to this binding so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // Marks everything dirty and schedules the first bind, so the views show the item's data
        // once it is set.
        invalidateAll();
    }

    /**
     * Handles slot 15, which executeBindings registers to getActionVisible(). Bit 15 (0x8000)
     * falls in mask 0x28100, which re-reads the flag and toggles the visibility of mboundView0.
     */
    public final boolean onHighlightChanged(ObservableBoolean localObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= (1L << 15);
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 11, which executeBindings registers to getCanReply(). Bit 11 (0x800) falls in
     * mask 0x20900, which drives the visibility of view.
     */
    public final boolean onExpandedChanged(ObservableBoolean localObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= (1L << 11);
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 12, which executeBindings registers to getHasDesc(). Bit 12 (0x1000) falls in
     * mask 0x21100, which drives the visibility of textView5.
     */
    public final boolean onLockedChanged(ObservableBoolean localObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= (1L << 12);
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases. First it reads the values that the dirty bits select and collects them
     * into locals; then it pushes those locals onto the views. Locals whose block is skipped keep
     * their default of null, false or 0, but their matching view update is skipped by the same
     * mask, so those defaults never reach a view.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock. An observable change that arrives while
        // the views are updating sets fresh bits, which the next pass then handles.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemActionLabel = null;
        androidx.databinding.ObservableField<java.lang.String> itemActionLabelObservable = null;
        boolean itemAvatarLocked = false;
        androidx.databinding.ObservableBoolean itemAvatarLockedObservable = null;
        java.lang.String itemTextSubtitle = null;
        androidx.databinding.ObservableField<java.lang.String> itemTextSubtitleObservable = null;
        app.book.viewmodel.CommentViewModel unused = null;
        CommentViewModel item = mItem;
        boolean itemSelected = false;
        androidx.databinding.ObservableBoolean itemSelectedObservable = null;
        boolean itemActionLocked = false;
        androidx.databinding.ObservableBoolean itemActionLockedObservable = null;
        boolean isNight = false;
        androidx.databinding.ObservableBoolean itemIsNight = null;
        boolean itemClickable = false;
        androidx.databinding.ObservableBoolean itemClickableObservable = null;
        java.lang.String itemTextTitle = null;
        androidx.databinding.ObservableField<java.lang.String> itemTextTitleObservable = null;
        boolean itemCanPost = false;
        androidx.databinding.ObservableBoolean itemCanPostObservable = null;
        boolean itemHasMark = false;
        androidx.databinding.ObservableBoolean itemHasMarkObservable = null;
        boolean itemActionTextTint = false;
        androidx.databinding.ObservableBoolean itemActionTextTintObservable = null;
        boolean itemActionVisible = false;
        androidx.databinding.ObservableBoolean itemActionVisibleObservable = null;
        boolean itemShowTitleText = false;
        androidx.databinding.ObservableBoolean itemShowTitleTextObservable = null;
        View.OnClickListener itemAvatarOnClickListener = null;
        android.graphics.drawable.Drawable itemAvatarPlaceholderDrawable = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> itemAvatarPlaceholderObservable = null;
        View.OnClickListener itemTextOnClickListener = null;
        java.lang.String itemTitleLeftText = null;
        androidx.databinding.ObservableField<java.lang.String> itemTitleLeftTextObservable = null;
        java.lang.String itemAvatarUrl = null;
        androidx.databinding.ObservableField<java.lang.String> itemAvatarUrlObservable = null;
        View.OnLongClickListener itemTextOnLongClickListener = null;
        View.OnClickListener itemActionOnClickListener = null;
        View.OnClickListener itemOnClickListener = null;
        View.OnClickListener itemClickableOnClickListener = null;
        android.graphics.drawable.Drawable itemAfterTitleDrawable = null;
        android.graphics.drawable.Drawable mboundView0Background = null;
        android.graphics.drawable.Drawable itemActionTextBackground = null;
        int containerBackgroundColor = 0;
        int textView1TextColor = 0;
        int mboundView11TextColor = 0;
        int textView2TextColor = 0;
        int textView3TextColor = 0;
        int textView4TextColor = 0;
        int textView5TextColor = 0;
        int textView6TextColor = 0;
        int viewBackgroundColor = 0;

        // 0x3ffff covers bits 0 to 17, meaning any slot, the item or a full refresh. If none of
        // these is set, the whole read phase is skipped.
        if ((dirtyFlags & 0x3ffffL) != 0) {


            // Each mask is the slot's own bit plus 0x100 (item replaced) plus 0x20000 (full
            // refresh). For example, 0x20101 is slot 0, bit 8 and bit 17. When item is null, the
            // observable stays null, updateRegistration drops any old listener, and the value
            // stays false.
            if ((dirtyFlags & 0x20101L) != 0) {

                    if (item != null) {
                        // read item.avatarLocked
                        itemAvatarLockedObservable = item.getVip();
                    }
                    // Re-registering on each pass moves the listener from the old item's
                    // observable to the new item's observable when the item is swapped.
                    updateRegistration(0, itemAvatarLockedObservable);


                if (itemAvatarLockedObservable != null) {
                    // read item.avatarLocked.get()
                    itemAvatarLocked = itemAvatarLockedObservable.get();
                }
            }
            // Slot 1 reads getSupported(), which later sets the selected state of textView4.
            if ((dirtyFlags & 0x20102L) != 0) {

                    if (item != null) {
                        // read item.selected
                        itemSelectedObservable = item.getSupported();
                    }
                    updateRegistration(1, itemSelectedObservable);


                if (itemSelectedObservable != null) {
                    // read item.selected.get()
                    itemSelected = itemSelectedObservable.get();
                }
            }
            // Slot 2 reads getSupportText(), which later becomes the text of textView4.
            if ((dirtyFlags & 0x20104L) != 0) {

                    if (item != null) {
                        // read item.actionLabel
                        itemActionLabelObservable = item.getSupportText();
                    }
                    updateRegistration(2, itemActionLabelObservable);


                if (itemActionLabelObservable != null) {
                    // read item.actionLabel.get()
                    itemActionLabel = itemActionLabelObservable.get();
                }
            }
            // Slot 3 reads getDisplayName(), which later becomes the text of textView6.
            if ((dirtyFlags & 0x20108L) != 0) {

                    if (item != null) {
                        // read item.titleLeftText
                        itemTitleLeftTextObservable = item.getDisplayName();
                    }
                    updateRegistration(3, itemTitleLeftTextObservable);


                if (itemTitleLeftTextObservable != null) {
                    // read item.titleLeftText.get()
                    itemTitleLeftText = itemTitleLeftTextObservable.get();
                }
            }
            // Slot 4 reads getFriendVip(), which later sets the visibility of shadowImageView.
            if ((dirtyFlags & 0x20110L) != 0) {

                    if (item != null) {
                        // read item.actionLocked
                        itemActionLockedObservable = item.getFriendVip();
                    }
                    updateRegistration(4, itemActionLockedObservable);


                if (itemActionLockedObservable != null) {
                    // read item.actionLocked.get()
                    itemActionLocked = itemActionLockedObservable.get();
                }
            }
            // Two slots share one block because both values feed a single image load. If only the
            // URL changes, bit 13 (0x2000) matches 0x22120, so the URL and the placeholder are
            // both re-read and the avatar is loaded again.
            if ((dirtyFlags & 0x22120L) != 0) {

                    if (item != null) {
                        // read item.avatarPlaceholderDrawable
                        itemAvatarPlaceholderObservable = item.getPlaceHolderDrawable();
                        // read item.avatarUrl
                        itemAvatarUrlObservable = item.getAvatarUrl();
                    }
                    updateRegistration(5, itemAvatarPlaceholderObservable);
                    updateRegistration(13, itemAvatarUrlObservable);


                if (itemAvatarPlaceholderObservable != null) {
                    // read item.avatarPlaceholderDrawable.get()
                    itemAvatarPlaceholderDrawable = itemAvatarPlaceholderObservable.get();
                }
                if (itemAvatarUrlObservable != null) {
                    // read item.avatarUrl.get()
                    itemAvatarUrl = itemAvatarUrlObservable.get();
                }
            }
            // Slot 6 reads getComment(), which later becomes the text of textView2.
            if ((dirtyFlags & 0x20140L) != 0) {

                    if (item != null) {
                        // read item.textSubtitle
                        itemTextSubtitleObservable = item.getComment();
                    }
                    updateRegistration(6, itemTextSubtitleObservable);


                if (itemTextSubtitleObservable != null) {
                    // read item.textSubtitle.get()
                    itemTextSubtitle = itemTextSubtitleObservable.get();
                }
            }
            // Slot 7 tracks the night flag. Every colour in the card, and the background of
            // mboundView0, is recomputed in this block.
            if ((dirtyFlags & 0x20180L) != 0) {

                    if (item != null) {
                        // read item.isNight
                        itemIsNight = item.isNight;
                    }
                    updateRegistration(7, itemIsNight);


                if (itemIsNight != null) {
                    // read item.isNight.get()
                    isNight = itemIsNight.get();
                }
                // The inner test repeats the outer one, so it always passes here. The flag adds
                // higher bits only to the local copy. Night adds 0x200000000 and day adds
                // 0x100000000, so either way the test at the later mask 0x300000000 succeeds. That
                // makes the drawable for mboundView0 get read whenever this block runs.
                if((dirtyFlags & 0x20180L) != 0) {
                    if(isNight) {
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x8000000L;
                            dirtyFlags |= 0x20000000L;
                            dirtyFlags |= 0x80000000L;
                            dirtyFlags |= 0x200000000L;
                            dirtyFlags |= 0x800000000L;
                            dirtyFlags |= 0x8000000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 0x10000000L;
                            dirtyFlags |= 0x40000000L;
                            dirtyFlags |= 0x100000000L;
                            dirtyFlags |= 0x400000000L;
                            dirtyFlags |= 0x4000000000L;
                    }
                }

                    // day and night use the same colour resources here
                    viewBackgroundColor = getColorFromResource(view, R.color.color_bg_F3F4F6);
                    textView3TextColor = getColorFromResource(textView3, R.color.color_txt_A1A8AD);
                    mboundView11TextColor = getColorFromResource(mboundView11, R.color.color_txt_A1A8AD);
                    textView6TextColor = getColorFromResource(textView6, R.color.color_txt_A1A8AD);
                    textView4TextColor = getColorFromResource(textView4, R.color.color_txt_A1A8AD);
                    if (isNight) {
                            containerBackgroundColor = getColorFromResource(container, R.color.color_bg_F3F4F6);
                    }
                    else {
                            containerBackgroundColor = getColorFromResource(container, R.color.color_bg_F3F4F6);
                    }
                    if (isNight) {
                            textView5TextColor = getColorFromResource(textView5, R.color.color_txt_FFFFFF);
                    }
                    else {
                            textView5TextColor = getColorFromResource(textView5, R.color.color_txt_FFFFFF);
                    }
                    textView2TextColor = getColorFromResource(textView2, R.color.color_txt_333333);
                    textView1TextColor = getColorFromResource(textView1, R.color.color_txt_333333);
            }
            // The listeners are plain getters, not observables, so no slot watches them. They are
            // re-read only when the item is replaced (bit 8) or on a full refresh (bit 17), and a
            // listener swapped inside the same item goes unnoticed until then.
            if ((dirtyFlags & 0x20100L) != 0) {

                    if (item != null) {
                        // read item.textClickListener
                        itemTextOnClickListener = item.getReplyClickListener();
                        // read item.avatarClickListener
                        itemAvatarOnClickListener = item.getUserClickListener();
                        // read item.textLongClickListener
                        itemTextOnLongClickListener = item.getOptionsLongClickListener();
                        // read item.actionClickListener
                        itemActionOnClickListener = item.getPraiseClickListener();
                    }
            }
            // Slot 9 reads getClickable(). When the flag is true, the local bit 0x2000000000 is
            // set, which later allows the item click listener to be fetched.
            if ((dirtyFlags & 0x20300L) != 0) {

                    if (item != null) {
                        // read item.clickable
                        itemClickableObservable = item.getClickable();
                    }
                    updateRegistration(9, itemClickableObservable);


                if (itemClickableObservable != null) {
                    // read item.clickable.get()
                    itemClickable = itemClickableObservable.get();
                }
                if((dirtyFlags & 0x20300L) != 0) {
                    if(itemClickable) {
                            dirtyFlags |= 0x2000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000L;
                    }
                }
            }
            // Slot 10 reads getMarkText(), which later becomes the text of textView5.
            if ((dirtyFlags & 0x20500L) != 0) {

                    if (item != null) {
                        // read item.textTitle
                        itemTextTitleObservable = item.getMarkText();
                    }
                    updateRegistration(10, itemTextTitleObservable);


                if (itemTextTitleObservable != null) {
                    // read item.textTitle.get()
                    itemTextTitle = itemTextTitleObservable.get();
                }
            }
            // Slot 11 reads getCanReply(), which later sets the visibility of view.
            if ((dirtyFlags & 0x20900L) != 0) {

                    if (item != null) {
                        // read item.canPost
                        itemCanPostObservable = item.getCanReply();
                    }
                    updateRegistration(11, itemCanPostObservable);


                if (itemCanPostObservable != null) {
                    // read item.canPost.get()
                    itemCanPost = itemCanPostObservable.get();
                }
            }
            // Slot 12 reads getHasDesc(), which later sets the visibility of textView5.
            if ((dirtyFlags & 0x21100L) != 0) {

                    if (item != null) {
                        // read item.hasMark
                        itemHasMarkObservable = item.getHasDesc();
                    }
                    updateRegistration(12, itemHasMarkObservable);


                if (itemHasMarkObservable != null) {
                    // read item.hasMark.get()
                    itemHasMark = itemHasMarkObservable.get();
                }
            }
            // Slot 14 reads getSpecial(). The background of textView5 is loaded from the same
            // drawable resource whichever value the flag has, so a change in this slot sets the
            // same background again.
            if ((dirtyFlags & 0x24100L) != 0) {

                    if (item != null) {
                        // read item.actionTextTint
                        itemActionTextTintObservable = item.getSpecial();
                    }
                    updateRegistration(14, itemActionTextTintObservable);


                if (itemActionTextTintObservable != null) {
                    // read item.actionTextTint.get()
                    itemActionTextTint = itemActionTextTintObservable.get();
                }
                if((dirtyFlags & 0x24100L) != 0) {
                    if(itemActionTextTint) {
                            dirtyFlags |= 0x20000000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000000L;
                    }
                }

                    // read @drawable/shape_square_cfbd8c
                    itemActionTextBackground = AppCompatResources.getDrawable(textView5.getContext(), R.drawable.shape_square_cfbd8c);
            }
            // Slot 15 reads getActionVisible(), which later sets the visibility of mboundView0.
            if ((dirtyFlags & 0x28100L) != 0) {

                    if (item != null) {
                        // read item.actionVisible
                        itemActionVisibleObservable = item.getActionVisible();
                    }
                    updateRegistration(15, itemActionVisibleObservable);


                if (itemActionVisibleObservable != null) {
                    // read item.actionVisible.get()
                    itemActionVisible = itemActionVisibleObservable.get();
                }
            }
            // Slot 16 reads getTruncated(), which later sets the visibility of mboundView11.
            if ((dirtyFlags & 0x30100L) != 0) {

                    if (item != null) {
                        // read item.showTitleText
                        itemShowTitleTextObservable = item.getTruncated();
                    }
                    updateRegistration(16, itemShowTitleTextObservable);


                if (itemShowTitleTextObservable != null) {
                    // read item.showTitleText.get()
                    itemShowTitleText = itemShowTitleTextObservable.get();
                }
            }
        }

        // This runs only when the night block above has set one of these local bits. It reads
        // getPlaceholderDrawable(), which is a different getter from the avatar's
        // getPlaceHolderDrawable().
        if ((dirtyFlags & 0x300000000L) != 0) {

                if (item != null) {
                    // read item.afterTitleDrawable
                    itemAfterTitleDrawable = item.getPlaceholderDrawable();
                }
        }
        // The listener is fetched only when the clickable flag was true, because only that case
        // sets this bit. When the flag is false, the listener is left null.
        if ((dirtyFlags & 0x2000000000L) != 0) {

                if (item != null) {
                    // read item.itemClickListener
                    itemOnClickListener = item.getReplyClickListener();
                }
        }

        // The night mask decides when this is assigned, and it matches the mask under which the
        // background is applied below.
        if ((dirtyFlags & 0x20180L) != 0) {

                mboundView0Background = itemAfterTitleDrawable;
        }
        // When clickable is false, the three containers receive a null click listener, which
        // removes any listener a previous pass set.
        if ((dirtyFlags & 0x20300L) != 0) {

                // read item.clickable.get() ? item.itemClickListener : null
                itemClickableOnClickListener = ((itemClickable) ? (itemOnClickListener) : (null));
        }
        // batch finished
        if ((dirtyFlags & 0x22120L) != 0) {

            // The URL and the placeholder are passed together, so an update to either slot re-runs
            // the whole load.
            io.galvafen.library.ui.bindingadapter.imageView.BaseGlideBindingAdapter.loadImageUrl(this.avatar, itemAvatarUrl, itemAvatarPlaceholderDrawable);
        }
        // getVip() decides whether imageView is visible.
        if ((dirtyFlags & 0x20101L) != 0) {

            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.visible(this.imageView, itemAvatarLocked);
        }
        // textView1 and textView3 share the reply listener, and textView1 and mboundView1 share
        // the long-click listener. All of these, including the user listener on shadowImageView
        // and the praise listener on textView4, are set only on an item swap or a full refresh.
        if ((dirtyFlags & 0x20100L) != 0) {

            this.shadowImageView.setOnClickListener(itemAvatarOnClickListener);
            this.textView1.setOnClickListener(itemTextOnClickListener);
            this.textView1.setOnLongClickListener(itemTextOnLongClickListener);
            this.mboundView1.setOnLongClickListener(itemTextOnLongClickListener);
            this.textView3.setOnClickListener(itemTextOnClickListener);
            this.textView4.setOnClickListener(itemActionOnClickListener);
        }
        // getFriendVip() decides whether shadowImageView is visible. The avatar listener that
        // shadowImageView receives above still stays attached while it is hidden.
        if ((dirtyFlags & 0x20110L) != 0) {

            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.visible(this.shadowImageView, itemActionLocked);
        }
        // All colours and the background of mboundView0 are applied together because they all come
        // from the single night block.
        if ((dirtyFlags & 0x20180L) != 0) {

            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.backgroundColor(this.container, containerBackgroundColor);
            this.textView1.setTextColor(textView1TextColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, mboundView0Background);
            this.mboundView11.setTextColor(mboundView11TextColor);
            this.textView2.setTextColor(textView2TextColor);
            this.textView3.setTextColor(textView3TextColor);
            this.textView4.setTextColor(textView4TextColor);
            this.textView5.setTextColor(textView5TextColor);
            this.textView6.setTextColor(textView6TextColor);
            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.backgroundColor(this.view, viewBackgroundColor);
        }
        // The three containers always share one listener, which is either the reply listener or
        // null.
        if ((dirtyFlags & 0x20300L) != 0) {

            this.container.setOnClickListener(itemClickableOnClickListener);
            this.mboundView0.setOnClickListener(itemClickableOnClickListener);
            this.mboundView11.setOnClickListener(itemClickableOnClickListener);
        }
        // mboundView0 is shown or hidden from getActionVisible().
        if ((dirtyFlags & 0x28100L) != 0) {

            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.visible(this.mboundView0, itemActionVisible);
        }
        // getTruncated() drives the visibility of mboundView11.
        if ((dirtyFlags & 0x30100L) != 0) {

            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.visible(this.mboundView11, itemShowTitleText);
        }
        // The comment text from slot 6 goes into textView2.
        if ((dirtyFlags & 0x20140L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView2, itemTextSubtitle);
        }
        // getSupported() sets the selected state of textView4, while the text of textView4 is set
        // below from slot 2.
        if ((dirtyFlags & 0x20102L) != 0) {

            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.selected(this.textView4, itemSelected);
        }
        if ((dirtyFlags & 0x20104L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView4, itemActionLabel);
        }
        // textView5 takes its background, its text and its visibility from three separate slots
        // (14, 10 and 12), so each one updates on its own.
        if ((dirtyFlags & 0x24100L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.textView5, itemActionTextBackground);
        }
        if ((dirtyFlags & 0x20500L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView5, itemTextTitle);
        }
        if ((dirtyFlags & 0x21100L) != 0) {

            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.visible(this.textView5, itemHasMark);
        }
        // The display name from slot 3 goes into textView6.
        if ((dirtyFlags & 0x20108L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView6, itemTitleLeftText);
        }
        // getCanReply() decides whether view is shown.
        if ((dirtyFlags & 0x20900L) != 0) {

            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.visible(this.view, itemCanPost);
        }
    }
    /**
     * This is true while any dirty bit remains, whether it came from an observable, from setItem
     * or from invalidateAll.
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
     * Bit 17 (0x20000) is part of every mask in executeBindings, so setting only this bit is
     * enough to re-read and re-apply everything. The assignment drops any bits that were already
     * pending, since the full refresh covers them.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20000L;
        }
        requestRebind();
    }
    /**
     * Variable id 2 is the only one this binding accepts. Any other id returns false, so the
     * caller can tell that the variable was not handled.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setItem((CommentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registers the item in slot 8, so a whole-object change on the item triggers
     * onViewModelChanged. It then sets bit 8, reports property 2 as changed and schedules a
     * rebind. A null item unregisters slot 8, and on the next pass every observable slot is
     * unregistered as well.
     */
    @Override
    public void setItem(@Nullable CommentViewModel Item) {
        updateRegistration(8, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number passed to updateRegistration, and each handler sets the
     * dirty bit with that same number. A true result tells the base binding that something
     * changed, and the base binding then schedules a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onEnabledChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onSelectedChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onNameChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onTitleTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onActiveChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onPlaceholderChanged((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 6 :
                return onCaptionChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onNightModeChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onViewModelChanged((CommentViewModel) object, fieldId);
            case 9 :
                return onClickableChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onDescriptionChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onExpandedChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 12 :
                return onLockedChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 13 :
                return onSubtitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 14 :
                return onBadgeChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 15 :
                return onHighlightChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 16 :
                return onAltVisibleChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Handles slot 0 (getVip(), which sets the visibility of imageView). Only fieldId 0, the
     * whole-value change that ObservableBoolean and ObservableField report on set, marks the slot
     * dirty. Any other id returns false and leaves the views alone.
     */
    public final boolean onEnabledChanged(ObservableBoolean localObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= (1L << 0);
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 1 (getSupported()), which sets the selected state of textView4 through bit 1.
     */
    public final boolean onSelectedChanged(ObservableBoolean localObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= (1L << 1);
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 2 (getSupportText()), which sets the text of textView4 through bit 2.
     */
    public final boolean onNameChanged(ObservableField<java.lang.String> localObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= (1L << 2);
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 3 (getDisplayName()), which sets the text of textView6 through bit 3.
     */
    public final boolean onTitleTextChanged(ObservableField<java.lang.String> localObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= (1L << 3);
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 4 (getFriendVip()), which sets the visibility of shadowImageView through bit 4.
     */
    public final boolean onActiveChanged(ObservableBoolean localObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= (1L << 4);
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 5 (the avatar placeholder). Bit 5 re-runs the avatar load together with the
     * URL.
     */
    public final boolean onPlaceholderChanged(ObservableField<android.graphics.drawable.Drawable> localObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= (1L << 5);
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 6 (getComment()), which sets the text of textView2 through bit 6.
     */
    public final boolean onCaptionChanged(ObservableField<java.lang.String> localObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= (1L << 6);
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 7 (the night flag). Bit 7 re-applies every colour and the background of
     * mboundView0.
     */
    public final boolean onNightModeChanged(ObservableBoolean localObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= (1L << 7);
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 8, the item itself. A whole-object change sets bit 8, which is in every mask,
     * so the card refreshes fully.
     */
    public final boolean onViewModelChanged(CommentViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= (1L << 8);
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 9 (getClickable()). Bit 9 re-decides which listener, or null, the three
     * containers get.
     */
    public final boolean onClickableChanged(ObservableBoolean localObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= (1L << 9);
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 10 (getMarkText()), which sets the text of textView5 through bit 10.
     */
    public final boolean onDescriptionChanged(ObservableField<java.lang.String> localObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= (1L << 10);
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 13 (the avatar URL). Bit 13 (0x2000) is part of only the avatar mask, 0x22120.
     */
    public final boolean onSubtitleChanged(ObservableField<java.lang.String> localObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= (1L << 13);
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 14 (getSpecial()). Bit 14 (0x4000) re-applies the background of textView5.
     */
    public final boolean onBadgeChanged(ObservableBoolean localObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= (1L << 14);
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 16 (getTruncated()). Bit 16 (0x10000) toggles the visibility of mboundView11.
     */
    public final boolean onAltVisibleChanged(ObservableBoolean localObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= (1L << 16);
            }
            return true;
        }
        return false;
    }
}
