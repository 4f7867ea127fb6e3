/*
 * Specializes SimpleAdapter for BaseViewModel items. A full bind hands the item to
 * ViewModelHelper.bind along with this adapter and holder, while the end-of-bind hook only copies
 * the static BaseViewModel night flag into the item's isNight field. The parent view model from
 * the constructor is only stored and returned by getParent.
 */
package io.galvafen.library.ui.adapter.v7;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import io.galvafen.library.ui.adapter.v7.holder.BaseViewHolder;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;

public class ViewModelAdapter<B extends ViewDataBinding> extends SimpleAdapter<BaseViewModel, B> {
    private BaseViewModel parent;

    @Deprecated
    public ViewModelAdapter(Context context) {
        super(context);
    }


    public ViewModelAdapter(Context context, BaseViewModel viewModel) {
        super(context);
        this.parent = viewModel;
    }

    @Override
    public void onBindViewBinding(BaseViewHolder<B> holder, int position) {
        super.onBindViewBinding(holder, position);
        ViewModelHelper.bind(this, holder, get(position));
    }

    /**
     * 对于已经被复用的View来说，没必要做太多事情
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewBindingAtEnd(BaseViewHolder<B> holder, int position) {
        super.onBindViewBindingAtEnd(holder, position);
        BaseViewModel viewModel = get(position);
        // A null item at this position is skipped.
        if (viewModel != null) {
            viewModel.isNight.set(BaseViewModel.isBooleanNight);
        }

    }

    public BaseViewModel getParent() {
        return this.parent;
    }
}
