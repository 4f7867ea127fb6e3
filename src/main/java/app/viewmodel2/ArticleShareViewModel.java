/*
 * Backs one share row in a list. The bound layout reads an icon and a text label resolved from
 * resource ids, and a click listener runs the optional share action. Fluent setters fill the
 * fields before binding. The loading flag is reported back through isRefreshEnabled, and
 * isProgressShown always returns false.
 */
package app.viewmodel2;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.ObservableBoolean;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.view.ViewInterface;

import rx.functions.Action0;

import app.databinding.ArticleCommonShareBinding;

import app.list.ThemeViewModel;

/**
 * Description：通用底部分享
 */
public class ArticleShareViewModel extends ThemeViewModel<ViewInterface<ArticleCommonShareBinding>> {
    public int textRes, iconRes;
    public Action0 shareAction;
    public boolean loading;

    @Override
    public void onViewAttached(View view) {


    }

    @Override
    public boolean isProgressShown() {
        return false;
    }

    @Override
    public boolean isRefreshEnabled() {
        // Reports the loading flag given to setLoading, which is false until that setter runs.
        return loading;
    }

    public Drawable getIconDrawable() {
        // Resolves iconRes at call time, so setIconRes must run before the binding reads the
        // drawable; the same holds for textRes in getTextValue.
        return getDrawables(iconRes);
    }

    public String getTextValue() {
        return getStrings(textRes);
    }

    public View.OnClickListener createShareClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A row without a share action ignores taps instead of throwing.
                if (shareAction != null) {
                    shareAction.call();
                }
            }
        };
    }

    public ArticleShareViewModel setIconRes(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public ArticleShareViewModel setTextRes(int textRes) {
        this.textRes = textRes;
        return this;
    }

    public ArticleShareViewModel setShareAction(Action0 shareAction) {
        this.shareAction = shareAction;
        return this;
    }

    public ArticleShareViewModel setLoading(boolean loading) {
        this.loading = loading;
        return this;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.article_common_share;
    }

    @Override
    public ObservableBoolean getNightState() {
        return super.getNightState();
    }
}
