/*
 * Shows a row of benefit entries, each with an icon, a name and a lock badge. createItemBinder
 * builds an EquityItemHolder and sets its span count from the data count. initView looks up the
 * child views and the start margin, and bind then fills them for each item. The icon follows the
 * global night flag in SkinActivity, and the lock state comes from the item's isLock string.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.ModuleGoodsEquityDesc;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.skinviews.SkinnableImageView;

import app.common.ResourceUtils;
import com.bumptech.glide.request.RequestOptions;
import app.ui.list.AbstractItem;
import app.ui.list.BaseRecyclerAdapter;
import app.ui.list.ItemBinder;

import io.galvafen.library.ui.activity.SkinActivity;

/**
 * @description 权益
 */
public class EquityDescAdapter extends BaseRecyclerAdapter<ModuleGoodsEquityDesc.DescBean> {
    @Override
    public ItemBinder<ModuleGoodsEquityDesc.DescBean> createItemBinder(int viewType) {
        // The span count is taken from the data count at the moment the binder is created.
        // setSpanCount returns the holder, so the call chains onto the constructor.
        return new EquityItemHolder().setSpanCount(getDataItemCount());
    }

    public class EquityItemHolder extends AbstractItem<ModuleGoodsEquityDesc.DescBean> {
        public ImageView lockIcon;
        public ImageView icon;
        public TextView nameText;
        public String type;
        public int spanCount;
        public int marginStart;
        public View rootView;
        @Override
        public void initView() {
            rootView = getView().findViewById(R.id.root_view);
            lockIcon = (ImageView) getView().findViewById(R.id.iv_lock);
            icon = (ImageView) getView().findViewById(R.id.iv_icon);;
            nameText = (TextView) getView().findViewById(R.id.tv_item_name);;
            // initView also assigns spanCount from getDataItemCount, replacing whatever
            // setSpanCount stored before it.
            spanCount = EquityDescAdapter.this.getDataItemCount();
            // Resolved once here and reused by bind for every item after the first.
            marginStart = ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_25);
        }

        @Override
        public int getLayoutId() {
            return  R.layout.layout_equity_item_sub;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bind(ModuleGoodsEquityDesc.DescBean item, int position) {
            if (item == null) {
                return;
            }
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rootView.getLayoutParams();
            // Only position 0 sits flush at the start, and it is always reset to zero because a
            // recycled holder may still carry an earlier margin. Later positions get the stored
            // margin, and the params are reapplied only when the current margin differs, which
            // avoids a needless layout pass.
            if(position>0){
                if(layoutParams.getMarginStart() != marginStart){
                    layoutParams.setMarginStart(marginStart);
                    rootView.setLayoutParams(layoutParams);
                }
            }else{
                layoutParams.setMarginStart(0);
                rootView.setLayoutParams(layoutParams);
            }
            type = item.getType();
            // A skinnable icon also receives both the day and night URLs so it can switch on a
            // theme change. The URL it loads now is chosen by the same night flag.
            if(icon instanceof SkinnableImageView) {
                ((SkinnableImageView) icon).setSkinEnabled(true)
                        .setDayUrl(item.getIcon())
                        .setNightUrl(item.getBlackIcon())
                        .setLoadedUrl(SkinActivity.isLocalNight ? item.getBlackIcon() : item.getIcon());
            }
            // Glide loads the black icon in night mode and the normal icon otherwise, showing the
            // color_bg_EDEDED color until the image arrives.
            if (SkinActivity.isLocalNight) {
                GlideHelper.displayDrawable(getContext2(),this.icon, item.getBlackIcon(), new RequestOptions().dontAnimate().centerCrop().placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
            } else {
                GlideHelper.displayDrawable(getContext2(),this.icon, item.getIcon(), new RequestOptions().dontAnimate().centerCrop().placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
            }
            // Only the exact string "0" counts as unlocked. Any other value, including null, shows
            // the lock and dims the name to half opacity.
            if(TextUtils.equals("0", item.getIsLock())){
                lockIcon.setVisibility(View.GONE);
                nameText.setAlpha(1);
            }else{
                lockIcon.setVisibility(View.VISIBLE);
                nameText.setAlpha(0.5f);
            }
            nameText.setText(item.getName());
        }

        public EquityItemHolder setSpanCount(int count) {
            this.spanCount = count;
            return this;
        }
    }

}
