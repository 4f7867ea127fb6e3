/*
 * Loads one page of books for a category through ContentApi on an IO thread and hands the result
 * to the view on the main thread. loadBookList checks the code and maps hotTag, cancels any
 * earlier request still held in subscription, then subscribes. handleBookPage sets row types
 * before calling view.showBookList, and handleError turns failures into view.showError. onDetach
 * cancels the pending request so no callback reaches a detached view.
 */
package app.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.elrelor.android.dto.PageDTO;
import com.elrelor.android.newFramework.base.BasePresenter;
import com.elrelor.android.newFramework.model.bean.BookBean;
import com.elrelor.android.newFramework.model.bean.HomePageBean;

import app.api2.ContentApi;
import app.contract.BookListContract;

import io.galvafen.library.rx.RxActions;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class BookListPresenter extends BasePresenter<BookListContract.View2> implements BookListContract.Presenter {

    public Subscription subscription;

    @Override
    public void loadBookList(String code, String hotTag, int size, int page) {
        // An empty code or "0" means no category, so nothing is requested and the view is not
        // notified.
        if (TextUtils.isEmpty(code) || TextUtils.equals(code, "0")) {
            return;
        }
        // This parse only filters input. A non-numeric code such as "abc" is logged and dropped,
        // and values below -1 such as "-2" are dropped. A code of -1 or higher goes through.
        try {
            Integer categoryId = Integer.valueOf(code);
            if (categoryId < -1) {
                return;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return;
        }
        // This parse cannot throw, because the block above already returned for any code that
        // fails to parse.
        int categoryId = Integer.valueOf(code);
        // hotTag "1" maps to 1 and "2" maps to 2. Anything else, null included, maps to 0.
        int hot;
        if (TextUtils.equals("1", hotTag)) {
            hot = 1;
        } else if (TextUtils.equals("2", hotTag)) {
            hot = 2;
        } else {
            hot = 0;
        }
        // Only one page request stays live, so a newer call cancels the older one and a late
        // response cannot replace a newer page.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // The view learns of errors through doOnError; the error action passed to subscribe only
        // prints the throwable.
        subscription = ContentApi.getBookPage(categoryId, hot, page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::handleBookPage)
                .doOnCompleted(BookListPresenter::onLoadCompleted)
                .doOnError(this::handleError)
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // With the field set to null, the next loadBookList skips the cancel check.
        subscription = null;
    }

    private void handleBookPage(PageDTO pageDTO) {
        // A response that arrives after the activity is gone is dropped.
        if (getAliveActivity() == null) {
            return;
        }
        List<BookBean> dataList = pageDTO.getData();
        if (dataList != null) {
            // On the first page, a header bean holding the total count is put at index 0. A server
            // page of 20 items therefore reaches the view as 21.
            if (pageDTO.getCurrentPage() == 1) {
                BookBean bookBean = new BookBean();
                bookBean.setContentType(HomePageBean.Type.TypeNumTitle);
                bookBean.setTotalCount(pageDTO.getTotal());
                dataList.add(0, bookBean);
            }
            if (!dataList.isEmpty()) {
                for (BookBean singleBook : dataList) {
                    if (singleBook != null) {
                        String dataType = singleBook.getDataType();
                        // A dataType of "1" marks an album and "0" marks single content. Other
                        // values keep whatever content type the bean already had.
                        if (TextUtils.equals("1", dataType)) {
                            singleBook.setContentType(HomePageBean.Type.TypeSingleAlbum);
                        } else if (TextUtils.equals("0", dataType)) {
                            singleBook.setContentType(HomePageBean.Type.TypeSingleContent);
                        }
                    }
                }
            }
        }
        // This call also runs when the data list is null, so the view still gets the total and the
        // page numbers.
        view.showBookList(pageDTO.getData(), pageDTO.getTotal(),
                pageDTO.getCurrentPage(), pageDTO.getLastPage());
    }

    private void handleError(Throwable throwable) {
        if (getAliveActivity() == null) {
            return;
        }
        // Besides the alive check, the activity from getActivity2 must exist and must not be
        // destroyed before the error is shown.
        Activity activity = getActivity2();
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        view.showError();
    }

    public static void onLoadCompleted() {
    }
}
