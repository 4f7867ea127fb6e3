/*
 * Feeds a RecyclerView one YearView per Month item. Each holder gets its view from the
 * CalendarConfig, falling back to DefaultYearView, and passes the config to setup once; every bind
 * then calls init with the item's year and month and measureSize with the stored item size.
 * setConfig must run before the first holder is created.
 */
package com.elrelor.android.newFramework.widget.calendarview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;

public final class MonthAdapter extends CalendarAdapter<Month> {

    public CalendarConfig config;

    /**
     * Size handed to every YearView on bind; both stay 0 until setItemSize is called.
     */
    public int itemWidth, itemHeight;

    public final void setConfig(CalendarConfig config) {
        this.config = config;
    }

    public MonthAdapter(Context context) {
        super(context);
    }

    public final void setItemSize(int width, int height) {
        itemWidth = width;
        itemHeight = height;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateDefaultViewHolder(@NonNull ViewGroup parent, int viewType) {
        YearView yearView;
        // An empty class path selects DefaultYearView. Otherwise the configured class is built
        // through its public (Context) constructor, and any failure, such as a missing constructor
        // or a class that is not a YearView, prints the trace and falls back to DefaultYearView.
        if (TextUtils.isEmpty(config.getYearViewClassPath())) {
            yearView = new DefaultYearView(context);
        } else {
            try {
                Constructor constructor = config.getYearViewClass()
                        .getConstructor(Context.class);
                yearView = (YearView) constructor.newInstance(context);
            } catch (Exception e) {
                e.printStackTrace();
                yearView = new DefaultYearView(context);
            }
        }
        yearView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new YearViewHolder(yearView, config);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @Nullable Month item, int position) {
        YearViewHolder myViewHolder = (YearViewHolder) holder;
        YearView yearView = myViewHolder.yearView;
        yearView.init(item.getYear(), item.getMonth());
        yearView.measureSize(itemWidth, itemHeight);
    }

    public static class YearViewHolder extends RecyclerView.ViewHolder {

        public YearView yearView;

        public YearViewHolder(View itemView, CalendarConfig config) {
            super(itemView);
            yearView = (YearView) itemView;
            yearView.setup(config);
        }

    }

}
