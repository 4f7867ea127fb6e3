/*
 * Lets the user choose whether to apply the light-point discount, then reports the choice and
 * closes. start puts a LightPointPayInfo and the current flag in the intent, and initData reads
 * them back and normalizes the flag to "1" or "0". initWidget closes at once when there is no
 * usable info; otherwise it shows the maximum discount, marks the current option and wires the
 * clicks. A tap sets the flag, updates both icons, posts the flag on RxBus under the close event
 * and finishes, so the caller learns the choice only through that event. initData resizes
 * systemBarView, so it relies on initViews having assigned it first.
 */
package com.elrelor.android.newFramework.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.SystemUiUtils;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.PayfeeEntity;
import com.elrelor.android.newFramework.base.BaseActivity;

import io.galvafen.library.rx.bus.RxBus;

import java.math.BigDecimal;

@SuppressLint("NonConstantResourceId")
public class ChooseLightPointActivity extends BaseActivity {
    public static final String EXTRA_LIGHT_POINT = "extra_light_point";
    public static final String EXTRA_USE_LIGHT_POINT = "extra_use_light_point";

    public View systemBarView;
    public View backView;
    public View noUsePointView;
    public View usePointView;
    public ImageView noUseSelectedIcon;
    public ImageView useSelectedIcon;
    public TextView discountText;
    public TextView usedText;

    public PayfeeEntity.LightPointPayInfo lightPointInfo;
    public String useLightPointFlag;

    /**
     * Does nothing when context or lightPointInfo is null; the flag is passed through unchecked
     * and normalized later in initData.
     */
    public static void start(Context context, PayfeeEntity.LightPointPayInfo lightPointInfo, String useLightPointFlag) {
        if (context == null || lightPointInfo == null) {
            return;
        }
        Intent intent = new Intent(context, ChooseLightPointActivity.class);
        intent.putExtra(EXTRA_LIGHT_POINT, lightPointInfo);
        intent.putExtra(EXTRA_USE_LIGHT_POINT, useLightPointFlag);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_light_point;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        SystemUiUtils.makeStatusBarTransparent(this);
        // Makes the top spacer exactly as tall as the status bar, which was just made transparent,
        // so the layout below starts beneath it.
        ViewGroup.LayoutParams layoutParams = systemBarView.getLayoutParams();
        layoutParams.height = getStatusBarHeight();
        systemBarView.setLayoutParams(layoutParams);
        lightPointInfo = getIntent().getParcelableExtra(EXTRA_LIGHT_POINT);
        // Any value other than "1", including null from a missing extra, becomes "0", so
        // refreshSelection sees one of just these two values here.
        useLightPointFlag = TextUtils.equals("1", getIntent().getStringExtra(EXTRA_USE_LIGHT_POINT))
                ? "1"
                : "0";
    }

    @Override
    public void initViews() {
        super.initViews();
        systemBarView = findViewById(R.id.system_bar);
        backView = findViewById(R.id.back);
        noUsePointView = findViewById(R.id.no_use_light_point);
        usePointView = findViewById(R.id.use_light_point);
        noUseSelectedIcon = findViewById(R.id.iv_no_use_selected);
        useSelectedIcon = findViewById(R.id.iv_use_selected);
        discountText = findViewById(R.id.tv_light_point_discount);
        usedText = findViewById(R.id.tv_light_point_used);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // With nothing usable to choose, the screen closes before any text or listener is set.
        if (lightPointInfo == null || !lightPointInfo.hasUsableLightPoint()) {
            finish();
            return;
        }
        // valueOrZero turns a null or empty discount into "0.00"; for example "3.50" shows as
        // "-3.50" and null as "-0.00".
        discountText.setText("-" + valueOrZero(lightPointInfo.getMaxDiscount()));
        usedText.setText("已自动抵扣最高灵光值");
        usedText.setVisibility(View.VISIBLE);
        refreshSelection();
        backView.setOnClickListener(this::onBackClick);
        noUsePointView.setOnClickListener(this::onNoUseClick);
        usePointView.setOnClickListener(this::onUseClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onNoUseClick(View view) {
        selectUsage("0");
    }

    private void onUseClick(View view) {
        selectUsage("1");
    }

    /**
     * The icons are refreshed before the event is sent and the screen finishes; the click handlers
     * pass only "0" or "1".
     */
    public final void selectUsage(String flag) {
        useLightPointFlag = flag;
        refreshSelection();
        RxBus.getDefault().send(flag, EventConstants.EVENT_CLOSE_CHOOSE_LIGHT_POINT);
        finish();
    }

    /**
     * Compares two amounts numerically, so scale is ignored: "1.0" and "1.00" match, and null or
     * empty counts as "0.00", so "" matches "0". If either string is not a number, BigDecimal
     * throws and the method falls back to plain string equality.
     */
    public final boolean isSameAmount(String current, String target) {
        try {
            return new BigDecimal(valueOrZero(current)).compareTo(new BigDecimal(valueOrZero(target))) == 0;
        } catch (NumberFormatException e) {
            return TextUtils.equals(current, target);
        }
    }

    /**
     * Exactly one of the two icons is selected: "1" marks the use option, anything else marks the
     * no-use option.
     */
    public final void refreshSelection() {
        boolean useLight = TextUtils.equals("1", useLightPointFlag);
        noUseSelectedIcon.setSelected(!useLight);
        useSelectedIcon.setSelected(useLight);
    }

    public final String valueOrZero(String value) {
        return TextUtils.isEmpty(value) ? "0.00" : value;
    }
}
