/*
 * Drives a data-bound payment confirmation dialog. It takes a fee quote (PayfeeEntity) and request
 * parameters (PayfeeParams) and turns them into observable strings, flags and direct view changes
 * on the bound layout. It also passes the user's payment choice to a callback supplied by the
 * caller. Call setParams before the view attaches, because onViewAttached calls bindPayfee and
 * bindPayfee reads params without a guard in several places. The coupon and light-point pickers
 * report back over RxBus; their handlers write the choice into params, and reloadPayfee fetches a
 * new quote and rebinds. Light-point state is kept across rebinds in lightPointUsable and
 * lightPointPayInfo.
 */
package app.share2;

import app.util.ClickDebouncer;
import app.util.FontManager;
import app.util.ScreenUtils2;

import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableLong;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.MemberGiftEntity;
import com.elrelor.android.entity.PayfeeEntity;
import com.elrelor.android.entity.params.PayfeeParams;
import com.elrelor.android.newFramework.ui.activity.ChooseLightPointActivity;
import com.elrelor.android.view.activity.mine.ChooseCouponActivity;
import com.elrelor.android.view.dialog.ChoosePayWayDialog;

import app.api2.OrderRequests;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.ui.activity.SkinActivity;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.common.ToastHelper;

import java.util.List;

import app.common.ResourceUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Action3;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import app.databinding.DialogChoosePayBinding;

public class PayWayViewModel extends BaseViewModel<ViewInterface<DialogChoosePayBinding>> {
    /**
     * Closed by the dismiss listener, and only while it is showing.
     */
    public ChoosePayWayDialog dialog; //确认支付Dialog
    /**
     * Called with a pay mode ("2" or "3"), the current quote and the current params when a pay
     * button is clicked; it is installed through setCallback, and clicks do nothing while it is
     * null.
     */
    public Action3<String, PayfeeEntity, PayfeeParams> payAction;
    /**
     * Latest quote; each bindPayfee replaces it, including the rebinds after reloadPayfee.
     */
    public PayfeeEntity payfeeEntity;
    /**
     * Request parameters for the quote; the coupon id and the light-point choice are written back
     * into this object, so the next reloadPayfee request carries them.
     */
    public PayfeeParams params;
    public ObservableField<Boolean> isAlbum = new ObservableField<>();
    public ObservableField<Boolean> isMultiImage = new ObservableField<>(false);
    public ObservableField<Boolean> isThirdImageShown = new ObservableField<>(false);
    public ObservableField<String> image1 = new ObservableField<>();
    public ObservableField<String> image2 = new ObservableField<>();
    public ObservableField<String> image3 = new ObservableField<>();
    public ObservableField<String> cornerImage = new ObservableField<>();
    public ObservableField<String> vipGiftImage = new ObservableField<>();
    public ObservableField<String> orderSubject = new ObservableField<>();
    public ObservableField<String> subtitle = new ObservableField<>();
    public ObservableField<String> completePrice = new ObservableField<>();
    /**
     * Zero-amount placeholder shown until bindPayfee writes the total price.
     */
    public ObservableField<String> price = new ObservableField<>("\u00A50.00");
    public ObservableField<String> couponText = new ObservableField<>();
    public ObservableField<Boolean> hasLightPoint = new ObservableField<>(false);
    public ObservableField<Boolean> lightPointSwitchOn = new ObservableField<>(true);
    public ObservableField<Boolean> lightPointChecked = new ObservableField<>(false);
    public ObservableField<String> lightPointDiscount = new ObservableField<>();
    public ObservableField<String> lightPointHint = new ObservableField<>();
    public ObservableField<String> payPriceText = new ObservableField<>();
    /**
     * Default button labels; bindPayfee switches both to other fixed labels for member-gift quotes
     * and restores these for every other quote.
     */
    public ObservableField<String> confirmText = new ObservableField<>("\u652F\u4ED8");
    public ObservableField<String> cancelText = new ObservableField<>("\u53D6\u6D88");
    public ObservableField<String> tipText = new ObservableField<>();
    public ObservableField<Boolean> noCouponFlag = new ObservableField<>();
    public ObservableField<Boolean> isPaidPartGoods = new ObservableField<>(false);
    public ObservableField<Boolean> showPaidPartHint = new ObservableField<>();
    public ObservableField<Boolean> isVipGift = new ObservableField<>();
    /**
     * Bottom margin in pixels for the balance row: 0 for member-gift quotes and 30dp otherwise;
     * onViewAttached applies it once, after the first bind.
     */
    public ObservableField<Integer> bottomMargin = new ObservableField<>();
    public ObservableField<String> paidPartHint = new ObservableField<>();
    public ObservableField<String> giftTitle = new ObservableField<>();
    public ObservableField<String> vipGiftTitle = new ObservableField<>();
    public ObservableField<String> priceTxt = new ObservableField<>();
    public ObservableField<String> giftText = new ObservableField<>();
    /**
     * Accent colour resource, replaced for goods types "8" and "22" in bindPayfee; timestamp is
     * set to the current time on each of those replacements.
     */
    public ObservableInt colorRes = new ObservableInt(R.color.color_txt_D08041);
    public ObservableLong timestamp = new ObservableLong(System.currentTimeMillis());
    /**
     * Computed only in the constructor from the first quote and never recomputed on reload, so the
     * coupon labels and the coupon row keep using the first quote's answer.
     */
    public boolean noCouponAvailable = false;
    /**
     * Light-point state that outlives a single quote; updateLightPoint decides whether a new quote
     * replaces it or keeps it.
     */
    public boolean lightPointUsable = false;
    /**
     * Gift id passed to the coupon picker; onResume copies it from params and uses an empty string
     * when params has none.
     */
    public String selectedGiftId = "";
    public PayfeeEntity.LightPointPayInfo lightPointPayInfo;
    
    /**
     * isNight starts from the skin's current night flag. A null quote counts as having no coupon.
     */
    public PayWayViewModel(ChoosePayWayDialog dialog, PayfeeEntity payfeeEntity) {
        this.dialog = dialog;
        this.isNight.set(SkinActivity.isLocalNight);
        this.payfeeEntity = payfeeEntity;
        this.noCouponAvailable = payfeeEntity == null || payfeeEntity.getCoupon() == null;
    }

    // 优惠券点击
    public View.OnClickListener getCouponClickListener() {
        // Checks run in this order: debounced clicks are dropped, then the no-coupon toast is
        // shown. A dialog built with a null quote therefore shows the toast, because the
        // constructor marked it as having no coupon.
        return v -> {
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            if (noCouponAvailable) {
                ToastHelper.showMessage(getContext(), "\u65E0\u53EF\u7528\u4F18\u60E0\u5238");
                return;
            }
            if (payfeeEntity == null) {
                return;
            }
            // "-1" is sent as the current coupon id when the quote has no coupon. The picker's
            // choice comes back through EVENT_CLOSE_CHOOSE_COUPON to onCouponClosed.
            ChooseCouponActivity.launchWithCouponAndGift(getContext(), payfeeEntity.getContentId(),
                    payfeeEntity.getCoupon() == null ? "-1" : payfeeEntity.getCoupon().getId(),
                    payfeeEntity.getGoodsType(), selectedGiftId);
        };
    }

    public View.OnClickListener getLightPointClickListener() {
        // Opens the picker only when the last updateLightPoint found usable points. The current
        // use flag from params is passed along, and the choice returns through
        // EVENT_CLOSE_CHOOSE_LIGHT_POINT to onLightPointClosed.
        return v -> {
            if (ClickDebouncer.isFastClick() || payfeeEntity == null || params == null) {
                return;
            }
            PayfeeEntity.LightPointPayInfo info = lightPointPayInfo;
            if (!lightPointUsable || info == null) {
                return;
            }
            ChooseLightPointActivity.start(getContext(), info, params.getUseLightPoint());
        };
    }

    // 支付回调，类型 "2"
    public View.OnClickListener getPayModeClickListener() {
        // Shares its body with the mode "3" listener; both pass the current quote and params as
        // they stand at click time, not as they were when the listener was created.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickDebouncer.isFastClick()) {
                    return;
                }
                if (payAction != null) {
                    payAction.call("2", payfeeEntity, params);
                }
            }
        };
    }

    // 支付回调，类型 "3"
    public View.OnClickListener getOtherModeClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickDebouncer.isFastClick()) {
                    return;
                }
                if (payAction != null) {
                    payAction.call("3", payfeeEntity, params);
                }
            }
        };
    }

    // 关闭了
    public View.OnClickListener getDismissClickListener() {
        // The dismiss call is skipped when the dialog is already hidden.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        };
    }

    /**
     * bindPayfee overwrites image1 in nearly every branch. This value survives only for goods type
     * "24" when the first content image is empty.
     */
    public PayWayViewModel setContentImage(String contentImage) {
        this.image1.set(contentImage);
        return this;
    }

    //支付数据
    public PayWayViewModel bindPayfee(PayfeeEntity payfeeEntity) {
        //赋值
        this.payfeeEntity = payfeeEntity;
        // getMemberGiftEntity is called without a null check, so the quote must be non-null. A
        // member gift switches the dialog to a gift layout: fixed button labels, a time-limit tip,
        // no bottom margin, and a hidden web detail further down.
        MemberGiftEntity itemData = payfeeEntity.getMemberGiftEntity();
        if (itemData != null) {
            // With isDelLine "1", getPaint().setFlags replaces every paint flag with
            // strike-through plus anti-alias. The other path clears only the strike-through bit.
            if(TextUtils.equals("1", itemData.getIsDelLine()))
                getView().getBinding().policyText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            else {
                getView().getBinding().policyText.setPaintFlags(getView().getBinding().policyText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }

            bottomMargin.set(0);
            confirmText.set("\u786E\u8BA4\u8BA2\u5355");
            cancelText.set("\u5173\u95ED");
            tipText.set("\u8BF7\u572810\u5206\u949F\u5185\u5B8C\u6210\u652F\u4ED8\uFF0C\u8D85\u65F6\u8BA2\u5355\u5C06\u53D6\u6D88");
            isVipGift.set(true);
            vipGiftTitle.set(itemData.getVipGiftTitle());
            // A null or empty small image is stored as an empty string.
            vipGiftImage.set(TextUtils.isEmpty(itemData.getSmallImage()) ? "" : itemData.getSmallImage());
            giftTitle.set(itemData.getTitle());
            if(!TextUtils.isEmpty(itemData.getPriceTxt())) {
                priceTxt.set(itemData.getPriceTxt());
            } else {
                priceTxt.set("");
            }
            giftText.set(itemData.getText());

        } else {
            // The strike-through is cleared on every non-gift bind, because a previous gift bind
            // of the same view may have set it.
            getView().getBinding().policyText.setPaintFlags(getView().getBinding().policyText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            bottomMargin.set(ResourceUtils.getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_30));
            confirmText.set("\u652F\u4ED8");
            cancelText.set("\u53D6\u6D88");
            tipText.set("");
            isVipGift.set(false);
        }
        // Reset on each bind; only the album paths turn it back on, when the amount due differs
        // from the total.
        showPaidPartHint.set(false);

        orderSubject.set(payfeeEntity.getOrderSubject());
        // A space follows the currency sign here. Later branches that reset price put no space
        // after it.
        price.set("\u00A5 " + payfeeEntity.getTotalPrice());
        // An album is any quote with a non-empty album id. Goods type "4" later forces this flag
        // to true.
        isAlbum.set(!TextUtils.isEmpty(payfeeEntity.getAlbumId()));
        // Runs before the layout decisions and reads the light-point choice from the current
        // params.
        updateLightPoint(payfeeEntity);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getView().getBinding().alipayRow.getLayoutParams();
        // params is dereferenced here, so setParams must have run before bindPayfee.
        String giftId = params.getGiftId();
        // A VIP order without a gift is goods type "8" or "22" with an empty gift id. For example,
        // type "22" with gift id "" gives true, and the sheet is anchored to the bottom.
        boolean isVipNoGift = params != null && (TextUtils.equals("8", params.getGoodsType()) || TextUtils.equals("22", params.getGoodsType())) && TextUtils.isEmpty(giftId);
        if (isVipNoGift || itemData != null) {
            // Height is 85% of the screen height; for example, a 2000 px screen gives 1700 px.
            layoutParams.height = (int) (ScreenUtils2.getScreenHeight(AppContext.getApp()) * 0.85F);
            layoutParams.gravity = Gravity.BOTTOM;
            getView().getBinding().wechatIcon.setVisibility(View.GONE);
            getView().getBinding().discountText.setVisibility(View.VISIBLE);
        } else {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            getView().getBinding().discountText.setVisibility(View.GONE);
            getView().getBinding().wechatIcon.setVisibility(View.VISIBLE);
            // In the full-height layout the bottom divider takes the status bar height.
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) getView().getBinding().bottomDivider.getLayoutParams();
            layoutParams2.height = ScreenUtils2.getStatusBarHeight();
        }
        // The close icon shows only for a non-empty corner image. Otherwise cornerImage keeps
        // whatever an earlier bind set.
        if (payfeeEntity.getCornerImg() != null && !payfeeEntity.getCornerImg().equals("")) {
            getView().getBinding().closeIcon.setVisibility(View.VISIBLE);
            cornerImage.set(payfeeEntity.getCornerImg());
        } else {
            getView().getBinding().closeIcon.setVisibility(View.GONE);
        }

        //dialog类型判断
        if ("1".equals(this.params.getGoodsType()) ||
                "2".equals(this.params.getGoodsType()) ||
                "4".equals(this.params.getGoodsType())) {
            // Goods types "1" and "2" show the content author as the subtitle; the album path may
            // replace it with the quote's subtitle.
            if ("1".equals(this.params.getGoodsType()) || "2".equals(this.params.getGoodsType())) {
                subtitle.set(payfeeEntity.getContentAuthor());
                //判断是否合集订单，合集的展示与其他不同
                payPriceText.set("\u00A5 " + payfeeEntity.getNeedPayPrice());
                // The album path reads indexes 0 and 1 unconditionally, so the quote must carry at
                // least two content images or get throws. The coupon row is hidden for albums.
                if (isAlbum.get()) {
                    getView().getBinding().methodContainer.setVisibility(View.GONE);
                    completePrice.set("\u00A5" + payfeeEntity.getCompletePrice());
                    image1.set(payfeeEntity.getContentImgs().get(0));
                    image2.set(payfeeEntity.getContentImgs().get(1));
                    isMultiImage.set(true);

                    // The third image appears only when there are three or more.
                    if (payfeeEntity.getContentImgs().size() > 2) {
                        image3.set(payfeeEntity.getContentImgs().get(2));
                        isThirdImageShown.set(true);
                    }
                    //设置优惠
                    if (TextUtils.isEmpty(payfeeEntity.getPriceTip())) {
                        getView().getBinding().priceText.setVisibility(View.GONE);
                        getView().getBinding().priceText.setText("");
                    } else {
                        getView().getBinding().priceText.setVisibility(View.VISIBLE);
                        getView().getBinding().priceText.setText(payfeeEntity.getPriceTip());
                    }
                    if (!TextUtils.isEmpty(payfeeEntity.getSubTitle())) {
                        subtitle.set(payfeeEntity.getSubTitle());
                    } else {
                        subtitle.set("");
                    }
                    // The two prices are compared as text, so "9.9" and "9.90" count as different
                    // and the paid-part hint appears.
                    if (!TextUtils.equals(payfeeEntity.getNeedPayPrice(), payfeeEntity.getTotalPrice())) {
                        showPaidPartHint.set(true);
                        paidPartHint.set("\u60A8\u5DF2\u8D2D\u4E70\u90E8\u5206\u8282\u76EE,\u53EA\u9700\u652F\u4ED8 " + payfeeEntity.getNeedPayPrice() + " \u5143\u5373\u53EF");
                    }
                } else {
                    image1.set(payfeeEntity.getContentImage());
                    // The coupon row is hidden only when the quote has no coupon and the
                    // constructor found none available.
                    getView().getBinding().methodContainer.setVisibility((payfeeEntity.getCoupon() == null && noCouponAvailable) ? View.GONE : View.VISIBLE);
                    // With a coupon the label is "- " plus its discount, so a discount of "5"
                    // shows "- 5". Without one, a fixed label is chosen by noCouponAvailable.
                    couponText.set(payfeeEntity.getCoupon() == null ? (noCouponAvailable ? "\u65E0\u53EF\u7528" : "\u4E0D\u4F7F\u7528") : "- " + payfeeEntity.getCoupon().getDiscount());
                    noCouponFlag.set(noCouponAvailable);
                    // A friend-VIP price takes precedence: the complete price is shown struck and
                    // the friend price replaces the total.
                    if ("1".equals(payfeeEntity.getIsFriendVip())) {
                        //优惠条件判断完成后给与数据展示
                        completePrice.set("\u00A5" + payfeeEntity.getCompletePrice());
                        price.set("\u00A5" + payfeeEntity.getFriendVipPrice());
                        getView().getBinding().priceText.setVisibility(View.VISIBLE);
                        getView().getBinding().priceText.setText("老友价");
                        //如果存在老板价，市场价再次处理一次
                    } else if (this.params != null && Float.valueOf(payfeeEntity.getCompletePrice()) > Float.valueOf(payfeeEntity.getTotalPrice())) {
                        completePrice.set("\u00A5" + payfeeEntity.getCompletePrice());
                        if (!TextUtils.isEmpty(payfeeEntity.getPriceTip())) {
                            getView().getBinding().priceText.setText(payfeeEntity.getPriceTip());
                            getView().getBinding().priceText.setVisibility(View.VISIBLE);

                        } else {
                            getView().getBinding().priceText.setVisibility(View.GONE);
                            getView().getBinding().priceText.setText("");

                        }
                    } else {
                        //活动优惠类型设置
                        if (!TextUtils.isEmpty(payfeeEntity.getPriceTip())) {
                            getView().getBinding().priceText.setText(payfeeEntity.getPriceTip());
                            getView().getBinding().priceText.setVisibility(View.VISIBLE);

                        } else {
                            getView().getBinding().priceText.setVisibility(View.GONE);
                            getView().getBinding().priceText.setText("");

                        }
                    }
                }
            } else if ("4".equals(this.params.getGoodsType())) {
                // Goods type "4" forces album mode and hides the coupon and bottom rows. For total
                // "30" and amount due "20", ¥30 is shown struck and the price becomes ¥20.
                isAlbum.set(true);
                //隐藏方式选择
                getView().getBinding().methodContainer.setVisibility(View.GONE);
                getView().getBinding().bottomRow.setVisibility(View.GONE);
                subtitle.set(payfeeEntity.getSubTitle());
                //如果是老板价，显示市场价
                if (!payfeeEntity.getTotalPrice().equals(payfeeEntity.getNeedPayPrice())) {
                    completePrice.set("\u00A5" + payfeeEntity.getTotalPrice());
                }
                price.set("\u00A5" + payfeeEntity.getNeedPayPrice());
                image1.set(payfeeEntity.getFriendVipIcon());
            }

        } else {
            // For every other goods type, payRoot is shown only when there is an activity tip, and
            // the tip becomes its title.
            if (!TextUtils.isEmpty(payfeeEntity.getActTip())) {
                getView().getBinding().payRoot.setVisibility(View.VISIBLE);
                getView().getBinding().titleText.setText(payfeeEntity.getActTip());
            } else {
                getView().getBinding().payRoot.setVisibility(View.GONE);
            }

            List<String> contentImgs = payfeeEntity.getContentImgs();
            // True for type "24" with a non-null list holding at least one entry; a single image
            // is enough.
            boolean hasMultipleImages = TextUtils.equals("24",this.params.getGoodsType()) &&
                    contentImgs != null &&
                    !contentImgs.isEmpty();


            // Same two-image precondition as the album path above.
            if (isAlbum.get()) {

                image1.set(payfeeEntity.getContentImgs().get(0));
                image2.set(payfeeEntity.getContentImgs().get(1));
                isMultiImage.set(true);

                if (payfeeEntity.getContentImgs().size() > 2) {
                    image3.set(payfeeEntity.getContentImgs().get(2));
                    isThirdImageShown.set(true);
                }
            } else {
                if (hasMultipleImages) {
                    String firstImage = contentImgs.get(0);
                    if (!TextUtils.isEmpty(firstImage)) {
                        image1.set(firstImage);
                    }
                }  else {
                    image1.set(payfeeEntity.getContentImage());
                }
            }
            //如果是部分购买类型，使用部分购买专属副标题
            if (isPaidPartGoods()) {
                subtitle.set(getPaidPartSubtitle(payfeeEntity));
            } else if ("25".equals(this.params.getGoodsType())) {
                subtitle.set(payfeeEntity.getContentAuthor());
            } else {
                subtitle.set(payfeeEntity.getSubTitle());
            }
            if (!TextUtils.isEmpty(payfeeEntity.getPriceTip())) {
                getView().getBinding().priceText.setVisibility(View.VISIBLE);
                getView().getBinding().priceText.setText(payfeeEntity.getPriceTip());
            }
            // A null complete price skips this check, but the total must still parse as a number.
            if (payfeeEntity.getCompletePrice() != null && Float.valueOf(payfeeEntity.getCompletePrice()) > Float.valueOf(payfeeEntity.getTotalPrice())) {
                completePrice.set("\u00A5" + payfeeEntity.getCompletePrice());
            }
            //优惠券展示
            if (payfeeEntity.getCoupon() == null) {
                getView().getBinding().methodContainer.setVisibility(noCouponAvailable ? View.GONE : View.VISIBLE);
                getView().getBinding().bottomRow.setVisibility(View.GONE);
                couponText.set(noCouponAvailable ? "\u65E0\u53EF\u7528" : "\u4E0D\u4F7F\u7528");
                noCouponFlag.set(noCouponAvailable);
            } else {
                getView().getBinding().methodContainer.setVisibility(payfeeEntity.getCoupon() == null ? View.GONE : View.VISIBLE);
                couponText.set(payfeeEntity.getCoupon() == null ? (noCouponAvailable ? "\u65E0\u53EF\u7528" : "\u4E0D\u4F7F\u7528") : "-" + payfeeEntity.getCoupon().getDiscount());
                noCouponFlag.set(noCouponAvailable);
            }
            // The friend-VIP price is not applied for goods type "8".
            if ("1".equals(payfeeEntity.getIsFriendVip()) && !TextUtils.equals("8", this.params.getGoodsType())) {
                //优惠条件判断完成后给与数据展示
                price.set("\u00A5" + payfeeEntity.getFriendVipPrice());
                getView().getBinding().priceText.setVisibility(View.VISIBLE);
                getView().getBinding().priceText.setText("老友价");
            }
            // For albums, the paid-part hint appears when the amount due differs textually from
            // the total.
            if (isAlbum.get() && !TextUtils.equals(payfeeEntity.getNeedPayPrice(), payfeeEntity.getTotalPrice())) {
                showPaidPartHint.set(true);
                paidPartHint.set("\u60A8\u5DF2\u8D2D\u4E70\u90E8\u5206\u8282\u76EE,\u53EA\u9700\u652F\u4ED8 " + payfeeEntity.getNeedPayPrice() + " \u5143\u5373\u53EF");
            }
            // Type "8" without a gift and with a total above the amount due: the complete price is
            // struck and the amount due shown. For example, total 198 and amount due 168 shows
            // ¥168.
            if (params != null && TextUtils.equals("8", this.params.getGoodsType()) && TextUtils.isEmpty(giftId) && Float.valueOf(payfeeEntity.getTotalPrice()) > Float.valueOf(payfeeEntity.getNeedPayPrice())) {
                completePrice.set("\u00A5" + payfeeEntity.getCompletePrice());
                price.set("\u00A5" + payfeeEntity.getNeedPayPrice());
            }
            // Same price rule for type "22", but without the gift check.
            if (this.params != null && TextUtils.equals("22", this.params.getGoodsType()) && Float.valueOf(payfeeEntity.getTotalPrice()) > Float.valueOf(payfeeEntity.getNeedPayPrice())) {
                completePrice.set("\u00A5" + payfeeEntity.getCompletePrice());
                price.set("\u00A5" + payfeeEntity.getNeedPayPrice());
            }
            // Goods types "8" and "22" each set their own accent colour and refresh timestamp with
            // it.
            if (this.params != null && TextUtils.equals("8", this.params.getGoodsType())) {
                colorRes.set(R.color.color_E08A46_E08A46);
                timestamp.set(System.currentTimeMillis());
            }
            if (this.params != null && TextUtils.equals("22", this.params.getGoodsType())) {
                colorRes.set(R.color.color_3F73A8);
                timestamp.set(System.currentTimeMillis());
            }

            //活动优惠类型设置
            if (TextUtils.isEmpty(payfeeEntity.getPriceTip())) {
                getView().getBinding().priceText.setVisibility(View.GONE);
            } else {
                getView().getBinding().priceText.setVisibility(View.VISIBLE);
            }

            // Type "9" fallback: the tag fills priceText only when the step above left it hidden.
            // The discount prices apply only when the total exceeds the amount due.
            if (this.params != null && TextUtils.equals("9", this.params.getGoodsType()) && getView().getBinding().priceText.getVisibility() == View.GONE && !TextUtils.isEmpty(payfeeEntity.getTag())) {
                getView().getBinding().priceText.setText(payfeeEntity.getTag());
                getView().getBinding().priceText.setVisibility(View.VISIBLE);
                if (Float.valueOf(payfeeEntity.getTotalPrice()) > Float.valueOf(payfeeEntity.getNeedPayPrice())) {
                    completePrice.set("\u00A5" + payfeeEntity.getCompletePrice());
                    price.set("\u00A5" + payfeeEntity.getNeedPayPrice());

                }
            }
            // In this branch the pay button amount is the amount due.
            payPriceText.set("\u00A5 " + payfeeEntity.getNeedPayPrice());


        }

            //dialog 详情处理
        if (isVipGift != null && isVipGift.get() != null && isVipGift.get()) {
            getView().getBinding().extraRow.setVisibility(View.GONE);
            getView().getBinding().webView.setVisibility(View.GONE);
        } else {
            getView().getBinding().webView.setBackgroundColor(getResources().getColor(R.color.color_bg_FFFFFF));
            getView().getBinding().webView.loadDataWithBaseURL(null, getPaymentHtml(payfeeEntity), "text/html", "UTF-8", null);
            getView().getBinding().webView.setVisibility(View.VISIBLE);
            getView().getBinding().extraRow.setVisibility(View.VISIBLE);
        }

        return this;
    }

    //支付相关参数
    public PayWayViewModel setParams(PayfeeParams params) {

        // The paid-part flag is derived here and is not recomputed on bind. isVipGift follows the
        // VIP gift id, but bindPayfee later resets it from the quote's member gift.
        this.params = params;
        isPaidPartGoods.set(isPaidPartGoods());
        if (!TextUtils.isEmpty(params.getVipGiftId())) {
            isVipGift.set(true);

        } else {
            isVipGift.set(false);
        }
        return this;
    }

    /**
     * 获取自定义样式LayoutId
     */
    @Override
    public int getItemLayoutId() {
        return R.layout.item_dialog_choose_pay;
    }

    /**
     * 回调支付点击事件
     * 设置支付点击后的回调动作
     */
    public PayWayViewModel setCallback(Action3<String, PayfeeEntity, PayfeeParams> action) {
        // Only the last callback set is kept.
        this.payAction = action;
        return this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Goods type "26" marks a paid-part purchase; false while params is unset.
     */
    public final boolean isPaidPartGoods() {
        return params != null && TextUtils.equals("26", params.getGoodsType());
    }

    /**
     * Order: the subtitle from params if non-empty; then the quote's subtitle, trimmed, unless it
     * is empty or equals a fixed excluded literal; otherwise an empty string.
     */
    public final String getPaidPartSubtitle(PayfeeEntity payfeeEntity) {
        String subtitle = params == null ? "" : params.getPaidPartPaySubtitle();
        if (!TextUtils.isEmpty(subtitle)) {
            return subtitle;
        }
        if (payfeeEntity != null &&
                !TextUtils.equals("看理想出品", payfeeEntity.getSubTitle()) &&
                !TextUtils.isEmpty(payfeeEntity.getSubTitle())) {
            return payfeeEntity.getSubTitle().trim();
        }
        return "";
    }

    /**
     * Drops the ".00" suffix: "12.00" becomes "12", while "12.50" and "12.0" stay unchanged. Null
     * or empty input returns "0".
     */
    public final String trimZeroCents(String price) {
        if (TextUtils.isEmpty(price)) {
            return "0";
        }
        if (price.endsWith(".00")) {
            return price.substring(0, price.length() - 3);
        }
        return price;
    }

    /**
     * Compares the two strings as numbers, so "9.9" and "9.90" match. If either fails to parse,
     * including null, it falls back to plain text equality.
     */
    public final boolean isSameAmount(String left, String right) {
        try {
            return Double.compare(Double.parseDouble(left), Double.parseDouble(right)) == 0;
        } catch (Exception e) {
            return TextUtils.equals(left, right);
        }
    }

    /**
     * presetUse is true when params is unset or its use flag is "1".
     */
    public final void updateLightPoint(PayfeeEntity payfeeEntity) {
        PayfeeEntity.LightPointPayInfo info = payfeeEntity == null ? null : payfeeEntity.getLightPoint();
        boolean presetUse = params == null || TextUtils.equals("1", params.getUseLightPoint());
        // Usable points in the new quote replace the stored info. Without them, the stored info is
        // cleared only when use is preset. After the user opts out ("0") and the reload returns no
        // usable points, the old info is kept and the row stays visible in its not-used state.
        if (info != null && info.hasUsableLightPoint()) {
            lightPointUsable = true;
            lightPointPayInfo = info;
        } else if (presetUse) {
            lightPointUsable = false;
            lightPointPayInfo = null;
        }

        // Without usable info every light-point field is reset, so the row hides and shows no
        // stale discount.
        if (!lightPointUsable || lightPointPayInfo == null) {
            hasLightPoint.set(false);
            lightPointSwitchOn.set(false);
            lightPointDiscount.set("");
            lightPointHint.set("");
            lightPointChecked.set(false);
            return;
        }

        // The switch mirrors the preset choice.
        hasLightPoint.set(true);
        lightPointSwitchOn.set(presetUse);
        if (presetUse) {
            // For a max discount of "3.00" the label is "-3 " followed by an arrow.
            lightPointDiscount.set("-" + trimZeroCents(lightPointPayInfo.getMaxDiscount()) + " \u2192");
            lightPointHint.set("\u5DF2\u81EA\u52A8\u62B5\u6263\u6700\u9AD8\u7075\u5149\u503C");
            lightPointChecked.set(true);
        } else {
            lightPointDiscount.set("\u4E0D\u4F7F\u7528 \u2192");
            lightPointHint.set("");
            lightPointChecked.set(false);
        }
    }

    /**
     * Uses the bound view's resources while the binding is valid, and the base class colour lookup
     * otherwise.
     */
    public int getLightPointColor() {
        if (isViewBindingValid()) {
            return getView().getBinding().alipayRow.getResources().getColor(colorRes.get(), null);
        }
        return getColors(colorRes.get());
    }
    @Override
    public void setDayNightModeThings(boolean isDayMode) {
        // isNight is notified so bound expressions re-read the night state; the web detail's
        // visibility and white background are then re-applied.
        super.setDayNightModeThings(isDayMode);
        if (isNight != null) {
            isNight.notifyChange();
        }
        //dialog 详情处理
        if (isVipGift != null && isVipGift.get() != null && isVipGift.get()) {
            getView().getBinding().extraRow.setVisibility(View.GONE);
            getView().getBinding().webView.setVisibility(View.GONE);
        } else {
            if (isViewBindingValid() && getView().getBinding().webView != null) {
                getView().getBinding().webView.setBackgroundColor(getResources().getColor(R.color.color_bg_FFFFFF));
                getView().getBinding().webView.setVisibility(View.VISIBLE);
                getView().getBinding().extraRow.setVisibility(View.VISIBLE);
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Notifies only when the skin's night flag changed while the dialog was in the background.
        if (isNight.get() !=  SkinActivity.isLocalNight) {
            isNight.notifyChange();
        }
        // Keeps the gift id sent to the coupon picker in step with params.
        if (params != null && !TextUtils.isEmpty(params.getGiftId())) {
            selectedGiftId = params.getGiftId();
        } else {
            selectedGiftId = "";
        }
        if (isVipGift != null && isVipGift.get() != null && isVipGift.get()) {
            getView().getBinding().extraRow.setVisibility(View.GONE);
            getView().getBinding().webView.setVisibility(View.GONE);
        } else {
            if (isViewBindingValid() && getView().getBinding().webView != null) {
                getView().getBinding().webView.setBackgroundColor(getResources().getColor(R.color.color_bg_FFFFFF));
                getView().getBinding().webView.setVisibility(View.VISIBLE);
                if (isVipGift == null) {
                    getView().getBinding().extraRow.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onViewAttached(View view) {
        // The first bind happens here, so payfeeEntity and params must both be set before the view
        // attaches.
        bindPayfee(payfeeEntity);
        // Copies the quote's coupon id into params, so a later reload asks for the same coupon.
        if (payfeeEntity.getCoupon() != null) {
            params.setCouponCodeId(payfeeEntity.getCoupon().getId());
        }
        // Applied after bindPayfee because the bind decides bottomMargin.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getView().getBinding().balanceRow.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.bottomMargin = bottomMargin.get();
            getView().getBinding().balanceRow.setLayoutParams(layoutParams);
        }
        FontManager.applySpectral(getView().getBinding().amountText);
        // The original-price text is always struck through; this replaces all of its paint flags.
        getView().getBinding().originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Both subscriptions listen on the IO scheduler, deliver on the main thread, drop null
        // payloads and end with the view model's lifecycle. Errors are printed and swallowed,
        // ending that stream.
        RxBus.getDefault().receiveEvent(String.class, EventConstants.EVENT_CLOSE_CHOOSE_COUPON)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(this::onCouponClosed)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--EVENT_CLOSE_CHOOSE_COUPON--"));
        RxBus.getDefault().receiveEvent(String.class, EventConstants.EVENT_CLOSE_CHOOSE_LIGHT_POINT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(this::onLightPointClosed)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--EVENT_CLOSE_CHOOSE_LIGHT_POINT--"));


    }

    private void onCouponClosed(String couponId){
        // Only the part before the first "@" is used as the coupon id: "123@abc" gives "123", and
        // a payload without "@" is used whole.
        String trim[] = couponId.split("@");
        params.setCouponCodeId(trim[0]);
        reloadPayfee();
    }

    private void onLightPointClosed(String useValue) {
        // Any payload other than "1" is stored as "0".
        params.setUseLightPoint(TextUtils.equals("1", useValue) ? "1" : "0");
        reloadPayfee();
    }

    public final void reloadPayfee() {
        // Null quotes are dropped. Each quote received is bound, and its coupon id is written back
        // into params, as in onViewAttached.
        OrderRequests.getPayfeeDetail(params).filter(new Func1<PayfeeEntity, Boolean>() {
            @Override
            public Boolean call(PayfeeEntity payfeeEntity) {
                return payfeeEntity != null;
            }
        }).doOnNext(new Action1<PayfeeEntity>() {
            @Override
            public void call(PayfeeEntity payfeeEntity) {
                bindPayfee(payfeeEntity);
                if (payfeeEntity.getCoupon() != null) {
                    params.setCouponCodeId(payfeeEntity.getCoupon().getId());
                }
            }
        }).compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--getPayfee--"));
    }

    public final String getPaymentHtml(PayfeeEntity payfeeEntity) {
        // Night mode uses the dark HTML when it is present and falls back to the normal HTML
        // otherwise. Both cases are logged with lengths only, and a missing normal HTML becomes an
        // empty string.
        if (payfeeEntity == null) {
            return "";
        }
        if (SkinActivity.isLocalNight &&
                !TextUtils.isEmpty(payfeeEntity.getBlackPaymentInfo())) {
            Log.e("PayfeeDebug", "load black_payment_info, blackLength="
                    + payfeeEntity.getBlackPaymentInfo().length()
                    + ", normalLength="
                    + (TextUtils.isEmpty(payfeeEntity.getPaymentInfo())
                    ? 0
                    : payfeeEntity.getPaymentInfo().length()));
            return payfeeEntity.getBlackPaymentInfo();
        }
        if (SkinActivity.isLocalNight) {
            Log.e("PayfeeDebug", "load payment_info fallback in night, blackEmpty="
                    + TextUtils.isEmpty(payfeeEntity.getBlackPaymentInfo())
                    + ", normalLength="
                    + (TextUtils.isEmpty(payfeeEntity.getPaymentInfo())
                    ? 0
                    : payfeeEntity.getPaymentInfo().length()));
        }
        return TextUtils.isEmpty(payfeeEntity.getPaymentInfo()) ? "" : payfeeEntity.getPaymentInfo();
    }
}
