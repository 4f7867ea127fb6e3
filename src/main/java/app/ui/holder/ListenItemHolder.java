/*
 * Binds one listening-history row: a cover image, an "author · title" line, a rounded listen-time
 * label, a coloured progress bar and a click that opens the row's URL. bind parses the listen time
 * from a string as seconds and formats it in minutes and hours. It then derives a bar percentage
 * against the given duration and applies an optional hex colour from the data. The static openLink
 * checks the URL, the debounce and a live activity before opening the page.
 */
package app.ui.holder;

import app.util.ClickDebouncer;
import app.util.ScreenUtils2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.ListenDataBean;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.newFramework.widget.ColorProgressBar;

import app.router.WebViewHelper;
import app.common.ResourceUtils;

@SuppressLint("NonConstantResourceId")
public class ListenItemHolder extends RecyclerView.ViewHolder {
    public Context context;
    public ImageView coverView;
    public ImageView videoIcon;
    public TextView authorView;
    public TextView titleView;
    public TextView timeView;
    public ColorProgressBar progressBar;
    public View rootView;

    public View titleAuthorLayout;

    public ListenItemHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        rootView = itemView.findViewById(R.id.root);
        coverView = itemView.findViewById(R.id.iv_cover);
        // The video icon id comes from another module's R class rather than this app's, so the
        // layout must declare that id.
        videoIcon = itemView.findViewById(com.luck.picture.lib.R.id.iv_video);
        titleAuthorLayout = itemView.findViewById(R.id.ll_title_author);
        titleView = itemView.findViewById(R.id.tv_title);
        authorView = itemView.findViewById(R.id.tv_author);
        timeView = itemView.findViewById(R.id.tv_time);
        progressBar = itemView.findViewById(R.id.colorProgressBar);
    }

    public static void openLink(ListenDataBean data, View v) {
        // Rows without a URL ignore taps. Otherwise the click must pass the debounce and come from
        // a live, non-finishing activity context.
        if (TextUtils.isEmpty(data.getUrl())) {
            return;
        }
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        Context context = v.getContext();
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        WebViewHelper.openNativeUrl(activity, data.getUrl());
    }

    @SuppressLint("SetTextI18n")
    public void bind(ListenDataBean data, int duration) {
        GlideHelper.displayDrawable(this.context, coverView, data.getBackgroundImg(), new RequestOptions().dontAnimate().centerCrop().placeholder(R.color.color_bg_EDEDED));
        String prefix = data.getAuthor() + " · ";
        String title = prefix + data.getContentTitle();
        titleView.setText(title);
        int width = ResourceUtils.getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_54);
        int max = ScreenUtils2.getScreenWidth(AppContext.getInstance());
        int margin = ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_68);
        float titleWidth = authorView.getPaint().measureText(prefix);
        int titleMaxWidth = (max - width - width - margin - ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_4));
        String listenTimeStr = data.getListenTime();
        // A null or unparsable listen time is logged and treated as 0 seconds, which shows the
        // under-one-minute label.
        int listenTime = 0;
        try {
            listenTime = Integer.parseInt(listenTimeStr);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Media type "1" hides the video icon; any other value, including null, shows it.
        if (TextUtils.equals("1", data.getMediaType())) {
            videoIcon.setVisibility(View.GONE);
        } else {
            videoIcon.setVisibility(View.VISIBLE);
        }
        // Under 30 seconds shows the under-one-minute label. From 30 seconds up, the leftover
        // seconds round the minute count half up.
        if (listenTime < 30) {
            timeView.setText("不足1分钟");
        } else {
            // Example: 3599 s gives half 1 (59 >= 30), minutes 59 and hours 0. minutes becomes 60
            // and rolls over to 1 hour with 0 minutes. 45 s gives 1 minute.
            int half = listenTime % 60 >= 30 ? 1 : 0;
            int minutes = listenTime / 60 % 60;
            int hours = listenTime / 3600;
            minutes += half;
            if (minutes == 60) {
                hours++;
                minutes = 0;
            }
            if (hours == 0) {
                timeView.setText(minutes + "分钟");
            } else {
                if (minutes == 0) {
                    timeView.setText(hours + "小时");
                } else {
                    // Minutes under 10 are zero-padded after hours; for example, 3900 s gives
                    // hours 1 and minutes 5, shown with 05.
                    timeView.setText(hours + "小时" + (minutes < 10 ? "0" : "") + minutes + "分钟");
                }
            }
        }
        // Stays at 100 when duration is zero or negative, or when the listen time exceeds it.
        int progress = 100;
        if (duration > 0 && listenTime <= duration) {
            // Durations over an hour use listenTime / duration. Shorter ones are measured against
            // a fixed 3600; for example, 900 s of a 1200 s item gives 25, not 75. Results under 5
            // are raised to 5.
            if (duration > 3600) {
                progress = (int) (listenTime * 1.0f / duration * 100);
            } else {
                progress = (int) (listenTime * 1.0f / (60 * 60) * 100);
            }
            if (progress < 5) {
                progress = 5;
            }
            progressBar.setObjProgress(progress);
        } else {
            progressBar.setObjProgress(100);
        }
        rootView.setOnClickListener(v -> {
            openLink(data, v);
        });
        String color = data.getColor();
        if (!TextUtils.isEmpty(color)) {
            if (color.startsWith("#")) {
                // Only #RGB and #RRGGBB are accepted. A short form such as #f80 is expanded to
                // #ff8800 before parsing, and other lengths leave the bar colour unchanged.
                if (color.length() == (1 + 3) || color.length() == (1 + 6)) {
                    String hex = color.length() == (1 + 3) ? "#" + color.charAt(1) + color.charAt(1) + color.charAt(2) + color.charAt(2) + color.charAt(3) + color.charAt(3) : color;
                    progressBar.setColorCode(Color.parseColor(hex));
                }
            }
        }
        progressBar.setAutoPlay(false);
        progressBar.setProgress(progress);
    }
}
