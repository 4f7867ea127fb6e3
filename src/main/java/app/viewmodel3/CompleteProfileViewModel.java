/*
 * Collects an avatar, a nickname and a password after phone registration and submits them, shown
 * as list rows with a bottom complete button and a header skip button. The complete button copies
 * the field text into fields, uploads the picked avatar first when there is one, and then submits
 * the profile through MemberRepository. The skip button completes login with the auth data from
 * the launching intent and does not submit a profile. The avatar row asks for storage permission,
 * opens a single-image picker and listens for the activity result to store the picked path.
 * onViewAttached must run first, because it creates the rows that every other step reads.
 */
package app.viewmodel3;

import app.api2.MemberRepository;
import app.common.EventTracker2;
import app.common.LoginHelper;
import app.common.PermissionHelper2;
import app.login.AvatarViewModel;
import app.login.LoginBottomViewModel;
import app.login.PhoneInputViewModel;
import app.services.ImageUploader;
import app.util.AppPrefs;
import app.util.EventTracker;
import app.util.ImagePicker;
import app.util.PermissionRequester;
import app.util.ToastUtil;
import app.widget.ActionItemViewModel;
import app.widget.BaseLoginPageViewModel;
import app.widget.SectionViewModel;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableField;
import androidx.fragment.app.FragmentActivity;

import util.validate.DefaultStringValidator;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.UserAuthEntity;
import com.elrelor.android.exception.VerifyException;
import com.elrelor.android.newFramework.ui.dialog.ExplainPermissionDialog;
import com.elrelor.android.view.activity.mine.RegisterSecondActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.galvafen.library.Config;
import io.galvafen.library.core.container.ActivityResult;
import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxActivityResult;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.galvafen.library.viewmodel.view.MaterLoaingInterface;
import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Strings;

import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import app.upload.UploadResult;

import ui.binding2.RecyclerPageBinding;

/**
 * 完善个人资料/设置密码页
 */
public class CompleteProfileViewModel extends BaseLoginPageViewModel<ActivityInterface<RecyclerPageBinding>> {

    /**
     * Request code passed to the picker and checked in onPictureResult, so results from other
     * requests are ignored.
     */
    public static final int REQUEST_AVATAR = 23;
    public static final int MAX_USERNAME_LENGTH = 20;

    public DefaultStringValidator progressHelper = new DefaultStringValidator();
    public AvatarViewModel avatarItem;
    public PhoneInputViewModel nameItem;
    public PhoneInputViewModel passwordItem;

    /**
     * Read from the launching intent extras in onViewAttached.
     */
    public String phone;
    public String countryCode;
    /**
     * Snapshots of the input rows, taken by captureInputs right before submission rather than
     * updated as the user types.
     */
    public String nickname;
    public String password;
    /**
     * Local path of the picked image; when it is not empty, submitOrUploadAvatar uploads it before
     * submitting.
     */
    public String avatarPath;
    /**
     * Holds the local path after picking and is replaced by the uploaded URL in the upload
     * callback; this value is what loginByCode receives, and it is null if nothing was picked.
     */
    public String avatarUrl;

    /**
     * Created lazily on the first picker launch and reused afterwards.
     */
    public ImagePicker imagePicker;
    /**
     * Auth data from the intent extra "data"; the skip path logs in with it, and submitProfile
     * reads its new-register flag.
     */
    public UserAuthEntity userAuth;

    @Override
    public int getBackgroundColorRes() {
        return R.color.color_bg_FFFFFF;
    }

    @Override
    public boolean isEnableFitsSystemWindows() {
        return true;
    }

    /**
     * Builds rows in display order: avatar, name, password, then the bottom button, whose
     * agreement callback drives updateSubmitEnabled.
     */
    @Override
    public void onViewAttached(View view) {
        Activity activity = getView().getActivity();
        phone = activity.getIntent().getStringExtra("intent_phone");
        countryCode = activity.getIntent().getStringExtra("intent_country_code");
        userAuth = activity.getIntent().getParcelableExtra("data");
        avatarItem = new AvatarViewModel()
                .setClickAction(createPermissionAction());
        nameItem = new PhoneInputViewModel(getResources().getString(R.string.register_name), null, 8, InputType.TYPE_CLASS_TEXT, 9, null)
                .setHintText("请输入不超过20位用户名")
                .setLimitEnabled(true)
                .setToastMessage("用户昵称超出限制")
                .setSendInputEvent(true);
        passwordItem = new PhoneInputViewModel(getResources().getString(R.string.login_password), null, 8,
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, 0, null)
                .setHintText("请输入至少6位密码")
                .setSendInputEvent(true);
        // The list is static, so paging is turned off and marked finished before rows are added.
        setLoadMoreEnabled(false);
        getAdapter().onFinishLoadMore(true);
        getAdapter().add(avatarItem);
        getAdapter().add(nameItem);
        getAdapter().add(passwordItem);
        getAdapter().add(new LoginBottomViewModel(getResources().getString(R.string.complete), false, createCompleteAction(), null)
                .configureAgreement(true, submitEnabled -> updateSubmitEnabled(submitEnabled)));
        // Refreshes once after every row has been added.
        notifyDataChanged();
    }

    /**
     * 跳过资料设置
     */
    private void skipProfileSetup(View view) {
        // Login is completed with the registration auth data before any preference or flag
        // handling.
        LoginHelper.onLoginSuccess(getContext(), userAuth);
            // For the "WebViewHelper" channel the new-user flags are written only when
            // login_with_web is true and the user is new; for other channels, being new is enough.
            // For example, channel "WebViewHelper" with login_with_web false writes no flags.
            boolean loginWithWeb = Config.getBoolean("login_with_web", false);
            if (TextUtils.equals("WebViewHelper", Config.getString("login_with_web_channel"))) {
                if (loginWithWeb && TextUtils.equals("1", userAuth.getIsNewRegister())) {
                    String web_url = AppPrefs.getInstance().getString("novice_link_url");
                    //更新新人页面状态
                    AppPrefs.getInstance().saveBoolean("flag_save_new_register", true);
                    // Stores the current time in milliseconds.
                    AppPrefs.getInstance().saveLong("flag_show_new_register_dialog", System.currentTimeMillis());
                    AppPrefs.getInstance().saveBoolean("flag_show_new_register_dialog_cutdown", true);

                    if (!TextUtils.isEmpty(web_url)) {
                    }
                }
            } else {
                if (TextUtils.equals("1", userAuth.getIsNewRegister())) {
                    //更新新人页面状态
                    AppPrefs.getInstance().saveBoolean("flag_save_new_register", true);
                    AppPrefs.getInstance().saveLong("flag_show_new_register_dialog", System.currentTimeMillis());
                    AppPrefs.getInstance().saveBoolean("flag_show_new_register_dialog_cutdown", true);

                    String web_url = AppPrefs.getInstance().getString("novice_link_url");
                    if (!TextUtils.isEmpty(web_url)) {
                    }
                }
            }
            // Web-login flags are cleared so a later login does not inherit them.
            Config.putBoolean("login_with_web", false);
            Config.putString("login_with_web_channel", "");
            // Finishes RegisterSecondActivity through AppManager.
            AppManager.finishActivity(RegisterSecondActivity.class);
            // Falls back to the label "其他来源" when no login source was stored.
            String fromSource = Config.getString("login_from", "其他来源");
            EventTracker.getInstance().trackDataSettingSkip(fromSource);

            EventTracker2.showToast(getContext(), "资料设置跳过");
    }

    /**
     * 绑定“暂不设置”按钮
     */
    @Override
    public void initHeader(ViewGroup group) {
        // Binds a header whose footer text action calls skipProfileSetup.
        super.initHeader(group);
        ViewModelHelper.bind(getTitleContainer(), this,
                new SectionViewModel.SectionBuilder()
                .addFooterItem(new ActionItemViewModel.TextActionViewModel(getStrings(R.string.not_set_now)).setClickAction(view -> skipProfileSetup(view)).setColorRes(R.color.color_txt_C6B178).setUseParent(true))
                .addBodyItem(new ActionItemViewModel().setUseParent(true))
                .setIconRes(R.color.transparent).build());
    }


    /**
     * 点击完成时提交资料
     */
    public final Action0 createCompleteAction() {
        // captureInputs must run before submitOrUploadAvatar, so the submission uses the text
        // currently in the rows.
        return new Action0() {
            @Override
            public void call() {
                captureInputs();
                EventTracker2.getInstance().onPhoneRegisterFinish();
                submitOrUploadAvatar();
            }
        };
    }

    /**
     * 补充用户信息
     */
    public final Action1<UploadResult> createAvatarUploadAction() {
        // Submission waits for the upload result: the uploaded URL overwrites the local path in
        // avatarUrl, and only then is submitProfile called.
        return new Action1<UploadResult>() {
            @Override
            public void call(UploadResult uploadResult) {
                avatarUrl = uploadResult.getUrl();
                submitProfile();
            }
        };
    }

    public final void captureInputs() {
        nickname = nameItem.getPlaceholder().get();
        password = passwordItem.getPlaceholder().get();
    }

    public final void submitProfile() {
        // Sends avatarUrl, nickname and password with two null arguments, running the request on
        // the io scheduler.
        MemberRepository.loginByCode(avatarUrl, null, nickname, null, password)
                .subscribeOn(Schedulers.io())
                .doOnNext(new Action1<UserAuthEntity>() {
                    @Override
                    public void call(UserAuthEntity userAuth) {
                        // On success it completes login with the returned auth data, broadcasts
                        // the user entity on two bus tags and shows a success toast.
                        LoginHelper.onLoginSuccess(getContext(), userAuth);
                        RxBus.getDefault().send(userAuth.getUserEntity(), EventConstants.EVENT_USER_UPDATE_SUCCESS);
                        RxBus.getDefault().send(userAuth.getUserEntity(), "event_set_pwd");
                        ToastHelper.showMessage(getContext(), getStrings(R.string.update_user_profile_succeed));

                        boolean loginWithWeb = Config.getBoolean("login_with_web",false);
                        if(TextUtils.equals("jumpWelfare", Config.getString("login_with_web_channel"))) {
                            // CompleteProfileViewModel.this.userAuth names the intent's auth data,
                            // because the callback parameter has the same name as the field.
                            if (loginWithWeb && TextUtils.equals("1", CompleteProfileViewModel.this.userAuth.getIsNewRegister())) {
                                String web_url = AppPrefs.getInstance().getString("novice_link_url");
                                if (!TextUtils.isEmpty(web_url)) {
                                }
                            }
                        }else{
                            if(TextUtils.equals("1",CompleteProfileViewModel.this.userAuth.getIsNewRegister())){
                                String web_url = AppPrefs.getInstance().getString("novice_link_url");
                                if (!TextUtils.isEmpty(web_url)) {
                                }
                            }
                        }
                        // Clears the web-login flags and closes the page after a successful
                        // update.
                        Config.putBoolean("login_with_web",false);
                        Config.putString("login_with_web_channel","");
                        getView().getActivity().finish();
                    }
                })
                .doOnError(createErrorHandler())
                .compose(RxVMLifecycle.bindViewModel(this))
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        Context context = getContext();
                        if (context instanceof MaterLoaingInterface) {
                            ((MaterLoaingInterface) context).hideMaterLoading();
                        }
                    }
                })
                .subscribe(Actions.empty(), RxActions.printThrowable("updateProfile"));
    }

    public final void submitOrUploadAvatar() {
        // The return stops a second submission; the upload callback submits once the upload
        // finishes.
        if (Strings.isNotEmpty(avatarPath)) {
            ImageUploader.uploadImage(avatarPath, createAvatarUploadAction());
            return;
        }
        submitProfile();
    }

    private void requestPermissionThenPick() {
        // Runs when the user confirms the explanation dialog, then requests storage permission and
        // opens the picker.
        PermissionHelper2.requestStoragePermissionRunnable(getView().getActivity(), () -> openAvatarPicker());
    }

    public final Action0 createPermissionAction() {
        // Click action for the avatar row.
        return () -> checkStoragePermission();
    }

    private void checkStoragePermission() {
        // Only a FragmentActivity context can host the dialog and picker; any other context leaves
        // the click with no effect.
        if (!(getContext() instanceof FragmentActivity)) {
            return;
        }
        FragmentActivity activity = (FragmentActivity) getContext();
        if (activity == null) {
            return;
        }
        // Nothing is shown while the activity is finishing or destroyed.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            // Without read-storage permission an explanation dialog comes first; with it, the
            // picker opens through the same permission helper.
            if (!PermissionRequester.hasPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)){
                new ExplainPermissionDialog(activity, Manifest.permission.READ_EXTERNAL_STORAGE,
                        "存储", "读取相册获取待选择文件", () -> requestPermissionThenPick()).show();
            }else {
                PermissionHelper2.requestStoragePermissionRunnable(getView().getActivity(), () -> openAvatarPicker());
            }
        }
    }

    public final void openAvatarPicker() {
        if (imagePicker == null) {
            imagePicker = new ImagePicker();
        }
        // One image, uncompressed, tagged with REQUEST_AVATAR so onPictureResult can recognise the
        // result.
        imagePicker.setMaxCount(1)
                .setCompress(false)
                .start(getView().getActivity(), REQUEST_AVATAR);
        // Activity results arrive through this stream, and each one is handed to onPictureResult.
        RxActivityResult.startIntent(getView().getActivity())
                .subscribeOn(Schedulers.io())
                .doOnNext(result -> onPictureResult(result))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("actionAvatar"));
    }

    private void onPictureResult(ActivityResult result) {
        // Cancelled results, results with another request code and results without data are
        // ignored.
        if (result != null && result.isResultOK()) {
            if (result.getRequestCode() != REQUEST_AVATAR) {
                return;
            }
            if (result.getData() == null) {
                return;
            }
            List<LocalMedia> data = PictureSelector.obtainMultipleResult(result.getData());
            String path = "";
            // Keeps the real path of the first image-type item whose path is not null. For [video,
            // image with null path, image "/a.jpg"], the video is skipped, the second item sets
            // path to null and the loop continues, and "/a.jpg" ends it; with no image at all,
            // path stays "".
            for (LocalMedia media : data) {
                if (PictureMimeType.getMimeType(media.getMimeType()) != PictureConfig.TYPE_IMAGE) {
                    continue;
                }
                if ((path = media.getRealPath()) != null) {
                    break;
                }
            }

            // The check catches both "" and null.
            if (TextUtils.isEmpty(path)) {
                ToastUtil.showToastReusing("无效的图片路径");
                return;
            }
            // Both fields take the local path: avatarPath triggers the upload on submit, and the
            // row shows the preview.
            avatarPath = path;
            avatarUrl = path;
            avatarItem.setAvatarPath(path);
        }
    }

    public final Action1<Throwable> createErrorHandler() {
        return e -> handleUpdateError(e);
    }

    /**
     * The loading view is hidden first; an error that is not a VerifyException shows its own
     * message as a toast.
     */
    private void handleUpdateError(Throwable e) {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).hideMaterLoading();
        }
        if (!(e instanceof VerifyException)) {
            ToastHelper.showMessage(getContext(), e.getMessage());
            return;
        }
        // Codes 2000 and 2002 highlight the name and password rows with string resources; 2001,
        // 2003 and 2005 show toasts; 2004 and any other code highlight the name row with the
        // exception message.
        switch (((VerifyException) e).getCode()) {
            case 2001:
                ToastHelper.showMessage(getContext(), getStrings(R.string.register_phone_error));
                break;
            case 2000:
                nameItem.setHighlightText(getStrings(R.string.register_nickname_been_used));
                break;
            case 2002:
                passwordItem.setHighlightText(getStrings(R.string.register_pwd_error));
                break;
            case 2003:
                ToastHelper.showMessage(getContext(), getStrings(R.string.login_code_error));
                break;
            case 2005:
                ToastHelper.showMessage(getContext(), getStrings(R.string.register_avatar_error));
                break;
            case 2004:
            default:
                nameItem.setHighlightText(e.getMessage());
                break;
        }
    }

    public AvatarViewModel getAvatarItem() {
        return avatarItem;
    }

    /**
     * The button is enabled only when both fields are non-empty; length limits are not checked
     * here. For example, nickname "a" with password "" gives false, and "a" with "123" gives true.
     */
    private void updateSubmitEnabled(ObservableField<Boolean> submitEnabled) {
        String nick = nameItem.getPlaceholder().get();
        String psw = passwordItem.getPlaceholder().get();
        if (!TextUtils.isEmpty(nick) && !TextUtils.isEmpty(psw)) {
            submitEnabled.set(true);
            return;
        }
        submitEnabled.set(false);
    }
}
