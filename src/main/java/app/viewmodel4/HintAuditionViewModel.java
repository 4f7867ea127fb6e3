/*
 * Holds a hint string in an observable for the item_hint_audition layout; attaching the view does
 * nothing extra.
 */
package app.viewmodel4;

import android.view.View;

import androidx.databinding.ObservableField;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import app.databinding.HintAuditionBinding;

public class HintAuditionViewModel extends BaseViewModel<ViewInterface<HintAuditionBinding>> {
    public ObservableField<String> title = new ObservableField<>();
    public HintAuditionViewModel(String string) {
        title.set(string);
    }

    @Override
    public void onViewAttached(View view) {

    }


    @Override
    public int getItemLayoutId() {
        return R.layout.item_hint_audition;
    }

    /**
     * Returns the same observable as title, so a change made through either one is seen by both.
     */
    public ObservableField<String> getHint() {
        return title;
    }
}
