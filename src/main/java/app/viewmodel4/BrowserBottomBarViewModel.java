/*
 * Bottom bar for a browser screen with five buttons: favorite, comment, download, share and more.
 * Each button gets a listener that looks up its Action0 through a static getter at tap time and
 * runs it only when set, so actions may be assigned before or after the listeners are created. The
 * selected property carries a boolean state for the layout, and every setter returns this for
 * chaining.
 */
package app.viewmodel4;

import android.view.View;

import com.elrelor.android.R;

import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import rx.functions.Action0;

import app.databinding.BrowserBottomBarBinding;

public class BrowserBottomBarViewModel extends BaseViewModel<ViewInterface<BrowserBottomBarBinding>> {
    /**
     * Starts false; setSelected swaps the whole RxProperty rather than its value, so anything
     * holding the earlier instance keeps that one.
     */
    public RxProperty<Boolean> selected = new RxProperty<>(false);
    public Action0 favoriteAction;
    public Action0 commentAction;
    public Action0 downloadAction;
    public Action0 shareAction;
    public Action0 moreAction;

    @Override
    public int getItemLayoutId() {
        return R.layout.item_browser_bottom_bar;
    }

    public View.OnClickListener createFavoriteClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The getter is called twice, once for the check and once for the call, and both
                // read the same field on this instance.
                if (getFavoriteAction(BrowserBottomBarViewModel.this) != null)
                    getFavoriteAction(BrowserBottomBarViewModel.this).call();
            }
        };
    }

    public View.OnClickListener createCommentClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getCommentAction(BrowserBottomBarViewModel.this) != null)
                    getCommentAction(BrowserBottomBarViewModel.this).call();
            }
        };
    }

    public View.OnClickListener createDownloadClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getDownloadAction(BrowserBottomBarViewModel.this) != null)
                    getDownloadAction(BrowserBottomBarViewModel.this).call();
            }
        };
    }

    public View.OnClickListener createShareClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getShareAction(BrowserBottomBarViewModel.this) != null)
                    getShareAction(BrowserBottomBarViewModel.this).call();
            }
        };
    }

    public View.OnClickListener createMoreClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getMoreAction(BrowserBottomBarViewModel.this) != null)
                    getMoreAction(BrowserBottomBarViewModel.this).call();
            }
        };
    }

    /**
     * The static getters return the field as stored, possibly null, and take the view model as a
     * parameter instead of reading this.
     */
    public static Action0 getFavoriteAction(BrowserBottomBarViewModel myViewModel) {
        return myViewModel.favoriteAction;
    }

    public static Action0 getCommentAction(BrowserBottomBarViewModel myViewModel) {
        return myViewModel.commentAction;
    }

    public static Action0 getDownloadAction(BrowserBottomBarViewModel myViewModel) {
        return myViewModel.downloadAction;
    }

    public static Action0 getShareAction(BrowserBottomBarViewModel myViewModel) {
        return myViewModel.shareAction;
    }

    public static Action0 getMoreAction(BrowserBottomBarViewModel myViewModel) {
        return myViewModel.moreAction;
    }

    /**
     * Passing null disables the matching button's action without removing its listener.
     */
    public BrowserBottomBarViewModel setFavoriteAction(Action0 favoriteAction) {
        this.favoriteAction = favoriteAction;
        return this;
    }

    public BrowserBottomBarViewModel setCommentAction(Action0 commentAction) {
        this.commentAction = commentAction;
        return this;
    }

    public BrowserBottomBarViewModel setSelected(RxProperty<Boolean> selected) {
        this.selected = selected;
        return this;
    }

    public BrowserBottomBarViewModel setDownloadAction(Action0 downloadAction) {
        this.downloadAction = downloadAction;
        return this;
    }

    public BrowserBottomBarViewModel setShareAction(Action0 shareAction) {
        this.shareAction = shareAction;
        return this;
    }

    public BrowserBottomBarViewModel setMoreAction(Action0 moreAction) {
        this.moreAction = moreAction;
        return this;
    }

    @Override
    public void onViewAttached(View view) {

    }
}
