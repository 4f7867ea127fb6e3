/*
 * Builds an album detail screen: a banner, an intro section of an optional video, a web reader
 * preview and a spacer, then one course row per album content, with a two-tab bar tied to the
 * list. onViewAttached subscribes to the shared detail property. Each non-null detail clears the
 * shared items list, rebinds the banner, rebuilds the intro rows and starts loadContents, which
 * maps contents to rows and then replaces the adapter with the items list. initContent must run
 * before initFooter, since the tab bar takes the recycler view. updateState swaps the loading and
 * error views.
 */
package app.viewmodel3;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.entity.AlbumDetailEntity;
import com.elrelor.android.entity.AlbumEntity;
import com.elrelor.android.entity.CoursesEntity;
import com.elrelor.android.entity.LearnEntity;
import com.elrelor.android.view.activity.book.ClassBookActivity;

import app.reader.ReaderWebViewModel;
import app.viewmodel2.SpaceLineViewModel;
import app.viewmodel2.SquareSelectorViewModel;
import app.widget.BaseTabViewModel;
import app.widget.TabRecyclerViewModel;
import app.book.viewmodel.AlbumBannerViewModel;
import app.book.viewmodel.CourseItemViewModel;
import app.book.viewmodel.ProfileVideoViewModel;
import ui.binding2.ScreenBinding;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.RecyclerViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Collections;
import io.galvafen.utils.util.Strings;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AlbumDetailViewModel extends BaseTabViewModel<ViewInterface<ScreenBinding>> {

    public String albumId;
    /**
     * Source of album detail emissions; the constructor replaces this default with the caller's
     * property, which is also handed to the banner.
     */
    public RxProperty<AlbumDetailEntity> albumDetailSubject = new RxProperty<>();
    public AlbumDetailEntity albumDetail;

    public RecyclerViewModel recyclerViewModel;
    /**
     * Shared row buffer. It is cleared per emission and filled with intro rows synchronously and
     * with content rows by loadContents, then copied into the adapter as a whole.
     */
    public List<BaseViewModel> items = new ArrayList<>();
    /**
     * Set only when a detail carries both a video and a poster; pause, destroy and scroll
     * callbacks act on it only when it is non-null.
     */
    public ProfileVideoViewModel videoModel;
    public List<Integer> headerPositions = new ArrayList<>();
    public RecyclerView.OnScrollListener scrollListener;
    public LearnEntity learnEntity;


    public AlbumDetailViewModel(String albumId, RxProperty<AlbumDetailEntity> albumDetailSubject) {
        this.albumId = albumId;
        this.albumDetailSubject = albumDetailSubject;
    }

    @Override
    public void initContent(ViewGroup rootView) {
        super.initContent(rootView);
        // Assigns recyclerViewModel inside the bind call; initFooter dereferences it, so calling
        // initFooter first throws a NullPointerException.
        ViewModelHelper.bind(rootView, this, recyclerViewModel = createRecyclerViewModel());
    }

    @Override
    public void initFooter(ViewGroup rootView) {
        super.initFooter(rootView);
        // Tab positions are fixed adapter indices, paired with the titles by order and not
        // computed from items. Without a video row the list is top spacer, reader, spacer, so
        // index 3 is the first course; a video row pushes the courses to index 4.
        List<String> titles = new ArrayList<>();
        titles.add("简介");
        titles.add("目录");
        List<Integer> positions = new ArrayList<>();
        positions.add(0);
        positions.add(3);
        ViewModelHelper.bind(rootView, this, new TabRecyclerViewModel(titles)
                .setTabPositions(positions)
                .setRecyclerView(recyclerViewModel.getRecyclerView())
                .setTabTextNormal(R.color.color_txt_A1A8AD)
                .setTabTextSelected(R.color.color_txt_333333)
                .setIndicatorColor(R.color.color_bg_28354A)
                .setThemeColor(R.color.color_bg_FFFFFF));
        // shadow line under the tabs
        ViewModelHelper.bind(rootView, this, new SpaceLineViewModel()
                .setLineHeight(getDimensionPixelOffsets(R.dimen.px_4))
                .setLeftDrawableRes(R.color.black)
                .setAlpha(0.12F));
    }


    @Override
    public void onDestroy() {
        // Stops playback before the base teardown; videoModel is null when no album shown so far
        // had a video.
        if (videoModel != null) {
            videoModel.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Stops, rather than pauses, the video whenever the screen pauses.
        if (videoModel != null) {
            videoModel.stop();
        }
    }

    /**
     * Copies the fields a course row displays, one by one, from an album content entry into a new
     * CoursesEntity so contents can reuse CourseItemViewModel. The entity must be non-null, which
     * loadContents ensures by filtering nulls before mapping.
     */
    public final CoursesEntity toCoursesEntity(AlbumEntity entity) {
        return new CoursesEntity()
                .setContentId(entity.getContentId())
                .setAuthor(entity.getAuthor())
                .setSmallBackgroundImg(entity.getSmallBackgroundImg())
                .setTitle(entity.getTitle())
                .setSubtitle(entity.getSubtitle())
                .setType(entity.getType())
                .setCompleteClassPrice(entity.getCompleteClassPrice())
                .setIsPurchased(entity.getIsPurchased())
                .setIsPromotion(entity.getIsPromotion())
                .setPromotionPrice(entity.getPromotionPrice())
                .setPromotionDesc(entity.getPromotionDesc())
                .setMediaTypeEn(entity.getMediaTypeEn())

                .setIsFriendVip(entity.getIsFriendVip())
                .setFriendVipPrice(entity.getFriendVipPrice())
                .setMediaType(entity.getMediaType())

                .setVipType(entity.getVipType())
                .setIsVipFree(entity.getIsVipFree())
                .setVipPrice(entity.getVipPrice())
                .setIsSubscribed(entity.getIsSubscribed())
                .setIsVipOnly(entity.getIsVipOnly())
                .setIsLimitedFree(entity.getIsLimitedFree())
        ;
    }

    /**
     * 获取课程详情 信息
     */
    public final Observable<AlbumDetailEntity> albumDetailObservable() {
        // Subscribes on the io scheduler and delivers on the main thread, since every step below
        // touches views or the items list.
        return albumDetailSubject.asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Clears rows left from an earlier subscription before the first emission
                        // arrives.
                        items.clear();
                    }
                })
                .compose(RxFilter.<AlbumDetailEntity>filterNotNull())
                .doOnNext(new Action1<AlbumDetailEntity>() {
                    @Override
                    public void call(final AlbumDetailEntity entity) {
                        // Null emissions were dropped above. Every emission clears items, rebinds
                        // the header banner and appends the intro rows.
                        items.clear();
                        albumDetail = entity;
                        // The banner is rebound on every emission and receives the property
                        // itself, not this entity.
                        ViewModelHelper.bind(getView().getBinding().frameTop, AlbumDetailViewModel.this, new AlbumBannerViewModel(albumDetailSubject)
                                .setPlaceholderRes(R.color.color_bg_EDEDED));

                        // Adds the intro rows and starts loadContents. That method's adapter
                        // update is posted to the main thread, so it runs after the rest of this
                        // emission's steps, including the top spacer insert below.
                        bindAlbumDetail(entity);
                    }
                })
                .filter(new Func1<AlbumDetailEntity, Boolean>() {
                    @Override
                    public Boolean call(AlbumDetailEntity entity) {
                        // Albums with null or empty contents stop here, so they get no top spacer
                        // and the loading view is hidden here instead. bindAlbumDetail has already
                        // called loadContents by this point.
                        boolean hasContents = Collections.isNotEmpty(entity.getContents());
                        if (!hasContents) {
                            updateState(false);
                        }
                        return hasContents;
                    }
                })
                .doOnNext(new Action1<AlbumDetailEntity>() {

                    @Override
                    public void call(AlbumDetailEntity entity) {
                        items.add(0, new SpaceLineViewModel().setLineHeight(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_12)));
                        updateState(false);
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        // Completion hides the loading view even if no detail was ever emitted.
                        updateState(false);
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // Any upstream error shows the error view, including an exception thrown
                        // inside one of the callbacks above.
                        updateState(true);
                    }
                });


    }

    /**
     * Turns the album's contents into course rows and appends them, plus a bottom spacer, to
     * items. It then clears the adapter and refills it with all of items, so the intro rows reach
     * the screen only through this step. Null contents become an empty list, and toList still
     * emits it, so an album without contents still shows its intro rows.
     */
    public final void loadContents(final AlbumDetailEntity entity) {
        Observable.from(entity.getContents() != null ? entity.getContents() : new ArrayList<AlbumEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .map(new Func1<AlbumEntity, BaseViewModel>() {
                    @Override
                    public BaseViewModel call(final AlbumEntity album) {
                        // The click checks the presell flag of the captured album, not the clicked
                        // CoursesEntity. A value of "1" only shows a toast; any other value opens
                        // the book page with the content id.
                        return new CourseItemViewModel(toCoursesEntity(album)).setClickAction(new Action2<CoursesEntity, View>() {
                            @Override
                            public void call(CoursesEntity entity, View view) {
                                if (Strings.isEquals("1", album.getIsPresell())) {
                                    ToastHelper.showMessage(getContext(), "内容即将上线");
                                } else {
                                    ClassBookActivity.startWithSource(getContext(), entity.getContentId(), "新唱片集详请");
                                }

                            }
                        });
                    }
                }).toList().doOnNext(new Action1<List<BaseViewModel>>() {
                    @Override
                    public void call(List<BaseViewModel> list) {
                        items.addAll(list);
                        items.add(new SpaceLineViewModel().setTopDrawableRes(R.color.color_bg_FFFFFF)
                                .setBottomDrawableRes(R.color.color_bg_FFFFFF).setLineHeight(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_30)));
                        // Replaces the adapter content instead of appending to it, so rows from a
                        // previous emission do not linger.
                        recyclerViewModel.getAdapter().clear();
                        recyclerViewModel.getAdapter().addAll(items);
                        recyclerViewModel.getAdapter().notifyDataSetChanged();

                    }
                }).compose(RxVMLifecycle.<List<BaseViewModel>>bindViewModel(AlbumDetailViewModel.this))
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }

    /**
     * Appends the intro rows to items in order, then hands off to loadContents; it never touches
     * the adapter itself.
     */
    public final void bindAlbumDetail(AlbumDetailEntity entity) {
        /**
         * 简介
         */

        if (!Strings.isEmpty(entity.getVideo()) && !Strings.isEmpty(entity.getVideoPoster())) {
            // The video row is added only when both the video URL and the poster are non-empty;
            // videoModel keeps a reference to the row so stop, pause and scroll handling can reach
            // it.
            items.add(videoModel =
                    new ProfileVideoViewModel()
                            .setVideoUrl(entity.getVideo())
                            .setCoverUrl(entity.getVideoPoster()));
        }
        // The reader row is always added, in preview mode with its paid lock set, using the
        // detail's id and name as its class and source ids.
        items.add(new ReaderWebViewModel()
                .setContentUrl(entity.getContentUrl())
                .setClassId(entity.getId())
                .setSourceId(entity.getName())
                .setPreview(true)
                .setNightModeFlag(false)
                .setPaidLocked(true));

        items.add(new SpaceLineViewModel()
                .setTopDrawableRes(R.color.color_bg_FFFFFF)
                .setBottomDrawableRes(R.color.color_bg_FFFFFF)
                .setLineHeight(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_20)));

        /**
         * 加载唱片集
         */
        loadContents(entity);
    }

    /**
     * Bound to this view model through RxVMLifecycle; errors are only printed here, after
     * doOnError has already shown the error view.
     */
    public final void loadAlbumDetail() {
        albumDetailObservable()
                .compose(RxVMLifecycle.<AlbumDetailEntity>bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--getAlbumDetail--"));
    }


    public BaseViewModel createFooter() {
        return new SquareSelectorViewModel()
                .setMarginEnd(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_24))
                .setMarginTop(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_40));
    }

    @Override
    public void onViewAttached(View view) {
        // Loading starts only once the view is attached, since the pipeline reads getView() to
        // bind the banner.
        loadAlbumDetail();
    }

    /**
     * Three cases. A target above the first visible row uses smoothScrollToPosition. A visible
     * target is scrolled by its pixel offset: with first visible 2 and n 5, child 3 is taken, and
     * its top of 480 px gives smoothScrollBy(0, 480). A target below the last visible row also
     * uses smoothScrollToPosition.
     */
    public void scrollToPosition(LinearLayoutManager manager, RecyclerView recyclerView,
                                 int n) {
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            //直接滑动到目标位置
            recyclerView.smoothScrollToPosition(n);
        } else if (n <= lastItem) {
            //计算目标位置滑动的距离
            int top = recyclerView.getChildAt(n - firstItem).getTop();
            recyclerView.smoothScrollBy(0, top);
        } else {
            //直接滑动到目标位置
            recyclerView.smoothScrollToPosition(n);
        }

    }


    @Override
    public void onAttachViews(ViewGroup rootView) {
        super.onAttachViews(rootView);
    }

    /**
     * 移除滚动监听
     */
    public void removeScrollListener() {
        // Returns early when there is no recycler view; otherwise it removes the listener and
        // nulls it, so a second call does nothing.
        if (recyclerViewModel.getRecyclerView() == null) {
            return;
        }

        if (scrollListener != null) {
            recyclerViewModel.getRecyclerView().removeOnScrollListener(scrollListener);
            scrollListener = null;
        }
    }

    /**
     * Always hides the loading view; the flag only decides whether the error view is shown or
     * hidden.
     */
    public void updateState(boolean isNetworkError) {
        getLoadingView().setVisibility(View.GONE);
        if (isNetworkError) {
            getErrorView().setVisibility(View.VISIBLE);
        } else {
            getErrorView().setVisibility(View.GONE);
        }
    }

    @Override
    public void onDetachViews(ViewGroup rootView) {
        super.onDetachViews(rootView);
    }

    public RecyclerView.OnScrollListener createScrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The idle state does nothing. Any other state pauses the video once the first
                // visible row is not position 0. The cast requires the list to use a
                // LinearLayoutManager.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                } else if (videoModel != null && ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() != 0) {
                    /**
                     * 非空 && 非第一条，暂停视频
                     */
                    if (videoModel != null) {
                        videoModel.pause();
                    }
                }

            }
        };

    }

    public RecyclerViewModel<BaseViewModel, ViewDataBinding> createRecyclerViewModel() {
        // Vertical list inflated from the included match-parent recycler layout.
        return RecyclerViewModel.linerLayout(getContext(), R.layout.include_height_match_parent_recycler, RecyclerView.VERTICAL);

    }

    public AlbumDetailViewModel setLearnEntity(LearnEntity learnEntity) {
        this.learnEntity = learnEntity;
        return this;
    }

    @Override
    public int getBackgroundColorRes() {
        return R.color.color_bg_FFFFFF;
    }

    @Override
    public void onAttach() {
        super.onAttach();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
