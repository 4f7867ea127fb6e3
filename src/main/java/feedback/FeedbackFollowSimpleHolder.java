/*
 * Shows one feedback item's content as plain text in a list row. Each bind gives every row a top
 * margin and only the last row a larger bottom margin. There is no click handling.
 */
package feedback;



import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.FeedBackFollowItem;

/**
 * 简单条目
 */
public class FeedbackFollowSimpleHolder extends RecyclerView.ViewHolder {
    public View itemRoot;
    public TextView nameView;

    /**
     * Pixel margins resolved once per holder and reused on every bind.
     */
    public int topSpacing;
    public int bottomSpacing;

    public FeedbackFollowSimpleHolder(View itemView) {
        super(itemView);
        itemRoot = itemView.findViewById(R.id.item_root);
        nameView = itemView.findViewById(R.id.tv_name);

        topSpacing = app.common.ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_10);
        bottomSpacing = app.common.ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_60);
        // This class's margins live on itemRoot. Null params, possible before attachment, skip the
        // default.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemRoot.getLayoutParams();
        if (params != null) {
            params.topMargin = topSpacing;
        }
    }

    public void bind(FeedBackFollowItem data, int position, int dateListSize) {
        if (dateListSize == 0) {
            return;
        }
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemRoot.getLayoutParams();
        if (params != null) {
            if (params.topMargin != topSpacing) {
                params.topMargin = topSpacing;
            }
            // Recycled holders need the bottom margin cleared for non-last rows. With 4 items only
            // position 3 keeps bottomSpacing.
            if (position == dateListSize - 1) {
                if (params.bottomMargin != bottomSpacing) {
                    params.bottomMargin = bottomSpacing;
                }
            } else {
                if (params.bottomMargin != 0) {
                    params.bottomMargin = 0;
                }
            }
            itemRoot.setLayoutParams(params);
        }

        // Set as plain text, so any markup in the content appears literally.
        nameView.setText(data.getContent());
    }
}
