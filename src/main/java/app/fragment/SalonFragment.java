/*
 * Displays a single content item whose data arrives as JSON in the fragment arguments, rendered as
 * a static, non-refreshable list in the description layout. `initData2` parses the JSON and passes
 * the item to `presenter.saveBramevio`. The presenter then calls `showBramevioList`, which puts
 * the items in the adapter. The fragment also registers RxBus listeners for home refresh, login
 * and membership purchase events. Any visibility change scrolls the list back to the top.
 */
package app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.OrderEntity;
import com.elrelor.android.newFramework.base.BaseMVPHostFragment;
import com.elrelor.android.newFramework.model.bean.ContentDataBean;
import com.elrelor.android.newFramework.model.bean.BramevioBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.utils.util.gson.Gsons;

import java.util.List;

import app.adapter.BramevioAdapter2;
import app.contract.BramevioContract;
import app.presenter.SalonPresenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

//试读课程+课程介绍
public class SalonFragment extends BaseMVPHostFragment<BramevioContract.Presenter> implements BramevioContract.View2 {

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public BramevioAdapter2 adapter;

    public static SalonFragment newInstance() {
        return new SalonFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_salon;
    }

    @Override
    public void initViews(View parentView) {
        super.initViews(parentView);
        refreshLayout = parentView.findViewById(R.id.refresh);
        recyclerView = parentView.findViewById(R.id.rv_list);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        if (getActivity() == null) {
            return;
        }
        // The screen is built only from a JSON BramevioBean stored under the "data" argument. A
        // missing argument, an empty string or a null parse result returns before the adapter is
        // created.
        String dataString = "";
        if (getArguments() != null) {
            dataString = getArguments().getString("data");
        }
        BramevioBean data = null;
        if (!TextUtils.isEmpty(dataString)) {
            data = Gsons.fromJson(dataString, BramevioBean.class);
        }
        if (data == null) {
            return;
        }
        // Both pull gestures are turned off because the content comes entirely from the arguments
        // and is never reloaded here.
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        // The same view pool is given to the adapter and to the RecyclerView, so row views can be
        // reused between them.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setInitialPrefetchItemCount(5);
        adapter = new BramevioAdapter2(getContext(), viewPool);
        // Stable ids must be set before the adapter is attached, because RecyclerView rejects this
        // change once the adapter has observers.
        adapter.setHasStableIds(true);
        // Selects the description rendering mode for the rows.
        adapter.setItemType(BramevioBean.ItemType.TypeSalonDesc);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setRecycledViewPool(viewPool);
        recyclerView.setAdapter(adapter);
        // Keeps up to seven off-screen rows cached, and prefetch starts with five items, to reduce
        // rebinding while scrolling.
        recyclerView.setItemViewCacheSize(7);
        recyclerView.setHasFixedSize(true);
        //绑定数据
        presenter.saveBramevio(data, false, 0);
    }

    @Override
    public void initObservers() {
        super.initObservers();
        //首页刷新
        RxBus.getDefault().receiveEvent(Object.class, "event_refresh_home")
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object eventMap) {
                    }
                })
                .subscribe(Actions.empty(), RxActions.printThrowable("EVENT_REFRESH_HOME"));
        /**登录成功**/
        RxBus.getDefault().receiveEvent(Object.class, EventConstants.EVENT_LOGIN_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object eventMap) {
                    }
                })
                .subscribe(Actions.empty(), RxActions.printThrowable(""));
        /** 购买会员成功 **/
        RxBus.getDefault().receiveEvent(OrderEntity.class, EventConstants.EVENT_VIP_BUY_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<OrderEntity>() {
                    @Override
                    public void call(OrderEntity entity) {
                    }
                })
                .subscribe(Actions.empty(), RxActions.printThrowable("--subBuyVipSuccess--"));

    }

    @Override
    public void showBramevioList(List<BramevioBean> data) {
        adapter.setBooks(data);
    }

    @Override
    public void showBramevioEmpty() {

    }

    @Override
    public void showBramevioError(Throwable e) {

    }

    @Override
    public void showBramevioDone() {

    }

    @Override
    public void showContentData(List<ContentDataBean> datas, int total) {

    }

    @Override
    public void initListeners() {
        super.initListeners();
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
    }

    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }

    @Override
    public BramevioContract.Presenter createPresenter() {
        return new SalonPresenter();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }
}
