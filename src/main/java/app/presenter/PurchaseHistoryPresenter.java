/*
 * Drives a purchase-history screen where the user selects orders for invoicing.
 * loadPurchaseHistory fetches a page, tags each item as single- or multi-image on the io thread,
 * and shows it on the main thread; loadInvoicing fetches invoicing details the same way. The
 * selection methods walk a list, counting data rows, selected rows and rows whose canApply is not
 * "1". They report the comma-joined selected order ids through view.onSelectionChanged. Only items
 * typed TypeData or TypeDataMulti take part in selection, and onDetach cancels both subscriptions.
 */
package app.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.elrelor.android.dto.PageDTO;
import com.elrelor.android.newFramework.base.BasePresenter;
import com.elrelor.android.newFramework.model.bean.InvoicingBean;
import com.elrelor.android.newFramework.model.bean.PurchaseHistoryBean;

import app.api2.MemberRepository;
import app.contract.InvoicingContract;

import io.galvafen.library.rx.RxActions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class PurchaseHistoryPresenter extends BasePresenter<InvoicingContract.View2> implements InvoicingContract.Presenter {

    /**
     * Each request type keeps its own subscription, so a new call cancels only the previous one of
     * its kind.
     */
    public Subscription purchaseSubscription;
    public Subscription invoicingSubscription;

    private void onInvoicingLoaded(InvoicingBean bean) {
        if (getAliveActivity() != null) {
            view.showInvoicing(bean);
        }
    }

    private void onInvoicingError(Throwable throwable) {
        if (getAliveActivity() != null) {
            Activity activity = getActivity2();
            if (activity != null && !activity.isDestroyed()) {
                view.onInvoicingError(throwable);
            }
        }
    }

    public static void onInvoicingCompleted() {
    }

    // 为RecyclerView标记item type
    public static PageDTO markItemTypes(PageDTO pageDTO) {
        // Used in map on the io thread; it changes the items in place and returns the same page,
        // passing null through. Example: an item with 3 images becomes TypeDataMulti, while one
        // with 1 image, none or a null list becomes TypeData.
        if (pageDTO != null) {
            List items = pageDTO.getData();
            if (items != null && !items.isEmpty()) {
                for (Object item : items) {
                    // Every item is cast, so the page data must hold only PurchaseHistoryBean.
                    PurchaseHistoryBean bean = (PurchaseHistoryBean) item;
                    //01：根据数据图片的数量来设置不同的item type（单商品图、多商品图）。
                    List<String> imageList = bean.getImage();
                    if (imageList != null && imageList.size() > 1) {
                        //多商品图
                        bean.setItemType(PurchaseHistoryBean.ItemType.TypeDataMulti);
                    } else {
                        //单商品图
                        bean.setItemType(PurchaseHistoryBean.ItemType.TypeData);
                    }
                }
            }
        }
        return pageDTO;
    }

    private void showPurchaseHistoryPage(PageDTO pageDTO) {
        if (getAliveActivity() != null) {
            // Besides the rows and paging, the view gets the page's two invoice description
            // strings.
            view.showPurchaseHistory(pageDTO.getData(),
                    pageDTO.getCurrentPage(),
                    pageDTO.getLastPage(),
                    pageDTO.getInvoiceDesc(),
                    pageDTO.getBlackInvoiceDesc());
        }
    }

    private void showPurchaseHistoryError(Throwable throwable) {
        if (getAliveActivity() != null) {
            Activity activity = getActivity2();
            if (activity != null && !activity.isDestroyed()) {
                view.onLoadError(throwable);
            }
        }
    }

    public static void onPurchaseHistoryCompleted() {
        // loading completed
    }

    /**
     * Recounts the current selection without changing it, and does nothing for a null or empty
     * list. A row counts as selected only if canApply is "1", it is selected and its order id is
     * not empty; a row whose canApply is not "1" counts as disabled. Example: rows (1, selected,
     * id A), (1, unselected), (0) give dataCount 3, selectedCount 1, disabledCount 1 and ids "A".
     */
    @Override
    public void reportSelectionCounts(List<PurchaseHistoryBean> items) {
        if (items != null && !items.isEmpty()) {
            int dataCount = 0;
            int selectedCount = 0;
            int disabledCount = 0;
            String selectedIds = "";
            List selectedOrderIds = new ArrayList();

            int size = items.size();
            int i = 0;
            PurchaseHistoryBean bean;

            while (i < size) {
                bean = items.get(i);

                if (bean != null && (PurchaseHistoryBean.ItemType.TypeData == bean.getItemType() || PurchaseHistoryBean.ItemType.TypeDataMulti == bean.getItemType())) {
                    dataCount++;

                    if (TextUtils.equals("1", bean.getCanApply()) && bean.isSelected() && !TextUtils.isEmpty(bean.getOrderId())) {
                        selectedCount++;
                        selectedOrderIds.add(bean.getOrderId());
                    } else if (!TextUtils.equals("1", bean.getCanApply())) {
                        disabledCount++;
                    }
                }

                ++i;
            }

            StringBuilder idsBuilder = new StringBuilder();
            // Joins ids with commas and no trailing comma, so [A, B, C] gives "A,B,C". With
            // nothing selected, selectedIds stays empty.
            if (!selectedOrderIds.isEmpty()) {
                i = 0;
                size = selectedOrderIds.size();

                while (i < size) {
                    idsBuilder.append((String) selectedOrderIds.get(i));
                    if (i < size - 1) {
                        idsBuilder.append(",");
                    }

                    ++i;
                }

                selectedIds = idsBuilder.toString();
            }

            view.onSelectionChanged(selectedIds, dataCount, selectedCount, disabledCount);
        }
    }

    /**
     * Sets selected on each non-null data row whose canApply is "1" and returns the same list;
     * other rows keep their state. A null or empty input returns a new empty list.
     */
    @Override
    public List<PurchaseHistoryBean> setItemsSelected(List<PurchaseHistoryBean> items, boolean selected) {
        if (items != null && !items.isEmpty()) {
            Iterator iterator = items.iterator();

            // The nested do-while loops skip null items, non-data rows and rows whose canApply is
            // not "1". The method returns once the iterator is exhausted.
            while (true) {
                PurchaseHistoryBean bean;
                do {
                    do {
                        do {
                            if (!iterator.hasNext()) {
                                return items;
                            }

                            bean = (PurchaseHistoryBean) iterator.next();
                        } while (bean == null);
                    } while (PurchaseHistoryBean.ItemType.TypeData != bean.getItemType() && PurchaseHistoryBean.ItemType.TypeDataMulti != bean.getItemType());
                } while (!TextUtils.equals("1", bean.getCanApply()));

                bean.setSelected(selected);
            }
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Selects or clears all applicable rows and reports the result in one pass, forcing disabled
     * rows to unselected. Each applicable row's id is collected, but the joined string is built
     * only when selected is true, so clearing reports an empty id string and selectedCount 0.
     * Example: rows (1, A), (1, B), (0) with selected true report "A,B", 3, 2, 1.
     */
    @Override
    public void updateSelection(List<PurchaseHistoryBean> items, boolean selected) {
        if (items != null && !items.isEmpty()) {
            int dataCount = 0;
            int selectedCount = 0;
            int disabledCount = 0;
            String selectedIds = "";
            List selectedOrderIds = new ArrayList();

            int i = 0;
            int size = items.size();
            PurchaseHistoryBean bean;

            while (i < size) {
                bean = items.get(i);
                if (bean != null && (PurchaseHistoryBean.ItemType.TypeData == bean.getItemType() || PurchaseHistoryBean.ItemType.TypeDataMulti == bean.getItemType())) {
                    ++dataCount;
                    if (TextUtils.equals("1", bean.getCanApply())) {
                        if (selected) {
                            ++selectedCount;
                        }

                        bean.setSelected(selected);
                        selectedOrderIds.add(bean.getOrderId());
                    } else {
                        bean.setSelected(false);
                        ++disabledCount;
                    }
                }

                ++i;
            }

            if (selected) {
                StringBuilder idsBuilder = new StringBuilder();
                if (!selectedOrderIds.isEmpty()) {
                    i = 0;
                    size = selectedOrderIds.size();

                    while (i < size) {
                        idsBuilder.append((String) selectedOrderIds.get(i));
                        if (i < size - 1) {
                            idsBuilder.append(",");
                        }

                        ++i;
                    }

                    selectedIds = idsBuilder.toString();
                }
            }

            view.onSelectionChanged(selectedIds, dataCount, selectedCount, disabledCount);
        }
    }

    /**
     * 获取购买记录列表
     */
    @Override
    public void loadPurchaseHistory(int page, int isCoupon) {
        if (purchaseSubscription != null && !purchaseSubscription.isUnsubscribed()) {
            purchaseSubscription.unsubscribe();
        }
        // markItemTypes runs in map before observeOn, so tagging happens off the main thread and
        // the view receives rows that are already tagged.
        purchaseSubscription = MemberRepository.getPurchaseHistoryPage(page, isCoupon)
                .subscribeOn(Schedulers.io())
                .map(PurchaseHistoryPresenter::markItemTypes)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::showPurchaseHistoryPage)
                .doOnCompleted(PurchaseHistoryPresenter::onPurchaseHistoryCompleted)
                .doOnError(this::showPurchaseHistoryError)
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }

    /**
     * 获取开票信息
     */
    @Override
    public void loadInvoicing(String source, int id) {
        if (invoicingSubscription != null && !invoicingSubscription.isUnsubscribed()) {
            invoicingSubscription.unsubscribe();
        }
        invoicingSubscription = MemberRepository.getInvoicing(source, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onInvoicingLoaded)
                .doOnCompleted(PurchaseHistoryPresenter::onInvoicingCompleted)
                .doOnError(this::onInvoicingError)
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }

    @Override
    public void onDetach() {
        // Base cleanup runs first, then both requests are cancelled so their doOnNext and
        // doOnError hooks no longer reach the view.
        super.onDetach();
        if (purchaseSubscription != null && !purchaseSubscription.isUnsubscribed()) {
            purchaseSubscription.unsubscribe();
        }
        purchaseSubscription = null;
        if (invoicingSubscription != null && !invoicingSubscription.isUnsubscribed()) {
            invoicingSubscription.unsubscribe();
        }
        invoicingSubscription = null;
    }


}
