/*
 * Backs the download cell of the "more" panel. The integer downloadState chooses the title string,
 * the icon and the completed flag, and onViewAttached copies those choices into observables
 * together with a cell width of 17.7% of the screen. The observables are filled only at attach, so
 * changing downloadState afterwards shows nothing until the next attach. A click records a
 * download event through EventTracker2 and shows a toast.
 */
package app.viewmodel.player;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Systems;

import app.common.EventTracker2;

import app.databinding.ItemMoreDownloadBinding;

/**
 * 下载菜单
 */
public class DownloadMenuViewModel extends BaseViewModel<ViewInterface<ItemMoreDownloadBinding>> {

    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<Drawable> icon = new ObservableField<>();
    public ObservableBoolean downloadComplete = new ObservableBoolean(false);
    public ObservableInt progressWidth = new ObservableInt();

    /**
     * Starts at 3, which selects the menu_download title and the sync icon.
     */
    public int downloadState = 3;

    public DownloadMenuViewModel() {
    }

    /**
     * State 3 maps to menu_download, 1 to menu_download_complete and 2 to menu_download_updates.
     * Any other value falls through to the formatted menu_download_ing string.
     */
    public String getTitleText() {
        if (downloadState == 3) {
            return getStrings(R.string.menu_download);
        } else if (downloadState == 1) {
            return getStrings(R.string.menu_download_complete);
        } else if (downloadState == 2) {
            return getStrings(R.string.menu_download_updates);
        } else {
            return getStringFormatArgs(R.string.menu_download_ing, "7", "10");
        }
    }

    /**
     * Only state 2 uses ic_download; every other state, including the default 3, uses
     * ic_download_sync.
     */
    public Drawable getIconDrawable() {
        if (downloadState == 2) {
            return getDrawables(R.drawable.ic_download);
        } else {
            return getDrawables(R.drawable.ic_download_sync);
        }
    }

    @Override
    public void onViewAttached(View view) {
        int screenWidth = Systems.getScreenWidth(getContext());
        // On a 720-pixel screen this is 720 * 0.177 = 127.44, stored as 127.
        progressWidth.set((int) (screenWidth * 0.177F));

        title.set(getTitleText());
        downloadComplete.set(isDownloadComplete());
        icon.set(getIconDrawable());
    }

    public ObservableBoolean getDownloadCompleteObservable() {
        return downloadComplete;
    }

    public ObservableField<Drawable> getIconObservable() {
        return icon;
    }

    public ObservableField<String> getTitleObservable() {
        return title;
    }

    public ObservableInt getWidthObservable() {
        return progressWidth;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_more_download;
    }

    /**
     * State 1 is the only value treated as complete, which matches the menu_download_complete
     * title.
     */
    public boolean isDownloadComplete() {
        return downloadState == 1;
    }

    public View.OnClickListener getClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker2.getInstance().onDownload();
                ToastHelper.showMessage(getContext(), "下载");
            }
        };
    }
}
