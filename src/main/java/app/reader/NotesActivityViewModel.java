/*
 * Drives a notes list screen on top of NotesListViewModel. On attach it loads notes. When the
 * extra note data arrives, it rebuilds the header container with a status bar, a section with a
 * back action and a BookNotesHeaderViewModel. That header shares remainingCount, so the decrement
 * in reapplyFirstItemOffset appears in it directly. Tapping a note opens an editable
 * NoteDetailDialog for its id.
 */
package app.reader;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableLong;

import com.elrelor.android.R;
import com.elrelor.android.entity.NotesExtendEntity;
import com.elrelor.android.view.dialog.NoteDetailDialog;

import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;

import app.viewmodel2.StatusBarViewModel2;

import rx.functions.Action1;

import app.widget.ActionItemViewModel;
import app.widget.SectionViewModel;

import app.list.NotesListViewModel;

import ui.binding2.RecyclerRefreshBinding;

/**
 * 笔记列表
 */

public class NotesActivityViewModel extends NotesListViewModel<ActivityInterface<RecyclerRefreshBinding>> {
    public ObservableLong remainingCount = new ObservableLong(0L);

    public NotesActivityViewModel(String id) {
        super(id);
    }

    @Override
    public void reapplyFirstItemOffset() {
        super.reapplyFirstItemOffset();
        // Floors the count at zero: 1 becomes 0, and a further call leaves it at 0.
        if (remainingCount.get() > 0)
            remainingCount.set(remainingCount.get() - 1);
    }

    @Override
    public void initHeader(ViewGroup viewGroup) {
        super.initHeader(viewGroup);
        // Applied after the base header setup, turning off refresh, load-more and the footer.
        setRefreshEnabled(false);
        setLoadMoreEnabled(false);
        setFooterEnabled(false);
    }

    @Override
    public void onExtendLoaded(NotesExtendEntity bean) {
        super.onExtendLoaded(bean);
        // Cleared first so a repeated load does not stack a second header; a null bean leaves the
        // container empty.
        getHeaderContainer().removeAllViews();

        if (bean != null) {
            // A null note count is shown as 0.
            remainingCount.set(bean.getNoteCount()!=null?bean.getNoteCount():0);
            ViewModelHelper.bind(getHeaderContainer(), this, new StatusBarViewModel2());
            ViewModelHelper.bind(getHeaderContainer(), this, createHeaderConfig());

            // Bound last of the three, with this model's refresh flag copied at bind time.
            ViewModelHelper.bind(getHeaderContainer(), this, BookNotesHeaderViewModel
                    .fromEntity(remainingCount, bean)
                    .setRefreshEnabled(isRefreshEnabled()));
        }
    }

    /**
     * Needs an attached view, since the back action is built from its activity.
     */
    public final SectionViewModel createHeaderConfig() {
        return new SectionViewModel.SectionBuilder()
                .addHeaderItem(new ActionItemViewModel
                          .BackActionViewModel(getView().getActivity()))
                .setIconRes(R.color.white)
                .setCollapsed(false)
                .build();
    }

    @Override
    public boolean isExtendEnabled() {
        return true;
    }

    @Override
    public Action1<String> createCatalogAction() {
        return new Action1<String>() {
            @Override
            public void call(String noteId) {
                new NoteDetailDialog(getContext(), noteId)
                        .setEditable(true)
                        .setShowAuthor(false)
                        .show();
            }
        };
    }

    @Override
    public void onViewAttached(View view) {
        loadNotes();
    }
}
