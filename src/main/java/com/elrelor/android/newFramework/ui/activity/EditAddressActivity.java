/*
 * Shows a form for adding or editing a shipping address, or for changing the delivery address of
 * an existing order. The launchers pack an AddressBean and flags into the intent. initData reads
 * them and picks which buttons show, and initWidget builds the city picker before calling
 * initView, which fills the form when a bean is present. Province, city and district are held in
 * fields written by both initView and the picker callback. saveAddress or updateGoodsAddress
 * checks the form and hands a parameter map to the presenter, whose results come back through the
 * View2 callbacks that toast, post a bus event and finish.
 */
package com.elrelor.android.newFramework.ui.activity;

import app.contract.MapRequestContract;
import app.presenter.AddressPresenter2;
import app.util.AppPrefs;
import app.util.ClickDebouncer;
import app.util.EventTracker;
import app.util.SystemUiUtils;
import app.util.ToastUtil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.elrelor.android.R;
import com.elrelor.android.exception.BusinessException;
import com.elrelor.android.newFramework.base.BaseMVPActivity;
import com.elrelor.android.newFramework.model.bean.AddressBean;
import com.elrelor.android.newFramework.ui.dialog.ReusableDialog;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;

import io.galvafen.library.rx.bus.RxBus;

import java.util.Map;
import java.util.regex.Pattern;

/**
 * 新增、编辑收货地址
 */
@SuppressLint("NonConstantResourceId")
public class EditAddressActivity extends BaseMVPActivity<MapRequestContract.Presenter>
        implements MapRequestContract.View2 {

    public RelativeLayout systemBarLayout;
    public ImageView backView;
    public TextView titleText;
    public TextView saveButton;
    public EditText userNameEdit;
    public TextView nameLabel;
    public EditText phoneEdit;
    public TextView localText;
    public EditText detailLocalEdit;
    public RelativeLayout defaultButton;
    public CheckBox selectCheckBox;
    public RelativeLayout deleteButton;
    public TextView updateGoodsText;
    /**
     * Region parts chosen in the picker or copied from the bean; province and city stay null in
     * add mode until the user confirms a selection, which is what the "choose region" check in
     * both submit methods relies on.
     */
    public String province;
    public String city;
    public String district;

    //城市选择器
    public CityPickerView cityPicker;
    //用来标识添加/编辑
    public boolean isEdit = false;
    //如果进行过编辑，要传递一些数据
    public AddressBean addressBean;
    //是否是默认地址
    public boolean isDefault = false;

    /**
     * True when opened through startForUpdateGoods with true; together with a non-null bean it
     * switches the screen to order-address mode, hiding save, delete and the default toggle.
     */
    public boolean isUpdateGoods;
    public boolean isPending;
    /**
     * Dash-joined snapshot of the bean's name, phone, province, city, district and address, built
     * only in order-address mode; hasUnsavedChanges compares the live form against it in the same
     * layout.
     */
    public String originalInfo = "";
    /**
     * Order whose delivery address is being changed; updateGoodsAddress refuses to submit while it
     * is null or empty.
     */
    public String orderId = "";

    /**
     * Accepts exactly 11 digits starting with 13x, 18x, or 15x where x is any digit but 4 (the
     * class also excludes a comma and non-digits), so "15812345678" matches while "15412345678"
     * and "17012345678" do not.
     */
    public static boolean isMobileNumber(String s) {
        return Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0-9]))\\d{8}$").matcher(s).matches();
    }

    /**
     * 打开新增/编辑收货地址页面
     * @param context context
     */
    public static void start(Context context, AddressBean bean, boolean isDefault) {
        // The bean goes in under "address_bean", and a null bean is what later makes initView
        // treat the screen as a new address.
        Bundle bundle = new Bundle();
        bundle.putParcelable("address_bean", bean);
        Intent intent = new Intent(context, EditAddressActivity.class);
        // NEW_TASK lets callers pass a non-Activity context, which Android requires for
        // startActivity from outside an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        intent.putExtra("is", isDefault);
        context.startActivity(intent);
    }

    /**
     * Opens order-address mode; it sets no "is" extra, so isDefault reads as false there.
     */
    public static void startForUpdateGoods(Context context, boolean isUpdate, AddressBean bean, String orderId) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("address_bean", bean);
        Intent intent = new Intent(context, EditAddressActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        intent.putExtra("isUpdateGoods", isUpdate);
        intent.putExtra("order_id", orderId);
        context.startActivity(intent);
    }

    @Override
    public MapRequestContract.Presenter bindPresenter() {
        return new AddressPresenter2();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_address;
    }

    @Override
    public void showError() {
        ToastUtil.showToast("请求失败，请检查网络");
    }

    @Override
    public void showMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // Only a non-empty message counts as success; it is broadcast on the "event_order_update"
        // tag so order screens can refresh before this one closes.
        RxBus.getDefault().send(message, "event_order_update");
        ToastUtil.showToast("修改地址成功");
        finish();
    }

    @Override
    public void showRequestError(Throwable throwable, String code) {
        // Only BusinessException is handled: its message is shown in the single-button tip dialog
        // and the code is broadcast on the same order-update tag; any other throwable is ignored
        // here.
        if (throwable == null) {
            return;
        }

        if (throwable instanceof BusinessException) {
            showDialog(this, 1, ((BusinessException) throwable).getMessage());
            RxBus.getDefault().send(code, "event_order_update");
        }
    }

    @Override
    public void showResultText(String addressId) {
        // Posts code 9 on the app's own bus so address lists can reload; the toast then depends on
        // whether initView took the edit branch.
        com.elrelor.android.newFramework.event.RxBus.getInstance().post(9, "success");
        if (isEdit) {
            ToastUtil.showToast("修改成功");
        } else {
            ToastUtil.showToast("保存成功");
        }
        // When adding there is no bean yet, so one is created to hold the id the server returned.
        if (addressBean == null) {
            addressBean = new AddressBean();
        }
        addressBean.setAddressId(addressId);
        finish();
    }

    @Override
    public void complete() {
        ToastUtil.showToast("删除成功");
        com.elrelor.android.newFramework.event.RxBus.getInstance().post(9, "success");
        finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        SystemUiUtils.makeStatusBarTransparent(this);
        // The status bar is made transparent, so this spacer view is sized to the status-bar
        // height to keep the title row below it.
        systemBarLayout.getLayoutParams().height = getStatusBarHeight();
        isDefault = getIntent().getBooleanExtra("is", false);
        isUpdateGoods = getIntent().getBooleanExtra("isUpdateGoods", false);
        // Both launchers always add the extras bundle, so getExtras is non-null for screens opened
        // through them.
        addressBean = getIntent().getExtras().getParcelable("address_bean");
        orderId = getIntent().getStringExtra("order_id");
        // Order-address mode needs a bean to start from; without one the screen falls back to the
        // normal add/edit layout.
        if (isUpdateGoods && addressBean != null) {
            updateGoodsText.setVisibility(View.VISIBLE);
            saveButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
            defaultButton.setVisibility(View.GONE);
            // Nulls become empty strings so the snapshot matches hasUnsavedChanges, which does the
            // same; for example name "A", phone "1", province "P", city "C", no district and
            // address "D" give "A-1-P-C--D".
            originalInfo = (addressBean.getRealName() == null ? "" : addressBean.getRealName()) + "-"
                    + (addressBean.getPhone() == null ? "" : addressBean.getPhone()) + "-"
                    + (addressBean.getProvince() == null ? "" : addressBean.getProvince()) + "-"
                    + (addressBean.getCity() == null ? "" : addressBean.getCity()) + "-"
                    + (addressBean.getDistrict() == null ? "" : addressBean.getDistrict()) + "-"
                    + (addressBean.getAddress() == null ? "" : addressBean.getAddress());
        } else {
            updateGoodsText.setVisibility(View.GONE);
            defaultButton.setVisibility(View.VISIBLE);
            saveButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 初始化控件 是新增还是编辑
     */
    @SuppressLint("SetTextI18n")
    public final void initView() {

        // Reads addressBean, isDefault and isUpdateGoods, so it must run after initData has set
        // them.
        if (addressBean == null) {
            //说明是添加
            titleText.setText("新增收货地址");
            deleteButton.setVisibility(View.GONE);
            isEdit = false;
            CityConfig cityConfig = new CityConfig.Builder()
                    .province("北京")//默认显示的省份(不写就定位省份)
                    .provinceCyclic(false)//省份滚轮是否可以循环滚动
                    .cityCyclic(false)//城市滚轮是否可以循环滚动
                    .districtCyclic(false)//区县滚轮是否循环滚动
                    .setShowGAT(false)//是否显示港澳台数据，默认不显示
                    .drawShadows(false)//滚轮不显示模糊效果
                    .setShowGAT(true)
                    .build();
            // In add mode the picker opens on the fixed default province, since no region exists
            // yet.
            cityPicker.setConfig(cityConfig);
            // The default flag from the launcher only pre-ticks the box for a new address; in edit
            // mode the bean's own isDefault decides.
            if (isDefault) {
                if (!selectCheckBox.isChecked()) {
                    selectCheckBox.setChecked(true);
                }
            }
        } else {
            //说明是编辑
            titleText.setText("编辑收货地址");
            // Delete stays hidden in order-address mode even when editing an existing bean.
            if (!isUpdateGoods) {
                deleteButton.setVisibility(View.VISIBLE);
            }
            isEdit = true;
            CityConfig cityConfig = new CityConfig.Builder()
                    .province(addressBean.getProvince())//默认显示的省份
                    .city(addressBean.getCity())//默认显示的城市
                    .district(addressBean.getDistrict())
                    .provinceCyclic(false)//省份滚轮是否可以循环滚动
                    .cityCyclic(false)//城市滚轮是否可以循环滚动
                    .districtCyclic(true)//区县滚轮是否循环滚动
                    .setShowGAT(false)//是否显示港澳台数据，默认不显示
                    .drawShadows(false)//滚轮不显示模糊效果
                    .setShowGAT(true)
                    .build();
            // In edit mode the picker starts on the bean's own province, city and district.
            cityPicker.setConfig(cityConfig);
            //处理姓名
            userNameEdit.setText(addressBean.getRealName());
            //处理手机号
            phoneEdit.setText(addressBean.getPhone());
            province = addressBean.getProvince();
            city = addressBean.getCity();
            district = addressBean.getDistrict();
            // An empty district becomes "" so the saveAddress null check passes for regions
            // without districts.
            if(TextUtils.isEmpty(district)){
                district = "";
            }
            // The district and its dash are left out when empty, so the label reads "P-C" rather
            // than "P-C-".
            localText.setText(province + "-" + city + (TextUtils.isEmpty(district)? district : ("-" + district)));
            detailLocalEdit.setText(addressBean.getAddress());
            // The server marks the default address with the string "1"; any other value, including
            // null, leaves the box unticked.
            selectCheckBox.setChecked("1".equals(addressBean.getIsDefault()));
        }
    }

    @Override
    public void initClick() {
        super.initClick();
        backView.setOnClickListener(view -> {
            // Outside order-address mode originalInfo stays "", while the rebuilt string always
            // has five dashes, so this check is true there and back always asks first; in
            // order-address mode it asks only when a field differs from the snapshot.
            if(hasUnsavedChanges()){
                showDialog(this, 0, "");
                return;
            }
            finish();
        });
        localText.setOnClickListener(view -> {
            // Hides the soft keyboard before the picker opens, so it does not stay over the
            // wheels.
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
            cityPicker.showCityPicker();
        });
        //onSelected（）只有点击确定的时候才回调，返回选中的省市及区信息
        cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                //省份province、城市city、地区district
                EditAddressActivity.this.province = province.getName();
                EditAddressActivity.this.city = city.getName();
                // A null district or one with an empty name is stored as "", never null, so the
                // region check in the submit methods passes once any region is chosen.
                EditAddressActivity.this.district = district != null && !TextUtils.isEmpty(district.getName()) ? district.getName() : "";
                localText.setText(EditAddressActivity.this.province + "-"
                        + EditAddressActivity.this.city + (TextUtils.isEmpty(EditAddressActivity.this.district) ? EditAddressActivity.this.district : "-" + EditAddressActivity.this.district));
                CityConfig cityConfig = new CityConfig.Builder()
                        .province(EditAddressActivity.this.province)//默认显示的省份
                        .city(EditAddressActivity.this.city)//默认显示的城市
                        .district(EditAddressActivity.this.district)
                        .provinceCyclic(false)//省份滚轮是否可以循环滚动
                        .cityCyclic(false)//城市滚轮是否可以循环滚动
                        .districtCyclic(true)//区县滚轮是否循环滚动
                        .setShowGAT(false)//是否显示港澳台数据，默认不显示
                        .drawShadows(false)//滚轮不显示模糊效果
                        .setShowGAT(true)
                        .build();
                // Rebuilds the config from the new choice so the next time the picker opens, its
                // wheels start on the current selection.
                cityPicker.setConfig(cityConfig);
            }

            @Override
            public void onCancel() {
            }

        });

        defaultButton.setOnClickListener(view -> {
            //设置默认地址
            selectCheckBox.setChecked(!selectCheckBox.isChecked());
        });

        // Save and update run different submits: save sends the default flag and, when editing,
        // the address id, while update sends the order id instead.
        saveButton.setOnClickListener(this::saveAddress);
        updateGoodsText.setOnClickListener(this::updateGoodsAddress);
        deleteButton.setOnClickListener(this::confirmDelete);
    }

    @Override
    public void initViews() {
        super.initViews();
        systemBarLayout = findViewById(R.id.address_system_bar);
        backView = findViewById(R.id.address_back);
        titleText = findViewById(R.id.address_title_tv);
        saveButton = findViewById(R.id.address_save_btn);
        userNameEdit = findViewById(R.id.address_user_name);
        nameLabel = findViewById(R.id.name_of_user);
        phoneEdit = findViewById(R.id.address_phone_num);
        localText = findViewById(R.id.address_local_tv);
        detailLocalEdit = findViewById(R.id.address_detail_local);
        defaultButton = findViewById(R.id.address_default_btn);
        selectCheckBox = findViewById(R.id.address_select_cb);
        deleteButton = findViewById(R.id.address_del_btn);
        updateGoodsText = findViewById(R.id.tv_update_goods);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        cityPicker = new CityPickerView();
        // Uses the region list cached in preferences when present; otherwise the picker is
        // initialised without one.
        String cityJson = AppPrefs.getInstance().getString("CITY_JSON");
        if (TextUtils.isEmpty(cityJson)) {

            cityPicker.init(this);
        } else {
            cityPicker.init(this, cityJson);
        }
        // initView is called here, after the picker exists, because it sets the picker's config.
        initView();
    }

    /**
     * 保存提交收货地址
     */
    private void saveAddress(View view) {
        @SuppressLint("SetTextI18n") String contactName = userNameEdit.getText().toString();
        if (TextUtils.isEmpty(contactName)) {
            ToastUtil.showToast("请填写收货人");
            return;
        }

        @SuppressLint("SetTextI18n") String contactNumber = phoneEdit.getText().toString();
        if (TextUtils.isEmpty(contactNumber)) {
            ToastUtil.showToast("请填写手机号");
            return;
        }

        // Only null counts as missing; the picker and initView store an absent district as "", so
        // it passes this check.
        if (province == null || city == null || district == null) {
            ToastUtil.showToast("请选择所在地区");
            return;
        }

        String detailAddress = detailLocalEdit.getText().toString();
        if (TextUtils.isEmpty(detailAddress)) {
            ToastUtil.showToast("请填写详细地址");
            return;
        }

        Map<String, String> params = new ArrayMap<>();
        // address_id is sent only when editing, which tells the server to update rather than
        // create; initView sets isEdit only when a bean exists, so the bean is non-null here.
        if (isEdit) {
            params.put("address_id", addressBean.getAddressId());
        }
        params.put("name", contactName);
        params.put("mobile", contactNumber);
        params.put("province", province);
        params.put("city", city);
        params.put("district", district);
        params.put("address", detailAddress);
        // The default flag is sent as "1" or "0", the same encoding initView reads from the bean.
        params.put("is_default", selectCheckBox.isChecked() ? "1" : "0");

        mPresenter.submitParams(params, isEdit);
    }

    private void updateGoodsAddress(View view) {
        // Returns early when ClickDebouncer reports a fast click, so a quick double tap does not
        // send the order change twice.
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        if (TextUtils.isEmpty(orderId)) {
            ToastUtil.showToast("数据错误");
            return;
        }

        @SuppressLint("SetTextI18n") String contactName = userNameEdit.getText().toString();
        if (TextUtils.isEmpty(contactName)) {
            ToastUtil.showToast("请填写收货人");
            return;
        }

        @SuppressLint("SetTextI18n") String contactNumber = phoneEdit.getText().toString();
        if (TextUtils.isEmpty(contactNumber)) {
            ToastUtil.showToast("请填写手机号");
            return;
        }

        if (province == null || city == null || district == null) {
            ToastUtil.showToast("请选择所在地区");
            return;
        }

        String detailAddress = detailLocalEdit.getText().toString();
        if (TextUtils.isEmpty(detailAddress)) {
            ToastUtil.showToast("请填写详细地址");
            return;
        }

        // Carries no address_id or is_default, since this changes the order's delivery address
        // rather than a saved address.
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("order_id", orderId);
        params.put("name", contactName);
        params.put("mobile", contactNumber);
        params.put("province", province);
        params.put("city", city);
        params.put("district", district);
        params.put("address", detailAddress);
        mPresenter.submitSignedParams(params, orderId);
    }

    /**
     * 删除确认对话框
     *
     * @param v View
     */
    private void confirmDelete(View v) {
        // The delete request is sent only from the positive button; cancel just closes the dialog.
        new AlertDialog.Builder(this)
                .setMessage("您确定要删除这个地址吗？")
                .setPositiveButton("确定", (dialog, which) -> {
                    //请求删除
                    mPresenter.deleteAddress(addressBean.getAddressId());
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    // 点击取消按钮后的操作,可以设置为空
                })
                .create()
                .show();

        //埋点 删除
        EventTracker.getInstance().trackSimpleEvent("AddressDel");
    }

    public final void showDialog(FragmentActivity activity, int dialogType, String content) {
        // Skips showing a dialog on an activity that is closing or destroyed, where Android would
        // refuse to attach its window.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        final ReusableDialog dialog = new ReusableDialog(activity, 0, false);
        try {
            if (dialog.isDialogShowing()) {
                dialog.dismissDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Type 0 is the unsaved-changes prompt used by the back button; any other value shows the
        // tip dialog with the given content.
        if (dialogType == 0) {
            // 动态构造布局
            View dialogView = createUnsavedDialogView(activity, dialog);
            dialog.setContentView(dialogView);

        } else {
            // 动态构造布局
            View dialogView = createTipDialogView(activity, dialog, content);
            dialog.setContentView(dialogView);
        }

        // Touches outside the dialog also close it, on top of the close icon and root-view
        // listeners.
        dialog.setCancelableOnTouchOutside(true);
        dialog.showDialog();
    }

    /**
     * 动态构建 Dialog 布局
     */
    public final View createUnsavedDialogView(Activity activity, ReusableDialog dialog) {
        // 直接加载原布局文件
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_double_btn_right_sure, null);

        // These ids must exist in the inflated layout; findViewById returns null otherwise and the
        // setText calls below would throw.
        TextView tvTitle    = view.findViewById(R.id.tv_title);
        TextView tvSure     = view.findViewById(R.id.tv_sure);
        TextView tvCancel   = view.findViewById(R.id.tv_cancel);
        View     ivClose    = view.findViewById(R.id.iv_close);
        View     viewRoot   = view.findViewById(R.id.view_root);

        tvTitle.setText("地址未保存，退出后修改内容将丢失");
        tvSure.setText("确认退出");
        tvCancel.setText("继续修改");
        // Only the confirm button closes the screen; cancel, the close icon and the root view just
        // dismiss and keep the form.
        tvSure.setOnClickListener(v   -> finishAndDismiss(dialog, v));
        tvCancel.setOnClickListener(v   -> dismissOnCancel(dialog, v));
        ivClose.setOnClickListener(v -> dismissOnCloseClick(dialog, v));
        viewRoot.setOnClickListener(v -> dismissOnRootClick(dialog, v));
        return view;
    }

    /**
     * 动态构建 Dialog 布局
     */
    public final View createTipDialogView(Activity activity, ReusableDialog dialog, String content) {
        // 直接加载原布局文件
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_single_bottom_btn_tip, null);

        TextView tvTitle    = view.findViewById(R.id.tv_title);
        TextView tvBtn     = view.findViewById(R.id.tv_btn);
        View     ivClose    = view.findViewById(R.id.iv_close);
        View     viewRoot   = view.findViewById(R.id.view_root);

        // Shows the server's error text from showRequestError as the title, and every control here
        // only dismisses.
        tvTitle.setText(content);
        tvBtn.setText("我知道了");
        tvBtn.setOnClickListener(v   -> dismissOnGotIt(dialog, v));
        ivClose.setOnClickListener(v -> dismissOnTipClose(dialog, v));
        viewRoot.setOnClickListener(v -> dismissOnTipRoot(dialog, v));
        return view;
    }

    /**
     * Each dismiss helper drops a click that ClickDebouncer flags as too fast, leaving the dialog
     * open for that tap.
     */
    public static void dismissOnRootClick(ReusableDialog dialog, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        dialog.dismissDialog();
    }

    private void finishAndDismiss(ReusableDialog dialog, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        // Finishes the activity and then dismisses the dialog it came from.
        finish();
        dialog.dismissDialog();
    }

    public static void dismissOnCancel(ReusableDialog dialog, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        dialog.dismissDialog();
    }

    public static void dismissOnCloseClick(ReusableDialog dialog, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        dialog.dismissDialog();
    }

    public static void dismissOnGotIt(ReusableDialog dialog, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        dialog.dismissDialog();
    }

    public static void dismissOnTipClose(ReusableDialog dialog, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        dialog.dismissDialog();
    }

    public static void dismissOnTipRoot(ReusableDialog dialog, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        dialog.dismissDialog();
    }

    /**
     * Missing values become "" in the same order and layout as originalInfo, so an unchanged order
     * form gives an equal string; changing only the phone from "1" to "2" turns "A-1-P-C--D" into
     * "A-2-P-C--D" and the result is true.
     */
    public final boolean hasUnsavedChanges() {
        String name = userNameEdit.getText().toString();
        if(TextUtils.isEmpty(name)){
            name = "";
        }
        String phone = phoneEdit.getText().toString();
        if(TextUtils.isEmpty(phone)){
            phone = "";
        }
        String prov = province;
        if(TextUtils.isEmpty(prov)){
            prov = "";
        }
        String cty = city;
        if(TextUtils.isEmpty(cty)){
            cty = "";
        }
        String dist = district;
        if(TextUtils.isEmpty(dist)){
            dist = "";
        }
        String detailAddr = detailLocalEdit.getText().toString();
        if(TextUtils.isEmpty(detailAddr)){
            detailAddr = "";
        }
        String newInfo = name + "-"
                + phone + "-"
                + prov + "-"
                + cty + "-"
                + dist + "-"
                + detailAddr;
        return !TextUtils.equals(originalInfo, newInfo);
    }
}
