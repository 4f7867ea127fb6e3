/*
 * Backs a home advertisement tips dialog: it shows the ad's corner image and, on confirm,
 * navigates according to the ad's jump type before closing the dialog. Type "1" opens the coupon
 * page for a logged-in user, or else stores a login forward marker and opens login. Type "2" opens
 * the ad's URL in the current activity. Close only dismisses the dialog if it is showing.
 */
package app.share2;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.databinding.ObservableField;

import app.router.WebViewHelper;

import com.elrelor.android.R;
import com.elrelor.android.entity.HomeAdEntity;
import com.elrelor.android.view.activity.mine.LoginOrRegisterActivity;
import com.elrelor.android.view.activity.mine.MyCouponActivity;
import com.elrelor.android.view.dialog.TipsDialog;

import app.user.UserSession;

import io.galvafen.library.Config;
import io.galvafen.library.helper.AppManager;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import app.databinding.DialogTipsBinding;

public class HomeAdTipsViewModel extends BaseViewModel<ViewInterface<DialogTipsBinding>> {
    public ObservableField<String> cornerImg;
    public HomeAdEntity ad;
    public TipsDialog dialog;


    /**
     * ad must be non-null because its corner image is read at once; dialog may be null.
     */
    public HomeAdTipsViewModel(TipsDialog dialog, HomeAdEntity ad) {
        cornerImg = new ObservableField<>();
        this.dialog = dialog;
        this.ad = ad;
        cornerImg.set(ad.getCornerImg());
    }


    @Override
    public int getItemLayoutId() {
        return R.layout.item_dialog_tips;
    }

    @Override
    public void onViewAttached(View view) {

    }

    private void onConfirmClick(View v) {
        // The jump type must not be null, because a switch on a null String throws; any value
        // other than "1" or "2" skips navigation and only dismisses.
        switch (ad.getCornerImgJumpType()) {
            case "1":
                if (UserSession.isLoggedIn()) {
                    MyCouponActivity.launch(getContext());
                } else {
                    // Records where to go after login, then opens login from AppManager's current
                    // activity rather than from this view model's context.
                    Config.putInt("login_forward", 2);
                    LoginOrRegisterActivity.launch(AppManager.currentActivity());
                }
                break;
            case "2":
                Context context = getContext();
                // When the context is not a live Activity, the method returns before the dismiss
                // below, so the dialog stays open.
                if (!(context instanceof Activity)) {
                    return;
                }
                boolean destroyed = ((Activity) context).isDestroyed();
                if (destroyed) {
                    return;
                }
                try {
                    WebViewHelper.openNativeUrl((Activity) context, ad.getPopImgUrl());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void onCloseClick(View v) {
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        dialog.dismiss();
    }

    public View.OnClickListener getConfirmClickListener() {
        return view -> onConfirmClick(view);
    }

    public View.OnClickListener getCloseClickListener() {
        return view -> onCloseClick(view);
    }
}
