/*
 * Supplies a placeholder for the system status bar. getStatusBarHeight reads the platform's
 * status_bar_height dimension and falls back to a fixed 44 dp size when that is missing or zero.
 * Background, start and end color resource ids and an observable top padding are kept for the
 * layout, with setters returning this for chaining.
 */
package app.viewmodel2;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.databinding.ObservableInt;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;

import io.galvafen.library.viewmodel.view.ViewInterface;

import app.common.ResourceUtils;
import app.databinding.IncludeStatusBinding;

import app.list.ThemeViewModel;

/**
 * 状态栏占位图
 */
public class StatusBarViewModel2 extends ThemeViewModel<ViewInterface<IncludeStatusBinding>> {
    @ColorRes
    public int startColorRes = R.color.color_bg_FBFBFB;
    /**
     * Initialised equal to startColorRes, then overwritten by resolveColor in the constructor.
     */
    @ColorRes
    public int endColorRes = startColorRes;
    @ColorRes
    public int bgColorRes = R.color.transparent; // default color is transparent
    public ObservableInt paddingTop = new ObservableInt(0);

    public StatusBarViewModel2(){
        super();
        resolveColor();
    }

    @Override
    public void onViewAttached(View view) {

    }


    /**
     * Looks up the framework dimension by name; getIdentifier returns 0 when no such resource
     * exists, so the height stays 0 and the fallback applies. For example, a device reporting 72
     * pixels gives 72, and one without the resource gives the pixel size of dp_44.
     */
    @Override
    public int getStatusBarHeight() {
        int statusBarHeight = 0;
        // 获取status_bar_height资源的ID
        int resourceId = AppContext.getApp().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            // 根据资源ID获取响应的尺寸值
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }

        return 0 == statusBarHeight ? ResourceUtils.getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_44) : statusBarHeight;
    }


    @Override
    public void applyNightMode(boolean day) {
        super.applyNightMode(day);
    }

    public Drawable getBackgroundDrawable() {
        return getDrawables(getBgColorRes());
    }

    public int getBgColorRes() {
        return bgColorRes;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.include_status;
    }

    public ObservableInt getPaddingTop() {
        return paddingTop;
    }

    public void resolveColor() {
        // A bgColorRes of 0 falls back to the light background. In the constructor bgColorRes is
        // still transparent, so endColorRes becomes transparent. setBgColorRes does not rerun
        // this.
        endColorRes = bgColorRes == 0 ? R.color.color_bg_FBFBFB : bgColorRes;
    }

    public StatusBarViewModel2 setBgColorRes(int bgColorRes) {
        this.bgColorRes = bgColorRes;
        return this;
    }

    public StatusBarViewModel2 setPaddingTop(int value) {
        paddingTop.set(value);
        return this;
    }

    public StatusBarViewModel2 setStartColorRes(@ColorRes int startColorRes) {
        this.startColorRes = startColorRes;
        return this;
    }

    /**
     * Overrides whatever resolveColor chose, since nothing here recomputes endColorRes afterwards.
     */
    public StatusBarViewModel2 setEndColorRes(@ColorRes int endColorRes) {
        this.endColorRes = endColorRes;
        return this;
    }
}
