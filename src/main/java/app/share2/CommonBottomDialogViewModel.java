/*
 * View model for one row of a bottom pop-up menu, with a title and an icon. The owner injects the
 * Dialog and an optional dismiss action through chained setters. The close listener dismisses the
 * dialog and then runs the action. Night mode is copied from SkinActivity at construction and
 * re-synced on each resume.
 */
package app.share2;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.ObservableField;

import com.elrelor.android.R;

import app.databinding.ItemDialogSelectCommonBottomBinding;

import io.galvafen.library.ui.activity.SkinActivity;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import rx.functions.Action0;

/**
 * 通用的底部弹出的菜单弹框，每行可以选择不同的
 */

public class CommonBottomDialogViewModel extends BaseViewModel<ViewInterface<ItemDialogSelectCommonBottomBinding>> {


    public Dialog dialog;
    public Action0 dismissAction;
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<Drawable> iconDrawable = new ObservableField<>();
    /**
     * Holds a color resource id, not a color value, and defaults to R.color.transparent.
     */
    public int backgroundColorRes = R.color.transparent;

    public CommonBottomDialogViewModel() {
        isNight.set(SkinActivity.isLocalNight);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Updates only on a change, picking up a theme switched while away.
        if (isNight.get() != SkinActivity.isLocalNight){
            isNight.set(SkinActivity.isLocalNight);
        }
    }

    /**
     * Takes a resource id like the default, because getIcon passes this value to getDrawables.
     */
    public CommonBottomDialogViewModel setBackgroundColor(int color) {
        backgroundColorRes = color;
        return this;
    }

    /**
     * Resolves backgroundColorRes through getDrawables on every call, not the iconDrawable field.
     */
    public Drawable getIcon(){
        return getDrawables(backgroundColorRes);
    }

    public CommonBottomDialogViewModel setDialog(Dialog dialog) {
        this.dialog = dialog;
        return this;
    }

    public Action0 getDismissAction() {
        return dismissAction;
    }

    public CommonBottomDialogViewModel setDismissAction(Action0 dismissAction) {
        this.dismissAction = dismissAction;
        return this;
    }

    @Override
    public void onViewAttached(View view) {

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_dialog_select_common_bottom;
    }

    public ObservableField<String> getTitle() {
        return title;
    }

    /**
     * Writes into the existing observable, so a bound layout updates immediately.
     */
    public CommonBottomDialogViewModel setTitle(String title) {
        this.title.set(title);
        return this;
    }


    /**
     * Returns a new listener on each call. The dialog is dismissed before dismissAction runs, and
     * null entries are skipped.
     */
    public View.OnClickListener onCloseClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (dialog != null) {
                    dialog.dismiss();
                }
                if (dismissAction != null) {
                    dismissAction.call();
                }

            }
        };
    }
}
