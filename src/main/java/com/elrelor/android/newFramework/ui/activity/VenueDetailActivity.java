/*
 * Shows one venue as either a map page or a list page in a pager that does not swipe, with a
 * button switching between them. The venueId and type extras are read in initData, which also
 * builds both fragments before initWidget attaches the adapter and opens page 0 for "map" or page
 * 1 otherwise. A RxBus subscription made in processLogic closes the page when a "close" event
 * arrives, and onDestroy unsubscribes it.
 */
package com.elrelor.android.newFramework.ui.activity;

import app.fragment.VenueDetailFragment;
import app.fragment.VenueDetailFragment2;
import app.ui.list.FragmentListPagerAdapter;
import app.util.EventTracker;
import app.util.SystemUiUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.base.BaseActivity;
import com.elrelor.android.newFramework.widget.NoScrollViewPager;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.bus.RxBus;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * 场馆地图页/场馆列表页
 */
public class VenueDetailActivity extends BaseActivity {
    public NoScrollViewPager viewPager;
    public ImageView changeButton;

    public List<Fragment> fragments = new ArrayList<>();
    public FragmentListPagerAdapter pagerAdapter;

    public String venueId;
    /**
     * Tracks which page is showing: "map" means page 0, and any other value is treated as the list
     * page.
     */
    public String type;

    private Subscription changeSubscription;

    /**
     * Both extras are read back in initData under the same keys; FLAG_ACTIVITY_NEW_TASK allows
     * callers that are not Activities.
     */
    public static void startVenueDetail(Context context, String venueId, String type) {
        Intent intent = new Intent(context, VenueDetailActivity.class);
        intent.putExtra("venueId", venueId);
        intent.putExtra("type", type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void initClick() {
        super.initClick();
        changeButton.setOnClickListener(v -> {
            // Switching from map to list always works; switching from list back to map depends on
            // venueId below.
            if (type.equals("map")) {
                type = "list";
                viewPager.setCurrentItem(1, false);
                EventTracker.getInstance().trackSimpleEvent("VenueMapVenueInt");
            } else {

                // venueId 为 "0" 时发送跳转场馆地图事件并关闭页面
                if (venueId.equals("0")) {
                    RxBus.getDefault().send(new Object(), "event_jump_venue_map");
                    finish();
                    return;
                }

                // type is updated together with the page so the next tap switches back.
                type = "map";
                viewPager.setCurrentItem(0, false);
                EventTracker.getInstance().trackSimpleEvent("VenueIntMap");
            }
        });
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        SystemUiUtils.makeStatusBarTransparent(this);

        venueId = getIntent().getStringExtra("venueId");
        type = getIntent().getStringExtra("type");

        // Index 0 is the map fragment and index 1 the list fragment; initWidget and the change
        // button both rely on these positions.
        fragments.add(VenueDetailFragment2.newInstance(venueId));
        fragments.add(VenueDetailFragment.newInstance(venueId));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_venue_detail;
    }

    @Override
    public void initViews() {
        super.initViews();
        viewPager = findViewById(R.id.venue_detail_vp);
        changeButton = findViewById(R.id.venue_change_btn);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setList(fragments);
        viewPager.setAdapter(pagerAdapter);
        // Opens on the page that matches the type passed in, without going through the change
        // button.
        if (type.equals("map")) {
            viewPager.setCurrentItem(0);
        } else {
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    public void processLogic() {
        super.processLogic();
        // Listens for String events under the "event_venue_detail_change" tag; only "close"
        // finishes the page, other values are ignored, and errors are logged with the
        // "VenueDetailChange" tag.
        changeSubscription = RxBus.getDefault()
                .receiveEvent(String.class, "event_venue_detail_change")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<String>() {
                    @Override
                    public void call(String event) {
                        if (event != null && !event.equals("")) {
                            if (event.equals("close")) {
                                finish();
                            }
                        }
                    }
                }).subscribe(Actions.empty(), RxActions.printThrowable("VenueDetailChange"));
    }

    @Override
    public void onDestroy() {
        // Unsubscribes before calling super so a late "close" event cannot act on this activity
        // after it is destroyed.
        if (changeSubscription != null && !changeSubscription.isUnsubscribed()) {
            changeSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
