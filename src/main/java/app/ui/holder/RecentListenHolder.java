/*
 * ViewHolder for a recent-listen row that binds one text view. bind shows the bean's date title
 * and does not use position.
 */
package app.ui.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.FentaLioBean;

/**
 * <p>Description：最近收听</p>
 */
public class RecentListenHolder extends RecyclerView.ViewHolder {

    public TextView rpTitileTv;

    public RecentListenHolder(View itemView) {
        super(itemView);
        rpTitileTv = itemView.findViewById(R.id.rp_titile_tv);
    }

    public void bind(FentaLioBean aticle,int position) {
        rpTitileTv.setText(aticle.getDateTitle());


    }


}
