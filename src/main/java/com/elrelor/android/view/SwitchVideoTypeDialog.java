/*
 * Shows the available video qualities as a list inside the side-strip dialog from MyVideoDialog.
 * showQualities inflates the content and attaches QualityAdapter but does not display the dialog,
 * so the caller still calls show(). Each row shows a quality name, and the row whose quality value
 * equals the current one is drawn in gold. Tapping a name dismisses the dialog, then reports that
 * row's position to OnQualitySelectListener.
 */
package com.elrelor.android.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.entity.VideoDataInfoEntity;

import io.galvafen.utils.util.Strings;

import java.util.List;

public class SwitchVideoTypeDialog extends MyVideoDialog {
    public Context context;
    public RecyclerView recyclerView = null;
    public QualityAdapter adapter = null;
    public OnQualitySelectListener listener;
    /**
     * The list last passed to showQualities; the adapter reads the same list.
     */
    public List<VideoDataInfoEntity> qualities;

    public class QualityViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;

        public QualityViewHolder(@NonNull View itemView) {
            super(itemView);
            this.nameView = itemView.findViewById(R.id.content);
        }
    }

    /**
     * Binds one text row for each entry; currentQuality is compared with each entry's quality
     * value, not its display name.
     */
    public class QualityAdapter extends RecyclerView.Adapter<QualityViewHolder> {
        public List<VideoDataInfoEntity> items;
        public OnQualitySelectListener listener;
        public String currentQuality;

        public QualityAdapter(List<VideoDataInfoEntity> items, OnQualitySelectListener listener, String currentQuality) {
            this.items = items;
            this.listener = listener;
            this.currentQuality = currentQuality;
        }

        @NonNull
        @Override
        public QualityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates with the dialog's context and passes the parent without attaching, so
            // RecyclerView adds the row itself.
            return new QualityViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_video_quality, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull QualityViewHolder holder, final int position) {
            holder.nameView.setText(this.items.get(position).getQualityName());
            // Every bind sets the colour in both branches, so a reused holder never keeps the gold
            // of another row.
            if (Strings.isEquals(currentQuality, this.items.get(position).getQuality())) {
                holder.nameView.setTextColor(Color.parseColor("#F0DD71"));
            } else {
                holder.nameView.setTextColor(Color.parseColor("#FFFFFF"));
            }
            // Only the name view takes taps; the dialog is dismissed before the listener gets the
            // position captured at bind time.
            holder.nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    QualityAdapter.this.listener.onQualitySelected(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }


    public SwitchVideoTypeDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Each call rebuilds the content view, layout manager and adapter from the given list.
     */
    public void showQualities(List<VideoDataInfoEntity> qualities, OnQualitySelectListener listener,
                              String currentQuality) {
        this.listener = listener;
        this.qualities = qualities;
        View view = LayoutInflater.from(context).inflate(R.layout.switch_quality_dialog, null);
        recyclerView = view.findViewById(R.id.recycler_quality);
        setContentView(view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new QualityAdapter(qualities, listener, currentQuality);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The position is an index into the list passed to showQualities.
     */
    public interface OnQualitySelectListener {
        void onQualitySelected(int position);
    }

}
