/*
 * Binds the member centre header from a BramevioBean. When a user is logged in and has an avatar
 * url, bind loads the round avatar and fills the nickname, member flag, expiry line and tip. After
 * layout it caps the nickname width at the user row width minus 32dp. The books-charge red dot is
 * set on every bind, whether or not a user is logged in.
 */
package app.ui.holder2;

import app.common.ResourceUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.UserDataBean;
import com.elrelor.android.newFramework.model.bean.BramevioBean;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.skinviews.SkinnableRoundRectangleView;

import app.user.UserSession;

/*
    会员中心头部
 */
public class UserInfoViewHolder extends RecyclerView.ViewHolder {

    public Context context;
    public View topLayout;
    public SkinnableRoundRectangleView avatarView;
    public View userRow;
    public TextView userNameText;
    public ImageView memberFlag;

    public TextView memberStateText;


    public View payScrollView;
    public View payLayout;
    public TextView stateTipText;

    public View booksChargeLayout;
    public View booksChargeRow;
    public TextView booksChargeText;
    public ImageView booksChargeDot;

    public View giftLayout;
    public View giftRow;
    public TextView giftText;
    public ImageView giftDot;

    public UserInfoViewHolder(View view) {
        super(view);
        this.context = view.getContext();
        topLayout = view.findViewById(R.id.top_layout);
        avatarView = view.findViewById(R.id.iv_head);
        userRow = view.findViewById(R.id.ll_user);
        userNameText = view.findViewById(R.id.tv_user_name);
        memberFlag = view.findViewById(R.id.iv_member_flag);
        memberStateText = view.findViewById(R.id.tv_member_state);
        payScrollView = view.findViewById(R.id.sl_pay_bramevio);
        payLayout = view.findViewById(R.id.ll_pay_bramevio);
        stateTipText = view.findViewById(R.id.tv_state_tip);

        booksChargeLayout = view.findViewById(R.id.cl_books_charge);
        booksChargeRow = view.findViewById(R.id.ll_books_charge);
        booksChargeText = view.findViewById(R.id.tv_books_charge);
        booksChargeDot = view.findViewById(R.id.iv_notifi_charge);

        giftLayout = view.findViewById(R.id.cl_content_gift);
        giftRow = view.findViewById(R.id.ll_content_gift);
        giftText = view.findViewById(R.id.tv_content_gift);
        giftDot = view.findViewById(R.id.iv_notifi_gift);


    }


    /**
     * Must run after layout, because userRow.getWidth() is 0 before then; bind schedules it with
     * post. For example, a 600px row minus 32dp at 3x density (96px) gives a 504px maximum. It
     * returns early if the host activity was destroyed between the post and the run.
     */
    private void adjustNameWidth() {

        if (avatarView.getContext() == null) {
            return;
        }
        if ((((Activity) avatarView.getContext())).isDestroyed()) {
            return;
        }

        int max_w = userRow.getWidth() - ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_32);
        userNameText.setMaxWidth(max_w);
    }

    @SuppressLint("SetTextI18n")
    public void bind(BramevioBean item, int position) {
        if (UserSession.isLoggedIn()) {
            //user信息
            UserDataBean user = item.getUserData();
            // The name, flag, expiry line and tip are set only under the same condition as the
            // avatar: a user must exist and have a non-empty avatar url.
            if (user != null && !TextUtils.isEmpty(user.getAvatarUrl())) {
                // The avatar is circle-cropped over a default placeholder and delivered through a
                // DrawableViewTarget bound to the skinnable view.
                GlideHelper.displayDrawable(avatarView.getContext(), avatarView,
                        user.getAvatarUrl(),
                        new RequestOptions().dontAnimate().circleCrop().placeholder(
                                R.drawable.ic_default_avatar), new GlideHelper.DrawableViewTarget<>(avatarView));

                userNameText.setText(user.getNickName());
                memberFlag.setVisibility(View.VISIBLE);
                // The expiry line is the expiry time placed between two string resources.
                memberStateText.setText(ResourceUtils.getString(R.string.txt_vistopiaer_on) + item.getVipData().getExpireTime() + ResourceUtils.getString(R.string.txt_expired_no_arrow));
                stateTipText.setText(R.string.text_member_center);
                // Posting defers the width cap until after the pending layout pass, when userRow
                // has its measured width.
                memberStateText.post(() -> {
                    //按用户信息区域宽度限制昵称最大宽度
                    adjustNameWidth();

                });

            }

        }
        String msg = item.getLxjBookMsg();
        // Only a message of exactly "1" shows the dot; null or any other value hides it.
        if (TextUtils.equals("1", msg)) {
            booksChargeDot.setVisibility(View.VISIBLE);
        } else {
            booksChargeDot.setVisibility(View.GONE);
        }

    }
}
