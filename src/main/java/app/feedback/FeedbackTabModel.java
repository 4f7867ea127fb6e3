/*
 * Tracks which of three feedback tabs is selected through three observable flags, and forwards the
 * chosen index to an optional listener. After any selection exactly one flag is true, and the
 * first tab starts selected. The three select methods give the layout one click target per tab.
 */
package app.feedback;

import android.view.View;

import androidx.databinding.ObservableBoolean;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.view.ViewInterface;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import rx.functions.Action1;

import app.databinding.ItemFeedbackTypeBinding;

import app.list.ThemeViewModel;

/**
 * 反馈-投诉与建议三个Tab
 */
public class FeedbackTabModel extends ThemeViewModel<ViewInterface<ItemFeedbackTypeBinding>> {
    /**
     * These values are the tab indices passed to the listener; 1 is the first tab.
     */
    public static final int TAB_THIRD = 3;
    public static final int TAB_FIRST = 1;
    public static final int TAB_SECOND = 2;

    /**
     * Tab 类型注解（源码级）
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TabType {
    }

    //区分tab点击事件
    public ObservableBoolean firstSelected = new ObservableBoolean(true);
    public ObservableBoolean thirdSelected = new ObservableBoolean(false);
    public ObservableBoolean secondSelected = new ObservableBoolean(false);

    /**
     * May be null; a selection still updates the flags.
     */
    public Action1<Integer> tabListener;

    public FeedbackTabModel(Action1<Integer> listener) {
        this.tabListener = listener;
    }

    public void selectFirstTab() {
        selectTab(TAB_FIRST);
    }

    public void selectSecondTab() {
        selectTab(TAB_SECOND);
    }

    public void selectThirdTab() {
        selectTab(TAB_THIRD);
    }


    /**
     * Any value other than 2 or 3, such as 0, selects the first tab, but the listener still
     * receives the raw value.
     */
    public void selectTab(@TabType int tabIndex) {
        if (tabIndex == TAB_THIRD) {
            secondSelected.set(false);
            firstSelected.set(false);
            thirdSelected.set(true);
        } else if (tabIndex == TAB_SECOND) {
            firstSelected.set(false);
            thirdSelected.set(false);
            secondSelected.set(true);
        } else {
            thirdSelected.set(false);
            secondSelected.set(false);
            firstSelected.set(true);
        }
        if (tabListener != null) {
            tabListener.call(tabIndex);
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_feedback_tab;
    }

    @Override
    public void onViewAttached(View view) {
    }
}
