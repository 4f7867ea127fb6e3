/*
 * Load-more footer row that shows a status text, starting with the default prompt, and runs an
 * optional retry action on tap. Setters return this for chaining.
 */
package app.viewmodel4;

import android.view.View;

import androidx.databinding.ObservableField;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import rx.functions.Action0;

import app.databinding.ItemLoadmoreBinding;

public class LoadMoreViewModel extends BaseViewModel<ViewInterface<ItemLoadmoreBinding>> {

    public ObservableField<String> text=new ObservableField<>("点击加载");

    public Action0 retryAction;
    @Override
    public int getItemLayoutId() {
        return R.layout.item_loadmore;
    }

    public View.OnClickListener createRetryClickListener(){
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action is looked up on each tap, so it can be set or replaced after the
                // listener exists; without one, taps do nothing.
                if (retryAction != null)
                    retryAction.call();
            }
        };

    }

    public LoadMoreViewModel setRetryAction(Action0 retryAction) {
        this.retryAction = retryAction;
        return this;
    }

    public LoadMoreViewModel setText(String text) {
        this.text.set(text);
        return this;
    }

    @Override
    public void onViewAttached(View view) {

    }
}
