/*
 * Sizes the home-page banner to the screen and fills it with today's article list, one page per
 * article. The constructor fixes the banner's width and height once. bind then installs the
 * listeners and an adapter that hands each page's view and article to TodayBookHolder. It sets the
 * data together with the page layout last.
 */
package app.home;

import app.util.ScreenUtils2;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.HomePageBean;
import com.elrelor.android.newFramework.model.bean.HomeTodayArticleBean;
import com.stx.xhb.androidx.XBanner;

import io.galvafen.library.core.event.extend.OnPageChangeAdapter;

import java.util.List;

public class HomeBannerViewHolder extends RecyclerView.ViewHolder {

    public Context context;
    public XBanner banner;

    public HomeBannerViewHolder(View view) {
        super(view);
        context = view.getContext();
        banner = view.findViewById(R.id.home_banner);
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        // Width is the screen width minus the dp_20 dimension on each side, and height is a fixed
        // ratio of that width. For example, a 1080-px screen with dp_20 at 40 px gives width 1000
        // and height (int) 590.1 = 590.
        int width = (int) (ScreenUtils2.getScreenWidth(AppContext.getApp()) -
                (AppContext.getApp().getResources().getDimension(io.galvafen.utils.R.dimen.dp_20) * 2));
        int height = (int) (width * 0.59011626f);
        p.width = width;
        p.height = height;
        banner.setLayoutParams(p);
    }

    public void bind(HomePageBean bean, int pos) {
        List<HomeTodayArticleBean> list = bean.getmTodayAirticleList();

        // Indicator dots show only when there are at least two articles; the list must be non-null
        // because size() is called on it.
        banner.setPointsIsVisible(list.size() > 1);
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
            }

        });
        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // Pages bound after the host activity has gone are skipped, so TodayBookHolder
                // never binds a finished screen. The banner's context must be an Activity for this
                // cast.
                if (AppContext.isActivityGone((Activity) HomeBannerViewHolder.this.banner.getContext())) {
                    return;
                }
                HomeTodayArticleBean articleBean = (HomeTodayArticleBean) model;
                new TodayBookHolder(view).bind(articleBean, position);
            }
        });
        banner.setBannerData(R.layout.item_home_today_article, list);

        banner.setOnPageChangeListener(new OnPageChangeAdapter() {
            @Override
            public void onPageSelected(int i) {
                super.onPageSelected(i);
            }
        });
    }
}
