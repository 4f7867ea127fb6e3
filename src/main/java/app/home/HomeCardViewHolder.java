/*
 * Binds a home-page card header: the title, an optional "more" button and, for the gold card, a
 * coloured extra label. bind decides what is visible from the bean's model type, its more URL and
 * the GOLD_NEW_STYLE preference. It wires the button to onCardClick only when a URL exists.
 * onCardClick hides the extra icon and reports a tracking event by card type, then opens the
 * stored more URL through WebViewHelper.
 */
package app.home;

import app.util.AppPrefs;
import app.util.ClickDebouncer;
import app.util.EventTracker;
import app.router.WebViewHelper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.HomePageBean;
import com.elrelor.android.skinviews.SkinnableTextView;

@SuppressLint("NonConstantResourceId")
public class HomeCardViewHolder extends RecyclerView.ViewHolder {
    public Context context;
    public TextView titleView;
    public View checkAllBtn;
    public TextView checkAllText;
    public ImageView extraIcon;
    public SkinnableTextView extraText;
    public String moreUrl;

    public HomeCardViewHolder(View view) {
        super(view);
        context = view.getContext();
        titleView = view.findViewById(R.id.tv_title);
        checkAllBtn = view.findViewById(R.id.home_check_all_btn);
        checkAllText = view.findViewById(R.id.tv_home_check_all);
        extraIcon = view.findViewById(R.id.iv_extra);
        extraText = view.findViewById(R.id.tv_extra);
    }

    public void bind(HomePageBean bean, int position) {
        // 主标题
        titleView.setText(bean.getModelName());
        // A tap on "more" may have hidden the icon for the card bound before; show it again.
        extraIcon.setVisibility(View.VISIBLE);
        moreUrl = bean.getMore();
        final String modelType = bean.getModelType();
        // The new gold style needs both the home_gold type and the GOLD_NEW_STYLE preference equal
        // to "1"; it also switches the button label.
        boolean isNewGold = TextUtils.equals("home_gold", modelType)
                && TextUtils.equals("1", AppPrefs.getInstance().getString("GOLD_NEW_STYLE"));
        checkAllText.setText(isNewGold ? "精英叙事与社会分层" : "更多");


        if (TextUtils.equals("home_gold", modelType)) {
            if (isNewGold) {
                // Day and night colours are set only for the new gold style, the one case in which
                // the extra text is shown.
                int day = Color.parseColor("#45A274");
                int night = Color.parseColor("#70BE94");
                extraText.setDayNightTextColor(day, night);
            }
            extraText.setVisibility(isNewGold ? View.VISIBLE : View.GONE);
        } else {
            extraText.setVisibility(View.GONE);
        }

        // An empty URL leaves the button INVISIBLE, so it still takes up its space. It also drops
        // any listener a recycled holder carries from an earlier card.
        if (TextUtils.isEmpty(moreUrl)) {
            checkAllBtn.setVisibility(View.INVISIBLE);
            checkAllBtn.setOnClickListener(null);
        } else {
            checkAllBtn.setVisibility(View.VISIBLE);
            // The lambda captures this bean and type, while onCardClick reads the URL from the
            // moreUrl field set above.
            checkAllBtn.setOnClickListener((view) -> onCardClick(modelType, bean, view));
        }
    }

    /**
     * 先按卡片类型隐藏附加图标并上报埋点，再跳转到 more 链接
     */
    private void onCardClick(String modelType, HomePageBean bean, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        // The empty check comes first because a Java switch on a null String throws
        // NullPointerException. Every case except home_gold hides the extra icon.
        if (!TextUtils.isEmpty(modelType)) {
            switch (modelType) {
                case "home_gold":
                    EventTracker.getInstance().trackHpQuoteMoreClick();
                    break;
                case "home_content_update":
                    extraIcon.setVisibility(View.GONE);
                    if (TextUtils.equals("-40", bean.getModelId())) {
                        EventTracker.getInstance().trackHpNewDocMore();
                    }
                    break;
                case "card_broadcast":
                    extraIcon.setVisibility(View.GONE);
                    EventTracker.getInstance().trackHpPlaylistMoreButton();
                    break;
                case "card_album":
                    extraIcon.setVisibility(View.GONE);
                    if (TextUtils.equals("-41", bean.getModelId())) {
                        EventTracker.getInstance().trackHpAlbumMore();
                    }
                    break;
                case "card_single_content":
                    extraIcon.setVisibility(View.GONE);
                    EventTracker.getInstance().trackHpNewMore();
                    break;
                default:
                    extraIcon.setVisibility(View.GONE);
                    break;
            }
        }

        // The tracking above still runs when the URL is empty; only the navigation is skipped.
        if (TextUtils.isEmpty(moreUrl)) {
            return;
        }

        if (titleView == null || titleView.getContext() == null) {
            return;
        }

        // The button's context must be an Activity for this cast.
        WebViewHelper.openNativeUrl((Activity) checkAllBtn.getContext(), moreUrl);

    }

}
