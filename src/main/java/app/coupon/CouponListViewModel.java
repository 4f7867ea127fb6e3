/*
 * Backs a screen that lets the user pick a coupon: it requests one page of coupons with the order
 * context passed to the constructor, turns each coupon into a list row and hands the rows to the
 * base list's paging. The filter step in loadCoupons stores the response in pageDto before
 * buildPageItems reads it. footerItem is created in onViewAttached before the first load, so it
 * exists when buildPageItems needs it. A bus event for a chosen coupon closes the hosting
 * activity.
 */
package app.coupon;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.dto.PageDTO;
import com.elrelor.android.entity.CouponEntity;

import app.viewmodel.ChooseCouponViewModel;
import app.viewmodel.NoCouponViewModel;

import app.api2.MemberRepository;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.galvafen.utils.util.Collections;

import java.util.ArrayList;
import java.util.List;

import app.viewmodel2.EmptyViewModel;
import app.viewmodel2.SpaceLineViewModel;
import app.viewmodel2.StatusBarViewModel2;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import app.widget.ActionItemViewModel;
import app.widget.BaseListViewModel;
import app.widget.SectionViewModel;

import ui.binding2.RecyclerRefreshBinding;

/**
 * 选择优惠券列表
 */
public class CouponListViewModel extends BaseListViewModel<ActivityInterface<RecyclerRefreshBinding>> {
    /**
     * 需要传商品id的商品类型
     */
    public static final String GOODS_TYPE_12 = "12";
    /**
     * Together with GOODS_TYPE_12, these are the only goodsType values for which hasGoodsId
     * returns true.
     */
    public static final String GOODS_TYPE_6 = "6";
    public static final String GOODS_TYPE_10 = "10";
    public static final String GOODS_TYPE_11 = "11";
    /**
     * Holds the latest response page; setPageDto sets it inside the request chain, and
     * buildPageItems reads its current and last page flags.
     */
    public PageDTO pageDto;
    public SpaceLineViewModel footerItem;
    public String contentId;
    public String goodsType;
    public String scene;
    public String giftId;
    public String skuIds;
    public String nums;

    /**
     * goodsType, sku_ids and nums are stored as "" when null or empty, so later comparisons never
     * see null; content_id and giftId are kept as given.
     */
    public CouponListViewModel(String content_id, String scene, String goodsType, String giftId, String sku_ids, String nums) {
        this.contentId = content_id;
        this.goodsType = TextUtils.isEmpty(goodsType) ? "" : goodsType;
        this.scene = scene;
        this.giftId = giftId;
        this.skuIds = TextUtils.isEmpty(sku_ids) ? "" : sku_ids;
        this.nums = TextUtils.isEmpty(nums) ? "" : nums;
    }

    /**
     * 优惠券列表内容
     */
    private void buildPageItems(List<ChooseCouponViewModel> list) {
        // A raw list is used because it mixes coupon rows with the no-coupon row and the footer
        // spacer.
        List contentList = new ArrayList<>();
        contentList.addAll(list);
        //列表顶部，插入不使用优惠券
        if (pageDto.getCurrentPage() == 1 && !TextUtils.equals("8", goodsType) && !TextUtils.equals("22", goodsType)) {
            NoCouponViewModel noCouponViewModel = new NoCouponViewModel(scene);
            contentList.add(0, noCouponViewModel);
        }
        //最后一页且列表非空时，添加底部间距
        if (pageDto.isLastPage() && contentList.size() > 0) {
            contentList.add(footerItem);
        }
        //列表内容
        addPageData(pageDto, contentList);
    }

    @Override
    public void ensureEmptyHint() {
        super.ensureEmptyHint();
        // Runs after success and after error; a placeholder is added only when the adapter holds
        // nothing at all.
        if (getAdapter().size() == 0) {
            getAdapter().add(new EmptyViewModel(R.string.coupon_null));
        }
    }

    /**
     * 加载优惠券
     */
    public final void loadCoupons() {
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("page", getCurrentPage());
        map.put("content_id", contentId);
        //商品订单，传商品id
        if (hasGoodsId() && !TextUtils.isEmpty(contentId)) {
            map.put("goods_id", contentId);
        }
        if (!TextUtils.isEmpty(goodsType)) {
            map.put("goods_type", goodsType);
        }
        if (!TextUtils.isEmpty(giftId)) {
            map.put("gift_id", giftId);
        }
        if (!TextUtils.isEmpty(skuIds)) {
            map.put("sku_ids", skuIds);
        }
        if (!TextUtils.isEmpty(nums)) {
            map.put("nums", nums);
        }
        //请求
        MemberRepository.getCouponPageByMap(map, getErrorAction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<PageDTO<CouponEntity>, Boolean>() {
                    @Override
                    public Boolean call(PageDTO<CouponEntity> couponEntityPageDTO) {
                        // This must come first: buildPageItems later reads pageDto to decide on
                        // the no-coupon row and the footer.
                        setPageDto(CouponListViewModel.this, couponEntityPageDTO);
                        //空数据
                        if (Collections.isEmpty(couponEntityPageDTO.getData()) && couponEntityPageDTO.isFirstPage()) {
                            showEmptyView();
                            return false;
                        }
                        return true;
                    }
                })
                .flatMap(new Func1<PageDTO<CouponEntity>, Observable<CouponEntity>>() {
                    @Override
                    public Observable<CouponEntity> call(PageDTO<CouponEntity> couponEntityPageDTO) {
                        // Splits the page into single coupons; toList below gathers the survivors
                        // back into one list per response, and it still emits an empty list when
                        // this step received nothing.
                        return Observable.from(couponEntityPageDTO.getData());
                    }
                })
                .filter(new Func1<CouponEntity, Boolean>() {
                    @Override
                    public Boolean call(CouponEntity couponEntity) {
                        return couponEntity != null;
                    }
                })
                .map(couponEntity -> {
                    // Null coupons were removed by the previous filter, so every coupon reaching
                    // this step becomes one ChooseCouponViewModel.
                    return toCouponItem(couponEntity);
                })
                .toList()
                .doOnNext(couponItemList -> {
                    //构建列表内容
                    buildPageItems(couponItemList);
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        // Runs once the list has been built, so the placeholder check sees the
                        // final adapter contents.
                        ensureEmptyHint();
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure no rows are added, so an empty adapter gets the placeholder;
                        // the error then reaches printThrowable in subscribe.
                        ensureEmptyHint();
                    }
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }

    /**
     * 标题栏
     */
    public final SectionViewModel buildTitleBar() {
        // Header holds a back arrow and the body holds the screen title, over a white background,
        // and the section is never collapsed.
        return new SectionViewModel.SectionBuilder()
                .addHeaderItem(new ActionItemViewModel.BackActionViewModel(getView().getActivity())
                        .setIconRes(R.drawable.ic_left_arrow_black)
                        .setUseParent(true))
                .addBodyItem(new ActionItemViewModel.TruncatedTextViewModel(getStrings(R.string.choose_coupon))
                        .setColorRes(R.color.color_txt_2E4E6F)
                        .setUseParent(true))
                .setIconRes(R.color.color_bg_FFFFFF)
                .setCollapsed(false)
                .build();
    }

    @Override
    public int getBackgroundColorRes() {
        return R.color.color_bg_FBFBFB;
    }

    /**
     * true 商品id;false 课程id
     */
    public final boolean hasGoodsId() {
        // Compares against the four constants above; a null or unknown goodsType returns false.
        return TextUtils.equals(GOODS_TYPE_6, goodsType)
                || TextUtils.equals(GOODS_TYPE_10, goodsType)
                || TextUtils.equals(GOODS_TYPE_11, goodsType)
                || TextUtils.equals(GOODS_TYPE_12, goodsType);

    }

    @Override
    public void initHeader(ViewGroup viewGroup) {
        // The status bar is bound before the title bar, so it appears above it in the header.
        super.initHeader(viewGroup);
        //状态栏
        ViewModelHelper.bind(viewGroup, this, new StatusBarViewModel2().setBgColorRes(R.color.color_bg_FFFFFF));
        //标题栏
        ViewModelHelper.bind(viewGroup, this, buildTitleBar());
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // The base class runs first to update its paging state, and getCurrentPage in loadCoupons
        // then reads that state.
        loadCoupons();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Same order as onLoadMore: the base refresh first, then a new request.
        loadCoupons();
    }

    @Override
    public void onViewAttached(View view) {
        // Created here, before loadCoupons at the end of this method, because buildPageItems adds
        // it to the list.
        footerItem = new SpaceLineViewModel()
                .setLineHeight(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_30));
        // With load more off, only the page from the first load or a refresh is requested.
        setLoadMoreEnabled(false);
        //选择优惠券列表消息
        RxBus.getDefault()
                .receiveEvent(String.class, EventConstants.EVENT_CHOOSE_COUPON)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(new Action1<String>() {
                    @Override
                    public void call(String msg) {
                        // Any non-null message on this event closes the screen; its content is not
                        // read.
                        getView().getActivity().finish();
                    }
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--EVENT_CHOOSE_COUPON--"));
        // Initial load, started after the footer and the event subscription are set up.
        loadCoupons();
    }

    /**
     * Static helper called from the anonymous filter; it stores the page on the given instance and
     * returns the same object.
     */
    public static PageDTO setPageDto(CouponListViewModel viewModel, PageDTO pageDto) {
        viewModel.pageDto = pageDto;
        return pageDto;
    }

    /**
     * 创建优惠券实体
     * {@link ChooseCouponViewModel}
     */
    private ChooseCouponViewModel toCouponItem(CouponEntity couponEntity) {
        // Passes the scene through so each row knows its context, along with the constant argument
        // 1.
        return new ChooseCouponViewModel(couponEntity, scene, 1);
    }
}
