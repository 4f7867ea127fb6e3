/*
 * Adapts one SubscriptionsEntity into observable fields for the pre-sale subscription list item.
 * The constructor copies the entity's values once, so later changes to the entity do not reach the
 * bound view unless a new view model is built.
 */
package app.book.viewmodel;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.elrelor.android.R;
import com.elrelor.android.entity.SubscriptionsEntity;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import app.common.CourseHelper;

import app.databinding.SubscribePreSaleBinding;

public class SubscriptionItemViewModel extends BaseViewModel<ViewInterface<SubscribePreSaleBinding>> {
    /**
     * The initial text of author, title and subtitle is always overwritten by the constructor with
     * the entity's values.
     */
    public ObservableField<String> author = new ObservableField<>("张三");
    public ObservableField<String> title = new ObservableField<>("全球化与反全球化");
    public ObservableField<String> subtitle = new ObservableField<>("反全球化：另一种全球化");
    public ObservableField<String> presellText = new ObservableField<>();
    public ObservableField<String> partTitle = new ObservableField<>();
    public ObservableField<String> coverImage = new ObservableField<>();

    public ObservableBoolean isChecked = new ObservableBoolean(false);
    public ObservableBoolean isAudioType = new ObservableBoolean(false);

    public SubscriptionsEntity subscription;

    public SubscriptionItemViewModel(SubscriptionsEntity subscription){
        this.subscription = subscription;
        author.set(subscription.getAuthor());
        title.set(subscription.getTitle());
        subtitle.set(subscription.getSubtitle());
        isAudioType.set(CourseHelper.isVideoType(subscription.getMediaTypeEn()));
        // A missing part entity leaves partTitle null, so no part title is shown.
        if (subscription.getPartEntity() != null) {
            partTitle.set(subscription.getPartEntity().getTitle());
        }
        // TextUtils.equals accepts null, so a null or "0" presell flag leaves presellText null.
        // Only the exact value "1" builds the expected launch text from the presell time.
        if (TextUtils.equals(subscription.getIsPresell(), "1")) {
            presellText.set("预计上线："+subscription.getPresellTime());
        }
        coverImage.set(subscription.getSmallBackgroundImg());
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_subscribe_pre_sale;
    }

    @Override
    public void onViewAttached(View view) {

    }
}
