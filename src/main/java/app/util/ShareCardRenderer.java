/*
 * Builds a share-card PNG from ShareParams. render resolves a card type string, builds ShareInfo
 * for it, inflates the matching layout and fills its text with bindByType. It then loads images
 * through Glide: one cover for most types, or a sequential chain of covers for album and
 * broadcast. Once the images are set, renderToFile lays the detached view out at a fixed dp size,
 * draws it on a white bitmap and writes it to the cache directory. The callback gets the absolute
 * file path or null; early failures are posted to the main looper, while later results are
 * delivered inside the image-load callbacks.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.elrelor.android.R;
import com.elrelor.android.entity.params.ShareParams;

import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Locale;

/**
 * Android 分享卡片渲染器。
 * 将卡片布局绘制并导出成图片 path。
 */
public final class ShareCardRenderer {
	public static final String LOG_TAG = "MiniProgramShareCard";
	/**
	 * Card size in dp. renderToFile multiplies it by the display density, so 236 x 189 at density
	 * 3 becomes 708 x 567 pixels.
	 */
	public static final int CARD_WIDTH_DP = 236;
	public static final int CARD_HEIGHT_DP = 189;

	/**
	 * Receives the absolute PNG path on success. It receives null when inputs are missing, nothing
	 * can be shown, the type has no layout, or writing the file fails.
	 */
	public interface PathCallback {
		void onPath(String path);
	}

	public static void render(Context context, ShareParams app, PathCallback callback) {
		// With a null callback, postCallback returns without doing anything, so render simply
		// ends.
		if (context == null || app == null || callback == null) {
			postCallback(callback, null);
			return;
		}
		String type = resolveType(app);	
		ShareInfo shareInfo = type == null ? null : ShareInfoFactory.buildShareInfo(app, type);
		Log.d(LOG_TAG, "render type=" + type + ", shareImg=" + app.getShareImg());
		// A card needs at least a cover URL or one image URL. getImageUrls must return a list,
		// since isEmpty is called on it.
		if(shareInfo == null || (TextUtils.isEmpty(shareInfo.getCoverImageUrl())  && shareInfo.getImageUrls().isEmpty())) {
			postCallback(callback, null);
			return;
		}
		
		// Inflate XML Layout dynamic
		View rootView = inflateLayout(context, type);
		// Type strings without a layout end here with null. An example is an explicit card type
		// that resolveSubType passed through unchanged.
		if (rootView == null) {
			postCallback(callback, null);
			return;
		}

		// 绑定数据
		bindByType(rootView, shareInfo, type);
		
		// These two layouts show several images and skip the single-cover path. There, an empty
		// image list yields null even when a cover URL exists.
		if ("album".equals(type) || "broadcast".equals(type)) {
			renderCovers(context, rootView, type, shareInfo, callback);
			return;
		}

		// 加载封面图到 ImageView
		loadBitmap(context, shareInfo.getCoverImageUrl(), coverBitmap -> {
			
			// Set the cover on the layout's cover ImageView and on the root itself if it is an ImageView
	        ImageView cover = rootView.findViewById(R.id.cover);
	        // Layouts name the cover view either cover or ic_cover. A null bitmap, from a failed
	        // load or an empty cover URL when only image URLs exist, clears the image and the card
	        // is still rendered.
	        if (cover == null) cover = rootView.findViewById(R.id.ic_cover);
	        if (cover != null) {
	            cover.setImageBitmap(coverBitmap);
	        }
	        if (rootView instanceof ImageView) {
	             ((ImageView) rootView).setImageBitmap(coverBitmap);
	        }

			// Render View to a PNG file
			String path = renderCard(context, rootView, type);
			Log.d(LOG_TAG, "rendered path=" + path);
			// Called directly from the load callback rather than through postCallback.
			callback.onPath(path);
		});
	}

	/**
	 * Types without a branch keep the layout's default texts.
	 */
	public static void bindByType(View root, ShareInfo data, String type) {
		if (isContentType(type)) bindContent(root, data);
		else if ("article_audio".equals(type) || "article_video".equals(type)) bindArticle(root, data);
		else if (isLibArticleType(type)) bindLibArticle(root, data);
		else if ("lib_detail".equals(type)) bindLibDetail(root, data);
		else if ("album".equals(type)) bindAlbum(root, data);
		else if ("broadcast".equals(type)) bindBroadcast(root, data);
		else if ("other".equals(type)) bindOther(root, data);
	}

	public static void bindContent(View root, ShareInfo data) {
		setText(root, R.id.author, data.getAuthor());
		setText(root, R.id.content_title, data.getTitle());
		setText(root, R.id.state, data.getStatusDesc());
		setText(root, R.id.tv_desc, data.getSubtitleText());
	}

	public static void bindArticle(View root, ShareInfo data) {
		setText(root, R.id.author, data.getAuthor());
		
		setText(root, R.id.article_title, data.getDisplayTitle());
		setText(root, R.id.content_title, data.getTitle());
		setText(root, R.id.tv_time, data.getDuration());
		setText(root, R.id.tv_iv_comment_tip, data.getCommentCount());
		// Only hides the row; a count other than empty or "0" leaves it as laid out.
		hideCommentIfEmpty(root, data.getCommentCount());
		// Article cards use the video-only icon switch. Lib articles use updateIconsForType
		// instead, which also resets every icon.
		updateVideoIcons(root, data.getMediaType());
	}

	public static void bindLibDetail(View root, ShareInfo data) {
		// The foreground view gets a fresh gradient drawable painted over its lower part.
		View iv = root.findViewById(R.id.iv_foreground);
		if (iv instanceof ImageView) {
			((ImageView) iv).setImageDrawable(new GradientCoverDrawable());
		}

		setText(root, androidx.media.R.id.title, data.getHeadline());
		setText(root, R.id.tv_desc, data.getTag());
		setText(root, R.id.tv_author, data.getAuthor());
		setText(root, R.id.tv_set, data.getShareTip());
	}

	public static void bindAlbum(View root, ShareInfo data) {
		setText(root, androidx.media.R.id.title, data.getHeadline());
		
		setText(root, R.id.subtitle, data.getSubtitleText());
		setText(root, R.id.tv_profile, data.getSubtitle());
	}

	public static void bindLibArticle(View root, ShareInfo data) {
		setText(root, R.id.article_title, data.getDisplayTitle());
		setText(root, R.id.lib_name, data.getLibraryDisplayName());
		setText(root, R.id.tv_time, data.getDuration());
		setText(root, R.id.tv_iv_comment_tip, data.getCommentCount());
		
		// Unlike setText, this hides the description when it is empty. measureTitleLines later
		// checks that visibility to decide the title's line count.
		setDescription(root, data.getSubtitleText());

		hideCommentIfEmpty(root, data.getCommentCount());
		updateIconsForType(root, data.getMediaType());
	}

	public static void bindBroadcast(View root, ShareInfo data) {
		setText(root, androidx.media.R.id.title, data.getHeadline());
		setText(root, R.id.tv_set, data.getShareTip());
		setText(root, R.id.other_title, data.getSubtitle());
	}

    public static void bindOther(View root, ShareInfo data) {
    }

    // --- Helpers ---

    public static void setText(View root, int id, String text) {
        // Empty or null text leaves the view untouched, so its layout default stays. Ids missing
        // from the layout, or views that are not TextViews, are ignored too.
        if (TextUtils.isEmpty(text)) return;
        View v = root.findViewById(id);
        if (v instanceof TextView) ((TextView) v).setText(text);
    }

    public static void setImage(View root, int id, Bitmap bm) {
        View v = root.findViewById(id);
        if (v instanceof ImageView) ((ImageView) v).setImageBitmap(bm);
    }

    public static void updateVideoIcons(View root, String mediaType) {
        // Non-video types return early and keep the icon visibility as inflated. Video shows the
        // flag and hides the play icon.
        if (!TextUtils.equals("video", mediaType)) return;
        View flag = root.findViewById(R.id.ic_video_flag);
        View play = root.findViewById(R.id.ic_play);
        if (flag != null) flag.setVisibility(View.VISIBLE);
        if (play != null) play.setVisibility(View.GONE);
    }
    
    public static void updateIconsForType(View root, String mediaType) {
        View play = root.findViewById(R.id.ic_play);
        View flag = root.findViewById(R.id.ic_video_flag);
        View word = root.findViewById(R.id.ic_word);
        View time = root.findViewById(R.id.ic_time);
        View length = root.findViewById(R.id.ic_length);
        
        // Every icon is first reset to a base state, so the result does not depend on layout
        // defaults. Video shows flag and time, article shows word and length, and any other or
        // empty type shows play and time.
        if (play != null) play.setVisibility(View.GONE);
        if (flag != null) flag.setVisibility(View.GONE);
        if (word != null) word.setVisibility(View.GONE);
        if (time != null) time.setVisibility(View.VISIBLE);
        if (length != null) length.setVisibility(View.GONE);

        if (TextUtils.equals("video", mediaType)) {
            if (flag != null) flag.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals("article", mediaType)) {
            if (word != null) word.setVisibility(View.VISIBLE);
            if (time != null) time.setVisibility(View.GONE);
            if (length != null) length.setVisibility(View.VISIBLE);
        } else {
             if (play != null) play.setVisibility(View.VISIBLE);
        }
    }
    
    public static void hideCommentIfEmpty(View root, String count) {
        // Only empty and the exact string "0" count as no comments; "00" leaves the row visible.
        if (TextUtils.isEmpty(count) || TextUtils.equals("0", count)) {
             View v = root.findViewById(R.id.ll_comment);
             if (v != null) v.setVisibility(View.GONE);
        }
    }

	/**
	 * Returns second even when it is also empty or null.
	 */
	public static String firstNonEmpty(String first, String second) {
		if (!TextUtils.isEmpty(first)) return first;
		return second;
	}

	public static String getMediaType(ShareParams app) {
		// A non-empty mini-program media type wins; otherwise getMediaTypeEn is used. For example,
		// an empty mini-program type with field "video" gives "video".
		if (app.getMiniProgramShareParams() != null && !TextUtils.isEmpty(app.getMiniProgramShareParams().getMediaType())) {
			return app.getMiniProgramShareParams().getMediaType();
		}
		return app.getMediaTypeEn();
	}

	public static boolean isVideoType(ShareParams app) {
		return TextUtils.equals("video", getMediaType(app));
	}

	public static String resolveType(ShareParams app) {
		// Checks run in priority order: an explicit card type beats everything, broadcast flags
		// come next, and the library article id is tested before the library id. Params with both
		// ids therefore get a lib article type rather than lib_detail.
		if (!TextUtils.isEmpty(app.getMiniProgramCardType())) {
			return resolveSubType(app.getMiniProgramCardType(), app);
		}
		if (app.isBroadcast() || app.isBroadcastList()) {
			return TYPE_BROADCAST;
		}
		if (!TextUtils.isEmpty(app.getLibraryArticleId())) {
			return resolveSubType(TYPE_LIB_ARTICLE, app);
		}
		if (!TextUtils.isEmpty(app.getLibraryId())) {
			return TYPE_LIB_DETAIL;
		}
		if (TextUtils.equals("Album", app.getSource())) {
			return TYPE_ALBUM;
		}
		if (TextUtils.equals("Library", app.getSource())) {
			return resolveSubType(TYPE_LIB_ARTICLE, app);
		}
		if (TextUtils.equals("Reader", app.getSource())
				|| TextUtils.equals("LanvoDor", app.getSource())
				|| TextUtils.equals("PlayerShare", app.getSource())) {
			// A part id selects the article layouts, otherwise content. For example, one of these
			// sources with a part id and media type video gives article_video.
			return resolveSubType(TextUtils.isEmpty(app.getPartId()) ? TYPE_CONTENT : TYPE_ARTICLE, app);
		}
		if (TextUtils.equals("ClassBook", app.getSource())) {
			return resolveSubType(TYPE_CONTENT, app);
		}
		// Anything unmatched, including an unknown source, gets the other card.
		return TYPE_OTHER;
	}

	/**
	 * Only the three generic types are expanded into media variants. Every other string, including
	 * already specific types and unknown card types, comes back unchanged.
	 */
	public static String resolveSubType(String type, ShareParams app) {
		if (TYPE_CONTENT.equals(type)) {
			// content and article go through getMediaType, so only "video" picks the video
			// variant; anything else, even empty, picks audio.
			return TextUtils.equals("video", getMediaType(app)) ? TYPE_CONTENT_VIDEO : TYPE_CONTENT_AUDIO;
		}
		if (TYPE_ARTICLE.equals(type)) {
			return TextUtils.equals("video", getMediaType(app)) ? TYPE_ARTICLE_VIDEO : TYPE_ARTICLE_AUDIO;
		}
		if (TYPE_LIB_ARTICLE.equals(type)) {
			// Unlike getMediaType, when mini-program params exist their media type is used even
			// if it is empty. An empty or unknown type resolves to the audio variant.
			String mediaType = app.getMiniProgramShareParams() == null
					? app.getMediaTypeEn()
					: app.getMiniProgramShareParams().getMediaType();
			if (TextUtils.equals("video", mediaType)) {
				return TYPE_LIB_ARTICLE_VIDEO;
			}
			if (TextUtils.equals("article", mediaType)) {
				return TYPE_LIB_ARTICLE_WORD;
			}
			return TYPE_LIB_ARTICLE_AUDIO;
		}
		return type;
	}

	/**
	 * Fills its bounds with a vertical linear gradient. It runs from the first color at 54.758% of
	 * the height to the second color at the bottom, and CLAMP extends the first color over the
	 * area above the start.
	 */
	public static final class GradientCoverDrawable extends Drawable {
		public static final float GRADIENT_RATIO = 0.54758f;
		public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		@Override
		public void draw(@NonNull Canvas canvas) {
			int width = getBounds().width();
			int height = getBounds().height();
			// Empty bounds draw nothing. The gradient is rebuilt on each draw, so it always
			// matches the current bounds.
			if (width <= 0 || height <= 0) {
				return;
			}
			// For bounds 0,0,400,300 the gradient runs along x 200, from y 164.27 to 300.
			float centerX = getBounds().left + (width / 2f);
			float startY = getBounds().top + (height * GRADIENT_RATIO);
			LinearGradient gradient = new LinearGradient(
					centerX,
					startY,
					centerX,
					getBounds().bottom,
					Color.parseColor("#0202E4E6"),
					Color.parseColor("#FF28354A"),
					Shader.TileMode.CLAMP);
			paint.setShader(gradient);
			canvas.drawRect(getBounds(), paint);
			// Cleared so the paint carries no gradient between draws.
			paint.setShader(null);
		}

		@Override
		public void setAlpha(int alpha) {
			paint.setAlpha(alpha);
		}

		@Override
		public void setColorFilter(ColorFilter colorFilter) {
			paint.setColorFilter(colorFilter);
		}

		@Override
		public int getOpacity() {
			// Reported as translucent, so the framework does not treat the drawable as fully
			// covering what lies beneath it.
			return PixelFormat.TRANSLUCENT;
		}
	}

	public static View inflateLayout(Context context, String type) {
		int layoutId;
        
		// The three lib article variants share one layout and are told apart by bindLibArticle's
		// icon switch. Any string outside these constants returns null.
		if (TYPE_CONTENT_AUDIO.equals(type)) layoutId = R.layout.mini_program_content_audio;
		else if (TYPE_CONTENT_VIDEO.equals(type)) layoutId = R.layout.mini_program_content_video;
		else if (TYPE_LIB_ARTICLE_AUDIO.equals(type) || TYPE_LIB_ARTICLE_VIDEO.equals(type) || TYPE_LIB_ARTICLE_WORD.equals(type)) layoutId = R.layout.mini_program_lib_article;
		else if (TYPE_ARTICLE_AUDIO.equals(type)) layoutId = R.layout.mini_program_article_audio;
		else if (TYPE_ARTICLE_VIDEO.equals(type)) layoutId = R.layout.mini_program_article_video;
		else if (TYPE_LIB_DETAIL.equals(type)) layoutId = R.layout.mini_program_lib_detail;
		else if (TYPE_ALBUM.equals(type)) layoutId = R.layout.mini_program_album;
		else if (TYPE_BROADCAST.equals(type)) layoutId = R.layout.mini_program_broadcast;
		else if (TYPE_OTHER.equals(type)) layoutId = R.layout.mini_program_other;
		else return null;

		// Inflated without a parent, so the root layout params from XML are not applied;
		// renderToFile measures with exact sizes anyway.
		return LayoutInflater.from(context).inflate(layoutId, null, false);
	}

    public static boolean isContentType(String type) {
        return TYPE_CONTENT_AUDIO.equals(type) || TYPE_CONTENT_VIDEO.equals(type);
    }

    public static boolean isLibArticleType(String type) {
        return TYPE_LIB_ARTICLE_AUDIO.equals(type) || TYPE_LIB_ARTICLE_VIDEO.equals(type) || TYPE_LIB_ARTICLE_WORD.equals(type);
    }

	public static void loadBitmap(Context context, String url, BitmapCallback callback) {
		// An empty URL answers synchronously with null, without involving Glide.
		if (TextUtils.isEmpty(url)) {
			callback.onBitmap(null);
			return;
		}
		// The application context ties the request to the app's lifecycle instead of a screen's.
		Glide.with(context.getApplicationContext())
			.asBitmap()
			.load(url)
			.into( new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
				// Set by deliver. onLoadCleared can follow onResourceReady, and this flag keeps
				// that later null from reaching the callback a second time.
				private boolean loaded;

				@Override
				public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
					deliver(resource);
				}

				@Override
				public void onLoadCleared(Drawable placeholder) {
					deliver(null);
				}

				@Override
				public void onLoadFailed(Drawable errorDrawable) {
					deliver(null);
				}

				// Delivers only the first result
				private void deliver(Bitmap bitmap) {
					if (loaded) {
						return;
					}
					loaded = true;
					callback.onBitmap(bitmap);
				}
			});
	}

	public interface BitmapCallback {
		void onBitmap(Bitmap bitmap);
	}

	public static void loadCovers(Context context, View root, String type, List<String> urls, Bitmap[] bitmaps, int index, PathCallback callback) {
		// Images load one after another: each callback stores its bitmap and recurses with index +
		// 1, so the card is drawn only after the last URL answers. Failed loads leave a null slot
		// that is skipped. For example, with three URLs where the second fails, cover1 and cover3
		// are filled and cover2 stays as laid out.
		if (index >= urls.size()) {
			for (int i = 0; i < bitmaps.length; i++) {
				if (bitmaps[i] != null) {
					setImage(root, coverIdForIndex(i), bitmaps[i]);
				}
			}
			String path = renderCard(context, root, type);
			Log.d(LOG_TAG, "rendered path=" + path);
			callback.onPath(path);
			return;
		}
		loadBitmap(context, urls.get(index), bitmap -> {
			bitmaps[index] = bitmap;
			loadCovers(context, root, type, urls, bitmaps, index + 1, callback);
		});
	}

	public static void renderCovers(Context context, View root, String type, ShareInfo data, PathCallback callback) {
		List<String> urls = data.getImageUrls();
		// Reports null directly on the caller's thread, not through postCallback.
		if (urls.isEmpty()) {
			callback.onPath(null);
			return;
		}
		// The bitmap array is sized to the URL list and indexed in step with it.
		loadCovers(context, root, type, urls, new Bitmap[urls.size()], 0, callback);
	}

	public static void setDescription(View root, String text) {
		TextView descView = (TextView) root.findViewById(R.id.tv_desc);
		if (descView == null) {
			return;
		}
		if (TextUtils.isEmpty(text)) {
			descView.setVisibility(View.GONE);
		} else {
			descView.setVisibility(View.VISIBLE);
			descView.setText(text);
		}
	}

	public static void measureTitleLines(View root, String type, int width, int height) {
		// Runs after a first measure and layout, so getLineCount reflects the description wrapped
		// at card width.
		if (!isLibArticleType(type)) {
			return;
		}
		TextView title = (TextView) root.findViewById(R.id.article_title);
		TextView desc = (TextView) root.findViewById(R.id.tv_desc);
		if (title == null || desc == null) {
			return;
		}
		// A hidden description frees space, so the title may use three lines.
		if (desc.getVisibility() != View.VISIBLE) {
			title.setMaxLines(3);
			root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
			root.layout(0, 0, width, height);
			return;
		}
		// A description wrapping past one line keeps two lines and leaves the title two; otherwise
		// the title gets three lines and the description one. For example, a description wrapping
		// to three lines is cut to two.
		boolean twoLines = desc.getLineCount() > 1;
		title.setMaxLines(twoLines ? 2 : 3);
		desc.setMaxLines(twoLines ? 2 : 1);
		// Measured and laid out again, so the new max line counts take effect before drawing.
		root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, width, height);
	}

	/**
	 * Indices 2 and above all map to cover3, so with four URLs the fourth bitmap replaces the
	 * third there.
	 */
	public static int coverIdForIndex(int index) {
		if (index == 0) {
			return R.id.cover1;
		}
		if (index == 1) {
			return R.id.cover2;
		}
		return R.id.cover3;
	}

	/**
	 * Posting to the main looper means the callback runs later on the main thread, not inside
	 * render itself.
	 */
	public static void postCallback(PathCallback callback, String path) {
		if (callback == null) {
			return;
		}
		Handler mainHandler = new Handler(Looper.getMainLooper());
		mainHandler.post(() -> invokeCallback(callback, path));
	}

	public static void invokeCallback(PathCallback callback, String path) {
		callback.onPath(path);
	}

	public static String renderCard(Context context, View root, String type) {
		return renderToFile(context, root, type);
	}

	public static String renderToFile(Context context, View root, String type) {
		float density = context.getResources().getDisplayMetrics().density;
		int width = Math.round(CARD_WIDTH_DP * density);
		int height = Math.round(CARD_HEIGHT_DP * density);
		// The view is never attached to a window, so it is measured and laid out by hand. Without
		// this its size stays zero and draw produces nothing.
		root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, width, height);
		measureTitleLines(root, type, width, height);
        
		// The white fill under the view keeps transparent parts of the layout white in the PNG.
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(0xFFFFFFFF);
		root.draw(canvas);
		File dir = new File(context.getCacheDir(), "mini_program_share");
		// A missing directory that cannot be created ends with null. The bitmap is recycled on
		// every exit path.
		if (!dir.exists() && !dir.mkdirs()) {
			bitmap.recycle();
			return null;
		}
		// nanoTime keeps names distinct across renders, for example album_123456789.png. Locale.US
		// keeps the digits ASCII whatever the device language.
		File output = new File(dir, String.format(Locale.US, "%s_%d.png", type, System.nanoTime()));
		try (FileOutputStream out = new FileOutputStream(output)) {
			// PNG is lossless, so the quality value 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.flush();
			bitmap.recycle();
			return output.getAbsolutePath();
		} catch (Exception e) {
			bitmap.recycle();
			return null;
		}
	}

    // Constants
	public static final String TYPE_CONTENT = "content";
	/**
	 * The audio, video and word variants are what resolveType returns and what inflateLayout and
	 * bindByType match. The generic content, article and lib_article strings are only inputs to
	 * resolveSubType, which turns them into variants.
	 */
	public static final String TYPE_CONTENT_AUDIO = "content_audio";
	public static final String TYPE_CONTENT_VIDEO = "content_video";
	public static final String TYPE_ARTICLE = "article";
	public static final String TYPE_ARTICLE_AUDIO = "article_audio";
	public static final String TYPE_ARTICLE_VIDEO = "article_video";
	public static final String TYPE_LIB_DETAIL = "lib_detail";
	public static final String TYPE_LIB_ARTICLE = "lib_article";
	public static final String TYPE_LIB_ARTICLE_AUDIO = "lib_article_audio";
	public static final String TYPE_LIB_ARTICLE_VIDEO = "lib_article_video";
	public static final String TYPE_LIB_ARTICLE_WORD = "lib_article_word";
	public static final String TYPE_ALBUM = "album";
	public static final String TYPE_BROADCAST = "broadcast";
	public static final String TYPE_OTHER = "other";
}
