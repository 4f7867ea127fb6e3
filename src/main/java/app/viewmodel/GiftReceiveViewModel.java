/*
 * One row in a list of gift receivers. Each time the view attaches, the entity given to the
 * constructor is copied into the avatar, username and creation-time fields, and a default avatar
 * drawable is offered as the image placeholder.
 */
package app.viewmodel;

import android.view.View;

import androidx.databinding.ObservableField;

import com.elrelor.android.R;
import com.elrelor.android.entity.GiftReceiveEntity;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import app.databinding.MyGiftReceiveBinding;

public class GiftReceiveViewModel extends BaseViewModel<ViewInterface<MyGiftReceiveBinding>> {
    public ObservableField<String> avatar = new ObservableField<>();
    public ObservableField<String> username = new ObservableField<>();
    public ObservableField<String> createdAt = new ObservableField<>();
    /**
     * Must be non-null, because onViewAttached reads it without a check.
     */
    private GiftReceiveEntity entity;

    public GiftReceiveViewModel(GiftReceiveEntity entity) {
        this.entity = entity;
    }

    @Override public int getItemLayoutId() {
        return R.layout.item_my_gift_receive;
    }

    /**
     * The values are copied unchanged as strings; no date formatting is applied here.
     */
    @Override public void onViewAttached(View view) {
        avatar.set(entity.getAvatar());
        username.set(entity.getUsername());
        createdAt.set(entity.getCreatedAt());
    }

    @Override public int getPlaceHolderRes() {
        return R.drawable.ic_default_avatar;
    }
}
