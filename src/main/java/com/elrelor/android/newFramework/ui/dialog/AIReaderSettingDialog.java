/*
 * Bottom dialog that lets the user pick one AI reading voice from a row of tappable tiles in a
 * flexbox. The constructor copies the options and the current voice code. initListeners finds the
 * views and builds one tile per non-null option, highlighting the tile whose code matches
 * selectedVoiceCode. Tapping a tile with a non-empty code records it, reports it through
 * onVoiceSelected and dismisses. Every other way of closing runs through dismiss, which reports
 * onDismissWithoutSelection with the best current guess. voiceSelected and cancelNotified keep
 * that dismiss callback from firing after a selection or more than once.
 */
package com.elrelor.android.newFramework.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.flexbox.FlexboxLayout;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.base.BaseCommonBottomDialog;
import com.elrelor.android.newFramework.model.bean.AiVoiceOptionBean;
import com.elrelor.android.skinviews.SkinnableTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.util.ClickDebouncer;

public class AIReaderSettingDialog extends BaseCommonBottomDialog {
    @Nullable
    public VoiceSelectListener listener;

    @Nullable
    public View rootView;

    @Nullable
    public View contentLayout;

    @Nullable
    public FlexboxLayout voiceContainer;

    /**
     * Weak so the dialog does not keep the Activity alive; once it is cleared, createVoiceItem
     * returns an empty View instead of a tile.
     */
    public final WeakReference<Activity> activityRef;
    public final List<AiVoiceOptionBean> voiceOptions = new ArrayList<>();

    /**
     * Never null after construction, because a null argument becomes "". An empty value means no
     * tile is highlighted.
     */
    @Nullable
    public String selectedVoiceCode = "";

    /**
     * Set when a tile is tapped; from then on notifySelection does nothing.
     */
    public boolean voiceSelected;

    /**
     * Set the first time the dismiss-without-selection callback fires, so repeated dismiss calls
     * report it only once.
     */
    public boolean cancelNotified;

    // ==================== 构造函数 ====================

    public AIReaderSettingDialog(@NonNull Activity activity,
                                 @Nullable java.util.List<AiVoiceOptionBean> voiceOptions,
                                 @Nullable String selectedVoiceCode) {
        super(activity, R.style.PlayerDialogStyle);
        this.activityRef = new WeakReference<>(activity);
        if (voiceOptions != null) {
            this.voiceOptions.addAll(voiceOptions);
        }
        this.selectedVoiceCode = selectedVoiceCode == null ? "" : selectedVoiceCode;
    }

    // ==================== 公共方法 ====================

    @Override
    public int getHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * Reporting before super.dismiss means the listener hears the no-selection outcome however the
     * dialog was closed: back, outside touch, or rootView tap.
     */
    @Override
    public void dismiss() {
        notifySelection();
        super.dismiss();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_ai_reader_setting;
    }

    @Override
    public int getContentViewId() {
        return R.id.rootView;
    }

    /**
     * Both views are null-checked because they are assigned in initListeners. The no-op listener
     * on contentLayout consumes taps on the panel, so they do not fall through to rootView and
     * close the dialog.
     */
    @Override
    public void onStartBefore() {
        super.onStartBefore();
        if (rootView != null) {
            rootView.setOnClickListener(AIReaderSettingDialog.this::onCloseClicked);
        }
        if (contentLayout != null) {
            contentLayout.setOnClickListener(v -> noOp(v));
        }
    }

    @Override
    public void initData(@Nullable Bundle data) {
        super.initData(data);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        rootView = findViewById(R.id.rootView);
        contentLayout = findViewById(R.id.cl_main);
        voiceContainer = findViewById(R.id.flex_voice_container);
        refreshVoiceViews();
    }

    /**
     * Returns this so it can be chained onto construction.
     */
    public AIReaderSettingDialog setListener(@Nullable VoiceSelectListener listener) {
        this.listener = listener;
        return this;
    }

    private void onCloseClicked(@NonNull View view) {
        if (ClickDebouncer.isFastClick()) return;
        dismissSafely();
    }

    /**
     * Tiles whose option has an empty code are ignored entirely. Otherwise the tiles are rebuilt
     * first so the highlight moves, and then the listener is told before the dialog closes.
     */
    private void onVoiceClicked(@NonNull AiVoiceOptionBean item, @NonNull View view) {
        if (ClickDebouncer.isFastClick()) return;
        String voiceCode = item.getVoiceCode();
        if (TextUtils.isEmpty(voiceCode)) return;
        voiceSelected = true;
        selectedVoiceCode = voiceCode;
        refreshVoiceViews();
        if (listener != null) {
            listener.onVoiceSelected(item, voiceCode);
        }
        dismissSafely();
    }

    /**
     * When the last pick is unknown, it reports findSelectedOption's choice, or null with "" when
     * no option has a code.
     */
    public final void notifySelection() {
        if (voiceSelected || cancelNotified || listener == null) return;
        cancelNotified = true;
        AiVoiceOptionBean selected = findSelectedOption();
        listener.onDismissWithoutSelection(selected, selected == null ? "" : selected.getVoiceCode());
    }

    /**
     * Rebuilds every tile from scratch, skipping null options. It does nothing until
     * voiceContainer has been found, and leaves the container empty for an empty list.
     */
    public final void refreshVoiceViews() {
        if (voiceContainer == null) return;
        voiceContainer.removeAllViews();
        if (voiceOptions.isEmpty()) return;
        for (AiVoiceOptionBean item : voiceOptions) {
            if (item == null) continue;
            voiceContainer.addView(createVoiceItem(item));
        }
    }

    @NonNull
    public final View createVoiceItem(@NonNull AiVoiceOptionBean item) {
        Activity activity = activityRef.get();
        if (activity == null) return new View(getContext());
        LinearLayout itemLayout = new LinearLayout(activity);
        itemLayout.setOrientation(LinearLayout.VERTICAL);
        itemLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        FlexboxLayout.LayoutParams itemParams = new FlexboxLayout.LayoutParams(
                getDimenPixelSize(R.dimen.dp_83),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // isLastItem compares by reference, so only the exact last list entry loses the margin.
        if (!isLastItem(item)) {
            itemParams.rightMargin = getDimenPixelSize(R.dimen.dp_85);
        }
        itemLayout.setLayoutParams(itemParams);

        SkinnableTextView textView = new SkinnableTextView(activity);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                getDimenPixelSize(R.dimen.dp_83),
                getDimenPixelSize(R.dimen.dp_83));
        textView.setLayoutParams(textParams);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(13f);
        textView.setIncludeFontPadding(false);
        textView.setText(TextUtils.isEmpty(item.getVoiceName()) ? "AI朗读" : item.getVoiceName());
        textView.setSeparateNightColor(true);

        SkinnableTextView statusTextView = new SkinnableTextView(activity);
        LinearLayout.LayoutParams statusParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        statusParams.topMargin = getDimenPixelSize(R.dimen.dp_12);
        statusTextView.setLayoutParams(statusParams);
        statusTextView.setText("开启");
        statusTextView.setTextSize(12f);
        statusTextView.setIncludeFontPadding(false);
        statusTextView.setSeparateNightColor(true);

        itemLayout.addView(textView);
        itemLayout.addView(statusTextView);
        updateItemState(item, textView, statusTextView);
        itemLayout.setOnClickListener(view -> onVoiceClicked(item, view));
        return itemLayout;
    }

    /**
     * A tile counts as selected only when selectedVoiceCode is non-empty and equals the item's
     * code. Only the background differs between states, and the status text is shown just for the
     * selected tile.
     */
    public final void updateItemState(@NonNull AiVoiceOptionBean item,
                                 @NonNull SkinnableTextView textView,
                                 @NonNull SkinnableTextView statusTextView) {
        boolean selected = !TextUtils.isEmpty(selectedVoiceCode)
                && TextUtils.equals(selectedVoiceCode, item.getVoiceCode());
        textView.setBackgroundResource(selected
                ? R.drawable.bg_ai_reader_voice_selected
                : R.drawable.bg_ai_reader_voice_unselected);
        textView.setTextColorByRes(R.color.color_28354A_E5CC89);
        statusTextView.setTextColorByRes(R.color.color_A1A8AD_8B8F91);
        statusTextView.setVisibility(TextUtils.isEmpty(selectedVoiceCode) || !selected
                ? View.GONE
                : View.VISIBLE);
    }

    public final boolean isLastItem(@Nullable AiVoiceOptionBean item) {
        return !voiceOptions.isEmpty() && item == voiceOptions.get(voiceOptions.size() - 1);
    }

    /**
     * Picks a voice in three passes. First an exact code match, then the first option with
     * isDefault 1 and a non-empty code, then the first option with any non-empty code; null if
     * none qualifies. Example: selectedVoiceCode "x" with options A(code "a", default 0) and
     * B(code "b", default 1) returns B.
     */
    @Nullable
    public final AiVoiceOptionBean findSelectedOption() {
        if (voiceOptions.isEmpty()) return null;
        if (!TextUtils.isEmpty(selectedVoiceCode)) {
            for (AiVoiceOptionBean item : voiceOptions) {
                if (item != null && TextUtils.equals(selectedVoiceCode, item.getVoiceCode())) {
                    return item;
                }
            }
        }
        // 找到默认发音人
        for (AiVoiceOptionBean item : voiceOptions) {
            if (item != null && item.getIsDefault() == 1 && !TextUtils.isEmpty(item.getVoiceCode())) {
                return item;
            }
        }
        for (AiVoiceOptionBean item : voiceOptions) {
            if (item != null && !TextUtils.isEmpty(item.getVoiceCode())) {
                return item;
            }
        }
        return null;
    }

    /**
     * Any exception thrown inside dismiss is swallowed, including one thrown by the listener
     * callback that notifySelection makes there.
     */
    public final void dismissSafely() {
        try {
            dismiss();
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Click sink used to consume taps on the content panel.
     */
    public static void noOp(@NonNull View view) {}

    /**
     * onVoiceSelected fires on a tile tap; onDismissWithoutSelection fires on any other close. Its
     * code argument is "" rather than null when no option qualifies.
     */
    public interface VoiceSelectListener {
        void onDismissWithoutSelection(@Nullable AiVoiceOptionBean selectedVoice, @NonNull String selectedVoiceCode);

        void onVoiceSelected(@NonNull AiVoiceOptionBean selectedVoice, @NonNull String selectedVoiceCode);
    }
}
