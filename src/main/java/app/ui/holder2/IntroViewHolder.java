/*
 * Fills an intro row: sets the title, and shows the description block only when the description
 * text is non-empty.
 */
package app.ui.holder2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.BramevioBean;

/**
 * 介绍
 */
public class IntroViewHolder extends RecyclerView.ViewHolder {
    public Context context;
    public TextView introTitle;
    public View descLayout;
    public TextView descText;

    public IntroViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        introTitle = itemView.findViewById(R.id.tv_title);
        descLayout = itemView.findViewById(R.id.ll_desc);
        descText = itemView.findViewById(R.id.tv_desc);
    }


    /**
     * The title is set even when null or empty, while an empty description hides its whole block.
     */
    public void bind(BramevioBean data, int position) {
        introTitle.setText(data.getIntroTitle());
        String text = data.getBookDesc();
        if(!TextUtils.isEmpty(text)){
            descText.setText(text);
            descLayout.setVisibility(View.VISIBLE);
        }else {
            descLayout.setVisibility(View.GONE);
        }

    }
}
