/*
 * Backs a favorites screen through two separate request paths. requestCollectPage fetches one page
 * of favorites through NetUtils' callback API and parses it on OkHttp's callback thread into the
 * shared collects list. It then posts a copy through handler, which calls the view on the
 * handler's own thread; page holds the server's last_page for the view. requestCollectList loads
 * play detail with RxJava, fills in listen state through updateListenState, and keeps each
 * subscription in subscriptions7 under a random key. That lets a request be cancelled by itself
 * when it finishes, or with all the others in onDetach.
 */
package app.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.elrelor.android.newFramework.base.BasePresenter;
import com.elrelor.android.newFramework.model.bean.BookBean;
import com.elrelor.android.newFramework.model.bean.CollectBean;
import com.elrelor.android.newFramework.model.bean.PlayDetailBean;
import com.elrelor.android.newFramework.util.NetUtils;

import app.api2.MemberRepository;
import app.common.ResourceUtils;
import app.common.TextLayoutUtils;
import app.contract.CollectContract;

import io.galvafen.library.rx.RxActions;
import io.galvafen.utils.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class CollectPresenter extends BasePresenter<CollectContract.CollectView> implements CollectContract.CollectPresenter {
    //请求接口中断
    public Hashtable<String, Subscription> subscriptions7 = new Hashtable<>();

    /**
     * Holds the last_page value from the latest favorites response, not the page that was
     * requested. handler passes it to showCollectRefresh.
     */
    public int page = 1;
    /**
     * Collects favorites across pages. It is cleared only when page 1 loads, so loading page 2
     * adds to page 1's items.
     */
    public List<CollectBean> collects = new ArrayList<>();

    @Override
    public void requestCollectPage(final String targetType, final int page) {
        // Both callbacks run on OkHttp's thread, so their results reach the view only through
        // handler messages.
        NetUtils.getInstance().getRequest("user/favorites?target_type=" + targetType + "&page=" + page, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure becomes message 2, which the handler turns into
                // view.showError.
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseResult = response.body().string();
                try {
                    JSONObject obj = new JSONObject(responseResult);
                    String status = obj.optString("status");
                    if ("success".equals(status)) {
                        JSONObject dataJson = obj.optJSONObject("data");
                        // The outer field must be named in full here, because the page parameter
                        // hides it.
                        CollectPresenter.this.page = dataJson.optInt("last_page");
                        // Here page is the requested page parameter. A refresh with page 1
                        // replaces the list, while later pages add to it.
                        if (page == 1) {
                            collects.clear();
                        }
                        JSONArray array = dataJson.optJSONArray("data");
                        // Each item becomes a CollectBean whose row type depends on targetType.
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject orderObj = array.getJSONObject(i);
                            CollectBean collectBean = new CollectBean();
                            // For "content", the JSON becomes a BookBean wrapped in a new
                            // CollectBean. Every other type is read straight into a CollectBean.
                            if ("content".equals(targetType)) {
                                BookBean book = new Gson().fromJson(orderObj.toString(), BookBean.class);
                                collectBean.setBookBean(book);
                                collectBean.setType(CollectBean.Type.TypeBook);
                            } else if ("broadcast".equals(targetType)) {
                                collectBean = new Gson().fromJson(orderObj.toString(), CollectBean.class);
                                collectBean.setType(CollectBean.Type.TypeBroadcast);
                            } else if ("library_article".equals(targetType)) {
                                collectBean = new Gson().fromJson(orderObj.toString(), CollectBean.class);

                                // Title and subtitle are measured at their own font sizes against
                                // the row width. That width depends on whether the article is a
                                // trial.
                                int titleFontSize = ResourceUtils.getDimensionPixelSize(R.dimen.font_13);
                                int subTitleFontSize = ResourceUtils.getDimensionPixelSize(R.dimen.font_12);

                                boolean isTrial = TextUtils.equals("1", collectBean.getIsTrial());
                                int layoutMaxWidth = TextLayoutUtils.calcContentWidth(isTrial);
                                int titleLinesCount = TextLayoutUtils.countLines(collectBean.getTitle(), titleFontSize, null, 0f, layoutMaxWidth);
                                int subTitleLinesCount = TextLayoutUtils.countLines(collectBean.getSubTitle(), subTitleFontSize, null, 0f, layoutMaxWidth);
                                int finalLinesCount = titleLinesCount + subTitleLinesCount;
                                // Two lines in total, such as one title line plus one subtitle
                                // line, keep the normal layout. Three or more switch the row to
                                // TypeLibraryArticleTop.
                                if (finalLinesCount <= 2) {
                                    collectBean.setType(CollectBean.Type.TypeLibraryArticle);
                                } else {
                                    collectBean.setType(CollectBean.Type.TypeLibraryArticleTop);
                                }
                            } else {
                                collectBean = new Gson().fromJson(orderObj.toString(), CollectBean.class);
                                collectBean.setType(CollectBean.Type.TypeArticle);
                            }
                            collects.add(collectBean);
                        }
                        // A copy is posted so the view holds a list that the next response cannot
                        // change under it.
                        handler.obtainMessage(1, new ArrayList<>(collects)).sendToTarget();
                    } else {
                        // A status other than "success" and malformed JSON both end in message 2.
                        handler.sendEmptyMessage(2);
                    }
                } catch (JSONException e) {
                    handler.sendEmptyMessage(2);
                }
            }
        });
    }

    @Override
    public void requestCollectToggle(final int position, final boolean collect) {
    }

    @Override
    public void requestCollectList(String playId) {
        // The key is a random UUID, so each request keeps its own entry.
        String requestKey = UUID.randomUUID().toString();
        // The doOnNext and doOnError lambdas capture requestKey, so each callback cancels only its
        // own subscription.
        Subscription subscription = MemberRepository.getPlayDetail(playId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(dataBean -> onPlayDetailLoaded(requestKey, dataBean))
                .doOnCompleted(CollectPresenter::onLoadCompleted)
                .doOnError(throwable -> onPlayDetailError(requestKey, playId, throwable))
                .subscribe(Actions.empty(), RxActions.printThrowable());
        if (subscriptions7 != null) {
            subscriptions7.put(requestKey, subscription);
        }
    }

    private void onPlayDetailLoaded(String requestKey, PlayDetailBean.DataBean dataBean) {
        // The view is touched only while an alive activity exists and getActivity2 returns one
        // that is not destroyed.
        if (getAliveActivity() == null) {
            return;
        }
        Activity activity = getActivity2();
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        // Listen state is filled in before the view sees the bean, so showPlayDetail receives the
        // derived fields.
        updateListenState(dataBean);
        view.showPlayDetail(dataBean);
        // After delivery the stored subscription is unsubscribed. Its map entry stays until
        // onDetach clears the map.
        cancelSubscription(requestKey);
    }

    /**
     * Derives three fields from the article list: how many articles have isListen "1", the id of
     * the first such article, and which article is the current part.
     */
    public final void updateListenState(PlayDetailBean.DataBean dataBean) {
        if (dataBean == null) {
            return;
        }
        if (dataBean.getArticles() == null || dataBean.getArticles().isEmpty()) {
            return;
        }
        String historyArticleId = dataBean.getListenArticleId();
        List<PlayDetailBean.DataBean.ArticlesBean> articles = dataBean.getArticles();

        int articleCount = articles.size();
        int listenNum = 0;
        int historyPos = -1;
        int nextListenablePos = -1;
        // "0" is the not-found value for both ids.
        String nextListenableId = "0";
        String nextListenablePlayId = "0";
        for (int i = 0; i < articleCount; i++) {
            PlayDetailBean.DataBean.ArticlesBean article = articles.get(i);
            // Only articles with isListen "1" are counted, and the first of them is kept as the
            // first listenable one.
            if (TextUtils.equals("1", article.getIsListen())) {
                if (TextUtils.equals("0", nextListenableId)) {
                    nextListenablePos = i;
                    nextListenableId = article.getArticleId();
                }
                listenNum++;
            } else if (historyPos == -1) {
                if (TextUtils.equals(historyArticleId, article.getArticleId())) {
                    historyPos = i;
                }
            }
        }
        // Example: articles A (isListen "0"), B ("1") and C ("1") with history A give historyPos
        // 0, so the current part is B. With history B, or an id not in the list, no match is found
        // and the current part is the history id itself. With history A and no listenable article,
        // it stays "0".
        if (historyPos >= 0) {
            if (nextListenablePos >= 0) {
                nextListenablePlayId = articles.get(nextListenablePos).getArticleId();
            }
        } else {
            nextListenablePlayId = historyArticleId;
        }
        dataBean.setVisibleListenNum(listenNum);
        dataBean.setFirstCanListenId(nextListenableId);
        dataBean.setCurrentPartId(nextListenablePlayId);
    }

    public static void onLoadCompleted() {
    }

    /**
     * Unlike the success path, a destroyed activity still cancels this request's subscription.
     * Only a missing alive activity returns without cancelling.
     */
    private void onPlayDetailError(String requestKey, final String playId, Throwable throwable) {
        if (getAliveActivity() == null) {
            return;
        }
        Activity activity = getActivity2();
        if (activity == null || activity.isDestroyed()) {
            cancelSubscription(requestKey);
            return;
        }
        view.showCollectError(throwable, playId);
        cancelSubscription(requestKey);
    }

    /**
     * Unsubscribes without removing the entry. A key that is not in the map is ignored.
     */
    public final void cancelSubscription(String requestKey) {
        if (subscriptions7 != null) {
            Subscription subscription = subscriptions7.get(requestKey);
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        //中断所有网络请求
        if ((subscriptions7 != null) && (!subscriptions7.isEmpty())) {
            for (Map.Entry<String, Subscription> entry : subscriptions7.entrySet()) {
                Subscription subscription = subscriptions7.get(entry.getKey());
                if (subscription != null && !subscription.isUnsubscribed()) {
                    subscription.unsubscribe();
                }
            }
            // Emptying the map after the loop means any later cancelSubscription call finds
            // nothing to cancel.
            subscriptions7.clear();
        }
    }

    //主线程操作 UI
    public Handler handler = new Handler() {
        // Message 1 carries a copied favorites list and shows it together with the page field, and
        // message 2 shows the generic error. Messages that arrive while view is null are dropped.
        @Override
        public void handleMessage(Message msg) {
            if (view == null) {
                return;
            }
            if (msg.what == 1) {
                view.showCollectRefresh((List<CollectBean>) msg.obj, page);
            }
            if (msg.what == 2) {
                view.showError();
            }
        }
    };
}
