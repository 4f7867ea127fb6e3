/*
 * Backs a list item that shows a vertical list of videos in its own RecyclerView. loadVideos turns
 * each non-null VideoDataEntity into a ReaderUnderlineItem row, keeps the rows in cachedViewModels
 * and hands them to the adapter. A later onViewAttached reuses that cache instead of building the
 * rows again. The inner RecyclerViewModel is made in onAttach, and also on demand by getAdapter.
 */
package app.reader;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.entity.VideoDataEntity;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.ui.adapter.v7.ViewModelAdapter;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.RecyclerViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Collections;

import java.util.ArrayList;
import java.util.List;

import app.common.ResourceUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import app.databinding.ReaderMediaNodesBinding;

import app.list.ThemeViewModel;

/**
 * 视频列表Item
 */

public class VideoListViewModel extends ThemeViewModel<ViewInterface<ReaderMediaNodesBinding>> {
    public RecyclerViewModel recyclerViewModel;
    public List<VideoDataEntity> videos;
    /**
     * Rows built by the last load; an empty cache makes onViewAttached load again.
     */
    public List<BaseViewModel> cachedViewModels = new ArrayList<>();

    public VideoListViewModel(List<VideoDataEntity> videoDatas) {
        this.videos = videoDatas;
    }

    /**
     * Each call makes a new RecyclerViewModel and binds it into recyclerLayout, replacing the
     * previous one; the view binding must already exist.
     */
    public void initRecyclerView() {
        recyclerViewModel = RecyclerViewModel.linerLayout(getContext(), RecyclerView.VERTICAL);
        ViewModelHelper.bind(getView().getBinding().recyclerLayout, this, recyclerViewModel);
    }

    public ReaderUnderlineItem createVideoItem(VideoDataEntity viewModel) {
        // Duration comes from the entity's time and the title from its description.
        return new ReaderUnderlineItem(viewModel)
                .setDuration(viewModel.getTime())
                .setTitle(viewModel.getDescription())
                .setDayColorRes(R.color.a555555)
                .setNightColorRes(ResourceUtils.getColor(R.color.color_bg_A1A8AD));
    }

    public void loadVideos() {
        Observable.from(videos)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs on the subscribing thread, since it sits after subscribeOn, and
                        // empties the cache and adapter before rows are rebuilt.
                        cachedViewModels.clear();
                        getAdapter().clear();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.<VideoDataEntity>filterNotNull())
                .map(new Func1<VideoDataEntity, ReaderUnderlineItem>() {
                    @Override
                    public ReaderUnderlineItem call(VideoDataEntity itemViewModel) {
                        return createVideoItem(itemViewModel);
                    }
                })
                .toList()
                .doOnNext(new Action1<List<ReaderUnderlineItem>>() {
                    @Override
                    public void call(List<ReaderUnderlineItem> viewModels) {
                        // toList gathers all rows into one list emitted after the source ends, so
                        // the adapter is filled once. For videos [a, null, b] the null is dropped
                        // and two rows are added. An empty list leaves the adapter cleared.
                        cachedViewModels.addAll(viewModels);
                        getAdapter().addAll(cachedViewModels);
                        getAdapter().notifyDataSetChanged();
                    }
                })
                .compose(RxVMLifecycle.<List<ReaderUnderlineItem>>bindViewModel(this))
                .subscribe(Actions.empty(),
                        RxActions.printThrowable("--videoDatasToViewModels--"));
    }

    public ViewModelAdapter getAdapter() {
        // Creates the recycler on demand, so calling getAdapter before onAttach still works.
        if (recyclerViewModel == null)
            initRecyclerView();
        return recyclerViewModel.getAdapter();
    }

    @Override
    public void onAttach() {
        super.onAttach();
        initRecyclerView();
    }

    @Override
    public void onViewAttached(View view) {
        // The adapter is cleared before the cache is added, so rows are not shown twice.
        if (Collections.isNotEmpty(cachedViewModels)) {
            getAdapter().clear();
            getAdapter().addAll(cachedViewModels);
            getAdapter().notifyDataSetChanged();
        } else
            loadVideos();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_reader_media_nodes;
    }

    @Override
    public ObservableBoolean getNightState() {
        return super.getNightState();
    }
}
