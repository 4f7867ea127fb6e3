/*
 * Holds one RecyclerView row's views, finding the title TextView once at construction and then, on
 * each bind, setting its text and the row's bottom padding from the entity.
 */
package app.lib.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.entity.ItemLibListEntity;

import io.galvafen.utils.R;

import app.common.ResourceUtils;

public class ItemLibViewHolder extends RecyclerView.ViewHolder{

    public Context context;
    public TextView titleView;
    public View rootView;

    public ItemLibViewHolder(@NonNull final View itemView) {
        super(itemView);
        context = itemView.getContext();
        rootView = itemView;
        initViews();
    }

    public final void initViews(){
        // The id comes from the app's R, while bind's default padding dimen comes from the
        // imported utils R.
        titleView = rootView.findViewById(com.elrelor.android.R.id.tv_title);
    }

    public void bind(ItemLibListEntity entity, int pos){
        titleView.setText(entity.getTitle());
        boolean b = entity.isModifyPadding();
        int paddingRes = entity.getPaddingRes();
        // Custom bottom padding applies only when the entity asks for it and gives a nonzero
        // resource id; otherwise dp_18 is set again on every bind, so a recycled row never keeps
        // an earlier entity's padding. Left, top and right are always zeroed.
        if (b && paddingRes != 0) {
            rootView.setPadding(0,0,0, ResourceUtils.getDimensionPixelSize(paddingRes));
        }else {
            rootView.setPadding(0,0,0,ResourceUtils.getDimensionPixelSize(R.dimen.dp_18));
        }
    }

    public void onRecycled() {

    }

    public void onDetached() {

    }
}
