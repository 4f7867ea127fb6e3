/*
 * Drives a list item with two click targets and a container whose visibility follows a Boolean
 * RxProperty. Clicks are debounced and passed to an OnSortActionListener. Attaching the view
 * subscribes to the property and maps true to VISIBLE and false to GONE. The setters return this
 * for chaining. setVisible must run before onViewAttached, because the subscription binds to
 * whichever property object is current at attach time.
 */
package app.viewmodel4;

import app.util.ClickDebouncer;

import android.util.Log;
import android.view.View;

import com.elrelor.android.R;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import app.databinding.ItemCommentSortBinding;

public class CommentSortViewModel extends BaseViewModel<ViewInterface<ItemCommentSortBinding>> {

    public RxProperty<Boolean> visible = new RxProperty<>(false);//是否显示
    public OnSortActionListener sortListener;
    private Subscription visibleSubscription;

    private void onHotClick(View view) {
        Log.e("111", "onHotClick");
        // A click that comes too soon after the last one is dropped, and a null listener makes the
        // click a no-op.
        if (ClickDebouncer.isFastClick())
            return;
        if (sortListener != null)
            sortListener.onHot();
    }

    private void onDefaultClick(View view) {
        if (ClickDebouncer.isFastClick())
            return;
        if (sortListener != null)
            sortListener.onDefault();
    }

    @Override
    public void onViewAttached(View view) {
        // Drops any earlier subscription so that repeated attaches do not stack observers on the
        // property.
        if (visibleSubscription != null)
            visibleSubscription.unsubscribe();
        visibleSubscription = visible.asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(show -> {
                    Log.e("111", "show:" + show);
                    getView().getBinding().container.setVisibility(show ? View.VISIBLE : View.GONE);
                })
                .subscribe(Actions.empty(), RxActions.printThrowable("ItemCommentSortVModel-isShow"));
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_comment_sort;
    }

    public View.OnClickListener hotClickListener() {
        return this::onHotClick;
    }

    public View.OnClickListener defaultClickListener() {
        return this::onDefaultClick;
    }

    public CommentSortViewModel setVisible(RxProperty<Boolean> visible) {
        this.visible = visible;
        return this;
    }

    public CommentSortViewModel setSortListener(OnSortActionListener sortListener) {
        this.sortListener = sortListener;
        return this;
    }

    public interface OnSortActionListener {

        void onHot();

        void onDefault();
    }

}
