/*
 * Binds an article-share item to an ArticleShareViewModel set as variable 2. The root LinearLayout
 * and eighteen id-tagged views are mapped once. Four observed strings (author, date text, nickname
 * and remark sentence) go to the author, time, name and words text views. A lock-guarded bitmask
 * marks why a pass is due: 0x1 for a new view model, 0x2 for full invalidation, 0x4 for a changed
 * field. Any of these bits makes executeBindings rewrite all four texts. No listeners are set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifRegularTextView;
import app.share2.ArticleShareViewModel;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;
import android.util.SparseIntArray;
import androidx.databinding.DataBindingComponent;

public class ItemArticleWordsShareModelABinding extends ItemArticleWordsShareBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapping gets null here.
        sIncludes = null;
        // Slots 1 to 18 match the casts given to the parent constructor; with the root at slot 0
        // that makes the 19 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 1);
        sViewsWithIds.put(R.id.image_left, 2);
        sViewsWithIds.put(R.id.image_right, 3);
        sViewsWithIds.put(R.id.image_top, 4);
        sViewsWithIds.put(R.id.image_bottom, 5);
        sViewsWithIds.put(R.id.image_corner, 6);
        sViewsWithIds.put(R.id.progress, 7);
        sViewsWithIds.put(R.id.container_layout, 8);
        sViewsWithIds.put(R.id.text_name, 9);
        sViewsWithIds.put(R.id.text_desc, 10);
        sViewsWithIds.put(R.id.text_desc2, 11);
        sViewsWithIds.put(R.id.text_count, 12);
        sViewsWithIds.put(R.id.text_author, 13);
        sViewsWithIds.put(R.id.text_time, 14);
        sViewsWithIds.put(R.id.text_words, 15);
        sViewsWithIds.put(R.id.divider_one, 16);
        sViewsWithIds.put(R.id.divider_two, 17);
        sViewsWithIds.put(R.id.divider_three, 18);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemArticleWordsShareModelABinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private ItemArticleWordsShareModelABinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots, ids 0 to 3, one for each text field read in executeBindings.
        super(bindingComponent, root, 4
            , (Guideline) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (MaterialProgressBar) bindings[7]
            , (ConstraintLayout) bindings[8]
            , (TextView) bindings[9]
            , (SerifRegularTextView) bindings[10]
            , (SerifRegularTextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (SerifRegularTextView) bindings[15]
            , (View) bindings[16]
            , (View) bindings[17]
            , (View) bindings[18]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The first pass writes all four texts, using null for each if no view model has been set
        // yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 falls inside the 0x7 mask, so an invalidation rewrites every text.
            mDirtyFlags = 0x2L;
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
        // Only variable id 2 is taken; others return false.
        if (2 == variableId) {
            setData((ArticleShareViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable ArticleShareViewModel data) {
        this.mData = data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 2 changed, then schedules a pass instead
        // of binding at once.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 3 hold author, date text, nickname and remark sentence. A change in any one
        // sets 0x4, which rewrites all four texts, not just the changed one.
        if (localFieldId < 4 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing under the lock keeps a bit set mid-pass for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ArticleShareViewModel mData = this.mData;
        String authorGet = null;
        String dateTextGet = null;
        String nicknameGet = null;
        String remarkSentenceGet = null;
        // Example: a nickname change sets 0x4, and 0x4 & 0x7 is nonzero, so all four fields are
        // read again.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.ObservableField<String> authorObservable = mData != null ? mData.author : null;
            // Registering again on each pass makes the slot follow the current view model. A null
            // view model gives null observables and null texts.
            updateRegistration(0, authorObservable);
            if (authorObservable != null) {
                authorGet = authorObservable.get();
            }
            androidx.databinding.ObservableField<String> dateTextObservable = mData != null ? mData.dateText : null;
            updateRegistration(1, dateTextObservable);
            if (dateTextObservable != null) {
                dateTextGet = dateTextObservable.get();
            }
            androidx.databinding.ObservableField<String> nicknameObservable = mData != null ? mData.nickname : null;
            updateRegistration(2, nicknameObservable);
            if (nicknameObservable != null) {
                nicknameGet = nicknameObservable.get();
            }
            androidx.databinding.ObservableField<String> remarkSentenceObservable = mData != null ? mData.remarkSentence : null;
            updateRegistration(3, remarkSentenceObservable);
            if (remarkSentenceObservable != null) {
                remarkSentenceGet = remarkSentenceObservable.get();
            }
            // The name view shows the nickname and the words view shows the remark sentence; no
            // other id-tagged view is touched here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textAuthor, authorGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTime, dateTextGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textName, nicknameGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textWords, remarkSentenceGet);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
