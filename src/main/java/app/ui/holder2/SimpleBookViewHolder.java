/*
 * Shows a book's cover, title, subtitle and authors, and opens the book's URL through
 * WebViewHelper when the root view is tapped. bind sets every text and the listener each time, so
 * a recycled holder keeps nothing from an earlier item.
 */
package app.ui.holder2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.router.WebViewHelper;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.BookListBean;
import com.elrelor.android.newFramework.util.GlideHelper;

import app.common.ResourceUtils;

public class SimpleBookViewHolder extends RecyclerView.ViewHolder {
    public View rootView;
    public View coverLayout;
    public ImageView coverImage;
    public TextView nameText;//书名
    public TextView descText;//副标题
    public TextView authorText;//作者

    public Context context;


    public SimpleBookViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        rootView = itemView.findViewById(R.id.root_main);
        coverLayout = itemView.findViewById(R.id.sl_cover);
        coverImage = itemView.findViewById(R.id.iv_cover);
        nameText = itemView.findViewById(R.id.tv_book_name);
        descText = itemView.findViewById(R.id.tv_book_desc);
        authorText = itemView.findViewById(R.id.tv_book_author);
    }

    /**
     * An empty URL is ignored. Otherwise the root view's context is cast to Activity for
     * WebViewHelper.
     */
    private void openUrl(String url, View view) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        WebViewHelper.openNativeUrl((Activity) rootView.getContext(), url);
    }

    public void bind(BookListBean bean, int postion) {
        GlideHelper.displayDrawable(context,
                coverImage,
                bean.getImage(),
                new RequestOptions().dontAnimate().centerCrop().placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));//设置封面
        nameText.setText(bean.getTitle());
        descText.setText(bean.getSubTitle());
        authorText.setText(bean.getAuthors());
        // The URL is copied into a final local so the listener opens the address from this bind.
        final String url = bean.getUrl();
        rootView.setOnClickListener(v -> openUrl(url, v));
    }
}
