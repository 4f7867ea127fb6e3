/*
 * Shows hot books as cards with a cover, a title and an author. The adapter makes a HotBookHolder
 * for every view type. That holder finds its views once in initView, then on each bind loads the
 * cover with Glide, using centre crop, no animation and a light grey placeholder. It fills in the
 * texts and wires the card container so a tap opens the book detail screen. The detail screen gets
 * the book's content id and an empty source string.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.BookBean;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.view.activity.book.ClassBookActivity;

import app.common.ResourceUtils;
import app.ui.list.AbstractItem;
import app.ui.list.BaseRecyclerAdapter;
import app.ui.list.ItemBinder;

/**
 * 热书适配器
 */
public class HotBookAdapter2 extends BaseRecyclerAdapter<BookBean> {

    @Override
    public ItemBinder<BookBean> createItemBinder(int viewType) {
        return new HotBookHolder();
    }

    /**
     * Holder for one hot book card, whose view references are set in initView and read in bind.
     */
    public class HotBookHolder extends AbstractItem<BookBean> {
        public ImageView coverView;
        public TextView titleView, authorView;
        public RelativeLayout container;


        @Override
        public void initView() {
            container = getView().findViewById(R.id.hot_layout);
            coverView = getView().findViewById(R.id.book_cover);
            titleView = getView().findViewById(R.id.book_name);
            authorView = getView().findViewById(R.id.book_author);
        }

        @Override
        public void bind(final BookBean bean, int position) {
            // The placeholder colour shows until the cover loads, and also when the image address
            // is missing.
            GlideHelper.displayDrawable(getContext2(), coverView, bean.getBgImg(),
                    new RequestOptions().
                            dontAnimate().centerCrop()
                            .placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
            titleView.setText(bean.getTitle());
            authorView.setText(bean.getAuthor());

            // A new listener is set on each bind so that a recycled card opens the book it now
            // shows.
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClassBookActivity.startWithSource(getContext2(), bean.getContentId(), "");
                }
            });
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_home_sub_hot;
        }
    }
}
