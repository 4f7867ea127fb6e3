/*
 * Bottom-sheet fragment that passes its view setup and lifecycle steps to a BottomDialogView
 * delegate and can be closed from elsewhere through an RxBus string event. initView gives the
 * instance a token taken from its hash code and hands it to the delegate. Each resume subscribes
 * to the close event, and a token@flag message dismisses the dialog only when the token matches,
 * recording whether the flag was "1". The subscription is released on the next resume and in
 * onDestroyView.
 */
package app.span;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import androidx.annotation.IdRes;

import app.card.BottomDialogView;
import bottomsheet.BaseBottomSheetFragment;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.bus.RxBus;

import java.lang.ref.WeakReference;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class CloseEventSheetFragment extends BaseBottomSheetFragment {
    public BottomDialogView delegate;
    @IdRes
    public int layoutId;
    public WeakReference<Activity> activityRef;
    public Subscription eventSubscription;
    public String instanceToken = "";
    public boolean autoClose;

    public void setDelegate(BottomDialogView delegate) {
        this.delegate = delegate;
    }


    public void setClosable(boolean closable) {
        this.setCancelableSafe(closable);
    }

    public boolean isDialogShowing() {
        Dialog dialog = this.getDialog();
        return dialog != null && dialog.isShowing();
    }

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public void initView() {
        if (this.delegate != null) {
            // The token stays empty when no delegate is set, and then onCloseEvent ignores every
            // event.
            this.instanceToken = Integer.toString(this.hashCode());
            this.delegate.setTitle(this.instanceToken);
            this.delegate.setBottomSheetBehavior(this.getBehavior());
            this.delegate.onViewReady(contentView, null, this.getChildFragmentManager());
            this.delegate.initData();
            // Cancelability follows whatever the delegate reports as its showing state at this
            // point.
            this.setCancelableSafe(this.delegate.isDialogShowing());
        }

    }

    @Override
    public void onDestroyView() {
        // Releases the bus subscription and the delegate's loading state before the base class
        // destroys the view.
        if (this.eventSubscription != null && !this.eventSubscription.isUnsubscribed()) {
            this.eventSubscription.unsubscribe();
        }

        if (this.delegate != null) {
            this.delegate.hideLoading();
        }

        super.onDestroyView();
    }

    public void onResume() {
        super.onResume();
        // Subscribed anew on every resume, the previous subscription released first. Events are
        // handled on the main thread because the handler dismisses the dialog. Errors are only
        // logged.
        if (this.eventSubscription != null && !this.eventSubscription.isUnsubscribed()) {
            this.eventSubscription.unsubscribe();
        }
        this.eventSubscription = RxBus.getDefault().receiveEvent(String.class, "event_close_fragment_bottomsheet_dialog").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).filter(CloseEventSheetFragment::isNonEmpty).doOnNext(this::onCloseEvent).subscribe(Actions.empty(), RxActions.printThrowable("--event_close_new_register_pop--"));
    }

    /**
     * Predicate for the bus filter; null or empty events never reach onCloseEvent.
     */
    public static Boolean isNonEmpty(String event) {
        return !TextUtils.isEmpty(event);
    }

    /**
     * Acts only on an event that splits into exactly two parts whose first part equals this
     * instance's token. For token 12345, "12345@1" sets autoClose and dismisses, "12345@0"
     * dismisses with autoClose false, and "12345@1@x" is ignored. "12345@" splits to one part,
     * because split drops trailing empty strings, so it is ignored too.
     */
    private void onCloseEvent(String event) {
        String[] parts = event.split("@");
        if (parts != null && parts.length == 2) {
            String token = parts[0];
            String flag = parts[1];
            if (!TextUtils.isEmpty(this.instanceToken) && TextUtils.equals(token, this.instanceToken)) {
                if (TextUtils.equals("1", flag)) {
                    this.autoClose = true;
                } else {
                    this.autoClose = false;
                }

                Dialog dialog = this.getDialog();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

            }
        }
    }

    public void onStart() {
        super.onStart();
        if (this.delegate != null) {
            this.delegate.onDialogShown();
        }

    }


    /**
     * The delegate hears onViewDestroyed when the fragment stops, before the base class stops.
     */
    public void onStop() {
        if (this.delegate != null) {
            this.delegate.onViewDestroyed();
        }

        super.onStop();

    }

    /**
     * The base dismissal runs first, then the delegate's.
     */
    public void dismiss() {
        super.dismiss();
        if (this.delegate != null) {
            this.delegate.dismiss();
        }

    }

    @Override
    public void initEvents() {
        super.initEvents();
        if (this.delegate != null) {
            this.delegate.setPresenter(this);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Throws a plain Throwable for null; otherwise replaces any earlier weak reference with one to
     * this Activity.
     */
    public void attachActivity(Activity activity) throws Throwable {
        if (activity == null) {
            Throwable error = new Throwable("activity can not null!");
            throw error;
        } else {
            if (this.activityRef != null) {
                try {
                    this.activityRef.clear();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            this.activityRef = new WeakReference(activity);
        }
    }
}
