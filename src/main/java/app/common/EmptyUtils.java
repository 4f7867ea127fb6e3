package app.common;

import android.os.Build;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;

import androidx.annotation.RequiresApi;
import androidx.collection.LongSparseArray;
import androidx.collection.SimpleArrayMap;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;
import java.util.Objects;

/**
 * 空值工具类
 */
public final class EmptyUtils {
    /**
     * Throwing here keeps the class static-only, even through reflection.
     */
    public EmptyUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }


    /**
     * 判断对象是否为空
     *
     * @param obj 对象
     * @return 为空 return true，否则 return false
     */
    public static boolean isEmptyObject(Object obj) {
        if (obj == null) {
            return true;
        }
        // Works for any array type, primitive arrays included, because it reads the length through
        // reflection.
        if (obj.getClass().isArray() && Array.getLength(obj) == 0) {
            return true;
        }
        // Only length 0 counts as empty, so a string of spaces is not empty.
        if (obj instanceof CharSequence && obj.toString().length() == 0) {
            return true;
        }
        if (obj instanceof Collection && ((Collection) obj).isEmpty()) {
            return true;
        }
        if (obj instanceof Map && ((Map) obj).isEmpty()) {
            return true;
        }
        // SimpleArrayMap and the sparse containers implement neither Collection nor Map, so each
        // needs its own check.
        if (obj instanceof SimpleArrayMap && ((SimpleArrayMap) obj).isEmpty()) {
            return true;
        }
        if (obj instanceof SparseArray && ((SparseArray) obj).size() == 0) {
            return true;
        }
        if (obj instanceof SparseBooleanArray && ((SparseBooleanArray) obj).size() == 0) {
            return true;
        }
        if (obj instanceof SparseIntArray && ((SparseIntArray) obj).size() == 0) {
            return true;
        }
        if (obj instanceof SparseLongArray && ((SparseLongArray) obj).size() == 0) {
            return true;
        }
        if (obj instanceof LongSparseArray && ((LongSparseArray) obj).size() == 0) {
            return true;
        }
        // The framework LongSparseArray is a different class from the androidx one checked above,
        // so both are tested.
        if (obj instanceof android.util.LongSparseArray && ((android.util.LongSparseArray) obj).size() == 0) {
            return true;
        }
        // Any other type, and any non-empty container, is treated as not empty.
        return false;
    }

    /**
     * 校验对象数组及其中每个对象都不为 null，否则抛出 NullPointerException
     *
     * @param objects 对象数组
     */
    public static void requireNonNullAll(Object... objects) {
        // Throws NullPointerException if the varargs array itself is null, or if any element is
        // null. Calling with no arguments passes.
        Objects.requireNonNull(objects);
        for (Object o : objects) {
            Objects.requireNonNull(o);
        }
    }

    /**
     * 比较两个对象是否相等，允许为 null
     *
     * @return 相等 return true，否则 return false
     */
    public static boolean equalsSafe(Object object1, Object object2) {
        // Identity covers the case where both are null. Otherwise the result comes from
        // object1.equals, so an asymmetric equals can give a different answer when the arguments
        // are swapped.
        return object1 == object2 || (object1 != null && object1.equals(object2));
    }

    /**
     * 返回首个不为空的对象
     *
     * @param first 首个对象
     * @param last  末尾对象
     * @param <T>   对象类型
     * @return 首个不为空的对象。首个为空时，返回last的对象
     */
    public static <T> T firstNonNull(T first, T last) {
        // last is returned as-is, so the result is null when both arguments are null.
        return first == null ? last : first;
    }

    /**
     * 返回对象的hashCode, 为空时，返回0
     *
     * @param object 对象
     * @return 对象的hashCode
     */
    public static int hashCodeSafe(Object object) {
        // Gives 0 for null, the same value Objects.hashCode returns.
        return object != null ? object.hashCode() : 0;
    }

    /**
     * 是否为空稀疏数组
     *
     * @param sparseArray 稀疏数组
     * @return 为空 return true，否则 return false
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public static boolean isEmptyLongSparseArray(android.util.LongSparseArray sparseArray) {
        return sparseArray == null || sparseArray.size() == 0;
    }

    /**
     * 是否不为空稀疏数组
     *
     * @param sparseArray 稀疏数组
     * @return 不为空 return true，否则 return false
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public static boolean isNotEmptyLongSparseArray(android.util.LongSparseArray sparseArray) {
        return !isEmptyLongSparseArray(sparseArray);
    }


    /**
     * 是否为空稀疏数组
     *
     * @param sparseArray 稀疏数组
     * @return 为空 return true，否则 return false
     */
    public static boolean isEmptySparseArray(SparseArray sparseArray) {
        return sparseArray == null || sparseArray.size() == 0;
    }

    /**
     * 是否不为空稀疏数组
     *
     * @param sparseArray 稀疏数组
     * @return 不为空 return true，否则 return false
     */
    public static boolean isNotEmptySparseArray(SparseArray sparseArray) {
        return !isEmptySparseArray(sparseArray);
    }

    /**
     * 是否为空稀疏布尔数组
     *
     * @param sparseArray 稀疏布尔数组
     * @return 为空 return true，否则 return false
     */
    public static boolean isEmptySparseBooleanArray(SparseBooleanArray sparseArray) {
        return sparseArray == null || sparseArray.size() == 0;
    }

    /**
     * 是否不为空稀疏布尔数组
     *
     * @param sparseArray 稀疏布尔数组
     * @return 不为空 return true，否则 return false
     */
    public static boolean isNotEmptySparseBooleanArray(SparseBooleanArray sparseArray) {
        return !isEmptySparseBooleanArray(sparseArray);
    }

    /**
     * 是否为空稀疏int数组
     *
     * @param sparseArray 稀疏int数组
     * @return 为空 return true，否则 return false
     */
    public static boolean isEmptySparseIntArray(SparseIntArray sparseArray) {
        return sparseArray == null || sparseArray.size() == 0;
    }

    /**
     * 是否不为空稀疏int数组
     *
     * @param sparseArray 稀疏int数组
     * @return 不为空 return true，否则 return false
     */
    public static boolean isNotEmptySparseIntArray(SparseIntArray sparseArray) {
        return !isEmptySparseIntArray(sparseArray);
    }

    /**
     * 稀疏long数组是否为空
     *
     * @param sparseArray 稀疏long数组
     * @return 为空 return true，否则 return false
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static boolean isEmptySparseLongArray(SparseLongArray sparseArray) {
        return sparseArray == null || sparseArray.size() == 0;
    }

    /**
     * 稀疏long数组是否不为空
     *
     * @param sparseArray 稀疏long数组
     * @return 不为空 return true，否则 return false
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static boolean isNotEmptySparseLongArray(SparseLongArray sparseArray) {
        return !isEmptySparseLongArray(sparseArray);
    }

    /**
     * 稀疏long数组 (兼容版，使用 androidx.collection.LongSparseArray)是否为空
     *
     * @param sparseArray 稀疏long数组
     * @return 为空 return true，否则 return false
     */
    public static boolean isEmptyLongSparseArrayCompat(LongSparseArray sparseArray) {
        return sparseArray == null || sparseArray.size() == 0;
    }

    /**
     * 稀疏long数组(兼容版，使用 androidx.collection.LongSparseArray)是否不为空
     *
     * @param sparseArray 稀疏long数组
     * @return 不为空 return true，否则 return false
     */
    public static boolean isNotEmptyLongSparseArrayCompat(LongSparseArray sparseArray) {
        return !isEmptyLongSparseArrayCompat(sparseArray);
    }

    /**
     * androidx 提供的 SimpleArrayMap 是否为空
     *
     * @param map SimpleArrayMap
     * @return 为空 return true，否则 return false
     */
    public static boolean isEmptySimpleArrayMap(SimpleArrayMap map) {
        return map == null || map.isEmpty();
    }

    /**
     * androidx 提供的 SimpleArrayMap 是否不为空
     *
     * @param map SimpleArrayMap
     * @return 不为空 return true，否则 return false
     */
    public static boolean isNotEmptySimpleArrayMap(SimpleArrayMap map) {
        return !isEmptySimpleArrayMap(map);
    }

    /**
     * 是否不为空字符串
     *
     * @param str 字符串
     * @return 不为空 return true，否则 return false
     */
    public static boolean isNotEmptyCharSequence(CharSequence str) {
        return !isEmptyCharSequence(str);
    }

    /**
     * 是否为空字符串
     *
     * @param str 字符串
     * @return 为空 return true，否则 return false
     */
    public static boolean isEmptyCharSequence(CharSequence str) {
        // Uses the same rule as isEmptyObject for CharSequence: null or length 0.
        return str == null || str.toString().length() == 0;
    }

    /**
     * 是否不为空对象
     *
     * @param object 对象
     * @return 不为空 return true，否则 return false
     */
    public static boolean isNotEmptyObject(Object object) {
        return !isEmptyObject(object);
    }

    /**
     * 是否不为空集合
     *
     * @param collection 集合
     * @return 不为空 return true，否则 return false
     */
    public static boolean isNotEmptyCollection(Collection collection) {
        return !isEmptyCollection(collection);
    }

    /**
     * 是否不为空Map
     *
     * @param map Map
     * @return 不为空 return true，否则 return false
     */
    public static boolean isNotEmptyMap(Map map) {
        return !isEmptyMap(map);
    }


    /**
     * 是否为空集合
     *
     * @param collection 集合
     * @return 为空 return true，否则 return false
     */
    public static boolean isEmptyCollection(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * 是否为空Map
     *
     * @param map Map
     * @return 为空 return true，否则 return false
     */
    public static boolean isEmptyMap(Map map) {
        return map == null || map.isEmpty();
    }

}
