/*
 * Shows one calendar day cell: the day, English weekday and month texts, and a background, overlay
 * and three line colors. The colors switch between two fixed palettes depending on whether
 * isWomenToday is "1". The style fields hold the palette currently applied, and each bind rewrites
 * and reapplies all of them.
 */
package app.ui.holder;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.DailyCalendarThumbEntity;

public class CalendarDayViewHolder extends RecyclerView.ViewHolder {

    public View rootView;
    /**
     * These values start with the normal palette; updateStyle overwrites all six on every call.
     * The colors are opaque ARGB ints.
     */
    public int todayBgRes = R.drawable.shape_item_today_calendar;
    public int viewBgColor = 0xFFEBEAE7;
    public int line1Color = 0xFFA09E98;
    public int line2Color = 0xFFA09E98;
    public int line3Color = 0xFFA09E98;
    public int weekBgRes = R.drawable.shape_cab_today_item_time_a09e98_conner_0;

    public TextView tvDateCn;
    public TextView tvWeek;
    public TextView tvMonth;
    public View viewBg;
    public View viewLine1;
    public View viewLine2;
    public View viewLine3;

    /**
     * The child views are looked up once here, and bind and updateStyle reuse them.
     */
    public CalendarDayViewHolder(@NonNull View itemView) {
        super(itemView);
        rootView = itemView.findViewById(R.id.root_item_calendar);
        tvDateCn = itemView.findViewById(R.id.tv_date_cn);
        tvWeek = itemView.findViewById(R.id.tv_week);
        tvMonth = itemView.findViewById(R.id.tv_month);
        viewBg = itemView.findViewById(R.id.view_bg);
        viewLine1 = itemView.findViewById(R.id.view_line1);
        viewLine2 = itemView.findViewById(R.id.view_line2);
        viewLine3 = itemView.findViewById(R.id.view_line3);
    }

    public void bind(DailyCalendarThumbEntity itemData, int position) {
        tvDateCn.setText(itemData.getDateDay());
        tvWeek.setText(itemData.getDateWeekEn());
        tvMonth.setText(itemData.getDateMonth());
        // Only the exact string "1" selects the alternate palette; null or any other value gives
        // the normal one.
        boolean isWomenToday = TextUtils.equals("1", itemData.getIsWomenToday());
        updateStyle(isWomenToday);
    }

    @SuppressLint("SetTextI18n")
    public final void updateStyle(boolean isWomenToday) {
        if (!isWomenToday) {
            todayBgRes = R.drawable.shape_item_today_calendar;
            viewBgColor = 0xFFEBEAE7;
            line1Color = 0xFFA09E98;
            line2Color = 0xFFA09E98;
            line3Color = 0xFFA09E98;
            weekBgRes = R.drawable.shape_cab_today_item_time_a09e98_conner_0;
        } else {
            todayBgRes = R.drawable.shape_item_women_today_calendar;
            viewBgColor = 0xFFBAAFCA;
            line1Color = 0xFFBAAFCA;
            line2Color = 0xFFBAAFCA;
            line3Color = 0xFFBAAFCA;
            weekBgRes = R.drawable.shape_cab_today_item_time_baafca_conner_0;
        }
        rootView.setBackgroundResource(todayBgRes);
        viewBg.setBackgroundColor(viewBgColor);
        viewLine1.setBackgroundColor(line1Color);
        viewLine2.setBackgroundColor(line2Color);
        viewLine3.setBackgroundColor(line3Color);
        tvMonth.setBackgroundResource(weekBgRes);
    }

}
