/*
 * Static wrappers that each build an AuthApi service through API.createService, call one of its
 * methods with the caller's arguments, and pass the resulting Observable through a new
 * ErrorHandlingTransformer. No state is kept between calls, and every method builds its own
 * service and transformer. All methods except refreshToken set showToast to false on the
 * transformer. Nothing is subscribed and no scheduler is chosen here, so the caller decides when
 * to subscribe and on which threads the work runs.
 */
package app.api2;

import app.net.ErrorHandlingTransformer;
import app.api.AuthApi;
import app.util.DateUtils2;

import com.elrelor.android.entity.UserAuthEntity;
import com.elrelor.android.entity.params.RegisterParams;
import com.elrelor.android.entity.params.VerificationCodeParams;
import com.elrelor.android.http.API;

import rx.Observable;

public class AccountApi {
    public static Observable<UserAuthEntity> loginByPassword(String account, String password, String code) {
        // The type argument is written out because a diamond used as the receiver of setShowToast
        // has no target type and would be inferred as Object.
        return API.createService(AuthApi.class)
                .loginWithPassword(account, password, code)
                .compose(new ErrorHandlingTransformer<UserAuthEntity>().setShowToast(false));
    }

    public static Observable<UserAuthEntity> loginByCode(String phone, String time, String code) {
        return API.createService(AuthApi.class)
                .checkCode(phone, time, code)
                .compose(new ErrorHandlingTransformer<UserAuthEntity>().setShowToast(false));
    }

    public static Observable<Object> sendVerificationCode(String key, String phone, String path) {
        return API.createService(AuthApi.class)
                .sendSmsCode(key, phone, path)
                .compose(new ErrorHandlingTransformer<>().setShowToast(false));
    }

    public static Observable<Object> submitVerificationCode(VerificationCodeParams params) {
        return API.createService(AuthApi.class)
                .sendVerificationCode(params)
                .compose(new ErrorHandlingTransformer<>().setShowToast(false));
    }

    public static Observable<UserAuthEntity> loginByThirdParty(String path, String phone, String code) {
        return API.createService(AuthApi.class)
                .loginWithThirdParty(path, phone, code)
                .compose(new ErrorHandlingTransformer<UserAuthEntity>().setShowToast(false));
    }

    public static Observable<Object> logout() {
        return API.createService(AuthApi.class)
                .logout()
                .compose(new ErrorHandlingTransformer<>().setShowToast(false));
    }

    public static Observable<Object> getUserSettings() {
        // The request sent is AuthApi.closeWechatAccount(), which takes no arguments.
        return API.createService(AuthApi.class)
                .closeWechatAccount()
                .compose(new ErrorHandlingTransformer<>().setShowToast(false));
    }

    public static Observable<Object> bindPhone(String phone, String code) {
        return API.createService(AuthApi.class)
                .bindPhone(phone, code)
                .compose(new ErrorHandlingTransformer<>().setShowToast(false));
    }

    public static Observable<UserAuthEntity> register(RegisterParams params) {
        return API.createService(AuthApi.class)
                .submitRegisterInfo(params)
                .compose(new ErrorHandlingTransformer<UserAuthEntity>().setShowToast(false));
    }

    public static Observable<Object> checkAccount(String phone) {
        // The service method called is registerDevice. DateUtils2.getTimeZoneOffset() is evaluated
        // when checkAccount is called, so an Observable that is kept and subscribed later still
        // carries the offset read at that moment.
        return API.createService(AuthApi.class)
                .registerDevice(phone, DateUtils2.getTimeZoneOffset())
                .compose(new ErrorHandlingTransformer<>().setShowToast(false));
    }

    public static Observable<UserAuthEntity> loginByOneClick(String path, String phone, String code, String token, String openId) {
        // All five arguments are forwarded in order to AuthApi.resetPassword, and the result is
        // typed as UserAuthEntity.
        return API.createService(AuthApi.class)
                .resetPassword(path, phone, code, token, openId)
                .compose(new ErrorHandlingTransformer<UserAuthEntity>().setShowToast(false));
    }

    public static Observable<Object> resetPassword(String phone, String pwd, String code) {
        // Calls checkResetCode with phone, pwd and code in that order.
        return API.createService(AuthApi.class)
                .checkResetCode(phone, pwd, code)
                .compose(new ErrorHandlingTransformer<>().setShowToast(false));
    }

    public static Observable<UserAuthEntity> refreshToken(String token) {
        // This is the only method here that leaves the transformer's toast setting untouched. A
        // plain diamond works here because compose supplies the target type.
        return API.createService(AuthApi.class)
                .loginWithWechat(token)
                .compose(new ErrorHandlingTransformer<>());
    }
}
