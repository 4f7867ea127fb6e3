/*
 * Packs one value into an Intent's extras under the keys value_type, value and, for the JSON case,
 * class_name, with value_type holding a DataType ordinal. encode tests the value's runtime type
 * against a fixed chain of instanceof checks. It writes the first match with the matching putExtra
 * overload and falls back to Gson JSON for anything else, reporting a failure there as
 * EncodeException.
 */
package app.ipc.encode;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.ipc.DataType;
import com.jeremyliao.liveeventbus.ipc.encode.EncodeException;

import java.io.Serializable;

public class DefaultIntentValueEncoder implements IntentValueEncoder {

    /**
     * Public and mutable, so callers can swap in a configured Gson; it is read only in the JSON
     * fallback.
     */
    public Gson gson = new Gson();

    @Override
    public void encode(Intent intent, Object value) throws EncodeException {
        // The order of checks matters: String, the boxed numbers and Boolean are also
        // Serializable, and Bundle is also Parcelable, so checking Serializable or Parcelable
        // earlier would tag these values with the wider DataType.
        if (value instanceof String) {
            // Storing ordinal() ties the encoding to DataType's declaration order, so whatever
            // reads value_type back needs the same enum order.
            intent.putExtra("value_type", DataType.STRING.ordinal());
            intent.putExtra("value", (String) value);
        } else if (value instanceof Integer) {
            intent.putExtra("value_type", DataType.INTEGER.ordinal());
            intent.putExtra("value", ((Integer) value).intValue());
        } else if (value instanceof Boolean) {
            intent.putExtra("value_type", DataType.BOOLEAN.ordinal());
            intent.putExtra("value", ((Boolean) value).booleanValue());
        } else if (value instanceof Long) {
            intent.putExtra("value_type", DataType.LONG.ordinal());
            intent.putExtra("value", ((Long) value).longValue());
        } else if (value instanceof Float) {
            intent.putExtra("value_type", DataType.FLOAT.ordinal());
            intent.putExtra("value", ((Float) value).floatValue());
        } else if (value instanceof Double) {
            intent.putExtra("value_type", DataType.DOUBLE.ordinal());
            intent.putExtra("value", ((Double) value).doubleValue());
        } else if (value instanceof Bundle) {
            intent.putExtra("value_type", DataType.BUNDLE.ordinal());
            intent.putExtra("value", (Bundle) value);
        } else if (value instanceof Parcelable) {
            intent.putExtra("value_type", DataType.PARCELABLE.ordinal());
            intent.putExtra("value", (Parcelable) value);
        } else if (value instanceof Serializable) {
            intent.putExtra("value_type", DataType.SERIALIZABLE.ordinal());
            intent.putExtra("value", (Serializable) value);
        } else {
            // Any other type becomes Gson JSON plus its binary class name. A null value reaches
            // here, and value.getClass() then throws; the NullPointerException is wrapped as
            // EncodeException.
            try {
                // For null, toJson returns the text null, so value_type and value are already
                // written when getClass throws.
                String json = gson.toJson(value);
                intent.putExtra("value_type", DataType.JSON.ordinal());
                intent.putExtra("value", json);
                intent.putExtra("class_name", value.getClass().getName());
            } catch (Exception e) {
                throw new EncodeException(e);
            }
        }
    }
}
