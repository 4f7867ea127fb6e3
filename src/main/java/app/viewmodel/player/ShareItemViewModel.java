/*
 * Backs one share target cell. The constructor takes an icon and a label resource id, and
 * onViewAttached resolves them into the icon and label observables along with a cell width of
 * 17.7% of the screen. A click runs the Action0 callback if one is set. Night mode picks a text
 * color, and setDayNightModeThings makes bound views re-read it. The icon also gets a shared
 * listener that logs its width and height on every layout change.
 */
package app.viewmodel.player;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Systems;
import io.galvafen.utils.util.log.Logger;

import rx.functions.Action0;

import app.databinding.ItemMoreShareBinding;

import app.list.ThemeViewModel;

/**
 * 更多里的分享item
 */
public class ShareItemViewModel extends ThemeViewModel<ViewInterface<ItemMoreShareBinding>> {

    public ObservableInt textColor = new ObservableInt();
    public Action0 callback;
    public
    @StringRes
    int labelRes;
    public
    @DrawableRes
    int iconRes;
    public ObservableField<Drawable> icon = new ObservableField<>();
    public ObservableField<String> label = new ObservableField<>();
    public ObservableInt width = new ObservableInt();
    public ObservableBoolean active = new ObservableBoolean(false);

    /**
     * One static listener is shared by all cells and holds no reference to any instance.
     */
    private static final View.OnLayoutChangeListener ICON_LAYOUT_LOGGER = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            Logger.e("ItemMoreShareChildVModel:getWidth:" + v.getWidth());
            Logger.e("ItemMoreShareChildVModel:getWidth:" + v.getHeight());

        }
    };

    public ShareItemViewModel(@DrawableRes int iconRes, @StringRes int labelRes) {
        this.iconRes = iconRes;
        this.labelRes = labelRes;
    }

    @Override
    public void applyNightMode(boolean night) {
        if (night) {
            textColor.set(R.color.color_txt_A1A8AD);
        } else {
            textColor.set(R.color.color_txt_333333);
        }
    }

    @Override
    public void onViewAttached(View view) {
        int screenWidth = Systems.getScreenWidth(getContext());
        width.set((int) (screenWidth * 0.177F));
        // The resources are resolved at attach time, so iconRes and labelRes must hold valid ids
        // by then.
        icon.set(getDrawables(iconRes));
        label.set(getStrings(labelRes));
        // Removing before adding keeps a single registration when the same view is attached again.
        getView().getBinding().icon.removeOnLayoutChangeListener(ICON_LAYOUT_LOGGER);
        getView().getBinding().icon.addOnLayoutChangeListener(ICON_LAYOUT_LOGGER);
    }

    @Override
    public void setDayNightModeThings(boolean night) {
        super.setDayNightModeThings(night);
        // notifyChange makes bound views re-read textColor even when applyNightMode stored the
        // same value as before.
        textColor.notifyChange();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_more_share;
    }

    public ObservableField<Drawable> getIconObservable() {
        return icon;
    }

    public ObservableInt getWidthObservable() {
        return width;
    }

    public ObservableField<String> getLabelObservable() {
        return label;
    }

    public View.OnClickListener getClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored until setCallback supplies an action.
                if (callback != null) {
                    callback.call();
                }
            }
        };
    }

    public ShareItemViewModel setCallback(Action0 callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Drives the active flag; this class has no separate enabled field.
     */
    public ShareItemViewModel setEnabled(boolean enabled) {
        this.active.set(enabled);
        return this;
    }
}
