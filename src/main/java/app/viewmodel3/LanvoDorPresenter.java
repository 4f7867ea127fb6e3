/*
 * Drives a detail screen for one lead-read item identified by a numeric id. Once the view
 * attaches, it binds a status-bar panel, registers an app-bar offset listener and fetches the
 * detail. The fetched bean then fills the title, author, content and bottom-menu panels. The bean
 * lives in the `detail` property: every child view model gets that same property, and
 * `subscribeDetail` watches it to show or hide panels. Login, token-error, course-purchase and
 * VIP-purchase bus events each refetch the detail and rebind only the bottom menu. `collapsed`
 * tracks the app bar state for the title item, and scrolling the content collapses the app bar.
 */
package app.viewmodel3;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableField;

import app.lanvodor.LanvoDorHeaderViewModel;
import app.lanvodor.LanvoDorTitleItem;

import com.google.android.material.appbar.AppBarLayout;
import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.callback.FloatViewController;
import com.elrelor.android.entity.LeadReadDetailBean;
import com.elrelor.android.entity.OrderEntity;
import com.elrelor.android.entity.ReaderDetailEntity;
import com.elrelor.android.newFramework.ui.dialog.ReusableDialog;
import com.elrelor.android.view.activity.base.BaseCommonVMActivity;
import com.elrelor.android.view.activity.base.BasePlayerVMActivity;

import app.reader.ReaderBottomMenuViewModel;

import app.api2.CommentRequests;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;

import java.util.concurrent.TimeUnit;

import app.viewmodel2.StatusBarViewModel2;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import app.card.ReleaseUtil;
import app.card.ScrollCallback;

import app.common.CourseHelper;
import app.common.EmptyUtils;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import app.databinding.ActivityLanvoDorBinding;

import app.list.ThemeViewModel;

import app.book.viewmodel.CourseReaderViewModel;

/**
 * Implements ScrollCallback so the content view model it binds can collapse the app bar and
 * trigger release handling.
 */
public class LanvoDorPresenter extends ThemeViewModel<ActivityInterface<ActivityLanvoDorBinding>> implements ScrollCallback {

    /**
     * Passed to the content view model as its subtitle in bindContent, so it must be set through
     * the chained setter before the first load completes.
     */
    public String orderSource;

    public String sourceFlag;

    public String entrySource;

    /**
     * Latest fetched detail, shared by reference with the title, header, content and bottom-menu
     * view models; set to null in onDestroy.
     */
    public RxProperty<LeadReadDetailBean> detail;
    public ObservableField<Drawable> backgroundDrawable;

    /**
     * False when the app bar is fully expanded, true once it is scrolled by its whole range;
     * written by offsetListener and read by the title item.
     */
    public RxProperty<Boolean> collapsed;

    public CourseReaderViewModel contentViewModel;
    public StatusBarViewModel2 bannerViewModel;
    public ReaderBottomMenuViewModel detailViewModel;
    /**
     * Course-buy bus subscription; showDetail subscribes again when this one has ended.
     */
    public Subscription subscription;
    /**
     * Created lazily and then reused by getDialog; dismissed in onDestroy.
     */
    public ReusableDialog dialog;
    public Activity activity;
    /**
     * Parsed from the constructor id and used by every detail request.
     */
    public int detailId;

    /**
     * A non-numeric id is only logged, leaving detailId at 0 for every request. The property and
     * panels must exist before the subscriptions below use them. `subscription` holds the
     * course-buy subscription.
     */
    public LanvoDorPresenter(String id, Activity activity) {
        this.detail = new RxProperty<>();
        this.backgroundDrawable = new ObservableField<>();
        this.collapsed = new RxProperty<>(false);
        try {
            this.detailId = Integer.parseInt(id);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        this.activity = activity;
        // Runs first so `subscription` is non-null before showDetail checks whether it has ended.
        this.subscribeCourseBuy();
        this.subscribeEvents();
        this.subscribeDetail();
        this.subscribeVipBuy();
    }

    public LanvoDorPresenter setEntrySource(String entrySource) {
        this.entrySource = entrySource;
        return this;
    }

    public LanvoDorPresenter setOrderSource(String orderSource) {
        this.orderSource = orderSource;
        return this;
    }

    public LanvoDorPresenter setSourceFlag(String sourceFlag) {
        this.sourceFlag = sourceFlag;
        return this;
    }


    /**
     * Skips the back press when the activity is already destroyed.
     */
    private void goBack() {
        if (activity != null && !activity.isDestroyed())
            activity.onBackPressed();
    }

    //首次进入页面加载数据
    private void showDetail(LeadReadDetailBean infoEntity) {
        // First-load bind: stores the bean, re-subscribes to course purchases if needed, rebuilds
        // the author/title, content and bottom-menu panels, then asks the host activity's float
        // view to refresh. Only the two base activity types expose a FloatViewController; any
        // other activity skips the refresh.
        detail.set(infoEntity);
        // An RxJava subscription ends once an error reaches its subscriber, so this restores
        // purchase handling on each full load.
        if (this.subscription.isUnsubscribed())
            subscribeCourseBuy();
        bindContentViews(getInfoContainer());
        bindContent(infoEntity);
        bindDetailView();
        Activity activity = this.activity;
        if (activity != null) {
            FloatViewController floatViewController = null;
            if (activity instanceof BaseCommonVMActivity) {
                floatViewController = ((BaseCommonVMActivity) activity).getFloatViewController();
            } else if (activity instanceof BasePlayerVMActivity) {
                floatViewController = ((BasePlayerVMActivity) activity).getFloatViewController();
            }
            if (floatViewController != null) {
                floatViewController.refreshFloat();
            }

        }
    }

    //刷新数据并重新绑定详情视图
    private void refreshDetail(LeadReadDetailBean infoEntity) {
        // Lighter than showDetail: the title, author and content panels keep their bindings and
        // only the bottom menu is rebuilt from the new bean.
        this.detail.set(infoEntity);
        bindDetailView();
    }

    /**
     * Cold observable: nothing is fetched until a caller subscribes. The request runs on the io
     * scheduler and showDetail runs on the main thread for each result.
     */
    public final Observable<LeadReadDetailBean> requestDetail() {
        return CommentRequests.getLeadReadDetail(detailId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(infoEntity -> showDetail(infoEntity));
    }

    /**
     * Same fetch as requestDetail, but applies refreshDetail; the bus-event handlers reach it
     * through flatMap.
     */
    public final Observable<LeadReadDetailBean> requestRefreshDetail(int requestFrom) {
        return CommentRequests.getLeadReadDetail(detailId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(infoEntity -> refreshDetail(infoEntity));
    }

    /**
     * Fetches and binds the detail, then hides the cover view 500 ms later. delay emits on
     * RxJava's computation scheduler, so the second observeOn is needed to touch views in
     * hideCover. The lifecycle binding drops the chain when this view model goes away.
     */
    public final void loadCatalogDetail() {
        requestDetail()
                .delay(500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(detailEntity -> hideCover(detailEntity))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(),
                        RxActions.printThrowable("--getReaderCatalogDetail--"));
    }

    /**
     * The bean argument is not used; the step only hides the cover view.
     */
    private void hideCover(LeadReadDetailBean detailEntity) {
        getRefreshBackgroundView().setVisibility(View.GONE);
    }

    @SuppressLint("WrongConstant")
    public final LanvoDorTitleItem createHeaderBuilder() {
        // The title item gets the live collapsed and detail properties so it can follow app-bar
        // and data changes; its back action goes through goBack's destroyed check.
        return new LanvoDorTitleItem()
                .setAppbarRetract(collapsed)
                .setDetailProperty(detail)
                .setBackAction(() -> goBack());
    }

    /**
     * Any dialog still showing is dismissed, and the same instance is returned for reuse. It is
     * created only on the first call, with the activity captured at construction.
     */
    public ReusableDialog getDialog() {
        if (dialog != null) {
            //如果存在正在显示的dialog先关闭
            dialog.dismissDialog();
        }
        if (dialog == null) {
            dialog = new ReusableDialog(activity, 0, false);
        }
        return dialog;
    }

    public final LanvoDorHeaderViewModel createAuthorBuilder() {
        // Expects detail to already hold the bean; showDetail sets it before calling
        // bindContentViews. A missing referrer, name or avatar leaves that value as an empty
        // string.
        LeadReadDetailBean readDetailEntity = detail.get();
        LeadReadDetailBean.ReferrerBean referrerBean = readDetailEntity.getReferrer();
        String authorName = "";
        String iconUrl = "";
        if (referrerBean != null) {
            if (!TextUtils.isEmpty(referrerBean.getName())) {
                authorName = referrerBean.getName();
            }
            if (!TextUtils.isEmpty(referrerBean.getAvatarUrl())) {
                iconUrl = referrerBean.getAvatarUrl();
            }
        }
        // The avatar URL is passed as the right text, and the title is passed both as the title
        // and as the secondary text.
        LanvoDorHeaderViewModel contentHeaderViewModel = new LanvoDorHeaderViewModel()
                .setDetailProperty(detail)
                .setTitle(readDetailEntity.getTitle())
                .setAuthorName(authorName)
                .setDate(readDetailEntity.getEditDate())
                .setRightText(iconUrl)
                .setReadDetail(readDetailEntity)
                .setSecondaryText(readDetailEntity.getTitle())
                .setTag(readDetailEntity.getSubtitle());
        return contentHeaderViewModel;
    }

    @SuppressLint("WrongConstant")
    public final void bindDetailView() {
        // Clears the old bottom-menu views and destroys the previous view model if it is still
        // attached, so a rebuild does not stack a second menu. The parent then requests layout
        // because the container's content size changes.
        if (getDetailContainer().getChildCount() > 0) {
            getDetailContainer().removeAllViews();
        }
        if (null != detailViewModel) {
            if (detailViewModel.isAttach())
                detailViewModel.onDestroy();
        }
        detailViewModel = new ReaderBottomMenuViewModel()
                .setReadDetail(detail);
        ViewModelHelper.bind(getDetailContainer(), this, detailViewModel);
        getDetailContainer().getParent().requestLayout();

    }


    /**
     * Both panels are emptied before binding, so repeated calls replace the title and author views
     * instead of adding more. showDetail passes bottomPanel as the container.
     */
    public void bindContentViews(ViewGroup container) {
        container.removeAllViews();
        getView().getBinding().innerPanel.removeAllViews();
        ViewModelHelper.bind(getView().getBinding().innerPanel, this, createHeaderBuilder());
        ViewModelHelper.bind(container, this, createAuthorBuilder());
    }

    /**
     * The content view model gets the bean plus the shared property, and the three source strings
     * are mapped onto subtitle, anchor id and referrer. It is put into loading state after it is
     * bound.
     */
    public final void bindContent(LeadReadDetailBean detailEntity) {
        getView().getBinding().topPanel.removeAllViews();
        contentViewModel = new CourseReaderViewModel(detailEntity)
                .setDetailProperty(detail)
                .setSubtitle(orderSource)
                .setAnchorId(entrySource)
                .setReferrer(sourceFlag)
                .setScrollCallback(this);
        ViewModelHelper.bind(getView().getBinding().topPanel, this, contentViewModel);
        contentViewModel.setLoading(true);
    }


    public final void bindBanner() {
        getView().getBinding().overlayFrame.removeAllViews();
        // The previous banner's lifecycle is unbound before the replacement is bound into the
        // emptied frame.
        ViewModelHelper.unBindLifecycle(this, bannerViewModel);
        bannerViewModel = ViewModelHelper.bind(getView().getBinding().overlayFrame, this,
                (StatusBarViewModel2) new StatusBarViewModel2()
                        .setEndColorRes(R.color.color_bg_FFFFFF)
                        .setStartColorRes(R.color.color_bg_FFFFFF)
                        .setBgColorRes(R.color.color_bg_FFFFFF)
                        .setRefreshEnabled(false)
        );
    }


    @Override
    public void onDestroy() {
        // Detail is unsubscribed and nulled, so matchesContent returns false for any late purchase
        // event.
        if (detail != null && !detail.isUnsubscribed()) {
            detail.unsubscribe();
        }
        detail = null;
        Activity activity = this.activity;
        // The dialog is dismissed only while the activity is still alive.
        if (activity != null && !activity.isDestroyed()) {
            if (dialog != null) {
                dialog.dismissDialog();
            }
        }

        // Pairs with the add in onViewAttached.
        getView().getBinding().appBar.removeOnOffsetChangedListener(offsetListener);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The dialog skin is refreshed only when the binding is valid and topPanel's context is an
        // activity that is not destroyed.
        if (isViewBindingValid()
                && !EmptyUtils.isEmptyObject(getView().getBinding().topPanel)
                && getView().getBinding().topPanel.getContext() instanceof Activity
                && !((Activity) getView().getBinding().topPanel.getContext())
                .isDestroyed()) {
            if (dialog != null && dialog.isDialogShowing()) {
                dialog.refreshSkin();
            }
        }
    }

    public final AppBarLayout.OnOffsetChangedListener offsetListener =
            new AppBarLayout.OnOffsetChangedListener() {

                /**
                 * 根据偏移量更新折叠状态
                 */
                @SuppressLint("WrongConstant")
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {//verticalOffset在展开状态时为0
                    // Example with a total scroll range of 300: an offset of 0 sets false, -300
                    // sets true, and -150 changes nothing, so the previous state is kept during
                    // partial scrolls.
                    if (verticalOffset == 0) {
                        collapsed.set(false);
                    } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                        collapsed.set(true);
                    }
                }

            };

    /**
     * 订阅事件总线，处理数据的刷新
     */
    public final void subscribeEvents() {
        // Each event triggers a refetch through requestRefreshDetail and refreshDetail. An error
        // prints and ends that event stream for the rest of this view model's life.
        RxBus.getDefault()
                .receiveEvent(Object.class, EventConstants.EVENT_LOGIN_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(e -> requestForLogin(e))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(),
                        RxActions.printThrowable(getClass().getSimpleName() + "--subLoginSuccessEvent--"));
        RxBus.getDefault()
                .receiveEvent(Object.class, EventConstants.EVENT_TOKEN_ERROR)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(e -> requestForToken(e))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subTokenErrorEvent--"));
    }

    private Observable requestForLogin(Object object) {
        return requestRefreshDetail(1);
    }

    private Observable requestForToken(Object object) {
        return requestRefreshDetail(2);
    }

    public final void subscribeDetail() {
        // Emits on each set of the property, so panel visibility follows the current bean: hidden
        // while null, shown once data arrives.
        this.detail.asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(e -> setContentVisible(e))
                .compose(RxVMLifecycle.bindViewModel(LanvoDorPresenter.this))
                .subscribe(Actions.empty(),
                        RxActions.printThrowable(getClass().getSimpleName() + "--subReaderDetailEntity--"));
    }

    /**
     * The author, detail and footer containers are rightPanel, leftPanel and headerPanel
     * respectively.
     */
    public final void setContentVisible(LeadReadDetailBean entity) {
        if (entity == null) {
            getAuthorContainer().setVisibility(View.INVISIBLE);
            getDetailContainer().setVisibility(View.INVISIBLE);
            getFooterContainer().setVisibility(View.INVISIBLE);
        } else {
            getAuthorContainer().setVisibility(View.VISIBLE);
            getDetailContainer().setVisibility(View.VISIBLE);
            getFooterContainer().setVisibility(View.VISIBLE);
        }
    }


    /**
     * 订阅购买事件。购买事件发生时，根据订单信息中的详情id，更新不同的页面信息。
     */
    public void subscribeCourseBuy() {
        // Reassigns the field each time it runs. The filter runs before flatMap, so only orders
        // matching the displayed content cause a refetch.
        subscription = RxBus.getDefault()
                .receiveEvent(OrderEntity.class, EventConstants.EVENT_COURSE_BUY_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(e -> matchesContent(e))
                .flatMap(e -> requestForOrder(e))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(),
                        RxActions.printThrowable("--subLoginSuccessEvent--"));
    }

    private Observable requestForOrder(Object object) {
        return requestRefreshDetail(3);
    }

    //检测订单是否属于当前显示的这本书
    private Boolean matchesContent(OrderEntity data) {
        // Trace: with an order whose contentId is "A" and subscribe action is "0", and a detail
        // whose content id is "A", this returns true. A subscribe action of "1", or any different
        // or empty id, returns false.
        if (detail == null)
            return false;
        LeadReadDetailBean detailEntity = detail.get();
        if (detailEntity == null) {
            return false;
        }

        if (data == null) {
            return false;
        }

        //判断订单是否正确
        if (!CourseHelper.isOrderValid("0", "", data)) {
            return false;
        }

        String orderType = data.getIsSubscribeAction();

        String contentId = "";
        if (detailEntity.getContentInfo() != null)
            contentId = detailEntity.getContentInfo().getContentId();

        if (TextUtils.isEmpty(contentId)) {
            return false;
        }

        String orderId = data.getContentId();

        return !TextUtils.equals("1", orderType) && TextUtils.equals(orderId, contentId);
    }

    /**
     * 购买vip会员刷新页面信息
     */
    public void subscribeVipBuy() {
        // Unlike course purchases, every VIP purchase event refetches, with no content filter.
        RxBus.getDefault()
                .receiveEvent(OrderEntity.class, EventConstants.EVENT_VIP_BUY_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(e -> requestForVip(e))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(),
                        RxActions.printThrowable("--subBuyVipSuccess--"));
    }


    private Observable requestForVip(Object object) {
        return requestRefreshDetail(4);
    }

    @Override
    public void onViewAttached(View v) {
        // Order matters: the banner is bound and the listener registered before the load starts;
        // the listener is removed again in onDestroy.
        bindBanner();
        getView().getBinding().appBar.addOnOffsetChangedListener(offsetListener);
        loadCatalogDetail();
    }

    public final ViewGroup getDetailContainer() {
        return getView().getBinding().leftPanel;
    }

    public final ViewGroup getAuthorContainer() {
        return getView().getBinding().rightPanel;
    }

    public final ViewGroup getInfoContainer() {
        return getView().getBinding().bottomPanel;
    }

    public final ViewGroup getFooterContainer() {
        return getView().getBinding().headerPanel;
    }


    /**
     * Returns "0" when the entity has no completion value.
     */
    public String formatCompletedPercent(ReaderDetailEntity entity) {
        return entity.getCompletedPercent() != null ? entity.getCompletedPercent().toString() : "0";
    }


    @Override
    public void onScrolled2(float dx, float dy) {
        // Any scroll reported by the content collapses the app bar with animation; dx and dy are
        // not used.
        getView().getBinding().appBar.setExpanded(false, true);
    }

    @Override
    public void onScrollEnd() {
        ReleaseUtil.onRelease(this);
    }

    @Override
    public boolean isRefreshEnabled() {
        // Pull-to-refresh is always off for this screen.
        return false;
    }

    @Override
    public MaterialProgressBar getProgressBar() {
        return getView().getBinding().progressBar;
    }

    @Override
    public View getRefreshBackgroundView() {
        // contentFrame is the cover that hideCover hides after the first load.
        return getView().getBinding().contentFrame;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.activity_lead_reader;
    }

}
