/*
 * Declares two mindfulness endpoints, both returning RxJava Observables of HttpResponse: a form
 * POST that uploads practice data and a GET that loads the index entity.
 */
package app.api;

import com.elrelor.android.entity.MindfulnessIndexEntity;
import com.elrelor.android.http.HttpResponse;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

/**
 * For submitPracticeData, every map entry is sent as one form field, and Retrofit rejects null
 * keys or values.
 */
public interface MindfulnessApi {

  /** 静心数据上传接口 */
  @FormUrlEncoded
  @POST("activity/mindfulness/practice-data")
  Observable<HttpResponse<Object>> submitPracticeData(@FieldMap Map<String, String> map);

  /** 静心打开数据 */
  @GET("activity/mindfulness/index")
  Observable<HttpResponse<MindfulnessIndexEntity>> getMindfulnessIndex();
}
