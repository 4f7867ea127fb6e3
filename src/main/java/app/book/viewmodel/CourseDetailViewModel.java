/*
 * Builds the course detail page as one scrolling list of section view models. When the view
 * attaches, the view model subscribes to the courseDetail property, and each non-null entity
 * triggers rebuildItems. rebuildItems clears the list, adds the author, video, content, related,
 * author intro, recommendation, comment, tag and sponsor sections in that order, then a spacer,
 * and copies everything into the adapter. Each add method skips its section when its data is
 * empty. videoModel is kept so that scroll, detach, pause and destroy events can pause or stop the
 * embedded player.
 */
package app.book.viewmodel;

import app.util.ClickDebouncer;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DimenRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.router.WebViewHelper;

import com.elrelor.android.R;
import com.elrelor.android.entity.CommentEntity;
import com.elrelor.android.entity.CourseDetailEntity;
import com.elrelor.android.entity.CoursesEntity;
import com.elrelor.android.entity.RelateEntity;
import com.elrelor.android.entity.TagsContentEntity;
import com.elrelor.android.newFramework.model.bean.AuthorBean;
import com.elrelor.android.view.activity.book.TagBookActivity;

import app.reader.ReaderWebViewModel;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Collections;
import io.galvafen.utils.util.Strings;

import java.util.ArrayList;
import java.util.List;

import app.common.EmptyUtils;
import app.databinding.IncludePlayerRecyclerBinding;
import app.list.PlayerRecyclerViewModel;
import app.viewmodel2.CourseTitleViewModel;
import app.viewmodel2.CoursesListViewModel;
import app.viewmodel2.SpaceLineViewModel;
import app.viewmodel2.TextItemViewModel;
import app.widget.ImageViewModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 课程详情
 *
 */
@SuppressWarnings({"unchecked", "unused"})
public class CourseDetailViewModel extends PlayerRecyclerViewModel<ViewInterface<IncludePlayerRecyclerBinding>> {
    // Created by the first addContentSection call and kept across rebuilds, so later entities
    // reuse the same web view model.
    public ReaderWebViewModel webViewModel;

    // Its value becomes the spacer height at the end of rebuildItems, so it must be set through
    // setSelectedIndex before the entity arrives to take effect.
    public RxProperty<Integer> selectedIndex = new RxProperty<>(0);
    public RxProperty<CourseDetailEntity> courseDetail = new RxProperty<>();


    // Replaces the default property with the caller's, so values set on that property drive the
    // page rebuilds.
    public CourseDetailViewModel(RxProperty<CourseDetailEntity> property) {
        super();
        this.courseDetail = property;
    }


    public ProfileVideoViewModel videoModel;
    // Shared list that the add methods fill; rebuildItems clears it at the start and copies it
    // into the adapter at the end.
    public List<BaseViewModel> items = new ArrayList<>();


    /**
     * 添加学习建议
     */
    public final void addRecommendSection(String introduction) {
        // Empty text adds nothing, so the title never appears without its text block below it.
        if (!Strings.isEmpty(introduction)) {
            items.add(new CourseTitleViewModel()
                    .setTitle(getStrings(R.string.menu_lixiangguo_recommend))
                    .setBackgroundColor(R.color.white));
            items.add(createTextBlock(introduction, io.galvafen.utils.R.dimen.dp_35));
        }


    }

    // Both sides get a dp_16 inset and the top a dp_3 inset; only the bottom gap varies and comes
    // from the given dimension resource, for example dp_35 for the recommendation text.
    public final ProfileTextViewModel createTextBlock(String introduction, @DimenRes int dimensionRes) {
        int margin = getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_16);
        ProfileTextViewModel textVM = new ProfileTextViewModel(introduction)
                .setLeftMargin(margin)
                .setRightMargin(margin)
                .setTopMargin(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_3))
                .setBottomMargin(getDimensionPixelOffsets(dimensionRes));
        return textVM;
    }

    /**
     * 添加作者介绍
     */
    public final void addAuthorIntro(String name, String url, String introduction) {
        // Only the introduction decides whether the author block appears; the name and avatar are
        // passed through as given.
        if (!Strings.isEmpty(introduction)) {
            items.add(new BookAuthorViewModel()
                    .setAuthorName(name)
                    .setAvatarUrl(url)
                    .setAuthorBio(introduction)
            );
        }
    }

    /**
     * 添加课程内容
     */
    public final void addContentSection(CourseDetailEntity entity) {
        // Without a content URL the section is skipped, and a web view model left from an earlier
        // entity is not added again.
        if (Strings.isEmpty(entity.getContentUrl())) return;

        if (webViewModel == null) {
            webViewModel = new ReaderWebViewModel()
                    .setContentUrl(entity.getContentUrl())
                    .setClassId(entity.getPartId())
                    .setSourceId(entity.getTitle())
                    .setNightModeFlag(false)
                    .setPageData("课程详情页")
                    .setPaidLocked(true)
                    .setPreview(true);
        }
        // Runs on every call, so a reused web view model switches to the new URL, returns to
        // preview mode and reloads.
        webViewModel.setContentUrl(entity.getContentUrl());
        webViewModel.setPreview(true);
        webViewModel.loadWebContent(entity.getContentUrl());

        // Right after rebuildItems clears the list this check is always false; it only prevents a
        // second entry when the method runs twice without a clear.
        if (!items.contains(webViewModel)) {
            items.add(webViewModel);
        }
    }

    /**
     * 添加相关课程
     */
    public final void addRelatedSection(List<RelateEntity> relation) {
        if (relation != null && relation.size() != 0) {

            // The false title heads the related list, and the list item needs the current entity
            // in courseDetail for its content id.
            items.add(new RelateTitleViewModel(false));

            if (relation.size() != 0) {
                items.add(new RelateListViewModel(relation, courseDetail.get().getContentId()));
            }
        }
        // This title, built with true, is appended on every call, even when the relation list is
        // null or empty.
        items.add(new RelateTitleViewModel(true));
    }

    /**
     * 课程标签
     */
    public final void addTagSection(List<TagsContentEntity> tags) {
        // The heading and the tag list are added together or not at all.
        if (Collections.isEmpty(tags)) return;

        items.add(new TextItemViewModel.Builder()
                .setEllipsizedText(getStrings(R.string.menu_class_label))
                .setMarginStart(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_40))
                .setMarginTop(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_16))
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setTextColor(R.color.color_txt_333333)
                .setTextSize(getDimensionPixelSizes(io.galvafen.utils.R.dimen.font_13))
                .build());
        items.add(new TagListViewModel(getContext(), false, tags)
                .setTagClickAction(new Action2<String, TagsContentEntity>() {
                    @Override
                    public void call(String id, TagsContentEntity tag) {
                        // A tapped tag opens the tag screen using the tag's own id.
                        TagBookActivity.launch(getContext(), tag.getId());
                    }
                }));
    }

    public final void addVideoSection(String video, String videoPoster, String courseId, String title) {
        if (!Strings.isEmpty(video)) {
            // The assignment keeps a handle on the player row so that the listeners and lifecycle
            // methods can pause or stop it; the course id goes in as the subtitle.
            items.add(videoModel = new ProfileVideoViewModel()
                    .setSubtitle(courseId)
                    .setCoverUrl(videoPoster)
                    .setTitle(title)
                    .setVideoUrl(video)
            );
        }
    }

    /**
     * 赞助
     */
    public final void addSponsorSection(String sponsorImg) {
        if (Strings.isEmpty(sponsorImg)) return;
        // The padding values are passed as dimension resource ids, whereas the text rows' margins
        // are converted to pixels before they are passed.
        items.add(new ImageViewModel.ImageBuilder()
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setPaddingLeft(io.galvafen.utils.R.dimen.dp_16)
                .setPaddingRight(io.galvafen.utils.R.dimen.dp_16)
                .setUrl(sponsorImg)
                .setOnClickListener(view -> onSponsorClick(view))
                .build());
    }

    private void onSponsorClick(View v) {
        // Repeated fast taps are dropped before any other check.
        if (ClickDebouncer.isFastClick()) return;
        if (!isViewBindingValid()) return;
        String sponsorUrl = "";
        if (TextUtils.isEmpty(sponsorUrl)) return;
        Context context = getView().getBinding().linearLayout5.getContext();
        if (!(context instanceof Activity)) return;
        Activity activityContext = (Activity) context;
        // 过滤已销毁的Activity
        if (activityContext.isDestroyed()) {
            return;
        }
        WebViewHelper.openNativeUrl(activityContext, sponsorUrl);
    }

    /**
     * 添加评论
     */
    public final void addCommentSection(List<CommentEntity> comment) {
        if (Collections.isEmpty(comment)) return;

        items.add(new TextItemViewModel.Builder()
                .setEllipsizedText(getStrings(R.string.menu_discussion_questions))
                .setMarginStart(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_40))
                .setMarginTop(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_16))
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setTextColor(R.color.color_txt_333333)
                .setTextSize(getDimensionPixelSizes(io.galvafen.utils.R.dimen.font_13))
                .build());
        for (int i = 0; i < comment.size(); i++) {
            CommentEntity entity = comment.get(i);
            // Every comment except the last gets true: for three comments the flags are true,
            // true, false.
            items.add(CommentViewModel
                    .fromEntity(entity, "0")
                    .setShown(i != comment.size() - 1));
        }

    }

    /**
     * 添加相关的作者
     */
    public final void addAuthorSection(List<AuthorBean> authors, String isAudiobook) {
        if (EmptyUtils.isEmptyCollection(authors)) return;

        // isAudiobook becomes the author card's role, and the card picks its heading by whether
        // that role equals "1".
        items.add(new AuthorListViewModel().setAuthors(authors).setRole(isAudiobook));
    }

    /**
     * 添加相关的课程
     */
    public final void addAboutSection(List<CoursesEntity> list) {
        if (Collections.isEmpty(list)) return;

        items.add(new TextItemViewModel.Builder()
                .setEllipsizedText(getStrings(R.string.menu_class_about))
                .setMarginStart(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_24))
                .setMarginTop(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_16))
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setTextColor(R.color.color_txt_333333)
                .setTextSize(getDimensionPixelSizes(io.galvafen.utils.R.dimen.font_13))
                .build());
        // Hands the page's recycled view pool to the nested course list.
        items.add(new CoursesListViewModel(getContext(), list)
                .setRecycledViewPool2(getRecycledViewPool()));
    }

    /**
     * 彻底更新课程数据
     */
    public final void rebuildItems(CourseDetailEntity newEntity) {
        // Both the shared list and the adapter are emptied first, so a new entity replaces the
        // page instead of adding to it.
        items.clear();
        getAdapter().clear();
        addAuthorSection(newEntity.getAuthorList(),newEntity.getIsAudiobook());//作者
        addVideoSection(newEntity.getVideo(), newEntity.getVideoPoster(), newEntity.getContentId(), newEntity.getVideoTitle());//视频
        addContentSection(newEntity);//目录/文章正文
        addRelatedSection(newEntity.getRelateList());//相关课程
        addAuthorIntro(newEntity.getAuthor(), newEntity.getAvatar(), newEntity.getAuthorIntroduction());//作者介绍
        addRecommendSection(newEntity.getAppRecommendation());//课程介绍
        addCommentSection(newEntity.getMarkComment());//课程评论
        addTagSection(newEntity.getCourseTag());//tag列表
        addSponsorSection(newEntity.getSponsorImg());//赞助商
        // The current selectedIndex value is used directly as the spacer's line height.
        items.add(new SpaceLineViewModel()
                .setLineHeight(selectedIndex.get()));

        // Load-more is turned off, and the whole page goes in with one addAll followed by a full
        // refresh.
        getAdapter().disableLoadMore();
        getAdapter().addAll(items);
        getAdapter().notifyDataSetChanged();
    }

    public CourseDetailViewModel setSelectedIndex(int index) {
        selectedIndex.set(index);
        return this;
    }

    public void registerListeners() {
        // Adds the detach and scroll listeners that stop or pause the embedded video.
        getRecyclerView().addOnChildAttachStateChangeListener(createChildAttachListener());
        getRecyclerView().addOnScrollListener(createScrollListener());
    }

    public RecyclerView.OnChildAttachStateChangeListener createChildAttachListener() {
        return new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Any row leaving the window stops an attached video, not only the video row
                // itself.
                if (videoModel != null && videoModel.isAttach()) {
                    videoModel.stop();
                }
            }
        };
    }

    public RecyclerView.OnScrollListener createScrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acts when a drag or fling starts, not when scrolling settles.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    if (videoModel == null) return;

                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Assumes a LinearLayoutManager. Row 0 is the video only when no author card
                    // was added before it; otherwise the video is paused as soon as scrolling
                    // starts.
                    if (layoutManager.findFirstVisibleItemPosition() != 0 && videoModel != null) {

                        videoModel.pause();
                    }
                }

            }
        };
    }

    public final void subscribeSelectedIndex() {
        // skip(1) drops the first emission, and later values arrive on the main thread until the
        // view model's lifecycle ends the subscription.
        selectedIndex.asObservable()
                .skip(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {

                    }
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }

    public final void subscribeCourseDetail() {
        // showLoading runs when the subscription starts; each entity then rebuilds the page on the
        // main thread, and errors go to printThrowable with a tag.
        courseDetail.asObservable()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<CourseDetailEntity, Boolean>() {
                    @Override
                    public Boolean call(CourseDetailEntity entity) {
                        return entity != null;
                    }
                })
                .doOnNext(new Action1<CourseDetailEntity>() {
                    @Override
                    public void call(CourseDetailEntity entity) {
                        rebuildItems(entity);
                    }
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subClassEntityProperty--"));
    }

    @Override
    public void onPause() {
        // Leaving the page stops the video.
        if (videoModel != null) {
            videoModel.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Stops the video first, then calls onDestroy on every attached item in the adapter.
        if (videoModel != null) {
            videoModel.stop();
        }
        // The cast and the loop sit inside a try block: the first exception ends the loop and is
        // printed, and super.onDestroy still runs.
        try {
            for (int i = 0; i < getAdapter().size(); i++) {
                BaseViewModel baseViewModel = (BaseViewModel) getAdapter().get(i);
                if (baseViewModel != null && baseViewModel.isAttach()) {
                    baseViewModel.onDestroy();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onViewAttached(View view) {
        // Starts both subscriptions, then adds the RecyclerView listeners.
        subscribeSelectedIndex();
        subscribeCourseDetail();
        registerListeners();
    }

    @Override
    public int getBackgroundColorRes() {
        return R.color.color_bg_F3F4F6;
    }
}
