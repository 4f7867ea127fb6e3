/*
 * Backs a clickable login item in the item_third_login layout. It holds a background color
 * resource id that defaults to transparent and an optional click action, which the listener from
 * getClickListener runs.
 */
package app.login;

import android.view.View;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import rx.functions.Action0;

import app.databinding.ItemThirdLoginBinding;

public class ThirdLoginViewModel extends BaseViewModel<ViewInterface<ItemThirdLoginBinding>> {

    /**
     * A color resource id, not a color value; setBackgroundColor expects the same kind of id.
     */
    public int backgroundColor = R.color.transparent;

    public Action0 clickAction;

    public ThirdLoginViewModel setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    private void onButtonClick(View view) {
        // Clicks that arrive before setClickAction is called do nothing.
        if (clickAction != null) {
            clickAction.call();
        }
    }

    public View.OnClickListener getClickListener() {
        return this::onButtonClick;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public ThirdLoginViewModel setClickAction(Action0 clickAction) {
        this.clickAction = clickAction;
        return this;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_third_login;
    }

    @Override
    public void onViewAttached(View view) {

    }
}
