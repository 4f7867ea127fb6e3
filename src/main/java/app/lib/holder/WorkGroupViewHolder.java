/*
 * Shows a group of works as a grid inside a GridLayout, where each cell has a cover loaded with
 * Glide, a title and a date. bindGroup passes the group's works to the static fillGrid with 3
 * rows, 4 columns and the pixel sizes read in the constructor. fillGrid rebuilds every child,
 * shares leftover screen width between the columns, and wires each cell's click to openWork, which
 * opens the works dialog on a live LibraryDetailsActivity.
 */
package app.lib.holder;

import app.util.ScreenUtils2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.entity.LibWorksEntity;
import com.elrelor.android.entity.WorkGroupEntity;
import com.elrelor.android.newFramework.ui.activity.LibraryDetailsActivity;
import com.elrelor.android.newFramework.util.GlideHelper;

import io.galvafen.utils.R;

import java.util.List;



public class WorkGroupViewHolder extends RecyclerView.ViewHolder {
    public final Context context;
    public final View contentView;
    public GridLayout grid;
    public final int itemWidth;
    public final int spacing;

    public WorkGroupViewHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        this.contentView = itemView;
        findViews();
        // The item width and the side spacing are read once from dimension resources. The spacing
        // is used as both the left and right grid padding.
        itemWidth = app.common.ResourceUtils.getDimensionPixelSize(R.dimen.dp_70);
        spacing = app.common.ResourceUtils.getDimensionPixelSize(R.dimen.dp_20);
    }

    public final void findViews() {
        grid = contentView.findViewById(com.elrelor.android.R.id.work_group);
    }

    public void init() {

    }

    /**
     * Existing children are removed first, so a repeated call replaces the cells instead of adding
     * to them. Each entry in datas becomes one inflated cell, added to the grid in list order.
     */
    public static void fillGrid(
            Context context,
            GridLayout grid,
            List<LibWorksEntity> datas,
            int maxRows,
            int maxCols,
            int itemWidth,
            int leftMargin,
            int rightMargin) {

        // 清空
        grid.removeAllViews();
        grid.setRowCount(maxRows);
        grid.setColumnCount(maxCols);
        int rowGap = ScreenUtils2.dpToPxInt(14);
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // 计算列间距（4 个 item，3 个间距）
        int extra = Math.max(
                0,
                screenWidth - leftMargin - rightMargin - maxCols * itemWidth
        );
        // A single column gets no gap, which also avoids dividing by zero.
        int colGap = maxCols > 1 ? extra / (maxCols - 1) : 0;
        //设置容器内边距，使子项完全在GridLayout的可见区域内。
        grid.setPadding(leftMargin, 0, rightMargin, 0);
        // 填充
        int size = datas.size();
        int fullRows = size / 4;
        int remainder = size % 4;

        for (int i = 0; i < size; i++) {
            LibWorksEntity item = datas.get(i);

            // item 容器
            View itemView = LayoutInflater.from(context)
                    .inflate(com.elrelor.android.R.layout.item_lib_works_group_one, grid, false);

            ImageView iv = itemView.findViewById(com.elrelor.android.R.id.iv_cover);
            TextView tvTitle = itemView.findViewById(com.elrelor.android.R.id.tv_title);
            TextView tvTime = itemView.findViewById(com.elrelor.android.R.id.tv_time);

            // 图片
            GlideHelper.displayDrawable(
                    context,
                    iv,
                    item.getImage(),
                    new com.bumptech.glide.request.RequestOptions().dontAnimate().centerCrop()
                            .placeholder(app.common.ResourceUtils.getDrawable(com.elrelor.android.R.color.color_bg_EDEDED))
            );

            tvTitle.setText(item.getTitle());
            tvTime.setText(item.getDate());

            // GridLayout 布局
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = itemWidth;
            // The column is the index modulo 4. Outer cells get no outer margin, and the inner
            // margins in a row add up to three full gaps.
            int col = i % 4;

            if (col == 0) {
                // 第一列
                params.setMargins(0, 0, colGap / 2, 0);
            } else if (col == 3) {
                // 第四列
                params.setMargins(colGap / 2, 0, 0, 0);
            } else {
                // 中间列
                params.setMargins(colGap / 2, 0, colGap / 2, 0);
            }

            itemView.setLayoutParams(params);

            // The bottom padding of 14 dp provides the space between rows.
            itemView.setPadding(0, 0, 0, rowGap);
            grid.addView(itemView);
            // Each listener captures its own item.
            itemView.setOnClickListener(v -> openWork(item, v));
        }
    }

    public void bindGroup(WorkGroupEntity data, int parentPos, int position) {
        List<LibWorksEntity> worksEntities = data.getWorksEntities();
        fillGrid(context, grid, worksEntities, 3, 4, itemWidth, spacing, spacing);
    }

    /**
     * Computes the 1-based row of index i with four items per row, rounding up. i = 7 gives 8 / 4
     * = 2, and i = 8 gives 2 + 1 = 3, so with maxRows 3 the ninth item onward counts as the last
     * row.
     */
    public static boolean isLastRow(int i, int maxRows) {
        int row = (i + 1) / 4 + ((i + 1) % 4 == 0 ? 0 : 1);
        return row >= maxRows;
    }

    /**
     * Does nothing unless the view is in a live LibraryDetailsActivity and the entity is not null.
     */
    public static void openWork(LibWorksEntity entity, View itemView) {
        Context viewContext = itemView.getContext();
        if (!(viewContext instanceof LibraryDetailsActivity)) return;

        LibraryDetailsActivity activity = (LibraryDetailsActivity) viewContext;
        if (activity.isFinishing() || activity.isDestroyed()) return;
        if (entity == null) return;
        activity.showWorksDialog(entity);

    }

    public void recycle() {

    }
}
