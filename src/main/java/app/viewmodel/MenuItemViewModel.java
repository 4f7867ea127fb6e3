/*
 * Menu row with a title, an icon and an optional count badge. On attach, the title and icon are
 * resolved from resource ids. subscribeCount then listens to the count source given through
 * setCountSource, if any, and drives the count text and badge visibility. Taps run the action
 * given through setClickAction.
 */
package app.viewmodel;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.elrelor.android.R;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Strings;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import app.databinding.ItemMineMenuChildBinding;

public class MenuItemViewModel extends BaseViewModel<ViewInterface<ItemMineMenuChildBinding>> {

    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<Drawable> icon = new ObservableField<>();
    public ObservableField<String> count = new ObservableField<>();
    /**
     * Starts hidden, so the badge stays off until a non-empty count other than "0" arrives.
     */
    public ObservableBoolean visible = new ObservableBoolean(false);
    private int titleRes;
    private int iconRes;
    private Action0 clickAction;
    private RxProperty<String> messageCount;

    public MenuItemViewModel(int titleRes, int iconRes) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }

    /**
     * Without a count source it returns at once and the badge stays as it is. Each call makes a
     * new subscription bound to this view model's lifecycle.
     */
    public void subscribeCount() {
        if (messageCount == null) {
            return;
        }
        messageCount.asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<String, Boolean>() {
                    @Override public Boolean call(String s) {
                        // This is the only place a "0" or empty value hides the badge, because dropped
                        // values never reach doOnNext and count keeps its last value.
                        visible.set(!Strings.isEmpty(s) && !Strings.isEquals(s, "0"));
                        return !Strings.isEmpty(s) && !Strings.isEquals(s, "0");
                    }
                })
                .doOnNext(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        count.set(s);
                        // Values reaching this point already passed the filter, so this always
                        // sets true. For example, "3" sets count to "3" and shows the badge.
                        visible.set(Strings.isNotEmpty(s));
                    }
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subMessageCount--"));
    }

    @Override public int getItemLayoutId() {
        return R.layout.item_mine_menu_child;
    }

    @Override
    public void onViewAttached(View view) {
        // Resolves the resource ids given to the constructor on each attach rather than storing
        // them beforehand.
        title.set(getStrings(titleRes));
        icon.set(getDrawables(iconRes));
        subscribeCount();
    }

    public View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null action makes the tap a no-op. The field is read at click time, so it can
                // be set after the listener is made.
                if (clickAction != null) {
                    clickAction.call();
                }
            }
        };
    }

    public MenuItemViewModel setClickAction(Action0 clickAction) {
        this.clickAction = clickAction;
        return this;
    }

    /**
     * Set this before the view attaches; otherwise subscribeCount must be called again afterwards,
     * because it reads this field only when it runs.
     */
    public MenuItemViewModel setCountSource(RxProperty<String> messageCount) {
        this.messageCount = messageCount;
        return this;
    }
}
