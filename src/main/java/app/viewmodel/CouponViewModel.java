/*
 * Presents one coupon in a list and routes its use button. The constructor fixes status,
 * availability, type and message from the entity and derives the status label and used flag. Text
 * color and background are chosen from status each time they are requested. onUseClicked runs a
 * chain of guards before dispatching by coupon type: live host activity, debounced tap, login,
 * status 1, coupon enabled. Type 1 opens a course list, type 3 a goods list, and type 2 a
 * membership web page with the coupon id added to its query. setDayNightModeThings re-notifies
 * bound state and reskins the shadow and ticket views when the mode changes.
 */
package app.viewmodel;

import app.util.ClickDebouncer;
import app.util.AppPrefs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.elrelor.android.R;
import com.elrelor.android.entity.CouponEntity;
import com.elrelor.android.newFramework.widget.TicketSegmentView;
import com.elrelor.android.newFramework.widget.shadowlayout.ShadowConstraintLayout;
import com.elrelor.android.skinviews.SkinnableConstraintShadowLayout;
import com.elrelor.android.view.activity.mine.CouponClassBookListActivity;
import com.elrelor.android.view.activity.mine.CouponGoodsListActivity;

import app.user.UserSession;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelActivity;
import io.galvafen.library.viewmodel.view.ViewInterface;

import java.util.HashMap;

import app.common.UriQueryUtils;

import app.router.WebViewHelper;

import app.databinding.CouponBinding;

public class CouponViewModel extends BaseViewModel<ViewInterface<CouponBinding>> {

    public ObservableField<String> discount = new ObservableField<>();
    public ObservableField<String> atLeast = new ObservableField<>();
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> expireTime = new ObservableField<>();
    public ObservableField<String> rule = new ObservableField<>();
    public ObservableField<String> couponId = new ObservableField<>();
    public ObservableField<String> statusLabel = new ObservableField<>();
    public ObservableField<Boolean> expanded = new ObservableField<>(false);
    public ObservableField<Boolean> isUsed = new ObservableField<>();
    public ObservableInt textColor = new ObservableInt();

    public final int status;           // 1:可用 2:已用 3:已过期
    public final int disableType;      // 0:不可用 1:可用
    public final int couponType;       // 1:课程券 2:会员券 3:商品券
    public final String message;       // 提示信息

    public CouponViewModel(CouponEntity entity, int status) {
        this.status = status;
        this.disableType = entity.getDisable();
        this.couponType = entity.getType();
        this.message = entity.getMessage();

        // Any status other than 1 counts as used, so expired coupons also get isUsed true.
        // Likewise, any status other than 1 or 2 is labelled expired.
        isUsed.set(status != 1);
        statusLabel.set(status == 1 ? "去使用" : (status == 2 ? "已使用" : "已过期"));
        couponId.set(entity.getId());
        discount.set(entity.getDiscount());
        atLeast.set(entity.getAtLeast());
        title.set(entity.getTitle());
        expireTime.set(entity.getExpireEndTime());
        rule.set(entity.getRule());
    }

    /**
     * Only disableType 1 keeps textView2 fully opaque; 0 or any other value halves its alpha.
     */
    @Override
    public void onViewAttached(View view) {
        // 设置可用状态的透明度
        getView().getBinding().textView2.setAlpha(disableType == 1 ? 1.0f : 0.5f);
    }

    @Override
    public void setDayNightModeThings(boolean isNight) {
        super.setDayNightModeThings(isNight);
        // Forcing a change notification on isUsed makes bindings that read it re-evaluate under
        // the new mode, even though its value is unchanged.
        if(null != isUsed){
            isUsed.notifyChange();
        }
        ViewInterface<CouponBinding> iBind = getView();
        // The mode switch can arrive when no view or binding exists. In that case only the
        // notification above happens.
        if(iBind == null) return;
        CouponBinding binding = iBind.getBinding();
        if(binding == null) return;
        ShadowConstraintLayout shadowLayout = binding.shadowLayout;
        TicketSegmentView ticketView = binding.ticketView;
        // Only the skinnable subclass of the shadow layout can reapply its skin; the ticket view
        // is reskinned unconditionally.
        if(shadowLayout instanceof SkinnableConstraintShadowLayout){
            ((SkinnableConstraintShadowLayout) shadowLayout).skinnableView();
        }
        ticketView.skinnableView();
    }

    /**
     * Sets textColor as a side effect of each call: white for status 1, the gray coupon color
     * otherwise. The returned observable reflects status as of the last call.
     */
    public ObservableInt getTextColor() {
        if (status == 1) {
            textColor.set(getColors(R.color.color_bg_FFFFFF));
        } else {
            textColor.set(getColors(R.color.color_coupon_isgray));
        }
        return textColor;
    }

    /**
     * Follows the same status rule as getTextColor: status 1 gets the rounded highlight shape,
     * every other status the gray one.
     */
    public Drawable getBackgroundDrawable(){
        if(status == 1){
            return getDrawables(R.drawable.shape_corner_ff2e4e6f_dp14);
        }
        return getDrawables(R.drawable.shape_corner_bfbfbf_bfbfbf_dp2);
    }

    private void onUseClicked(View view) {
        Context context = getContext();
        // The toast and the screen launches need an activity, so a row whose context is not a
        // ViewModelActivity ignores taps.
        if (!(context instanceof ViewModelActivity)) return;
        
        ViewModelActivity activity = (ViewModelActivity) context;
        if (activity.isFinishing() || activity.isDestroyed()) return;
        
        // The debounce check comes before the login check, so a rapid repeat tap is dropped before
        // showLoginIfNeeded is reached.
        if (ClickDebouncer.isFastClick()) return;
        if (UserSession.getInstance().showLoginIfNeeded()) return;
        // Used or expired coupons do nothing. Past this point, disableType 0 only shows the
        // entity's message as a toast with duration 800, if there is a message. Any other
        // disableType goes on to dispatch by type.
        if (status != 1) return;

        // 处理不可用优惠券
        if (disableType == 0) {
            if (!TextUtils.isEmpty(message)) {
                ((ViewModelActivity) getContext()).showToast(message, 800L);
            }
            return;
        }
        // 处理可用优惠券
        if (couponType == 1) {
            // Type 1 opens the course-book list and type 3 the goods list, each keyed by coupon
            // id. A type other than 1, 2 or 3 ends with no action.
            CouponClassBookListActivity.launch(getContext(), couponId.get());
            return;
        }
        if (couponType == 3) {
            CouponGoodsListActivity.launch(getContext(), couponId.get());
            return;
        }
        if (couponType == 2) {
            // Membership coupons need the stored vip_link preference; without it the tap does
            // nothing. Otherwise, the link's parsed query parameters plus coupon_code_id set to
            // this coupon's id are merged back into the link before it is opened.
            String vipLink = AppPrefs.getInstance().getString("vip_link");
            if (TextUtils.isEmpty(vipLink)) {
                return;
            }
            HashMap<String, String> params = UriQueryUtils.parseQueryParams(vipLink);
            params.put("coupon_code_id", couponId.get());
            WebViewHelper.openNativeUrl(((ViewModelActivity)getContext()),UriQueryUtils.mergeQueryParams(vipLink, params));
        }
    }

    private void onExpandClicked(View view) {
        // expanded starts as false, so unboxing its value here has a Boolean to read.
        expanded.set(!expanded.get());
    }

    public View.OnClickListener createUseClickListener() {
        return view -> onUseClicked(view);
    }

    public View.OnClickListener createExpandClickListener() {
        return view -> onExpandClicked(view);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_coupon;
    }
}
