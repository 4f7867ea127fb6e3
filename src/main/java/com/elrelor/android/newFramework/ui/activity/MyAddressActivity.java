/*
 * Shows the user's address list with a loading, empty or error state, and lets them edit or add
 * addresses. When started in pick mode, it instead returns a chosen address as the activity
 * result. Views are bound in initViews and the adapter is created in initWidget; initClick and
 * initData rely on both. The presenter's answers arrive through showAddressList, showError,
 * showAddressEmpty and showAddressError. waitingForCity is raised in initData and lowered only by
 * showAddressEmpty, or by showAddressError when cached city JSON exists; while it is raised, item
 * taps outside pick mode do nothing.
 */
package com.elrelor.android.newFramework.ui.activity;

import app.util.AppPrefs;
import app.util.EventTracker;
import app.util.SystemUiUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AddressDelegate;
import app.contract.AddressContract;
import app.presenter.AddressPresenter;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.base.BaseMVPActivity;
import com.elrelor.android.newFramework.event.RxBus;
import com.elrelor.android.newFramework.model.bean.AddressBean;
import com.elrelor.android.newFramework.widget.MyStateLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class MyAddressActivity extends BaseMVPActivity<AddressContract.Presenter> implements AddressContract.View2,
        View.OnClickListener {
    public RelativeLayout systemBar;
    public ImageView backButton;
    public MyStateLayout stateLayout;
    public RecyclerView addressList;
    public TextView addButtonTop;
    public TextView addButtonBottom;
    public AddressDelegate addressAdapter;
    /**
     * True when the caller wants a result: item taps and the back button then finish with an
     * address instead of opening the editor.
     */
    public boolean pickMode = false;
    /**
     * Id of the caller's current address; showAddressList marks matching items selected and the
     * back button prefers this item when returning a result.
     */
    public String addressId;
    public boolean waitingForCity;

    @Override
    public AddressContract.Presenter bindPresenter() {
        return new AddressPresenter();
    }

    /**
     * In pick mode the tapped item is returned under "address_bean" with result code -1
     * (RESULT_OK) and the screen closes, whatever waitingForCity holds; otherwise the editor opens
     * only once waitingForCity has been cleared.
     */
    private void onAddressItemClick(View view, int position) {
        if (pickMode) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("address_bean", addressAdapter.getItem(position));
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(-1, intent);
            finish();
            return;
        }
        if (waitingForCity) {
            return;
        }
        EditAddressActivity.start(this, addressAdapter.getItem(position), false);
        EventTracker.getInstance().trackSimpleEvent("AddressEdit");
    }

    /**
     * The event payload s is not read; any code-9 event shows a refreshing dialog and asks the
     * presenter again with true, and both showAddressList and showError hide that dialog.
     */
    private void refreshAddresses(String s) throws Exception {
        showMaterLoading(this, "刷新中…");
        mPresenter.setAddressDefault(true);
    }

    @Override
    public void complete() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_address;
    }

    @Override
    public void initClick() {
        super.initClick();
        backButton.setOnClickListener(this);
        addButtonTop.setOnClickListener(this);
        addButtonBottom.setOnClickListener(this);
        // Reloading from the error state passes false and shows no loading dialog, unlike
        // event-driven refreshes.
        stateLayout.setOnReloadingListener(() -> reloadAddresses());
        addressAdapter.setItemClickListener((view, position) -> onAddressItemClick(view, position));
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        SystemUiUtils.makeStatusBarTransparent(this);
        systemBar.getLayoutParams().height = getStatusBarHeight();
        pickMode = getIntent().getBooleanExtra("isClickFinish", false);
        addressId = getIntent().getStringExtra("address_id");
        waitingForCity = true;
        mPresenter.loadAddressList();
    }

    @Override
    public void initViews() {
        super.initViews();
        systemBar = findViewById(R.id.address_system_bar);
        backButton = findViewById(R.id.address_back);
        stateLayout = findViewById(R.id.address_state_layout);
        addressList = findViewById(R.id.address_rv);
        addButtonTop = findViewById(R.id.address_add_btn1);
        addButtonBottom = findViewById(R.id.address_add_btn2);
    }

    /**
     * With isClickFinish true the page is started for a result with request code 1 so the caller
     * receives the picked address; params becomes the preselected address_id.
     */
    public static void launchPage(Activity context, String params, boolean isClickFinish) {
        Intent intent = new Intent(context, MyAddressActivity.class);
        intent.putExtra("isClickFinish", isClickFinish);
        intent.putExtra("address_id", params);
        if (isClickFinish) {
            context.startActivityForResult(intent, 1);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        addressAdapter = new AddressDelegate();
        addressList.setLayoutManager(new LinearLayoutManager(this));
        addressList.setAdapter(addressAdapter);
        // The loading state stays until showAddressList or showError replaces it.
        stateLayout.showLoading();
        mPresenter.setAddressDefault(false);
        EventTracker.getInstance().trackSimpleEvent("Address");
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.address_back) {
            // Backing out in pick mode still returns an address when the list has items and an id
            // was passed: the item matching addressId, else the first one, e.g. ids [A, B] with
            // addressId "C" returns A. Otherwise it finishes with no result set.
            if (pickMode) {
                if (addressAdapter.getDataCount() > 0 && addressId != null) {
                    for (AddressBean addressBean : addressAdapter.getItems()) {
                        if (addressId.equals(addressBean.getAddressId())) {
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("address_bean", addressBean);
                            Intent intent = new Intent();
                            intent.putExtras(bundle);
                            setResult(-1, intent);
                            finish();
                            return;
                        }
                    }
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("address_bean", addressAdapter.getItem(0));
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    setResult(-1, intent);
                    finish();
                } else {
                    finish();
                }
            } else {
                finish();
                return;
            }
            return;
        }
        if (viewId == R.id.address_add_btn1 || viewId == R.id.address_add_btn2) {
            EventTracker.getInstance().trackSimpleEvent("AddressIns");
            // The editor's third argument is true only when the list is empty.
            if (addressAdapter.getItemCount() == 0) {
                EditAddressActivity.start(this, null, true);
            } else {
                EditAddressActivity.start(this, null, false);
            }
            return;
        }
    }

    @Override
    public void processLogic() {
        super.processLogic();
        addDisposable(RxBus.getInstance().toObservable(9, String.class).observeOn(AndroidSchedulers.mainThread()).subscribe(s -> refreshAddresses(s)));
    }

    @Override
    public void showAddressList(List<AddressBean> data) {
        // A null or empty addressId marks no item as selected.
        if (addressId != null && !addressId.equals("")) {
            for (int i = 0; i < data.size(); i++) {
                if (addressId.equals(data.get(i).getAddressId())) {
                    data.get(i).setSelect(true);
                }
            }
        }
        addressAdapter.setItems(data);
        // Exactly one add button is visible: the bottom one with the empty message, the top one
        // above a non-empty list.
        if (data.size() == 0) {
            stateLayout.showEmpty("暂无收货地址");
            addButtonBottom.setVisibility(View.VISIBLE);
            addButtonTop.setVisibility(View.GONE);
        } else {
            stateLayout.showContent();
            addButtonTop.setVisibility(View.VISIBLE);
            addButtonBottom.setVisibility(View.GONE);
        }
        hideMaterLoading();
    }

    @Override
    public void showAddressEmpty() {
        waitingForCity = false;
    }

    @Override
    public void showError() {
        hideMaterLoading();
        stateLayout.showError();
    }

    @Override
    public void showAddressError(Throwable error) {
        // The guard is cleared on error only if cached "CITY_JSON" text exists; otherwise item
        // taps stay ignored.
        if (!TextUtils.isEmpty(AppPrefs.getInstance().getString("CITY_JSON"))) {
            waitingForCity = false;
        }
    }

    private void reloadAddresses() {
        mPresenter.setAddressDefault(false);
    }
}
