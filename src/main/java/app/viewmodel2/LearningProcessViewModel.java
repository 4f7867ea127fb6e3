/*
 * Holds a progress value and a label as observable fields for a learning-progress layout. The
 * constructor sets both values and turns off the base progress indicator and refresh; attaching
 * the view does nothing more.
 */
package app.viewmodel2;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.view.ViewInterface;

import app.databinding.IncludeCommonLearningProcessBinding;

import app.list.ThemeViewModel;

/**
 * 学习进度
 */
public class LearningProcessViewModel extends ThemeViewModel<ViewInterface<IncludeCommonLearningProcessBinding>> {
    public ObservableInt progress = new ObservableInt(50);
    public ObservableField<String> text = new ObservableField<>();

    public ObservableInt getProgress() {
        return progress;
    }

    public ObservableField<String> getText() {
        return text;
    }

    public LearningProcessViewModel(int progress, String text){
        setProgressShown(false);
        setRefreshEnabled(false);
        // The field initialiser's 50 is always replaced here, so bindings only ever see the value
        // passed in.
        this.progress.set(progress);
        this.text.set(text);
    }

    @Override
    public void onViewAttached(View view) {

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.include_common_learning_process;
    }

    @Override
    public ObservableBoolean getNightState() {
        return super.getNightState();
    }
}
