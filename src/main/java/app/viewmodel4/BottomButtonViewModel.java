/*
 * A single button row whose label comes from an observable field and whose tap runs the optional
 * clickAction. Setters return this so creation can be chained.
 */
package app.viewmodel4;

import android.view.View;

import androidx.databinding.ObservableField;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import rx.functions.Action0;

import app.databinding.ItemBottomButtonBinding;

public class BottomButtonViewModel extends BaseViewModel<ViewInterface<ItemBottomButtonBinding>> {

    /**
     * Starts empty; setText updates it in place, so bound views refresh.
     */
    public ObservableField<String> text=new ObservableField<>();

    public Action0 clickAction;

    @Override
    public int getItemLayoutId() {
        return R.layout.item_bottom_button;
    }

    public View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action is read when the tap happens, so calling setClickAction after the
                // listener is built still applies; with no action the tap does nothing.
                if (clickAction != null)
                    clickAction.call();
            }
        };
    }

    @Override
    public void onViewAttached(View view) {

    }

    public BottomButtonViewModel setClickAction(Action0 clickAction) {
        this.clickAction = clickAction;
        return this;
    }

    public BottomButtonViewModel setText(String text) {
        this.text.set(text);
        return this;
    }
}
