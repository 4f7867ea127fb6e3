/*
 * Loads a membership page and turns the server's module list into a flat list of typed
 * BramevioBean rows for the view. RxJava requests run on Schedulers.io and deliver on the Android
 * main thread. requestBramevioSave starts either the vip loader or the equity loader; each
 * loader's handler checks whether the response carries a vip type and either builds rows with
 * buildModuleList or empties the view and starts the other loader. buildModuleList stores a JSON
 * snapshot in moduleListJson, which requestBramevioFilter later re-parses to rebuild rows for
 * another group without a network call. Requests keep their Subscription in fields, so
 * requestBramevioRefresh and onDetach can cancel them.
 */
package presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.elrelor.android.dto.PageDTO;
import com.elrelor.android.entity.ResultDialogEntity;
import com.elrelor.android.exception.CommonDialogRepErrException;
import com.elrelor.android.newFramework.base.BasePresenter;
import com.elrelor.android.newFramework.model.bean.BookClubListItem;
import com.elrelor.android.newFramework.model.bean.BookListBean;
import com.elrelor.android.newFramework.model.bean.BroadcastDataBean;
import com.elrelor.android.newFramework.model.bean.ContentDataBean;
import com.elrelor.android.newFramework.model.bean.EquityGroup;
import com.elrelor.android.newFramework.model.bean.FixedAlbumBean;
import com.elrelor.android.newFramework.model.bean.HotSpeakerBean;
import com.elrelor.android.newFramework.model.bean.ModuleGoodsEquity;
import com.elrelor.android.newFramework.model.bean.ModuleSalonItem;
import com.elrelor.android.newFramework.model.bean.ModuleSubVipEquity;
import com.elrelor.android.newFramework.model.bean.SalonInfoBean;
import com.elrelor.android.newFramework.model.bean.VipDataBean;
import com.elrelor.android.newFramework.model.bean.VipLimitTimeBean;
import com.elrelor.android.newFramework.model.bean.BramevioAllBean;
import com.elrelor.android.newFramework.model.bean.BramevioBean;
import com.elrelor.android.newFramework.model.bean.BramevioBean.ItemType;

import app.api2.ContentApi;
import app.api2.MemberRepository;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.contract.BramevioContract2;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * The view calls go through the inherited view field. Before most of them the code null-checks
 * getAliveActivity, or checks that getActivity2 returns an activity that is not destroyed, so a
 * late result is dropped instead of reaching a finished screen.
 */
public class BramevioPresenter extends BasePresenter<BramevioContract2.BramevioView> implements
        BramevioContract2.BramevioPresenter{
    /**
     * Gson snapshot of the module list taken in buildModuleList before fillModuleItems retags
     * those beans. requestBramevioFilter parses it again. onDetach sets it to an empty string, and
     * an empty value makes the filter return early.
     */
    public String moduleListJson;
    /**
     * Copied from the hashCodeHash argument of requestBramevioSave and stamped onto every book
     * club item that fillModuleItems emits for a bookclub_top module, so those items carry the
     * value of the latest save call.
     */
    public int pageHashCode;

    /**
     * bookClubSubSubscription belongs to requestBramevioTop and bookClubRegisterSubscription to
     * requestBramevioPage. Each request cancels its own previous subscription, so at most one of
     * each kind is pending.
     */
    public Subscription bookClubSubSubscription;
    public Subscription bookClubRegisterSubscription;
    public Subscription pageSubscription;
    /**
     * vipSubscription and bramevioSubscription hold the vip and equity loads. Either handler may
     * start the other loader, so both fields are cancelled together whenever the whole load chain
     * has to stop.
     */
    public Subscription vipSubscription;
    public Subscription bramevioSubscription;

    /**
     * Cancels the vip, equity and page loads, then clears the snapshot so a later
     * requestBramevioFilter does nothing. After the base detach it cancels both dialog requests
     * and nulls their fields.
     */
    @Override
    public void onDetach() {
        requestBramevioRefresh();
        moduleListJson = "";
        super.onDetach();
        // The isUnsubscribed check keeps a finished or already cancelled subscription from being
        // unsubscribed a second time; the field is nulled in either case.
        if (bookClubSubSubscription != null && !bookClubSubSubscription.isUnsubscribed()) {
            bookClubSubSubscription.unsubscribe();
        }
        bookClubSubSubscription = null;
        if (bookClubRegisterSubscription != null && !bookClubRegisterSubscription.isUnsubscribed()) {
            bookClubRegisterSubscription.unsubscribe();
        }
        bookClubRegisterSubscription = null;
    }

    /**
     * Fetches the result dialog for position, first cancelling any earlier request of this kind.
     * The entity goes to showResultDialog, errors go to handleRegisterError, and the error action
     * given to subscribe receives the error after doOnError, so a failure is logged under its own
     * tag instead of being left unhandled.
     */
    @Override
    public void requestBramevioPage(final int position, final int recSource) {
        if (bookClubRegisterSubscription != null && !bookClubRegisterSubscription.isUnsubscribed()) {
            bookClubRegisterSubscription.unsubscribe();
        }
        // observeOn(mainThread) comes before the doOn callbacks because they touch the view.
        // RxFilter.filterNotNull sits in front of doOnNext; showResultDialog still checks for null
        // itself.
        bookClubRegisterSubscription = ContentApi.getResultDialog(position).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(RxFilter.<ResultDialogEntity>filterNotNull())
                .doOnNext(new Action1<ResultDialogEntity>() {
                    @Override
                    public void call(ResultDialogEntity entity) {
                        showResultDialog(position, recSource, entity);
                    }
                }).doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        onRegisterCompleted();
                    }
                }).doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleRegisterError(throwable);
                    }
                }).subscribe(Actions.empty(), RxActions.printThrowable("--postBookClubRegister--"));
    }

    /**
     * Empty body, so completion of the position-based dialog request changes no state and calls no
     * view method.
     */
    public static void onRegisterCompleted() {
    }

    /**
     * Shows the retry dialog only when the entity is non-null, getAliveActivity is non-null and
     * getActivity2 returns an activity that is not destroyed; if any check fails the entity is
     * dropped. position and recSource are passed to the view unchanged.
     */
    private void showResultDialog(int position, int recSource, ResultDialogEntity entity) {
        if (entity != null && getAliveActivity() != null) {
            Activity parent = getActivity2();
            if (parent != null && !parent.isDestroyed()) {
                view.showResultDialogRetry(entity, position, recSource);
            }
        }
    }

    /**
     * Only a CommonDialogRepErrException carries a dialog entity, and only that entity is shown.
     * Other throwables reach only the subscribe error action. This path makes no activity check:
     * the view is called whenever the entity is non-null.
     */
    private void handleRegisterError(Throwable e) {
        if (e instanceof CommonDialogRepErrException) {
            ResultDialogEntity entity = ((CommonDialogRepErrException) e).getEntity();
            if (entity != null) {
                view.showResultDialog(entity);
            }
        }
    }

    /**
     * Rebuilds the rows for another group from the moduleListJson snapshot rather than from
     * moduleList, whose beans fillModuleItems has already retagged. It returns without calling the
     * view when the group, the list or the snapshot is empty, or when the snapshot does not parse.
     */
    @Override
    public void requestBramevioFilter(List<BramevioBean> moduleList,
                                      String vipType, String defaultSelectGroup) {
        if (TextUtils.isEmpty(defaultSelectGroup)) {
            return;
        }
        if (moduleList == null || moduleList.isEmpty()) {
            return;
        }
        if (TextUtils.isEmpty(moduleListJson)) {
            return;
        }
        // The anonymous TypeToken subclass keeps the generic type List<BramevioBean>, so Gson
        // builds BramevioBean elements instead of generic maps.
        Gson gson = new Gson();
        List<BramevioBean> newList;
        try {
            newList = gson.fromJson(moduleListJson, new TypeToken<List<BramevioBean>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            // A malformed snapshot is logged and treated like an empty one, so the filter silently
            // leaves the current rows in place.
            e.printStackTrace();
            newList = null;
        }
        if (newList == null || newList.isEmpty()) {
            return;
        }

        // moduleList is changed in place and handed back to the view. Only the header at index 0
        // survives; for example [header, appendix, title, module] becomes [header] before the
        // refill, so an appendix row from buildModuleList is not rebuilt here.
        BramevioBean headerBean = moduleList.get(0);
        moduleList.clear();
        moduleList.add(headerBean);
        int size = newList.size();
        // vipDataBean is null here, so fillModuleItems styles every module as non-vip. vipType
        // only sets isOneGroup, which controls showVipLine, the limit_time_activity title style
        // and its item flags.
        fillModuleItems(newList, size, moduleList, vipType, defaultSelectGroup, null);
        view.showBramevioList(moduleList, defaultSelectGroup);
    }

    /**
     * Saves the hash for book club items, then picks the first loader: a non-empty needFilterType
     * starts with the vip list, otherwise the equity list is requested. needFilterType goes on as
     * the loaders' needFilterStype (the group-restore match in buildModuleList) and selectType as
     * their needFilterType (the filter match that sets isFilterTypeMatched).
     */
    @Override
    public void requestBramevioSave(final BramevioBean equityBean,
                                    boolean isVip, int position, String needFilterType,
                                    int hashCodeHash, String selectType) {
        pageHashCode = hashCodeHash;
        if (!TextUtils.isEmpty(needFilterType)) {
            requestVipData(isVip, position, needFilterType, selectType);
        } else {
            requestEquityData(isVip, position, needFilterType, selectType);
        }
    }

    /**
     * Loads one content page for position and passes it to handlePageData. buildModuleList calls
     * it after showing a vip page to a caller that passed isVip false. Errors go to
     * handlePageError, and completion runs an empty hook.
     */
    @Override
    public void requestBramevioDelete(final int position) {
        // The field holds only the latest page request. requestBramevioRefresh and the vip/equity
        // hand-off cancel through it.
        pageSubscription = MemberRepository.getContentDataPage(position)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<PageDTO>() {
                    @Override
                    public void call(PageDTO pageDTO) {
                        handlePageData(position, pageDTO);
                    }
                }).doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        onPageCompleted();
                    }
                }).doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handlePageError(throwable);
                    }
                }).subscribe(Actions.empty(), RxActions.printThrowable());
    }

    /**
     * Empty body, so a completed page load has no effect beyond what handlePageData already did.
     */
    public static void onPageCompleted() {
    }

    /**
     * Drops the page when getAliveActivity is null. With position 1 and non-empty data the first
     * ContentDataBean is flagged as first item; position 2 leaves every row unflagged. A null
     * PageDTO is reported as an error with message no_data, while a page with null or empty data
     * still goes to showBramevioContent.
     */
    private void handlePageData(int position, PageDTO pageDTO) {
        if (getAliveActivity() == null) {
            return;
        }

        if (pageDTO != null) {
            List<ContentDataBean> contentList = pageDTO.getData();
            if (position == 1 && contentList != null && !contentList.isEmpty()) {
                ContentDataBean innerBean = contentList.get(0);
                innerBean.setFirstItem(true);
            }
            view.showBramevioContent(pageDTO.getData(), pageDTO.getCurrentPage(),
                    pageDTO.getLastPage(), pageDTO.getTitle(), pageDTO.getSubTitle());
        } else {
            view.showBramevioError(new Throwable("no_data"));
        }
    }

    /**
     * Requires both a live activity and a getActivity2 result that is not destroyed before the
     * error reaches the view.
     */
    private void handlePageError(Throwable e) {
        if (getAliveActivity() != null) {
            Activity parent = getActivity2();
            if (parent != null && !parent.isDestroyed()) {
                view.showBramevioError(e);
            }
        }
    }

    /**
     * Only cancels; it starts no request. The vip, equity and page subscriptions are unsubscribed
     * if live and set to null. Because the vip and equity handlers can start each other,
     * cancelling both fields is what ends a hand-off in progress. onDetach calls this first.
     */
    @Override
    public void requestBramevioRefresh() {
        if (vipSubscription != null && !vipSubscription.isUnsubscribed()) {
            vipSubscription.unsubscribe();
        }
        vipSubscription = null;

        if (bramevioSubscription != null && !bramevioSubscription.isUnsubscribed()) {
            bramevioSubscription.unsubscribe();
        }
        bramevioSubscription = null;

        if (pageSubscription != null && !pageSubscription.isUnsubscribed()) {
            pageSubscription.unsubscribe();
        }
        pageSubscription = null;
    }

    /**
     * Cancels the earlier id-based dialog request before starting a new one. Its log tag differs
     * from requestBramevioPage, so the two failures can be told apart.
     */
    @Override
    public void requestBramevioTop(int position, int recSource) {
        if (bookClubSubSubscription != null && !bookClubSubSubscription.isUnsubscribed()) {
            bookClubSubSubscription.unsubscribe();
        }
        // Same pattern as requestBramevioPage, but looked up by id and routed to the page dialog.
        // Error dialogs here appear only while the activity is alive.
        bookClubSubSubscription = ContentApi.getResultDialogById(position).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(RxFilter.<ResultDialogEntity>filterNotNull())
                .doOnNext(new Action1<ResultDialogEntity>() {
                    @Override
                    public void call(ResultDialogEntity entity) {
                        showSubResultDialog(position, recSource, entity);
                    }
                }).doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        onSubscribeCompleted();
                    }
                }).doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleSubError(throwable);
                    }
                }).subscribe(Actions.empty(), RxActions.printThrowable("--postBookClubSub--"));
    }

    /**
     * Empty body; completion of the id-based dialog request has no effect.
     */
    public static void onSubscribeCompleted() {
    }

    /**
     * Uses the same three guards as showResultDialog but routes the entity to
     * showResultDialogPage, again passing position and recSource through unchanged.
     */
    private void showSubResultDialog(int position, int recSource, ResultDialogEntity entity) {
        if (entity != null && getAliveActivity() != null) {
            Activity parent = getActivity2();
            if (parent != null && !parent.isDestroyed()) {
                view.showResultDialogPage(entity, position, recSource);
            }
        }
    }

    /**
     * Unwraps the entity of a CommonDialogRepErrException and routes it to showResultDialogError.
     * Other throwable types are left to the subscribe error action, and a null entity shows
     * nothing.
     */
    private void handleSubError(Throwable e) {
        if (e instanceof CommonDialogRepErrException) {
            ResultDialogEntity entity = ((CommonDialogRepErrException) e).getEntity();
            if (entity != null) {
                if (getAliveActivity() != null) {
                    Activity parent = getActivity2();
                    if (parent != null && !parent.isDestroyed()) {
                        view.showResultDialogError(entity);
                    }
                }
            }
        }
    }


    /**
     * Cancels a pending vip load and fetches the full list through getBramevioAllList.
     * handleVipData then decides whether to build this response or switch to the equity loader.
     * isVip, position and both filter strings travel unchanged to whichever builder runs.
     */
    public final void requestVipData(boolean isVip, final int position,
                                final String needFilterStype, final String needFilterType) {
        if (vipSubscription != null && !vipSubscription.isUnsubscribed()) {
            vipSubscription.unsubscribe();
        }

        vipSubscription = MemberRepository.getBramevioAllList()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<BramevioAllBean>() {
                    @Override
                    public void call(BramevioAllBean bramevioBean) {
                        handleVipData(isVip, position, needFilterStype, needFilterType, bramevioBean);
                    }
                }).doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        onVipDataCompleted();
                    }
                }).doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleVipError(throwable);
                    }
                }).subscribe(Actions.empty(), RxActions.printThrowable());
    }

    /**
     * Empty body; completion of the vip load changes nothing.
     */
    public static void onVipDataCompleted() {
    }

    /**
     * Ignores a null response. With no vip data or an empty vip type it cancels any page load,
     * empties the view and starts requestEquityData with the same arguments; otherwise it builds
     * the rows. handleEquityData uses the opposite test, so the hand-off stops as soon as a loader
     * receives the kind of response it builds.
     */
    private void handleVipData(boolean isVip, int position, String needFilterStype, String needFilterType,
                               BramevioAllBean bramevioBean) {
        if (bramevioBean == null) {
            return;
        }
        // 非会员时改为请求非会员数据
        VipDataBean vipDataBean = bramevioBean.getVipData();
        if (vipDataBean == null || TextUtils.isEmpty(vipDataBean.getVipType())) {
            // The page load is cancelled even when the activity is gone and the method returns
            // before calling the view or starting the other loader.
            if (pageSubscription != null && !pageSubscription.isUnsubscribed()) {
                pageSubscription.unsubscribe();
            }
            if (getAliveActivity() == null) {
                return;
            }
            view.showBramevioEmpty();
            requestEquityData(isVip, position, needFilterStype, needFilterType);
        } else {
            buildModuleList(isVip, position, bramevioBean, needFilterStype, needFilterType);
        }
    }


    /**
     * Checks only getActivity2, not getAliveActivity, before showing the error.
     */
    private void handleVipError(Throwable e) {
        Activity parent = getActivity2();
        if (parent != null && !parent.isDestroyed()) {
            view.showBramevioError(e);
        }
    }

    /**
     * Same shape as requestVipData but fetches through getBramevioList and keeps its subscription
     * in bramevioSubscription; a pending equity load is cancelled first.
     */
    public final void requestEquityData(boolean isVip, final int position,
                                   final String needFilterStype, final String needFilterType) {
        if (bramevioSubscription != null && !bramevioSubscription.isUnsubscribed()) {
            bramevioSubscription.unsubscribe();
        }

        bramevioSubscription = MemberRepository.getBramevioList()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<BramevioAllBean>() {
                    @Override
                    public void call(BramevioAllBean bramevioBean) {
                        handleEquityData(isVip, position, needFilterStype, needFilterType, bramevioBean);
                    }
                }).doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        onEquityCompleted();
                    }
                }).doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleEquityError(throwable);
                    }
                }).subscribe(Actions.empty(), RxActions.printThrowable());
    }

    /**
     * Empty body; completion of the equity load changes nothing.
     */
    public static void onEquityCompleted() {
    }

    /**
     * Ignores a null response. A response that does carry a vip type is not built here: the page
     * load is cancelled, the view is emptied and requestVipData takes over. A response without a
     * vip type is built into rows.
     */
    private void handleEquityData(boolean isVip, int position, String needFilterStype, String needFilterType,
                                  BramevioAllBean bramevioBean) {
        if (bramevioBean == null) {
            return;
        }
        VipDataBean vipDataBean = bramevioBean.getVipData();
        if (vipDataBean != null && !TextUtils.isEmpty(vipDataBean.getVipType())) {
            // The two nested checks cancel the page load only when it exists and is still live.
            if (pageSubscription != null) {
                if (!pageSubscription.isUnsubscribed()) {
                    pageSubscription.unsubscribe();
                }
            }
            if (getAliveActivity() == null) {
                return;
            }
            view.showBramevioEmpty();
            requestVipData(isVip, position, needFilterStype, needFilterType);
        } else {
            buildModuleList(isVip, position, bramevioBean, needFilterStype, needFilterType);
        }
    }


    /**
     * Like handleVipError, this needs only a non-destroyed getActivity2 result before the error
     * reaches the view.
     */
    private void handleEquityError(Throwable e) {
        Activity parent = getActivity2();
        if (parent != null && !parent.isDestroyed()) {
            view.showBramevioError(e);
        }
    }

    /**
     * 构建对应模块列表，加入头部
     */
    public final void buildModuleList(boolean isVip, final int position, BramevioAllBean bramevioBean,
                                 String needFilterStype, String needFilterType) {
        // An empty or null module list ends the build before the snapshot or any view call, so the
        // previous rows and the older snapshot stay. parent is read now but only checked after all
        // rows are built.
        List<BramevioBean> moduleList = bramevioBean.getModuleList();
        Activity parent = getActivity2();
        if (moduleList == null || moduleList.isEmpty()) {
            return;
        }
        // 构建列表的时候，保存源数据，用于筛选
        Gson gson = new Gson();
        // The snapshot is taken before fillModuleItems rewrites item types on these same beans.
        // That lets requestBramevioFilter rebuild later from the server's data.
        moduleListJson = gson.toJson(moduleList, new TypeToken<List<BramevioBean>>() {
        }.getType());
        //处理头部信息需要的数据
        String isLogin = bramevioBean.getIsLogin();

        // 获取列表数目
        int size = moduleList.size();
        // Whether vipDataBean has a vip type decides the header type, the goods grouping, the
        // appendix row and the row styles in fillModuleItems.
        VipDataBean vipDataBean = bramevioBean.getVipData();
        BramevioBean headerBean;
        // Both start empty. On a vip page they stay empty, so fillModuleItems skips every module
        // with showType 1 or 2 and isLIxiangJia is false.
        String selectedEquity = "";
        String defaultSelectGroup = selectedEquity;
        // 是否命中了需要筛选的类型
        boolean isFilterTypeMatched = false;
        List<BramevioBean> dataList = new ArrayList<>();
        // 头部
        headerBean = new BramevioBean();
        headerBean.setUserData(bramevioBean.getUserData());
        headerBean.setVipData(bramevioBean.getVipData());
        headerBean.setIsLogin(isLogin);
        headerBean.setPriceTip(bramevioBean.getPriceTip());
        headerBean.setPriceTipUrl(bramevioBean.getPriceTipUrl());
        headerBean.setIsVipExpire(bramevioBean.getIsVipExpire());
        headerBean.setBannerImg(bramevioBean.getBannerImg());
        headerBean.setBannerImgUrl(bramevioBean.getBannerImgUrl());
        headerBean.setGiftDialogBean(bramevioBean.getGiftDialogBean());
        // Only an isVipExpire of exactly "1" takes the top-level expire time. Any other value uses
        // the vip data's expire time, or an empty string when there is no vip data.
        if (TextUtils.equals("1", bramevioBean.getIsVipExpire())) {
            headerBean.setVipExpireTime(bramevioBean.getVipExpireTime());
        } else {
            headerBean.setVipExpireTime(vipDataBean != null ? vipDataBean.getExpireTime() : "");
        }
        List<EquityGroup> equityList = bramevioBean.getEquityList();
        // 是会员
        if (vipDataBean != null && !TextUtils.isEmpty(vipDataBean.getVipType())) {
            // Vip pages get TypeHeaderVip and skip the whole goods grouping, so the header gets no
            // group, tag or default selection fields.
            headerBean.setItemType(ItemType.TypeHeaderVip);
        } else {
            // The server's default equity is the starting selection; the loop below may replace
            // it.
            selectedEquity = bramevioBean.getDefaultSelectEquity();
            headerBean.setItemType(ItemType.TypeHeader);
            List<ModuleGoodsEquity> goodsEquities = bramevioBean.getGoodsEquities();
            // 处理组与物品
            LinkedHashMap<String, List<ModuleGoodsEquity>> group = new LinkedHashMap<>();
            // group maps each equity group to its goods, and valueKey maps each type to its group.
            // LinkedHashMap keeps first-seen order for both. An equity with an empty group enters
            // neither map, and valueKey also needs a non-empty type.
            LinkedHashMap<String, String> valueKey = new LinkedHashMap<>();
            if (goodsEquities != null && !goodsEquities.isEmpty()) {

                // Three selection checks run for each equity in this order: filter match, restore
                // match, then a fallback while no group is chosen. Filter and restore overwrite on
                // every match, so with duplicate types the last matching equity wins.
                for (ModuleGoodsEquity equity : goodsEquities) {
                    ModuleGoodsEquity.TipBean titleBean = equity.getTip();
                    String equityGroup2 = equity.getEquityGroup();
                    String type = equity.getType();
                    // 有提示标题时给头部加上标签
                    if (titleBean != null) {
                        if (!TextUtils.isEmpty(titleBean.getTitle())) {
                            // The tag is set once, by the first equity whose tip has a non-empty
                            // title.
                            if (!headerBean.isGoodEquityTag()) {
                                headerBean.setGoodEquityTag(true);
                            }
                        }
                    }
                    // 需要筛选某个模块下的某个分组
                    if (!TextUtils.isEmpty(needFilterType)) {
                        // Example: needFilterType "b" with equities a in group g1 and b in g2
                        // selects g2, sets selectedEquity to "b" and marks the match, so the view
                        // later receives "b".
                        String itemType = equity.getType();
                        if (TextUtils.equals(needFilterType, itemType)) {
                            defaultSelectGroup = equity.getEquityGroup();
                            selectedEquity = needFilterType;
                            isFilterTypeMatched = true;
                        }
                    }
                    // 恢复组的数据
                    if (!TextUtils.isEmpty(needFilterStype)) {
                        // Same selection as the filter branch, but it does not set
                        // isFilterTypeMatched, so a restore alone passes an empty string to
                        // showBramevioCollect.
                        String groupType = equity.getType();
                        if (TextUtils.equals(needFilterStype, groupType)) {
                            // 如果是需要选择的属性
                            defaultSelectGroup = equity.getEquityGroup();
                            selectedEquity = needFilterStype;
                        }
                    }
                    // 已选择组为空时，如果有属性可选
                    if (TextUtils.isEmpty(defaultSelectGroup)) {
                        // 如果属性有效
                        if (!TextUtils.isEmpty(selectedEquity)) {
                            // 属性是选择的组的属性
                            if (TextUtils.equals(selectedEquity, type)) {
                                // Reached only while no group is chosen. It adopts the group of
                                // the first equity whose type equals the current selectedEquity,
                                // which starts as the server default. For example, default "c"
                                // with equity c in g3 selects g3.
                                selectedEquity = equity.getType();
                                defaultSelectGroup = equity.getEquityGroup();
                            }
                        }
                    }
                    // 类型到所属组的映射
                    if (!TextUtils.isEmpty(equityGroup2) && !TextUtils.isEmpty(type)) {
                        // Duplicate types keep the last group seen, because put replaces the
                        // earlier value.
                        valueKey.put(type, equityGroup2);
                    }

                    // 处理组信息
                    if (!TextUtils.isEmpty(equityGroup2) && !group.containsKey(equityGroup2)) {
                        List<ModuleGoodsEquity> goodsEquityList = new ArrayList<>();
                        goodsEquityList.add(equity);
                        group.put(equityGroup2, goodsEquityList);
                    } else if (!TextUtils.isEmpty(equityGroup2)) {
                        List<ModuleGoodsEquity> goodsEquityList = group.get(equityGroup2);
                        if (goodsEquityList == null) {
                            goodsEquityList = new ArrayList<>();
                            group.put(equityGroup2, goodsEquityList);
                        }
                        goodsEquityList.add(equity);
                    }
                }
                // multiTab is true when any group holds two or more equities. For example, g1 with
                // [a] and g2 with [b, c] gives true, while g1 with [a] and g2 with [b] gives
                // false.
                boolean multiTab = false;
                for (List<ModuleGoodsEquity> value : group.values()) {
                    if (value.size() > 1) {
                        multiTab = true;
                    }
                }
                // With tabs, the header takes both maps and the response's flat goods list is
                // cleared, so the equities remain only inside group.
                if (multiTab) {
                    headerBean.setGroup(group);
                    headerBean.setMultiTab(multiTab);
                    headerBean.setValueKey(valueKey);
                    goodsEquities.clear();
                } else {
                    for (List<ModuleGoodsEquity> valueNode : group.values()) {
                        valueNode.clear();
                    }
                    group.clear();
                    valueKey.clear();
                    headerBean.setGoodsEquities(goodsEquities);
                }
            }
            // Written for every non-vip page, including one with no goods. In that case the header
            // keeps the server default equity and an empty group.
            headerBean.setDefaultSelectgroup(defaultSelectGroup);
            headerBean.setDefaultSelectEquity(selectedEquity);
        }
        // The header is added before the appendix and module rows, so it stays first in dataList.
        dataList.add(headerBean);
        // 头后栏位的处理
        if (equityList != null && !equityList.isEmpty()) {
            // 头部后栏位
            BramevioBean headerBeanAppendix = new BramevioBean();
            // 仅理想加会员显示
            if (vipDataBean != null) {
                // The appendix row is added only for a vip type of exactly "lixiangjia" with a
                // non-empty equity list. It then sits at index 1, right after the header, with one
                // bean per equity group in response order.
                if (TextUtils.equals("lixiangjia", vipDataBean.getVipType())) {
                    // 栏位循环
                    int equityCount = equityList.size();
                    List<BramevioBean> equityBeans = new ArrayList<>();
                    // Each EquityGroup is copied into a new bean; only the bean at index 0 also
                    // gets the book message and the two URLs.
                    for (int i = 0; i < equityCount; i++) {
                        BramevioBean equityBean = new BramevioBean();
                        EquityGroup group = equityList.get(i);
                        equityBean.setName(group.getName());
                        equityBean.setIcon(group.getIcon());
                        equityBean.setBlackIcon(group.getBlackIcon());
                        equityBean.setJumpUrl(group.getJumpUrl());
                        // 第一个栏位带上理想加信息
                        if (i == 0) {
                            equityBean.setLxjBookMsg(bramevioBean.getLxjBookMsg());
                            equityBean.setLxjBookUrl(bramevioBean.getLxjBookUrl());
                            equityBean.setLxjGiftUrl(bramevioBean.getLxjGiftUrl());
                        }
                        equityBeans.add(equityBean);
                    }
                    if (!equityBeans.isEmpty()) {
                        headerBeanAppendix.setEquityList(equityBeans);
                        headerBeanAppendix.setItemType(ItemType.TypeHeaderAppendix);
                        dataList.add(headerBeanAppendix);
                    }
                }
            }
        }
        // 其他列表项
        fillModuleItems(moduleList, size, dataList, vipDataBean != null ? vipDataBean.getVipType() : "", defaultSelectGroup, vipDataBean);
        // The rows, and the retagging of response beans inside fillModuleItems, happen even when
        // the activity is gone; these two checks only decide whether the view is called.
        if (parent == null || parent.isDestroyed()) {
            return;
        }
        if (getAliveActivity() == null) {
            return;
        }
        // The fourth argument is needFilterType only when some equity type matched it; otherwise
        // it is an empty string.
        view.showBramevioCollect(dataList, isLogin, headerBean, isFilterTypeMatched ? needFilterType : "");
        // Only a vip page whose caller passed isVip false goes on to load the content page for
        // position. Non-vip pages and callers that passed true stop here.
        if (!isVip) {
            if (vipDataBean != null && !TextUtils.isEmpty(vipDataBean.getVipType())) {
                requestBramevioDelete(position);
            }
        }
    }

    /**
     * 填充模块列表
     *
     * @param moduleList      模块列表
     * @param size            列表大小
     * @param dataList        列表数据
     * @param vipType         会员类型
     * @param defaultSelectGroup 选择需要显示的组
     * @param vipDataBean     会员数据
     */
    public final void fillModuleItems(List<BramevioBean> moduleList, int size,
                                 List<BramevioBean> dataList, String vipType, String defaultSelectGroup,
                                 VipDataBean vipDataBean) {
        // 是否是会员
        boolean isVip;
        // Walks the first size modules of moduleList and appends to dataList a title row plus
        // content rows for each known type. isVip is true only when vipDataBean has a vip type, so
        // requestBramevioFilter, which passes null, always gets non-vip styling. Many cases retag
        // and append the module bean itself, so input beans end up shared with dataList.
        if (vipDataBean != null && !TextUtils.isEmpty(vipDataBean.getVipType())) {
            isVip = true;
        } else {
            isVip = false;
        }
        // 是否有会员类型
        boolean isOneGroup = !TextUtils.isEmpty(vipType);
        // 标题计数
        int titleCount = 0;

        // titleCount rises for each book_coupon, gift, year, space and salon module; for
        // bookclub_top and listen only when they have data; and for limit_time_activity when
        // isOneGroup is false, even if it then breaks on empty data. In modules [gift, listen],
        // listen is second, so it keeps its top divider.
        for (int i = 0; i < size; i++) {
            // size must not exceed moduleList.size(); both callers pass the list's own size.
            BramevioBean moduleBean = moduleList.get(i);
            // A module with a null type is skipped here, because a switch on a null String throws
            // NullPointerException.
            if (moduleBean.getType() == null) {
                continue;
            }
            // grayScaleLevel is the module's index in moduleList, not its row index in dataList.
            // It drives showVipLine and the previous-module check.
            int grayScaleLevel = i;
            String showType = moduleBean.getShowType();
            // showType 1 仅理想加显示、2 仅理想加试用显示
            if (TextUtils.equals("1", showType)) {
                // showType "1" needs the selected group to equal "lixiangjia" and "2" needs
                // "lixiangjia_trial"; any other showType always shows. A skipped module still
                // counts as the previous module for the next index.
                if (!TextUtils.equals("lixiangjia", defaultSelectGroup)) {
                    continue;
                }
            } else if (TextUtils.equals("2", showType)) {
                if (!TextUtils.equals("lixiangjia_trial", defaultSelectGroup)) {
                    continue;
                }
            }
            // 是否是理想加
            boolean isLIxiangJia = TextUtils.equals("lixiangjia", defaultSelectGroup);
            String type = moduleBean.getType();
            String contentUrl = "";
            // True only when vipType is non-empty and this is not module 0. For example, with a
            // vip type, module index 2 gets the line and index 0 never does.
            boolean showVipLine = isOneGroup && grayScaleLevel > 0;
            boolean preShapeShadow = false;
            // preShapeShadow is true when the module just before this one in moduleList is
            // selection_broadcast, even if that module was skipped or added no rows.
            if (grayScaleLevel > 0) {
                BramevioBean preModuleBean = moduleList.get(grayScaleLevel - 1);
                if (preModuleBean != null) {
                    String preType = preModuleBean.getType();
                    if (TextUtils.equals("selection_broadcast", preType)) {
                        preShapeShadow = true;
                    }
                }
            }
            List<ContentDataBean> lixiangData;
            // Most cases append a title row whose ownType names the following content row type.
            // Types not listed here fall to default and add nothing.
            switch (type) {
                case "salon_sign_up":  // 沙龙报名
                    // An empty or null list adds nothing. Otherwise the title is followed by one
                    // wrapper row per SalonInfoBean, and the module bean itself is not added.
                    List<SalonInfoBean> salonSignUpData = moduleBean.getSalonSignUpData();
                    if (salonSignUpData == null || salonSignUpData.isEmpty()) {
                        break;
                    }
                    BramevioBean signUpTitle = new BramevioBean();
                    signUpTitle.setItemType(ItemType.TypeTitle);
                    signUpTitle.setName(moduleBean.getName());
                    signUpTitle.setShowMore(false);
                    signUpTitle.setDesc(moduleBean.getDesc());
                    signUpTitle.setVipTitleDescShow(false);
                    signUpTitle.setShowVipLine(showVipLine);
                    signUpTitle.setPreShapeShadow(preShapeShadow);
                    signUpTitle.setOwnType(ItemType.TypeSalonDesc);
                    dataList.add(signUpTitle);
                    int signUpCount = salonSignUpData.size();
                    for (int j = 0; j < signUpCount; j++) {
                        SalonInfoBean salonInfoBean = salonSignUpData.get(j);
                        BramevioBean signUpItem = new BramevioBean();
                        signUpItem.setSalonBean(salonInfoBean);
                        signUpItem.setItemType(ItemType.TypeSalonDesc);
                        dataList.add(signUpItem);
                    }
                    break;
                case "hot_contents":  // 热门内容
                    // The title shows its description only when desc is non-empty. The module bean
                    // is retagged and added as the content row.
                    List<ContentDataBean> datas = moduleBean.getHotContentsData();
                    if (datas == null || datas.isEmpty()) {
                        break;
                    }
                    BramevioBean dailyHotBean = new BramevioBean();
                    dailyHotBean.setItemType(ItemType.TypeTitle);
                    dailyHotBean.setName(moduleBean.getName());
                    dailyHotBean.setShowMore(false);
                    dailyHotBean.setDesc(moduleBean.getDesc());
                    dailyHotBean.setMore(moduleBean.getMore());
                    dailyHotBean.setVipTitleDescShow(!TextUtils.isEmpty(moduleBean.getDesc()));
                    dailyHotBean.setOwnType(ItemType.TypeDailyHot);
                    dataList.add(dailyHotBean);
                    dailyHotBean.setShowVipLine(showVipLine);
                    dailyHotBean.setPreShapeShadow(preShapeShadow);
                    // This changes the response bean itself; requestBramevioFilter gets fresh
                    // beans only because it parses the snapshot again.
                    moduleBean.setItemType(ItemType.TypeDailyHot);
                    dataList.add(moduleBean);
                    break;
                case "hot_book"://热门书籍
                    // The title turns on "more" with allDataUrl; with null or empty book data the
                    // module adds no rows.
                    List<BookListBean> bookDatas = moduleBean.getHotBookData();
                    if (bookDatas == null || bookDatas.isEmpty()) {
                        break;
                    }
                    BramevioBean bookBean = new BramevioBean();
                    bookBean.setItemType(ItemType.TypeTitle);
                    bookBean.setName(moduleBean.getName());
                    bookBean.setShowMore(true);
                    bookBean.setDesc(moduleBean.getDesc());
                    bookBean.setAllDataUrl(moduleBean.getAllDataUrl());
                    bookBean.setVipTitleDescShow(!TextUtils.isEmpty(moduleBean.getDesc()));
                    bookBean.setOwnType(ItemType.TypeHotBook);
                    dataList.add(bookBean);
                    bookBean.setShowVipLine(showVipLine);
                    bookBean.setPreShapeShadow(preShapeShadow);
                    moduleBean.setItemType(ItemType.TypeHotBook);
                    dataList.add(moduleBean);
                    break;
                case "selection_broadcast":  //推荐播单
                    // Non-vip users get a simulated title with the more link, side tip and a
                    // red-blue flag that follows isLIxiangJia. Vip users get a plain title with
                    // the vip line and shadow. The module is marked not-member when isVip is
                    // false.
                    List<BroadcastDataBean> broadcastDatas = moduleBean.getSelectionBroadcastData();
                    if (broadcastDatas == null || broadcastDatas.size() == 0) {
                        break;
                    }
                    BramevioBean playBean = new BramevioBean();
                    if (!isVip) {
                        // 添加标题
                        playBean.setItemType(ItemType.TypeSimulateTitle);
                        playBean.setName(moduleBean.getName());
                        playBean.setShowRedBlue(isLIxiangJia);
                        playBean.setDesc(moduleBean.getDesc());
                        playBean.setTitleSideTip(moduleBean.getNameTip());
                        playBean.setOwnType(ItemType.TypeRecPlayList);
                        playBean.setMore(moduleBean.getMore());
                    } else {
                        playBean.setItemType(ItemType.TypeTitle);
                        playBean.setName(moduleBean.getName());
                        playBean.setShowMore(true);
                        playBean.setVipTitleDescShow(false);
                        playBean.setOwnType(ItemType.TypeRecPlayList);
                        playBean.setShowVipLine(showVipLine);
                        playBean.setPreShapeShadow(preShapeShadow);
                    }
                    dataList.add(playBean);
                    moduleBean.setNotMember(!isVip);
                    moduleBean.setItemType(ItemType.TypeRecPlayList);
                    dataList.add(moduleBean);
                    break;
                case "bookclub_top":  // 共读置顶
                    // The title style follows isVip. At module index 0 it hides its top divider
                    // and takes the shadow only for vip. Each item is stamped with pageHashCode,
                    // its index and the vip state. There is no break, so control always falls into
                    // lxj_content.
                    List<BookClubListItem> itemList = moduleBean.getBookclubTopDatas();
                    if (itemList != null && !itemList.isEmpty()) {
                        titleCount++;
                        BramevioBean bookClubBean = new BramevioBean();
                        bookClubBean.setItemType(isVip ? ItemType.TypeTitle : ItemType.TypeSimulateTitle);
                        bookClubBean.setName(moduleBean.getName());
                        bookClubBean.setShowMore(false);
                        bookClubBean.setDesc(moduleBean.getDesc());
                        bookClubBean.setVipTitleDescShow(false);
                        if (i == 0) {
                            if (isVip) {
                                bookClubBean.setPreShapeShadow(true);
                            } else {
                                bookClubBean.setPreShapeShadow(false);
                            }
                            bookClubBean.setTopDividerNotShow(true);
                        } else {
                            bookClubBean.setPreShapeShadow(false);
                        }
                        bookClubBean.setOwnType(ItemType.TypeReadBookClub);
                        dataList.add(bookClubBean);
                        int bookClubCount = itemList.size();
                        for (int j = 0; j < bookClubCount; j++) {
                            BookClubListItem item = itemList.get(j);
                            // Items from the response are changed in place, so the same
                            // BookClubListItem objects carry the latest hash and state.
                            item.setHashCode(pageHashCode);
                            BramevioBean subBramevioBean = new BramevioBean();
                            item.setGroupPosition(j);
                            item.setVipState(isVip);
                            subBramevioBean.setItemType(ItemType.TypeReadBookClub);
                            subBramevioBean.setBookClubListItem(item);
                            subBramevioBean.setVipState(isVip);
                            // Only the last item is marked as the end; with 3 items, index 2 gets
                            // the end flag.
                            if (j == bookClubCount - 1) {
                                subBramevioBean.setEnd(true);
                            }
                            dataList.add(subBramevioBean);
                        }
                    }
                    // 继续按理想内容处理
                case "lxj_content":  // 理想内容
                    // 添加标题
                    BramevioBean titleBean = new BramevioBean();
                    // Reached directly or by falling through from bookclub_top. A bookclub_top
                    // module that also has lxj data therefore adds this title and the module row
                    // after its book club rows.
                    lixiangData = moduleBean.getLxjData();
                    if (lixiangData != null && lixiangData.size() != 0) {
                        titleBean.setItemType(ItemType.TypeTitle);
                        titleBean.setName(moduleBean.getName());
                        titleBean.setShowMore(false);
                        titleBean.setVipTitleDescShow(false);
                        titleBean.setShowVipLine(showVipLine);
                        titleBean.setPreShapeShadow(preShapeShadow);
                        titleBean.setOwnType(ItemType.TypeBramevioSpec);
                        dataList.add(titleBean);
                        moduleBean.setItemType(ItemType.TypeBramevioSpec);
                        dataList.add(moduleBean);
                    }
                    break;
                case "book_coupon":  // 书券
                    // Always adds a title and the module row, with no data check. The title
                    // description comes from desc1, not desc.
                    titleCount++;
                    String typeTitle = moduleBean.getName();
                    BramevioBean subBramevioBean;
                    String desc;
                    // 添加标题
                    subBramevioBean = new BramevioBean();
                    subBramevioBean.setItemType(ItemType.TypeSimulateTitle);
                    subBramevioBean.setName(typeTitle);
                    subBramevioBean.setShowRedBlue(isLIxiangJia);
                    contentUrl = moduleBean.getDesc1();
                    subBramevioBean.setDesc(contentUrl);
                    subBramevioBean.setTitleSideTip(moduleBean.getNameTip());
                    moduleBean.setItemType(ItemType.TypeSimulateBookCoupon);
                    subBramevioBean.setOwnType(ItemType.TypeSimulateBookCoupon);
                    dataList.add(subBramevioBean);
                    dataList.add(moduleBean);
                    break;
                case "listen":  // 收听
                    // Adds nothing when datas is null or empty. The title description is the first
                    // equity's desc, but only when that equity has both a type and a desc;
                    // otherwise it is empty.
                    List<ModuleSubVipEquity> subVipEquity = moduleBean.getDatas();
                    if (subVipEquity == null || subVipEquity.isEmpty()) {// 无数据时不显示
                        break;
                    }
                    titleCount++;
                    BramevioBean updateBean = new BramevioBean();
                    updateBean.setItemType(ItemType.TypeSimulateTitle);
                    updateBean.setName(moduleBean.getName());
                    contentUrl = "";
                    if (subVipEquity != null) {
                        if (!subVipEquity.isEmpty() &&
                                subVipEquity.get(0) != null) {
                            if (!TextUtils.isEmpty(subVipEquity.get(0).getType()) &&
                                    !TextUtils.isEmpty(subVipEquity.get(0).getDesc())) {
                                contentUrl = subVipEquity.get(0).getDesc();
                            }
                        }
                    }
                    updateBean.setDesc(contentUrl);
                    updateBean.setTitleSideTip(moduleBean.getNameTip());
                    updateBean.setBlueTag(true);
                    // 添加模块
                    moduleBean.setItemType(ItemType.TypeSimulateListen);
                    updateBean.setOwnType(ItemType.TypeSimulateListen);
                    // The listen title hides its top divider only when it is the first counted
                    // title.
                    if (titleCount == 1) {
                        updateBean.setTopDividerNotShow(true);
                    }
                    dataList.add(updateBean);
                    dataList.add(moduleBean);
                    break;
                case "gift":  // 礼物
                    // Always adds a title and the module row. The description is the module desc,
                    // and the title takes the red-blue flag from isLIxiangJia.
                    titleCount++;
                    BramevioBean timeBean = new BramevioBean();
                    timeBean.setItemType(ItemType.TypeSimulateTitle);
                    timeBean.setName(moduleBean.getName());
                    timeBean.setShowRedBlue(isLIxiangJia);
                    contentUrl = moduleBean.getDesc();
                    timeBean.setDesc(contentUrl);
                    timeBean.setTitleSideTip(moduleBean.getNameTip());
                    // 添加模块
                    moduleBean.setItemType(ItemType.TypeSimulateGift);
                    timeBean.setOwnType(ItemType.TypeSimulateGift);
                    dataList.add(timeBean);
                    dataList.add(moduleBean);
                    break;
                case "hot_authors":  // 热门达人
                    // The non-vip title uses more as a link; the vip title uses it as allDataUrl.
                    // The vip line and shadow are set again after the add, so the non-vip title
                    // receives them too.
                    List<HotSpeakerBean> speakerBeans = moduleBean.getHotSpeakerBeans();
                    if (speakerBeans == null || speakerBeans.isEmpty()) {
                        break;
                    }
                    typeTitle = moduleBean.getName();
                    subBramevioBean = new BramevioBean();
                    if (!isVip) {
                        // 添加标题
                        subBramevioBean.setItemType(ItemType.TypeSimulateTitle);
                        subBramevioBean.setName(typeTitle);
                        subBramevioBean.setShowRedBlue(isLIxiangJia);
                        desc = moduleBean.getDesc();
                        subBramevioBean.setDesc(desc);
                        subBramevioBean.setTitleSideTip(moduleBean.getNameTip());
                        subBramevioBean.setOwnType(ItemType.TypeHotSpeaker);
                        subBramevioBean.setMore(moduleBean.getMore());
                    } else {
                        subBramevioBean.setItemType(ItemType.TypeTitle);
                        subBramevioBean.setName(typeTitle);
                        subBramevioBean.setShowMore(true);
                        subBramevioBean.setVipTitleDescShow(false);
                        desc = moduleBean.getDesc();
                        subBramevioBean.setDesc(desc);
                        subBramevioBean.setAllDataUrl(moduleBean.getMore());
                        subBramevioBean.setOwnType(ItemType.TypeHotSpeaker);
                        subBramevioBean.setShowVipLine(showVipLine);
                        subBramevioBean.setPreShapeShadow(preShapeShadow);
                    }
                    dataList.add(subBramevioBean);
                    subBramevioBean.setShowVipLine(showVipLine);
                    subBramevioBean.setPreShapeShadow(preShapeShadow);
                    moduleBean.setItemType(ItemType.TypeHotSpeaker);
                    dataList.add(moduleBean);
                    break;
                case "card_album":  // 精选专辑
                    // The title is always simulated, whatever the vip state. It is followed by one
                    // wrapper row per album, and the module bean itself is not added.
                    List<FixedAlbumBean> albumBeanList = moduleBean.getAlbumArray();
                    if (albumBeanList == null || albumBeanList.isEmpty()) {
                        break;
                    }
                    typeTitle = moduleBean.getName();
                    subBramevioBean = new BramevioBean();
                    subBramevioBean.setItemType(ItemType.TypeSimulateTitle);
                    // 添加标题
                    subBramevioBean.setName(typeTitle);
                    subBramevioBean.setShowRedBlue(isLIxiangJia);
                    contentUrl = moduleBean.getDesc();
                    subBramevioBean.setDesc(contentUrl);
                    subBramevioBean.setTitleSideTip(moduleBean.getNameTip());
                    subBramevioBean.setOwnType(ItemType.TypeAlbumNonVip);
                    subBramevioBean.setMore(moduleBean.getMore());
                    dataList.add(subBramevioBean);
                    // 添加专辑内容
                    int albumCount = albumBeanList.size();
                    for (int j = 0; j < albumCount; j++) {
                        FixedAlbumBean albumBean = albumBeanList.get(j);
                        subBramevioBean = new BramevioBean();
                        subBramevioBean.setAlbumBean(albumBean);
                        subBramevioBean.setItemType(ItemType.TypeAlbumNonVip);
                        dataList.add(subBramevioBean);
                    }
                    break;
                case "year":  // 年度
                    // Always adds a title and the module row, with no data check; the description
                    // is the module desc.
                    titleCount++;
                    typeTitle = moduleBean.getName();
                    subBramevioBean = new BramevioBean();
                    subBramevioBean.setItemType(ItemType.TypeSimulateTitle);
                    // 添加标题
                    subBramevioBean.setName(typeTitle);
                    subBramevioBean.setShowRedBlue(isLIxiangJia);
                    contentUrl = moduleBean.getDesc();
                    subBramevioBean.setDesc(contentUrl);
                    subBramevioBean.setTitleSideTip(moduleBean.getNameTip());
                    // 添加模块
                    moduleBean.setItemType(ItemType.TypeSimulateYear);
                    subBramevioBean.setOwnType(ItemType.TypeSimulateYear);
                    dataList.add(subBramevioBean);
                    dataList.add(moduleBean);
                    break;
                case "space":  // 空间
                    // The description comes from the module's equity intro and stays empty when
                    // the intro or its desc is missing.
                    titleCount++;
                    ModuleSalonItem.EquityIntroBean equityIntroBean = moduleBean.getEquityIntro();
                    contentUrl = "";
                    if (equityIntroBean != null) {
                        if (!TextUtils.isEmpty(equityIntroBean.getDesc())) {
                            contentUrl = equityIntroBean.getDesc();
                        }
                    }
                    typeTitle = moduleBean.getName();
                    subBramevioBean = new BramevioBean();
                    subBramevioBean.setItemType(ItemType.TypeSimulateTitle);
                    // 添加标题
                    subBramevioBean.setName(typeTitle);
                    subBramevioBean.setShowRedBlue(isLIxiangJia);
                    subBramevioBean.setDesc(contentUrl);
                    subBramevioBean.setTitleSideTip(moduleBean.getNameTip());
                    // 添加模块
                    moduleBean.setItemType(ItemType.TypeSimulateCoffee);
                    subBramevioBean.setOwnType(ItemType.TypeSimulateCoffee);
                    dataList.add(subBramevioBean);
                    dataList.add(moduleBean);
                    break;
                case "salon":
                    // Like space, but the description is read from the culture salon data's equity
                    // intro, and either level may be missing.
                    titleCount++;
                    ModuleSalonItem item = moduleBean.getCultureSalonData();
                    contentUrl = "";
                    if (item != null) {
                        ModuleSalonItem.EquityIntroBean introBean = item.getEquityIntro();
                        if (introBean != null) {
                            if (!TextUtils.isEmpty(introBean.getDesc())) {
                                contentUrl = introBean.getDesc();
                            }
                        }
                    }
                    typeTitle = moduleBean.getName();
                    subBramevioBean = new BramevioBean();
                    subBramevioBean.setItemType(ItemType.TypeSimulateTitle);
                    // 添加标题
                    subBramevioBean.setName(typeTitle);
                    subBramevioBean.setShowRedBlue(isLIxiangJia);
                    subBramevioBean.setDesc(contentUrl);
                    subBramevioBean.setTitleSideTip(moduleBean.getNameTip());
                    // 添加模块
                    moduleBean.setItemType(ItemType.TypeSimulateSalon);
                    subBramevioBean.setOwnType(ItemType.TypeSimulateSalon);
                    dataList.add(subBramevioBean);
                    dataList.add(moduleBean);
                    break;
                case "salon_list":
                    // Each ContentDataBean is changed in place: its small background copies the
                    // background image, it is marked vip-only with "1", and the last one gets the
                    // bottom flag.
                    List<ContentDataBean> salonData = moduleBean.getSalonData();
                    if (salonData == null || salonData.isEmpty()) {
                        break;
                    }
                    // titile
                    BramevioBean salonTitile = new BramevioBean();
                    salonTitile.setItemType(ItemType.TypeTitle);
                    salonTitile.setName(moduleBean.getName());
                    salonTitile.setShowMore(false);
                    salonTitile.setDesc(moduleBean.getDesc());
                    salonTitile.setVipTitleDescShow(false);
                    salonTitile.setOwnType(ItemType.TypeSalon);
                    dataList.add(salonTitile);
                    salonTitile.setShowVipLine(showVipLine);
                    salonTitile.setPreShapeShadow(preShapeShadow);

                    // item
                    int salonCount = salonData.size();
                    for (int j = 0; j < salonCount; j++) {
                        ContentDataBean bean = salonData.get(j);
                        // 小图使用背景图
                        bean.setSmallBackgroundImg(bean.getBackgroundImg());
                        bean.setIsVipOnly("1");
                        BramevioBean bramevioBean = new BramevioBean();
                        bramevioBean.setContentDataBean(bean);
                        bramevioBean.setItemType(ItemType.TypeSalon);
                        if (j == salonCount - 1) {
                            bean.setDealWithBottom(true);
                        }
                        dataList.add(bramevioBean);
                    }
                    break;
                case "limit_time_activity": // 限时活动
                    // Title style follows isOneGroup: a plain title when a vip type was given,
                    // otherwise a simulated title that hides its top divider when it is the first
                    // counted title.
                    if (!isOneGroup) {
                        titleCount++;
                    }
                    List<VipLimitTimeBean> limitTimeBeans = moduleBean.getActivityData();
                    if (limitTimeBeans == null || limitTimeBeans.isEmpty()) {
                        break;
                    }
                    // title
                    BramevioBean limitTitle = new BramevioBean();
                    if (isOneGroup) {
                        limitTitle.setItemType(ItemType.TypeTitle);
                    } else {
                        limitTitle.setItemType(ItemType.TypeSimulateTitle);
                        if (titleCount == 1) {
                            limitTitle.setTopDividerNotShow(true);
                        }
                    }
                    limitTitle.setName(moduleBean.getName());
                    limitTitle.setShowRedBlue(isLIxiangJia);
                    limitTitle.setShowMore(false);
                    limitTitle.setDesc(moduleBean.getDesc());
                    limitTitle.setVipTitleDescShow(false);
                    limitTitle.setShowVipLine(showVipLine);
                    // The title gets the shadow when it is module 0 or follows a
                    // selection_broadcast module.
                    limitTitle.setPreShapeShadow(grayScaleLevel == 0 || preShapeShadow);
                    limitTitle.setOwnType(ItemType.TypeLimitedEvent);
                    dataList.add(limitTitle);
                    // item
                    int limitCount = limitTimeBeans.size();
                    for (int j = 0; j < limitCount; j++) {
                        VipLimitTimeBean bean = limitTimeBeans.get(j);
                        BramevioBean limitItem = new BramevioBean();
                        limitItem.setVipLimitTimeBean(bean);
                        limitItem.setItemType(ItemType.TypeLimitedEvent);
                        // Item flags apply only when isOneGroup is false. With 3 items, item 0
                        // gets head and not-member, item 2 gets end and not-member, and item 1
                        // gets neither; a single item gets both.
                        if (!isOneGroup) {
                            if (j == limitCount - 1) {
                                limitItem.setEnd(true);
                                limitItem.setNotMember(true);
                            }
                            if (j == 0) {
                                limitItem.setHead(true);
                                limitItem.setNotMember(true);
                            }
                        }
                        dataList.add(limitItem);
                    }


                    break;
                case "card_single_content": // 单篇内容

                    // Marks the first content as first item and the last as bottom, so one content
                    // gets both flags. An extra "more" row is added only when the selected group
                    // is "lixiangjia_trial".
                    List<ContentDataBean> singleList = moduleBean.getContentArray();
                    if (singleList == null || singleList.isEmpty()) {
                        break;
                    }
                    typeTitle = moduleBean.getName();
                    subBramevioBean = new BramevioBean();
                    subBramevioBean.setItemType(ItemType.TypeSimulateTitle);
                    // 添加标题
                    subBramevioBean.setName(typeTitle);
                    subBramevioBean.setShowRedBlue(isLIxiangJia);
                    contentUrl = moduleBean.getDesc();
                    subBramevioBean.setDesc(contentUrl);
                    subBramevioBean.setTitleSideTip(moduleBean.getNameTip());
                    subBramevioBean.setOwnType(ItemType.TypeContentNonVip);
                    subBramevioBean.setMore(moduleBean.getMore());
                    dataList.add(subBramevioBean);
                    // 添加内容项
                    int singleCount = singleList.size();
                    for (int j = 0; j < singleCount; j++) {
                        ContentDataBean contentDataBean = singleList.get(j);
                        subBramevioBean = new BramevioBean();
                        subBramevioBean.setContentDataBean(contentDataBean);
                        subBramevioBean.setItemType(ItemType.TypeContentNonVip);
                        if (j == 0) {
                            contentDataBean.setFirstItem(true);
                        }
                        if (j == singleCount - 1) {
                            contentDataBean.setDealWithBottom(true);
                        }
                        dataList.add(subBramevioBean);
                    }
                    if (singleCount > 0) {
                        if (TextUtils.equals("lixiangjia_trial", defaultSelectGroup)) {
                            BramevioBean contentBean = new BramevioBean();
                            contentBean.setItemType(ItemType.TypeContentNonVipMore);
                            dataList.add(contentBean);
                        }
                    }
                    break;
                // Unknown module types add no rows and do not change titleCount.
                default:
                    break;
            }
        }

    }
}
