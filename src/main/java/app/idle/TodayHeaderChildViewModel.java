/*
 * Header card for one AvailableEntity in a themed adapter. On view attach it takes the content
 * width, uses 0.557 of that width as the height, and swaps the initial cover URL for the entity's
 * background image. Clicks pass the entity and the clicked view to clickAction when it is set.
 */
package app.idle;

import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.elrelor.android.R;
import com.elrelor.android.entity.AvailableEntity;

import io.galvafen.library.viewmodel.view.AdapterInterface;

import rx.functions.Action2;

import app.databinding.IdleTodayHeaderChildBinding;

import app.list.ThemeViewModel;

import app.common.AppUtils;

/**
 * 今日专栏的头
 */
public class TodayHeaderChildViewModel extends ThemeViewModel<AdapterInterface<IdleTodayHeaderChildBinding>> {
    /**
     * Replaced on attach by the entity's background image.
     */
    public ObservableField<String> coverUrl = new ObservableField<>("http://img5q.duitang.com/uploads/item/201411/30/20141130235625_H5yuH.jpeg");
    /**
     * Receives the entity and the clicked view; clicks do nothing while it is null.
     */
    public Action2<AvailableEntity,View> clickAction;
    public ObservableInt width = new ObservableInt();
    public ObservableInt height = new ObservableInt();
    public AvailableEntity entity;

    /**
     * The entity must not be null, because onViewAttached reads its background image.
     */
    public TodayHeaderChildViewModel(AvailableEntity entity) {
        this.entity = entity;
    }

    @Override
    public void onViewAttached(View view) {
        int width = AppUtils.getContentWidthWithLargePadding(getContext());
        setWidth(width);
        // The cast truncates the height, e.g. a width of 1000 px gives 557.0, so the height is 557
        // px.
        setHeight((int) (width * 0.557));
        //coverUrl
        setCoverUrl(entity.getBackgroundImg());
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_idle_today_header_child;
    }

    public ObservableField<String> getCoverUrl() {
        return coverUrl;
    }

    public ObservableInt getHeight() {
        return height;
    }

    public ObservableInt getWidth() {
        return width;
    }

    public View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickAction!=null) {
                    clickAction.call(entity,view);
                }
            }
        };
    }

    public TodayHeaderChildViewModel setClickAction(Action2<AvailableEntity,View> clickAction) {
        this.clickAction = clickAction;
        return this;
    }

    public TodayHeaderChildViewModel setCoverUrl(String coverUrl) {
        this.coverUrl.set(coverUrl);
        return this;
    }
    public TodayHeaderChildViewModel setHeight(int height) {
        this.height.set(height);
        return this;
    }
    public TodayHeaderChildViewModel setWidth(int width) {
        this.width.set(width);
        return this;
    }
}
