/*
 * Fills one book row of a list from a BookBean. The fields are looked up once in initView, and
 * bind refills them for each item, so initView must run first. bind sets the top margin by
 * position and loads the cover, then shows either a purchased label or a price area. The price
 * area depends on three things: the item's price strings, the logged-in user's isFriendVip value,
 * and the "laoyou_online" preference switch.
 */
package app.ui.holder;

import app.common.ResourceUtils;
import app.ui.list.AbstractItem;
import app.user.UserSession;
import app.util.AppPrefs;
import app.util.ScreenUtils2;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.R;
import com.elrelor.android.entity.UserEntity;
import com.elrelor.android.newFramework.model.bean.BookBean;
import com.elrelor.android.newFramework.util.GlideHelper;

public class BookViewHolder2 extends AbstractItem<BookBean> {
    public ImageView cover;
    public ImageView videoIcon;
    public TextView author;
    public TextView title;
    public TextView subtitle;
    public TextView hasBuy;
    public TextView price;
    public TextView promotionDesc;
    public TextView laoyou;
    public TextView completePrice;
    public View rootView;
    @Override
    public void initView() {
        // Each lookup resolves against the inflated layout from getLayoutId; a missing id leaves
        // that field null, and bind would then fail on it.
        cover = getView().findViewById(R.id.book_cover);
        videoIcon = getView().findViewById(R.id.book_video_icon);
        author = getView().findViewById(R.id.book_author);
        title = getView().findViewById(R.id.book_title);
        subtitle = getView().findViewById(R.id.book_subtitle);
        hasBuy = getView().findViewById(R.id.book_hasbuy);
        price = getView().findViewById(R.id.book_price);
        promotionDesc = getView().findViewById(R.id.book_promotionDesc);
        laoyou = getView().findViewById(R.id.book_laoyou);
        completePrice = getView().findViewById(R.id.complete_price);
        rootView = getView().findViewById(R.id.view_root);
    }

    @Override
    public void bind(BookBean itemData, int position) {
        //设置横线
        completePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // Only position 0 gets a 15dp top margin. The else branch has to reset it to 0 because a
        // recycled row keeps the layout params of whatever position it last showed.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams)rootView.getLayoutParams();
        if (position == 0) {
            lp.topMargin = ScreenUtils2.dpToPxInt(15);
            rootView.setLayoutParams(lp);
        } else {
            lp.topMargin = 0;
            rootView.setLayoutParams(lp);
        }
        //设置封面图片
        GlideHelper.displayDrawable(getContext2(), cover, itemData.getSmallBgImg(),
                new RequestOptions().dontAnimate().centerCrop().placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
        //设置视频水印
        if(!"1".equals(itemData.getMediaType())) {
            // The badge shows for every mediaType except "1", null included, because equals is
            // called on the literal.
            videoIcon.setVisibility(View.VISIBLE);
        } else {
            videoIcon.setVisibility(View.GONE);
        }
        //赋值
        author.setText(itemData.getAuthor());
        title.setText(itemData.getTitle());
        subtitle.setText(itemData.getSubtitle());
        // The optional price extras are hidden first so a recycled row starts clean, and each
        // branch below turns on only what it needs.
        promotionDesc.setVisibility(View.GONE);
        completePrice.setVisibility(View.GONE);
        laoyou.setVisibility(View.GONE);
        // Purchased items show a label in place of the price. The label has subscription wording
        // when type is "free" and purchase wording otherwise.
        if ("1".equals(itemData.getIsPurchased())) {
            hasBuy.setVisibility(View.VISIBLE);
            if ("free".equals(itemData.getType())) {
                hasBuy.setText("已订阅");
            } else {
                hasBuy.setText("已购买");
            }
            price.setVisibility(View.GONE);
        } else if ("0".equals(itemData.getIsPurchased())) {
            hasBuy.setVisibility(View.GONE);
            price.setVisibility(View.VISIBLE);
            //取得老友点的开关
            String laoyouOnline = AppPrefs.getInstance().getString("laoyou_online");
            String isFriendVip = "0";
            boolean isLogin = UserSession.isLoggedIn();
            if (isLogin) {
                UserEntity user = UserSession.getInstance().getUserEntity().get();
                if (user != null) {
                    isFriendVip = user.getIsFriendVip();
                }
            }
            //老友点的开关
            if ("1".equals(isFriendVip) || "on".equals(laoyouOnline)) {
                // Prices are compared as exact strings, so only the literal "0.00" counts as zero;
                // "0" or null would be treated as a real price here.
                boolean isFriendPrice = !"0.00".equals(itemData.getFriendVipPrice());
                boolean isCompletePricePrice = !"0.00".equals(itemData.getCompleteClassPrice());
                // When both prices are non-zero, the laoyou label shows. Note that this checks the
                // item's own isFriendVip, not the user's. For example, with friend "9.90",
                // complete "19.90" and item isFriendVip "1", price reads ¥9.90, the struck-through
                // complete price reads ¥19.90 and the label is the bare laoyou text. Otherwise the
                // main price is the promotion or complete price, and the laoyou label carries the
                // friend price.
                if (isFriendPrice && isCompletePricePrice) {
                    laoyou.setVisibility(View.VISIBLE);
                    if ("1".equals(itemData.getIsFriendVip())) {
                        price.setText("¥" + itemData.getFriendVipPrice());
                        laoyou.setText("老友价");
                        completePrice.setVisibility(View.VISIBLE);
                        completePrice.setText("¥" + itemData.getCompleteClassPrice());
                    } else {
                        if ("1".equals(itemData.getIsPromotion())) {
                            completePrice.setVisibility(View.VISIBLE);
                            price.setText("¥" + itemData.getPromotionPrice());
                            completePrice.setText("¥" + itemData.getCompleteClassPrice());
                        } else {
                            price.setText("¥" + itemData.getCompleteClassPrice());
                        }
                        laoyou.setText("老友价 ¥" + itemData.getFriendVipPrice());
                    }
                } else if ("0.00".equals(itemData.getCompleteClassPrice())) {
                    price.setText("免费订阅");
                } else {
                    // A promotion shows its description, the promotion price as the main price,
                    // and the complete price struck through.
                    if ("1".equals(itemData.getIsPromotion())) {
                        promotionDesc.setVisibility(View.VISIBLE);
                        completePrice.setVisibility(View.VISIBLE);
                        promotionDesc.setText(itemData.getPromotionDesc());
                        price.setText("¥" + itemData.getPromotionPrice());
                        completePrice.setText("¥" + itemData.getCompleteClassPrice());
                    } else {
                        price.setText("¥" + itemData.getCompleteClassPrice());
                    }
                }
            } else {
                // Without laoyou pricing, the same free / promotion / plain rules apply as in the
                // laoyou branch's fallback.
                if ("0.00".equals(itemData.getCompleteClassPrice())) {
                    price.setText("免费订阅");
                } else {
                    if ("1".equals(itemData.getIsPromotion())) {
                        promotionDesc.setVisibility(View.VISIBLE);
                        completePrice.setVisibility(View.VISIBLE);
                        promotionDesc.setText(itemData.getPromotionDesc());
                        price.setText("¥" + itemData.getPromotionPrice());
                        completePrice.setText("¥" + itemData.getCompleteClassPrice());
                    } else {
                        price.setText("¥" + itemData.getCompleteClassPrice());
                    }
                }
            }

        }
    }

    @Override
    public int getLayoutId() {
        // This layout is inflated for the row, and it supplies every id that initView looks up.
        return R.layout.item_discover_book_list;
    }
}
