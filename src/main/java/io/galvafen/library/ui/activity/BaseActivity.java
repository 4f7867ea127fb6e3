/*
 * Base activity that fixes the startup order for every subclass. It registers with the activity
 * registry and the event hub, then runs the init hooks in a set order. On destroy it undoes both
 * registrations. It also binds a back action after each layout is set and adds slide animations
 * when starting or finishing.
 */
package io.galvafen.library.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import io.galvafen.library.R;
import io.galvafen.library.core.event.EventHub;
import io.galvafen.library.helper.AppManager;
import io.galvafen.utils.common.UIHelper;

public abstract class BaseActivity extends SkinActivity implements InitResources{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.addActivity(this);
        EventHub.register(this);
        // Registration happens before the hooks, so the instance is already on the event hub while
        // they run.
        beforeInitView();
        initView();
        initListener();
        initData();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here keeps the hub from holding on to a destroyed activity.
        EventHub.unregister(this);
        AppManager.removeActivity(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        UIHelper.bindActionBack(this, findViewById(R.id.action_back));
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // overridePendingTransition takes effect only when called right after startActivity or
        // finish, so it must follow the super call directly.
        overridePendingTransition(R.anim.slide_open_enter, R.anim.slide_open_exit);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_close_enter, R.anim.slide_close_exit);
    }
}
