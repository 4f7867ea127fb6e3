/*
 * Drives one row of a gift list, where giftType 1 and 2 choose two presentations of the same
 * GiftEntity. onViewAttached copies entity values into observable fields and toggles views on the
 * binding, and the create*Listener methods hand click handlers to the layout. Type 1 rows show a
 * title with a share count, a receive status and an optional Lixiangjia label. Type 2 rows show
 * the sender and an optional redeem link. Click handlers skip rapid repeats through
 * ClickDebouncer, and the item and view handlers also ignore taps while the share dialog is on
 * screen.
 */
package app.viewmodel;

import app.util.ClickDebouncer;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.elrelor.android.R;
import com.elrelor.android.entity.GiftEntity;
import com.elrelor.android.entity.params.ShareParams;
import com.elrelor.android.newFramework.ui.dialog.ReusableDialog;
import com.elrelor.android.view.activity.BrowserActivity;
import com.elrelor.android.view.activity.book.AlbumDetailActivity;
import com.elrelor.android.view.activity.book.ClassBookActivity;
import com.elrelor.android.view.activity.mine.MyGiftReceiveActivity;
import com.elrelor.android.view.dialog.BookShareDialog;

import app.common.EventTracker2;
import app.databinding.ItemMyGiftBinding;
import app.router.WebViewHelper;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Strings;

import rx.functions.Action1;

public class GiftItemViewModel extends BaseViewModel<ViewInterface<ItemMyGiftBinding>> {
    public ObservableField<String> bgImage = new ObservableField<>();
    public ObservableField<String> titleText = new ObservableField<>();
    public ObservableField<String> statusText = new ObservableField<>();
    public ObservableField<String> senderText = new ObservableField<>();
    public ObservableBoolean receiveEnabled = new ObservableBoolean(false);
    public ObservableBoolean showLixiangjiaLabel = new ObservableBoolean(false);
    /**
     * These hold color resource ids, not resolved colors. setDayNightModeThings calls notifyChange
     * on them so bindings resolve the id again under the new theme.
     */
    public ObservableInt statusTextColor = new ObservableInt(R.color.color_txt_A1A8AD);
    public ObservableInt subtitleColor = new ObservableInt(R.color.color_txt_A1A8AD);
    /**
     * iconRes is kept next to the drawable so setDayNightModeThings can reload the same resource
     * after a theme switch. Both must be updated together, as onViewAttached does.
     */
    public ObservableField<Drawable> iconDrawable = new ObservableField<>(getDrawables(R.color.transparent));
    public int iconRes = R.color.transparent;
    public GiftEntity gift;
    public ObservableField<String> redeemTitle = new ObservableField<>("");

    public ObservableBoolean showRedeem = new ObservableBoolean(false);
    /**
     * Only the values 1 and 2 are handled in onViewAttached and onGiveClick; any other value
     * leaves the type-specific fields at their defaults.
     */
    public int giftType;
    public ReusableDialog dialog;
    public ObservableField<String> redeemUrl = new ObservableField<>("");
    /**
     * Only stores the entity and type; nothing is copied into the observable fields until
     * onViewAttached runs.
     */
    public GiftItemViewModel(GiftEntity gift, int type) {
        this.gift = gift;
        this.giftType = type;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_my_gift;
    }

    /**
     * Static accessor used by the confirm listener to reach the entity from inside its anonymous
     * class.
     */
    public static GiftEntity getGift(GiftItemViewModel viewModel) {
        return viewModel.gift;
    }

    /**
     * The gift's own theType, not giftType, picks the target. 1 opens the class book for the
     * content id, 2 opens the album detail for the album id, and any other value does nothing.
     */
    private void onGiftClick(View v) {
        if (shareDialog != null && shareDialog.isShowing()){
            return;
        }
        if (ClickDebouncer.isFastClick()){
            return;
        }
        if (gift.getTheType() == 1){
            ClassBookActivity.startWithSource(getContext(),gift.getContentId(), "赠礼礼品");


        } else if (gift.getTheType() == 2){
            AlbumDetailActivity.launch(getContext(),gift.getAlbumId());
        }

    }

    /**
     * giftType 1 logs a view event and opens the receive list for this gift id. giftType 2 logs a
     * different event and opens the gift detail URL in the in-app browser.
     */
    private void onGiveClick(View view) {
        if (shareDialog != null && shareDialog.isShowing()){
            return;
        }
        if (ClickDebouncer.isFastClick()){
            return;
        }
        if (giftType == 1){
            EventTracker2.sendEventWithContext(getContext(),"赠送礼品-查看");
            MyGiftReceiveActivity.launchWithGiftId(getContext(), gift.getGiftId());

        } else if (giftType == 2){
            EventTracker2.sendEventWithContext(getContext(),"收到礼品-查看");
            BrowserActivity.start(getContext(),"礼品详情",gift.getDetailUrl());
        }

    }

    /**
     * Runs only when redeemUrl holds a non-empty string. The context is cast to Activity, so this
     * row must be hosted in an Activity context or the cast throws ClassCastException.
     */
    private void onRedeemClick(View view) {
        if (ClickDebouncer.isFastClick()){
            return;
        }
        if (redeemUrl != null && !TextUtils.isEmpty(redeemUrl.get())){
            Uri.parse(redeemUrl.get());
            WebViewHelper.openNativeUrl((Activity) getContext(),redeemUrl.get());
        }

    }

    /**
     * 礼品赠送分享弹框
     */
    public BookShareDialog shareDialog;

    /**
     * Builds share parameters from the gift's share fields and creates a fresh dialog on every
     * tap. The dialog is stored in shareDialog, which the item and view click handlers check so
     * they can ignore taps while it is showing.
     */
    private void onShareClick(View view) {
        EventTracker2.sendEventWithContext(getContext(),"赠礼礼品-赠送");
        ShareParams shareParams = new ShareParams()
                .setComefrom("页面分享")
                .setShareImg(gift.getShareImg())
                .setShareUrl(gift.getShareUrl())
                .setShareType("giveGift")
                .setTitle(gift.getShareTitle())
                .setSubject(gift.getShareDesc())
                .setGiftId(gift.getGiftId())
                .setPosterImageUrl(gift.getPosterUrl());
        shareDialog = new BookShareDialog(getView().getContext(),shareParams,true,false,true);
        if (!shareDialog.isShowing()){
            shareDialog.show(true);
        }
    }


    /**
     * Refreshes the skin of the dialog passed through setDialog. This happens only when the
     * binding is valid, the badge view's context is an Activity that is not destroyed, and that
     * dialog is currently showing.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isViewBindingValid()) {
            if (getView().getBinding().badgeView != null && getView().getBinding().badgeView.getContext() instanceof Activity && !((Activity) getView().getBinding().badgeView.getContext()).isDestroyed()) {
                if (dialog != null && dialog.isDialogShowing()) {
                    dialog.refreshSkin();
                }
            }
        }

    }

    @Override
    public void onViewAttached(View view) {

        bgImage.set(gift.getBgImg());
        titleText.set(gift.getTitle());
        redeemTitle.set(gift.getRedeemTitle());
        redeemUrl.set(gift.getRedeemUrl());
        // The redeem entry appears only for giftType 2 with a non-empty redeem title.
        showRedeem.set(giftType == 2 && !TextUtils.isEmpty(gift.getRedeemTitle()));
        if (giftType == 1) {
            String totalNum = gift.getTotalNum();
            int theType = gift.getTheType();
            // The count suffix is added only for real multiples. With totalNum "3" the title
            // becomes title plus "（共3份）". With "1", "0", empty or null it stays the bare title.
            String middleTxt = (TextUtils.equals("1", totalNum) || TextUtils.equals("0", totalNum) || TextUtils.isEmpty(totalNum)) ? "" : "（共" + gift.getTotalNum() + "份）";
            String str = gift.getTitle() + middleTxt;
            titleText.set(str);
            statusText.set(gift.getReceiveDesc());
            getView().getBinding().textTwo.setVisibility(View.GONE);
            getView().getBinding().textOne.setVisibility(View.VISIBLE);
            // The status text decides the state. An unreceived gift enables receiving and uses the
            // grey corner shape as its icon.
            if (Strings.isEquals("未领取", gift.getReceiveDesc())) {
                receiveEnabled.set(true);
                iconRes = R.drawable.shape_corner_bfc2c4_dp2;

                iconDrawable.set(getDrawables(R.drawable.shape_corner_bfc2c4_dp2));
                statusTextColor.set(R.color.color_txt_A1A8AD);
            } else {
                String txt;
                // theType 9 always shows a plain received text and disables receiving. Otherwise
                // the count is shown: with totalNum "3" and getNum "1" the text is "已领取1份" and
                // receiving stays enabled. With getNum "3" it matches totalNum, so receiving is
                // disabled.
                if (theType==9){
                    txt="已领取";
                    receiveEnabled.set(false);
                }else {
                    txt=(TextUtils.equals("1", totalNum) || TextUtils.isEmpty(totalNum)) ? "已领取" : "已领取" + gift.getGetNum() + "份";

                    if (TextUtils.equals(gift.getGetNum(),totalNum)&&! TextUtils.isEmpty(totalNum)){
                        receiveEnabled.set(false);
                    }else {
                        receiveEnabled.set(true);
                    }
                }
                statusText.set(txt);
                iconDrawable.set(getDrawables(R.drawable.item_have_dus_new));
                iconRes = R.drawable.item_have_dus_new;
                statusTextColor.set(R.color.color_txt_A1A8AD);

            }
            // The Lixiangjia label needs the flag "1" and, using the same getNum versus totalNum
            // test as above, at least one share not yet received.
            if (TextUtils.equals("1", gift.getIsLixiangjiaGift())) {
                if (TextUtils.equals(gift.getGetNum(),totalNum)&&!TextUtils.isEmpty(totalNum)){
                    showLixiangjiaLabel.set(false);
                }else {
                    showLixiangjiaLabel.set(true);
                }
            } else {
                showLixiangjiaLabel.set(false);
            }

        } else if (giftType == 2) {

            // Received gifts show the sender line in the second text slot and never offer
            // receiving or the Lixiangjia label.
            senderText.set("赠送人: " + gift.getUsername());
            getView().getBinding().textOne.setVisibility(View.GONE);
            getView().getBinding().textTwo.setVisibility(View.VISIBLE);

            subtitleColor.set(R.color.color_txt_A1A8AD);

            receiveEnabled.set(false);
            showLixiangjiaLabel.set(false);

        }


        // The badge view is visible only when the media type equals "2".
        if (gift != null && TextUtils.equals("2", gift.getMediaType())) {
            getView().getBinding().badgeView.setVisibility(View.VISIBLE);
        } else {
            getView().getBinding().badgeView.setVisibility(View.GONE);

        }


        // Writes the author straight to the bound view named titleText, outside the observable
        // fields.
        getView().getBinding().titleText.setText(gift.getAuthor());

    }

    /**
     * A theme switch re-notifies the color ids and reloads the icon from iconRes, because a
     * Drawable that is already resolved would keep the old theme.
     */
    @Override
    public void setDayNightModeThings(boolean dayNightMode) {
        super.setDayNightModeThings(dayNightMode);
        subtitleColor.notifyChange();
        statusTextColor.notifyChange();
        iconDrawable.set(getDrawables(iconRes));

    }

    public Action1<String> callback;

    /**
     * On a non-debounced click, reads the gift id and ignores empty ids. It then passes the id to
     * the callback set through setCallback, or to nothing if none was set. The callback is copied
     * to a local so the null check and the call use the same reference.
     */
    public View.OnClickListener createConfirmListener() {


        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickDebouncer.isFastClick()) {
                    return;
                }
                GiftEntity entity =  getGift(GiftItemViewModel.this);
                String giftId = entity.getGiftId();
                if (TextUtils.isEmpty(giftId)) {
                    return;
                }

                Action1<String> action = callback;
                if (action != null) {
                    action.call(giftId);
                }

            }
        };
    }
    /**
     * Each factory returns a method reference, so every call yields a listener bound to this view
     * model.
     */
    public View.OnClickListener createGiftClickListener() {
        return this::onGiftClick;
    }
    public View.OnClickListener createGiveClickListener() {
        return this::onGiveClick;
    }

    public View.OnClickListener createRedeemListener() {
        return this::onRedeemClick;
    }

    public View.OnClickListener createShareListener() {
        return this::onShareClick;
    }

    /**
     * Fluent setter; the callback is read only when a confirm click fires.
     */
    public GiftItemViewModel setCallback(Action1<String> callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Fluent setter for the dialog that onResume re-skins.
     */
    public GiftItemViewModel setDialog(ReusableDialog dialog) {
        this.dialog = dialog;
        return this;
    }
}
