/*
 * Item view model for the profile avatar row: it holds the avatar URL for binding. When the edit
 * listener is tapped, it shows a toast and runs the edit action passed to its constructor.
 */
package app.viewmodel;

import android.view.View;

import androidx.databinding.ObservableField;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import app.common.EventTracker2;

import rx.functions.Action0;

import app.databinding.ItemProfileAvatarBinding;

public class ProfileAvatarViewModel extends BaseViewModel<ViewInterface<ItemProfileAvatarBinding>> {
    public ObservableField<String> avatarUrl = new ObservableField<>("");
    public Action0 editAction;

    public ProfileAvatarViewModel(Action0 editAction) {
        this.editAction = editAction;
    }

    @Override
    public void onViewAttached(View view) {

    }


    @Override
    public int getItemLayoutId() {
        return R.layout.item_profile_avatar;
    }

    public View.OnClickListener createEditListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a null editAction the tap does nothing, not even the toast; the toast is
                // shown before the action runs.
                if (editAction != null) {
                    EventTracker2.showToast(getContext(), "编辑头像");
                    editAction.call();
                }
            }
        };
    }

    public ProfileAvatarViewModel setAvatarUrl(String avatarUrl) {
        this.avatarUrl.set(avatarUrl);
        return this;
    }
}
