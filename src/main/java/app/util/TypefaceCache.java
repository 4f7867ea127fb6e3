/*
 * Caches Typefaces in a static Hashtable keyed by asset path, so each path is loaded from assets
 * once and later calls return that same object.
 */
package app.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

public class TypefaceCache {

  public static final Hashtable<String, Typeface> typefaceCache = new Hashtable<>();

  public static Typeface loadTypeface(String fontBasePath, Context context) {
    Typeface typeface = typefaceCache.get(fontBasePath);
    if (typeface == null) {
      typeface = Typeface.createFromAsset(context.getAssets(), fontBasePath);
      typefaceCache.put(fontBasePath, typeface);
    }
    return typeface;
  }
}
