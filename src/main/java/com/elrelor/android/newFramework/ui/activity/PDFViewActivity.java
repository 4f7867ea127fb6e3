/*
 * Downloads a PDF from the URL in the "pdfUrl" extra and renders it in a PDFView inside a state
 * layout. onData starts loadPdf, which fetches the whole body as a byte array on the IO scheduler
 * with OkHttp, then switches to the main thread. There it shows the empty state for zero bytes, or
 * loads the bytes into the viewer and shows the content. The subscription is kept so onDestroy can
 * unsubscribe from a load still in flight. initWidget relies on the views bound in
 * initPriorToUsingWidget.
 */
package com.elrelor.android.newFramework.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import app.util.ClickDebouncer;

import com.github.barteksc.pdfviewer.PDFView;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.base.BaseActivity;
import com.elrelor.android.newFramework.widget.MyStateLayout;

import io.galvafen.library.rx.RxActions;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

@SuppressLint("NonConstantResourceId")
public class PDFViewActivity extends BaseActivity {

    public View systemBar;
    public MyStateLayout stateLayout;
    public PDFView pdfView;
    public View backButton;

    /**
     * One OkHttp client per activity instance, used only by fetchPdfBytes.
     */
    public OkHttpClient httpClient = new OkHttpClient();
    public Subscription loadSubscription;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, PDFViewActivity.class);
        intent.putExtra("pdfUrl", url);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pdf_view;
    }

    @Override
    public void initPriorToUsingWidget() {
        super.initPriorToUsingWidget();
        systemBar = findViewById(R.id.system_bar);
        stateLayout = findViewById(R.id.state_layout);
        pdfView = findViewById(R.id.pdfView);
        backButton = findViewById(R.id.back_btn);
    }

    public final void initListener() {
        backButton.setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        finish();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
        // Sizes the spacer view to the status bar height so content starts below the bar.
        // statusBarDarkFont(false) above keeps the status-bar icons light.
        systemBar.getLayoutParams().height = getStatusBarHeight();
        initListener();
    }

    @Override
    public void onData() {
        super.onData();
        Intent data = getIntent();
        if (data == null) {
            return;
        }
        String url = data.getStringExtra("pdfUrl");
        // A missing URL becomes "". OkHttp's Request.Builder rejects that with
        // IllegalArgumentException, and because the request is built before the try in
        // fetchPdfBytes, the exception reaches doOnError and the error state is shown.
        if (url == null) {
            url = "";
        }
        loadPdf(url);
    }

    public final void loadPdf(String pdfUrl) {
        // The blocking fetch runs in flatMap on the IO thread, and observeOn moves the doOn
        // callbacks to the main thread so they can touch views. The subscriber itself ignores
        // items and only prints errors, so an error does not escalate past the doOnError handler.
        loadSubscription = Observable.just(pdfUrl)
                .subscribeOn(Schedulers.io())
                .flatMap(this::fetchPdfBytes)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::showPdf)
                .doOnCompleted(PDFViewActivity::onLoadCompleted)
                .doOnError(this::onLoadError)
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }

    // Any failure yields an empty array, which is shown as the empty state
    private Observable<byte[]> fetchPdfBytes(String url) {
        // The blocking execute() is called here only through flatMap, which runs on the IO
        // scheduler.
        Request request = new Request.Builder()
                .url(url)
                .build();
        try {
            Response response = httpClient.newCall(request).execute();
            // A non-2xx response, for example a 404, closes the response and emits an empty array,
            // so the user sees the empty state rather than the error state.
            if (!response.isSuccessful()) {
                response.close();
                return Observable.just(new byte[0]);
            }

            ResponseBody responseBody = response.body();
            if (responseBody == null) {
                return Observable.just(new byte[0]);
            }
            // Reads the entire body into memory, because PDFView is loaded from bytes.
            return Observable.just(responseBody.bytes());
        } catch (Exception e) {
            // Exceptions thrown while executing the call, such as network failures, also become an
            // empty array and the empty state.
            return Observable.just(new byte[0]);
        }
    }

    private void showPdf(byte[] pdfBytes) {
        // An empty array is the only failure signal fetchPdfBytes produces.
        if (pdfBytes.length == 0) {
            stateLayout.showEmpty("暂无任何年表内容");
        } else {
            // Opens at the first page and scrolls vertically with swipe enabled.
            pdfView.fromBytes(pdfBytes)
                    .defaultPage(0)
                    .enableSwipe(true)
                    .swipeHorizontal(false)
                    .load();
            stateLayout.showContent();
        }
    }

    public static void onLoadCompleted() {
    }

    private void onLoadError(Throwable throwable) {
        // Only throwables raised outside the try in fetchPdfBytes arrive here, such as the bad-URL
        // case.
        stateLayout.showError();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Unsubscribing before super.onDestroy() stops any pending main-thread callback from
        // reaching the views of a destroyed screen.
        if (loadSubscription != null && !loadSubscription.isUnsubscribed()) {
            loadSubscription.unsubscribe();
        }
        super.onDestroy();
        loadSubscription = null;
    }

    @Override
    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name. getIdentifier returns 0
        // when it is not found, and the height then stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
