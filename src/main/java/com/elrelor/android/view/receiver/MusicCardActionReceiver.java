/*
 * Handles the music-card widget's play button. For the widget play action, it takes the last card
 * record from MusicManager, or else the latest stored player history, and reads ids and progress
 * from the intent. playCardRecord then either toggles the current playback or sends a play command
 * built from those values. Progress values are treated as milliseconds and sent as whole seconds
 * with a whole-number percent.
 */
package com.elrelor.android.view.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.elrelor.android.newFramework.model.bean.PlayerHistoryRecordBean;
import com.elrelor.android.service.musicservice.MusicManager;

import app.db.ArticleRepository;

/**
 * <p>音乐卡片小部件播放按钮的广播接收者</p>
 */
public class MusicCardActionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) return;
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) return;
        // Only this exact action is handled; any other action does nothing.
        if (TextUtils.equals("com.elrelor.android.appwidget_music_card_view_play_action", action)) {

            PlayerHistoryRecordBean cardLastRecord = MusicManager.getInstance().getCardLastRecord();
            if (cardLastRecord == null) {
                // Falls back to the database when the player holds no card record; with neither,
                // nothing happens.
                cardLastRecord = ArticleRepository.getInstance().findLatestPlayerHistory();
            }
            if (cardLastRecord == null) return;

            String contentId = intent.getStringExtra("contentId");
            String articleId = intent.getStringExtra("articleId");
            // Missing extras default to 0, which later gives a percent of 0.
            long listenTime = intent.getLongExtra("listenTime", 0L);
            long durationTime = intent.getLongExtra("durationLong", 0L);
            String readId = intent.getStringExtra("readId");
            String artId = intent.getStringExtra("artId");
            playCardRecord(cardLastRecord, contentId, articleId, listenTime, durationTime, readId, artId);
        }

    }

    public final void playCardRecord(PlayerHistoryRecordBean playerHistoryRecordBeanCard,
                                String contentId,
                                String articleId,
                                long listenTime,
                                long durationTime,
                                String readId,
                                String artId) {
        if (playerHistoryRecordBeanCard == null) return;
        boolean isPlaying = MusicManager.getInstance().isPlaying();
        // Counts as the same item when either a non-empty articleId or a non-empty readId matches
        // the record.
        boolean isSameMusic = false;
        if (!TextUtils.isEmpty(articleId)
                && TextUtils.equals(articleId, playerHistoryRecordBeanCard.getArticleId())) {
            isSameMusic = true;
        }
        if (!TextUtils.isEmpty(readId)
                && TextUtils.equals(readId, playerHistoryRecordBeanCard.getReadId())) {
            isSameMusic = true;
        }

        // Read mode is chosen by the intent carrying a readId, not by the record.
        boolean readModel = !TextUtils.isEmpty(readId);

        Bundle resultBundle = new Bundle();
        // Already playing the same item: a plain toggle, or in read mode a toggle carrying the
        // record's ids and position.
        if (isPlaying && isSameMusic) {
            if (!readModel) {
                MusicManager.getInstance().onPlayOrPause();
            } else {
                resultBundle.putString("content_id", playerHistoryRecordBeanCard.getContentId());
                resultBundle.putString("article_id", playerHistoryRecordBeanCard.getArticleId());
                resultBundle.putBoolean("isFromArt", !TextUtils.isEmpty(playerHistoryRecordBeanCard.getArtId()));
                resultBundle.putString("readId", playerHistoryRecordBeanCard.getReadId());
                // Milliseconds to whole seconds, e.g. 90500 ms gives 90.
                int listenTimeProgress = (int) (playerHistoryRecordBeanCard.getArticleProgress() / 1000);
                int durationTimeProgress = (int) (playerHistoryRecordBeanCard.getArticleDuration() / 1000);
                int customPercent = 0;
                // Guard keeps the percent at 0 when the duration is under one second; e.g. 90 s of
                // 360 s gives 25.
                if (durationTimeProgress != 0) {
                    customPercent = (int) (listenTimeProgress * 1.F / durationTimeProgress * 100);
                }
                resultBundle.putInt("listen_time", listenTimeProgress);
                resultBundle.putInt("customPercent", customPercent);
                MusicManager.getInstance().onPlayOrPause(resultBundle);
            }
        } else {
            // The ids come from the intent. Progress comes from the stored record only for the same item.
            resultBundle.putString("content_id", contentId);
            resultBundle.putString("article_id", articleId);
            resultBundle.putBoolean("isFromArt", !TextUtils.isEmpty(artId));
            resultBundle.putString("readId", readId);
            // For the same item the stored record's position wins over the intent's, so playback
            // resumes where the record left off.
            int listenTimeProgress = (int) ((isSameMusic ? playerHistoryRecordBeanCard.getArticleProgress() : listenTime) / 1000);
            int durationTimeProgress = (int) ((isSameMusic ? playerHistoryRecordBeanCard.getArticleDuration() : durationTime) / 1000);
            int customPercent = 0;
            if (durationTimeProgress != 0) {
                customPercent = (int) (listenTimeProgress * 1.F / durationTimeProgress * 100);
            }
            resultBundle.putInt("listen_time", listenTimeProgress);
            resultBundle.putInt("customPercent", customPercent);
            // Album fields are sent only when the item matches and the record's contentType is
            // "1"; otherwise contentType is "0".
            boolean isAlbum = isSameMusic && TextUtils.equals("1", playerHistoryRecordBeanCard.getContentType());
            if (isAlbum) {
                resultBundle.putString("library_id", playerHistoryRecordBeanCard.getLibraryId());
                resultBundle.putString("host_id", playerHistoryRecordBeanCard.getHostId());
                resultBundle.putString("library_article_id", playerHistoryRecordBeanCard.getLibraryArticleId());
                resultBundle.putString("chapter_id", playerHistoryRecordBeanCard.getChapterId());
                resultBundle.putString("contentType", "1");
            } else {
                resultBundle.putString("contentType", "0");
            }
            // Passes no callback as the third argument.
            MusicManager.getInstance().excuteCommand("push_btn_from_audio_player", resultBundle, null);
        }
    }
}
