/*
 * Shows a page of push-notification switches and keeps them in step with the server while logged
 * in, or with local preferences otherwise. onViewAttached picks the course-update row style,
 * builds the rows, then loads their values. Every row reports toggles through createSwitchListener
 * into applySetting, which sends the change remotely or stores it locally. The settings field
 * holds the last server entity; it is the base of each update request and is patched after it. The
 * load, remote and local paths share the preference keys discuss, praise, course and personalized.
 */
package account.security;

import app.util.AppPrefs;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableBoolean;

import com.elrelor.android.entity.SettingEntity;
import com.elrelor.android.entity.SettingPushEntity;
import com.elrelor.android.entity.params.SettingParams;
import com.elrelor.android.newFramework.ui.activity.SubNotifyManagerActivity;

import app.api2.SettingRequests;

import app.user.UserSession;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.galvafen.utils.R;

import java.util.concurrent.TimeUnit;

import app.viewmodel2.SwitchItemViewModel;
import app.viewmodel2.CommonSwitchViewModel;

import app.common.NotificationHelper;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import app.widget.ActionItemViewModel;
import app.widget.BaseLoginPageViewModel;
import app.widget.SectionViewModel;
import app.widget.TextViewModel;
import app.viewmodel2.StatusBarViewModel2;

import ui.binding2.RecyclerPageBinding;

/**
 * 推送通知设置
 */
public class NotifySettingViewModel extends BaseLoginPageViewModel<ActivityInterface<RecyclerPageBinding>> {

    /**
     * 课程更新
     */
    public static final String TYPE_COURSE_UPDATE = "1";
    /**
     * 讨论
     */
    public static final String TYPE_DISCUSSION = "2";
    /**
     * 点赞
     */
    public static final String TYPE_PRAISE = "3";
    /**
     * 推荐活动
     */
    public static final String TYPE_RECOMMEND_ACTIVITY = "4";

    /**
     * 个性化推荐
     */
    public static final String TYPE_PERSONALIZED = "5";

    /**
     * 是否为新的推送设置
     */
    public boolean useNewSettings;

    /**
     * Course-update row with a subtitle and a click action to the manager screen. It is created
     * only when useNewSettings is true, so it stays null otherwise.
     */
    public SwitchItemViewModel courseUpdateItem;

    /**
     * Plain course-update row, created only when useNewSettings is false; buildItems sets either
     * this or courseUpdateItem, not both.
     */
    public CommonSwitchViewModel courseItem;
    public CommonSwitchViewModel discussionItem;
    public CommonSwitchViewModel likeItem;
    public CommonSwitchViewModel pushItem;
    public CommonSwitchViewModel personalizedItem;


    /**
     * Every switch is given this flag through setEnabledFlag, so one set call affects them all. It
     * starts true and is set to false on the logged-out path of loadSettings.
     */
    public ObservableBoolean enabled = new ObservableBoolean(true);

    @Override
    public void onViewAttached(View view) {
        setRefreshEnabled(false);
        //设置页面间隔
        getRecyclerViewModel().paddingTop(getResources().getDimensionPixelOffset(R.dimen.dp_16));
        // padding 区域不裁剪
        getRecyclerView().setClipToPadding(false);
        // Order matters here. useNewSettings must be set before buildItems, which picks the course
        // row from it. buildItems must run before loadSettings, because bindSettings calls
        // updateChecked on the rows it creates.
        useNewSettings = NotificationHelper.isHuaweiDevice();

        buildItems();
        loadSettings();
    }

    /**
     * Binds a white status bar first, then a transparent toolbar whose only header item is a back
     * arrow for the hosting activity.
     */
    @Override
    public void initHeader(ViewGroup rootView) {
        BaseViewModel back = new ActionItemViewModel.BackActionViewModel(getView().getActivity())
                .setIconRes(com.elrelor.android.R.drawable.ic_left_arrow_black).setUseParent(true);

        SectionViewModel toolBar = new SectionViewModel.SectionBuilder()
                .addHeaderItem(back)
                .setIconRes(com.elrelor.android.R.color.transparent)
                .build();

        ViewModelHelper.bind(rootView, this, new StatusBarViewModel2().setBgColorRes(com.elrelor.android.R.color.color_bg_FFFFFF));
        ViewModelHelper.bind(rootView, this, toolBar);
    }

    /**
     * 获取推送设置
     */
    public final void loadSettings() {
        if (UserSession.isLoggedIn()) {
            // settings stays null until the response reaches bindSettings.
            settings = null;
            // The response is bound on the main thread as soon as it arrives, and onSettingsLoaded
            // follows 500 ms later in the same chain. Errors are only printed, and the rows are
            // left unchanged.
            SettingRequests.getSetting()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(entity -> bindSettings(entity))
                    .delay(500, TimeUnit.MILLISECONDS)
                    .doOnNext(entity -> onSettingsLoaded(entity))
                    .subscribe(Actions.empty(), RxActions.printThrowable());
        } else {
            // Logged out: the switches are disabled and filled from the preferences saved by
            // earlier loads or local toggles.
            enabled.set(false);
            bindSettings(null);
        }
    }

    private void onSettingsLoaded(SettingEntity entity) {
        enabled.set(false);
    }

    /**
     * Rows are added in a fixed order: hint text, discussion, like, course update, personalized.
     * Each switch listener is bound to its TYPE_ constant, so that string alone decides which
     * setting a toggle changes.
     */
    public final void buildItems() {
        getAdapter().add(
                new TextViewModel.Builder()
                        .setPaddingLeft(R.dimen.dp_16)
                        .setContent(getStrings(com.elrelor.android.R.string.push_hint))
                        .setTextColor(com.elrelor.android.R.color.color_txt_333333)
                        .setTextSize(R.dimen.dp_12)
                        .setPaddingBottom(R.dimen.dp_8)
                        .build()
        );

        discussionItem = new CommonSwitchViewModel(getStrings(com.elrelor.android.R.string.discussion), createSwitchListener(TYPE_DISCUSSION)).setEnabledFlag(enabled);
        likeItem = new CommonSwitchViewModel(getStrings(com.elrelor.android.R.string.praise), createSwitchListener(TYPE_PRAISE)).setEnabledFlag(enabled);
        personalizedItem = new CommonSwitchViewModel(getStrings(com.elrelor.android.R.string.open_personalized_recommendation), createSwitchListener(TYPE_PERSONALIZED)).setEnabledFlag(enabled);
        getAdapter().add(discussionItem);
        getAdapter().add(likeItem);
        if (useNewSettings) {
            courseUpdateItem = new SwitchItemViewModel(getStrings(com.elrelor.android.R.string.class_update), createSwitchListener(TYPE_COURSE_UPDATE))
                    .setVisible(true)
                    .setSubtitle("查看推送通知提醒列表")
                    .setEnabledFlag(enabled)
                    .setClickListener(v -> onManageClicked(v));
            getAdapter().add(courseUpdateItem);
        } else {
            courseItem = new CommonSwitchViewModel(getStrings(com.elrelor.android.R.string.class_update), createSwitchListener(TYPE_COURSE_UPDATE)).setEnabledFlag(enabled);
            getAdapter().add(courseItem);
        }
        getAdapter().add(personalizedItem);

        notifyDataChanged();
    }


    /**
     * Does nothing unless the clicked view sits in an Activity that is neither finishing nor
     * destroyed. The manager screen itself is started from getContext(), not from that Activity.
     */
    private void onManageClicked(View v) {
        Context context = v.getContext();
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        SubNotifyManagerActivity.startSubNotifyManager(getContext());
    }


    /**
     * Each call makes a new callback that captures type; for example,
     * createSwitchListener(TYPE_PRAISE) turns a toggle to true into applySetting("3", true).
     */
    public final Action1<Boolean> createSwitchListener(String type) {
        return value -> applySetting(type, value);

    }

    /**
     * Last entity from the server: null before a load completes and while logged out.
     * updateSettingRemote builds its request from it and patches it, and onSettingUpdated patches
     * it again with the confirmed value.
     */
    public SettingEntity settings;

    /**
     * 切换推送回调
     */
    private void applySetting(String type, Boolean isPush) {
        // Logged-in state is checked on each toggle, not once per page. Exceptions thrown
        // synchronously on either path are printed and dropped.
        try {
            if (UserSession.isLoggedIn()) {
                updateSettingRemote(type, isPush);
            } else {
                updateSettingLocal(type, isPush);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 远程更新
     */
    public final void updateSettingRemote(String type, Boolean isPush) {
        // The request is built from settings, and then only the field for type is set on it.
        // settings gets the same value before the reply arrives.
        SettingParams params = new SettingParams(settings);
        switch (type) {
            case TYPE_COURSE_UPDATE:
                params.setCourseUpdate(toSwitchValue(isPush));
                settings.setCourseUpdate(toSwitchValue(isPush));
                break;
            case TYPE_DISCUSSION:
                params.setDiscussion(toSwitchValue(isPush));
                settings.setDiscussion(toSwitchValue(isPush));
                break;
            case TYPE_PRAISE:
                params.setLike(toSwitchValue(isPush));
                settings.setLike(toSwitchValue(isPush));
                break;
            case TYPE_RECOMMEND_ACTIVITY:
                params.setRecommendActivity(toSwitchValue(isPush));
                settings.setRecommendActivity(toSwitchValue(isPush));
                break;
            case TYPE_PERSONALIZED:
                params.setUserRecommend(toSwitchValue(isPush));
                settings.setUserRecommend(toSwitchValue(isPush));
                break;
            default:
                // do nothing
                break;
        }
        // The reply is handled on the main thread. On failure the error is only printed, and
        // settings keeps the value set above.
        SettingRequests.updatePushSetting(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(entity -> onSettingUpdated(isPush, type, entity))
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }


    /**
     * apiResult is true only for a non-null reply whose getNewSetting() equals "1", the string
     * TYPE_COURSE_UPDATE holds. The stored value is "1" only when both the toggle and the reply
     * say on. For example, isPush true with newSetting "0" gives "0", and isPush false gives "0"
     * whatever the reply.
     */
    private void onSettingUpdated(Boolean isPush, String type, SettingPushEntity entity) {
        // 接口返回的开关结果
        boolean apiResult = entity != null && TextUtils.equals(TYPE_COURSE_UPDATE, entity.getNewSetting());
        //当前的开关选择
        String isPushValue = toSwitchValue(isPush && apiResult);
        switch (type) {
            // Only the course-update variant row is refreshed in this method: it is shown while
            // the saved value is "1" and hidden otherwise. The other types update preferences and
            // settings but not their rows.
            case TYPE_COURSE_UPDATE:
                AppPrefs.getInstance().saveString("course", isPushValue);
                settings.setCourseUpdate(isPushValue);
                if (useNewSettings) {
                    if (courseUpdateItem != null) {
                        courseUpdateItem.updateChecked(isPushValue);
                        courseUpdateItem.setVisible(TextUtils.equals(TYPE_COURSE_UPDATE, isPushValue));
                    }
                }
                break;
            case TYPE_DISCUSSION:
                AppPrefs.getInstance().saveString("discuss", isPushValue);
                settings.setDiscussion(isPushValue);
                break;
            case TYPE_PRAISE:
                AppPrefs.getInstance().saveString("praise", isPushValue);
                settings.setLike(isPushValue);
                break;
            // Recommend-activity has no preference key and no row, so only settings changes.
            case TYPE_RECOMMEND_ACTIVITY:
                settings.setRecommendActivity(isPushValue);
                break;
            case TYPE_PERSONALIZED:
                AppPrefs.getInstance().saveString("personalized", isPushValue);
                settings.setUserRecommend(isPushValue);
                break;
            default:
                // do nothing
                break;
        }
    }

    /**
     * Maps a switch state to the "1"/"0" strings used by the entity, the preferences and
     * updateChecked.
     */
    public final String toSwitchValue(boolean isPush) {
        return isPush ? "1" : "0";
    }

    /**
     * 本地设置
     */
    public final void updateSettingLocal(String type, Boolean isPush) {
        // The value goes to the same preference key that bindSettings reads, then to the matching
        // row.
        String value = toSwitchValue(isPush);
        switch (type) {
            case TYPE_COURSE_UPDATE:
                if (useNewSettings) {
                    AppPrefs.getInstance().saveString("course", value);
                    if (courseUpdateItem != null) {
                        courseUpdateItem.updateChecked(value);
                        // applySetting sends only logged-out toggles here, so the row ends up
                        // hidden whatever the value.
                        courseUpdateItem.setVisible(TextUtils.equals(TYPE_COURSE_UPDATE, value) && UserSession.isLoggedIn());
                    }
                } else {
                    AppPrefs.getInstance().saveString("course", value);
                    if (courseItem != null) {
                        courseItem.updateChecked(value);
                    }
                }
                break;
            case TYPE_DISCUSSION:
                AppPrefs.getInstance().saveString("discuss", value);
                discussionItem.updateChecked(value);
                break;
            case TYPE_PRAISE:
                AppPrefs.getInstance().saveString("praise", value);
                likeItem.updateChecked(value);
                break;
            case TYPE_PERSONALIZED:
                AppPrefs.getInstance().saveString("personalized", value);
                personalizedItem.updateChecked(value);
                break;
            case TYPE_RECOMMEND_ACTIVITY:
                break;
            default:
                // do nothing
                break;
        }


    }

    /**
     * With a session and an entity, the server values are written to settings, the four preference
     * keys and the rows. Otherwise the rows are filled from those preferences, so a logged-out
     * page shows the values last saved by either path.
     */
    public final void bindSettings(SettingEntity entity) {
        if (UserSession.isLoggedIn() && entity != null) {
            settings = entity;

            String discussion = entity.getDiscussion();
            String praise = entity.getLike();
            String course = entity.getCourseUpdate();
            String personalized = entity.getUserRecommend();

            AppPrefs.getInstance().saveString("discuss", discussion);
            AppPrefs.getInstance().saveString("praise", praise);
            AppPrefs.getInstance().saveString("course", course);
            AppPrefs.getInstance().saveString("personalized", personalized);

            discussionItem.updateChecked(entity.getDiscussion());
            likeItem.updateChecked(entity.getLike());
            if (useNewSettings) {
                // Unlike the other branch, this has no null check. It relies on buildItems having
                // created courseUpdateItem whenever useNewSettings is true.
                courseUpdateItem.updateChecked(entity.getCourseUpdate());
            } else {
                if (courseItem != null) {
                    courseItem.updateChecked(entity.getCourseUpdate());
                }
            }

            personalizedItem.updateChecked(entity.getUserRecommend());
        } else {
            String discussion = AppPrefs.getInstance().getString("discuss");
            String praise = AppPrefs.getInstance().getString("praise");
            String course = AppPrefs.getInstance().getString("course");
            String personalized = AppPrefs.getInstance().getString("personalized");

            discussionItem.updateChecked(discussion);
            likeItem.updateChecked(praise);
            if (useNewSettings) {
                if (courseUpdateItem != null) {
                    courseUpdateItem.updateChecked(course);
                }
            } else {
                if (courseItem != null) {
                    courseItem.updateChecked(course);
                }
            }
            personalizedItem.updateChecked(personalized);

        }
    }

    @Override
    public int getBackgroundColorRes() {
        return com.elrelor.android.R.color.color_bg_FFFFFF;
    }
}
