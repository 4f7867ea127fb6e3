/*
 * Shows a vertical list of note rows built from the given note entities and keeps it in step with
 * note delete and edit events from the bus. When the view attaches, both bus listeners are
 * registered and the entities are then mapped to NoteItemViewModel rows and added to the adapter.
 * A delete event removes the rows whose note id matches, and once the adapter holds no rows it
 * runs the callback given at construction. An edit event walks the rows and changes the text of
 * the matching note in place. Each subscription is bound to this view model's lifecycle through
 * RxVMLifecycle.
 */
package app.share2;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.ClassCatalogNoteEntity;
import com.elrelor.android.entity.NotePutEntity;

import io.galvafen.library.helper.LinearLayoutManagerWrapContent;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxCollections;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.RecyclerViewModel;
import io.galvafen.utils.util.Collections;
import io.galvafen.utils.util.Strings;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import app.book.viewmodel.NoteItemViewModel;

/**
 *
 * 课程目录笔记容器
 */
public class ClassCatalogNoteViewModel extends RecyclerViewModel {
    /**
     * Entities supplied by the caller; bindNotes reads them when the view attaches.
     */
    public List<ClassCatalogNoteEntity> notes;
    /**
     * Run after a delete leaves the adapter with no rows; may be null, and then nothing runs.
     */
    public Action0 callback;

    public ClassCatalogNoteViewModel(Context context, List<ClassCatalogNoteEntity> notes, Action0 callback) {
        super(context);

        this.notes = notes;
        this.callback = callback;
    }

    /**
     * Turns the entity list into rows and adds them to the adapter on the main thread, in one
     * batch followed by a single notifyDataSetChanged. The list passes filterNotEmpty and is split
     * into single entities by emitItems, and null entities are dropped before conversion.
     */
    public void bindNotes(){
        Observable.just(notes)
                // 线程调度器处理
                .subscribeOn(Schedulers.io())
                // 指定subscribe()回调所发生的线程,在主线程(UI线程)响应
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxCollections.<ClassCatalogNoteEntity>filterNotEmpty())
                .compose(RxCollections.<ClassCatalogNoteEntity>emitItems())
                // 过滤为空
                .compose(RxFilter.<ClassCatalogNoteEntity>filterNotNull())
                .map(new Func1<ClassCatalogNoteEntity, NoteItemViewModel>() {
                    @Override
                    public NoteItemViewModel call(ClassCatalogNoteEntity entity) {
                        return NoteItemViewModel.fromEntity(entity);
                    }
                })

                .toList()
                // 观察onNext事件
                .doOnNext(new Action1<List<NoteItemViewModel>>() {
                    @Override
                    public void call(List<NoteItemViewModel> viewModels) {
                        getAdapter().addAll(viewModels);
                        getAdapter().notifyDataSetChanged();
                    }
                })
                // 将事件和生命周期绑定
                .compose(RxVMLifecycle.<List<NoteItemViewModel>>bindViewModel(this))
                // 处理结果
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--addViewModel--"));


    }

    /**
     * Returns, as one list, every adapter row whose note id equals noteId, and an empty list when
     * none match. Each row is cast to NoteItemViewModel, so the adapter must hold only that row
     * type. Nothing runs until the returned Observable is subscribed.
     */
    public Observable<List<NoteItemViewModel>> getNotesById(String noteId) {
        return Observable.just((List<BaseViewModel>) getAdapter().getData())
                // 线程调度器处理
                .subscribeOn(Schedulers.io())
                // 指定subscribe()回调所发生的线程,在主线程(UI线程)响应
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxCollections.<BaseViewModel>filterNotEmpty())
                .compose(RxCollections.<BaseViewModel>emitItems())
                // 过滤为空
                .compose(RxFilter.<BaseViewModel>filterNotNull())

                .map(new Func1<BaseViewModel, NoteItemViewModel>() {
                    @Override
                    public NoteItemViewModel call(BaseViewModel viewModel) {
                        return (NoteItemViewModel) viewModel;
                    }
                })
                .filter(new Func1<NoteItemViewModel, Boolean>() {
                    @Override
                    public Boolean call(NoteItemViewModel itemViewModel) {
                        // Strings.isEquals compares the wanted id with each row's id; for id "a"
                        // and rows "a", "b", "a", the result holds both "a" rows.
                        return Strings.isEquals(noteId, itemViewModel.getNoteId());
                    }
                })
                .toList();
    }

    /**
     * Listens for note-id strings posted under EVENT_DELETE_NOTE, removes the matching rows and
     * notifies the adapter. The list from getNotesById passes filterNotEmpty before removal. The
     * callback fires only when a removal leaves the adapter empty: with two rows, deleting one
     * only removes it, and deleting the last one then runs the callback.
     */
    public void subscribeDeleteEvent() {
        RxBus.getDefault()
                // 接收事件
                .receiveEvent(String.class, EventConstants.EVENT_DELETE_NOTE)
                // 指定subscribe()回调所发生的线程,在io线程响应
                .subscribeOn(Schedulers.io())
                // 指定subscribe()回调所发生的线程,在主线程(UI线程)响应
                .observeOn(AndroidSchedulers.mainThread())
                // 过滤为空
                .compose(RxFilter.<String>filterNotNull())
                .flatMap(new Func1<String, Observable<List<NoteItemViewModel>>>() {
                    @Override
                    public Observable<List<NoteItemViewModel>> call(String noteId) {
                        return getNotesById(noteId);
                    }
                })
                .compose(RxCollections.<NoteItemViewModel>filterNotEmpty())
                // 观察onNext事件
                .doOnNext(new Action1<List<NoteItemViewModel>>() {
                    @Override
                    public void call(List<NoteItemViewModel> itemViewModels) {
                        getAdapter().removeAll(itemViewModels);
                        getAdapter().notifyDataSetChanged();
                    }
                })
                .filter(new Func1<List<NoteItemViewModel>, Boolean>() {
                    @Override
                    public Boolean call(List<NoteItemViewModel> viewModels) {
                        return Collections.isEmpty(getAdapter().getData())&&null!=callback;
                    }
                })
                .doOnNext(new Action1<List<NoteItemViewModel>>() {
                    @Override
                    public void call(List<NoteItemViewModel> viewModels) {
                        callback.call();
                    }
                })
                // 将事件和生命周期绑定
                .compose(RxVMLifecycle.<List<NoteItemViewModel>>bindViewModel(this))
                // 处理结果
                .subscribe(Actions.empty(), RxActions.printThrowable("--subNoteDeleteEvent--"));
    }

    /**
     * Listens for edited notes posted under EVENT_EDIT_NOTE and applies each one through
     * findEditedNote. The matching row is changed in place, and this chain sends no adapter
     * notification.
     */
    public void subscribeEditEvent() {
        RxBus.getDefault()
                // 接收事件
                .receiveEvent(NotePutEntity.class, EventConstants.EVENT_EDIT_NOTE)
                // 指定subscribe()回调所发生的线程,在io线程响应
                .subscribeOn(Schedulers.io())
                // 指定subscribe()回调所发生的线程,在主线程(UI线程)响应
                .observeOn(AndroidSchedulers.mainThread())
                // 过滤为空
                .compose(RxFilter.<NotePutEntity>filterNotNull())
                .flatMap(new Func1<NotePutEntity, Observable<NoteItemViewModel>>() {
                    @Override
                    public Observable<NoteItemViewModel> call(NotePutEntity note) {
                        return findEditedNote(note);
                    }
                })

                // 将事件和生命周期绑定
                .compose(RxVMLifecycle.<NoteItemViewModel>bindViewModel(this))
                // 处理结果
                .subscribe(Actions.empty(), RxActions.printThrowable("--subNoteEditEvent--"));
    }

    /**
     * Emits adapter rows in order, up to and including the first one whose id equals note.getId(),
     * and sets that row's text to the note's remark text. Rows after the match are not visited;
     * with no match every row is emitted and none is changed. Rows that are not NoteItemViewModel
     * are skipped before the cast.
     */
    public Observable<NoteItemViewModel> findEditedNote(final NotePutEntity note){
        return Observable.from(getAdapter().getData())
                .compose(RxFilter.<BaseViewModel>filterNotNull())
                .filter(new Func1<BaseViewModel, Boolean>() {
                    @Override
                    public Boolean call(BaseViewModel itemViewModel) {
                        return itemViewModel instanceof NoteItemViewModel;
                    }
                })
                .map(new Func1<BaseViewModel, NoteItemViewModel>() {
                    @Override
                    public NoteItemViewModel call(BaseViewModel itemViewModel) {
                        return (NoteItemViewModel) itemViewModel;
                    }
                })
                .takeUntil(new Func1<NoteItemViewModel, Boolean>() {
                    @Override
                    public Boolean call(NoteItemViewModel noteItem) {
                        return Strings.isEquals(noteItem.getNoteId(), note.getId());
                    }
                })
                .doOnNext(new Action1<NoteItemViewModel>() {
                    @Override
                    public void call(NoteItemViewModel noteItem) {
                        // The id is checked again because the non-matching rows before the match
                        // also pass through doOnNext.
                        if(Strings.isEquals(noteItem.getNoteId(), note.getId())){
                            noteItem.setNoteText(note.getRemarkText());

                        }
                    }
                });
    }

    @Override
    public void onAttach() {
        super.onAttach();
        layoutManager(new LinearLayoutManagerWrapContent(getContext(),LinearLayoutManager.VERTICAL,false));
    }

    @Override
    public void onViewAttached(View v) {
        super.onViewAttached(v);
        // Both bus listeners are registered before bindNotes starts adding rows.
        subscribeEditEvent();
        subscribeDeleteEvent();
        bindNotes();

    }
}
