/*
 * Fills three text views of a share header from a NoteExtractShareViewModel2 through Android data
 * binding. The model is watched as local field 2, and its avatarUrl, userName and userInfo
 * observables as fields 0, 1 and 3. Each change ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings snapshots the bits and reads only the fields whose masks intersect them. It then
 * sets the matching texts. Most of the seventeen mapped views are only handed to the parent
 * binding and are not written here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.share2.NoteExtractShareViewModel2;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.ShadowImageView;
import com.elrelor.android.newFramework.widget.typefacet.GothamMediumTextView;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * DataBinder implementation.
 */
public class ProfileHeaderBinding extends ExtractShareModelBinding {
    
    /**
     * No included layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    
    /**
     * Views with an id but no binding tag, placed in array slots 4 through 16.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds =
            new SparseIntArray();

    static {
        // Runs once at class load, before any constructor calls mapBindings.
        sViewsWithIds.put(R.id.system_bar, 4);
        sViewsWithIds.put(R.id.root, 5);
        sViewsWithIds.put(R.id.gl, 6);
        sViewsWithIds.put(R.id.iv_head_user, 7);
        sViewsWithIds.put(R.id.iv_member_flag, 8);
        sViewsWithIds.put(R.id.tv_content, 9);
        sViewsWithIds.put(R.id.fl_other_content, 10);
        sViewsWithIds.put(R.id.iv_logo, 11);
        sViewsWithIds.put(R.id.fl_scan_code, 12);
        sViewsWithIds.put(R.id.iv_scan_code, 13);
        sViewsWithIds.put(R.id.loading_view, 14);
        sViewsWithIds.put(R.id.iv_ic_article_share_gift, 15);
        sViewsWithIds.put(R.id.view_place_holder, 16);
    }

    /**
     * Bits: 0x1 avatarUrl, 0x2 userName, 0x4 view model, 0x8 userInfo, 0x10 full rebind.
     * Starting at -1 keeps hasPendingBindings true until invalidateAll sets 0x10.
     */
    public long mDirtyFlags = -1L;
    
    /**
     * 17 slots: 0–3 carry binding tags, and 4–16 are found through the id table.
     */
    public ProfileHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 17, includes, sViewsWithIds));
    }

    public ProfileHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable local fields (ids 0–3). Every mapped view goes to the
        // parent constructor, and this subclass declares no view fields of its own.
        super(bindingComponent, root, 4
                , (FrameLayout) bindings[10]
                , (FrameLayout) bindings[12]
                , (Guideline) bindings[6]
                , (ImageView) bindings[7]
                , (ImageView) bindings[15]
                , (ImageView) bindings[11]
                , (ShadowImageView) bindings[8]
                , (ImageView) bindings[13]
                , (MaterialProgressBar) bindings[14]
                , (ConstraintLayout) bindings[5]
                , (ConstraintLayout) bindings[0]
                , (View) bindings[4]
                , (TextView) bindings[9]
                , (GothamMediumTextView) bindings[2]
                , (TextView) bindings[3]
                , (SerifBoldTextView) bindings[1]
                , (View) bindings[16]
            );
        // Only the four tagged views, slots 0–3, have their binding tag cleared.
        this.rootLayout.setTag(null);
        this.gothamText.setTag(null);
        this.subtitleText.setTag(null);
        this.serifText.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil can find it from that view.
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of all three text masks, so the first pass sets every text.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted; any other id returns false.
        if (2 == variableId) {
            setModel((NoteExtractShareViewModel2) variable);
        }
        else {
            variableSet = false;
        }
    return variableSet;
    }

    @Override
    public void setModel(@Nullable NoteExtractShareViewModel2 ViewModel) {
        // Observed as local field 2, so whole-object changes to the model reach onChangeViewModel.
        updateRegistration(2, ViewModel);
        this.model = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of this binding that variable 2 changed, then schedules the pass that
        // reads the new model.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by local field id. Returning true makes the parent schedule a rebind, and
        // false drops the event.
        switch (localFieldId) {
            case 0 :
                return onChangeAvatarUrl((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeNickname((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModel((NoteExtractShareViewModel2) object, fieldId);
            case 3 :
                return onChangeMemberLevel((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeAvatarUrl(ObservableField<String> ViewModelAvatarUrl, int fieldId) {
        // Field id 0 means the whole observable changed, as ObservableField.set reports; other
        // property ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeNickname(ObservableField<String> ViewModelNickname, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModel(NoteExtractShareViewModel2 ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeMemberLevel(ObservableField<String> ViewModelMemberLevel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copies and clears the bits under the lock, so changes during this pass set new bits
            // for a later pass.
            mDirtyFlags = 0;
        }
        NoteExtractShareViewModel2 ViewModel = model;
        // Stay null when the model or a field is absent, and setText with null then clears the
        // view.
        String ViewModelAvatarUrlGet = null;
        String viewModelNicknameGet = null;
        String ViewModelMemberLevelGet = null;

        // 0x1f covers all five bits; with none set, no field is read and no text is written.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x15 is avatarUrl 0x1, the model 0x4 and full 0x10. Example: a userName change gives
            // 0x2, so only the 0x16 block runs.
            if ((dirtyFlags & 0x15L) != 0) {
                ObservableField<String> ViewModelAvatarUrl;
                if (ViewModel != null) {
                    ViewModelAvatarUrl = ViewModel.avatarUrl;
                } else {
                    ViewModelAvatarUrl = null;
                }
                // Re-registered on every pass so the observer follows the field of the current
                // model; null drops the observation.
                updateRegistration(0, ViewModelAvatarUrl);
                if (ViewModelAvatarUrl != null) {
                    ViewModelAvatarUrlGet = ViewModelAvatarUrl.get();
                }
            }
            if ((dirtyFlags & 0x16L) != 0) {
                ObservableField<String> ViewModelNickname;
                if (ViewModel != null) {
                    ViewModelNickname = ViewModel.userName;
                } else {
                    ViewModelNickname = null;
                }
                updateRegistration(1, ViewModelNickname);
                if (ViewModelNickname != null) {
                    viewModelNicknameGet = ViewModelNickname.get();
                }
            }
            // 0x1c is userInfo 0x8, the model 0x4 and full 0x10.
            if ((dirtyFlags & 0x1cL) != 0) {
                ObservableField<String> ViewModelMemberLevel;
                if (ViewModel != null) {
                    ViewModelMemberLevel = ViewModel.userInfo;
                } else {
                    ViewModelMemberLevel = null;
                }
                updateRegistration(3, ViewModelMemberLevel);
                if (ViewModelMemberLevel != null) {
                    ViewModelMemberLevelGet = ViewModelMemberLevel.get();
                }
            }
        }

        if ((dirtyFlags & 0x15L) != 0) {
            // The avatarUrl value is set as the text of gothamText.
            TextViewBindingAdapter.setText(this.gothamText, ViewModelAvatarUrlGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The userInfo text goes to subtitleText, and userName goes to serifText below.
            TextViewBindingAdapter.setText(this.subtitleText, ViewModelMemberLevelGet);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            TextViewBindingAdapter.setText(this.serifText, viewModelNicknameGet);
        }
    }
}
