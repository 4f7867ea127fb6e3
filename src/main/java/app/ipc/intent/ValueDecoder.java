/*
 * Contract for turning a received Intent back into the value it carries.
 */
package app.ipc.intent;

import android.content.Intent;

import com.jeremyliao.liveeventbus.ipc.decode.DecodeException;

public interface ValueDecoder {
    Object decode(Intent intent) throws DecodeException;
}
