/*
 * Past daily lessons screen: a player-capable activity whose view model is a DailyListFragment
 * instance created here; it asks for immersive mode, turns lazy loading off and reports 0 as its
 * layout id.
 */
package com.elrelor.android.view.activity.today;

import android.content.Context;
import android.content.Intent;

import com.elrelor.android.view.activity.base.PlayerVMActivity;

import app.ui.daily.DailyListFragment;

import ui.binding2.RecyclerRefreshBinding;

/**
 * 往期日课
 */
public class PreDailyListActivity extends PlayerVMActivity<RecyclerRefreshBinding, DailyListFragment> {

    /**
     * Opens this screen from the given context with a plain explicit intent that carries no
     * extras.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, PreDailyListActivity.class));
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public boolean isLazyLoad() {
        return false;
    }

    @Override
    public DailyListFragment createViewModel() {
        return new DailyListFragment();
    }

    /**
     * Nothing extra is done when the view model is attached.
     */
    @Override
    public void onViewAttached(DailyListFragment playListViewModel) {

    }
}
