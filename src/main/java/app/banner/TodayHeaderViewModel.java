/*
 * Drives the header of the daily page. On attach it applies fonts, requests the day's word and its
 * English form for the current time, and records moreText as the view to slide. expand and
 * collapse slide that view diagonally over 400 ms and resize the container in step with its
 * vertical offset. They measure sizes on first use and do not start while an animation is running.
 * Click listeners open the past-days list or post a choose-today event on the bus, and setDate
 * records whether a date other than today is selected.
 */
package app.banner;

import app.util.DateTimeUtils;

import app.util.FontManager;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableField;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.FeedTitleEntity;
import com.elrelor.android.view.activity.today.PreDailyListActivity;
import com.luck.picture.lib.tools.ScreenUtils;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.date.Date;
import io.galvafen.utils.util.date.DateUtils;
import io.galvafen.utils.util.log.Logger;

import app.common.EventTracker2;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import app.databinding.TodayHeaderBinding;

import app.api2.ContentApi;

public class TodayHeaderViewModel extends BaseViewModel<ViewInterface<TodayHeaderBinding>> {

    /**
     * Whether the header is open: expand only acts while it is false, and collapse only while it
     * is true.
     */
    public ObservableField<Boolean> expanded = new ObservableField<>(true);

    /**
     * Cleared when an animation starts and set again when it ends, so calls made during an
     * animation are ignored.
     */
    public boolean animationEnabled = true;

    /**
     * Assigned in onViewAttached, so expand and collapse depend on the view having been attached
     * first.
     */
    public View slideView;

    /**
     * Horizontal and vertical slide distances in pixels; a value of 0 means they have not been
     * measured yet.
     */
    public int slideX;

    public int slideY;

    /**
     * The container height the resize is computed from; whichever of expand or collapse runs first
     * sets it, expand from the layout params and collapse from the measured height.
     */
    public int originalHeight;

    public ViewGroup.LayoutParams layoutParams;

    public ObservableField<String> word = new ObservableField<>();

    public ObservableField<String> wordEn = new ObservableField<>();

    public ObservableField<Boolean> selected = new ObservableField<>(false);

    /**
     * Today's date as yyyyMMdd, computed once when the view model is created; setDate compares
     * against it.
     */
    public String today = DateTimeUtils.formatToday("yyyyMMdd");

    public String selectedDate;

    public TodayHeaderViewModel() {

    }

    private void openCalendar(View view) {
        PreDailyListActivity.launch(getContext());
        EventTracker2.showToast(getContext(), "日签-往期点击");
    }

    public void expand() {
        // Sizes are measured only while either distance is not positive, so the first call after
        // layout fixes them for every later animation.
        if (slideX <= 0 || slideY <= 0) {
            // slideX is the title's width plus 10 dp converted to pixels; slideY is the slide
            // view's own height.
            slideX = getView().getBinding().titleText.getMeasuredWidth()
                    + ScreenUtils.dip2px(getContext(), 10.0F);
            slideY = slideView.getMeasuredHeight();
            originalHeight = getView().getBinding().container.getLayoutParams().height;
            layoutParams = getView().getBinding().container.getLayoutParams();
        }
        if (animationEnabled && !expanded.get()) {
            expanded.set(true);
            // Reverses the collapse motion, moving the view from (slideX, -slideY) back to (0, 0).
            ObjectAnimator translationX = ObjectAnimator.ofFloat(slideView, "translationX", slideX, 0);
            ObjectAnimator translationY = ObjectAnimator.ofFloat(slideView, "translationY", -slideY, 0);
            AnimatorSet animatorSet = new AnimatorSet();
            // Both translations play together, so the view moves diagonally.
            animatorSet.play(translationX).with(translationY);
            animatorSet.setDuration(400);
            translationY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The height follows the vertical offset: with originalHeight 200 and slideY
                    // 40, it rises from 160 to 200 as translationY goes from -40 to 0.
                    layoutParams.height = (int) (originalHeight + (Float)animation.getAnimatedValue("translationY"));
                    Logger.e("fasdf" + layoutParams.height);
                    getView().getBinding().container.setLayoutParams(layoutParams);
                }
            });
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Blocks further expand or collapse calls until onAnimationEnd runs.
                    animationEnabled = false;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    animationEnabled = true;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animatorSet.start();
        }
    }

    public void collapse() {
        if (slideX <= 0 || slideY <= 0) {
            slideX = getView().getBinding().titleText.getMeasuredWidth()
                    + ScreenUtils.dip2px(getContext(), 10.0F);
            slideY = slideView.getMeasuredHeight();
            originalHeight = getView().getBinding().container.getMeasuredHeight();
            Logger.e("height" + originalHeight);
            layoutParams = getView().getBinding().container.getLayoutParams();
        }
        if (animationEnabled && expanded.get()) {
            expanded.set(false);
            // Moves the view right by slideX and up by slideY.
            ObjectAnimator translationX = ObjectAnimator.ofFloat(slideView, "translationX", 0, slideX);
            ObjectAnimator translationY = ObjectAnimator.ofFloat(slideView, "translationY", 0, -slideY);

            translationY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The container shrinks by as much as the view rises: with originalHeight 200
                    // and slideY 40, it goes from 200 down to 160.
                    layoutParams.height = (int) (originalHeight + (Float)animation.getAnimatedValue("translationY"));
                    Logger.e("fasdf" + layoutParams.height);
                    getView().getBinding().container.setLayoutParams(layoutParams);
                }
            });

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(translationX).with(translationY);
            animatorSet.setDuration(400);
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    animationEnabled = false;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    animationEnabled = true;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animatorSet.start();
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_today_header;
    }

    @Override
    public void onViewAttached(View view) {
        FontManager.applySourceHanSerif(getView().getBinding().titleText);
        FontManager.applySpectral(getView().getBinding().moreText);
        // The request carries the current time as yyyyMMddHHmmss; its result fills word and wordEn
        // on the main thread, and bindViewModel ties the subscription to this view model.
        ContentApi.getFeedTitle(DateUtils.format("yyyyMMddHHmmss", new Date()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<FeedTitleEntity>() {
                    @Override
                    public void call(FeedTitleEntity feedTitleEntity) {
                        word.set(feedTitleEntity.getWord());
                        wordEn.set(feedTitleEntity.getWordEn());
                    }
                })
                .compose(RxVMLifecycle.<FeedTitleEntity>bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable());
        // Set after the request starts, which the request does not depend on; expand and collapse
        // read it later.
        slideView = getView().getBinding().moreText;
    }

    public View.OnClickListener getOpenCalendarClickListener() {
        return view -> TodayHeaderViewModel.this.openCalendar(view);
    }


    public TodayHeaderViewModel setDate(String date) {
        this.selectedDate = date;
        // selected is true for any date whose string differs from today's.
        selected.set(!TextUtils.equals(today, date));
        return this;
    }

    public View.OnClickListener getSendChooseTodayClickListener() {
        return view -> sendChooseToday(view);
    }

    public static void sendChooseToday(View view) {
        // Posts a bare Object, so receivers act on the EVENT_CHOOSE_TODAY key alone.
        RxBus.getDefault().send(new Object(), EventConstants.EVENT_CHOOSE_TODAY);
    }
}
