/*
 * Wraps a close callback for the close-button layout; onCloseClick runs it, and a null callback
 * makes the click do nothing.
 */
package app.viewmodel2;

import android.view.View;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.view.ViewInterface;

import rx.functions.Action0;

import app.databinding.IncludeCommonCloseBtnBinding;

import app.list.ThemeViewModel;

/**
 * 关闭按钮
 */
public class CloseButtonViewModel extends ThemeViewModel<ViewInterface<IncludeCommonCloseBtnBinding>> {
    public Action0 closeCallback;

    public CloseButtonViewModel(Action0 closeCallback) {
        this.closeCallback = closeCallback;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.include_common_close_btn;
    }

    @Override
    public void onViewAttached(View view) {
    }

    /**
     * Reads the field at call time, so a callback replaced through the public field is the one
     * that runs.
     */
    public void onCloseClick() {
        if (closeCallback != null) {
            closeCallback.call();
        }
    }
}
