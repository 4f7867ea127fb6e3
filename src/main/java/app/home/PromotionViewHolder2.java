/*
 * Binds a single promotion image card on the home feed and routes taps on it. bind() picks the
 * card background, sizes the image height from the screen width and the model's image scale, loads
 * the image and installs a click handler. The handler sends links with the bramevio scheme to
 * native screens chosen by host and query parameters. All other links go to WebViewHelper, and a
 * single promotion-click event is then recorded.
 */
package app.home;

import app.common.ResourceUtils;
import app.router.WebViewHelper;
import app.util.DeviceUtils;
import app.util.EventTracker;
import app.util.ScreenUtils2;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.HomePageBean;
import com.elrelor.android.newFramework.ui.activity.CommodityDetailActivity;
import com.elrelor.android.newFramework.ui.activity.MyOrderActivity;
import com.elrelor.android.newFramework.ui.activity.PhysicalOrderDetailActivity;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.view.activity.book.AlbumDetailActivity;
import com.elrelor.android.view.activity.book.ClassBookActivity;
import com.elrelor.android.view.activity.mine.LoginOrRegisterActivity;
import com.elrelor.android.view.activity.reader.ReaderActivity;

public class PromotionViewHolder2 extends RecyclerView.ViewHolder {

    public Context context;
    public LinearLayout promotionLayout;
    public ImageView promotionImage;

    public PromotionViewHolder2(View view) {
        super(view);
        context = view.getContext();
        promotionLayout = view.findViewById(R.id.home_promotion_layout);
        promotionImage = view.findViewById(R.id.home_promotion_iv);
    }

    /**
     * Returns the current display width in pixels from the context's resources; the image height
     * is based on it.
     */
    public int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public void bind(HomePageBean model, int position) {
        // A non-null, non-empty promotion background string selects the model's background
        // resource. Otherwise the layout falls back to a fixed light color.
        if (model.getPromotionBg() != null && !model.getPromotionBg().equals("")) {
            promotionLayout.setBackgroundResource(model.getModelBg());
        } else {
            promotionLayout.setBackgroundResource(R.color.color_bg_FBFBFB);
        }
        // Height = (screen width − 40dp) ÷ image scale, which keeps the image's width-to-height
        // ratio. Example: a 1080px screen at density 3 gives 1080 − 120 = 960, and a scale of 2
        // gives a height of 480px.
        ViewGroup.LayoutParams params = promotionImage.getLayoutParams();
        // Calcular a altura de acordo com a largura
        params.height = (int) ((getScreenWidth() - ScreenUtils2.dpToPxInt(40)) / model.getPromotionImgScale());
        promotionImage.setLayoutParams(params);
        GlideHelper.displayDrawable(context, promotionImage, model.getPromotionImg(),
                new RequestOptions()
                        .dontAnimate()
                        .centerCrop()
                        .placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));

        // The lambda captures the model passed to this bind, so a tap reads the link of the item
        // last bound to this holder. A null or empty link does nothing and records no event.
        promotionImage.setOnClickListener(view -> {
            String promotionLink = model.getPromotionLink();
            if (promotionLink != null && !promotionLink.equals("")) {
                Uri uri = Uri.parse(promotionLink);
                // Only the "bramevio" scheme is routed to native screens. Any other URI, and any
                // unlisted host, goes through the web helper.
                if (uri != null && uri.getScheme() != null && uri.getScheme().equals("bramevio")) {
                    // The scheme check is an exact, case-sensitive match. A missing host maps to
                    // the empty string and falls to the default branch. A missing query parameter
                    // is passed on as null.
                    switch (uri.getHost() != null ? uri.getHost() : "") {
                        case "album":
                            AlbumDetailActivity.launch(context, uri.getQueryParameter("album_id"));
                            break;
                        case "article":
                            ReaderActivity.startReaderPlayNow(context, null, uri.getQueryParameter("article_id"), null, true);
                            break;
                        case "content":
                            ClassBookActivity.startWithSource(context, uri.getQueryParameter("content_id"), "网页");
                            break;
                        case "goods":
                            CommodityDetailActivity.start(context, uri.getQueryParameter("goods_id"));
                            break;
                        case "my-order":
                            // A missing or non-numeric type makes parseInt throw
                            // NumberFormatException. No order screen opens then, but the click
                            // event is still recorded.
                            try {
                                MyOrderActivity.launch(context, Integer.parseInt(uri.getQueryParameter("type")));
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            break;
                        case "order":
                            PhysicalOrderDetailActivity.launch(context, uri.getQueryParameter("order_sn"));
                            break;
                        case "login":
                            LoginOrRegisterActivity.launch(context);
                            break;
                        case "wxmini-program":
                            // The full parsed URI is passed along here, not a single query
                            // parameter.
                            DeviceUtils.openWeChatMiniProgram("YOUR_WECHAT_MINI_PROGRAM_APP_ID", uri);
                            break;
                        default:
                            // If the context is not an Activity or is destroyed, this returns from
                            // the whole lambda, so the click event below is also skipped.
                            if (!(context instanceof Activity)) {
                                return;
                            }
                            if (((Activity) context).isDestroyed()) {
                                return;
                            }
                            // Failures while opening the page are printed and swallowed, so the
                            // click event is still recorded.
                            try {
                                WebViewHelper.openNativeUrl((Activity) context, promotionLink);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                } else {
                    // Links without the bramevio scheme pass through the same guards and web route
                    // as unlisted hosts. Their early returns likewise skip the click event.
                    if (!(context instanceof Activity)) {
                        return;
                    }
                    if (((Activity) context).isDestroyed()) {
                        return;
                    }
                    try {
                        WebViewHelper.openNativeUrl((Activity) context, model.getPromotionLink());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Clique em Promoção
                EventTracker.getInstance().trackSimpleEvent("HpActBanClick");
            }
        });
    }
}
