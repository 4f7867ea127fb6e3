/*
 * Shows a list of badge beans. Each row is inflated from item_poster_show into a
 * UserBadgesViewHolder. setData replaces the badges and redraws the list, and clearDatas empties
 * it. The click listener from setClickListener is handed to a holder on every bind and every
 * attach to the window, and taken off on detach, so a listener set later reaches each row on its
 * next bind or attach.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.UserBadgesBean;

import java.util.ArrayList;
import java.util.List;

import app.card.ItemClickListener;
import app.ui.holder.UserBadgesViewHolder;

public class BadgeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Created in the constructor and only ever cleared and refilled, so getBadges returns the same
     * live list the adapter draws from.
     */
    public List<UserBadgesBean> badges;
    public ItemClickListener clickListener;

    public BadgeAdapter(Context context) {
        this.context = context;
        badges = new ArrayList<>();
    }

    public void clearDatas() {
        badges.clear();
        notifyDataSetChanged();
    }
    /**
     * The unchecked cast holds because onCreateViewHolder only ever creates UserBadgesViewHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((UserBadgesViewHolder)holder).bind(badges.get(position),position,clickListener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UserBadgesViewHolder(LayoutInflater.from(context).inflate(R.layout.item_poster_show, parent, false));
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Setting the listener on attach and clearing it on detach means a holder only has a
        // listener while its view is on screen.
        if(holder instanceof UserBadgesViewHolder){
            ((UserBadgesViewHolder)holder).setListener(clickListener);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if(holder instanceof UserBadgesViewHolder){
            ((UserBadgesViewHolder)holder).setListener(null);
        }
    }

    public void setData(List<UserBadgesBean> corpusList) {
        // A null list leaves the current badges and display unchanged, while an empty list clears
        // them.
        if(corpusList == null){
            return;
        }
        badges.clear();
        badges.addAll(corpusList);
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        // The null check returns 0 if the public field has been set to null from outside.
        return badges == null?0:badges.size();
    }

    public List<UserBadgesBean> getBadges() {
        return badges;
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
