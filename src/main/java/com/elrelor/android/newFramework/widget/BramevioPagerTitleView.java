/*
 * While attached to a window, listens on the shared event bus for string events under the appbar
 * layout switch key, and swaps which of two child views is shown. "1" shows fl_big_permission and
 * hides fl_small_permission; any other string shows the small one instead. The subscription is
 * opened in onAttachedToWindow, kept in a public field and cancelled in onDetachedFromWindow, so
 * events reach the view only between those two calls.
 */
package com.elrelor.android.newFramework.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.bus.RxBus;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class BramevioPagerTitleView extends CommonPagerTitleView {
    /**
     * Holds the bus subscription opened on attach; onDetachedFromWindow reads it to stop delivery.
     */
    public Subscription subscription;
    public BramevioPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        subscription = RxBus.getDefault().receiveEvent( String.class, EventConstants.EVENT_APPBAR_LAYOUT_SWITCH)
                .subscribeOn(Schedulers.io())
                .compose(RxFilter.filterNotNull())
                .doOnNext(new Action1<String>() {
                    @Override
                    public void call(String str) {
                        View fl_big_permission = findViewById(R.id.fl_big_permission);
                        View fl_small_permission = findViewById(R.id.fl_small_permission);
                        // Starts false, so any value other than "1", including "2" or an
                        // unexpected string, shows the small view.
                        boolean isBig = false;

                        if (TextUtils.equals("1",str))  {
                            isBig=true;
                        }else if (TextUtils.equals("2",str)){
                            isBig=false;
                        }
                        //大图权限
                        if (fl_big_permission != null) {
                            fl_big_permission.setVisibility(isBig?View.VISIBLE:View.GONE);
                        }
                        if (fl_small_permission != null) {
                            fl_small_permission.setVisibility(isBig?View.GONE:View.VISIBLE);
                        }
                    }
                })
                .subscribe(Actions.empty(), RxActions.printThrowable("--subGift--"));
    }

    @Override
    public void onDetachedFromWindow() {
        // The null check covers a detach with no subscription, and a subscription that has already
        // finished needs no second unsubscribe.
        if (subscription!=null&&!subscription.isUnsubscribed()){
            subscription.unsubscribe();
        }
        super.onDetachedFromWindow();
    }
}
