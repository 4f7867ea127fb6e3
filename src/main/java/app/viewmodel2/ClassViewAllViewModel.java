/*
 * Backs a "view all" course entry that shows a label and has a width and height set by the caller.
 * Its click listener passes the stored itemTag and the clicked view to the registered callback, so
 * one callback can serve several entries told apart by tag.
 */
package app.viewmodel2;

import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import rx.functions.Action2;

import app.databinding.ViewAllClassBinding;

/**
 * 查看全部课程
 */
public class ClassViewAllViewModel extends BaseViewModel<ViewInterface<ViewAllClassBinding>> {
    public ObservableInt width = new ObservableInt();
    public ObservableInt height = new ObservableInt();
    public ObservableField<String> label = new ObservableField<>();
    public Action2<String, View> itemClickCallback;
    /**
     * Passed back unchanged on click; it is null if setItemTag was never called.
     */
    public String itemTag;

    public ClassViewAllViewModel(String label) {
        this.label.set(label);
    }

    public ObservableInt getHeight() {
        return height;
    }

    public ObservableInt getWidth() {
        return width;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.include_view_all_class;
    }

    @Override
    public void onViewAttached(View view) {
    }

    public View.OnClickListener getClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a callback the click is ignored. The tag and callback are read when
                // clicked, so setting them later still takes effect.
                if (itemClickCallback != null) {
                    itemClickCallback.call(itemTag, v);
                }
            }
        };
    }

    public ClassViewAllViewModel setItemTag(String itemTag) {
        this.itemTag = itemTag;
        return this;
    }

    /**
     * Updates the value in place, so views bound to height see the change.
     */
    public ClassViewAllViewModel setHeight(int height) {
        this.height.set(height);
        return this;
    }

    public ClassViewAllViewModel setWidth(int width) {
        this.width.set(width);
        return this;
    }

    public ClassViewAllViewModel setItemClickCallback(Action2<String, View> itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
        return this;
    }
}
