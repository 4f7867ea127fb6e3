/*
 * Loads one page of sub-articles from ContentApi and turns it into a display list, inserting title
 * rows wherever the time group changes. loadSubArticles passes preArticleId in as the starting
 * time group, so a page that continues the group already shown gets no repeated title.
 * formatArticleIds and removeTrailingTitles work the other way: they read the time group of the
 * last article in a shown list and drop title rows left at its end. getTimeGroupTitle supplies the
 * text of each title row for groups "1", "2" and "3".
 */
package app.presenter;

import android.app.Activity;
import android.text.TextUtils;

import app.api2.ContentApi;
import app.contract.SubArticleContract;

import com.elrelor.android.dto.PageDTO;
import com.elrelor.android.newFramework.base.BasePresenter;
import com.elrelor.android.newFramework.model.bean.SubArticleBean;

import io.galvafen.library.rx.RxActions;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class SubArticlePresenter extends BasePresenter<SubArticleContract.View2> implements SubArticleContract.Presenter {
    public Subscription subscription;
    public Hashtable<String, Subscription> subscriptions3 = new Hashtable<String, Subscription>();

    @Override
    public void loadSubArticles(final int pageIndex, final String preArticleId) {
        // Errors go to onPageError through doOnError and are then printed by the subscribe error
        // action.
        subscription = ContentApi.getSubArticlePage(pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(pageDTO -> onPageLoaded(pageIndex, preArticleId, pageDTO))
                .doOnCompleted(SubArticlePresenter::onLoadCompleted)
                .doOnError(this::onPageError)
                .subscribe(Actions.empty(), RxActions.printThrowable());

    }

    /**
     * 数据请求发生异常时，通知UI更新
     */
    private void onPageError(Throwable e) {
        // Besides the alive-activity check, this also requires getActivity2() to return an
        // activity that is not destroyed before reporting.
        if (getAliveActivity() == null) {
            return;
        }

        Activity activity = this.getActivity2();

        if (activity == null || activity.isDestroyed()) {
            return;
        }

        view.showArticleError(e);
    }

    /**
     * 刷新文章列表完成回调
     */
    public static void onLoadCompleted() {

    }

    /**
     * 数据请求完成后，通知UI更新
     */
    private void onPageLoaded(int pageIndex, String timeGroup, PageDTO pageDTO) {
        if (getAliveActivity() == null) {
            return;
        }

        List<SubArticleBean> beanList;
        boolean isShowLastTitle = false;

        if (pageDTO != null) {
            beanList = new ArrayList<>();

            List<SubArticleBean> srcDataList = pageDTO.getData();

            // The first page with no articles is reported as an empty list with the last-title
            // flag set to true. Later empty pages fall through and are shown as an empty list with
            // the flag false.
            if (pageIndex == 1 && (srcDataList == null || srcDataList.isEmpty())) {
                view.showSubArticles(beanList, pageDTO.getCurrentPage(), pageDTO.getLastPage(), true);
                return;
            }

            if (srcDataList != null && !srcDataList.isEmpty()) {
                int titleCount = 0;
                int lastItemIndex = 0;

                for (int i = 0; i < srcDataList.size(); i++) {
                    SubArticleBean bean = srcDataList.get(i);
                    if (bean != null) {
                        // timeGroup starts as the previous page's group and then tracks the last
                        // added article, so a title row goes in at each change. With a previous
                        // group "1" and articles in groups [1, 1, 2, 3], the list becomes [a, a,
                        // title, b, title, c] with titleCount 2.
                        if (!TextUtils.equals(timeGroup, bean.getTimeGroup())) {
                            titleCount++;
                            String timeGroupTitle = getTimeGroupTitle(bean.getTimeGroup());
                            SubArticleBean newTitle = new SubArticleBean();
                            newTitle.setDataType(SubArticleBean.Type.TypeTitle);
                            newTitle.setDateTitle(timeGroupTitle);
                            beanList.add(newTitle);

                            // Records where a group "3" title sits; when only one title is
                            // inserted, this is that title's position.
                            if (TextUtils.equals("3", bean.getTimeGroup())) {
                                lastItemIndex = beanList.size() - 1;
                            }
                        }

                        bean.setDataType(SubArticleBean.Type.TypeArticle);
                        timeGroup = bean.getTimeGroup();
                        beanList.add(bean);
                    }
                }

                // True only when the page's single title is a group "3" title at index 0, meaning
                // the page starts a new group "3" and every article stays in it. That title is
                // then removed and the flag passed to the view instead. For groups [3, 3] after a
                // previous "2", the list becomes [title, a, a] with titleCount 1 and lastItemIndex
                // 0, and the title is dropped.
                isShowLastTitle = (titleCount == 1 && TextUtils.equals("3", timeGroup) && lastItemIndex == 0);

                if (isShowLastTitle) {
                    beanList.remove(lastItemIndex);
                }
            }


        } else {
            // A null page is reported as an error with the message "no_data" rather than as an
            // empty list.
            view.showArticleError(new Throwable("no_data"));
            return;
        }

        view.showSubArticles(beanList, pageDTO.getCurrentPage(), pageDTO.getLastPage(), isShowLastTitle);
    }

    /**
     * 移出末尾的标题，并返回最后一项的时间分组
     */
    public final String removeTrailingTitles(List<SubArticleBean> beanList) {
        // Scans from the end, skipping null entries, for the last article row. When none exists,
        // the list is left unchanged and an empty string is returned. Otherwise everything after
        // that article is collected, removed with removeAll, and the time group of the new last
        // item is returned. For [article in group "2", title, title], the list becomes [article]
        // and "2" is returned.
        String result = "";

        if (beanList == null || beanList.isEmpty()) {
            return result;
        }

        int lastArticleIndex = -1;

        for (int i = beanList.size() - 1; i >= 0; i--) {
            SubArticleBean bean = beanList.get(i);
            if (bean == null) {
                continue;
            }

            if (bean.getDataType() == SubArticleBean.Type.TypeArticle) {
                lastArticleIndex = i;
                break;
            }
        }

        if (lastArticleIndex == -1) {
            return result;
        }

        List<SubArticleBean> tailTitles = new ArrayList<>();

        for (int i = lastArticleIndex + 1; i < beanList.size(); i++) {
            SubArticleBean bean = beanList.get(i);
            tailTitles.add(bean);
        }

        beanList.removeAll(tailTitles);

        if (beanList.isEmpty()) {
            return result;
        }

        SubArticleBean temp = beanList.get(beanList.size() - 1);
        if (temp == null) {
            return result;
        } else {
            result = temp.getTimeGroup();
        }

        return result;
    }

    @Override
    public String formatArticleIds(List<SubArticleBean> beanList) {
        String result = "";

        if (beanList == null || beanList.isEmpty()) {
            return result;
        }

        //非资讯文章的场合
        SubArticleBean lastArticle = beanList.get(beanList.size() - 1);

        // A trailing null, untyped or title entry means the list ends in non-article rows, so
        // those rows are trimmed first and the group comes from the last remaining article.
        // Otherwise the last item's own group is returned as is.
        if (lastArticle == null || lastArticle.getDataType() == SubArticleBean.Type.TypeNone ||
                lastArticle.getDataType() == SubArticleBean.Type.TypeTitle) {
            result = removeTrailingTitles(beanList);
        } else {
            result = lastArticle.getTimeGroup();
        }

        return result;
    }

    @Override
    public void onDetach() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = null;
        super.onDetach();
    }

    public final String getTimeGroupTitle(String timeType) {
        // null is treated like an unknown group; any value other than "1", "2" or "3" yields an
        // empty title.
        if (timeType == null) {
            timeType = "";
        }

        String formatTitle = "";

        switch (timeType) {
            case "1":
                formatTitle = "今日更新";
                break;
            case "2":
                formatTitle = "昨日更新";
                break;
            case "3":
                formatTitle = "更早";
                break;
            default:
                break;
        }

        return formatTitle;
    }

}
