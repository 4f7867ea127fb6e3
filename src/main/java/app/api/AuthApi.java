/*
 * Declares the authentication and account HTTP endpoints as a Retrofit interface. Each call
 * returns an RxJava Observable of HttpResponse whose payload is an untyped Object, or a
 * UserAuthEntity for calls that yield login data. Parameters travel in three ways: as form fields
 * under @FormUrlEncoded, as URL query parameters via @Query even on POST requests, and as one
 * object serialized into the request body via @Body. Paths are relative, so they resolve against
 * the base URL of the Retrofit instance that creates the implementation. Some paths are shared by
 * two methods that send different parameter sets.
 */
package app.api;

import com.elrelor.android.entity.UserAuthEntity;
import com.elrelor.android.entity.params.RegisterParams;
import com.elrelor.android.entity.params.VerificationCodeParams;
import com.elrelor.android.http.HttpResponse;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface AuthApi {

    /**
     * Form-encoded, so phone and code travel in the request body as key=value pairs; Retrofit
     * leaves a null argument out of the form instead of sending it.
     */
    @FormUrlEncoded
    @POST("auth/post-register")
    Observable<HttpResponse<Object>> register(@Field("phone") String phone,
                                              @Field("code") String code);

    @FormUrlEncoded
    @POST("service/sms-code")
    Observable<HttpResponse<Object>> sendSmsCode(@Field("phone") String phone,
                                                 @Field("type") String type,
                                                 @Field("area_code") String areaCode);

    /**
     * Same path as sendSmsCode, but the parameters come from one VerificationCodeParams object
     * that the configured converter writes as the request body instead of as form fields.
     */
    @POST("service/sms-code")
    Observable<HttpResponse<Object>> sendVerificationCode(@Body VerificationCodeParams params);

    /**
     * Although this is a POST, phone, code and area_code are appended to the URL query string and
     * the request body stays empty.
     */
    @POST("auth/post-reset/check")
    Observable<HttpResponse<Object>> checkResetCode(@Query("phone") String phone,
                                                    @Query("code") String code,
                                                    @Query("area_code") String areaCode);

    @FormUrlEncoded
    @POST("service/regid")
    Observable<HttpResponse<Object>> registerDevice(@Field("reg_id") String registrationId,
                                                    @Field("timezone") String timeZone);

    @POST("auth/post-register-info")
    Observable<HttpResponse<UserAuthEntity>> submitRegisterInfo(@Body RegisterParams params);
    /**
     * Unlike checkResetCode, this check is typed to return a UserAuthEntity in its response.
     */
    @POST("auth/check-code")
    Observable<HttpResponse<UserAuthEntity>> checkCode(@Query("phone") String phone,
                                                       @Query("code")String code,
                                                       @Query("area_code") String areaCode);

    @FormUrlEncoded
    @POST("auth/post-reset")
    Observable<HttpResponse<UserAuthEntity>> resetPassword(@Field("phone") String phone,
                                                           @Field("code")String code,
                                                           @Field("password") String passWord,
                                                           @Field("password_confirmation") String passWordConfirmation,
                                                           @Field("area_code") String areaCode);
    /**
     * Shares auth/post-login with loginWithThirdParty; this variant sends area_code, while the
     * other sends a code field instead.
     */
    @FormUrlEncoded
    @POST("auth/post-login")
    Observable<HttpResponse<UserAuthEntity>> loginWithPassword(@Field("phone") String phone,
                                                               @Field("password") String password,
                                                               @Field("area_code") String areaCode);

    @GET("auth/wechat-login")
    Observable<HttpResponse<UserAuthEntity>> loginWithWechat(@Query("code") String code);

    @POST("auth/post-register-login")
    Observable<HttpResponse<UserAuthEntity>> registerLogin(@Query("phone") String phone,
                                                           @Query("code") String code,
                                                           @Query("area_code") String areaCode);

    @POST("auth/close-wx-account")
    Observable<HttpResponse<Object>> closeWechatAccount();

    @POST("auth/login-out")
    Observable<HttpResponse<Object>> logout();

    /**
     * Phone login: with a password, or with the SMS code in place of it.
     */
    @FormUrlEncoded
    @POST("auth/post-login")
    Observable<HttpResponse<UserAuthEntity>> loginWithThirdParty(@Field("phone") String phone,
                                                                @Field("password") String password,
                                                                @Field("code") String code);

    @FormUrlEncoded
    @POST("auth/wechat-bind-phone")
    Observable<HttpResponse<Object>> bindPhone(@Field("phone") String phone, @Field("code") String code);

}
