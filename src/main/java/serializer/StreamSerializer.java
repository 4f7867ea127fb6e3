package serializer;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;

/**
 * Description: 序列化基类
 */
public interface StreamSerializer {
    /**
     * Reads any object from {@link InputStream}.
     *
     * @param source the stream to read the data from
     * @param type   the type of object that is expected
     * @param <T>    the type of the requested object, the cast can be unchecked
     * @return a new object from the stream
     */
    <T> T deserialize(InputStream source, Type type);


    /**
     * Writes any object to {@link OutputStream}.
     *
     * @param target the stream to write the data to
     * @param value  the object to write into the stream
     * @return true if writing into the stream was successful
     */
    boolean serialize(OutputStream target, Object value);
}
