package io.galvafen.library.viewmodel;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;

import io.galvafen.library.rx.RxActivityResult;
import io.galvafen.library.ui.activity.BaseActivity;
import io.galvafen.library.ui.activity.SkinActivity;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.galvafen.library.viewmodel.view.MaterLoaingInterface;
import io.galvafen.utils.common.CustomLoadingHelper;

/**
 * An activity whose content is one view model's layout. The view model is created by
 * {@link #createViewModel()} and bound before initView; the activity's resume, pause, stop and
 * destroy reach it and its children.
 */
public abstract class ViewModelActivity<T extends ViewDataBinding, B extends BaseViewModel> extends BaseActivity
        implements ActivityInterface<T>, BaseViewModel.OnViewAttachListener<B>, MaterLoaingInterface {
    private B viewModel;
    /** The loading dialog the page's view models show while they work (showMaterLoading). */
    private CustomLoadingHelper loadingHelper = new CustomLoadingHelper();

    public abstract B createViewModel();

    @Override
    public void initSkinData(Bundle savedInstanceState) {
    }

    @Override
    public void beforeInitView() {
        viewModel = createViewModel();
        ViewModelHelper.bind(this, viewModel);
        onViewAttached(viewModel);
    }

    @Override
    public void onViewAttached(B viewModel) {
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
    }

    public B getViewModel() {
        return viewModel;
    }

    @Override
    public T getBinding() {
        return viewModel == null ? null : (T) viewModel.getView().getBinding();
    }

    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    @Override
    public android.content.Context getContext() {
        return this;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (viewModel != null) {
            viewModel.getLifecycleHelper().onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (viewModel != null) {
            viewModel.getLifecycleHelper().onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (viewModel != null) {
            viewModel.getLifecycleHelper().onStop();
        }
    }

    @Override
    public void onDestroy() {
        if (viewModel != null) {
            viewModel.getLifecycleHelper().onDestroy();
        }
        destroyMaterDialog();
        super.onDestroy();
    }

    public void changeStatusBarTextColor(boolean isLight) {
        setStatusBarTextColor(isLight);
    }

    /**
     * Makes the status, action and navigation bars transparent.
     */
    public void iniStatusBar() {
        setStatuBarViews();
    }

    /**
     * Applies both the transparent bars and the status bar text colour.
     */
    public void setStatuBarByMultiMethods(boolean isWhiteText) {
        setStatuBarViews(isWhiteText);
        setStatusBarTextColor(isWhiteText);
    }

    @Override
    public void showMaterLoading(android.content.Context context, String message) {
        if (loadingHelper != null) {
            loadingHelper.showMaterLoading(context, SkinActivity.isLocalNight, message, null,
                    getColorByRes(getDialogContentColorRes()), getColorByRes(getDialogBgColorRes()));
        }
    }

    @Override
    public void showMaterLoading(android.content.Context context, int messageRes) {
        showMaterLoading(context, getResources().getString(messageRes));
    }

    @Override
    public void hideMaterLoading() {
        if (loadingHelper != null) {
            loadingHelper.hideMaterLoading();
        }
    }

    @Override
    public void destroyMaterDialog() {
        if (loadingHelper != null) {
            loadingHelper.destroyDialog();
        }
        loadingHelper = null;
    }

    public int getDialogBgColorRes() {
        return android.R.color.white;
    }

    public int getDialogContentColorRes() {
        return android.R.color.black;
    }

    public boolean isFloatViewDisabled() {
        return false;
    }

    public boolean isEnableSysResources() {
        return true;
    }

    /**
     * The id stored as the current article when the activity pauses.
     */
    public String getLinkUrl() {
        return getClass().getSimpleName();
    }

    /**
     * Shows the message as a toast for about duration milliseconds.
     */
    public void showToast(CharSequence message, long duration) {
        showFor(Toast.makeText(this, message, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT), duration);
    }

    /**
     * Shows the message as a toast in the given text and background colours for about duration
     * milliseconds.
     */
    public void showToast(CharSequence message, long duration, int textColorRes, int bgColorRes) {
        TextView text = new TextView(this);
        text.setText(message);
        text.setTextColor(getColorByRes(textColorRes));
        text.setBackgroundColor(getColorByRes(bgColorRes));
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding / 2, padding, padding / 2);
        Toast toast = new Toast(this);
        toast.setView(text);
        toast.setDuration(duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        showFor(toast, duration);
    }

    private void showFor(final Toast toast, long duration) {
        toast.show();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                toast.cancel();
            }
        }, duration);
    }

    /**
     * Results go on to the view models waiting in {@link RxActivityResult#startIntent}.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        RxActivityResult.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void setDayNightMode(int mode) {
        super.setDayNightMode(mode);
        setDayNightFlag();
    }

    /**
     * Hands the current night flag to the view model and its children.
     */
    public void setDayNightFlag() {
        if (viewModel != null) {
            viewModel.getLifecycleHelper().onDayNightChanged(BaseViewModel.isBooleanNight);
        }
    }
}
