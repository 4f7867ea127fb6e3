/*
 * Drives a two-tab invoice selection screen in which the user picks purchase records, sees a count
 * and total amount, and continues to a create-invoice screen. Views are bound in initViews, the
 * pager and tab bar are built in initWidget, and initData sets up the status bar spacer, Gson and
 * two event-bus subscriptions that close the screen. Selection updates arrive through
 * onPlaybackChanged, which asks the presenter for invoicing data; onInvoicingLoaded then stores
 * the amount and a JSON copy of the result. The confirm button forwards that JSON only when both
 * the selected ids and the JSON are non-empty. The current tab is tracked in tabIndex and sent
 * onward as type 1 for the first tab and 2 for the second.
 */
package com.elrelor.android.newFramework.ui.activity;

import app.util.ClickDebouncer;
import app.util.DialogManager;
import app.util.SystemUiUtils;
import app.util.ToastUtil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.newFramework.base.BaseMVPActivity;
import com.elrelor.android.newFramework.model.bean.AllSelectBean;
import com.elrelor.android.newFramework.model.bean.InvoicePopBean;
import com.elrelor.android.newFramework.model.bean.InvoicingBean;
import com.elrelor.android.newFramework.model.bean.PurchaseHistoryBean;
import com.elrelor.android.newFramework.model.bean.TransDialogBean;
import com.elrelor.android.newFramework.ui.dialog.DialogForWebContent;
import com.elrelor.android.newFramework.ui.dialog.ReusableDialog;
import com.elrelor.android.newFramework.widget.PriceNumSpan;

import app.span.UrlSpan;
import app.presenter.PurchaseHistoryPresenter;
import app.contract.InvoicingContract;
import app.card.GenericCallback;
import app.card.PlaybackListener;
import app.card.ReusableDialogListener;
import app.adapter.ChannelPagerAdapter2;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.ui.activity.SkinActivity;

import java.util.Hashtable;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * Acts as the invoicing view for the presenter, as the selection listener through
 * onPlaybackChanged, and as the receiver of purchase-history values that may carry a pop-up
 * message.
 */
public class InvoicesActivity extends BaseMVPActivity<InvoicingContract.Presenter> implements InvoicingContract.View, PlaybackListener, GenericCallback<PurchaseHistoryBean> {

    public ChannelPagerAdapter2 pagerAdapter;
    public View systemBar;


    public ImageView backBtn;
    public TextView profileBtn;
    public int tabIndex;
    public MagicIndicator navBar;
    public ViewPager contentPager;
    public View selectAllView;
    public ImageView selectAllIcon;
    //待开 发票数/共多少钱
    public View selectLayout;
    public TextView selectAllNumView;
    public TextView totalPriceView;
    public View confirmBtn;
    public TextView confirmBtnText;
    public DialogForWebContent webContentDialog;
    public Gson gson;
    /**
     * Its length sets the tab count in initTabs, so adding a title adds a tab; index 0 maps to
     * type 1 and any other index maps to type 2 wherever tabIndex is converted.
     */
    public String[] tabTitles = new String[]{"节目和会员", "图书和其他"};
    /**
     * Cleared by createInvoice when it opens the next screen and set again in onResume, so
     * repeated taps before returning cannot open the next screen twice.
     */
    public boolean canSubmit = true;
    /**
     * The number of selected items last reported by onPlaybackChanged; updateTotalText prints it,
     * and setDayNightMode redraws only while it is above zero.
     */
    public int selectedCount;
    public String totalAmount;
    /**
     * Gson output of the last InvoicingBean; createInvoice refuses to continue while it is null or
     * empty.
     */
    public String invoiceJson;
    /**
     * Selected item ids exactly as received from onPlaybackChanged; an empty value means nothing
     * is selected.
     */
    public String selectedId;
    public boolean allSelected;


    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void processLogic() {
        super.processLogic();

    }

    @Override
    public InvoicingContract.Presenter bindPresenter() {
        return new PurchaseHistoryPresenter();
    }

    @Override
    public String getLinkUrl() {
        return "";
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void onLoadingState(String url, int present, int current, int total) {

    }

    @Override
    public void onNetworkError(Throwable throwable) {
        // Dropping the cached JSON makes the next confirm tap show the "nothing selected" toast
        // instead of passing on stale invoicing data.
        invoiceJson = null;
    }

    @Override
    public void onRequestFailed(Throwable e) {

    }

    @Override
    public void onListLoaded(List<PurchaseHistoryBean> list, int present, int page, String last, String tab) {

    }

    @Override
    public void onError(Exception e) {

    }

    /**
     * Returns silently when the data or its pop section is missing; otherwise it picks the night
     * or day variants of the title and text from the skin flag and shows them in the pop dialog.
     */
    @Override
    public void onValueChanged(String type, PurchaseHistoryBean data) {
        if (data == null) {
            return;
        }
        InvoicePopBean pop = data.getPop();

        if (pop == null) {
            return;
        }

        showPopDialog(
                SkinActivity.isLocalNight ? pop.getTitleBlack() : pop.getTitle(),
                SkinActivity.isLocalNight ? pop.getTextBlack() : pop.getText()
        );
    }

    /**
     * 弹框
     */
    public void showPopDialog(String dialogTitle, String dialogText) {
        // Showing a dialog on a finishing or destroyed activity would fail, so the call is dropped
        // in those states.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // The flag is set before the manager is fetched; if no manager is returned, nothing is
        // shown.
        setStartDialiogUtil(true);

        DialogManager dialogsSetUtil = getDialogsSetUtil();

        if (dialogsSetUtil == null) {
            return;
        }
        Activity activity = this;
        dialogsSetUtil.showDialog(
                this,
                R.layout.dialog_no_button,

                new ReusableDialogListener() {
                    @Override
                    public void onDialogShown(final ReusableDialog dialog, View rootView, Hashtable<String, ReusableDialog> data) {

                        View callClick = rootView.findViewById(R.id.view_root);
                        View closeClick = rootView.findViewById(R.id.iv_close);

                        // A tap anywhere on the root view or on the close icon dismisses the
                        // dialog.
                        callClick.setOnClickListener((view) -> {
                            dialog.dismissDialog();
                        });

                        closeClick.setOnClickListener((view) -> {
                            dialog.dismissDialog();
                        });

                        TextView title = rootView.findViewById(R.id.tv_title);
                        TextView text = rootView.findViewById(R.id.tv_content);
                        WebView webview = rootView.findViewById(R.id.web_view);

                        // The title and text are rendered as HTML in the text views, and the same
                        // text is also loaded into the web view below.
                        title.setText(Html.fromHtml(dialogTitle));
                        text.setText(Html.fromHtml(dialogText));

                        // The web view is blanked first, then the raw dialogText is loaded as HTML
                        // in UTF-8 with a null base URL.
                        webview.loadUrl("about:blank");

                        webview.loadDataWithBaseURL(null, dialogText, "text/html", "UTF-8", null);
                        webview.setBackgroundColor(getResources().getColor(R.color.color_bg_FFFFFF));
                    }

                    @Override
                    @SuppressLint("SetTextI18n")
                    public void onDialogDismissed(final ReusableDialog dialog, View rootView) {
                        if (activity.isDestroyed()) {
                            return;
                        }
                    }

                    // Parses HTML and swaps every URLSpan for the app's own UrlSpan
                    public final CharSequence parseHtml(String sourceText) {
                        Spanned sourceSpanned;
                        // FROM_HTML_MODE_COMPACT exists only from API 24, so older devices use the
                        // single-argument form.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            sourceSpanned = Html.fromHtml(sourceText, Html.FROM_HTML_MODE_COMPACT);
                        } else {
                            sourceSpanned = Html.fromHtml(sourceText);
                        }
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(sourceSpanned);
                        // The spans are collected into an array before the loop because
                        // replaceUrlSpan removes and adds spans on the same builder.
                        URLSpan[] urlSpans = spannableStringBuilder.getSpans(0, sourceSpanned.length(), URLSpan.class);
                        for (URLSpan urlSpan : urlSpans) {
                            replaceUrlSpan(spannableStringBuilder, urlSpan);
                        }
                        return spannableStringBuilder;
                    }

                    // Reads the old span's start, end and flags before removing it, so the app's
                    // UrlSpan covers exactly the same text with the same behaviour at its edges.
                    public final void replaceUrlSpan(SpannableStringBuilder spannableStringBuilder, URLSpan urlSpan) {
                        int start = spannableStringBuilder.getSpanStart(urlSpan);
                        int end = spannableStringBuilder.getSpanEnd(urlSpan);
                        int flags = spannableStringBuilder.getSpanFlags(urlSpan);
                        UrlSpan myURLSpan = new UrlSpan(urlSpan.getURL());
                        spannableStringBuilder.removeSpan(urlSpan);
                        spannableStringBuilder.setSpan(myURLSpan, start, end, flags);
                    }

                }
        );
    }

    @Override
    public void onSourceChanged(String html, String customHtml) {
        // A single dialog is kept: it is created on first use with cancel hidden, or dismissed and
        // reconfigured if it is already showing, and then it gets the new HTML and is shown again.
        if (webContentDialog == null) {
            webContentDialog = new DialogForWebContent(this);
            webContentDialog.setCancelHidden(true);
        } else if (webContentDialog.isShowing()) {
            webContentDialog.dismiss();
            webContentDialog.setCancelHidden(true);
        }
        webContentDialog.setHtml(html);
        webContentDialog.setCustomHtml(customHtml);
        webContentDialog.show();
    }

    public static void launch(Context context) {
        launchAtIndex(context, 0);
    }

    /**
     * The index becomes the "index" extra, which initWidget reads as the starting tab; launch
     * passes 0, the first tab.
     */
    public static void launchAtIndex(Context context, int index) {
        Intent intent = new Intent(context, InvoicesActivity.class);
        // NEW_TASK lets this be started from a Context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // Dismisses the dialog and cancels both bus subscriptions before super.onDestroy, so no
        // event callback can finish an activity that is already gone.
        if (webContentDialog != null) {
            webContentDialog.dismiss();
        }
        webContentDialog = null;

        if (tokenErrorSubscription != null && !tokenErrorSubscription.isUnsubscribed()) {
            tokenErrorSubscription.unsubscribe();
        }
        tokenErrorSubscription = null;

        if (createInvoiceSubscription != null && !createInvoiceSubscription.isUnsubscribed()) {
            createInvoiceSubscription.unsubscribe();
        }
        createInvoiceSubscription = null;

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables confirm when the user comes back, for example from CreateInvoiceActivity.
        canSubmit = true;
    }


    @Override
    @SuppressLint("SetTextI18n")
    public void initClick() {
        super.initClick();

        backBtn.setOnClickListener((view) -> {
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            finish();
        });

        profileBtn.setOnClickListener((view) -> {
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            // Sends a dialog request over the bus, tagged with this activity's hashCode and with
            // the type of the current tab (1 or 2).
            RxBus.getDefault().send(
                    new TransDialogBean().setCode(this.hashCode()).setType(tabIndex == 0 ? 1 : 2),
                    EventConstants.EVENT_INVOICE_MAKE_DIALOG
            );
        });

        selectAllView.setOnClickListener((view) -> {
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            // The flag is flipped before the bean is built, so the broadcast carries the new
            // select-all state for the current tab's type.
            allSelected = !allSelected;
            AllSelectBean bean = new AllSelectBean();
            bean.setCode(this.hashCode());
            bean.setSelecAll(allSelected);
            bean.setType(tabIndex == 0 ? 1 : 2);

            RxBus.getDefault().send(bean, EventConstants.EVENT_INVOICE_TOTAL_CHANGE);
        });
        confirmBtn.setOnClickListener((view) -> {
            createInvoice(view);
        });
    }

    /**
     * Checks run in order: debounce first, then a toast if no ids or no invoicing JSON are
     * present, then the canSubmit latch.
     */
    private void createInvoice(View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (TextUtils.isEmpty(selectedId) || TextUtils.isEmpty(invoiceJson)) {
            ToastUtil.showToastReusing("您未选择任何信息");
            return;
        }

        if (!canSubmit) {
            return;
        }

        canSubmit = false;

        // Only the serialized InvoicingBean is passed on; the raw selected ids are not.
        CreateInvoiceActivity.start(this, invoiceJson);
    }

    public Subscription tokenErrorSubscription;
    public Subscription createInvoiceSubscription;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        SystemUiUtils.makeStatusBarTransparent(this);
        // Sets the spacer view to the status bar height so content starts below the transparent
        // bar; systemBar must already be bound by initViews.
        systemBar.getLayoutParams().height = getStatusBarHeight();
        gson = new Gson();
        subscribeEvents();
    }

    public final void subscribeEvents() {
        // Events are received on the io scheduler but handled on the main thread, so finish() runs
        // on the UI thread; errors are only printed with the given tag.
        tokenErrorSubscription = RxBus.getDefault().receiveEvent(Object.class, EventConstants.EVENT_TOKEN_ERROR)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::finishOnTokenError)
                .subscribe(Actions.empty(),
                        RxActions.printThrowable("-eventLoginSuccess-"));

        // When an invoice is created successfully, this screen closes through
        // finishOnInvoiceCreated.
        createInvoiceSubscription = RxBus.getDefault().receiveEvent(Object.class, EventConstants.EVENT_CREATE_INVOICE_SUC)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::finishOnInvoiceCreated)
                .subscribe(Actions.empty(),
                        RxActions.printThrowable("-eventCreateInvoiceSuc-"));

    }

    /**
     * Both finish handlers ignore events that arrive while the activity is already finishing or
     * destroyed, so finish is not called twice.
     */
    private void finishOnTokenError(Object o) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        finish();
    }

    private void finishOnInvoiceCreated(Object o) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        finish();
    }

    @Override
    public void initViews() {
        super.initViews();
        systemBar = findViewById(R.id.system_bar);
        backBtn = findViewById(R.id.back_btn);
        profileBtn = findViewById(R.id.tv_profile_btn);
        navBar = findViewById(R.id.nav_bar);
        contentPager = findViewById(R.id.vp_content);
        selectAllView = findViewById(R.id.select_all);
        selectAllIcon = findViewById(R.id.select_all_ic);
        selectLayout = findViewById(R.id.ll_select);
        selectAllNumView = findViewById(R.id.select_all_num);
        totalPriceView = findViewById(R.id.tv_total_price);
        confirmBtn = findViewById(R.id.btn);
        confirmBtnText = findViewById(R.id.tv_btn);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        pagerAdapter = new ChannelPagerAdapter2(getSupportFragmentManager());
        // A limit of 3 is more than the two pages, so both tab pages stay alive while the user
        // switches between them.
        contentPager.setOffscreenPageLimit(3);
        contentPager.setAdapter(pagerAdapter);
        // Read after the adapter is set; initTabs uses it for the first tab selection, and it
        // falls back to tab 0 when the extra is missing.
        tabIndex = getIntent().getIntExtra("index", 0);
        initTabs();

    }

    public final void initTabs() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles across the full width of the bar instead of letting
        // them scroll.
        commonNavigator.setAdjustMode(true);
        CommonNavigatorAdapter adapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(InvoicesActivity.this) {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        super.onSelected(index, totalCount);
                        setTextColor(getColorByRes(R.color.color_txt_2E4E6F));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        super.onDeselected(index, totalCount);
                        setTextColor(getColorByRes(R.color.color_txt_A1A8AD));
                    }
                };
                titleView.setText(tabTitles[index]);
                titleView.setTextSize(16);
                titleView.setNormalColor(getColorByRes(R.color.color_txt_A1A8AD));
                titleView.setSelectedColor(getColorByRes(R.color.color_txt_2E4E6F));
                // Tapping a title updates tabIndex right away, so later type values (1 or 2) match
                // the tapped tab even before the pager finishes scrolling.
                titleView.setOnClickListener((view) -> {
                    tabIndex = index;
                    contentPager.setCurrentItem(index);
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context) {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        // Swipes also reach this callback, which keeps tabIndex in sync when the
                        // page changes without a title tap.
                        tabIndex = position;
                        this.setColors(getColorByRes(R.color.color_bg_2E4E6F));
                    }
                };

                indicator.setLineHeight(UIUtil.dip2px(context, 2.0));
                indicator.setMode(0);
                indicator.setColors(getColorByRes(R.color.color_bg_2E4E6F));
                return indicator;
            }
        };

        commonNavigator.setAdapter(adapter);
        navBar.setNavigator(commonNavigator);

        LinearLayout layout = commonNavigator.getTitleContainer();
        layout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // An invisible divider adds a 16dp gap between titles; it reports 0 width once the
        // activity is destroyed, so no size is computed for a dead context.
        layout.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                if (isDestroyed()) {
                    return 0;
                }
                return UIUtil.dip2px(InvoicesActivity.this, 16.0);
            }
        });
        // Binding the indicator to the pager must come before setCurrentItem, so the initial tab
        // shows up in the tab bar too.
        ViewPagerHelper.bind(navBar, contentPager);
        contentPager.setCurrentItem(tabIndex);
    }

    @Override
    public void onInvoicingLoaded(InvoicingBean bean) {
        // Gson is normally created in initData; this check covers a result that arrives when the
        // field is null.
        if (gson == null) {
            gson = new Gson();
        }
        // The class type is set before serializing, so invoiceJson carries type 1 or 2 for the tab
        // that is current when the result arrives.
        bean.setClassType(tabIndex == 0 ? 1 : 2);
        totalAmount = bean.getAmount();
        updateTotalText(bean.getAmount());
        invoiceJson = gson.toJson(bean);
    }

    @Override
    public void onPlaybackChanged(boolean isPlay, int action, int largestIndex, int categoriesCount, int currentIndex, String selectedListItems) {
        // The count enables or disables the button text, and the ids and flags then choose one of
        // three states: all selected, partly selected, or nothing selected.
        this.selectedId = selectedListItems;
        selectedCount = categoriesCount;
        if (categoriesCount != 0) {
            confirmBtnText.setEnabled(true);
        } else {
            confirmBtnText.setEnabled(false);
        }
        if (!TextUtils.isEmpty(this.selectedId) && isPlay) {
            // Counts as all selected only when the gap between the two indices equals the count,
            // for example largestIndex 10, currentIndex 4 and count 6; with count 5 the partial
            // branch below runs instead.
            if ((largestIndex - currentIndex) == categoriesCount) {
                allSelected = true;
                selectLayout.setVisibility(View.VISIBLE);
                selectAllIcon.setImageResource(R.drawable.new_checkbox_gold_tick_true);
                mPresenter.loadInvoicing(selectedId, tabIndex == 0 ? 1 : 2);
                return;
            }
        }

        // Both the all-selected and partial states request fresh invoicing data for the ids;
        // onInvoicingLoaded then updates the total.
        if (categoriesCount != 0 && !TextUtils.isEmpty(this.selectedId)) {
            allSelected = false;
            selectLayout.setVisibility(View.VISIBLE);
            selectAllIcon.setImageResource(R.drawable.ic_select_dot_rb_un);
            mPresenter.loadInvoicing(selectedId, tabIndex == 0 ? 1 : 2);
        } else {
            // Nothing is selected, so the layout is hidden and totalAmount is cleared; invoiceJson
            // is kept, but createInvoice still stops because selectedId is empty.
            allSelected = false;
            selectLayout.setVisibility(View.GONE);
            totalPriceView.setText("");
            totalAmount = "";
            selectAllIcon.setImageResource(R.drawable.ic_select_dot_rb_un);
        }
    }

    /**
     * Builds "<count>项，共 <amount> 元". For count 3 and amount "12.50", leftStr is "3项，共 " with
     * length 5, and the full text has length 12.
     */
    public final void updateTotalText(String totalAmount) {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        String leftStr = selectedCount + "项，共 ";
        String value = leftStr + totalAmount + " 元";
        builder.append(value);
        // Highlight the item count and the amount, each span reaching one character past its number
        String selectAllValue = String.valueOf(selectedCount);
        // value always starts with the count, so this index is 0; the span runs from 0 to
        // length+1, covering "3项" in the example.
        int firstLength = value.indexOf(selectAllValue.charAt(0));
        int secondLength = selectAllValue.length();
        builder.setSpan(new PriceNumSpan(1).setColorResId(R.color.color_txt_505D66), firstLength, firstLength + secondLength + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        String totalPrice = String.valueOf(totalAmount);
        // The amount span starts right after leftStr and goes one character past the amount:
        // indices 5 to 11, covering "12.50 " in the example.
        builder.setSpan(new PriceNumSpan(1).setColorResId(R.color.color_txt_C6B178), leftStr.length(), leftStr.length() + totalPrice.length() + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        applyTotalText(builder);
        selectAllNumView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    }

    public final void applyTotalText(SpannableStringBuilder builder) {
        // LinkMovementMethod is set so clickable spans respond, and the transparent highlight
        // hides the tap highlight color.
        selectAllNumView.setHighlightColor(Color.TRANSPARENT);
        selectAllNumView.setText(builder);
        selectAllNumView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void setDayNightMode(int mode) {
        super.setDayNightMode(mode);
        // After a day/night switch the summary is rebuilt with new spans, but only while a total
        // and at least one selected item exist.
        if (!TextUtils.isEmpty(totalAmount) && selectedCount > 0) {
            updateTotalText(totalAmount);
        }
    }
}
