/*
 * Row view holder for a list of video qualities. bind shows a Track item's text, hides the divider
 * on the last row, and marks the row whose quality resource equals selectedQualityRes with a
 * colour and a suffix, recording its position in VideoDefinitionAdapter's shared selected
 * position. Taps on the text pass the row's layout position and that shared position to the
 * listener given in bind.
 */
package app.ui.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.playerkit.player.source.Quality;
import com.bytedance.playerkit.player.source.Track;
import com.bytedance.playerkit.player.ui.layer.base.dialog.DialogListLayer;
import com.elrelor.android.R;
import com.elrelor.android.skinviews.SkinnableTextView;

import app.adapter.VideoDefinitionAdapter;
import app.card.ItemClickListener;

public class DefinitionHolder2 extends RecyclerView.ViewHolder implements View.OnClickListener {
    public SkinnableTextView definitionText;
    public View divider;
    public ItemClickListener listener;
    public Context context;

    public DefinitionHolder2(View itemView) {
        super(itemView);
        context = itemView.getContext();
        definitionText = itemView.findViewById(R.id.tv_definition);
        divider = itemView.findViewById(R.id.view);
        definitionText.setOnClickListener(this);
    }

    @SuppressLint("SetTextI18n")
    public void bind(DialogListLayer.Item<Track> item, int position, int listCount, int selectedQualityRes, ItemClickListener listener) {
        // The listener is stored first and cleared for a null item, so a tap on an unbound row is
        // ignored.
        this.listener = listener;
       if(item == null) {
        this.listener = null;
        return;
    }
        definitionText.setText(item.getText());

        // E.g. with listCount 4, position 3 hides the divider and positions 0 to 2 show it.
        if(position == listCount -1){
            divider.setVisibility(View.GONE);
        }else{
            divider.setVisibility(View.VISIBLE);
        }

        Quality quality = item.getObj().getQuality();
        if(quality == null){
            return;
        }
        if(quality.getQualityRes() ==  selectedQualityRes){
            definitionText.setTextColorByRes(R.color.color_txt_C6B178);
            definitionText.setText(item.getText() + "（正在使用）");
            // This value is static and shared by all rows; onClick passes it along with the tapped
            // position.
            VideoDefinitionAdapter.setSelectedPosition(position);
        }else{
            definitionText.setTextColorByRes(R.color.color_txt_28354A);
            definitionText.setText(item.getText());
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null && v.getId() == R.id.tv_definition) {
            listener.onViewClicked(v, getLayoutPosition(), VideoDefinitionAdapter.getSelectedPosition());
        }
    }
}
