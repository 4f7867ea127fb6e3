/*
 * Callbacks from the listening data page to its host: two deliver the user entity, the listening
 * data and a total count, and one delivers a failure code and message.
 */
package app.config;

import com.elrelor.android.entity.ListenUserDataEntity;
import com.elrelor.android.newFramework.model.bean.ListenDataBean;

/**
 * 听书数据页的宿主回调
 */
public interface ListenCallback {
    void onDataChanged(ListenUserDataEntity userEntity, ListenDataBean listenData, int totalCount);

    void onDataRefreshed(ListenUserDataEntity userEntity, ListenDataBean listenData, int totalCount);

    void onRequestFailed(int code, String msg);
}
