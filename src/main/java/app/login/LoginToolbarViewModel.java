/*
 * Backs the login toolbar's back button. Its listener finishes the current screen. When AppManager
 * tracks at most one activity, it first finishes MainActivity and then starts it again at tab 0.
 */
package app.login;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.ui.activity.MainActivity;

import io.galvafen.library.helper.AppManager;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ActivityInterface;

import app.databinding.LoginToolbarBinding;

/**
 * 登录标题栏ViewModel
 */
public class LoginToolbarViewModel extends BaseViewModel<ActivityInterface<LoginToolbarBinding>> {

    @Override
    public void onViewAttached(View view) {

    }

    /**
     * getContext() must be an AppCompatActivity, since the listener casts it in order to call
     * finish().
     */
    public View.OnClickListener getBackClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 当前页面为唯一页面时，重新打开主界面
                if (AppManager.activitySize() <= 1) {
                    AppManager.finishActivity(MainActivity.class);
                    MainActivity.startAtTab(getContext(), 0);
                }
                ((AppCompatActivity) getContext()).finish();
            }
        };
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_login_toolbar;
    }
}
