/*
 * Contract for a bottom-sheet dialog view. It has lifecycle hooks that mirror a fragment's
 * (attach, create, view ready, resume, stop, detach, destroy). It can be shown through a
 * FragmentManager or a FragmentTransaction, and it has setters for its presenter, title and a
 * ViewPagerBottomSheetBehavior over a FrameLayout. The nested PageListener reports a selected page
 * position. The interface itself enforces no order of calls; implementers and callers agree on it.
 */
package app.card;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import bottomsheet.BaseBottomSheetFragment;

import com.elrelor.android.newFramework.widget.viewpagerofbottomsheet.ViewPagerBottomSheetBehavior;

public interface BottomDialogView {

    interface PageListener {
        void onPageSelected(int position);
    }

    void attachContext(@NonNull Context context);

    void onCreate(@Nullable Bundle savedInstanceState);

    void setupWindow();

    /**
     * Receives the created view together with its saved state and a FragmentManager in one call.
     */
    void onViewReady(View view, Bundle savedInstanceState, FragmentManager manager);

    void initData();

    void initListeners();

    void onResumed();

    void onCancel(@NonNull DialogInterface dialogInterface);

    void onDismiss(@NonNull DialogInterface dialogInterface);

    /**
     * The tag may be null here, as it may in showWithTransaction and showDialog.
     */
    void showFragment(@NonNull FragmentManager manager, @Nullable String tag);

    void showWithTransaction(@NonNull FragmentTransaction transaction, @Nullable String tag);

    void showDialog(@NonNull FragmentManager manager, @Nullable String tag);

    void onHidden();

    void onBackPressed();

    void destroy();

    void onDialogShown();

    void onViewDestroyed();

    void dismiss();

    boolean isDialogShowing();

    void setPresenter(BaseBottomSheetFragment presenter);

    /**
     * Unlike onCreate, whose Bundle may be null, this takes a non-null Bundle, so callers must
     * check for saved state before calling it.
     */
    void restoreState(@NonNull Bundle savedInstanceState);

    void setTitle(String title);

    void hideLoading();

    void onDetach();

    void onStop();

    void setBottomSheetBehavior(ViewPagerBottomSheetBehavior<FrameLayout> behavior);
}
