/*
 * Describes an empty-data placeholder by three resource ids for icon, title and message. They are
 * resolved to a drawable and strings only when the layout reads the getters, and nothing is done
 * on attach, so everything shown comes through those getters.
 */
package app.viewmodel2;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import app.databinding.IncludeCommonEmptyViewBinding;

/**
 * 空白数据布局
 */
public class EmptyViewModel2 extends BaseViewModel<ViewInterface<IncludeCommonEmptyViewBinding>> {
    @DrawableRes
    public int iconRes;
    @StringRes
    public int titleRes;
    @StringRes
    public int messageRes;

    public EmptyViewModel2(@DrawableRes int iconRes, @StringRes int titleRes, @StringRes int messageRes) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.messageRes = messageRes;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.include_common_empty_view;
    }

    @Override
    public void onViewAttached(View view) {

    }

    /**
     * Resolves the id on each call; nothing is cached.
     */
    public Drawable getIcon() {
        return getDrawables(iconRes) ;
    }

    public String getMessage() {
        return getStrings(messageRes);
    }

    public String getTitle() {
        return getStrings(titleRes);
    }

}
