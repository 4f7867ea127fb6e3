/*
 * Keeps its night flag in step with SkinActivity.isLocalNight and sizes the bound image to a fixed
 * aspect ratio when the view attaches.
 */
package app.viewmodel4;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;

import app.util.ScreenUtils2;

import io.galvafen.library.ui.activity.SkinActivity;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import app.databinding.DialogUpdateImageBinding;

public class UpdateImageViewModel extends BaseViewModel<ViewInterface<DialogUpdateImageBinding>> {

    public UpdateImageViewModel() {
        super();
        this.isNight.set(SkinActivity.isLocalNight);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Writes only when the value differs, so an unchanged mode causes no write.
        if (isNight.get() != SkinActivity.isLocalNight) {
            isNight.set(SkinActivity.isLocalNight);
        }
    }

    @Override
    public void onViewAttached(View view) {
        ImageView imageView = getView().getBinding().image;
        // Example: on a 1080 px screen where 20 dp is 60 px, the width is 960 and the height is
        // 288, which is 30% of the width. The new params replace any params set by the layout.
        int width = ScreenUtils2.getScreenWidth(AppContext.getInstance()) - ScreenUtils2.dpToPxInt(20) * 2;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, (int) (width * 0.3f));
        imageView.setLayoutParams(params);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_dialog_update_image;
    }
}
