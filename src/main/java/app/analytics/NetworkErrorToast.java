/*
 * Shows a network-error toast whose view is inflated from a data-bound layout and pinned full
 * width to the top edge. The Toast is built once and cached in the static field, so later calls
 * reuse the same view and only call show() again.
 */
package app.analytics;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;

import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Views;

import app.databinding.IncludeNetWorkErrorToastBinding;

import app.widget.LayoutViewModel;

/**
 * 网络错误 toast
 */
public class NetworkErrorToast extends ToastHelper {
    public static Toast toast;

    /**
     * 展示 toast
     */
    public static void show() {

        if (toast == null) {
            toast = new Toast(AppContext.getInstance());
            IncludeNetWorkErrorToastBinding toastBinding = ViewModelHelper.inflate(AppContext.getInstance(), R.layout.include_net_work_error_toast);
            // 绑定view和viewModel
            ViewModelHelper.bind(toastBinding, new LayoutViewModel(R.layout.include_net_work_error_toast));
            View view = toastBinding.getRoot();
            toast.setView(view);
            // 创建toast偏移量
            int yOffset = -Views.getStatusBarHeight(AppContext.getInstance().getResources()); //状态栏的高度
            toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, yOffset);
        }
        toast.show();
    }

}
