/*
 * Backs one share-option cell. Its icon, title and background are resolved from resource ids on
 * each getter call, padding is kept in pixels, and a click runs the optional onClick action.
 * Builder-style setters return this so a cell can be configured in one chain.
 */
package app.viewmodel2;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.view.ViewInterface;

import rx.functions.Action0;

import app.databinding.IncludeCommonShareChildBinding;
import app.list.ThemeViewModel;

public class ShareChildViewModel extends ThemeViewModel<ViewInterface<IncludeCommonShareChildBinding>> {
    /**
     * Both ids are 0 until set, and getIconDrawable and getTitleText resolve them on every call.
     */
    public int textRes;
    public int iconRes;
    public int backgroundRes2 = R.color.transparent;
    /**
     * The default padding is the dp_16 dimension, converted to pixels when the view model is
     * constructed.
     */
    public ObservableInt paddingPx = new ObservableInt(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_16));
    public ObservableBoolean visible = new ObservableBoolean(false);
    /**
     * This flag is what isRefreshEnabled returns for this cell.
     */
    public boolean enabled;

    public Action0 onClick;

    private void onItemClicked(View view) {
        // A null action makes the click a no-op.
        if (onClick != null) onClick.call();
    }

    @Override
    public boolean isRefreshEnabled() {
        return enabled;
    }

    @Override
    public boolean isDefaultNight() {
        return false;
    }

    public Drawable getIconDrawable() {
        return getDrawables(iconRes);
    }

    public String getTitleText() {
        return getStrings(textRes);
    }

    public Drawable getBackgroundDrawable() {
        return getDrawables(backgroundRes2);
    }

    public View.OnClickListener getClickListener() {
        return view -> onItemClicked(view);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.include_common_share_child;
    }

    public ShareChildViewModel setPaddingRes(int paddingRes) {
        // 0 means "keep the current padding": setPaddingRes(0) leaves the dp_16 value in place.
        if (paddingRes != 0) {
            paddingPx.set(getDimensionPixelOffsets(paddingRes));
        }
        return this;
    }

    public ShareChildViewModel setVisible(boolean visible) {
        this.visible.set(visible);
        return this;
    }

    public ShareChildViewModel setEnabledFlag(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public ShareChildViewModel setOnClick(Action0 onClick) {
        this.onClick = onClick;
        return this;
    }

    public ShareChildViewModel setIconRes(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public ShareChildViewModel setBackgroundRes2(int backgroundRes) {
        this.backgroundRes2 = backgroundRes;
        return this;
    }

    public ShareChildViewModel setTextRes(int textRes) {
        this.textRes = textRes;
        return this;
    }

    @Override
    public void onViewAttached(View view) {

    }

    @Override
    public ObservableBoolean getNightState() {
        return super.getNightState();
    }
}
