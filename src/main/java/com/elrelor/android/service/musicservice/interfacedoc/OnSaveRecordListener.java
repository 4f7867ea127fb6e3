/*
 * Receives a media item together with the record seconds to save for it.
 */
package com.elrelor.android.service.musicservice.interfacedoc;

import com.elrelor.android.service.musicservice.model.IMusicInfo;

public interface OnSaveRecordListener {
    void onSaveRecord(IMusicInfo iMusicInfo, long recordSeconds);
}
