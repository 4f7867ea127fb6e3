/*
 * Recycler adapter listing LightPointEntity records followed by a single footer row. The adapter
 * keeps its own copy of the records, reports the record count plus one when any exist and zero
 * when empty, and tells rows from the footer by position alone. Each record row takes its padding,
 * rounded background and divider from whether it is first or last. A history-total record gets a
 * tappable question icon in its title that runs the callback given to the constructor.
 */
package app.adapter;

import app.util.CustomTypefaceSpan;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.span.DrawableSpan;

import com.elrelor.android.R;
import com.elrelor.android.entity.LightPointEntity;

import java.util.ArrayList;
import java.util.List;

public class LightPointRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_ITEM = 0;
    public static final int TYPE_FOOTER = 1;

    public final List<LightPointEntity.Record> records = new ArrayList<>();
    /**
     * Run when the question icon of a history-total title is tapped.
     */
    public final Runnable historyClickListener;

    public LightPointRecordAdapter(Runnable historyClickListener) {
        this.historyClickListener = historyClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The footer row is left unbound. First and last are judged against the record list, so
        // with three records position 0 is first, position 2 is last and position 3 is the footer.
        if (holder instanceof RecordViewHolder) {
            ((RecordViewHolder) holder).bind(records.get(position), position == 0, position == records.size() - 1);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutId = viewType == TYPE_FOOTER ? R.layout.item_light_point_record_footer : R.layout.item_light_point_record;
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return viewType == TYPE_FOOTER ? new FooterViewHolder(view) : new RecordViewHolder(view);
    }

    /**
     * Copies the incoming records into the adapter's own list; null just empties it.
     */
    public void setRecords(List<LightPointEntity.Record> data) {
        records.clear();
        if (data != null) {
            records.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The slot right after the last record is the footer, e.g. position 3 when there are three
        // records.
        return position == records.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // No footer is shown for an empty list, so an empty adapter draws nothing.
        if (records.isEmpty()) {
            return 0;
        }
        return records.size() + 1;
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public class RecordViewHolder extends RecyclerView.ViewHolder {
        public final View contentView;
        public final TextView tvDate;
        public final TextView tvTitle;
        public final TextView tvValue;
        public final View divider;

        public RecordViewHolder(@NonNull View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.record_content);
            tvDate = itemView.findViewById(R.id.tv_record_date);
            tvTitle = itemView.findViewById(R.id.tv_record_title);
            tvValue = itemView.findViewById(R.id.tv_record_value);
            divider = itemView.findViewById(R.id.record_divider);
        }

        public void bind(LightPointEntity.Record item, boolean first, boolean last) {
            // The first row gets more top padding (dp_21 instead of dp_18) than the rows beneath
            // it.
            int topPadding = itemView.getResources().getDimensionPixelSize(first ? io.galvafen.utils.R.dimen.dp_21 : io.galvafen.utils.R.dimen.dp_18);
            int bottomPadding = itemView.getResources().getDimensionPixelSize(io.galvafen.utils.R.dimen.dp_18);
            int sidePadding = itemView.getResources().getDimensionPixelSize(io.galvafen.utils.R.dimen.dp_20);
            contentView.setPadding(sidePadding, topPadding, sidePadding, bottomPadding);

            // A lone record is both first and last and gets the single-item background; otherwise
            // first, last and middle rows each get their own shape.
            if (first && last) {
                itemView.setBackgroundResource(R.drawable.shape_light_point_record_item_single);
            } else if (first) {
                itemView.setBackgroundResource(R.drawable.shape_light_point_record_item_first);
            } else if (last) {
                itemView.setBackgroundResource(R.drawable.shape_light_point_record_item_last);
            } else {
                itemView.setBackgroundResource(R.drawable.shape_light_point_record_item_middle);
            }

            tvDate.setText(buildDateText(item));
            tvTitle.setText(TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
            tvTitle.setTypeface(Typeface.create("sans-serif-medium", Typeface.BOLD));
            // Non-history rows clear the movement method so a recycled holder that once showed the
            // clickable title does not keep link handling.
            if (item.isHistoryTotal()) {
                applyHistoryTitle(item.getTitle());
            } else {
                tvTitle.setMovementMethod(null);
            }

            // An empty change value shows as "0". The whole value is drawn in bold at 20dp, since
            // the size span's second argument marks the size as dip.
            String changeValue = TextUtils.isEmpty(item.getChangeValue()) ? "0" : item.getChangeValue();
            SpannableStringBuilder builder = new SpannableStringBuilder(changeValue);
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(20, true);
            builder.setSpan(sizeSpan, 0, changeValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new CustomTypefaceSpan(Typeface.create(Typeface.DEFAULT, Typeface.BOLD)),
                    0, changeValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvValue.setText(builder);

            // The last record hides its divider since no record row follows it.
            divider.setVisibility(last ? View.GONE : View.VISIBLE);
        }

        public final void applyHistoryTitle(String title) {
            // Falls back to a fixed title when none is given, then appends two spaces. The last
            // space is covered by the icon span, and that same single character carries the click
            // span. Example: "ABC" becomes "ABC  " of length 5, so both spans cover index 4 to 5
            // and only the icon is tappable.
            String safeTitle = TextUtils.isEmpty(title) ? "过往灵光值" : title;
            SpannableStringBuilder builder = new SpannableStringBuilder(safeTitle + "  ");
            int imageIndex = builder.length() - 1;
            int imageEnd = builder.length();
            int iconSize = itemView.getResources().getDimensionPixelSize(io.galvafen.utils.R.dimen.dp_20);
            DrawableSpan iconSpan = new DrawableSpan(itemView.getContext(),
                    R.drawable.ic_question_b3933d_nonight, iconSize, iconSize);
            builder.setSpan(iconSpan, imageIndex, imageEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(Color.parseColor("#28354A"));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(@NonNull View widget) {
                    historyClickListener.run();
                }
            }, imageIndex, imageEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTitle.setText(builder);
            // LinkMovementMethod is what delivers taps to the ClickableSpan, and the transparent
            // highlight keeps the tapped span from being tinted.
            tvTitle.setMovementMethod(LinkMovementMethod.getInstance());
            tvTitle.setHighlightColor(android.graphics.Color.TRANSPARENT);
        }

        public final String buildDateText(LightPointEntity.Record item) {
            String createdAtText = item.getCreatedAtText();
            String typeText = item.getTypeText();
            // Joins the creation text and type text with a space, returning whichever one is
            // present when the other is empty.
            if (TextUtils.isEmpty(createdAtText)) {
                return typeText;
            }
            if (TextUtils.isEmpty(typeText)) {
                return createdAtText;
            }
            return createdAtText + " " + typeText;
        }
    }
}
