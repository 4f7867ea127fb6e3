/*
 * Binds a BookBean into an album list row: up to three cover images, author, title, subtitle, a
 * tag label and a price area, and opens the book's link on tap. initView must run before bind,
 * because bind uses the views and context8 that initView looks up. bind fills the covers and text
 * and calls bindTagLabel, which also resets the price area. It then posts updateTitleMaxLines so
 * the subtitle's height follows the laid-out title. bindPriceState is a separate price and label
 * state machine over the same views, and openBookLink is static so the tap path can be reused.
 */
package app.ui.holder;

import app.ui.list.AbstractItem;
import app.util.ClickDebouncer;
import app.router.WebViewHelper;
import app.common.ResourceUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.R;
import com.elrelor.android.bean.Constants;
import com.elrelor.android.newFramework.model.bean.BookBean;
import com.elrelor.android.newFramework.util.GlideHelper;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class AlbumItemHolder extends AbstractItem<BookBean> {

    /**
     * Three cover slots: cover1's own visibility is toggled, while the second and third covers are
     * shown or hidden through group2 and group3.
     */
    public ImageView cover1;
    public ImageView cover2;
    public ImageView cover3;
    public TextView authorView;
    public TextView subtitleView;
    public TextView titleView;
    public TextView saleView;
    public TextView flagView;
    public TextView originPriceView;
    public TextView purchaseView;
    public View view3;
    public View group3;
    public View view2;
    public View group2;
    public View bottomLayout;
    public View rootView;
    /**
     * Context taken from rootView in initView and used for the Glide loads in bind.
     */
    public Context context8;

    @Override
    public int getLayoutId() {
        return R.layout.item_classify_album;
    }

    @Override
    public void bind(BookBean bookBean, int position) {
        // A null bean returns before any view is touched, so the row keeps its previous contents.
        if (bookBean == null) {
            return;
        }
        List<String> contentImgs = bookBean.getContentImgs();
        int size;
        // Visibility follows the image count: null or empty hides all three, 1 shows cover1 only,
        // 2 adds group2, and 3 or more shows all three. Images past index 2 are ignored. Each load
        // is centre-cropped with a colour placeholder and no animation.
        if (contentImgs != null && contentImgs.size() > 0) {
            size = contentImgs.size();

            String imgUrl = contentImgs.get(0);
            GlideHelper.displayDrawable(context8, cover1, imgUrl,
                    new RequestOptions().dontAnimate().centerCrop().placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
            cover1.setVisibility(View.VISIBLE);
            if (size > 1) {
                imgUrl = contentImgs.get(1);
                GlideHelper.displayDrawable(context8, cover2, imgUrl,
                        new RequestOptions().dontAnimate().centerCrop().placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
                group2.setVisibility(View.VISIBLE);
            } else {
                group2.setVisibility(View.GONE);
                group3.setVisibility(View.GONE);
            }
            if (size > 2) {
                imgUrl = contentImgs.get(2);
                GlideHelper.displayDrawable(context8, cover3, imgUrl,
                        new RequestOptions().dontAnimate().centerCrop().placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
                group3.setVisibility(View.VISIBLE);
            } else {
                group3.setVisibility(View.GONE);
            }
        } else {
            cover1.setVisibility(View.GONE);
            group2.setVisibility(View.GONE);
            group3.setVisibility(View.GONE);
        }

        String bookAuthor = bookBean.getAuthor();
        // A null or empty author becomes "" so split never sees null; splitting "" yields one
        // empty element, so the label is blank.
        if (TextUtils.isEmpty(bookAuthor)) {
            bookAuthor = "";
        }
        String[] authors = bookAuthor.split("，");
        // More than two authors collapse to the first two joined by the full-width comma plus 等,
        // e.g. A，B，C becomes A，B等; one or two authors are shown unchanged.
        if (authors.length > 2) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 2; i++) {
                sb.append(authors[i]);
                // The separator is added only after the first name, so no comma comes before 等.
                if (i < 1) {
                    sb.append("，");
                }
            }
            bookAuthor = sb.toString() + "等";
        }
        authorView.setText(bookAuthor);
        titleView.setText(bookBean.getTitle());
        subtitleView.setText(bookBean.getSubtitle());
        // 推荐标签：有标签时展示，无则按 isVipFree 展示「会员免费」
        String tag = bookBean.getRecommendTag();
        // bindTagLabel also hides and clears the price views and shows bottomLayout, so price
        // state left by a previous bean is reset here.
        bindTagLabel(bookBean, tag);
        // 标题布局完成后再调整副标题 maxLines（依赖 titleView.getLineCount()）
        titleView.postDelayed(this::updateTitleMaxLines, 80);
        // The delayed task runs after these calls, so the line count it reads belongs to the title
        // set here.
        titleView.setText(bookBean.getTitle());
        subtitleView.setText(bookBean.getSubtitle());
        // The listener captures this bean, so each rebind replaces the link with the new bean's.
        rootView.setOnClickListener(v -> openBookLink(bookBean, v));
    }

    @Override
    public void initView() {
        rootView = getView().findViewById(R.id.view_root);
        cover1 = getView().findViewById(R.id.cover1);
        cover2 = getView().findViewById(R.id.cover2);
        cover3 = getView().findViewById(R.id.cover3);
        authorView = getView().findViewById(R.id.author);
        titleView = getView().findViewById(R.id.tv_title);
        subtitleView = getView().findViewById(R.id.tv_subtitle);
        saleView = getView().findViewById(R.id.tv_sale);
        flagView = getView().findViewById(R.id.tv_flag);
        originPriceView = getView().findViewById(R.id.tv_ori_price);
        purchaseView = getView().findViewById(R.id.tv_purchase);
        view3 = getView().findViewById(R.id.view3);
        group3 = getView().findViewById(R.id.gp3);
        view2 = getView().findViewById(R.id.view2);
        group2 = getView().findViewById(R.id.gp2);
        bottomLayout = getView().findViewById(R.id.ll_bottom);
        context8 = rootView.getContext();
        // setFlags replaces every paint flag with strike-through plus anti-aliasing, so the
        // original price is drawn crossed out.
        originPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Called from the delayed post in bind. A one-line title lets the subtitle use two lines, and
     * two or more lines limit it to one. A count of 0, as before layout, leaves the previous
     * maxLines.
     */
    private void updateTitleMaxLines() {
        int line = titleView.getLineCount();
        if (line == 1) {
            subtitleView.setMaxLines(2);
        } else if (line > 1) {
            subtitleView.setMaxLines(1);
        }
    }

    /**
     * 有标签时展示标签，否则按 isVipFree 展示「会员免费」；随后清空并隐藏价格区，显示底部栏。
     */
    @SuppressLint("SetTextI18n")
    public final void bindTagLabel(BookBean bookBean, String tag) {
        if (bookBean == null) {
            return;
        }
        // A non-empty tag wins over isVipFree. With an empty tag, isVipFree exactly "1" shows
        // 会员免费, and any other value hides the label.
        if (!TextUtils.isEmpty(tag)) {
            flagView.setText(tag);
            flagView.setVisibility(View.VISIBLE);
        } else {
            // 先隐藏并清空标签
            flagView.setVisibility(View.GONE);
            flagView.setText("");
            if (TextUtils.equals("1", bookBean.getIsVipFree())) {
                flagView.setText("会员免费");
                flagView.setVisibility(View.VISIBLE);
            } else {
                flagView.setVisibility(View.GONE);
                flagView.setText("");
            }
        }
        // 清空并隐藏价格区
        saleView.setText("");
        purchaseView.setText("");
        saleView.setVisibility(View.GONE);
        purchaseView.setVisibility(View.GONE);
        originPriceView.setVisibility(View.GONE);
        // bottomLayout is left visible here, whereas some bindPriceState branches hide it.
        bottomLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Picks one price and label state from the purchase, pack, type, vip-free and vipType fields;
     * each flag counts only when exactly "1". Unlike bindTagLabel there is no null guard, so
     * callers must pass a bean.
     */
    @SuppressLint("SetTextI18n")
    public final void bindPriceState(BookBean bookBean) {
        // Currency prefix placed before every displayed price.
        String rateUnit = Constants.RMBSIGN;
        // 已购买，且会员免费
        if (TextUtils.equals("1", bookBean.getIsPurchased()) && TextUtils.equals("1", bookBean.getIsVipFree())) {
            purchaseView.setText("会员免费");
            saleView.setVisibility(View.GONE);
            originPriceView.setVisibility(View.GONE);
            flagView.setVisibility(View.GONE);
            flagView.setText("");
            bottomLayout.setVisibility(View.VISIBLE);
            purchaseView.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals("1", bookBean.getIsPack())) {
            if (TextUtils.equals("free", bookBean.getType())) {
                saleView.setText("免费合辑");
                purchaseView.setVisibility(View.GONE);
                purchaseView.setText("");
                saleView.setVisibility(View.VISIBLE);
                originPriceView.setVisibility(View.GONE);
                flagView.setVisibility(View.GONE);
                flagView.setText("");
                bottomLayout.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals("1", bookBean.getIsVipFree())) {
                // With a vipType, the bottom bar is hidden and purchaseView shows 会员免费. The
                // crossed-out original price appears only when it is non-empty and not exactly
                // "0.00". Without a vipType, only the flag label shows.
                if (!TextUtils.isEmpty(bookBean.getVipType())) {
                    purchaseView.setText("会员免费");
                    purchaseView.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.GONE);
                    originPriceView.setText(rateUnit + bookBean.getOriginPrice());
                    saleView.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(bookBean.getOriginPrice()) && !TextUtils.equals("0.00", bookBean.getOriginPrice())) {
                        originPriceView.setVisibility(View.VISIBLE);
                    } else {
                        originPriceView.setVisibility(View.GONE);
                    }
                } else {
                    flagView.setText("会员免费");
                    flagView.setVisibility(View.VISIBLE);
                    purchaseView.setVisibility(View.GONE);
                    originPriceView.setVisibility(View.GONE);
                    saleView.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.VISIBLE);
                }
            } else {
                purchaseView.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.VISIBLE);
                // Prices are compared as text. Origin "19.90" with sale "9.90" shows the sale plus
                // the crossed-out origin, equal strings show a single price, and an empty origin
                // or exactly "0.00" hides both.
                if (!TextUtils.isEmpty(bookBean.getOriginPrice()) && !TextUtils.equals("0.00", bookBean.getOriginPrice())) {
                    if (TextUtils.equals(bookBean.getSalePrice(), bookBean.getOriginPrice())) {
                        originPriceView.setVisibility(View.GONE);
                        saleView.setText(rateUnit + bookBean.getOriginPrice());
                        saleView.setVisibility(View.VISIBLE);
                        originPriceView.setText("");
                    } else {
                        saleView.setText(rateUnit + bookBean.getSalePrice());
                        originPriceView.setText(rateUnit + bookBean.getOriginPrice());
                        originPriceView.setVisibility(View.VISIBLE);
                        saleView.setVisibility(View.VISIBLE);
                    }
                } else {
                    originPriceView.setVisibility(View.GONE);
                    saleView.setVisibility(View.GONE);
                    saleView.setText("");
                    originPriceView.setText("");
                }
            }
        } else {
            if (TextUtils.equals("1", bookBean.getIsVipFree())) {// 会员免费
                if (!TextUtils.isEmpty(bookBean.getVipType())) { // 有会员类型：隐藏底部栏，展示「会员免费」
                    bottomLayout.setVisibility(View.GONE);
                    saleView.setVisibility(View.GONE);
                    purchaseView.setText("会员免费");
                    purchaseView.setVisibility(View.VISIBLE);
                } else { // 仅仅标签
                    flagView.setText("会员免费");
                    flagView.setVisibility(View.VISIBLE);
                    purchaseView.setVisibility(View.GONE);
                    originPriceView.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.VISIBLE);
                }
            } else {
                // Neither pack nor vip-free: all price views are hidden and cleared, while
                // flagView and bottomLayout keep their current state.
                purchaseView.setVisibility(View.GONE);
                originPriceView.setVisibility(View.GONE);
                saleView.setVisibility(View.GONE);
                saleView.setText("");
                originPriceView.setText("");
            }
        }
    }

    /**
     * The fast-click check comes first. A missing link, a non-Activity context, or a finishing or
     * destroyed Activity then each return silently, so openNativeUrl only receives a live Activity
     * and a non-empty URL.
     */
    public static void openBookLink(BookBean bookBean, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        String url = bookBean.getLinkUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Context context = view.getContext();
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        WebViewHelper.openNativeUrl(activity, url);
    }
}
