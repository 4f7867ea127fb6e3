/*
 * View model for a reminder dialog that shows a note count, a total study time and a coin reward,
 * with confirm and close buttons whose behaviour the caller supplies as Action0 callbacks. The
 * setters return this, so params and actions can be chained before the dialog is shown. The click
 * listeners look up the current action when clicked, so an action set after the listener is
 * created still applies. A missing action makes that click do nothing, and nothing here dismisses
 * the dialog by itself.
 */
package app.share2;

import android.view.View;

import androidx.databinding.ObservableField;

import com.elrelor.android.R;
import com.elrelor.android.entity.params.ReviewReminderParams;

import app.databinding.DialogReviewReminderBinding;

import dialog.SimpleDialogViewModel;

import io.galvafen.library.viewmodel.view.AdapterInterface;

import rx.functions.Action0;

public class ReviewReminderDialogViewModel extends SimpleDialogViewModel<AdapterInterface<DialogReviewReminderBinding>> {
  public ReviewReminderParams params;
  public Action0 confirmAction;
  public Action0 closeAction;
  public ObservableField<String> noteCount = new ObservableField<>();
  public ObservableField<String> studyTimeTotal = new ObservableField<>();
  public ObservableField<String> rewardCoin = new ObservableField<>();

  /**
   * params must be non-null, since its getters are called directly. A later call overwrites all
   * three displayed values at once.
   */
  public ReviewReminderDialogViewModel setParams(ReviewReminderParams params) {
    this.params = params;
    noteCount.set(params.getNoteCount());
    studyTimeTotal.set(params.getStudyTimeTotal());
    rewardCoin.set(params.getRewardCoin());
    return this;
  }

  /**
   * Static read of the callback field, used by the listeners so that each click sees the latest
   * value.
   */
  public static Action0 confirmActionOf(ReviewReminderDialogViewModel viewModel) {
    return viewModel.confirmAction;
  }

  public static Action0 closeActionOf(ReviewReminderDialogViewModel viewModel) {
    return viewModel.closeAction;
  }

  public View.OnClickListener getConfirmClickListener() {
    return new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The null check lets the dialog show without a confirm action; the click is then ignored.
        if (confirmActionOf(ReviewReminderDialogViewModel.this) != null) {
          confirmActionOf(ReviewReminderDialogViewModel.this).call();
        }
      }
    };
  }

  public View.OnClickListener getCloseClickListener() {
    return new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (closeActionOf(ReviewReminderDialogViewModel.this) != null) {
          closeActionOf(ReviewReminderDialogViewModel.this).call();
        }
      }
    };
  }

  public ReviewReminderDialogViewModel setConfirmAction(Action0 confirmAction) {
    this.confirmAction = confirmAction;
    return this;
  }

  public ReviewReminderDialogViewModel setCloseAction(Action0 closeAction) {
    this.closeAction = closeAction;
    return this;
  }

  @Override
  public int getItemLayoutId() {
    return R.layout.dialog_review_reminder;
  }

  @Override
  public void onViewAttached(View view) {}
}
