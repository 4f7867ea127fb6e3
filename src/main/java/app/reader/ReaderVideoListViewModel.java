/*
 * Recycler view model that lists a book's videos and keeps the list scrolled to the video of the
 * current article. The constructor builds the items right away. After the view attaches, every
 * PartEntity on the "EVENT_PLAY_ANY_VIDEO" bus event updates articleId, destroys the old
 * unattached items, clears the adapter and builds the list again. Each build maps every non-null
 * video to a VideoChildItem, records the matching index in currentIndex, sets the items and
 * scrolls to that position.
 */
package app.reader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.entity.PartEntity;
import com.elrelor.android.entity.ReaderDetailEntity;
import com.elrelor.android.entity.VideoInfoEntity;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.utils.util.Strings;

import java.util.List;

import app.ui.ClickListener;
import app.viewmodel2.PlainRecyclerViewModel;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class ReaderVideoListViewModel extends PlainRecyclerViewModel {
    public List<VideoInfoEntity> videoList;
    public String articleId;
    public String bookId;
    public int currentIndex;
    public ReaderDetailEntity readerDetail;

    public ReaderVideoListViewModel(Context context, List<VideoInfoEntity> videoList, String articleId, String bookId, ReaderDetailEntity readerDetailEntity) {
        super(context);
        this.videoList = videoList;
        this.articleId = articleId;
        this.bookId = bookId;
        this.readerDetail = readerDetailEntity;
        showEmptyState();

    }

    private VideoChildItem createItemViewModel(VideoInfoEntity entity) {
        if (Strings.isEquals(entity.getArticleId(),articleId)) {
            // indexOf compares by equals against videoList, so the index is the video's position
            // in the source list, for example 2 when the third entry matches; with no match,
            // currentIndex keeps its earlier value.
            currentIndex = videoList.indexOf(entity);
        }
        // The context must be an Activity, because the click listener is built from a cast.
        return new VideoChildItem(entity, articleId, bookId, readerDetail.getIsVipOnly())
                .setReaderDetail(readerDetail).setListener(new ClickListener((Activity)getContext(),bookId));
    }

    private void onItemsLoaded(List items) {
        setItems(items);
        bindItems();
        // Before the view is attached there is no RecyclerView, and the scroll is skipped.
        RecyclerView recyclerView = getRecyclerView();
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager != null) {
                layoutManager.scrollToPosition(currentIndex);
            }
        }
    }

    // Rebuilds the list when another video is selected for playback.
    private void onPartChanged(PartEntity entity) {
        // Set before the rebuild, so createItemViewModel marks the newly played video as current.
        articleId = entity.getArticleId();
        List data = getAdapter().getData();
        if (data != null && !data.isEmpty()) {
            for (Object o : data) {
                // Only item view models that are not attached are destroyed before the adapter is
                // cleared.
                if (o instanceof BaseViewModel && !((BaseViewModel) o).isAttach()) {
                    ((BaseViewModel) o).onDestroy();
                }
            }
        }
        getAdapter().clearDatas();
        showEmptyState();
    }

    // Builds an item view model for every video and shows them, scrolled to the current one.
    @Override
    public void showEmptyState() {
        // observeOn comes before map, so the items are built on the main thread; toList collects
        // them so the adapter gets one full list at once.
        Observable.from(videoList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.<VideoInfoEntity>filterNotNull())
                .map(this::createItemViewModel)
                .toList()
                .doOnNext(this::onItemsLoaded)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("----"));
    }

    @Override
    public void onDestroy() {
        // Any exception while clearing items is printed and swallowed, so super.onDestroy still
        // runs.
        try {
            List data = getAdapter().getData();
            if (data != null && !data.isEmpty()) {
                for (Object o : data) {
                    if (o instanceof BaseViewModel && !((BaseViewModel) o).isAttach()) {
                        ((BaseViewModel) o).onDestroy();
                    }
                }
            }
            getAdapter().clearDatas();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @SuppressLint("ResourceType")
    @Override
    public void onViewAttached(View view) {
        super.onViewAttached(view);
        // The subscription starts only on attach and is bound to this view model's lifecycle by
        // the compose step.
        RxBus.getDefault().receiveEvent(PartEntity.class, "EVENT_PLAY_ANY_VIDEO")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onPartChanged)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("-subTimerCountEndEvent-"));
    }

}
