/*
 * Fragment base that inflates getLayoutId in onCreateView. In onViewCreated it calls empty hooks
 * that subclasses override. Rx subscriptions are kept in one container that is cleared when the
 * fragment detaches. It also offers screen, status bar and resource lookups through getResources.
 */
package app.ui.list;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

@SuppressWarnings({"unused", "deprecation"})
public abstract class BaseFragment extends Fragment {

    @LayoutRes public abstract int getLayoutId();

    public View rootView = null;
    public CompositeDisposable disposables;

    // The container is created on first use, so disposables stays null for fragments that never
    // add a subscription.
    public void addDisposable(Disposable disposable) {
        if (disposables == null) {
            this.disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        // Setting any listener makes the root clickable, so taps on empty parts of it are consumed
        // by this view; the listener itself does nothing.
        rootView.setOnClickListener(BaseFragment::onViewClick);
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (disposables != null) {
            // clear disposes every held subscription but leaves the container usable for later
            // additions.
            disposables.clear();
        }
    }

    // Runs the setup hooks below in a fixed order.
    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passes rootView, the view inflated in onCreateView, rather than the view argument. Views
        // are set up before saved state is restored into them, and listeners and observers come
        // last.
        initViews(rootView);
        restoreViews(savedInstanceState, rootView);
        restoreState(savedInstanceState);
        initData2(savedInstanceState);
        initListeners();
        initObservers();
    }

    @SuppressWarnings("EmptyMethod")
    public static void onViewClick(View v) {
    }

    public void initObservers() {
    }

    public void initListeners() {
    }

    public void restoreState(Bundle savedInstanceState) {
    }

    public void restoreViews(Bundle savedInstanceState, View root) {
    }

    public void initViews(View root) {
    }

    public void initData2(Bundle data) {
    }

    public int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    public int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public int getStatusBarHeight() {
        int result = 0;
        // getIdentifier returns 0 when the platform has no such dimension, and in that case the
        // method returns 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @ColorInt
    public int getColorValue(@ColorRes int colorId) {
        return getResources().getColor(colorId);
    }

    public Drawable getDrawableCompat(int drawableResId) {
        return this.getResources().getDrawable(drawableResId);
    }
}
