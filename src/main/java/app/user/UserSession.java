/*
 * Holds the signed-in user's state as RxProperty values derived from one root, userAuth, which is
 * loaded from and written back to SharedPreferences under "config_user". Each bind method replaces
 * one field with a new RxProperty built from a mapped, distinct-until-changed stream of its
 * source. userAuth feeds phone, token, WeChat data, open id, the password flag and userEntity;
 * userEntity feeds the ids, gender, avatar and nickname; apiToken feeds loggedIn. bindAll, also
 * reached through reinitialize, wires these fields, because the field initialisers are unlinked
 * properties and the getters bind only a null field.
 */
package app.user;

import android.app.Activity;
import android.text.TextUtils;

import com.elrelor.android.entity.UserAuthEntity;
import com.elrelor.android.entity.UserEntity;
import com.elrelor.android.entity.UserWeChatEntity;
import com.elrelor.android.view.activity.mine.LoginOrRegisterActivity;

import viewmodel.PreferencesHolder;

import app.prefs.Preference;

import io.galvafen.library.Config;
import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.utils.util.Strings;

import rx.functions.Action1;
import rx.functions.Func1;

public class UserSession {

    /**
     * volatile lets getInstance read INSTANCE without the lock once it has been set.
     */
    public static volatile UserSession INSTANCE;
    public Preference<UserAuthEntity> configStore;
    public UserAuthPrefsSerializer authSerializer;
    public RxProperty<UserEntity> userEntity = new RxProperty<>();
    public RxProperty<UserAuthEntity> userAuth = new RxProperty<>();
    public RxProperty<UserWeChatEntity> weChatData = new RxProperty<>();
    /**
     * Holds false until bindLoggedIn replaces it with a property derived from apiToken.
     */
    public RxProperty<Boolean> loggedIn = new RxProperty<>(false);
    public RxProperty<String> apiToken = new RxProperty<>();
    public RxProperty<String> userRecordId = new RxProperty<>();//用户model _id
    public RxProperty<String> userId = new RxProperty<>();//用户model user_id
    public RxProperty<String> nickname = new RxProperty<>();
    public RxProperty<String> phone = new RxProperty<>();
    public RxProperty<String> avatarUrl = new RxProperty<>();
    public RxProperty<String> gender = new RxProperty<>();
    public RxProperty<String> openId = new RxProperty<>();
    public RxProperty<String> passwordSet = new RxProperty<>();

    /**
     * 判断用户是否已登录
     */
    public static boolean isLoggedIn() {
        if (getInstance().getLoggedIn() == null) {
            return false;
        }
        // After bindAll this is true exactly when apiToken is non-empty.
        return getInstance().getLoggedIn().get();
    }

    /**
     * 判断用户是否是会员
     */
    public static boolean isVip() {
        if (getInstance().getLoggedIn() == null) {
            return false;
        }
        UserAuthEntity authEntity = getInstance().getUserAuth().get();
        // A member needs a non-null auth with a non-empty vip type. The check above tests only
        // that the property exists, not its value.
        return authEntity != null && !TextUtils.isEmpty(authEntity.getVipType());
    }

    public static UserSession getInstance() {
        if (INSTANCE == null) {
            // The lock is taken only while INSTANCE is still null, and the second check stops a
            // thread that waited from creating another instance.
            synchronized (UserSession.class) {
                if (INSTANCE == null) {
                    INSTANCE = new UserSession();
                }
            }
        }
        return INSTANCE;
    }

    public final void bindPhone() {
        // A missing auth or an empty phone maps to "". distinctUntilChanged suppresses repeats, so
        // re-setting an auth with the same phone emits nothing new.
        phone = new RxProperty<>(userAuth.asObservable()
                .map(new Func1<UserAuthEntity, String>() {
                    @Override
                    public String call(UserAuthEntity ue) {
                        return ue != null && Strings.isNotEmpty(ue.getPhone()) ? ue.getPhone() : "";
                    }
                })
                .distinctUntilChanged());
    }

    public final void bindApiToken() {
        apiToken = new RxProperty<>(userAuth.asObservable()
                .map(new Func1<UserAuthEntity, String>() {
                    @Override
                    public String call(UserAuthEntity ue) {
                        return ue != null && Strings.isNotEmpty(ue.getApiToken()) ? ue.getApiToken() : "";
                    }
                })
                .distinctUntilChanged());
    }

    public final void bindUserId() {
        userId = new RxProperty<>(userEntity.asObservable()
                .map(new Func1<UserEntity, String>() {
                    @Override
                    public String call(UserEntity ue) {
                        return ue != null && Strings.isNotEmpty(ue.getUserId()) ? ue.getUserId() : "";
                    }
                })
                .distinctUntilChanged());
    }

    public final void bindUserEntity() {
        // Must run after initUserAuth and before the userEntity-based binds, since those read the
        // userEntity field when called and keep whichever property it held then.
        userEntity = new RxProperty<>(userAuth.asObservable()
                .map(authEntity -> toUserEntity(authEntity))
                .distinctUntilChanged());
    }

    public final void bindUserRecordId() {
        userRecordId = new RxProperty<>(userEntity.asObservable()
                .map(new Func1<UserEntity, String>() {
                    @Override
                    public String call(UserEntity entity) {
                        return entity != null && Strings.isNotEmpty(entity.getId()) ? entity.getId() : "";
                    }
                })
                .distinctUntilChanged());
    }

    public final void bindWeChatData() {
        weChatData = new RxProperty<>(userAuth.asObservable()
                .map(authEntity -> toWeChatData(authEntity))
                .distinctUntilChanged());
    }

    public RxProperty<Boolean> getLoggedIn() {
        if (loggedIn == null) {
            bindLoggedIn();
        }
        return loggedIn;
    }

    /**
     * 如果用户未登录，显示登录界面，
     * 并返回true来指示调用者停止继续。
     *
     * @return true 如果调用者需要停止继续, false otherwise.
     */
    public boolean showLoginIfNeeded() {
        if (isLoggedIn()) {
            return false;
        }
        // Records a fixed login source in Config before the login screen opens.
        Config.putString("login_from", "其他来源");
        Activity activity = AppManager.currentActivity();
        // The screen opens only on a live activity, but true is returned either way, so callers
        // stop regardless.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            LoginOrRegisterActivity.launch(AppManager.currentActivity());
        }

        return true;
    }

    public void logout() {
        // The persistence subscriber in initUserAuth skips a null auth, so the stored copy is
        // removed by the delete() call below instead.
        userEntity.set(null);
        userAuth.set(null);
        apiToken.set("");
        Config.putBoolean("ifExit", false);
        getConfigStore().delete();
    }

    public void savePasswordSet() {
        UserAuthEntity userAuthEntity = userAuth.get();
        // Needs a current auth: if get() returns null, setIsPassword throws NullPointerException.
        // Unlike markPasswordSet, this then calls set with the changed object.
        userAuthEntity.setIsPassword("1");
        userAuth.set(userAuthEntity);
    }

    public RxProperty<UserAuthEntity> getUserAuth() {
        if (userAuth == null) {
            initUserAuth();
        }
        return userAuth;
    }

    public RxProperty<String> getAvatarUrl() {
        if (avatarUrl == null) {
            bindAvatarUrl();
        }
        return avatarUrl;
    }

    public RxProperty<String> getGender() {
        if (gender == null) {
            bindGender();
        }
        return gender;
    }

    public RxProperty<String> getPasswordSet() {
        if (passwordSet == null) {
            bindPasswordSet();
        }
        return passwordSet;
    }

    public RxProperty<String> getNickname() {
        if (nickname == null) {
            bindNickname();
        }
        return nickname;
    }

    public RxProperty<String> getOpenId() {
        if (openId == null) {
            bindOpenId();
        }
        return openId;
    }

    public RxProperty<String> getPhone() {
        if (phone == null) {
            bindPhone();
        }
        return phone;
    }


    public RxProperty<String> getApiToken() {
        if (apiToken == null) {
            bindApiToken();
        }
        return apiToken;
    }

    public RxProperty<String> getUserId() {
        if (userId == null) {
            bindUserId();
        }
        return userId;
    }

    public RxProperty<UserEntity> getUserEntity() {
        if (userEntity == null) {
            bindUserEntity();
        }
        return userEntity;
    }

    public RxProperty<String> getUserRecordId() {
        if (userRecordId == null) {
            bindUserRecordId();
        }
        return userRecordId;
    }

    /**
     * 获取用户配置存储
     */
    public Preference<UserAuthEntity> getConfigStore() {
        if (configStore == null) {
            // Created once with the key "config_user" and the shared serializer; initUserAuth
            // writes through a fresh lookup of the same key.
            configStore = PreferencesHolder.getPreferences()
                    .getObject("config_user", getAuthSerializer());
        }
        return configStore;
    }

    /**
     * 获取授权信息序列化器
     *
     * @return {@link UserAuthPrefsSerializer}
     */
    public UserAuthPrefsSerializer getAuthSerializer() {
        if (authSerializer == null) {
            authSerializer = new UserAuthPrefsSerializer();
        }
        return authSerializer;
    }

    public RxProperty<UserWeChatEntity> getWeChatData() {
        if (weChatData == null) {
            bindWeChatData();
        }
        return weChatData;
    }

    public final void initUserAuth() {
        //初始化用户授权信息
        userAuth = new RxProperty<>(getConfigStore().get(), 4);
        userAuth.asObservable()
                .compose(RxFilter.filterNotNull())
                .subscribe(new Action1<UserAuthEntity>() {
                    @Override
                    public void call(UserAuthEntity entity) {
                        PreferencesHolder.getPreferences()
                                .getObject("config_user", getAuthSerializer())
                                .set(entity);
                    }
                });
    }

    /**
     * 绑定头像地址avatarUrl变量
     */
    public final void bindAvatarUrl() {
        avatarUrl = new RxProperty<>(userEntity.asObservable()
                .map(new Func1<UserEntity, String>() {
                    @Override
                    public String call(UserEntity ue) {
                        return ue != null && Strings.isNotEmpty(ue.getAvatarUrl()) ? ue.getAvatarUrl() : "";
                    }
                })
                .distinctUntilChanged());
    }

    public final void bindAll() {
        // Order matters: userAuth first, userEntity before userRecordId, userId, gender, avatarUrl
        // and nickname, and apiToken before loggedIn, because each bind reads its source field at
        // call time.
        initUserAuth();
        bindPhone();
        bindUserEntity();
        bindWeChatData();
        bindUserRecordId();
        bindUserId();
        bindApiToken();
        bindLoggedIn();
        bindGender();
        bindOpenId();
        bindAvatarUrl();
        bindNickname();
        bindPasswordSet();
    }

    public final void bindGender() {
        gender = new RxProperty<>(userEntity.asObservable()
                .map(new Func1<UserEntity, String>() {
                    @Override
                    public String call(UserEntity ue) {
                        return ue != null && Strings.isNotEmpty(ue.getGender()) ? ue.getGender() : "";
                    }
                })
                .distinctUntilChanged());
    }

    public final void bindLoggedIn() {
        loggedIn = new RxProperty<>(apiToken.asObservable()
                .map(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String at) {
                        // Logged in means a non-empty token, so the "" that logout sets gives
                        // false.
                        return Strings.isNotEmpty(at);
                    }
                })
                .distinctUntilChanged());
    }

    public final void bindNickname() {
        nickname = new RxProperty<>(userEntity.asObservable()
                .map(new Func1<UserEntity, String>() {
                    @Override
                    public String call(UserEntity ue) {
                        return ue != null && Strings.isNotEmpty(ue.getNickname()) ? ue.getNickname() : "";
                    }
                })
                .distinctUntilChanged());
    }

    public final void bindOpenId() {
        openId = new RxProperty<>(userAuth.asObservable()
                .map(new Func1<UserAuthEntity, String>() {
                    @Override
                    public String call(UserAuthEntity authEntity) {
                        return authEntity != null && Strings.isNotEmpty(authEntity.getOpenId()) ?
                                authEntity.getOpenId() : "";
                    }
                })
                .distinctUntilChanged());
    }

    public final void bindPasswordSet() {
        passwordSet = new RxProperty<>(userAuth.asObservable()
                .map(new Func1<UserAuthEntity, String>() {
                    @Override
                    public String call(UserAuthEntity ue) {
                        // Unlike the other string binds, a missing auth or empty flag maps to "0"
                        // rather than "".
                        return ue != null && Strings.isNotEmpty(ue.getIsPassword()) ? ue.getIsPassword() : "0";
                    }
                })
                .distinctUntilChanged());
    }

    public static UserEntity toUserEntity(UserAuthEntity authEntity) {
        // A null auth maps to a null user, which the userEntity-based binds then turn into "".
        return authEntity != null ? authEntity.getUserEntity() : null;
    }

    public static UserWeChatEntity toWeChatData(UserAuthEntity authEntity) {
        return authEntity != null ? authEntity.getUserWxData() : null;
    }

    // 重新初始化所有属性
    public static void reinitialize() {
        getInstance().bindAll();
    }

    public void markPasswordSet() {
        // Changes the held object in place without calling set, and throws NullPointerException
        // when no auth is held.
        userAuth.get().setIsPassword("1");
    }

    public void openLoginScreen() {
        // Launches without the live-activity check that showLoginIfNeeded makes.
        LoginOrRegisterActivity.launch(AppManager.currentActivity());
    }

    public void setUserAuth(UserAuthEntity authEntity) {
        // Null is ignored here, so clearing the session has to go through logout.
        if (authEntity != null ) {
            userAuth.set(authEntity);
        }
    }

    public void setUserEntity(UserEntity userEntity) {
        if (userEntity != null) {
            this.userEntity.set(userEntity);
        }
    }

    public boolean hasUserEntity() {
        // Checks the singleton rather than this instance; true needs both a property and a held
        // user.
        return getInstance().getUserEntity() != null && getInstance().getUserEntity().get() != null;
    }
}
