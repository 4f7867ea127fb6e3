package io.galvafen.library.ui.bindingadapter.viewgroup;

import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;

/**
 * Binding adapters for view groups, called by the generated bindings.
 */
public class BaseBindingAdapter {
    /**
     * The elevation, in dp, of a group whose elevation is enabled.
     */
    public static final float ELEVATION_DP = 4f;

    private static final Map<ViewGroup, List<BaseViewModel>> APPENDED = new WeakHashMap<>();

    /**
     * Shows each view model of the list in the group, in order, in place of the ones shown
     * before. The same view models again are left as they are.
     */
    public static void appendViewList(ViewGroup viewGroup, List<BaseViewModel> viewModels) {
        List<BaseViewModel> shown = APPENDED.get(viewGroup);
        if (shown != null && shown.equals(viewModels)) {
            return;
        }
        viewGroup.removeAllViews();
        if (viewModels == null) {
            APPENDED.remove(viewGroup);
            return;
        }
        for (BaseViewModel viewModel : viewModels) {
            ViewModelHelper.bind(viewGroup, viewModel);
        }
        APPENDED.put(viewGroup, new ArrayList<>(viewModels));
    }

    /**
     * Raises the group by {@link #ELEVATION_DP}, or lays it flat.
     */
    public static void setEnableElevation(ViewGroup viewGroup, boolean enable) {
        float density = viewGroup.getResources().getDisplayMetrics().density;
        ViewCompat.setElevation(viewGroup, enable ? ELEVATION_DP * density : 0f);
    }
}
