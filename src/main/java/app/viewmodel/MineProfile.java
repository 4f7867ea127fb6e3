/*
 * The view model for the mine tab's header. On attach, it subscribes to the login state from
 * UserSession and rebuilds the name, avatar, VIP title and VIP visibility on every change through
 * refresh. The click listeners check the login state when they are clicked: one opens the personal
 * info page or sign-in, and the other opens the news page unless a sign-in prompt is shown.
 */
package app.viewmodel;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.elrelor.android.R;
import com.elrelor.android.view.activity.mine.LoginOrRegisterActivity;
import com.elrelor.android.view.activity.mine.NewsActivity;
import com.elrelor.android.view.activity.setting.PersonalInfoActivity;

import app.databinding.MineHeaderBinding;
import app.user.UserSession;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;

/**
 * The header of the mine tab: avatar, nickname and VIP line of the signed-in user, or the sign-in
 * prompt when nobody is signed in.
 */
public class MineProfile extends BaseViewModel<ViewInterface<MineHeaderBinding>> {
    public final ObservableField<String> name = new ObservableField<>();
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> imageUrl = new ObservableField<>();
    public final ObservableBoolean visible = new ObservableBoolean(false);
    public final ObservableBoolean notifyFlag = new ObservableBoolean(false);
    /**
     * Filled with the default avatar drawable when the view attaches, before any avatar URL is
     * bound.
     */
    private final ObservableField<Drawable> placeHolderDrawable = new ObservableField<>();

    @Override
    public int getItemLayoutId() {
        return R.layout.item_mine_header;
    }

    @Override
    public void onViewAttached(View view) {
        placeHolderDrawable.set(getDrawables(R.drawable.ic_default_avatar));
        // Each login-state emission triggers refresh on the main thread. The subscription ends
        // with the view model's lifecycle, and errors are only printed.
        UserSession.getInstance().getLoggedIn().asObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(loggedIn -> refresh())
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("MineProfile"));
    }

    public void refresh() {
        UserSession session = UserSession.getInstance();
        // When signed in, the nickname and avatar are copied from the session. The VIP title and
        // its visibility are set only for VIP users, and non-VIP users get an empty title.
        if (UserSession.isLoggedIn()) {
            name.set(session.getNickname().get());
            imageUrl.set(session.getAvatarUrl().get());
            title.set(UserSession.isVip() ? getStrings(R.string.mine_vip_member) : "");
            visible.set(UserSession.isVip());
        } else {
            // When signed out, the name shows the sign-in prompt, and the avatar URL becomes empty
            // so the placeholder is used.
            name.set(getStrings(R.string.mine_login_now));
            imageUrl.set("");
            title.set("");
            visible.set(false);
        }
    }

    public ObservableField<Drawable> getPlaceHolderDrawable() {
        return placeHolderDrawable;
    }

    public View.OnClickListener createPortraitClickListener() {
        // The login state is read at click time, so the same listener switches targets after
        // signing in or out.
        return v -> {
            if (UserSession.isLoggedIn()) {
                PersonalInfoActivity.start(v.getContext());
            } else {
                LoginOrRegisterActivity.launch(v.getContext());
            }
        };
    }

    public View.OnClickListener createSubscriptionClickListener() {
        return v -> {
            // The flag is cleared before the login check, so it resets even when the news page
            // does not open because showLoginIfNeeded returned true.
            notifyFlag.set(false);
            if (UserSession.getInstance().showLoginIfNeeded()) {
                return;
            }
            NewsActivity.launch(v.getContext());
        };
    }
}
