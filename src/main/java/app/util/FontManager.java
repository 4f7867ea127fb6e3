/*
 * Turns two bundled font assets into Typeface objects on first request and keeps them in a static
 * map, so each asset is read once per process. Static helpers fetch a lazily built singleton,
 * whose AssetManager comes from the application object, and set the cached typeface on a TextView.
 * A null view makes them return without doing anything.
 */
package app.util;

import android.app.Application;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.widget.TextView;

import com.elrelor.android.AppContext;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

public class FontManager {
  /**
   * Source retention means the annotation is discarded at compile time; it declares no members.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface FontFamilyMarker {
  }

  public static final String FONT_SOURCE_HAN_SERIF = "font_source_han_serif_sc_regular";
  public static final String FONT_SPECTRAL = "font_spectral_regular";

  /**
   * Static and keyed by the two constants above, not by asset paths, so every instance shares one
   * entry per font.
   */
  public static final Map<String, Typeface> typefaceCache = new HashMap<>();

  public AssetManager assets;
  public static FontManager instance;


  /**
   * Double-checked creation: the outer test skips the lock once the instance exists, and the inner
   * test stops a second construction when two threads arrive together.
   */
  public static FontManager getInstance() {
    if (instance == null) {
      synchronized (FontManager.class) {
        if (instance == null) {
          instance = new FontManager(AppContext.getInstance());
        }
      }
    }
    return instance;
  }

  public FontManager(Application context) {
    this.assets = context.getAssets();
  }

  /**
   * => Adobe 思源宋体 Regular
   */
  public Typeface getSourceHanSerifTypeface() {
    Typeface typeface = typefaceCache.get(FONT_SOURCE_HAN_SERIF);
    if (typeface != null) {
      return typeface;
    }
    // The asset path differs from the cache key, so renaming the file only needs this line.
    typeface = Typeface.createFromAsset(assets, "fonts/serif_medium_mid.otf");
    typefaceCache.put(FONT_SOURCE_HAN_SERIF, typeface);
    return typeface;
  }

  /**
   * => Spectral Regular
   */
  public Typeface getSpectralTypeface() {
    Typeface typeface = typefaceCache.get(FONT_SPECTRAL);
    if (typeface != null) {
      return typeface;
    }
    typeface = Typeface.createFromAsset(assets, "fonts/spectral_regular.ttf");
    typefaceCache.put(FONT_SPECTRAL, typeface);
    return typeface;
  }

  public static void applySourceHanSerif(final TextView textView) {
    if (textView == null) return;
    Typeface typeface = FontManager.getInstance().getSourceHanSerifTypeface();
    textView.setTypeface(typeface);
  }

  public static void applySourceHanSerifDefault(TextView textView) {
    if (textView == null) return;
    Typeface typeface = FontManager.getInstance().getSourceHanSerifTypeface();
    textView.setTypeface(typeface);
  }

  public static void applySpectralBold(final TextView textView) {
    if (textView == null) return;
    Typeface typeface = FontManager.getInstance().getSpectralTypeface();
    // Applies the same regular face as applySpectral but asks the TextView for the bold style on
    // top of it.
    textView.setTypeface(typeface, Typeface.BOLD);
  }

  public static void applySpectral(final TextView textView) {
    if (textView == null) return;
    Typeface typeface = FontManager.getInstance().getSpectralTypeface();
    textView.setTypeface(typeface);
  }
}
