/*
 * Backs a bottom bar with a check toggle and a confirm button whose label starts as "删除". The
 * click listeners built here forward clicks to callbacks that callers register through the chained
 * setters. Each listener reads the callback field at click time, so a callback set after the
 * listener was handed out still fires. The checked, editable, visible and text fields can be
 * swapped for observables owned by other code.
 */
package app.viewmodel2;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import rx.functions.Action0;
import rx.functions.Action1;

import app.databinding.CommonBottomChooseBinding;

/**
 * 通用底部选择增加删除
 */
public class BottomChooseViewModel extends BaseViewModel<ViewInterface<CommonBottomChooseBinding>> {

    public ObservableBoolean checked = new ObservableBoolean(false);
    public ObservableField<String> text = new ObservableField<>("删除");
    public ObservableBoolean visible = new ObservableBoolean(true);
    public ObservableBoolean editable = new ObservableBoolean(true);
    public Action1<Boolean> selectCallback;
    public Action0 confirmCallback;

    public BottomChooseViewModel() {

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.include_common_bottom_choose;
    }

    @Override
    public void onViewAttached(View view) {

    }

    public View.OnClickListener getCheckClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null callback makes the click a no-op. The value passed is checked as it
                // stands at the click; the listener does not flip it itself.
                if (selectCallback != null) {
                    selectCallback.call(checked.get());
                }
            }
        };
    }

    public View.OnClickListener getConfirmClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmCallback != null) {
                    confirmCallback.call();
                }
            }
        };
    }

    /**
     * Replaces the observable itself, not its value, so the state is shared with whoever owns the
     * passed-in object.
     */
    public BottomChooseViewModel setChecked(ObservableBoolean checked) {
        this.checked = checked;
        return this;
    }

    public BottomChooseViewModel setSelectCallback(Action1<Boolean> selectCallback) {
        this.selectCallback = selectCallback;
        return this;
    }

    public BottomChooseViewModel setEditable(ObservableBoolean editable) {
        this.editable = editable;
        return this;
    }

    public BottomChooseViewModel setTextField(ObservableField<String> text) {
        this.text = text;
        return this;
    }

    /**
     * Sets the value on whichever text field is current, so after setTextField it writes into the
     * caller's observable.
     */
    public BottomChooseViewModel setTextValue(String text) {
        this.text.set(text);
        return this;
    }

    public BottomChooseViewModel setConfirmCallback(Action0 confirmCallback) {
        this.confirmCallback = confirmCallback;
        return this;
    }

    public BottomChooseViewModel setVisible(ObservableBoolean visible) {
        this.visible = visible;
        return this;
    }
}
