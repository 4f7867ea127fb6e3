// Stand-in for html-textview (not served by any registry): loads the images of an HTML text over HTTP in the
// background and redraws the text view when each one arrives.
package org.sufficientlysecure.htmltextview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.widget.TextView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HtmlHttpImageGetter implements Html.ImageGetter {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    private final TextView container;
    private boolean compressImage;

    public HtmlHttpImageGetter(TextView textView) {
        this.container = textView;
    }

    public void enableCompressImage(boolean enable) {
        this.compressImage = enable;
    }

    @Override
    public Drawable getDrawable(final String source) {
        final UrlDrawable urlDrawable = new UrlDrawable();
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            Bitmap bitmap = null;
            try {
                // A relative source throws here and its image stays empty; the library resolves
                // sources against a base URL passed to its constructor.
                HttpURLConnection conn = (HttpURLConnection) new URL(source).openConnection();
                try (InputStream in = conn.getInputStream()) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    if (compressImage) {
                        // Compression halves the decoded width and height in this stub; the
                        // library instead re-encodes the bitmap as JPEG at a chosen quality.
                        options.inSampleSize = 2;
                    }
                    bitmap = BitmapFactory.decodeStream(in, null, options);
                } finally {
                    conn.disconnect();
                }
            } catch (Exception ignored) {
                // an image that cannot be fetched stays empty
            }
            final Bitmap result = bitmap;
            main.post(() -> {
                if (result == null) {
                    return;
                }
                int width = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
                float scale = width > 0 && result.getWidth() > width ? width / (float) result.getWidth() : 1f;
                BitmapDrawable d = new BitmapDrawable(container.getResources(), result);
                d.setBounds(0, 0, (int) (result.getWidth() * scale), (int) (result.getHeight() * scale));
                urlDrawable.drawable = d;
                urlDrawable.setBounds(d.getBounds());
                container.setText(container.getText());
            });
        });
        return urlDrawable;
    }

    static class UrlDrawable extends BitmapDrawable {
        Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }
}
