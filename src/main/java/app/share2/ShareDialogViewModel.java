/*
 * Backs the common hint dialog, whose message and confirm and cancel flags are set through setters
 * that return this for chaining. The night state is copied from SkinActivity.isLocalNight at
 * construction and copied again on each resume, so a theme switch made while the dialog was paused
 * is applied.
 */
package app.share2;

import android.view.View;

import androidx.databinding.ObservableBoolean;

import com.elrelor.android.R;

import io.galvafen.library.ui.activity.SkinActivity;
import io.galvafen.library.viewmodel.view.DialogInterface;

import app.databinding.CommonHintBinding;

import app.list.ThemeViewModel;

public class ShareDialogViewModel extends ThemeViewModel<DialogInterface<CommonHintBinding>> {
  public boolean confirmEnabled;
  public boolean cancelEnabled;
  public String message;

  public ShareDialogViewModel() {
    isNight.set(SkinActivity.isLocalNight);
  }

  @Override
  public void onViewAttached(View view) {

  }

  @Override
  public void onResume() {
    super.onResume();
    // The value is compared first so the field is written only when the global night flag changed.
    if (isNight.get() != SkinActivity.isLocalNight) {
      isNight.set(SkinActivity.isLocalNight);
    }
  }

  /**
   * The inherited refresh flag reports cancelEnabled, so enabling cancel also enables refresh for
   * the base class.
   */
  @Override
  public boolean isRefreshEnabled() {
    return cancelEnabled;
  }


  @Override
  public int getItemLayoutId() {
    return R.layout.dialog_common_hint;
  }

  public String getMessage() {
    return message;
  }

  public boolean isConfirmEnabled() {
    return confirmEnabled;
  }

  public View.OnClickListener createDismissListener() {

    return new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // This dismisses through getView(), so the view must be attached when the listener fires.
        getView().getDialog().dismiss();
      }
    };
  }

  public ShareDialogViewModel setConfirmEnabled(boolean confirmEnabled) {
    this.confirmEnabled = confirmEnabled;
    return this;
  }

  public ShareDialogViewModel setMessage(String message) {
    this.message = message;
    return this;
  }

  public ShareDialogViewModel setCancelEnabled(boolean cancelEnabled) {
    this.cancelEnabled = cancelEnabled;
    return this;
  }

  @Override
  public ObservableBoolean getNightState() {
    return super.getNightState();
  }
}
