/*
 * Sets item insets where the first two positions have no horizontal inset and later positions
 * follow a four-position column cycle. Every item except the first gets a vertical gap above it.
 * The sizes are read once in the constructor from dimension resources and the screen width.
 */
package app.span;

import app.util.ScreenUtils2;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.AppContext;

import io.galvafen.utils.R;

import app.common.ResourceUtils;

public class QuadColumnSpacingDecoration extends RecyclerView.ItemDecoration {
    public int contentWidth;//内容宽度
    public int horizontalSpacing;//水平间距
    public int verticalSpacing;

    public QuadColumnSpacingDecoration() {
        // Screen width minus a dp_20 margin on each side.
        contentWidth = ScreenUtils2.getScreenWidth(AppContext.getInstance()) -
                ResourceUtils.getDimensionPixelSizeSafe(R.dimen.dp_20) * 2;
        horizontalSpacing = ResourceUtils.getDimensionPixelSizeSafe(R.dimen.dp_3);
        verticalSpacing = ResourceUtils.getDimensionPixelSizeSafe(R.dimen.dp_13);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % 4; // item column
        if (position == 0 || position == 1) {
            outRect.left = 0;
            outRect.right = 0;
        }

        if (position > 0) { // top edge
            outRect.top = verticalSpacing;
        } else {
            outRect.top = 0;
        }

        // column is the position modulo 4. Column 1 gets only a left inset, column 2 only a right
        // inset, and columns 0 and 3 get both. For example, position 5 is column 1, so left is
        // horizontalSpacing and right is 0.
        if (position > 1) {
            switch (column) {
                case 1:
                    outRect.left = horizontalSpacing;
                    outRect.right = 0;
                    break;
                case 2:
                    outRect.left = 0;
                    outRect.right = horizontalSpacing;
                    break;
                default:
                    outRect.left = horizontalSpacing;
                    outRect.right = horizontalSpacing;
                    break;
            }
        }

    }
}
