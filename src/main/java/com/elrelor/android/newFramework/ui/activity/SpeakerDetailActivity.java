/*
 * Shows one speaker's profile (avatar, name, optional description, collapsible intro) above a list
 * of that speaker's items, all loaded by the presenter from the id in the launch intent. Views are
 * bound in initViews, and initData reads that id and sizes the status-bar spacer. initWidget
 * builds the list and asks the presenter for data, and the presenter answers through showAuthor,
 * showSpeakers or showError. A tapped item is routed by its type to a native screen or the web
 * helper. Login, VIP-purchase and valid course-purchase events on the bus reload the page, and
 * onDestroy drops those subscriptions and the app-bar scroll listener.
 */
package com.elrelor.android.newFramework.ui.activity;

import app.adapter.SpeakerDetailAdapter;
import app.common.CourseHelper;
import app.contract.AuthorContract2;
import app.presenter.AuthorDetailPresenter;
import app.router.WebViewHelper;
import app.util.EventTracker;
import app.util.ScreenUtils2;
import app.util.SystemUiUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import com.google.android.material.appbar.AppBarLayout;
import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.OrderEntity;
import com.elrelor.android.newFramework.base.BaseMVPActivity;
import com.elrelor.android.newFramework.model.bean.AlbumBean;
import com.elrelor.android.newFramework.model.bean.AuthorBean;
import com.elrelor.android.newFramework.model.bean.BookBean;
import com.elrelor.android.newFramework.model.bean.SpeakerDetailBean;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.newFramework.widget.MyStateLayout;
import com.elrelor.android.newFramework.widget.text.ExpandTextView;
import com.elrelor.android.view.activity.book.AlbumDetailActivity;
import com.elrelor.android.view.activity.book.ClassBookActivity;
import com.elrelor.android.view.activity.reader.ReaderActivity;

import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.bus.RxBus;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * 专家库详情
 */
public class SpeakerDetailActivity extends BaseMVPActivity<AuthorContract2.Presenter> implements AuthorContract2.View2 {

    /**
     * Created in initWidget. handleItemClick reads the tapped row from it by position.
     */
    public SpeakerDetailAdapter adapter;
    public RelativeLayout systemBar;
    public RelativeLayout titleBar;
    public RelativeLayout backLayout;
    public MyStateLayout stateLayout;
    public ImageView backButton;
    public TextView titleText;
    public AppBarLayout appBar;
    public ImageView headImage;
    public TextView authorText;
    public TextView descText;
    public ExpandTextView introText;
    public RecyclerView listView;

    /**
     * Taken from the "id" extra in initData, so it is null if the launcher set none. Every
     * loadAuthor call and every tracking event sends this value.
     */
    public String speakerId;
    /**
     * These three subscriptions are kept so onDestroy can end them. They stay null until
     * subscribeEvents runs from initWidget.
     */
    public Subscription courseBuySubscription;
    public Subscription loginSubscription;
    public Subscription vipBuySubscription;

    @Override
    public AuthorContract2.Presenter bindPresenter() {
        return new AuthorDetailPresenter();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the caller pass a non-activity context, such as the application
     * context, without startActivity failing.
     */
    public static void start(Context context, String speakerId) {
        Intent i = new Intent(context, SpeakerDetailActivity.class);
        i.putExtra("id", speakerId);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_speaker_detail;
    }

    @Override
    public void complete() {

    }

    /**
     * Uses views found in initViews and the adapter built in initWidget, so those must have run
     * first or these setters hit null.
     */
    @Override
    public void initClick() {
        super.initClick();
        backLayout.setOnClickListener(v -> finish());
        // A reload from the error screen does not call showLoading, unlike the bus handlers below.
        // It only asks the presenter again.
        stateLayout.setOnReloadingListener(this::reloadData);
        // Tapping the intro switches it between the four-line collapsed form set in initWidget and
        // its full text.
        introText.setOnClickListener(v -> introText.toggle());
        adapter.setOnItemClickListener((v, position) -> handleItemClick(v, position));
    }

    /**
     * Dispatches on the row's item type: single content, article, album or thematic column. Any
     * other type does nothing. Each branch sends its tracking event only after routing, so the
     * early returns on an empty link also skip the event.
     */
    private void handleItemClick(View v, int position) {
        SpeakerDetailBean bean = adapter.getItem(position);
        if (bean.getItemType() == SpeakerDetailBean.Type.TypeSingle) {
            BookBean book = bean.getmBookBean();
            ClassBookActivity.startWithSource(getBaseContext(), book.getId(), "");
            EventTracker.getInstance().trackNamedEventPair("SpkDConClick", "SpkID", speakerId, "ConID", book.getId());
        } else if (bean.getItemType() == SpeakerDetailBean.Type.TypeArticle) {
            BookBean book = bean.getmBookBean();
            // 文章
            ReaderActivity.startReaderPlayNow(AppManager.currentActivity(), book.getContentId(), book.getArticleId(), null, true);
            EventTracker.getInstance().trackNamedEventPair("SpkDArticleClick", "SpkID", speakerId, "DocID", book.getArticleId());
        } else if (bean.getItemType() == SpeakerDetailBean.Type.TypeAlbum) {
            AlbumBean book = bean.getmAlbumBean();
            // 专辑
            String albumLinkUrl = book.getLinkUrl();
            // A null or empty album link ends the click here with no navigation and no event.
            if (albumLinkUrl == null || albumLinkUrl.equals("")) {
                return;
            }
            Uri uri = Uri.parse(albumLinkUrl);
            // Links with the bramevio scheme are routed by host to native screens. A link with any
            // other scheme is handed whole to the web helper.
            if (uri != null && uri.getScheme() != null && uri.getScheme().equals("bramevio")) {
                String host_action = uri.getHost();
                if (TextUtils.isEmpty(host_action)) {
                    return;
                }
                switch (host_action) {
                    case "article":
                        ReaderActivity.startReaderPlayNow(AppManager.currentActivity(), null, uri.getQueryParameter("article_id"), null, true);
                        break;
                    case "album":
                        AlbumDetailActivity.launch(AppManager.currentActivity(), uri.getQueryParameter("album_id"));
                        break;
                    case "content":
                        ClassBookActivity.startWithSource(AppManager.currentActivity(), uri.getQueryParameter("content_id"), "网页");
                        break;
                    // An unknown host falls back to the web helper with the whole link. It needs a
                    // live current activity, so a null or destroyed one drops the click.
                    default:
                        Activity activity = AppManager.currentActivity();
                        if (activity == null) {
                            return;
                        }
                        if (activity.isDestroyed()) {
                            return;
                        }
                        WebViewHelper.openNativeUrl(activity, albumLinkUrl);
                        break;
                }
            } else {
                // The link was already found non-empty above, so this check always passes here. It
                // only re-reads the same value.
                if (!TextUtils.isEmpty(book.getLinkUrl())) {
                    Activity activity = AppManager.currentActivity();
                    if (activity == null) {
                        return;
                    }
                    if (activity.isDestroyed()) {
                        return;
                    }
                    WebViewHelper.openNativeUrl(activity, book.getLinkUrl());
                }
            }
            // Album clicks are logged with the album's id under "ConID".
            EventTracker.getInstance().trackNamedEventPair("SpkDAClick", "SpkID", speakerId, "ConID", book.getId());
        } else if (bean.getItemType() == SpeakerDetailBean.Type.TypeThematic) {
            //专栏
            String linkUrl = bean.getLinkUrl();
            if (linkUrl == null || linkUrl.equals("")) {
                return;
            }
            Uri uri = Uri.parse(linkUrl);
            if (uri != null && uri.getScheme() != null && uri.getScheme().equals("bramevio")) {
                String host_action = uri.getHost();
                if (TextUtils.isEmpty(host_action)) {
                    return;
                }
                switch (host_action) {
                    case "article":
                        ReaderActivity.startReaderPlayNow(AppManager.currentActivity(), null, uri.getQueryParameter("article_id"), null, true);
                        break;
                    case "album":
                        AlbumDetailActivity.launch(AppManager.currentActivity(), uri.getQueryParameter("album_id"));
                        break;
                    case "content":
                        ClassBookActivity.startWithSource(AppManager.currentActivity(), uri.getQueryParameter("content_id"), "网页");
                        break;
                    default:
                        Activity activity = AppManager.currentActivity();
                        if (activity == null) {
                            return;
                        }
                        if (activity.isDestroyed()) {
                            return;
                        }
                        WebViewHelper.openNativeUrl(activity, linkUrl);
                        break;
                }
            } else {
                if (!TextUtils.isEmpty(bean.getLinkUrl())) {
                    Activity activity = AppManager.currentActivity();
                    if (activity == null) {
                        return;
                    }
                    if (activity.isDestroyed()) {
                        return;
                    }
                    WebViewHelper.openNativeUrl(activity, bean.getLinkUrl());
                }
            }
            EventTracker.getInstance().trackNamedEventPair("SpkDConClick", "SpkID", speakerId, "TopicID", bean.getId());
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // systemBar comes from initViews, so that must run first. Giving the spacer the status-bar
        // height keeps the header below the now transparent status bar. speakerId is read here,
        // before initWidget sends it to the presenter.
        super.initData(savedInstanceState);
        SystemUiUtils.makeStatusBarTransparent(this);
        systemBar.getLayoutParams().height = getStatusBarHeight();
        speakerId = getIntent().getStringExtra("id");
        EventTracker.getInstance().trackNamedEvent("SpkDetails", "SpkID", speakerId);
    }

    @Override
    public void initViews() {
        super.initViews();
        systemBar = (RelativeLayout) findViewById(R.id.speaker_system_bar);
        titleBar = (RelativeLayout) findViewById(R.id.speaker_title_bar);
        backLayout = (RelativeLayout) findViewById(R.id.speaker_back_layout);
        backButton = (ImageView) findViewById(R.id.speaker_back);
        titleText = (TextView) findViewById(R.id.speaker_title);
        stateLayout = (MyStateLayout) findViewById(R.id.speaker_state_layout);
        appBar = (AppBarLayout) findViewById(R.id.speaker_appbar);
        headImage = (ImageView) findViewById(R.id.speaker_head_img);
        authorText = (TextView) findViewById(R.id.speaker_author);
        descText = (TextView) findViewById(R.id.speaker_desc);
        introText = (ExpandTextView) findViewById(R.id.speaker_intro);
        listView = (RecyclerView) findViewById(R.id.speaker_list);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The intro gets the screen width less 23 dp on each side, so it can measure where to cut
        // lines. For example, a 1080 px screen at density 3 gives 1080 - 138 = 942 px.
        introText.setLayoutWidth(ScreenUtils2.getScreenWidth(this) - ScreenUtils2.dpToPxInt(23 * 2));
        introText.setMaxLines(4);
        adapter = new SpeakerDetailAdapter(this);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter);
        // Loading is shown before the request, so the presenter's later showSpeakers or showError
        // replaces it. Subscribing after the first request means only later bus events trigger
        // reloads.
        stateLayout.showLoading();
        mPresenter.loadAuthor(speakerId);
        subscribeEvents();
    }

    @Override
    public void processLogic() {
        super.processLogic();
        // The same listener instance is removed in onDestroy, which is why it is kept in a field.
        appBar.addOnOffsetChangedListener(offsetListener);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void showAuthor(AuthorBean author) {
        // The avatar is cropped to a circle with no fade-in. A flat grey shows until it loads.
        GlideHelper.displayDrawable(getBaseContext(), headImage, author.getAvatar(), new RequestOptions()
                .dontAnimate()
                .circleCrop()
                .placeholder(R.color.color_bg_EDEDED));
        authorText.setText(author.getName());
        titleText.setText(author.getName());
        showDesc(author.getTextDesc());
        // The intro goes in as collapsed text, which is what the toggle in initClick expands.
        introText.setCloseText(author.getIntro());
    }


    @Override
    public void showSpeakers(List<SpeakerDetailBean> items) {
        // The rows replace whatever the adapter held, so a reload after a bus event swaps the list
        // rather than adding to it.
        adapter.setItems(items);
        stateLayout.showContent();
        backButton.setBackgroundResource(R.drawable.ic_left_arrow_black);
    }

    @Override
    public void showError() {
        // Switches to the error view, whose reload action is reloadData. It also swaps the back
        // icon for another drawable than the content state uses.
        stateLayout.showError();
        backButton.setBackgroundResource(R.drawable.ic_back_black);
    }

    /**
     * Each stream is subscribed on the io scheduler and delivers on the main thread, so the
     * handlers can touch views. Errors are only printed, so a failure ends that stream without
     * crashing. Only the course stream filters out null events.
     */
    public final void subscribeEvents() {
        courseBuySubscription = RxBus.getDefault().receiveEvent(OrderEntity.class, EventConstants.EVENT_COURSE_BUY_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(this::onCourseBought)
                .subscribe(Actions.empty(), RxActions.printThrowable("--subLoginSuccessEvent--"));

        loginSubscription = RxBus.getDefault().receiveEvent(Object.class, EventConstants.EVENT_LOGIN_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onLoginSuccess)
                .subscribe(Actions.empty(), RxActions.printThrowable(""));

        vipBuySubscription = RxBus.getDefault().receiveEvent(OrderEntity.class, EventConstants.EVENT_VIP_BUY_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onVipBought)
                .subscribe(Actions.empty(), RxActions.printThrowable("--subBuyVipSuccess--"));
    }

    private void onVipBought(OrderEntity orderEntity) {
        // The bus can still deliver after the activity is destroyed but before onDestroy
        // unsubscribes, so the reload is skipped then.
        if (this.isDestroyed()) {
            return;
        }
        stateLayout.showLoading();
        mPresenter.loadAuthor(speakerId);
    }

    private void onLoginSuccess(Object object) {
        if (this.isDestroyed()) {
            return;
        }
        stateLayout.showLoading();
        mPresenter.loadAuthor(speakerId);
    }

    private void onCourseBought(OrderEntity orderEntity) {
        if (this.isDestroyed()) {
            return;
        }
        // The order must pass CourseHelper.isOrderValid with these fixed arguments, or the event
        // is ignored and no reload happens.
        if (!CourseHelper.isOrderValid("0", "", orderEntity)) {
            return;
        }
        stateLayout.showLoading();
        mPresenter.loadAuthor(speakerId);
    }

    private void reloadData() {
        mPresenter.loadAuthor(speakerId);
    }

    /**
     * A null or empty description hides its view and clears the text. The name's container then
     * gets a 32 dp top margin instead of 11 dp. The cast requires that container's layout params
     * to be margin params.
     */
    public final void showDesc(String desc) {
        boolean isShowDesc = !TextUtils.isEmpty(desc);
        if (isShowDesc) {
            descText.setVisibility(View.VISIBLE);
            descText.setText(desc);
        } else {
            descText.setVisibility(View.GONE);
            descText.setText("");
        }

        ViewGroup group = (ViewGroup) authorText.getParent();
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) group.getLayoutParams();
        lp.topMargin = ScreenUtils2.dpToPxInt(isShowDesc ? 11 : 32);
        group.setLayoutParams(lp);
    }

    @Override
    public void setDayNightMode(int mode) {
        super.setDayNightMode(mode);
        // May run before initViews has found the intro view, hence the null check. refreshText
        // lets the intro redraw for the new mode.
        if (null != introText) {
            introText.refreshText();
        }
    }

    @Override
    public void onDestroy() {

        // Ending the bus subscriptions stops events from calling into this activity after it is
        // gone. The null checks cover a destroy that comes before subscribeEvents ran.
        if (null != courseBuySubscription && !courseBuySubscription.isUnsubscribed()) {
            courseBuySubscription.unsubscribe();
        }

        if (null != loginSubscription && !loginSubscription.isUnsubscribed()) {
            loginSubscription.unsubscribe();
        }

        if (null != vipBuySubscription && !vipBuySubscription.isUnsubscribed()) {
            vipBuySubscription.unsubscribe();
        }

        if (null != appBar && null != offsetListener) {
            appBar.removeOnOffsetChangedListener(offsetListener);
        }
        super.onDestroy();
    }


    /**
     * Created with the activity object, so it already exists when processLogic attaches it.
     * AppBarLayout reports verticalOffset as zero or negative, so its absolute value is the
     * distance scrolled. Up to 85 dp of scroll the bar backgrounds fade in and the title stays
     * hidden. Past that they are opaque and the title is shown.
     */
    public AppBarLayout.OnOffsetChangedListener offsetListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            int systemBarHeight = ScreenUtils2.dpToPxInt(85);
            int valueOffset = Math.abs(verticalOffset);


            if (null == systemBar || null == titleBar) {
                return;
            }
            if (valueOffset <= systemBarHeight) {
                // Alpha scales linearly from 0 to 255 over the threshold. For example, with a
                // threshold of 255 px, an offset of -102 gives 102 / 255 * 255 = 102.
                float alpha = (float) valueOffset / systemBarHeight * 255.0F;

                // The bars' context is expected to be this activity. A destroyed one is left
                // untouched.
                Activity activity = ((Activity) systemBar.getContext());
                if (activity == null) {
                    return;
                }
                if (activity.isDestroyed()) {
                    return;
                }

                // setBackgroundColor installs a color drawable, and mutate keeps the alpha change
                // on this drawable alone rather than any state it shares.
                systemBar.setBackgroundColor(getResources().getColor(R.color.color_author_detail_page_bg));
                Drawable alphaSystemBar = systemBar.getBackground();
                if (null != alphaSystemBar) {
                    alphaSystemBar.mutate().setAlpha((int) alpha);
                }

                titleBar.setBackgroundColor(getResources().getColor(R.color.color_author_detail_page_bg));
                Drawable alphaTitleBar = titleBar.getBackground();
                if (null != alphaTitleBar) {
                    alphaTitleBar.mutate().setAlpha((int) alpha);
                }
                if (null != backButton) {
                    backButton.setBackgroundResource(R.drawable.ic_left_arrow_black);
                }
                if (null != titleText) {
                    titleText.setVisibility(View.GONE);
                }

                changeStatusBarTextColor(false);

            } else {
                Activity activity = ((Activity) systemBar.getContext());
                if (activity == null) {
                    return;
                }
                if (activity.isDestroyed()) {
                    return;
                }

                // Past the threshold, both bars are set fully opaque no matter how far the page
                // has scrolled.
                systemBar.setBackgroundColor(getResources().getColor(R.color.color_author_detail_page_bg));
                Drawable alphaSystemBar = systemBar.getBackground();
                if (null != alphaSystemBar) {
                    alphaSystemBar.mutate().setAlpha(255);
                }

                titleBar.setBackgroundColor(getResources().getColor(R.color.color_author_detail_page_bg));
                Drawable alphaTitleBar = titleBar.getBackground();
                if (null != alphaTitleBar) {
                    alphaTitleBar.mutate().setAlpha(255);
                }

                if (null != backButton) {
                    backButton.setBackgroundResource(R.drawable.ic_left_arrow_black);
                }
                if (null != titleText) {
                    titleText.setVisibility(View.VISIBLE);
                }

                changeStatusBarTextColor(true);
            }
        }
    };

    @Override
    public String getLinkUrl() {
        // This is the deep link for this page, in the same bramevio scheme that handleItemClick
        // routes.
        return "bramevio://author?author_id=" + speakerId;
    }

}
