/*
 * Row holding a fixed prompt asking the user to choose the scene where the problem happened. bind
 * ignores both the bean and the selected position, so every bind writes the same text.
 */
package feedback;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.FeedBackTicketBean;

public class FeedbackSceneHolder extends RecyclerView.ViewHolder {
    public TextView hintView;

    public FeedbackSceneHolder(View itemView) {
        super(itemView);
        hintView = itemView.findViewById(R.id.tv_content);
    }

    public void bind(FeedBackTicketBean bean, int selectPosition) {
        hintView.setText("请选择发生问题的场景");
    }
}
