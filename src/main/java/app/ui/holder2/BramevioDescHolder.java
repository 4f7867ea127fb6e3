/*
 * Shows a row that holds only a description: it sets the bean's text and reapplies the row's
 * RecyclerView margins each time it is bound.
 */
package app.ui.holder2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.BramevioBean;

import app.common.ResourceUtils;

public class BramevioDescHolder extends RecyclerView.ViewHolder {
    public Context context;

    public View rootView;
    public TextView descView;


    public BramevioDescHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
        rootView = itemView.findViewById(R.id.root);
        descView = itemView.findViewById(R.id.tv_desc);
    }

    public void bind(BramevioBean bean, int position) {
        descView.setText( bean.getDesc());
        // Margins are reset on every bind, so a recycled row never keeps old values: 6dp left and
        // right, and twice that (12dp) on top. The cast assumes the row's layout params come from
        // a RecyclerView.
        int sixDpMargin = ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_6);

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rootView.getLayoutParams();
        layoutParams.leftMargin = sixDpMargin;
        layoutParams.rightMargin = sixDpMargin;
        layoutParams.topMargin = sixDpMargin * 2;
        rootView.setLayoutParams(layoutParams);

    }
}
