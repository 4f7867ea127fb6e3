/*
 * Backs the ad popup dialog. The constructor copies the ad's popup image into an observable field
 * for binding. getLightColor returns the image click handler, which acts on the ad's jump type,
 * and getProgressBar returns the close handler. Both handlers share the ad entity and the dialog
 * passed to the constructor.
 */
package app.share2;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.databinding.ObservableField;

import com.elrelor.android.R;
import com.elrelor.android.entity.HomeAdEntity;
import com.elrelor.android.view.activity.mine.LoginOrRegisterActivity;
import com.elrelor.android.view.activity.mine.MyCouponActivity;
import com.elrelor.android.view.dialog.AdDialog;

import app.user.UserSession;

import io.galvafen.library.Config;
import io.galvafen.library.helper.AppManager;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import app.common.EventTracker2;
import app.common.KeyValue;

import app.router.WebViewHelper;

import app.util.EventTracker;

import app.databinding.ItemDialogAdBinding;

/**
 * 活动弹窗
 */
public class AdDialogViewModel extends BaseViewModel<ViewInterface<ItemDialogAdBinding>> {

  public ObservableField<String> popImageField = new ObservableField<>();
  public HomeAdEntity homeAd;
  public AdDialog dialog;

  public AdDialogViewModel(AdDialog dialog, HomeAdEntity homeAd) {
    this.dialog = dialog;
    this.homeAd = homeAd;
    // homeAd must be non-null, because its image is read here and it is read again in both click
    // handlers.
    popImageField.set(homeAd.getPopImg());
  }

  public View.OnClickListener getLightColor() {
    return new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        EventTracker2.sendEventWithContext(getContext(), "活动弹窗点击", new KeyValue("活动id", homeAd.getId()));
        String jump = homeAd.getPopImgJumpType();
        // A switch on a null String throws NullPointerException, so the jump type must be set.
        // Values other than "1" and "2" do nothing, and the dialog stays open.
        switch (jump) {
          case "1":
            // For type 1, a logged-in user goes to the coupon screen. Otherwise the forward value
            // is stored and login opens on the current activity. Either way the click is tracked
            // and the dialog dismissed.
            if (UserSession.isLoggedIn()) {
              MyCouponActivity.launch(getContext());
            } else {
              Config.putInt("login_forward", 2);
              LoginOrRegisterActivity.launch(AppManager.currentActivity());
            }
            EventTracker.getInstance().trackActivityPopupClick(homeAd.getId());
            dialog.dismiss();
            break;
          case "2":
            Context context = getContext();
            // For type 2, a context that is not an Activity, or an Activity that is destroyed,
            // returns early. The dialog then stays open and the jump is not tracked.
            if (!(context instanceof Activity)) {
              return;
            }
            if (((Activity) context).isDestroyed()) {
              return;
            }
            // A failure while opening the URL is only printed, so tracking and dismissal still
            // run.
            try {
              WebViewHelper.openNativeUrl((Activity) context, homeAd.getPopImgUrl());
            } catch (Exception e) {
              e.printStackTrace();
            }

            EventTracker.getInstance().trackPlugDisplayJump(homeAd.getId(), homeAd.getPopImgUrl());
            dialog.dismiss();
            break;
        }
      }
    };
  }

  public View.OnClickListener getProgressBar() {
    return new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Clicks with no dialog or a hidden one are ignored, so the close event is tracked at most
        // once per showing.
        if (dialog == null || !dialog.isShowing()) {
          return;
        }
        EventTracker.getInstance().trackActivityPopupClosed();
        // The close toast appears only for jump type "1". A null type would throw here.
        if (homeAd.getPopImgJumpType().equals("1")) {
          EventTracker2.showToast(getContext(), "活动弹窗关闭");
        }
        dialog.dismiss();
      }
    };
  }

  @Override
  public void onViewAttached(View view) {

  }

  @Override
  public int getItemLayoutId() {
    return R.layout.item_dialog_ad;
  }

}
