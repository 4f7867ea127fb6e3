/*
 * Backs one row of a country or area code list. The constructor that takes an entity copies its
 * area code and name into observable fields for the row layout. A click on the row posts the
 * stored entity on RxBus under EVENT_CHOOSE_COUNTRY_CODE, so another part of the app can react to
 * the choice.
 */
package app.login;

import android.view.View;

import androidx.databinding.ObservableField;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.CountryCodeEntity;

import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import app.databinding.LoginInputSecondBinding;

public class CountryCodeViewModel extends BaseViewModel<ViewInterface<LoginInputSecondBinding>> {

    /**
     * 区域名称
     */
    public ObservableField<String> areaName = new ObservableField<>();
    /**
     * 区域码
     */
    public ObservableField<String> areaCode;
    /**
     * Stays null when the no-argument constructor is used, and it is the object that a click
     * posts.
     */
    public CountryCodeEntity country;

    public CountryCodeViewModel() {
        areaCode = new ObservableField<>();
    }

    /**
     * The entity must not be null, because its getters are called right away.
     */
    public CountryCodeViewModel(CountryCodeEntity country) {
        areaCode = new ObservableField<>();
        this.country = country;
        areaCode.set(country.getAreaCode());
        areaName.set(country.getAreaName());
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_country_code;
    }

    @Override
    public void onViewAttached(View view) {
    }

    //选择区域码
    private void onChooseCountry(View view) {
        // Posts the entity itself, not the observable fields, so values changed later through
        // setAreaCode or setAreaName are not carried in the event.
        RxBus.getDefault().send(country, EventConstants.EVENT_CHOOSE_COUNTRY_CODE);
    }

    public ObservableField<String> getAreaCode() {
        return areaCode;
    }

    public ObservableField<String> getAreaName() {
        return areaName;
    }

    public View.OnClickListener getClickListener() {
        // Returns a new method-reference listener on each call.
        return this::onChooseCountry;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode.set(areaCode);
    }

    public void setAreaName(String areaName) {
        this.areaName.set(areaName);
    }

}
