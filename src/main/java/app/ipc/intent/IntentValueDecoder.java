/*
 * Rebuilds a value sent as Intent extras. "value_type" holds the ordinal of a DataType constant
 * and "value" holds the payload, which is read with the getter matching that type. JSON payloads
 * also carry "class_name", which names the class Gson parses into.
 */
package app.ipc.intent;

import android.content.Intent;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.ipc.DataType;
import com.jeremyliao.liveeventbus.ipc.decode.DecodeException;

public class IntentValueDecoder implements ValueDecoder{
    public Gson gson = new Gson();
    @Override
    public Object decode(Intent intent) throws DecodeException {
        // A missing "value_type" extra reads as -1 and is rejected just below.
        int type = intent.getIntExtra("value_type",-1);
        if(type<0){
            throw new DecodeException("Index Error");
        }
        switch (DataType.values()[type]){
            case STRING:
                return intent.getStringExtra("value");
            case INTEGER:
                // Numeric getters fall back to -1 and the boolean getter to false when "value" is
                // absent.
                return intent.getIntExtra("value",-1);
            case BOOLEAN:
                return intent.getBooleanExtra("value",false);
            case LONG:
                return intent.getLongExtra("value",-1);
            case FLOAT:
                return intent.getFloatExtra("value",-1);
            case DOUBLE:
                return intent.getDoubleExtra("value",-1);
            case PARCELABLE:
                return intent.getParcelableExtra("value");
            case SERIALIZABLE:
                return intent.getSerializableExtra("value");
            case BUNDLE:
                return intent.getBundleExtra("value");
            case JSON:
                try {
                    String json = intent.getStringExtra("value");
                    String clazz = intent.getStringExtra("class_name");
                    // Any failure, from a missing class to malformed JSON, is wrapped in
                    // DecodeException.
                    return gson.fromJson(json,Class.forName(clazz));
                } catch (Exception e) {
                    throw new DecodeException(e);
                }
            default:
                throw new DecodeException();
        }
    }
}
