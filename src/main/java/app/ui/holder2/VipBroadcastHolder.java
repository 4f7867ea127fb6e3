/*
 * Binds a horizontally scrolling list of broadcast entries from a page bean. The constructor wires
 * the list to one adapter that lasts as long as the holder. Each bind swaps the adapter's data and
 * sets the list's vertical margins from the bean's membership flag.
 */
package app.ui.holder2;

import app.adapter.BroadcastAdapter;
import app.common.ResourceUtils;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.newFramework.model.bean.BroadcastDataBean;
import com.elrelor.android.newFramework.model.bean.BramevioBean;

import io.galvafen.utils.R;

import java.util.List;

public class VipBroadcastHolder extends RecyclerView.ViewHolder{
    public Context context;
    public RecyclerView contentList;
    public BroadcastAdapter adapter;
    /**
     * These pixel sizes are resolved once per holder. Bind applies them as the list's top and
     * bottom margins only for non-members.
     */
    public int topMargin = ResourceUtils.getDimensionPixelSizeSafe(R.dimen.dp_5);
    public int bottomMargin = ResourceUtils.getDimensionPixelSizeSafe(R.dimen.dp_15);

    public VipBroadcastHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        contentList = itemView.findViewById(com.elrelor.android.R.id.rv_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        adapter = new BroadcastAdapter(context);
        contentList.setLayoutManager(linearLayoutManager);
        contentList.setAdapter(adapter);
    }

    public void bind(BramevioBean bean, int position) {
        List<BroadcastDataBean> broadcasts = bean.getSelectionBroadcastData();

        // The cast assumes the list sits in a LinearLayout parent; any other parent type would
        // throw here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentList.getLayoutParams();

        if (layoutParams != null) {
            if (bean.isNotMember()) {
                layoutParams.topMargin = topMargin;
                layoutParams.bottomMargin = bottomMargin;
            } else {
                layoutParams.topMargin = 0;
                layoutParams.bottomMargin = 0;
            }
            contentList.setLayoutParams(layoutParams);
        }
        adapter.replaceBroadcasts(broadcasts);
    }
}
