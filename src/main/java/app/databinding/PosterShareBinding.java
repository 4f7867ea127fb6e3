/*
 * Binds a share-poster layout to an ArticleWordsShareViewModel by copying three ObservableField
 * strings (author, date text and remark sentence) into three text views; no listeners are set.
 * setViewModel marks bit 0x1, invalidateAll resets the flags to 0x2, and a change in any of the
 * three fields marks 0x4. executeBindings takes and clears the flags under the instance lock and
 * rewrites all three texts whenever any bit is set.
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
import app.share2.ArticleWordsShareViewModel;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifRegularTextView;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;
import android.util.SparseIntArray;
import androidx.databinding.DataBindingComponent;

public class PosterShareBinding extends ArticleWordsShareBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 1 to 18. Slot 0 is the ConstraintLayout root, which is why mapBindings
        // is given an array size of 19.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 1);
        sViewsWithIds.put(R.id.avatar_image, 2);
        sViewsWithIds.put(R.id.qr_image, 3);
        sViewsWithIds.put(R.id.share_icon, 4);
        sViewsWithIds.put(R.id.logo_image, 5);
        sViewsWithIds.put(R.id.background_image, 6);
        sViewsWithIds.put(R.id.corner_image, 7);
        sViewsWithIds.put(R.id.progress_bar, 8);
        sViewsWithIds.put(R.id.title_text, 9);
        sViewsWithIds.put(R.id.words_text_primary, 10);
        sViewsWithIds.put(R.id.words_text_secondary, 11);
        sViewsWithIds.put(R.id.date_text, 12);
        sViewsWithIds.put(R.id.author_text, 13);
        sViewsWithIds.put(R.id.count_text, 14);
        sViewsWithIds.put(R.id.footer_text, 15);
        sViewsWithIds.put(R.id.top_divider, 16);
        sViewsWithIds.put(R.id.badge_image, 17);
        sViewsWithIds.put(R.id.bottom_divider, 18);
    }

    public PosterShareBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private PosterShareBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots, the same as the updateRegistration ids 0 to 2 and
        // the localFieldId < 3 test. The slot-0 root is passed between the progress bar and the
        // title text to match the superclass constructor's parameter order.
        super(bindingComponent, root, 3
            , (Guideline) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (MaterialProgressBar) bindings[8]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[9]
            , (SerifRegularTextView) bindings[10]
            , (SerifRegularTextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (SerifRegularTextView) bindings[15]
            , (View) bindings[16]
            , (ImageView) bindings[17]
            , (View) bindings[18]
            );
        // Clears the tag mapBindings used on the root and stores this binding on it with
        // setRootTag. invalidateAll then sets 0x2, so the first pass writes all three texts, null
        // if no model is set yet.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment drops other pending bits. This is harmless, because 0x2 passes the 0x7
            // test that guards all the work.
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
        // Only id 2 is accepted; other ids return false and change nothing.
        if (2 == variableId) {
            setViewModel((ArticleWordsShareViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ArticleWordsShareViewModel viewModel) {
        // A null model is allowed. The next pass then writes null into the three text views and
        // unregisters the previous model's fields.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // All three fields share bit 0x4. Trace: dateText.set reports slot 1 with fieldId 0, the
        // flag becomes 0x4, and the next pass re-reads author, date and remark sentence alike.
        if (localFieldId < 3 && fieldId == 0) {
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
            // Snapshot then clear under the lock, so bits set during the pass survive for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ArticleWordsShareViewModel viewModel = this.viewModel;
        String authorGet = null;
        String dateTextGet = null;
        String remarkSentenceGet = null;
        // One 0x7 test covers all three causes at once. This layout has no listener work that
        // would need the narrower 0x3 test.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.ObservableField<String> authorObservable = viewModel != null ? viewModel.author : null;
            updateRegistration(0, authorObservable);
            if (authorObservable != null) {
                authorGet = authorObservable.get();
            }
            androidx.databinding.ObservableField<String> dateTextObservable = viewModel != null ? viewModel.dateText : null;
            updateRegistration(1, dateTextObservable);
            if (dateTextObservable != null) {
                dateTextGet = dateTextObservable.get();
            }
            androidx.databinding.ObservableField<String> remarkSentenceObservable = viewModel != null ? viewModel.remarkSentence : null;
            updateRegistration(2, remarkSentenceObservable);
            if (remarkSentenceObservable != null) {
                remarkSentenceGet = remarkSentenceObservable.get();
            }
            // remarkSentence goes to wordsTextPrimary. The other text views, such as
            // wordsTextSecondary and titleText, are not written by this binding.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorText, authorGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, dateTextGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.wordsTextPrimary, remarkSentenceGet);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
