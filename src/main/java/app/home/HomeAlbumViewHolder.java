/*
 * Shows a horizontally scrolling row of albums inside one home list item. The constructor gives
 * the inner RecyclerView a horizontal LinearLayoutManager and an AlbumDelegate adapter, then
 * installs a footer, and bind() swaps the adapter's items for the bean's album list. The footer is
 * an inner FixedView: create() inflates its layout and keeps its views, and bind() sizes it and
 * makes a tap open the full album list screen. Because FooterHolder is an inner class, it uses the
 * outer holder's context for both inflation and navigation.
 */
package app.home;

import app.adapter.AlbumDelegate;
import app.ui.list.BaseRecyclerAdapter;
import app.util.ClickDebouncer;
import app.util.EventTracker;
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
import com.elrelor.android.newFramework.ui.activity.HomeAlbumListActivity;

public class HomeAlbumViewHolder extends RecyclerView.ViewHolder {

    public Context context;
    public RecyclerView albumList;
    public AlbumDelegate adapter;
    public FooterHolder footerHolder;

    public HomeAlbumViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        albumList = itemView.findViewById(R.id.home_album_rv);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        adapter = new AlbumDelegate();
        albumList.setLayoutManager(linearLayoutManager);
        albumList.setAdapter(adapter);

        // Only the constructor installs the footer; bind() replaces the album items and does not
        // touch it.
        adapter.replaceFooter(getFooter());
    }


    /**
     * Creates the FooterHolder on the first call and returns the same instance afterwards, setting
     * it as shown each time.
     */
    public final FooterHolder getFooter() {
        if (footerHolder == null) {
            footerHolder = new FooterHolder();
        }
        footerHolder.setShown(true);
        return footerHolder;
    }

    public void bind(HomePageBean item, RecyclerView.RecycledViewPool pool) {
        adapter.replaceItems(item.getmAlbumList());
    }

    public class FooterHolder implements BaseRecyclerAdapter.FixedView {
        public RelativeLayout footerLayout;
        public TextView footerText;
        public boolean shown;
        public View footerRoot;

        @Override
        public View create(ViewGroup parent) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_home_horizontal_footer, parent, false);
            footerLayout = inflate.findViewById(R.id.home_footer_layout);
            footerText = inflate.findViewById(R.id.home_footer_tv);
            footerRoot = inflate.findViewById(R.id.sl_root);
            return inflate;
        }

        @Override
        public void bind(View view) {
            // The cast to RecyclerView.LayoutParams needs footerRoot to be the view placed
            // directly in the album list. Its margins become 0 on the left and 10dp on the right,
            // converted to pixels.
            ViewGroup.MarginLayoutParams rootLayoutParams = (RecyclerView.LayoutParams) footerRoot.getLayoutParams();
            if (rootLayoutParams!=null){
                rootLayoutParams.leftMargin = 0;
                rootLayoutParams.rightMargin = ScreenUtils2.dpToPxInt(10);
                footerRoot.setLayoutParams(rootLayoutParams);
            }
            // Gives the footer card a fixed size of 100dp wide by 128dp high, in pixels.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) footerLayout.getLayoutParams();
            layoutParams.height = ScreenUtils2.dpToPxInt(128);
            layoutParams.width = ScreenUtils2.dpToPxInt(100);
            footerLayout.setLayoutParams(layoutParams);
            footerText.setText("\u67e5\u770b\u66f4\u591a\n\u5408\u8f91");
            footerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When ClickDebouncer reports a fast click, a quick repeat tap neither
                    // launches the screen again nor logs the event again.
                    if (ClickDebouncer.isFastClick()) return;
                    HomeAlbumListActivity.launch(context);
                    EventTracker.getInstance().trackSimpleEvent("HpAlbumMore");
                }
            });
        }

        /**
         * Stores the flag and returns the value it was given.
         */
        public boolean setShown(boolean show) {
            this.shown = show;
            return shown;
        }
    }
}
