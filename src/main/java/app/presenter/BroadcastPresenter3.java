/*
 * Loads broadcast lists, catalog pages, search results and messages through ContentApi, fetching
 * on the io scheduler and delivering each result to the view on the main thread. Every request is
 * registered with the base presenter under a random UUID key, and whichever callback fires removes
 * that key. Each callback first checks getAliveActivity, so nothing reaches a view whose activity
 * is gone. The catalog and search requests reshape the page on the io thread before switching
 * threads: they insert title rows where the group changes and record the last group, so a
 * following page continuing that group gets no repeated title.
 */
package app.presenter;

import android.text.TextUtils;

import app.api2.ContentApi;
import app.common.EmptyUtils;
import app.contract.BroadcastContract2;

import com.elrelor.android.dto.BroadFindPageDTO;
import com.elrelor.android.dto.ContentPageDTO;
import com.elrelor.android.newFramework.base.BasePresenter;
import com.elrelor.android.newFramework.model.bean.BroadcastData;
import com.elrelor.android.newFramework.model.bean.BroadcastSearchBean;
import com.elrelor.android.newFramework.model.bean.CatalogInfo;
import com.elrelor.android.newFramework.model.bean.MessageData;

import io.galvafen.library.rx.RxActions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class BroadcastPresenter3 extends BasePresenter<BroadcastContract2.BroadcastView> implements BroadcastContract2.BroadcastPresenter {

    @Override
    public void requestBroadcastList(int page,int pageNum, String mt) {
        // The key is a random UUID. The callbacks use it to remove this subscription once it
        // finishes.
        String subId = UUID.randomUUID().toString();
        // Results and errors are handled in the doOn steps, so the subscriber's onNext does
        // nothing. Its error action is still required because RxJava 1 throws
        // OnErrorNotImplementedException when an error reaches a subscriber that has none.
        addSubscription(subId, ContentApi.getBroadcastDataPage(page, pageNum, mt)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(data -> onContentPage(subId, data))
                .doOnError(throwable -> onContentError(subId, throwable))
                .subscribe(Actions.empty(), RxActions.printThrowable()));
    }

    private void onContentPage(String subId, ContentPageDTO data) {
        // When the activity is gone the page is dropped, but the subscription is still removed so
        // its key does not stay registered; the other callbacks follow the same pattern.
        if (getAliveActivity() == null) {
            removeSubscription(subId);
            return;
        }
        view.showBroadcastList(data.getData(),data.getCurrentPage(), data.getLastPage());
        removeSubscription(subId);
    }

    private void onContentError(String subId, Throwable throwable) {
        throwable.printStackTrace();
        if (getAliveActivity() == null) {
            removeSubscription(subId);
            return;
        }
        view.showBroadcastCatalogError(throwable);
        removeSubscription(subId);
    }

    @Override
    public void requestBroadcastSearch(int page,int pageNum, String mt,final String oldId) {
        String subId = UUID.randomUUID().toString();
        // processCatalogs comes before observeOn, so the regrouping runs on the io thread and only
        // the finished page reaches the main thread. oldId is the catalog that ended the previous
        // page.
        addSubscription(subId, ContentApi.getBroadcastDataList(page, pageNum, mt)
                .subscribeOn(Schedulers.io())
                .doOnNext(data -> processCatalogs(oldId,data))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(data -> onCatalogPage(subId, data))
                .doOnError(throwable -> onCatalogError(subId, throwable))
                .subscribe(Actions.empty(), RxActions.printThrowable()));
    }

    // Groups the items by catalog and inserts a title row whenever the catalog changes.
    private void processCatalogs(String oldId, ContentPageDTO contentPageDTO) {
        // Locking the presenter keeps this block and processSearchResults, both running on io
        // threads, from reworking pages at the same time.
        synchronized (this){
            List<BroadcastData> theNew = contentPageDTO.getData();
            // With no items or no catalogs the page passes through unchanged and newLastCatalogId
            // is not set.
            if(theNew == null || theNew.isEmpty()){
                return;
            }

            List<CatalogInfo> catalogInfos = contentPageDTO.getCatalogs();
            if(catalogInfos == null || catalogInfos.isEmpty()){
                return;
            }

            // Both maps are keyed by catalog id in arrival order; a repeated id keeps its first
            // position but takes the later CatalogInfo and a fresh empty bucket.
            LinkedHashMap<String, List<BroadcastData>> broadcastMap = new LinkedHashMap<>();
            LinkedHashMap<String, CatalogInfo> catalogMap = new LinkedHashMap<>();
            for(CatalogInfo info : catalogInfos){
                if(info == null){
                    continue;
                }
                List<BroadcastData> target = new ArrayList<>();
                String id = info.getCatalogId();
                broadcastMap.put(id, target);
                catalogMap.put(id, info);
            }

            List<BroadcastData> result = new ArrayList<>();
            if(!broadcastMap.isEmpty()){
                for (BroadcastData data : theNew){
                    if(data == null){
                        continue;
                    }

                    String id = data.getCatalogId();
                    // Items whose catalog id is not listed get a bucket of their own here, but the
                    // output loop below walks only catalogMap, so those items are not in the
                    // rebuilt list.
                    List<BroadcastData> list = broadcastMap.get(id);
                    if(list == null){
                        list = new ArrayList<>();
                        broadcastMap.put(id, list);
                    }
                    list.add(data);
                }

                Set<Map.Entry<String, CatalogInfo>>  set = catalogMap.entrySet();
                // Example: catalogs A and B, items a1(A), b1(B), b2(B), oldId A. A equals oldId,
                // so only a1 is added; B differs, so a title row for B goes in before b1 and b2,
                // and oldId becomes B. Result: a1, title B, b1, b2.
                for (Map.Entry<String, CatalogInfo> entry : set) {
                    String k = entry.getKey();
                    List<BroadcastData> last = broadcastMap.get(k);
                    if(last == null){
                        continue;
                    }
                    CatalogInfo catalogInfo = entry.getValue();
                    String id = catalogInfo.getCatalogId();
                    // A title row is added only for a catalog that has items on this page and
                    // differs from the previous one; a catalog with no items adds nothing at all.
                    if(!TextUtils.equals(oldId, id) && !last.isEmpty()){
                        String title = catalogInfo.getCatalogTitle();
                        BroadcastData dd = new BroadcastData();
                        dd.setItemType(BroadcastData.Type.TypeTitleArticle);
                        dd.setTitle(title);
                        result.add(dd);
                    }
                    result.addAll(last);
                    // oldId advances only for listed catalogs that have items on this page.
                    if(!last.isEmpty()){
                        oldId = id;
                    }
                }
            }

            // If nothing was regrouped the original list stays. Otherwise the original list is
            // emptied before being replaced, so anything still holding it sees it empty.
            if(!result.isEmpty()){
                theNew.clear();
                contentPageDTO.setData(result);
            }
            contentPageDTO.getData();

            catalogMap.clear();
            broadcastMap.clear();
            // The advanced oldId travels on the page, and onCatalogPage passes it to the view
            // together with the items.
            contentPageDTO.setNewLastCatalogId(oldId);
        }
    }

    private void onCatalogPage(String subId, ContentPageDTO data) {
        if (getAliveActivity() == null) {
            removeSubscription(subId);
            return;
        }
        view.showBroadcastCatalog(data.getData(),data.getCurrentPage(), data.getLastPage(), data.getCatalogs(), data.getNewLastCatalogId());
        removeSubscription(subId);
    }

    private void onCatalogError(String subId, Throwable throwable) {
        throwable.printStackTrace();
        if (getAliveActivity() == null) {
            removeSubscription(subId);
            return;
        }
        view.showBroadcastError(throwable);
        removeSubscription(subId);
    }

    @Override
    public void requestBroadcastMessage(String id,String mt) {
        String subId = UUID.randomUUID().toString();
        addSubscription(subId, ContentApi.getMessageData(id,mt)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(data -> onMessageSuccess(subId, mt, data))
                .doOnError(throwable -> onMessageError(subId, throwable))
                .subscribe(Actions.empty(), RxActions.printThrowable()));
    }

    private void onMessageSuccess(String subId, String id, MessageData messageData) {
        if (getAliveActivity() == null) {
            removeSubscription(subId);
            return;
        }
        view.showBroadcastMessage(messageData,id);
        removeSubscription(subId);
    }

    private void onMessageError(String subId, Throwable throwable) {
        throwable.printStackTrace();
        if (getAliveActivity() == null) {
            removeSubscription(subId);
            return;
        }
        view.showBroadcastSearchError(throwable);
        removeSubscription(subId);
    }

    @Override
    public HashMap<String,String> getBroadcastParams(String mt) {
        // Null or empty input and a lone comma give null. Otherwise each comma-separated piece
        // maps to itself, so duplicates collapse: "a,b,a" gives {a=a, b=b}.
        if(TextUtils.isEmpty(mt)){
            return null;
        }
        if(mt.length() == 1 && mt.endsWith(",")){
            return null;
        }
        String[] array = mt.split(",");
        if(EmptyUtils.isEmptyObject(array)){
            return null;
        }
        // String.split drops trailing empty strings, so input such as ",," passes the check above,
        // splits to an empty array and is caught here.
        if(array.length == 0){
            return null;
        }

        HashMap<String, String> map = new HashMap<>();
        for(String k : array){
            map.put(k, k);
        }
        return map;
    }

    @Override
    public void requestBroadcastCatalog(String mt, int page, String keyword,final String oldType) {
        String subId = UUID.randomUUID().toString();
        // processSearchResults runs on the io thread before the switch to the main thread; oldType
        // is the data type that ended the previous page.
        addSubscription(subId, ContentApi.searchBroadcasts(mt, page, keyword)
                .subscribeOn(Schedulers.io())
                .doOnNext(data -> processSearchResults(oldType,data))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(data -> onSearchPage(subId, data))
                .doOnError(throwable -> onSearchError(subId, throwable))
                .subscribe(Actions.empty(), RxActions.printThrowable()));
    }

    // Marks each result by its data type and inserts a title row whenever the type changes.
    private void processSearchResults(String type, BroadFindPageDTO broadFindPageDTO) {
        synchronized (this){
            List<BroadcastSearchBean> theNew = broadFindPageDTO.getData();
            if(theNew == null || theNew.isEmpty()){
                return;
            }
            // Only "content" and "article" are given an item type; any other data type keeps
            // whatever the bean already had.
            for(BroadcastSearchBean broadcastSearchBean : theNew){
                String dataType = broadcastSearchBean.getDataType();
                if(TextUtils.equals("content", dataType)){
                    broadcastSearchBean.setItemType(BroadcastData.Type.TypeSearchContent);
                } else if(TextUtils.equals("article", dataType)){
                    broadcastSearchBean.setItemType(BroadcastData.Type.TypeSearchArticle);
                }
            }

            List<BroadcastSearchBean> result = new ArrayList<>();
            // Example: type "content" with beans c1(content), a1(article), a2(article) gives c1,
            // title(article), a1, a2, and newLastDataType "article". A bean with an empty data
            // type gets no title but still resets type, so the next non-empty type always gets
            // one.
            for(BroadcastSearchBean data : theNew){
                String id = data.getDataType();
                if(!TextUtils.isEmpty(id) && !TextUtils.equals(type, id)){
                    BroadcastSearchBean theOldBroadcast = new BroadcastSearchBean();
                    theOldBroadcast.setDataType(id);
                    // An unrecognised non-empty type still gets a title row, with empty text.
                    String title = "";
                    if(TextUtils.equals("content", id)){
                        title = "节目";
                    }else if(TextUtils.equals("article", id)){
                        title = "单集";
                    }
                    theOldBroadcast.setTitle(title);
                    theOldBroadcast.setItemType(BroadcastData.Type.TypeTitleSearch);
                    result.add(theOldBroadcast);
                }
                result.add(data);
                type = id;
            }

            // Every bean is copied into result, so a non-empty page always has its data replaced
            // here.
            if(!result.isEmpty()){
                theNew.clear();
                broadFindPageDTO.setData(result);
            }
            // Not reached for an empty page, so newLastDataType is set only when there were
            // results.
            broadFindPageDTO.setNewLastDataType(type);
        }
    }

    private void onSearchPage(String subId, BroadFindPageDTO data) {
        if (getAliveActivity() == null) {
            removeSubscription(subId);
            return;
        }
        data.getData();
        view.showBroadcastSearch(data.getData(),data.getCurrentPage(), data.getLastPage(), data.getNewLastDataType());
        removeSubscription(subId);
    }

    private void onSearchError(String subId, Throwable throwable) {
        throwable.printStackTrace();
        if (getAliveActivity() == null) {
            removeSubscription(subId);
            return;
        }
        view.showBroadcastMessageError(throwable);
        removeSubscription(subId);
    }

    @Override
    public void attachView(BroadcastContract2.BroadcastView view) {
        super.attachView(view);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
