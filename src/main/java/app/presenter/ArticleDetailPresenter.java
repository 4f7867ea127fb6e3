/*
 * Gathers share data and timed lyric data for an article screen and hands them to a
 * ShareContract.View2. Sharing either builds ShareParams straight from the given beans or, for
 * local articles, first fetches the play list from the network and picks the entry whose id
 * matches; both paths end in view.showShareDialog, the local one only on a match. Lyric loading
 * fetches a LyricDataBean, annotates each paragraph with an item type, a paragraph time span and
 * the earliest text start, then calls view.showLyric. Each request kind keeps at most one live
 * Subscription, which is replaced on each new call and cancelled in onDetach.
 */
package app.presenter;

import app.api2.CommentRequests;
import app.common.ArticleChargeUtils;
import app.util.DateTimeUtils;
import app.util.NetworkUtils;
import app.util.ToastUtil;

import android.app.Activity;
import android.text.TextUtils;

import com.elrelor.android.entity.params.ShareParams;
import com.elrelor.android.newFramework.base.BasePresenter;
import com.elrelor.android.newFramework.model.bean.ArticleBean;
import com.elrelor.android.newFramework.model.bean.LyricContentBean;
import com.elrelor.android.newFramework.model.bean.LyricDataBean;
import com.elrelor.android.newFramework.model.bean.PlayNetBean;
import com.elrelor.android.newFramework.model.bean.PlayerHistoryRecordBean;
import com.elrelor.android.newFramework.model.bean.SentencesBean;
import com.elrelor.android.service.musicservice.utils.ReadToArticleUtils;

import app.contract.ShareContract;

import io.galvafen.library.rx.RxActions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class ArticleDetailPresenter extends BasePresenter<ShareContract.View2> implements ShareContract.Presenter {

    /**
     * One live request per kind: shareArticle and shareLyric unsubscribe the previous one before
     * assigning, so only the latest call's results reach the view.
     */
    public Subscription shareSubscription, lyricSubscription;

    /**
     * A null articleBean does nothing. playerHistoryRecordBean must be non-null: the non-local
     * branch reads it directly, and the local branch passes it to buildShareParams once a match is
     * found.
     */
    @Override
    public void shareArticle(String articleId, PlayerHistoryRecordBean playerHistoryRecordBean,ArticleBean articleBean) {
        if (articleBean == null) {
            return;
        }
        if (articleBean.isLocal()) {
            // Cancelling the earlier lookup keeps a slow older response from opening a second
            // dialog.
            if (shareSubscription != null && !shareSubscription.isUnsubscribed()) shareSubscription.unsubscribe();
            // Unless both connectivity checks pass, no request is made and only a toast is shown.
            if (NetworkUtils.isNetworkConnected() && NetworkUtils.isNetworkAvailable()) {

                // The response is matched on the bean's own article id, while the request below
                // falls back to the articleId argument. Both are captured as finals for the
                // callback.
                final String trueArticleId = articleBean.getArticleId();
                final String broadcastId = articleBean.getBroadcastId();
                final String artId = articleBean.getArtId();
                final  HashMap<String, String> stringMap=new HashMap<>();
                // Exactly one key is sent, chosen in the order art_id, then broadcast_id, then
                // content_id. Example: an empty artId with broadcastId "b7" gives
                // {broadcast_id=b7}; if both are empty the map is {content_id=articleId}.
                if(!TextUtils.isEmpty(artId)) {
                    stringMap.put("art_id", artId);
                }else   if(!TextUtils.isEmpty(broadcastId)) {
                    stringMap.put("broadcast_id", broadcastId);
                }else {
                    stringMap.put("content_id",articleId);
                }

                // The fetch runs on the io scheduler and the callback runs on the main thread
                // because it touches the view. Errors are only printed with a tag, so a failed
                // lookup shows nothing to the user.
                shareSubscription = CommentRequests.getPlayNetList(stringMap).
                        subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread()).
                        doOnNext(new Action1<PlayNetBean>() {
                            @Override
                            public void call(PlayNetBean playNetBean) {
                                onPlayNetLoaded(trueArticleId, playerHistoryRecordBean, playNetBean);
                            }
                        }).
                        subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--subLoginSuccessEvent--"));
            } else {
                ToastUtil.showToastReusing("\u7f51\u7edc\u9519\u8bef\uff0c\u65e0\u6cd5\u5206\u4eab");
            }
        } else {
            String readId = playerHistoryRecordBean.getReadId();
            // Here the dialog flag is true only when the record has no read id and its content
            // type is not "1"; the local path always passes true.
            final boolean isNotLead = TextUtils.isEmpty(readId);
            boolean isAudioMedia = !TextUtils.equals("1", playerHistoryRecordBean.getContentType());
            view.showShareDialog(buildShareParams(playerHistoryRecordBean, articleBean), isNotLead && isAudioMedia);
        }



    }

    /**
     * Scans the returned articles for the first one whose article id equals shareId, marks it
     * local and opens the share dialog with it. A null response, a null or empty article list, or
     * no match ends silently.
     */
    private void onPlayNetLoaded(String shareId, PlayerHistoryRecordBean playerHistoryRecordBean, PlayNetBean playNetBean) {
        if (playNetBean != null && playNetBean.getArticles() != null && !playNetBean.getArticles().isEmpty()) {
            ArticleBean shareDetailBean = null;
            for (ArticleBean dto : playNetBean.getArticles()) {
                if (TextUtils.equals(shareId, dto.getArticleId())) {
                    dto.setLocal(true);
                    shareDetailBean = dto;
                    break;
                }
            }

            if (shareDetailBean != null) {
                view.showShareDialog(
                        buildShareParams(playerHistoryRecordBean, shareDetailBean),true);
            }
        }
    }

    /**
     * Maps the record and the article onto ShareParams. A non-empty read id switches comefrom, the
     * content and part ids, the titles, subject, source and author to the lead variant, deriving
     * the ids from the read id through ReadToArticleUtils. Broadcast or art list articles take the
     * back author, back text, back avatar and content title in place of the article's own.
     * getDuration must hold a decimal integer of seconds, because parseInt throws otherwise; "95"
     * becomes 95000 milliseconds before formatting.
     */
    public final ShareParams buildShareParams(PlayerHistoryRecordBean bean, ArticleBean articleBean) {
        String readId = bean.getReadId();
        final boolean isNotLead = !TextUtils.isEmpty(readId);
        String duration = DateTimeUtils.formatDuration(Integer.parseInt(articleBean.getDuration()) * 1000);

        // The card profile falls back to an empty string when the poster description is null or
        // empty. The background image comes from the record bean, not the article.
        return new ShareParams().setShareImg(articleBean.getBackgroundImg()).
                setComefrom(isNotLead ? "\u8282\u76ee\u5bfc\u8bfb" : "\u5206\u4eab\u6587\u7a3f").
                setMediaType(articleBean.getMediaTypeEn()).
                setContentId(isNotLead ? ReadToArticleUtils.readToContentId(readId) : articleBean.getContentId()).
                setPartId(isNotLead ? ReadToArticleUtils.readToArticleForId(readId) : articleBean.getArticleId()).
                setPartTitle(isNotLead ? articleBean.getCardDesc() : articleBean.getTitle()).
                setShareUrl(articleBean.getShareUrl()).
                setMiniProgramPath(articleBean.getMiniProgramPath()).
                setTitle(isNotLead ? articleBean.getArticleTitle() : articleBean.getTitle()).
                setSubject(isNotLead ? articleBean.getCardDesc() : articleBean.getShareDesc()).
                setSource(isNotLead ? "LanvoDor" : "Reader").
                setDuration(duration).
                setAuthor(isNotLead ? articleBean.getContentAuthor() : ((articleBean.isBroadcastList() || articleBean.isArtList()) ? articleBean.getBackAuthor() : articleBean.getAuthor())).
                setCommentCount(articleBean.getCommentCount()).
                setBackgroundImg(bean.getNormalBgImg()).
                setBookName((articleBean.isBroadcastList() || articleBean.isArtList()) ?  articleBean.getContentTitle():bean.getTitle()).
                setCardProfile(TextUtils.isEmpty(articleBean.getPosterShareDesc()) ? "" : articleBean.getPosterShareDesc()).
                setAuthorProfile((articleBean.isBroadcastList() || articleBean.isArtList())? articleBean.getBackTxtDesc() : articleBean.getTextDesc()).
                setAvatar((articleBean.isBroadcastList() || articleBean.isArtList()) ? articleBean.getBackAvatar() : articleBean.getAvatar()).
                setShowGive(ArticleChargeUtils.isShareFreeArticleAvailable(articleBean)).
                setBroadcastList(articleBean.isBroadcastList()).
                setShareFreeCount(articleBean.getShareFreeCount()).setPosterShareColorBlack(bean.getPosterShareColorBlack()).setPosterShareColor(bean.getPosterShareColor());
    }

    /**
     * Replaces any earlier lyric request. The type is "article" when articleType is "0" and
     * "library" otherwise, and voice_code is added only in the library case and only when
     * non-empty. Example: ("c9", "2", "") sends {article_id=c9, type=library}.
     */
    @Override
    public void shareLyric(String contentId, String articleType, String voiceCode) {
        if (lyricSubscription != null && !lyricSubscription.isUnsubscribed()) lyricSubscription.unsubscribe();


        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("article_id", contentId);
        if(TextUtils.equals("0", articleType)) {
            queryMap.put("type", "article");
        }else {
            queryMap.put("type", "library");

            if(!TextUtils.isEmpty(voiceCode)) {
                queryMap.put("voice_code", voiceCode);
            }

        }
        // Results go through handleLyricResponse on the main thread. Errors reach handleLyricError
        // via doOnError and are then printed by the subscribe error action.
        lyricSubscription = CommentRequests.getLyricData(queryMap).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                doOnNext(new Action1<LyricDataBean>() {
                    @Override
                    public void call(LyricDataBean lyricDataBean) {
                        handleLyricResponse(contentId, voiceCode, lyricDataBean);
                    }
                }).
                doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        onLoadCompleted();
                    }
                }).
                doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleLyricError(throwable);
                    }
                }).
                subscribe(Actions.empty(), RxActions.printThrowable());
    }

    /**
     * Does nothing once no alive activity remains. A null body is reported as a "no_data" error.
     * Otherwise the article id and voice code are stamped on the bean, each paragraph is annotated
     * in place, and the same bean goes to view.showLyric, even when its content list is null or
     * empty.
     */
    private void handleLyricResponse(String articleId, String voiceCode, LyricDataBean lyricDataBean) {
        if (getAliveActivity() != null) {

            if (lyricDataBean != null) {
                lyricDataBean.setArticleId(articleId);
                lyricDataBean.setVoiceCode(voiceCode);
                List<LyricContentBean> contentBeanList = lyricDataBean.getContent();
                if (contentBeanList != null && !contentBeanList.isEmpty()) {
                    // Stays -1 when none of the first five paragraphs opens with a text sentence.
                    long earliestPos = -1;
                    int textCount = contentBeanList.size();
                    //取前五个text
                    for (int i = 0; i < Math.min(textCount, 5); i++) {
                        // Only the first sentence of each of the first five paragraphs is checked.
                        // The first paragraph whose opening sentence has type "text" supplies the
                        // earliest start and gets the earliest-index flag. Example: paragraphs
                        // image, image, then text starting at 1200 give earliestPos 1200 and flag
                        // the third.
                        LyricContentBean contentBean = contentBeanList.get(i);
                        List<SentencesBean> sentencesBeans = contentBean.getSentences();
                        if (sentencesBeans != null && !sentencesBeans.isEmpty()) {
                            SentencesBean bean = sentencesBeans.get(0);
                            if (TextUtils.equals("text", bean.getType())) {
                                earliestPos = bean.getStartPoint();
                                contentBean.setEarliestIndex(true);
                                break;
                            }
                        }
                    }

                    LyricContentBean lyricContentBean, newLyricContentBean;
                    List<SentencesBean> sentencesList;
                    SentencesBean sentencesBean;
                    long paraStartPoint, paraEndPoint;
                    // This second pass covers all paragraphs. Each one gets the earliest start,
                    // even with no sentences, but only paragraphs with sentences get an item type,
                    // taken from their first sentence's type.
                    for (int i = 0; i < textCount; i++) {
                        lyricContentBean = contentBeanList.get(i);
                        sentencesList = lyricContentBean.getSentences();
                        lyricContentBean.setEarliestStartPoint(earliestPos);
                        if (sentencesList != null && !sentencesList.isEmpty()) {
                            String eachType;
                            int sentenceCount, lastIndex;
                            sentenceCount = sentencesList.size();
                            eachType = sentencesList.get(0).getType();
                            sentencesBean = sentencesList.get(0);
                            // A text paragraph spans from its first sentence's start to its last
                            // sentence's end. Example: sentences 1000–2000 and 2000–3500 give
                            // 1000–3500, and a single sentence gives its own span.
                            if (TextUtils.equals("text", eachType)) {
                                lyricContentBean.setItemType("text");
                                newLyricContentBean = lyricContentBean;
                                newLyricContentBean.setItemType("text");

                                if (sentenceCount == 1) {
                                    paraStartPoint = sentencesBean.getStartPoint();
                                    paraEndPoint = sentencesBean.getEndPoint();
                                    newLyricContentBean.setParaStartPoint(paraStartPoint);
                                    newLyricContentBean.setParaEndPoint(paraEndPoint);
                                } else {
                                    lastIndex = sentencesList.size() - 1;
                                    SentencesBean lastSentencesBean = sentencesList.get(lastIndex);

                                    newLyricContentBean.setParaStartPoint(sentencesBean.getStartPoint());
                                    newLyricContentBean.setParaEndPoint(lastSentencesBean.getEndPoint());
                                }
                            } else if (TextUtils.equals("image", eachType)) {
                                lyricContentBean.setItemType("image");
                                newLyricContentBean = lyricContentBean;
                                newLyricContentBean.setItemType("image");
                            } else {
                                // Any first-sentence type other than text or image, including
                                // null, becomes placeHolder and gets no time span.
                                lyricContentBean.setItemType("placeHolder");
                                newLyricContentBean = lyricContentBean;
                                newLyricContentBean.setItemType("placeHolder");
                            }


                        }

                    }

                }
                view.showLyric(lyricDataBean);
            } else {
                view.showLyricError(new Throwable("no_data"));
            }
        }
    }

    /**
     * The error is shown only while an alive activity exists and the activity from getActivity2 is
     * non-null and not destroyed; otherwise it is dropped.
     */
    private void handleLyricError(Throwable throwable) {
        if (getAliveActivity() != null) {
            Activity activity = getActivity2();
            if (activity != null && !activity.isDestroyed()) {
                view.showLyricError(throwable);
            }
        }
    }

    /**
     * Cancels both requests so that no callback reaches the view after detaching, and clears the
     * fields before the base class detaches.
     */
    @Override
    public void onDetach() {
        if (shareSubscription != null && !shareSubscription.isUnsubscribed()) shareSubscription.unsubscribe();
        if (lyricSubscription != null && !lyricSubscription.isUnsubscribed()) lyricSubscription.unsubscribe();
        shareSubscription = null;
        lyricSubscription = null;
        super.onDetach();
    }

    public static void onLoadCompleted() {}
}
