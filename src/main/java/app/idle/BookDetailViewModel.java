/*
 * Builds the detail list for one audio entity. Each non-null value on the shared
 * availableEntityProperty is stored in entity, and the adapter is then rebuilt with a header row,
 * an optional web page row and a footer spacer. The header gets the same property and a play
 * listener that routes back to onPlayClick, which loads the entity's list by type id and adds the
 * entity to it. Every rebuild ends in autoPlayIntro, so params must be set with setParams before
 * the first entity arrives.
 */
package app.idle;

import android.view.View;
import android.view.ViewGroup;

import com.elrelor.android.R;
import com.elrelor.android.entity.AvailableEntity;
import com.elrelor.android.entity.params.AvailableParams;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Strings;

import java.util.List;

import app.viewmodel2.SpaceLineViewModel;

import app.ui.AnnotationActionHandler;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import app.databinding.IncludePlayerRecyclerBinding;

import app.list.PlayerRecyclerViewModel;

import app.database.PlayerQueueHelper;

import app.media3.AvailableMediaHelper;

import reader.web.OfflineWebPage;

public class BookDetailViewModel extends PlayerRecyclerViewModel<ViewInterface<IncludePlayerRecyclerBinding>> {
    //音频实体
    public RxProperty<AvailableEntity> availableEntityProperty = new RxProperty<>();
    // 实体
    public AvailableEntity entity;
    //参数
    public AvailableParams params;


    /**
     * The property is shared with the caller; the header row built later gets the same instance.
     */
    public BookDetailViewModel(RxProperty<AvailableEntity> availableEntityProperty) {
        this.availableEntityProperty = availableEntityProperty;
    }


    private static AvailableEntity setEntity(BookDetailViewModel bookDetailViewModel, AvailableEntity availableEntity) {
        bookDetailViewModel.entity = availableEntity;
        return availableEntity;
    }
    public BookDetailViewModel setEntity(AvailableEntity entity){
        this.entity = entity;
        return this;
    }

    public BookDetailViewModel setParams(AvailableParams params) {
        this.params = params;
        return this;
    }

    /**
     * Binds this view model into frameLayout4 of the included recycler layout under its binding
     * tag.
     */
    @Override
    public void setupViews() {
        ViewModelHelper.bind(getView().getBinding().frameLayout4, this, getBindingTag());
    }

    @Override
    public boolean isThemeEnabled() {
        return true;
    }


    private static void refreshView(BookDetailViewModel bookDetailViewModel) {
        bookDetailViewModel.refreshAdapter();
    }

    /**
     * Reads the field at call time, so a callback that finishes later sees whichever entity is
     * current then.
     */
    private static AvailableEntity getEntity(BookDetailViewModel bookDetailViewModel) {
        return bookDetailViewModel.entity;
    }



    @Override
    public void onViewAttached(View view) {
        subscribeEntity();
    }

    /**
     * Values arrive on the main thread and nulls are filtered out, so this path never sets entity
     * to null and each rebuild it triggers sees a non-null entity.
     */
    public final void subscribeEntity() {
        availableEntityProperty.asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(new Action1<AvailableEntity>() {
                    @Override
                    public void call(AvailableEntity entity) {
                        setEntity(BookDetailViewModel.this,entity);
                        refreshView(BookDetailViewModel.this);
                    }
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subAvailableRxProperty--"));
    }



    /**
     * Rebuilds the list from scratch on each call and blocks focus from descendants while the rows
     * change. Example: an entity with an empty HTML URL yields two rows, header then footer; with
     * a URL it yields three, with the web page in between. autoPlayIntro runs last, after the
     * adapter is notified.
     */
    public final void refreshAdapter() {
        getAdapter().clear();
        getRecyclerView().setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        getAdapter().add(createHeaderViewModel());
        if (Strings.isNotEmpty(entity.getHtmlUrl())) {
            getAdapter().add(createWebViewModel());
        }
        getAdapter().add(createFooter());
        getAdapter().notifyDataSetChanged();
        autoPlayIntro();
    }


    public BaseViewModel createFooter() {
        return new SpaceLineViewModel()
                .setLineHeight(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_16))
                .setLeftDrawableRes(R.color.white)
                .setRightDrawableRes(R.color.a191919)
                .setRefreshEnabled(true);
    }

    /**
     * Copies the current entity's texts into a new header, so a later entity change reaches that
     * row only through the next rebuild. The play listener ignores the flag it receives and always
     * calls onPlayClick.
     */
    public final AudioHeaderViewModel createHeaderViewModel() {
        return new AudioHeaderViewModel()
                .setDescription(getDescriptionText())
                .setTitle(getTitleText())
                .setSchedule(getUpdateText())
                .setDuration(getTimeText())
                .setDate(getCreateDate())
                .setAvailableEntityProperty(availableEntityProperty)
                .setPlayListener(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        onPlayClick();
                    }
                });
    }

    /**
     * Only this getter checks entity for null; the getters below need entity set. Each returns an
     * empty string when its value is empty.
     */
    public final String getDescriptionText() {
        return entity != null && Strings.isNotEmpty(entity.getDescription()) ? entity.getDescription() : "";
    }

    public final String getCreateDate() {
        return Strings.isNotEmpty(entity.getCreateYmdPoint()) ? entity.getCreateYmdPoint() : "";
    }

    public final String getTitleText() {
        return Strings.isNotEmpty(entity.getTitle()) ? entity.getTitle() : "";

    }

    public final String getTimeText() {
        return Strings.isNotEmpty(entity.getTimeTrans()) ? entity.getTimeTrans() : "";
    }

    public final String getUpdateText() {
        return Strings.isNotEmpty(entity.getUpdateTime()) ? entity.getUpdateTime() : "";
    }

    /**
     * The annotation handler gets this view model, the root view and the entity's annotation
     * entities.
     */
    public BaseViewModel createWebViewModel() {
        return new OfflineWebPage(entity.getHtmlUrl())
                .setCallback(new AnnotationActionHandler(this, getRootView(), entity.getAnnotationEntities()));
    }

    /**
     * With no media URL, a toast is shown and nothing loads. Otherwise the entity's type list is
     * loaded, and when it arrives the entity that is current at that moment is added to it.
     */
    public void onPlayClick() {
        if (!hasMediaUrl(entity)) {
            ToastHelper.showMessage(getContext(),
                    "音频链接为空，请通知管理员在后台上传更新！");
            return;
        }
        AvailableMediaHelper.loadAvailableList(this, entity.getAvailableTypeId(), new Action1<List<AvailableEntity>>() {
            @Override
            public void call(List<AvailableEntity> availableEntities) {
                AvailableMediaHelper.addAvailableEntity(getEntity(BookDetailViewModel.this), availableEntities);
            }
        });
    }

    /**
     * 判断是否包含播放地址
     */
    public boolean hasMediaUrl(AvailableEntity entity) {
        // A null entity and an empty full media URL both count as no media.
        if (entity == null) {
            return false;
        }
        return !Strings.isEmpty(entity.getMediaKeyFullUrl());
    }

    /**
     * 自动播放片头
     */
    public void autoPlayIntro() {
        // params must be non-null here. The check uses the entity field, but the queue receives
        // the property's current value, which subscribeEntity has just copied into entity.
        if (hasMediaUrl(entity) && params.isPlayIntroNow()) {
            PlayerQueueHelper.getInstance().joinAvailableQueue(params, availableEntityProperty.get());
        }
    }


    @Override
    public int getBackgroundColorRes() {
        return R.color.transparent;
    }

}
