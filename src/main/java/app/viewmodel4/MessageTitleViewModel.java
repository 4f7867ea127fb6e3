/*
 * Holds a title and an enabled flag for a message header item. It applies one color state list
 * resource to both its title and subtitle text views, on attach and again on each day/night
 * switch.
 */
package app.viewmodel4;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import app.databinding.ItemMessageTitleBinding;

public class MessageTitleViewModel extends BaseViewModel<ViewInterface<ItemMessageTitleBinding>> {
    public ObservableField<String> title = new ObservableField<>();
    public ObservableBoolean enabled = new ObservableBoolean();

    /**
     * Public so that callers can swap the resource, but a change shows only at the next attach or
     * mode switch.
     */
    public int textColorRes = R.color.selector_333333_b3b3b3;

    public MessageTitleViewModel(String title, boolean enabled) {
        this.title.set(title);
        this.enabled.set(enabled);
    }

    @Override
    public void onViewAttached(View view) {
        getView().getBinding().title.setTextColor(getResources().getColorStateList(textColorRes));
        getView().getBinding().subtitle.setTextColor(getResources().getColorStateList(textColorRes));
    }

    public MessageTitleViewModel setEnabled(boolean enabled) {
        this.enabled.set(enabled);
        return this;
    }

    public MessageTitleViewModel setTitle(String title) {
        this.title.set(title);
        return this;
    }

    @Override
    public void setDayNightModeThings(boolean isNight) {
        super.setDayNightModeThings(isNight);
        // Called without a null check, so it requires an attached view. The list is reapplied
        // after the base class has handled the mode switch.
        getView().getBinding().title.setTextColor(getResources().getColorStateList(textColorRes));
        getView().getBinding().subtitle.setTextColor(getResources().getColorStateList(textColorRes));
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_message_title;
    }
}
