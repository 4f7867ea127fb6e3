/*
 * Shows a top banner notice's title and opens the notice's jump URL on click. setNotice copies the
 * title and sets visibility from whether it is empty, and onViewAttached re-applies a non-empty
 * notice title. A click must pass a debounce check, a binding check and an attach check before the
 * URL goes to WebViewHelper.
 */
package app.viewmodel2;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableField;

import app.router.WebViewHelper;

import com.elrelor.android.R;
import com.elrelor.android.entity.NoticeEntity;

import app.util.ClickDebouncer;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import app.databinding.IncludeTopBannerNoticeBinding;

public class NoticeViewModel extends BaseViewModel<ViewInterface<IncludeTopBannerNoticeBinding>> {
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<Boolean> titleVisible = new ObservableField<>(false);
    public NoticeEntity notice;

    public NoticeViewModel(String title) {
        this.title.set(title);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.include_top_banner_notice;
    }

    @Override
    public void onViewAttached(View view) {
        // A title set through setTitle after setNotice is overwritten by the notice's title again
        // here; an empty notice title leaves title unchanged.
        if (notice != null && !TextUtils.isEmpty(notice.getTitle())) {
            title.set(notice.getTitle());
        }
    }

    public ObservableField<Boolean> getTitleVisible() {
        return titleVisible;
    }

    public View.OnClickListener getClickListener() {
        return view -> onBannerClick(view);
    }

    private void onBannerClick(View view) {
        if (ClickDebouncer.isFastClick()){
            return;
        }
        if (!isViewBindingValid()) {
            return;
        }
        if (!isAttach()){
            return;
        }

        if (notice != null && !TextUtils.isEmpty(notice.getJumpUrl())) {
            // The context must be an Activity; any other context type throws a ClassCastException
            // at this cast.
            WebViewHelper.openNativeUrl((Activity) getContext(), notice.getJumpUrl());
        }
    }

    public NoticeViewModel setNotice(NoticeEntity notice) {
        this.notice = notice;
        if (notice != null && !TextUtils.isEmpty(notice.getTitle())) {
            title.set(notice.getTitle());
            this.titleVisible.set(true);
        } else {
            // A null notice, or one with an empty title, clears the text and hides it.
            title.set("");
            this.titleVisible.set(false);
        }
        return this;
    }

    public NoticeViewModel setTitle(String title) {
        this.title.set(title);
        return this;
    }

    public NoticeViewModel setTitleVisible(boolean titleVisible) {
        this.titleVisible.set(titleVisible);
        return this;
    }

    @Override
    public void setDayNightModeThings(boolean isNight) {
        super.setDayNightModeThings(isNight);
    }
}
