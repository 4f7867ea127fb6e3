/*
 * Shows a punch-clock screen as a list of typed rows. Each entity's getType picks the layout in
 * onCreateViewHolder, and onBindViewHolder then dispatches by holder class. Rows live in the
 * adapter's own list; setData replaces them and clearDatas empties them, each followed by a full
 * refresh.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.entity.PunckClockEntity;

import app.card.TextBindListener;
import app.common.EmptyUtils;
import app.ui.holder.ActivityItemHolder;
import app.ui.holder.CalendarViewHolder;
import app.ui.holder.EmptyHolder3;
import app.ui.holder.MoreActivityHolder;
import app.ui.holder.RootHolder;
import io.galvafen.library.ui.adapter.ViewsMatchAdapter;

import java.util.ArrayList;
import java.util.List;

public class PunchClockAdapter extends ViewsMatchAdapter<RecyclerView.ViewHolder> {

    public Context context;
    public final List<PunckClockEntity> items;
    /**
     * Handed to each calendar header when the header is created, so setClickListener must run
     * before the header row is built to reach it.
     */
    public TextBindListener clickListener;

    public PunchClockAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    public void clearDatas() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Type codes are 1 calendar header, 2 title with more button, 3 activity item and 4 empty
        // state. Any other code gets a blank row.
        return items.get(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int positio) {
        PunckClockEntity entity = items.get(positio);

        // Empty-state and blank holders fall through every branch and receive no data.
        if (holder instanceof CalendarViewHolder) {
            ((CalendarViewHolder) holder).bind(entity);
        } else if (holder instanceof MoreActivityHolder) {
            ((MoreActivityHolder) holder).bindMoreButton(entity, positio);
        } else if (holder instanceof ActivityItemHolder) {
            ((ActivityItemHolder) holder).bind(entity.getActivityItemBean(), positio);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_punck_clock_header,parent, false);
            return new CalendarViewHolder(view, clickListener);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_punck_clock_title,parent, false);
            return new MoreActivityHolder(view);
        } else if (viewType == 3) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_punck_clock_about,parent, false);
            return new ActivityItemHolder(view);
        } else if (viewType == 4) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_punck_clock_empty,parent, false);
            return new RootHolder(view);
        }
        else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_comm_blank,parent, false);
            return new EmptyHolder3(view);
        }
    }

    /**
     * Copies the rows into the owned list rather than keeping the caller's list. datas must not be
     * null.
     */
    public void setData(List<PunckClockEntity> datas) {
        items.clear();
        items.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return EmptyUtils.isEmptyCollection(items) ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so a row's id changes whenever rows shift.
        return position;
    }


    public void setClickListener(TextBindListener clickListener) {
        this.clickListener = clickListener;
    }
}
