/*
 * Builds an app-update dialog from an UpdateEntity: setupViews binds an image header and the
 * bottom button bar into two frames and logs a forced or optional display event, and
 * onViewAttached fills a recycler list with the update's description lines. setOnConfirm must be
 * called before setupViews, because the bottom bar copies onConfirm as its dismiss action at bind
 * time. The close icon, by contrast, reads onConfirm when it is clicked. The night flag and the
 * list's white background are refreshed on each resume.
 */
package app.share2;


import app.util.ClickDebouncer;

import android.view.View;

import com.elrelor.android.R;
import com.elrelor.android.entity.UpdateEntity;

import app.common.EventTracker2;
import app.common.KeyValue;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.ui.activity.SkinActivity;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Strings;

import java.util.List;

import app.viewmodel2.SpaceLineViewModel;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;

import app.databinding.DialogUpdateBinding;

import app.widget.TextViewModel;

import app.list.RecyclerPageViewModel;

import app.viewmodel4.UpdateImageViewModel;

public class UpdateDialogViewModel extends RecyclerPageViewModel<ViewInterface<DialogUpdateBinding>> {
    public UpdateEntity update;
    public Action0 onConfirm;
    public TextViewModel descModel;

    /**
     * Passed to the bottom bar to decide whether its cancel option shows.
     */
    public boolean showCancel;

    public UpdateDialogViewModel(UpdateEntity update, boolean showCancel) {
        this.update = update;
        isNight.set(SkinActivity.isLocalNight);
        this.showCancel = showCancel;
    }

    @Override
    public void setupViews() {
        ViewModelHelper.bind(getView().getBinding().frame2, this, new UpdateImageViewModel());
        // onConfirm is read here only once; a later setOnConfirm does not reach the bottom bar.
        ViewModelHelper.bind(getView().getBinding().frame1, this, new UpdateBottomViewModel(showCancel)
                .setDismissAction(onConfirm)
                .setUpdate(update));

        // Force is detected the same way as in the bottom bar: only a flag of "1" counts.
        if ("1".equals(update.getIsForce())) {
            app.util.EventTracker.getInstance().trackForcedUpdate("4.15.0");
        } else {
            app.util.EventTracker.getInstance().trackOptUpdateDisplay("4.15.0");
        }

        EventTracker2.sendEventWithContext(getContext(), "1".equals(update.getIsForce()) ? "强制更新访问" : "可选更新访问",
                new KeyValue("当前版本号", "4.15.0"));

        ViewModelHelper.bind(getView().getBinding().recyclerInclude, this, getBindingTag());
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.dialog_update;
    }

    @Override
    public void onViewAttached(View view) {
        // The background is set here and again in onResume, so it is restored after each resume.
        getRecyclerView().setBackground(getDrawables(R.color.color_bg_FFFFFF));

        loadDescription();
        getView().getBinding().closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are ignored, so onConfirm runs at most once per debounce
                // window.
                if (ClickDebouncer.isFastClick()) {
                    return;
                }
                if (getConfirmCallback(UpdateDialogViewModel.this) != null) {
                    getConfirmCallback(UpdateDialogViewModel.this).call();
                }
            }
        });
    }

    public static Action0 getConfirmCallback(UpdateDialogViewModel model) {
        return model.onConfirm;
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean nightMode = isNight.get();
        if (nightMode != SkinActivity.isLocalNight) {
            isNight.set(SkinActivity.isLocalNight);
        }
        getRecyclerView().setBackground(getDrawables(R.color.color_bg_FFFFFF));
    }

    public UpdateDialogViewModel setOnConfirm(Action0 onConfirm) {
        this.onConfirm = onConfirm;
        return this;
    }

    public final void loadDescription() {
        // Each non-empty description line becomes a text row capped at five lines, with 16dp side
        // and 4dp vertical padding; toList gathers the rows so the adapter is rebuilt once.
        Observable.from(update.getDesc())
                .filter(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {
                        return Strings.isNotEmpty(s);
                    }
                })
                .map(new Func1<String, BaseViewModel>() {
                    @Override
                    public BaseViewModel call(String s) {
                        // descModel ends up holding the row built for the last non-empty line, or
                        // keeps its old value when there is none.
                        descModel = new TextViewModel.Builder()
                                .setTextSize(io.galvafen.utils.R.dimen.font_14)
                                .setTextColor(R.color.color_txt_333333)
                                .setContent(s)
                                .setPaddingLeft(io.galvafen.utils.R.dimen.dp_16)
                                .setPaddingRight(io.galvafen.utils.R.dimen.dp_16)
                                .setPaddingTop(io.galvafen.utils.R.dimen.dp_4)
                                .setPaddingBottom(io.galvafen.utils.R.dimen.dp_4)
                                .setMaxLine(5)
                                .setDrawableTint(R.color.color_bg_FFFFFF)
                                .build();
                        return descModel;
                    }
                })
                .toList()
                .doOnNext(new Action1<List<BaseViewModel>>() {
                    @Override
                    public void call(List<BaseViewModel> viewModels) {
                        // Clearing first keeps repeat calls from duplicating rows. For desc of
                        // "a", "" and "b", the list becomes a 26dp spacer, rows a and b, and a
                        // 40dp spacer, four items in all; an empty desc leaves only the two
                        // spacers.
                        getAdapter().clear();
                        getAdapter().add(
                                new SpaceLineViewModel()
                                        .setTopDrawableRes(R.color.color_bg_FFFFFF)
                                        .setLineHeight(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_26))
                        );
                        getAdapter().addAll(viewModels);
                        getAdapter().add(
                                new SpaceLineViewModel()
                                        .setTopDrawableRes(R.color.color_bg_FFFFFF)
                                        .setLineHeight(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_40))
                        );

                        getAdapter().notifyDataSetChanged();
                    }
                })
                .compose(RxVMLifecycle.bindViewModel(UpdateDialogViewModel.this))
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }


}
