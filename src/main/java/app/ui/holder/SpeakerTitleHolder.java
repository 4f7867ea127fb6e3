/*
 * Shows a section title in a speaker detail list and resets its top and bottom margins on every
 * bind.
 */
package app.ui.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.SpeakerDetailBean;

public class SpeakerTitleHolder extends RecyclerView.ViewHolder {
    public Context context;
    public TextView titleText;

    public SpeakerTitleHolder(@NonNull View itemView) {
        super(itemView);
        this.context = itemView.getContext();
        titleText = itemView.findViewById(R.id.speaker_title);
    }

    public void bind(SpeakerDetailBean bean, int position) {
        titleText.setText(bean.getItemTitle());
        //设置上下间隔
        ViewGroup.LayoutParams layoutParams = titleText.getLayoutParams();
        // Margins are applied only when the view's params are MarginLayoutParams. Otherwise the
        // title text is still set and the margins stay as inflated.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams vParam = (ViewGroup.MarginLayoutParams) layoutParams;
            // dp_5 and dp_15 are dimension resources that getDimensionPixelSize resolves to whole
            // pixels for the current screen density.
            vParam.topMargin = context.getResources().getDimensionPixelSize(io.galvafen.utils.R.dimen.dp_5);
            vParam.bottomMargin = context.getResources().getDimensionPixelSize(io.galvafen.utils.R.dimen.dp_15);
            // Passing the params back through setLayoutParams makes the view lay out again with
            // the new margins.
            titleText.setLayoutParams(vParam);
        }
    }
}
