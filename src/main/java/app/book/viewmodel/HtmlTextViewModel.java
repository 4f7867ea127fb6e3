/*
 * Renders one HTML string, with its images, into a text view. onViewAttached draws the stored html
 * straight into the bound view, adds a table link span and copies the string into htmlField. The
 * static html binding adapter is a second path that turns on image compression.
 */
package app.book.viewmodel;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;
import androidx.databinding.ObservableField;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import org.sufficientlysecure.htmltextview.DrawTableLinkSpan;
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

import app.databinding.ItemTextAndImgBinding;

public class HtmlTextViewModel extends BaseViewModel<ViewInterface<ItemTextAndImgBinding>> {
    /**
     * After attach it holds the same string as html, for layouts that bind to it.
     */
    public ObservableField<String> htmlField = new ObservableField<>();

    public Context context;
    public String html;

    public HtmlTextViewModel(Context context, String html) {
        this.context = context;
        this.html = html;
    }

    @Override
    public void onViewAttached(View view) {
        // The image getter is tied to the same view, so remote images load into it; this path
        // leaves compression off, unlike bindHtml.
        HtmlHttpImageGetter imageGetter = new HtmlHttpImageGetter(getHtmlView());
        getHtmlView().setHtml(html, imageGetter);
        htmlField.set(html);

        DrawTableLinkSpan tableLinkSpan = new DrawTableLinkSpan();
        // Tables in the HTML are shown as this tap text.
        tableLinkSpan.setTableLinkText("[tap for table]");
        getHtmlView().setDrawTableLinkSpan(tableLinkSpan);

    }

    public final HtmlTextView getHtmlView() {
        return getView().getBinding().contentText;
    }

    public ObservableField<String> getHtmlField() {
        return htmlField;
    }

    /**
     * Data binding calls this for any HtmlTextView that has an html attribute; the string is
     * passed on as given.
     */
    @BindingAdapter("html")
    public static void bindHtml(HtmlTextView htmlTextView, @Nullable String html) {

        HtmlHttpImageGetter imageGetter = new HtmlHttpImageGetter(htmlTextView);
        imageGetter.enableCompressImage(true);
        htmlTextView.setHtml(html, imageGetter);

    }
    @Override
    public int getItemLayoutId() {
        return R.layout.item_text_and_img;
    }
}
