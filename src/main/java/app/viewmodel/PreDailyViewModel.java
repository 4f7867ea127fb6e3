/*
 * Item view model for one past daily entry. It shows the date and weekday, sizes the thumbnail and
 * the label on attach from the screen width, and loads the thumbnail with Glide. On click it
 * broadcasts the entity on EVENT_CHOOSE_DAILY_DATE.
 */
package app.viewmodel;

import app.util.FontManager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.ObservableField;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.PreDailyListEntity;
import com.elrelor.android.newFramework.util.GlideHelper;

import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Systems;

import app.databinding.PreDailyBinding;
import com.bumptech.glide.request.RequestOptions;

public class PreDailyViewModel extends BaseViewModel<ViewInterface<PreDailyBinding>> {
    public ObservableField<String> dateText = new ObservableField<>();
    public ObservableField<String> dayText = new ObservableField<>();
    public PreDailyListEntity entity;

    public PreDailyViewModel(PreDailyListEntity entity) {
        this.entity = entity;
        dateText.set(entity.getDateStr() + " " + entity.getWeekday());
    }


    @Override
    public void onViewAttached(View view) {
        FontManager.applySpectral(getView().getBinding().label);

        // Half the screen width minus 32 dp; on a 1080 px screen at 3x density that is 540 - 96 =
        // 444 px.
        int width = Systems.getScreenWidth(getContext()) / 2 - Systems.dpToPx(getContext(), 16 + 16);
        // Integer division at a 150:99 ratio gives 444 * 99 / 150 = 293, and the icon is then set
        // to 442 by 292.
        int height = width * 99 / 150;
        ViewGroup.LayoutParams layoutParams = getView().getBinding().icon.getLayoutParams();
        layoutParams.height = height - 1;
        layoutParams.width = width - 2;
        getView().getBinding().icon.setLayoutParams(layoutParams);
        // The label reuses width at a 150:29 ratio, 444 * 29 / 150 = 85, giving a 444 by 85 label.
        height = width * 29 / 150;
        LinearLayout.LayoutParams labelLayout = new LinearLayout.LayoutParams(width, height);
        getView().getBinding().label.setLayoutParams(labelLayout);
        // centerCrop fills the sized icon, and a plain background color shows until the image
        // loads.
        GlideHelper.displayDrawable(getContext(), getView().getBinding().icon, entity.getThumbImg(),
                new RequestOptions().dontAnimate().centerCrop().placeholder(getDrawables(R.color.color_bg_EDEDED)));
    }

    private void sendDailyDateEvent(View view) {
        RxBus.getDefault().send(entity, EventConstants.EVENT_CHOOSE_DAILY_DATE);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_pre_daily;
    }

    public View.OnClickListener createDailyClickListener() {
        return this::sendDailyDateEvent;
    }
}
