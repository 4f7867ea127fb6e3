/*
 * Shows a guided-reading button at the bottom of the reader, driven by a shared detail property.
 * setReadDetail stores the property and subscribes to it. Each non-null detail emission, and each
 * view attach, runs updateButton, which sets the button text, its visibility and the title color,
 * then tells the hosting activity's float view controller whether the button is visible. A click
 * opens the detail's button URL after a debounce check and guards on the detail, the URL and the
 * activity state.
 */
package app.reader;

import app.util.ClickDebouncer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.router.WebViewHelper;

import com.elrelor.android.R;
import com.elrelor.android.callback.FloatViewController;
import com.elrelor.android.entity.LeadReadDetailBean;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.view.ViewInterface;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import app.databinding.ItemLanvoDorBottomMenuBinding;

import app.list.ThemeViewModel;

/**
 * 阅读页面底部的按钮，主要用于引导阅读
 */
public class ReaderBottomMenuViewModel extends ThemeViewModel<ViewInterface<ItemLanvoDorBottomMenuBinding>> {

    /**
     * Replaced by setReadDetail; until then this default property holds no detail and updateButton
     * returns early.
     */
    public RxProperty<LeadReadDetailBean> readDetail = new RxProperty<>();
    public ObservableInt titleColor = new ObservableInt();
    public ObservableField<String> buttonText = new ObservableField<>();
    public ObservableBoolean buttonVisible = new ObservableBoolean();

    @Override
    public int getItemLayoutId() {
        return R.layout.item_lead_reader_bottom_menu;
    }

    @Override
    public void setDayNightModeThings(boolean nightMode) {
        super.setDayNightModeThings(nightMode);
    }

    /**
     * 底部的点击按钮
     */
    private void onButtonClick(View view) {
        //点击事件加防抖
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        // Each guard returns silently, so a click with no detail, an empty URL or a closing
        // activity does nothing.
        if (null == this.readDetail) {
            return;
        }
        LeadReadDetailBean entity = this.readDetail.get();
        if (entity == null) {
            return;
        }
        String targetUrl = entity.getBtnUrl();
        if (TextUtils.isEmpty(targetUrl)) {
            return;
        }

        Context context = getContext();
        if (!(context instanceof Activity)) {
            return;
        }
        Activity curActivity = (Activity) context;
        // Skips navigation from an activity that is finishing or already destroyed.
        if (curActivity.isFinishing() || curActivity.isDestroyed()) {
            return;
        }

        WebViewHelper.openNativeUrl(curActivity, targetUrl);
    }

    /**
     * 更新按钮
     */
    public final void updateButton() {
        if (null == this.readDetail) {
            return;
        }
        LeadReadDetailBean entity = this.readDetail.get();
        if (entity == null) {
            return;
        }
        String btnName = entity.getBtnText();
        // Visibility follows the text: a null or empty button text hides the button, and
        // notifyFloatViewController then reports false.
        this.buttonText.set(btnName);

        //根据btnName，显示/隐藏此按钮
        this.buttonVisible.set(!TextUtils.isEmpty(btnName));

        String colorName = entity.getTitleColor();
        // Only values starting with "#" are parsed; anything else keeps the previous title color.
        // A "#" value that is not a valid color makes Color.parseColor throw
        // IllegalArgumentException; such a value also keeps the previous title color.
        if (!TextUtils.isEmpty(colorName) && colorName.startsWith("#")) {
            try {
                this.titleColor.set(Color.parseColor(colorName));
            } catch (IllegalArgumentException ignored) {
                // Keep the previous title color.
            }
        }

        notifyFloatViewController();


    }

    public final void notifyFloatViewController() {
        // Takes the context from the flMenu view rather than getContext, so the view binding must
        // already exist when this runs.
        Context viewContext = getView().getBinding().flMenu.getContext();
        if (null == viewContext) {
            return;
        }
        if (!(viewContext instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) viewContext;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (!(activity instanceof FloatViewController.FloatViewHost)) {
            return;
        }
        FloatViewController floatViewController = ((FloatViewController.FloatViewHost) activity).getFloatViewController();
        if (null != floatViewController) {
            // The player visibility mirrors the button: a visible button shows the player, a
            // hidden one hides it.
            floatViewController.setPlayerVisible(this.buttonVisible.get());
        }
    }

    /**
     * 构建之基础信息对象
     */
    public ReaderBottomMenuViewModel setReadDetail(RxProperty<LeadReadDetailBean> entity) {
        this.readDetail = entity;
        // Each call adds a new subscription to the property it was given.
        observeReadDetail();
        return this;
    }

    /**
     * 监测详情属性，当详情变化时，重新绘制UI
     */
    public final void observeReadDetail() {
        // Emissions are delivered on the main thread and nulls are dropped, so onReadDetailChanged
        // only sees a present detail.
        this.readDetail.asObservable().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(this::onReadDetailChanged)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(this.getClass().getSimpleName() + "--subReaderDetailEntity--"));
    }

    @Override
    public void onViewAttached(View view) {
        updateButton();
    }

    @Override
    public void onDestroy() {
        // Unsubscribes the stored subscription only if one is present and still active, then
        // clears the reference before the base teardown.
        if (null != this.subscription && !this.subscription.isUnsubscribed()) {
            this.subscription.unsubscribe();
        }
        this.subscription = null;
        super.onDestroy();
    }

    private void onReadDetailChanged(LeadReadDetailBean leadReadDetailBean) {
        updateButton();
    }

    public View.OnClickListener createClickListener() {
        return v -> onButtonClick(v);
    }

    public Subscription subscription;

    @Override
    public ObservableBoolean getNightMode() {
        return super.getNightMode();
    }
}
