/*
 * Holds a login page heading for the item_login_title layout: an observable title, an observable
 * visibility flag that starts true, and four paddings. Paddings are kept as dimension resource ids
 * and converted to pixel offsets each time a getter runs. The setters therefore take resource ids,
 * not pixel values, and a changed id takes effect on the next getter call.
 */
package app.login;

import android.view.View;

import androidx.annotation.DimenRes;
import androidx.databinding.ObservableField;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.R;

import app.databinding.LoginTitleBinding;

public class LoginTitleViewModel extends BaseViewModel<ViewInterface<LoginTitleBinding>> {

    public ObservableField<String> title = new ObservableField<>();

    public ObservableField<Boolean> visible = new ObservableField<>();

    /**
     * Default ids come from io.galvafen.utils.R, imported here as R: dp_30 for the bottom and
     * dp_16 for the other three sides.
     */
    public int paddingBottom = R.dimen.dp_30;
    public int paddingTop = R.dimen.dp_16;
    public int paddingLeft = R.dimen.dp_16;
    public int paddingRight = R.dimen.dp_16;

    public LoginTitleViewModel(String title) {
        // A null title is stored as the empty string; setVisible can later hide the title, which
        // starts visible.
        this.title.set(emptyIfNull(title));
        visible.set(true);
    }

    public LoginTitleViewModel setPadding(@DimenRes int paddingLeft, @DimenRes int paddingTop, @DimenRes int paddingRight, @DimenRes int paddingBottom) {
        this.paddingRight = paddingRight;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingBottom = paddingBottom;
        return this;
    }

    @Override
    public void onViewAttached(View view) {

    }

    public ObservableField<Boolean> getVisible() {
        return visible;
    }

    public ObservableField<String> getTitle() {
        return title;
    }

    public final String emptyIfNull(String content) {
        return content == null ? "" : content;
    }

    public LoginTitleViewModel setVisible(boolean visible) {
        this.visible.set(visible);
        return this;
    }

    @Override
    public int getItemLayoutId() {
        // R here means io.galvafen.utils.R, so the app's layout needs its full name.
        return com.elrelor.android.R.layout.item_login_title;
    }

    public int getPaddingBottom() {
        // getDimensionPixelOffset converts the dimension to pixels and truncates the result to an
        // int.
        return getResources().getDimensionPixelOffset(paddingBottom);
    }

    public int getPaddingLeft() {
        return getResources().getDimensionPixelOffset(paddingLeft);
    }

    public int getPaddingRight() {
        return getResources().getDimensionPixelOffset(paddingRight);
    }

    public int getPaddingTop() {
        return getResources().getDimensionPixelOffset(paddingTop);
    }

    public LoginTitleViewModel setPaddingBottom(@DimenRes int paddingBottom) {
        this.paddingBottom = paddingBottom;
        return this;
    }

    public LoginTitleViewModel setPaddingLeft(@DimenRes int paddingLeft) {
        this.paddingLeft = paddingLeft;
        return this;
    }

    public LoginTitleViewModel setPaddingRight(@DimenRes int paddingRight) {
        this.paddingRight = paddingRight;
        return this;
    }

    public LoginTitleViewModel setPaddingTop(@DimenRes int paddingTop) {
        this.paddingTop = paddingTop;
        return this;
    }
}
