/*
 * Drives an album detail screen: on attach it subscribes to buy-success and login events, then
 * fetches the album and lets updateAlbumDetail fill the observable price fields, toggle the
 * pack-buy popup, gift entry and floating player, and rebind the title bar, countdown mask and
 * list child view model. Every reload goes through loadAlbumDetail, so a purchase or login
 * refreshes the whole screen. The fetched entity is kept both in album, which the purchase dialog,
 * title bar and share builder read directly, and in albumProperty, which is handed to child view
 * models. Gift and buy actions check login and phone binding before launching any screen.
 */
package app.viewmodel3;

import app.util.EventTracker;
import app.util.ClickDebouncer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.router.WebViewHelper;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.callback.FloatViewController;
import com.elrelor.android.entity.AlbumDetailEntity;
import com.elrelor.android.entity.BubbleEntity;
import com.elrelor.android.entity.OrderEntity;
import com.elrelor.android.entity.UserAuthEntity;
import com.elrelor.android.entity.params.ShareParams;
import com.elrelor.android.view.activity.mine.LoginOrRegisterActivity;
import com.elrelor.android.view.activity.mine.MyGiftGiveActivity;
import com.elrelor.android.view.dialog.AlbumSelectDialog;
import com.elrelor.android.view.dialog.BookShareDialog;

import io.galvafen.library.Config;
import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Strings;

import java.util.ArrayList;
import java.util.List;

import app.viewmodel2.StatusBarViewModel2;

import app.browser.CommonTitleViewModel;

import app.common.CourseHelper;
import app.common.KeyValue;
import app.common.EventTracker2;

import app.router2.PayController;

import app.api2.ContentApi;

import app.user.UserSession;

import app.text.SpanTextBuilder;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import app.databinding.AlbumDetailOutBinding;

import app.book.viewmodel.AlbumMaskViewModel;

public class AlbumDetailViewModel2 extends BaseViewModel<ActivityInterface<AlbumDetailOutBinding>> {
    /**
     * Preference key written as true on every gift entry click, from the gift view, the dialog row
     * or the title bar action.
     */
    public static final String GIFT_CLICK_TIP_KEY = "CONFIG_ALBUM_TIPS_GIFT_CLICK";
    public String albumId;
    /**
     * Shared with the AlbumDetailViewModel list child and the AlbumMaskViewModel countdown mask,
     * so setting it here pushes each fresh entity to both.
     */
    public RxProperty<AlbumDetailEntity> albumProperty = new RxProperty<>();
    /**
     * Recreated and rebound on every load inside updateAlbumDetail, so it always refers to the
     * child built for the latest entity.
     */
    public AlbumDetailViewModel listViewModel;
    public ObservableField<String> originalPrice = new ObservableField<>();
    public ObservableField<String> originalPriceLabel = new ObservableField<>();
    public ObservableField<String> discountLabel = new ObservableField<>();
    public ObservableField<CharSequence> priceText = new ObservableField<>();
    public ObservableField<CharSequence> packPriceText = new ObservableField<>();
    public ObservableBoolean isPurchased = new ObservableBoolean(false);
    public ObservableBoolean showPackBuy = new ObservableBoolean(false);
    /**
     * True when the amount still due equals the pack price as strings; it selects which of the two
     * price layouts updateAlbumDetail fills.
     */
    public ObservableBoolean isSamePrice = new ObservableBoolean(true);
    public AlbumDetailEntity album;
    /**
     * True when the album is bought or is not sold as a pack; setPurchasedProperty can swap in an
     * outside property so another owner sees the same value.
     */
    public RxProperty<Boolean> fullyOwned = new RxProperty<>(false);
    public AlbumSelectDialog albumSelectDialog;
    public ObservableField<String> giftUrl = new ObservableField<>();
    /**
     * Set to true only by onLoginSuccess, so the "already own everything" toast appears only on a
     * reload that follows a login.
     */
    public boolean purchased = false;

    public AlbumDetailViewModel2(String albumId) {
        this.albumId = albumId;
    }

    @Override
    public void onViewAttached(View view) {
        // Both subscriptions are made before the first fetch so a purchase or login event arriving
        // while it is in flight still triggers a reload.
        subscribeBuySuccessEvent();//订阅购买成功
        subscribeLoginEvent();//订阅登录成功
        loadAlbumDetail();
        // setFlags replaces every paint flag, so anti-aliasing has to be passed again alongside
        // strike-through or the struck text would render without it.
        getView().getBinding().textView1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        getView().getBinding().textView2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * 加载合辑详情
     */
    public final void loadAlbumDetail() {
        // Fetches on the IO scheduler and applies the result on the main thread, because
        // updateAlbumDetail touches views; the chain is tied to this view model's lifecycle, and
        // errors are only printed, leaving the previous screen state untouched.
        ContentApi.getAlbumDetail(albumId, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::updateAlbumDetail)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--getAlbumDetail--"));
    }



    private void updateAlbumDetail(AlbumDetailEntity entity) {
        giftUrl.set(entity.getGiftUrl());
        // Example: isPurchased "0" with isPack "0" gives true, since a non-pack album has nothing
        // to buy as a bundle; isPurchased "0" with isPack "1" gives false.
        fullyOwned.set(Strings.isEquals("1", entity.getIsPurchased()) || Strings.isEquals("0", entity.getIsPack()));
        if (fullyOwned.get() && purchased) {
            ToastHelper.showMessage(getContext(), "您已购买该合辑的所有节目，无需再次购买");
        }
        // album must be assigned before bindPurchaseBar runs below, because that method and the
        // dialogs it wires read album directly.
        this.album = entity;
        albumProperty.set(entity);
        String vipType = album.getVipType();
        // This local shadows the purchased field, so the field keeps its login flag and only the
        // observable isPurchased receives the album state.
        boolean purchased = "1".equals(entity.getIsPurchased());
        // The pack offer appears only for a pack album that is unbought and carries no vipType;
        // for example isPack "1", isPurchased "0" and an empty vipType gives true.
        boolean showPackBuy = "1".equals(entity.getIsPack()) && !purchased && TextUtils.isEmpty(vipType);
        isPurchased.set(purchased);
        this.showPackBuy.set(showPackBuy);

        BubbleEntity popup = album.getPopup();
        // The popup needs both a label and a link and shows only while the pack offer does;
        // otherwise its text and click listener are cleared so a later reload cannot leave a stale
        // bubble.
        if (popup != null && !TextUtils.isEmpty(popup.getLabelText()) && !TextUtils.isEmpty(popup.getLinkUrl()) && showPackBuy) {
            getView().getBinding().textView3.setText(popup.getLabelText());
            getView().getBinding().linearLayout3.setVisibility(View.VISIBLE);

            getView().getBinding().linearLayout3.setOnClickListener(v -> onPopupClick(popup,v));
        } else {
            getView().getBinding().textView3.setText("");
            getView().getBinding().linearLayout3.setVisibility(View.GONE);

            getView().getBinding().linearLayout3.setOnClickListener(null);
        }
        EventTracker.getInstance().trackAlbumAccess(albumProperty.get());
        // Cleared before rebinding because each load binds a fresh status bar, title bar and list
        // child into this container; without it repeated loads would stack them.
        getView().getBinding().linearLayout2.removeAllViews();
        // For a bought album the second argument passed to bindPurchaseBar is the pack flag, while
        // an unbought album always passes false; the gift view shows only for an unbought pack
        // album.
        if ("1".equals(entity.getIsPurchased())) {

            // 已购买
            bindPurchaseBar(getView().getBinding().linearLayout2,Strings.isEquals("1", entity.getIsPack()));
            getView().getBinding().relativeLayout.setVisibility(View.GONE);
        } else {
            bindPurchaseBar(getView().getBinding().linearLayout2,false);
            if (Strings.isEquals("1", entity.getIsPack())) {
                // 支持打包
                getView().getBinding().relativeLayout.setVisibility(View.VISIBLE);
                getView().getBinding().relativeLayout.setOnClickListener(this::onGiftViewClick);
            } else {
                getView().getBinding().relativeLayout.setVisibility(View.GONE);
            }
        }
        // Bound after the bars so the list child lands below them in linearLayout2.
        ViewModelHelper.bind(getView().getBinding().linearLayout2, this, listViewModel = new AlbumDetailViewModel(albumId, albumProperty));

        // Example: needPayPrice "39" and packPrice "39" show "优惠价购买:" with "¥39" and the complete
        // price; needPayPrice "20" with packPrice "49" shows the original and pack prices as text
        // plus "部分节目已购，只需支付 20 元" with 20 in the highlight colour.
        isSamePrice.set(Strings.isEquals(entity.getNeedPayPrice(), entity.getPackPrice()));
        if (isSamePrice.get()) {

            discountLabel.set("优惠价购买:");
            priceText.set("¥" + entity.getNeedPayPrice());
            originalPrice.set("¥" + entity.getCompletePrice());
        } else {
            originalPriceLabel.set("原价:" + entity.getCompletePrice() + "元");
            packPriceText.set("合辑优惠价:" + entity.getPackPrice() + "元");
            discountLabel.set("");
            priceText.set(new SpanTextBuilder("部分节目已购，只需支付 ").append(entity.getNeedPayPrice(), new ForegroundColorSpan(Color.parseColor("#FFB96565"))).append(" 元"));
        }
        // The floating player is toggled only when the host activity is still alive and exposes a
        // FloatViewController; because showPackBuy already requires an unbought album, the player
        // is shown exactly when the pack offer is.
        Context context = getView().getBinding().relativeLayout.getContext();
        if (context != null) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (!activity.isFinishing() && !activity.isDestroyed() && activity instanceof FloatViewController.FloatViewHost) {
                    FloatViewController floatViewController = ((FloatViewController.FloatViewHost) activity).getFloatViewController();
                    if (floatViewController != null) {
                        if (!isPurchased.get() && this.showPackBuy.get()) {
                            floatViewController.setPlayerVisible(true);
                        } else {
                            floatViewController.setPlayerVisible(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Confirm action of the countdown mask: hides the mask frame, then opens the purchase dialog
     * in its place.
     */
    private void hideFloatingBar() {
        getView().getBinding().frameLayout.setVisibility(View.GONE);
        showPurchaseDialog();
    }

    /**
     * Dialog row action for album purchase; isLoggedIn may show the login prompt, and a user
     * flagged for phone binding without a phone goes to the register screen in mode 2 instead of
     * paying.
     */
    private void onBuyAlbumClick() {
        if (isLoggedIn()) {
            //判断是否绑定过手机号
            if ("1".equals(UserSession.getInstance().getUserAuth().get().getNeedBindPhone()) && Strings.isEmpty(UserSession.getInstance().getPhone().get())) {
                LoginOrRegisterActivity.launchWithUserAuth(getContext(), 2, UserSession.getInstance().getUserAuth().get());
                return;
            }
            EventTracker2.sendEventWithContext(getContext(), "合辑购买点击", new KeyValue("ID", albumId));
            PayController.getInstance(getContext()).buyAlbumWithContext(getContext(), albumId);
        }
    }

    /**
     * Same login, phone-binding and purchase path as onBuyAlbumClick, shaped as a view click
     * handler for getClickListener.
     */
    private void onBuyClickView(View view) {

        if (isLoggedIn()) {
            //判断是否绑定过手机号
            if ("1".equals(UserSession.getInstance().getUserAuth().get().getNeedBindPhone()) && Strings.isEmpty(UserSession.getInstance().getPhone().get())) {
                LoginOrRegisterActivity.launchWithUserAuth(getContext(), 2, UserSession.getInstance().getUserAuth().get());
                return;
            }
            EventTracker2.sendEventWithContext(getContext(), "合辑购买点击", new KeyValue("ID", albumId));
            PayController.getInstance(getContext()).buyAlbumWithContext(getContext(), albumId);
        }
    }

    private void onBuySuccess(OrderEntity entity) {
        // Orders that fail CourseHelper.isOrderValid are dropped without any reload.
        if (!CourseHelper.isOrderValid("0", "", entity))
            return;
        if ("内部优惠".equals(entity.getPriceTip())) {
            ToastHelper.showMessage(getContext(), "内部优惠订阅成功");
        }
        // Reloading picks up the new ownership state, which rebuilds the bars, prices and floating
        // player.
        loadAlbumDetail();
    }

    private Boolean isSameSpecialColumn(OrderEntity entity) {
        // Filter for buy-success events: only orders whose special column id equals this albumId
        // cause a reload.
        return Strings.isEquals(entity.getSpecialColumnId(), albumId);
    }

    private void onUnpurchase(Object o) {
        loadAlbumDetail();
    }

    public final boolean isLoggedIn() {
        // Inverts showLoginIfNeeded, so the buy handlers carry on only when that call returns
        // false.
        return !UserSession.getInstance().showLoginIfNeeded();
    }

    private void onLoginSuccess(Object o) {
        // Marks that the next load follows a login, so a fully owned album reports it with a
        // toast.
        purchased = true;
        loadAlbumDetail();
    }


    /**
     * Opens the popup link in-app; fast repeated taps are ignored, and any exception from the
     * Activity cast or the open is printed rather than thrown.
     */
    private void onPopupClick(BubbleEntity entity, View view) {
        if (ClickDebouncer.isFastClick())
            return;
        try {
            WebViewHelper.openNativeUrl((Activity) getContext(), entity.getLinkUrl());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gift row action: records the tip key, sends logged-out users to login and unbound users to
     * phone binding, and opens the gift page only when giftUrl is non-empty.
     */
    private void onGiftClick() {
        if (ClickDebouncer.isFastClick())
            return;
        Config.putBoolean(GIFT_CLICK_TIP_KEY, true);
        if (!UserSession.getInstance().getLoggedIn().get()) {
            LoginOrRegisterActivity.launch(AppManager.currentActivity());
            return;
        }
        //判断是否绑定过手机号
        if ("1".equals(UserSession.getInstance().getUserAuth().get().getNeedBindPhone()) && Strings.isEmpty(UserSession.getInstance().getPhone().get())) {
            LoginOrRegisterActivity.launchWithUserAuth(getContext(), 2, UserSession.getInstance().getUserAuth().get());
            return;
        }
        if (!Strings.isEmpty(giftUrl.get())) {
            MyGiftGiveActivity.launchWithUrl(getContext(), giftUrl.get());
        }
    }


    /**
     * View click form of onGiftClick, attached to relativeLayout when the album is an unbought
     * pack.
     */
    private void onGiftViewClick(View view) {
        if (ClickDebouncer.isFastClick())
            return;
        Config.putBoolean(GIFT_CLICK_TIP_KEY, true);
        if (!UserSession.getInstance().getLoggedIn().get()) {
            LoginOrRegisterActivity.launch(AppManager.currentActivity());
            return;
        }
        //判断是否绑定过手机号
        if ("1".equals(UserSession.getInstance().getUserAuth().get().getNeedBindPhone()) && Strings.isEmpty(UserSession.getInstance().getPhone().get())) {
            LoginOrRegisterActivity.launchWithUserAuth(getContext(), 2, UserSession.getInstance().getUserAuth().get());
            return;
        }
        if (!Strings.isEmpty(giftUrl.get())) {
            MyGiftGiveActivity.launchWithUrl(getContext(), giftUrl.get());
        }
    }


    /**
     * 显示购买框
     */
    public void showPurchaseDialog() {
        // The six lists are parallel, so index i across all of them describes dialog row i; every
        // row must add to each list or rows and actions will misalign.
        List<Boolean> selected = new ArrayList<>();
        List<Integer> iconRes = new ArrayList<>();
        List<String> title = new ArrayList<>();
        List<Boolean> titleBold = new ArrayList<>();
        List<String> subtitle = new ArrayList<>();
        List<Action0> itemActions = new ArrayList<>();
        selected.add(false);
        iconRes.add(R.color.transparent);
        title.add("赠送好友");
        titleBold.add(false);
        subtitle.add("");
        itemActions.add(this::onGiftClick);

        selected.add(false);
        iconRes.add(R.color.transparent);
        title.add("合辑购买 ¥" + album.getNeedPayPrice());
        titleBold.add(true);
        subtitle.add(" ¥" + album.getCompletePrice());
        itemActions.add(this::onBuyAlbumClick);

        // The third row is added only when the extra menu has both text and a link, giving a
        // dialog of two or three rows.
        AlbumDetailEntity.ExtraMenu extraMenu = album == null ? null : album.getExtraMenu();
        if (extraMenu != null && !Strings.isEmpty(extraMenu.getMenuText()) && !Strings.isEmpty(extraMenu.getMenuLink())) {
            selected.add(false);
            iconRes.add(R.color.transparent);
            title.add(extraMenu.getMenuText());
            titleBold.add(false);
            subtitle.add("");
            itemActions.add(() -> openExtraMenuLink(extraMenu));
        }
        albumSelectDialog = new AlbumSelectDialog(getContext(), title, subtitle, titleBold, iconRes, selected, itemActions);
        albumSelectDialog.show();
    }

    /**
     * A poster counts as an image only if it starts with "http", which also covers "https"; a null
     * argument shows nothing.
     */
    public final void showShareDialog(ShareParams shareParams) {
        if (shareParams == null)
            return;
        String sharePoster = shareParams.getPosterImageUrl();
        boolean containImage = !TextUtils.isEmpty(sharePoster) && (sharePoster.startsWith("http") || sharePoster.startsWith("https"));
        BookShareDialog bookShareDialog = new BookShareDialog(getContext(), shareParams, true, false, containImage);
        bookShareDialog.show(true);
    }

    /**
     * Events are filtered for non-null orders of this album before onBuySuccess, and the
     * subscription ends with the view model's lifecycle.
     */
    public final void subscribeBuySuccessEvent() {
        RxBus.getDefault()
                .receiveEvent(OrderEntity.class, EventConstants.EVENT_COURSE_BUY_SUCCESS)
                .subscribeOn(Schedulers.io())
                .compose(RxFilter.filterNotNull())
                .filter(this::isSameSpecialColumn)
                .doOnNext(this::onBuySuccess)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subPaySuccessEvent--"));
    }

    /**
     * Any login success event reloads the album, since prices and ownership depend on the user.
     */
    public final void subscribeLoginEvent() {
        RxBus.getDefault().receiveEvent(Object.class, EventConstants.EVENT_LOGIN_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onLoginSuccess)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--subLoginSuccessEvent--"));
    }

    /**
     * Reloads the album whenever an unpurchase event arrives.
     */
    public final void subscribeUnpurchaseEvent() {
        RxBus.getDefault().receiveEvent(Object.class, "EVENT_UNPURCHASE")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onUnpurchase)
                .subscribe(Actions.empty(), RxActions.printThrowable("--subUnpurchase--"));
    }

    /**
     * Replaces fullyOwned so later loads write into the caller's property; it must be called
     * before the first load to take effect.
     */
    public AlbumDetailViewModel2 setPurchasedProperty(RxProperty<Boolean> fullyOwned) {
        this.fullyOwned = fullyOwned;
        return this;
    }


    @Override
    public int getItemLayoutId() {
        return R.layout.activity_album_detail_out;
    }

    /**
     * Returns onBuyClickView as a listener, which runs the same login, binding and purchase flow
     * as the dialog row.
     */
    public View.OnClickListener getClickListener() {
        return this::onBuyClickView;
    }

    /**
     * Binds a white status bar, then the title bar into purchaseBar; the "more" button shows only
     * for a charged, unbought album with a non-empty vipType, and it opens the purchase dialog.
     */
    public void bindPurchaseBar(ViewGroup purchaseBar, boolean hideEdit) {
        ViewModelHelper.bind(purchaseBar, this, new StatusBarViewModel2().setBgColorRes(R.color.color_bg_FFFFFF));
        String vipType = album.getVipType();
        String isPurchased = album.getIsPurchased();
        String isCharge = album.getIsCharge();
        ViewModelHelper.bind(purchaseBar, this, new CommonTitleViewModel()
                .setShowMore(!TextUtils.isEmpty(vipType) && !TextUtils.equals("1", isPurchased) && TextUtils.equals("1", isCharge))
                .setTitle(album.getName())
                .setShowEdit(hideEdit)
                .setActionListener(new CommonTitleViewModel.ActionListener() {
                    @Override
                    public void onSecondAction() {
                        // Second title action runs the same gift flow as onGiftClick.
                        if (ClickDebouncer.isFastClick())
                            return;
                        Config.putBoolean(GIFT_CLICK_TIP_KEY, true);
                        if (!UserSession.getInstance().getLoggedIn().get()) {
                            LoginOrRegisterActivity.launch(AppManager.currentActivity());
                            return;
                        }
                        //判断是否绑定过手机号
                        if ("1".equals(UserSession.getInstance().getUserAuth().get().getNeedBindPhone()) && Strings.isEmpty(UserSession.getInstance().getPhone().get())) {
                            LoginOrRegisterActivity.launchWithUserAuth(getContext(), 2, UserSession.getInstance().getUserAuth().get());
                            return;
                        }
                        if (!Strings.isEmpty(giftUrl.get())) {
                            MyGiftGiveActivity.launchWithUrl(getContext(), giftUrl.get());
                        }
                    }

                    @Override
                    public void onThirdAction() {
                        if (ClickDebouncer.isFastClick())
                            return;
                        // Builds share data from the album loaded most recently; album was set
                        // before this bar was bound.
                        showShareDialog(buildShareParams(album));
                    }

                    @Override
                    public void onFirstAction() {
                        // First title action closes the hosting activity.
                        getView().getActivity().finish();
                    }
                })
                .setMoreListener(this::showPurchaseDialog));
        // The countdown mask is bound only for charged albums; the previous mask is cleared first.
        getView().getBinding().frameLayout.removeAllViews();
        if (TextUtils.equals("1", isCharge)) {
            bindCountdownBar();
        }
    }

    public Drawable getBackgroundDrawable() {
        return getDrawables(R.color.color_bg_FFFFFF);
    }

    public final void bindCountdownBar() {
        // The mask drives frameLayout's visibility through this listener, and getTipState reports
        // the current View visibility constant (VISIBLE, INVISIBLE or GONE), not a boolean.
        AlbumMaskViewModel viewModel = new AlbumMaskViewModel();
        viewModel.setAlbumDetail(albumProperty).setListener(new AlbumMaskViewModel.TipStateListener() {
            @Override
            public void setTipState(boolean show) {
                if (show) {

                    getView().getBinding().frameLayout.setVisibility(View.VISIBLE);
                } else {
                    getView().getBinding().frameLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public int getTipState() {
                return getView().getBinding().frameLayout.getVisibility();
            }
        }).setConfirmAction(this::hideFloatingBar);
        ViewModelHelper.bind(getView().getBinding().frameLayout, this, viewModel);
    }

    public ShareParams buildShareParams(AlbumDetailEntity entity) {
        // Tags the share link with its source: a URL already holding a query gets "&source=album",
        // one without gets "?source=album", and an empty URL is passed on unchanged.
        String shareUrl = entity.getShareUrl();
        if (!TextUtils.isEmpty(shareUrl)) {
            if (shareUrl.contains("?")) {
                shareUrl = shareUrl + "&source=album";
            } else {
                shareUrl = shareUrl + "?source=album";
            }
        }
        return new ShareParams()
                .setComefrom("分享内容")
                .setShareImg(entity.getBackgroundImg())
                .setMiniProgramImages(entity.getContentImgs())
                .setPosterImageUrl(entity.getSharePoster())
                .setShareUrl(shareUrl)
                .setMiniProgramPath(entity.getMiniProgramPath())
                .setTitle(entity.getName())
                .setSubject(entity.getRecommendTag())
                .setSubtitle(entity.getRecommendReason())
                .setShareRecord("album", entity.getId())
                .setSource("Album")
                .setMiniProgramCardType("album");
    }

    /**
     * Static so dialog rows can call it without an instance; it uses the current foreground
     * activity and does nothing when there is none or it is finishing or destroyed.
     */
    public static void openExtraMenuLink(AlbumDetailEntity.ExtraMenu data) {
        if (ClickDebouncer.isFastClick())
            return;
        Activity activity = AppManager.currentActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed())
            return;
        WebViewHelper.openNativeUrl(activity, data.getMenuLink());
    }

}
