/*
 * Holds fixed constants: a disabled debug flag, a build-type label, empty default tag and name, a
 * -1 invalid id and component package names.
 */
package immersion;

public final class ImmersionConstants {

  public static final boolean DEBUG_ENABLED = false;
  public static final String BUILD_TYPE = "release";
  public static final String DEFAULT_TAG = "";
  public static final String DEFAULT_NAME = "";
  public static final int INVALID_ID = -1;
  @Deprecated
  public static final String LEGACY_COMPONENT_PACKAGE = "com.gyf.immersionbar.components";
  public static final String COMPONENT_PACKAGE = "com.gyf.immersionbar.components";

}
