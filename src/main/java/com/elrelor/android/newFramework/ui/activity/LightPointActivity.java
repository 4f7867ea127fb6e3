/*
 * Shows the user's light-point balance, a "newly collected" badge with a timed fade animation, an
 * expiry notice and recent record rows, all filled from one MemberRepository.getLightPoint
 * request. initData dereferences systemBar and expireNoticeFixedText, which initViews assigns, so
 * initViews must run first. initWidget wires the clicks and then calls loadLightPoint, which calls
 * bindEntity on the main thread; bindEntity hands each part of the entity to its bind method and
 * stores historyTotal, rulePopup and rules for the dialogs. The rule dialog and the history dialog
 * can chain into each other. animatorSet and lastNewCollectView are shared by bindNewCollect,
 * animateNewCollect, cancelAnimations and onDestroy.
 */
package com.elrelor.android.newFramework.ui.activity;

import app.api2.MemberRepository;
import app.util.SystemUiUtils;
import app.util.CustomTypefaceSpan;
import app.span.DrawableSpan;
import app.span.RadialGradientDrawable;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.elrelor.android.R;
import com.elrelor.android.entity.HistoryPointsEntity;
import com.elrelor.android.entity.LightPointEntity;
import com.elrelor.android.newFramework.base.BaseActivity;
import com.elrelor.android.newFramework.ui.dialog.LightPointHistoryDialog;
import com.elrelor.android.newFramework.ui.dialog.LightPointRuleDialog;

import io.galvafen.library.rx.RxActions;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

@SuppressLint("NonConstantResourceId")
public class LightPointActivity extends BaseActivity {
	public View systemBar;
	public View backButton;
	public TextView balanceText;
	public TextView newCollectText;
	public TextView newCollectAboveText;
	public TextView descText;
	public TextView subDescText;
	public TextView expireNoticeText;
	public TextView expireNoticeFixedText;
	public LinearLayout recordsContainer;
	public View recordsPanel;
	public View recordsEmptyLayout;
	public View listenButton;
	public View detailButton;
	public TextView allRecordsText;
	public View ruleButton;
	/**
	 * The badge view shown by the latest bindNewCollect. The animation's end listener only hides a
	 * view that is still this one.
	 */
	public TextView lastNewCollectView;
	/**
	 * The badge animation currently running, or null when none runs. cancelAnimations clears it
	 * before cancelling.
	 */
	public AnimatorSet animatorSet;
	/**
	 * Copied from the last loaded entity and read by showHistoryOrToast. It stays false until a
	 * load succeeds, so before that the rule dialog's callback only shows the toast.
	 */
	public boolean historyTotal;
	/**
	 * rulePopup and rules stay null until bindEntity runs, and showRuleDialog passes them to the
	 * dialog as they are.
	 */
	public LightPointEntity.RulePopup rulePopup;
	public List<String> rules;
	/**
	 * Kept so onDestroy can unsubscribe and stop bindEntity from touching views after the screen
	 * is gone.
	 */
	private Subscription lightPointSubscription;

	public static void start(Context context) {
		context.startActivity(new Intent(context, LightPointActivity.class));
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_light_point;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		SystemUiUtils.makeStatusBarTransparent(this);

		// Sizes the spacer to the status bar height, because the status bar was just made
		// transparent and content now draws under it.
		ViewGroup.LayoutParams layoutParams = systemBar.getLayoutParams();
		layoutParams.height = getStatusBarHeight();
		systemBar.setLayoutParams(layoutParams);

		ViewGroup.MarginLayoutParams labelParams =
				(ViewGroup.MarginLayoutParams) expireNoticeFixedText.getLayoutParams();
		// Places the fixed notice 50dp below the status bar, using the same status bar height as
		// the spacer.
		labelParams.topMargin = getStatusBarHeight() + dp(50);
		expireNoticeFixedText.setLayoutParams(labelParams);
	}

	@Override
	public void initViews() {
		super.initViews();
		systemBar = findViewById(R.id.system_bar);
		backButton = findViewById(R.id.back);
		balanceText = findViewById(R.id.tv_balance);
		newCollectText = findViewById(R.id.tv_new_collect);
		newCollectAboveText = findViewById(R.id.tv_new_collect_above);
		descText = findViewById(R.id.tv_desc);
		subDescText = findViewById(R.id.tv_sub_desc);
		expireNoticeText = findViewById(R.id.tv_expire_notice);
		expireNoticeFixedText = findViewById(R.id.tv_expire_notice_fixed);
		recordsContainer = findViewById(R.id.records_container);
		recordsPanel = findViewById(R.id.records_panel);
		recordsEmptyLayout = findViewById(R.id.records_empty_layout);
		listenButton = findViewById(R.id.btn_listen);
		detailButton = findViewById(R.id.btn_detail);
		allRecordsText = findViewById(R.id.tv_all_records);
		ruleButton = findViewById(R.id.btn_rule);
	}

	@Override
	public void initWidget() {
		super.initWidget();
		balanceText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		setRoundBackground(newCollectText);
		setRoundBackground(newCollectAboveText);
		backButton.setOnClickListener(v -> finish());
		detailButton.setOnClickListener(v -> LightPointRecordsActivity.start(this));
		allRecordsText.setOnClickListener(v -> LightPointRecordsActivity.start(this));
		ruleButton.setOnClickListener(v -> showRuleDialog());
		listenButton.setOnClickListener(this::navigateToMainTab);
		// Runs after all listeners are set, so the screen is fully wired before data arrives.
		loadLightPoint();
	}

	private void navigateToMainTab(View view) {
		MainActivity.startAtTab(this, 2);
		finish();
	}

	public final void showRuleDialog() {
		// The dialog gets showHistoryOrToast as its callback; the boolean tells it whether the
		// history dialog is being opened.
		new LightPointRuleDialog(this, rulePopup, rules, this::showHistoryOrToast).show();
	}

	public final boolean showHistoryOrToast() {
		if (!historyTotal) {
			Toast.makeText(this, "暂无过往灵光值", Toast.LENGTH_SHORT).show();
			return false;
		}
		// Passes true so that, once the history dialog finishes scrolling, it reopens the rule
		// dialog it was reached from.
		loadHistory(true);
		return true;
	}

	public final void loadHistory(boolean withScroll) {
		// Failures are only printed, so no dialog appears when the request fails.
		MemberRepository.getHistoryPoints(null)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(entity -> showHistoryDialog(withScroll, entity), RxActions.printThrowable());
	}

	private void showHistoryDialog(boolean withScroll, HistoryPointsEntity entity) {
		// The response can arrive after the user has left; a finishing activity or a null entity
		// shows nothing.
		if (entity == null || isFinishing()) {
			return;
		}
		// Only the scrolling path gets a completion action; the path from the title icon passes
		// null.
		Runnable onScrollComplete = withScroll ? this::showRuleDialog : null;
		new LightPointHistoryDialog(this, entity, withScroll, onScrollComplete).show();
	}

	public final void loadLightPoint() {
		// The work happens in doOnNext, so the subscriber's onNext does nothing; errors are only
		// printed and leave the screen unbound.
		lightPointSubscription = MemberRepository.getLightPoint(null)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnNext(this::bindEntity)
				.subscribe(Actions.empty(), RxActions.printThrowable());
	}

	public final void bindEntity(LightPointEntity entity) {
		if (entity == null) {
			return;
		}
		String balance = formatBalance(entity.getBalance());
		balanceText.setText(balance);
		// The formatted length picks which badge to use: "123456" (6 characters) uses
		// newCollectAboveText, while "1234.00", formatted to "1234", uses newCollectText.
		bindNewCollect(entity, balance.length() > 5);
		descText.setText(entity.getDesc());
		subDescText.setText(entity.getSubDesc());
		bindExpireNotice(entity.getExpireNotice());
		bindRecords(entity.getRecords());
		historyTotal = entity.isHistoryTotal();
		rulePopup = entity.getRulePopup();
		rules = entity.getRules();
	}

	public final void bindExpireNotice(LightPointEntity.ExpireNotice expireNotice) {
		// The notice is hidden when it is absent, flagged not to show, or has empty text.
		if (expireNotice == null || !expireNotice.isShow() || TextUtils.isEmpty(expireNotice.getText())) {
			expireNoticeText.setVisibility(View.GONE);
			expireNoticeFixedText.setVisibility(View.GONE);
			return;
		}
		showExpireNotice(expireNotice.getText());
	}

	public final void showExpireNotice(String noticeText) {
		expireNoticeText.setText(noticeText);
		// INVISIBLE keeps the inline notice's layout space, while the copy that the user actually
		// sees is the fixed one positioned in initData.
		expireNoticeText.setVisibility(View.INVISIBLE);
		expireNoticeFixedText.setText(noticeText);
		expireNoticeFixedText.setVisibility(View.VISIBLE);
	}

	public final void bindNewCollect(LightPointEntity entity, boolean useAboveLabel) {
		// Cancels and resets first, so a badge from an earlier bind cannot stay visible or be
		// hidden later by a stale listener, and at most one badge shows.
		cancelAnimations();
		hideNewCollectViews();
		String collectText = entity.getNewCollectText();
		// A show type of zero or less, or empty text, leaves both badges hidden.
		if (entity.getNewCollectShowType() <= 0 || TextUtils.isEmpty(collectText)) {
			return;
		}
		TextView targetView = useAboveLabel ? newCollectAboveText : newCollectText;
		// Adds a "+ " prefix unless one is already there: "5" becomes "+ 5", while "+5" stays as
		// it is.
		targetView.setText(collectText.startsWith("+") ? collectText : "+ " + collectText);
		targetView.setVisibility(View.VISIBLE);
		lastNewCollectView = targetView;
		if (entity.shouldAnimateNewCollect()) {
			animateNewCollect(targetView);
		} else {
			// Without animation the badge stays at full opacity and remains visible with no
			// timeout.
			targetView.setAlpha(1);
		}
	}

	public final void bindRecords(List<LightPointEntity.Record> records) {
		// Clears earlier rows and dividers so that binding again does not append duplicates.
		recordsContainer.removeAllViews();
		if (records == null || records.isEmpty()) {
			detailButton.setVisibility(View.VISIBLE);
			recordsPanel.setVisibility(View.GONE);
			recordsEmptyLayout.setVisibility(View.VISIBLE);
			return;
		}
		recordsPanel.setVisibility(View.VISIBLE);
		recordsEmptyLayout.setVisibility(View.GONE);
		detailButton.setVisibility(View.VISIBLE);
		// The "all records" link appears only when there are five or more records.
		allRecordsText.setVisibility(records.size() >= 5 ? View.VISIBLE : View.GONE);
		for (int i = 0; i < records.size(); i++) {
			LightPointEntity.Record record = records.get(i);
			boolean first = i == 0;
			boolean last = i == records.size() - 1;
			addRecordRow(record, first, last);
		}
	}

	public final void addRecordRow(LightPointEntity.Record record, boolean first, boolean last) {
		LinearLayout row = new LinearLayout(this);
		row.setGravity(Gravity.CENTER_VERTICAL);
		row.setOrientation(LinearLayout.HORIZONTAL);
		// The first row gets 21dp of top padding and the others 18dp; every row gets 18dp at the
		// bottom.
		row.setPadding(0, dp(first ? 21 : 18), 0, dp(18));
		recordsContainer.addView(row, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		LinearLayout leftLayout = new LinearLayout(this);
		leftLayout.setOrientation(LinearLayout.VERTICAL);
		// A fixed 236dp left column holds the subtitle and title stacked vertically.
		row.addView(leftLayout, new LinearLayout.LayoutParams(
				dp(236), ViewGroup.LayoutParams.WRAP_CONTENT));

		leftLayout.addView(createTextView(buildRecordTitle(record), "#A1A8AD", 14));

		TextView titleView = createTextView(record.getTitle(), "#28354A", 15);
		titleView.setTypeface(Typeface.create("sans-serif-medium", Typeface.BOLD));
		if (record.isHistoryTotal()) {
			setHistoryTotalSpan(titleView, record.getTitle());
		}
		LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		titleParams.topMargin = dp(3);
		leftLayout.addView(titleView, titleParams);

		// An empty change value is shown as "0".
		String value = TextUtils.isEmpty(record.getChangeValue()) ? "0" : record.getChangeValue();
		SpannableStringBuilder spanBuilder = new SpannableStringBuilder(value);
		// The true flag makes the size 20dp rather than 20px, and the span replaces the size set
		// on the view.
		spanBuilder.setSpan(new AbsoluteSizeSpan(20, true), 0, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanBuilder.setSpan(new CustomTypefaceSpan(Typeface.create(Typeface.DEFAULT, Typeface.BOLD)), 0, value.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		TextView changeTextView = createTextView("", "#28354A", 20);
		changeTextView.setText(spanBuilder);

		// An empty weight-1 view takes the remaining width and pushes the change value to the
		// right edge.
		row.addView(new View(this), new LinearLayout.LayoutParams(0, 0, 1));
		row.addView(changeTextView, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		if (!last) {
			// Dividers go into recordsContainer between rows, so its children alternate row,
			// divider, row, and no divider follows the last row.
			addDivider();
		}
	}

	/**
	 * Joins time and type with a space and falls back to whichever one is non-empty; when both are
	 * empty, type is returned as it is.
	 */
	public final String buildRecordTitle(LightPointEntity.Record record) {
		String time = record.getCreatedAtText();
		String type = record.getTypeText();
		if (TextUtils.isEmpty(time)) {
			return type;
		}
		if (TextUtils.isEmpty(type)) {
			return time;
		}
		return time + " " + type;
	}

	public final void setRoundBackground(TextView view) {
		if (view == null) {
			return;
		}
		view.setBackground(new RadialGradientDrawable(Color.parseColor("#406A9965"),
				Color.parseColor("#006A9965"), dp(2)));
	}

	public final void setHistoryTotalSpan(TextView textView, String title) {
		if (TextUtils.isEmpty(title)) {
			title = "过往灵光值";
		}
		// Two spaces are added: the first separates the title from the icon, and the icon and
		// click spans cover only the last one. For the 5-character default title the text becomes
		// 7 characters, and the spans cover index 6 to 7.
		title += " " + " "; //占位
		SpannableStringBuilder spanBuilder = new SpannableStringBuilder(title);
		int start = spanBuilder.length() - 1;
		int end = spanBuilder.length();
		spanBuilder.setSpan(new DrawableSpan(this, R.drawable.ic_question_b3933d_nonight,
				dp(20), dp(20)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanBuilder.setSpan(new ClickableSpan() {

			@Override
			public void updateDrawState(@NonNull TextPaint textPaint) {
				// The clickable character keeps the title color and gets no underline instead of
				// link styling.
				textPaint.setColor(Color.parseColor("#28354A"));
				textPaint.setUnderlineText(false);
			}
			
			@Override
			public void onClick(@NonNull View view) {
				// Opens history with no scroll and no return to the rule dialog.
				showHistoryDialogWithoutScroll();
			}
		}, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(spanBuilder);
		// LinkMovementMethod is what delivers taps to the ClickableSpan; the transparent highlight
		// stops a press from tinting the text.
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		textView.setHighlightColor(Color.TRANSPARENT);
	}

	public final void addDivider() {
		View divider = new View(this);
		divider.setBackgroundColor(Color.parseColor("#77E4E0D9"));
		recordsContainer.addView(divider, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, dp(1)));
	}

	public final TextView createTextView(String text, String color, int textSizeSp) {
		TextView textView = new TextView(this);
		if (TextUtils.isEmpty(text)) {
			text = "";
		}
		textView.setText(text);
		textView.setTextColor(Color.parseColor(color));
		// The single-argument setTextSize takes sp units.
		textView.setTextSize(textSizeSp);
		return textView;
	}

	public final void hideNewCollectViews() {
		if (newCollectText != null) {
			newCollectText.setVisibility(View.GONE);
		}
		if (newCollectAboveText != null) {
			newCollectAboveText.setVisibility(View.GONE);
		}
	}

	public final void animateNewCollect(TextView view) {
		if (view == null) {
			return;
		}
		//initial state
		view.setAlpha(0);
		view.setTranslationY(dp(8));

		//show up animation
		ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, View.ALPHA, 0, 1);
		ObjectAnimator moveUp = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, dp(8), 0);
		AnimatorSet showingAnimator = new AnimatorSet();
		showingAnimator.playTogether(fadeIn, moveUp);
		showingAnimator.setDuration(1000);
		showingAnimator.setInterpolator(new DecelerateInterpolator());

		//static state
		ObjectAnimator waitAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, 1, 1);
		waitAnimator.setDuration(1200);

		//dismiss animation
		ObjectAnimator fadeOut = ObjectAnimator.ofFloat(view, View.ALPHA, 1, 0);
		fadeOut.setDuration(500);
		fadeOut.setInterpolator(new LinearInterpolator());

		//completed animation
		animatorSet = new AnimatorSet();
		animatorSet.playSequentially(showingAnimator, waitAnimator, fadeOut);
		animatorSet.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// Acts only if this animation is still the current one and this view is still the
				// latest badge. It then hides the view but restores its alpha and offset for the
				// next bind.
				if (animation == animatorSet && view == lastNewCollectView) {
					view.setVisibility(View.GONE);
					view.setAlpha(1);
					view.setTranslationY(0);
					lastNewCollectView = null;
					animatorSet = null;
				}
			}
		});
		animatorSet.start();
	}

	public final void cancelAnimations() {
		if (animatorSet != null) {
			AnimatorSet currentAnimatorSet = animatorSet;
			// The field is cleared and listeners are removed before cancel, because cancel fires
			// onAnimationEnd, and the end handler must not hide a badge that is being rebound.
			animatorSet = null;
			currentAnimatorSet.removeAllListeners();
			currentAnimatorSet.cancel();
		}
		// Cancelling leaves views mid-animation, so both badges go back to full opacity and no
		// offset.
		resetTextView(newCollectText);
		resetTextView(newCollectAboveText);
		lastNewCollectView = null;
	}

	public final void resetTextView(TextView view) {
		if (view == null) {
			return;
		}
		view.setAlpha(1);
		view.setTranslationY(0);
	}

	public final String formatBalance(String balance) {
		if (TextUtils.isEmpty(balance)) {
			return "0";
		}
		// Drops a trailing ".00": "12.00" becomes "12", while "12.50" is unchanged; an empty
		// balance shows as "0".
		if (balance.endsWith(".00")) {
			return balance.substring(0, balance.length() - 3);
		}
		return balance;
	}

	public final int dp(int value) {
		// Rounds to the nearest pixel: dp(3) at density 2.75 gives 8.25 + 0.5, which is cast to 8.
		return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
	}

	@Override
	public void onDestroy() {
		if (lightPointSubscription != null) {
			lightPointSubscription.unsubscribe();
		}
		// Animations are cancelled before super.onDestroy so no animation still refers to this
		// activity's views.
		cancelAnimations();
		super.onDestroy();
	}

	public final void showHistoryDialogWithoutScroll() {
		loadHistory(false);
	}
}
