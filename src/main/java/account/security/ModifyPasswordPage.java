/*
 * Form page that either changes an existing password or sets a first one, chosen by the intent
 * extra "has_pwd" (default 1). In mode 1 the list holds a title, an old-password field, new and
 * confirm fields and a complete button; any other mode leaves out the old-password field and uses
 * a different title. The button's action checks the fields, fills ModifyPasswordParams and sends
 * them through MemberRepository.changePassword. Both send paths show the host's loading dialog
 * while subscribed, turn errors into field highlights, and on success show a toast and finish the
 * activity. Setting a password also records it in UserSession and sends "event_set_pwd" on the
 * bus.
 */
package account.security;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;

import com.elrelor.android.entity.params.ModifyPasswordParams;
import com.elrelor.android.exception.VerifyException;

import app.login.LoginBottomViewModel;
import app.login.LoginTitleViewModel;
import app.login.PhoneInputViewModel;

import app.user.UserSession;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.galvafen.library.viewmodel.view.MaterLoaingInterface;
import io.galvafen.utils.R;
import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Strings;

import app.viewmodel2.StatusBarViewModel2;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

import app.api2.MemberRepository;

import app.widget.ActionItemViewModel;
import app.widget.BaseLoginPageViewModel;
import app.widget.SectionViewModel;

import ui.binding2.RecyclerPageBinding;

public class ModifyPasswordPage extends BaseLoginPageViewModel<ActivityInterface<RecyclerPageBinding>> {
	/**
	 * Read in onViewAttached before buildFormItems, because both buildFormItems and the submit
	 * action branch on it.
	 */
	public int mode; //区分是修改密码还是设置密码 1：密码修改 其他：密码设置
	/**
	 * Created only when mode is 1; in the other mode it stays null.
	 */
	public PhoneInputViewModel oldPassword;
	public PhoneInputViewModel newPassword;
	public PhoneInputViewModel confirmPassword;

	public final void buildFormItems() {
		if (mode == 1) {
			getAdapter().add(new LoginTitleViewModel(getResources().getString(com.elrelor.android.R.string.modify_password))
					.setVisible(false)
					.setPadding(R.dimen.dp_20, R.dimen.dp_18, R.dimen.dp_15, R.dimen.dp_0));
			// All three fields share the argument 8 and the text-plus-password input type, so
			// typed characters are masked.
			oldPassword = new PhoneInputViewModel(
					getResources().getString(com.elrelor.android.R.string.old_password),
					null,
					8,
					InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
					0,
					null);
			getAdapter().add(oldPassword);
		} else {
			getAdapter().add(new LoginTitleViewModel(getResources().getString(com.elrelor.android.R.string.set_pwd))
					.setVisible(false)
					.setPadding(R.dimen.dp_20, R.dimen.dp_18, R.dimen.dp_15, R.dimen.dp_0));
		}
		// The new and confirm fields are created in both modes, so the submit action and
		// validatePasswords can read them unconditionally.
		newPassword = new PhoneInputViewModel(
				getResources().getString(com.elrelor.android.R.string.login_new_password),
				null,
				8,
				InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
				0,
				null);
		confirmPassword = new PhoneInputViewModel(
				getResources().getString(com.elrelor.android.R.string.login_new_password_again),
				null,
				8,
				InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
				0,
				null);
		//新密码
		setLoadMoreEnabled(false);
		getAdapter().add(newPassword);
		//验证密码
		getAdapter().add(confirmPassword);
		// Added last so the complete button sits below the fields; createSubmitAction supplies its
		// click action.
		getAdapter().add(new LoginBottomViewModel(getResources().getString(com.elrelor.android.R.string.complete),
				false,
				createSubmitAction(),
				null));
	}

	public final void postModifyPassword(ModifyPasswordParams params) {
		// doOnSubscribe shows the loading dialog and doOnUnsubscribe hides it, both run on the
		// main thread through subscribeOn and unsubscribeOn. doOnError passes the failure to
		// createErrorHandler before the subscriber's error callback, which only prints it.
		MemberRepository.changePassword(params)
				.doOnSubscribe(() -> {
					Context context = getContext();
					if (context instanceof MaterLoaingInterface) {
						((MaterLoaingInterface) context).showMaterLoading(getContext(),
								getStrings(com.elrelor.android.R.string.loading_modify_password));
					}
				})
				.subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnUnsubscribe(() -> {
					Context context = getContext();
					if (context instanceof MaterLoaingInterface) {
						((MaterLoaingInterface) context).hideMaterLoading();
					}
				})
				.unsubscribeOn(AndroidSchedulers.mainThread())
				.doOnError(createErrorHandler())
				.subscribe(o -> {
							ToastHelper.showMessage(getContext(), getStrings(com.elrelor.android.R.string.modify_password_succeed));
							// Finishing the activity ends the flow after a successful change.
							getView().getActivity().finish();
						},
						RxActions.printThrowable(ModifyPasswordPage.class.getName() + "_postModifyPassword"));

	}

	/**
	 * Same pipeline as postModifyPassword; only the success message and the extra steps after
	 * success differ.
	 */
	public final void postSetPassword(ModifyPasswordParams params) {
		MemberRepository.changePassword(params)
				.doOnSubscribe(() -> {
					Context context = getContext();
					if (context instanceof MaterLoaingInterface) {
						((MaterLoaingInterface) context).showMaterLoading(getContext(),
								getStrings(com.elrelor.android.R.string.loading_modify_password));
					}
				})
				.subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnUnsubscribe(() -> {
					Context context = getContext();
					if (context instanceof MaterLoaingInterface) {
						((MaterLoaingInterface) context).hideMaterLoading();
					}
				})
				.unsubscribeOn(AndroidSchedulers.mainThread())
				.doOnError(createErrorHandler())
				.subscribe(o -> {
					ToastHelper.showMessage(getContext(), getStrings(com.elrelor.android.R.string.set_password_succeed));
					// The flag is saved before the event is sent, so a listener that reads
					// UserSession when the event arrives already sees the password as set.
					UserSession.getInstance().savePasswordSet();
					RxBus.getDefault().send(new Object(), "event_set_pwd");
					getView().getActivity().finish();
				}, RxActions.printThrowable(ModifyPasswordPage.class.getName() + "_postSetPassword"));
	}

	/**
	 * Returns false and highlights both fields with one message when the values differ or the new
	 * one is shorter than 6 characters. For example, "abc12" twice fails the length check.
	 * Equality is checked first, so a mismatch is reported instead of the length.
	 */
	public final boolean validatePasswords() {
		if (!Strings.isEquals(newPassword.getPlaceholder().get(), confirmPassword.getPlaceholder().get())) {
			newPassword.setHighlightText(getStrings(com.elrelor.android.R.string.reset_confirm_pwd_error));
			confirmPassword.setHighlightText(getStrings(com.elrelor.android.R.string.reset_confirm_pwd_error));
			return false;
		}
		// Called from the submit action only after both values have passed the emptiness check, so
		// length() is never reached on a null value.
		if (newPassword.getPlaceholder().get().length() < 6) {
			newPassword.setHighlightText(getStrings(com.elrelor.android.R.string.register_pwd_error));
			confirmPassword.setHighlightText(getStrings(com.elrelor.android.R.string.register_pwd_error));
			return false;
		}
		return true;
	}

	@Override
	public void onViewAttached(View view) {
		// An intent without the extra defaults to 1, which selects the modify-password form.
		mode = getView().getActivity().getIntent().getIntExtra("has_pwd", 1);
		// Must follow the mode assignment, because the form layout depends on it.
		buildFormItems();
		finishLoading();
	}

	@Override
	public int getBackgroundColorRes() {
		return com.elrelor.android.R.color.color_bg_FFFFFF;
	}

	@Override
	public void initHeader(ViewGroup headParent) {
		// The section is built first, then bound below the status bar so the back arrow appears
		// under it.
		SectionViewModel sectionModel = new SectionViewModel.SectionBuilder()
				.addHeaderItem(new ActionItemViewModel.BackActionViewModel(getView().getActivity())
						.setIconRes(com.elrelor.android.R.drawable.ic_left_arrow_black)
						.setUseParent(true)
				)
				.setIconRes(com.elrelor.android.R.color.transparent)
				.build();
		ViewModelHelper.bind(headParent, this, new StatusBarViewModel2());
		ViewModelHelper.bind(headParent, this, sectionModel);
	}

	/**
	 * In mode 1, an empty old password highlights that field and stops. If the emptiness check on
	 * the two new values fails, the action ends with no message; differing values show a toast and
	 * stop. Otherwise validatePasswords runs, and if it passes, mode picks postModifyPassword or
	 * postSetPassword.
	 */
	public final Action0 createSubmitAction() {
		return new Action0() {
			@Override
			public void call() {
				ModifyPasswordParams params = new ModifyPasswordParams();
				if (mode == 1) {
					//旧密码
					String oldValue = oldPassword.getPlaceholder().get();
					// Set before the emptiness check; on the early return the params object is
					// simply dropped.
					params.setOldPassword(oldValue);
					if (Strings.isEmpty(oldValue)) {
						oldPassword.setHighlightText(getStrings(com.elrelor.android.R.string.reset_input_old));
						return;
					}
				}
				//新密码
				String passwordValue = newPassword.getPlaceholder().get();
				//新密码确认
				String passwordConfirmValue = confirmPassword.getPlaceholder().get();
				// When this check fails, the action ends without any highlight or toast.
				if (Strings.isNotEmpty(passwordValue, passwordConfirmValue)) {
					if (!Strings.isEquals(passwordValue, passwordConfirmValue)) {
						ToastHelper.showMessage(getContext(), getStrings(com.elrelor.android.R.string.login_password_confirm_valid));
						return;
					}
					params.setPassword(passwordValue);
					params.setPasswordConfirmation(passwordConfirmValue);
					if (validatePasswords()) {
						if (mode == 1)
							postModifyPassword(params);
						else
							postSetPassword(params);
					}
				}
			}
		};
	}

	/**
	 * A VerifyException is shown on the old-password field; any other error puts its message on
	 * both new-password fields. The loading dialog is hidden here as well as in doOnUnsubscribe.
	 */
	public final Action1<Throwable> createErrorHandler() {
		return new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {
				if (throwable instanceof VerifyException) {
					oldPassword.setHighlightText(throwable.getMessage());
				} else {
					newPassword.setHighlightText(throwable.getMessage());
					confirmPassword.setHighlightText(throwable.getMessage());
				}
				Context context = getContext();
				if (context instanceof MaterLoaingInterface) {
					((MaterLoaingInterface) context).hideMaterLoading();
				}
			}
		};
	}
}
