/*
 * Drives the feedback form: contact and content fields, a bound image strip, and submission.
 * startSubmit stores the type and a result callback, then checkAndSubmit validates the input,
 * shows a loading state when the context supports it, and uploads the images. Once every image
 * upload succeeds, or there are none, the feedback request is sent with the uploaded URLs, and the
 * callback receives a success flag and a message. imageList is created in onViewAttached, so the
 * view must be attached before anything is submitted.
 */
package app.feedback;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import com.elrelor.android.R;
import com.elrelor.android.entity.params.FeedbackParams;

import app.api2.SettingRequests;

import app.user.UserSession;

import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.MaterLoaingInterface;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Collections;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action2;
import rx.schedulers.Schedulers;

import app.databinding.FeedBackContentBinding;

import app.list.ThemeViewModel;

/**
 * 反馈信息输入区Model
 *
 */
public class FeedbackSubmitModel extends ThemeViewModel<ViewInterface<FeedBackContentBinding>> {

    // 微信号或手机
    public ObservableField<String> phoneField = new ObservableField<>("");
    // 输入的内容
    public ObservableField<String> contentField = new ObservableField<>("");
    // 输入区提示
    public ObservableField<String> hintField = new ObservableField<>("");
    // 输入区字数
    public ObservableField<Integer> contentLength = new ObservableField<>(0);


    public FeedbackImageListModel imageList;
    public String feedbackTypeLabel = "";
    public int feedbackType = 1;
    /**
     * Receives false with the upload-failure text, false with the error message when sending
     * fails, or true with the success text.
     */
    public Action2<Boolean, String> resultCallback;
    public ArrayList<String> selectedPhotos;

    public FeedbackSubmitModel() {
    }

    public void startSubmit(String feedbackTypeLabel, int feedbackType, Action2<Boolean, String> resultCallback) {
        this.feedbackTypeLabel = feedbackTypeLabel;
        this.resultCallback = resultCallback;
        this.feedbackType = feedbackType;
        checkAndSubmit();
    }

    /**
     * Returns null rather than an empty list when no URLs were uploaded, so the request then
     * carries null for its images.
     */
    public List<String> getSelectedPhotos() {
        selectedPhotos = imageList.getPhotoUrls();
        if (Collections.isEmpty(selectedPhotos)) {
            return null;
        }
        return selectedPhotos;
    }

    public final void checkAndSubmit() {
        // A contact is only required from users who are not logged in.
        if (TextUtils.isEmpty(phoneField.get()) && !UserSession.isLoggedIn()) {
            ToastHelper.showMessage(getContext(), "请填写微信号");
            return;
        }
        // Empty content shows a hint toast and stops, so nothing is uploaded.
        if (!TextUtils.isEmpty(contentField.get())) {
            Context context = getContext();
            // The loading state is shown only when the hosting context implements the loading
            // interface.
            if (context instanceof MaterLoaingInterface) {
                ((MaterLoaingInterface) context).showMaterLoading(getContext(), getStrings(R.string.uploading));
            }
            uploadImages();
        } else {
            ToastHelper.showMessage(getContext(), getStrings(R.string.feedback_empty_hint));
        }
    }


    @Override
    public int getItemLayoutId() {
        return R.layout.item_feed_back_content;
    }

    @Override
    public void onViewAttached(View view) {
        imageList = new FeedbackImageListModel(getContext());
        // Binds the image strip into this item's recycler view.
        ViewModelHelper.bind(getView().getBinding().recycler, this, imageList);

        contentField.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // Keeps contentLength equal to the current text length for the layout's counter.
                contentLength.set(contentField.get().length());
            }
        });
        // The hint depends on login state, matching the contact rule enforced in checkAndSubmit.
        hintField.set(UserSession.isLoggedIn() ? "微信账号(选填)" : "微信号或手机号(必填)");
    }

    public final void uploadImages() {
        imageList.upload(success -> {
            if (success) {
                // Reached only after every upload succeeded, or when there were no photos; it
                // sends the uploaded URLs, or null.
                submitFeedback(getSelectedPhotos());
            } else {
                resultCallback.call(false, getStrings(R.string.upload_fail));
            }
        });
    }

    /**
     * Returns without sending when no contact is given and no user is logged in. The send date is in whole seconds, so
     * 12345678 ms becomes "12345".
     */
    public final void submitFeedback(List<String> uploadImgUrls) {
        if (TextUtils.isEmpty(phoneField.get()) && !UserSession.isLoggedIn()) {
            return;
        }
        FeedbackParams feedbackParams = new FeedbackParams();
        feedbackParams.setMessageType(4)  // 消息类型固定为 4
                .setContent(contentField.get())
                .setSendDate((System.currentTimeMillis() / 1000L) + "")
                .setPhone(phoneField.get())
                .setContentExtImgs(uploadImgUrls);

        // The request is composed with this model's lifecycle binding. Success passes the commit
        // text and failure passes the throwable's message.
        SettingRequests.sendFeedback(feedbackParams)
                .subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(unused -> resultCallback.call(true, getStrings(R.string.feedback_commit_success)),
                        throwable -> resultCallback.call(false, throwable.getMessage()));
    }
}
