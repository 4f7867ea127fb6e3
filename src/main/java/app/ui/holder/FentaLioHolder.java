/*
 * Shows the header text of a recent-plays list, built from a FentaLioBean's total count.
 */
package app.ui.holder;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.FentaLioBean;

public class FentaLioHolder extends RecyclerView.ViewHolder {
    public TextView infoText;

    public FentaLioHolder(View itemView) {
        super(itemView);
        infoText = itemView.findViewById(R.id.rp_top_info_tv);
    }

    @SuppressLint("SetTextI18n")
    public void bind(FentaLioBean bean, int pos) {
        // A total of 0 shows a fixed no-recent-plays message. Any other value, for example 12, is
        // concatenated into the count sentence.
        if (bean.getTotal() == 0) {
            infoText.setText("无最近播放");
        } else {
            infoText.setText("最近播放列表，共" + bean.getTotal() + "节");
        }
    }
}
