/*
 * Click span that, after debouncing and input checks, converts an h:m:s duration string to seconds
 * and sends a play-audio command to the music manager. The command carries the article, user and
 * content ids. The activity is held only weakly. A play-state checker must be set through
 * setPlayStateChecker, or every click is ignored.
 */
package app.span;

import app.util.ClickDebouncer;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.elrelor.android.R;
import com.elrelor.android.entity.PartAudioEntity;
import com.elrelor.android.service.musicservice.MusicManager;

import java.lang.ref.WeakReference;

import app.card.BooleanCallback;
import app.common.ResourceUtils;
import app.user.UserSession;

/*点击事件span*/
public class PlayAudioSpan extends ClickableSpan {

    public WeakReference<Activity> activityRef;
    public String contentId;
    public String articleId;
    public String duration;
    public PartAudioEntity audioEntity;
    public String contentType;
    public BooleanCallback playStateChecker;

    public PlayAudioSpan(Activity activity, String contentId, String articleId, String duration, PartAudioEntity audioEntity, String contentType) {
        this.activityRef = new WeakReference<>(activity);
        this.contentId = contentId;
        this.articleId = articleId;
        this.duration = duration;
        this.audioEntity = audioEntity;
        this.contentType = contentType;
    }

    @Override
    public void onClick(View view) {
        // Rapid repeat taps are dropped first, then clicks with a missing id or duration, then
        // clicks that the play-state checker rejects or that have no checker.
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        if (TextUtils.isEmpty(contentId)) {
            return;
        }
        if (TextUtils.isEmpty(articleId)) {
            return;
        }
        if (TextUtils.isEmpty(duration)) {
            return;
        }
        if (playStateChecker == null || !playStateChecker.check()) {
            return;
        }

        // Each colon part is weighted by its place counted from the right, as hours, minutes and
        // seconds: "1:02:03" gives 3600 + 120 + 3 = 3723, and "45" gives 45. With four or more
        // parts, the leading extra parts add nothing. A part that is not an integer throws
        // NumberFormatException out of onClick.
        String[] split = duration.split(":");
        int timeLength = split.length;
        int time = 0;
        if (split != null && split.length > 0) {
            int realTimelength = split.length;
            for (int index = 0; index < timeLength; index++) {
                if (realTimelength == 3) {
                    time += Integer.parseInt(split[index]) * 60 * 60;
                } else if (realTimelength == 2) {
                    time += Integer.parseInt(split[index]) * 60;
                } else if (realTimelength == 1) {
                    time += Integer.parseInt(split[index]);
                }
                realTimelength--;
            }
        }

        Bundle bundle = new Bundle();
        bundle.putString("article_id", articleId);
        bundle.putString("user_id", UserSession.getInstance().getUserRecordId().get());
        bundle.putInt("listen_time", time);

        // contentType "0" sends the id as content_id; any other value, null included, sends it as
        // library_id with contentType "1".
        if(TextUtils.equals("0",contentType)){
            bundle.putString("contentType", "0");
            bundle.putString("content_id", contentId);
        }else{
            bundle.putString("contentType", "1");
            bundle.putString("library_id", contentId);
        }

        bundle.putString("article_id", articleId);

        //点击一次发一次
        MusicManager.getInstance().excuteCommand("send_play_audio", bundle);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Uses the same link color and underline as BoldLinkSpan, but explicitly not bold.
        ds.setColor(ResourceUtils.getColor(R.color.color_txt_2E4E6F));
        ds.setFakeBoldText(false);
        ds.setUnderlineText(true);
    }

    /**
     * Returns this so the checker can be chained onto the constructor.
     */
    public PlayAudioSpan setPlayStateChecker(BooleanCallback callback) {
        this.playStateChecker = callback;
        return this;
    }
}
