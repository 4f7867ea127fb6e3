/*
 * Hosts the feedback form, optionally tied to an order number from the "order_sn" extra, and
 * relays photos picked for it. When the photo picker returns with REQUEST_CODE_SELECT_PHOTO and
 * RESULT_OK, the selected media list is posted on RxBus under EventConstants.EVENT_GET_PHOTO for
 * listeners to pick up.
 */
package com.elrelor.android.view.activity.setting;

import android.content.Context;
import android.content.Intent;

import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.view.activity.base.BaseCommonVMActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.utils.util.Collections;

import java.util.List;

import account.security.FeedbackSubmitPage;

import ui.binding2.RecyclerPageBinding;

public class FeedBackNewActivity extends BaseCommonVMActivity<RecyclerPageBinding, FeedbackSubmitPage> {

    /**
     * Starts as "" but createViewModel overwrites it with the "order_sn" extra, which is null when
     * the activity was opened through start or createIntent.
     */
    public String orderSn = "";
    /**
     * The picker must be launched with this request code for its result to be handled in
     * onActivityResult.
     */
    public static final int REQUEST_CODE_SELECT_PHOTO = 100;

    public static void startWithOrderSn(Context context, String sn) {
        Intent intent = new Intent(context, FeedBackNewActivity.class);
        intent.putExtra("order_sn", sn);
        context.startActivity(intent);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, FeedBackNewActivity.class));
    }

    @Override
    public FeedbackSubmitPage createViewModel() {
        orderSn = getIntent().getStringExtra("order_sn");
        return new FeedbackSubmitPage(orderSn);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and any other request code are ignored after the inherited handling.
        if (resultCode == RESULT_OK) {
            if (REQUEST_CODE_SELECT_PHOTO == requestCode) {
                // 图片结果集
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // An empty selection sends nothing, so listeners only get a list with at least one
                // item.
                if (!Collections.isEmpty(selectList)) {
                    //选择了phto 进行发送
                    RxBus.getDefault().send(selectList, EventConstants.EVENT_GET_PHOTO);
                }
            }
        }
    }

    @Override
    public void onViewAttached(FeedbackSubmitPage viewModel) {

    }

    /**
     * Builds an intent without an order number; the caller must start it.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, FeedBackNewActivity.class);
    }
}
