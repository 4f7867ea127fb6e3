/*
 * Base holder for broadcast rows: it sets a fixed bottom margin on each item view at construction
 * and leaves binding to subclasses.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.newFramework.model.bean.BroadcastData;

import app.common.ResourceUtils;

import io.galvafen.utils.R;

/**
 * 广播列表项的基类，构造时统一设置底部外边距
 */
public abstract class BaseBroadcastHolder<T extends BroadcastData> extends RecyclerView.ViewHolder {

    public Context context;

    public static final int defaultBottomMargin = ResourceUtils.getDimensionPixelSizeSafe(R.dimen.dp_20);

    public BaseBroadcastHolder(final @NonNull View itemView) {
        super(itemView);
        this.context = itemView.getContext();
        int bottomMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.dp_20);
        // The cast needs itemView to already carry RecyclerView.LayoutParams, as when it is
        // inflated against the RecyclerView parent.
        ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        lp.bottomMargin = bottomMargin;
        itemView.setLayoutParams(lp);
    }

    public abstract void bind(T broadcast, int position);

}
