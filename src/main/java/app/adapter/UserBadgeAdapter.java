/*
 * Recycler adapter for a user's badges. Each badge is bound by a badge holder that gets the
 * adapter itself when created and the current position callback at bind time. recycle is called on
 * holders both when detached from the window and when the view is recycled. badgeSize is only
 * stored and returned here.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.UserBadgesBean;

import java.util.ArrayList;
import java.util.List;

import app.card.PositionCallback;

import app.ui.holder.UserBadgeHolder;

public class UserBadgeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<UserBadgesBean> items; //勋章.
    public int badgeSize = 300; //勋章大小.
    public PositionCallback listener;

    public UserBadgeAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    //清空勋章.
    public void clearDatas(){
        // Clears and redraws at once; setData with an empty list has the same effect.
        this.items.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        UserBadgesBean itemBean = items.get(position);
        UserBadgeHolder badgeHolder = (UserBadgeHolder) holder;
        // The listener is passed on every bind, so setListener reaches rows when they are next
        // bound.
        badgeHolder.bind(itemBean, position, listener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_postage_show, parent, false);
        return new UserBadgeHolder(view, this);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // recycle can run twice for one holder, on detach and again when the view is recycled.
        if(holder instanceof UserBadgeHolder){
            ((UserBadgeHolder) holder).recycle();
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if(holder instanceof UserBadgeHolder){
            ((UserBadgeHolder) holder).recycle();
        }
    }

    /**
     *  更新列表.
     */
    public void setData(List<UserBadgesBean> list) {
        // A null list is ignored and keeps the current badges; an empty list clears them.
        if(list == null) return;
        this.items.clear();
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // items is set in the constructor, so the null branch only matters if the public field is
        // reassigned to null.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    public int getBadgeSize() {
        return badgeSize;
    }

    public List<UserBadgesBean> getItems() {
        return items;
    }

    public void setBadgeSize(int badgeSize) {
        this.badgeSize = badgeSize;
    }

    public void setListener(PositionCallback listener) {
        this.listener = listener;
    }
}
