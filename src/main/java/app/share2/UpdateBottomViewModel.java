/*
 * Backs the bottom button bar of an app-update dialog. setUpdate must run before either button is
 * clicked: it stores the update entity and its URL, and sets forceUpdate when the entity's force
 * flag is "1". The later button logs an optional-update no-remind event, saves the offered version
 * under version_name, and runs the dismiss action. The update button logs a forced or optional
 * click, opens the APK download dialog, then dismisses. The night flag follows SkinActivity when
 * built and on resume.
 */
package app.share2;



import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.ObservableBoolean;

import app.common.EventTracker2;
import app.common.KeyValue;

import com.elrelor.android.R;
import com.elrelor.android.entity.UpdateEntity;
import com.elrelor.android.view.dialog.DownLoadApkDialog;

import io.galvafen.library.Config;
import io.galvafen.library.ui.activity.SkinActivity;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import rx.functions.Action0;

import app.databinding.UpdateDialogBottomBinding;

public class UpdateBottomViewModel extends BaseViewModel<ViewInterface<UpdateDialogBottomBinding>> {

    public ObservableBoolean showCancel = new ObservableBoolean(true);
    public ObservableBoolean forceUpdate = new ObservableBoolean(false);
    public UpdateEntity update;
    public String updateUrl;
    public Action0 dismissAction;

    /**
     * show decides whether the cancel option is visible.
     */
    public UpdateBottomViewModel(boolean show) {
        isNight.set(SkinActivity.isLocalNight);
        showCancel.set(show);
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean nightMode = isNight.get();
        if (nightMode != SkinActivity.isLocalNight) {
            isNight.set(SkinActivity.isLocalNight);
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_update_dialog_bottom;
    }

    public ObservableBoolean getShowCancel() {
        return showCancel;
    }

    /**
     * The light and dark backgrounds come from plain color resources, for the layout to pick from.
     */
    public Drawable getLightBackground() {
        return getDrawables(R.color.color_bg_FFFFFF);
    }

    public Drawable getDarkBackground() {
        return getDrawables(R.color.color_bg_28354A);
    }

    @Override
    public void onViewAttached(View view) {
    }

    private void onLaterClick(View v) {
        app.util.EventTracker.getInstance().trackOptUpdateNoRemind("4.15.0");

        EventTracker2.sendEventWithContext(getContext(), "可选更新不再提醒",
                new KeyValue("当前版本号", "4.15.0"));
        // Records the offered version under version_name; update must already be set, or this
        // throws a NullPointerException.
        Config.putString("version_name", update.getVersion());
        if (dismissAction != null) {
            dismissAction.call();
        }
    }


    private void onUpdateClick(View v) {
        if (forceUpdate.get()) {
            app.util.EventTracker.getInstance().trackForceUpdateClick("4.15.0");
        } else {
            app.util.EventTracker.getInstance().trackOptUpdateButtonClick("4.15.0");
        }
        // The event name depends on forceUpdate, and both trackers receive the same fixed version
        // string.
        EventTracker2.sendEventWithContext(getContext(), forceUpdate.get() ? "强制更新点击" : "可选更新更新",
                new KeyValue("当前版本号", "4.15.0"));
        new DownLoadApkDialog(getContext(), update).show();
        if (dismissAction != null) {
            dismissAction.call();
        }
    }

    public UpdateBottomViewModel setUpdate(UpdateEntity update) {
        this.update = update;
        this.updateUrl = update.getUpdateUrl();
        // A null force flag, or any value other than "1", counts as optional.
        this.forceUpdate.set("1".equals(this.update.getIsForce()));
        return this;
    }

    public View.OnClickListener getLaterClickListener() {
        return v -> onLaterClick(v);
    }

    public View.OnClickListener getUpdateClickListener() {
        return view -> onUpdateClick(view);
    }

    public UpdateBottomViewModel setDismissAction(Action0 dismissAction) {
        this.dismissAction = dismissAction;
        return this;
    }
}
