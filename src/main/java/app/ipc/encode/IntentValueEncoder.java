/*
 * Writes an arbitrary value into an Intent, or throws EncodeException.
 */
package app.ipc.encode;

import android.content.Intent;

import com.jeremyliao.liveeventbus.ipc.encode.EncodeException;

public interface IntentValueEncoder {

    void encode(Intent intent, Object value) throws EncodeException;
}
