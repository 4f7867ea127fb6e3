/*
 * Shows the notes for one class inside a dialog list and keeps a running cache of them. loadNotes
 * asks NoteRequests for the current page on the io scheduler and stores the response in the page
 * field. It turns the entities into NoteContentViewModel items and appends them to the notes
 * field. On the main thread, createNotesUpdater reads page to add a top spacer and a footer,
 * passes the rows to addPageData, then caches the whole notes list under classId. An empty first
 * page shows the empty view and clears the cache instead. Night mode, the swipe-down header, the
 * empty view and the read-only note dialog are set up around this list.
 */
package app.share2;

import android.view.View;
import android.view.ViewGroup;

import com.elrelor.android.dto.PageDTO;
import com.elrelor.android.entity.ClassCatalogNoteEntity;
import com.elrelor.android.view.dialog.NoteDetailDialog;

import app.api2.NoteRequests;

import app.reader.NoteContentViewModel;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxCollections;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.DialogInterface;
import io.galvafen.utils.util.Collections;

import java.util.ArrayList;
import java.util.List;


import app.viewmodel2.SpaceLineViewModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import app.list.NotesListViewModel;

import ui.binding2.RecyclerRefreshBinding;

import app.book.viewmodel.SwipeDownViewModel;

import app.rx.LifecycleActions;

/**
 * 课程笔记页面的笔记列表
 */
public class ClassCatalogNotesViewModel extends NotesListViewModel<DialogInterface<RecyclerRefreshBinding>> {
    /**
     * Holds the last response recorded during loadNotes; it is null until the first response
     * arrives, and createNotesUpdater reads it to tell first and last pages apart.
     */
    public PageDTO page;
    /**
     * Collects note items from every page loaded so far; clearNotesCache empties it, and the whole
     * list is what gets cached per class.
     */
    public List<NoteContentViewModel> notes = new ArrayList<>();

    public String classId;

    /**
     * @param classId 课程id
     */
    public ClassCatalogNotesViewModel(String classId) {
        super(null);
        this.classId = classId;
    }

    @Override
    public void applyNightMode(boolean isNightMode) {
        super.applyNightMode(isNightMode);
        // In day mode the list gets a white top-rounded shape over a dim root container; at night
        // the list gets the dark shape and the container goes transparent.
        int rootBackgroundResId;
        if (isNightMode) {
            rootBackgroundResId = com.elrelor.android.R.drawable.shape_square_corners_top_222222_dp4;
        } else {
            rootBackgroundResId = com.elrelor.android.R.drawable.shape_square_corners_top_white_dp4;
        }
        int rootContainerBackgroundResId = com.elrelor.android.R.color.color_bg_4D000000;
        if (isNightMode) {
            rootContainerBackgroundResId = com.elrelor.android.R.color.transparent;
        }
        getRootView().setBackgroundResource(rootContainerBackgroundResId);
        getSwipeRefreshLayout().setBackgroundResource(rootBackgroundResId);
    }

    @Override
    public void clearNotesCache() {
        // The local notes list must be cleared as well, or the next load would append to items
        // from the old list.
        super.clearNotesCache();
        notes.clear();
    }

    @Override
    public void loadNotes() {
        // Runs for getCurrentPage(); null responses, empty pages and null entries are dropped
        // along the way, so the updater only runs when at least one note item was built.
        NoteRequests.loadClassCatalogNotes(classId, getCurrentPage(), getErrorAction())
                .subscribeOn(Schedulers.io())
                .compose(RxFilter.<PageDTO<ClassCatalogNoteEntity>>filterNotNull())
                .filter(new Func1<PageDTO<ClassCatalogNoteEntity>, Boolean>() {
                    @Override
                    public Boolean call(PageDTO<ClassCatalogNoteEntity> page) {
                        // setPage runs for every non-null response, even an empty one. For
                        // example, an empty first page shows the empty view, clears the cache and
                        // returns false, so nothing further runs; an empty later page is simply
                        // dropped.
                        boolean isNotEmpty = Collections.isNotEmpty(page.getData());
                        setPage(ClassCatalogNotesViewModel.this, page);
                        if (!isNotEmpty && page.isFirstPage()) {
                            showEmptyView();
                            clearNotesCache();
                        }
                        return isNotEmpty;
                    }
                })
                .map(new Func1<PageDTO<ClassCatalogNoteEntity>, List<ClassCatalogNoteEntity>>() {
                    @Override
                    public List<ClassCatalogNoteEntity> call(PageDTO<ClassCatalogNoteEntity> page) {
                        return page.getData();
                    }
                })
                .compose(RxCollections.<ClassCatalogNoteEntity>filterNotEmpty())
                .compose(RxCollections.<ClassCatalogNoteEntity>emitItems())
                .compose(RxFilter.<ClassCatalogNoteEntity>filterNotNull())
                .map(new Func1<ClassCatalogNoteEntity, NoteContentViewModel>() {
                    @Override
                    public NoteContentViewModel call(ClassCatalogNoteEntity item) {
                        return createNoteItem(item);
                    }
                })
                .toList()
                .compose(RxCollections.<NoteContentViewModel>filterNotEmpty())
                .map(new Func1<List<NoteContentViewModel>, List<BaseViewModel>>() {
                    @Override
                    public List<BaseViewModel> call(List<NoteContentViewModel> items) {
                        // Items are appended to notes here, still off the main thread; copying
                        // them into a new list lets the updater insert the spacer and footer
                        // without changing notes.
                        notes.addAll(items);
                        List<BaseViewModel> list = new ArrayList<>();
                        list.addAll(items);
                        return list;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(createNotesUpdater())
                .doOnCompleted(LifecycleActions.completeAction(this))
                .compose(RxVMLifecycle.<List<BaseViewModel>>bindViewModel(this))
                .subscribe(Actions.empty(),
                        RxActions.printThrowable(this.getClass().getSimpleName() + "--getCatalogNotes--"));
    }

    @Override
    public void initHeader(ViewGroup container) {
        super.initHeader(container);
        // Pull-to-refresh and load-more are both off, so only the initial load fills the list; the
        // header's swipe-down action closes the dialog.
        setRefreshEnabled(false);
        setLoadMoreEnabled(false);
        ViewModelHelper.bind(container, this, new SwipeDownViewModel(isNight.get(), new Action0() {
            @Override
            public void call() {
                getView().getDialog().dismiss();
            }
        }));
    }

    @Override
    public void onViewAttached(View view) {
//设置下拉刷新的指示器显示在指定的偏移量位置
        getSwipeRefreshLayout().setProgressViewOffset(false, -getSwipeRefreshLayout().getProgressCircleDiameter(),
                getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_50));
        loadNotes();
    }

    @Override
    public int getBackgroundColorRes() {
        return com.elrelor.android.R.color.transparent;
    }

    @Override
    public boolean isExtendEnabled() {
        return false;
    }

    @Override
    public Action1<String> createCatalogAction() {
        // A tapped note id opens its detail dialog in read-only mode with the author shown.
        return new Action1<String>() {
            @Override
            public void call(String noteId) {
                new NoteDetailDialog(getContext(), noteId)
                        .setEditable(false)
                        .setShowAuthor(true)
                        .show();
            }
        };
    }

    @Override
    public void initEmpty(ViewGroup container) {
        ViewModelHelper.bind(container, this, new app.viewmodel2.EmptyViewModel(com.elrelor.android.R.string.empty_notes)
                .setBackgroundColor(com.elrelor.android.R.color.transparent));
    }

    @Override
    public int getNightBackground() {
        return com.elrelor.android.R.drawable.shape_square_corners_top_222222_dp4;
    }

    @Override
    public int getDayBackground() {
        return com.elrelor.android.R.drawable.shape_square_corners_top_white_dp4;
    }

    public static BaseViewModel getFooterModel(ClassCatalogNotesViewModel viewModel) {
        return viewModel.createItemSpacing();
    }

    public Action1<List<BaseViewModel>> createNotesUpdater() {
        return new Action1<List<BaseViewModel>>() {
            @Override
            public void call(List<BaseViewModel> list) {
                // On the first page a 50dp spacer goes in at index 0; on the last page the spacing
                // footer is appended. A single page that is both first and last gets spacer, items
                // and footer. The full accumulated notes list is then cached under classId.
                if (getPage(ClassCatalogNotesViewModel.this).isFirstPage()) {
                    list.add(0, new SpaceLineViewModel()
                            .setLineHeight(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_50)));
                }
                if (getPage(ClassCatalogNotesViewModel.this).isLastPage()) {
                    list.add(getFooterModel(ClassCatalogNotesViewModel.this));
                }
                addPageData(getPage(ClassCatalogNotesViewModel.this), list);
                refreshNotes(ClassCatalogNotesViewModel.this, getClassId(ClassCatalogNotesViewModel.this),
                        getNotes(ClassCatalogNotesViewModel.this));
            }
        };
    }

    /**
     * 设置page
     */
    public static PageDTO setPage(ClassCatalogNotesViewModel viewModel, PageDTO page) {
        viewModel.page = page;
        return page;
    }

    /**
     * 获取page
     */
    public static PageDTO getPage(ClassCatalogNotesViewModel viewModel) {
        return viewModel.page;
    }

    /**
     * 获取notes
     */
    public static List getNotes(ClassCatalogNotesViewModel viewModel) {
        return viewModel.notes;
    }

    public static String getClassId(ClassCatalogNotesViewModel viewModel) {
        return viewModel.classId;
    }

    /**
     * Passes the given list to cacheCatalogNotes as is.
     */
    public static void refreshNotes(ClassCatalogNotesViewModel viewModel, String classId, List notes) {
        viewModel.cacheCatalogNotes(classId, notes);
    }
}
