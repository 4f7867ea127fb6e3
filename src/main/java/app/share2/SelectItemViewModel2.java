/*
 * A view model for one row of a selection dialog, holding a title, a checked flag and a click
 * action. Its position type (top, single, bottom or middle) chooses the rounded-corner background
 * when the view attaches. A click dismisses the owning dialog, if one is set, and then runs the
 * action.
 */
package app.share2;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.ObservableField;

import com.elrelor.android.R;
import com.elrelor.android.view.dialog.SelectDialog;

import io.galvafen.library.ui.activity.SkinActivity;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import rx.functions.Action0;

import app.databinding.DialogChoosePayBinding;

/**
 * SelectDialog共用的ViewModel
 */
public class SelectItemViewModel2 extends BaseViewModel<ViewInterface<DialogChoosePayBinding>> {

    /**
     * These position codes are read in onViewAttached to pick the row's corner shape.
     */
    public static final int TYPE_TOP = 1;
    public static final int TYPE_SINGLE = 2;
    public static final int TYPE_BOTTOM = 3;
    public static final int TYPE_MIDDLE = 4;

    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<Drawable> background = new ObservableField<>();
    /**
     * Starts as false until setChecked is called.
     */
    public ObservableField<Boolean> checked = new ObservableField<>(false);
    public Action0 clickAction;
    public SelectDialog dialog;
    public int type;

    public SelectItemViewModel2() {
        isNight.set(SkinActivity.isLocalNight);
    }

    public View.OnClickListener getClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the action runs, so the action executes after the
                // selection dialog has been dismissed.
                if (dialog != null) dialog.dismiss();
                if (clickAction != null) clickAction.call();
            }
        };
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_dialog_select;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Updates the night flag only when the skin changed while this row was paused.
        if (isNight.get() != SkinActivity.isLocalNight) {
            isNight.set(SkinActivity.isLocalNight);
        }
    }

    @Override
    public void onViewAttached(View view) {
        // Top and bottom rows get shapes rounded on one side, and a single row gets the dp0 shape.
        if (type == TYPE_TOP) {
            background.set(getResources().getDrawable(R.drawable.shape_corner_ffffff_top_dp4));
        } else if (type == TYPE_BOTTOM) {
            background.set(getResources().getDrawable(R.drawable.shape_corner_ffffff_bottom_dp4));
        } else if (type == TYPE_SINGLE) {
            background.set(getResources().getDrawable(R.drawable.shape_corner_ffffff_dp0));
        } else {
            // TYPE_MIDDLE and any unset type (0) fall through to the dp4 rounded shape.
            background.set(getResources().getDrawable(R.drawable.shape_corner_ffffff_dp4));
        }
    }

    /**
     * Each setter returns this so that a row can be built in one chained expression.
     */
    public SelectItemViewModel2 setTitle(String t) {
        title.set(t);
        return this;
    }

    public SelectItemViewModel2 setChecked(Boolean b) {
        checked.set(b);
        return this;
    }

    public SelectItemViewModel2 setClickAction(Action0 action0) {
        this.clickAction = action0;
        return this;
    }

    public SelectItemViewModel2 setDialog(SelectDialog d) {
        this.dialog = d;
        return this;
    }

    public SelectItemViewModel2 setType(int type) {
        this.type = type;
        return this;
    }

    public Action0 getClickAction() {
        return clickAction;
    }

    public ObservableField<Boolean> getChecked() {
        return checked;
    }

    public ObservableField<String> getTitle() {
        return title;
    }
}
