/*
 * Backs one row of a selectable text-and-picture list whose title, content, and checked, selected
 * and visible states are bound to item_select_txt_pic. onViewAttached strikes through textView and
 * picks a rounded-corner background from position. Position therefore has to be set before attach
 * for the corners to match. The click listener dismisses the optional dialog and then runs
 * clickAction. Chained setters return this so a row can be built in one expression.
 */
package app.share2;

import android.app.Dialog;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.ObservableField;

import com.elrelor.android.R;

import io.galvafen.library.ui.activity.SkinActivity;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import rx.functions.Action0;

import app.databinding.SelectTxtPicBinding;

/**
 * <p>描述：选择项的ViewModel .</p>
 */
public class SelectItemViewModel extends BaseViewModel<ViewInterface<SelectTxtPicBinding>> {
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> content = new ObservableField<>();
    /**
     * Boxed Booleans start as false; the setters that take primitives never store null, but
     * setVisible passes its Boolean through unchanged.
     */
    public ObservableField<Boolean> checked = new ObservableField<>(false);
    public Action0 clickAction;
    public ObservableField<Drawable> icon = new ObservableField<>();
    public ObservableField<Drawable> iconRight = new ObservableField<>();

    public ObservableField<Boolean> visible = new ObservableField<>(false);

    public ObservableField<Boolean> selected = new ObservableField<>(false);

    //背景
    public int backgroundRes = R.drawable.shape_corner_faf9f5_dp0;
    //背景颜色
    public int backgroundColorRes = R.color.transparent;
    //在列表的位置
    public int position;
    //顶部位置
    public static final int POSITION_TOP = 0x01;
    /**
     * The default position of 0 matches no constant, so such a row falls through to the middle-row
     * shape with corners on all sides.
     */
    public static final int POSITION_SINGLE = 0x02;
    public static final int POSITION_BOTTOM = 0x03;
    public static final int POSITION_MIDDLE = 0x04;
    /**
     * When set, the dialog is dismissed before clickAction runs on each click.
     */
    public Dialog dialog;

    /**
     * Seeds isNight from the global SkinActivity flag; onResume resyncs it.
     */
    public SelectItemViewModel() {
        isNight.set(SkinActivity.isLocalNight);
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean localNight = SkinActivity.isLocalNight;
        if (isNight.get() != localNight) {
            isNight.set(localNight);
        }
    }

    @Override
    public void onViewAttached(View view) {
        // Adds strike-through to textView's existing paint flags.
        Paint paint = getView().getBinding().textView.getPaint();
        // OR-ing keeps the paint's existing flags, and repeating it on a re-attach changes
        // nothing.
        paint.setFlags(paint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // TOP and BOTTOM get corners only on their outer edge. SINGLE gets the dp0 shape, which is
        // the same as the field default. Anything else gets the dp4 shape.
        if (position == POSITION_TOP) {
            backgroundRes = R.drawable.shape_corner_faf9f5_top_dp4;
        } else if (position == POSITION_BOTTOM) {
            backgroundRes = R.drawable.shape_corner_faf9f5_bottom_dp4;
        } else if (position == POSITION_SINGLE) {
            backgroundRes = R.drawable.shape_corner_faf9f5_dp0;
        } else {
            backgroundRes = R.drawable.shape_corner_faf9f5_dp4;
        }
    }

    public ObservableField<String> getTitleObservable() {
        return title;
    }

    public Action0 getClickAction() {
        return clickAction;
    }

    public ObservableField<String> getContentObservable() {
        return content;
    }

    public ObservableField<Boolean> getCheckedObservable() {
        return checked;
    }

    public ObservableField<Boolean> getVisibleObservable() {
        return visible;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_select_txt_pic;
    }

    public ObservableField<Boolean> getSelectedObservable() {
        return selected;
    }

    /**
     * Resolved on each call from backgroundRes, so it shows the position-based shape only when
     * read after onViewAttached.
     */
    public Drawable getBackgroundDrawable() {
        return getDrawables(backgroundRes);
    }

    /**
     * The color resource is loaded through getDrawables, so callers get a Drawable, transparent by
     * default.
     */
    public Drawable getBackgroundColor() {
        return getDrawables(backgroundColorRes);
    }

    /**
     * The dialog is dismissed first, so an action that opens a new dialog is not hidden behind the
     * old one; a null dialog or null action is skipped.
     */
    public View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (clickAction != null) {
                    clickAction.call();
                }
            }
        };
    }

    public SelectItemViewModel setTitle(String t) {
        title.set(t);
        return this;
    }

    public SelectItemViewModel setContent(String t) {
        content.set(t);
        return this;
    }

    public SelectItemViewModel setChecked(boolean checked) {
        this.checked.set(checked);
        return this;
    }

    public SelectItemViewModel setSelected(boolean selected) {
        this.selected.set(selected);
        return this;
    }

    public SelectItemViewModel setClickAction(Action0 clickAction) {
        this.clickAction = clickAction;
        return this;
    }

    public SelectItemViewModel setVisible(Boolean visible) {
        this.visible.set(visible);
        return this;
    }

    /**
     * Must be called before the view attaches, because the background is chosen only in
     * onViewAttached.
     */
    public SelectItemViewModel setPosition(int position) {
        this.position = position;
        return this;
    }

    public SelectItemViewModel setDialog(Dialog dialog) {
        this.dialog = dialog;
        return this;
    }

    public SelectItemViewModel setBackgroundColorRes(int backgroundColorRes) {
        this.backgroundColorRes = backgroundColorRes;
        return this;
    }
}
