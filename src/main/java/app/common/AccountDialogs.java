/*
 * Groups the app's account dialogs and the local logout routine. Each dialog here starts from
 * buildBaseDialog, which sets colors, default cancel and confirm labels, a hint title and
 * non-cancelable behavior. Each caller then overrides the content, labels and button callbacks.
 * The exit-login dialog calls doLoginOut, which sends the logout request on an IO thread and then
 * runs logout on the main thread, whether the request emits an item or fails. logout clears the
 * session and stored flags, broadcasts a 401 token-error event on the RxBus and, when a context is
 * given, opens MainActivity at tab 0.
 */
package app.common;

import app.api2.AccountApi;
import app.user.UserSession;
import app.util.AppPrefs;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.elrelor.android.AppContext;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.newFramework.ui.activity.MainActivity;
import com.elrelor.android.view.activity.mine.LoginOrRegisterActivity;

import io.galvafen.library.Config;
import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.utils.R;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class AccountDialogs {
    /**
     * Clears local account state in a fixed order: session, playback, stored flags, the
     * token-error broadcast, and navigation last. A null context skips only the navigation, so a
     * caller without a UI still gets a full local logout.
     */
    public static void logout(final Context context) {
        UserSession.getInstance().logout();
        AppContext.getInstance().stopPlaybackIfNotFree();
        Config.putBoolean("backNeedSucceedLogin", false);
        //清除会员悬浮数据
        AppPrefs.getInstance().saveString("MEMBER_FLOAT_DATA", "");
        //清除隐藏首页弹窗数据
        AppPrefs.getInstance().saveString("HOME_POP_HIDDEN_DATA_ID", "");
        // A failed removal is printed and swallowed, so the broadcast and navigation below still
        // run.
        try {
            //清除礼包标记
            Config.remove("IS_HAVING_GIFT_BAG");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Sends code 401 with the token-error event, the same signal the re-login dialog sends, so
        // subscribers treat this logout like an expired token.
        RxBus.getDefault().send(401, EventConstants.EVENT_TOKEN_ERROR);
        if (context == null) {
            return;
        }
        // Runs only after all state is cleared, so the tab opened here already sees the logged-out
        // session.
        MainActivity.startAtTab(context, 0);
    }

    public static void onLoginOutCompleted() {
    }

    /**
     * The response object is ignored. Success and failure both end in the same local logout, so
     * the user is signed out locally even when the server call fails.
     */
    public static void onLogoutSuccess(Context context, Object o) {
        logout(context);
    }

    public static void onLogoutError(Context context, Throwable e) {
        logout(context);
    }

    /**
     * A null context shows nothing. The three labels come from the imported R resources and
     * replace the defaults set by buildBaseDialog.
     */
    public static void showExitConfirm(final Context context) {
        if (context == null) {
            return;
        }
        buildBaseDialog(context)
                .content(R.string.exit_message)
                .negativeText(R.string.exit_cancel)
                .positiveText(R.string.exit_sure)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        PlayerNotification.getInstance().cancelNotification();
                        AppManager.exitApp();
                    }
                })
                .build()
                .show();
    }

    /**
     * Returns an unbuilt builder, so a caller can override any default here, because later builder
     * calls replace these values. cancelable(false) stops back presses and outside taps from
     * closing the dialog, so the user can leave it only through a button.
     */
    public static MaterialDialog.Builder buildBaseDialog(Context context) {
        return new MaterialDialog
                .Builder(context)
                .contentColorRes(com.elrelor.android.R.color.color_txt_333333)
                .widgetColorRes(com.elrelor.android.R.color.color_txt_333333)
                .negativeColorRes(com.elrelor.android.R.color.color_txt_A1A8AD)
                .positiveColorRes(com.elrelor.android.R.color.color_txt_C6B178)
                .negativeText(getStringById(context, com.elrelor.android.R.string.dialog_cancel))
                .positiveText(getStringById(context, com.elrelor.android.R.string.dialog_confirm))
                .cancelable(false)
                .title(getStringById(context, com.elrelor.android.R.string.dialog_hint));
    }

    /**
     * Returns the dialog built but not shown, so the caller must show it and update its progress.
     * progress(false, 100, true) gives a determinate bar with a maximum of 100 and visible min/max
     * numbers. The positive button carries the cancel label and runs onConfirm, which may be null.
     */
    public static MaterialDialog createDownloadDialog(final Context context,
                                                      final Action0 onConfirm) {
        return buildBaseDialog(context)
                .content(getStringById(context, com.elrelor.android.R.string.hint_download))
                .progress(false, 100, true)
                .negativeText("")
                .negativeFocus(false)
                .widgetColorRes(com.elrelor.android.R.color.color_bg_F0DD71)
                .positiveText(io.galvafen.utils.R.string.exit_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (onConfirm != null) {
                            onConfirm.call();
                        }
                    }
                })
                .cancelable(false)
                .build();
    }

    /**
     * dialog and which are unused; they match the positive-button callback. The request runs on
     * the IO scheduler and its callbacks run on the main thread, where logout may start an
     * activity. doOnNext runs logout for each emitted item, and doOnError runs it on failure. A
     * stream that completes without an item leaves local state untouched. The error action passed
     * to subscribe keeps a failure from being rethrown as unhandled.
     */
    public static void doLoginOut(final Context context, MaterialDialog dialog, DialogAction which) {
        AccountApi.logout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(o -> onLogoutSuccess(context, o))
                .doOnCompleted(() -> onLoginOutCompleted())
                .doOnError(e -> onLogoutError(context, e))
                .subscribe(Actions.empty(), RxActions.printVariable("loginOut: "));
    }

    /**
     * A null context shows nothing. The cancel and confirm labels stay at the base defaults.
     */
    public static void showCompleteCatalogConfirm(final Context context,
                                                  final Action0 onConfirm) {
        if (context == null) {
            return;
        }
        buildBaseDialog(context)
                .content(getStringById(context, com.elrelor.android.R.string.dialog_confirm_complete_catalog))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // onConfirm is called without a null check, so callers must pass a
                        // non-null action.
                        onConfirm.call();
                    }
                })
                .build()
                .show();
    }

    public static void showDeleteConfirm(final Context context, final Action0 onConfirm) {
        if (context == null) {
            return;
        }

        buildBaseDialog(context)
                .content(getStringById(context, com.elrelor.android.R.string.dialog_delete_hint))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Same rule as the catalog dialog: onConfirm must be non-null.
                        onConfirm.call();
                    }
                })
                .build()
                .show();
    }

    public static void showExitLoginConfirm(final Context context) {
        if (context == null) {
            return;
        }
        // Confirm starts the network logout through doLoginOut. Cancel only closes the dialog,
        // with the session left intact.
        buildBaseDialog(context)
                .content(getStringById(context, com.elrelor.android.R.string.dialog_exit_login))
                .onPositive((dialog, which) -> doLoginOut(context, dialog, which))
                .build()
                .show();
    }

    /**
     * The negative label is blank, yet a negative callback is still registered and runs
     * PushRegister.init(). The positive path resets two stored tip flags, broadcasts the 401
     * token-error event, opens the login screen and dismisses.
     */
    public static void showReLoginDialog(final Context context) {
        if (context == null) {
            return;
        }
        buildBaseDialog(context)
                .content(getStringById(context, com.elrelor.android.R.string.menu_in_the_login))
                .negativeText("")
                .positiveText(getStringById(context, com.elrelor.android.R.string.menu_re_login))
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        PushRegister.init();
                    }
                })
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        AppPrefs.getInstance().saveBoolean("TIP_BOOK_BTN_BANNER_BOTTOM", false);
                        AppPrefs.getInstance().saveBoolean("TIP_BOOK_POP_TOP", false);
                        // The event goes out before the login screen opens, so listeners react
                        // while this dialog is still on screen.
                        RxBus.getDefault().send(401, EventConstants.EVENT_TOKEN_ERROR);
                        LoginOrRegisterActivity.launch(context);
                        dialog.dismiss();
                    }
                })
                .build()
                .show();
    }

    /**
     * Same content and positive path as showReLoginDialog, but without the 401 broadcast and
     * without a negative callback.
     */
    public static void showReLoginDialogNoCancel(final Context context) {
        if (context == null) {
            return;
        }
        buildBaseDialog(context)
                .content(getStringById(context, com.elrelor.android.R.string.menu_in_the_login))
                .negativeText("")
                .positiveText(getStringById(context, com.elrelor.android.R.string.menu_re_login))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        AppPrefs.getInstance().saveBoolean("TIP_BOOK_BTN_BANNER_BOTTOM", false);
                        AppPrefs.getInstance().saveBoolean("TIP_BOOK_POP_TOP", false);

                        LoginOrRegisterActivity.launch(context);
                        dialog.dismiss();
                    }
                })
                .build()
                .show();
    }

    /**
     * 版本不支持提示
     */
    public static void showVersionUnsupported(final Context context) {
        if (context == null) {
            return;
        }
        buildBaseDialog(context)
                .content("当前版本不支持，请更新客户端版本。")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The explicit dismiss is the only way out, because the base builder
                        // blocks cancel gestures.
                        dialog.dismiss();
                    }
                })
                .build()
                .show();
    }

    /**
     * 根据资源id获取字符串
     *
     */
    public static String getStringById(Context context, @StringRes int strId) {
        // The context must be non-null. An unknown id throws Resources.NotFoundException.
        return context.getResources().getString(strId);
    }
}
