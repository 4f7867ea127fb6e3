/*
 * Lays out image paths in rows of three, sizing every cell so that three cells and two gaps fill
 * the screen width minus dp_20 on each side. The constructor computes the cell size and spacing
 * once. onBindViewHolder uses each position to set that cell's end and bottom margins, then loads
 * the image with Glide. Every callback reads the imagePaths list. clear and setList notify the
 * view, while clearWithoutNotify and updateListSilently change the list without notifying and
 * leave the refresh to the caller.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.luck.picture.lib.listener.OnItemClickListener;

import app.common.ResourceUtils;
import com.bumptech.glide.request.RequestOptions;
import app.util.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

public class NinePictureAdapter extends RecyclerView.Adapter<NinePictureAdapter.NinePictureHolder> {
    public static final String TAG = "PictureSelector";
    public static final int TYPE_IMAGE = 2;
    public final LayoutInflater inflater;
    public List<String> imagePaths = new ArrayList<>();
    public OnItemClickListener itemClickListener;
    public final int contentWidth;
    public final int spacing;
    public final int itemSize;

    public void clear() {
        // imagePaths is public and not final, so each method checks it for null before use.
        if (imagePaths == null) return;
        imagePaths.clear();
        notifyDataSetChanged(); // 关键：通知 RecyclerView 数据已清空
    }
    public void clearWithoutNotify() {
        if (imagePaths == null) return;
        imagePaths.clear();
    }
    public NinePictureAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        spacing = ScreenUtils2.dpToPxInt(8);
        contentWidth = ScreenUtils2.getScreenWidth(AppContext.getInstance())
                - ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_20) * 2;
        // Worked example: a 1080px-wide screen where dp_20 resolves to 60px and 8dp to 24px gives
        // contentWidth 960 and itemSize (960 - 48) / 3 = 304px. Integer division drops any
        // remainder.
        itemSize = (contentWidth - spacing * 2) / 3;
    }

    /**
     * Reads the layout position at click time rather than the bound position, so the index stays
     * current after rows move. The handler is only attached when itemClickListener is set.
     */
    private void dispatchItemClick(NinePictureHolder holder, View view) {
        int position = holder.getLayoutPosition();
        itemClickListener.onItemClick(view, position);
    }

    @Override
    public void onBindViewHolder(@NonNull NinePictureHolder holder, int position) {
        // lineCount starts as the index of the last row, (size - 1) / 3, and rises by one for
        // cells in the first column. Example with 7 images: position 4 has remainder 1, lineCount
        // 2 and lineIndex 1, and since 1 < 2 it gets a bottom margin.
        int lineCount = (imagePaths.size()-1)/3;
        int remainder = position%3;
        if(remainder == 0){
            lineCount++;
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.imageView.getLayoutParams();
        layoutParams.width = itemSize;
        layoutParams.height = itemSize;
        int lineIndex = position/3;
        // The first two columns get a spacing-wide end margin to form the gaps. The third gets
        // none, so three cells plus two gaps add up to contentWidth.
        if(remainder == 0 || remainder == 1){
            layoutParams.setMarginStart(0);
            layoutParams.setMarginEnd(spacing);
        }else{
            layoutParams.setMarginStart(0);
            layoutParams.setMarginEnd(0);
        }
        if(lineIndex < lineCount){
            layoutParams.bottomMargin = spacing;
        }else{
            layoutParams.bottomMargin = 0;
        }
        holder.imageView.setLayoutParams(layoutParams);
        String imagePath = imagePaths.get(position);
        GlideHelper.displayDrawable(holder.itemView.getContext(), holder.imageView, imagePath, new RequestOptions().dontAnimate().centerCrop().placeholder(R.color.color_bg_EDEDED));
        // The click handler is set only if a listener exists at bind time, so a listener set later
        // reaches only rows bound after that.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(v -> dispatchItemClick(holder, v));
        }
    }

    public void setList(List<String> list) {
        // A null or empty list is ignored rather than clearing the grid. Use clear to empty it.
        if (list == null || list.isEmpty()) return;
        if (imagePaths == null) return;
        this.imagePaths.clear();
        this.imagePaths.addAll(list);
        notifyDataSetChanged(); // 关键：通知 RecyclerView 数据已更新
    }

    /**
     * Same as setList but without notifying, for callers that refresh the view themselves.
     */
    public void updateListSilently(List<String> list) {
        if (list == null || list.isEmpty()) return;
        if (imagePaths == null) return;
        this.imagePaths.clear();
        this.imagePaths.addAll(list);
    }

    @NonNull
    @Override
    public NinePictureHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_nine_note_filter_image, parent, false);
        return new NinePictureHolder(itemView);
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }


    public static class NinePictureHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public NinePictureHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.fiv);
        }
    }

    /**
     * Returns the live list, so changes made through it skip the notify calls. A new empty list is
     * returned only when imagePaths has been set to null.
     */
    public List<String> getData() {
        if (imagePaths == null) {
            return new ArrayList<>();
        }
        return imagePaths;
    }

    @Override
    public int getItemCount() {
        return imagePaths != null ? imagePaths.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Every cell uses one view type, so all holders can be recycled for any position.
        return TYPE_IMAGE;
    }
}
