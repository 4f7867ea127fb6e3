/*
 * Binds a share dialog layout to a NoteShareDialog2 model. Six text views show the model's text
 * fields, one view's visibility follows a boolean, and five share rows plus one text view get
 * click listeners read from the model. Setting the model registers it under local id 3 and sets
 * bit 0x8. executeBindings registers each observable field under ids 0 to 8 other than 3, and a
 * change to a field sets that field's own bit through onFieldChange. executeBindings then copies
 * and clears the bits, computes values group by group and writes each group under the same mask it
 * was computed with.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.share2.NoteShareDialog2;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

/**
 * The public m-prefixed fields are views held only by this class. The text views that receive
 * model strings are inherited fields set through the super call.
 */
public class ShareDialogBinding extends NotesShareDialogBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no binding expression get fixed slots 24 to 35. mapBindings
        // finds them by id, and several of them are passed to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(io.galvafen.utils.R.id.scrollView, 24);
        sViewsWithIds.put(com.elrelor.android.R.id.ll_content, 25);
        sViewsWithIds.put(com.elrelor.android.R.id.ll_header, 26);
        sViewsWithIds.put(com.elrelor.android.R.id.iv_header, 27);
        sViewsWithIds.put(com.elrelor.android.R.id.ll_footer, 28);
        sViewsWithIds.put(com.elrelor.android.R.id.ll_content_info, 29);
        sViewsWithIds.put(com.elrelor.android.R.id.view_line_left, 30);
        sViewsWithIds.put(com.elrelor.android.R.id.pl_qr, 31);
        sViewsWithIds.put(com.elrelor.android.R.id.ic_qr_code, 32);
        sViewsWithIds.put(com.elrelor.android.R.id.loading_view, 33);
        sViewsWithIds.put(com.elrelor.android.R.id.tv_name, 34);
        sViewsWithIds.put(com.elrelor.android.R.id.view_place_holder, 35);
    }

    // views
    @NonNull
    public final android.widget.FrameLayout mContainer;
    @NonNull
    public final android.widget.TextView mWechatLabel;
    @NonNull
    public final android.widget.LinearLayout mWechatFriendLayout;
    @NonNull
    public final android.widget.ImageView mWechatFriendIcon;
    @NonNull
    public final android.widget.TextView mWechatFriendLabel;
    @NonNull
    public final android.widget.LinearLayout mWeiboLayout;
    @NonNull
    public final android.widget.ImageView mWeiboIcon;
    @NonNull
    public final android.widget.TextView mWeiboLabel;
    @NonNull
    public final android.widget.LinearLayout mQqLayout;
    @NonNull
    public final android.widget.ImageView mQqIcon;
    @NonNull
    public final android.widget.TextView mQqLabel;
    @NonNull
    public final android.widget.TextView mNameText;
    @NonNull
    public final android.widget.LinearLayout mSaveLayout;
    @NonNull
    public final android.widget.ImageView mSaveIcon;
    @NonNull
    public final android.widget.TextView mSaveLabel;
    @NonNull
    public final android.widget.LinearLayout mWechatLayout;
    @NonNull
    public final android.widget.ImageView mWechatIcon;

    public ShareDialogBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 36 slots: 0 to 23 are views found through binding tags, and 24 to 35 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    public ShareDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the count of local observable ids (0 to 8) handled in onFieldChange. Each cast must
        // match the view type in the layout, or construction fails here with a ClassCastException.
        super(bindingComponent, root, 9
            , (android.widget.ImageView) bindings[32]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[27]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[7]
            , (me.zhanghai.android.materialprogressbar.MaterialProgressBar) bindings[33]
            , (android.widget.FrameLayout) bindings[31]
            , (android.widget.ScrollView) bindings[24]
            , (com.elrelor.android.newFramework.widget.typefacet.SerifRegularTextView) bindings[6]
            , (com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView) bindings[5]
            , (android.widget.TextView) bindings[23]
            , (com.elrelor.android.newFramework.widget.typefacet.SerifRegularTextView) bindings[34]
            , (com.elrelor.android.newFramework.widget.typefacet.SerifRegularTextView) bindings[3]
            , (com.elrelor.android.newFramework.widget.typefacet.SerifRegularTextView) bindings[4]
            , (com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView) bindings[1]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[35]
            );
        // Tags are cleared only on views that were found through binding tags. Views mapped
        // through sViewsWithIds are left alone.
        this.shareContainer.setTag(null);
        this.mContainer = (android.widget.FrameLayout) bindings[0];
        this.mContainer.setTag(null);
        this.mWechatLabel = (android.widget.TextView) bindings[10];
        this.mWechatLabel.setTag(null);
        this.mWechatFriendLayout = (android.widget.LinearLayout) bindings[11];
        this.mWechatFriendLayout.setTag(null);
        this.mWechatFriendIcon = (android.widget.ImageView) bindings[12];
        this.mWechatFriendIcon.setTag(null);
        this.mWechatFriendLabel = (android.widget.TextView) bindings[13];
        this.mWechatFriendLabel.setTag(null);
        this.mWeiboLayout = (android.widget.LinearLayout) bindings[14];
        this.mWeiboLayout.setTag(null);
        this.mWeiboIcon = (android.widget.ImageView) bindings[15];
        this.mWeiboIcon.setTag(null);
        this.mWeiboLabel = (android.widget.TextView) bindings[16];
        this.mWeiboLabel.setTag(null);
        this.mQqLayout = (android.widget.LinearLayout) bindings[17];
        this.mQqLayout.setTag(null);
        this.mQqIcon = (android.widget.ImageView) bindings[18];
        this.mQqIcon.setTag(null);
        this.mQqLabel = (android.widget.TextView) bindings[19];
        this.mQqLabel.setTag(null);
        this.mNameText = (android.widget.TextView) bindings[2];
        this.mNameText.setTag(null);
        this.mSaveLayout = (android.widget.LinearLayout) bindings[20];
        this.mSaveLayout.setTag(null);
        this.mSaveIcon = (android.widget.ImageView) bindings[21];
        this.mSaveIcon.setTag(null);
        this.mSaveLabel = (android.widget.TextView) bindings[22];
        this.mSaveLabel.setTag(null);
        this.mWechatLayout = (android.widget.LinearLayout) bindings[8];
        this.mWechatLayout.setTag(null);
        this.mWechatIcon = (android.widget.ImageView) bindings[9];
        this.mWechatIcon.setTag(null);
        // Inherited views that receive text also have their tags cleared. Which superclass field
        // maps to which slot is fixed by the argument order of the super call above.
        this.footerText.setTag(null);
        this.nameText.setTag(null);
        this.contentText.setTag(null);
        this.locationText.setTag(null);
        this.captionText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is flag 9, the full-refresh bit, and every group mask in executeBindings
                // contains it. For example, 0x200 & 0x209 and 0x200 & 0x308 are both nonzero, so
                // every group is recomputed and written.
                mDirtyFlags = 0x200L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted. Any other id leaves the binding unchanged and returns
        // false.
        if (2 == variableId) {
            setNoteShare((NoteShareDialog2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNoteShare(@Nullable NoteShareDialog2 NoteShare) {
        // Registering under local id 3 moves the listener from any previous model to this one, so
        // changes on the old model no longer mark this binding dirty. A null model just drops the
        // registration.
        updateRegistration(3, NoteShare);
        this.mNoteShare = NoteShare;
        synchronized(this) {
            // Bit 0x8 is in every group mask, so a new model refreshes every text, listener and
            // resource group on the next pass.
            mDirtyFlags |= 0x8L;
        }
        // Tells observers of this binding that property 2, the same id that setVariable accepts,
        // has changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local id is the one given to updateRegistration, so each case must match the index
        // used in executeBindings. 0 is remarkSentence, 1 userId, 2 getNightState, 3 the model, 4
        // partTitle, 5 author, 6 isMember, 7 remarkText and 8 bookName.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangePanelVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeNoteShare((NoteShareDialog2) object, fieldId);
            case 4 :
                return onChangeCaption((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeSubtitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeSelected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeHint((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeSource((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeTitle(androidx.databinding.ObservableField<java.lang.String> Title, int fieldId) {
        // Field id 0 is the whole-object notification an ObservableField or ObservableBoolean
        // sends when set. Any other id returns false. Each handler below has the same shape and
        // sets the single bit for its local id, from 0x1 for id 0 up to 0x100 for id 8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeName(androidx.databinding.ObservableField<java.lang.String> Name, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePanelVisible(androidx.databinding.ObservableBoolean PanelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeNoteShare(NoteShareDialog2 NoteShare, int fieldId) {
        // For the model itself, only a whole-object change sets 0x8. A change reported with a
        // specific property id marks nothing dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCaption(androidx.databinding.ObservableField<java.lang.String> Caption, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSubtitle(androidx.databinding.ObservableField<java.lang.String> Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSelected(androidx.databinding.ObservableBoolean Selected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeHint(androidx.databinding.ObservableField<java.lang.String> Hint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSource(androidx.databinding.ObservableField<java.lang.String> Source, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and reset together under the lock. A notification that arrives
            // while the rest of this method runs sets fresh bits for a later pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local so every group in this pass uses the same instance.
        NoteShareDialog2 noteShare = mNoteShare;
        Drawable wechatFriendIconDrawable;
        int cancelColor;
        Drawable qqIconDrawable;
        int wechatFriendLabelColor;
        String sourceText;
        String hintText;
        View.OnClickListener saveListener;
        String nameText;
        String titleText;
        Drawable linkBackground;
        View.OnClickListener weiboListener;
        View.OnClickListener closeListener;
        View.OnClickListener qqListener;
        View.OnClickListener wechatListener;
        int weiboLabelColor;
        int qqLabelColor;
        int saveLabelColor;
        String captionText;
        String subtitleText;
        int wechatLabelColor;
        Drawable wechatIconDrawable;
        Drawable weiboIconDrawable;
        boolean selected;
        Drawable saveIconDrawable;
        View.OnClickListener wechatMomentsListener;
        // 0x3ff covers bits 0 to 9. If none is set, every local takes its default in the final
        // else, and since each write below is gated by a mask inside 0x3ff, no view is touched.
        if ((dirtyFlags & 0x3ffL) != 0) {

                // Listeners are read only when the model or the full-refresh bit is dirty. With a
                // null model all six become null, which clears the click listeners when the 0x208
                // writes run.
                if (((dirtyFlags & 0x208L) != 0) && (noteShare != null)) {
                    saveListener = noteShare.getSaveClickListener();
                    wechatMomentsListener = noteShare.getWeChatMomentsClickListener();
                    weiboListener = noteShare.getWeiboClickListener();
                    closeListener = noteShare.getCloseClickListener();
                    qqListener = noteShare.getQqClickListener();
                    wechatListener = noteShare.getWeChatClickListener();
                }
                else {
                    saveListener = null;
                    wechatMomentsListener = null;
                    weiboListener = null;
                    closeListener = null;
                    qqListener = null;
                    wechatListener = null;
                }
                // Each group mask is its own bit plus 0x8 and 0x200: 0x209 = 0x200 | 0x8 | 0x1.
                // After only remarkSentence.set(...), the dirty bits are 0x1, so this group runs
                // while 0x20a and the others do not, and their views keep their current text.
                if ((dirtyFlags & 0x209L) != 0) {
                    ObservableField<String> title = noteShare != null ? noteShare.remarkSentence : null;
                    // Registering again on each recompute follows whatever field object the model
                    // holds now. With a null model, the registration for id 0 is dropped and the
                    // text becomes null.
                    updateRegistration(0, title);
                    titleText = title != null ? title.get() : null;
                }
                else {
                    titleText = null;
                }
                if ((dirtyFlags & 0x20aL) != 0) {
                    ObservableField<String> name = noteShare != null ? noteShare.userId : null;
                    // userId is registered under id 1, so a set on it raises bit 0x2, which only
                    // the 0x20a group and the 0x3ff check include.
                    updateRegistration(1, name);
                    nameText = name != null ? name.get() : null;
                }
                else {
                    nameText = null;
                }
            if ((dirtyFlags & 0x20cL) != 0) {
                    // Bit 0x4 comes from the object returned by getNightState. A null model or a
                    // null observable counts as false.
                    ObservableBoolean panel = noteShare != null ? noteShare.getNightState() : null;
                    updateRegistration(2, panel);
                    boolean panelVisible = panel != null ? panel.get() : false;
                if((dirtyFlags & 0x20cL) != 0) {
                    // branch flags for the panel state
                    if(panelVisible) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x8000000L;
                            dirtyFlags |= 0x20000000L;
                            dirtyFlags |= 0x80000000L;
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 0x10000000L;
                            dirtyFlags |= 0x40000000L;
                            dirtyFlags |= 0x100000000L;
                    }
                }
                    // Each drawable and color in this group names one resource whatever
                    // panelVisible is, so a change in that flag reapplies the same values. The
                    // views' own contexts are used so that theme attributes in the resources
                    // resolve against them.
                    qqIconDrawable = AppCompatResources.getDrawable(mQqIcon.getContext(), com.elrelor.android.R.drawable.ic_grid_share_qq);
                    wechatIconDrawable = AppCompatResources.getDrawable(mWechatIcon.getContext(), com.elrelor.android.R.drawable.ic_grid_share_wechat);
                    linkBackground = AppCompatResources.getDrawable(shareContainer.getContext(), com.elrelor.android.R.drawable.shape_cab_sign_conner_4_fbfbfb);
                    wechatLabelColor = ViewDataBinding.getColorFromResource(mWechatLabel, com.elrelor.android.R.color.color_txt_333333);
                    wechatFriendLabelColor = ViewDataBinding.getColorFromResource(mWechatFriendLabel, com.elrelor.android.R.color.color_txt_333333);
                    wechatFriendIconDrawable = AppCompatResources.getDrawable(mWechatFriendIcon.getContext(), com.elrelor.android.R.drawable.ic_grid_share_wechat_friend);
                    saveIconDrawable = AppCompatResources.getDrawable(mSaveIcon.getContext(), com.elrelor.android.R.drawable.ic_grid_share_save);
                    weiboIconDrawable = AppCompatResources.getDrawable(mWeiboIcon.getContext(), com.elrelor.android.R.drawable.ic_grid_share_weibo);
                    saveLabelColor = ViewDataBinding.getColorFromResource(panelVisible ? mSaveLabel : mSaveLabel, com.elrelor.android.R.color.color_txt_333333);
                    qqLabelColor = ViewDataBinding.getColorFromResource(mQqLabel, com.elrelor.android.R.color.color_txt_333333);
                    weiboLabelColor = ViewDataBinding.getColorFromResource(mWeiboLabel, com.elrelor.android.R.color.color_txt_333333);
                    // This color is read through contentText, the same view that receives the
                    // close listener in the 0x208 group.
                    cancelColor = ViewDataBinding.getColorFromResource(contentText, com.elrelor.android.R.color.color_txt_A1A8AD);
            }
            else {
                    weiboLabelColor = 0;
                    saveLabelColor = 0;
                    wechatLabelColor = 0;
                    wechatFriendLabelColor = 0;
                    cancelColor = 0;
                    qqIconDrawable = null;
                    wechatIconDrawable = null;
                    linkBackground = null;
                    wechatFriendIconDrawable = null;
                    weiboIconDrawable = null;
                    saveIconDrawable = null;
                    qqLabelColor = 0;
            }
            if ((dirtyFlags & 0x218L) != 0) {
                    ObservableField<String> caption = noteShare != null ? noteShare.partTitle : null;
                    // partTitle is registered under id 4. Its group mask is 0x218 = 0x200 | 0x10 |
                    // 0x8, and the text goes to the nameText view.
                    updateRegistration(4, caption);
                    captionText = caption != null ? caption.get() : null;
            }
            else {
                    captionText = null;
            }
            if ((dirtyFlags & 0x228L) != 0) {
                    ObservableField<String> subtitle = noteShare != null ? noteShare.author : null;
                    // author is registered under id 5 with mask 0x228, and the text goes to
                    // footerText.
                    updateRegistration(5, subtitle);
                    subtitleText = subtitle != null ? subtitle.get() : null;
            }
            else {
                    subtitleText = null;
            }
            if ((dirtyFlags & 0x248L) != 0) {
                    // A null model or a null isMember gives false, which is then passed to
                    // BaseBindingAdapter.visible for titleText.
                    ObservableBoolean selectedFlag = noteShare != null ? noteShare.isMember : null;
                    updateRegistration(6, selectedFlag);
                    selected = selectedFlag != null ? selectedFlag.get() : false;
            }
            else {
                    selected = false;
            }
            if ((dirtyFlags & 0x288L) != 0) {
                    ObservableField<String> hint = noteShare != null ? noteShare.remarkText : null;
                    // remarkText is registered under id 7 with mask 0x288, and the text goes to
                    // locationText.
                    updateRegistration(7, hint);
                    hintText = hint != null ? hint.get() : null;
            }
            else {
                    hintText = null;
            }
            if ((dirtyFlags & 0x308L) != 0) {
                    ObservableField<String> source = noteShare != null ? noteShare.bookName : null;
                    updateRegistration(8, source);
                    // The text_from string is looked up through the captionText view's resources,
                    // and the bookName value is appended directly, with no separator added here.
                    String sourceValue = source != null ? source.get() : null;
                    // "from" label followed by the source
                    sourceText = this.captionText.getResources().getString(com.elrelor.android.R.string.text_from) + sourceValue;
            }
            else {
                    sourceText = null;
            }
        }
        else {
            // No bit in 0x3ff is set. These defaults exist only to satisfy Java's
            // definite-assignment rule, and none reaches a view because every write below is gated
            // by a mask inside 0x3ff.
            weiboLabelColor = 0;
            qqLabelColor = 0;
            saveLabelColor = 0;
            wechatMomentsListener = null;
            weiboIconDrawable = null;
            wechatFriendLabelColor = 0;
            wechatLabelColor = 0;
            linkBackground = null;
            cancelColor = 0;
            qqIconDrawable = null;
            saveIconDrawable = null;
            wechatIconDrawable = null;
            wechatFriendIconDrawable = null;
            selected = false;
            weiboListener = null;
            qqListener = null;
            saveListener = null;
            wechatListener = null;
            closeListener = null;
            titleText = null;
            subtitleText = null;
            captionText = null;
            hintText = null;
            sourceText = null;
            nameText = null;
        }
        // Resources are written only when the panel bit, the model or the full-refresh bit is
        // dirty, which is the same mask used to compute them.
        if ((dirtyFlags & 0x20cL) != 0) {
            ViewBindingAdapter.setBackground(this.shareContainer, linkBackground);
            this.mWechatLabel.setTextColor(wechatLabelColor);
            ImageViewBindingAdapter.setImageDrawable(this.mWechatFriendIcon, wechatFriendIconDrawable);
            this.mWechatFriendLabel.setTextColor(wechatFriendLabelColor);
            ImageViewBindingAdapter.setImageDrawable(this.mWeiboIcon, weiboIconDrawable);
            this.mWeiboLabel.setTextColor(weiboLabelColor);
            ImageViewBindingAdapter.setImageDrawable(this.mQqIcon, qqIconDrawable);
            this.mQqLabel.setTextColor(qqLabelColor);
            ImageViewBindingAdapter.setImageDrawable(this.mSaveIcon, saveIconDrawable);
            this.mSaveLabel.setTextColor(saveLabelColor);
            ImageViewBindingAdapter.setImageDrawable(this.mWechatIcon, wechatIconDrawable);
            this.contentText.setTextColor(cancelColor);
        }
        // A model change replaces all six listeners at once, and contentText serves as the close
        // control.
        if ((dirtyFlags & 0x208L) != 0) {
            this.mWechatFriendLayout.setOnClickListener(wechatMomentsListener);
            this.mWeiboLayout.setOnClickListener(weiboListener);
            this.mQqLayout.setOnClickListener(qqListener);
            this.mSaveLayout.setOnClickListener(saveListener);
            this.mWechatLayout.setOnClickListener(wechatListener);
            this.contentText.setOnClickListener(closeListener);
        }
        if ((dirtyFlags & 0x209L) != 0) {
            // The title text is shown in mNameText. The name text goes to titleText further down.
            TextViewBindingAdapter.setText(this.mNameText, titleText);
        }
        // Each block below sets a different view property and is gated by the same mask its value
        // was computed under, so reordering the blocks does not change the result.
        if ((dirtyFlags & 0x228L) != 0) {
            TextViewBindingAdapter.setText(this.footerText, subtitleText);
        }
        if ((dirtyFlags & 0x218L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, captionText);
        }
        if ((dirtyFlags & 0x288L) != 0) {
            TextViewBindingAdapter.setText(this.locationText, hintText);
        }
        // captionText receives the label from its own resources followed by the bookName value.
        if ((dirtyFlags & 0x308L) != 0) {
            TextViewBindingAdapter.setText(this.captionText, sourceText);
        }
        if ((dirtyFlags & 0x20aL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, nameText);
        }
        // selected is false whenever the model or isMember is null, so a cleared model hides
        // titleText through this adapter.
        if ((dirtyFlags & 0x248L) != 0) {
            // The visibility of titleText follows the selected flag. The text for that view is
            // set separately under 0x20a.
            BaseBindingAdapter.visible(this.titleText, selected);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): noteShare.title
        flag 1 (0x2L): noteShare.name
        flag 2 (0x4L): noteShare.getPanelVisible()
        flag 3 (0x8L): noteShare
        flag 4 (0x10L): noteShare.caption
        flag 5 (0x20L): noteShare.subtitle
        flag 6 (0x40L): noteShare.selected
        flag 7 (0x80L): noteShare.hint
        flag 8 (0x100L): noteShare.source
        flag 9 (0x200L): null
    flag mapping end*/
}
