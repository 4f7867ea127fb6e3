/*
 * Reads and writes objects as JSON text over streams using Gson. Both methods close the stream
 * they receive whether they succeed or fail. They log errors instead of rethrowing them:
 * deserialize then returns null and serialize returns false.
 */
package serializer;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.ConcurrentModificationException;

import util.Logger;
import util.Utils;

/**
 * Description: 使用Gson序列化
 */
public class GsonSerializer implements StreamSerializer {
    /**
     * Initialized inline and reassigned by each constructor; the Gson constructor rejects null
     * through Utils.checkNotNull.
     */
    public Gson gson = new Gson();

    public GsonSerializer() {
        gson = new Gson();
    }

    public GsonSerializer(Gson gson) {
        Utils.checkNotNull(gson, "gson ==null");
        this.gson = gson;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T deserialize(InputStream source, Type type) {
        T result = null;
        try {
            // The adapter is looked up from the full Type, so a parameterized type such as a list
            // of some element class is read with that element class.
            TypeAdapter adapter = gson.getAdapter(TypeToken.get(type));
            // InputStreamReader without a charset uses the platform default, the same charset
            // getBytes in serialize uses.
            JsonReader reader = gson.newJsonReader(new InputStreamReader(source));
            result = (T) adapter.read(reader);
        } catch (JsonIOException | IOException | ConcurrentModificationException | JsonSyntaxException e) {
            Logger.logMessage(e.getMessage());
        } catch (Exception e) {
            // Every other exception is logged the same way, so nothing escapes and result stays
            // null.
            Logger.logMessage(e.getMessage());
        } finally {
            Utils.closeQuietly(source);
        }
        return result;
    }

    @Override
    public boolean serialize(OutputStream target, Object value) {
        try {
            // The whole JSON string is built in memory before any byte is written.
            byte[] bytes = gson.toJson(value).getBytes();
            target.write(bytes, 0, bytes.length);
            target.flush();
        } catch (JsonIOException | JsonSyntaxException | ConcurrentModificationException | IOException e) {
            Logger.logMessage(e.getMessage());
            return false;
        } catch (Exception e) {
            // Any other failure also yields false, so callers only need to check the return value.
            Logger.logMessage(e.getMessage());
            return false;
        } finally {
            Utils.closeQuietly(target);
        }
        return true;
    }
}
