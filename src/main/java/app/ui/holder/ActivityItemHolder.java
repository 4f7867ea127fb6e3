/*
 * Binds one activity entry to a list row. The constructor looks up the cover, title, status text
 * and status group once, and bind fills them from an ActivityItemBean and sets the row's click
 * handler. The click goes through the static openLink, which opens the bean's link URL with
 * WebViewHelper only after a chain of guards passes.
 */
package app.ui.holder;

import app.util.ClickDebouncer;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.common.EmptyUtils;
import app.router.WebViewHelper;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import com.elrelor.android.R;
import com.elrelor.android.entity.ActivityItemBean;
import com.elrelor.android.newFramework.util.GlideHelper;

public class ActivityItemHolder extends RecyclerView.ViewHolder {
    public Context context;
    public View rootView;
    public ImageView coverImage;
    public TextView titleText;
    public TextView statusText;
    public Group statusGroup;

    public ActivityItemHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        rootView = itemView.findViewById(R.id.root_view);
        coverImage = itemView.findViewById(R.id.iv_cover);
        titleText = itemView.findViewById(R.id.tv_title);
        statusText = itemView.findViewById(R.id.tv_status);
        statusGroup = itemView.findViewById(R.id.gp_status);
    }

    /**
     * Each guard returns silently, so nothing opens for a fast repeat click, an empty bean, an
     * empty URL, a view whose context is not an Activity, or an Activity that is finishing or
     * destroyed. Because the method is static, it needs only the bean and the clicked view.
     */
    public static void openLink(ActivityItemBean bean, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (EmptyUtils.isEmptyObject(bean)) return;
        String url = bean.getLinkUrl();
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
        WebViewHelper.openNativeUrl(activity, url);
    }

    public void bind(ActivityItemBean bean, int position) {
        if (bean == null) {
            return;
        }
        GlideHelper.displayDrawable(context, coverImage, bean.getCoverImg(), RequestOptions.bitmapTransform(new CenterCrop()));
        titleText.setText(bean.getTitle());
        if (!TextUtils.isEmpty(bean.getStatus())) {
            statusText.setText(bean.getStatus());
            statusGroup.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the group still takes up its layout space when there
            // is no status.
            statusGroup.setVisibility(View.INVISIBLE);
        }

        // The listener is replaced on every bind, so a recycled row opens the link of the bean it
        // currently shows.
        rootView.setOnClickListener(view -> openLink(bean, view));
    }
}
