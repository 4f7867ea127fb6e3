/*
 * Shows a charge card: a cover image at a fixed height derived from screen width, a description, a
 * collapsible list of card notes, and a button shown only for one VIP type read from the user
 * session. The card size and margins are computed once in the constructor. bind reapplies the
 * image height and root margins every time. Tapping the notes header toggles the notes' visibility
 * and flips the arrow.
 */
package app.ui.holder2;

import app.util.ClickDebouncer;
import com.bumptech.glide.request.RequestOptions;
import app.common.ResourceUtils;
import app.user.UserSession;

import com.elrelor.android.R;
import com.elrelor.android.entity.UserEntity;
import com.elrelor.android.newFramework.model.bean.BramevioBean;
import com.elrelor.android.newFramework.util.GlideHelper;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class ChargeBookViewHolder extends RecyclerView.ViewHolder {

    public Context context;
    public TextView descText;
    public ImageView chargeBookImage;
    public LinearLayout chargeDescLayout;
    public TextView lookOutButton;
    public ImageView descArrow;
    public View rootView;

    public View bookChargeDescLayout;
    public TextView bookChargeDescText;

    /**
     * Pixel sizes read once. horizontal and vertical become the root's side and top margins;
     * spacing is used only in the card-width formula.
     */
    public final int horizontalMargin;
    public final int verticalMargin;
    public final int spacing;
    public final int cardWidth;
    public final int cardHeight;

    public ChargeBookViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        rootView = itemView.findViewById(R.id.root);
        descText = itemView.findViewById(R.id.tv_desc);
        chargeBookImage = itemView.findViewById(R.id.iv_charge_book);
        lookOutButton = itemView.findViewById(R.id.tv_look_out_code);
        chargeDescLayout = itemView.findViewById(R.id.ll_charge_desc);
        descArrow = itemView.findViewById(R.id.iv_desc_arrow);
        bookChargeDescLayout = itemView.findViewById(R.id.ll_book_charge_desc);
        bookChargeDescText = itemView.findViewById(R.id.tv_book_charge_desc);

        horizontalMargin = ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_6);
        verticalMargin = ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_12);
        spacing = ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_18);

        //获取屏幕宽度
        WindowManager wm = (WindowManager) rootView.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        // For example, a 1080px screen with spacing 54 gives 1080 - 216 = 864 wide, and 864 * 0.48
        // = 414.72, which truncates to 414 tall.
        cardWidth = size.x - spacing * 4;
        cardHeight = (int) (cardWidth * 0.48F);
    }

    /**
     * Collapses only when the notes are visible and the list is non-empty; in every other case it
     * expands. A collapsed state flips the arrow with scaleY -1, and an expanded state restores it
     * to 1.
     */
    private void toggleCardDesc(List<String> cardDesc, View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        //展开收缩后图片方向变化
        if (bookChargeDescLayout.getVisibility() == View.VISIBLE && null != cardDesc && !cardDesc.isEmpty()) {
            bookChargeDescLayout.setVisibility(View.GONE);
            descArrow.setScaleY(-1);
        } else {
            bookChargeDescLayout.setVisibility(View.VISIBLE);
            descArrow.setScaleY(1);
        }
    }

    public static void onLookOutClick(View v) {
        //快速点击限制，点击本身不做其他处理
        if (ClickDebouncer.isFastClick()) {
            return;
        }
    }

    public void bind(BramevioBean bramevioBean, int position) {
        descText.setText(bramevioBean.getDesc());
        // Only the height is forced. The width comes from the layout.
        ViewGroup.LayoutParams layoutParams = chargeBookImage.getLayoutParams();
        layoutParams.height = cardHeight;
        chargeBookImage.setLayoutParams(layoutParams);
        GlideHelper.displayDrawable(context, chargeBookImage, bramevioBean.getImage(), new RequestOptions()
                .dontAnimate()
                .centerCrop()
                .placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));

        List<String> cardDesc = bramevioBean.getCardDesc();

        // Lines are joined with "\n" and no trailing newline, so ["a","b"] becomes "a\nb". A null
        // or empty list clears the text and hides the description.
        if (null != cardDesc && !cardDesc.isEmpty()) {
            //设置卡说明
            int size = cardDesc.size();
            String tempDesc = "";
            for (int i = 0; i < size; i++) {
                tempDesc = tempDesc + cardDesc.get(i);
                if (i < size - 1) {
                    tempDesc = tempDesc + "\n";
                }
            }

            // A non-empty list does not change visibility, so the notes keep whatever visibility
            // the view last had.
            bookChargeDescText.setText(tempDesc);
        } else {
            bookChargeDescText.setText("");
            bookChargeDescLayout.setVisibility(View.GONE);
        }

        String vipType = "";
        // Any exception from the session lookup is caught, leaving vipType empty so the button
        // stays hidden.
        try {
            UserEntity userEntity = UserSession.getInstance().getUserEntity().get();
            if (userEntity != null && !TextUtils.isEmpty(userEntity.getVipType()))
                vipType = userEntity.getVipType();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only an exact match of the session VIP type shows the button.
        if (TextUtils.equals("lixiangjia", vipType)) {
            lookOutButton.setVisibility(View.VISIBLE);
        } else {
            lookOutButton.setVisibility(View.GONE);
        }

        chargeDescLayout.setOnClickListener(v -> {
            toggleCardDesc(cardDesc, v);
        });

        lookOutButton.setOnClickListener(v -> {
            onLookOutClick(v);
        });

        // Assumes RecyclerView layout params. The side and top margins are reset on every bind;
        // the bottom margin is left as is.
        RecyclerView.LayoutParams rootParams = (RecyclerView.LayoutParams) rootView.getLayoutParams();
        rootParams.leftMargin = rootParams.rightMargin = horizontalMargin;
        rootParams.topMargin = verticalMargin;
        rootView.setLayoutParams(rootParams);
    }
}
