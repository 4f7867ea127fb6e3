/*
 * Title bar whose look follows a fade factor. applyFactor, also run on attach, paints the root
 * background, loads the back and comment icons, tints them when the factor is above 0.25, and
 * blends an overlay color. The comment count has two sources: subscribeEntity sets it from each
 * non-null entity, and subscribeCommentCount adds one for each matching bus event. Both
 * subscriptions start in onViewAttached. The back click calls onBackPressed on the current
 * activity; the comment click opens CommentActivity with targetId.
 */
package app.idle;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.AvailableEntity;
import com.elrelor.android.view.activity.reader.CommentActivity;

import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Strings;
import io.galvafen.utils.util.Systems;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import app.databinding.IdleTitleBinding;

import app.event.ActionParams;

import app.list.ColorFadeViewModel;

import app.common.AppUtils;

public class TitleBarViewModel extends ColorFadeViewModel<ViewInterface<IdleTitleBinding>> {
    /**
     * The initial instance is replaced by the constructor argument, so entities come from whoever
     * shares that property.
     */
    public RxProperty<AvailableEntity> entityProperty = new RxProperty<>();
    public ObservableField<Drawable> backIcon = new ObservableField<>();
    public ObservableField<Drawable> commentIcon = new ObservableField<>();
    public ObservableInt commentCount = new ObservableInt(0);
    public ObservableInt tintColor = new ObservableInt(0);
    public ObservableInt statusBarHeight = new ObservableInt();
    public ObservableInt backgroundColor = new ObservableInt();
    /**
     * Used both to match bus events and as the target passed to CommentActivity.
     */
    public String targetId;

    public TitleBarViewModel(RxProperty<Float> factor, RxProperty<AvailableEntity> entityProperty, String targetId) {
        super(factor);
        this.entityProperty = entityProperty;
        this.targetId = targetId;
    }

    @Override
    public void applyFactor(float factor) {
        super.applyFactor(factor);
        // dayColor and nightColor come from ColorFadeViewModel.
        getRootView().setBackgroundColor(dayColor);
        // The icons are loaded on the first call and reused afterwards.
        if (backIcon.get() == null) {
            backIcon.set(getDrawables(R.drawable.ic_back_white_shadow));
        }
        if (commentIcon.get() == null) {
            commentIcon.set(getDrawables(R.drawable.ic_comment_shadow));
        }
        // mutate gives each icon its own drawable state, so the SRC_IN nightColor filter does not
        // tint other users of the same resource.
        if (factor > 0.25f) {
            backIcon.get().mutate().setColorFilter(nightColor, PorterDuff.Mode.SRC_IN);
            commentIcon.get().mutate().setColorFilter(nightColor, PorterDuff.Mode.SRC_IN);
        } else {
            backIcon = new ObservableField<>(getDrawables(R.drawable.ic_back_white_shadow));
            commentIcon = new ObservableField<>(getDrawables(R.drawable.ic_comment_shadow));
        }
        // The overlay color moves with the factor between the transparent color and
        // color_bg_4D000000.
        int backgroundColor = AppUtils.evaluateArgb(factor, getColors(R.color.transparent), getColors(R.color.color_bg_4D000000));

        this.backgroundColor.set(backgroundColor);
        this.tintColor.set(nightColor);
        // The icon drawables are changed in place without setting their fields, so notifyChange is
        // what makes the bindings re-read them.
        notifyChange();
    }

    /**
     * 用来判断该接收的消息 true 接收
     */
    public boolean isMatchingEvent(ActionParams actionParams) {
        // Only events of type 1 whose title equals targetId pass; note that the event's title, not
        // a separate id, is compared.
        if (1 != actionParams.getType()) return false;
        if (!Strings.isEquals(actionParams.getTitle(), targetId)) return false;
        return true;
    }

    public final void subscribeEntity() {
        // Null entities are skipped and a null comment count becomes 0. Each new entity overwrites
        // the count, including any increments made from bus events.
        entityProperty.asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<AvailableEntity, Boolean>() {
                    @Override
                    public Boolean call(AvailableEntity availableEntity) {
                        return availableEntity != null;
                    }
                })
                .doOnNext(new Action1<AvailableEntity>() {
                    @Override
                    public void call(AvailableEntity availableEntity) {
                        int size = availableEntity.getCommentCount() == null ? 0 : availableEntity.getCommentCount();
                        commentCount.set(size);
                    }
                })
                .compose(RxVMLifecycle.<AvailableEntity>bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.<Throwable>printThrowable("--subAvailableRxProperty--"));
    }

    /**
     * 收到评论数事件时评论数加一
     */
    public void subscribeCommentCount() {
        // Each event that passes isMatchingEvent adds one to the count on the main thread. For
        // example, a count of 3 becomes 4.
        RxBus.getDefault()
                .receiveEvent(ActionParams.class, EventConstants.EVENT_CLASS_CATALOG_COUNT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<ActionParams, Boolean>() {
                    @Override
                    public Boolean call(ActionParams actionParams) {
                        return isMatchingEvent(actionParams);
                    }
                })
                .doOnNext(new Action1<ActionParams>() {
                    @Override
                    public void call(ActionParams aBoolean) {
                        int count = commentCount.get();
                        count++;
                        commentCount.set(count);
                    }
                })
                .compose(RxVMLifecycle.<ActionParams>bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.<Throwable>printThrowable(getClass().getSimpleName() + "__subCommentCountEvent__"));
    }


    @Override
    public void onViewAttached(View view) {
        // The status bar height is set before applyFactor, so the first layout pass has both the
        // height and the colors.
        statusBarHeight.set(Systems.getStatusBarHeight(getContext()));
        applyFactor(factor);
        subscribeCommentCount();
        subscribeEntity();
    }

    public static String getTargetId(TitleBarViewModel viewModel) {
        return viewModel.targetId;
    }

    public ImageView getBackIconView() {
        return getView().getBinding().icon;
    }

    public View.OnClickListener createBackClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts on the activity AppManager reports as current, not on this view's context.
                AppManager.currentActivity().onBackPressed();
            }
        };
    }

    public View.OnClickListener createCommentClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // targetId reaches CommentActivity through the static getTargetId.
                CommentActivity.doNothing(getContext(), getTargetId(TitleBarViewModel.this));
            }
        };
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_idle_title;
    }
}
