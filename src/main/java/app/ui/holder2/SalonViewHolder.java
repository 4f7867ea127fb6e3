/*
 * Binds a salon card from a ContentDataBean: cover image, title, speaker, start time and an
 * optional status label. The cover height is computed once in the constructor from the screen
 * width and reused by every bind, so all cards share one cover size. Taps on the status label and
 * on the cover both open the item's jump url through the same guarded checks.
 */
package app.ui.holder2;

import app.common.ResourceUtils;
import app.util.ClickDebouncer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.router.WebViewHelper;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.ContentDataBean;
import com.elrelor.android.newFramework.util.GlideHelper;

/*
    沙龙
 */
public class SalonViewHolder extends RecyclerView.ViewHolder {
    public Context context;
    public View mainLayout;
    public View rootLayout;
    public ImageView coverView;
    public TextView salonNameText;
    public TextView salonAuthorText;
    public TextView salonTimeText;
    public TextView lookOutText;
    /**
     * The 36dp margin subtracted from each side of the screen width to get the card width.
     */
    public final int sideMargin;
    public final int cardWidth; //宽度
    public final int coverHeight; // 高度

    public SalonViewHolder(View view) {
        super(view);
        this.context = view.getContext();
        mainLayout = view.findViewById(R.id.main);
        rootLayout = view.findViewById(R.id.root);
        coverView = view.findViewById(R.id.iv_cover);
        salonNameText = view.findViewById(R.id.tv_salon_name);
        salonAuthorText = view.findViewById(R.id.tv_salon_author);
        salonTimeText = view.findViewById(R.id.tv_salon_time);
        lookOutText = view.findViewById(R.id.tv_look_out);

        sideMargin = ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_36);

        // 获取屏幕宽度
        WindowManager wm = (WindowManager) rootLayout.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int screenWidth = size.x;

        //item实际宽度
        cardWidth = screenWidth - 2 * sideMargin;
        // The cover is 45% of the card width, truncated. On a 1080px screen at 3x density each
        // margin is 108px, so the card is 864px wide and the cover is 388px tall (864 × 0.45 =
        // 388.8).
        coverHeight = (int) (cardWidth * 0.45f);
    }

    /**
     * Drops quick repeat taps and empty urls, and navigates only while the context is an Activity
     * that is not destroyed.
     */
    private void onStatusClick(String jumpUrl, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (!TextUtils.isEmpty(jumpUrl)) {
            if (!(context instanceof Activity)) {
                return;
            }
            if (((Activity) context).isDestroyed()) {
                return;
            }
            WebViewHelper.openNativeUrl((Activity) context, jumpUrl);
        }
    }

    /**
     * Uses the same guard sequence as onStatusClick.
     */
    private void onCoverClick(String jumpUrl, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (!TextUtils.isEmpty(jumpUrl)) {
            if (!(context instanceof Activity)) {
                return;
            }
            if (((Activity) context).isDestroyed()) {
                return;
            }
            WebViewHelper.openNativeUrl((Activity) context, jumpUrl);
        }
    }

    @SuppressLint("SetTextI18n")
    public void bind(ContentDataBean item, int position) {
        //高度由宽度确定，宽度已经确定,最终恒定高度
        ViewGroup.LayoutParams divider_params = coverView.getLayoutParams();
        // Only the height is forced; the width comes from the layout.
        divider_params.height = coverHeight;
        coverView.setLayoutParams(divider_params);
        GlideHelper.displayDrawable(context, coverView, item.getBackgroundImg(),
                new RequestOptions().dontAnimate().centerCrop().placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));

        salonNameText.setText(item.getTitle());
        salonAuthorText.setText("主讲人：" + item.getAuthors());
        salonTimeText.setText("开启时间：" + item.getTimeCn());


        // Margins are re-read and reapplied on every bind: 20dp left and right, 5dp bottom. The
        // cast requires mainLayout to be the item view laid out directly by the RecyclerView.
        int bottomMargin = ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_5);
        int margin = ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_20);

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) mainLayout.getLayoutParams();
        layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin;
        layoutParams.bottomMargin = bottomMargin;
        mainLayout.setLayoutParams(layoutParams);

        String jumpUrl = item.getJumpUrl();
        String statusCn = item.getStatusCn();
        // Without status text the label is hidden, and a GONE view receives no taps even if an old
        // listener remains.
        if (!TextUtils.isEmpty(statusCn)) {
            lookOutText.setVisibility(View.VISIBLE);
            lookOutText.setText(statusCn);
            lookOutText.setOnClickListener(v -> {
                onStatusClick(jumpUrl, v);
            });
        } else {
            lookOutText.setVisibility(View.GONE);
        }

        // Both listeners capture the jumpUrl read during this bind.
        coverView.setOnClickListener(v -> {
            onCoverClick(jumpUrl, v);
        });

    }
}
