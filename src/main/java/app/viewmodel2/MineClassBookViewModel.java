/*
 * Builds the list-item model for one course or book entry. The static factory copies fields from a
 * CoursesEntity into observable fields that the layout binds to. setCollectedState and the
 * noteSwitch subscription both derive note visibility from the collected flag and the switch
 * value. When the view attaches, the model subscribes to bus collection events and to noteSwitch,
 * both tied to the view-model lifecycle, then builds a cover model for the header. Cover and title
 * clicks go to optional callbacks, and an item click opens a keyword list or a class book screen
 * depending on courseType.
 */
package app.viewmodel2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.common.CourseHelper;
import app.databinding.IncludeMineClassBookBinding;
import app.event.CollectionEvent;
import app.list.AnimatedStateViewModel;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.CoursesEntity;
import com.elrelor.android.view.activity.book.ClassBookActivity;
import com.elrelor.android.view.activity.book.KeyWordClassBookListActivity;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Strings;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class MineClassBookViewModel extends AnimatedStateViewModel<ViewInterface<IncludeMineClassBookBinding>> {

    public ObservableBoolean isCollected = new ObservableBoolean(false);
    public ObservableBoolean isEnabled = new ObservableBoolean(true);
    public ObservableBoolean isNoteVisible = new ObservableBoolean(true);
    public ObservableBoolean isNoteShown = new ObservableBoolean(false);
    /**
     * These defaults ("90", "60") only show until a setter overwrites them, and fromEntity always
     * does.
     */
    public ObservableField<String> completedPercent = new ObservableField<>("90");
    public ObservableField<String> noteCount = new ObservableField<>("60");
    /*控制笔记显隐状态*/
    public RxProperty<Boolean> noteSwitch = new RxProperty<>(Boolean.TRUE);
    /**
     * Passed to both click callbacks, and its id filters bus events in subscribeCollectionEvents,
     * so it must be non-null before the view attaches.
     */
    public CoursesEntity entity;
    /**
     * True only when the item is collected but the note switch is off; only subscribeNoteSwitch
     * sets it, and setCollectedState leaves it unchanged.
     */
    public ObservableBoolean isCollectHint = new ObservableBoolean(false);
    /**
     * Optional; it runs 500 ms after a matching collection event, and a null value skips that
     * step.
     */
    public Action0 refreshAction;
    /**
     * Filled from the entity's tag id and passed to the keyword list screen when courseType is a
     * tag type.
     */
    public String keyWord;

    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> author = new ObservableField<>();
    public ObservableField<String> courseTime = new ObservableField<>();
    public ObservableField<String> studyTime = new ObservableField<>();
    public ObservableField<String> price = new ObservableField<>("");
    public ObservableField<String> contentTypeLabel = new ObservableField<>("小讲堂");
    public ObservableField<String> backgroundImage = new ObservableField<>();
    /**
     * Only the first three entries are used, as the cover's subtitle, badge and footer in
     * bindInfo; setContentImages may leave it null.
     */
    public List<String> contentImages = new ArrayList<>();
    /**
     * Decides both the cover layout in bindInfo and the screen opened in onItemClicked; the
     * default "course" holds until setCourseType replaces it.
     */
    public String courseType = "course";
    public Action1<CoursesEntity> coverClickAction;
    public Action1<CoursesEntity> titleClickAction;

    public MineClassBookViewModel(CoursesEntity entity) {
        this.entity = entity;
    }

    /**
     * The chain calls setCollectedState while noteSwitch still holds its initial TRUE, so
     * isNoteVisible and isNoteShown end up equal to the purchased flag.
     */
    public static MineClassBookViewModel fromEntity(CoursesEntity courseEntity) {
        MineClassBookViewModel viewModel = new MineClassBookViewModel(courseEntity);
        viewModel
                .setAuthor(courseEntity.getAuthor())
                .setTitle(courseEntity.getTitle())
                .setCompletedPercent(courseEntity.getCompletedPercent())
                .setNoteCount(courseEntity.getNoteCount())
                .setContentImages(courseEntity.getContentImgs())
                .setPrice("¥" + courseEntity.getCompleteClassPrice())
                .setContentType(courseEntity.getContentTypeTrans())
                .setStudyTime(courseEntity.getStudyTimeTrans())
                .setBackgroundImage(courseEntity.getSmallBackgroundImg())
                .setCourseType(courseEntity.getType())
                .setKeyWord(courseEntity.getTagId())
                .setCourseTime(courseEntity.getCourseTimeTotal())
                .setCollectedState(CourseHelper.isPurchasedFlag(courseEntity.getIsPurchased()))
                .setBindingTag(courseEntity.getId());
        return viewModel;
    }

    /**
     * Notes show only when collected and switched on. For example, collected true with switch true
     * gives visible and shown both true, while collected false gives both false whatever the
     * switch holds.
     */
    public MineClassBookViewModel setCollectedState(boolean collected) {
        this.isCollected.set(collected);
        this.isNoteVisible.set(collected && noteSwitch.get());
        this.isNoteShown.set(isNoteVisible.get());
        return this;
    }

    /*监听收藏事件*/

    public void subscribeCollectionEvents() {
        // This is called from onViewAttached and ended by the view-model lifecycle binding. It
        // handles only "content" events for this item's id that carry no collection entity. delay
        // uses the main-thread scheduler, so
        // refreshAction runs on the main thread, 500 ms after the row is re-enabled and selected.
        RxBus.getDefault()
                .receiveEvent(CollectionEvent.class, EventConstants.EVENT_BOOK_COLLECTION_STATUS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .filter(event -> Strings.isEquals("content", event.getFavoriteType())
                        && Strings.isEquals(entity.getId(), event.getContentId()))
                .filter(event -> event.getCollectionEntity() == null)
                .doOnNext(event -> {
                    // This runs on the main thread because observeOn comes earlier, so the checked
                    // state and the selection are changed on the UI thread.
                    setChecked(true);
                    notifySelection(true);
                })
                .delay(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .filter(event -> refreshAction != null)
                .doOnNext(event -> refreshAction.call())
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subCollectionBus--"));

    }

    @Override
    public void animateVisibility(boolean visible, long delay) {
        super.animateVisibility(visible, delay);
        // getCoverView reads the binding, so with no view attached the method stops once the base
        // animation has been started.
        if (!isAttach()) return;
        // The cover stays full size and opaque (1) only when notes are shown and the row is being
        // hidden; every other case shrinks and fades it to 0. The delay argument is used as the
        // animation duration.
        boolean scale = isNoteShown.get() && !visible;
        float value = scale ? 1 : 0;
        getCoverView()
                .animate()
                .scaleY(value).scaleX(value)
                .alpha(value)
                .setDuration(delay)
                .start();
    }


    /**
     * 笔记显示/隐藏开关变化
     */
    public final void subscribeNoteSwitch() {
        // Each emitted switch value rewrites three fields. For example, collected with check false
        // gives isNoteVisible false, isNoteShown false and isCollectHint true.
        noteSwitch.asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(check -> {
                    this.isNoteVisible.set(isCollected.get() && check);
                    this.isNoteShown.set(isNoteVisible.get());
                    this.isCollectHint.set(!check && isCollected.get());
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("---subEnabledNoteVisible---"));
    }


    @Override
    public int getItemLayoutId() {
        return R.layout.include_mine_class_book;
    }

    public ObservableBoolean getIsCollected() {
        return isCollected;
    }

    @Override
    public View getAnimatedView() {
        // The checkbox is the view that the inherited visibility animation acts on; the cover is
        // animated separately above.
        return getView().getBinding().checkBox;
    }

    @Override
    public ObservableBoolean getChecked() {
        return super.getChecked();
    }

    @Override
    public RxProperty<Boolean> getVisibleProperty() {
        return super.getVisibleProperty();
    }

    @Override
    public void notifySelection(boolean selected) {
        super.notifySelection(selected);
    }

    @Override
    public View.OnClickListener createClickListener() {
        return super.createClickListener();
    }

    public ImageView getCoverView() {
        return getView().getBinding().coverImage;
    }

    public View.OnClickListener getCoverClickListener() {
        // A new listener is created on every call. The click passes the entity rather than the
        // view and does nothing if no action is set.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (coverClickAction != null) {
                    coverClickAction.call(entity);
                }
            }
        };
    }

    public View.OnClickListener getTitleClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (titleClickAction != null) {
                    titleClickAction.call(entity);
                }
            }
        };
    }

    @Override
    public void onItemClicked(View v) {
        // A tag-type item opens the keyword list with keyWord. Any other type opens the class book
        // by the entity's content id, not the id used to filter bus events.
        if(CourseHelper.isTagType(courseType)){
            KeyWordClassBookListActivity.launchWithData(getContext(), keyWord);
        }else{
            ClassBookActivity.startWithSource(getContext(),entity.getContentId(),"收藏");
        }
    }

    @Override
    public void onViewAttached(View v) {
        // Both subscriptions are bound to the view-model lifecycle through RxVMLifecycle. bindInfo
        // runs last and rebuilds the header cover on each attach.
        subscribeCollectionEvents();
        subscribeNoteSwitch();
        bindInfo();
    }

    /**
     * A course type gives cover type 2, with the background image passed as its title. Otherwise
     * it gives type 3, filled from the images. For example, two images give subtitle = image 0,
     * badge = image 1 and footer = "".
     */
    public void bindInfo() {
        CoursesCoverViewModel coverViewModel = new CoursesCoverViewModel();
        if (CourseHelper.isCourseType(courseType)) { //课程
            coverViewModel
                    .setType(2)
                    .setTitle(backgroundImage.get());
        } else {
            List<String> contentImages = this.contentImages;
            // A null list is treated as empty, so all three cover slots become "".
            if (contentImages == null) contentImages = new ArrayList<>();
            coverViewModel.setType(3);
            coverViewModel.setSubtitle(contentImages.size() > 0 ? contentImages.get(0) : "");
            coverViewModel.setBadge(contentImages.size() > 1 ? contentImages.get(1) : "");
            coverViewModel.setFooter(contentImages.size() > 2 ? contentImages.get(2) : "");
        }
        // Binds the cover model into the header include, with this model passed alongside it.
        ViewModelHelper.bind(getView().getBinding().header, this, coverViewModel);
    }

    public MineClassBookViewModel setCoverClickAction(Action1<CoursesEntity> coverClickAction) {
        this.coverClickAction = coverClickAction;
        return this;
    }

    public MineClassBookViewModel setNoteCount(String noteCount) {
        this.noteCount.set(noteCount);
        return this;
    }

    public MineClassBookViewModel setTitleClickAction(Action1<CoursesEntity> titleClickAction) {
        this.titleClickAction = titleClickAction;
        return this;
    }

    public MineClassBookViewModel setAuthor(String author) {
        this.author.set(author);
        return this;
    }

    public MineClassBookViewModel setRefreshAction(Action0 refreshAction) {
        this.refreshAction = refreshAction;
        return this;
    }

    public MineClassBookViewModel setTitle(String title) {
        this.title.set(title);
        return this;
    }

    public MineClassBookViewModel setPrice(String price) {
        this.price.set(price);
        return this;
    }

    public MineClassBookViewModel setCompletedPercent(String completedPercent) {
        this.completedPercent.set(completedPercent);
        return this;
    }

    /**
     * Stores the caller's list reference as is; null is allowed because bindInfo handles it.
     */
    public MineClassBookViewModel setContentImages(List<String> contentImage) {
        this.contentImages = contentImage;
        return this;
    }

    public MineClassBookViewModel setContentType(String contentTypeLabel) {
        this.contentTypeLabel.set(contentTypeLabel);
        return this;
    }

    public MineClassBookViewModel setCourseTime(String courseTime) {
        this.courseTime.set(courseTime);
        return this;
    }

    public MineClassBookViewModel setBackgroundImage(String backgroundImage) {
        this.backgroundImage.set(backgroundImage);
        return this;
    }

    /**
     * Changes isNoteVisible only, leaving isNoteShown and isCollectHint as they were.
     */
    public MineClassBookViewModel setNoteVisible(boolean noteVisible) {
        this.isNoteVisible.set(noteVisible);
        return this;
    }

    public MineClassBookViewModel setEnabledFlag(boolean enable) {
        this.isEnabled.set(enable);
        return this;
    }

    public MineClassBookViewModel setStudyTime(String studyTime) {
        this.studyTime.set(studyTime);
        return this;
    }

    public MineClassBookViewModel setCourseType(String type) {
        this.courseType = type;
        return this;
    }

    public MineClassBookViewModel setKeyWord(String word) {
        this.keyWord = word;
        return this;
    }

}
