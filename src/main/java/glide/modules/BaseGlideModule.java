package glide.modules;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;

@SuppressWarnings("deprecation")
public abstract class BaseGlideModule extends RegistrationModule implements
    GlideModuleOptions {

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {}

  /**
   * Specifies whether Glide should parse the {@code AndroidManifest.xml} for modules. Returns true
   * by default.
   */
  public boolean isManifestParsingEnabled() {
    // Returning true lets Glide also load modules declared in the manifest. Override it to return
    // false to skip that scan.
    return true;
  }
}
