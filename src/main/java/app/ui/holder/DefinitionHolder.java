/*
 * Row in a video definition picker. bind labels the quality, highlights the default one and stores
 * its position in VideoDefinitionAdapter's static selection. onClick reports the tapped row
 * together with that stored selection to the listener given to bind.
 */
package app.ui.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.entity.VideoDataInfoEntity;
import com.elrelor.android.skinviews.SkinnableTextView;

import io.galvafen.utils.util.Strings;

import app.card.ItemClickListener;

import app.adapter.VideoDefinitionAdapter;

public class DefinitionHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public Context context;
    public SkinnableTextView definitionView;
    public View divider;
    public ItemClickListener listener;

    public DefinitionHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        definitionView = itemView.findViewById(R.id.tv_definition);
        divider = itemView.findViewById(R.id.view);
        definitionView.setOnClickListener(this);
    }

    @SuppressLint("SetTextI18n")
    public void bind(VideoDataInfoEntity entity, int position, int total, String defaultVideoDefinition, ItemClickListener listener) {
        this.listener = listener;
        definitionView.setText(entity.getQualityName());
        // The entry matching defaultVideoDefinition gets the highlight colour and the 正在使用 suffix;
        // because the selection is static, the last matching row bound sets it.
        if (Strings.isEquals(defaultVideoDefinition, entity.getQuality())) {
            definitionView.setTextColorByRes(R.color.color_txt_C6B178);
            definitionView.setText(entity.getQualityName() + "（正在使用）");
            VideoDefinitionAdapter.setSelectedPosition(position);
        } else {
            definitionView.setTextColorByRes(R.color.color_txt_28354A);
            definitionView.setText(entity.getQualityName());
        }
        // The divider is hidden only on the last row, e.g. position 4 of total 5.
        if (position == total - 1) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The listener is set in bind, so taps before the first bind are ignored.
        if (listener != null) {
            if (v.getId() == R.id.tv_definition) {
                listener.onViewClicked(
                        v,
                        getLayoutPosition(),
                        VideoDefinitionAdapter.getSelectedPosition()
                );
            }
        }
    }

}
