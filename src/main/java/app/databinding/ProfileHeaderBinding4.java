/*
 * Keeps a profile header in step with a MineProfile model. The model and six of its observable
 * fields each own a registration slot and a dirty bit. Setters and field callbacks only mark bits
 * and schedule a rebind, and executeBindings reads the marked fields and writes the views. The
 * name goes to titleView and the title to title; imageUrl and the placeholder drawable go together
 * to one avatar image load; visible toggles root; notifyFlag picks the icon; the model's portrait
 * and subscription listeners go to avatar and root. Every mask contains 0x80 (invalidate all) and
 * 0x4 (the model), so either bit refreshes everything.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.viewmodel.MineProfile;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.galvafen.library.ui.bindingadapter.imageView.BaseGlideBindingAdapter;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

/**
 * Six views are mapped: rootLayout and titleView are held here, and the other four are passed to
 * the superclass constructor.
 */
public class ProfileHeaderBinding4 extends MineHeaderBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView titleView;

    /**
     * The 6 sizes the view array, and the other constructor reads slots 0 to 5 of it.
     */
    public ProfileHeaderBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ProfileHeaderBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 observable slots are 0 name, 1 placeholder drawable, 2 model, 3 visible, 4
        // notifyFlag, 5 imageUrl and 6 title. These numbers must match both the updateRegistration
        // calls and the switch in onFieldChange.
        super(bindingComponent, root, 7
            , (CircleImageView) bindings[1]
            , (RelativeLayout) bindings[3]
            , (ImageView) bindings[4]
            , (SerifBoldTextView) bindings[2]
            );
        this.avatar.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[5];
        this.titleView.setTag(null);
        // this.root is a field and differs from the root parameter, which is passed to setRootTag
        // below.
        this.root.setTag(null);
        this.icon.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only 0x80 is set, and every mask in executeBindings contains it, so the next pass runs every
     * read block and every write.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Any set bit counts as pending, and executeBindings clears all bits when it starts.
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
     * Only variable id 2 is accepted, and it is cast to MineProfile. Any other id returns false
     * and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setMineProfile((MineProfile) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Slot 2 watches the model object itself and a null model drops that watch. Bit 0x4 is in
     * every mask, so the scheduled pass re-reads and re-registers all six fields of the new model.
     */
    @Override
    public void setMineProfile(@Nullable MineProfile MineProfile) {
        updateRegistration(2, MineProfile);
        this.mineProfile = MineProfile;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * The slot number picks the handler that marks a bit. An unknown slot returns false, so no
     * rebind is requested.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onNameChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onPlaceholderChanged((ObservableField<Drawable>) object, fieldId);
            case 2 :
                return onViewModelChanged((MineProfile) object, fieldId);
            case 3 :
                return onVisibleChanged((ObservableBoolean) object, fieldId);
            case 4 :
                return onNotifyFlagChanged((ObservableBoolean) object, fieldId);
            case 5 :
                return onImageUrlChanged((ObservableField<String>) object, fieldId);
            case 6 :
                return onTitleChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x10 appears only in 0x94 and 0xff, so a flip of notifyFlag re-reads the flag and swaps
     * only the icon drawable.
     */
    public final boolean onNotifyFlagChanged(ObservableBoolean MineProfileNotifyFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 belongs to 0xa6, so a new URL reloads the avatar and hands it the current
     * placeholder as well.
     */
    public final boolean onImageUrlChanged(ObservableField<String> MineProfileImageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 reaches only the 0xc4 block, which rewrites the text of title.
     */
    public final boolean onTitleChanged(ObservableField<String> MineProfileTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only a whole-object notification (fieldId 0) marks 0x4. Since every mask contains that bit,
     * it refreshes every view.
     */
    public final boolean onViewModelChanged(MineProfile MineProfile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1 is only in 0x85, so a name change rewrites one text and nothing else.
     */
    public final boolean onNameChanged(ObservableField<String> MineProfileName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 shares the 0xa6 mask with imageUrl, so a placeholder change also reruns the image
     * load with the current URL.
     */
    public final boolean onPlaceholderChanged(ObservableField<Drawable> MineProfilePlaceHolderDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 reaches only 0x8c, which toggles the visibility of root.
     */
    public final boolean onVisibleChanged(ObservableBoolean MineProfileVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * The bits are taken and zeroed under the lock, and the copy drives the pass, so changes that
     * arrive meanwhile trigger a later pass. A null model leaves every local at null or false.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MineProfile viewModel = this.mineProfile;
        View.OnClickListener viewViewModelSubscriptionClickGet = null;
        ObservableField<String> viewModelTitle = null;
        String viewModelNameGet = null;
        String viewModelTitleGet = null;
        View.OnClickListener viewViewModelPortraitClickGet = null;
        ObservableBoolean viewModelVisible = null;
        Drawable viewModelNotifyFlagDrawable = null;
        boolean viewModelVisibleGet = false;
        Drawable viewModelPlaceHolderDrawableGet = null;
        ObservableField<Drawable> viewModelPlaceHolderDrawable = null;
        ObservableField<String> viewModelImageUrl = null;
        String viewModelImageUrlGet = null;
        ObservableBoolean viewModelNotifyFlag = null;
        ObservableField<String> viewModelName = null;
        boolean viewModelNotifyFlagGet = false;

        // 0xff is the union of all eight bits this binding uses.
        if ((dirtyFlags & 0xffL) != 0) {


            // The listeners are fetched only on a model change or invalidate-all (0x84). A null
            // model leaves both null.
            if ((dirtyFlags & 0x84L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.createSubscriptionClickListener()
                        viewViewModelSubscriptionClickGet = viewModel.createSubscriptionClickListener();
                    }

                    if (viewModel != null) {
                        // read viewModel.createPortraitClickListener()
                        viewViewModelPortraitClickGet = viewModel.createPortraitClickListener();
                    }
            }
            // The name field drives titleView; the title field drives the title view further down.
            if ((dirtyFlags & 0x85L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.name
                            viewModelName = viewModel.name;
                        }
                        // Slot 0 follows whichever name field the current model has, and it is
                        // dropped when the model or field is null.
                        updateRegistration(0, viewModelName);


                        if (viewModelName != null) {
                            // read viewModel.name.get()
                            viewModelNameGet = viewModelName.get();
                        }
            }
            // Placeholder and imageUrl share one block because a single adapter call takes both.
            // For example, bit 0x20 alone still re-registers slot 1 and fetches the placeholder
            // again.
            if ((dirtyFlags & 0xa6L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getPlaceHolderDrawable()
                            viewModelPlaceHolderDrawable = viewModel.getPlaceHolderDrawable();
                        }
                        updateRegistration(1, viewModelPlaceHolderDrawable);

                        if (viewModel != null) {
                            // read viewModel.imageUrl
                            viewModelImageUrl = viewModel.imageUrl;
                        }
                        updateRegistration(5, viewModelImageUrl);


                        // A null placeholder field or null model hands null to loadImageUrl as the
                        // placeholder.
                        if (viewModelPlaceHolderDrawable != null) {
                            // read viewModel.getPlaceHolderDrawable().get()
                            viewModelPlaceHolderDrawableGet = viewModelPlaceHolderDrawable.get();
                        }


                        if (viewModelImageUrl != null) {
                            // read viewModel.imageUrl.get()
                            viewModelImageUrlGet = viewModelImageUrl.get();
                        }
            }
            // A null model or null visible field yields false, and that false is passed to
            // BaseBindingAdapter.visible.
            if ((dirtyFlags & 0x8cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.visible
                            viewModelVisible = viewModel.visible;
                        }
                        updateRegistration(3, viewModelVisible);


                        if (viewModelVisible != null) {
                            // read viewModel.visible.get()
                            viewModelVisibleGet = viewModelVisible.get();
                        }
            }
            // notifyFlag picks the icon: true shows ic_me_notification and false shows
            // ic_message_on. A null model or flag counts as false. The drawable is resolved
            // through icon's context.
            if ((dirtyFlags & 0x94L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.notifyFlag
                            viewModelNotifyFlag = viewModel.notifyFlag;
                        }
                        updateRegistration(4, viewModelNotifyFlag);


                        if (viewModelNotifyFlag != null) {
                            // read viewModel.notifyFlag.get()
                            viewModelNotifyFlagGet = viewModelNotifyFlag.get();
                        }
                if((dirtyFlags & 0x94L) != 0) {
                    if(viewModelNotifyFlagGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }



                        // read viewModel.notifyFlag.get() ? R.drawable.ic_me_notification : R.drawable.ic_message_on
                        viewModelNotifyFlagDrawable = AppCompatResources.getDrawable(icon.getContext(), viewModelNotifyFlagGet ? R.drawable.ic_me_notification : R.drawable.ic_message_on);
            }
            // 0xc4 is the title bit 0x40 plus the model and invalidate-all bits.
            if ((dirtyFlags & 0xc4L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitle = viewModel.title;
                        }
                        updateRegistration(6, viewModelTitle);


                        if (viewModelTitle != null) {
                            // read viewModel.title.get()
                            viewModelTitleGet = viewModelTitle.get();
                        }
            }
        }
        // Each write uses the same mask as its reads, so a lone title change (0x40) runs only the
        // setText on title. A model change runs all six writes.
        if ((dirtyFlags & 0x84L) != 0) {
            // A null model sets both click listeners to null, which clears handlers set earlier.
            this.avatar.setOnClickListener(viewViewModelPortraitClickGet);
            this.root.setOnClickListener(viewViewModelSubscriptionClickGet);
        }
        // The URL and placeholder arrive as null when the model or either field is null, and both
        // are always passed together.
        if ((dirtyFlags & 0xa6L) != 0) {
            BaseGlideBindingAdapter.loadImageUrl(this.avatar, viewModelImageUrlGet, viewModelPlaceHolderDrawableGet);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, viewModelNameGet);
        }
        if ((dirtyFlags & 0x8cL) != 0) {
            BaseBindingAdapter.visible(this.root, viewModelVisibleGet);
        }
        // The drawable here is never left unresolved: with a null model it is the ic_message_on
        // case.
        if ((dirtyFlags & 0x94L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.icon, viewModelNotifyFlagDrawable);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            TextViewBindingAdapter.setText(this.title, viewModelTitleGet);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.name
        flag 1 (0x2L): viewModel.getPlaceHolderDrawable()
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): viewModel.visible
        flag 4 (0x10L): viewModel.notifyFlag
        flag 5 (0x20L): viewModel.imageUrl
        flag 6 (0x40L): viewModel.title
        flag 7 (0x80L): invalidate all
        flag 8 (0x100L): viewModel.notifyFlag.get() is false
        flag 9 (0x200L): viewModel.notifyFlag.get() is true
    flag mapping end*/
}
