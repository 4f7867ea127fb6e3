/*
 * Adapter for the recommended content list. Each row shows a ContentDataBean's cover, title,
 * author, a fixed permission label and the full class price struck through, and opens the class
 * book screen for that content when tapped. HotContentViewHolder looks up its views once in
 * initView and fills them again on each bind.
 */
package app.adapter;

import app.common.ResourceUtils;
import com.bumptech.glide.request.RequestOptions;
import app.ui.list.AbstractItem;
import app.ui.list.BaseRecyclerAdapter;
import app.ui.list.ItemBinder;
import app.util.ClickDebouncer;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.ContentDataBean;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.view.activity.book.ClassBookActivity;

/**
 * 推荐内容列表显示
 */
public class HotContentAdapter extends BaseRecyclerAdapter<ContentDataBean> {

    @Override
    public ItemBinder<ContentDataBean> createItemBinder(int viewType) {
        // Every view type gets the same row binder.
        return new HotContentViewHolder();
    }

    /**
     * 条目布局对应的绑定实体
     */
    public class HotContentViewHolder extends AbstractItem<ContentDataBean> {
        // 根实体布局
        public View itemRoot;
        // 封面
        public ImageView coverImage;
        // 视频图标
        public ImageView videoIcon;
        // 内容名称
        public TextView nameText;
        // 作者
        public TextView authorText;
        // 分类
        public TextView typeText;
        // 价格
        public TextView priceText;
        // 权限
        public TextView permissionText;

        @Override
        public void initView() {
            // These lookups run once per holder; bind only changes content, so the references stay
            // valid when the row is reused.
            itemRoot = getView().findViewById(R.id.root);
            coverImage = getView().findViewById(R.id.iv_cover);
            videoIcon = getView().findViewById(R.id.ic_video);
            nameText = getView().findViewById(R.id.tv_content_name);
            authorText = getView().findViewById(R.id.tv_author);
            typeText = getView().findViewById(R.id.tv_type);
            permissionText = getView().findViewById(R.id.tv_permission);
            priceText = getView().findViewById(R.id.tv_price);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_bramevio_unti_hot;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bind(ContentDataBean content, int position) {
            // centerCrop fills the cover box, and the placeholder color shows until the image
            // loads or if it fails.
            GlideHelper.displayDrawable(
                    getContext2(),
                    coverImage,
                    content.getSmallBackgroundImg(),
                    new RequestOptions()
                            .dontAnimate()
                            .centerCrop()
                            .placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED))
            );
            nameText.setText(content.getTitle());
            authorText.setText(content.getAuthor());

            // This label is a constant, not taken from the bean, so every row shows the same text.
            permissionText.setText("会员免费");
            priceText.setText("¥" + content.getCompleteClassPrice());
            // setFlags replaces all paint flags, so strike-through and anti-aliasing are set
            // together, and every row draws its price struck through.
            priceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            // The listener captures this bind's content, so a reused row opens the item it
            // currently shows.
            itemRoot.setOnClickListener(v -> onItemClick(content, v));
        }

        private void onItemClick(ContentDataBean ContentDetail, View v) {
            // Rapid repeat taps are ignored so that the screen is not opened twice.
            if (ClickDebouncer.isFastClick()) {
                return;
            }

            // Only the content id is passed on, together with an empty source argument; the screen
            // loads the rest itself.
            ClassBookActivity.startWithSource(
                    itemRoot.getContext(),
                    ContentDetail.getContentId(),
                    ""
            );
        }
    }
}
