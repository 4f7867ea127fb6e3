/*
 * Drives the header of a library article reader page by exposing observable text and flags that
 * the data-bound layout reads. Data comes in through chained setters or through the articleSubject
 * stream, whose each emission rewrites the stored article and most header fields. Player messages
 * from RxBus update the playing, buffering and progress state for the matching article.
 * updateProgressView picks the status prefix, text colour and icon from media type, lock and
 * finish state, and the click handlers share the article field and the IS_FIRST_USE_AI preference
 * to decide whether the AI voice dialog opens before playback. onViewAttached needs article,
 * finish and progressProperty set beforehand, and onDestroy releases the properties and player
 * subscriptions.
 */
package app.reader;

import app.util.ClickDebouncer;
import app.util.ScreenUtils2;
import app.util.AppPrefs;
import app.util.DateTimeUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.entity.LibArticleDetailsEntity;
import com.elrelor.android.newFramework.event.RxBus;
import com.elrelor.android.newFramework.event.UpdataPlayerStateMsg;
import com.elrelor.android.newFramework.model.bean.AiVoiceOptionBean;
import com.elrelor.android.newFramework.ui.dialog.AIReaderSettingDialog;
import com.elrelor.android.service.musicservice.MusicManager;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Strings;
import io.reactivex.BackpressureStrategy;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import app.common.NumberParser;
import app.common.ResourceUtils;

import rx.functions.Actions;
import rx.schedulers.Schedulers;

import app.databinding.LibReaderCourseHeaderBinding;

import app.list.ThemeViewModel;

import app.user.UserSession;

/**
 * The overrides of the alpha and colour-scheme getters only forward to ThemeViewModel.
 * View-touching methods reach the layout through getView().getBinding(), so they need an attached
 * view.
 */
public class CourseHeaderViewModel extends ThemeViewModel<ViewInterface<LibReaderCourseHeaderBinding>> {
    /**
     * Setting a new property with setArticleSubject replaces this default instance. That must
     * happen before subscribeToSubjects, which subscribes to whichever instance is stored at that
     * moment.
     */
    public RxProperty<LibArticleDetailsEntity> articleSubject = new RxProperty<>();
    /**
     * isEbook and isAudio are set only by setMediaType: "3" marks an ebook and "1" marks audio.
     */
    public ObservableBoolean isEbook = new ObservableBoolean(false);
    public ObservableBoolean isAudio = new ObservableBoolean(false);
    public ObservableBoolean canPlayAudio = new ObservableBoolean(false);
    public ObservableBoolean isPlaying = new ObservableBoolean(false);
    public ObservableBoolean hasAiReading = new ObservableBoolean(false);
    /**
     * Holds the initial default label until resolveAiVoiceLabel replaces it. The stream path
     * clears it to empty when the article has no AI voices.
     */
    public ObservableField<String> aiVoiceLabel = new ObservableField<>("AI朗读");
    public ObservableField<String> author = new ObservableField<>("张三");
    public ObservableField<String> sectionTitle = new ObservableField<>();
    public ObservableField<String> chapterTitle = new ObservableField<>();
    public ObservableField<String> mTitle = new ObservableField<>();
    public ObservableField<String> mSubTitle = new ObservableField<>();
    public ObservableField<String> wordCount = new ObservableField<>();
    public ObservableField<String> listenProgress = new ObservableField<>();
    /**
     * updateProgressView, showFinishedStatus and showUnreadStatus fill this with a percentage,
     * finished or unread marker. It is cleared for locked articles.
     */
    public ObservableField<String> statusPrefix = new ObservableField<>();
    public ObservableField<String> duration = new ObservableField<>();
    public ObservableField<String> durationStr = new ObservableField<>();

    public ObservableField<String> updateDate = new ObservableField<>("2018.10.01");
    public ObservableField<String> commentCount = new ObservableField<>();
    public ObservableBoolean hasComments = new ObservableBoolean();
    /**
     * Has no default value. setFinishSignal must run before subscribeToSubjects, which calls
     * asObservable on it.
     */
    public RxProperty<Boolean> finish;
    public ObservableBoolean showExtra = new ObservableBoolean(false);

    /**
     * Receives the header layout's measured height from updateHeaderHeight. It must be set through
     * setProgressProperty before the posted callback in onViewAttached runs.
     */
    public RxProperty<Integer> progressProperty;
    /**
     * Created lazily by subscribeToPlayerEvents. It holds both RxBus subscriptions so onDestroy
     * can dispose them together.
     */
    public CompositeDisposable disposables;
    public ObservableField<String> listenText = new ObservableField<>("7：57");
    public ObservableField<String> listenProgressPro = new ObservableField<>("0");
    public ObservableField<String> audioTime = new ObservableField<>("");
    /**
     * This is the entity that every handler reads. Most methods return early when it is null, but
     * onViewAttached and onFinishedChanged dereference it directly, so setArticle or a subject
     * emission must come first.
     */
    public LibArticleDetailsEntity article;
    public ObservableBoolean visible = new ObservableBoolean(true);
    public ObservableBoolean isBuffering = new ObservableBoolean(false);
    public ObservableBoolean isLoading = new ObservableBoolean(false);

    /**
     * These sizes are resolved once at construction and drive the arrowImage size per media type:
     * audio is square at imgSizeAudio, type "2" is imgWidth3 by imgHeight1, and the rest are
     * imgWidth2 by imgHeight2.
     */
    public final int imgHeight1 = ResourceUtils.getDimensionPixelSize(io.galvafen.utils.R.dimen.dp_8);
    public final int imgWidth2 = ResourceUtils.getDimensionPixelSize(io.galvafen.utils.R.dimen.dp_11);
    public final int imgHeight2 = ResourceUtils.getDimensionPixelSize(io.galvafen.utils.R.dimen.dp_12);
    public final int imgWidth3 = ResourceUtils.getDimensionPixelSize(io.galvafen.utils.R.dimen.dp_13);
    public final int imgSizeAudio = ResourceUtils.getDimensionPixelSize(io.galvafen.utils.R.dimen.dp_15);

    /**
     * Stores the playback position in milliseconds from the last matching player message. A
     * message for another article resets it to 0, so the next matching one is compared against
     * zero.
     */
    public long lastPos = 0;

    /**
     * Reports whether the section and chapter titles together exceed the usable width. An empty
     * chapter title always yields false, and an empty section title counts as width 0.
     */
    public static boolean isTextTooWide(String textSec, String textChp, TextPaint tp, int width, int paddingH) {
        if (TextUtils.isEmpty(textChp))
            return false;

        // 计算文本宽度
        float w1 = TextUtils.isEmpty(textSec) ? 0 : tp.measureText(textSec);
        float w2 = TextUtils.isEmpty(textChp) ? 0 : tp.measureText(textChp);
        // For example, with width 1080, paddingH 100 and a 2dp margin of 6px, the limit is 974, so
        // texts measuring 500 and 480 (980 in total) are too wide.
        return (w1 + w2 > width - paddingH - ScreenUtils2.dpToPxInt(2));
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_lib_reader_course_header;
    }

    @Override
    public ObservableFloat getLightAlpha() {
        return super.getLightAlpha();
    }

    @Override
    public ObservableFloat getDarkAlpha() {
        return super.getDarkAlpha();
    }

    @Override
    public ObservableInt getProgressResValue() {
        return super.getProgressResValue();
    }

    @Override
    public ObservableInt getColorSchemeResValue() {
        return super.getColorSchemeResValue();
    }


    public CourseHeaderViewModel setShowExtra(boolean showExtra) {
        this.showExtra.set(showExtra);
        return this;
    }

    public CourseHeaderViewModel setAuthor(String author) {
        this.author.set(author + " · 数字图书馆");
        return this;
    }

    public CourseHeaderViewModel setSectionTitle(String title) {
        this.sectionTitle.set(title);
        return this;
    }

    public CourseHeaderViewModel setChapterTitleText(String text) {
        this.chapterTitle.set(text);
        return this;
    }

    public CourseHeaderViewModel setListenProgressText(String text) {
        this.listenProgress.set(text);
        return this;
    }

    public CourseHeaderViewModel setTitle(String title) {
        this.mTitle.set(title);
        return this;
    }

    public CourseHeaderViewModel setSubTitle(String title) {
        this.mSubTitle.set(title);
        return this;
    }

    /**
     * Measures against the full screen width rather than the view's width, using the paint from
     * createTitlePaint. That paint needs the binding, so this only works once a view is attached.
     */
    public final void updateTitle() {
        // 右侧固定占用的宽度
        int fixedWidth = ResourceUtils.getDimensionPixelSize(io.galvafen.utils.R.dimen.dp_20) * 2
                + ResourceUtils.getDimensionPixelSize(io.galvafen.utils.R.dimen.dp_14)
                + ResourceUtils.getDimensionPixelSize(io.galvafen.utils.R.dimen.dp_9)
                + ResourceUtils.getDimensionPixelSize(io.galvafen.utils.R.dimen.dp_5);

        TextPaint tp = createTitlePaint();
        boolean toolong = isTextTooWide(this.sectionTitle.get(), this.chapterTitle.get(), tp, ScreenUtils2.getScreenWidth(AppContext.getInstance()), fixedWidth);
        titleTooWide.set(toolong);
    }

    // 创建标题画笔
    public final TextPaint createTitlePaint() {
        // Loads the serif typeface from assets on every call and uses the font_14 size from
        // priceText's resources. The result should match the font the title is drawn with, so the
        // width check stays accurate.
        TextPaint tp = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        Typeface typeface = Typeface.createFromAsset(getView().getBinding().
                priceText.getContext().getAssets(), "fonts/serif_medium_mid.otf");
        tp.setTypeface(typeface);
        tp.setTextSize(getView().getBinding().priceText.getContext().getResources().getDimension(io.galvafen.utils.R.dimen.font_14));
        return tp;
    }

    /**
     * Bound flag that updateTitle sets whenever the combined titles overflow.
     */
    public ObservableBoolean titleTooWide = new ObservableBoolean();

    /**
     * Empty text, "0", text that does not parse and a parsed 0 all clear the field. Only a
     * non-zero number produces the word-count sentence.
     */
    public CourseHeaderViewModel setWordCount(String wordCountStr) {
        int num = 0;
        if (!TextUtils.isEmpty(wordCountStr) && !TextUtils.equals("0", wordCountStr)) {
            try {
                num = Integer.parseInt(wordCountStr);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (num == 0) {
                this.wordCount.set("");
            } else {
                // This setter writes a fixed reading-time phrase, while the stream path derives
                // the minutes from the entity's duration.
                this.wordCount.set("全文" + num + "字，阅读时长约10分钟");
            }
        } else {
            this.wordCount.set("");
        }
        return this;
    }

    public CourseHeaderViewModel setFinishSignal(RxProperty<Boolean> isFinished) {
        this.finish = isFinished;
        return this;
    }

    public CourseHeaderViewModel setArticleSubject(RxProperty<LibArticleDetailsEntity> articleSubject) {
        this.articleSubject = articleSubject;
        return this;
    }

    /**
     * Besides storing the entity, this recomputes canPlayAudio. A null entity turns it off.
     */
    public CourseHeaderViewModel setArticle(LibArticleDetailsEntity article) {
        this.article = article;
        updateAiReadingState(article);
        return this;
    }

    public CourseHeaderViewModel setDurationText(String durationStr) {
        this.duration.set(durationStr);
        return this;
    }

    public CourseHeaderViewModel setDurationStr(String durationStr) {
        this.durationStr.set(durationStr);
        return this;
    }

    /**
     * Re-runs updateAiReadingState with the stored article, so calling this before setArticle
     * leaves canPlayAudio false.
     */
    public CourseHeaderViewModel setMediaType(String mediaType) {
        isEbook.set(TextUtils.equals("3", mediaType));
        isAudio.set(TextUtils.equals("1", mediaType));
        updateAiReadingState(article);
        return this;
    }

    /**
     * The timestamp is taken as seconds and multiplied by 1000 for milliseconds. Text that does
     * not parse is logged and passed on as 0.
     */
    public CourseHeaderViewModel setUpdateDate(String timeString) {
        long time1 = 0;
        try {
            time1 = Long.parseLong(timeString);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        String date = DateTimeUtils.formatRelativeDate(3, time1 * 1000, "yyyy.MM.dd");
        updateDate.set(date + "更新");
        return this;
    }

    /**
     * Stores the count wrapped in a separator and suffix. Unlike the stream path, this does not
     * update hasComments.
     */
    public CourseHeaderViewModel setCommentCount(String commentCount) {
        this.commentCount.set(" · " + commentCount + "条评论");
        return this;
    }

    /**
     * Opens two RxBus subscriptions, keyed 1 and 32, both delivered on the main thread with DROP
     * backpressure, so messages that arrive faster than they are handled are discarded. Both are
     * added to disposables.
     */
    public void subscribeToPlayerEvents() {
        Disposable playerStatusChangedDisposable
                = RxBus.getInstance().
                toObservable(1, UpdataPlayerStateMsg.class)
                .toFlowable(BackpressureStrategy.DROP).
                observeOn(AndroidSchedulers.mainThread()).subscribe((msg) -> {
                    // Reads the animation from favoriteImage on each message. The drawable must be
                    // an AnimationDrawable or null, otherwise the cast throws inside the
                    // subscriber.
                    AnimationDrawable animationDrawable = (AnimationDrawable) getView().getBinding().favoriteImage.getDrawable();
                    // A message counts only when its article id, its host id (compared with the
                    // article's library id) and content type "1" all match. Anything else goes to
                    // the reset branch.
                    if (Strings.isEquals(msg.getLibraryArticleId(), article.getLibraryArticleId())
                            && Strings.isEquals(msg.getHostId(), article.getLibraryId())
                            && TextUtils.equals("1", msg.getContentType())) {
                        if (msg.getState() == UpdataPlayerStateMsg.Type.Player_Playing) {
                            isPlaying.set(true);
                            // Progress from the playing message is shown only for unlocked
                            // articles.
                            if (TextUtils.equals("0", article.getIsLock())) {
                                int pro = computeProgressPercent(msg);
                                updateProgressView(pro);
                            }
                            if (animationDrawable != null) {
                                try {
                                    animationDrawable.start();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // A playing message at position 0 returns here, which skips the
                            // throttled progress update, the lastPos update and the buffering
                            // check.
                            if (msg.getCurrentTime() == 0)
                                return;
                        } else {
                            isPlaying.set(false);
                            if (animationDrawable != null) {
                                try {
                                    if (animationDrawable.isRunning()) {
                                        animationDrawable.stop();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        // Throttles redraws: progress is recomputed only on a whole-minute
                        // position or when the position jumps by more than 4 seconds. For example,
                        // lastPos 10500 and current 15200 give 15 − 10 = 5 > 4, so it updates;
                        // current 60000 updates because 60 % 60 == 0.
                        long currentPos = msg.getCurrentTime();
                        long son = Math.abs((currentPos / 1000) - (lastPos / 1000));

                        if (currentPos / 1000 % 60 == 0 || son > 4) {
                            int pro = computeProgressPercent(msg);
                            updateProgressView(pro);
                        }
                        lastPos = msg.getCurrentTime();
                    } else {
                        // For a non-matching message, this clears playing and buffering state and
                        // resets lastPos. It stops the animation only if this header was playing,
                        // so messages about other content do not disturb an idle icon.
                        lastPos = 0;
                        boolean wasPlaying = isPlaying.get();
                        isPlaying.set(false);
                        if (wasPlaying && animationDrawable != null) {
                            try {
                                if (animationDrawable.isRunning()) {
                                    animationDrawable.stop();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        isBuffering.set(false);
                        return;
                    }
                    // Reached only for matching messages. The guards write buffering only when the
                    // value changes.
                    if (msg.getState() == UpdataPlayerStateMsg.Type.Player_BUFFERING) {
                        if (!isBuffering.get()) {
                            isBuffering.set(true);
                        }
                    } else {
                        if (isBuffering.get()) {
                            isBuffering.set(false);
                        }
                    }
                });

        // Applies saved progress messages to unlocked articles only. It writes the percent back
        // into the entity so later calls such as playArticleAudio resume from it.
        Disposable disposable =
                RxBus.getInstance().toObservable(32,
                        UpdataPlayerStateMsg.class).toFlowable(BackpressureStrategy.DROP)
                        .observeOn(AndroidSchedulers.mainThread()).subscribe((msg) -> {
                            if (article == null) {
                                return;
                            }
                            if (TextUtils.equals("1", article.getIsLock())) {
                                return;
                            }
                            if (Strings.isEquals(msg.getLibraryArticleId(), article.getLibraryArticleId()) && TextUtils.equals("1", msg.getContentType())) {
                                // Only a finish value of "1" is copied, so a later message cannot
                                // clear a finished state.
                                if (TextUtils.equals("1", msg.getIsFinish())) {
                                    article.setIsFinish(msg.getIsFinish());
                                }
                                article.setListenPercent("" + msg.getPercent());
                                updateProgressView(msg.getPercent());
                            }
                        });

        // Created here on first use because onDestroy sets the field to null.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(playerStatusChangedDisposable);
        disposables.add(disposable);
    }

    /**
     * Subscribes to articleSubject and finish on io and observes on the main thread. Null
     * emissions are filtered out and both streams are bound to this view model's lifecycle, so
     * finish must already be set.
     */
    public final void subscribeToSubjects() {
        articleSubject.asObservable().
                subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext((entity) -> {
                    // The article is replaced before updateProgressView runs, so the progress view
                    // reads the new entity's media type, lock and finish state.
                    this.article = entity;
                    updateProgressView(entity.getListenPercentInt());
                    this.author.set(entity.getAuthor() + " · 数字图书馆");
                    this.sectionTitle.set(entity.getLibrarySectionTitle());
                    this.chapterTitle.set(entity.getLibraryChapterTitle());
                    this.mTitle.set(entity.getTitle());
                    this.mSubTitle.set(entity.getSubTitle());
                    String wordCountText = entity.getWordCount();
                    int durationSeconds = entity.getDurationInt();

                    // Uses the same empty, "0" and parse-failure rules as setWordCount.
                    if (TextUtils.isEmpty(wordCountText) || TextUtils.equals("0", wordCountText)) {
                        wordCount.set("");
                    } else {
                        int words = 0;
                        try {
                            words = Integer.parseInt(wordCountText);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        if (words == 0) {
                            wordCount.set("");
                        } else {
                            // Minutes are rounded up: durationSeconds 125 gives 125/60 = 2, plus 1
                            // for the remaining 5 seconds, so 3.
                            wordCount.set("全文" + words + "字，阅读时长约" + (durationSeconds / 60 + ((durationSeconds % 60) > 0 ? 1 : 0)) + "分钟");
                        }
                    }
                    duration.set(entity.getDuration());
                    durationStr.set("时长 " + entity.getDurationStr() + "· ");
                    long time = 0;
                    try {
                        time = Long.parseLong(entity.getUpdateDate());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    String date = DateTimeUtils.formatRelativeDate(3, time * 1000, "yyyy.MM.dd");
                    updateDate.set(date + "更新");
                    commentCount.set(" · " + entity.getCommentCountInt() + "条评论");
                    hasComments.set(entity.getCommentCountInt() > 0);
                    // Runs after both titles are set so the width check sees the new text.
                    updateTitle();
                    updateAiReadingState(entity);
                    // Shows AI reading only when the status is 1 and the voice list is non-empty.
                    // Otherwise the label is cleared and the flag is turned off, regardless of
                    // media type.
                    int aiReadStatus = entity.getHasAiReading();
                    List<AiVoiceOptionBean> aiVoices = entity.getAiVoices();
                    if (aiReadStatus == 1 && aiVoices != null && !aiVoices.isEmpty()) {
                        aiVoiceLabel.set(resolveAiVoiceLabel(entity));
                        hasAiReading.set(true);
                    } else {
                        aiVoiceLabel.set("");
                        hasAiReading.set(false);
                    }
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(this.getClass().getSimpleName() + "--subReaderDetailEntity--"));

        finish.asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext((isFinish) -> onFinishedChanged(isFinish))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(this.getClass().getSimpleName() + "--subRxIsFinish--"));
    }

    /**
     * Acts only on true, and only for media type "3". It forces both the subject's entity and the
     * stored article to 100 percent. Each write is wrapped so that a missing entity is logged
     * instead of thrown.
     */
    private void onFinishedChanged(Boolean isFinish) {
        if (!isFinish) {
            return;
        }
        if (TextUtils.equals("3", article.getMediaType())) {
            try {
                articleSubject.get().setListenPercent("100");
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                article.setListenPercent("100");
            } catch (Exception e) {
                e.printStackTrace();
            }
            statusPrefix.set("已读完 · ");
        }
    }

    /**
     * Called from a posted runnable so the header has been measured. If it ran earlier, the
     * measured height could still be 0.
     */
    private void updateHeaderHeight() {
        int top = getView().getBinding().headerLayout.getMeasuredHeight();
        progressProperty.set(top);
    }

    /**
     * Derives the status prefix and text colour from the article's finish flag, lock state and
     * progress. It returns without changes when there is no article. The arrow icon size and image
     * are set by media type at the end, whichever branch runs.
     */
    public final void updateProgressView(int progress) {
        if (article == null) {
            return;
        }
        getView().getBinding().courseDesc.setSeparateNightColor(true);
        String finishStatus = article.getIsFinish();
        String mediaType = article.getMediaType();
        // The cast requires arrowImage to sit inside a ConstraintLayout. The same params object is
        // mutated and set back in every branch.
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) getView().getBinding().arrowImage.getLayoutParams();
        // Because && binds tighter than ||, the check reads as (finish is set and not "0") or
        // progress is non-zero. For example, finish "0" with progress 0 goes to showUnreadStatus,
        // while progress 40 goes to the media branches.
        if (!TextUtils.isEmpty(finishStatus) && !TextUtils.equals("0", finishStatus) || progress != 0) {
            getView().getBinding().courseDesc.setTextColorByRes(R.color.color_A1A8AD_8B8F91);
            // Each media branch follows the same rule: an unlocked, finished article shows the
            // finished marker; unlocked with progress above 0 shows the percentage; locked clears
            // both texts. Unlocked with negative progress leaves the prefix unchanged.
            if (TextUtils.equals("1", mediaType)) {
                layoutParams.width = layoutParams.height = imgSizeAudio;
                getView().getBinding().arrowImage.setLayoutParams(layoutParams);
                getView().getBinding().arrowImage.setImageResource(R.drawable.ic_lib_audio);
                if (TextUtils.equals("0", article.getIsLock())) {
                    if (TextUtils.equals("1", article.getIsFinish())) {
                        showFinishedStatus();
                    } else if (progress > 0) {
                        statusPrefix.set("已听" + progress + "% · ");
                    }
                } else {
                    statusPrefix.set("");
                    listenProgress.set("");
                }
            } else if (TextUtils.equals("2", mediaType)) {
                layoutParams.width = imgWidth3;
                layoutParams.height = imgHeight1;
                getView().getBinding().arrowImage.setLayoutParams(layoutParams);
                getView().getBinding().arrowImage.setImageResource(R.drawable.ic_video_e5cc89);
                if (TextUtils.equals("0", article.getIsLock())) {
                    if (TextUtils.equals("1", article.getIsFinish())) {
                        showFinishedStatus();
                    } else if (progress > 0) {
                        statusPrefix.set("已看" + progress + "% · ");
                    }
                } else {
                    statusPrefix.set("");
                    listenProgress.set("");
                }
            } else {
                layoutParams.width = imgWidth2;
                layoutParams.height = imgHeight2;
                getView().getBinding().arrowImage.setLayoutParams(layoutParams);
                getView().getBinding().arrowImage.setImageResource(R.drawable.ic_lib_article);
                if (TextUtils.equals("0", article.getIsLock())) {
                    if (TextUtils.equals("1", article.getIsFinish())) {
                        showFinishedStatus();
                    } else if (progress > 0) {
                        statusPrefix.set("已读" + progress + "% · ");
                    }
                } else {
                    statusPrefix.set("");
                    listenProgress.set("");
                }
            }
        } else {
            showUnreadStatus();
        }

        // This repeats the icon setup so the unread branch also gets the right icon and size for
        // its media type.
        if (TextUtils.equals("1", mediaType)) {
            layoutParams.width = layoutParams.height = imgSizeAudio;
            getView().getBinding().arrowImage.setLayoutParams(layoutParams);
            getView().getBinding().arrowImage.setImageResource(R.drawable.ic_lib_audio);
        } else if (TextUtils.equals("2", mediaType)) {
            layoutParams.width = imgWidth3;
            layoutParams.height = imgHeight1;
            getView().getBinding().arrowImage.setLayoutParams(layoutParams);
            getView().getBinding().arrowImage.setImageResource(R.drawable.ic_video_e5cc89);
        } else {
            layoutParams.width = imgWidth2;
            layoutParams.height = imgHeight2;
            getView().getBinding().arrowImage.setLayoutParams(layoutParams);
            getView().getBinding().arrowImage.setImageResource(R.drawable.ic_lib_article);
        }
    }

    /**
     * Picks a finished marker by media type ("1", "2", otherwise the read form) and applies the
     * muted description colour. It returns when there is no article.
     */
    public final void showFinishedStatus() {
        if (article == null) {
            return;
        }

        String mediaType = article.getMediaType();
        if (TextUtils.equals("1", mediaType)) {
            statusPrefix.set("已听完 · ");
        } else if (TextUtils.equals("2", mediaType)) {
            statusPrefix.set("已看完 · ");
        } else {
            statusPrefix.set("已读完 · ");
        }
        getView().getBinding().courseDesc.setTextColorByRes(R.color.color_A1A8AD_8B8F91);
    }

    /**
     * Mirror of showFinishedStatus with the unread markers. It uses the same colour resource.
     */
    public final void showUnreadStatus() {
        if (article == null) {
            return;
        }
        String mediaType = article.getMediaType();
        if (TextUtils.equals("1", mediaType)) {
            statusPrefix.set("未听 · ");
        } else if (TextUtils.equals("2", mediaType)) {
            statusPrefix.set("未看 · ");
        } else {
            statusPrefix.set("未读 · ");
        }
        getView().getBinding().courseDesc.setTextColorByRes(R.color.color_A1A8AD_8B8F91);
    }

    /**
     * Opens the voice picker that only changes the selected voice. It never starts playback.
     */
    public View.OnClickListener getAiVoiceClickListener() {
        return view -> showAiVoiceDialog(view);
    }

    /**
     * Start-playback handler. It is debounced, and a locked article first asks for login, stopping
     * when showLoginIfNeeded returns true.
     */
    public View.OnClickListener getAiPlayClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickDebouncer.isFastClick()) {
                    return;
                }
                if (article == null) {
                    return;
                }
                if (!TextUtils.equals("0", article.getIsLock())) {
                    if (UserSession.getInstance().showLoginIfNeeded()) {
                        return;
                    }
                }
                // For an article that supports AI reading, the first use shows the voice dialog
                // with no preselected code. Later uses play directly. Articles that are not
                // AI-readable fall through to plain playback.
                if (canShowAiReading(article)) {
                    if (AppPrefs.getInstance().getBoolean("IS_FIRST_USE_AI", true)) {
                        Activity activity = findActivity(view);
                        // The dialog needs a live Activity. A view whose context does not lead to
                        // one, or that leads to a finishing or destroyed one, drops the click.
                        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                            return;
                        }
                        new AIReaderSettingDialog(
                                activity,
                                article.getAiVoices(),
                                ""
                        ).setListener(new AIReaderSettingDialog.VoiceSelectListener() {
                            @Override
                            public void onVoiceSelected(AiVoiceOptionBean voice, String voiceCode) {
                                if (article == null) {
                                    return;
                                }
                                // Choosing a voice stores it, clears the first-use flag so later
                                // clicks skip the dialog, refreshes the label and starts playback.
                                article.setSelectedAiVoiceCode(voiceCode);
                                AppPrefs.getInstance().saveBoolean("IS_FIRST_USE_AI", false);
                                aiVoiceLabel.set(resolveAiVoiceLabel(article));
                                playArticleAudio(article);
                            }

                            @Override
                            public void onDismissWithoutSelection(AiVoiceOptionBean voice, String voiceCode) {
                                if (article == null) {
                                    return;
                                }
                                // When the dialog is dismissed without a choice, the article's
                                // resolved code is used as a fallback. If there is still no code,
                                // the first-use flag stays set so the dialog appears again. Unlike
                                // a selection, this path does not start playback.
                                String selectedCode = voiceCode;
                                if (TextUtils.isEmpty(selectedCode)) {
                                    selectedCode = article.resolveAiVoiceCode();
                                }
                                if (TextUtils.isEmpty(selectedCode)) {
                                    return;
                                }
                                article.setSelectedAiVoiceCode(selectedCode);
                                AppPrefs.getInstance().saveBoolean("IS_FIRST_USE_AI", false);
                                aiVoiceLabel.set(resolveAiVoiceLabel(article));
                            }
                        }).show();
                    }else {
                        playArticleAudio(article);
                    }
                    return;
                }
                playArticleAudio(article);
            }
        };
    }

    /**
     * Sends the reader pause command to MusicManager with no arguments, after the debounce check.
     */
    public View.OnClickListener getPauseClickListener() {
        return view -> {
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            MusicManager.getInstance().excuteCommand("reader_pause_music", null);
        };
    }

    public View.OnClickListener getSilentClickListener() {
        return view -> ClickDebouncer.isFastClick();
    }

    public View.OnClickListener getEmptyClickListener() {
        return new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {

            }
        };
    }

    /**
     * Requires media type "3", AI reading status 1 and voice options. It does not look at the lock
     * state, unlike updateAiReadingState.
     */
    public final boolean canShowAiReading(LibArticleDetailsEntity entity) {
        return entity != null
                && TextUtils.equals("3", entity.getMediaType())
                && entity.getHasAiReading() == 1
                && entity.hasAiVoiceOptions();
    }

    /**
     * canPlayAudio is true for audio articles ("1"), or for unlocked type-"3" articles that report
     * they can play AI reading.
     */
    public final void updateAiReadingState(LibArticleDetailsEntity entity) {
        if (entity == null) {
            canPlayAudio.set(false);
            return;
        }
        boolean isAudioArticle = TextUtils.equals("1", entity.getMediaType());
        boolean showAiAudio = TextUtils.equals("3", entity.getMediaType())
                && TextUtils.equals("0", entity.getIsLock())
                && entity.canPlayAiReading();
        canPlayAudio.set(isAudioArticle || showAiAudio);
    }

    /**
     * Builds the play command bundle. The library id is sent both as library_id and as host_id,
     * matching how player messages are matched back by host id.
     */
    public final void playArticleAudio(LibArticleDetailsEntity article) {
        if (article == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("library_id", article.getLibraryId());
        bundle.putString("library_article_id", article.getLibraryArticleId());
        bundle.putString("chapter_id", article.getLibraryChapterId());
        bundle.putString("host_id", article.getLibraryId());
        bundle.putString("contentType", "1");
        // A voice code is attached only for AI-readable articles that resolve a non-empty code.
        if (canShowAiReading(article)) {
            String voiceCode = article.resolveAiVoiceCode();
            if (!TextUtils.isEmpty(voiceCode)) {
                bundle.putString("voice_code", voiceCode);
            }
        }
        // Only unlocked articles send a start position. Above 95 percent, the position stays 0 so
        // playback starts from the beginning.
        if (TextUtils.equals("0", article.getIsLock())) {
            int listenPercent = NumberParser.parseInt(article.getListenPercent());
            long listenTime = 0;
            if (listenPercent <= 95) {
                int duration = NumberParser.parseInt(article.getDuration());
                if (duration > 0) {
                    // Duration is in seconds and is scaled to milliseconds. For example, duration
                    // 300 at 40 percent gives 300 × 1000 × 40 / 100 = 120000 ms.
                    listenTime = (long) (duration * 1000 * 1.0f * listenPercent / 100.0f);
                }
            }
            // A positive numeric listenProgress overrides the computed position and is treated as
            // milliseconds. Text that does not parse is logged and leaves it at 0.
            int localListenTime = 0;
            try {
                localListenTime = Integer.parseInt(listenProgress.get());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            listenTime = localListenTime > 0 ? localListenTime : listenTime;
            // The cast applies before the division, so 120000 ms is sent as listen_time 120
            // seconds.
            bundle.putInt("listen_time", (int) listenTime / 1000);
        }
        MusicManager.getInstance().excuteCommand("send_play_audio", bundle);
    }

    /**
     * Debounced and skipped when there are no voice options or no live Activity. The dialog opens
     * with the article's current code preselected.
     */
    private void showAiVoiceDialog(View anchor) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (article == null || !article.hasAiVoiceOptions()) {
            return;
        }
        Activity activity = findActivity(anchor);
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        String currentCode = article.resolveAiVoiceCode();
        new AIReaderSettingDialog(
                activity,
                article.getAiVoices(),
                currentCode
        ).setListener(new AIReaderSettingDialog.VoiceSelectListener() {
            @Override
            public void onVoiceSelected(AiVoiceOptionBean voice, String voiceCode) {
                if (article == null) {
                    return;
                }
                article.setSelectedAiVoiceCode(voiceCode);
                aiVoiceLabel.set(resolveAiVoiceLabel(article));
            }

            // Dismissing without a choice changes nothing here.
            @Override
            public void onDismissWithoutSelection(AiVoiceOptionBean voice, String voiceCode) {
            }
        }).show();
    }

    /**
     * Returns empty when there are no voice options, and the generic label while the first-use
     * flag is still set. Otherwise it returns "AI" followed by the name of the first voice whose
     * code matches the resolved code and whose name is non-empty, falling back to the generic
     * label.
     */
    public final String resolveAiVoiceLabel(LibArticleDetailsEntity entity) {
        if (entity == null || !entity.hasAiVoiceOptions()) {
            return "";
        }
        if (AppPrefs.getInstance().getBoolean("IS_FIRST_USE_AI", true)) {
            return "AI朗读";
        }
        String selectedVoiceCode = entity.resolveAiVoiceCode();
        if (!TextUtils.isEmpty(selectedVoiceCode)) {
            List<AiVoiceOptionBean> voices = entity.getAiVoices();
            if (voices != null) {
                for (AiVoiceOptionBean voice : voices) {
                    if (voice == null || !TextUtils.equals(selectedVoiceCode, voice.getVoiceCode())
                            || TextUtils.isEmpty(voice.getVoiceName())) {
                        continue;
                    }
                    return "AI" + voice.getVoiceName();
                }
            }
        }
        return "AI朗读";
    }

    /**
     * Walks down the ContextThemeWrapper chain through base contexts until it finds an Activity. A
     * null view, or a context that is not a ContextThemeWrapper and not an Activity, yields null.
     */
    public final Activity findActivity(View view) {
        Context context = view == null ? null : view.getContext();
        while (context instanceof ContextThemeWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextThemeWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return null;
    }

    /**
     * Converts player times to a whole percentage by truncation. For example, current 30000 of
     * total 120000 gives 25. A negative total is treated as complete and gives 100.
     */
    public final int computeProgressPercent(UpdataPlayerStateMsg msg) {
        int pro;
        long total = msg.getTotalTime();
        long current = msg.getCurrentTime();
        if (total >= 0) {
            pro = (int) ((1.0 * current / total) * 100);
        } else {
            pro = 100;
        }
        return pro;
    }

    /**
     * The order matters: the subscriptions first, then the title check and the initial progress
     * from the stored article, then the player events. The header height is posted so it is read
     * after layout.
     */
    @Override
    public void onViewAttached(View view) {
        subscribeToSubjects();
        updateTitle();
        updateProgressView(article.getListenPercentInt());
        subscribeToPlayerEvents();
        getView().getBinding().headerLayout.post(() -> updateHeaderHeight());
    }

    /**
     * Releases the two properties, the player subscriptions and the progress property, then nulls
     * the fields so a later subscribeToPlayerEvents creates a fresh container.
     */
    @Override
    public void onDestroy() {
        if (articleSubject != null && !articleSubject.isUnsubscribed()) {
            articleSubject.unsubscribe();
        }
        if (finish != null && !finish.isUnsubscribed()) {
            finish.unsubscribe();
        }
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
        if (progressProperty != null && !progressProperty.isUnsubscribed()) {
            progressProperty.unsubscribe();
        }
        articleSubject = null;
        finish = null;
        disposables = null;
        progressProperty = null;
        super.onDestroy();
    }

    /**
     * This must be set before onViewAttached's posted height update runs.
     */
    public CourseHeaderViewModel setProgressProperty(RxProperty<Integer> rxProperty) {
        this.progressProperty = rxProperty;
        return this;
    }
}
