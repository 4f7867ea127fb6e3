/*
 * Pairs a sub article view with a presenter typed to it that loads articles by a count and an
 * order id and turns a SubArticleBean list into one String through formatArticleIds.
 */
package app.contract;

import com.elrelor.android.newFramework.model.bean.SubArticleBean;
import com.elrelor.android.newFramework.base.MvpContract;

import java.util.List;

public interface SubArticleContract {
    interface View2 extends MvpContract.LoadingView {
        void showSubArticles(List<SubArticleBean> bean, int type, int count, boolean isLastItem);

        void showArticleError(Throwable e);
    }

    interface Presenter extends MvpContract.Presenter<SubArticleContract.View2> {
        void loadSubArticles(int count, String orderId);

        String formatArticleIds(List<SubArticleBean> subArticleBeans);
    }
}
