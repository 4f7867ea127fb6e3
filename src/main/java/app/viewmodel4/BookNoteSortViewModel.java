/*
 * Backs a three-option sort bar whose radio buttons are sortDefault, sortName and sortTime. User
 * clicks are forwarded to a NoteSortListener through the click listeners built here, while the
 * selectTab methods check a button directly from code. On attach and on each day/night change, the
 * same color state list is applied to all three buttons, so text color follows the checked state.
 * Setters return this for chaining.
 */
package app.viewmodel4;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableField;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import app.databinding.BookNoteSortBinding;

public class BookNoteSortViewModel extends BaseViewModel<ViewInterface< BookNoteSortBinding>> {
    public NoteSortListener listener;
    /**
     * Keeps its initial text until setNoteCount receives a non-empty string.
     */
    public ObservableField<String> noteCountText = new ObservableField<String>("0个提问");

    @Override
    public int getItemLayoutId() {
        return R.layout.item_book_note_sort;
    }

    private void onTabOneClick(View view){
        // A click while no listener is set is dropped silently.
        if (listener != null){
            listener.onTabOneSelected();
        }
    }

    private void onTabTwoClick(View view){
        if (listener != null){
            listener.onTabTwoSelected();
        }
    }

    private void onTabThreeClick(View view){
        if (listener != null){
            listener.onTabThreeSelected();
        }
    }

    public View.OnClickListener createTabOneClickListener() {
        // Each call returns a new lambda bound to this view model, so the listener field is read
        // at click time and a listener set later still applies.
        return view -> onTabOneClick(view);
    }

    public View.OnClickListener createTabTwoClickListener() {
        return view -> onTabTwoClick(view);
    }

    public View.OnClickListener createTabThreeClickListener() {
        return view -> onTabThreeClick(view);
    }

    /**
     * setChecked does not fire a View.OnClickListener, so selecting a tab from code does not
     * notify the NoteSortListener.
     */
    public void selectTabOne() {
        getView().getBinding().sortDefault.setChecked(true);
    }

    public void selectTabThree() {
        getView().getBinding().sortTime.setChecked(true);
    }

    public void selectTabTwo() {
        getView().getBinding().sortName.setChecked(true);
    }

    @Override
    public void onViewAttached(View view) {
        ColorStateList csl=getResources().getColorStateList(R.color.sub_rb_textcolor);
        getView().getBinding().sortName.setTextColor(csl);
        getView().getBinding().sortDefault.setTextColor(csl);
        getView().getBinding().sortTime.setTextColor(csl);
        // The default sort starts checked each time the view attaches.
        getView().getBinding().sortDefault.setChecked(true);
    }

    public interface NoteSortListener{
        void onTabThreeSelected();
        void onTabOneSelected();
        void onTabTwoSelected();
    }

    public BookNoteSortViewModel setListener(NoteSortListener l){
        this.listener = l;
        return this;
    }

    public BookNoteSortViewModel setNoteCount(String countStr){
        // A null or empty string leaves the previous text in place.
        if (!TextUtils.isEmpty(countStr) && noteCountText != null)
        noteCountText.set(countStr);
        return this;
    }

    @Override
    public void setDayNightModeThings(boolean isNightModel){
        super.setDayNightModeThings(isNightModel);
        // Recoloring is skipped when the binding is not usable, and any exception while reloading
        // the colors is only printed.
        if(isViewBindingValid()){
            try{
                ColorStateList csl=getResources().getColorStateList(R.color.sub_rb_textcolor);
                getView().getBinding().sortName.setTextColor(csl);
                getView().getBinding().sortDefault.setTextColor(csl);
                getView().getBinding().sortTime.setTextColor(csl);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }
}
