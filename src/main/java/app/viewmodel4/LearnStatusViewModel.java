/*
 * Row whose layout reads an observable status integer; it uses the ThemeViewModel base and does no
 * work on attach.
 */
package app.viewmodel4;

import android.view.View;

import androidx.databinding.ObservableInt;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.view.ViewInterface;

import app.databinding.LearnStatusBinding;

import app.list.ThemeViewModel;

public class LearnStatusViewModel extends ThemeViewModel<ViewInterface<LearnStatusBinding>> {

    public ObservableInt status=new ObservableInt();
    @Override
    public int getItemLayoutId() {
        return R.layout.item_learn_status;
    }

    /**
     * Stores the caller's ObservableInt itself, so later changes the caller makes to it are seen
     * by this row.
     */
    public LearnStatusViewModel setStatus(ObservableInt status) {
        this.status = status;
        return this;
    }

    @Override
    public void onViewAttached(View view) {

    }
}
