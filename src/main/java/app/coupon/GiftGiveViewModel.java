/*
 * Lists gift records of one gift type page by page and lets the user recall a gift through a
 * dialog. loadGiftPage fetches a page on an io thread and switches to the main thread. There it
 * records the page, drops null entries, and wraps each entity in a GiftItemViewModel that carries
 * a recall callback. The resulting list goes to addPageData. The callback reuses a single
 * ReusableDialog and fills it with a freshly inflated view. On confirm it calls unPurchase, which
 * shows a loading indicator, sends the request, and on response resets paging and loads again. The
 * dialog is dismissed in onDestroy and re-skinned in onResume while it is showing.
 */
package app.coupon;

import app.util.ClickDebouncer;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrelor.android.R;
import com.elrelor.android.dto.PageDTO;
import com.elrelor.android.entity.GiftEntity;
import com.elrelor.android.http.HttpResponse;
import com.elrelor.android.newFramework.ui.dialog.ReusableDialog;

import app.viewmodel.GiftItemViewModel;

import app.api2.MemberRepository;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.galvafen.library.viewmodel.view.MaterLoaingInterface;
import io.galvafen.utils.util.Collections;

import java.util.List;

import app.viewmodel2.EmptyViewModel;

import app.common.EventTracker2;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import app.widget.BaseListViewModel;

import ui.binding2.RecyclerRefreshBinding;

/**
 * 礼物
 */
public class GiftGiveViewModel extends BaseListViewModel<ActivityInterface<RecyclerRefreshBinding>> {
    /**
     * Most recent page. The first filter in loadGiftPage sets it and its doOnNext reads it for
     * addPageData.
     */
    private PageDTO page;
    /**
     * Created lazily by getRecallDialog from the list's Activity and reused for every recall. It
     * is set to null in onDestroy.
     */
    private ReusableDialog recallDialog;
    /**
     * Sent with every page request and passed to every GiftItemViewModel.
     */
    private int giftType = 0;

    public GiftGiveViewModel(int giftType) {
        this.giftType = giftType;
    }

    /**
     * resetPage runs first so the request below uses the page number after the reset.
     */
    private void onUnPurchaseResponse(HttpResponse httpResponse) {
        resetPage();
        loadGiftPage(getCurrentPage(), giftType, getErrorAction());
    }



    /**
     * Each item gets its own action. Invoking it with a gift id closes any open recall dialog and
     * makes sure one exists. It then shows the recall prompt (type 1) on the Activity that hosts
     * the recycler view.
     */
    private Action1<String> createRefreshAction() {
        return new Action1<String>() {
            @Override
            public void call(String giftId) {
                getRecallDialog();
                ViewGroup parent = (ViewGroup) getRecyclerView();
                showRecallDialog((Activity)parent.getContext(), giftId, 1);
            }
        };
    }

    /**
     * Does nothing when the Activity is null or destroyed, or when no dialog exists. Otherwise the
     * content view is rebuilt on every call, so the listeners capture the current gift id and
     * type.
     */
    private void showRecallDialog(Activity activity, String giftId, int type) {
        if (activity != null && !activity.isDestroyed()) {
            ReusableDialog dialog = recallDialog;
            if (dialog == null) {
                return;
            }
            dialog.setContentView(createRecallDialogView(activity, dialog, giftId, type));
            recallDialog.setCancelableOnTouchOutside(true);
            recallDialog.showDialog();
        }
    }

    /**
     * Type 1 shows the recall tip and the recall button. Type 2 shows the giftId string itself as
     * the message, with a plain confirm button. Any other type keeps the layout's default texts.
     * The title is hidden in every case.
     */
    private View createRecallDialogView(Activity activity, ReusableDialog dialog, String giftId, int type) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.dialog_recall_gift, null);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_content = view.findViewById(R.id.tv_content);
        TextView tv_btn = view.findViewById(R.id.tv_btn);
        View iv_close = view.findViewById(R.id.iv_close);
        View rl_pop_main = view.findViewById(R.id.rl_pop_main);
        tv_title.setVisibility(View.GONE);
        tv_content.setVisibility(View.VISIBLE);
        iv_close.setOnClickListener(v -> closeDialog(dialog, v));
        if (type == 1) { // 撤回操作
            tv_content.setText(R.string.text_gift_recall_tip);
        } else if (type == 2) {  // 礼物记录点击提示操作
            tv_content.setText(giftId);
        }
        if (type == 1) {
            tv_btn.setText(R.string.text_recall_sure);
        } else if (type == 2) {
            tv_btn.setText(R.string.dialog_confirm);
        }

        // Confirm, close and background taps all check ClickDebouncer.isFastClick first. A tap for
        // which it returns true is ignored and leaves the dialog open.
        tv_btn.setOnClickListener(v -> onConfirmClicked(activity, dialog, type, giftId, v));
        rl_pop_main.setOnClickListener(v -> onOutsideClicked(activity, dialog,v));

        return view;
    }

    /**
     * A dialog that is still showing is dismissed before returning, so each call leaves the dialog
     * closed. The recycler view's context is used as the Activity only on first creation.
     */
    public ReusableDialog getRecallDialog() {
        if (recallDialog != null && recallDialog.isDialogShowing()) {
            recallDialog.dismissDialog();
        }
        ViewGroup parent = (ViewGroup) getRecyclerView();
        if (recallDialog == null) {
            recallDialog = new ReusableDialog((Activity) parent.getContext(), 0, false);
        }
        return recallDialog;
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed and dropped here. A later getRecallDialog call would build a new
        // one.
        if (recallDialog != null) {
            recallDialog.dismissDialog();
            recallDialog = null;
        }
        super.onDestroy();
    }

    /**
     * 重载数据
     */
    private void reloadGifts() {
        // Attach, refresh and load-more all come through here, so this EventTracker2 call runs
        // before every page load.
        EventTracker2.showToast(getContext(),"交易记录-礼物访问");

        loadGiftPage(getCurrentPage(), giftType, getErrorAction());
    }

    /**
     * 移除礼物订单
     */
    private void unPurchase(String orderId) {
        // The loading indicator shows only when the context implements MaterLoaingInterface.
        // hideLoading and hideLoadingOnError check the same way.
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).showMaterLoading(getContext(), R.string.loading);
        }
        // The gift id passed from the dialog is used as the order id. Completion and error both
        // hide the loading indicator, and a response triggers onUnPurchaseResponse.
        MemberRepository.callHttpResponse(orderId)
                .doOnSubscribe(() -> noOp()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onUnPurchaseResponse)
                .doOnCompleted(this::hideLoading)
                .doOnError(this::hideLoadingOnError)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("---unPurchase---"));
    }

    /**
     * Static, so the close listener needs no instance. The debounce check is its only guard.
     */
    public static void closeDialog(ReusableDialog dialog, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        dialog.dismissDialog();
    }
    private void onConfirmClicked(Activity activity,ReusableDialog dialog, int type, String giftId, View view) {
        // Does nothing when the Activity is destroyed. Only type 1 sends a request, and the dialog
        // closes for either type.
        if (!activity.isDestroyed() && dialog != null) {
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            if (type == 1) { // 撤回操作
                unPurchase(giftId);
            }
            dialog.dismissDialog();
        }
    }

    /**
     * Taps on the dialog's background area dismiss it, with the same destroyed and debounce checks
     * as confirm.
     */
    public static void onOutsideClicked(Activity activity,ReusableDialog dialog, View view) {
        if (!activity.isDestroyed() && dialog != null) {
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            dialog.dismissDialog();
        }
    }

    private void hideLoading() {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).hideMaterLoading();
        }
    }

    /**
     * Same as hideLoading, but with the signature doOnError needs.
     */
    private void hideLoadingOnError(Throwable throwable) {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).hideMaterLoading();
        }
    }

    @Override
    public void updateEmptyState() {
        super.updateEmptyState();
        // Adds the gift empty row when the adapter is empty after the base update.
        if(getAdapter().size() == 0) {
            EmptyViewModel model = new EmptyViewModel(R.string.text_gift_empty);
            getAdapter().add(model);
        }
    }

    @Override
    public int getBackgroundColorRes() {
        return R.color.color_bg_FFFFFF;
    }


    private static void noOp() {
        // Nothing to do when the request is subscribed.
    }

    /**
     * toList emits once on completion even with no items. So addPageData runs for every successful
     * response, possibly with an empty list.
     */
    private void loadGiftPage(int pageNum, int giftType, Action1<Throwable> error) {
        MemberRepository.getGiftPage(pageNum, giftType, error).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<PageDTO<GiftEntity>, Boolean>() {
                    @Override
                    public Boolean call(PageDTO<GiftEntity> entityPageDTO) {
                        // Saved before the empty check so doOnNext below can pass this page to
                        // addPageData.
                        page = entityPageDTO;
                        // Only an empty first page switches to the empty view. An empty later page
                        // continues and produces no items.
                        if(Collections.isEmpty(entityPageDTO.getData()) && entityPageDTO.isFirstPage()) {
                            showEmptyView();
                            return false;
                        }
                        return true;
                    }
                })
                .flatMap(new Func1<PageDTO<GiftEntity>, Observable<GiftEntity>>() {
                    @Override
                    public Observable<GiftEntity> call(PageDTO<GiftEntity> entityPageDTO) {
                        return Observable.from(entityPageDTO.getData());
                    }
                })
                .filter(new Func1<GiftEntity, Boolean>() {
                    @Override
                    public Boolean call(GiftEntity giftEntity) {
                        return giftEntity != null;
                    }
                })
                .map(new Func1<GiftEntity, GiftItemViewModel>() {
                    @Override
                    public GiftItemViewModel call(GiftEntity giftEntity) {
                        // A new recall action is created for each item.
                        return new GiftItemViewModel(giftEntity, GiftGiveViewModel.this.giftType)
                                .setCallback(createRefreshAction());
                    }
                }).toList()
                .doOnNext(new Action1<List<GiftItemViewModel>>() {
                    @Override
                    public void call(List<GiftItemViewModel> list) {
                        addPageData(page, list);
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        // Runs after the list was added, so the empty row appears only if the
                        // adapter stays empty.
                        updateEmptyState();
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        updateEmptyState();
                    }
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Refresh and load-more both go through reloadGifts, which requests getCurrentPage after
        // the base class call.
        reloadGifts();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        reloadGifts();
    }

    @Override
    public void onViewAttached(View view) {
        // Pull-to-refresh is switched off before the first load.
        setRefreshEnabled(false);
        reloadGifts();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each nested check guards against a missing binding, a missing panel, a non-Activity
        // context or a destroyed Activity. Only then is a currently showing dialog re-skinned.
        if (isViewBindingValid()) {
            if (((RecyclerRefreshBinding) ((ActivityInterface) this.getView()).getBinding()).bottomPanel != null) {
                Context mContext = ((RecyclerRefreshBinding) ((ActivityInterface) this.getView()).getBinding()).bottomPanel.getContext();
                if (mContext instanceof Activity) {
                    Activity activity = (Activity) mContext;
                    if (!activity.isDestroyed()) {
                        ReusableDialog dialog = recallDialog;
                        if (dialog != null) {
                            if (dialog.isDialogShowing()) {
                                recallDialog.refreshSkin();
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void initHeader(ViewGroup container) {
        super.initHeader(container);
    }
}
