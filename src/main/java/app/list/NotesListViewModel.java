/*
 * Loads a course's notes page by page and flattens each catalog into a header view model followed
 * by its note view models. Headers and each catalog's notes are kept in two maps keyed by catalog
 * id, so that a note-delete event from RxBus can remove the note and, once its catalog has none
 * left, that catalog's header. onRefresh and onLoadMore both run loadNotes, and the page requested
 * comes from getCurrentPage. An empty first page clears the maps and the adapter items. onAttach
 * subscribes to delete and edit events; every stream ends with the view model's lifecycle.
 */
package app.list;

import android.view.ViewGroup;

import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.dto.NotesDTO;
import com.elrelor.android.dto.PageDTO;
import com.elrelor.android.entity.ClassCatalogNoteEntity;
import com.elrelor.android.entity.NotePutEntity;
import com.elrelor.android.entity.NotesEntity;
import com.elrelor.android.entity.NotesExtendEntity;
import com.elrelor.android.event.DeleteNoteEvent;

import app.api2.NoteRequests;

import app.reader.NoteChapterViewModel;
import app.reader.NoteContentViewModel;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxCollections;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Collections;
import io.galvafen.utils.util.Strings;

import app.rx.CollectorFactory;
import app.rx.LifecycleActions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.viewmodel2.SquareSelectorViewModel;
import app.viewmodel2.EmptyViewModel;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import ui.binding2.RecyclerRefreshBinding;

/**
 * Description：Notes ViewModel generic class. </br>
 */

public abstract class NotesListViewModel<T extends ViewInterface<RecyclerRefreshBinding>> extends RecyclerViewModel2<T> {
  /**
   * Set to the page just received, inside the flatMap, before its items are built; addPageData
   * then receives it together with those items.
   */
  public PageDTO currentPage;
  /**
   * One header per catalog id; a catalog id that appears again overwrites the earlier header
   * entry. createRemoveAction uses it to drop a header once its catalog is empty.
   */
  public HashMap<String, NoteChapterViewModel> catalogHeaders = new HashMap<>();
  /**
   * Holds only non-empty note lists under a non-empty catalog id. removeNote replaces these lists
   * with edited copies.
   */
  public HashMap<String, List<NoteContentViewModel>> notesByCatalog = new HashMap<>();
  public String courseId;

  public NotesListViewModel(String courseId) {
    this.courseId = courseId;
  }

  public abstract Action1<String> createCatalogAction();

  /**
   * Each note item gets the subclass's catalog action as click callback and copies this list's
   * refresh flag.
   */
  public NoteContentViewModel createNoteItem(ClassCatalogNoteEntity entity) {
    return (NoteContentViewModel) NoteContentViewModel
        .fromEntity(entity)
        .setClickCallback(createCatalogAction())
        .setRefreshEnabled(this.isRefreshEnabled());
  }

  public void clearNotesCache() {
    if ((notesByCatalog != null) && !Collections.isEmpty(notesByCatalog)) {
      notesByCatalog.clear();
    }
  }

  public BaseViewModel createItemSpacing() {
    return new SquareSelectorViewModel()
        .setMarginEnd(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_24))
        .setMarginTop(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_40));
  }

  /**
   * Null responses and responses without a notes page are dropped before anything else runs.
   */
  public void loadNotes() {
    NoteRequests
        .loadNotes(this.courseId, getCurrentPage(), getErrorAction())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(RxFilter.filterNotNull())
        .filter(new Func1<NotesDTO, Boolean>() {
          @Override
          public Boolean call(NotesDTO notesDTO) {
            return notesDTO.getNotes() != null;
          }
        })
        .filter(new Func1<NotesDTO, Boolean>() {
          @Override
          public Boolean call(NotesDTO notesDTO) {
            // A side-effecting filter: an empty first page empties the headers, note cache and
            // adapter, so a refresh that returns nothing shows an empty list, while an empty later
            // page leaves existing items alone. Extension data is handed over on every first page
            // when enabled, whether or not it has notes.
            boolean loaded = Collections.isNotEmpty(notesDTO.getNotes().getData());
            if (!loaded && notesDTO.getNotes().isFirstPage()) {
              catalogHeaders.clear();
              clearNotesCache();
              clearItems();
            }

            if (isExtendEnabled() && (notesDTO.getNotes() != null) && notesDTO.getNotes().isFirstPage()) {
              onExtendLoaded(notesDTO.getExtendEntity());
            }
            return loaded;
          }
        })
        .flatMap(new Func1<NotesDTO, Observable<BaseViewModel>>() {
          @Override
          public Observable<BaseViewModel> call(NotesDTO notesDTO) {
            currentPage = notesDTO.getNotes();
            return buildItems(currentPage.getData());
          }
        })
        .toList()
        .doOnNext(new Action1<List<BaseViewModel>>() {
          @Override
          public void call(List<BaseViewModel> baseViewModels) {
          }
        })
        .doOnNext(new Action1<List<BaseViewModel>>() {
          @Override
          public void call(List<BaseViewModel> baseViewModels) {
            addPageData(currentPage, baseViewModels);
            refreshHeader(NotesListViewModel.this);
          }
        })
        .doOnCompleted(LifecycleActions.completeAction(this))
        .doOnError(LifecycleActions.errorAction(this))

        // View Model Lifecycle Binding
        .compose(RxVMLifecycle.bindViewModel(this))
        .subscribe(Actions.empty(), RxActions.<Throwable>printThrowable("--getMyCourseNotes--"));
  }

  /**
   * Static so the shared offset step can be called with a given list view model.
   */
  public static void refreshHeader(NotesListViewModel viewModel) {
    viewModel.applyFirstItemOffset();
  }

  /**
   * Reloads only when no catalog has cached notes left, for example after the last note is
   * deleted.
   */
  public void refreshIfEmpty() {
    if (Collections.isNotEmpty(notesByCatalog)) {
      return;
    }

    onRefresh();
  }

  /**
   * Null entities and catalogs without notes are dropped; since each inner source is built
   * synchronously from a list, catalogs keep their input order when flattened.
   */
  public Observable<BaseViewModel> buildItems(List<NotesEntity> notesList) {
    return Observable
        .from(notesList)
        .compose(RxFilter.filterNotNull())
        .filter(new Func1<NotesEntity, Boolean>() {
          @Override
          public Boolean call(NotesEntity notesEntity) {
            return Collections.isNotEmpty(notesEntity.getClassCatalogNotes());
          }
        })
        .flatMap(new Func1<NotesEntity, Observable<BaseViewModel>>() {
          @Override
          public Observable<BaseViewModel> call(NotesEntity notesEntity) {
            return buildCatalogGroup(notesEntity);
          }
        })
        .toList()
        // Emit items, but not emit list.
        .compose(RxCollections.emitItems());
  }

  /**
   * The notes are gathered into one list, and collect runs once on it, building a single list with
   * the header first and the notes after it, and recording the header and caching the notes on the
   * way; emitItems then emits that list's items one by one.
   */
  public Observable<BaseViewModel> buildCatalogGroup(final NotesEntity notesEntity) {
    return Observable
        .from(notesEntity.getClassCatalogNotes())
        .compose(RxFilter.filterNotNull())
        .map(new Func1<ClassCatalogNoteEntity, NoteContentViewModel>() {
          @Override
          public NoteContentViewModel call(ClassCatalogNoteEntity entity) {
            return createNoteItem(entity);
          }
        })
        .toList()
        .collect(CollectorFactory.newList(), new Action2<List<BaseViewModel>, List<NoteContentViewModel>>() {
          @Override
          public void call(List<BaseViewModel> baseViewModels, List<NoteContentViewModel> noteContentViewModels) {
            NoteChapterViewModel catalogHeaderVM = (NoteChapterViewModel) NoteChapterViewModel
                  .fromNotesEntity(notesEntity)
                  .setRefreshEnabled(canShowCatalogHeader(NotesListViewModel.this));

            baseViewModels.add(catalogHeaderVM);
            baseViewModels.addAll(noteContentViewModels);

            catalogHeaders.put(notesEntity.getCatalogId(), catalogHeaderVM);
            cacheCatalogNotes(notesEntity.getCatalogId(), noteContentViewModels);
          }
        })
        .compose(RxCollections.emitItems());
  }

  /**
   * The header's refresh flag simply mirrors the list's own refresh flag.
   */
  public static boolean canShowCatalogHeader(NotesListViewModel viewModel) {
    return viewModel.isRefreshEnabled();
  }

  public void reapplyFirstItemOffset() {
    applyFirstItemOffset();
  }

  /**
   * Apply padding for NoteChapterViewModel.
   */
  public final void applyFirstItemOffset() {
    if(isExtendEnabled()) {
      return;
    }
    if(Collections.isEmpty(getAdapter().getData())) {
      return;
    }

    BaseViewModel firstItem = getAdapter().get(0);
    if ((firstItem instanceof NoteChapterViewModel)) {
      ((NoteChapterViewModel) firstItem).setIndent(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_60));
    }
  }

  public void onExtendLoaded(NotesExtendEntity notesExtendEntity) {
  }

  public abstract boolean isExtendEnabled();

  /**
   * Keeps the map free of empty ids and empty lists; since an empty list is not stored, it cannot
   * clear an entry, so removeNote deletes the key itself.
   */
  public void cacheCatalogNotes(String catalogId, List<NoteContentViewModel> noteContentViewModels) {
    if ((Strings.isEmpty(catalogId)) || (Collections.isEmpty(noteContentViewModels))) {
      return;
    }
    notesByCatalog.put(catalogId, noteContentViewModels);
  }

  @Override
  public void initEmpty(ViewGroup emptyView) {
    super.initEmpty(emptyView);
    ViewModelHelper.bind(emptyView, this, new EmptyViewModel(com.elrelor.android.R.string.empty_notes));
  }

  /**
   * A catalog with no cached notes emits nothing; a note matches when its id equals the event's
   * note id and its class id equals the event's catalog id, the same key the cache uses.
   */
  public Observable<NoteContentViewModel> findDeletedNotes(final DeleteNoteEvent deleteNoteEvent) {
    return Observable
        .just(notesByCatalog.get(deleteNoteEvent.getCatalogId()))
        .compose(RxCollections.<NoteContentViewModel>filterNotEmpty())
        .compose(RxCollections.<NoteContentViewModel>emitItems())
        .compose(RxFilter.<NoteContentViewModel>filterNotNull())
        .filter(new Func1<NoteContentViewModel, Boolean>() {
          @Override
          public Boolean call(NoteContentViewModel noteContentViewModel) {
            return Strings.isEquals(noteContentViewModel.getNoteId(), deleteNoteEvent.getNoteId())
                && Strings.isEquals(noteContentViewModel.getClassId(), deleteNoteEvent.getCatalogId());
          }
        })
        .map(new Func1<NoteContentViewModel, NoteContentViewModel>() {
          @Override
          public NoteContentViewModel call(NoteContentViewModel noteContentViewModel) {
            return noteContentViewModel;
          }
        });
  }

  /**
   * The cached list is copied before removal so the previously stored list is never changed.
   * Example: a catalog holding [a, b] stores [b] after removing a and returns [b]; removing b then
   * leaves an empty list, which cacheCatalogNotes will not store, so the key is removed below.
   */
  public List<NoteContentViewModel> removeNote(NoteContentViewModel noteContentViewModel) {
    String classId = noteContentViewModel.getClassId();
    List<NoteContentViewModel> noteContentViewModels = notesByCatalog.get(classId);
    if (Collections.isNotEmpty(noteContentViewModels)) {
      noteContentViewModels = new ArrayList<>(noteContentViewModels);
      noteContentViewModels.remove(noteContentViewModel);
      cacheCatalogNotes(classId, noteContentViewModels);
    }

    if (Collections.isEmpty(noteContentViewModels)) {
      notesByCatalog.remove(classId);
    }

    // The note leaves the adapter even when its catalog had no cached list.
    getAdapter().remove(noteContentViewModel);

    return noteContentViewModels;
  }

  /**
   * 监听删除事件
   */
  public void subscribeDeleteEvents() {
    // For each matched note: remove it (and possibly its header), reapply the first-item indent,
    // reload if no notes remain anywhere, update the empty state, and redraw the whole list.
    RxBus
        .getDefault()
        .receiveEvent(DeleteNoteEvent.class, EventConstants.EVENT_DELETE_NOTE)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(RxFilter.<DeleteNoteEvent>filterNotNull())
        .flatMap(new Func1<DeleteNoteEvent, Observable<NoteContentViewModel>>() {
          @Override
          public Observable<NoteContentViewModel> call(DeleteNoteEvent deleteNoteEvent) {
            return findDeletedNotes(deleteNoteEvent);
          }
        })
        .compose(RxFilter.<NoteContentViewModel>filterNotNull())
        .doOnNext(createRemoveAction())
        .doOnNext(new Action1<NoteContentViewModel>() {
          @Override
          public void call(NoteContentViewModel noteContentViewModel) {
            refreshHeader(NotesListViewModel.this);
            refreshIfEmpty();
            updateEmptyState();
            getAdapter().notifyDataSetChanged();
          }
        })

        // View Model Lifecycle Binding
        .compose(RxVMLifecycle.bindViewModel(this))
        .subscribe(Actions.empty(), RxActions.<Throwable>printThrowable("--subNoteDeleteEvent--"));
  }

  /**
   * The matched note's content is changed in place; this chain sends no adapter notification.
   */
  public void subscribeEditEvents() {
    RxBus
        .getDefault()
        .receiveEvent(NotePutEntity.class, EventConstants.EVENT_EDIT_NOTE)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(RxFilter.<NotePutEntity>filterNotNull())
        .flatMap(new Func1<NotePutEntity, Observable<NoteContentViewModel>>() {
          @Override
          public Observable<NoteContentViewModel> call(NotePutEntity notePutEntity) {
            return findEditedNote(notePutEntity);
          }
        })

        // View Model Lifecycle Binding
        .compose(RxVMLifecycle.bindViewModel(this))
        .subscribe(Actions.empty(), RxActions.<Throwable>printThrowable("--subNoteEditEvent--"));
  }

  /**
   * Scans adapter items in order; takeUntil lets the matching note through and then stops the
   * scan, so only that note is changed. With no match every note is scanned and none changed.
   */
  public Observable<NoteContentViewModel> findEditedNote(final NotePutEntity editedNote) {
    return Observable
        .from(getAdapter().getData())
        .compose(RxFilter.<BaseViewModel>filterNotNull())
        .filter(new Func1<BaseViewModel, Boolean>() {
          @Override
          public Boolean call(BaseViewModel vm) {
            return vm instanceof NoteContentViewModel;
          }
        })
        .map(new Func1<BaseViewModel, NoteContentViewModel>() {
          @Override
          public NoteContentViewModel call(BaseViewModel baseViewModel) {
            return (NoteContentViewModel)baseViewModel;
          }
        })
        .takeUntil(new Func1<NoteContentViewModel, Boolean>() {
          @Override
          public Boolean call(NoteContentViewModel note) {
            return Strings.isEquals(note.getNoteId(), editedNote.getId());
          }
        })
        .doOnNext(new Action1<NoteContentViewModel>() {
          @Override
          public void call(NoteContentViewModel note) {
            if (Strings.isEquals(note.getNoteId(), editedNote.getId())) {
              note.setContent(editedNote.getRemarkText());
            }
          }
        });
  }

  /**
   * A header is removed only when its catalog has no remaining notes; the lookup uses the note's
   * class id as the catalog id.
   */
  public Action1<NoteContentViewModel> createRemoveAction() {
    return new Action1<NoteContentViewModel>() {
      @Override
      public void call(NoteContentViewModel noteContentViewModel) {
        List<NoteContentViewModel> noteContentViewModels = removeNote(noteContentViewModel);
        if (Collections.isNotEmpty(noteContentViewModels)) {
          // Catalog still has notes; keep its header.
          return;
        }

        NoteChapterViewModel header = catalogHeaders.get(noteContentViewModel.getClassId());
        if (header != null) {
          getAdapter().remove(header);
        }
      }
    };
  }

  /**
   * Both event subscriptions are made on each attach and end with the view model's lifecycle.
   */
  @Override
  public void onAttach() {
    super.onAttach();
    // Observe note delete event flow
    subscribeDeleteEvents();

    // Observe note put event flow
    subscribeEditEvents();

  }

  @Override
  public void onLoadMore() {
    super.onLoadMore();
    loadNotes();
  }

  @Override
  public void onRefresh() {
    super.onRefresh();
    loadNotes();
  }

}
