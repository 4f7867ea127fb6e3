/*
 * Inflates a data-binding layout for a fragment and keeps the binding in the public binding field.
 * onCreateView assigns binding first, then calls initView, then hands the binding's root view back
 * to the fragment manager.
 */
package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

/**
 * A fragment whose view is inflated from getLayoutId through data binding. Subclasses set the
 * binding up in initView.
 */
public abstract class DataBindingFragment<V extends ViewDataBinding> extends Fragment {
    public V binding;

    public abstract int getLayoutId();

    public abstract void initView(ViewGroup container, Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        // Runs after binding is assigned, so initView may use it; container can be null when the
        // fragment has no parent view.
        initView(container, savedInstanceState);
        return binding.getRoot();
    }
}
