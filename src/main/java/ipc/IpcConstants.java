/*
 * Shared string constants for IPC: one action name and the key names for key, value, value type
 * and class name.
 */
package ipc;

public class IpcConstants {

    public static final String ACTION = "intent.action.ACTION_LEB_IPC";
    public static final String KEY = "key";
    public static final String VALUE_TYPE = "value_type";
    public static final String VALUE = "value";
    public static final String CLASS_NAME = "class_name";

}
