/*
 * Shows the month text of a calendar month header row.
 */
package app.ui.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.DailyCalendarThumbEntity;

public class CalendarMonthViewHolder extends RecyclerView.ViewHolder {

    public TextView tvMonthTime;

    /**
     * The month text view is looked up once here and reused on every bind.
     */
    public CalendarMonthViewHolder(@NonNull View itemView) {
        super(itemView);
        tvMonthTime = itemView.findViewById(R.id.tv_month_time);
    }

    public void bind(DailyCalendarThumbEntity itemData, int position) {
        tvMonthTime.setText(itemData.getDateMonth());
    }

}
