/*
 * Hosts a two-tab invoice screen in which a MagicIndicator title bar drives a ViewPager, opening
 * on the page given by the "index" extra. The field selectedIndex is shared state: tab clicks and
 * the indicator's page callback write it, and the profile clicks read it to send an invoice-dialog
 * event of type 1 or 2 over RxBus. Two RxBus subscriptions made in initData close the screen on a
 * token error and jump to the matching page after an invoice is created. onSourceChanged shows one
 * reused web-content dialog, and onDestroy dismisses it and ends both subscriptions.
 */
package com.elrelor.android.newFramework.ui.activity;

import app.util.ClickDebouncer;
import app.util.SystemUiUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.newFramework.base.BaseActivity;
import com.elrelor.android.newFramework.model.bean.TransDialogBean;
import com.elrelor.android.newFramework.ui.dialog.DialogForWebContent;

import app.adapter.TwoPagePagerAdapter;
import app.card.PlaybackListener;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.bus.RxBus;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class InvoiceManagerActivity extends BaseActivity implements PlaybackListener {

    /**
     * Holds exactly two titles; the navigator adapter reports a count of 2 and indexes this array
     * by tab position, so a shorter array would throw.
     */
    public String[] tabTitles;
    public View systemBar;
    public ImageView backButton;
    public TextView profileButton;
    public MagicIndicator navBar;
    public ViewPager contentPager;
    public View profileLayout;
    public View invoicesButton;

    public TwoPagePagerAdapter pagerAdapter;
    /**
     * Zero-based page index shared by the pager, the title bar and the dialog event; 0 maps to
     * event type 1 and any other value to type 2.
     */
    public int selectedIndex;
    /**
     * Both subscriptions are replaced in subscribeEvents and released in onDestroy.
     */
    public Subscription tokenErrorSubscription;
    public Subscription createInvoiceSubscription;
    /**
     * Created on the first onSourceChanged call and reused afterwards.
     */
    public DialogForWebContent webDialog;

    public InvoiceManagerActivity() {
        tabTitles = new String[]{"收听和借阅", "图书和其他"};
    }

    public static String[] getTabTitles(InvoiceManagerActivity activity) {
        return activity.tabTitles;
    }

    /**
     * Returns the index it stores, so a caller can assign and use the value in one expression.
     */
    public static int setCurrentIndex(InvoiceManagerActivity activity, int index) {
        activity.selectedIndex = index;
        return index;
    }

    /**
     * Only looks up views; initWidget, initClick and initData dereference these fields and fail
     * with a NullPointerException if they run before this.
     */
    @Override
    public void initViews() {
        super.initViews();
        systemBar = findViewById(R.id.system_bar);
        backButton = findViewById(R.id.back_btn);
        profileButton = findViewById(R.id.tv_profile_btn);
        navBar = findViewById(R.id.nav_bar);
        contentPager = findViewById(R.id.vp_content);
        profileLayout = findViewById(R.id.cl_profile);
        invoicesButton = findViewById(R.id.btn);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        pagerAdapter = new TwoPagePagerAdapter(getSupportFragmentManager());
        // With only two pages, a limit of 3 keeps both fragments alive, so switching tabs does not
        // rebuild either one.
        contentPager.setOffscreenPageLimit(3);
        contentPager.setAdapter(pagerAdapter);

        // Taken from the extra set by startAtIndex and defaulting to page 0; it is applied to the
        // pager at the end of initNavigator.
        selectedIndex = getIntent().getIntExtra("index", 0);
        initNavigator();
    }

    public final void initNavigator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode stretches the two titles across the bar's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(InvoiceManagerActivity.this) {
                    @Override
                    public void onDeselected(int index, int totalCount) {
                        super.onDeselected(index, totalCount);
                        // Sets the colour again on deselection, on top of the normal colour
                        // configured below, so the title ends up grey.
                        setTextColor(getColorByRes(R.color.color_txt_A1A8AD));
                    }

                    @Override
                    public void onSelected(int index, int totalCount) {
                        super.onSelected(index, totalCount);
                        setTextColor(getColorByRes(R.color.color_txt_2E4E6F));
                    }
                };
                simplePagerTitleView.setText(tabTitles[index]);
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(getColorByRes(R.color.color_txt_A1A8AD));
                simplePagerTitleView.setSelectedColor(getColorByRes(R.color.color_txt_2E4E6F));
                // Each title captures its own position, so a tap updates selectedIndex before it
                // moves the pager to that page.
                simplePagerTitleView.setOnClickListener(view -> selectTab(index, view));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator=new LinePagerIndicator(context) {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        // Keeps selectedIndex in step with the page the indicator reports, which
                        // covers swipes that never touch the title listener.
                        setCurrentIndex(InvoiceManagerActivity.this, position);
                        setColors(getColorByRes(R.color.color_bg_2E4E6F));
                    }
                };
                // Draws a 2 dp underline under the selected title.
                indicator.setLineHeight(UIUtil.dip2px(context, 2.0));
                indicator.setMode(0);
                indicator.setColors(getColorByRes(R.color.color_bg_2E4E6F));
                return indicator;
            }

            private void selectTab(int index, View view) {
                setCurrentIndex(InvoiceManagerActivity.this, index);
                contentPager.setCurrentItem(index);
            }
        });
        navBar.setNavigator(commonNavigator);
        LinearLayout linearLayout = commonNavigator.getTitleContainer();
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                // Returns 0 once the activity is destroyed; otherwise 16 dp, which is about 32
                // pixels at density 2, is used as the gap drawn between the titles.
                if (isDestroyed()) return 0;
                return UIUtil.dip2px(InvoiceManagerActivity.this, 16.0);
            }
        });
        ViewPagerHelper.bind(navBar, contentPager);
        // Runs after the navigator is attached and both views are passed to ViewPagerHelper.a, so the starting
        // page from the "index" extra is applied with the title bar in place.
        contentPager.setCurrentItem(selectedIndex);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_manager;
    }

    @Override
    public String getLinkUrl() {
        return "";
    }


    /**
     * Unsubscribes any earlier subscription before replacing it, so a second call never leaves two
     * listeners on the same event.
     */
    public final void subscribeEvents() {
        if (tokenErrorSubscription != null && !tokenErrorSubscription.isUnsubscribed()) {
            tokenErrorSubscription.unsubscribe();
        }
        // Events are received on an io thread and handled on the main thread because the handlers
        // finish the activity or change the pager; an error is printed and ends that subscription.
        tokenErrorSubscription = RxBus.getDefault()
                .receiveEvent(Object.class, EventConstants.EVENT_TOKEN_ERROR)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onTokenError)
                .subscribe(Actions.empty(), RxActions.printThrowable("-eventLoginSuccess-"));

        if (createInvoiceSubscription != null && !createInvoiceSubscription.isUnsubscribed()) {
            createInvoiceSubscription.unsubscribe();
        }
        createInvoiceSubscription = RxBus.getDefault()
                .receiveEvent(Integer.class, EventConstants.EVENT_CREATE_INVOICE_SUC)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onInvoiceCreated)
                .subscribe(Actions.empty(), RxActions.printThrowable("-eventCreateInvoiceSuc-"));

    }

    /**
     * The guard skips finish() when the activity is already closing, which can happen when several
     * token-error events arrive.
     */
    private void onTokenError(Object o) {
        if (!isFinishing() && !isDestroyed()) {
            finish();
        }
    }

    /**
     * Tag 1 selects page 0 and tag 2 selects page 1, with a short confirmation toast; null, other
     * tags or a missing pager are ignored.
     */
    private void onInvoiceCreated(Integer tag) {
        if (!isFinishing() && !isDestroyed()) {
            // Checked before the comparisons below, which unbox the Integer and would throw on
            // null.
            if (tag == null) return;
            if (contentPager == null) return;
            if (tag == 1 || tag == 2) {
                contentPager.setCurrentItem(tag == 1 ? 0 : 1);
                showToast(this, "提交成功，处理中", 500);
            }
        }
    }

    /**
     * Ignores rapid repeat taps, then sends this activity's hashCode and a type derived from the
     * current page; for example, selectedIndex 1 sends type 2.
     */
    private void showInvoiceDialog(View view) {
        if (ClickDebouncer.isFastClick()) return;
        RxBus.getDefault().send(new TransDialogBean()
                        .setCode(hashCode())
                        .setType(selectedIndex == 0 ? 1 : 2),
                EventConstants.EVENT_INVOICE_DIALOG);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void processLogic() {
        super.processLogic();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initClick() {
        super.initClick();
        backButton.setOnClickListener(view -> {
            if (ClickDebouncer.isFastClick()) return;
            finish();
        });
        // Opens InvoicesActivity; the debounce check stops a double tap from launching it twice.
        invoicesButton.setOnClickListener(view -> {
            if (ClickDebouncer.isFastClick()) return;
            InvoicesActivity.launch(this);
        });
        // Sends the same dialog event as showInvoiceDialog, built from the same code and
        // selectedIndex mapping.
        profileLayout.setOnClickListener(view -> {
            if (ClickDebouncer.isFastClick()) return;
            RxBus.getDefault().send(new TransDialogBean()
                            .setCode(hashCode())
                            .setType(selectedIndex == 0 ? 1 : 2),
                    EventConstants.EVENT_INVOICE_DIALOG);
        });
        profileButton.setOnClickListener(v -> {
            showInvoiceDialog(v);
        });
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        // Once the status bar is made transparent, the placeholder view is sized to the status bar
        // height so the layout below it starts under that bar.
        SystemUiUtils.makeStatusBarTransparent(this);
        systemBar.getLayoutParams().height = getStatusBarHeight();
        // Subscribes here so the event handlers exist for the whole life of the screen, up to
        // onDestroy.
        subscribeEvents();

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    public static void start(Context context) {
        startAtIndex(context, 0);
    }

    /**
     * NEW_TASK lets this start from a Context that is not an Activity; the index is read back in
     * initWidget.
     */
    public static void startAtIndex(Context context, int index) {
        Intent intent = new Intent(context, InvoiceManagerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    @Override
    public void onPlaybackChanged(boolean playbackState, int playbackDrawable, int isRecommend, int type, int articleId, String bId) {
    }

    /**
     * The dialog is built once; a dialog that is already showing is dismissed first, then loaded
     * with both sources and shown again.
     */
    @Override
    public void onSourceChanged(String source, String htmlSource) {
        if (webDialog == null) {
            webDialog = new DialogForWebContent(this);
            webDialog.setCancelHidden(true);
        } else if (webDialog.isShowing()) {
            webDialog.dismiss();
            // Cancel stays hidden on reuse too, matching the setting made when the dialog was
            // created.
            webDialog.setCancelHidden(true);
        }
        webDialog.setHtml(source);
        webDialog.setCustomHtml(htmlSource);
        webDialog.show();
    }

    @Override
    public void onDestroy() {
        // Dismissed before the reference is cleared so the dialog window does not outlive the
        // activity.
        if (webDialog != null) {
            webDialog.dismiss();
        }
        webDialog = null;
        if (tokenErrorSubscription != null && !tokenErrorSubscription.isUnsubscribed()) {
            tokenErrorSubscription.unsubscribe();
        }
        tokenErrorSubscription = null;
        if (createInvoiceSubscription != null && !createInvoiceSubscription.isUnsubscribed()) {
            createInvoiceSubscription.unsubscribe();
        }
        createInvoiceSubscription = null;
        // The parent teardown runs last, after the dialog and both subscriptions are released.
        super.onDestroy();
    }
}
