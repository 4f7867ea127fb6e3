/*
 * Holds the footer row of a Bramevio list, caching the item's context and the footer name view;
 * bindData ignores both arguments and leaves every view as inflated.
 */
package app.ui.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.BramevioBean;

/**
 * Footer row holder for a Bramevio list, holding the footer name view.
 */
public class BramevioFooterViewHolder extends RecyclerView.ViewHolder {

    public Context context;
    public TextView footerNameView;

    public BramevioFooterViewHolder(@NonNull View itemView) {
        super(itemView);
        // The context is read once from the inflated item view.
        context = itemView.getContext();
        footerNameView = itemView.findViewById(R.id.tv_footer_name);
    }

    @SuppressLint("SetTextI18n")
    public void bindData(BramevioBean data, int position) {
    }
}
