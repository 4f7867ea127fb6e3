/*
 * Fills a purchase dialog for one title from a ReaderDetailEntity: the presenter line, title,
 * cover and price line are all computed once in the constructor. A buy tap first defers to the
 * login prompt, then either opens the stored VIP link for a VIP-only title or starts the course
 * purchase through PayController with the content id.
 */
package app.share2;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.router.WebViewHelper;

import app.util.AppPrefs;

import com.elrelor.android.R;
import com.elrelor.android.entity.ReaderDetailEntity;

import app.user.UserSession;

import io.galvafen.library.viewmodel.view.ViewInterface;

import app.common.ResourceUtils;

import app.router2.PayController;

import app.list.ThemeViewModel;

import app.databinding.DialogListenToBuyBinding;

public class ListenToBuyViewModel extends ThemeViewModel<ViewInterface<DialogListenToBuyBinding>> {
    public ObservableField<String> lecturerName = new ObservableField<>("王林");
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> priceText = new ObservableField<>("");
    public ObservableField<String> coverImage = new ObservableField<>();

    public ReaderDetailEntity detail;


    public ListenToBuyViewModel(ReaderDetailEntity detail) {
        this.detail = detail;
        lecturerName.set("主讲人：" + detail.getAuthor());
        title.set(detail.getTitle());

        // A flag of "1" marks the title as VIP-only, which shows a tip string instead of any
        // price.
        if (TextUtils.equals("1", detail.getIsVipOnly())) { // 书友VIP会员独享
            priceText.set(ResourceUtils.getString(R.string.txt_exclusive_vip_open_tip));
        } else {
            StringBuffer price = new StringBuffer();

            String isPromotion = detail.getIsPromotion();
            String completeClassPrice = detail.getCompleteClassPrice();

            String isFriendVip = detail.getIsFriendVip();
            String friendVipPrice = detail.getFriendVipPrice();

            // The friend-VIP price wins when its flag is "1" and it is non-empty, otherwise a
            // non-empty promotion price under promotion flag "1", otherwise the complete class
            // price. Example: friend-VIP "0", promotion "1" and promotion price "19.9" give "购买 "
            // plus the menu_renminbi string plus "19.9".
            if (TextUtils.equals("1", isFriendVip) && !TextUtils.isEmpty(friendVipPrice)) {
                completeClassPrice = friendVipPrice;
            } else if (TextUtils.equals("1", isPromotion) && !TextUtils.isEmpty(detail.getPromotionPrice())) {
                completeClassPrice = detail.getPromotionPrice();
            }

            price.append("购买 ").append(getStrings(R.string.menu_renminbi)).append(completeClassPrice);
            priceText.set(price.toString());
        }


        coverImage.set(detail.getSmallBackgroundImg());
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.dialog_listen_to_buy;
    }


    public void onBuyClick() {
        // When showLoginIfNeeded returns true the tap ends here, so neither purchase path runs.
        if (UserSession.getInstance().showLoginIfNeeded()) {
            return;
        }
        if (TextUtils.equals("1", detail.getIsVipOnly())) { // 书友VIP会员独享
            // An empty or missing vip_link makes the tap do nothing; opening it casts the context
            // to Activity.
            String vipLink = AppPrefs.getInstance().getString("vip_link");
            if (!TextUtils.isEmpty(vipLink)) {
                // 打开VIP
                WebViewHelper.openNativeUrl(((Activity) getContext()), vipLink);
            }
        } else {
            PayController.getInstance(getContext()).buyCourseWithoutCloseContext(
                    getContext(), detail.getContentId());
        }

    }

    @Override
    public ObservableBoolean getNightMode() {
        return super.getNightMode();
    }

    @Override
    public void onViewAttached(View v) {

    }
}
