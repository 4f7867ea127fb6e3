/*
 * Gives subclasses an empty registerComponents, so they override it only when they add or replace
 * Glide registry entries.
 */
package glide.modules;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

/** No-op implementation of {@link ComponentRegistrar}. */
public abstract class RegistrationModule implements
    ComponentRegistrar {

  @Override
  public void registerComponents(
      @NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {}
}
