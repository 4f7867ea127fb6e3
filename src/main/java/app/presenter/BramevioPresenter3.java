/*
 * Builds a membership landing page in two stages. saveDetail fetches the overall bean. If its VIP
 * data is missing or its type differs from one fixed string, it sends a switch event on RxBus and
 * cancels both requests. Otherwise it flattens the module list into typed rows, title rows
 * followed by content rows, closed by a fixed header for the all-content section. It shows them
 * and, unless refreshing, starts loadDetail for the given page. loadDetail fetches one page of
 * content for the view, and both requests are kept in fields so that handleAllData and onDetach
 * can cancel them.
 */
package app.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.dto.PageDTO;
import com.elrelor.android.newFramework.base.BasePresenter;
import com.elrelor.android.newFramework.model.bean.BroadcastDataBean;
import com.elrelor.android.newFramework.model.bean.ContentDataBean;
import com.elrelor.android.newFramework.model.bean.VipDataBean;
import com.elrelor.android.newFramework.model.bean.BramevioAllBean;
import com.elrelor.android.newFramework.model.bean.BramevioBean;

import app.api2.MemberRepository;
import app.common.ResourceUtils;
import app.contract.BramevioContract;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.bus.RxBus;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class BramevioPresenter3 extends BasePresenter<BramevioContract.DetailView>
        implements BramevioContract.DetailPresenter {
    /**
     * vipSubscription holds the saveDetail request and listSubscription the loadDetail one; each
     * field holds only the latest call's request.
     */
    public Subscription vipSubscription, listSubscription;
    /**
     * Fetches one content page on the io scheduler and delivers it on the main thread; the error
     * action given to subscribe consumes the error after doOnError has run.
     */
    @Override
    public void loadDetail(final int page) {
        listSubscription = MemberRepository.getContentDataPage(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<PageDTO>() {
                    @Override
                    public void call(PageDTO dto) {
                        onPageLoaded(dto);
                    }
                }).doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        onPageComplete();
                    }
                }).doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onPageError(throwable);
                    }
                }).subscribe(Actions.empty(), RxActions.printThrowable());
    }

    /**
     * A null page is turned into an error with the message "no_data", so the view handles a
     * missing page the same way as a failed one.
     */
    private void onPageLoaded(PageDTO dto) {
        if (getAliveActivity() != null){
            if (dto != null){
                // Passes the page's items together with its last-page value.
                view.showContentData(dto.getData(), dto.getLastPage());
            } else {
                view.showBramevioError(new Throwable("no_data"));
            }
        }
    }
    /**
     * Shows the error only while the activity is both alive and not destroyed.
     */
    private void onPageError(Throwable e) {
        if (getAliveActivity() != null){
            Activity activity = getActivity2();
            if (activity != null && !activity.isDestroyed()){
                this.view.showBramevioError(e);
            }
        }
    }
    public static void onPageComplete() {
    }

    /**
     * Forwards isRefresh and page to handleAllData, which decides whether a page load follows.
     */
    @Override
    public void saveDetail(BramevioBean bramevioBean,  final boolean isRefresh, final int page) {
        vipSubscription = MemberRepository.getBramevioAllList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<BramevioAllBean>() {
                    @Override
                    public void call(BramevioAllBean dto) {
                        handleAllData(isRefresh, page, dto);
                    }
                }).doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        onAllDataComplete();
                    }
                }).doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onAllDataError(throwable);
                    }
                }).subscribe(Actions.empty(), RxActions.printThrowable());
    }

    /**
     * Runs on the main thread inside doOnNext of the request held in vipSubscription.
     */
    private void handleAllData(boolean isRefresh, int page, BramevioAllBean dto) {
        VipDataBean vipData = dto.getVipData();
        // Missing VIP data is handled the same way as a VIP type that does not match.
        if (vipData == null || !TextUtils.equals("lixiangjia", vipData.getVipType())){
            // Broadcasts "0" under EVENT_VIP_SWITCH and then cancels both requests. Cancelling
            // vipSubscription here stops any further delivery from the request now running.
            RxBus.getDefault().send("0", EventConstants.EVENT_VIP_SWITCH);
            if (vipSubscription != null && !vipSubscription.isUnsubscribed()){
                vipSubscription.unsubscribe();
            }
            vipSubscription = null;
            if (listSubscription != null && !listSubscription.isUnsubscribed()){
                listSubscription.unsubscribe();
            }
            listSubscription = null;
            return;
        }
        // A null or empty module list shows nothing and starts no page load.
        List<BramevioBean> extraList = dto.getModuleList();
        Activity activity = getActivity2();
        if (extraList != null && !extraList.isEmpty()){
            int size = extraList.size();
            List<BramevioBean> vipDetails = new ArrayList<>();
            // The module rows come first; the fixed title built below is added after them, as the
            // last entry in the list.
            appendModuleItems(extraList, size, vipDetails);

            // insert group(全部畅听节目) header
            BramevioBean title = new BramevioBean();
            title.setItemType(BramevioBean.ItemType.TypeTitle);
            title.setShowMore(false);
            title.setVipTitleDescShow(true);
            title.setName("全部畅听节目");
            title.setDesc(ResourceUtils.getString(R.string.text_all_listen_contennt_tip));
            vipDetails.add(title);
            // When the activity is gone, the rows are built but discarded and no page is
            // requested.
            if (activity != null && !activity.isDestroyed() && getAliveActivity() != null){
                view.showBramevioAll(dto);
                view.showBramevioList(vipDetails);
                // load other data after vip data loaded
                if (!isRefresh){
                    loadDetail(page);
                }
            }
        }
    }

    /**
     * Walks the first size entries and appends rows to vipDetails, changing the module beans in
     * place. Null and unknown types are skipped. For example, [hot_book, salon with 2 items] gives
     * 4 rows: a title, the hot_book bean, and 2 salon rows. size must not exceed the list's
     * length.
     */
    public final void appendModuleItems(List<BramevioBean> extraList, int size, List<BramevioBean> vipDetails){
        BramevioBean bean, title;
        for (int i = 0; i < size; i++) {
            bean = extraList.get(i);
            if (bean.getType() == null){
                continue;
            }
            switch (bean.getType()){
                // The hot_book title supports show-more, records hot book as its own type and
                // carries the module's all-data URL; the whole module then follows as one row.
                case "hot_book" :
                    title = new BramevioBean();
                    title.setItemType(BramevioBean.ItemType.TypeTitle);
                    title.setOwnType(BramevioBean.ItemType.TypeHotBook);
                    title.setName(bean.getName());
                    title.setShowMore(true);
                    title.setDesc(bean.getDesc());
                    title.setAllDataUrl(bean.getAllDataUrl());
                    title.setVipTitleDescShow(true);
                    vipDetails.add(title);
                    bean.setItemType(BramevioBean.ItemType.TypeHotBook);
                    vipDetails.add(bean);
                    break;
                // The hot_contents title has no show-more, and the module is retyped as daily-hot.
                case "hot_contents" :
                    title = new BramevioBean();
                    title.setItemType(BramevioBean.ItemType.TypeTitle);
                    title.setName(bean.getName());
                    title.setShowMore(false);
                    title.setDesc(bean.getDesc());
                    title.setVipTitleDescShow(true);
                    vipDetails.add(title);
                    bean.setItemType(BramevioBean.ItemType.TypeDailyHot);
                    vipDetails.add(bean);
                    break;
                // Skipped entirely when there is no salon data, so no title appears without rows
                // under it. Each salon entry gets its own row, with the small background copied
                // from the large one and marked VIP-only with "1".
                case "salon_list" :
                    List<ContentDataBean> salonData = bean.getSalonData();
                    if (salonData == null || salonData.isEmpty()){
                        break;
                    }
                    title = new BramevioBean();
                    title.setItemType(BramevioBean.ItemType.TypeTitle);
                    title.setName(bean.getName());
                    title.setShowMore(false);
                    title.setDesc(bean.getDesc());
                    title.setVipTitleDescShow(false);
                    vipDetails.add(title);
                    int salonSize = salonData.size();
                    for (int i1 = 0; i1 < salonSize; i1++) {
                        ContentDataBean dataBean = salonData.get(i1);
                        dataBean.setSmallBackgroundImg(dataBean.getBackgroundImg());
                        dataBean.setIsVipOnly("1");
                        BramevioBean bean3 = new BramevioBean();
                        bean3.setContentDataBean(dataBean);
                        bean3.setItemType(BramevioBean.ItemType.TypeSalon);
                        vipDetails.add(bean3);
                    }
                    break;
                // The broadcast title has show-more and no description, and the module itself
                // becomes one recommended-playlist row.
                case "broadcast" :
                    List<BroadcastDataBean> broadcastData = bean.getBroadcastData();
                    if (broadcastData == null || broadcastData.size() == 0){
                        break;
                    }
                    title = new BramevioBean();
                    title.setItemType(BramevioBean.ItemType.TypeTitle);
                    title.setOwnType(BramevioBean.ItemType.TypeRecPlayList);
                    title.setName(bean.getName());
                    title.setShowMore(true);
                    title.setVipTitleDescShow(false);
                    vipDetails.add(title);
                    bean.setItemType(BramevioBean.ItemType.TypeRecPlayList);
                    vipDetails.add(bean);
                    break;
                // Wraps each entry the same way as salon_list but adds no title row and uses the
                // VIP salon item type.
                case "salon" :
                    List<ContentDataBean> data = bean.getSalonData();
                    if (data == null || data.isEmpty()){
                        break;
                    }
                    int _size = data.size();
                    for (int i1 = 0; i1 < _size; i1++) {
                        ContentDataBean dataBean = data.get(i1);
                        dataBean.setSmallBackgroundImg(dataBean.getBackgroundImg());
                        dataBean.setIsVipOnly("1");
                        BramevioBean bean2 = new BramevioBean();
                        bean2.setContentDataBean(dataBean);
                        bean2.setItemType(BramevioBean.ItemType.TypeSalonVip);
                        vipDetails.add(bean2);
                    }
                    break;
            }
        }
    }

    /**
     * Checks only that the activity exists and is not destroyed, without consulting
     * getAliveActivity.
     */
    private void onAllDataError(Throwable e) {
        Activity activity = getActivity2();
        if (activity != null && !activity.isDestroyed()) {
            view.showBramevioError(e);
        }
    }

    public static void onAllDataComplete() {
    }

    /**
     * Cancels both requests before super.onDetach, so neither callback runs after the view is
     * released.
     */
    @Override
    public void onDetach() {
        if (vipSubscription != null && !vipSubscription.isUnsubscribed()){
            vipSubscription.unsubscribe();
        }
        vipSubscription = null;
        if (listSubscription != null && !listSubscription.isUnsubscribed()){
            listSubscription.unsubscribe();
        }
        listSubscription = null;
        super.onDetach();
    }
}
