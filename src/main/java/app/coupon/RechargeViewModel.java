/*
 * Shows the recharge amounts as a three-column grid in which amount items take one column and
 * every other row spans the full width. It keeps the coin balance in coinProperty and builds the
 * actions the page uses: one to replace the balance, and one that starts a recharge payment. That
 * payment's result handler records completed payments and reloads the user's profile into the
 * session. It also offers builders for a section title and a formatted comment label.
 */
package app.coupon;

import app.api2.MemberRepository;
import app.lifecycle.StopHooks;
import app.services.RechargeActions;
import app.ui.PayResultHandler;
import app.util.EventTracker;
import app.user.UserSession;
import app.viewmodel2.TextItemViewModel;
import app.list.PlayerRecyclerViewModel;
import app.databinding.IncludePlayerRecyclerBinding;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.entity.CoinEntity;
import com.elrelor.android.entity.PayEntity;
import com.elrelor.android.entity.RulesEntity;
import com.elrelor.android.entity.UserAuthEntity;
import com.elrelor.android.entity.params.RechargeParams;
import com.elrelor.android.view.dialog.ChoosePayWayDialog;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.RecyclerViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.R;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * 充值
 */
public class RechargeViewModel extends PlayerRecyclerViewModel<ViewInterface<IncludePlayerRecyclerBinding>> {

    /**
     * 金币余额
     */
    public RxProperty<CoinEntity> coinProperty;

    /***
     * 充值说明
     */
    public RulesEntity rulesEntity;

    /**
     * 选择支付方式
     */
    public ChoosePayWayDialog payWayDialog;

    @Override
    public RecyclerViewModel<BaseViewModel, ViewDataBinding> createLinearViewModel() {
        // The default linear layout is replaced with a three-span vertical grid.
        RecyclerViewModel recyclerViewModel = new RecyclerViewModel<>(getContext());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Span size is decided by view type: only the amount layout takes one column, so
                // six amount items fill two rows while a title row spans all three.
                boolean notRechargeItem = getAdapter().getItemViewType(position)
                        != com.elrelor.android.R.layout.item_mine_recharge_amount;
                return notRechargeItem ? 3 : 1;
            }
        });
        recyclerViewModel.layoutManager(gridLayoutManager);
        return recyclerViewModel;
    }

    @Override
    public int getBackgroundColorRes() {
        return com.elrelor.android.R.color.color_bg_F3F4F6;
    }

    @Override
    public void onViewAttached(View view) {
        // The balance starts at "0.00" and "0" each time the view attaches; createCoinAction
        // dereferences coinProperty, so it needs this to have run first.
        coinProperty = new RxProperty<>(new CoinEntity("0.00", "0"));
        List<BaseViewModel> datas = new ArrayList<>();
    }

    @Override
    public void onStop() {
        // StopHooks run before the base onStop.
        StopHooks.run();
        super.onStop();
    }


    /**
     * 更新余额
     */
    public final Action2<Boolean, CoinEntity> createCoinAction() {
        return new Action2<Boolean, CoinEntity>() {
            @Override
            public void call(Boolean refresh, CoinEntity coinEntity) {
                // The refresh flag is ignored; any call replaces the balance with the given
                // entity.
                coinProperty.set(coinEntity);
            }
        };
    }

    /**
     * 创建支付回调
     */
    public final PayResultHandler createPayListener(ChoosePayWayDialog dialog, Context context) {
        // The handler is built from the dialog and context passed in; both success callbacks call
        // super first.
        return new PayResultHandler(dialog, context) {
            @Override
            public void onPaySuccess(String payType, PayEntity payEntity) {
                // The detailed success records the finished payment with the session's user record
                // id, order number, subject and price.
                super.onPaySuccess(payType, payEntity);
                EventTracker.getInstance().trackFinishPayment(UserSession.getInstance().getUserRecordId().get(), payEntity.getOrderNumber(), payEntity.getOrderSubject(), payEntity.getNeedPayPrice());
            }

            @Override
            public void onPaySuccess() {
                // The plain success reloads the profile, so the session user reflects the new
                // balance.
                super.onPaySuccess();
                loadProfileData();
            }
        };
    }

    /**
     * 充值动作
     *
     * @return Action2
     */
    public final Action2<String, CoinEntity> createRechargeAction() {
        return new Action2<String, CoinEntity>() {
            @Override
            public void call(String s, final CoinEntity coinEntity) {
                // 充值支付
                RechargeParams params = new RechargeParams(s, coinEntity.getId());
                // The params combine the first argument with the chosen coin item's id, and the
                // handler uses the current payWayDialog field.
                RechargeActions.payRecharge(params, createPayListener(payWayDialog, getContext()));
            }
        };
    }


    /**
     * 加载个人信息
     */
    public final void loadProfileData() {
        // Errors go through createErrorHandler and are also printed, and the session is not
        // changed on failure.
        MemberRepository.getCurrentUser(createErrorHandler())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<UserAuthEntity>() {
                    @Override
                    public void call(UserAuthEntity userAuthEntity) {
                        // The whole session user is replaced with the server's copy.
                        UserSession.getInstance().setUserEntity(userAuthEntity.getUserEntity());
                    }
                })
                .compose(RxVMLifecycle.<UserAuthEntity>bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("getProfileData"));
    }

    /**
     * 构建设置title
     *
     * @return TextItemViewModel
     */
    public final TextItemViewModel buildTitle(String title) {
        // The title spans the full width, starts at the left, and has 24dp side margins and a 16dp
        // top margin.
        return new TextItemViewModel
                .Builder<>()
                .setEllipsizedText(title)
                .setGravity(Gravity.START)
                .setMarginStart(getDimensionPixelOffsets(R.dimen.dp_24))
                .setMarginEnd(getDimensionPixelOffsets(R.dimen.dp_24))
                .setMarginTop(getDimensionPixelOffsets(R.dimen.dp_16))
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setTextColor(com.elrelor.android.R.color.color_bg_333333)
                .setTextSize(getDimensionPixelSizes(R.dimen.font_13))
                .build();
    }

    /**
     * 构建设置标签
     */
    public final TextItemViewModel buildCommentLabel(String date) {
        // The label text comes from a format string filled with the given date and is drawn in
        // fake bold.
        return new TextItemViewModel
                .Builder<>()
                .setEllipsizedText(getStringFormatArgs(com.elrelor.android.R.string.menu_comment_label, date))
                .setMarginStart(getDimensionPixelOffsets(R.dimen.dp_32))
                .setMarginTop(getDimensionPixelOffsets(R.dimen.dp_11))
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setTextColor(com.elrelor.android.R.color.color_txt_333333)
                .setFakeBold(true)
                .setTextSize(getDimensionPixelSizes(R.dimen.font_13))
                .build();
    }

}
