package app.book.viewmodel;

import app.util.ClickDebouncer;
import app.util.AppPrefs;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.router.WebViewHelper;

import com.elrelor.android.R;
import com.elrelor.android.entity.BookClubDetailEntity;

import app.user.UserSession;

import app.lifecycle.StopHooks;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import app.databinding.ItemBookClubBottomMenuBinding;

/**
 * Bottom action bar of a book club page. Button text, enabled state and hint come from the latest
 * entity pushed through entityProperty, and taps are routed by that entity's status flags.
 */
public class BookClubBottomMenuViewModel extends BaseViewModel<ViewInterface<ItemBookClubBottomMenuBinding>> {

    /*参数*/
    public RxProperty<BookClubDetailEntity> entityProperty = new RxProperty<>();
    public Action1<Integer> callback;
    public BookClubDetailEntity entity;
    /*params*/

    public String bookClubId;
    public String title;

    /*显示文字*/
    public ObservableField<String> hintText = new ObservableField<>("");
    public ObservableField<CharSequence> buttonText = new ObservableField<>("");
    public ObservableField<String> subtitle = new ObservableField<>("");
    public ObservableBoolean isDisabled = new ObservableBoolean(false);
    public ObservableBoolean hintVisible = new ObservableBoolean(false);

    public BookClubBottomMenuViewModel(RxProperty<BookClubDetailEntity> entityProperty) {
        this.entityProperty = entityProperty;
    }

    /**
     * Guards run in this order: debounce, a live Activity, login, a loaded entity, membership
     * type. Only after all of them pass do the status flags pick an action.
     */
    private void onMenuClick(View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        Context context = getContext();
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        if (activity.isDestroyed()) {
            return;
        }

        // When the login screen is shown, the tap ends here.
        if (UserSession.getInstance().showLoginIfNeeded()) {
            return;
        }

        if (entity == null) {
            return;
        }
        // With no VIP data, or a VIP type other than "lixiangjia", the user is sent to the stored
        // membership link instead. Nothing opens if that link is empty.
        if (entity.getVipData() == null) {
            String vipLink = AppPrefs.getInstance().getString("vip_link");
            if (!TextUtils.isEmpty(vipLink)) {
                WebViewHelper.openNativeUrl(activity, vipLink);
            }
            return;
        }
        if (entity.getVipData() != null && !TextUtils.equals("lixiangjia", entity.getVipData().getVipType())) {
            String vipLink = AppPrefs.getInstance().getString("vip_link");
            if (!TextUtils.isEmpty(vipLink)) {
                WebViewHelper.openNativeUrl(activity, vipLink);
            }
            return;
        }
        String status = entity.getStatus();
        String canJoin = entity.getCanJoin();
        String isSubscription = entity.getIsSubscription();
        int userReportStatus = entity.getUserReportStatus();
        String link = entity.getLinkUrl();
        // For canJoin "0": status "1" while unsubscribed asks the host for action 1, and status
        // "2" opens the club link. Any other status does nothing.
        if (TextUtils.equals("0", canJoin)) {
            if (TextUtils.equals("1", status)) {
                if (TextUtils.equals("0", isSubscription)) {
                    if (callback != null) {
                        callback.call(1);
                    }
                }
            } else if (TextUtils.equals("2", status)) {
                if (!TextUtils.isEmpty(link)) {
                    WebViewHelper.openNativeUrl(activity, link);
                }
            }
        } else {
            // Otherwise status "1" behaves the same. Status "2" or "3" opens the link when
            // userReportStatus is 1, and asks the host for action 2 in every other case.
            if (TextUtils.equals("1", status)) {

                if (TextUtils.equals("0", isSubscription)) {
                    if (callback != null) {
                        callback.call(1);
                    }
                }

            } else if (TextUtils.equals("2", status) || TextUtils.equals("3", status)) {

                if (userReportStatus == 1) {//跳转
                    if (!TextUtils.isEmpty(link)) {
                        WebViewHelper.openNativeUrl(activity, link);
                    }
                } else {
                    if (callback != null) {
                        callback.call(2);
                    }
                }

            }
        }
    }

    private void bindEntityTitle(BookClubDetailEntity dataBean) {
        this.title = dataBean.getTitle();
        bindEntity(dataBean);
    }

    /**
     * Emptiness is checked on the day text only. Night mode then shows the dark variant. If the
     * day text is empty, the previous text stays.
     */
    public final void updateButtonText() {
        if (entity == null) {
            return;
        }
        if (!TextUtils.isEmpty(entity.getBtnText())) {
            if (isBooleanNight) {
                buttonText.set(Html.fromHtml(entity.getBtnTextBlack()));
            } else {
                buttonText.set(Html.fromHtml(entity.getBtnText()));
            }
        }
    }

    /**
     * A null entity is still stored, so later taps return early, but the bindings keep their
     * previous values.
     */
    public void bindEntity(BookClubDetailEntity dataBean) {

        this.entity = dataBean;
        if (entity == null) {
            return;
        }
        bookClubId = dataBean.getBookclubId();

        String btnGray = dataBean.getBtnGray();
        String btnHintText = dataBean.getBtnHintText();
        String btnText = dataBean.getBtnText();
        updateButtonText();

        // Any btnGray other than "0", null included, disables the container.
        if (TextUtils.equals("0", btnGray)) {
            getView().getBinding().container.setEnabled(true);
        } else {
            getView().getBinding().container.setEnabled(false);
        }
        // The hint is shown only for non-empty text and is reset to "" when hidden.
        if (!TextUtils.isEmpty(btnHintText)) {
            hintText.set(btnHintText);
            hintVisible.set(true);
        } else {
            hintVisible.set(false);
            hintText.set("");
        }

    }

    /**
     * Called on view attach. Null values are dropped, binding runs on the main thread, and the
     * subscription ends with the view model.
     */
    public final void subscribeEntity() {
        if (entityProperty != null) {
            entityProperty.asObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxFilter.filterNotNull())
                    .doOnNext(entity -> {
                        this.bindEntityTitle(entity);
                    })
                    .compose(RxVMLifecycle.bindViewModel(this))
                    .subscribe(Actions.empty(), RxActions.printThrowable(getClass()
                            .getSimpleName() + "--subClassEntityProperty--"));
        }
    }

    @Override
    public void onDestroy() {
        // Cleared before teardown so the host is no longer referenced.
        this.callback = null;
        super.onDestroy();

    }

    @Override
    public void onStop() {
        // The page stop is reported before the base class stops.
        StopHooks.run();
        super.onStop();
    }

    public Drawable getBackgroundDrawable() {
        return getDrawables(R.color.color_bg_E8ECF2);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_book_club_bottom_menu;
    }

    @Override
    public void onViewAttached(View view) {
        subscribeEntity();
    }

    public View.OnClickListener getClickListener() {
        return this::onMenuClick;
    }

    public BookClubBottomMenuViewModel setCallback(Action1<Integer> callback) {
        this.callback = callback;
        return this;
    }

}
