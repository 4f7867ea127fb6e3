/*
 * Glide target that puts a loaded bitmap into one image view of the given RemoteViews and pushes
 * those views through AppWidgetManager. It does nothing when the load is cleared, so the widget
 * keeps the last image it was sent.
 */
package app.ui;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Puts a loaded cover into one image view of a widget's RemoteViews and pushes the views: to the
 * widget id when there is one, otherwise to every widget of the component.
 */
public class WidgetCoverTarget extends CustomTarget<Bitmap> {
    public final Context context;
    public final int viewId;
    public final RemoteViews remoteViews;
    public final ComponentName componentName;
    public final int widgetId;
    public final AppWidgetManager appWidgetManager;
    public final int layoutId;

    public WidgetCoverTarget(Context context, int viewId, RemoteViews remoteViews, ComponentName componentName,
                             int widgetId, AppWidgetManager appWidgetManager, int layoutId) {
        // Application context, so the target holds no activity while the image loads.
        this.context = context.getApplicationContext();
        this.viewId = viewId;
        this.remoteViews = remoteViews;
        this.componentName = componentName;
        this.widgetId = widgetId;
        this.appWidgetManager = appWidgetManager;
        this.layoutId = layoutId;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        remoteViews.setImageViewBitmap(viewId, resource);
        // A widget id of 0 is taken to mean no id was given; then every widget of the component
        // gets the same views and the same cover.
        if (widgetId != 0) {
            appWidgetManager.updateAppWidget(widgetId, remoteViews);
        } else {
            appWidgetManager.updateAppWidget(componentName, remoteViews);
        }
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
