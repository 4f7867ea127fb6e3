/*
 * Runs the feedback form for an order: the user types a contact, a description and picks images,
 * then the images are uploaded before the report itself is sent. The order number arrives in the
 * "sn" extra, which initData reads and initWidget then shows. On a submit tap the form is checked,
 * a loading dialog is shown, and imagePicker uploads the images. Its callback reaches
 * onUploadResult, which joins the uploaded URLs with buildImagePaths and passes them to
 * submitFeedback. A successful request shows a toast and closes the screen; a failed one shows the
 * error message.
 */
package com.elrelor.android.newFramework.ui.activity;

import app.util.SystemUiUtils;
import app.util.ToastUtil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api2.SettingRequests;

import app.feedback.FeedbackImageListModel;
import app.user.UserSession;
import app.bramevio.CommonRecyclerFragment;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.base.BaseActivity;

import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Collections;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity {

    public RelativeLayout systemBar;
    public ImageView backButton;
    public TextView orderSnView;
    public EditText phoneEdit;
    public TextView contentCountView;
    public EditText contentEdit;
    public RelativeLayout recyclerLayout;
    public TextView submitButton;

    /**
     * Holds the "sn" intent extra; it is shown in orderSnView and sent as the order argument of
     * the report.
     */
    public String orderSn;
    /**
     * Replaced on every buildImagePaths call with the current photo URL list from imagePicker.
     */
    public ArrayList<String> imagePaths;
    /**
     * Created in initWidget and shared with the CommonRecyclerFragment that displays it, so the
     * images picked in that list are the ones uploaded and read back here.
     */
    public FeedbackImageListModel imagePicker;

    private void onSubmitSuccess(Object obj) {
        ToastUtil.showToast(app.common.ResourceUtils.getString(R.string.feedback_commit_success));
        finish();
    }

    /**
     * Receives the upload outcome from imagePicker; only on success does the flow go on to
     * submitting, otherwise the loading dialog is closed here.
     */
    private void onUploadResult(Boolean valid) {
        if (!valid) {
            ToastUtil.showToast(app.common.ResourceUtils.getString(R.string.upload_fail));
            hideMaterLoading();
            return;
        }
        // May be null when no images were picked, so the report is then sent with no image list.
        String imageUrls = buildImagePaths();
        submitFeedback(imageUrls);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this be started from a non-Activity context such as an
     * application context.
     */
    public static void start(Context context, String orderSn) {
        Intent intent = new Intent(context, FeedBackActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("sn", orderSn);
        context.startActivity(intent);
    }

    public final void submitFeedback(String imagePaths) {
        // The loading dialog closes as soon as the request is built, not when the server answers;
        // the answer is reported by toast only.
        hideMaterLoading();
        SettingRequests.submitReport("1", orderSn, phoneEdit.getText().toString(),
                imagePaths, contentEdit.getText().toString()
        ).subscribeOn(Schedulers.io()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> onSubmitSuccess(res), err -> onSubmitError(err));
    }

    /**
     * Joins the photo URLs with commas and no trailing comma, e.g. ["a","b","c"] gives "a,b,c" and
     * ["a"] gives "a".
     */
    public String buildImagePaths() {
        imagePaths = imagePicker.getPhotoUrls();
        StringBuilder url = new StringBuilder();
        for (int indexLoop = 0; indexLoop < imagePaths.size(); indexLoop++) {
            if (indexLoop != imagePaths.size() - 1) {
                url.append(imagePaths.get(indexLoop));
                url.append(",");
            } else {
                url.append(imagePaths.get(indexLoop));
            }
        }
        // An empty list yields null rather than an empty string, even though the loop above has
        // already run.
        if (Collections.isEmpty(imagePaths)) {
            return null;
        }
        return url.toString();
    }

    @Override
    public void initClick() {
        super.initClick();
        backButton.setOnClickListener(view -> finish());

        submitButton.setOnClickListener(view -> {
            // The contact field is mandatory only for users who are not logged in; logged-in users
            // may leave it blank.
            if (TextUtils.isEmpty(phoneEdit.getText().toString()) && !UserSession.isLoggedIn()) {
                ToastHelper.showMessage(this, "请填写微信号");
                return;
            }
            // Uploading starts only when the description has text; images alone are not enough to
            // submit.
            if (!TextUtils.isEmpty(contentEdit.getText().toString())) {
                showMaterLoading(this, app.common.ResourceUtils.getString(R.string.uploading));
                uploadImages();
            } else {
                ToastHelper.showMessage(this, app.common.ResourceUtils.getString(R.string.feedback_empty_hint));
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        SystemUiUtils.makeStatusBarTransparent(this);
        // Sizes the placeholder bar to the status bar height so the layout starts below the
        // transparent status bar.
        systemBar.getLayoutParams().height = getStatusBarHeight();
        orderSn = getIntent().getStringExtra("sn");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void initViews() {
        super.initViews();
        systemBar = findViewById(R.id.address_system_bar);
        backButton = findViewById(R.id.address_back);
        orderSnView = findViewById(R.id.order_sn);
        phoneEdit = findViewById(R.id.phone_num);
        contentCountView = findViewById(R.id.tv_content_num);
        contentEdit = findViewById(R.id.edt_content);
        recyclerLayout = findViewById(R.id.recycler_view);
        submitButton = findViewById(R.id.tijiao);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        imagePicker = new FeedbackImageListModel(this);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.recycler_view, new CommonRecyclerFragment(imagePicker))
                .commit();
        orderSnView.setText(orderSn);
        // The hint matches the check in the submit handler: optional when logged in, required
        // otherwise.
        phoneEdit.setHint(UserSession.isLoggedIn() ? "微信账号(选填)" : "微信号或手机号(必填)");
    }

    @Override
    public void processLogic() {
        super.processLogic();
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows the current length against 2000, e.g. 15 characters gives "15/2000"; the
                // limit is only displayed here, not enforced.
                contentCountView.setText(charSequence.toString().length() + "/2000");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Shows only the throwable's message; the loading dialog is already gone because
     * submitFeedback hid it.
     */
    public static void onSubmitError(Throwable error) {
        ToastUtil.showToast(error.getMessage());
    }

    public final void uploadImages() {
        imagePicker.upload(res -> onUploadResult(res));
    }
}
