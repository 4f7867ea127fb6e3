/*
 * Posts a CollectionEvent with the content id, favorite type and collection entity on the default
 * RxBus under EVENT_BOOK_COLLECTION_STATUS, the tag CollectionStatusSubscriber listens on.
 */
package app.collection;

import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.UserCollectionEntity;

import app.event.CollectionEvent;

import io.galvafen.library.rx.bus.RxBus;

public class CollectionEventSender {

    public static void sendCollectionStatus(String contentId, String favoriteType, UserCollectionEntity collectionEntity) {
        RxBus.getDefault().send(new CollectionEvent()
                .setContentId(contentId)
                .setFavoriteType(favoriteType)
                .setCollectionEntity(collectionEntity)
                , EventConstants.EVENT_BOOK_COLLECTION_STATUS);
    }
}
