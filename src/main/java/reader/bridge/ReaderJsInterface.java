/*
 * Receives reader events from JavaScript in a WebView and relays them to native callbacks. Most
 * bridge methods log, return early unless enabled is true, and hand a lambda to
 * Tasks.runOnUiThread. The matching private notify method then checks listener for null and
 * forwards the arguments to ReaderCallback. Since enabled starts false, those events are dropped
 * until setEnabled(true). lookOutReason, pageLayout and getTimeSlot skip the enabled check,
 * pageLayout goes to the separate ViewHeightCallback, and getTimeSlot calls the listener directly
 * on the calling thread. Adding a note and clicking an annotation also record an EventTracker2
 * event.
 */
package reader.bridge;

import android.util.Log;
import android.webkit.JavascriptInterface;

import io.galvafen.utils.util.Tasks;
import io.galvafen.utils.util.log.Logger;

import app.common.EventTracker2;

public class ReaderJsInterface {

    /**
     * Native receiver of reader events; each method gets the arguments JavaScript passed, after
     * the Tasks.runOnUiThread hop, except onTimeSlot, which runs on the bridge thread.
     */
    public interface ReaderCallback {
        void onAddLine(String noteString);

        void onAddNote(String string, String rangy);

        void onCopyString(String string);

        void onCheckNotes(String noteIdString);

        void onClickAnnotation(String note, String rangy);

        void onClickImage(String imageUrl);

        void onClickImages(int index, String imageUrlString);

        void onClickNote(String noteId);

        void onDelNote(String noteId);

        void onPageLoadFinish(float height);

        void onPageSetPosition(float top, float width, float height);

        void onLookOutReason(String[] argv);

        void onShareNote(String body, String url);

        void onShareNoteContent(String body, String url);

        void onTimeSlot(String start, String end, String seconds);

        void onSelectImages(String... lineArray);

        void onZoomToggle(int msizeRatio);
    }

    /**
     * Read when each queued runnable runs, not when JavaScript calls, so a listener replaced or
     * set to null in between decides whether the event is delivered.
     */
    public ReaderCallback listener;
    /**
     * Checked by most bridge methods before queuing; false by default, so nothing reaches listener
     * until setEnabled(true).
     */
    public boolean enabled = false;
    /**
     * Target of pageLayout only; set through setViewHeightCallBack, never by the constructor.
     */
    public ViewHeightCallback viewHeightCallBack;

    public interface ViewHeightCallback {
        void onPageLayout(float viewHeight, float pageViewHeight);

    }

    /**
     * The callback may be null, since every notify method checks it before use.
     */
    public ReaderJsInterface(ReaderCallback o) {
        listener = o;
    }


    @JavascriptInterface
    public ViewHeightCallback getViewHeightCallBack() {
        return viewHeightCallBack;
    }

    @JavascriptInterface
    public void lookOutReason(String[] argv) {
        // Not gated by enabled, so the argument array reaches onLookOutReason even while the
        // bridge is disabled.
        Tasks.runOnUiThread(() -> notifyLookOutReason(argv));
    }

    private void notifyLookOutReason(String[] argv) {
        if (listener != null) {
            listener.onLookOutReason(argv);
        }
    }

    @JavascriptInterface
    public void pageLayout(float viewHeight, float pageViewHeight) {
        // Also ungated; both heights go to viewHeightCallBack, which is null-checked when the
        // runnable runs.
        Tasks.runOnUiThread(() -> notifyPageLayout(viewHeight, pageViewHeight));
    }

    private void notifyPageLayout(float viewHeight, float pageViewHeight) {

        if (viewHeightCallBack != null) {
            viewHeightCallBack.onPageLayout(viewHeight, pageViewHeight);
        }
    }


    @JavascriptInterface
    public ReaderJsInterface setViewHeightCallBack(ViewHeightCallback viewHeightCallBack) {
        this.viewHeightCallBack = viewHeightCallBack;
        return this;
    }


    @JavascriptInterface
    public void pageLoadFinish(float height) {
        // Logs before the gate, so this line appears even when disabled; the height is captured by
        // the anonymous Runnable and listener is read only when it runs.
        Logger.e("ReaderJsInterface:pageHeight:");
        if (!enabled) return;
        Tasks.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onPageLoadFinish(height);
            }
        });
    }

    /**
     * Not exposed to JavaScript; returns this for chaining, e.g. new
     * ReaderJsInterface(cb).setEnabled(true).setViewHeightCallBack(vh).
     */
    public ReaderJsInterface setEnabled(boolean enabled){
        this.enabled=enabled;
        return this;
    }

    @JavascriptInterface
    public void addLine(String noteString) {
        Logger.e("ReaderJsInterface:addLine:");
        if (!enabled) return;
        Tasks.runOnUiThread(() -> notifyAddLine(noteString));
    }

    private void notifyAddLine(String noteString) {
        if (listener != null) {
            listener.onAddLine(noteString);
        }
    }

    @JavascriptInterface
    public void addNote(String note, String rangy) {
        Logger.e("ReaderJsInterface:addNote:");
        if (!enabled)return;
        Tasks.runOnUiThread(() -> notifyAddNote(note, rangy));
    }

    private void notifyAddNote(String note, String rangy) {
        if (listener != null) {
            // Tracking happens only when a listener exists and before the callback, so it is
            // recorded even if onAddNote throws.
            EventTracker2.getInstance().onDocumentAddNote();
            listener.onAddNote(note, rangy);
        }
    }

    @JavascriptInterface
    public void checkNotes(String noteIdString) {
        Logger.e("ReaderJsInterface:checkNotes:");
        if (!enabled) return;
        Tasks.runOnUiThread(() -> notifyCheckNotes(noteIdString));
    }

    private void notifyCheckNotes(String noteIdString) {
        if (listener != null) {
            listener.onCheckNotes(noteIdString);
        }
    }

    @JavascriptInterface
    public void clickAnnotation(String note, String rangy) {
        Logger.e("ReaderJsInterface:clickAnnotation:");
        if (!enabled) return;
        Tasks.runOnUiThread(() -> notifyClickAnnotation(note, rangy));
    }

    private void notifyClickAnnotation(String note, String rangy) {
        if (listener != null) {
            // Same order as adding a note: the comments event is tracked, then the note text and
            // its rangy string are forwarded.
            EventTracker2.getInstance().onDocumentComments();
            listener.onClickAnnotation(note, rangy);
        }
    }

    @JavascriptInterface
    public void clickImage(String imageUrlString) {
        Logger.e("ReaderJsInterface:clickImage:");
        if (!enabled) return;
        Tasks.runOnUiThread(() -> notifyClickImage(imageUrlString));
    }


    /**
     * Neither gated nor queued: the listener runs synchronously on the bridge thread, and videourl
     * fills onTimeSlot's third parameter.
     */
    @JavascriptInterface
    public void getTimeSlot(String start, String end, String videourl) {
        if (listener != null)
            listener.onTimeSlot(start, end, videourl);
    }



    private void notifyClickImage(String imageUrlString) {
        if (listener != null) {
            listener.onClickImage(imageUrlString);
        }
    }

    /**
     * Index and URL string are forwarded unchanged; no parsing or bounds check happens here.
     */
    @JavascriptInterface
    public void clickImages(int index, String imageUrlString) {
        Logger.e("ReaderJsInterface:clickImages:");
        if (!enabled) return;
        Tasks.runOnUiThread(() -> notifyClickImages(index, imageUrlString));
    }

    private void notifyClickImages(int index, String imageUrlString) {
        if (listener != null) {
            listener.onClickImages(index, imageUrlString);
        }
    }

    @JavascriptInterface
    public void clickNote(String noteId) {
        Logger.e("ReaderJsInterface:clickNote:");
        if (!enabled) return;
        Tasks.runOnUiThread(() -> notifyClickNote(noteId));
    }

    private void notifyClickNote(String noteId) {
        if (listener != null) {
            listener.onClickNote(noteId);
        }
    }

    @JavascriptInterface
    public void copyString(String string) {
        Logger.e("ReaderJsInterface:copyString:");
        if (!enabled) return;
        Tasks.runOnUiThread(() -> notifyCopyString(string));
    }

    private void notifyCopyString(String string) {
        if (listener != null) {
            listener.onCopyString(string);
        }
    }

    @JavascriptInterface
    public void delNote(String noteId) {
        Logger.e("ReaderJsInterface:delNote:");
        if (!enabled) return;
        Tasks.runOnUiThread(() -> notifyDelNote(noteId));
    }

    private void notifyDelNote(String noteId) {
        if (listener != null) {
            listener.onDelNote(noteId);
        }
    }

    @JavascriptInterface
    public void pageSetPosition(int top, int width, float height) {
        Log.v("testheight","height="+top);
        Logger.e("ReaderJsInterface:addLine:");
        if (!enabled) return;
        Tasks.runOnUiThread(() -> notifyPageSetPosition(top, width, height));
    }


    private void notifyPageSetPosition(int top, int width, float height) {
        if (listener != null) {
            Log.v("testheight","pageSetPosition0");
            listener.onPageSetPosition(top, width, height);
        }
    }

    @JavascriptInterface
    public void shareNote(String body, String url) {
        Logger.e("ReaderJsInterface:shareNote:");
        if (!enabled) return;
        Tasks.runOnUiThread(() -> notifyShareNote(body, url));
    }

    private void notifyShareNote(String body, String url) {
        if (listener != null) {
            listener.onShareNote(body, url);
        }
    }

    @JavascriptInterface
    public void shareNoteContent(String body, String url) {
        Logger.e("ReaderJsInterface:shareNoteContent:");
        if (!enabled) return;
        Tasks.runOnUiThread(() -> notifyShareNoteContent(body, url));
    }

    private void notifyShareNoteContent(String body, String url) {
        if (listener != null) {
            listener.onShareNoteContent(body, url);
        }
    }

    @JavascriptInterface
    public void shareNoteReport(String[] lineArray) {
        Logger.e("ReaderJsInterface:shareNoteReport:");
        if (!enabled) return;
        Tasks.runOnUiThread(() -> notifyShareNoteReport(lineArray));
    }

    private void notifyShareNoteReport(String[] lineArray) {
        if (listener != null) {
            // The array is handed to the varargs onSelectImages as its whole argument list.
            listener.onSelectImages(lineArray);
        }
    }

    @JavascriptInterface
    public void zoomToggle(int msizeRatio) {
        // Unlike the other bridge logs, this one includes the argument value.
        Logger.e("ReaderJsInterface:zoomToggle:" + msizeRatio);
        if (!enabled) return;
        Tasks.runOnUiThread(() -> notifyZoomToggle(msizeRatio));
    }

    private void notifyZoomToggle(int msizeRatio) {
        if (listener != null) {
            listener.onZoomToggle(msizeRatio);
        }
    }

}
