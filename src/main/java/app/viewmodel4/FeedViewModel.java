/*
 * Shows one item of a daily feed and turns its clicks into navigation, playback, likes and
 * sharing. When the view attaches, onViewAttached picks a layout by feed type. Type "3" is a plain
 * image. Other types fill the info and footer areas and copy content, catalog and article ids from
 * the feed's part. Those ids are then read by playAudio, loadCourseDetail, openComments and
 * onPlayerStateUpdated. Player-state events from RxBus keep the playing flag and the icon
 * animation in step. onDestroy disposes both the player-state and the course-detail subscriptions.
 */
package app.viewmodel4;

import app.util.ClickDebouncer;
import app.util.EventTracker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.router.WebViewHelper;

import app.api2.ContentApi;
import app.api2.MemberRepository;
import app.user.UserSession;

import com.elrelor.android.R;
import com.elrelor.android.entity.CatalogEntity;
import com.elrelor.android.entity.CourseDetailEntity;
import com.elrelor.android.entity.CoursesEntity;
import com.elrelor.android.entity.FeedEntity;
import com.elrelor.android.entity.PartEntity;
import com.elrelor.android.entity.params.ShareParams;
import com.elrelor.android.newFramework.event.RxBus;
import com.elrelor.android.newFramework.event.UpdataPlayerStateMsg;
import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.view.activity.book.ClassBookActivity;
import com.elrelor.android.view.activity.mine.LoginOrRegisterActivity;
import com.elrelor.android.view.activity.reader.CommentActivity;
import com.elrelor.android.view.activity.reader.ReaderActivity;
import com.elrelor.android.view.dialog.BookShareDialog;
import com.elrelor.android.view.dialog.OneButtonCenterDialog;

import io.galvafen.library.Config;
import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.MaterLoaingInterface;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Strings;
import io.galvafen.utils.util.Systems;
import io.reactivex.BackpressureStrategy;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;

import app.common.KeyValue;
import app.common.EventTracker2;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import app.databinding.FeedBinding;

public class FeedViewModel extends BaseViewModel<ViewInterface<FeedBinding>> {

    /**
     * Image to share, set from outside; shareFeed may replace it with a ".jpg" file of the same
     * base name.
     */
    public File shareImageFile;
    public ObservableBoolean liked = new ObservableBoolean(false);
    public ObservableField<String> commentLabel = new ObservableField<>();
    public ObservableField<String> likeLabel = new ObservableField<>();
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> backgroundImage = new ObservableField<>();
    public ObservableField<String> image = new ObservableField<>();
    public ObservableField<String> footerImage = new ObservableField<>();
    public ObservableField<String> contentTitle = new ObservableField<>();
    public ObservableField<String> extraText = new ObservableField<>();
    public ObservableBoolean playing = new ObservableBoolean(false);
    public ObservableBoolean hasFooter =new ObservableBoolean(false);
    public ObservableField<String> imageTitle = new ObservableField<>();
    /**
     * Entity behind this item, given at construction; most handlers dereference it without a null
     * check.
     */
    public FeedEntity feed;
    public CoursesEntity course;
    /**
     * Set from the feed's part in onViewAttached or through the fluent setters; used when opening
     * comments.
     */
    public String catalogId;
    /**
     * Matched against player events and sent with play, reader and comment requests; stays null
     * until onViewAttached copies it from a part or setContentId sets it.
     */
    public String contentId;
    public String articleId;
    /**
     * Only one player-state subscription is kept; subscribePlayerState disposes the old one before
     * replacing it.
     */
    public Disposable playerStateSubscription;
    /**
     * The pending course-detail request, cancelled before a new one starts so only the latest
     * response acts.
     */
    public Subscription detailSubscription;

    public FeedViewModel(FeedEntity feed) {
        this.feed = feed;

    }
    /**
     * The loading indicator appears only when the context implements the loading interface;
     * otherwise nothing is shown.
     */
    private void showLoading() {
        Context context = getContext();
        if (context instanceof MaterLoaingInterface) {
            ((MaterLoaingInterface) context).showMaterLoading(getContext(),R.string.loading);
        }
    }
    /**
     * Acts only for feed type "3"; other types ignore the click. The redirect type picks the
     * target: a course page, the reader, or a web page.
     */
    private void handleRedirect(View view) {

        if (Strings.isEquals("3", feed.getType())) {

            switch ( feed.getRedirectType()) {
                case "content": {

                    // The source label passed here and the tracking event below both use the
                    // feed's target id as the course id.
                    ClassBookActivity.startWithSource(AppManager.currentActivity(), feed.getTargetId(),"今日图链");
                    EventTracker2.sendEventWithContext(getContext(), "今日图链点击",new KeyValue("内容ID",getFeed(this).getTargetId()));
                }
                break;
                case "article": {

                    // Here the target id is passed in the article-id position, with no content id.
                    ReaderActivity.startReaderPlayNow(AppManager.currentActivity(),null,feed.getTargetId(),null,true);
                    EventTracker2.sendEventWithContext(getContext(), "今日图链点击",new KeyValue("小节ID",getFeed(this).getTargetId()));
                }
                break;

                case "link":{
                    // With no current activity, or one already destroyed, there is nothing to open
                    // from, so the method returns before tracking.
                    Activity activity =AppManager.currentActivity();
                    if(activity==null)
                        return;
                    if(activity.isDestroyed())
                        return;
                    // Any failure to open the URL is printed and swallowed, so the tracking event
                    // below is still sent.
                    try {
                        WebViewHelper.openNativeUrl(activity,feed.getRedirectUrl());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    EventTracker2.sendEventWithContext(getContext(), "今日图链点击",new KeyValue("链接",getFeed(this).getRedirectUrl()));
                }
                break;

                // Unknown redirect types open the redirect URL like "link" but send no tracking
                // event.
                default:{
                    Activity activity =AppManager.currentActivity();
                    if(activity==null)
                        return;
                    if(activity.isDestroyed())
                        return;
                    try {
                        WebViewHelper.openNativeUrl(activity,feed.getRedirectUrl());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
        }

    }

    private void onLikeClicked(View view) {
        // A guest is sent to login, and a login-source key is stored first; the like itself is not
        // sent.
        if (!UserSession.isLoggedIn()) {
            Config.putString("login_from","日签点赞");
            LoginOrRegisterActivity.launch(getContext());
            return;
        }
        addSupport();
    }
    private void loadCourseDetail(View view) {
        // Unsubscribing a still-running request stops a slow earlier response from opening a
        // second reader or dialog.
        if (detailSubscription != null && !detailSubscription.isUnsubscribed()) {
            detailSubscription.unsubscribe();
        }
        detailSubscription = ContentApi.getCourseDetailByCode(contentId, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(new Action1<CourseDetailEntity>() {
                    @Override
                    public synchronized void call(final CourseDetailEntity courseDetailEntity) {
                        // The reader opens if the course is purchased, the part is a trial, or the
                        // part type is "free". Otherwise a paid-content dialog is shown whose
                        // button opens the course page.
                        if ("1".equals(courseDetailEntity.getIsPurchased()) || "1".equals(getFeed(FeedViewModel.this).getPart().getIsTrial()) || "free".equals(getFeed(FeedViewModel.this).getPart().getType())) {

                            // Tracking reads the ids from fields that onViewAttached filled from
                            // the feed's part.
                            EventTracker.getInstance().trackDaysignManuscript(getFeed(FeedViewModel.this).getDate(), getContentId4(FeedViewModel.this), getArticleId2(FeedViewModel.this));
                            EventTracker2.sendEventWithContext(getContext(), "日签-文稿", new KeyValue("上线日期", getFeed(FeedViewModel.this).getDate()), new KeyValue("内容名称", courseDetailEntity.getTitle()), new KeyValue("内容ID", courseDetailEntity.getContentId()), new KeyValue("小节ID", getArticleId2(FeedViewModel.this)), new KeyValue("小节名称", contentTitle));
                            ReaderActivity.startReaderPlayNow(getContext(), getContentId4(FeedViewModel.this), getArticleId2(FeedViewModel.this), null, true);
                            return;
                        }

                        // Reached only when none of the three access conditions hold.
                        new OneButtonCenterDialog(
                                getContext(),
                                getStrings(R.string.subscription_tip3),
                                getStrings(R.string.go_to_listen),
                                new Action0() {
                                    @Override
                                    public void call() {
                                        EventTracker2.showToast(getContext(), "付费提示弹窗");
                                        ClassBookActivity.startWithSource(getContext(), getContentId4(FeedViewModel.this), "付费提示弹窗");
                                    }
                                }).show();
                    }
                })
                .compose(RxVMLifecycle.<CourseDetailEntity>bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--getCoursesDetail--"));
    }
    /**
     * Needs contentId and articleId already filled, normally by onViewAttached; a null feed makes
     * the click do nothing.
     */
    private void playAudio(View view) {

        if(feed==null)
            return;

        /**
         * 免费 忽略订阅
         * */
        if(!TextUtils.equals("free", feed.getType())){
            // Non-free feeds need a login; when showLoginIfNeeded returns true it has taken over
            // and playback is not started.
            if(UserSession.getInstance().showLoginIfNeeded()){
                return;
            }
        }

            Bundle bundle = new Bundle();
            bundle.putString("content_id", contentId);
            bundle.putString("article_id",articleId);
            // Content type "0" is the same value onPlayerStateUpdated requires before it marks
            // this item as playing.
            bundle.putString("contentType", "0");

            MusicManager.getInstance().excuteCommand("send_play_audio", bundle);

    }
    private void shareFeed(View view) {
        // Clicks the debouncer flags as too fast are dropped, so one tap opens one dialog.
        if(ClickDebouncer.isFastClick())
            return;
      if(shareImageFile!=null) {

         // Replaces the extension with ".jpg", for example "/cache/share.png" becomes
         // "/cache/share.jpg"; this needs a "." in the path.
         String  updateFileName = shareImageFile.getAbsolutePath().substring(0, shareImageFile.getAbsolutePath().lastIndexOf(".")) + ".jpg";

            File jpgFile = new File(updateFileName);

            // An existing ".jpg" sibling is used as is; otherwise the rename below moves the file,
            // and shareImageFile changes only if it succeeds.
            if (jpgFile.exists()) {
                shareImageFile =jpgFile;
            }
            if (shareImageFile.renameTo(jpgFile)) {
                shareImageFile = jpgFile;
            }
        }

        // With no image file, an empty path is passed.
        new BookShareDialog(getContext()
                , new ShareParams().setSource("FeedChild")
                .setComefrom("日签分享")
                .setShareImg(feed.getShareImg())
                .setDailyTime(feed.getDate())
                .setImagePath(shareImageFile != null ? shareImageFile.getAbsolutePath() : "")

                .setImage(true)
                , false, true).show(true);
    }
    /**
     * Playing becomes true only when the event's content id and article id both match this item,
     * its content type is "0", and its state is Playing. Any other event, including one for a
     * different item, clears the flag.
     */
    private void onPlayerStateUpdated(UpdataPlayerStateMsg msg) throws Exception {

       // Events without ids are ignored and leave the flag unchanged.
       if(msg == null||msg.getContentId()==null||msg.getArticleId()==null)
           return;
        if(msg.getContentId().equals(contentId)&&msg.getArticleId().equals(articleId) &&TextUtils.equals("0",msg.getContentType())){

            if(msg.getState()== UpdataPlayerStateMsg.Type.Player_Playing){

                playing.set(true);

            }else{
                playing.set(false);
            }

        }else{
            playing.set(false);
        }
        // Runs on every matching or non-matching event, so the icon follows the latest flag.
        updatePlayAnimation();
    }
    public void subscribePlayerState(){
        // Disposing first means repeated attaches don't stack listeners that each toggle the
        // animation.
        if (playerStateSubscription != null && !playerStateSubscription.isDisposed()) {
            playerStateSubscription.dispose();
        }

        // DROP backpressure discards events that arrive while the main thread is still busy with
        // earlier ones; the next event resets the state anyway.
        playerStateSubscription = RxBus.getInstance().toObservable(1, UpdataPlayerStateMsg.class)
                .toFlowable(BackpressureStrategy.DROP)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(msg -> {

                    onPlayerStateUpdated((UpdataPlayerStateMsg) msg);
                });
    }

    /**
     * Starts or stops the animation only when its running state differs from the flag, so repeated
     * calls are harmless. A detached view makes this do nothing.
     */
    public void updatePlayAnimation(){
        if(getPlayingAnimation()==null)
            return;
        if(!playing.get()&&getPlayingAnimation().isRunning()){
            getPlayingAnimation().stop();
        }else if(playing.get()&&!getPlayingAnimation().isRunning()){
            getPlayingAnimation().start();
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_feed;
    }

    /**
     * Both subscriptions are released and nulled so later events or responses can't reach a
     * destroyed view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (playerStateSubscription != null && !playerStateSubscription.isDisposed()) {
            playerStateSubscription.dispose();
        }
        playerStateSubscription = null;

        if (detailSubscription != null && !detailSubscription.isUnsubscribed()) {
            detailSubscription.unsubscribe();
        }
        detailSubscription = null;
    }

    @Override
    public void onViewAttached(View view) {

        // Color.parseColor throws IllegalArgumentException for a value it can't parse, for example
        // a string with no leading "#".
        if (!Strings.isEmpty(feed.getBackgroundColor())) {
            int backgroundColor = Color.parseColor(feed.getBackgroundColor());
            getView().getBinding().getRoot().setBackgroundColor(backgroundColor);
        }

            // Content width is the screen width less 32dp. For example, 1080px at density 3 gives
            // 1080 - 96 = 984px.
            int width = Systems.getScreenWidth(getContext())
                    - Systems.dpToPx(getContext(), 32);


        // Type "3" is a bare image card: the cover and time show, and the info and footer areas
        // are hidden. No player subscription is made for this type.
        if (Strings.isEquals("3", feed.getType())) {


            getView().getBinding().infoLayout.setVisibility( View.GONE);
            getView().getBinding().footerLayout.setVisibility( View.GONE);

            getView().getBinding().coverImage.setVisibility( View.VISIBLE);
            getView().getBinding().timeText.setVisibility( View.VISIBLE);

            image.set(feed.getImage());
            imageTitle.set(feed.getImageTitle());

        }else{

            /**
             * 当类型为图片时不显示
             * */
            getView().getBinding().coverImage.setVisibility( View.GONE);
            getView().getBinding().timeText.setVisibility( View.GONE);

            getView().getBinding().infoLayout.setVisibility( View.VISIBLE);
            getView().getBinding().footerLayout.setVisibility( View.VISIBLE);

            // Keeps the 343:540 aspect ratio; multiplying before dividing keeps precision. For
            // example, width 984 gives 540*984/343 = 1549px.
            int mainImgH = 540 * width / 343;
            getView().getBinding().moreIcon.setLayoutParams(new LinearLayout.LayoutParams(width,mainImgH));

            // Same ratio base for the promotion strip: 68*984/343 = 195px for the example width.
            int promotionH = 68 * width / 343;
            getView().getBinding().rightContainer.setLayoutParams(new FrameLayout.LayoutParams(width, promotionH));


            // Type "1" shows the footer image and takes no ids from the part, so contentId and
            // articleId keep any values set through the setters.
            boolean typeIs1 ="1".equals(feed.getType());
            hasFooter.set(typeIs1);
            image.set(feed.getMainImg());
            if (typeIs1) {
                footerImage.set(feed.getFooterImg());
            } else if (feed != null && feed.getPart() != null) {
                backgroundImage.set(feed.getPart().getBackgroundImg());
                contentTitle.set(feed.getPart().getContentTitle());
                title.set(feed.getPart().getTitle());
                contentId = feed.getPart().getContentId();
                catalogId = feed.getPart().getCatalogId();
                articleId = feed.getPart().getArticleId();
            }
            // Only "1" counts as liked; null or other values show the item as not liked.
            liked.set(Strings.isEquals(feed.getIsLiked(), "1"));
            setCommentCount(feed.getCommentCount());
            setLikeCount2(feed.getLikeCount());

            // Listening starts only for non-image cards, since only they have a play button.
            subscribePlayerState();
        }
    }

    /**
     * Sends 2 when the item is currently liked and 1 when it isn't, then flips the local state
     * once the call returns.
     */
    public void addSupport() {
        // The loading indicator is shown on subscribe and hidden on completion or error.
        MemberRepository.submitRating(
                        feed.getId(),
                        liked.get() ? 2 : 1
                ).subscribeOn(Schedulers.io())
                .doOnSubscribe(this::showLoading)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        try {
                        // Adjusts the count by one in the direction of the toggle, for example
                        // "12" becomes "11" when unliking. A non-numeric count leaves the number
                        // unchanged, but the liked flag still flips.
                        if (liked.get()) {
                            String likeCount=String.valueOf(Integer.parseInt(getFeed(FeedViewModel.this).getLikeCount()) -1);
                                setLikeCount2(likeCount);
                                getFeed(FeedViewModel.this).setLikeCount(likeCount);
                            } else {
                            String likeCount=String.valueOf(Integer.parseInt(getFeed(FeedViewModel.this).getLikeCount()) +1);
                                setLikeCount2(likeCount);
                                getFeed(FeedViewModel.this).setLikeCount(likeCount);
                            }
                        }catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        // The flag flips after the count is updated, because the branch above
                        // reads the old value.
                        liked.set(!liked.get());
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        // Hidden again only for contexts that showed it in showLoading.
                        Context context = getContext();
                        if (context instanceof MaterLoaingInterface) {
                            ((MaterLoaingInterface) context).hideMaterLoading();
                        }
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    // Errors also hide the indicator; the count and flag stay unchanged because
                    // doOnNext never ran.
                    @Override
                    public void call(Throwable throwable) {
                        Context context = getContext();
                        if (context instanceof MaterLoaingInterface) {
                            ((MaterLoaingInterface) context).hideMaterLoading();
                        }
                    }
                })
                .compose(RxVMLifecycle.<Object>bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--addSupports--"));
    }

    /**
     * Copies each part's article id into its part id, changing the given list in place, and
     * returns that same list. The list and every catalog's part list must be non-null.
     */
    public final List<CatalogEntity> assignPartIds(List<CatalogEntity> catalogEntities) {
        for (CatalogEntity catalog : catalogEntities) {
            for (PartEntity part : catalog.getPart()) {
                part.setPartId(part.getArticleId());
            }
        }
        return catalogEntities;
    }

    /**
     * Returns null while detached. Otherwise the icon's drawable must be an AnimationDrawable, or
     * the cast fails.
     */
    public AnimationDrawable getPlayingAnimation() {
        if (!isAttach()) return null;
        return (AnimationDrawable) getView().getBinding().likeIcon.getDrawable();
    }

    /**
     * Static accessors used by anonymous inner classes to reach this instance's fields.
     */
    public static FeedEntity getFeed(FeedViewModel viewModel) {
        return viewModel.feed;
    }

    public static String getContentId4(FeedViewModel viewModel) {
        return viewModel.contentId;
    }

    public static String getArticleId2(FeedViewModel viewModel) {
        return viewModel.articleId;
    }

    private void openComments(View view){
        // Content type "0" matches the value used for audio playback.
        CommentActivity.startReply(getContext(), feed.getId(), contentId, catalogId, "0");
    }
    public View.OnClickListener getRedirectClickListener() {
        return this::handleRedirect;
    }

    public View.OnClickListener getCommentClickListener() {
        return this::openComments;
    }

    /**
     * A listener that does nothing when clicked.
     */
    public View.OnClickListener getEmptyClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };
    }

    public View.OnClickListener getLikeClickListener() {
        return this::onLikeClicked;
    }

    public View.OnClickListener getCourseClickListener() {
        return this::loadCourseDetail;
    }

    public View.OnClickListener getPlayClickListener() {
        return this::playAudio;
    }
    public View.OnClickListener getShareClickListener() {
        return this::shareFeed;
    }

    public FeedViewModel setArticleId(String articleId) {
        this.articleId = articleId;
        return this;
    }

    public FeedViewModel setCatalogId(String catalogId) {
        this.catalogId = catalogId;
        return this;
    }

    /**
     * Null or "0" shows the default comment label; any other value is shown as is.
     */
    public FeedViewModel setCommentCount(String count) {
        commentLabel.set("0".equals(count) || count == null ? "评论" : count);
        return this;
    }

    public FeedViewModel setContentId(String contentId) {
        this.contentId = contentId;
        return this;
    }

    public FeedViewModel setCourse(CoursesEntity course) {
        this.course = course;
        return this;
    }

    public FeedViewModel setExtraText(String content) {
        extraText.set(content);
        return this;
    }

    /**
     * Null or "0" shows the default like label; addSupport calls this with each recomputed count.
     */
    public FeedViewModel setLikeCount2(String count) {
        likeLabel.set("0".equals(count) || count == null ? "赞" : count);
        return this;
    }

    public FeedViewModel setBackgroundImage(String url) {
        backgroundImage.set(url);
        return this;
    }

    public FeedViewModel setTitle(String content) {
        title.set(content);
        return this;
    }

    public FeedViewModel setContentTitle(String content) {
        contentTitle.set(content);
        return this;
    }
}
