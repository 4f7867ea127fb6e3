/*
 * Shows a title and, on click, calls EventTracker2.showToast, stores login_from and login_forward
 * in Config, then launches LoginOrRegisterActivity from the current activity.
 */
package app.viewmodel2;

import android.view.View;

import androidx.databinding.ObservableField;

import com.elrelor.android.R;
import com.elrelor.android.view.activity.mine.LoginOrRegisterActivity;

import io.galvafen.library.Config;
import io.galvafen.library.helper.AppManager;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import app.common.EventTracker2;
import app.databinding.IncludeSubscribeOnLoginViewBinding;

/**
 * 订阅引导
 * 点击后跳转登录
 */
public class SubscribeGuideViewModel extends BaseViewModel<ViewInterface<IncludeSubscribeOnLoginViewBinding>>{
    public ObservableField<String> title = new ObservableField<>();

    public SubscribeGuideViewModel(String title){
        this.title.set(title);
    }

    public View.OnClickListener getSubscribeClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker2.showToast(getContext(),"订阅引导点击");
                // Both Config values are written before the launch call, so they are already
                // stored when the login screen starts.
                Config.putString("login_from","订阅引导");
                Config.putInt("login_forward", 2);
                LoginOrRegisterActivity.launch(AppManager.currentActivity());
            }
        };
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.include_subscribe_on_login_view;
    }

    @Override
    public void onViewAttached(View view) {

    }
}
