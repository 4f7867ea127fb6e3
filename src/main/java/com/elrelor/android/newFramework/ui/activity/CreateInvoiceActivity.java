/*
 * Collects invoice header details for one or more orders and submits them through the presenter.
 * initData parses the JSON extra that start passes in into an InvoicingBean and joins its order
 * ids into a comma-separated string. initWidget then fills the read-only rows and selects the
 * enterprise header type. Text watchers copy the name, tax number and email into fields, and each
 * edit or type switch re-runs isFormValid to enable the post text. Tapping the post row opens a
 * confirmation dialog whose submit button calls sendMessage, and showMessage or showMessageError
 * then either close the page or restore the form.
 */
package com.elrelor.android.newFramework.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.card.ReusableDialogListener;
import app.common.KeyboardHeightWatcher;
import app.common.KeyboardHelper;
import app.contract.MessageComposeContract;
import app.presenter.InvoicePresenter;
import app.user.UserSession;
import app.util.ClickDebouncer;
import app.util.DialogManager;
import app.util.ScreenUtils2;
import app.util.SystemUiUtils;
import app.util.ToastUtil;

import com.google.gson.Gson;
import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.bean.Constants;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.exception.FormatException;
import com.elrelor.android.newFramework.base.BaseMVPActivity;
import com.elrelor.android.newFramework.model.bean.InvoicingBean;
import com.elrelor.android.newFramework.model.bean.MessageData;
import com.elrelor.android.newFramework.ui.dialog.DialogForWebContent;
import com.elrelor.android.newFramework.ui.dialog.ReusableDialog;
import com.elrelor.android.skinviews.SkinnableEditText;

import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.utils.util.Systems;

import java.lang.ref.WeakReference;
import java.util.Hashtable;
import java.util.List;

import com.gyf.immersionbar.ImmersionBar;

/**
 * 请填写发票信息
 */
public class CreateInvoiceActivity extends BaseMVPActivity<MessageComposeContract.Presenter> implements MessageComposeContract.View2 {
    private View rootView;
    private View systemBarView;
    private ImageView backView;
    private TextView typeText;
    private EditText nameEdit;
    private View taxLayout;
    private EditText taxEdit;
    private TextView contentText;
    private TextView amountText;
    private NestedScrollView contentScrollView;
    private TextView remarksText;
    private EditText contactEdit;
    private TextView postText;
    /**
     * Tapping this view only hides the keyboard and clears focus; it does not submit or close
     * anything.
     */
    private View maskerView;//遮层
    private View loadingView;
    private View remarkLayout;
    private View postLayout;
    private View placeHolderView;
    private View profileView;
    private View enterpriseLayout;
    private ImageView enterpriseSelectIcon;
    private View personLayout;
    private ImageView personSelectIcon;
    /**
     * True means enterprise header mode. refreshInvoiceType turns this flag into invoiceType and
     * the matching icons and hint.
     */
    private boolean enterpriseSelected;
    private DialogForWebContent webDialog;
    private String taxNumber;
    private String email;
    private String contentDesc;
    private String remark;
    /**
     * Set when the confirm dialog's submit button fires, and cleared only in showMessageError.
     * While it is true, the post row shows a toast instead of opening a second confirm dialog.
     */
    private boolean submitting;
    private String invoiceTitle;
    /**
     * Comma-joined non-null order ids, for example "12,7". An empty string makes isFormValid fail,
     * so the form can't be submitted without at least one id.
     */
    private String orderIdsText;
    /**
     * Stays 0 until refreshInvoiceType runs. isFormValid rejects 0, so the form stays invalid if
     * initWidget returns early on a missing bean.
     */
    private int invoiceType;//1 企业, 2 个人
    /**
     * Counts only the non-null ids that were appended to orderIdsText.
     */
    private int orderCount;
    private int classType;
    private InvoicingBean invoicingBean;
    /**
     * Holds the activity weakly. onDestroy removes it from rootView's queue and clears its
     * reference, so a pending run no longer finds an activity.
     */
    private ActivityFinisher finisher;
    /**
     * Bottom-sheet dialog reused by obtainSelectDialog for the remark choice.
     */
    private ReusableDialog selectDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_invoice;
    }

    @Override
    public MessageComposeContract.Presenter bindPresenter() {
        return new InvoicePresenter();
    }

    @Override
    public void initClick() {
        super.initClick();
        // Hides the keyboard and drops focus before finish, so the soft keyboard is not left open
        // over the previous screen. It does nothing if the window or decor view is missing.
        backView.setOnClickListener(v -> {
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            Window window = getWindow();
            if (window == null) {
                return;
            }
            View decorView = window.getDecorView();
            if (decorView == null) {
                return;
            }
            Systems.hideKeyboard(decorView);
            decorView.clearFocus();
            finish();
        });
        postLayout.setOnClickListener(v -> {
            Window window = getWindow();
            if (window == null) {
                return;
            }
            View decorView = window.getDecorView();
            if (decorView == null) {
                return;
            }
            Systems.hideKeyboard(decorView);
            decorView.clearFocus();
            // The login check returns true when it had to show a login prompt; in that case
            // submission stops here.
            boolean show = UserSession.getInstance().showLoginIfNeeded();
            if (show) {
                return;
            }
            boolean formValid = isFormValid();
            if (!formValid) {
                ToastUtil.showToastReusing("请完整填写内容");
                return;
            }
            // A separate email check with its own message. Its toast is only reached when
            // isFormValid has passed.
            if (TextUtils.isEmpty(email)) {
                ToastUtil.showToastReusing("邮箱地址不能为空");
                return;
            }
            if (submitting) {
                ToastUtil.showToastReusing("正在提交中，请稍后");
                return;
            }
            showSubmitConfirm("确认信息无误吗？\n提交后将无法在该页面进行修改");
        });
        maskerView.setOnClickListener(v -> {
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            Window window = getWindow();
            if (window == null) {
                return;
            }
            View decorView = window.getDecorView();
            if (decorView == null) {
                return;
            }
            Systems.hideKeyboard(decorView);
            decorView.clearFocus();
        });
        profileView.setOnClickListener(v -> showInvoiceDesc(v));
        enterpriseLayout.setOnClickListener(v -> selectEnterprise(v));
        personLayout.setOnClickListener(v -> selectPerson(v));
        // The placeholder grows to a third of the screen height while the keyboard is up and
        // shrinks to a sixth when it hides. On a 2400 px screen that is 800 px and 400 px. The
        // post row is visible only while the keyboard is shown, and the scroll view jumps back to
        // the top on show.
        KeyboardHelper.addKeyboardListener(AppManager.currentActivity(), new KeyboardHelper.KeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                ViewGroup.LayoutParams lp = placeHolderView.getLayoutParams();
                if (lp != null) {
                    lp.height = ScreenUtils2.getScreenHeight(AppContext.getInstance()) / 3;
                    placeHolderView.setLayoutParams(lp);
                }
                contentScrollView.scrollTo(0, 0);
                postLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onKeyboardHidden(int visibleBottom) {
                ViewGroup.LayoutParams lp = placeHolderView.getLayoutParams();
                if (lp != null) {
                    lp.height = (ScreenUtils2.getScreenHeight(AppContext.getInstance()) / 6);
                    placeHolderView.setLayoutParams(lp);
                }
                postLayout.setVisibility(View.GONE);
            }
        });
        // The loading overlay takes clicks with an empty handler so that taps don't reach the form
        // underneath while a submit is in flight.
        loadingView.setOnClickListener(v -> ignoreClick(v));
        remarkLayout.setOnClickListener(v -> showRemarkDialog(v));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        SystemUiUtils.makeStatusBarTransparent(this);
        // Uses systemBarView, so initViews must have bound it first. The bar's height is set to
        // the status-bar height because the status bar was just made transparent.
        systemBarView.getLayoutParams().height = getStatusBarHeight();
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        String infoJson = intent.getStringExtra("infoJson");
        // A missing intent, empty JSON, or JSON that parses to null leaves invoicingBean null.
        // initWidget then returns early, and finisher stays null.
        if (TextUtils.isEmpty(infoJson)) {
            return;
        }
        Gson gson = new Gson();
        invoicingBean = gson.fromJson(infoJson, InvoicingBean.class);
        if (invoicingBean == null) {
            return;
        }
        classType = invoicingBean.getClassType();
        contentDesc = invoicingBean.getContentDesc();
        finisher = new ActivityFinisher(this);
        //处理数据
        List<Integer> orderIds = invoicingBean.getOrderIds();
        orderCount = 0;
        orderIdsText = "";
        // Null entries are skipped, and commas go only between appended ids. For example, [12,
        // null, 7] becomes "12,7" with orderCount 2. A null or empty list leaves orderIdsText as
        // "".
        StringBuilder builder = new StringBuilder();
        if (orderIds != null && !orderIds.isEmpty()) {
            int size = orderIds.size();
            for (int i = 0; i < size; i++) {
                Integer num = orderIds.get(i);
                if (num != null) {
                    if (builder.length() > 0) {
                        builder.append(",");
                    }
                    orderCount++;
                    builder.append(num);
                }
            }
            orderIdsText = builder.toString();
        }
    }

    @Override
    public void showError() {
        // Only hides the loading overlay and the base loader; submitting and the post text state
        // are left as they are. Exceptions are printed rather than thrown.
        try {
            loadingView.setVisibility(View.GONE);
            hideMaterLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void complete() {
        try {
            loadingView.setVisibility(View.GONE);
            hideMaterLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        rootView = findViewById(R.id.root);
        systemBarView = findViewById(R.id.system_bar);
        backView = findViewById(R.id.back);
        contentScrollView = findViewById(R.id.content_view);
        typeText = findViewById(R.id.tv_type);
        nameEdit = findViewById(R.id.et_name);
        taxLayout = findViewById(R.id.cl_tax);
        taxEdit = findViewById(R.id.et_tax);
        contentText = findViewById(R.id.tv_content);
        amountText = findViewById(R.id.tv_amount);
        remarksText = findViewById(R.id.tv_remarks);
        remarkLayout = findViewById(R.id.cl_remark);
        contactEdit = findViewById(R.id.et_contact);
        postText = findViewById(R.id.tv_post);
        maskerView = findViewById(R.id.masker);
        loadingView = findViewById(R.id.view);
        postLayout = findViewById(R.id.ll_post);
        placeHolderView = findViewById(R.id.place_holder);
        profileView = findViewById(R.id.tv_profile);
        enterpriseLayout = findViewById(R.id.ll_enterprise);
        enterpriseSelectIcon = findViewById(R.id.iv_select_enterprise);
        personLayout = findViewById(R.id.ll_person);
        personSelectIcon = findViewById(R.id.iv_select_person);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The keyboard helper and ImmersionBar are set up before the bean check, so keyboard
        // handling applies even when there is no invoice data.
        KeyboardHeightWatcher.assistActivity(this);
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .init();
        if (invoicingBean == null) {
            return;
        }
        if (nameEdit instanceof SkinnableEditText) {
            ((SkinnableEditText) nameEdit).setAllowIntercept(true);
        }
        if (taxEdit instanceof SkinnableEditText) {
            ((SkinnableEditText) taxEdit).setAllowIntercept(true);
        }
        if (contactEdit instanceof SkinnableEditText) {
            ((SkinnableEditText) contactEdit).setAllowIntercept(true);
        }
        // The starting placeholder height matches the keyboard-shown size of a third of the screen
        // height.
        ViewGroup.LayoutParams lp = placeHolderView.getLayoutParams();
        if (lp != null) {
            lp.height = ScreenUtils2.getScreenHeight(AppContext.getInstance()) / 3;
            placeHolderView.setLayoutParams(lp);
        }
        // Enterprise is the default header type. refreshInvoiceType must run before fillInfo so
        // that invoiceType is 1 and the tax row is visible from the start.
        enterpriseSelected = true;
        refreshInvoiceType();
        fillInfo(invoicingBean);
    }

    @Override
    public void processLogic() {
        super.processLogic();
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            @SuppressLint("SetTextI18n")
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The field is updated only for a non-null Editable. Until the first edit,
                // invoiceTitle stays null and isFormValid fails.
                if (s != null) {
                    invoiceTitle = s.toString();
                }
                postText.setEnabled(isFormValid());
            }
        });
        taxEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            @SuppressLint("SetTextI18n")
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    // Switching to person mode clears taxEdit, which fires this watcher and resets
                    // taxNumber to "".
                    taxNumber = s.toString();
                }
                postText.setEnabled(isFormValid());
            }
        });
        contactEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            @SuppressLint("SetTextI18n")
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    email = s.toString();
                }
                postText.setEnabled(isFormValid());
            }
        });
    }

    @Override
    public void showMessage(MessageData datas) {
        // Posts classType under the invoice-created event on RxBus so listeners can react to the
        // new invoice, then closes this page.
        RxBus.getDefault().send(classType, EventConstants.EVENT_CREATE_INVOICE_SUC);
        finish();
    }

    @Override
    public void showMessageError(Throwable error) {
        // Re-arms submission: clears the in-flight flag, hides the overlay and re-enables the post
        // text. Only FormatException messages are shown to the user; other errors are silent here.
        submitting = false;
        loadingView.setVisibility(View.GONE);
        postText.setEnabled(true);
        if (error instanceof FormatException) {
            ToastUtil.showToastReusing(error.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard before the default back handling. If there is no window or decor view
        // it returns without calling super, so the page stays open.
        Window window = getWindow();
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        if (decorView == null) {
            return;
        }
        Systems.hideKeyboard(decorView);
        decorView.clearFocus();
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Dismisses both dialogs and releases the finisher before super.onDestroy, so no dialog or
        // pending runnable outlives this activity.
        if (webDialog != null) {
            webDialog.dismiss();
        }
        webDialog = null;
        if (selectDialog != null) {
            if (selectDialog.isDialogShowing()) {
                selectDialog.dismissDialog();
            }
        }
        selectDialog = null;
        try {
            // removeCallbacks is wrapped in try because finisher may be null when initData
            // returned early.
            rootView.removeCallbacks(finisher);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (finisher != null) {
            ActivityFinisher.cancel(finisher);
        }
        finisher = null;
        super.onDestroy();
    }

    //--------------------------------------------------------------------
    @SuppressLint("SetTextI18n")
    private void fillInfo(InvoicingBean invoicing) {
        // remark starts as the bean's remark, which is what gets submitted unless the remark sheet
        // changes it. The amount is prefixed with the currency sign and a space.
        if (invoicing == null) {
            return;
        }
        remark = invoicing.getRemark();
        remarksText.setText(remark);
        typeText.setText(invoicing.getInvoiceTypeText());
        contentText.setText(contentDesc);
        amountText.setText(Constants.RMBSIGN + " " + invoicing.getAmount());
    }

    /**
     * The form is valid only when a type is chosen and the title, email and order ids are all
     * non-empty. An enterprise type (1) also needs a tax number, and classType must be positive.
     * For example, person type with title "A", email "x" and ids "3" passes with an empty tax
     * number, while enterprise type with the same values fails.
     */
    private boolean isFormValid() {
        //invoiceType、invoiceTitle、email、taxNumber（如果invoiceType是企业抬头）,都不能为空
        if (invoiceType == 0) {
            return false;
        }
        if (TextUtils.isEmpty(invoiceTitle)) {
            return false;
        }
        if (TextUtils.isEmpty(email)) {
            return false;
        }
        if (TextUtils.isEmpty(orderIdsText)) {
            return false;
        }
        if (invoiceType == 1) {
            if (TextUtils.isEmpty(taxNumber)) {
                return false;
            }
        }
        if (classType <= 0) {
            return false;
        }
        return true;
    }

    private void refreshInvoiceType() {
        //control ui status
        if (enterpriseSelected) {
            invoiceType = 1;
            enterpriseSelectIcon.setImageResource(R.drawable.ic_new_gold_select);
            personSelectIcon.setImageResource(R.drawable.ic_select_dot_rb_un);
            nameEdit.setHint("请填写企业抬头名称");
            taxLayout.setVisibility(View.VISIBLE);
            postText.setEnabled(isFormValid());
        } else {
            invoiceType = 2;
            nameEdit.setHint("请填写个人/非单位企业抬头名称");
            enterpriseSelectIcon.setImageResource(R.drawable.ic_select_dot_rb_un);
            personSelectIcon.setImageResource(R.drawable.ic_new_gold_select);
            taxLayout.setVisibility(View.GONE);
            // Clearing the tax text also resets taxNumber through its watcher, so an old tax
            // number is not submitted with a personal header.
            taxEdit.setText("");
            postText.setEnabled(isFormValid());
        }
    }

    /**
     * The dialog is created lazily and reused. If it is already showing, it is dismissed first so
     * the new HTML content is shown cleanly when show is called again.
     */
    private void showWebContent(String htmlContent, String customHtml) {
        if (webDialog == null) {
            webDialog = new DialogForWebContent(this);
            webDialog.setCancelHidden(true);
        } else if (webDialog.isShowing()) {
            webDialog.dismiss();
            webDialog.setCancelHidden(true);
        }
        webDialog.setHtml(htmlContent);
        webDialog.setCustomHtml(customHtml);
        webDialog.show();
    }

    private void showInvoiceDesc(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (invoicingBean == null) {
            return;
        }
        // Passes the bean's two description strings as the main and custom HTML content.
        showWebContent(invoicingBean.getInvoiceDesc(), invoicingBean.getBlackInvoiceDesc());
    }

    private void showRemarkDialog(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (invoicingBean == null) {
            return;
        }
        // When the bean has no remark text, showRemarkSheet returns without showing anything.
        showRemarkSheet(this, invoicingBean.getRemark());
    }

    /**
     * Builds the remark sheet content. The first button clears the remark and the second applies
     * remarkText, while a tap on the sheet's own root view just closes it.
     */
    private View createRemarkView(Activity activity, ReusableDialog dialog, String remarkText) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_invoice_remark, null);
        TextView tv_remark = view.findViewById(R.id.tv_invoice_remark);
        View sl_btn1 = view.findViewById(R.id.sl_btn1);
        TextView btn1 = view.findViewById(R.id.btn1);
        TextView btn2 = view.findViewById(R.id.btn2);

        tv_remark.setText(remarkText);
        btn1.setText("不需要发票备注");
        btn2.setText("添加发票备注");

        //当前页面内容不变，直接关掉当前dialog
        view.setOnClickListener(v -> dismissDialog(dialog, v));
        sl_btn1.setOnClickListener(v -> clearRemark(dialog, v));
        btn2.setOnClickListener(v -> applyRemark(remarkText, dialog, v));
        return view;
    }

    @SuppressLint("SetTextI18n")
    private void clearRemark(ReusableDialog dialog, View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        remark = "";
        remarksText.setText("不需要发票备注");
        dialog.dismissDialog();
    }

    /**
     * Restores the bean's remark, both in the submitted field and on screen.
     */
    private void applyRemark(String remarkText, ReusableDialog dialog, View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        remark = remarkText;
        remarksText.setText(remarkText);
        dialog.dismissDialog();
    }

    /**
     * Shared close handler with the same fast-click guard as the other buttons.
     */
    public static void dismissDialog(ReusableDialog dialog, View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        dialog.dismissDialog();
    }

    //--------------------------------------------------------------------
    public static void start(Context context, String infoJson) {
        // The activity is launched only from a live Activity context with non-empty JSON;
        // otherwise the call returns without doing anything. The JSON travels under the "infoJson"
        // extra that initData reads.
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        if (activity.isDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(infoJson)) {
            return;
        }
        Intent intent = new Intent(context, CreateInvoiceActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("infoJson", infoJson);
        context.startActivity(intent);
    }

    /**
     * A runnable that finishes the activity only if it is still referenced, not destroyed and not
     * already finishing. It clears its reference after finishing, so a second run does nothing.
     */
    private static class ActivityFinisher implements Runnable {
        private WeakReference<CreateInvoiceActivity> activityRef;

        public ActivityFinisher(CreateInvoiceActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            Activity ref = activityRef.get();
            if (ref.isDestroyed()) {
                return;
            }
            if (ref.isFinishing()) {
                return;
            }
            ref.finish();
            activityRef.clear();
        }

        private void clearRef() {
            if (activityRef != null) {
                activityRef.clear();
            }
            activityRef = null;
        }

        /**
         * Clears the reference held by the finisher, so any later run returns at its first check.
         */
        public static void cancel(ActivityFinisher finisher) {
            finisher.clearRef();
        }

    }


    /**
     * 点击选择企业抬头
     */
    private void selectEnterprise(View v) {
        // Ignores repeat taps and taps on the mode that is already selected, so refreshInvoiceType
        // runs only on a real switch.
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (enterpriseSelected) {
            return;
        }
        enterpriseSelected = true;
        refreshInvoiceType();
    }

    /**
     * 点击选择个人抬头
     */
    private void selectPerson(View v) {
        // Mirror of selectEnterprise. Switching to person hides and clears the tax row.
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (!enterpriseSelected) {
            return;
        }
        enterpriseSelected = false;
        refreshInvoiceType();
    }

    public void showSubmitConfirm(String message) {
        // The dialog flag is set before the manager is fetched. If no manager is returned, no
        // confirm dialog appears and submission does not start.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        setStartDialiogUtil(true);
        DialogManager dialogsSetUtil = getDialogsSetUtil();
        if (dialogsSetUtil == null) {
            return;
        }
        dialogsSetUtil.showDialog(this, R.layout.dialog_single_rec_btn_tip, new ReusableDialogListener() {
            @Override
            public void onDialogShown(ReusableDialog dialog, View view, Hashtable<String, ReusableDialog> reusableDialogs) {
                View closeView = view.findViewById(R.id.iv_close);
                TextView btnView = view.findViewById(R.id.tv_btn);
                btnView.setOnClickListener(v -> onSubmitClick(dialog, v));
                closeView.setOnClickListener(v -> onCloseClick(dialog, v));
            }

            // When the manager reports a dismissal, writes the confirm message into the title and
            // sets the button label, as long as the activity is not destroyed.
            @Override
            @SuppressLint("SetTextI18n")
            public void onDialogDismissed(ReusableDialog dialog, View view) {
                if (CreateInvoiceActivity.this.isDestroyed()) {
                    return;
                }
                TextView titleView = view.findViewById(R.id.tv_title);
                TextView btnView = view.findViewById(R.id.tv_btn);
                titleView.setText(message);
                btnView.setText("确认提交");
            }

            // Closes the confirm dialog without submitting; any exception from dismissing is
            // printed.
            private static void onCloseClick(ReusableDialog dialog, View v) {
                if (ClickDebouncer.isFastClick()) {
                    return;
                }
                try {
                    dialog.dismissDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Sends the current field values, including a null taxNumber if the tax field was
            // never edited in person mode. Then shows the click-absorbing overlay and disables the
            // post text until showMessage or showMessageError reports the result.
            private void onSubmitClick(ReusableDialog dialog, View v) {
                if (ClickDebouncer.isFastClick()) {
                    return;
                }
                submitting = true;
                mPresenter.sendMessage(invoiceType, invoiceTitle, taxNumber, email
                        , remark, contentDesc, orderIdsText
                        , classType);
                loadingView.setVisibility(View.VISIBLE);
                postText.setEnabled(false);
                try {
                    dialog.dismissDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 吃掉事件用的
     */
    private static void ignoreClick(View v) {
    }

    /**
     * Does nothing for an empty remark or a finishing or destroyed activity. Otherwise it swaps
     * fresh content into the reused dialog before showing it.
     */
    public void showRemarkSheet(Activity activity, String remarkText) {
        if (TextUtils.isEmpty(remarkText)) {
            return;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        final ReusableDialog dialog = obtainSelectDialog(activity);
        final View view = createRemarkView(activity, dialog, remarkText);
        dialog.setContentView(view);
        dialog.showDialog();
    }

    /**
     * A dialog that is showing is dismissed and reused. In any other case a new dialog is created
     * and replaces the old reference, even if an old one exists but is hidden.
     */
    public ReusableDialog obtainSelectDialog(Activity activity) {
        if (selectDialog != null && selectDialog.isDialogShowing()) {
            selectDialog.dismissDialog();
        } else {
            selectDialog = new ReusableDialog(activity, 0, false, R.style.customDialog, R.style.Animation_Design_BottomSheetDialog);
        }
        return selectDialog;
    }
    //--------------------------------------------------------------------
}
