/*
 * Keeps an RxProperty in step with collection changes. It listens on the default RxBus for
 * CollectionEvents under EVENT_BOOK_COLLECTION_STATUS, as posted by CollectionEventSender, and
 * copies the entity of each matching event into the property on the main thread. The subscription
 * is tied to the given view model's lifecycle, and errors are logged under that view model's class
 * name.
 */
package app.collection;

import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.UserCollectionEntity;

import app.event.CollectionEvent;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.utils.util.Strings;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CollectionStatusSubscriber {

    public static void subscribeCollectionStatus(BaseViewModel baseViewModel,
                                                 String favoriteType,
                                                 String contentId,
                                                 RxProperty<UserCollectionEntity> rxProperty) {
        // Returns at once; updates keep arriving until the view model's lifecycle ends the
        // subscription.
        RxBus.getDefault().receiveEvent(CollectionEvent.class, EventConstants.EVENT_BOOK_COLLECTION_STATUS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<CollectionEvent, Boolean>() {
                    @Override
                    public Boolean call(CollectionEvent collectionEvent) {
                        // Both the favorite type and the content id must match under
                        // Strings.isEquals, so events for other content or another favorite type
                        // are ignored.
                        return Strings.isEquals(favoriteType, collectionEvent.getFavoriteType())
                                && Strings.isEquals(contentId, collectionEvent.getContentId());
                    }
                })
                .doOnNext(new Action1<CollectionEvent>() {
                    @Override
                    public void call(CollectionEvent collectionEvent) {
                        rxProperty.set(collectionEvent.getCollectionEntity());
                    }
                })
                .compose(RxVMLifecycle.bindViewModel(baseViewModel))
                .subscribe(Actions.empty(),
                        RxActions.printVariable(baseViewModel.getClass().getSimpleName() + "-subscribeCollectionEvent"));
    }
}
