/*
 * Static wrappers around NoteApi for course notes. Each call gets a service from
 * API.createService, runs one note request and unwraps its HttpResponse through
 * ErrorHandlingTransformer. Reads return single notes, note lists or pages, and writes return
 * either the saved NotePutEntity or an untyped Object. The two paged loaders accept an optional
 * error callback that is enabled only when non-null; no other method takes one. No state is kept
 * between calls.
 */
package app.api2;

import com.elrelor.android.dto.NotesDTO;
import com.elrelor.android.dto.PageDTO;
import com.elrelor.android.entity.ClassCatalogNoteEntity;
import com.elrelor.android.entity.NotePutEntity;
import com.elrelor.android.entity.params.NoteLineParams;
import com.elrelor.android.entity.params.RemarkTextEditParams;
import com.elrelor.android.entity.params.ShareNoteGoldWordParms;
import com.elrelor.android.http.API;
import com.elrelor.android.http.HttpResponse;

import app.api.NoteApi;
import app.net.ErrorHandlingTransformer;

import java.util.List;

import retrofit2.http.Path;

import rx.Observable;
import rx.functions.Action1;

/**
 * 课程笔记
 */
public class NoteRequests {

    /**
     * Emits an untyped Object, so subscribers can rely only on completion or error.
     */
    public static Observable<Object> deleteNote(String noteId) {
        NoteApi noteApi = API.createService(NoteApi.class);
        Observable<HttpResponse<Object>> listObservable = noteApi.deleteNote(noteId);
        return listObservable.compose(new ErrorHandlingTransformer<>());
    }

    /**
     * The edit is sent through the service's updateNote, and the method emits the NotePutEntity it
     * returns.
     */
    public static Observable<NotePutEntity> editRemark(RemarkTextEditParams params) {
        NoteApi noteApi = API.createService(NoteApi.class);
        Observable<HttpResponse<NotePutEntity>> listObservable = noteApi.updateNote(params);
        return listObservable.compose(new ErrorHandlingTransformer<>());
    }

    /**
     * 获取课程目录笔记
     */
    public static Observable<PageDTO<ClassCatalogNoteEntity>> loadClassCatalogNotes(String classId, int classCatalogType, Action1<Throwable> errorCallback) {
        // classId and classCatalogType go to getNoteCatalog in the same order. The callback is
        // enabled only when errorCallback is non-null, so null gives setUseErrorCallback(false).
        NoteApi noteApi = API.createService(NoteApi.class);
        Observable<HttpResponse<PageDTO<ClassCatalogNoteEntity>>> listObservable = noteApi.getNoteCatalog(classId, classCatalogType);
        return listObservable.compose(new ErrorHandlingTransformer<PageDTO<ClassCatalogNoteEntity>>()
                .setErrorCallback(errorCallback)
                .setUseErrorCallback(errorCallback != null));
    }

    /**
     * ids is passed to getMultiNote unchanged; it is not split or joined here.
     */
    public static Observable<List<ClassCatalogNoteEntity>> getClassCatalogNotesByIds(@Path("ids") String ids) {
        NoteApi noteApi = API.createService(NoteApi.class);
        Observable<HttpResponse<List<ClassCatalogNoteEntity>>> issList = noteApi.getMultiNote(ids);
        return issList.compose(new ErrorHandlingTransformer<>());
    }

    /**
     * 获取课程笔记列表
     */
    public static Observable<NotesDTO> loadNotes(String pagePermanence, int page, Action1<Throwable> errorCallback) {
        // pagePermanence and page are forwarded in that order. Unlike the catalog loader, the
        // result is a NotesDTO rather than a PageDTO.
        NoteApi noteApi = API.createService(NoteApi.class);
        Observable<HttpResponse<NotesDTO>> listObservable = noteApi.getNotes(pagePermanence, page);
        return listObservable.compose(new ErrorHandlingTransformer<NotesDTO>()
                .setErrorCallback(errorCallback)
                .setUseErrorCallback(errorCallback != null));
    }

    public static Observable<ClassCatalogNoteEntity> getClassCatalogNote(String noteId) {
        NoteApi noteApi = API.createService(NoteApi.class);
        Observable<HttpResponse<ClassCatalogNoteEntity>> observable = noteApi.getSingleNote(noteId);
        return observable.compose(new ErrorHandlingTransformer<>());
    }

    /**
     * objectId is sent to getNoteCourse, and the whole list arrives as one value.
     */
    public static Observable<List<NotePutEntity>> getNotePuts(String objectId) {
        NoteApi noteApi = API.createService(NoteApi.class);
        Observable<HttpResponse<List<NotePutEntity>>> putObservable = noteApi.getNoteCourse(objectId);
        return putObservable.compose(new ErrorHandlingTransformer<>());
    }

    /**
     * New notes are created through createNote; the emitted NotePutEntity is whatever the service
     * returns.
     */
    public static Observable<NotePutEntity> saveNoteLine(NoteLineParams params) {
        NoteApi noteApi = API.createService(NoteApi.class);
        Observable<HttpResponse<NotePutEntity>> notePutCourseApiObservable = noteApi.createNote(params);
        return notePutCourseApiObservable.compose(new ErrorHandlingTransformer<>());
    }

    /**
     * The share is reported through reportNoteShare; because the value is an Object, only success
     * or failure is meaningful.
     */
    public static Observable<Object> shareNoteGoldWord(ShareNoteGoldWordParms shareNoteGoldWordParms) {
        NoteApi noteApi = API.createService(NoteApi.class);
        Observable<HttpResponse<Object>> shareObservable = noteApi.reportNoteShare(shareNoteGoldWordParms);
        return shareObservable.compose(new ErrorHandlingTransformer<>());
    }

}
