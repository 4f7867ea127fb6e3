/*
 * Connects card and widget screens to the music service. buildIntent and buildIntentWithFlag copy
 * fields from a daily record or a play history record into intent extras. onResult forwards a play
 * report as a send_play_audio command, and onLaunch sends reader_pause_music. Each builder adds
 * extras only for its one accepted source type and returns the same Intent it was given.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;

import com.elrelor.android.newFramework.model.bean.DailyRecordEntity;
import com.elrelor.android.newFramework.model.bean.PlayerHistoryRecordBean;
import com.elrelor.android.service.musicservice.MusicManager;

import app.card.IntentParams;
import app.card.IntentFactory;

public class PlayerBridge implements IntentFactory {

    @Override
    public void onResult(String contentId, String articleId, int listenTime) {
        Bundle bundle = new Bundle();
        bundle.putString("content_id", contentId);
        bundle.putString("article_id", articleId);
        bundle.putInt("listen_time", listenTime);
        MusicManager.getInstance()
                .excuteCommand("send_play_audio", bundle);
    }

    @Override
    public Intent buildIntent(Intent intent, IntentParams source) {
        // Any other IntentParams type, or null, fails the instanceof check, and the intent comes
        // back without extras.
        if (source instanceof DailyRecordEntity) {
            DailyRecordEntity recordEntity = (DailyRecordEntity) source;
            intent.putExtra("contentId", recordEntity.getContentId());
            intent.putExtra("articleId", recordEntity.getArticleId());
            intent.putExtra("dateTxt", recordEntity.getDateTxt());
            // The extra named dateWeekTxtEn is filled from getDateWeekCn, so readers of this key
            // receive that getter's value.
            intent.putExtra("dateWeekTxtEn", recordEntity.getDateWeekCn());
            intent.putExtra("content", recordEntity.getIntroduction());
            intent.putExtra("author", recordEntity.getAuthor());
            intent.putExtra("contentName", recordEntity.getContentTitle());
            intent.putExtra("articleName", recordEntity.getTitle());
        }
        return intent;
    }

    @Override
    public Intent buildIntentWithFlag(Intent target, IntentParams source, int state) {
        // The same pattern applies for play history. state is written only inside this branch, so
        // a non-history source yields no state extra.
        if (source instanceof PlayerHistoryRecordBean) {
            PlayerHistoryRecordBean recordBean = (PlayerHistoryRecordBean) source;
            target.putExtra("contentId", recordBean.getContentId());
            target.putExtra("articleId", recordBean.getArticleId());
            target.putExtra("smallBgImg", recordBean.getSmallBgImg());
            target.putExtra("widgetCardImg", recordBean.getWidgetCardImg());
            target.putExtra("normalBgImg", recordBean.getNormalBgImg());
            target.putExtra("content", recordBean.getTextDesc());
            target.putExtra("author", recordBean.getAuthor());
            target.putExtra("contentName", recordBean.getTitle());
            target.putExtra("articleName", recordBean.getArticleName());
            target.putExtra("broadcastId", recordBean.getBroadcastId());
            target.putExtra("artId", recordBean.getArtId());
            // listenTime takes the article progress and durationLong the article duration, both
            // copied as stored on the bean.
            target.putExtra("listenTime", recordBean.getArticleProgress());
            target.putExtra("durationLong", recordBean.getArticleDuration());

            target.putExtra("readId", recordBean.getReadId());

            target.putExtra("state", state);
        }
        return target;
    }

    @Override
    public void onLaunch() {
        // A null bundle is passed because this command carries no arguments.
        MusicManager.getInstance().excuteCommand("reader_pause_music", null);
    }
}
