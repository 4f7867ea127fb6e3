/*
 * Serves the single-card music widget, handing every refresh to WidgetUpdater.refreshMusicWidgets
 * with 1 as its second argument. The framework's onUpdate refreshes the given ids, and a broadcast
 * tagged as a music card refreshes through the application context with null ids.
 */
package com.elrelor.android.newFramework.appwidget;

import app.util.WidgetUpdater;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.elrelor.android.AppContext;

/**
 * 音乐单卡
 */
public class MusicSmallWidget extends AppWidgetProvider {
    public MusicSmallWidget() {
        super();
    }

    @Override
    public void onReceive(Context context, Intent onIntent) {
        super.onReceive(context, onIntent);
        try {

            final String action = onIntent.getAction();
            if (TextUtils.equals("android.appwidget.action.APPWIDGET_UPDATE", action)) {
                final String isCardWidget = onIntent.getStringExtra("isCardWidget");
                final String cardWidgetType = onIntent.getStringExtra("cardWidgetType");
                // The widget reacts only when isCardWidget is "1" and cardWidgetType is "music" on
                // an update action. Missing extras compare as null and skip the refresh.
                if (TextUtils.equals("1", isCardWidget)) {
                    // 是卡片式的widget
                    if (TextUtils.equals("music", cardWidgetType)) {
                        // This path passes 0 first and null ids with the application-wide
                        // AppWidgetManager, unlike onUpdate's 1 and framework-supplied ids. Any
                        // exception is logged below.
                        WidgetUpdater.refreshMusicWidgets(0,
                                1,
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

        // The framework's manager and ids are passed through unchanged, with 1 first to mark an
        // onUpdate refresh.
        WidgetUpdater.refreshMusicWidgets(1,
                1,
                context,
                appWidgetManager,
                appWidgetIds);

    }


    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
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
