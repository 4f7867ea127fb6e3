/*
 * Drives the header item of an idle list. It shows the fields of one selected AvailableEntity and
 * hosts an IdleListViewModel over the same entity list. The caller's position ObservableInt is
 * written by the child list's position listener, which then rebinds the header through bindEntity.
 * onViewAttached sets fonts, rebuilds the child list and subscribes to collection events from
 * RxBus. Those events update the shared entities and, for the selected entity, the collected flag
 * and count, and a click opens IdleBookActivity for the selected entity.
 */
package app.idle;

import app.util.FontManager;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.AvailableEntity;
import com.elrelor.android.entity.params.AvailableParams;
import com.elrelor.android.view.activity.book.IdleBookActivity;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.AdapterInterface;
import io.galvafen.utils.util.Collections;
import io.galvafen.utils.util.Strings;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import app.databinding.ItemIdleTodayHeaderBinding;

import app.event.CollectionEvent;

import app.list.ThemeViewModel;

public class IdleHeaderViewModel extends ThemeViewModel<AdapterInterface<ItemIdleTodayHeaderBinding>> {
    public ObservableInt position;
    public RecyclerView.RecycledViewPool recycledPool;
    /**
     * Shared with the child list and passed whole to IdleBookActivity; applyCollectionEvent edits
     * its entries in place.
     */
    public List<AvailableEntity> entities;
    /**
     * Set only by bindEntity; stays null until a valid position is bound.
     */
    public AvailableEntity selected;
    /**
     * 发布人
     */
    public ObservableField<String> author = new ObservableField<>("梁文道");
    public ObservableField<String> contentType = new ObservableField<>("电台");
    public ObservableInt collectionCount = new ObservableInt(0);
    public ObservableField<String> title = new ObservableField<>("陈徒手《故国人民有所思》 （三） ");
    public ObservableField<String> readingCount = new ObservableField<>("5234人在听");
    public ObservableBoolean loading = new ObservableBoolean(false);

    public ObservableBoolean collected = new ObservableBoolean(false);

    /**
     * Keeps the caller's ObservableInt itself, so position changes made here are seen by the
     * caller too.
     */
    public IdleHeaderViewModel(List<AvailableEntity> entities, ObservableInt position) {
        this.position = new ObservableInt(0);
        this.entities = entities;
        this.position = position;
    }

    /**
     * recycledPool is read when this runs, so setRecycledPool has to be called before
     * onViewAttached for the pool to be shared.
     */
    public IdleListViewModel createListViewModel() {
        return (IdleListViewModel) new IdleListViewModel(getContext(), entities)
                .setPositionListener(new Action1<Integer>() {
                    @Override
                    public void call(Integer position) {
                        IdleHeaderViewModel.this.position.set(position);
                        bindEntity(position);
                    }
                })
                .setRecycledViewPool2(recycledPool);
    }

    /**
     * An out-of-range position or a null entry leaves every field as it was. collected is true
     * when the entity has any user collection.
     */
    public void bindEntity(int position) {
        if (position < 0 || position >= entities.size()) {
            return;
        }
        AvailableEntity availableEntity = entities.get(position);
        if (availableEntity == null) {
            return;
        }
        this.selected = availableEntity;
        this.author.set(availableEntity.getAuthor());
        this.readingCount.set(availableEntity.getReadingCount());
        this.collectionCount.set(availableEntity.getCollectionCount());
        this.title.set(availableEntity.getTitle());
        this.contentType.set(availableEntity.getContentTypeTrans());
        this.collected.set(availableEntity.getUserCollection() != null );
    }

    /**
     * 收藏状态接受者
     */
    public void subscribeCollectionStatus() {
        RxBus.getDefault().receiveEvent(CollectionEvent.class, EventConstants.EVENT_BOOK_COLLECTION_STATUS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.<CollectionEvent>filterNotNull())
                .filter(new Func1<CollectionEvent, Boolean>() {
                    @Override
                    public Boolean call(CollectionEvent event) {
                        return Strings.isEquals("available", event.getFavoriteType());
                    }
                })
                .filter(new Func1<CollectionEvent, Boolean>() {
                    @Override
                    public Boolean call(CollectionEvent event) {
                        // Runs for every "available" event before the selected-entity check, so
                        // non-selected entries in the shared list stay current too. The check
                        // reads selected's id, so it relies on bindEntity having set selected.
                        applyCollectionEvent(event);
                        return Strings.isEquals(selected.getId(), event.getContentId());
                    }
                })
                .doOnNext(new Action1<CollectionEvent>() {
                    @Override
                    public void call(CollectionEvent event) {
                        // A collection entity means collected and one more; none means one fewer,
                        // never below zero. Example: count 3 becomes 4 or 2; count 0 stays 0 on
                        // removal.
                        collected.set(event.getCollectionEntity() != null);
                        int count = collectionCount.get();
                        if (event.getCollectionEntity() != null) {
                            collectionCount.set(++count);
                        }
                        if (event.getCollectionEntity() == null && count > 0) {
                            collectionCount.set(--count);
                        }
                    }
                })
                .compose(RxVMLifecycle.<CollectionEvent>bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subCollectionBus--"));
    }

    /**
     * 应用收藏状态到栏目内容中
     */
    public void applyCollectionEvent(CollectionEvent event) {
        // Updates only the first entity whose id matches, then stops.
        if (Collections.isEmpty(entities)) {
            return;
        }
        for (AvailableEntity entity : entities) {
            if (Strings.isEquals(entity.getId(), event.getContentId())) {
                entity.setUserCollection(event.getCollectionEntity());
                return;
            }
        }
    }

    @Override
    public void onViewAttached(View view) {
        FontManager.applySourceHanSerif(getView().getBinding().textThird);
        FontManager.applySourceHanSerif(getView().getBinding().textFourth);
        // Drops views from any earlier attach before the new list view model is bound into the
        // container.
        getContainer().removeAllViews();
        // Binds the header from the shared position before the child list exists.
        bindEntity(position.get());
        ViewModelHelper.bind(getContainer(), this, createListViewModel());
        subscribeCollectionStatus();
    }

    public final ViewGroup getContainer() {
        return getView().getBinding().frameContainer;
    }

    public View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens before bindEntity has set selected. Otherwise it opens the book
                // screen at the selected content id with the whole list and the flag true.
                if (selected == null) {
                    return;
                }
                AvailableParams params = AvailableParams.toAvailableParams(
                        selected.getContentId(),
                        true,
                        entities
                );
                IdleBookActivity.launch(getContext(), params, v);
            }
        };
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_idle_today_header;
    }

    public IdleHeaderViewModel setRecycledPool(RecyclerView.RecycledViewPool recycledPool) {
        this.recycledPool = recycledPool;
        return this;
    }

    @Override
    public ObservableBoolean getNightState() {
        return super.getNightState();
    }

}
