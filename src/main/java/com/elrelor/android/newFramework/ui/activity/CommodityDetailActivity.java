/*
 * Hosts a CommodityDetailFragment for one goods id taken from the launching intent. initData reads
 * the id, and initWidget adds the fragment only when the container does not already hold one, so a
 * fragment the system restored is kept. A later intent delivered to the same instance through
 * onNewIntent swaps the id and always replaces the fragment. getLinkUrl builds a goods deep link
 * from whatever id is current.
 */
package com.elrelor.android.newFramework.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.fragment.CommodityDetailFragment;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.base.BaseActivity;

import io.galvafen.library.helper.AppManager;

public class CommodityDetailActivity extends BaseActivity {
    public static final String EXTRA_GOOD_ID = "good_id";

    public String goodId;

    public static void start(Context context, String goodId) {
        if (context == null) {
            return;
        }

        // Looks up a tracked instance of this activity and finishes it only if it is already
        // destroyed; a live instance is left alone and the new intent is sent either way.
        Activity activity = AppManager.getActivity(CommodityDetailActivity.class);
        if (activity != null && activity.isDestroyed()) {
            activity.finish();
        }
        Intent intent = new Intent(context, CommodityDetailActivity.class);
        intent.putExtra(EXTRA_GOOD_ID, goodId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_commodity_detail_host;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        goodId = getIntent().getStringExtra(EXTRA_GOOD_ID);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        ensureDetailFragment();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent keeps later getIntent calls consistent with the goodId read on
        // the next line.
        setIntent(intent);
        goodId = intent.getStringExtra(EXTRA_GOOD_ID);
        replaceDetailFragment();
    }

    @Override
    public String getLinkUrl() {
        // A null goodId is concatenated as the text "null".
        return "bramevio://goods?goods_id=" + goodId;
    }

    public final void ensureDetailFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.commodity_detail_fragment_container);
        // An existing detail fragment, such as one restored after recreation, is reused rather
        // than stacked with a duplicate.
        if (fragment instanceof CommodityDetailFragment) {
            return;
        }
        replaceDetailFragment();
    }

    public final void replaceDetailFragment() {
        // commitAllowingStateLoss lets the swap run even after the activity's state has been
        // saved, as can happen when onNewIntent arrives; the change may then be lost if that saved
        // state is restored.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(
                        R.id.commodity_detail_fragment_container,
                        CommodityDetailFragment.newInstance(goodId, 0)
                )
                .commitAllowingStateLoss();
    }
}
