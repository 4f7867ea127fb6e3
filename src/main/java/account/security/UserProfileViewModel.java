/*
 * Lets the user edit avatar, nickname and introduction, then save them. onViewAttached seeds three
 * rows from UserSession. The avatar row leads through a storage-permission step to the image
 * picker, whose result sets imagePath and the row's preview. Saving checks the network and uploads
 * imagePath first when it is a local path. submitProfile then validates the name and sends avatar,
 * name and introduction through MemberRepository. On success the session and an RxBus update event
 * receive the returned user, and the activity closes.
 */
package account.security;

import app.util.EventTracker;
import app.util.ImagePicker;
import app.util.NetworkUtils;
import app.util.PermissionRequester;
import app.util.ToastUtil;

import android.Manifest;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.UserEntity;
import com.elrelor.android.exception.VerifyException;
import com.elrelor.android.newFramework.ui.dialog.ExplainPermissionDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import app.viewmodel.ProfileAvatarViewModel;
import app.viewmodel.ProfileInputViewModel;

import app.user.UserSession;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxActivityResult;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.galvafen.library.viewmodel.view.MaterLoaingInterface;
import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Regs;
import io.galvafen.utils.util.Strings;

import java.util.List;

import app.viewmodel2.StatusBarViewModel2;

import app.common.PermissionHelper2;

import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import app.services.ImageUploader;

import app.api2.MemberRepository;

import app.widget.ActionItemViewModel;
import app.widget.BaseLoginPageViewModel;
import app.widget.SectionViewModel;

import ui.binding2.RecyclerPageBinding;

import app.upload.UploadResult;

public class UserProfileViewModel extends BaseLoginPageViewModel<ActivityInterface<RecyclerPageBinding>> {
    /**
     * Passed to the picker and matched again in the result stream, so results for other request
     * codes are ignored.
     */
    public static final int REQUEST_CODE_PICK_IMAGE = 23;
    public ImagePicker pictureSelector;
    public ProfileInputViewModel nameInput;

    public ProfileInputViewModel introInput;

    public ProfileAvatarViewModel avatarItem;
    /**
     * 头像图片的本地路径或地址
     */
    public String imagePath;

    /**
     * 检查名称是否有效
     */
    public final boolean checkNameValid() {
        // The name is read from the hint property, which onViewAttached seeds with the current
        // nickname. An empty value shows the error on the row and blocks the save.
        if (Strings.isEmpty(nameInput.hint.get())) {
            nameInput.showError(getStrings(R.string.info_name_error));
            return false;
        }
        return true;
    }

    /**
     * 调用选择器选择头像图片
     */
    public final void actionAvatar() {
        // Created on first use and reused for later picks.
        if (pictureSelector == null) {
            pictureSelector = new ImagePicker();
        }
        //选择器参数设置
        pictureSelector.setMaxCount(1).setCropEnabled(false)
                .start(getView().getActivity(), REQUEST_CODE_PICK_IMAGE );

        // Listens for the picker's result, tied to this view model's lifecycle by the compose
        // step. Only an OK result carrying REQUEST_CODE_PICK_IMAGE and non-null data is handled.
        RxActivityResult
                .startIntent(getView().getActivity())
                //选择在io线程
                .subscribeOn(Schedulers.io())
                // 处理头像图片选择结果
                .doOnNext(v -> {
                    //用户是否选择了头像
                    if (v != null && v.isResultOK() && v.getRequestCode() == REQUEST_CODE_PICK_IMAGE) {
                        if (v.getData() == null) {
                            return;
                        }
                        String path = "";
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(v.getData());
                        // path ends as the compressed path of the first image that has one. It
                        // stays "" when no image is found, or becomes null when images were seen
                        // but none had a compressed path. TextUtils.isEmpty catches both failure
                        // cases.
                        for (LocalMedia media : selectList) {
                            if (PictureMimeType.getMimeType(media.getMimeType()) == PictureConfig.TYPE_IMAGE &&
                                    ((path = media.getCompressPath()) != null)) {
                                break;
                            }
                        }
                        //图片路径无效时提示
                        if (TextUtils.isEmpty(path)) {
                            ToastUtil.showToastReusing("无效的图片路径");
                            return;
                        }
                        imagePath = path;
                        //设置图片路径
                        avatarItem.avatarUrl.set(path);
                    }
                })
                //上下文绑定
                .compose(RxVMLifecycle.bindViewModel(this))
                //提交
                .subscribe(Actions.empty(), RxActions.printThrowable("actionAvatar"));
    }

    /**
     * 请求权限
     */
    private void requestStoragePermission() {
        // Hands actionAvatar to PermissionHelper2 as the runnable for the storage request.
        PermissionHelper2.requestStoragePermissionRunnable(getView().getActivity(), () -> actionAvatar());
    }
    /**
     * 提交资料
     */
    public final void submitProfile() {
        // The loading indicator is shown before validation, so the invalid-name exit below has to
        // hide it again.
        if (getContext() instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) getContext()).showMaterLoading(getContext(), getStrings(R.string.loading));
        }

        if (!checkNameValid()) {
            if (getContext() instanceof MaterLoaingInterface) {
                ((MaterLoaingInterface) getContext()).hideMaterLoading();
            }
            return;
        }

        // Without a newly picked avatar, the session's current avatar URL is sent instead.
        if (Strings.isEmpty(imagePath)) {
            imagePath = UserSession.getInstance().getAvatarUrl().get();
        }

        //更新资料接口
        String name = nameInput.hint.get();
        String intro = introInput.hint.get();
        // The indicator is hidden in both onNext and onCompleted. Completion shows the success
        // toast and finishes the activity. Errors show a message only for VerifyException and
        // leave the page open.
        MemberRepository.loginByCode(imagePath, null, name, intro, null)
                .subscribeOn(Schedulers.io())
                .doOnNext(entity -> {
                    //设置用户属性
                    if (getContext() instanceof MaterLoaingInterface) {
                        ((MaterLoaingInterface) getContext()).hideMaterLoading();
                    }
                    // The session takes the returned user first, then the same entity is sent on
                    // RxBus under EVENT_USER_UPDATE_SUCCESS.
                    UserSession.getInstance().setUserEntity(entity.getUserEntity());
                    RxBus.getDefault().send(entity.getUserEntity(), EventConstants.EVENT_USER_UPDATE_SUCCESS);
                })
                .doOnCompleted(() -> {
                    if (getContext() instanceof MaterLoaingInterface) {
                        ((MaterLoaingInterface) getContext()).hideMaterLoading();
                    }
                    ToastHelper.showMessage(getContext(), R.string.update_user_profile_succeed);
                    getView().getActivity().finish();
                })
                .doOnError(throwable -> {
                    if (getContext() instanceof MaterLoaingInterface) {
                        ((MaterLoaingInterface) getContext()).hideMaterLoading();
                    }

                    if (throwable instanceof VerifyException) {
                        ToastUtil.showToastReusing(((VerifyException) throwable).getMessage());
                    }
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("updateProfile"));
    }

    @Override
    public void onViewAttached(View view) {
        setRefreshEnabled(false);

        // Nickname, introduction and avatar fall back to an empty string when the session property
        // or user entity is missing.
        RxProperty<String> nick = UserSession.getInstance().getNickname();
        String nickname = "";
        if (nick != null) {
            nickname = UserSession.getInstance().getNickname().get();
        }
        // The name is required and capped at 9 characters, with a toast text for overflow; the
        // introduction is capped at 50.
        nameInput = new ProfileInputViewModel()
                .setText(getStrings(R.string.register_name))
                .setMaxLength(9)
                .setHint(nickname)
                .setRequired(true)
                .setToastMessage("用户昵称超出限制");

        UserEntity userEntity = UserSession.getInstance().getUserEntity().get();

        introInput = new ProfileInputViewModel()
                .setText(getStrings(R.string.menu_profile))
                .setMaxLength(50)
                .setHint(userEntity == null ? "" : UserSession.getInstance().getUserEntity().get().getIntroduction());

        RxProperty<String> avatarUrl = UserSession.getInstance().getAvatarUrl();
        String avatar = "";
        if (avatarUrl != null) {
            avatar = UserSession.getInstance().getAvatarUrl().get();
        }
        // Rows appear as avatar, name, introduction, and a tap on the avatar row runs
        // openAvatarPicker.
        avatarItem = new ProfileAvatarViewModel(createAvatarAction()).setAvatarUrl(avatar);
        getAdapter().add(avatarItem);
        getAdapter().add(nameInput);
        getAdapter().add(introInput);

        notifyDataChanged();
    }

    @Override
    public void initHeader(ViewGroup viewGroup) {
        ActionItemViewModel back = new ActionItemViewModel.BackActionViewModel(getView().getActivity());
        back.setIconRes(R.drawable.ic_left_arrow_black).setUseParent(true);


        // Tapping save runs onSaveClicked through createSaveAction.
        BaseViewModel save = new ActionItemViewModel.TextActionViewModel(getStrings(R.string.save))
                .setClickAction(createSaveAction()).setColorRes(R.color.color_txt_333333);
        save.isUseParent = true;

        SectionViewModel toolBar = new SectionViewModel.SectionBuilder()
                .addHeaderItem(back)
                .addFooterItem(save)
                .setIconRes(R.color.transparent)
                .build();
        ViewModelHelper.bind(viewGroup, this, new StatusBarViewModel2());
        ViewModelHelper.bind(viewGroup, this, toolBar);
    }

    @Override
    public int getBackgroundColorRes() {
        return R.color.color_bg_FFFFFF;
    }
    public final Action0 createAvatarAction() {
        return this::openAvatarPicker;
    }

    private void openAvatarPicker() {
        // Needs a FragmentActivity context that is neither finishing nor destroyed for the dialog
        // and picker; otherwise the tap is ignored.
        if (!(getContext() instanceof FragmentActivity)) {
            return;
        }
        FragmentActivity activity = (FragmentActivity) getContext();
        if (activity == null) {
            return;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Without read-storage permission, an explanation dialog comes first and its callback
        // starts the request; otherwise the request starts directly. The edit-avatar event is
        // tracked in both cases, before the user chooses anything.
        if (!PermissionRequester.hasPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            new ExplainPermissionDialog(activity, Manifest.permission.READ_EXTERNAL_STORAGE, "存储", "读取相册获取待选择文件", () -> requestStoragePermission()).show();
        } else {
            requestStoragePermission();
        }
        EventTracker.getInstance().trackEditAvatar();
    }
    public final Action1<View> createSaveAction() {
        return this::onSaveClicked;
    }

    private void onSaveClicked(View v) {
        // Both network checks must pass; if either fails, the same toast is shown and nothing is
        // sent.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastReusing("当前网络不可用");
            return;
        }
        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtil.showToastReusing("当前网络不可用");
            return;
        }
        // Only a non-empty value that Regs.isUrl rejects, such as a picked file path, is uploaded
        // first. An empty path, or one already accepted as a URL, goes straight to submitProfile.
        if (Strings.isNotEmpty(imagePath) && !Regs.isUrl(imagePath)) {
            ImageUploader.uploadImage(imagePath, createUploadAction());
        } else {
            submitProfile();
        }
    }

    public final Action1<UploadResult> createUploadAction() {
        return this::onAvatarUploaded;
    }

    private void onAvatarUploaded(UploadResult result) {
        // The uploaded address replaces the local path, so submitProfile sends it. If the address
        // is empty, submitProfile falls back to the session avatar.
        imagePath = result.getUrl();
        submitProfile();
    }
}
