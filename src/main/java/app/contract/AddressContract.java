/*
 * Pairs a view that takes an address list, an empty signal or a Throwable with a presenter typed
 * to it that loads the list or sets a default address.
 */
package app.contract;

import com.elrelor.android.newFramework.model.bean.AddressBean;
import com.elrelor.android.newFramework.base.MvpContract;

import java.util.List;

public interface AddressContract {
    interface View2 extends MvpContract.LoadingView {
        void showAddressList(List<AddressBean> addressBeans);

        void showAddressEmpty();

        void showAddressError(Throwable e);

    }

    interface Presenter extends MvpContract.Presenter<AddressContract.View2> {
        /**
         * The boolean isFromShare is the only input; no address identifier is passed.
         */
        void setAddressDefault(boolean isFromShare);

        void loadAddressList();

    }
}
