package glide.modules;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

/**
 * Deprecated. RegistrationModule gives an empty implementation, and BaseGlideModule combines it
 * with GlideModuleOptions so subclasses override only what they need.
 */
@Deprecated
public interface ComponentRegistrar {
  /**
   * Allows an application to register custom model, data and resource classes as well as support
   * new Transformations and ResourceDecoders.
   *
   * @param context The Application {@link Context}.
   * @param glide The Glide singleton-ish.
   * @param registry To add and/or replace model, data and/or resource classes.
   */
  void registerComponents(
      @NonNull Context context, @NonNull Glide glide, @NonNull Registry registry);
}
