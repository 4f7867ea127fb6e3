/*
 * Serves the grid-style music widget by delegating all drawing to
 * WidgetUpdater.refreshMusicWidgets. onUpdate refreshes the ids the framework supplies, while
 * onReceive refreshes through the application context when a broadcast is tagged as a music card.
 * Size changes are only logged.
 */
package com.elrelor.android.newFramework.appwidget;

import app.util.WidgetUpdater;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.elrelor.android.AppContext;

/**
 * 音乐宫格式widget
 */
public class MusicMiddleWidget extends AppWidgetProvider {
    public MusicMiddleWidget() {
        super();
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);

        // The keys match AppWidgetManager's min and max height options, and Bundle.getInt returns
        // 0 when a key is absent.
        int minHeight = newOptions.getInt("appWidgetMinHeight");
        int maxHeight = newOptions.getInt("appWidgetMaxHeight");

        Log.v("changeSize", "minHeight=" + minHeight + ", maxHeight=" + maxHeight);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        try {

            final String action = intent.getAction();
            // The refresh needs the standard update action, with isCardWidget equal to "1" and
            // cardWidgetType equal to "music". The daily widgets instead check for "2".
            if (TextUtils.equals("android.appwidget.action.APPWIDGET_UPDATE", action)) {
                final String isCardWidget = intent.getStringExtra("isCardWidget");
                final String cardWidgetType = intent.getStringExtra("cardWidgetType");
                if (TextUtils.equals("1", isCardWidget)) {
                    // 是卡片式的widget
                    if (TextUtils.equals("music", cardWidgetType)) {
                        // Null ids and a first argument of 0 distinguish this broadcast-driven
                        // refresh from onUpdate, which passes 1 with the framework's ids.
                        WidgetUpdater.refreshMusicWidgets(0,
                                0,
                                AppContext.getInstance(),
                                AppWidgetManager.getInstance(AppContext.getInstance()),
                                null);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }


    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // The second argument is 0 for this widget and 1 in MusicSmallWidget; the rest come
        // straight from the framework callback.
        WidgetUpdater.refreshMusicWidgets(1,
                0,
                context,
                appWidgetManager,
                appWidgetIds);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
    }
}
