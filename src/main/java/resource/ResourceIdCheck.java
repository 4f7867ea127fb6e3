package resource;

/**
 * Tells a resource id from an unset value: an id names a package and a type in its top two bytes,
 * which 0 (the default of TypedArray.getResourceId and of unset fields) and -1 (AttrsBean's
 * NO_RESOURCE) do not.
 */
public final class ResourceIdCheck {

    private ResourceIdCheck() {
    }

    public static boolean isValid(int resId) {
        return resId != -1 && (resId & 0xff000000) != 0 && (resId & 0x00ff0000) != 0;
    }
}
