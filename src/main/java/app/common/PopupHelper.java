/*
 * Shows a text-and-image popup over the current activity, backed by a ReaderTextDialogViewModel
 * bound to the given parent view model. The popup is full width and wraps its content, but its
 * height is capped at dp_182 when the content text reaches that height. It is placed using a
 * stored "web_touch" value as the y offset, or centered when that value is 0.
 */
package app.common;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.elrelor.android.AppContext;

import io.galvafen.library.Config;
import io.galvafen.library.helper.AppManager;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.utils.R;
import io.galvafen.utils.util.Views;

import app.databinding.DialogReaderTextCommonBinding;

import app.share2.ReaderTextDialogViewModel;

import popup.CommonPopup;

public class PopupHelper {



    public static void showPopup(BaseViewModel viewModel, String content, String image) {
        int maxHight = ResourceUtils.getDimensionPixelOffset(R.dimen.dp_182);


        ReaderTextDialogViewModel vm = ViewModelHelper.bind(viewModel.getContext(), viewModel, new ReaderTextDialogViewModel(content, image));
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, replaced by the cap once the content text is
        // at least dp_182 tall.
        int height = -2;
        int contentHeight = Views.getHeight(vm.getView().getBinding().contentText);
        if (contentHeight >= maxHight) {
            height = maxHight;
        }

        CommonPopup popup = new CommonPopup(AppContext.getInstance())
                .setContentView(vm.getRootView())
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeight(height)
                .setOutsideTouchable(true)
                .setBackgroundDim(false)
                .apply();
        //指定点击坐标
        View baseView = AppManager.currentActivity().getWindow().getDecorView();
        // A stored value of 0 means no position is known, which selects the centered placement.
        float touchX = Config.getFloat("web_touch", 0);
        if (touchX != 0) {
            // With gravity 0, x is 0 and the stored value is used as the y coordinate in the decor
            // view.
            popup.showAtLocation(baseView, 0, 0, (int) touchX);
        } else {
            popup.showAtLocation(baseView, Gravity.CENTER, 0, 0);
        }

    }
}
