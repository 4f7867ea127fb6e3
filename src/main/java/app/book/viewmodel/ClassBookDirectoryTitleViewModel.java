/*
 * View model for one directory title row in a class book list. It holds a title, badge, position,
 * description and its own checked property. The setters return this, cast to whatever subtype the
 * caller asks for, so chained calls keep the subclass type. getEnabled forces enabled to false on
 * every read, and on attach the view's tag is set to the current description.
 */
package app.book.viewmodel;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.databinding.ClassBookDirectoryTitleBinding;
import app.list.AnimatedStateViewModel;

import com.elrelor.android.R;

import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.viewmodel.view.ViewInterface;

public class ClassBookDirectoryTitleViewModel extends AnimatedStateViewModel<ViewInterface<ClassBookDirectoryTitleBinding>> {

    public String title;
    public ObservableField<String> badge = new ObservableField<>("01");
    public ObservableInt position = new ObservableInt();
    public ObservableField<String> description = new ObservableField<>("反全球化：另一种全球化");
    /**
     * Separate from the inherited checked field: getCheckedProperty and setCheckedProperty use
     * this one, while getChecked returns the inherited one.
     */
    public RxProperty<Boolean> checked2 = new RxProperty<>(false);

    @Override
    public int getItemLayoutId() {
        return R.layout.item_class_book_directory_title_1;
    }

    @Override
    public ObservableBoolean getEnabled() {
        // The value is written on every read, so any earlier enabled.set(true) is overwritten the
        // next time the binding asks for it.
        enabled.set(false);
        return enabled;
    }

    @Override
    public ObservableBoolean getChecked() {
        return checked;
    }

    @Override
    public RxProperty<Boolean> getVisibleProperty() {
        return visibleProperty;
    }

    @Override
    public View.OnClickListener createCheckClickListener() {
        return super.createCheckClickListener();
    }

    @Override
    public void onItemClicked(View view) {

    }

    public String getTitle3() {
        return title;
    }

    /**
     * The cast is unchecked: asking for a subtype this instance is not throws a ClassCastException
     * where the result is assigned.
     */
    public <T extends ClassBookDirectoryTitleViewModel> T setTitle(String title) {
        this.title = title;
        return (T) this;
    }

    public <V extends ClassBookDirectoryTitleViewModel> V setBadge(String badge) {
        this.badge.set(badge);
        return (V) this;
    }

    public ObservableField<String> getBadge() {
        return badge;
    }

    public <V extends ClassBookDirectoryTitleViewModel> V setPosition(int position) {
        this.position.set(position);
        return (V) this;
    }

    public ObservableInt getPosition() {
        return position;
    }

    /**
     * Swaps the ObservableInt instance instead of setting its value, so the caller and this row
     * share one position value. A binding made earlier still holds the old instance.
     */
    public <V extends ClassBookDirectoryTitleViewModel> V setPositionProperty(ObservableInt position) {
        this.position = position;
        return (V) this;
    }

    public <V extends ClassBookDirectoryTitleViewModel> V setDescription(String description) {
        this.description.set(description);
        return (V) this;
    }

    public ObservableField<String> getDescription() {
        return description;
    }

    @Override
    public ObservableBoolean getCheckedObservable() {
        return super.getCheckedObservable();
    }

    public RxProperty<Boolean> getCheckedProperty() {
        return checked2;
    }

    public <V extends ClassBookDirectoryTitleViewModel> V setCheckedProperty(RxProperty<Boolean> checked) {
        this.checked2 = checked;
        return (V) this;
    }

    @Override
    public void onViewAttached(View view) {
        // The tag takes the description at attach time; a later setDescription does not update it.
        view.setTag(description.get());
    }
}
