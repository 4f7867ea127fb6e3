/*
 * Holds the title, icon and selected state of one bottom tab item in observable fields, and the
 * chained setters update them in place. On a day/night switch, it recolors the label text from a
 * color resource.
 */
package app.viewmodel4;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import app.databinding.ItemMainBottomBinding;

public class MainBottomViewModel extends BaseViewModel<ViewInterface<ItemMainBottomBinding>> {

    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<Drawable> icon = new ObservableField<>();
    public ObservableBoolean selected = new ObservableBoolean();

    @Override
    public void setDayNightModeThings(boolean isNight) {
        super.setDayNightModeThings(isNight);
        // Returns early when no view or binding exists, and skips a null label, so a mode switch
        // before attach does only the base class work.
        if (getView()==null || getView().getBinding() == null){
            return;
        }
        if (getView().getBinding().label!=null){
            getView().getBinding().label.setTextColor(getColors(R.color.main_tab_tv));
        }
    }

    public MainBottomViewModel(String title, Drawable icon, boolean selected) {
        this.title.set(title);
        this.icon.set(icon);
        this.selected.set(selected);
    }

    public MainBottomViewModel setSelected(boolean selected) {
        this.selected.set(selected);
        return this;
    }

    public MainBottomViewModel setIcon(Drawable icon) {
        this.icon.set(icon);
        return this;
    }

    public MainBottomViewModel setTitle(String title) {
        this.title.set(title);
        return this;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_main_bottom;
    }

    @Override
    public void onViewAttached(View view) {

    }
}
