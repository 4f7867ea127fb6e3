/*
 * Shows the home feed's today articles in an auto-scrolling horizontal BannerLayout. The adapter
 * is created once per holder and refilled on each bind.
 */
package app.home;

import app.home.today.TodayBannerAdapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.HomePageBean;
import com.elrelor.android.newFramework.model.bean.HomeTodayArticleBean;
import com.elrelor.android.newFramework.widget.bannerRv.BannerLayout;
import com.elrelor.android.newFramework.widget.bannerRv.layoutmanager.BannerLayoutManager;

import java.util.List;

public class TodayPartViewHolder extends RecyclerView.ViewHolder {

    public Context context;
    public BannerLayout todayPartLayout;
    public TodayBannerAdapter todayAdapter;

    public TodayPartViewHolder(View view) {
        super(view);
        context = view.getContext();
        todayPartLayout = view.findViewById(R.id.home_today_part_rv);
        todayPartLayout.setOrientation(0);  // Determinar horizontal ou vertical
        todayPartLayout.setShowIndicator(false);
        // Auto-play advances every 4000 ms. A center scale of 1.0 and zero item space keep pages
        // full-size and edge to edge.
        todayPartLayout.setAutoPlayDuration(4000);

        todayPartLayout.setCenterScale(1.0f);
        todayPartLayout.setItemSpace(0);

        todayAdapter = new TodayBannerAdapter(context);
        todayPartLayout.getLayoutManager();
        todayPartLayout.setAdapter(todayAdapter);
    }

    /**
     * The article list must be non-null. Two or more items turn on sliding and auto-play, and
     * auto-play is started only if it is not already running. Zero or one item turns both off.
     */
    public void bind(HomePageBean model, int position) {
        List<HomeTodayArticleBean> models = model.getmTodayAirticleList();
        todayAdapter.setItems(models);
        if (models.size() > 1) {
            if (!todayPartLayout.isAutoPlaying()) {
                todayPartLayout.setAutoPlaying(true);
            }
            todayPartLayout.setSlide(true);
        } else {
            if (models.size() == 1) {
                // A single item is scrolled back to position 0, so a recycled holder does not stay
                // on a page left over from its previous data.
                BannerLayoutManager bannerLayoutManager = todayPartLayout.getLayoutManager();
                if (bannerLayoutManager != null) {
                    bannerLayoutManager.scrollToPosition(0);
                }
            }
            todayPartLayout.setAutoPlaying(false);
            todayPartLayout.setSlide(false);
        }
    }
}
