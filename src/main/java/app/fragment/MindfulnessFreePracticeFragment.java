/*
 * Lets the user pick a practice length and a bell interval, shows the length as a mm:ss timer, and
 * starts practice when the circle is tapped by passing both values in seconds to the
 * OnPracticeListener found on attach. restoreState loads the stored choices, blanks the content
 * area, sizes views and binds the option buttons. Each later choice saves both values again.
 * onMindfulnessIndexLoaded fills the quote, the first program card and the activity cards, and
 * onSloganSelected can replace the quote. durationSeconds and bellIntervalSeconds are shared by
 * the buttons, pickers, highlights and preferences.
 */
package app.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;
import com.elrelor.android.R;
import com.elrelor.android.entity.MindfulnessIndexEntity;
import com.elrelor.android.newFramework.ui.dialog.MindfulnessTimePickerDialog;
import com.elrelor.android.view.activity.book.ClassBookActivity;

import app.common.ResourceUtils;
import app.router.WebViewHelper;
import app.ui.list.BaseFragment;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

@SuppressLint("NonConstantResourceId")
public class MindfulnessFreePracticeFragment extends BaseFragment implements MindfulnessIndexCallback, GuidedSloganListener {

    /**
     * Preference file and keys under which both chosen values are stored, in seconds.
     */
    public static final String PREFS_NAME = "mindfulness_free_practice";
    public static final String KEY_DURATION_SECONDS = "duration_seconds";
    public static final String KEY_BELL_INTERVAL_SECONDS = "bell_interval_seconds";
    /**
     * Five minutes in seconds, used as the default duration and matched to the 5-minute buttons.
     */
    public static final int FIVE_MINUTES_SECONDS = 300;
    /**
     * Limits in minutes handed to the custom pickers; MAX_BELL_MINUTES also caps stored bell
     * intervals when they are loaded.
     */
    public static final int MAX_DURATION_MINUTES = 120;
    public static final int MAX_BELL_MINUTES = 9;

    public View systemBar;
    public TextView freeTitle;
    public TextView freeDesc;
    public TextView quoteText;
    public TextView timerText;
    public ImageView circleImage;
    public TextView duration5Button;
    public TextView duration10Button;
    public TextView duration20Button;
    public TextView durationCustomButton;
    public TextView bellNoneButton;
    public TextView bell5Button;
    public TextView bell10Button;
    public TextView bellCustomButton;
    public ImageView contentCover;
    public TextView contentTitle;
    public TextView contentSubtitle;
    public TextView contentAuthor;
    public TextView activityLabel;
    public View secondLine;
    public View programCard;
    public LinearLayout activityContainer;

    /**
     * Current choices in seconds, where a bell interval of 0 means no bell; they start at five
     * minutes and no bell until loadPreferences replaces them.
     */
    public int durationSeconds = FIVE_MINUTES_SECONDS;
    public int bellIntervalSeconds = 0;

    /**
     * Receives the start request; it is null while detached or when neither the parent fragment
     * nor the host implements it, and then taps on the circle do nothing.
     */
    public OnPracticeListener listener;

    public static MindfulnessFreePracticeFragment newInstance() {
        return new MindfulnessFreePracticeFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mindfulness_free_practice;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A parent fragment is checked before the host activity, so a nested fragment reports to
        // its parent when the parent implements the listener.
        Fragment parent = getParentFragment();
        if (parent instanceof OnPracticeListener) {
            listener = (OnPracticeListener) parent;
        } else if (context instanceof OnPracticeListener) {
            listener = (OnPracticeListener) context;
        }
    }

    @Override
    public void onDetach() {
        // Cleared on detach so the fragment holds no reference to the old parent or activity.
        listener = null;
        super.onDetach();
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        systemBar = view.findViewById(R.id.mindfulness_system_bar);
        freeTitle = view.findViewById(R.id.mindfulness_free_title);
        freeDesc = view.findViewById(R.id.mindfulness_free_desc);
        quoteText = view.findViewById(R.id.mindfulness_free_quote);
        timerText = view.findViewById(R.id.mindfulness_free_timer);
        circleImage = view.findViewById(R.id.mindfulness_free_circle);
        duration5Button = view.findViewById(R.id.mindfulness_duration_5);
        duration10Button = view.findViewById(R.id.mindfulness_duration_10);
        duration20Button = view.findViewById(R.id.mindfulness_duration_20);
        durationCustomButton = view.findViewById(R.id.mindfulness_duration_custom);
        bellNoneButton = view.findViewById(R.id.mindfulness_bell_none);
        bell5Button = view.findViewById(R.id.mindfulness_bell_5);
        bell10Button = view.findViewById(R.id.mindfulness_bell_10);
        bellCustomButton = view.findViewById(R.id.mindfulness_bell_custom);
        contentCover = view.findViewById(R.id.mindfulness_free_content_cover);
        programCard = view.findViewById(R.id.mindfulness_free_program_card);
        contentTitle = view.findViewById(R.id.mindfulness_free_content_title);
        contentSubtitle = view.findViewById(R.id.mindfulness_free_content_subtitle);
        contentAuthor = view.findViewById(R.id.mindfulness_free_content_author);
        activityLabel = view.findViewById(R.id.mindfulness_free_activity_label);
        secondLine = view.findViewById(R.id.second_line);
        activityContainer = view.findViewById(R.id.mindfulness_free_activity_container);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        // Preferences are loaded first so the timer text and the button highlights set below show
        // the stored values, not the defaults.
        loadPreferences();
        // The quote and content fields stay blank until onMindfulnessIndexLoaded fills them, and
        // the activity section stays hidden until there is at least one activity.
        quoteText.setText("");
        applyTimerStyle();
        timerText.setText(formatDuration(durationSeconds));
        freeTitle.setText("自由练习，即刻开始");
        freeDesc.setText("");
        contentTitle.setText("");
        contentSubtitle.setText("");
        contentAuthor.setText("");
        contentCover.setImageDrawable(null);
        programCard.setOnClickListener(null);
        secondLine.setVisibility(View.GONE);
        activityLabel.setVisibility(View.GONE);
        activityContainer.setVisibility(View.GONE);
        systemBar.getLayoutParams().height = getStatusBarHeight() + ResourceUtils.getDimensionPixelSize(io.galvafen.utils.R.dimen.dp_58);
        // Binding happens after loading because bindListeners also applies the highlights for the
        // loaded values.
        bindListeners();
        updateCircleSize();
    }

    /**
     * Makes the circle a square as wide as the screen minus dp_22 on each side; on a 1080 px
     * screen with dp_22 at 66 px it becomes 948 by 948 px.
     */
    public final void updateCircleSize() {
        if (circleImage == null) {
            return;
        }
        final ViewGroup.LayoutParams params = circleImage.getLayoutParams();
        final int horizontalPadding = ResourceUtils.getDimensionPixelSize(io.galvafen.utils.R.dimen.dp_22) * 2;
        final int size = getScreenWidth() - horizontalPadding;
        params.width = size;
        params.height = size;
        circleImage.setLayoutParams(params);
    }

    public final void applyTimerStyle() {
        if (timerText != null) {
            timerText.setIncludeFontPadding(false);
        }
    }

    public final void bindListeners() {
        // Preset buttons set fixed lengths directly, while the custom buttons open a picker whose
        // result goes through the same setters.
        duration5Button.setOnClickListener(v -> setDuration(FIVE_MINUTES_SECONDS, duration5Button));
        duration10Button.setOnClickListener(v -> setDuration(10 * 60, duration10Button));
        duration20Button.setOnClickListener(v -> setDuration(20 * 60, duration20Button));
        durationCustomButton.setOnClickListener(v -> showDurationPicker());
        bellNoneButton.setOnClickListener(v -> setBellInterval(0, bellNoneButton));
        bell5Button.setOnClickListener(v -> setBellInterval(5 * 60, bell5Button));
        bell10Button.setOnClickListener(v -> setBellInterval(10 * 60, bell10Button));
        bellCustomButton.setOnClickListener(v -> showBellPicker());
        // The start request uses the values held in the fields, so the last choice made in this
        // fragment is what gets passed on.
        circleImage.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPracticeStart(durationSeconds, bellIntervalSeconds);
            }
        });
        // Highlights are derived from the values, so a loaded duration of 900 seconds highlights
        // the custom duration button.
        updateDurationSelection(selectedDurationButton());
        updateBellSelection(selectedBellButton());
    }

    /**
     * Updates the field, the timer and the highlight, then saves both values; the passed button is
     * highlighted even when seconds match a preset, so a custom pick of 10 minutes highlights the
     * custom button until the next load maps 600 to the 10-minute button.
     */
    public final void setDuration(int seconds, TextView selectedButton) {
        durationSeconds = seconds;
        timerText.setText(formatDuration(seconds));
        updateDurationSelection(selectedButton);
        savePreferences();
    }

    /**
     * Same flow as setDuration without a timer update; the value is saved as given and only passes
     * through normalizeBellInterval on the next load.
     */
    public final void setBellInterval(int seconds, TextView selectedButton) {
        bellIntervalSeconds = seconds;
        updateBellSelection(selectedButton);
        savePreferences();
    }

    public final void showDurationPicker() {
        if (getActivity() == null) {
            return;
        }
        // The picker opens at the current length in whole minutes, at least 1 (90 seconds opens at
        // 1), and the chosen minutes come back multiplied by 60.
        final int initialMinutes = Math.max(1, durationSeconds / 60);
        new MindfulnessTimePickerDialog(getActivity(),
                1,
                initialMinutes,
                MAX_DURATION_MINUTES).setListener(minutes -> setDuration(minutes * 60, durationCustomButton)).show();
    }

    public final void showBellPicker() {
        if (getActivity() == null) {
            return;
        }
        // With no bell set the picker starts at 5 minutes; otherwise it starts at the current
        // interval, so 600 seconds opens at 10.
        final int initialMinutes = bellIntervalSeconds > 0 ? bellIntervalSeconds / 60 : 5;
        new MindfulnessTimePickerDialog(getActivity(),
                2,
                initialMinutes,
                MAX_BELL_MINUTES).setListener(minutes -> setBellInterval(minutes * 60, bellCustomButton)).show();
    }

    @Override
    public void onMindfulnessIndexLoaded(MindfulnessIndexEntity entity) {
        // Results that arrive after the fragment has lost its context are ignored.
        if (getContext() == null) {
            return;
        }
        // No guided slogan is passed here, so the index quote is shown, or the quote is cleared
        // when it is empty.
        showSlogan(null, entity.getQuote());
        // Only the first content item is bound to the program card.
        if (!entity.getContentData().isEmpty()) {
            bindContent(entity.getContentData().get(0));
        }
        renderActivities(entity);
    }

    public final void bindContent(MindfulnessIndexEntity.ContentData data) {
        if (data == null) {
            return;
        }
        // The click is set before the field checks, so an item with an empty id clears any earlier
        // click.
        setContentClick(data.getContentId());
        // Each field is written only when non-empty, leaving the blank from restoreState or an
        // earlier value in place.
        if (!TextUtils.isEmpty(data.getDesc())) {
            freeDesc.setText(data.getDesc());
        }
        if (!TextUtils.isEmpty(data.getTitle())) {
            contentTitle.setText(data.getTitle());
        }
        if (!TextUtils.isEmpty(data.getSubTitle())) {
            contentSubtitle.setText(data.getSubTitle());
        }
        if (!TextUtils.isEmpty(data.getAuthor())) {
            contentAuthor.setText(data.getAuthor());
        }
        if (!TextUtils.isEmpty(data.getImage())) {
            // The cover is center-cropped and given corners rounded by dp_5.
            Glide.with(this).load(data.getImage()).apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_5)))).into(contentCover);
        }
    }

    public final void setContentClick(String contentId) {
        if (programCard == null) {
            return;
        }
        if (TextUtils.isEmpty(contentId)) {
            programCard.setOnClickListener(null);
        } else {
            programCard.setOnClickListener(v -> openBookActivity(contentId, v));
        }
    }

    private void openBookActivity(String contentId, View view) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ClassBookActivity.startWithSource(activity, contentId, "正念冥想");
    }

    public final void renderActivities(MindfulnessIndexEntity entity) {
        // Old cards are removed first so repeated loads do not stack duplicates.
        activityContainer.removeAllViews();
        // With no entity or an empty activity list, the divider, the label and the container are
        // hidden together.
        if (entity == null || entity.getActData().isEmpty()) {
            secondLine.setVisibility(View.GONE);
            activityLabel.setVisibility(View.GONE);
            activityContainer.setVisibility(View.GONE);
            return;
        }
        secondLine.setVisibility(View.VISIBLE);
        activityLabel.setVisibility(View.VISIBLE);
        activityContainer.setVisibility(View.VISIBLE);
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        for (MindfulnessIndexEntity.ActData data : entity.getActData()) {
            // Each card uses the container for its layout params and is attached by addView below;
            // the click captures this iteration's item, so each card opens its own URL.
            View card = inflater.inflate(R.layout.item_mindfulness_activity_card, activityContainer, false);
            ImageView imageView = card.findViewById(R.id.mindfulness_activity_image);
            Glide.with(this).load(data.getImage()).into(imageView);
            card.setOnClickListener(v -> openUrl(data.getUrl()));
            activityContainer.addView(card);
        }
    }

    public final void openUrl(String url) {
        FragmentActivity activity = getActivity();
        // Taps are ignored while detached or when the item has no URL.
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        WebViewHelper.openNativeUrl(activity, url);
    }

    public final void updateDurationSelection(TextView selectedButton) {
        // Buttons are compared by identity, so only the passed button is highlighted, and passing
        // null leaves all four plain.
        setOptionSelected(duration5Button, duration5Button == selectedButton);
        setOptionSelected(duration10Button, duration10Button == selectedButton);
        setOptionSelected(duration20Button, duration20Button == selectedButton);
        setOptionSelected(durationCustomButton, durationCustomButton == selectedButton);
    }

    public final void updateBellSelection(TextView selectedButton) {
        setOptionSelected(bellNoneButton, bellNoneButton == selectedButton);
        setOptionSelected(bell5Button, bell5Button == selectedButton);
        setOptionSelected(bell10Button, bell10Button == selectedButton);
        setOptionSelected(bellCustomButton, bellCustomButton == selectedButton);
    }

    public final TextView selectedDurationButton() {
        // 300, 600 and 1200 seconds map to the 5, 10 and 20 buttons; any other value, such as 900,
        // maps to the custom button.
        if (durationSeconds == FIVE_MINUTES_SECONDS) {
            return duration5Button;
        }
        if (durationSeconds == 10 * 60) {
            return duration10Button;
        }
        if (durationSeconds == 20 * 60) {
            return duration20Button;
        }
        return durationCustomButton;
    }

    public final TextView selectedBellButton() {
        // 300 and 600 map to the presets, any other positive value maps to the custom button, and
        // 0 or less maps to the no-bell button.
        if (bellIntervalSeconds == FIVE_MINUTES_SECONDS) {
            return bell5Button;
        }
        if (bellIntervalSeconds == 10 * 60) {
            return bell10Button;
        }
        if (bellIntervalSeconds > 0) {
            return bellCustomButton;
        }
        return bellNoneButton;
    }

    public final void setOptionSelected(TextView button, boolean selected) {
        button.setBackgroundResource(selected ? R.drawable.bg_mindfulness_option_selected : R.drawable.bg_mindfulness_option_normal);
        // Selected options get white text on the selected background; the others get the normal
        // background and a fixed opaque text color.
        button.setTextColor(selected ? Color.WHITE : 0xFF336E9C);
    }

    public final void showSlogan(MindfulnessIndexEntity.GuidedSlogan guidedSlogan, String fallback) {
        if (quoteText == null) {
            return;
        }
        // A guided slogan with text comes first, then a non-empty fallback; otherwise the quote is
        // cleared so no old text remains.
        if (guidedSlogan != null && !TextUtils.isEmpty(guidedSlogan.getText())) {
            quoteText.setText(guidedSlogan.getText());
        } else if (!TextUtils.isEmpty(fallback)) {
            quoteText.setText(fallback);
        } else {
            quoteText.setText("");
        }
    }

    public final String formatDuration(int seconds) {
        // Negative input is clamped to 0, and minutes are not split into hours, so 1250 gives
        // 20:50 and 7200 gives 120:00.
        seconds = Math.max(0, seconds);
        int minutes = seconds / 60;
        int rest = seconds % 60;
        return String.format("%02d:%02d", minutes, rest);
    }

    public final void loadPreferences() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Stored durations below 60 seconds (a fifth of five minutes) are raised to 60, and a
        // missing key gives the five-minute default.
        durationSeconds = Math.max(FIVE_MINUTES_SECONDS / 5, preferences.getInt(KEY_DURATION_SECONDS, FIVE_MINUTES_SECONDS));
        // Bell intervals are normalized on load, with 0 (no bell) when nothing is stored.
        bellIntervalSeconds = normalizeBellInterval(preferences.getInt(KEY_BELL_INTERVAL_SECONDS, 0));
    }

    public final void savePreferences() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // Both values are written on every change; apply updates the in-memory preferences at once
        // and writes to disk in the background.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit()
                .putInt(KEY_DURATION_SECONDS, durationSeconds)
                .putInt(KEY_BELL_INTERVAL_SECONDS, bellIntervalSeconds)
                .apply();
    }

    // Rounds a stored interval to whole minutes, keeping the 10-minute preset and capping custom values
    public final int normalizeBellInterval(int seconds) {
        // Worked cases: -5 and 0 give 0; 30 and 90 give 60; 600 stays 600 although 10 minutes is
        // above MAX_BELL_MINUTES; 900 is 15 minutes and is capped to 540.
        if (seconds <= 0) {
            return 0;
        }
        int minutes = Math.max(1, seconds / 60);
        if (minutes == 10) {
            return 600;
        }
        if (minutes > MAX_BELL_MINUTES) {
            return MAX_BELL_MINUTES * 60;
        }
        return minutes * 60;
    }

    @Override
    public void onSloganSelected(MindfulnessIndexEntity.GuidedSlogan item, String fallback) {
        showSlogan(item, fallback);
    }

    /**
     * Implemented by the parent fragment or the host activity; both values are in seconds, and a
     * bell interval of 0 means no bell.
     */
    public interface OnPracticeListener {
        void onPracticeStart(int durationSeconds, int bellIntervalSeconds);
    }
}
