/*
 * Renders a guided mindfulness practice page from one MindfulnessIndexEntity: a quote, a timer, a
 * list of guide articles, a course card and a row of activity cards. restoreState resets every
 * view to its placeholder, sizes the header and the square play circle, and wires the circle.
 * onMindfulnessIndexLoaded stores the entity and fills each section. Article rows and the circle
 * play nothing themselves; they report to the OnArticlePlayListener picked in onAttach. The course
 * card opens ClassBookActivity, and activity cards open their URL through WebViewHelper.
 */
package app.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.common.ResourceUtils;
import app.router.WebViewHelper;
import app.ui.list.BaseFragment;
import app.util.ToastUtil;

import com.bumptech.glide.Glide;
import com.elrelor.android.R;
import com.elrelor.android.entity.MindfulnessIndexEntity;
import com.elrelor.android.view.activity.book.ClassBookActivity;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * 正念冥想引导练习页。
 * <p>
 * 引导文章与圆形播放入口的点击通过{@link OnArticlePlayListener}交给宿主处理，
 * 课程卡片点击进入课程详情页，活动项点击打开活动链接。
 */
@SuppressLint("NonConstantResourceId")
public class MindfulnessGuideFragment extends BaseFragment implements
        GuidedSloganListener, MindfulnessIndexCallback {

    public interface OnArticlePlayListener {
        /**
         * 引导文章点击后的回调。
         *
         * @param article  当前被点击的文章数据
         * @param position 在列表里的下标，第 1 条一般是首篇
         * @param canPlay  是否可直接播放（已购或文章本身可试听都算）
         */
        void onArticlePlay(MindfulnessIndexEntity.ArticleData article, int position, boolean canPlay);
    }

    public View systemBar;
    public TextView quoteText;
    public TextView timerText;
    public TextView titleText;
    public TextView descText;
    public ImageView circleImage;
    public LinearLayout listContainer;
    public ImageView coverImage;
    public View programCard;
    public TextView contentTitle;

    public TextView contentSubtitle;
    public TextView contentAuthor;
    public View secondLine;
    public TextView activityLabel;
    public LinearLayout activityContainer;

    /**
     * This is the last non-null entity passed to onMindfulnessIndexLoaded and stays null until
     * then. While it is null, playFirstArticle shows a toast instead of reporting.
     */
    public MindfulnessIndexEntity entity;
    /**
     * Set in onAttach from the parent fragment or the activity and cleared in onDetach; while
     * null, article and circle taps are dropped.
     */
    public OnArticlePlayListener listener;


    public static MindfulnessGuideFragment newInstance() {
        return new MindfulnessGuideFragment();
    }

    @Override
    public void initViews(View root) {
        super.initViews(root);
        systemBar = root.findViewById(R.id.mindfulness_system_bar);
        quoteText = root.findViewById(R.id.mindfulness_guide_quote);
        timerText = root.findViewById(R.id.mindfulness_guide_timer);
        titleText = root.findViewById(R.id.mindfulness_guide_title);
        descText = root.findViewById(R.id.mindfulness_guide_desc);
        circleImage = root.findViewById(R.id.mindfulness_guide_circle);
        listContainer = root.findViewById(R.id.mindfulness_guide_list_container);
        coverImage = root.findViewById(R.id.mindfulness_guide_content_cover);
        programCard = root.findViewById(R.id.mindfulness_guide_program_card);
        contentTitle = root.findViewById(R.id.mindfulness_guide_content_title);
        contentSubtitle = root.findViewById(R.id.mindfulness_guide_content_subtitle);
        contentAuthor = root.findViewById(R.id.mindfulness_guide_content_author);
        secondLine = root.findViewById(R.id.second_line);
        activityLabel = root.findViewById(R.id.mindfulness_guide_activity_label);
        activityContainer = root.findViewById(R.id.mindfulness_guide_activity_container);
    }

    @Override
    public void onMindfulnessIndexLoaded(MindfulnessIndexEntity entity) {
        // A null entity leaves everything on screen, and the stored entity, unchanged.
        if (entity == null) {
            return;
        }
        // Stored for playFirstArticle. No slogan is passed to setQuote, so the quote field is
        // shown or the text cleared. The content, article and activity lists are tested with
        // isEmpty() without a null check, so the entity must supply non-null lists. Only the first
        // content item reaches the card.
        this.entity = entity;
        // 顶部引导语使用 quote 字段
        setQuote(null, entity.getQuote());
        // 课程卡片取第一条内容数据
        if (!entity.getContentData().isEmpty()) {
            bindContent(entity.getContentData().get(0));
        }
        // 引导文章列表
        renderArticles(entity);
        updateTimer(entity);
        //活动数据渲染
        renderActivities(entity);
    }

    public final void renderActivities(MindfulnessIndexEntity entity) {

        // 第一步：清空已有的子View，防止数据重复追加
        activityContainer.removeAllViews();

        // 第二步：处理无活动场景（数据为空）
        if (entity == null || entity.getActData().isEmpty()) {
            secondLine.setVisibility(View.GONE);
            activityLabel.setVisibility(View.GONE);
            activityContainer.setVisibility(View.GONE);
            return;
        }

        // 第三步：有数据时，显示与活动相关的标题和容器
        secondLine.setVisibility(View.VISIBLE);
        activityLabel.setVisibility(View.VISIBLE);
        activityContainer.setVisibility(View.VISIBLE);

        // 第四步：循环遍历Entity中的ActData数组，为每个活动生成UI项
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Glide.with(this) ties each image load to this fragment's lifecycle, so pending loads
        // stop when the fragment is destroyed.
        for (MindfulnessIndexEntity.ActData data : entity.getActData()) {
            // Inflating with attachToRoot false returns the card itself with layout params from
            // the container, so the addView below attaches it exactly once.
            View activityView = inflater.inflate(R.layout.item_mindfulness_activity_card, activityContainer, false);

            // 获取活动图标ImageView并设置数据
            ImageView image = activityView.findViewById(R.id.mindfulness_activity_image);

            // 调用Glide加载网络图片到ImageView
            Glide.with(this).load(data.getImage()).into(image);

            // The lambda captures this iteration's data, so each card opens its own URL; openUrl
            // ignores an empty one.
            activityView.setOnClickListener(v -> onActivityClicked(data, v));
            activityContainer.addView(activityView);
        }

    }

    private void onActivityClicked(MindfulnessIndexEntity.ActData data, View v) {

        openUrl(data.getUrl());
    }

    /**
     * Clearing the listener on an empty id means a reload without a course id cannot reopen the
     * previous course. The programCard check makes the call a no-op before the views are bound.
     */
    public final void setCardClick(String contentId) {
        if (programCard == null) {
            return;
        }
        if (TextUtils.isEmpty(contentId)) {
            programCard.setOnClickListener(null);
            return;
        }
        programCard.setOnClickListener(v -> {

            openClassBook(contentId, v);
        });
    }

    public final void updateTimer(MindfulnessIndexEntity entity) {
        // 计时器展示第一条文章时长。
        if (entity == null || entity.getArticleData().isEmpty()) {
            timerText.setText("00:00");
            return;
        }
        MindfulnessIndexEntity.ArticleData articleData = entity.getArticleData().get(0);
        // For example, a first article with duration "660" shows 11:00; a missing or unparseable
        // duration shows 00:00.
        timerText.setText(formatDuration(articleData));
    }

    public final void disableFontPadding() {
        // This is a no-op until initViews has bound the timer view.
        if (timerText != null) {
            timerText.setIncludeFontPadding(false);
        }
    }

    /**
     * A null item leaves the card as it is. Otherwise the card click is rebound, and each text
     * field and the cover change only when the new value is non-empty. A field missing from one
     * load keeps the text from the previous load, or the blank set in restoreState.
     */
    public final void bindContent(MindfulnessIndexEntity.ContentData data) {
        if (data == null) {
            return;
        }
        setCardClick(data.getContentId());
        // 有后端文案就使用后端文案，没有则保留原占位文案，兼容接口缺字段场景。
        if (!TextUtils.isEmpty(data.getDesc())) {
            descText.setText(data.getDesc());
        }
        if (!TextUtils.isEmpty(data.getTitle())) {
            contentTitle.setText(data.getTitle());
        }
        if (!TextUtils.isEmpty(data.getSubTitle())) {
            contentSubtitle.setText(data.getSubTitle());
        }
        if (!TextUtils.isEmpty(data.getAuthor())) {
            contentAuthor.setText(data.getAuthor());
        }
        // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped image that
        // fills the cover.
        if (!TextUtils.isEmpty(data.getImage())) {
            Glide.with(this)
                    .load(data.getImage())
                    .apply(new RequestOptions()
                            .transform(new CenterCrop(),
                                    new RoundedCorners(ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_5))))
                    .into(coverImage);
        }
    }

    /**
     * The selected slogan's text wins, then the quote, then an empty string, so an old quote never
     * survives a call that has neither.
     */
    public final void setQuote(MindfulnessIndexEntity.GuidedSlogan selectedSlogan, String quote) {
        if (quoteText == null) {
            return;
        }
        // 没有精选文案时才显示 quote 字段
        if (selectedSlogan != null && !TextUtils.isEmpty(selectedSlogan.getText())) {
            quoteText.setText(selectedSlogan.getText());
        } else if (!TextUtils.isEmpty(quote)) {
            quoteText.setText(quote);
        } else {
            quoteText.setText("");
        }
    }

    /**
     * Prefix and title are first normalised to empty strings. With prefix "Day 1 " and title
     * "Breathing" the result is "Day 1 Breathing". A title that already starts with the prefix is
     * returned unchanged, so the prefix is never doubled. If either part is empty, the other is
     * returned alone.
     */
    public final String buildItemTitle(MindfulnessIndexEntity.ArticleData data) {
        if (data == null) {
            return "";
        }
        String prefix = TextUtils.isEmpty(data.getTitlePrefix()) ? "" : data.getTitlePrefix();
        String title = TextUtils.isEmpty(data.getTitle()) ? "" : data.getTitle();
        if (TextUtils.isEmpty(prefix)) {
            return title;
        }
        if (TextUtils.isEmpty(title)) {
            return prefix;
        }
        return title.startsWith(prefix) ? title : prefix + title;
    }

    /**
     * An article is playable when the course is bought, its isListen flag is "1", or its isTrial
     * flag is "1"; a null article is playable only when bought.
     */
    public final boolean canPlay(MindfulnessIndexEntity.ArticleData data, boolean bought) {
        return isListenable(data, bought) || isTrial(data);
    }

    /**
     * 时长格式说明：
     * 字段 duration 单位是秒，格式化为 分:秒，
     * 例如 660 秒显示为 11:00；无效或非正数时显示 00:00。
     */
    public final String formatDuration(MindfulnessIndexEntity.ArticleData data) {
        int duration = parseDuration(data == null ? "" : data.getDuration());
        if (duration <= 0) {
            return "00:00";
        }
        // Minutes are not capped at 59 and no hour field is shown: 3725 seconds gives 62 minutes
        // and 5 seconds, displayed as 62:05.
        int minutes = duration / 60;
        int seconds = duration % 60;
        return String.format("%02d:%02d", minutes, seconds);
    }

    public final String getDurationText(MindfulnessIndexEntity.ArticleData data) {
        if (data == null) {
            return "";
        }
        // The server's display string is preferred; otherwise the raw duration value is shown as
        // given, not run through formatDuration.
        return TextUtils.isEmpty(data.getDurationStr()) ? data.getDuration() : data.getDurationStr();
    }

    public final boolean isListenable(MindfulnessIndexEntity.ArticleData data, boolean bought) {
        return bought || (data != null && TextUtils.equals("1", data.getIsListen()));
    }

    public final boolean isTrial(MindfulnessIndexEntity.ArticleData data) {
        return data != null && TextUtils.equals("1", data.getIsTrial());
    }

    /**
     * Any parse failure, such as "12.5" or a value beyond the int range, returns 0, and negatives
     * are clamped to 0. Callers therefore only see zero or a positive count of seconds.
     */
    public final int parseDuration(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Math.max(0, Integer.parseInt(value));
        } catch (Exception ignored) {
            return 0;
        }
    }

    private void openClassBook(String contentId, View v) {
        FragmentActivity activity = getActivity();
        // getActivity is null once the fragment is detached, so a late tap does nothing.
        if (activity == null) {
            return;
        }
        // 课程卡点击进入对应的课程详情页
        ClassBookActivity.startWithSource(activity, contentId, "正念冥想");
    }

    public final void openUrl(String url) {
        FragmentActivity activity = getActivity();
        // Taps after detach, and activity items without a URL, are ignored.
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        WebViewHelper.openNativeUrl(activity, url);
    }

    /**
     * Each call clears and rebuilds every row. Unlike renderActivities, it reads entity without a
     * null check, so callers must pass a non-null entity.
     */
    public final void renderArticles(MindfulnessIndexEntity entity) {
        // 数据为空时保持空布局。
        if (entity.getArticleData().isEmpty()) {
            listContainer.removeAllViews();
            return;
        }
        listContainer.removeAllViews();
        // Ownership is read once for the whole list, and only the string "1" counts as bought.
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // 用是否购买判断每篇文章是显示锁标还是播放图标
        boolean bought = TextUtils.equals("1", entity.getIsBuy());
        for (int i = 0; i < entity.getArticleData().size(); i++) {
            MindfulnessIndexEntity.ArticleData data = entity.getArticleData().get(i);
            View itemView = inflater.inflate(R.layout.item_mindfulness_guide_card, listContainer, false);
            TextView title = itemView.findViewById(R.id.mindfulness_guide_item_title);
            TextView duration = itemView.findViewById(R.id.mindfulness_guide_item_duration);
            TextView action = itemView.findViewById(R.id.mindfulness_guide_item_action);
            ImageView playIcon = itemView.findViewById(R.id.mindfulness_guide_play_icon);
            ImageView lockIcon = itemView.findViewById(R.id.mindfulness_guide_lock_icon);
            // 首条标题不拼 titlePrefix
            title.setText(i == 0 ? data.getTitle() : buildItemTitle(data));
            duration.setText(getDurationText(data));
            // The play and lock icons are always opposite: a playable row shows only the play
            // icon, a locked row shows only the lock. The same flag travels with the click.
            boolean canPlay = canPlay(data, bought);
            playIcon.setVisibility(canPlay ? View.VISIBLE : View.GONE);
            action.setVisibility(View.GONE); // 不展示标签单纯表示可以播放或者未购买显示锁标
            lockIcon.setVisibility(canPlay ? View.GONE : View.VISIBLE);
            // A copy of the loop index is needed because the click lambda can only capture an
            // effectively final variable.
            int position = i;
            itemView.setOnClickListener(v -> onArticleClicked(data, position, canPlay, v));
            listContainer.addView(itemView);
        }
    }

    private void onArticleClicked(MindfulnessIndexEntity.ArticleData data,
                                  int position,
                                  boolean canPlay,
                                  View v) {
        // Locked rows are still reported, with canPlay false, so the listener decides what a tap
        // on a locked article does.
        if (listener != null) {
            listener.onArticlePlay(data, position, canPlay);
        }
    }

    private void onCircleClicked(View v) {
        playFirstArticle();
    }

    public final void playFirstArticle() {
        // 圆形播放入口复用第一条文章的播放逻辑。
        if (entity == null || entity.getArticleData().isEmpty()) {
            ToastUtil.showToastReusing("暂无引导练习");
            return;
        }
        // Uses the same ownership and canPlay rules as the first row built in renderArticles,
        // reported with position 0.
        MindfulnessIndexEntity.ArticleData data = entity.getArticleData().get(0);
        boolean bought = TextUtils.equals("1", entity.getIsBuy());
        if (listener != null) {
            listener.onArticlePlay(data, 0, canPlay(data, bought));
        }
    }

    public final void adjustCircleSize() {
        if (circleImage == null) {
            return;
        }
        ViewGroup.LayoutParams params = circleImage.getLayoutParams();
        // The circle is a square as wide as the screen minus 22dp on each side. If dp_22 resolves
        // to 66 pixels on a 1080-pixel-wide screen, the side is 1080 - 132 = 948.
        int paddingSize = ResourceUtils.getDimensionPixelSize(io.galvafen.utils.R.dimen.dp_22) * 2;
        int size = getScreenWidth() - paddingSize;
        params.width = size;
        params.height = size;
        circleImage.setLayoutParams(params);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // 优先使用父 Fragment 作为回调，其次是宿主 Activity。
        Fragment parent = getParentFragment();
        // If neither the parent fragment nor the context implements the interface, listener stays
        // null, because it starts null and onDetach clears it.
        if (parent instanceof OnArticlePlayListener) {
            listener = (OnArticlePlayListener) parent;
        } else if (context instanceof OnArticlePlayListener) {
            listener = (OnArticlePlayListener) context;
        }
    }

    @Override
    public void onDetach() {
        // Cleared before the superclass detaches, so no taps reach a host this fragment has left.
        listener = null;
        super.onDetach();
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // Returns every section to its placeholder: empty texts, a 00:00 timer, no cover, no card
        // click and the activity section hidden. The entity field is left as it was.
        super.restoreState(savedInstanceState);
        quoteText.setText("");
        timerText.setText("00:00");
        titleText.setText("引导练习，即刻开始");
        descText.setText("");
        contentTitle.setText("");
        contentSubtitle.setText("");
        contentAuthor.setText("");
        coverImage.setImageDrawable(null);
        programCard.setOnClickListener(null);
        secondLine.setVisibility(View.GONE);
        activityLabel.setVisibility(View.GONE);
        activityContainer.setVisibility(View.GONE);
        // The header spacer covers the status bar plus a fixed 58dp bar below it.
        systemBar.getLayoutParams().height = getStatusBarHeight()
                + ResourceUtils.getDimensionPixelSize(io.galvafen.utils.R.dimen.dp_58);
        listContainer.removeAllViews();
        // The circle is wired before any data arrives, so an early tap reaches playFirstArticle
        // and shows the empty-list toast.
        circleImage.setOnClickListener(this::onCircleClicked);
        adjustCircleSize();
    }

    @Override
    public void onSloganSelected(MindfulnessIndexEntity.GuidedSlogan selectedSlogan, String quote) {

        // A selected slogan with text overrides the entity's quote; otherwise the quote passed
        // here is shown.
        setQuote(selectedSlogan, quote);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mindfulness_guide_practice;
    }
}
