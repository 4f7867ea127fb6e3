/*
 * Declares the MVP pair for express delivery of orders. ExpressPresenter covers order query,
 * address submit, company lookup, detail, tracking, cancel, bind and refresh requests. ExpressView
 * shows the order, the companies, and loading, empty, success, retry, update and submitted states.
 */
package app.contract;

import com.elrelor.android.entity.ExpressCompany;
import com.elrelor.android.newFramework.base.MvpContract;
import com.elrelor.android.newFramework.model.bean.OrderBean;

import java.util.List;

public interface ExpressContract {

    interface ExpressView extends MvpContract.LoadingView {
        void showExpressOrder(OrderBean orderBean);

        void showExpressEmpty();

        void showExpressCompanies(List<ExpressCompany> companies);

        void showExpressLoading();

        void showExpressSuccess();

        void showExpressRetry();

        void showExpressUpdate(OrderBean orderBean);

        void showExpressSubmitted();

        /**
         * Declared on the view as well as on ExpressPresenter, so a refresh can be requested
         * through either side.
         */
        void requestExpressRefresh();
    }

    interface ExpressPresenter extends MvpContract.Presenter<ExpressView> {
        void requestExpressQuery(String orderId, int execId);

        /**
         * city is an int, while province and district are Strings.
         */
        void requestExpressSubmit(String name, String mobile, String province,
                                  int city, String district, boolean default_addr);

        void requestExpressCompany(String address, int postCode);

        void requestExpressDetail(String orderSn, String course,
                                  String folderId, String recommend);

        void requestExpressTrack(String logisticSn);

        void requestExpressCancel(String orderSn);

        void requestExpressBind(String name, String mobileCode);

        void requestExpressRefresh();
    }
}
