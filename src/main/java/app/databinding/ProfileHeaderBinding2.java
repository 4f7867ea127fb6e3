/*
 * Fills a share card layout from a NoteShareViewModel2. Each of seven String ObservableFields on
 * the view model is shown in one TextView. The other views, among them a guideline, several images
 * and a progress bar, are only located and passed to the parent class. Each field has its own
 * registration slot and dirty bit, the view model itself uses slot 4 and bit 0x10, and 0x100 means
 * a full refresh, so a change to one field rewrites just its TextView. setWordsShare and the field
 * callbacks set bits and request a rebind. executeBindings then takes and clears those bits under
 * the lock and reads and writes only what they cover.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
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

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifRegularTextView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import app.share2.NoteShareViewModel2;

public class ProfileHeaderBinding2 extends ArticleWordsShareBinding2  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // bits of the bindings that still have to be re-evaluated
    public long mDirtyFlags = -1;

    public ProfileHeaderBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array gets 17 entries, one for each index from 0 to 16 that the constructor
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    static {
        // This block runs after sViewsWithIds is created, because the field is declared above it.
        // If the block ran first, put would be called on null.
        sViewsWithIds.put(R.id.gld, 8);
        sViewsWithIds.put(R.id.view_content_bgd, 9);
        sViewsWithIds.put(R.id.iv_head_userd, 10);
        sViewsWithIds.put(R.id.view_decord, 11);
        sViewsWithIds.put(R.id.view_decord_flag, 12);
        sViewsWithIds.put(R.id.iv_logod, 13);
        sViewsWithIds.put(R.id.iv_scan_coded, 14);
        sViewsWithIds.put(R.id.iv_ic_article_share_gift, 15);
        sViewsWithIds.put(R.id.loading_view, 16);
    }

    public ProfileHeaderBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observable slots. The views are passed in the parent's parameter
        // order, so the bindings indices here are not sequential and must stay in step with
        // sViewsWithIds.
        super(bindingComponent, root, 8
            , (Guideline) bindings[8]
            , (ImageView) bindings[10]
            , (ImageView) bindings[15]
            , (ImageView) bindings[13]
            , (ImageView) bindings[14]
            , (MaterialProgressBar) bindings[16]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[6]
            , (SerifRegularTextView) bindings[5]
            , (SerifRegularTextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            , (SerifRegularTextView) bindings[1]
            , (ImageView) bindings[9]
            , (View) bindings[11]
            , (View) bindings[12]
            );

        // Only the root and the seven bound TextViews have their tags cleared. The views found
        // through sViewsWithIds are left as they are.
        this.rootLayout.setTag(null);

        this.titleText.setTag(null);

        this.nameText.setTag(null);

        this.contentText.setTag(null);

        this.dateText.setTag(null);

        this.authorText.setTag(null);

        this.sourceText.setTag(null);

        this.footerText.setTag(null);

        setRootTag(root);

        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x100 lies inside 0x1ff and inside each per-field mask, so the first pass after
            // construction writes all seven texts.
            mDirtyFlags = 256L;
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

    /**
     * Called for slot 0, which executeBindings fills with shareDateText. Field id 0 is the
     * whole-value notification ObservableField.set sends, and it marks bit 0x1.
     */
    public final boolean onTitleChange(ObservableField<String> TitleObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSubtitleChange(ObservableField<String> SubtitleObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onNameChange(ObservableField<String> NameObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onDescChange(ObservableField<String> DescObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 appears in all seven per-field masks, so a whole-object notification from the view
     * model makes every text be read and written again.
     */
    public final boolean onViewModelChange(NoteShareViewModel2 ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onCountChange(ObservableField<String> CountObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onLabelChange(ObservableField<String> LabelObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onTextChange(ObservableField<String> TextObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slots and bits match one to one: 0 (0x1) shareDateText, 1 (0x2) remarkSentence, 2 (0x4)
     * partTitleText, 3 (0x8) nickname, 4 (0x10) the view model, 5 (0x20) shareHintText, 6 (0x40)
     * bookName and 7 (0x80) author. An unknown slot returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTitleChange((ObservableField<String>) object, fieldId);
            case 1 :
                return onSubtitleChange((ObservableField<String>) object, fieldId);
            case 2 :
                return onNameChange((ObservableField<String>) object, fieldId);
            case 3 :
                return onDescChange((ObservableField<String>) object, fieldId);
            case 4 :
                return onViewModelChange((NoteShareViewModel2) object, fieldId);
            case 5 :
                return onCountChange((ObservableField<String>) object, fieldId);
            case 6 :
                return onLabelChange((ObservableField<String>) object, fieldId);
            case 7 :
                return onTextChange((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (2 == variableId) {
                setWordsShare((NoteShareViewModel2) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setWordsShare(@Nullable NoteShareViewModel2 WordsShare) {
        // Slot 4 moves to the new view model before it is stored. With null, the listener is
        // dropped and every field read in executeBindings yields null, which clears all seven
        // texts.
        updateRegistration(4, WordsShare);
        this.mWordsShare = WordsShare;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NoteShareViewModel2 viewModel = mWordsShare;
        // Starts at null because it is assigned only inside its own if. When 0x190 is clear it
        // stays null, but titleText is then not written either.
        String viewModelAuthorGet = null;
        String viewModelShareDateTextGet;
        String viewModelRemarkSentenceGet;
        String viewModelPartTitleTextGet;
        String viewModelNicknameGet;
        String viewModelShareHintTextGet;
        String viewModelBookNameGet;

        // Every per-field mask is 0x110 plus that field's own bit. For example, 0x111 for
        // shareDateText is its own bit 0x1, the view model bit 0x10 and the full-refresh bit
        // 0x100.
        if ((dirtyFlags & 0x1ffL) != 0) {

                if ((dirtyFlags & 0x111L) != 0) {
                        ObservableField<String> viewModelShareDateText = null;
                        if (viewModel != null) {
                            // read viewModel.shareDateText
                            viewModelShareDateText = viewModel.shareDateText;
                        }
                        // Re-registering slot 0 here keeps the listener on whichever shareDateText
                        // object the current view model holds. With no view model, null is
                        // registered and the text becomes null.
                        updateRegistration(0, viewModelShareDateText);
                        viewModelShareDateTextGet = viewModelShareDateText != null ? viewModelShareDateText.get() : null;
                }
                else {
                        viewModelShareDateTextGet = null;
                }
                if ((dirtyFlags & 0x112L) != 0) {
                        ObservableField<String> viewModelRemarkSentence = null;
                        if (viewModel != null) {
                            // read viewModel.remarkSentence
                            viewModelRemarkSentence = viewModel.remarkSentence;
                        }
                        updateRegistration(1, viewModelRemarkSentence);
                        viewModelRemarkSentenceGet = viewModelRemarkSentence != null ? viewModelRemarkSentence.get() : null;
                }
                else {
                        viewModelRemarkSentenceGet = null;
                }
                if ((dirtyFlags & 0x114L) != 0) {
                        ObservableField<String> viewModelPartTitleText = null;
                        if (viewModel != null) {
                            // read viewModel.partTitleText
                            viewModelPartTitleText = viewModel.partTitleText;
                        }
                        updateRegistration(2, viewModelPartTitleText);
                        viewModelPartTitleTextGet = viewModelPartTitleText != null ? viewModelPartTitleText.get() : null;
                }
                else {
                        viewModelPartTitleTextGet = null;
                }
                if ((dirtyFlags & 0x118L) != 0) {
                        ObservableField<String> viewModelNickname = null;
                        if (viewModel != null) {
                            // read viewModel.nickname
                            viewModelNickname = viewModel.nickname;
                        }
                        updateRegistration(3, viewModelNickname);
                        viewModelNicknameGet = viewModelNickname != null ? viewModelNickname.get() : null;
                }
                else {
                        viewModelNicknameGet = null;
                }
                // Example: shareHintText sits in slot 5, so a change to it sets 0x20. Of the field
                // masks, only 0x130 then passes, and only sourceText is rewritten.
                if ((dirtyFlags & 0x130L) != 0) {
                        ObservableField<String> viewModelShareHintText = null;
                        if (viewModel != null) {
                            // read viewModel.shareHintText
                            viewModelShareHintText = viewModel.shareHintText;
                        }
                        updateRegistration(5, viewModelShareHintText);
                        viewModelShareHintTextGet = viewModelShareHintText != null ? viewModelShareHintText.get() : null;
                }
                else {
                        viewModelShareHintTextGet = null;
                }
                if ((dirtyFlags & 0x150L) != 0) {
                        ObservableField<String> viewModelBookName = null;
                        if (viewModel != null) {
                            // read viewModel.bookName
                            viewModelBookName = viewModel.bookName;
                        }
                        updateRegistration(6, viewModelBookName);
                        viewModelBookNameGet = viewModelBookName != null ? viewModelBookName.get() : null;
                }
                else {
                        viewModelBookNameGet = null;
                }
                if ((dirtyFlags & 0x190L) != 0) {
                        ObservableField<String> viewModelAuthor = null;
                        if (viewModel != null) {
                            // read viewModel.author
                            viewModelAuthor = viewModel.author;
                        }
                        updateRegistration(7, viewModelAuthor);
                        if (viewModelAuthor != null) {
                            viewModelAuthorGet = viewModelAuthor.get();
                        }
                }
        }
        else {
                viewModelAuthorGet = null;
                viewModelShareDateTextGet = null;
                viewModelBookNameGet = null;
                viewModelNicknameGet = null;
                viewModelShareHintTextGet = null;
                viewModelRemarkSentenceGet = null;
                viewModelPartTitleTextGet = null;
        }
        // The writes map author to titleText, bookName to nameText, remarkSentence to contentText,
        // shareDateText to dateText, partTitleText to authorText, shareHintText to sourceText and
        // nickname to footerText. Each write is guarded by the same mask used to read its value.
        if ((dirtyFlags & 0x190L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelAuthorGet);
        }
        if ((dirtyFlags & 0x150L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, viewModelBookNameGet);
        }
        if ((dirtyFlags & 0x112L) != 0) {
            TextViewBindingAdapter.setText(this.contentText, viewModelRemarkSentenceGet);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            TextViewBindingAdapter.setText(this.dateText, viewModelShareDateTextGet);
        }
        if ((dirtyFlags & 0x114L) != 0) {
            TextViewBindingAdapter.setText(this.authorText, viewModelPartTitleTextGet);
        }
        if ((dirtyFlags & 0x130L) != 0) {
            TextViewBindingAdapter.setText(this.sourceText, viewModelShareHintTextGet);
        }
        if ((dirtyFlags & 0x118L) != 0) {
            TextViewBindingAdapter.setText(this.footerText, viewModelNicknameGet);
        }
    }
}
