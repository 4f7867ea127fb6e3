/*
 * Row of a purchase record list built from one PurchaseRecordEntity. The constructor picks a cover
 * layout from the number of cover urls and copies the date, price, subject, link and redeem fields
 * into bound fields. On attach, the cover view model is bound into the header bar only when a
 * cover was set. Link and redeem taps open their url in the app's web view after a fast-click
 * check.
 */
package app.viewmodel;

import app.util.ClickDebouncer;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.elrelor.android.R;
import com.elrelor.android.entity.PurchaseRecordEntity;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.date.Date;

import app.viewmodel2.CoursesCoverViewModel;

import app.databinding.ItemMineAccountRecordBinding;

import app.router.WebViewHelper;

public class PurchaseRecordViewModel extends BaseViewModel<ViewInterface<ItemMineAccountRecordBinding>> {
    /**
     * Becomes true once any cover url exists. It can also be set through setHasCover, which only
     * has an effect if called before attach.
     */
    public ObservableBoolean hasCover = new ObservableBoolean(false);
    public ObservableField<String> date = new ObservableField<>("2017.12.11");
    public ObservableField<String> price = new ObservableField<>("39");
    public ObservableField<String> content = new ObservableField<>("回响：杨照带你读经典 ");
    public ObservableField<String> linkUrl = new ObservableField<>("");
    public ObservableField<String> redeemTitle = new ObservableField<>("");
    public ObservableField<String> redeemUrl = new ObservableField<>("");
    public ObservableBoolean hasRedeem = new ObservableBoolean(false);
    public CoursesCoverViewModel coverViewModel = new CoursesCoverViewModel();

    public PurchaseRecordViewModel(PurchaseRecordEntity entity, int position) {
        // With three or more urls, index 0 goes to the subtitle, 1 to the footer and 2 to the
        // badge, with type 3. Urls past the third are ignored.
        if (entity.getCover_urls() != null && entity.getCover_urls().size() >= 3) {
            coverViewModel.setFooter(entity.getCover_urls().get(1));
            coverViewModel.setBadge(entity.getCover_urls().get(2));
            coverViewModel.setSubtitle(entity.getCover_urls().get(0));
            hasCover.set(true);
            coverViewModel.setType(3);
        } else if (entity.getCover_urls() != null && entity.getCover_urls().size() >= 2) {
            coverViewModel.setBadge(entity.getCover_urls().get(1));
            coverViewModel.setSubtitle(entity.getCover_urls().get(0));
            coverViewModel.setType(3);
            hasCover.set(true);
        } else if (entity.getCover_urls() != null && entity.getCover_urls().size() == 1) {
            coverViewModel.setTitle(entity.getCover_urls().get(0));
            coverViewModel.setType(2);
            hasCover.set(true);
        }

        // created_at is parsed by the date utility and reformatted before display.
        String date = Date.parseFor(entity.getCreated_at()).toDate();
        this.date.set(date);
        this.price.set(entity.getNeed_pay_price());
        this.content.set(entity.getOrder_subject());
        this.linkUrl.set(entity.getLink_url());
        this.redeemTitle.set(entity.getRedeem_title());
        this.redeemUrl.set(entity.getRedeem_url());
        // hasRedeem follows the title alone. A url with an empty title gives false, and a title
        // with an empty url gives true.
        this.hasRedeem.set(!TextUtils.isEmpty(entity.getRedeem_title()));
    }

    @Override public int getItemLayoutId() {
        return R.layout.item_mine_account_record;
    }

    @Override public void onViewAttached(View view) {
        if (hasCover.get()) {
            // headerBar is a view in the item binding. Binding happens only here, so changing
            // hasCover after attach has no effect until the next attach.
            ViewModelHelper.bind(getView().getBinding().headerBar, this, coverViewModel);
        }
    }

    public View.OnClickListener createLinkClickListener() {
        return v -> onLinkClick(v);
    }

    private void onLinkClick(View v) {
        // Taps in quick succession are ignored, as judged by ClickDebouncer.
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        // An empty link does nothing. getContext() is cast to Activity, so the row must be hosted
        // in an Activity context.
        if (linkUrl != null && !TextUtils.isEmpty(linkUrl.get())) {
            WebViewHelper.openNativeUrl((Activity) getContext(), linkUrl.get());
        }
    }

    public View.OnClickListener createRedeemClickListener() {
        return v -> onRedeemClick(v);
    }

    private void onRedeemClick(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        // Same rules as the link tap: an empty redeem url does nothing, and the context must be an
        // Activity.
        if (redeemUrl != null && !TextUtils.isEmpty(redeemUrl.get())) {
            WebViewHelper.openNativeUrl((Activity) getContext(), redeemUrl.get());
        }
    }

    public PurchaseRecordViewModel setHasCover(boolean hasCover) {
        this.hasCover.set(hasCover);
        return this;
    }
}
