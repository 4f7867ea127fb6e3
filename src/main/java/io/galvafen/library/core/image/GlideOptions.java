package io.galvafen.library.core.image;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request options of the app's Glide requests ({@link GlideRequests}).
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
