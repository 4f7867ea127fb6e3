/*
 * Shows user badges in a single layout, each row a BadgeViewHolder bound with its badge, its
 * position and the shared click listener.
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

import app.card.ItemClickListener;
import app.ui.holder.BadgeViewHolder;
import io.galvafen.library.ui.adapter.ViewsMatchAdapter;

import java.util.ArrayList;
import java.util.List;

public class UserBadgesAdapter extends ViewsMatchAdapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<UserBadgesBean> badges;
    public ItemClickListener listener;

    public UserBadgesAdapter(Context context) {
        this.context = context;
        badges = new ArrayList<>();
    }

    public void clearDatas() {
        // badges is a public field, so it may have been set to null from outside.
        if (badges == null) return;
        badges.clear();
        notifyDataSetChanged();
    }

    /**
     * The cast holds because onCreateViewHolder only makes BadgeViewHolder. The listener is read
     * at bind time, so setListener reaches rows bound afterwards.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((BadgeViewHolder) holder).bind(badges.get(position), position, listener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_badge,parent, false);
        return new BadgeViewHolder(view);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Detached rows drop their listener so they don't hold on to it, and the next bind hands
        // it back.
        if (holder instanceof BadgeViewHolder) {
            ((BadgeViewHolder) holder).setListener(null);
        }
    }

    public void setData(List<UserBadgesBean> datas) {
        // A null list is ignored and the current badges stay.
        if (datas != null) {
            badges.clear();
            badges.addAll(datas);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return badges == null ? 0 : badges.size();
    }

    /**
     * Returns the live list, not a copy, so edits made through it need a notify call to show.
     */
    public List<UserBadgesBean> getBadges() {
        return badges;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
