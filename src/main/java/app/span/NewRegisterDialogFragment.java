/*
 * Hosts a BottomDialogView in a bottom sheet that closes on an RxBus string event. While the
 * fragment is resumed it listens for "event_close_new_register_pop"; the event's value sets
 * gotoClose, then a showing dialog is dismissed. When the view is destroyed, it drops the
 * subscription and, unless the last event carried "1", reports a content-guide close to
 * EventTracker. As in initView and getLayoutId, containerId and presenter must be set before the
 * view is built.
 */
package app.span;

import app.util.EventTracker;

import app.card.BottomDialogView;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import androidx.annotation.IdRes;

import bottomsheet.BaseBottomSheetFragment;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.bus.RxBus;

import java.lang.ref.WeakReference;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class NewRegisterDialogFragment extends BaseBottomSheetFragment {

    @IdRes
    public int containerId;
    public BottomDialogView presenter;

    /**
     * Subscription from the latest onResume.
     */
    public Subscription rxSubscription;

    /**
     * Set only by the close event, true for "1"; it stays false when the dialog goes away without
     * an event, so that close is tracked.
     */
    public boolean gotoClose;

    @Override
    public int getLayoutId() {
        return containerId;
    }

    @Override
    public void initView() {
        if (null != presenter) {
            presenter.setBottomSheetBehavior(getBehavior());
            presenter.onViewReady(contentView, null, getChildFragmentManager());
            presenter.initData();
        }
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing first keeps a late event from reaching a fragment whose view is gone.
        if (rxSubscription != null && !rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }

        // Tracked on every view destruction not preceded by a "1" event, including dismissal by
        // any other route.
        if (!gotoClose) {
            EventTracker.getInstance().trackContentGuideClose();
        }


        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new subscription is made on every onResume, replacing the previous one. onDestroyView
        // releases the one held in rxSubscription.
        if (rxSubscription != null && !rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
        // Delivered on the main thread because the handler dismisses the dialog; an error is
        // printed under the event name and, as in RxJava, ends this subscription until the next
        // onResume.
        rxSubscription = RxBus.getDefault().<String>receiveEvent(String.class, "event_close_new_register_pop")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // TextUtils.equals accepts null, so a null payload counts as not "1".
                        if (TextUtils.equals("1", s)) {
                            gotoClose = true;
                        } else {
                            gotoClose = false;
                        }

                        Dialog dialog = getDialog();
                        if (null != dialog) {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    }
                })
                .subscribe(Actions.empty(), RxActions.printThrowable("--event_close_new_register_pop--"));
    }

    @Override
    public void initEvents() {
        super.initEvents();
        if (null != presenter) {
            presenter.setPresenter(this);
        }
    }

    public boolean isDialogShowing() {
        Dialog dialog = getDialog();
        if (null != dialog) {
            if (dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    public WeakReference<Activity> activityRef;

    /**
     * Throws for a null activity; otherwise clears the earlier reference and keeps only a weak one
     * to the new activity.
     */
    public void setActivity(Activity activity) throws Throwable {
        if (activity == null) {
            throw new Throwable("activity can not null!");
        }
        if (activityRef != null) {
            try {
                activityRef.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.activityRef = new WeakReference<>(activity);
    }

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    public void setPresenter(BottomDialogView presenter) {
        this.presenter = presenter;
    }
}
