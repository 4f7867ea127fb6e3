/*
 * Stores objects using standard Java serialization over streams. Failures are logged and reported
 * as a null result or false. The stream is closed in every case.
 */
package serializer;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;

import util.Logger;
import util.Utils;

/**
 * Description: 使用JavaSerializer序列化
 */
public class JavaSerializer implements StreamSerializer {
    @SuppressWarnings("unchecked")
    @Override
    public <T> T deserialize(InputStream source, Type type) {
        ObjectInputStream objectInputStream = null;
        Object read = null;
        try {
            objectInputStream = new ObjectInputStream(source);
            // The type argument plays no part; readObject decides the class from the stream data.
            read = objectInputStream.readObject();
        } catch (IOException | ClassNotFoundException e) {
            Logger.logException(e);
        } finally {
            // Closing the ObjectInputStream also closes the source it wraps; if its construction
            // failed, source is closed directly.
            Utils.closeQuietly(objectInputStream != null ? objectInputStream : source);
        }
        // The unchecked cast does not check the object against T, so a mismatch surfaces only
        // where the caller uses the result.
        return (T) read;
    }

    @Override
    public boolean serialize(OutputStream target, Object value) {
        ObjectOutputStream objectOutputStream = null;
        try {
            objectOutputStream = new ObjectOutputStream(target);
            // writeObject throws NotSerializableException, an IOException, when value or an object
            // it refers to is not Serializable, so this method returns false.
            objectOutputStream.writeObject(value);
            // Pushes the object stream's buffered data to target before it is closed.
            objectOutputStream.flush();
        } catch (IOException e) {
            Logger.logException(e);
            return false;
        } finally {
            Utils.closeQuietly(objectOutputStream != null ? objectOutputStream : target);
        }
        return true;
    }
}
