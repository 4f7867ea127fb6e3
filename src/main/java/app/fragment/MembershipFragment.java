/*
 * Chooses which child fragment fills the content container based on membership state, driven by
 * event-bus events and by a user fetch once the activity is created. loadUserAuth fetches the
 * current user, stores it in UserSession and picks the member or non-member child. If the fetch
 * fails, showFragmentByVipState decides from the cached session instead. The VIP switch, VIP
 * purchase, login and token error events each lead into one of these two paths or straight to the
 * non-member child. userAuthSubscription is the only subscription kept in a field; it is cancelled
 * before each new fetch and on destroy.
 */
package app.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.OrderEntity;
import com.elrelor.android.entity.UserAuthEntity;
import com.elrelor.android.entity.UserEntity;
import com.elrelor.android.newFramework.ui.activity.MainActivity;

import app.api2.MemberRepository;
import app.user.UserSession;
import app.ui.list.BaseFragment;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.bus.RxBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Switches the child view in bramevio_content between member and non-member content, and sets the
 * main activity's link URL to status=1 or status=0 to match.
 */
public class MembershipFragment extends BaseFragment {
    /**
     * Tracks the user fetch that is in flight, so that a new fetch or onDestroy can cancel it.
     */
    public Subscription userAuthSubscription;

    public static MembershipFragment newInstance() {
        return new MembershipFragment();
    }

    @Override
    public void initObservers() {
        super.initObservers();
        RxBus.getDefault().receiveEvent(String.class, EventConstants.EVENT_VIP_SWITCH)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<String>() {
                    @Override
                    public void call(String typeStatus) {
                        // A status of "1" re-sends a VIP purchase event, which the next
                        // subscription turns into loadUserAuth. A status of "2" calls loadUserAuth
                        // directly. Any other value, including null, shows the non-member child
                        // with the status=0 link.
                        if (TextUtils.equals("1", typeStatus) || TextUtils.equals("2", typeStatus)) {
                            if (TextUtils.equals("1", typeStatus)) {
                                RxBus.getDefault().send(new OrderEntity(), EventConstants.EVENT_VIP_BUY_SUCCESS);
                                return;
                            }
                            loadUserAuth();
                        } else {
                            replaceFragment(new BramevioFragment());
                            MainActivity activity = (MainActivity) getActivity();
                            if (activity != null) {
                                activity.setLinkUrl("sampleapp://membership?status=0");
                            }
                        }
                    }
                }).subscribe(Actions.empty(), RxActions.printThrowable("--subEventVipSwitch--"));

        //vip购买成功事件
        RxBus.getDefault().receiveEvent(OrderEntity.class, EventConstants.EVENT_VIP_BUY_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<OrderEntity>() {
                    @Override
                    public void call(OrderEntity orderEntity) {
                        loadUserAuth();
                    }
                }).subscribe(Actions.empty(), RxActions.printThrowable("--subBuyVipSuccess--"));

        //登录成功  - 判断vip状态
        RxBus.getDefault().receiveEvent(Object.class, EventConstants.EVENT_LOGIN_SUCCESS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(it -> onLoginEvent(it))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subLoginSuccessEvent--"));

        //token错误  - 切换为非会员页面
        RxBus.getDefault().receiveEvent(Object.class, EventConstants.EVENT_TOKEN_ERROR)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(it -> onTokenError(it))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subTokenErrorEvent--"));
    }

    private void onLoginEvent(Object it) {
        // After login, the choice comes from the cached session auth rather than from a new fetch;
        // a logged-out state shows the non-member child.
        if (UserSession.isLoggedIn()) {
            showFragmentByVipState();
        } else {
            replaceFragment(new BramevioFragment());
            MainActivity activity = (MainActivity) getActivity();
            if (activity != null) {
                activity.setLinkUrl("sampleapp://membership?status=0");
            }
        }
    }

    /**
     * A token error always falls back to the non-member child and the status=0 link.
     */
    private void onTokenError(Object it) {
        replaceFragment(new BramevioFragment());
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            activity.setLinkUrl("sampleapp://membership?status=0");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bramevio_native;
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
    }

    //拉取用户信息并按会员状态切换页面
    public final void loadUserAuth() {
        // Cancels any earlier fetch so that only the latest response switches the child fragment.
        if (userAuthSubscription != null && !userAuthSubscription.isUnsubscribed()) {
            userAuthSubscription.unsubscribe();
        }
        userAuthSubscription = MemberRepository.getCurrentUser(null)
                .subscribeOn(Schedulers.io())
                .doOnNext(new Action1<UserAuthEntity>() {
                    @Override
                    public void call(UserAuthEntity userAuthEntity) {
                        // The fetched auth is stored in the session before the choice is made, so
                        // a later showFragmentByVipState sees the same data.
                        UserSession.getInstance().setUserAuth(userAuthEntity);
                        if (userAuthEntity == null || userAuthEntity.getUserEntity() == null) {
                            replaceFragment(new BramevioFragment());
                            MainActivity activity = (MainActivity) getActivity();
                            if (activity != null) {
                                activity.setLinkUrl("sampleapp://membership?status=0");
                            }
                            return;
                        }
                        // The member child and the status=1 link are used only when the user's vip
                        // type equals this fixed value; any other value, including null, gives the
                        // non-member child.
                        if (TextUtils.equals("lixiangjia", userAuthEntity.getUserEntity().getVipType())) {
                            replaceFragment(new BramevioOnFragment());
                            MainActivity activity = (MainActivity) getActivity();
                            if (activity != null) {
                                activity.setLinkUrl("sampleapp://membership?status=1");
                            }
                        } else {
                            replaceFragment(new BramevioFragment());
                            MainActivity activity = (MainActivity) getActivity();
                            if (activity != null) {
                                activity.setLinkUrl("sampleapp://membership?status=0");
                            }
                        }
                    }
                }).map(new Func1<UserAuthEntity, UserEntity>() {
                    @Override
                    public UserEntity call(UserAuthEntity userAuthEntity) {
                        return userAuthEntity.getUserEntity();
                    }
                }).doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // If the fetch fails, the choice falls back to whatever auth the session
                        // already holds.
                        showFragmentByVipState();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }

    public final void replaceFragment(BaseFragment fragment) {
        // Replaces whatever child currently fills the content container. commitAllowingStateLoss
        // lets an event that arrives after the state is saved still switch the child without
        // throwing.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.bramevio_content, fragment);
        //设置切换动画
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    public final void showFragmentByVipState() {
        // Decides from the cached session auth alone: no auth means non-member, and the fixed vip
        // type value means member.
        RxProperty<UserAuthEntity> userAuth = UserSession.getInstance().getUserAuth();
        if (userAuth == null || userAuth.get() == null) {
            replaceFragment(new BramevioFragment());
            MainActivity activity = (MainActivity) getActivity();
            if (activity != null) {
                activity.setLinkUrl("sampleapp://membership?status=0");
            }
        } else if (TextUtils.equals("lixiangjia", userAuth.get().getVipType())) {
            replaceFragment(new BramevioOnFragment());
            MainActivity activity = (MainActivity) getActivity();
            if (activity != null) {
                activity.setLinkUrl("sampleapp://membership?status=1");
            }
        } else {
            replaceFragment(new BramevioFragment());
            MainActivity activity = (MainActivity) getActivity();
            if (activity != null) {
                activity.setLinkUrl("sampleapp://membership?status=0");
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first membership check runs once the host activity exists, because the handlers cast
        // getActivity() to MainActivity.
        loadUserAuth();
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
    }

    @Override
    public void initListeners() {
        super.initListeners();
    }

    @Override
    public void onDestroy() {
        // Cancels the pending fetch and clears the field before the base teardown.
        if (userAuthSubscription != null && !userAuthSubscription.isUnsubscribed()) {
            userAuthSubscription.unsubscribe();
        }
        userAuthSubscription = null;
        super.onDestroy();
    }
}
