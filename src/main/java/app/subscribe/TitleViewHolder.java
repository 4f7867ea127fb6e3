/*
 * Holds a plain title row. The constructor finds the root and title views and gives the root a
 * bottom margin from the dp_12 dimension; bindTitle then writes the title text and does not use
 * the position argument.
 */
package app.subscribe;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;



public class TitleViewHolder extends RecyclerView.ViewHolder {


    public TextView titleView;
    public View rootView;

    public TitleViewHolder(@NonNull View itemView) {
        super(itemView);
        rootView = itemView.findViewById(R.id.root_view);
        titleView = itemView.findViewById(R.id.tv_title);
        // Expects RecyclerView.LayoutParams on the root view. When the root has no params yet, the
        // margin is skipped and the layout's own spacing stays.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rootView.getLayoutParams();
        if (null != layoutParams) {
            int size = app.common.ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_12);
            layoutParams.bottomMargin = size;
            rootView.setLayoutParams(layoutParams);
        }

    }


    @SuppressLint("InflateParams")
    public void bindTitle(String title, int pos) {
        titleView.setText(title);
    }
}
