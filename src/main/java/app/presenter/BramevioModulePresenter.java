/*
 * Turns one server response into the flat row list of a list screen, and sends the results of two
 * dialog requests to the view. requestBramevioListSave loads a BramevioAllBean. renderAllModules
 * builds a header row from its account, VIP and equity fields, saves the raw module list as JSON
 * in cachedModuleJson, and has groupModules append a title row plus content rows for each module
 * that passes the showType filter. requestBramevioSearch later rebuilds the rows from that JSON
 * snapshot behind the existing first row, using a new group key. Each request owns one
 * Subscription field that is cancelled before it is replaced, and onDetach cancels all three and
 * clears the snapshot.
 */
package app.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.elrelor.android.entity.ResultDialogEntity;
import com.elrelor.android.exception.CommonDialogRepErrException;
import com.elrelor.android.newFramework.base.BasePresenter;
import com.elrelor.android.newFramework.model.bean.BookClubListItem;
import com.elrelor.android.newFramework.model.bean.BookListBean;
import com.elrelor.android.newFramework.model.bean.BroadcastDataBean;
import com.elrelor.android.newFramework.model.bean.ContentDataBean;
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

import app.api2.ContentApi;
import app.api2.MemberRepository;

import io.galvafen.library.rx.RxActions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import app.contract.BramevioListContract;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * State kept across calls: three in-flight requests, the JSON snapshot of the last module list,
 * the hash code stamped onto book club items, and a loading flag and a timestamp that the view
 * stores here through the accessors at the end.
 */
public class BramevioModulePresenter extends BasePresenter<BramevioListContract.BramevioListView> implements BramevioListContract.BramevioListPresenter {

    /**
     * Request started by requestBramevioListPage. It is cancelled before a new one is stored, so
     * only the latest response reaches the view, and it is cancelled and nulled in onDetach.
     */
    public Subscription registerSubscription;
    /**
     * Module list load started by requestBramevioListSave. requestBramevioListRefresh cancels it
     * before every new load and during onDetach.
     */
    public Subscription loadSubscription;
    /**
     * Request started by requestBramevioListTop, cancelled the same way as registerSubscription.
     */
    public Subscription joinSubscription;

    /**
     * JSON of the last non-empty module list, written by renderAllModules before groupModules
     * changes the beans. requestBramevioSearch reads it, and onDetach sets it to "", which makes a
     * later search return at once.
     */
    public String cachedModuleJson;
    /**
     * Taken from the hashCode argument of requestBramevioListSave and written onto every
     * bookclub_top item in groupModules. A rebuild from the snapshot reuses the stored value.
     */
    public int bookClubHashCode;
    /**
     * Only read and written through isBramevioLoading and setBramevioLoading. No request in this
     * class changes it.
     */
    public boolean selected;
    /**
     * Only read and written through getBramevioTimestamp and setBramevioTimestamp.
     */
    public long updateTime;

    /**
     * Rebuilds the rows from the snapshot without a network call and passes vipId to groupModules
     * as its group key. So a vipId of "lixiangjia" keeps showType "1" modules, and
     * "lixiangjia_trial" keeps showType "2" modules. If vipId is empty, items is null or empty, or
     * the snapshot is empty or unparsable, the method returns and neither items nor the view is
     * touched.
     */
    @Override
    public void requestBramevioSearch(List<BramevioBean> items, String vipId) {
        if (TextUtils.isEmpty(vipId)) {
            return;
        }
        if (items == null || items.isEmpty()) {
            return;
        }
        if (TextUtils.isEmpty(cachedModuleJson)) {
            return;
        }
        // Parsing the snapshot gives new bean objects. The item types and flags that groupModules
        // sets on them do not affect the beans already shown.
        Gson gson = new Gson();
        List<BramevioBean> cachedItems = null;
        try {
            cachedItems = gson.fromJson(cachedModuleJson, new TypeToken<List<BramevioBean>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        if (cachedItems == null || cachedItems.isEmpty()) {
            return;
        }
        // items is changed in place. Only its first element survives, which is the header row when
        // items came from renderAllModules. For example, a list of header plus 9 rows becomes
        // header plus the rows regenerated for this vipId.
        BramevioBean bean = items.get(0);
        items.clear();
        items.add(bean);
        // The size passed is the parsed list's own size, so every cached module is visited.
        groupModules(cachedItems, cachedItems.size(), items, vipId);
        // Unlike renderAllModules, this path pushes rows to the view without checking whether the
        // activity is alive.
        view.showBramevioListItems(items, vipId);
    }

    /**
     * The load is cancelled before the snapshot is cleared. Otherwise a late module list response
     * could reach renderAllModules and refill cachedModuleJson after onDetach. All three
     * subscription fields are null afterwards, so a new request starts from a clean state.
     */
    @Override
    public void onDetach() {
        requestBramevioListRefresh();
        cachedModuleJson = "";
        super.onDetach();
        if (null != joinSubscription && !joinSubscription.isUnsubscribed()) {
            joinSubscription.unsubscribe();
        }
        joinSubscription = null;
        if (null != registerSubscription && !registerSubscription.isUnsubscribed()) {
            registerSubscription.unsubscribe();
        }
        registerSubscription = null;
    }

    @Override
    public void requestBramevioListRefresh() {
        if (loadSubscription != null && !loadSubscription.isUnsubscribed()) {
            loadSubscription.unsubscribe();
        }
        loadSubscription = null;
    }

    @Override
    public void requestBramevioListPage(int moduleId, int position) {
        if (null != registerSubscription && !registerSubscription.isUnsubscribed()) {
            registerSubscription.unsubscribe();
        }
        // A previous pending request has been cancelled above, so its result can no longer reach
        // showRegisterResult.
        registerSubscription = ContentApi.getResultDialog(moduleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(io.galvafen.library.rx.RxFilter.filterNotNull())
                .doOnNext(resultDialogEntity -> {
                    showRegisterResult(moduleId, position, resultDialogEntity);
                })
                .doOnCompleted(() -> {
                    onRegisterComplete();
                })
                .doOnError(throwable -> {
                    // doOnError runs before the error is passed on, so the error action given to
                    // subscribe still receives the same throwable after handleRegisterError.
                    handleRegisterError(throwable);
                })
                .subscribe(Actions.empty(), RxActions.printThrowable("--postBookClubRegister--"));
    }

    @Override
    public void requestBramevioListTop(int moduleId, int position) {
        if (null != joinSubscription && !joinSubscription.isUnsubscribed()) {
            joinSubscription.unsubscribe();
        }
        joinSubscription = ContentApi.getResultDialogById(moduleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(io.galvafen.library.rx.RxFilter.filterNotNull())
                .doOnNext(resultDialogEntity -> {
                    showSubscribeResult(moduleId, position, resultDialogEntity);
                })
                .doOnCompleted(() -> {
                    onSubscribeComplete();
                })
                .doOnError(throwable -> {
                    handleSubscribeError(throwable);
                })
                .subscribe(Actions.empty(), RxActions.printThrowable("--postBookClubSub--"));
    }

    @Override
    public void requestBramevioListSave(BramevioBean bramevioBean, boolean isFromDiscover, String vipId, int hashCode) {
        bookClubHashCode = hashCode;
        requestBramevioListRefresh();
        loadSubscription = MemberRepository.getBramevioList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(bramevioAllBean -> {
                    renderAllModules(vipId, bramevioAllBean);
                })
                .doOnCompleted(() -> {
                    onLoadComplete();
                })
                .doOnError(throwable -> {
                    handleLoadError(throwable);
                })
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }

    /**
     * Builds the header row and the module rows for one response and hands them to the view. A
     * null or empty module list returns early, leaving cachedModuleJson and the view as they were.
     * The activity is read once here and checked only after the rows are built.
     */
    private void renderAllModules(String vipId, BramevioAllBean bramevioAllBean) {
        List<BramevioBean> bramevioBeanList = bramevioAllBean.getModuleList();
        Activity activity = getActivity2();
        if (bramevioBeanList == null || bramevioBeanList.isEmpty()) {
            return;
        }
        // The snapshot must be written before groupModules runs. groupModules overwrites item
        // types on these beans and sets flags on their nested data (bottom markers, group
        // positions, hash codes, VIP-only flags), and the snapshot keeps the beans as received.
        cachedModuleJson = new Gson().toJson(bramevioBeanList, new TypeToken<List<BramevioBean>>() {
        }.getType());

        String isLogin = bramevioAllBean.getIsLogin();
        int size = bramevioBeanList.size();
        VipDataBean vipData = bramevioAllBean.getVipData();
        List<BramevioBean> dataList = new ArrayList<>();
        // The header row carries the account and VIP fields instead of module data. It is always
        // the first row added to dataList.
        BramevioBean headVisBean = new BramevioBean();
        headVisBean.setUserData(bramevioAllBean.getUserData());
        headVisBean.setVipData(bramevioAllBean.getVipData());
        headVisBean.setIsLogin(isLogin);
        headVisBean.setPriceTip(bramevioAllBean.getPriceTip());
        headVisBean.setPriceTipUrl(bramevioAllBean.getPriceTipUrl());
        headVisBean.setIsVipExpire(bramevioAllBean.getIsVipExpire());// 我的 是否过期
        headVisBean.setBannerImg(bramevioAllBean.getBannerImg()); // 一个背景轮播图
        headVisBean.setBannerImgUrl(bramevioAllBean.getBannerImgUrl()); // 一个背景轮播图
        // When isVipExpire is "1", the top-level expiry time is used. Otherwise the time comes
        // from vipData, or "" when vipData is null.
        if (TextUtils.equals("1", bramevioAllBean.getIsVipExpire())) {
            headVisBean.setVipExpireTime(bramevioAllBean.getVipExpireTime()); // vip 过期时间
        } else {
            headVisBean.setVipExpireTime(vipData != null ? vipData.getExpireTime() : ""); // vip 过期时间
        }
        // Starts as the server's default equity type. The loop below may replace it with vipId.
        String defaultEquity = bramevioAllBean.getDefaultSelectEquity();
        headVisBean.setItemType(BramevioBean.ItemType.TypeHeader);
        List<ModuleGoodsEquity> list = bramevioAllBean.getGoodsEquities();
        // Becomes true only when vipId equals some equity's type. It decides whether vipId or ""
        // is passed to the view at the end.
        boolean groupFinded = false;
        String defaultGroup = "";
        // Groups the equities by equityGroup in order of first appearance. A LinkedHashMap keeps
        // that order for the tabs.
        if (!(list == null || list.isEmpty())) {
            LinkedHashMap<String, List<ModuleGoodsEquity>> map = new LinkedHashMap<>();
            LinkedHashMap<String, String> keyMap = new LinkedHashMap<>();
            defaultGroup = "";
            for (ModuleGoodsEquity moduleGoodsEquity : list) {
                ModuleGoodsEquity.TipBean tip = moduleGoodsEquity.getTip();
                String equityGroup = moduleGoodsEquity.getEquityGroup();
                String equityType = moduleGoodsEquity.getType();
                {
                    // 角标
                    if (tip != null && !TextUtils.isEmpty(tip.getTitle())) {
                        // The header's tag flag turns on as soon as any equity has a tip with a
                        // non-empty title, and it stays on.
                        boolean goodEquityTag = headVisBean.isGoodEquityTag();
                        if (!goodEquityTag) {
                            headVisBean.setGoodEquityTag(true);
                        }
                    }

                    // A vipId match always wins, and a later vipId match replaces an earlier one.
                    // The server default is taken only for the first matching equity, and only
                    // while defaultGroup is still empty. Example: equities x in group g1 and y in
                    // group g2, default "x", vipId "y". After x, defaultGroup is g1. After y,
                    // defaultEquity is "y", defaultGroup is g2, and groupFinded is true.
                    if (!TextUtils.isEmpty(vipId) && TextUtils.equals(vipId, moduleGoodsEquity.getType())) {
                        groupFinded = true;
                        defaultEquity = vipId;
                        defaultGroup = moduleGoodsEquity.getEquityGroup();
                    } else if (TextUtils.isEmpty(defaultGroup) && !TextUtils.isEmpty(defaultEquity) && TextUtils.equals(defaultEquity, equityType)) {
                        defaultEquity = moduleGoodsEquity.getType();
                        defaultGroup = moduleGoodsEquity.getEquityGroup();
                    }

                    // 二级 type 对应组名
                    if (!TextUtils.isEmpty(equityGroup) && !TextUtils.isEmpty(equityType)) {
                        // Maps each equity type to its group. A type that appears twice keeps the
                        // group of its last occurrence.
                        keyMap.put(equityType, equityGroup);
                    }

                    // 一级分组名 equity
                    // 分组
                    if (TextUtils.isEmpty(equityGroup) || map.containsKey(equityGroup)) {
                        if (!TextUtils.isEmpty(equityGroup)) {
                            List<ModuleGoodsEquity> values = map.get(equityGroup);
                            if (null == values) {
                                values = new ArrayList<>();
                                map.put(equityGroup, values);
                            }
                            values.add(moduleGoodsEquity);
                        }
                    } else {
                        List<ModuleGoodsEquity> values = new ArrayList<>();
                        values.add(moduleGoodsEquity);
                        map.put(equityGroup, values);
                    }
                }
            }
            {
                // multiTab becomes true if any group holds more than one equity. Example: g1
                // holding [a, b] and g2 holding [c] gives true, while g1 holding [a] and g2
                // holding [c] gives false.
                boolean multiTab = false;
                Iterator<List<ModuleGoodsEquity>> iterator = map.values().iterator();
                while (iterator.hasNext()) {
                    final List<ModuleGoodsEquity> next = iterator.next();
                    if (next.size() > 1) {
                        multiTab = true;
                    }
                }
                // With several tabs, the header gets the group map and the type-to-group map, and
                // the list returned by getGoodsEquities is cleared. The header's goodsEquities is
                // then left unset.
                if (multiTab) {
                    headVisBean.setGroup(map);
                    headVisBean.setMultiTab(multiTab);
                    headVisBean.setValueKey(keyMap);
                    list.clear();
                } else {
                    for (List<ModuleGoodsEquity> values : map.values()) {
                        values.clear();
                    }
                    map.clear();
                    keyMap.clear();
                    headVisBean.setGoodsEquities(list);
                }
            }
        }
        // defaultGroup is "" when there were no equities or when neither vipId nor the server
        // default matched a type.
        headVisBean.setDefaultSelectgroup(defaultGroup);
        headVisBean.setDefaultSelectEquity(defaultEquity);
        dataList.add(headVisBean);

        // defaultGroup is the group of the chosen equity. It decides which showType modules appear
        // and which title rows get the red-blue flag.
        groupModules(bramevioBeanList, size, dataList, defaultGroup);

        // Rows are only pushed while the activity exists and is alive. If getActivity2() was null,
        // the rows are built and dropped.
        if (activity != null) {
            // A destroyed activity, or no alive activity, discards the rows. cachedModuleJson has
            // already been updated at this point.
            if (activity.isDestroyed() || getAliveActivity() == null) {
                return;
            }
            // vipId is passed on only when it matched an equity type. Otherwise the view receives
            // "".
            view.showBramevioListCollect(dataList, isLogin, headVisBean, !groupFinded ? "" : vipId);
        }
    }

    /**
     * Appends rows to dataList for the first size modules of bramevioBeanList, so size must not
     * exceed that list's length. Modules with a null type are skipped. Most known types add a
     * title row followed by content rows, either the module bean itself with a new item type or
     * one wrapper bean per data entry. Unknown types add nothing. tabCount counts only certain
     * types and hides the top divider of the first counted module.
     */
    public final void groupModules(List<BramevioBean> bramevioBeanList, int size, List<BramevioBean> dataList, String defaultGroup) {
        int tabCount;
        tabCount = 0;
        for (int index = 0; index < size; ++index) {//循环遍历
            BramevioBean bramevioBean = bramevioBeanList.get(index);
            String type = bramevioBean.getType();
            if (null == type) {
                continue;
            }
            String showType = bramevioBean.getShowType();
            // A defaultGroup of "lixiangjia" turns on the red-blue flag of most title rows below.
            boolean isLixiangjia = TextUtils.equals("lixiangjia", defaultGroup);
            // showType filter. With "lixiangjia", showType "1" is kept and "2" is dropped. With
            // "lixiangjia_trial", "1" is dropped and "2" is kept. With any other group, both are
            // dropped. Modules with any other showType always pass.
            if (TextUtils.equals("1", showType) && !TextUtils.equals("lixiangjia", defaultGroup)) {
                continue;
            }
            if (TextUtils.equals("2", showType) && !TextUtils.equals("lixiangjia_trial", defaultGroup)) {
                continue;
            }
            // The null check above is required, because a switch on a null String throws a
            // NullPointerException.
            switch (type) {
                case "listen": {
                    // Counted before the empty check, so a listen module with no data still
                    // increases tabCount. If listen is the first counted module, its title hides
                    // the top divider. If a gift module came before it, tabCount is 2 and the
                    // divider shows.
                    tabCount += 1;
                    List<ModuleSubVipEquity> datas1 = bramevioBean.getDatas();
                    if (null == datas1 || datas1.isEmpty()) {
                        break;
                    }
                    BramevioBean bramevioBean33 = new BramevioBean();
                    bramevioBean33.setItemType(BramevioBean.ItemType.TypeSimulateTitle);
                    bramevioBean33.setName(bramevioBean.getName());
                    List<ModuleSubVipEquity> datas = bramevioBean.getDatas();
                    // The description comes only from the first data entry, and only when that
                    // entry is non-null and has both a type and a description. Otherwise it is "".
                    bramevioBean33.setDesc(datas == null || datas.isEmpty() || datas.get(0) == null
                            || TextUtils.isEmpty(datas.get(0).getType()) || TextUtils.isEmpty(datas.get(0).getDesc())
                            ? "" : datas.get(0).getDesc());
                    bramevioBean33.setTitleSideTip(bramevioBean.getNameTip());
                    bramevioBean.setItemType(BramevioBean.ItemType.TypeSimulateListen);
                    bramevioBean33.setOwnType(BramevioBean.ItemType.TypeSimulateListen);
                    if (tabCount == 1) {
                        bramevioBean33.setTopDividerNotShow(true);
                    }
                    dataList.add(bramevioBean33);
                    dataList.add(bramevioBean);
                    break;
                }
                case "gift": {
                    // Gift modules have no data check, so they always produce a title row and a
                    // gift row.
                    tabCount += 1;
                    final BramevioBean bean1 = new BramevioBean();
                    bean1.setItemType(BramevioBean.ItemType.TypeSimulateTitle);
                    bean1.setShowRedBlue(isLixiangjia);
                    bean1.setName(bramevioBean.getName());
                    bean1.setDesc(bramevioBean.getDesc());
                    bean1.setTitleSideTip(bramevioBean.getNameTip());
                    bramevioBean.setItemType(BramevioBean.ItemType.TypeSimulateGift);
                    bean1.setOwnType(BramevioBean.ItemType.TypeSimulateGift);
                    dataList.add(bean1);
                    dataList.add(bramevioBean);
                    break;
                }
                case "salon": {
                    tabCount += 1;
                    // The title description comes from the salon data's equity intro. It stays ""
                    // when either is missing or the description is empty.
                    String desc = "";
                    ModuleSalonItem cultureSalonData = bramevioBean.getCultureSalonData();
                    if (null != cultureSalonData) {
                        com.elrelor.android.newFramework.model.bean.ModuleSalonItem.EquityIntroBean equityIntro = cultureSalonData.getEquityIntro();
                        if (null != equityIntro && !TextUtils.isEmpty(equityIntro.getDesc())) {
                            desc = equityIntro.getDesc();
                        }
                    }
                    BramevioBean bramevioBean3 = new BramevioBean();
                    bramevioBean3.setItemType(BramevioBean.ItemType.TypeSimulateTitle);
                    bramevioBean3.setShowRedBlue(isLixiangjia);
                    bramevioBean3.setName(bramevioBean.getName());
                    bramevioBean3.setDesc(desc);
                    bramevioBean3.setTitleSideTip(bramevioBean.getNameTip());
                    bramevioBean.setItemType(BramevioBean.ItemType.TypeSimulateSalon);
                    bramevioBean3.setOwnType(BramevioBean.ItemType.TypeSimulateSalon);
                    dataList.add(bramevioBean3);
                    dataList.add(bramevioBean);
                    break;
                }
                case "card_album": {
                    // Album modules do not change tabCount. They add one title row carrying the
                    // module's "more" data, then one row per album.
                    final List<FixedAlbumBean> albumArray = bramevioBean.getAlbumArray();
                    if (albumArray == null || albumArray.isEmpty()) {
                        break;
                    }
                    final BramevioBean albumTitle = new BramevioBean();
                    albumTitle.setItemType(BramevioBean.ItemType.TypeSimulateTitle);
                    albumTitle.setShowRedBlue(isLixiangjia);
                    albumTitle.setName(bramevioBean.getName());
                    albumTitle.setDesc(bramevioBean.getDesc());
                    albumTitle.setTitleSideTip(bramevioBean.getNameTip());
                    albumTitle.setOwnType(BramevioBean.ItemType.TypeAlbumNonVip);
                    albumTitle.setMore(bramevioBean.getMore());
                    dataList.add(albumTitle);
                    final int contentSize = albumArray.size();
                    for (int contentIndex = 0; contentIndex < contentSize; ++contentIndex) {
                        final FixedAlbumBean fixedAlbumBean = albumArray.get(contentIndex);
                        final BramevioBean moduleAlbum = new BramevioBean();
                        moduleAlbum.setAlbumBean(fixedAlbumBean);
                        moduleAlbum.setItemType(BramevioBean.ItemType.TypeAlbumNonVip);
                        dataList.add(moduleAlbum);
                    }
                    break;
                }
                case "card_single_content": {
                    // Adds one row per content item. The last ContentDataBean itself is marked as
                    // the bottom, so the source data is changed too.
                    List<ContentDataBean> contentArray = bramevioBean.getContentArray();
                    if (contentArray == null || contentArray.isEmpty()) {
                        break;
                    }
                    final BramevioBean content = new BramevioBean();
                    content.setItemType(BramevioBean.ItemType.TypeSimulateTitle);
                    content.setShowRedBlue(isLixiangjia);
                    content.setName(bramevioBean.getName());
                    content.setDesc(bramevioBean.getDesc());
                    content.setTitleSideTip(bramevioBean.getNameTip());
                    content.setOwnType(BramevioBean.ItemType.TypeContentNonVip);
                    content.setMore(bramevioBean.getMore());
                    dataList.add(content);
                    final int contentSize = contentArray.size();
                    for (int contentIndex = 0; contentIndex < contentSize; ++contentIndex) {
                        ContentDataBean contentDataBean = contentArray.get(contentIndex);
                        final BramevioBean moduleContent = new BramevioBean();
                        moduleContent.setContentDataBean(contentDataBean);
                        moduleContent.setItemType(BramevioBean.ItemType.TypeContentNonVip);
                        if (contentIndex == contentSize - 1) {
                            contentDataBean.setDealWithBottom(true);
                        }
                        dataList.add(moduleContent);
                    }
                    if (!(contentSize <= 0)) {
                        // Because empty lists break out above, contentSize is always positive
                        // here. The "more" row is added only for the "lixiangjia_trial" group.
                        if (TextUtils.equals("lixiangjia_trial", defaultGroup)) {
                            // 查看更多内容
                            BramevioBean more = new BramevioBean();
                            more.setItemType(BramevioBean.ItemType.TypeContentNonVipMore);
                            dataList.add(more);
                        }
                    }
                    break;
                }
                case "salon_sign_up": {
                    List<SalonInfoBean> salonSignUpData = bramevioBean.getSalonSignUpData();
                    if (salonSignUpData == null || salonSignUpData.isEmpty()) {
                        break;
                    }
                    // The title row uses the plain title type with "more" and the description both
                    // hidden. It is followed by one row per salon entry.
                    final BramevioBean rtHead2 = new BramevioBean();
                    rtHead2.setItemType(BramevioBean.ItemType.TypeTitle);
                    rtHead2.setName(bramevioBean.getName());
                    rtHead2.setShowMore(false);
                    rtHead2.setDesc(bramevioBean.getDesc());
                    rtHead2.setVipTitleDescShow(false);
                    rtHead2.setOwnType(BramevioBean.ItemType.TypeSalonDesc);
                    dataList.add(rtHead2);
                    if (!salonSignUpData.isEmpty()) {
                        final int citiesSize = salonSignUpData.size();
                        for (int cityIndex = 0; cityIndex < citiesSize; ++cityIndex) {
                            SalonInfoBean salonInfoBean = salonSignUpData.get(cityIndex);
                            BramevioBean log3 = new BramevioBean();
                            log3.setSalonBean(salonInfoBean);
                            log3.setItemType(BramevioBean.ItemType.TypeSalonDesc);
                            dataList.add(log3);
                        }
                    }
                    break;
                }
                case "hot_book": {
                    List<BookListBean> hotBookData = bramevioBean.getHotBookData();
                    if (hotBookData == null || hotBookData.isEmpty()) {
                        break;
                    }
                    // The title shows "more" with the module's all-data URL. The description is
                    // shown only when it is non-empty.
                    final BramevioBean rtHead3 = new BramevioBean();
                    rtHead3.setItemType(BramevioBean.ItemType.TypeTitle);
                    rtHead3.setName(bramevioBean.getName());
                    rtHead3.setShowMore(true);
                    rtHead3.setDesc(bramevioBean.getDesc());
                    rtHead3.setAllDataUrl(bramevioBean.getAllDataUrl());
                    rtHead3.setVipTitleDescShow(!TextUtils.isEmpty(bramevioBean.getDesc()));
                    rtHead3.setOwnType(BramevioBean.ItemType.TypeHotBook);
                    dataList.add(rtHead3);
                    bramevioBean.setItemType(BramevioBean.ItemType.TypeHotBook);
                    dataList.add(bramevioBean);
                    break;
                }
                case "lxj_content": {
                    // Content rows use the module bean itself as a single row after a plain title.
                    // The title has "more" and the description hidden.
                    BramevioBean ort = new BramevioBean();
                    List<ContentDataBean> lxjData = bramevioBean.getLxjData();
                    if (null == lxjData || lxjData.size() == 0) {
                        break;
                    }
                    ort.setItemType(BramevioBean.ItemType.TypeTitle);
                    ort.setName(bramevioBean.getName());
                    ort.setShowMore(false);
                    ort.setVipTitleDescShow(false);
                    ort.setOwnType(BramevioBean.ItemType.TypeBramevioSpec);
                    dataList.add(ort);
                    bramevioBean.setItemType(BramevioBean.ItemType.TypeBramevioSpec);
                    dataList.add(bramevioBean);
                    break;
                }
                case "hot_authors": {
                    List<HotSpeakerBean> hotSpeakerBeans = bramevioBean.getHotSpeakerBeans();
                    if (hotSpeakerBeans == null || hotSpeakerBeans.isEmpty()) {
                        break;
                    }
                    // The speaker title shows "more" with the all-data URL, like the hot book
                    // title.
                    final BramevioBean rtHead3 = new BramevioBean();
                    rtHead3.setItemType(BramevioBean.ItemType.TypeSimulateTitle);
                    rtHead3.setName(bramevioBean.getName());
                    rtHead3.setShowMore(true);
                    rtHead3.setDesc(bramevioBean.getDesc());
                    rtHead3.setAllDataUrl(bramevioBean.getAllDataUrl());
                    rtHead3.setVipTitleDescShow(!TextUtils.isEmpty(bramevioBean.getDesc()));
                    rtHead3.setOwnType(BramevioBean.ItemType.TypeHotSpeaker);
                    dataList.add(rtHead3);
                    bramevioBean.setItemType(BramevioBean.ItemType.TypeHotSpeaker);
                    // A hot speaker module with hot book data also adds a copy of the bean,
                    // carrying the hot book type.
                    dataList.add(bramevioBean);
                    // a hot speaker module with data also gets the hot book rows
                    List<BookListBean> hotBookData = bramevioBean.getHotBookData();
                    if (hotBookData != null && !hotBookData.isEmpty()) {
                        final BramevioBean hotBookTitle = new BramevioBean();
                        hotBookTitle.setItemType(BramevioBean.ItemType.TypeTitle);
                        hotBookTitle.setName(bramevioBean.getName());
                        hotBookTitle.setShowMore(true);
                        hotBookTitle.setDesc(bramevioBean.getDesc());
                        hotBookTitle.setAllDataUrl(bramevioBean.getAllDataUrl());
                        hotBookTitle.setVipTitleDescShow(!TextUtils.isEmpty(bramevioBean.getDesc()));
                        hotBookTitle.setOwnType(BramevioBean.ItemType.TypeHotBook);
                        dataList.add(hotBookTitle);
                        // Copied through a Gson round trip, which gives a separate object holding
                        // the fields Gson serializes. Setting the hot book type on the original
                        // bean would also change the speaker row added just above, because both
                        // rows would be the same object.
                        BramevioBean hotBookBean = new Gson().fromJson(new Gson().toJson(bramevioBean), BramevioBean.class);
                        hotBookBean.setItemType(BramevioBean.ItemType.TypeHotBook);
                        dataList.add(hotBookBean);
                    }
                    break;
                }
                case "hot_contents": {
                    // Hot contents produce a plain title with "more" hidden, followed by the
                    // module bean as the daily-hot row.
                    final BramevioBean rtHead4 = new BramevioBean();
                    List<ContentDataBean> contents = bramevioBean.getHotContentsData();
                    if (null == contents || contents.isEmpty()) {
                        break;
                    }
                    rtHead4.setItemType(BramevioBean.ItemType.TypeTitle);
                    rtHead4.setName(bramevioBean.getName());
                    rtHead4.setShowMore(false);
                    rtHead4.setDesc(bramevioBean.getDesc());
                    rtHead4.setVipTitleDescShow(!TextUtils.isEmpty(bramevioBean.getDesc()));
                    rtHead4.setOwnType(BramevioBean.ItemType.TypeDailyHot);
                    dataList.add(rtHead4);
                    bramevioBean.setItemType(BramevioBean.ItemType.TypeDailyHot);
                    dataList.add(bramevioBean);
                    break;
                }
                case "space": {
                    tabCount += 1;
                    // The title description comes from the module's own equity intro, and is ""
                    // when that is missing or empty.
                    String desc = "";
                    com.elrelor.android.newFramework.model.bean.ModuleSalonItem.EquityIntroBean equityIntro = bramevioBean.getEquityIntro();
                    {
                        if (null != equityIntro && !TextUtils.isEmpty(equityIntro.getDesc())) {
                            desc = equityIntro.getDesc();
                        }
                    }
                    {
                        final BramevioBean bramevioBean3 = new BramevioBean();
                        bramevioBean3.setItemType(BramevioBean.ItemType.TypeSimulateTitle);
                        bramevioBean3.setShowRedBlue(isLixiangjia);
                        bramevioBean3.setName(bramevioBean.getName());
                        bramevioBean3.setDesc(desc);
                        bramevioBean3.setTitleSideTip(bramevioBean.getNameTip());
                        bramevioBean.setItemType(BramevioBean.ItemType.TypeSimulateCoffee);
                        bramevioBean3.setOwnType(BramevioBean.ItemType.TypeSimulateCoffee);
                        dataList.add(bramevioBean3);
                        dataList.add(bramevioBean);
                    }
                    break;
                }
                case "year": {
                    // Year modules always produce a title and a row, with no data check.
                    tabCount += 1;
                    final BramevioBean rtHead4 = new BramevioBean();
                    rtHead4.setItemType(BramevioBean.ItemType.TypeSimulateTitle);
                    rtHead4.setShowRedBlue(isLixiangjia);
                    rtHead4.setName(bramevioBean.getName());
                    rtHead4.setDesc(bramevioBean.getDesc());
                    rtHead4.setTitleSideTip(bramevioBean.getNameTip());
                    bramevioBean.setItemType(BramevioBean.ItemType.TypeSimulateYear);
                    rtHead4.setOwnType(BramevioBean.ItemType.TypeSimulateYear);
                    dataList.add(rtHead4);
                    dataList.add(bramevioBean);
                    break;
                }
                case "book_coupon": {
                    tabCount += 1;
                    final BramevioBean bramevioBean3 = new BramevioBean();
                    bramevioBean3.setItemType(BramevioBean.ItemType.TypeSimulateTitle);
                    bramevioBean3.setShowRedBlue(isLixiangjia);
                    bramevioBean3.setName(bramevioBean.getName());
                    // The title description comes from getDesc1, not getDesc like most titles.
                    bramevioBean3.setDesc(bramevioBean.getDesc1());
                    bramevioBean3.setTitleSideTip(bramevioBean.getNameTip());
                    bramevioBean.setItemType(BramevioBean.ItemType.TypeSimulateBookCoupon);
                    bramevioBean3.setOwnType(BramevioBean.ItemType.TypeSimulateBookCoupon);
                    dataList.add(bramevioBean3);
                    dataList.add(bramevioBean);
                    break;
                }
                case "bookclub_top": {
                    // tabCount is increased here and again below when there is data. A
                    // bookclub_top module with items adds 2, and an empty one adds 1.
                    tabCount += 1;
                    List<BookClubListItem> topBookClubItems = bramevioBean.getBookclubTopDatas();
                    if (topBookClubItems == null || topBookClubItems.isEmpty()) {
                        break;
                    }
                    tabCount += 1;
                    final BramevioBean bramevioBean4 = new BramevioBean();
                    bramevioBean4.setItemType(BramevioBean.ItemType.TypeSimulateTitle);
                    // The top divider is hidden when this is the first module in the list, judged
                    // by its list index and not by tabCount. The title shadow is off in both
                    // cases.
                    if (index == 0) {
                        bramevioBean4.setPreShapeShadow(false);
                        bramevioBean4.setTopDividerNotShow(true);
                    } else {
                        bramevioBean4.setPreShapeShadow(false);
                    }
                    bramevioBean4.setShowRedBlue(false);
                    bramevioBean4.setName(bramevioBean.getName());
                    bramevioBean4.setDesc("");
                    bramevioBean4.setTitleSideTip("");
                    bramevioBean4.setOwnType(BramevioBean.ItemType.TypeReadBookClub);
                    dataList.add(bramevioBean4);
                    final int topBookClubSize = topBookClubItems.size();
                    for (int bookIndex = 0; bookIndex < topBookClubSize; ++bookIndex) {
                        BookClubListItem bookClubSaleDataItem = topBookClubItems.get(bookIndex);
                        // Each item is stamped with its index inside this group and with the hash
                        // code stored by the last requestBramevioListSave. A rebuild from the
                        // snapshot reuses that stored value.
                        bookClubSaleDataItem.setGroupPosition(bookIndex);
                        bookClubSaleDataItem.setHashCode(bookClubHashCode);
                        final BramevioBean bramevioBean5 = new BramevioBean();
                        bramevioBean5.setItemType(BramevioBean.ItemType.TypeReadBookClub);
                        bramevioBean5.setBookClubListItem(bookClubSaleDataItem);
                        // Only the last book club row is flagged as the end.
                        if (bookIndex == topBookClubSize - 1) {
                            bramevioBean5.setEnd(true);
                        }
                        dataList.add(bramevioBean5);
                    }
                    break;
                }
                case "salon_list": { // 沙龙推荐
                    // Each salon item gets its background image copied into the small background
                    // field, is marked VIP-only with "1", and the last item is marked as the
                    // bottom. These changes go onto the source ContentDataBean objects.
                    List<ContentDataBean> salonData = bramevioBean.getSalonData();
                    if (salonData == null || salonData.isEmpty()) {
                        break;
                    }
                    final BramevioBean salonTitle = new BramevioBean();
                    salonTitle.setItemType(BramevioBean.ItemType.TypeTitle);
                    salonTitle.setName(bramevioBean.getName());
                    salonTitle.setShowMore(false);
                    salonTitle.setDesc(bramevioBean.getDesc());
                    salonTitle.setVipTitleDescShow(false);
                    salonTitle.setOwnType(BramevioBean.ItemType.TypeSalon);
                    dataList.add(salonTitle);
                    final int salonSize = salonData.size();
                    // salonSize is always positive here, because an empty list breaks out above.
                    if (salonSize > 0) {
                        for (int contentIndex = 0; contentIndex < salonSize; ++contentIndex) {
                            final ContentDataBean contentDataBean = salonData.get(contentIndex);
                            contentDataBean.setSmallBackgroundImg(contentDataBean.getBackgroundImg());
                            contentDataBean.setIsVipOnly("1");
                            final BramevioBean salonItemBean = new BramevioBean();
                            salonItemBean.setContentDataBean(contentDataBean);
                            salonItemBean.setItemType(BramevioBean.ItemType.TypeSalon);
                            if (contentIndex == salonSize - 1) {
                                contentDataBean.setDealWithBottom(true);
                            }
                            dataList.add(salonItemBean);
                        }
                    }
                    break;
                }
                case "limit_time_activity": {
                    List<VipLimitTimeBean> activityData = bramevioBean.getActivityData();
                    if (activityData == null || activityData.isEmpty()) {
                        break;
                    }
                    // Unlike listen, this module is counted only when it has data, so the divider
                    // check below uses a count that skips empty modules of this type.
                    tabCount += 1;
                    final BramevioBean rtHead = new BramevioBean();
                    rtHead.setItemType(BramevioBean.ItemType.TypeSimulateTitle);
                    if (tabCount == 1) {
                        rtHead.setTopDividerNotShow(true);
                    }
                    rtHead.setName(bramevioBean.getName());
                    rtHead.setShowRedBlue(isLixiangjia);
                    rtHead.setShowMore(false);
                    rtHead.setDesc(bramevioBean.getDesc());
                    rtHead.setVipTitleDescShow(false);
                    rtHead.setOwnType(BramevioBean.ItemType.TypeLimitedEvent);
                    dataList.add(rtHead);
                    final int activityAaSize = activityData.size();
                    for (int activityIndex = 0; activityIndex < activityAaSize; ++activityIndex) {
                        VipLimitTimeBean vipLimitTimeBean = activityData.get(activityIndex);
                        final BramevioBean content7 = new BramevioBean();
                        content7.setVipLimitTimeBean(vipLimitTimeBean);
                        // The first row is flagged as head and the last as end, and both are
                        // flagged not-member. A single entry gets all three flags.
                        if (activityIndex == activityAaSize - 1) {
                            content7.setEnd(true);
                            content7.setNotMember(true);
                        }
                        if (activityIndex == 0) {
                            content7.setHead(true);
                            content7.setNotMember(true);
                        }
                        content7.setItemType(BramevioBean.ItemType.TypeLimitedEvent);
                        dataList.add(content7);
                    }
                    break;
                }
                case "selection_broadcast": {
                    List<BroadcastDataBean> selectionBroadcastData = bramevioBean.getSelectionBroadcastData();
                    if (selectionBroadcastData == null || selectionBroadcastData.size() == 0) {
                        break;
                    }
                    final BramevioBean rtHead2 = new BramevioBean();
                    rtHead2.setItemType(BramevioBean.ItemType.TypeSimulateTitle);
                    rtHead2.setShowRedBlue(isLixiangjia);
                    rtHead2.setName(bramevioBean.getName());
                    rtHead2.setDesc(bramevioBean.getDesc());
                    rtHead2.setTitleSideTip(bramevioBean.getNameTip());
                    rtHead2.setOwnType(BramevioBean.ItemType.TypeRecPlayList);
                    rtHead2.setMore(bramevioBean.getMore());
                    dataList.add(rtHead2);
                    // The module bean is flagged not-member before it is added as the playlist row
                    // under its title.
                    bramevioBean.setNotMember(true);
                    bramevioBean.setItemType(BramevioBean.ItemType.TypeRecPlayList);
                    dataList.add(bramevioBean);
                    break;
                }
                // Types not listed above produce no rows and do not change tabCount.
                default:
            }
        }
    }

    /**
     * Sends the load error to the view only when the activity exists and is not destroyed. Unlike
     * the dialog paths, it does not check getAliveActivity.
     */
    private void handleLoadError(Throwable e) {
        Activity activity = getActivity2();
        if (activity != null && !activity.isDestroyed()) {
            view.showBramevioListError(e);
        }
    }

    /**
     * Only a CommonDialogRepErrException that carries an entity reaches the view, and only while
     * the activity is alive and not destroyed. Any other error goes only to the error action given
     * to subscribe.
     */
    private void handleSubscribeError(Throwable e) {
        if (e instanceof CommonDialogRepErrException) {
            ResultDialogEntity entity = ((CommonDialogRepErrException) e).getEntity();
            if (entity != null && getAliveActivity() != null) {
                Activity activity = getActivity2();
                if (activity != null && !activity.isDestroyed()) {
                    view.showBramevioListResultError(entity);
                }
            }
        }
    }

    /**
     * Called when the request from requestBramevioListTop completes. It has no effect.
     */
    public static void onSubscribeComplete() {
    }

    /**
     * Shows the dialog entity only when an alive activity exists and the activity from
     * getActivity2 is non-null and not destroyed.
     */
    private void showSubscribeResult(int moduleId, int position, ResultDialogEntity resultDialogEntity) {
        if (resultDialogEntity != null && getAliveActivity() != null) {
            Activity activity = getActivity2();
            if (activity != null && !activity.isDestroyed()) {
                view.showBramevioListResultPage(resultDialogEntity, moduleId, position);
            }
        }
    }

    /**
     * Unlike handleSubscribeError, this passes the entity to the view without checking any
     * activity.
     */
    private void handleRegisterError(Throwable e) {
        if (e instanceof CommonDialogRepErrException) {
            ResultDialogEntity entity = ((CommonDialogRepErrException) e).getEntity();
            if (entity != null) {
                view.showBramevioListResult(entity);
            }
        }
    }

    /**
     * Called when the request from requestBramevioListPage completes. It has no effect.
     */
    public static void onRegisterComplete() {
    }

    /**
     * Called when the module list load completes. It has no effect.
     */
    public static void onLoadComplete() {
    }

    /**
     * Same checks as showSubscribeResult, but the entity goes to the view's retry handler together
     * with moduleId and position.
     */
    private void showRegisterResult(int moduleId, int position, ResultDialogEntity resultDialogEntity) {
        if (resultDialogEntity != null && getAliveActivity() != null) {
            final Activity activity = getActivity2();
            if (activity == null) {
                return;
            }
            if (!activity.isDestroyed()) {
                view.showBramevioListResultRetry(resultDialogEntity, moduleId, position);
            }
        }
    }

    @Override
    public boolean isBramevioLoading() {
        return selected;
    }

    @Override
    public void setBramevioLoading(boolean loading) {
        selected = loading;
    }

    @Override
    public long getBramevioTimestamp() {
        return updateTime;
    }

    @Override
    public void setBramevioTimestamp(long timestamp) {
        updateTime = timestamp;
    }
}
