/*
 * Row holder for a broadcast list item. It finds the title view once, gives the row a 20dp bottom
 * margin, and writes the item's title on each bind.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ResourceUtils;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.BroadcastData;

public class BroadcastDataViewHolder extends BaseBroadcastHolder<BroadcastData> {
    public TextView titleView;

    public Context context;

    public BroadcastDataViewHolder(@NonNull View view) {
        super(view);
        titleView = view.findViewById(R.id.tv_title);
        this.context = view.getContext();
        int bottomMargin = ResourceUtils.getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_20);
        // The cast needs the view to carry RecyclerView.LayoutParams already, so the row must be
        // inflated against the RecyclerView as parent.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        layoutParams.bottomMargin = bottomMargin;
        view.setLayoutParams(layoutParams);
    }

    @Override
    public void bind(BroadcastData data, int position) {
        titleView.setText(data.getTitle());
    }
}
