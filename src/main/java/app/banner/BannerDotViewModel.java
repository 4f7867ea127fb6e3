/*
 * Item view model for one banner indicator dot. The selected flag is an RxProperty; once the view
 * attaches, its stream sets the dot image's selected state on the main thread for as long as the
 * view model lifecycle allows. setSelected therefore only needs to update the property.
 */
package app.banner;

import android.view.View;

import com.elrelor.android.R;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import app.databinding.BannerDotBinding;

public class BannerDotViewModel extends BaseViewModel<ViewInterface<BannerDotBinding>> {
    public RxProperty<Boolean> selected = new RxProperty<>(false);

    public BannerDotViewModel(boolean selected){
        this.selected.set(selected);
    }
    @Override
    public void onViewAttached(View view) {
        selected.asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Boolean>() {
                              @Override
                              public void call(Boolean integer) {
                                  getView().getBinding().dotImage.setSelected(integer);
                              }
                          }
                )
                .compose(RxVMLifecycle.bindViewModel(BannerDotViewModel.this))
                .subscribe(Actions.empty(), RxActions.<Throwable>printThrowable("_ItemBannerDotVModel_selected_"));
    }

    public void setSelected(boolean selected) {
        this.selected.set(selected);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_banner_dot;
    }
}
