/*
 * Declares the MVP pair for the home page. HomePresenter requests home data, recommendations,
 * actions, topics, search, pop-ups, URLs, categories, banners and refreshes. It also has getter
 * and setter pairs for a loading flag and a long timestamp, and a setter for two click flags.
 * HomeView shows the matching results, and several requests have their own error callback.
 */
package app.contract;

import com.elrelor.android.entity.CommentEntity;
import com.elrelor.android.entity.ModelExtradEntity;
import com.elrelor.android.entity.OrderEntity;
import com.elrelor.android.newFramework.base.MvpContract;
import com.elrelor.android.newFramework.model.bean.HomePageBean;
import com.elrelor.android.newFramework.model.bean.HomePopBean;
import com.elrelor.android.newFramework.model.bean.HomeTodayUpdateBean;
import com.elrelor.android.newFramework.model.bean.PresneterBean;

import java.util.List;

public interface HomeContract {
    interface HomeView extends MvpContract.LoadingView {
        void showHomeDataError(Throwable e);

        void showHomeAction(int modelId, int page, String blockId);

        void showHomeRecommend(List<HomePageBean> list);

        void showHomeRecommendError(Throwable e);

        void showHomePresenter(List<HomePageBean> homePageBeanList, PresneterBean presneterBean);

        /**
         * The two flags mirror setHomeFlags on the presenter, which takes the same needClickGuDe
         * and canClickGuDe pair.
         */
        void showHomeUrl(String url, boolean needClickGuDe, boolean canClickGuDe);

        void showHomeError(Exception e);

        void showHomeExtraError(Exception e);

        void showHomeTopic(int folderId, int folderId2, String sid);

        void showHomePop(HomePopBean popBean);

        void showHomeComment(int page, int folderId, int pageSize, boolean isController, CommentEntity comment);

        void showHomeList(List<HomePageBean> homePageBeanList, int page, int pageSize, int total);

        void startLoading();

        void disableLoadMore();

        void showHomeTopicError(Exception e);

        void showHomeSearchError(Exception e);
    }

    interface HomePresenter extends MvpContract.Presenter<HomeView> {
        void requestHomeData();

        void requestHomeRecommend(int pageSize, int pageNum, int homeId);

        void requestHomeAction(int modelId, int action, String sid);

        /**
         * Takes two separate ModelExtradEntity lists. The view reports failures for it through
         * showHomeExtraError.
         */
        void loadHomeExtra(List<ModelExtradEntity> modelExtradList, List<ModelExtradEntity> modelExtradList2);

        void requestHomeTopic(int type, int page, String folderId);

        /**
         * Unlike the void request methods, this one returns a boolean, computed from two
         * HomePageBean lists and an OrderEntity.
         */
        boolean checkHomeOrder(int time, int id, List<HomePageBean> homePageBeanList, List<HomePageBean> homePageBeanList2, OrderEntity orderEntity);

        void requestHomeSearch(String keyword);

        void requestHomePop();

        void requestHomeUrl(int appId, String linkKey);

        void requestHomeCategory(int authenticationLevel, int page, int state);

        void setHomeFlags(boolean needClickGuDe, boolean canClickGuDe);

        void requestHomeRefresh();

        HomeTodayUpdateBean getHomeTodayUpdate();

        String getLinkUrl();

        /**
         * Paired with setHomeLoading, just as getHomeTimestamp is paired with setHomeTimestamp.
         */
        boolean isHomeLoading();

        void setHomeLoading(boolean loading);

        long getHomeTimestamp();

        void setHomeTimestamp(long timestamp);

        void requestHomeBanner(String folderName);
    }
}
