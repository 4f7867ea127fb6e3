/*
 * Backs a "view more" entry with a label and a count; its click listener passes the clicked view
 * to a registered callback.
 */
package app.viewmodel2;

import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import rx.functions.Action1;

import app.databinding.ViewMoreBinding;

/**
 * 查看更多
 */
public class ViewMoreViewModel extends BaseViewModel<ViewInterface<ViewMoreBinding>> {
    public ObservableInt count = new ObservableInt();
    public ObservableField<String> label = new ObservableField<>();
    public Action1<View> clickCallback;

    public ViewMoreViewModel(String label) {
        this.label.set(label);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.include_view_more;
    }

    @Override
    public void onViewAttached(View view) {
    }

    public ObservableField<String> getLabel() {
        return label;
    }

    public View.OnClickListener getClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null callback makes the click do nothing. The field is read at click time, so
                // setting it after the listener was bound still works.
                if (clickCallback != null) {
                    clickCallback.call(v);
                }
            }
        };
    }

    /**
     * Updates the value in place, so bound views see the new count.
     */
    public ViewMoreViewModel setCount(int count) {
        this.count.set(count);
        return this;
    }

    public ViewMoreViewModel setClickCallback(Action1<View> clickCallback) {
        this.clickCallback = clickCallback;
        return this;
    }
}
