/*
 * Lists video entries as definition choices, passing each row to DefinitionHolder with its
 * position, the row count, the dialog title and the click listener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.entity.VideoDataInfoEntity;

import app.card.ItemClickListener;
import app.ui.holder.DefinitionHolder;

import java.lang.ref.WeakReference;
import java.util.List;

public class VideoDefinitionAdapter extends RecyclerView.Adapter<DefinitionHolder> {
    /**
     * Held weakly so the adapter does not keep the context alive. The context must still be alive
     * when rows are inflated.
     */
    public WeakReference<Context> contextRef;
    public List<VideoDataInfoEntity> videos;
    public ItemClickListener listener;
    /**
     * Static, so one value is shared by all instances and outlives any one adapter. It is separate
     * from TrackListAdapter's field of the same name.
     */
    public static int selectedPosition = -1;
    public String title;

    public VideoDefinitionAdapter(Context context, List<VideoDataInfoEntity> videos, ItemClickListener listener,String title) {
        this.contextRef = new WeakReference<>(context);
        this.videos = videos;
        this.listener = listener;
        this.title = title;
    }

    @NonNull
    @Override
    public DefinitionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DefinitionHolder(
                LayoutInflater.from(contextRef.get()).inflate(R.layout.item_video_definition, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull DefinitionHolder holder, int position) {
        VideoDataInfoEntity data = videos.get(position);
        // A null entry leaves the holder as it was.
        if (data != null) {
            holder.bind(data, position, getItemCount(), title, listener);
        }
    }

    public static int getSelectedPosition() {
        return selectedPosition;
    }

    public static void setSelectedPosition(int selectedPosition) {
        VideoDefinitionAdapter.selectedPosition = selectedPosition;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return videos != null && videos.size() > 0 ? videos.size() : 0;
    }
}
