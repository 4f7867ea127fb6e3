/*
 * Holds the state of a register avatar item: an observable image path and an optional click
 * action, bound through the item_register_avatar layout. The path starts as the empty string. The
 * overrides supply the layout and placeholder drawable, and clicks reach the action through a
 * listener that getClickListener builds on each call.
 */
package app.login;

import android.view.View;

import androidx.databinding.ObservableField;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import rx.functions.Action0;

import app.databinding.RegisterAvatarBinding;

public class AvatarViewModel extends BaseViewModel<ViewInterface<RegisterAvatarBinding>> {

    public ObservableField<String> avatarPath;
    public Action0 clickAction;

    public AvatarViewModel() {
        avatarPath = new ObservableField<>();
        avatarPath.set("");
    }

    public AvatarViewModel(String avatarPath) {
        this.avatarPath = new ObservableField<>();
        // A null argument becomes the empty string, so the path field starts non-null;
        // setAvatarPath below does not apply this conversion.
        this.avatarPath.set(emptyIfNull(avatarPath));
    }

    public final String emptyIfNull(String content) {
        return content == null ? "" : content;
    }

    public View.OnClickListener getClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks that arrive before setClickAction is called do nothing.
                if (clickAction != null) {
                    clickAction.call();
                }
            }
        };
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_register_avatar;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath.set(avatarPath);
    }

    public ObservableField<String> getAvatarPath() {
        return avatarPath;
    }

    @Override
    public int getPlaceHolderRes() {
        return R.drawable.ic_signup_add_caram;
    }

    public AvatarViewModel setClickAction(Action0 clickAction) {
        this.clickAction = clickAction;
        return this;
    }

    @Override
    public void onViewAttached(View view) {

    }
}
