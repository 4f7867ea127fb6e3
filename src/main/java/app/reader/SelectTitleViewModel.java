/*
 * Holds a list title with a visibility flag and four paddings. Each padding is kept as a dimension
 * resource id and resolved to pixels only when its getter is read, and the fluent setters return
 * this so paddings can be changed before binding.
 */
package app.reader;

import android.view.View;

import androidx.annotation.DimenRes;
import androidx.databinding.ObservableField;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.R;

import app.databinding.ItemReaderSelectTitleBinding;

public class SelectTitleViewModel extends BaseViewModel<ViewInterface<ItemReaderSelectTitleBinding>> {

    public ObservableField<String> titleText = new ObservableField<>();
    /**
     * A boxed Boolean; the constructor sets it to true and setTitleVisible only writes non-null
     * values.
     */
    public ObservableField<Boolean> titleVisible = new ObservableField<>();

    /**
     * The defaults are dimension resource ids; bottom uses a different resource from the other
     * three sides.
     */
    @DimenRes
    public int paddingBottomRes = R.dimen.dp_30;

    @DimenRes
    public int paddingTopRes = R.dimen.dp_16;

    @DimenRes
    public int paddingLeftRes = R.dimen.dp_16;

    @DimenRes
    public int paddingRightRes = R.dimen.dp_16;

    public SelectTitleViewModel(String title) {
        // A null title becomes an empty string, so the binding never receives null text.
        titleText.set(nonNullOrEmpty(title));
        titleVisible.set(true);
    }

    @Override
    public int getItemLayoutId() {
        return com.elrelor.android.R.layout.item_reader_select_title;
    }

    @Override
    public void onViewAttached(View view) {

    }

    public int getPaddingBottom() {
        // Resolved on every call, so setter changes take effect at the next read;
        // getDimensionPixelOffset truncates the pixel value to an int.
        return getResources().getDimensionPixelOffset(paddingBottomRes);
    }

    public int getPaddingLeft() {
        return getResources().getDimensionPixelOffset(paddingLeftRes);
    }

    public int getPaddingRight() {
        return getResources().getDimensionPixelOffset(paddingRightRes);
    }

    public int getPaddingTop() {
        return getResources().getDimensionPixelOffset(paddingTopRes);
    }

    /**
     * Parameters come in left, top, right, bottom order; the order of the assignments below does
     * not change the result.
     */
    public SelectTitleViewModel setPaddingRes(@DimenRes int paddingLeftRes,
                                              @DimenRes int paddingTopRes,
                                              @DimenRes int paddingRightRes,
                                              @DimenRes int paddingBottomRes) {
        this.paddingRightRes = paddingRightRes;
        this.paddingLeftRes = paddingLeftRes;
        this.paddingTopRes = paddingTopRes;
        this.paddingBottomRes = paddingBottomRes;


        return this;
    }

    public SelectTitleViewModel setPaddingLeftRes(@DimenRes int paddingLeftRes) {
        this.paddingLeftRes = paddingLeftRes;
        return this;
    }

    public SelectTitleViewModel setPaddingRightRes(@DimenRes int paddingRightRes) {
        this.paddingRightRes = paddingRightRes;
        return this;
    }

    public SelectTitleViewModel setPaddingTopRes(@DimenRes int paddingTopRes) {
        this.paddingTopRes = paddingTopRes;
        return this;
    }

    public SelectTitleViewModel setPaddingBottomRes(@DimenRes int paddingBottomRes) {
        this.paddingBottomRes = paddingBottomRes;
        return this;
    }

    public SelectTitleViewModel setTitleVisible(boolean visible) {
        this.titleVisible.set(visible);
        return this;
    }

    public ObservableField<Boolean> getTitleVisible() {
        return this.titleVisible;
    }

    public ObservableField<String> getTitleText() {
        return this.titleText;
    }

    /**
     * Maps only null to an empty string; an empty string is returned as it is.
     */
    public final String nonNullOrEmpty(String txt) {
        return (txt == null) ? "" : txt;
    }

}
