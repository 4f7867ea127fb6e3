/*
 * Shows a nested grid of equity items inside the VIP center list. The constructor sets up the
 * whole grid once: margins, a four-column GridLayoutManager, a spacing decoration and the adapter.
 * bindEquityList only pushes the bean's equity list into the adapter, or hides the grid when there
 * is nothing to show.
 */
package app.ui.holder2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.span.QuadColumnSpacingDecoration;
import app.adapter.BramevioAdapter;
import app.common.ResourceUtils;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.BramevioBean;

import java.util.List;

/**
 * 新的VIP中心 ,权益列表holder
 */
public class EquityListHolder extends RecyclerView.ViewHolder {

    public Context context;
    public RecyclerView equityRecycler;
    public BramevioAdapter equityAdapter;

    public EquityListHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        equityRecycler = (RecyclerView) itemView.findViewById(R.id.rv_permission);

        // The cast needs the params to be RecyclerView.LayoutParams. That holds when rv_permission
        // is laid out directly by the outer RecyclerView; any other params type throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) equityRecycler.getLayoutParams();
        layoutParams.setMarginStart(ResourceUtils.getDimensionPixelSize(io.galvafen.utils.R.dimen.dp_20));
        layoutParams.setMarginEnd(ResourceUtils.getDimensionPixelSize(io.galvafen.utils.R.dimen.dp_20));
        layoutParams.bottomMargin = ResourceUtils.getDimensionPixelSize(io.galvafen.utils.R.dimen.dp_10);
        equityRecycler.setLayoutParams(layoutParams);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4, RecyclerView.VERTICAL, false);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions 0 and 1 each fill a full row. Later positions take one column each, so
                // a list of 10 items takes 2 single rows plus 2 rows of four.
                if (position == 0 || position == 1) {
                    return 4;
                }
                return 1;
            }
        });
        equityRecycler.setLayoutManager(gridLayoutManager);
        equityRecycler.addItemDecoration(new QuadColumnSpacingDecoration());
        equityAdapter = new BramevioAdapter();
        equityRecycler.setAdapter(equityAdapter);
    }

    public void bindEquityList(BramevioBean data, int position) {
        List<BramevioBean> datas = data.getEquityList();
        // A null or empty list hides the grid without clearing the adapter. The old items come
        // back only when a non-empty list is bound.
        if (datas == null || datas.isEmpty()) {
            equityRecycler.setVisibility(View.GONE);
            return;
        }
        equityRecycler.setVisibility(View.VISIBLE);
        equityAdapter.replaceItems(datas);
    }

}
