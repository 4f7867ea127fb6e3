/*
 * Supplies only the layout for a shadow strip; it holds no state and does nothing when its view
 * attaches.
 */
package app.viewmodel2;

import android.view.View;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import app.databinding.ShadowViewBinding;

/**
 * 阴影
 */
public class ShadowViewModel extends BaseViewModel<ViewInterface<ShadowViewBinding>> {
    @Override
    public void onViewAttached(View view) {

    }


    @Override
    public int getItemLayoutId() {
        return R.layout.include_shadow_view;
    }

}
