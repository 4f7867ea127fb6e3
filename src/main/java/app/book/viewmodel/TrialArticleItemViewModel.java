/*
 * Backs one trial article row in a course directory. The constructor fills the display fields from
 * a TrialArticlesEntity. Attaching a view subscribes to player-state bus messages, and those
 * messages drive isPlaying and the animation drawable on the bound icon. Clicking play sends a
 * play command for this article to MusicManager, and clicking the catalog passes the ids to
 * partCallback. getAnimationDrawable returns null while the view is detached, so animation updates
 * are skipped then, and onDestroy clears the bus subscription.
 */
package app.book.viewmodel;

import app.util.ClickDebouncer;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.elrelor.android.R;
import com.elrelor.android.entity.CourseDetailEntity;
import com.elrelor.android.entity.PartEntity;
import com.elrelor.android.entity.TrialArticlesEntity;
import com.elrelor.android.newFramework.event.RxBus;
import com.elrelor.android.newFramework.event.UpdataPlayerStateMsg;
import com.elrelor.android.service.musicservice.MusicManager;

import app.user.UserSession;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Strings;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import app.common.CourseHelper;

import rx.functions.Action5;

import app.databinding.AuditionDirectoryChildBinding;

public class TrialArticleItemViewModel extends BaseViewModel<ViewInterface<AuditionDirectoryChildBinding>> {
    public TrialArticlesEntity article;
    public CourseDetailEntity courseDetail;
    /**
     * Receives the catalog id, the article id, two nulls and "1" from a catalog click. While it is
     * null, catalog clicks do nothing.
     */
    public Action5<String, String, ObservableBoolean,
            PartEntity, String> partCallback;

    public int position;
    /**
     * Created lazily by subscribePlayerState, it holds at most one bus subscription at a time
     * because each call clears it before adding.
     */
    public CompositeDisposable disposables;


    public ObservableField<String> title = new ObservableField<>();
    /**
     * 最顶层内容的类型
     */
    public ObservableField<Boolean> isVideo = new ObservableField<>();
    /**
     * 视频内容时长
     */
    public ObservableField<String> duration = new ObservableField<>();
    /**
     * 纯音频课程
     */
    public ObservableBoolean isAudioOnly = new ObservableBoolean(false);
    /**
     * 封面图片
     */
    public ObservableField<String> poster = new ObservableField<>();
    /**
     * 当前文章是不是 正在播放的文章
     */
    public ObservableBoolean isPlaying = new ObservableBoolean(false);


    public TrialArticleItemViewModel(TrialArticlesEntity article) {
        this.article = article;
        title.set(article.getTitle());
        isVideo.set(CourseHelper.isVideoLike(article.getContentMediaTypeEn()));
        duration.set(article.getDurationStr());
        poster.set(article.getVideoPoster());
        // Audio-only means the content media type code is "avideo" while the article's own media
        // type is "audio". Any other combination leaves it false.
        isAudioOnly.set(Strings.isEquals(article.getContentMediaTypeEn(), "avideo") && Strings.isEquals(article.getMediaTypeEn(), "audio"));

    }

    /**
     * A message applies only when both the article id and the content id match and the content
     * type is "0", the same type the play click sends. Any other message marks this row as not
     * playing, so playing a different article clears this row.
     */
    private void onPlayerStateChanged(UpdataPlayerStateMsg msg) throws Exception{
        if (!Strings.isEquals(msg.getArticleId(), article.getArticleId()) ||
                !Strings.isEquals(msg.getContentId(), article.getContentId()) ||
                !TextUtils.equals("0", msg.getContentType())) {
            isPlaying.set(false);
            return ;
        }
        if (msg.getState() == UpdataPlayerStateMsg.Type.Player_Playing) {
            // While detached there is no drawable, so a matching Playing message returns here
            // without setting isPlaying.
            if (getAnimationDrawable() == null) return;
            isPlaying.set(true);
            if (!isPlaying.get() && getAnimationDrawable().isRunning()){
                getAnimationDrawable().stop();
            }else if(isPlaying.get() && !getAnimationDrawable().isRunning()){
                getAnimationDrawable().start();
            }
        }else{
            // Any state other than Playing clears the flag, but the animation is not stopped here.
            // syncPlayback stops it when called.
            isPlaying.set(false);
        }
    }

    public AnimationDrawable getAnimationDrawable() {
        if (!isAttach()) {
            return null;
        }
        // The cast assumes the layout's iconShare image holds an AnimationDrawable. Any other
        // drawable throws ClassCastException.
        return (AnimationDrawable) getView().getBinding().iconShare.getDrawable();
    }

    /**
     * Bus messages are observed on the main thread because the handler touches the bound view.
     * Each call replaces the previous subscription in disposables.
     */
    public void subscribePlayerState() {
        Disposable disposable = RxBus.getInstance()
                .toObservable(1, UpdataPlayerStateMsg.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(msg -> {
                    onPlayerStateChanged(msg);
                });
        if (disposables == null) {
            disposables = new CompositeDisposable();
        } else {
            disposables.clear();
        }
        disposables.add(disposable);
    }

    /**
     * Starts the animation when isPlaying is true and it is stopped, and stops it in the reverse
     * case. It does nothing while detached.
     */
    public void syncPlayback() {
        if (getAnimationDrawable() == null) return;
        if (!isPlaying.get() && getAnimationDrawable().isRunning()) {
            getAnimationDrawable().stop();
        } else if (isPlaying.get() && !getAnimationDrawable().isRunning()) {
            getAnimationDrawable().start();
        }
    }



    @Override
    public int getItemLayoutId() {
        return R.layout.item_diretory_audition_child;
    }


    public View.OnClickListener createPlayClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps return here, so they do not send duplicate play commands. When
                // showLoginIfNeeded returns true, the tap also ends without playing.
                if (ClickDebouncer.isFastClick()) {
                    return;
                }
                if (UserSession.getInstance().showLoginIfNeeded()){
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("content_id", article.getContentId());
                bundle.putString("article_id", article.getArticleId());
                // contentType "0" matches the filter in onPlayerStateChanged, so the resulting
                // player-state messages reach this row.
                bundle.putString("contentType", "0");
                MusicManager.getInstance().excuteCommand("send_play_audio", bundle);
            }
        };

    }


    public View.OnClickListener createCatalogClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (partCallback != null) {
                    partCallback.call(article.getCatalogId(),
                            article.getArticleId(), null, null,"1");
                }
            }
        };
    }


    /**
     * Both setters return this so they can be chained after the constructor.
     */
    public TrialArticleItemViewModel setCourseDetail(CourseDetailEntity courseDetail) {
        this.courseDetail = courseDetail;
        return this;
    }


    public TrialArticleItemViewModel setPartCallback(Action5<String, String,
            ObservableBoolean, PartEntity, String> partCallback) {
        this.partCallback = partCallback;
        return this;
    }

    @Override
    public void onViewAttached(View view) {
        // Runs on every attach, so each re-attach replaces the previous subscription.
        subscribePlayerState();
    }

    /**
     * Clearing stops player-state messages for this item; a later attach subscribes again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposables != null) {
            disposables.clear();
        }
    }
}
