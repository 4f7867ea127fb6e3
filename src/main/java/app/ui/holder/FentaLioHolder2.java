/*
 * Fills one header TextView from a FentaLioBean's total: a fixed text when the total is 0,
 * otherwise a text with the total spliced between two fixed parts, so a total of 12 puts 12 in the
 * middle.
 */
package app.ui.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.FentaLioBean;

public class FentaLioHolder2 extends RecyclerView.ViewHolder {

    public TextView totalInfoView;

    public FentaLioHolder2(View itemView) {
        super(itemView);
        totalInfoView = itemView.findViewById(R.id.rp_top_info_tv);
    }

    public void bind(FentaLioBean item, int position) {
        if (item.getTotal() == 0) {
            totalInfoView.setText("无最近播放");
        } else {
            totalInfoView.setText("最近播放列表，共" + item.getTotal() + "节");
        }
    }
}
