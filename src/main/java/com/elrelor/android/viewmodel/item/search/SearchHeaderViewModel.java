/*
 * Backs a search header row. It holds the input, hint and tip state as observable fields and
 * forwards typing, search, clear, back and tip taps to callbacks that the owner sets through
 * chained setters. onViewAttached starts the keyword subscription and a keyboard listener that
 * hides or shows the floating music control on the host activity. Keywords pushed through
 * keyWordSubject are written into the input with skipTextChange set, so the text watcher resets
 * state but does not report them to onTextChanged. showTipSpan builds a clickable suggestion line
 * in labelTwo from styled segments. wrapTextOnLayout then inserts line breaks once that view has a
 * width.
 */
package com.elrelor.android.viewmodel.item.search;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elrelor.android.R;
import com.elrelor.android.entity.KeyWordEntity;
import com.elrelor.android.view.activity.base.BaseCommonVMActivity;
import com.elrelor.android.view.activity.base.BasePlayerVMActivity;

import app.user.UserSession;

import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Strings;

import app.common.KeyboardHelper;


import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import app.databinding.SearchHeaderBinding;

public class SearchHeaderViewModel extends BaseViewModel<ViewInterface<SearchHeaderBinding>> {
    /**
     * True while the input text is non-empty; recomputed on every text change.
     */
    public ObservableBoolean hasInput = new ObservableBoolean(false);
    /**
     * Lowered by applyKeyword and raised again by moveCursorToEnd after a keyword is written into
     * the input.
     */
    public ObservableBoolean selectionEnable = new ObservableBoolean(true);
    /**
     * Source of keywords pushed into the input; subscribeKeyWord binds to whichever instance is
     * held when the view attaches, so setKeyWordSubject must be called before that.
     */
    public RxProperty<KeyWordEntity> keyWordSubject = new RxProperty<>();
    /**
     * Text of the input; setKeyWordTextField swaps in a field owned by the caller so both sides
     * share one value.
     */
    public ObservableField<String> keyWordText = new ObservableField<>("");
    public ObservableField<String> hintText = new ObservableField<>("");
    /**
     * textChange 的时候跳过一次执行
     */
    public ObservableBoolean skipTextChange = new ObservableBoolean(false);
    /**
     * Cleared on every text change; the owner can share its own instance through setResultFlag.
     */
    public ObservableBoolean resultFlag = new ObservableBoolean(false);

    public ObservableBoolean getResultFlagField() {
        return resultFlag;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_search_header;
    }

    @Override
    public void onViewAttached(View view) {
        subscribeKeyWord();

        // The listener looks up the host activity from the input's context each time it fires, and
        // only the two base activity types react.
        KeyboardHelper.addKeyboardListener(AppManager.currentActivity(), new KeyboardHelper.KeyboardListener() {
            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                // The floating music control comes back after the keyboard closes only for a
                // logged-in user, while hiding it when the keyboard shows is unconditional.
                if (UserSession.isLoggedIn()) {
                    Object context = SearchHeaderViewModel.this.getView().getBinding().searchInput.getContext();
                    if (context instanceof BaseCommonVMActivity) {
                        ((BaseCommonVMActivity) context).showFloatingForMusicForKeyBoard();
                    } else if (context instanceof BasePlayerVMActivity) {
                        ((BasePlayerVMActivity) context).showFloatingForMusicForKeyBoard();
                    }
                }
            }

            @Override
            public void onKeyboardShown(int keyBoardHeight) {
                Object context = SearchHeaderViewModel.this.getView().getBinding().searchInput.getContext();
                if (context instanceof BaseCommonVMActivity) {
                    ((BaseCommonVMActivity) context).hideFloatingForMusicForKeyBoard();
                } else if (context instanceof BasePlayerVMActivity) {
                    ((BasePlayerVMActivity) context).hideFloatingForMusicForKeyBoard();
                }
            }
        });
    }

    public SearchHeaderViewModel setKeyWordTextField(ObservableField<String> keyWordField) {
        this.keyWordText = keyWordField;
        return this;
    }

    public SearchHeaderViewModel setKeyWord(String keyWord) {
        keyWordText.set(keyWord);
        return this;
    }

    public TextViewBindingAdapter.AfterTextChanged textWatcher = new TextViewBindingAdapter.AfterTextChanged() {
        // Text seen by the previous callback; it is null before the first change, so the first
        // change always counts as different.
        String lastText;

        @Override
        public void afterTextChanged(Editable s) {
            hasInput.set(Strings.isNotEmpty(s.toString()));
            // onTextCleared runs on empty text or on any text that differs from the last call, and
            // the tip line is reset with it; typing 'a' and then 'ab' triggers it twice.
            if ((TextUtils.isEmpty(s) || !TextUtils.equals(lastText, s))) {
                if (onTextCleared != null) {
                    tipText.set("");
                    tipVisible.set(false);
                    getView().getBinding().labelTwo.setVisibility(View.GONE);
                    getView().getBinding().labelTwo.setText("");
                    onTextCleared.call();
                }
            }
            lastText = s.toString();
            resultFlag.set(false);
            // applyKeyword sets this flag before writing text; the next change consumes it and
            // returns before onTextChanged, so programmatic text is not reported as typing.
            if (skipTextChange.get()) {
                skipTextChange.set(false);
                return;
            }
            if (onTextChanged != null) {
                onTextChanged.call(s.toString());
            }
        }
    };
    /**
     * Receives text the user changed; skipped once after each programmatic keyword write.
     */
    public Action1<String> onTextChanged;
    /**
     * The tip line is reset only when this callback is set.
     */
    public Action0 onTextCleared;
    public ObservableField<String> tipText = new ObservableField<>("");
    public ObservableBoolean tipVisible = new ObservableBoolean(false);
    /**
     * Receives the raw highlight text, without the added quotes, when the tip's highlight is
     * tapped.
     */
    public Action1<String> onTipClick;

    public SearchHeaderViewModel setOnTextChanged(Action1<String> onTextChanged) {
        this.onTextChanged = onTextChanged;
        return this;
    }

    public TextView.OnEditorActionListener getEditorActionListener() {
        // Handles only the IME search action. With an empty input the hint is searched instead, so
        // an empty input with hint 'jazz' calls onSearch with 'jazz'. onSearch is called without a
        // null check, so it must be set first.
        return (v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (Strings.isEmpty(keyWordText.get())) {
                    onSearch.call(hintText.get());
                } else {
                    onSearch.call(keyWordText.get());
                }
                return true;
            }
            return false;
        };
    }

    public SearchHeaderViewModel setResultFlag(ObservableBoolean resultFlag) {
        this.resultFlag = resultFlag;
        return this;
    }

    public SearchHeaderViewModel setOnTipClick(Action1<String> onTipClick) {
        this.onTipClick = onTipClick;
        return this;
    }

    public Action1<String> onSearch;

    public SearchHeaderViewModel setHintText(String hintText) {
        this.hintText.set(hintText);
        return this;
    }

    public SearchHeaderViewModel setOnTextCleared(Action0 onTextCleared) {
        this.onTextCleared = onTextCleared;
        return this;
    }

    public ObservableField<String> getKeyWordTextField() {
        return keyWordText;
    }

    public ObservableField<String> getHintTextField() {
        return hintText;
    }

    public Action0 onBackClick;

    /**
     * Clears focus before hiding the keyboard, then notifies onBackClick if one is set.
     */
    public void dismissSearch() {
        getView().getBinding().searchInput.clearFocus();
        KeyboardHelper.hideKeyboard(getContext(), getView().getBinding().searchInput);
        if (null != onBackClick) {
            onBackClick.call();
        }
    }

    public SearchHeaderViewModel setOnBackClick(Action0 onBackClick) {
        this.onBackClick = onBackClick;
        return this;
    }

    /**
     * KeyWords 显示同步
     * 不能统计为输入内容回调
     */
    public SearchHeaderViewModel setKeyWordSubject(RxProperty<KeyWordEntity> keyWordSubject) {
        this.keyWordSubject = keyWordSubject;
        return this;
    }

    public final void subscribeKeyWord() {
        // Emissions are observed on the main thread because applyKeyword writes to views, and ones
        // that arrive while detached are dropped by checkAttached. A null or nameless keyword
        // still empties the input, but hasName stops it before moveCursorToEnd, which reads the
        // name's length.
        keyWordSubject.asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(this::checkAttached)
                .doOnNext(this::applyKeyword)
                .filter(SearchHeaderViewModel::hasName)
                .doOnNext(this::moveCursorToEnd)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subRxContent--"));
    }

    private void applyKeyword(KeyWordEntity keyWord) {
        // Set before setText, so the watcher call that setText triggers skips onTextChanged.
        skipTextChange.set(true);
        selectionEnable.set(false);
        getView().getBinding().searchInput.clearFocus();
        // A null keyword or an empty name writes an empty string into the input.
        boolean ok = (keyWord != null) && !TextUtils.isEmpty(keyWord.getName());
        getView().getBinding().searchInput.setText(ok ? keyWord.getName() : "");
    }

    /**
     * Empties the keyword and hides the tip line, the same tip reset the watcher performs before
     * onTextCleared.
     */
    public void resetTip() {
        keyWordText.set("");
        tipText.set("");
        tipVisible.set(false);
        getView().getBinding().labelTwo.setVisibility(View.GONE);
        getView().getBinding().labelTwo.setText("");
    }

    private Boolean checkAttached(KeyWordEntity keyWordEntity) {
        return isAttach();
    }

    public static Boolean hasName(KeyWordEntity keyword) {
        return keyword != null && Strings.isNotEmpty(keyword.getName());
    }

    private void moveCursorToEnd(KeyWordEntity keyWord) {
        // Puts the caret after the keyword's last character, index 4 for 'rock'; in the lowered
        // state it also raises selectionEnable again.
        if (selectionEnable.get()) {
            getView().getBinding().searchInput.setSelection(keyWord.getName().length());
        } else {
            getView().getBinding().searchInput.setSelection(keyWord.getName().length());
            selectionEnable.set(true);
        }
    }

    public SearchHeaderViewModel onSearch(Action1<String> onSearch) {
        this.onSearch = onSearch;
        return this;
    }

    /**
     * 设置提示文本，点击文本回调
     *
     * @param sourceString 原始文本
     * @param highLight    高亮文本
     */
    public void showTipSpan(String sourceString, final String highLight) {
        // Needs a valid binding and an attached view model, since every later step writes to
        // labelTwo.
        if (!isViewBindingValid() || !isAttach()) {
            return;
        }

        // An empty source hides the tip line and returns, leaving its previous text in place.
        if (!TextUtils.isEmpty(sourceString)) {
            getView().getBinding().labelTwo.setVisibility(View.VISIBLE);
        } else {
            getView().getBinding().labelTwo.setVisibility(View.GONE);
            return;
        }
        // Both strings are wrapped in curly quotes, so each segment is two characters longer than
        // its input.
        final String sourceStr = "“" + sourceString + "”";
        final String highLightStr = "“" + highLight + "”";

        final ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (!isAttach()) {
                    return;
                }
                if (onTipClick == null) {
                    return;
                }
                // Taps are ignored when there is no highlight or no onTipClick; otherwise the line
                // is hidden and cleared before the highlight is reported.
                if (TextUtils.isEmpty(highLight)) {
                    return;
                }
                if (getView().getBinding().labelTwo != null) {
                    getView().getBinding().labelTwo.setVisibility(View.GONE);
                    getView().getBinding().labelTwo.setText("");
                }
                //高亮文字变化回调
                onTipClick.call(highLight);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                try {
                    // Not calling super skips the default link color and underline; the underline
                    // comes from the separate UnderlineSpan on the same range.
                    ds.setColor(getContext().getResources().getColor(R.color.color_txt_C6B178));
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }

            }
        };
        int textSize1 = app.common.ResourceUtils.getDimensionPixelSizeSafe(R.dimen.font_13);
        // Color for the quoted source segment, falling back to a fixed color literal when the
        // resource is missing.
        int textSolorRes = 0;
        try {
            textSolorRes = getContext().getResources().getColor(R.color.color_txt_C6B178);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            textSolorRes = Color.parseColor("#080303");
        }

        // Base color for the other segments; the fixed-text segments swap it at draw time for a
        // resource color while the host activity is alive.
        int textSolor = Color.parseColor("#080303");

        SpannableStringBuilder spannable = new SpannableStringBuilder();

        // editStart and sourceEndPos walk the builder: each segment is appended, then its range
        // [editStart, sourceEndPos) gets size and color spans. For source 'ab' and highlight 'cd',
        // the ranges are 0-4, 4-8, 8-18 and 18-22.
        int editStart = 0;

        spannable.append("以下显示");

        int sourceEndPos = editStart + "以下显示".length();

        spannable.setSpan(new AbsoluteSizeSpan(textSize1), editStart, sourceEndPos, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(textSolor) {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                try {
                    // If labelTwo's context is not a live Activity, this returns early and the
                    // base color set by super stays.
                    Context context = getView().getBinding().labelTwo.getContext();
                    if (!(context instanceof Activity)) {
                        return;
                    }
                    Activity activity = (Activity) context;
                    if (activity.isDestroyed()) {
                        return;
                    }
                    ds.setColor(context.getResources().getColor(R.color.color_txt_A1A8AD));
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        }, editStart, sourceEndPos, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // The end offset must advance by exactly the appended length, or later spans would cover
        // the wrong characters.
        editStart = sourceEndPos;
        sourceEndPos = sourceEndPos + sourceStr.length();

        spannable.append(sourceStr + "");

        spannable.setSpan(new AbsoluteSizeSpan(textSize1), editStart, sourceEndPos, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(textSolorRes), editStart, sourceEndPos, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        editStart = sourceEndPos;
        //需要加上 ，仍然搜索的长度
        sourceEndPos = sourceEndPos + "的搜索结果；仍然搜索".length();

        spannable.append("的搜索结果；仍然搜索");

        spannable.setSpan(new AbsoluteSizeSpan(textSize1), editStart, sourceEndPos, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Same draw-time recoloring as the lead-in segment.
        spannable.setSpan(new ForegroundColorSpan(textSolor) {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                try {
                    Context context = getView().getBinding().labelTwo.getContext();
                    if (!(context instanceof Activity)) {
                        return;
                    }
                    Activity activity = (Activity) context;
                    if (activity.isDestroyed()) {
                        return;
                    }
                    ds.setColor(context.getResources().getColor(R.color.color_txt_A1A8AD));
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        }, editStart, sourceEndPos, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


        editStart = sourceEndPos;
        sourceEndPos = sourceEndPos + highLightStr.length();

        spannable.append(highLightStr + "");

        // Only the quoted highlight gets the underline and the click span, so only that part
        // reacts to taps.
        spannable.setSpan(new AbsoluteSizeSpan(textSize1), editStart, sourceEndPos, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(textSolor), editStart, sourceEndPos, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new UnderlineSpan(), editStart, sourceEndPos, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(span, editStart, sourceEndPos, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        getView().getBinding().labelTwo.setText(spannable);
        // A zero highlight color removes the tinted background a pressed link would otherwise
        // show.
        getView().getBinding().labelTwo.setHighlightColor(0);
        // LinkMovementMethod routes taps to the ClickableSpan; without it onClick never fires.
        getView().getBinding().labelTwo.setMovementMethod(LinkMovementMethod.getInstance());
        // Line breaks are inserted only after the next layout, when labelTwo has a measured width.
        wrapTextOnLayout(getView().getBinding().labelTwo);
    }

    public final void wrapTextOnLayout(TextView textView) {
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // While the view is detached or its activity is gone, the listener returns and
                // stays registered so a later layout can retry. Once it proceeds, it removes
                // itself first so the relayout from setText does not run it again.
                if (textView == null) {
                    return;
                }
                if (textView.getParent() == null) {
                    return;
                }
                Object activityObject = textView.getContext();
                if (!(activityObject instanceof Activity)) {
                    return;
                }

                Activity activity = (Activity) activityObject;
                if (activity.isDestroyed()) {
                    return;
                }
                textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                CharSequence string = wrapTextView(textView);
                // An empty result leaves the text as it is.
                if (!TextUtils.isEmpty(string)) {
                    textView.setText(string);
                }
            }
        });
    }

    /**
     * Breaks text into lines by measuring one character at a time against the content width. When
     * the text is Spanned, it copies those breaks into a styled copy so the spans keep their
     * characters.
     */
    public final CharSequence wrapTextView(TextView tv) {
        CharSequence sequence = tv.getText();
        String str = tv.getText().toString();
        Paint paint = tv.getPaint();
        float maxWidth = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight();

        StringBuilder builder = new StringBuilder();
        for (String paragraph : str.replaceAll("\r", "").split("\n")) {
            // A paragraph that fits is kept whole; otherwise characters are added until the
            // running width would exceed maxWidth.
            if (paint.measureText(paragraph) <= maxWidth) {
                builder.append(paragraph);
            } else {
                float width = 0;
                for (int i = 0; i != paragraph.length(); i++) {
                    char ch = paragraph.charAt(i);
                    width += paint.measureText(String.valueOf(ch));
                    if (width <= maxWidth) {
                        builder.append(ch);
                    } else {
                        builder.append("\n");
                        // --i retries the overflowing character on the new line: with maxWidth 100
                        // and 30-pixel characters, the fourth character brings the width to 120
                        // and starts line two.
                        --i;
                        width = 0;
                    }
                }
            }
            // Every paragraph gets a trailing newline; the last one is removed below unless the
            // source itself ended with one.
            builder.append("\n");
        }
        if (!str.endsWith("\n")) {
            builder.deleteCharAt(builder.length() - 1);
        }
        if (sequence instanceof Spanned) {
            SpannableStringBuilder sb = new SpannableStringBuilder(sequence);
            // pre is the insert point in the styled copy: each line's length, plus one from the
            // second line on for the newline inserted before it. Lines 'abc','de','f' get breaks
            // at 3 and then 3+2+1=6, and none after the last line.
            if (builder.toString().contains("\n")) {
                String[] split = builder.toString().split("\n");
                int pre = 0;
                for (int i = 0; i < split.length; i++) {
                    if (i != split.length - 1) {
                        pre += split[i].length() + (i == 0 ? 0 : 1);
                        sb.insert(pre, "\n");
                    }
                }
            }
            return sb;
        }
        // For plain text, the rebuilt string is returned directly.
        return builder;
    }

}
