package app.api;

import com.elrelor.android.dto.NotesDTO;
import com.elrelor.android.dto.PageDTO;
import com.elrelor.android.entity.ClassCatalogNoteEntity;
import com.elrelor.android.entity.NotePutEntity;
import com.elrelor.android.entity.params.NoteLineParams;
import com.elrelor.android.entity.params.RemarkTextEditParams;
import com.elrelor.android.entity.params.ShareNoteGoldWordParms;
import com.elrelor.android.http.HttpResponse;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Description: 读书笔记
 */
public interface NoteApi {


    //获取笔记列表
    @GET("note/notes")
    Observable<HttpResponse<NotesDTO>> getNotes(@Query("content_id") String id, @Query("page") int page);


    //创建笔记
    @POST("note/notes")
    Observable<HttpResponse<NotePutEntity>> createNote(@Body NoteLineParams params);


    //分享金句后上报
    @POST("reader/share-report")
    Observable<HttpResponse<Object>> reportNoteShare(@Body ShareNoteGoldWordParms params);

    //    删除笔记
    @DELETE("note/notes/{id}")
    Observable<HttpResponse<Object>> deleteNote(@Path("id") String id);


    //    修改笔记
    @PUT("note/note")
    Observable<HttpResponse<NotePutEntity>> updateNote(@Body RemarkTextEditParams params);


    //    获取目录笔记分页
    @GET("note/notes-catalog")
    Observable<HttpResponse<PageDTO<ClassCatalogNoteEntity>>> getNoteCatalog(@Query("catalog_id") String id, @Query("page") int page);

    //    获取单独笔记
    @GET("note/notes/{id}")
    Observable<HttpResponse<ClassCatalogNoteEntity>> getSingleNote(@Path("id") String id);


    //拉取课程笔记数据
    @GET("note/notes-course")
    Observable<HttpResponse<List<NotePutEntity>>> getNoteCourse(@Query("class_detail_id") String id);

    //按多个笔记id获取笔记
    @GET("note/notes/multi/{ids}")
    Observable<HttpResponse<List<ClassCatalogNoteEntity>>> getMultiNote(@Path("ids") String ids);

}
