/*
 * View holder that only sizes its root view: bind sets the root's height to the given height when
 * it is positive, and to defaultHeight otherwise.
 */
package app.ui.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ResourceUtils;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.ListenDataBean;

@SuppressLint("NonConstantResourceId")
public class ListenItemHolder2 extends RecyclerView.ViewHolder {
    /** Height used when no positive height is passed to bind. */
    public final int defaultHeight = ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_330);
    public Context context;
    public View itemRoot;

    public ListenItemHolder2(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        itemRoot = itemView.findViewById( R.id.root);
    }

    @SuppressLint("SetTextI18n")
    public void bind(ListenDataBean dataBean, int hasPlayerHeight) {
        // The cast requires itemRoot's layout params to be RecyclerView.LayoutParams.
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) itemRoot.getLayoutParams();
        if (hasPlayerHeight > 0) {
            // setLayoutParams triggers a new layout, so it runs only when the height actually
            // changes. For example, passing 0 or -1 falls back to defaultHeight.
            if(layoutParams.height != hasPlayerHeight) {
                layoutParams.height = hasPlayerHeight;
                itemRoot.setLayoutParams(layoutParams);
            }
        } else {
            if(layoutParams.height != defaultHeight) {
                layoutParams.height = defaultHeight;
                itemRoot.setLayoutParams(layoutParams);
            }
        }
    }
}
