/*
 * Adapter for a list that mixes header rows and date rows built from DailyCalendarThumbEntity.
 * getItemViewType picks the type from isDateType, onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder passes the entity to CalendarMonthViewHolder or CalendarDayViewHolder. Only
 * date rows are clickable, and their clicks go through onItemClicked to the optional
 * OnItemClickListener2. The adapter owns its list, and setItems replaces it wholesale.
 */
package app.ui.holder;

import app.util.ClickDebouncer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.DailyCalendarThumbEntity;

import java.util.ArrayList;
import java.util.List;

public class DailyCalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_ITEM = 2;
    public final List<DailyCalendarThumbEntity> items = new ArrayList<>();

    public DailyCalendarAdapter(Context context) {
        this.context = context;
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so an id identifies a slot in the list, not an entity.
        return position;
    }

    public interface OnItemClickListener2 {
        void onItemClick(View itemView, int pos);
    }

    public OnItemClickListener2 listener;

    @Override
    public int getItemViewType(int position) {
        DailyCalendarThumbEntity calendar = items.get(position);
        // 标题type
        if (!calendar.isDateType()) {
            return TYPE_TITLE;
        }
        // 有内容type
        else {
            return TYPE_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DailyCalendarThumbEntity calendar = items.get(position);
        // 标题type
        if (holder instanceof CalendarMonthViewHolder) {
            final CalendarMonthViewHolder holder1 = (CalendarMonthViewHolder) holder;
            holder1.bind(calendar, position);

        }
        // 有内容type
        else if (holder instanceof CalendarDayViewHolder) {
            final CalendarDayViewHolder holder2 = (CalendarDayViewHolder) holder;
            holder2.bind(calendar, position);
            // The listener captures the position of this bind. Header rows get no click listener.
            holder.itemView.setOnClickListener(view -> onItemClicked(position, view));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_TITLE:
                View itemTitleView = LayoutInflater.from(context).inflate(R.layout.item_today_calender_title, parent, false);
                return new CalendarMonthViewHolder(itemTitleView);
            case TYPE_ITEM:
            // Any unknown view type falls through to the date-row layout.
            default:
                View itemView = LayoutInflater.from(context).inflate(R.layout.item_today_calendar, parent, false);
                return new CalendarDayViewHolder(itemView);
        }
    }

    /**
     * ClickDebouncer is consulted only when a listener is set; with no listener, clicks are
     * ignored outright.
     */
    private void onItemClicked(int position, View view) {
        // 防止重复点击
        if (listener != null) {
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            listener.onItemClick(view, position);
        }
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list have
     * no effect until setItems is called again. A null argument throws from addAll. Every row is
     * rebound afterwards.
     */
    public void setItems(List<DailyCalendarThumbEntity> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public OnItemClickListener2 getOnItemClickListener() {
        return listener;
    }

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        this.listener = listener;
    }
}
