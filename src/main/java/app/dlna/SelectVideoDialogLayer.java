/*
 * Shows a dialog listing PartEntity items from a VideoCollectionDataSource in a RecyclerView and
 * lets the user switch to another one. A row tap goes through VideoCollectionAdapter.onItemClick,
 * which records the selection, calls playEntity through the ItemSelectListener and starts the
 * animated dismiss. playEntity then either hands the entity to the data source or shows a toast
 * when it is already the current article. When the dismiss animation ends, the CompletionLayer's
 * controller is shown again. The dialog closes itself whenever the play scene is no longer
 * fullscreen, and unbinding from the layer host drops the data source and the adapter's callbacks
 * so later taps do nothing.
 */
package app.dlna;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.playerkit.player.playback.PlaybackController;
import com.bytedance.playerkit.player.playback.VideoLayer;
import com.bytedance.playerkit.player.playback.VideoLayerHost;
import com.bytedance.playerkit.player.ui.layer.Layers;
import com.bytedance.playerkit.player.ui.layer.base.dialog.DialogBackgroundDrawable;
import com.bytedance.playerkit.player.ui.layer.base.dialog.DialogLayer;
import com.bytedance.playerkit.utils.event.Dispatcher;
import com.bytedance.playerkit.utils.event.Event;
import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.entity.PartEntity;

import app.common.CourseHelper;

import io.galvafen.library.core.image.PhotoLoader;
import io.galvafen.utils.util.Strings;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择视频对话框
 */
public class SelectVideoDialogLayer extends DialogLayer {
    /**
     * 子项点击监听
     */
    public interface ItemSelectListener {
        /**
         * Called with the tapped entity and its adapter position, after the adapter has updated
         * its own selection and before it starts dismissing the dialog.
         */
        void onItemSelected(PartEntity entity, int position);
    }

    public RecyclerView recyclerView;
    /**
     * Both views are null until createDialogView runs, which is why show and onUnbindLayerHost
     * check listAdapter for null first.
     */
    public VideoCollectionAdapter listAdapter;

    /**
     * The data source may be null; createDialogView then builds an empty list with an empty
     * article id and header flag, and playEntity ignores taps.
     */
    public SelectVideoDialogLayer(SelectVideoDialogLayer.VideoCollectionDataSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * getEntities, getArticleId and getHeaderFlag are read when the dialog view is created,
     * playEntity reads getArticleId again on each tap, and selectEntity is called only when a
     * different article is tapped.
     */
    public interface VideoCollectionDataSource {
        List<PartEntity> getEntities();

        void selectEntity(PartEntity entity, int position);

        String getArticleId();

        String getHeaderFlag();

        PartEntity getCurrentEntity();
    }

    public VideoCollectionDataSource dataSource;

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    @Override
    public int backPressedPriority() {
        return Layers.BackPriority.MORE_DIALOG_LAYER_BACK_PRIORITY;
    }

    @Override
    public View createDialogView(@NonNull ViewGroup container) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.select_video_dialog_layer, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(container.getContext()));
        // The data source's article id becomes the adapter's initial selection; from then on only
        // the adapter's own field, updated on clicks, decides which row is highlighted.
        listAdapter = new VideoCollectionAdapter(
                dataSource != null ? dataSource.getEntities() : new ArrayList<>(),
                this::playEntity,
                dataSource != null ? dataSource.getArticleId() : "",
                dataSource != null ? dataSource.getHeaderFlag() : "",
                this);
        recyclerView.setAdapter(listAdapter);
        view.findViewById(R.id.dialogPanel).setBackground(new DialogBackgroundDrawable(container.getContext()));
        // Taps on the root view itself start the animated dismiss.
        view.setOnClickListener(this::dismissOnTap);
        // Once the dismiss animation finishes, the CompletionLayer's controller is brought back;
        // when the layer has no host, for example after unbinding, nothing happens.
        setAnimateDismissListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                VideoLayerHost host = layerHost();
                if (host == null) {
                    return;
                }
                CompletionLayer layer = host.findLayer(CompletionLayer.class);

                if (layer != null) {
                    layer.showController();
                }
            }
        });
        return view;
    }

    /**
     * 播放视频
     */
    private void playEntity(PartEntity entity, final int position) {
        // After onUnbindLayerHost the data source is null, so taps are ignored.
        if (dataSource == null)
            return;
        //切换视频章节
        if (!Strings.isEquals(entity.getArticleId(),dataSource.getArticleId())) {
            dataSource.selectEntity(entity, position);
        } else {
            Toast.makeText(AppContext.getInstance(),"正在播放选中项", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onUnbindLayerHost(@NonNull VideoLayerHost layerHost) {
        // Clears both references held by the adapter, so later clicks return early in onItemClick
        // and the adapter can no longer dismiss this layer.
        if (listAdapter != null) {
            listAdapter.setClickListener(null);
            listAdapter.setDialogLayer(null);
        }

        dataSource = null;
        super.onUnbindLayerHost(layerHost);
    }

    private void dismissOnTap(View view) {
        animateDismiss();
    }

    @Override
    public void show() {
        if (listAdapter != null)
            listAdapter.notifyDataSetChanged();
        super.show();
    }

    @Override
    public boolean isLayerTypeSpec(VideoLayer layer) {
        return layer instanceof CompletionLayer;
    }

    @Override
    public String tag() {
        return "select_video_dialog";
    }

    /**
     * Binds PartEntity rows, highlights the row whose article id equals selectedArticleId and
     * shows a catalog header above each new catalog group.
     */
    public static class VideoCollectionAdapter extends RecyclerView.Adapter<VideoItemViewHolder> {
        /**
         * 列表数据
         */
        public List<PartEntity> entities;

        public ItemSelectListener clickListener;

        /**
         * Article id of the highlighted row; compared with Strings.isEquals against each entity's
         * id during binding.
         */
        public String selectedArticleId;

        public int selectedPosition;

        /**
         * Dismissed with animation after every accepted click; set to null on unbind.
         */
        public SelectVideoDialogLayer dialogLayer;

        /**
         * Only the value "1" shows the catalog header on the first row.
         */
        public String headerFlag;

        public VideoCollectionAdapter(List<PartEntity> entities, ItemSelectListener clickListener, String selectedId, String headerFlag,SelectVideoDialogLayer dialogLayer) {
            this.entities = entities;
            this.clickListener = clickListener;
            this.selectedArticleId = selectedId;
            this.headerFlag = headerFlag;
            this.dialogLayer = dialogLayer;
        }

        public void setClickListener(ItemSelectListener clickListener) {
            this.clickListener = clickListener;
        }

        public void setDialogLayer(SelectVideoDialogLayer dialog) {
            this.dialogLayer = dialog;
        }

        /**
         * The position is read at tap time rather than captured at bind time, so a recycled or
         * moved holder still maps to the right entity. NO_POSITION, or an index past the end of
         * the list, makes the tap a no-op.
         */
        private void onItemClick(VideoItemViewHolder holder, View view) {
            if (clickListener == null)
                return;
            if(holder == null)
                return;
            int pos = holder.getAbsoluteAdapterPosition();
            if (pos == RecyclerView.NO_POSITION || entities == null || pos >= entities.size())
                return;
            PartEntity entity = entities.get(pos);
            if (entity == null)
                return;
            // The selection fields are updated before the listener runs, so the next bind
            // highlights the tapped row even when playEntity only shows a toast.
            selectedPosition = pos;
            selectedArticleId = entity.getArticleId();
            clickListener.onItemSelected(entity, pos);
            if (dialogLayer != null) {
                dialogLayer.animateDismiss();
            }

        }

        @Override
        public void onBindViewHolder(@NonNull VideoItemViewHolder holder, int position) {
            // entities must be non-null here; getItemCount returns 0 for a null list, so no bind
            // happens in that case.
            PartEntity entity = entities.get(position);
            if (CourseHelper.isAudioType(entity.getMediaTypeEn()))  {
                VideoItemViewHolder.getHeadIcon(holder).setVisibility(View.VISIBLE);
            }
            else {
                VideoItemViewHolder.getHeadIcon(holder).setVisibility(View.GONE);
            }
            VideoItemViewHolder.getTitleView(holder).setText(entity.getTitle());
            VideoItemViewHolder.getCatalogTitleView(holder).setText(entity.getCatalogTitle());
            PhotoLoader.displayImage(holder.itemView.getContext(), VideoItemViewHolder.getPosterView(holder), entity.getVideoPoster(), null);
            VideoItemViewHolder.getDurationView(holder).setText(entity.getMediaDurationStr());
            // Rows of the selected article get the highlight colour and both current-item icons.
            // All other rows are reset to white with the icons hidden, because a recycled holder
            // would otherwise keep the previous row's state.
            if (Strings.isEquals(selectedArticleId, entity.getArticleId())) {
                VideoItemViewHolder.getTitleView(holder).setTextColor(Color.parseColor("#F0DD71"));
                VideoItemViewHolder.getCurrentIcon(holder).setVisibility(View.VISIBLE);
                VideoItemViewHolder.getCurrentBgIcon(holder).setVisibility(View.VISIBLE);
                selectedPosition = position;
            } else {
                VideoItemViewHolder.getTitleView(holder).setTextColor(Color.parseColor("#FFFFFF"));
                VideoItemViewHolder.getCurrentIcon(holder).setVisibility(View.GONE);
                VideoItemViewHolder.getCurrentBgIcon(holder).setVisibility(View.GONE);
            }
            // Header rule, for example with catalog titles A, A, B and headerFlag "1": row 0 shows
            // the header, row 1 hides it because it matches row 0, and row 2 shows it. With any
            // other headerFlag, row 0 hides it.
            if (position == 0) {
                if ("1".equals(headerFlag)) {
                    VideoItemViewHolder.getTitleLayout(holder).setVisibility(View.VISIBLE);
                }
                else {
                    VideoItemViewHolder.getTitleLayout(holder).setVisibility(View.GONE);
                }
            } else {
                if (Strings.isEquals(entity.getCatalogTitle(), entities.get(position - 1).getCatalogTitle())) {
                    VideoItemViewHolder.getTitleLayout(holder).setVisibility(View.GONE);
                } else {
                    VideoItemViewHolder.getTitleLayout(holder).setVisibility(View.VISIBLE);
                }
            }
            // Replaced on every bind; the lambda keeps the holder, not the position, so
            // onItemClick looks the position up itself.
            VideoItemViewHolder.getRootView(holder).setOnClickListener(view -> onItemClick(holder, view));
        }

        /**
         * A null or empty list is ignored and the current items stay. Otherwise the items are put
         * into entities, which is created when null. No notify is sent, so the rows change only
         * when show() or another notify rebinds them.
         */
        public void setList(List<PartEntity> list) {
            if (list != null && !list.isEmpty()) {
                if (entities == null)
                    entities = new ArrayList<>();
                entities.clear();
                entities.addAll(list);
            }
        }

        @Override
        public int getItemCount() {
            return entities != null ? entities.size() : 0;
        }

        @NonNull
        @Override
        public VideoItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new VideoItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_collection, parent, false));
        }

    }

    /**
     * Looks up each row view once at creation; the static getters return these fields for
     * onBindViewHolder.
     */
    public static class VideoItemViewHolder extends RecyclerView.ViewHolder {
        public TextView durationView;
        public ImageView posterView;
        public TextView titleView;
        public ImageView currentIcon;
        public ImageView currentBgIcon;
        public TextView catalogTitleView;
        public ImageView headIcon;
        public View titleLayout;
        public View rootView;

        public VideoItemViewHolder(View itemView) {
            super(itemView);
            durationView = itemView.findViewById(R.id.video_duration);
            posterView = itemView.findViewById(R.id.video_poster);
            titleView = itemView.findViewById(R.id.video_title);
            currentIcon = itemView.findViewById(R.id.is_current);
            currentBgIcon = itemView.findViewById(R.id.is_current_bg);
            catalogTitleView = itemView.findViewById(R.id.title_text);
            titleLayout = itemView.findViewById(R.id.title_layout);
            headIcon = itemView.findViewById(R.id.iv_headicon);
            rootView = itemView;
        }

        public static ImageView getHeadIcon(VideoItemViewHolder holder) {
            return holder.headIcon;
        }

        public static TextView getDurationView(VideoItemViewHolder holder) {
            return holder.durationView;
        }

        public static ImageView getPosterView(VideoItemViewHolder holder) {
            return holder.posterView;
        }

        public static TextView getTitleView(VideoItemViewHolder holder) {
            return holder.titleView;
        }

        public static ImageView getCurrentIcon(VideoItemViewHolder holder) {
            return holder.currentIcon;
        }

        public static ImageView getCurrentBgIcon(VideoItemViewHolder holder) {
            return holder.currentBgIcon;
        }

        public static View getTitleLayout(VideoItemViewHolder holder) {
            return holder.titleLayout;
        }

        public static TextView getCatalogTitleView(VideoItemViewHolder holder) {
            return holder.catalogTitleView;
        }

        public static View getRootView(VideoItemViewHolder holder) {
            return holder.rootView;
        }
    }

    /**
     * 处理播放事件
     *
     * @param event 事件
     */
    public static void handlePlaybackEvent(Event event) {
        event.code();
    }

    /**
     * Kept in a final field so the same listener instance is passed to both addPlaybackListener
     * and removePlaybackListener.
     */
    public final Dispatcher.EventListener eventListener = SelectVideoDialogLayer::handlePlaybackEvent;

    @Override
    public void onBindPlaybackController(@NonNull PlaybackController controller) {
        controller.addPlaybackListener(eventListener);
    }

    @Override
    public void onUnbindPlaybackController(@NonNull PlaybackController controller) {
        controller.removePlaybackListener(eventListener);
    }

    @Override
    public void onVideoViewPlaySceneChanged(int oldScene, int newScene) {
        // Checks the layer's current play scene rather than newScene; leaving fullscreen closes
        // the dialog without animation.
        if (playScene() != FullscreenLayer.PLAY_SCENE_FULLSCREEN) {
            dismiss();
        }
    }

}
