/*
 * Shows one of the user's comments: the commenter's avatar, nickname and VIP badge, a user
 * description, the time, an outer and an inner comment text, and a card for the commented object
 * with its image, underlined title and subtitle. initView looks up all views from getView(), so it
 * must run before bind. bind sets every view on each call and installs three click handlers: the
 * VIP badge opens a VIP link, the main layout opens CommentDetailActivity, and the object card
 * opens the object's link URL. All three use getContext2(), and two of them cast it to Activity.
 */
package app.ui.holder;

import app.util.AppPrefs;
import app.util.ClickDebouncer;
import app.util.EventTracker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.router.WebViewHelper;
import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.CommentBean;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.newFramework.widget.ShadowImageView;
import com.elrelor.android.skinviews.SkinnableTextView;
import com.elrelor.android.view.activity.reader.CommentDetailActivity;

import app.ui.list.AbstractItem;

/**
 * Describe: 我的评论
 */
@SuppressLint("NonConstantResourceId")
public class CommentHolder extends AbstractItem<CommentBean> {

    public LinearLayout mainLayout;
    public ImageView userImage;
    public TextView userName;
    public ShadowImageView vipPlusImage;
    public ImageView vipImage;
    public SkinnableTextView recommendText;
    public TextView timeText;
    public TextView outerText;  //外部评论文本
    public TextView innerText;  //内部评论文本
    public LinearLayout objectLayout;
    public ImageView objectImage;
    public TextView objectTitle;
    public TextView objectAuthor;

    /**
     * vip类型解析,打开vip相关链接
     */
    private void openVipLink(String vipType, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        // Starts from the general "vip_link" preference, then swaps in the VIP_BUY_LXJ365 value
        // for "lixiangjia" or the VIP_BUY_LXJTRIAL365 value for "lixiangjia_trial". Any other
        // type, including null, keeps the general link. An empty result opens nothing.
        String url = AppPrefs.getInstance().getString("vip_link");
        if (TextUtils.equals("lixiangjia", vipType)) {
            url = AppPrefs.getInstance().getString("VIP_BUY_LXJ365");
        } else if (TextUtils.equals("lixiangjia_trial", vipType)) {
            url = AppPrefs.getInstance().getString("VIP_BUY_LXJTRIAL365");
        }
        if (!TextUtils.isEmpty(url)) {
            // The cast requires getContext2() to be an Activity.
            WebViewHelper.openNativeUrl((Activity) getContext2(), url);
        }
    }

    /**
     * 打开评论
     */
    private void openComment(CommentBean bean, View view) {
        // A comment without an id cannot be opened, so the tap is ignored.
        if (null == bean.getId()) {
            return;
        }
        CommentDetailActivity.start(getContext2(), "",
                bean.getId(), "", 0, "");
    }

    /**
     * 打开评论object跳转链接
     */
    private void openObjectLink(CommentBean bean, View view) {
        // getCommentObject() is read without a null check, so both bind and this handler need a
        // comment object on every CommentBean.
        String url = bean.getCommentObject().getLinkUrl();
        if (url != null && !url.equals("")) {
            // The event is tracked only when a URL exists and before navigation starts, so it is
            // recorded even if opening fails.
            EventTracker.getInstance().trackNamedEvent("PerCComClick", "JumPro", url);
            // Any exception from the Activity cast or from opening the URL is printed and
            // swallowed, and the screen stays as it was.
            try {
                WebViewHelper.openNativeUrl((Activity) getContext2(), url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initView() {
        mainLayout = getView().findViewById(R.id.comment_main_layout);
        userImage = getView().findViewById(R.id.comment_user_img);
        userName = getView().findViewById(R.id.comment_user_name);
        vipPlusImage = getView().findViewById(R.id.comment_user_vip_plus);
        vipImage = getView().findViewById(R.id.comment_user_vip);
        recommendText = getView().findViewById(R.id.comment_user_recommend);
        timeText = getView().findViewById(R.id.comment_time_tv);
        outerText = getView().findViewById(R.id.comment_outer_tv);
        innerText = getView().findViewById(R.id.comment_inner_tv);
        objectLayout = getView().findViewById(R.id.comment_object_layout);
        objectImage = getView().findViewById(R.id.comment_object_iv);
        objectTitle = getView().findViewById(R.id.comment_object_title);
        objectAuthor = getView().findViewById(R.id.comment_object_author);

        // Set once here rather than in bind, because it configures the view itself and not
        // per-comment data.
        recommendText.setSeparateNightColor(true);
    }

    @Override
    public void bind(CommentBean comment, int position) {
        if (comment == null) {
            return;
        }
        //用户头像
        String userUrl = (comment.getUser() != null && !TextUtils.isEmpty(comment.getUser().getAvatarUrl()))
                ? comment.getUser().getAvatarUrl() : "";
        // A missing user or an empty avatar URL is passed as an empty string rather than null.
        GlideHelper.displayDrawable(getContext2(), userImage, userUrl, new RequestOptions().dontAnimate().circleCrop().placeholder(R.drawable.ic_default_avatar));
        //用户名称
        String userNick = (comment.getUser() != null && !TextUtils.isEmpty(comment.getUser().getNickName())) ?
                comment.getUser().getNickName() : "";
        userName.setText(userNick);
        //用户vip
        boolean b1 = comment.getUser() == null || TextUtils.isEmpty(comment.getUser().getVipType());
        boolean b2 = comment.getUser() != null && TextUtils.isEmpty(comment.getUser().getVipType());
        boolean b3 = comment.getUser() != null && !TextUtils.isEmpty(comment.getUser().getVipType());
        // Only a user with a non-empty vipType shows the plus badge. A null user or an empty
        // vipType reaches the last branch, which hides both badges and removes the click listener
        // so a recycled row does not keep the old one.
        if (!b1 && b3) {
            vipImage.setVisibility(View.GONE);
            vipPlusImage.setVisibility(View.VISIBLE);
            String vipType = comment.getUser().getVipType();
            // "lixiangjia" gets the full flag image, and every other non-empty type, such as
            // "lixiangjia_trial", gets the other flag.
            if (TextUtils.equals("lixiangjia", vipType)) {
                vipPlusImage.setImageResource(R.drawable.ic_vip_flag_total);
                vipPlusImage.setNotShadow(false);
            } else {
                vipPlusImage.setImageResource(R.drawable.ic_vip_flag_not_total);
                vipPlusImage.setNotShadow(false);
            }
            // vipType is captured on each bind, so the badge opens the link for the comment
            // currently shown.
            vipPlusImage.setOnClickListener((view) -> openVipLink(vipType, view));
        } else if (!b1 && b2) {
            vipPlusImage.setOnClickListener(null);
            vipPlusImage.setVisibility(View.GONE);
            vipImage.setVisibility(View.VISIBLE);
        } else {
            vipPlusImage.setOnClickListener(null);
            vipPlusImage.setVisibility(View.GONE);
            vipImage.setVisibility(View.GONE);
        }
        //用户描述
        if (comment.getUserDesc() == null || "".equals((comment.getUserDesc()))) {
            recommendText.setVisibility(View.GONE);
        } else {
            recommendText.setVisibility(View.VISIBLE);
            recommendText.setText(comment.getUserDesc());
            recommendText.setBackgroundResource(R.drawable.shape_square_cfbd8c);
        }
        //时间信息
        timeText.setText(comment.getTime());
        //外部评论文本
        if (comment.getOuterText() != null) {
            // Only null hides the outer text. An empty string keeps the view visible with no text,
            // unlike the inner text below, which also hides when it is empty.
            outerText.setText(comment.getOuterText());
            outerText.setVisibility(View.VISIBLE);
        } else {
            outerText.setVisibility(View.GONE);
        }
        //标题
        objectTitle.setText(Html.fromHtml("<u>" + comment.getCommentObject().getTitle() + "</u>"));
        //内部评论文本
        if (TextUtils.isEmpty(comment.getInnerText())) {
            innerText.setVisibility(View.GONE);
        } else {
            innerText.setText(comment.getInnerText());
            innerText.setVisibility(View.VISIBLE);
        }
        //图片链接
        GlideHelper.displayDrawable(getContext2(), objectImage, comment.getCommentObject().getImgUrl(),
                new RequestOptions().dontAnimate().centerCrop().placeholder(R.color.color_bg_EDEDED));
        //描述
        if (!TextUtils.isEmpty(comment.getCommentObject().getSubTitle())) {
            objectAuthor.setText(comment.getCommentObject().getSubTitle());
            objectAuthor.setVisibility(View.VISIBLE);
        } else {
            objectAuthor.setVisibility(View.GONE);
        }

        // Both listeners are replaced on every bind, and each captures the current comment.
        mainLayout.setOnClickListener((view) -> openComment(comment, view));
        objectLayout.setOnClickListener((view) -> openObjectLink(comment, view));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_comment;
    }
}
