/*
 * Binds a dialog page whose only dynamic data are six click listeners taken from a
 * ShareDialogViewModel2. The constructor maps 28 views, hands 21 id-only views to the superclass
 * and keeps the root plus six bound views itself. A new view model, or a change it reports, sets
 * bit 0x1, and invalidation sets 0x2. executeBindings then reads all six listeners together and
 * assigns each one to its view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.newFramework.widget.typefacet.GothamBookTextView;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;
import com.elrelor.android.newFramework.widget.typefacet.SerifRegularTextView;
import com.zhy.android.percent.support.PercentFrameLayout;

import io.galvafen.utils.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import app.share2.ShareDialogViewModel2;

public class TodayPageBinding extends SignShareDialogBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts, so no child binding is kept in step.
        sIncludes = null;
        // Views with ids but no binding expressions take indexes 7 to 27; the scrollView id comes
        // from the imported utils R class, while the rest use the fully qualified app R class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 7);
        sViewsWithIds.put(com.elrelor.android.R.id.ll_main, 8);
        sViewsWithIds.put(com.elrelor.android.R.id.ll_today_head, 9);
        sViewsWithIds.put(com.elrelor.android.R.id.tv_week_date, 10);
        sViewsWithIds.put(com.elrelor.android.R.id.tv_month, 11);
        sViewsWithIds.put(com.elrelor.android.R.id.tv_date, 12);
        sViewsWithIds.put(com.elrelor.android.R.id.tv_tip, 13);
        sViewsWithIds.put(com.elrelor.android.R.id.ll_today_content, 14);
        sViewsWithIds.put(com.elrelor.android.R.id.tv_content_title, 15);
        sViewsWithIds.put(com.elrelor.android.R.id.content_divider1, 16);
        sViewsWithIds.put(com.elrelor.android.R.id.tv_content, 17);
        sViewsWithIds.put(com.elrelor.android.R.id.content_divider2, 18);
        sViewsWithIds.put(com.elrelor.android.R.id.tv_content_time, 19);
        sViewsWithIds.put(com.elrelor.android.R.id.ll_today_foot, 20);
        sViewsWithIds.put(com.elrelor.android.R.id.iv_cover, 21);
        sViewsWithIds.put(com.elrelor.android.R.id.tv_single_part_name, 22);
        sViewsWithIds.put(com.elrelor.android.R.id.tv_sec_title, 23);
        sViewsWithIds.put(com.elrelor.android.R.id.tv_author, 24);
        sViewsWithIds.put(com.elrelor.android.R.id.frame, 25);
        sViewsWithIds.put(com.elrelor.android.R.id.ic_qr_code, 26);
        sViewsWithIds.put(com.elrelor.android.R.id.loading_view, 27);
    }
    @NonNull
    public final LinearLayout layoutRoot;
    @NonNull
    public final LinearLayout mboundView1;
    @NonNull
    public final LinearLayout mboundView2;
    @NonNull
    public final LinearLayout mboundView3;
    @NonNull
    public final LinearLayout mboundView4;
    @NonNull
    public final LinearLayout mboundView5;
    @NonNull
    public final TextView mboundView6;
    public long mDirtyFlags = -1L;

    public TodayPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 28 slots: [0] root, [1] to [6] the views with click bindings, [7] to
        // [27] the id-only views listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    public TodayPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local observable id, 0, used for the view model.
        super(bindingComponent, root, 1
            , (View) bindings[16]
            , (View) bindings[18]
            , (PercentFrameLayout) bindings[25]
            , (ImageView) bindings[26]
            , (ImageView) bindings[21]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[20]
            , (LinearLayout) bindings[9]
            , (MaterialProgressBar) bindings[27]
            , (ScrollView) bindings[7]
            , (TextView) bindings[24]
            , (TextView) bindings[17]
            , (SerifRegularTextView) bindings[19]
            , (SerifBoldTextView) bindings[15]
            , (GothamBookTextView) bindings[12]
            , (GothamBookTextView) bindings[11]
            , (TextView) bindings[23]
            , (TextView) bindings[22]
            , (GothamBookTextView) bindings[13]
            , (TextView) bindings[10]
            );
        // Each bound view has its mapping tag cleared so it is not treated as still needing
        // binding.
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);

        setRootTag(root);
        // Invalidate All: mark each 'dirty' bit to trigger updates
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable ShareDialogViewModel2 viewModel) {
        // Registering under local id 0 routes the view model's own change notifications into
        // onViewModelChange.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x1 is inside the 0x3 mask, so the next pass re-reads every listener.
            mDirtyFlags |= 0x1L;
        }
        // Id 2 is the same variable id that setVariable accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled;
        if (2 == variableId) {
            setViewModel((ShareDialogViewModel2) variable);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the only registered slot; any other id returns false.
                return onViewModelChange((ShareDialogViewModel2) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelChange(ShareDialogViewModel2 viewModel, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 (a whole-object change) marks the listeners dirty; a specific
            // property id returns false.
            case 0 : {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock so a change arriving mid-pass is kept for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShareDialogViewModel2 viewModel = mViewModel;
        View.OnClickListener wechatTimelineListener = null;
        View.OnClickListener wechatListener = null;
        View.OnClickListener weiboListener = null;
        View.OnClickListener qqListener = null;
        View.OnClickListener saveListener = null;
        View.OnClickListener dismissListener = null;

        // 0x3 covers both the view-model bit and the invalidation bit. If the view model is null,
        // all six listeners stay null.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            saveListener = viewModel.getSaveListener();
            dismissListener = viewModel.getDismissListener();
            wechatListener = viewModel.getWechatListener();
            qqListener = viewModel.getQqListener();
            wechatTimelineListener = viewModel.getWechatTimelineListener();
            weiboListener = viewModel.getWeiboListener();
        }
        // With a null view model this step sets every click listener to null.
        if ((dirtyFlags & 0x3L) != 0) {
            // Slot order: views 1 to 6 get, in turn, the timeline, chat, weibo-named, qq-named,
            // save and dismiss listeners.
            this.mboundView1.setOnClickListener(wechatTimelineListener);
            this.mboundView2.setOnClickListener(wechatListener);
            this.mboundView3.setOnClickListener(weiboListener);
            this.mboundView4.setOnClickListener(qqListener);
            this.mboundView5.setOnClickListener(saveListener);
            this.mboundView6.setOnClickListener(dismissListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // With no included bindings, only this binding's own flags decide whether work is pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 alone is enough to pass the 0x3 mask, so the next pass reassigns all six
            // listeners.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
