/*
 * Binds one comment row's views to a CommentItemViewModel: an avatar image, two image views whose
 * visibility is toggled, six text views, a divider and the root layout. Observable fields on the
 * model report changes through onFieldChange. Its markDirty helpers set one bit per field in
 * mDirtyFlags, and setModel and invalidateAll set their own bits. executeBindings later takes and
 * clears those bits under the object lock, reads only the model values whose groups are dirty, and
 * then pushes them to the views. A change to one field therefore touches only the views that
 * depend on it.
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

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.ShadowImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.galvafen.library.ui.bindingadapter.imageView.BaseGlideBindingAdapter;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

import app.book.viewmodel.CommentItemViewModel;

/**
 * The view fields (avatar, badge, cover and the text views) and mModel belong to
 * ItemDiscussionDetailBinding and are filled through its constructor. This class adds the root
 * layout field and all of the binding logic.
 */
public class ContentItemBinding extends ItemDiscussionDetailBinding {

    /**
     * With no included layouts and no id-only views, mapBindings finds every view by its binding
     * tag alone.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * Bits 0x1 through 0x2000 stand for local slots 0 to 13 in onFieldChange, with 0x100 being the
     * model itself in slot 8. Bit 0x4000 means a full rebind. Starting at -1L sets every bit, so
     * the binding reports pending work before its first pass.
     */
    public long mDirtyFlags = -1L;

    /**
     * Collects the 11 tagged views under root into an array, with index 0 the root layout, in the
     * order the other constructor casts them.
     */
    public ContentItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public ContentItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 14 passed here is the number of observable slots, matching local ids 0 to 13 used by
        // updateRegistration and onFieldChange. The array order fixes which view becomes avatar,
        // badge, cover and the rest; for example, index 9 is titleText and index 10 the divider.
        super(bindingComponent, root, 14
            , (CircleImageView) bindings[1]
            , (ImageView) bindings[3]
            , (ShadowImageView) bindings[4]
            , (TextView) bindings[9]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[8]
            , (View) bindings[10]
        );
        
        // Clearing each view's tag removes the binding markers that mapBindings used to locate it.
        this.avatar.setTag(null);
        this.badge.setTag(null);
        this.cover.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.authorText.setTag(null);
        this.dateText.setTag(null);
        this.bodyText.setTag(null);
        this.likeCountText.setTag(null);
        this.replyCountText.setTag(null);
        this.divider.setTag(null);
        
        // Ties root to this binding. invalidateAll then sets the full-rebind bit and schedules the
        // first executeBindings.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the initial -1L. The read takes the same lock
        // the writers use.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags. 0x4000 alone is enough because every group mask
            // in executeBindings includes it, so every value is re-read and every view is set
            // again.
            mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public void setModel(@Nullable CommentItemViewModel model) {
        // Registers the new model in slot 8, so its whole-object change notices arrive as
        // markDirty8. Bit 0x100 is in every group mask in executeBindings, so swapping the model
        // re-reads all fields and re-registers every observable taken from it.
        // notifyPropertyChanged(2) then tells this binding's own listeners that variable 2
        // changed.
        updateRegistration(8, model);
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id other than 2 is ignored and reported with false. A non-null value of the wrong
        // type for id 2 fails with ClassCastException at the cast.
        boolean variableSet = false;
        // variable id 2 is the model
        if (2 == variableId) {
          setModel((CommentItemViewModel) variable);
          variableSet = true;
        }
        return variableSet;
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps the slot id given to updateRegistration back to the observable's type and its dirty
        // bit, which for slot n is 1 << n. For example, slot 5, the placeholder drawable, sets
        // 0x20. An unknown slot returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0: {
                return markDirty0((ObservableBoolean) object, fieldId);
            }
            case 1: {
                return markDirty1((ObservableBoolean) object, fieldId);
            }
            case 2: {
                return markDirty2((ObservableField<java.lang.String>) object, fieldId);
            }
            case 3: {
                return markDirty3((ObservableField<java.lang.String>) object, fieldId);
            }
            case 4: {
                return markDirty4((ObservableBoolean) object, fieldId);
            }
            case 5: {
                return markDirty5((ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            }
            case 6: {
                return markDirty6((ObservableField<java.lang.String>) object, fieldId);
            }
            case 7: {
                return markDirty7((ObservableBoolean) object, fieldId);
            }
            case 8: {
                return markDirty8((CommentItemViewModel) object, fieldId);
            }
            case 9: {
                return markDirty9((ObservableField<java.lang.String>) object, fieldId);
            }
            case 10: {
                return markDirty10((ObservableBoolean) object, fieldId);
            }
            case 11: {
                return markDirty11((ObservableBoolean) object, fieldId);
            }
            case 12: {
                return markDirty12((ObservableField<java.lang.String>) object, fieldId);
            }
            case 13: {
                return markDirty13((ObservableBoolean) object, fieldId);
            }
        }
        return false;
    }

    public final boolean markDirty0(ObservableBoolean object, int fieldId) {
        // fieldId 0 is the id an ObservableBoolean or ObservableField reports when its value is
        // set. Returning true asks the base class to schedule a rebind, while other field ids are
        // ignored. markDirty1 to markDirty13 follow the same pattern, each with the next bit.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean markDirty1(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean markDirty2(ObservableField<java.lang.String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean markDirty3(ObservableField<java.lang.String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean markDirty4(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public final boolean markDirty5(ObservableField<android.graphics.drawable.Drawable> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    public final boolean markDirty6(ObservableField<java.lang.String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    public final boolean markDirty7(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    public final boolean markDirty8(CommentItemViewModel object, int fieldId) {
        // Only a whole-object change of the model counts here. Notices for single properties of
        // the model carry other ids and leave the flags unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    public final boolean markDirty9(ObservableField<java.lang.String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    public final boolean markDirty10(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    public final boolean markDirty11(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    public final boolean markDirty12(ObservableField<java.lang.String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    public final boolean markDirty13(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Taking the flags and zeroing them in one locked step keeps later changes from being
        // lost. A field that changes while views are being updated sets a fresh bit and is handled
        // by a later pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts at false, null or 0, and the views receive these values when the
        // model or one of its observables is null. For example, a null model passes false to every
        // visibility call and null to every setText and listener setter.
        CommentItemViewModel model = this.mModel;
        java.lang.String timeFieldGet = null;
        java.lang.String supportCountFieldGet = null;
        android.graphics.drawable.Drawable placeHolderDrawableGet = null;
        android.view.View.OnClickListener modelContentClickListener = null;
        android.view.View.OnClickListener modelVipClickListener = null;
        android.view.View.OnLongClickListener modelLongClickListener = null;
        android.view.View.OnClickListener modelSupportClickListener = null;
        java.lang.String markFieldGet = null;
        android.graphics.drawable.Drawable markBackgroundDrawable = null;
        java.lang.String nicknameFieldGet = null;
        java.lang.String avatarFieldGet = null;
        boolean friendVipVisibleGet = false;
        boolean supportedGet = false;
        boolean hasDescGet = false;
        boolean visibleFlagGet = false;
        boolean vipVisibleGet = false;
        int dividerBackgroundColor = 0;
        int dateTextColor = 0;
        int replyCountTextColor = 0;
        int bodyTextColor = 0;
        int likeCountTextColor = 0;
        int rootLayoutBackgroundColor = 0;
        int authorTextColor = 0;
        int titleTextColor = 0;

        // 0x7fff covers all fifteen low bits, so the whole read phase is skipped when no field,
        // model swap or full rebind is pending.
        if ((dirtyFlags & 0x7fffL) != 0) {

            // Mask 0x4101 is a full rebind (0x4000), a model swap (0x100) or a friendVipVisible
            // change (0x1). If only friendVipVisible is set, flags are 0x1: this group runs, but
            // the 0x4102 group for supported does not. Each group fetches its observable,
            // registers it in its slot, then reads its value.
            if ((dirtyFlags & 0x4101L) != 0) {
                // read model.friendVipVisible
                ObservableBoolean modelFriendVipVisible = null;

                if (model != null) {
                    modelFriendVipVisible = model.getFriendVipVisible();
                }
                // Registering the instance just fetched moves the listener to it if the model now
                // returns a different object. Registering null drops the old listener.
                updateRegistration(0, modelFriendVipVisible);

                if (modelFriendVipVisible != null) {
                    // read model.friendVipVisible.get()
                    friendVipVisibleGet = modelFriendVipVisible.get();
                }
            }
            if ((dirtyFlags & 0x4102L) != 0) {
                // read model.supported
                ObservableBoolean modelSupported = null;

                if (model != null) {
                    modelSupported = model.getSupported();
                }
                updateRegistration(1, modelSupported);

                if (modelSupported != null) {
                    // read model.supported.get()
                    supportedGet = modelSupported.get();
                }
            }
            if ((dirtyFlags & 0x4104L) != 0) {

                // read model.getSupportCountField()
                ObservableField<java.lang.String> modelGetSupportCountField = null;

                if (model != null) {
                    modelGetSupportCountField = model.getSupportCountField();
                }
                updateRegistration(2, modelGetSupportCountField);

                if (modelGetSupportCountField != null) {
                    // read model.getSupportCountField().get()
                    supportCountFieldGet = modelGetSupportCountField.get();
                }
            }
            if ((dirtyFlags & 0x4108L) != 0) {

                // read model.getTimeField()
                ObservableField<java.lang.String> modelGetTimeField = null;

                if (model != null) {
                    modelGetTimeField = model.getTimeField();
                }
                updateRegistration(3, modelGetTimeField);

                if (modelGetTimeField != null) {
                    // read model.getTimeField().get()
                    timeFieldGet = modelGetTimeField.get();
                }
            }
            if ((dirtyFlags & 0x4110L) != 0) {
                // read model.vipVisible
                ObservableBoolean modelVipVisible = null;

                if (model != null) {
                    modelVipVisible = model.getVipVisible();
                }
                updateRegistration(4, modelVipVisible);

                if (modelVipVisible != null) {
                    // read model.vipVisible.get()
                    vipVisibleGet = modelVipVisible.get();
                }
            }
            // The placeholder (bit 0x20) and the avatar URL (bit 0x1000) share one group because
            // the image load takes both. A change to either re-reads both, so the load always gets
            // current values for the pair.
            if ((dirtyFlags & 0x5120L) != 0) {

                // read model.getPlaceHolderDrawable()
                ObservableField<android.graphics.drawable.Drawable> modelGetPlaceHolderDrawable = null;
                // read model.getAvatarField()
                ObservableField<java.lang.String> modelGetAvatarField = null;

                if (model != null) {
                    modelGetPlaceHolderDrawable = model.getPlaceHolderDrawable();
                    modelGetAvatarField = model.getAvatarField();
                }
                updateRegistration(5, modelGetPlaceHolderDrawable);
                updateRegistration(12, modelGetAvatarField);

                if (modelGetPlaceHolderDrawable != null) {
                    // read model.getPlaceHolderDrawable().get()
                    placeHolderDrawableGet = modelGetPlaceHolderDrawable.get();
                }
                if (modelGetAvatarField != null) {
                    // read model.getAvatarField().get()
                    avatarFieldGet = modelGetAvatarField.get();
                }
            }
            if ((dirtyFlags & 0x4140L) != 0) {

                // read model.getNicknameField()
                ObservableField<java.lang.String> modelGetNicknameField = null;

                if (model != null) {
                    modelGetNicknameField = model.getNicknameField();
                }
                updateRegistration(6, modelGetNicknameField);

                if (modelGetNicknameField != null) {
                    // read model.getNicknameField().get()
                    nicknameFieldGet = modelGetNicknameField.get();
                }
            }
            if ((dirtyFlags & 0x4180L) != 0) {

                // isNight is read as a field rather than through a getter and is registered in
                // slot 7. Toggling it reaches markDirty7, sets 0x80 and reruns this group, which
                // reapplies all eight colors.
                boolean modelIsNightGet = false;
                // read model.isNight
                ObservableBoolean modelIsNight = null;

                if (model != null) {
                    modelIsNight = model.isNight;
                }
                updateRegistration(7, modelIsNight);

                if (modelIsNight != null) {
                    // read model.isNight.get()
                    modelIsNightGet = modelIsNight.get();
                }

                if ((dirtyFlags & 0x4180L) != 0) {
                    if(modelIsNightGet) {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 0x10000000L;
                        dirtyFlags |= 0x40000000L;
                    } else {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x8000000L;
                        dirtyFlags |= 0x20000000L;
                    }
                }
                // the same colors are used in day and night mode
                dividerBackgroundColor = ViewDataBinding.getColorFromResource(divider, R.color.color_bg_F3F4F6);
                dateTextColor = ViewDataBinding.getColorFromResource(dateText, R.color.color_txt_A1A8AD);
                replyCountTextColor = ViewDataBinding.getColorFromResource(replyCountText, R.color.color_txt_A1A8AD);
                bodyTextColor = ViewDataBinding.getColorFromResource(bodyText, R.color.color_txt_A1A8AD);
                likeCountTextColor = ViewDataBinding.getColorFromResource(likeCountText, R.color.color_txt_FFFFFF);
                rootLayoutBackgroundColor = ViewDataBinding.getColorFromResource(rootLayout, R.color.color_bg_F3F4F6);
                authorTextColor = ViewDataBinding.getColorFromResource(authorText, R.color.color_txt_333333);
                titleTextColor = ViewDataBinding.getColorFromResource(titleText, R.color.color_txt_333333);
            }
            // Listeners come from method calls rather than observables, so they are refreshed only
            // on a model swap or a full rebind. A null model yields null, which detaches them from
            // the views.
            if ((dirtyFlags & 0x4100L) != 0) {

                    // read model != null ? model::contentClickListener : null
                    modelContentClickListener = ((model) != (null)) ? (model).contentClickListener() : null;
                    // read model != null ? model::vipClickListener : null
                    modelVipClickListener = ((model) != (null)) ? (model).vipClickListener() : null;
                    // read model != null ? model::longClickListener : null
                    modelLongClickListener = ((model) != (null)) ? (model).longClickListener() : null;
                    // read model != null ? model::supportClickListener : null
                    modelSupportClickListener = ((model) != (null)) ? (model).supportClickListener() : null;
            }
            // markField sits in slot 9 (bit 0x200) and supplies likeCountText's text.
            if ((dirtyFlags & 0x4300L) != 0) {

                // read model.getMarkField()
                ObservableField<java.lang.String> modelGetMarkField = null;

                if (model != null) {
                    modelGetMarkField = model.getMarkField();
                }
                updateRegistration(9, modelGetMarkField);

                if (modelGetMarkField != null) {
                    // read model.getMarkField().get()
                    markFieldGet = modelGetMarkField.get();
                }
            }
            // visibleFlag sits in slot 10 (bit 0x400) and controls only the divider's visibility.
            if ((dirtyFlags & 0x4500L) != 0) {
                // read model.visibleFlag
                ObservableBoolean modelVisibleFlag = null;

                if (model != null) {
                    modelVisibleFlag = model.getVisibleFlag();
                }
                updateRegistration(10, modelVisibleFlag);

                if (modelVisibleFlag != null) {
                    // read model.visibleFlag.get()
                    visibleFlagGet = modelVisibleFlag.get();
                }
            }
            // hasDesc sits in slot 11 (bit 0x800) and controls likeCountText's visibility.
            if ((dirtyFlags & 0x4900L) != 0) {
                // read model.hasDesc
                ObservableBoolean modelHasDesc = null;

                if (model != null) {
                    modelHasDesc = model.getHasDesc();
                }
                updateRegistration(11, modelHasDesc);

                if (modelHasDesc != null) {
                    // read model.hasDesc.get()
                    hasDescGet = modelHasDesc.get();
                }
            }

            // Mask 0x6100 is markVisible (slot 13, bit 0x2000) plus the model and full-rebind
            // bits. Reading and registering the flag makes a later toggle rerun this group and set
            // likeCountText's background again.
            if ((dirtyFlags & 0x6100L) != 0) {
                // read model.getMarkVisible()
                ObservableBoolean modelMarkVisible = null;
                boolean markVisibleGet = false;

                if (model != null) {
                    modelMarkVisible = model.getMarkVisible();
                }
                updateRegistration(13, modelMarkVisible);

                if (modelMarkVisible != null) {
                    markVisibleGet = modelMarkVisible.get();
                }

                if ((dirtyFlags & 0x6100L) != 0) {
                    if(markVisibleGet) {
                        dirtyFlags |= 0x100000000L;
                    } else {
                        dirtyFlags |= 0x80000000L;
                    }
                }
                // the same background is used whether the mark is visible or not
                markBackgroundDrawable = AppCompatResources.getDrawable(likeCountText.getContext(), R.drawable.shape_square_cfbd8c);
            }
        }
        // The apply phase uses the same masks as the read phase. A view is only written when its
        // value was re-read in this pass; locals of groups that did not run keep their defaults
        // and are never applied.
        if ((dirtyFlags & 0x5120L) != 0) {
            BaseGlideBindingAdapter.loadImageUrl(this.avatar, avatarFieldGet, placeHolderDrawableGet);
        }
        if ((dirtyFlags & 0x4101L) != 0) {
            BaseBindingAdapter.visible(this.badge, friendVipVisibleGet);
        }
        // The same long-click listener goes to titleText and rootLayout, and the content listener
        // goes to both titleText and dateText. bodyText takes the support listener, alongside the
        // support count text and selected state set on it below.
        if ((dirtyFlags & 0x4100L) != 0) {
            this.cover.setOnClickListener(modelVipClickListener);
            this.titleText.setOnClickListener(modelContentClickListener);
            this.titleText.setOnLongClickListener(modelLongClickListener);
            this.rootLayout.setOnLongClickListener(modelLongClickListener);
            this.dateText.setOnClickListener(modelContentClickListener);
            this.bodyText.setOnClickListener(modelSupportClickListener);
        }
        if ((dirtyFlags & 0x4110L) != 0) {
            BaseBindingAdapter.visible(this.cover, vipVisibleGet);
        }
        // All eight colors are applied together because the 0x4180 group resolved them together.
        if ((dirtyFlags & 0x4180L) != 0) {
            this.titleText.setTextColor(titleTextColor);
            BaseBindingAdapter.backgroundColor(this.rootLayout, rootLayoutBackgroundColor);
            this.authorText.setTextColor(authorTextColor);
            this.dateText.setTextColor(dateTextColor);
            this.bodyText.setTextColor(bodyTextColor);
            this.likeCountText.setTextColor(likeCountTextColor);
            this.replyCountText.setTextColor(replyCountTextColor);
            BaseBindingAdapter.backgroundColor(this.divider, dividerBackgroundColor);
        }
        if ((dirtyFlags & 0x4140L) != 0) {
            TextViewBindingAdapter.setText(this.authorText, nicknameFieldGet);
        }
        if ((dirtyFlags & 0x4102L) != 0) {
            BaseBindingAdapter.selected(this.bodyText, supportedGet);
        }
        if ((dirtyFlags & 0x4104L) != 0) {
            TextViewBindingAdapter.setText(this.bodyText, supportCountFieldGet);
        }
        // likeCountText's background, text and visibility come from three separate groups (0x6100,
        // 0x4300 and 0x4900), so each can change without the others.
        if ((dirtyFlags & 0x6100L) != 0) {
            ViewBindingAdapter.setBackground(this.likeCountText, markBackgroundDrawable);
        }
        if ((dirtyFlags & 0x4300L) != 0) {
            TextViewBindingAdapter.setText(this.likeCountText, markFieldGet);
        }
        if ((dirtyFlags & 0x4900L) != 0) {
            BaseBindingAdapter.visible(this.likeCountText, hasDescGet);
        }
        if ((dirtyFlags & 0x4108L) != 0) {
            TextViewBindingAdapter.setText(this.replyCountText, timeFieldGet);
        }
        if ((dirtyFlags & 0x4500L) != 0) {
            BaseBindingAdapter.visible(this.divider, visibleFlagGet);
        }
    }
}
