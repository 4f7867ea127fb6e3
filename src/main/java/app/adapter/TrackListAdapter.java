/*
 * Lists playable tracks as definition choices, passing each row to DefinitionHolder2 with its
 * position, the row count, the selected index and the click listener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.playerkit.player.source.Track;
import com.bytedance.playerkit.player.ui.layer.base.dialog.DialogListLayer;
import com.elrelor.android.R;

import app.card.ItemClickListener;
import app.ui.holder.DefinitionHolder2;

import java.lang.ref.WeakReference;
import java.util.List;

public class TrackListAdapter  extends RecyclerView.Adapter<DefinitionHolder2>{

  /**
   * Held weakly so the adapter does not keep the context alive. The context must still be alive
   * when rows are inflated.
   */
  public WeakReference<Context> contextRef;
  public List<DialogListLayer.Item<Track>> items;
  public ItemClickListener listener;
  /**
   * Static, so one value is shared by all instances and outlives any one adapter. selectedIndex is
   * the per-adapter value passed to rows.
   */
  public static int selectedPosition = -1;
  public int selectedIndex;

  public TrackListAdapter(Context context, List<DialogListLayer.Item<Track>> items, ItemClickListener listener,int selectedIndex) {
    this.contextRef = new WeakReference<>(context);
    this.items = items;
    this.listener = listener;
    this.selectedIndex = selectedIndex;
  }

  @NonNull @Override
  public DefinitionHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new DefinitionHolder2(
        LayoutInflater.from(contextRef.get()).inflate(R.layout.item_video_definition, parent, false)
    );
  }

  @Override public void onBindViewHolder(@NonNull DefinitionHolder2 holder, int position) {
    DialogListLayer.Item<Track> data = items.get(position);
    // A null entry leaves the holder as it was.
    if (data!=null){
      holder.bind(data,position,getItemCount(),selectedIndex,listener);
    }
  }

  public static int getSelectedPosition() {
    return selectedPosition;
  }

  public static void setSelectedPosition(int selectedPosition) {
    TrackListAdapter.selectedPosition = selectedPosition;
  }

  @Override
  public int getItemCount() {
    // A null list counts as empty.
    return items != null && items.size() > 0 ? items.size() : 0;
  }
}
