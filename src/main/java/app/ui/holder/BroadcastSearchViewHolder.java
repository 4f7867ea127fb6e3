/*
 * Row holder for a search result. The constructor finds the title view and gives the row a 20dp
 * bottom margin once, and each bind writes the bean's title into that view.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ResourceUtils;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.BroadcastSearchBean;

/**
 * 搜索
 */
public class BroadcastSearchViewHolder extends BaseBroadcastHolder<BroadcastSearchBean> {
    /**
     * Pixel size of the same 20dp dimension, resolved once for each holder when it is built.
     */
    public final int margin = ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_20);
    public TextView titleView;
    public Context context;

    public BroadcastSearchViewHolder(@NonNull View view) {
        super(view);
        titleView = view.findViewById(R.id.tv_title);
        this.context = view.getContext();
        int bottomMargin = ResourceUtils.getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_20);
        // The cast needs the view to carry RecyclerView.LayoutParams, so the row must be inflated
        // with the RecyclerView as parent.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        layoutParams.bottomMargin = bottomMargin;
        view.setLayoutParams(layoutParams);
    }

    @Override
    public void bind(BroadcastSearchBean data, int position) {
        titleView.setText(data.getTitle());
    }
}
