/*
 * Shows a "more" button for a PunckClockEntity only when it has a more-activity URL, and routes
 * the tap. A URL whose host is activity-list opens RecActivitiesActivity, and any other opens
 * through WebViewHelper.
 */
package app.ui.holder;

import app.util.ClickDebouncer;
import app.router.WebViewHelper;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.entity.PunckClockEntity;
import com.elrelor.android.newFramework.ui.activity.RecActivitiesActivity;

public class MoreActivityHolder extends RecyclerView.ViewHolder {

    public Context context;
    public TextView moreView;

    public MoreActivityHolder(@NonNull final View itemView) {
        super(itemView);
        context = itemView.getContext();
        moreView = itemView.findViewById(R.id.tv_more);
    }

    public void bindMoreButton(PunckClockEntity item, int position) {
        if (item == null) {
            return;
        }
        String url = item.getMoreActivityUrl();
        moreView.setVisibility(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
        // The listener captures this URL; an empty URL hides the button, and openMoreLink also
        // returns early on it.
        moreView.setOnClickListener(v -> openMoreLink(url, v));
    }

    /**
     * Static so it can be reused; the debounce check, an empty URL and a non-live Activity each
     * stop the tap before any navigation.
     */
    public static void openMoreLink(String url, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Context context = view.getContext();
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        Uri uri = Uri.parse(url);
        if (uri != null) {
            // Only the host is compared, so any URL whose host is activity-list goes to the native
            // list whatever its scheme or path.
            if (TextUtils.equals(uri.getHost(), "activity-list")) {
                RecActivitiesActivity.start(view.getContext());
            } else {
                WebViewHelper.openNativeUrl(activity, url);
            }
        }
    }

}
