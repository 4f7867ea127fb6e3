/*
 * Drives the comment input bar: it gates typing and sending on login state, toggles the clear
 * image and a floating music control as the soft keyboard opens and closes, and hands the typed
 * text to sendCallback. When the keyboard closes, it looks up the latest player history record. If
 * that record belongs to articleId, sourceType is 2 and progress lies inside the track, it writes
 * a formatted position into articleTitle and shows it as a bold link in the checkbox row.
 * getCheckedText later returns that same articleTitle when the box is ticked. The static ...Of
 * accessors read and write the same fields the listeners use, so suppressed and articleTitle are
 * shared between callers and keyboard callbacks.
 */
package app.viewmodel2;

import app.databinding.IncludeCommonCommentEditBinding;
import app.span.BoldLinkSpan;
import app.common.KeyboardHelper;
import app.common.ResourceUtils;
import app.user.UserSession;
import app.db.ArticleRepository;
import app.util.ClickDebouncer;
import app.util.DateUtils2;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ObservableField;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.PlayerHistoryRecordBean;
import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.view.activity.base.BaseCommonVMActivity;
import com.elrelor.android.view.activity.base.BasePlayerVMActivity;
import com.elrelor.android.view.activity.mine.LoginOrRegisterActivity;

import io.galvafen.library.Config;
import io.galvafen.library.helper.AppManager;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Strings;
import io.galvafen.utils.util.Systems;

import java.util.Timer;
import java.util.TimerTask;

import rx.functions.Action1;

public class CommentEditViewModel extends BaseViewModel<ViewInterface<IncludeCommonCommentEditBinding>> {

    /**
     * Text of the edit box; the send listener reads whichever ObservableField this holds at the
     * moment of the click.
     */
    public ObservableField<String> inputField = new ObservableField<>();
    public ObservableField<String> hintField = new ObservableField<>();
    public CommentListener listener;
    /**
     * When true, a keyboard close hides the time row instead of checking play history. Both
     * keyboard callbacks reset it to false, so it only affects a close that follows with no open
     * in between.
     */
    public boolean suppressed;
    public String articleId;
    /**
     * Set by setArticleTitle but also written by setTimeTextOf. Each keyboard open clears it, and
     * when the time row is shown it is replaced by the formatted playback position. getCheckedText
     * returns whatever it holds.
     */
    public String articleTitle;
    /**
     * Only the value 2 lets the playback-position row appear on keyboard close.
     */
    public int sourceType = 0;
    public String hint;
    public Action1<String> sendCallback;

    /**
     * Builds "staticStr info" and spans only the info part with a BoldLinkSpan, skipping the
     * separating space. For example, staticStr "ab" and info "12:34" give "ab 12:34" with the span
     * over indices 3 to 8. The highlight color is set transparent, so pressing the span paints no
     * highlight background.
     */
    public final void setHighlightText(TextView tv, String staticStr, String info) {
        String fullText = staticStr + " " + info;
        final SpannableString spannable = new SpannableString(fullText);
        final int end = staticStr.length();
        final int start = end + 1;
        BoldLinkSpan span = new BoldLinkSpan("");
        spannable.setSpan(span, start, start + info.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv.setHighlightColor(ResourceUtils.getColor(R.color.transparent));
        tv.setText(spannable);
    }

    /**
     * When logged in, it focuses the edit box, hides the clear image and asks for the keyboard
     * twice: immediately, and again after 200 ms from a one-shot Timer that cancels itself. When
     * logged out, it opens the login screen instead and touches no views.
     */
    public void focusAndShowKeyboard(){
        boolean isLogin = UserSession.getInstance().getLoggedIn().get();
        if (isLogin) {
            getView().getBinding().editText.requestFocus();
            setClearVisibility(View.GONE);
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    Systems.showKeyboard(getView().getBinding().editText);
                }
            }, 200);
            Systems.showKeyboard(getView().getBinding().editText);
        } else {
            LoginOrRegisterActivity.launch(getContext());
        }

    }
    @Override
    public void onViewAttached(View view) {

        // Returning true consumes the touch, so the EditText never gets it. This happens for every
        // event when logged out, and for ACTION_UP when the account needs a phone bound but has
        // none. Otherwise false lets the EditText handle the touch normally.
        getView().getBinding().editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                boolean isLogin = UserSession.getInstance().getLoggedIn().get();
                if(isLogin) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        if(UserSession.getInstance().getUserAuth().get()!=null) {
                            boolean isAuthPhone = "1".equals(UserSession.getInstance().getUserAuth().get().getNeedBindPhone());
                            // accounts that still need a phone number are sent to the login page first
                            if (isAuthPhone && Strings.isEmpty(UserSession.getInstance().getPhone().get())) {
                                LoginOrRegisterActivity.launchWithUserAuth(AppManager.currentActivity(), 2,
                                        UserSession.getInstance().getUserAuth().get());
                                return true;
                            }
                        }
                    }
                    return false;
                } else {
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        // Login is launched only on ACTION_UP, so one tap opens one login screen
                        // rather than one per DOWN or MOVE event. A login source marker is stored
                        // under login_from first.
                        Config.putString("login_from", "点击评论");
                        LoginOrRegisterActivity.launch(getContext());
                    }
                }
                return true;
            }
        });

        getView().getBinding().editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Registered against whichever activity is current when this view attaches.
        KeyboardHelper.addKeyboardListener(AppManager.currentActivity(), new KeyboardHelper.KeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                // Opening the keyboard clears the time text held in articleTitle and the
                // suppressed flag, shows the clear image and hides the time row. The music float
                // is shown only for logged-in users, and only when the edit box sits in one of the
                // two base activity types.
                setTimeTextOf(CommentEditViewModel.this, "");
                setSuppressedOf(CommentEditViewModel.this, false);
                getView().getBinding().image.setVisibility(View.VISIBLE);
                getView().getBinding().linear.setVisibility(View.GONE);
                if(UserSession.isLoggedIn()) {
                    Context context = getView().getBinding().editText.getContext();
                    if (context instanceof BaseCommonVMActivity) {
                        ((BaseCommonVMActivity) context).showFloatingForMusicForKeyBoard();
                    } else if (context instanceof BasePlayerVMActivity) {
                        ((BasePlayerVMActivity) context).showFloatingForMusicForKeyBoard();
                    }
                }
            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                // An empty articleId or a suppressed close skips the history lookup and just
                // clears the time text and hides the row.
                if (TextUtils.isEmpty(getArticleIdOf(CommentEditViewModel.this)) || isSuppressedOf(CommentEditViewModel.this)) {
                    setTimeTextOf(CommentEditViewModel.this, "");
                    getView().getBinding().linear.setVisibility(View.GONE);
                } else {
                    if(MusicManager.getInstance().getService() != null) {
                        PlayerHistoryRecordBean historyRecordBean = ArticleRepository.getInstance().findLatestPlayerHistory();
                        // With no history record the row stays hidden, and the reset after the
                        // if-block still runs for the suppressed flag, clear image and music float.
                        if (historyRecordBean == null) {
                            getView().getBinding().linear.setVisibility(View.GONE);
                        } else {
                            String articleId = historyRecordBean.getArticleId();
                            if (TextUtils.equals(getArticleIdOf(CommentEditViewModel.this), articleId)) {
                                long position = historyRecordBean.getArticleProgress();
                                long duration = historyRecordBean.getArticleDuration();
                                // The row appears only when progress is above 1000, below the
                                // duration, and sourceType is 2. For example, progress 5000 of
                                // 60000 shows it, while progress 800, progress equal to duration,
                                // or sourceType 0 hide it.
                                if (position > 1000 && position < duration && CommentEditViewModel.getSourceTypeOf(CommentEditViewModel.this) == 2) {
                                    // The formatted position is stored in articleTitle, then read
                                    // back through getTimeTextOf to label the checkbox.
                                    setTimeTextOf(CommentEditViewModel.this, DateUtils2.formatDurationClock(position));
                                    applyHighlightOf(CommentEditViewModel.this, getView().getBinding().checkBox,
                                            "标记音频", getTimeTextOf(CommentEditViewModel.this));
                                    getView().getBinding().linear.setVisibility(View.VISIBLE);
                                } else {
                                    getView().getBinding().linear.setVisibility(View.GONE);
                                }
                            } else {
                                getView().getBinding().linear.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        getView().getBinding().linear.setVisibility(View.GONE);
                    }

                }
                // Runs after every branch above, so the suppressed flag lasts for one close only,
                // and the clear image and music float are hidden whichever branch ran.
                setSuppressedOf(CommentEditViewModel.this, false);
                getView().getBinding().image.setVisibility(View.GONE);
                Context context = getView().getBinding().editText.getContext();
                if (context instanceof BaseCommonVMActivity) {
                    ((BaseCommonVMActivity) context).hideFloatingForMusicForKeyBoard();
                } else if (context instanceof BasePlayerVMActivity) {
                    ((BasePlayerVMActivity) context).hideFloatingForMusicForKeyBoard();
                }
            }
        });
    }

    /**
     * Returns articleTitle only when articleId is non-empty and the checkbox is ticked; after a
     * keyboard close that field holds the formatted playback position or an empty string. In every
     * other case this returns an empty string.
     */
    public String getCheckedText(){
        if (!TextUtils.isEmpty(articleId) && getView().getBinding().checkBox.isChecked()) {
            return articleTitle;
        }
        return "";
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.include_common_comment_edit;
    }

    public interface CommentListener {
        void onShow();
        void onHide();
    }

    public int getSourceType() {
        return sourceType;
    }

    public EditText getEditText() {
        return getView().getBinding().editText;
    }

    public ObservableField<String> getHintObservable() {
        return hintField;
    }


    /**
     * Null-checks the image binding before setting its visibility, then returns this for chaining.
     */
    public CommentEditViewModel setClearVisibility(int visibility) {
        ImageView image = getView().getBinding().image;
        if (image != null) {
            image.setVisibility(visibility);
        }
        return this;
    }

    public boolean isSuppressed() {
        return suppressed;
    }

    public String getArticleId() {
        return articleId;
    }

    public CommentEditViewModel setListener(CommentListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Checks run in order: a fast repeat click is dropped, a logged-out user is sent to login, and
     * empty input shows a toast. Only then is sendCallback, if set, called with the current text.
     * Nothing here clears inputField afterwards.
     */
    public View.OnClickListener createSendClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickDebouncer.isFastClick()) {
                    return;
                }
                boolean isLogin = UserSession.isLoggedIn();
                if (!isLogin) {
                    Config.putString("login_from", "点击评论");
                    LoginOrRegisterActivity.launch(getContext());
                    return;
                }
                String content = inputField.get();
                if (Strings.isEmpty(content)) {
                    ToastHelper.showMessage(getContext(), getStrings(R.string.hint_input_empty));
                    return;
                }
                if (sendCallback != null) {
                    sendCallback.call(inputField.get());
                }
            }
        };
    }

    public CommentEditViewModel setSourceType(int sourceType) {
        this.sourceType = sourceType;
        return this;
    }

    public CommentEditViewModel setSendCallback(Action1<String> sendCallback) {
        this.sendCallback = sendCallback;
        return this;
    }

    public CommentEditViewModel setHint(String hint) {
        this.hint = hint;
        return this;
    }

    /**
     * Replaces the field object itself rather than its value, so anything still holding the
     * previous ObservableField no longer sees updates made through this one.
     */
    public CommentEditViewModel setHintObservable(ObservableField<String> hintField) {
        this.hintField = hintField;
        return this;
    }

    public CommentEditViewModel setInputObservable(ObservableField<String> inputField) {
        this.inputField = inputField;
        return this;
    }

    public CommentEditViewModel setSuppressed(boolean suppressed) {
        this.suppressed = suppressed;
        return this;
    }

    public CommentEditViewModel setArticleId(String articleId) {
        this.articleId = articleId;
        return this;
    }

    public CommentEditViewModel setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
        return this;
    }

    /**
     * Static accessors over the same instance fields the keyboard listener uses; each setter
     * returns the value it wrote.
     */
    public static boolean setSuppressedOf(CommentEditViewModel instance, boolean value) {
        instance.suppressed = value;
        return value;
    }
    public static String getArticleIdOf(CommentEditViewModel instance) {
        return instance.articleId;
    }
    /**
     * Reads articleTitle: the time text and the title share one field.
     */
    public static String getTimeTextOf(CommentEditViewModel instance) {
        return instance.articleTitle;
    }
    public static String setTimeTextOf(CommentEditViewModel instance, String value) {
        instance.articleTitle = value;
        return value;
    }
    public static boolean isSuppressedOf(CommentEditViewModel instance) {
        return instance.suppressed;
    }
    public static int getSourceTypeOf(CommentEditViewModel instance) {
        return instance.sourceType;
    }
    public static void applyHighlightOf(CommentEditViewModel instance, TextView textView, String staticStr, String info) {
        instance.setHighlightText(textView, staticStr, info);
    }
}
