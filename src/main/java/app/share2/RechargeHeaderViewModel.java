/*
 * Header row for a recharge dialog list. It is built with an optional callback that runs on every
 * tap of the listener from buildClickListener, and a null callback makes taps do nothing.
 */
package app.share2;

import android.view.View;

import app.databinding.DialogRechargeHeaderBinding;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import rx.functions.Action0;

public class RechargeHeaderViewModel extends BaseViewModel<ViewInterface<DialogRechargeHeaderBinding>> {
    public Action0 callback;

    public RechargeHeaderViewModel(Action0 callback) {
        this.callback = callback;
    }

    @Override
        public int getItemLayoutId() {
            return R.layout.item_dialog_recharge_header;
        }

        @Override
        public void onViewAttached(View view) {
        }

    /**
     * Returns a new listener on each call that reads the callback field at click time, so
     * reassigning callback also affects listeners already handed out.
     */
    public View.OnClickListener buildClickListener(){
            return new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(callback != null){
                        callback.call();
                    }
                }
            };
    }
}
