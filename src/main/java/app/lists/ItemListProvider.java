/*
 * Declares a single source of an untyped item list for callers.
 */
package app.lists;

import java.util.List;

/**
 * List数据提供接口
 */

@SuppressWarnings({"WeakerAccess", "BooleanMethodIsAlwaysInverted"})
public interface ItemListProvider {

    List<?> getItems();
}
