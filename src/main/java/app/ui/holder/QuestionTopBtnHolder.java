/*
 * Binds a QuestionTopBtnBean into a sized icon button in a row. The caller supplies width, height
 * and marginEnd through the setters before bind, and bind applies them to rootView's layout
 * params. bind also loads a day or night icon, toggles a badge dot and sets a click handler. Taps
 * pass emptiness, debounce and login checks before the bean's link is opened.
 */
package app.ui.holder;

import app.util.ClickDebouncer;
import app.common.EmptyUtils;
import app.router.WebViewHelper;
import app.user.UserSession;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.QuestionTopBtnBean;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.skinviews.SkinnableImageView;

import io.galvafen.library.ui.activity.SkinActivity;

public class QuestionTopBtnHolder extends RecyclerView.ViewHolder {

    public Context context;
    public View rootView;
    public SkinnableImageView iconView;
    public View dotView;
    /**
     * Pixel sizes applied to rootView in bind; they default to 0, so setWidth, setHeight and
     * setMarginEnd must be called before binding.
     */
    public int width;
    public int height;
    public int marginEnd;

    public QuestionTopBtnHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        rootView = itemView.findViewById(R.id.root);
        iconView = itemView.findViewById(R.id.iv_icon);
        dotView = itemView.findViewById(R.id.view_dot);
    }

    @SuppressLint("SetTextI18n")
    public void bind(QuestionTopBtnBean bean, int position, int itemCount) {
        // A null bean only removes the click handler and hides the dot; size and icon stay as
        // before.
        if (bean == null) {
            rootView.setOnClickListener(null);
            dotView.setVisibility(View.GONE);
        } else {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) rootView.getLayoutParams();
            if (lp != null) {
                // setLayoutParams runs only when a value actually changed, which avoids a fresh
                // layout request on every rebind.
                boolean update = false;
                if (lp.width != width) {
                    update = true;
                    lp.width = width;
                }
                if (lp.height != height) {
                    update = true;
                    lp.height = height;
                }
                // Every item but the last gets marginEnd and the last gets 0, e.g. with itemCount
                // 5, position 4 has no end margin.
                if (position != itemCount - 1) {
                    if (lp.getMarginEnd() != marginEnd) {
                        update = true;
                        lp.setMarginEnd(marginEnd);
                    }
                } else {
                    if (lp.getMarginEnd() != 0) {
                        update = true;
                        lp.setMarginEnd(0);
                    }
                }
                if (update) {
                    rootView.setLayoutParams(lp);
                }
            }

            // Both URLs are registered so the skinnable view can swap icons on a theme change; the
            // loaded URL and the Glide load below follow SkinActivity.isLocalNight at bind time.
            iconView.setSkinEnabled(true)
                    .setDayUrl(bean.getIcon())
                    .setNightUrl(bean.getBlackIcon())
                    .setLoadedUrl(SkinActivity.isLocalNight ? bean.getBlackIcon() : bean.getIcon());
            if (SkinActivity.isLocalNight) {
                GlideHelper.displayDrawable(context, iconView, bean.getBlackIcon(),
                        new RequestOptions().dontAnimate().centerCrop().placeholder(R.color.translucent_bg));
            } else {
                GlideHelper.displayDrawable(context, iconView, bean.getIcon(),
                        new RequestOptions().dontAnimate().centerCrop().placeholder(R.color.translucent_bg));
            }

            // The badge dot shows only when showBadge is exactly "1".
            if (TextUtils.equals("1", bean.getShowBadge())) {
                dotView.setVisibility(View.VISIBLE);
            } else {
                dotView.setVisibility(View.GONE);
            }
            rootView.setOnClickListener(v -> onItemClicked(bean, v));
        }
    }

    private void onItemClicked(QuestionTopBtnBean bean, View v) {
        if (EmptyUtils.isEmptyObject(bean)) {
            return;
        }
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        // A logged-out user tapping a button whose needLogin is "1" gets the login prompt, and the
        // link is not opened.
        if (!UserSession.isLoggedIn() && TextUtils.equals("1", bean.getNeedLogin())) {
            UserSession.getInstance().showLoginIfNeeded();
            return;
        }
        String linkUrl = bean.getLinkUrl();
        if (TextUtils.isEmpty(linkUrl)) {
            return;
        }
        // Uses the context captured in the constructor, which must be a live Activity for
        // openNativeUrl.
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        WebViewHelper.openNativeUrl(activity, linkUrl);
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Replaces the view that bind sizes and attaches the click handler to.
     */
    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public void setMarginEnd(int marginEnd) {
        this.marginEnd = marginEnd;
    }

}
