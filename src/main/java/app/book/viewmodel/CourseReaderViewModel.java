/*
 * Hosts a course reading page in a RecyclerView. The adapter holds a web reader item, added when
 * the detail has a content URL, followed by a 100dp spacer. The list is rebuilt from the stored
 * detail whenever the loading flag applied through setLoading changes. Login success, token error
 * and purchase events from RxBus are recorded in three pending flags. They reach the reader at
 * once when the page is visible, or on the next onResume otherwise, and only the latest one is
 * kept. Scroll reports with a positive offset trigger one delayed scroll to the anchor, which is
 * then cleared.
 */
package app.book.viewmodel;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.LeadReadDetailBean;
import com.elrelor.android.entity.OrderEntity;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.R;
import io.galvafen.utils.util.Strings;

import java.util.List;

import app.viewmodel2.SpaceLineViewModel;

import app.card.ReleaseUtil;
import app.card.ScrollCallback;

import app.common.CourseHelper;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import app.list.PlayerRecyclerViewModel;
import app.databinding.IncludePlayerRecyclerBinding;
import app.lanvodor.LanvoDorWebViewModel;

public class CourseReaderViewModel extends PlayerRecyclerViewModel<ViewInterface<IncludePlayerRecyclerBinding>>
        implements ScrollCallback {
    /**
     * Cached reader item, built once by buildReaderModel. refreshAdapter drops it only when it was
     * attached and has been destroyed.
     */
    private LanvoDorWebViewModel readerModel;
    /**
     * Must be set through setDetailProperty before the view attaches, since subscribeEvents
     * subscribes to it without a null check. isPurchasedContent reads its current value.
     */
    private RxProperty<LeadReadDetailBean> detailProperty;
    /**
     * True between onResume and onPause. Event handlers deliver immediately only while it is true.
     */
    private boolean visible;
    private Subscription subscription;
    /**
     * A non-empty anchor enables one delayed scroll in scheduleScroll, which then empties it.
     */
    private String anchorId;
    private String subtitle;
    /**
     * Holds the last value passed to setLoading. The loading field holds the value last applied,
     * so repeated values are filtered out.
     */
    private RxProperty<Boolean> loadingProperty = new RxProperty<>(false);
    private LeadReadDetailBean readDetail;
    private String referrer;
    private boolean loading = false;
    private ScrollCallback scrollCallback;
    /**
     * After each event handler runs, at most one of these three flags is true. syncPendingAction
     * checks them in the order login, token, buy.
     */
    private boolean pendingLoginAction = false;
    private boolean pendingTokenAction = false;
    private boolean pendingBuyAction = false;

    public CourseReaderViewModel(LeadReadDetailBean detail) {
        this.readDetail = detail;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onDestroy() {
        if (detailProperty != null && !detailProperty.isUnsubscribed()) {
            detailProperty.unsubscribe();
        }
        detailProperty = null;
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = null;
        // The adapter is notified of the clear only while a RecyclerView exists.
        if (getAdapter() != null && getAdapter().getData() != null) {
            List<BaseViewModel> data = getAdapter().getData();
            if (null != data && !data.isEmpty()) {
                for (BaseViewModel viewModel : data) {
                    if (viewModel != null && viewModel.isAttach()) {
                        viewModel.onDestroy();
                    }
                }
            }
            getAdapter().clear();
            if (getRecyclerView() != null) {
                getAdapter().notifyDataSetChanged();
            }
        }
        super.onDestroy();
    }

    /**
     * Compares with the value last applied by onLoadingChanged, so calling setLoading(true) twice
     * rebuilds the list once.
     */
    private Boolean isLoadingChanged(Boolean loading) {
        return loading != this.loading;
    }

    public String getReferrer() {
        return referrer;
    }

    public CourseReaderViewModel setAnchorId(String anchorId) {
        this.anchorId = anchorId;
        return this;
    }

    public CourseReaderViewModel setScrollCallback(ScrollCallback scrollCallback) {
        this.scrollCallback = scrollCallback;
        return this;
    }

    public static void onReaderDetail(LeadReadDetailBean bean) {

    }

    @Override
    public void onScrolled2(float oy, float ry) {
        // Zero or negative offsets are ignored.
        if (oy <= 0) {
            return;
        }
        scheduleScroll(oy, ry);
    }

    @Override
    public void onScrollEnd() {
        ReleaseUtil.onRelease(this);
    }

    public CourseReaderViewModel setDetailProperty(RxProperty<LeadReadDetailBean> detailProperty) {
        this.detailProperty = detailProperty;
        return this;
    }

    public CourseReaderViewModel setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public CourseReaderViewModel setReferrer(String referrer) {
        this.referrer = referrer;
        return this;
    }

    public CourseReaderViewModel setLoading(boolean isStart) {
        this.loadingProperty.set(isStart);
        return this;
    }

    @Override
    public void onPause() {
        super.onPause();
        this.visible = false;
    }

    public final void scheduleScroll(float oy, float ry) {
        if (TextUtils.isEmpty(anchorId)) {
            return;
        }
        RecyclerView recyclerView = getRecyclerView();
        if (recyclerView == null) {
            return;
        }

        if (recyclerView.getLayoutManager() == null) {

            return;
        }
        // The distance is measured now, before the delay. With oy 800 and the list already
        // scrolled 300, the list later scrolls by 500 even if it moved in between. anchorId is
        // emptied at once, so further reports during the 160 ms wait do nothing.
        int offset = (int) oy - recyclerView.computeVerticalScrollOffset();
        anchorId = "";

        recyclerView.postDelayed(() -> scrollToAnchor(oy, ry, recyclerView, offset), 160);
    }

    /**
     * The callback gets the original offsets before the list itself scrolls.
     */
    private void scrollToAnchor(float oy, float ry, RecyclerView recyclerView, int offset) {
        anchorId = "";
        if (scrollCallback != null) {
            scrollCallback.onScrolled2(oy, ry);
        }
        recyclerView.scrollBy(0, offset);
    }

    @SuppressLint("CheckResult")
    public void subscribeLoading() {
        // An emission equal to the applied value is dropped. Otherwise the flag is recorded and
        // the list is rebuilt on the main thread.
        loadingProperty.asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(this::isLoadingChanged)
                .doOnNext(this::onLoadingChanged)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("---subStartLoading---"));
    }

    private void onLoadingChanged(Boolean loading) {
        this.loading = loading;
        // The list is rebuilt from the last detail given to setReadDetail or the constructor.
        setReadDetail(readDetail);
    }

    /**
     * 界面刷新 adapter 第一项是阅读内容   第二项间隔
     *
     * @param mediaDetail
     */
    public final void setReadDetail(LeadReadDetailBean mediaDetail) {
        this.readDetail = mediaDetail;
        refreshAdapter(mediaDetail);
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void refreshAdapter(LeadReadDetailBean readDetail) {

        // Attached items are destroyed first. If the cached reader was among them it is forgotten,
        // so buildReaderModel creates a fresh one from the new detail.
        List<BaseViewModel> data = getAdapter().getData();
        if (null != data && !data.isEmpty()) {
            for (BaseViewModel viewModel : data) {
                if (viewModel != null && viewModel.isAttach()) {
                    viewModel.onDestroy();
                    if (viewModel == readerModel) {
                        readerModel = null;
                    }
                }
            }
        }
        getAdapter().clear();
        getAdapter().notifyDataSetChanged();

        // Without a content URL only the spacer is added, so the adapter holds one row instead of
        // two.
        if (Strings.isNotEmpty(readDetail.getContentUrl())) {
            getAdapter().add(buildReaderModel(readDetail));
        }
        getAdapter().add(new SpaceLineViewModel()
                .setColor(com.elrelor.android.R.color.color_bg_FBFBFB)
                .setNightColor(com.elrelor.android.R.color.color_bg_FBFBFB)
                .setLineHeight(getDimensionPixelOffsets(R.dimen.dp_100)));
        getAdapter().notifyDataSetChanged();
        getBadge().invalidate();
    }

    public final LanvoDorWebViewModel buildReaderModel(LeadReadDetailBean detail) {
        // The reader model is reused until refreshAdapter destroys it, and later calls ignore the new detail.
        // anchorId, referrer and subtitle are read only here, so their setters must run before the
        // first build.
        if (readerModel == null) {
            readerModel = new LanvoDorWebViewModel()
                    .setScrollListener(this)
                    .setLeadReadDetail(detail)
                    .setUrl(detail.getContentUrl())
                    .setBookTitle(detail.getTitle())
                    .setLeadMode(false)
                    .setNoteLineId("")
                    .setWebTag(this.anchorId)
                    .setSource(this.referrer)
                    .setKeyword(this.subtitle);
        }

        return readerModel;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.visible = true;
        // Any event recorded while paused is delivered here. All flags are cleared afterwards,
        // even when syncPendingAction returned early for a missing or detached reader, and in that
        // case the event is dropped.
        syncPendingAction();
        this.pendingLoginAction = false;
        this.pendingTokenAction = false;
        this.pendingBuyAction = false;
    }

    @Override
    public void onViewAttached(View v) {
        getRecyclerView().setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        // Each attach adds a new set of loading and event subscriptions.
        subscribeLoading();
        subscribeEvents();
        unsubscribeLogin();
    }

    public final void subscribeEvents() {

        // Login events carry no data and are not filtered. Course purchases must pass
        // isPurchasedContent, while VIP purchases are taken as they come, and both purchase events
        // set the same buy flag.
        RxBus.getDefault().receiveEvent(Object.class, EventConstants.EVENT_LOGIN_SUCCESS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onLoginSuccess)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subLoginSuccessEvent--"));

        RxBus.getDefault().receiveEvent(Object.class, EventConstants.EVENT_TOKEN_ERROR)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onTokenError)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subTokenErrorEvent--"));

        RxBus.getDefault().receiveEvent(OrderEntity.class, EventConstants.EVENT_COURSE_BUY_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(this::isPurchasedContent)
                .doOnNext(this::onCoursePurchased)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subLoginSuccessEvent--"));
        RxBus.getDefault().receiveEvent(OrderEntity.class, EventConstants.EVENT_VIP_BUY_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onVipPurchased)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subBuyVipSuccess--"));

        // Detail updates only reach the empty onReaderDetail hook; the list is not rebuilt from
        // them.
        detailProperty.asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(CourseReaderViewModel::onReaderDetail)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(this.getClass().getSimpleName() + "--subReaderDetailEntity--"));
    }

    public void unsubscribeLogin() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
    public final void syncPendingAction() {
        // Nothing is delivered unless the reader exists and is attached. Login takes priority over
        // token error, which takes priority over purchase, and after a purchase the reader
        // receives notifyLoginSuccess.
        BaseViewModel readerModel = this.readerModel;
        if (readerModel == null || !readerModel.isAttach()) {
            return;
        }
        if (this.pendingLoginAction) {
            this.readerModel.notifyUserInfo();
        } else if (this.pendingTokenAction) {
           this.readerModel.notifyExitLogin();
        } else if (this.pendingBuyAction) {
            this.readerModel.notifyLoginSuccess();
        }
    }

    /**
     * All four handlers follow the same pattern: record this event as the only pending one, then,
     * if visible, deliver it and clear the flags. When hidden, the flag waits for onResume, so a
     * later event replaces an earlier one.
     */
    private void onLoginSuccess(Object it) {
        this.pendingLoginAction = true;
        this.pendingTokenAction = false;
        this.pendingBuyAction = false;
        if (!this.visible) {
            return;
        }
        syncPendingAction();
        this.pendingLoginAction = false;
        this.pendingTokenAction = false;
        this.pendingBuyAction = false;
    }

    private void onTokenError(Object it) {
        this.pendingTokenAction = true;
        this.pendingLoginAction = false;
        this.pendingBuyAction = false;
        if (!this.visible) {
            return;
        }
        syncPendingAction();
        this.pendingLoginAction = false;
        this.pendingTokenAction = false;
        this.pendingBuyAction = false;
    }

    private void onCoursePurchased(OrderEntity it) {
        this.pendingLoginAction = false;
        this.pendingTokenAction = false;
        this.pendingBuyAction = true;
        if (!this.visible) {
            return;
        }
        syncPendingAction();
        this.pendingLoginAction = false;
        this.pendingTokenAction = false;
        this.pendingBuyAction = false;
    }

    private void onVipPurchased(OrderEntity it) {
        this.pendingLoginAction = false;
        this.pendingTokenAction = false;
        this.pendingBuyAction = true;
        if (!this.visible) {
            return;
        }
        syncPendingAction();
        this.pendingLoginAction = false;
        this.pendingTokenAction = false;
        this.pendingBuyAction = false;
    }

    private Boolean isPurchasedContent(OrderEntity it) {
        // Accepts an order only if all of these hold: the detail and order exist,
        // CourseHelper.isOrderValid passes with "0" and "", the detail's content id is non-empty,
        // the order is not marked "1" as a subscribe action, and the order's content id equals the
        // detail's. For example, with detail id "A", an order "A" with action "0" passes, while an
        // order "B" fails.
        if (detailProperty == null ) {
            return false;
        }
        LeadReadDetailBean detail = detailProperty.get();
        if (detail == null) {
            return false;
        }
        if (it == null) {
            return false;
        }
        boolean isValid = CourseHelper.isOrderValid("0", "", it);
        if (!isValid) {
            return false;
        }
            String isSubscribeAction = it.getIsSubscribeAction();
            LeadReadDetailBean.ContentInfoBean contentInfo = detail.getContentInfo();
        String trainId = contentInfo != null ? contentInfo.getContentId() : "";
        if (TextUtils.isEmpty(trainId)) {
            return false;
        }
            String orderType = it.getContentId();
        // A valid order for other content, or a subscribe action, also clears every pending flag.
        // Earlier rejections leave the flags unchanged.
        boolean isOrderPurchase = !TextUtils.equals("1", isSubscribeAction) && TextUtils.equals(orderType, trainId);
        if (!isOrderPurchase) {
            this.pendingLoginAction = false;
            this.pendingTokenAction = false;
            this.pendingBuyAction = false;
        }
        return isOrderPurchase;
    }

}
