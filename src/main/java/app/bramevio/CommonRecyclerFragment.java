/*
 * Shows a feedback image list model in a shared recycler layout. The model comes in through the
 * constructor and is bound to the included recycler view when the view is built.
 */
package app.bramevio;

import android.os.Bundle;
import android.view.ViewGroup;

import com.elrelor.android.R;

import app.databinding.RecyclerCommonBinding;
import app.feedback.FeedbackImageListModel;

import io.galvafen.library.viewmodel.ViewModelHelper;

public class CommonRecyclerFragment extends BaseBindingFragment<RecyclerCommonBinding> {
    public FeedbackImageListModel viewModel;

    public CommonRecyclerFragment(FeedbackImageListModel feedbackImageListModel) {
        this.viewModel = feedbackImageListModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.x_rv_common;
    }

    @Override
    public void initView(ViewGroup viewGroup, Bundle bundle) {
        // The layout variable is the fragment itself, while the list model goes to the included
        // recycler.
        this.binding.setModel(this);
        ViewModelHelper.bind(this.binding.recyclerInclude, this.viewModel);
    }

    public CommonRecyclerFragment() {
    }
}
