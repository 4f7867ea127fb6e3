/*
 * Base for bottom-sheet dialog fragments: it builds a ViewPagerBottomSheetDialog with a fixed
 * animation style, inflates the subclass layout from getLayoutId, then calls initData, initView
 * and initEvents in that order once the view exists. In onStart it finds the sheet's FrameLayout
 * inside the dialog, keeps its ViewPagerBottomSheetBehavior in behavior and installs a key
 * listener that hands key-up events to onSheetKey. behavior stays null until onStart, so
 * collapseOnPagerPost does nothing before then.
 */
package bottomsheet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.elrelor.android.newFramework.widget.viewpagerofbottomsheet.ViewPagerBottomSheetBehavior;
import com.elrelor.android.newFramework.widget.viewpagerofbottomsheet.ViewPagerBottomSheetDialog;

import io.galvafen.utils.R;

/**
 * DES:    作为弹窗的baseFragment，建议所有弹窗都继承它
 */
public abstract class BaseBottomSheetFragment extends BottomSheetDialogFragment {

    public Activity activity;
    public View contentView;
    public ViewPagerBottomSheetBehavior<FrameLayout> behavior;
    public FrameLayout sheetLayout;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to a Context that is not
        // an Activity.
        this.activity = (Activity) context;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The cast relies on onCreateDialog below having built the dialog; the container is looked
        // up by the Material sheet id through the dialog's delegate. This runs on every start, so
        // sheetLayout and behavior are looked up again each time.
        sheetLayout = ((ViewPagerBottomSheetDialog) getDialog())
                .getDelegate().findViewById(R.id.design_bottom_sheet);
        behavior = ViewPagerBottomSheetBehavior.from(sheetLayout);
        DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only ACTION_UP reaches onSheetKey, so a subclass sees each key press once; every
                // other action returns false and the dialog handles it as usual.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    return onSheetKey(dialog, keyCode, event);
                }
                return false;
            }
        };
        getDialog().setOnKeyListener(keyListener);
    }

    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        initData();
        initView();
        initEvents();
    }

    /**
     * Skips the call when getDialog() returns null instead of throwing.
     */
    public void setCancelableSafe(boolean cancelable){
        Dialog dialog = getDialog();
        if(dialog != null){
            dialog.setCancelable(cancelable);
        }
    }

    public ViewPagerBottomSheetBehavior<FrameLayout> getBehavior() {
        return behavior;
    }

    /**
     * override this for extra key listening
     */
    public boolean onSheetKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return false;
    }

    public void collapseOnPagerPost(ViewPager viewPager) {
        if (viewPager != null && behavior != null) {
            // Posting defers the refresh to a later pass of the pager's message queue; the
            // behavior check only blocks calls made before onStart.
            viewPager.post(() -> collapseSheet());
        }
    }


    private void collapseSheet() {
        if (behavior != null) {
            behavior.refresh();
        }
    }

    public void initData() {

    }

    public void initView() {

    }

    public void initEvents() {

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new ViewPagerBottomSheetDialog(getContext(), com.elrelor.android.R.style.basedialog_anim_style);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(getLayoutId(), container, false);
        return contentView;
    }

    public abstract int getLayoutId();

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
