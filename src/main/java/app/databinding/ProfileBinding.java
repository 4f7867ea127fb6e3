/*
 * Binds a NoteShareDialogViewModel to a share layout of eighteen mapped views. It pushes the view
 * model's observable strings, one observable boolean and six click listeners into text views,
 * clickable rows and a visibility toggle. Each observable the view model exposes is registered in
 * a numbered slot, and a change in slot n reaches onFieldChange, which sets one bit of
 * mDirtyFlags. setViewModel and invalidateAll set their own bits. executeBindings then takes and
 * clears the whole bit set under the object lock, re-reads and re-registers only the values whose
 * masks match, and writes only the views tied to those masks.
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
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.example.verticallayouttextviewlib.VerticalLayoutTextView;

import app.share2.NoteShareDialogViewModel;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;
import io.galvafen.utils.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ProfileBinding extends DialogNotesShareBinding {

    /**
     * There are no included sub-layouts, so mapBindings gets null for that argument.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Places views by id into fixed slots of the bindings array; slots 0 to 12 are cast and tagged
     * in the constructor instead.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 13 to 17 must stay below the 18 passed to mapBindings. The scrollView id comes
        // from io.galvafen.utils.R, and the rest come from the app's own R class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 13);
        sViewsWithIds.put(com.elrelor.android.R.id.ll_content, 14);
        sViewsWithIds.put(com.elrelor.android.R.id.ic_qr_code, 15);
        sViewsWithIds.put(com.elrelor.android.R.id.loading_view, 16);
        sViewsWithIds.put(com.elrelor.android.R.id.tv_name, 17);
    }

    /**
     * There is one bit per source of change: 0x1 through 0x80 for observable slots 0 to 7, with
     * 0x20 for the view model itself, and 0x100 for a full refresh. The starting value of -1 marks
     * everything dirty until the constructor's invalidateAll replaces it with 0x100.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout rootContainer;
    @NonNull
    public final LinearLayout nameRow;
    @NonNull
    public final LinearLayout avatarRow;
    @NonNull
    public final TextView loadingText;
    @NonNull
    public final TextView tipText;
    @NonNull
    public final LinearLayout addressRow;
    @NonNull
    public final LinearLayout phoneRow;
    @NonNull
    public final LinearLayout emailRow;

    /**
     * Resolves the layout's views into an array of 18 slots, indices 0 to 17, and hands it to the
     * array constructor.
     */
    public ProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    public ProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observable slots, matching cases 0 to 7 in onFieldChange. The
        // indices used here must agree with sViewsWithIds, so 13 to 17 are the views placed by id.
        super(bindingComponent, root, 8
                , (ImageView) bindings[15]
                , (LinearLayout) bindings[14]
                , (MaterialProgressBar) bindings[16]
                , (ScrollView) bindings[13]
                , (TextView) bindings[5]
                , (VerticalLayoutTextView) bindings[6]
                , (TextView) bindings[17]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        this.rootContainer = (LinearLayout) bindings[0];
        // Each bound view's tag is cleared once the view has been placed, here and for the
        // inherited views further down.
        this.rootContainer.setTag(null);
        this.nameRow = (LinearLayout) bindings[10];
        this.nameRow.setTag(null);
        this.avatarRow = (LinearLayout) bindings[11];
        this.avatarRow.setTag(null);
        this.loadingText = (TextView) bindings[12];
        this.loadingText.setTag(null);
        this.tipText = (TextView) bindings[4];
        this.tipText.setTag(null);
        this.addressRow = (LinearLayout) bindings[7];
        this.addressRow.setTag(null);
        this.phoneRow = (LinearLayout) bindings[8];
        this.phoneRow.setTag(null);
        this.emailRow = (LinearLayout) bindings[9];
        this.emailRow.setTag(null);
        this.authorText.setTag(null);
        this.contentText.setTag(null);
        this.titleText.setTag(null);
        this.footerText.setTag(null);
        this.dateText.setTag(null);
        // Attaches this binding to the root so it can be found from the view, then invalidateAll
        // schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This overwrites rather than ORs, because 0x100 alone is enough: every mask tested in
            // executeBindings (0x1ff, 0x120, 0x121, 0x122, 0x124, 0x128, 0x130, 0x160, 0x1a0)
            // includes it.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the full-refresh bit, means executeBindings still has work to
            // do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted; any other id changes nothing and returns false, so the
        // caller knows it was not applied.
        if (2 == variableId) {
            setViewModel((NoteShareDialogViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable NoteShareDialogViewModel viewModel) {
        // Slot 5 watches the view model object itself, so its whole-object notifications reach
        // onViewModelChange.
        updateRegistration(5, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x20 is part of every field mask in executeBindings, so a new view model causes all
            // values to be re-read and each nested observable to be re-registered against it.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from registration slot n to a handler that sets bit 1 << n; for example,
        // slot 3 goes to onNameChange, which sets 0x8. Unknown slots return false.
        switch (localFieldId) {
            case 0:
                return onVisibleChange((ObservableBoolean) object, fieldId);
            case 1:
                return onEmailChange((ObservableField<String>) object, fieldId);
            case 2:
                return onPhoneChange((ObservableField<String>) object, fieldId);
            case 3:
                return onNameChange((ObservableField<String>) object, fieldId);
            case 4:
                return onTitleChange((ObservableField<String>) object, fieldId);
            case 5:
                return onViewModelChange((NoteShareDialogViewModel) object, fieldId);
            case 6:
                return onNoteChange((ObservableField<String>) object, fieldId);
            case 7:
                return onAddressChange((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    public final boolean onVisibleChange(ObservableBoolean Visible, int fieldId) {
        // Only field id 0, the whole-object change, marks the bit. Notifications carrying a
        // specific property id are ignored and return false, and the other handlers below follow
        // the same rule.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onEmailChange(ObservableField<String> Email, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onPhoneChange(ObservableField<String> Phone, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onNameChange(ObservableField<String> Name, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onTitleChange(ObservableField<String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public final boolean onViewModelChange(NoteShareDialogViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    public final boolean onNoteChange(ObservableField<String> Note, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    public final boolean onAddressChange(ObservableField<String> Address, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared in one locked step, so a change that arrives while
        // views are being written sets a fresh bit and is not lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NoteShareDialogViewModel viewModel = this.mViewModel;
        boolean subtitleVisible = false;
        View.OnClickListener avatarRowClick = null;
        View.OnClickListener loadingTextClick = null;
        View.OnClickListener phoneRowClick = null;
        View.OnClickListener nameRowClick = null;
        View.OnClickListener addressRowClick = null;
        View.OnClickListener emailRowClick = null;
        String tip = null;
        String title = null;
        String sourceWithLabel = null;
        String subtitle = null;
        String author = null;
        String content = null;

        // 0x1ff covers all nine bits; with none set, nothing is read.
        if ((dirtyFlags & 0x1ffL) != 0) {

            // The six listeners depend only on the view model, so only 0x100 or 0x20 reloads them.
            // With a null view model they stay null, and the rows are given null listeners.
            if ((dirtyFlags & 0x120L) != 0 && viewModel != null) {
                avatarRowClick = viewModel.getSaveClickListener();
                loadingTextClick = viewModel.getCloseClickListener();
                phoneRowClick = viewModel.getWechatMomentsClickListener();
                nameRowClick = viewModel.getQqClickListener();
                addressRowClick = viewModel.getWechatClickListener();
                emailRowClick = viewModel.getWeiboClickListener();
            }

            // For example, when isVip fires it sets 0x1. Then 0x121 matches, so isVip is re-read
            // and re-registered in slot 0. The masks 0x122 through 0x1a0 do not match, so those
            // texts are left as they are.
            if ((dirtyFlags & 0x121L) != 0) {
                ObservableBoolean viewModelSubtitleVisible = null;
                if (viewModel != null) {
                    viewModelSubtitleVisible = viewModel.isVip;
                }
                // Registering again, even with null, points slot 0 at the current observable, so a
                // replaced or removed field stops reporting to this binding.
                updateRegistration(0, viewModelSubtitleVisible);

                if (viewModelSubtitleVisible != null) {
                    // A null observable leaves subtitleVisible false.
                    subtitleVisible = viewModelSubtitleVisible.get();
                }
            }
            if ((dirtyFlags & 0x122L) != 0) {
                ObservableField<String> viewModelTip = null;
                if (viewModel != null) {
                    viewModelTip = viewModel.remarkText;
                }
                updateRegistration(1, viewModelTip);

                if (viewModelTip != null) {
                    tip = viewModelTip.get();
                }
            }
            if ((dirtyFlags & 0x124L) != 0) {
                ObservableField<String> viewModelTitle = null;
                if (viewModel != null) {
                    viewModelTitle = viewModel.partTitle;
                }
                updateRegistration(2, viewModelTitle);

                if (viewModelTitle != null) {
                    title = viewModelTitle.get();
                }
            }
            if ((dirtyFlags & 0x128L) != 0) {
                ObservableField<String> viewModelSource = null;
                if (viewModel != null) {
                    viewModelSource = viewModel.bookName;
                }
                updateRegistration(3, viewModelSource);

                String source = viewModelSource != null ? viewModelSource.get() : null;
                // Prefixes the source with the menu_come_from string taken from footerText's
                // resources.
                sourceWithLabel = footerText.getResources().getString(com.elrelor.android.R.string.menu_come_from) + source;
            }
            if ((dirtyFlags & 0x130L) != 0) {
                ObservableField<String> viewModelSubtitle = null;
                if (viewModel != null) {
                    viewModelSubtitle = viewModel.date;
                }
                updateRegistration(4, viewModelSubtitle);

                if (viewModelSubtitle != null) {
                    subtitle = viewModelSubtitle.get();
                }
            }
            if ((dirtyFlags & 0x160L) != 0) {
                ObservableField<String> viewModelAuthor = null;
                if (viewModel != null) {
                    viewModelAuthor = viewModel.author;
                }
                updateRegistration(6, viewModelAuthor);

                if (viewModelAuthor != null) {
                    author = viewModelAuthor.get();
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                ObservableField<String> viewModelContent = null;
                if (viewModel != null) {
                    viewModelContent = viewModel.remarkSentence;
                }
                updateRegistration(7, viewModelContent);

                if (viewModelContent != null) {
                    content = viewModelContent.get();
                }
            }
        }
        // Each view write below uses the same mask as the read that produced its value. A view is
        // touched only when its own source, the view model or the full-refresh bit changed, and
        // otherwise its local value would still be null.
        if ((dirtyFlags & 0x120L) != 0) {
            this.nameRow.setOnClickListener(nameRowClick);
            this.avatarRow.setOnClickListener(avatarRowClick);
            this.loadingText.setOnClickListener(loadingTextClick);
            this.addressRow.setOnClickListener(addressRowClick);
            this.phoneRow.setOnClickListener(phoneRowClick);
            this.emailRow.setOnClickListener(emailRowClick);
        }
        if ((dirtyFlags & 0x122L) != 0) {
            TextViewBindingAdapter.setText(this.tipText, tip);
        }
        if ((dirtyFlags & 0x160L) != 0) {
            TextViewBindingAdapter.setText(this.authorText, author);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            // TextViewBindingAdapter.setText skips the write when the text is unchanged, whereas
            // this direct call always writes.
            this.contentText.setText(content);
        }
        if ((dirtyFlags & 0x124L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0x128L) != 0) {
            TextViewBindingAdapter.setText(this.footerText, sourceWithLabel);
        }
        if ((dirtyFlags & 0x130L) != 0) {
            TextViewBindingAdapter.setText(this.dateText, subtitle);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            // dateText's visibility follows isVip, under the same mask 0x121 as its read.
            BaseBindingAdapter.visible(this.dateText, subtitleVisible);
        }
    }

}
