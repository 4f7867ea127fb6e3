package glide.modules;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;

/**
 * Deprecated. BaseGlideModule supplies an empty applyOptions for subclasses.
 */
@Deprecated
public interface GlideModuleOptions {

  /**
   * @param context Application context.
   * @param builder Builder for building Glide.
   */
  void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder);
}
