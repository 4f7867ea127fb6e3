/*
 * Shows a horizontally paged set of recommendation entries that arrive as a JSON string extra,
 * with neighbouring pages peeking in at both sides. start() stores the JSON under "data". initData
 * parses it with Gson into a list of NewRegisterRecommodEntity, hands the list to a
 * RecommendPagerAdapter, and sets up the ViewPager's transformer, padding and clipping. Swipe-back
 * is set up in initData and again on every onResume and onNewIntent, and a finished swipe closes
 * the screen with no transition. The back key closes it with a slide-out animation.
 */
package com.elrelor.android.newFramework.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.adapter.RecommendPagerAdapter;
import com.gyf.immersionbar.ImmersionBar;
import app.span.ParallaxPageTransformer;
import app.util.ClickDebouncer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gw.swipeback.SwipeBackLayout;
import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.entity.NewRegisterRecommodEntity;
import com.elrelor.android.newFramework.base.BaseActivity;
import com.elrelor.android.newFramework.widget.CustomSwipeBack;

import java.util.List;

public class NewRegisterWelfareActivity extends BaseActivity implements View.OnClickListener {

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers that hold only a non-Activity Context launch this
     * screen. The data argument is expected to be a JSON array of recommendation entries.
     */
    public static void start(Context context, String data)
    {
        Intent intent = new Intent(context, NewRegisterWelfareActivity.class);
        intent.putExtra("data", data);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public final void finishWithAnimation() {
        finish();
        // Called right after finish(), this replaces the default exit transition, so this screen
        // leaves with slide_bottom_out while the screen underneath uses slide_current.
        overridePendingTransition(R.anim.slide_current, R.anim.slide_bottom_out);
    }

    public CustomSwipeBack swipeBackLayout;
    public TextView tipText;
    public ViewPager welfarePager;

    public List<NewRegisterRecommodEntity> recommendEntities;
    public RecommendPagerAdapter pagerAdapter;

    @Override
    public void initClick() {
        super.initClick();
    }

    @Override
    public void initViews() {
        super.initViews();
        swipeBackLayout = findViewById(R.id.player_swipe_back_layout);
        tipText = findViewById(R.id.tv_tip);
        welfarePager = findViewById(R.id.vp_welfare);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_register_welfare;
    }

    @Override
    public void initWidget() {
        super.initWidget();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        initSwipeBackState();
        String data = this.getIntent().getStringExtra("data");
        // If the extra is missing or empty, recommendEntities and pagerAdapter stay null and the
        // pager is left without an adapter.
        if (TextUtils.isEmpty(data)) return;
        // The anonymous TypeToken subclass keeps the generic List element type, so Gson builds
        // NewRegisterRecommodEntity objects rather than generic maps. Malformed JSON makes Gson
        // throw here.
        recommendEntities = new Gson().fromJson(data, new TypeToken<List<NewRegisterRecommodEntity>>() {
        }.getType());
        pagerAdapter = new RecommendPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setEntities(recommendEntities);
        welfarePager.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current one alive, so the neighbours that
        // peek in are already built.
        welfarePager.setOffscreenPageLimit(3);

        // The transformer gets 10dp converted to pixels. With false as the first argument, pages
        // are drawn in their normal order.
        welfarePager.setPageTransformer(false, new ParallaxPageTransformer(welfarePager, AppContext.getInstance().getResources().getDimensionPixelOffset(R.dimen.dp_10)));

        // Turning off clipping here, together with the 20dp side padding and clipToPadding(false)
        // below, makes each page narrower than the pager and draws the neighbours inside the
        // padding. For example, a 360dp-wide pager shows 320dp-wide pages with 20dp of each
        // neighbour visible.
        welfarePager.setClipChildren(false);
        int leftRightInset = AppContext.getInstance().getResources().getDimensionPixelOffset(R.dimen.dp_20);
        welfarePager.setPadding(leftRightInset, 0, leftRightInset, 0);
        welfarePager.setClipToPadding(false);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @SuppressLint("AutoDispose")
    @Override
    public void processLogic() {
        super.processLogic();
    }

    @Override
    public void onClick(View v) {
        ClickDebouncer.isFastClick();
    }

    public final void onDestroyCleanup() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cleanup runs after super.onDestroy(), and any exception is only printed, so it cannot
        // interrupt destruction.
        try {
            onDestroyCleanup();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setupSwipeBack() {

        swipeBackLayout.setDirectionMode(4);
        // The swipe listener reacts only when a swipe ends. Position changes are ignored.
        swipeBackLayout.setSwipeBackListener(new SwipeBackLayout.OnSwipeBackListener() {
            @Override
            public void onViewPositionChanged(View view, float slideOffset, float slideOffsetPixels) {
            }

            @Override
            public void onViewSwipeFinished(View view, boolean isEnd) {
                // Only a swipe that reaches the end closes the screen.
                // overridePendingTransition(0, 0) turns off the exit animation because the swipe
                // has already moved the view away.
                if (isEnd) {
                    finish();
                    overridePendingTransition(0, 0);
                }
            }
        });
    }


    public final void initSwipeBackState() {
        setupSwipeBack();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Only the swipe-back setup is reapplied here. The new intent is not stored, so
        // getIntent() still returns the original one.
        initSwipeBackState();
    }

    @Override
    public void onResume() {
        super.onResume();

        initSwipeBackState();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key triggers the animated finish. Every key event, including back, is
        // still passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            finishWithAnimation();
        return super.onKeyDown(keyCode, event);
    }
}
