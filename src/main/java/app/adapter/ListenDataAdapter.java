/*
 * Recycler adapter for ListenDataBean rows, where each bean's isFooter flag picks between the item
 * layout and a footer layout. Item rows are bound with the shared listenSeconds, which is
 * refreshed from the bean at position 0 whenever that row binds. When enabled, rows replay a
 * fall-down animation each time they attach, and the animation is cancelled and reset when they
 * detach or are recycled. The data methods below replace or clear the list and recreate it if it
 * was set to null.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.holder.ListenDataViewHolder;
import app.ui.holder.ListenItemHolder;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.ListenDataBean;

import io.galvafen.library.ui.adapter.ViewsMatchAdapter;

import java.util.ArrayList;
import java.util.List;

public class ListenDataAdapter extends ViewsMatchAdapter<RecyclerView.ViewHolder> {

    public final int itemType;

    public Context context;
    public List<ListenDataBean> listenData = new ArrayList<>();
    public int listenSeconds;
    public boolean animationEnabled = true;

    public ListenDataAdapter(Activity context) {
        // View type for ordinary rows; footer beans use 17.
        itemType = 16;
        this.context = context;
    }


    @Override
    public int getItemViewType(int position) {
        if (!listenData.get(position).isFooter()) {
            return itemType;
        } else {
            // footer row
            return 17;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ListenDataBean bean = listenData.get(position);
        if (holder instanceof ListenItemHolder) {
            // Only position 0 updates listenSeconds. The field keeps its value, so other rows
            // reuse whatever the first row last supplied, and a non-numeric time leaves the
            // previous value in place.
            if (position == 0) {
                String listenTime = bean.getListenTime();
                try {
                    listenSeconds = Integer.parseInt(listenTime);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }
            ((ListenItemHolder) holder).bind(bean, listenSeconds);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == itemType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_listen_data, parent, false);
            viewHolder = new ListenItemHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_listen_data_footer, parent, false);
            viewHolder = new ListenDataViewHolder(view);

        }
        return viewHolder;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if(!animationEnabled){
            return;
        }
        // An animation already on the view is reused rather than reloaded; once reset with a 300
        // ms duration, it plays again from the start on each attach.
        Animation animation = holder.itemView.getAnimation();
        if(animation == null){
            animation = AnimationUtils.loadAnimation(context, R.anim.item_anim_fall_down);
            holder.itemView.setAnimation(animation);
        }
        animation.reset();
        animation.setDuration(300);
        holder.itemView.setAnimation(animation);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stopping the animation here keeps a view that left the screen from finishing its run
        // when it is shown again.
        Animation animation = holder.itemView.getAnimation();
        if (animation != null) {
            animation.cancel();
            animation.reset();
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        Animation animation = holder.itemView.getAnimation();
        if(animation != null){
            animation.cancel();
            animation.reset();
        }
    }

    public void clearListenData() {
        if (listenData == null)
            listenData = new ArrayList<>();
        listenData.clear();
        notifyDataSetChanged();
    }

    public void replaceListenData(List<ListenDataBean> listenData) {
        if (this.listenData == null)
            this.listenData = new ArrayList<>();
        // Elements are copied into the adapter's own list, so later changes to the caller's list
        // do not show up here.
        this.listenData.clear();
        this.listenData.addAll(listenData);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return listenData == null || listenData.isEmpty() ? 0 : listenData.size();
    }

    /**
     * Returns the live internal list, so changes made through it appear only after a notify call.
     */
    public List<ListenDataBean> getListenData() {
        if (listenData == null)
            listenData = new ArrayList<>();
        return listenData;
    }

    public void setAnimationEnabled(boolean animationEnabled) {
        this.animationEnabled = animationEnabled;
    }
}
