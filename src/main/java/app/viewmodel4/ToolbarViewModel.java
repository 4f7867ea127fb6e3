/*
 * Installs the bound Toolbar as the activity's support action bar when the view attaches. It uses
 * a configurable navigation icon and a navigation click that triggers the activity's back press.
 * getToolbar reads from the binding, so it works only while a view is attached.
 */
package app.viewmodel4;

import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import app.databinding.ItemToolbarBinding;

public class ToolbarViewModel extends BaseViewModel<ViewInterface<ItemToolbarBinding>> {

    @DrawableRes
    public int navigationIconRes = R.drawable.ic_back_white_shadow;
    public AppCompatActivity activity;

    public ToolbarViewModel(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewAttached(View view) {
        getToolbar().setNavigationIcon(navigationIconRes);
        getToolbar().setTitle(" ");
        activity.setSupportActionBar(getToolbar());
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null activity makes the navigation click a no-op.
                if (ToolbarViewModel.getActivity(ToolbarViewModel.this) != null) {
                    ToolbarViewModel.getActivity(ToolbarViewModel.this).onBackPressed();
                }
            }
        });
    }

    public static AppCompatActivity getActivity(ToolbarViewModel viewModel) {
        return viewModel.activity;
    }

    public Toolbar getToolbar() {
        return getView().getBinding().toolbar;
    }

    public ToolbarViewModel setNavigationIconRes(int navigationIconRes) {
        this.navigationIconRes = navigationIconRes;
        return this;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_toolbar;
    }
}
