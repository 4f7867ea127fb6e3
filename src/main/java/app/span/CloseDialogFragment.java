/*
 * Hosts a BottomDialogView in a bottom sheet fragment: getLayoutId supplies containerId as the
 * layout, and initView gives the presenter the sheet behaviour, the content view and the child
 * fragment manager before asking it to load data. initEvents passes the fragment to the presenter
 * as its PageListener, so a page selection reported by the presenter dismisses the dialog.
 * setContainerId and setPresenter must be called before the view is built, since getLayoutId and
 * initView read them; a null presenter is skipped.
 */
package app.span;

import app.card.BottomDialogView;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;

import androidx.annotation.IdRes;

import bottomsheet.BaseBottomSheetFragment;

import java.lang.ref.WeakReference;

public class CloseDialogFragment extends BaseBottomSheetFragment implements BottomDialogView.PageListener {

    /**
     * Returned from getLayoutId as the layout to inflate; 0 until setContainerId is called.
     */
    @IdRes
    public int containerId;
    public BottomDialogView presenter;

    /**
     * True only when the last page selection was position 1; onDestroyView reads it.
     */
    public boolean gotoClose;


    @Override
    public int getLayoutId() {
        return containerId;
    }

    @Override
    public void initView() {
        if (null != presenter) {
            presenter.setBottomSheetBehavior(getBehavior());
            presenter.onViewReady(contentView, null, getChildFragmentManager());
            presenter.initData();
        }
    }

    @Override
    public void onDestroyView() {
        // Logs only when the dialog was not closed by a selection of page 1.
        if (!gotoClose) {
            Log.v(CloseDialogFragment.class.getSimpleName(), "isGotoClose = " + gotoClose);
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPageSelected(int position) {
        // Position 1 sets gotoClose and every other position clears it; in both cases a showing
        // dialog is then dismissed.
        if (position == 1) {
            gotoClose = true;
        } else {
            gotoClose = false;
        }
        Dialog dialog = getDialog();
        if (null != dialog) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public void initEvents() {
        super.initEvents();
        if (null != presenter) {
            presenter.setPresenter(this);
        }
    }

    public boolean isDialogShowing() {
        Dialog dialog = getDialog();
        if (null != dialog) {
            if (dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    public WeakReference<Activity> activityRef;


    /**
     * Throws for a null activity; otherwise clears any earlier reference and keeps only a weak
     * one, so this fragment does not keep the activity from being collected.
     */
    public void setActivity(Activity activity) throws Throwable {
        if (activity == null) {
            throw new Throwable("activity can not null!");
        }
        if (activityRef != null) {
            try {
                activityRef.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.activityRef = new WeakReference<>(activity);
    }

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    public void setPresenter(BottomDialogView presenter) {
        this.presenter = presenter;
    }


}
