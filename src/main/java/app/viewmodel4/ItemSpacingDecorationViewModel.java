/*
 * A horizontal recycler view model whose items get a spacing decoration: the dp_8 dimension on the
 * left and right, and twice that below. For example, if dp_8 resolves to 8 px, the sides get 8 px
 * and the bottom 16 px.
 */
package app.viewmodel4;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import io.galvafen.utils.R;

import app.spacing.SpacingDecoration;
import app.viewmodel2.HorizontalRecyclerViewModel;

public class ItemSpacingDecorationViewModel extends HorizontalRecyclerViewModel {

    public ItemSpacingDecorationViewModel(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        int space = getDimensionPixelOffsets(R.dimen.dp_8);
        SpacingDecoration decoration = new SpacingDecoration().setLeft(space)
                .setBottom(space * 2)
                .setRight(space);
        return decoration;
    }
}
