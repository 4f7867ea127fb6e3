/*
 * Shows the details of one invoice, fetched by an id passed as a string extra. launch checks the
 * caller and puts the id in the intent, and initData parses it. initWidget asks the presenter for
 * the detail, and showInvoiceDetailInfo fills the views. That callback also stores customerUrl and
 * remark, which the feedback and remark click handlers read later. The remark row stays hidden
 * until a posted check, run after layout, decides whether the "more" icon is needed. One dialog
 * field is reused for the remark popup and dismissed in onDestroy.
 */
package com.elrelor.android.newFramework.ui.activity;

import app.util.ClickDebouncer;
import app.util.SystemUiUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.router.WebViewHelper;

import com.elrelor.android.R;
import com.elrelor.android.bean.Constants;
import com.elrelor.android.newFramework.base.BaseMVPActivity;
import com.elrelor.android.newFramework.model.bean.InvoiceDetailInfo;
import com.elrelor.android.newFramework.ui.dialog.ReusableDialog;
import com.elrelor.android.skinviews.SkinnableTextView;

import app.presenter.InvoiceDetailPresenter;

import app.contract.InvoiceContract;

import app.common.KeyboardHeightWatcher;
import app.common.NumberParser;
import app.common.EmptyUtils;

public class InvoiceDetailActivity extends BaseMVPActivity<InvoiceContract.InvoicePresenter> implements InvoiceContract.InvoiceView {

    public View systemBar;
    public ImageView backButton;
    public SkinnableTextView statusText;
    public TextView typeText;
    public TextView titleText;
    public TextView contentText;
    public TextView amountText;
    public TextView remarkText;
    public TextView contactText;
    public TextView nameText;
    public View taxLayout;
    public TextView taxText;
    public View remarkLayout;
    public ImageView remarkMore;

    public View rootView;
    public TextView feedbackText;

    /**
     * Reused across remark taps through getOrCreateDialog; onDestroy dismisses it and clears it.
     */
    public ReusableDialog dialog;

    /**
     * Set from the intent in initData; initWidget skips the request when it is 0.
     */
    public int invoiceId;
    /**
     * Holds a link only while the invoice status is "2"; otherwise it is empty, which makes the
     * feedback click return early.
     */
    public String customerUrl;
    /**
     * Stored by showInvoiceDetailInfo so a later tap on the remark row can show the full text in a
     * dialog.
     */
    public String remark;

    @Override
    public void initViews() {
        super.initViews();
        rootView = findViewById(R.id.root);
        systemBar = findViewById(R.id.system_bar);
        backButton = findViewById(R.id.back);
        statusText = findViewById(R.id.tv_status);
        typeText = findViewById(R.id.tv_type);
        titleText = findViewById(R.id.tv_title);
        nameText = findViewById(R.id.tv_name);
        taxLayout = findViewById(R.id.cl_tax);
        taxText = findViewById(R.id.tv_tax);
        contentText = findViewById(R.id.tv_content);
        amountText = findViewById(R.id.tv_amount);
        remarkText = findViewById(R.id.tv_remarks);
        remarkLayout = findViewById(R.id.cl_remark);
        contactText = findViewById(R.id.tv_contact);
        feedbackText = findViewById(R.id.tv_feedback);
        remarkMore = findViewById(R.id.iv_remark_more);
    }

    @Override
    public void initClick() {
        super.initClick();
        backButton.setOnClickListener(v -> {
            // ClickDebouncer drops repeated taps, so a double tap does not run the action twice.
            if (ClickDebouncer.isFastClick()) return;
            finish();
        });
        remarkLayout.setOnClickListener(v -> {
            if (ClickDebouncer.isFastClick()) return;
            showRemarkDialog(this, remark);
        });
        feedbackText.setOnClickListener(v -> {
            if (ClickDebouncer.isFastClick()) return;
            // Opens the customer page only when a link was set and the activity is still alive.
            if (TextUtils.isEmpty(customerUrl)) return;
            if (EmptyUtils.isEmptyObject(this)) return;
            if (isFinishing() || isDestroyed()) return;
            WebViewHelper.openNativeUrl(this, customerUrl);
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        SystemUiUtils.makeStatusBarTransparent(this);
        systemBar.getLayoutParams().height = getStatusBarHeight();
        Intent intent = getIntent();
        // A null intent leaves invoiceId at 0, so no detail request is made.
        if (intent == null) return;
        String invoiceIdString = intent.getStringExtra("invoiceId");
        // The string comes from launch; the request depends on the number NumberParser returns for
        // it.
        invoiceId = NumberParser.parseInt(invoiceIdString);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        KeyboardHeightWatcher.assistActivity(this);
        com.gyf.immersionbar.ImmersionBar.with(this).keyboardEnable(true).init();
        // Nothing is requested for id 0; the views keep their layout defaults.
        if (invoiceId == 0) return;
        mPresenter.loadInvoiceDetail(invoiceId);
    }

    public static void launch(Context context, String invoiceId) {
        // 以下场景下不允许使用
        if (!(context instanceof Activity)) return;
        if (((Activity) context).isDestroyed()) return;
        if (TextUtils.isEmpty(invoiceId)) return;
        Intent intent = new Intent(context, InvoiceDetailActivity.class);
        // The id travels as a string and is parsed only on the receiving side.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("invoiceId", invoiceId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_detail;
    }

    @Override
    public InvoiceContract.InvoicePresenter bindPresenter() {
        return new InvoiceDetailPresenter();
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError() {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showInvoiceDetailInfo(InvoiceDetailInfo detailInfo) {
        if (detailInfo == null) return;
        statusText.setSeparateNightColor(true);
        // Status "0" and "2" each get their own color; any other value, null included, gets the
        // third color.
        if (TextUtils.equals("0", detailInfo.getInvoiceStatus())) {
            statusText.setTextColorByRes(R.color.color_bg_C6B178);
        } else if (TextUtils.equals("2", detailInfo.getInvoiceStatus())) {
            statusText.setTextColorByRes(R.color.color_bg_CB7136);
        } else {
            statusText.setTextColorByRes(R.color.color_bg_9FC6C2);
        }
        statusText.setText(detailInfo.getInvoiceStatusText());
        typeText.setText(detailInfo.getInvoiceTypeText());
        // nameText shows the invoice header, and titleText shows the type text.
        nameText.setText(detailInfo.getTitle());            //发票抬头
        titleText.setText(detailInfo.getTypeText());
        String taxNum = detailInfo.getTaxNum();             //税号
        // A missing tax number hides the row and clears the text, so a value from an earlier call
        // is not left behind.
        if (!TextUtils.isEmpty(taxNum)) {
            taxText.setText(taxNum);
            taxLayout.setVisibility(View.VISIBLE);
        } else {
            taxLayout.setVisibility(View.GONE);
            taxText.setText("");
        }
        contentText.setText(detailInfo.getContentDesc());   //内容
        amountText.setText(Constants.RMBSIGN + detailInfo.getAmount());
        contactText.setText(detailInfo.getEmail());
        // Only status "2" shows the feedback link; other statuses hide it, disable it and clear
        // customerUrl.
        if (TextUtils.equals("2", detailInfo.getInvoiceStatus())) {
            customerUrl = detailInfo.getCustomerUrl();
            feedbackText.setText(detailInfo.getCustomerText());
            feedbackText.setVisibility(View.VISIBLE);
            feedbackText.setEnabled(true);
        } else {
            customerUrl = "";
            feedbackText.setVisibility(View.GONE);
            feedbackText.setText("");
            feedbackText.setEnabled(false);
        }
        // 处理备注
        remark = detailInfo.getRemark();
        if (!TextUtils.isEmpty(remark)) {
            remarkText.setText(remark);
            // Posted so the check runs after the text has been laid out, when the line count and
            // ellipsis are final. The remark row is made visible only inside that check.
            remarkText.post(this::showMoreIfTruncated);
        } else {
            remarkLayout.setVisibility(View.GONE);
            remarkMore.setVisibility(View.GONE);
            remarkText.setText("");
        }
    }

    private void showMoreIfTruncated() {
        // The posted check can run after the activity has finished, so it stops before touching
        // the views.
        if (EmptyUtils.isEmptyObject(this)) return;
        if (isFinishing() || isDestroyed()) return;
        Layout layout = remarkText.getLayout();
        int lineCount = remarkText.getLineCount();
        boolean truncated = lineCount > remarkText.getMaxLines()
                || (layout != null && lineCount > 0 && layout.getEllipsisCount(lineCount - 1) > 0);
        remarkMore.setVisibility(truncated ? View.VISIBLE : View.GONE);
        remarkLayout.setVisibility(View.VISIBLE);
    }

    public static void closeDialogOnTap(final ReusableDialog dialog, View view) {
        // Both handlers dismiss the dialog; this one is attached to the button container and the
        // one below to the whole content view.
        if (ClickDebouncer.isFastClick()) return;
        dialog.dismissDialog();
    }

    public static void closeDialogOnClick(final ReusableDialog dialog, View view) {
        if (ClickDebouncer.isFastClick()) return;
        dialog.dismissDialog();
    }

    public final View createRemarkView(Activity activity, final ReusableDialog dialog, String message) {
        // Inflated with no parent, so the dialog decides the final layout params. A tap anywhere
        // on the content or on the button closes the dialog.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_invoice_remark_look, null);
        TextView contentText = contentView.findViewById(R.id.tv_invoice_remark);
        View btnContainer = contentView.findViewById(R.id.sl_btn1);
        TextView button = (TextView) contentView.findViewById(R.id.btn1);
        contentText.setText(message);
        button.setText("关闭");
        contentView.setOnClickListener(v -> closeDialogOnClick(dialog, v));
        btnContainer.setOnClickListener(v -> closeDialogOnTap(dialog, v));
        return contentView;
    }

    public ReusableDialog getOrCreateDialog(Activity activity) {
        // A dialog that is showing is dismissed and the same instance is returned. If it is null
        // or hidden, a new one is built and replaces the field.
        if (dialog != null && dialog.isDialogShowing()) {
            dialog.dismissDialog();
        } else {
            dialog = new ReusableDialog(
                    activity,
                    0,
                    false,
                    R.style.customDialog,
                    R.style.Animation_Design_BottomSheetDialog
            );
        }
        return dialog;
    }

    public void showRemarkDialog(Activity activity, String message) {
        // Empty remarks open nothing, and a finishing or destroyed activity gets no dialog.
        if (TextUtils.isEmpty(message)) return;
        if (activity.isFinishing() || activity.isDestroyed()) return;
        ReusableDialog dialog = getOrCreateDialog(activity);
        View contentView = createRemarkView(activity, dialog, message);
        // New content is built on every call and set on the dialog, so the popup shows the current
        // remark text.
        dialog.setContentView(contentView);
        dialog.showDialog();
    }


    @Override
    public void showInvoiceDetailError(Throwable throwable) {

    }

    @Override
    public void processLogic() {
        super.processLogic();
    }

    @Override
    public void onDestroy() {
        // Dismissed before super.onDestroy so the dialog window does not outlive the activity; the
        // field is cleared so no reference is kept.
        if (dialog != null && dialog.isDialogShowing()) {
            dialog.dismissDialog();
        }
        dialog = null;
        super.onDestroy();
    }
}
