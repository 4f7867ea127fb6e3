/*
 * Recycler adapter for the daily sign-in records. It keeps its own copy of the records, builds one
 * record holder type for every row and binds each row from the record at the same position. The
 * click listener is handed to holders when they are created, and releaseSubscription is called on
 * each record holder when its view is recycled.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.DailyRecordEntity;

import io.galvafen.library.ui.adapter.ViewsMatchAdapter;

import app.ui.holder.DailyRecordViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 每日新增
 * 签到Adapter.
 */
public class DailySignAdapter extends ViewsMatchAdapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Owned by the adapter; setData and appendData replace its contents instead of keeping the
     * caller's list.
     */
    public final List<DailyRecordEntity> dailyRecords = new ArrayList<>();
    public OnItemClickListener2 listener;

    public DailySignAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((DailyRecordViewHolder) holder).bind(dailyRecords.get(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_today_sign, parent, false);
        // The listener is read here, so setListener must come before rows are created; holders
        // built earlier keep the listener they got.
        return new DailyRecordViewHolder(view, listener);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof DailyRecordViewHolder) {
            ((DailyRecordViewHolder) holder).releaseSubscription();
        }
    }

    //更新列表.
    public void setData(List<DailyRecordEntity> list) {
        // A null list makes addAll throw after the old records were already cleared.
        this.dailyRecords.clear();
        dailyRecords.addAll(list);
        notifyDataSetChanged();
    }

    //更新数据，不刷新列表.
    public void appendData(List<DailyRecordEntity> list) {
        // Same replacement as setData but without notifying, so the caller must notify the adapter
        // before the list is drawn again.
        this.dailyRecords.clear();
        dailyRecords.addAll(list);
    }

    @Override
    public int getItemCount() {
        return dailyRecords == null ? 0 : dailyRecords.size();
    }


    public List<DailyRecordEntity> getData() {
        // Returns the live list, so changes made through it reach the adapter without any
        // notification.
        return dailyRecords;
    }

    public OnItemClickListener2 getListener() {
        return listener;
    }

    //监听.
    public void setListener(OnItemClickListener2 listener) {
        this.listener = listener;
    }

    //点击事件回调.
    public interface OnItemClickListener2 {
        //item回调.
        void onItemClick2(View v, int position, DailyRecordViewHolder holder);
    }
}
