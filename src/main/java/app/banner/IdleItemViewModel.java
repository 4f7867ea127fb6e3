/*
 * Backs one list item of the item_idle layout with bindable display fields that chainable setters
 * fill, each returning the same instance. When the item's view attaches, it subscribes to
 * collection-status events on the bus. For the matching book it updates the collected flag and the
 * collection count on the main thread. A tap is forwarded, together with the stored entity, to an
 * action the caller supplies.
 */
package app.banner;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.AvailableEntity;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.AdapterInterface;
import io.galvafen.utils.util.Strings;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import app.databinding.ItemIdleBinding;

import app.event.CollectionEvent;

public class IdleItemViewModel extends BaseViewModel<AdapterInterface<ItemIdleBinding>> {

    /**
     * Each observable field starts with fixed default text or an image address, and its setter
     * overwrites it; the layout binds to these fields directly.
     */
    public   ObservableField<String> coverUrl = new ObservableField<>("http://img02.tooopen.com/images/20160621/tooopen_sy_165769391314.jpg");

    public   ObservableField<String> author = new ObservableField<>("梁文道");

    public   ObservableField<String> channel = new ObservableField<>("电台");

    /**
     * Starts at 0 and is changed by collection events, which never take it below 0 because a
     * decrement only happens while it is positive.
     */
    public   ObservableInt collectionCount = new ObservableInt(0);

    public   ObservableField<String> imageUrl = new ObservableField<>("http://imgsrc.baidu.com/image/c0%3Dshijue1%2C0%2C0%2C294%2C40/sign=1682a2cca76eddc432eabcb851b2dc88/50da81cb39dbb6fd4a10690f0324ab18972b374b.jpg");

    public   ObservableField<String> title = new ObservableField<>("陈徒手《故国人民有所思》 （三） ");

    public   ObservableField<String> schedule = new ObservableField<>("周一至周五 7:30");

    public   ObservableField<String> listenerCount = new ObservableField<>("5234人在听");

    public   ObservableBoolean collected = new ObservableBoolean(false);

    /**
     * Handed unchanged to clickAction on a tap; set through setEntity.
     */
    public AvailableEntity entity;

    /**
     * Compared with the event's content id, so events for this item only get through once it is
     * set.
     */
    public String bookId;

    /**
     * Receives the entity and the tapped view; while it is null, taps do nothing.
     */
    public Action2<AvailableEntity, View> clickAction;

    public IdleItemViewModel() {

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_idle;
    }


    /**
     * Like the other setters, writes the bindable field and returns this so calls can be chained
     * while the item is built.
     */
    public IdleItemViewModel setListenerCount(String listenerCount) {
        this.listenerCount.set(listenerCount);
        return this;
    }

    public IdleItemViewModel setTitle(String title) {
        this.title.set(title);
        return this;
    }

    public IdleItemViewModel setChannel(String channel) {
        this.channel.set(channel);
        return this;
    }

    public IdleItemViewModel setSchedule(String schedule) {
        this.schedule.set(schedule);
        return this;
    }

    public IdleItemViewModel setAuthor(String author) {
        this.author.set(author);
        return this;
    }

    public IdleItemViewModel setClickAction(Action2<AvailableEntity, View> clickAction) {
        this.clickAction = clickAction;
        return this;
    }

    public IdleItemViewModel setCollected(boolean collected) {
        this.collected.set(collected);
        return this;
    }


    /**
     * Each attach starts a new bus subscription, and bindViewModel ties its lifetime to this view
     * model.
     */
    @Override
    public void onViewAttached(View view) {
        subscribeCollectionStatus();
    }

    public void subscribeCollectionStatus() {
        // EVENT_BOOK_COLLECTION_STATUS events are dropped when null and delivered on the main
        // thread because they write to bound fields.
        RxBus.getDefault().receiveEvent(CollectionEvent.class, EventConstants.EVENT_BOOK_COLLECTION_STATUS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .filter(new Func1<CollectionEvent, Boolean>() {
                    @Override
                    public Boolean call(CollectionEvent collectionEvent) {
                        // Only events whose favorite type is available and whose content id equals
                        // bookId pass, so other items in the list ignore the change.
                        return Strings.isEquals("available", collectionEvent.getFavoriteType()) && Strings.isEquals(bookId, collectionEvent.getContentId());
                    }
                })
                .doOnNext(new Action1<CollectionEvent>() {
                    @Override
                    public void call(CollectionEvent collectionEvent) {
                        // keep the count in step with the new collected state
                        collected.set(collectionEvent.getCollectionEntity() != null);
                        // Example: at count 3, an event carrying a collection entity sets
                        // collected true and count 4; an event without one sets collected false
                        // and count 2, and at count 0 the count stays 0.
                        int count = collectionCount.get();
                        if (collectionEvent.getCollectionEntity()!= null) {
                            collectionCount.set(count + 1);
                        }
                        if (collectionEvent.getCollectionEntity()== null && count > 0) {
                            collectionCount.set(count - 1);
                        }
                    }
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subCollectionBus--"));
    }

    /**
     * Builds a new listener on each call; it reads clickAction and entity at tap time, so setter
     * calls made later still take effect.
     */
    public View.OnClickListener getClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickAction != null) {
                    clickAction.call(entity, v);
                }
            }
        };
    }

    public IdleItemViewModel setEntity(AvailableEntity entity) {
        this.entity = entity;
        return this;
    }

    public IdleItemViewModel setCollectionCount(Integer collectionCount) {
        // A null count becomes 0 rather than being unboxed into the primitive field.
        this.collectionCount.set(collectionCount == null ? 0 : collectionCount);
        return this;
    }

    public IdleItemViewModel setBookId(String bookId) {
        this.bookId = bookId;
        return this;
    }

    public IdleItemViewModel setCoverUrl(String coverUrl) {
        this.coverUrl.set(coverUrl);
        return this;
    }

    public IdleItemViewModel setImageUrl(String imageUrl) {
        this.imageUrl.set(imageUrl);
        return this;
    }

}
