/*
 * Shows a bottom dialog with a vertical snapping wheel of the numbers 01 to itemCount, and on
 * confirm reports the chosen number, 1-based, to a listener. onStartBefore builds the list.
 * scheduleInitialScroll then waits until the list has a measured height, so that
 * applyPaddingAndScroll can pad the list and center the preset row. During scrolling,
 * updateItemStyles fades and shrinks each row by its distance from the center, and when scrolling
 * stops, syncSelection reads the snapped row into selectedIndex. selectedIndex is 0-based and is
 * shared by adapter binding, the scroll code and the confirm handler.
 */
package com.elrelor.android.newFramework.ui.dialog;

import app.util.ScreenUtils2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.base.BaseCommonBottomDialog;

import java.util.Locale;

@SuppressLint("NonConstantResourceId")
public class MindfulnessTimePickerDialog extends BaseCommonBottomDialog {
    public static final int TYPE_PICK_TIME = 1;
    public static final int TYPE_INTERVAL = 2;
    public static final int DEFAULT_TYPE = TYPE_PICK_TIME;

    public static final int MAX_COUNT = 120;
    public static final int ITEM_HEIGHT_DP = 40;

    public final int dialogType;
    public final int itemCount;
    public final int initialValue;

    public View pickerRoot;
    public View panelView;
    public TextView titleView;
    public TextView cancelView;
    public TextView confirmView;
    public RecyclerView recyclerView;

    public TimeAdapter adapter;
    public LinearLayoutManager layoutManager;
    public final SnapHelper snapHelper = new LinearSnapHelper();

    public int selectedIndex;
    public OnTimeSelectListener listener;

    public MindfulnessTimePickerDialog(Activity activity, int dialogType, int currentValue, int maxCount) {
        super(activity, R.style.PlayerDialogStyle);
        this.dialogType = dialogType;
        // A maxCount of zero or less still yields one row, so the adapter and clampIndex always
        // have at least one position.
        this.itemCount = Math.max(1, maxCount);
        // The value stays 1-based: currentValue 0 becomes 1, and 150 with 120 rows becomes 120.
        this.initialValue = clampValue(currentValue, this.itemCount);
    }

    /**
     * Restricts value to 1..maxCount; the lower bound wins if maxCount is below 1.
     */
    public final int clampValue(int value, int maxCount) {
        return Math.max(1, Math.min(value, maxCount));
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_mindfulness_time_picker;
    }

    @Override
    public int getHeight() {
        return -1;
    }

    @Override
    public int getContentViewId() {
        return R.id.mindfulness_picker_root;
    }

    @Override
    public void initViews() {
        super.initViews();
        pickerRoot = findViewById(R.id.mindfulness_picker_root);
        panelView = findViewById(R.id.mindfulness_picker_panel);
        titleView = (TextView) findViewById(R.id.mindfulness_picker_title);
        cancelView = (TextView) findViewById(R.id.mindfulness_picker_cancel);
        confirmView = (TextView) findViewById(R.id.mindfulness_picker_confirm);
        recyclerView = (RecyclerView) findViewById(R.id.mindfulness_picker_recycler);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onStartBefore() {
        super.onStartBefore();
        titleView.setText(dialogType == TYPE_INTERVAL ? "设置间隔钵声" : "选择时间");
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setClipToPadding(false);
        recyclerView.setItemAnimator(null);
        adapter = new TimeAdapter(itemCount);
        recyclerView.setAdapter(adapter);
        snapHelper.attachToRecyclerView(recyclerView);
        // initialValue is 1-based and rows are 0-based, so a value of 5 selects row 4; this runs
        // after the adapter is set so that clampIndex bounds by its item count.
        selectedIndex = clampIndex(initialValue - 1);
        // Centering needs the list's height, which may still be 0 before the first layout.
        scheduleInitialScroll();
    }

    @Override
    public void initListeners() {
        super.initListeners();
        pickerRoot.setOnClickListener(this::onRootClicked);
        // The panel's own click listener takes taps inside the panel, so they don't reach the root
        // listener, which dismisses.
        panelView.setOnClickListener(MindfulnessTimePickerDialog::onPanelClicked);
        cancelView.setOnClickListener(this::onCancelClicked);
        confirmView.setOnClickListener(this::onConfirmClicked);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Restyling on every scroll frame keeps the fade and scale following the finger.
                updateItemStyles();
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The selection is read only once the snap settles, so intermediate positions
                    // don't trigger adapter notifications.
                    syncSelection();
                    updateItemStyles();
                }
            }
        });
    }

    public MindfulnessTimePickerDialog setListener(OnTimeSelectListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cleared after dismissal, so onConfirmClicked must call the listener before it calls
        // dismiss.
        listener = null;
    }

    private void onRootClicked(View view) {
        dismiss();
    }

    public static void onPanelClicked(View view) {
        // no-op
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    private void onConfirmClicked(View view) {
        // A confirm tap during a scroll or fling takes the row currently nearest the center, not
        // the last settled one.
        syncSelection();
        if (listener != null) {
            // Converts the 0-based row back to the 1-based value shown; row 4 reports 5.
            listener.onTimeSelected(selectedIndex + 1);
        }
        dismiss();
    }

    public final void scheduleInitialScroll() {
        // If the list is already measured, the work is only posted; otherwise a one-shot layout
        // listener waits for a positive height, removes itself, then posts.
        if (recyclerView.getHeight() > 0) {
            recyclerView.post(this::applyPaddingAndScroll);
            return;
        }
        recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (v.getHeight() <= 0) {
                    return;
                }
                recyclerView.removeOnLayoutChangeListener(this);
                recyclerView.post(MindfulnessTimePickerDialog.this::applyPaddingAndScroll);
            }
        });
    }

    public final void applyPaddingAndScroll() {
        // Padding of half the leftover height lets the first and last rows reach the center; with
        // clipToPadding off, rows still draw inside the padded area.
        int padding = computeVerticalPadding();
        recyclerView.setPadding(0, padding, 0, padding);
        selectedIndex = clampIndex(selectedIndex);
        // Offset 0 puts the row's top at the top padding edge, which centers it; the posted pass
        // then scrolls by any gap that remains once this layout has run.
        layoutManager.scrollToPositionWithOffset(selectedIndex, 0);
        recyclerView.post(() -> {
            scrollToSelected();
            updateItemStyles();
        });
    }

    public final int computeVerticalPadding() {
        // A 400px list with 40dp rows at 3x density (120px) gives (400 - 120) / 2 = 140px on each
        // side; a list shorter than one row gives 0.
        int itemHeight = ScreenUtils2.dpToPxInt(ITEM_HEIGHT_DP);
        return Math.max(0, (recyclerView.getHeight() - itemHeight) / 2);
    }

    public final void updateItemStyles() {
        int center = recyclerView.getHeight() / 2;
        for (int i = 0, count = recyclerView.getChildCount(); i < count; i++) {
            View child = recyclerView.getChildAt(i);
            if (!(child instanceof TextView)) {
                continue;
            }
            int childCenterY = (child.getTop() + child.getBottom()) / 2;
            // The ratio is the distance from center divided by the padding, capped at 1: with
            // 140px padding, a row centered 70px away gets 0.5. Math.max avoids division by zero
            // when the padding is 0.
            float distanceRatio = Math.min(1f, Math.abs(childCenterY - center) / (float) Math.max(1, computeVerticalPadding()));
            styleItem((TextView) child, distanceRatio);
        }
    }

    public final void styleItem(TextView textView, float distanceRatio) {
        // Opacity falls linearly from 255 at the center toward 15 at ratio 1 but is floored at 30;
        // ratio 0.5 gives 135. The text is black with that alpha, and scale drops from 1 to 0.92.
        int alpha = Math.max(30, (int) (255 - 240 * distanceRatio));
        textView.setTextColor((alpha << 24) | 0x000000);
        float scale = 1f - 0.08f * distanceRatio;
        textView.setScaleX(scale);
        textView.setScaleY(scale);
    }

    public final void syncSelection() {
        // The snap view is the child nearest the snap point; it is null when nothing is laid out.
        View snapView = snapHelper.findSnapView(layoutManager);
        if (snapView == null) {
            return;
        }
        int position = recyclerView.getChildAdapterPosition(snapView);
        if (position != RecyclerView.NO_POSITION && position != selectedIndex) {
            int oldSelected = selectedIndex;
            selectedIndex = position;
            // Both rows are rebound, so onBindViewHolder restyles the old row as far and the new
            // row as centered.
            adapter.notifyItemChanged(oldSelected);
            adapter.notifyItemChanged(selectedIndex);
        }
    }

    public final int clampIndex(int index) {
        // Bounds the index to 0..itemCount-1; before the adapter exists, every index maps to 0.
        return Math.max(0, Math.min(index, adapter == null ? 0 : adapter.getItemCount() - 1));
    }

    public final void scrollToSelected() {
        // Returns early when the selected row isn't currently laid out.
        View selectedView = layoutManager.findViewByPosition(selectedIndex);
        if (selectedView == null) {
            return;
        }
        int childCenterY = (selectedView.getTop() + selectedView.getBottom()) / 2;
        int recyclerCenterY = recyclerView.getHeight() / 2;
        // A positive dy means the row sits below center, and scrolling by it moves the row up to
        // the center.
        int dy = childCenterY - recyclerCenterY;
        if (dy != 0) {
            recyclerView.scrollBy(0, dy);
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelected(int value);
    }

    public class TimeAdapter extends RecyclerView.Adapter<TimeViewHolder> {
        public final int itemCount;

        public TimeAdapter(int itemCount) {
            this.itemCount = itemCount;
        }

        @Override
        public int getItemCount() {
            return itemCount;
        }

        @NonNull
        @Override
        public TimeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            // The fixed row height equals ITEM_HEIGHT_DP, which computeVerticalPadding relies on
            // to center exactly one row.
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils2.dpToPxInt(ITEM_HEIGHT_DP)));
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setIncludeFontPadding(false);
            return new TimeViewHolder(textView);
        }

        @Override
        public void onBindViewHolder(@NonNull TimeViewHolder holder, int position) {
            // The label is the 1-based value padded to two digits, so row 0 shows 01; Locale.US
            // keeps Western digits.
            holder.textView.setText(String.format(Locale.US, "%02d", position + 1));
            // Binding styles a row only as centered or far; updateItemStyles refines this from
            // real positions while scrolling.
            styleItem(holder.textView, position == selectedIndex ? 0f : 1f);
        }
    }

    public static class TimeViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public TimeViewHolder(@NonNull TextView itemView) {
            super(itemView);
            this.textView = itemView;
        }
    }
}
