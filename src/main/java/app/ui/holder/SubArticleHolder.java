/*
 * Holds a sub-article row that shows the item's date title and also stores it as the root view's
 * tag, so code holding the view can read the title back.
 */
package app.ui.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.SubArticleBean;

public class SubArticleHolder extends RecyclerView.ViewHolder {
    public View rootView;
    public TextView titleText;

    public SubArticleHolder(View itemView) {
        super(itemView);
        rootView = itemView.findViewById( R.id.view);
        titleText = itemView.findViewById( R.id.sa_titile_tv);

    }

    public void bind(SubArticleBean item, int position) {
        rootView.setTag(item.getDateTitle());
        titleText.setText(item.getDateTitle());
    }
}
