/*
 * Keeps one message record per key in Realm, holding text, time, read flag and unread count, and
 * announces changes on RxBus. Every static method works through getRealm from RealmManager. The
 * unread path increments the count and sends bus events, while the read path resets the count to
 * zero.
 */
package app.database2;

import android.app.Application;

import com.elrelor.android.entity.MessageCenterEntity;

import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.utils.util.Collections;
import io.realm.Realm;

import io.realm.RealmResults;

public class MessageCenterManager extends RealmManager {
    /**
     * Created on the first getInstance call; later calls ignore their argument and return the same
     * object.
     */
    public static MessageCenterManager instance;

    /**
     * Opens and commits its own transaction, so it must not be called while a transaction is
     * already open on the same Realm, because Realm rejects nested transactions.
     */
    public static MessageCenterEntity createMessage(String key, String message, String time, boolean isRead) {
        getRealm().beginTransaction();
        MessageCenterEntity messageCenterEntity = getRealm().createObject(MessageCenterEntity.class);
        messageCenterEntity.setKey(key);
        messageCenterEntity.setMessage(message);
        messageCenterEntity.setTime(time);
        messageCenterEntity.setRead(isRead);
        getRealm().commitTransaction();
        return messageCenterEntity;
    }

    public MessageCenterManager(Application application) {
        super(application);
    }


    public static MessageCenterManager getInstance(Application application) {
        if (instance == null) {
            instance = new MessageCenterManager(application);
        }
        return instance;
    }

    /**
     * Returns the stored message for the key. If there is none, returns null when
     * {@code isCreateNull} is true, otherwise creates a read placeholder message.
     */
    public static MessageCenterEntity findMessage(String key, boolean isCreateNull) {
        RealmResults<MessageCenterEntity> messages = getRealm()
                .where(MessageCenterEntity.class)
                .equalTo("key", key)
                .findAll();
        if (Collections.isNotEmpty(messages)) {
            return messages.get(0);
        }
        // When isCreateNull is false, a missing key is stored at once as a read placeholder with
        // an empty time, so the caller always gets a record back.
        return isCreateNull ? null : createMessage(key, "暂无新消息", "", true);
    }

    public static void saveUnreadMessage(String key, String message, String time) {
        // Passing true makes a missing key yield null, so the message is created as unread instead
        // of as a placeholder. The increment below still runs, leaving a new message one above its
        // initial count.
        MessageCenterEntity message1 = findMessage(key, true);
        if (message1 == null) {
            message1 = createMessage(key, message, time, false);
        }
        getRealm().beginTransaction();
        message1.setMessage(message);
        message1.setTime(time);
        message1.setRead(false);
        message1.setUnReadNumber(message1.getUnReadNumber() + 1);
        getRealm().commitTransaction();
        // Both events are sent after the commit, so listeners that read Realm see the new values.
        RxBus.getDefault().send(0, "user_unreadCount_event");
        RxBus.getDefault().send(key, "message_unread");
    }


    public static void markMessageRead(final String key) {
        final MessageCenterEntity message = findMessage(key, false);
        if (message != null) {
            getRealm().executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // The count resets to zero, and the event is sent inside the transaction
                    // before it commits.
                    message.setRead(true);
                    message.setUnReadNumber(0);
                    RxBus.getDefault().send(key, "message_unread");
                }
            });
        }
    }


}
