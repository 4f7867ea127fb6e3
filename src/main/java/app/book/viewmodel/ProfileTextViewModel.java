/*
 * Text row that renders HTML content and exposes four margins as observable ints for the layout to
 * bind. Callers chain the setters, for example dp_16 on the left and right with a custom bottom,
 * while setMargins sets all four to one value. onViewAttached then renders the html string into
 * the bound text view and copies it into text.
 */
package app.book.viewmodel;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import org.sufficientlysecure.htmltextview.DrawTableLinkSpan;
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

import app.databinding.ItemClassBookProfileTextBinding;

public class ProfileTextViewModel extends BaseViewModel<ViewInterface<ItemClassBookProfileTextBinding>> {
    /**
     * The course page sets these in pixels; each one is 0 until a setter runs.
     */
    public ObservableInt leftMargin = new ObservableInt(), rightMargin = new ObservableInt();
    public ObservableInt topMargin = new ObservableInt(), bottomMargin = new ObservableInt();
    public ObservableField<String> text = new ObservableField<>();
    /**
     * Fixed at construction and rendered again on each attach.
     */
    public String html;

    public ProfileTextViewModel(String html) {
        this.html = html;
    }

    /**
     * Binding adapter for the html attribute: it builds an image getter on the same view, turns
     * compression on, then renders the string.
     */
    @BindingAdapter("html")
    public static void bindHtml(HtmlTextView htmlTextView, @Nullable String html) {

        HtmlHttpImageGetter imageGetter = new HtmlHttpImageGetter(htmlTextView);
        imageGetter.enableCompressImage(true);
        htmlTextView.setHtml(html, imageGetter);

    }

    /**
     * One value for all four sides, so 16 gives 16 on the top, left, right and bottom; a
     * single-side setter called later overrides its own side.
     */
    public ProfileTextViewModel setMargins(int margin) {
        topMargin.set(margin);
        leftMargin.set(margin);
        rightMargin.set(margin);
        bottomMargin.set(margin);
        return this;
    }

    @Override
    public void onViewAttached(View view) {
        // Renders directly on attach with an image getter that leaves compression off, unlike
        // bindHtml.
        HtmlHttpImageGetter imageGetter = new HtmlHttpImageGetter(getView().getBinding().text);
        getView().getBinding().text.setHtml(html, imageGetter);
        text.set(html);

        DrawTableLinkSpan tableLinkSpan = new DrawTableLinkSpan();
        // Tables are shown as this link text.
        tableLinkSpan.setTableLinkText("[tap for table]");
        getView().getBinding().text.setDrawTableLinkSpan(tableLinkSpan);

    }

    public ObservableField<String> getText() {
        return text;
    }

    public ObservableInt getBottomMargin() {
        return bottomMargin;
    }

    public ObservableInt getLeftMargin() {
        return leftMargin;
    }

    public ObservableInt getRightMargin() {
        return rightMargin;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_class_book_profile_text;
    }

    public ObservableInt getTopMargin() {
        return topMargin;
    }

    public ProfileTextViewModel setBottomMargin(int margin) {
        bottomMargin.set(margin);
        return this;
    }

    public ProfileTextViewModel setLeftMargin(int margin) {
        leftMargin.set(margin);
        return this;
    }

    public ProfileTextViewModel setRightMargin(int margin) {
        rightMargin.set(margin);
        return this;
    }

    public ProfileTextViewModel setTopMargin(int margin) {
        topMargin.set(margin);
        return this;
    }

}
