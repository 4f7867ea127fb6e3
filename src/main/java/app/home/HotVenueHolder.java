/*
 * Shows a card's hot books as a horizontal list in a home-page item. The constructor sets up the
 * layout manager and a HotBookAdapter2 once, and attaches a footer tile that the holder caches.
 * bindData only swaps the adapter's items for the card's book list. The footer inflates a
 * fixed-size tile whose debounced click opens the venue detail screen.
 */
package app.home;

import app.adapter.HotBookAdapter2;
import app.ui.list.BaseRecyclerAdapter;
import app.util.ClickDebouncer;
import app.util.ScreenUtils2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.HomePageBean;
import com.elrelor.android.newFramework.ui.activity.VenueDetailActivity;

public class HotVenueHolder extends RecyclerView.ViewHolder {

    public Context context;
    public RecyclerView hotRecycler;
    public HotBookAdapter2 adapter;
    /**
     * Cached so the adapter and any later getFooter calls share one instance.
     */
    public FooterHolder footer;

    public HotVenueHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        hotRecycler = itemView.findViewById(R.id.home_hot_rv);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        adapter = new HotBookAdapter2();
        hotRecycler.setLayoutManager(layoutManager);
        hotRecycler.setAdapter(adapter);

        // The footer is attached once per holder, not on each bind, since the adapter outlives
        // rebinding.
        adapter.replaceFooter(getFooter());
    }

    public final FooterHolder getFooter() {
        // Created lazily on the first call and reused after that.
        if (footer == null) {
            footer = new FooterHolder();
        }
        return footer;
    }

    // 热门节目footer
    public class FooterHolder implements BaseRecyclerAdapter.FixedView {
        public TextView label;
        public RelativeLayout container;

        @Override
        public View create(ViewGroup parent) {
            // container and label are assigned only here, so bind depends on create having run
            // first.
            View view = LayoutInflater.from(context).inflate(R.layout.item_home_horizontal_footer, parent, false);
            container = view.findViewById(R.id.home_footer_layout);
            label = view.findViewById(R.id.home_footer_tv);
            return view;
        }

        @Override
        public void bind(View view) {
            // The tile is forced to 100 dp wide and 209 dp tall, converted to pixels, whatever the
            // XML declares.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) container.getLayoutParams();
            lp.height = ScreenUtils2.dpToPxInt(209);
            lp.width = ScreenUtils2.dpToPxInt(100);
            container.setLayoutParams(lp);
            label.setText("查看全部\n热门节目");
            container.setOnClickListener(v -> {
                // Rapid repeated taps are dropped before the detail screen is opened with the
                // fixed arguments "0" and "list".
                if (ClickDebouncer.isFastClick()) {
                    return;
                }
                VenueDetailActivity.startVenueDetail(context,"0","list");

            });
        }
    }

    public void bindData(HomePageBean homePageBean, RecyclerView.RecycledViewPool viewPool) {
        // Each bind replaces the whole item list with the card's book list, and the footer set in
        // the constructor stays in place.
        adapter.replaceItems(homePageBean.getmBookList());
    }
}
