/*
 * Handles links from a WebView and opens a note editing sheet for links that carry a note.
 * handleUrl opens the sheet only for the "bramevio" scheme with host "webNote" and a non-empty
 * "note_info" parameter: it decodes the parameter through WebViewHelper, parses the JSON into a
 * NoteBean and builds a NoteEditSheet inside a CloseEventSheetFragment on the weakly held
 * activity. Any other link is passed to WebViewHelper.handleUrl. The sheet's result callback goes
 * to sendNoteUpdate, which posts a WebViewUpdateBean on RxBus. Its create and update lifecycle
 * callbacks come back to this object and are passed on to the optional listener. release()
 * detaches the sheet and drops the activity, after which handleUrl returns false.
 */
package com.elrelor.android.util.web;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.span.CloseEventSheetFragment;

import app.router.WebViewHelper;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.NoteBean;
import com.elrelor.android.newFramework.model.bean.WebViewUpdateBean;

import app.user.UserSession;

import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.utils.util.gson.Gsons;

import java.lang.ref.WeakReference;

import app.card.DialogLifecycleListener;

import app.ui.NoteEditSheet;

import app.common.EmptyUtils;

/**
 * 笔记弹窗工具
 * activity由外部管理
 */
public class WebNoteDialogUtils implements LifecycleEventObserver, DialogLifecycleListener {

    /**
     * Held weakly so this helper does not keep the activity alive; stays null when the constructor
     * was given a context that is not a FragmentActivity.
     */
    public WeakReference<FragmentActivity> activityRef;
    /**
     * The one sheet this helper keeps. Opening a new sheet destroys the previous one first, and
     * release() sets this back to null.
     */
    public NoteEditSheet noteDialog;
    public DialogLifecycleListener listener;

    /**
     * With a non-FragmentActivity context the helper stays inert: activityRef is null, so
     * handleUrl returns false for every URL.
     */
    public WebNoteDialogUtils(Context context) {
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        this.activityRef = new WeakReference<>((FragmentActivity) context);
    }

    /**
     * 发送笔记变更
     */
    private void sendNoteUpdate(int webHashCode, Boolean hasChange, Boolean isDeleteNote,
                                NoteBean noteBean, Integer action) {
        // Only a result with isDeleteNote equal to TRUE and a non-null note is posted; a null or
        // false flag ends here with no event.
        if (isDeleteNote == null) {
            return;
        }
        if (!isDeleteNote) {
            return;
        }
        if (noteBean == null) {
            return;
        }
        // Stays 0 when getActivity() finds no live activity (released, collected, finishing or
        // destroyed), so receivers then see 0 as the activity hash.
        int act = 0;
        FragmentActivity activity = getActivity();
        if (activity != null) {
            act = activity.hashCode();
        }
        // The event carries the note's article and content ids, the hash of the WebView that
        // opened the sheet, and the sheet's action value as the change type.
        WebViewUpdateBean bean = new WebViewUpdateBean();
        bean.setArticleId(noteBean.getArticleId())
                .setContentId(noteBean.getContentId())
                .setActivityHashCode(act)
                .setWebViewHashCode(webHashCode)
                .setNoteBean(noteBean)
                .setChangeType(action)
                .setType(0);
        RxBus.getDefault().send(bean, "event_webview_note_update");
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
    }

    /**
     * This callback and the other DialogLifecycleListener callbacks below are passed to listener
     * when one is set; with no listener they do nothing.
     */
    @Override
    public void onUpdateFailed() {
        if (listener != null) {
            listener.onUpdateFailed();
        }
    }

    @Override
    public void onUpdateSucceeded() {
        if (listener != null) {
            listener.onUpdateSucceeded();
        }
    }


    /**
     * Passes null to both sheet callback setters before destroying the sheet. Afterwards
     * activityRef is null, so getActivity() returns null and handleUrl returns false.
     */
    public void release() {
        if (noteDialog != null) {
            noteDialog.setResultCallback(null);
            noteDialog.setListener(null);
            noteDialog.destroy();
        }
        this.noteDialog = null;
        if (this.activityRef != null) {
            this.activityRef.clear();
        }
        this.activityRef = null;
    }

    /**
     * 处理笔记
     */
    public boolean handleUrl(WebView webView, String url,
                             boolean isArticleAvailable, boolean auth, BaseViewModel viewModel) {
        // Fails when no activity reference exists, either from the constructor or after release().
        if (((activityRef == null))) {
            return false;
        }
        // When auth is true, a view model is required; without one the URL is refused before any
        // parsing.
        if (auth && (viewModel == null)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        // 如果当前url无法处理，交给统一分发器去分发处理
        if (uri == null) {
            return WebViewHelper.handleUrl(url, isArticleAvailable, viewModel);
        }
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (TextUtils.isEmpty(scheme) || TextUtils.isEmpty(host)) {
            return WebViewHelper.handleUrl(url, isArticleAvailable, viewModel);
        }
        if (!TextUtils.equals("bramevio", scheme)) {
            return WebViewHelper.handleUrl(url, isArticleAvailable, viewModel);
        }
        if (TextUtils.equals("webNote", host)) {
            String param = uri.getQueryParameter("note_info");
            if (TextUtils.isEmpty(param)) {
                return WebViewHelper.handleUrl(url, isArticleAvailable, viewModel);
            }
            // Stays 0 without a WebView; the value is captured by the result callback so the
            // update event names the WebView that asked for the note.
            int webHashCode = 0;
            if (webView != null) {
                webHashCode = webView.hashCode();
            }
            String json = WebViewHelper.decodeBase64Param(param);
            // A parameter that decodes to empty text is treated as unhandled and sent to the
            // dispatcher.
            if (TextUtils.isEmpty(json)) {
                return WebViewHelper.handleUrl(url, isArticleAvailable, viewModel);
            }
            // 登陆鉴权
            if (UserSession.getInstance().showLoginIfNeeded()) {
                // When the session shows a login prompt, the sheet is not opened and false is
                // returned.
                return false;
            }
            NoteBean noteBean = Gsons.fromJson(json, NoteBean.class);
            // getActivity() may give null for a finishing or destroyed activity, in which case
            // showEditNoteDialog returns without showing anything.
            showEditNoteDialog(getActivity(), noteBean, webHashCode);
            return false;
        }
        return WebViewHelper.handleUrl(url, isArticleAvailable, viewModel);
    }

    /**
     * Returns null in four cases: after release, when the reference was never set, when the
     * activity has been collected, or when it is finishing or destroyed.
     */
    public final FragmentActivity getActivity() {
        if (activityRef == null) {
            return null;
        }
        FragmentActivity activity = activityRef.get();
        if (activity == null) {
            return null;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        return activity;
    }

    public void showEditNoteDialog(FragmentActivity activity, NoteBean noteBean, int webHashCode) {
        // A finishing or destroyed activity cannot host the sheet, so nothing is built.
        if (activity == null) {
            return;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        CloseEventSheetFragment sheetFragment = new CloseEventSheetFragment();
        try {
            sheetFragment.attachActivity(activity);
            sheetFragment.setLayoutId(R.layout.layout_dialog_edit_note);
        } catch (Throwable e) {
            // A failure to attach or to set the layout is only printed; the sheet is still wired
            // up and shown below.
            e.printStackTrace();
        }
        // The earlier sheet is destroyed before it is replaced, so at most one sheet is kept.
        if (noteDialog != null) {
            noteDialog.destroy();
        }
        noteDialog = new NoteEditSheet(activity, sheetFragment, noteBean) {
            @Override
            public void hideLoading() {
                super.hideLoading();
            }
        };
        // The lambda captures webHashCode, so each result is tagged with the WebView that opened
        // this particular sheet.
        noteDialog.setResultCallback((hasChange, isDeleteNote, noteBean1, action) -> {
            sendNoteUpdate(webHashCode, hasChange, isDeleteNote, noteBean1, action);
        });
        // Sheet lifecycle events come to this helper first, which passes them on to listener.
        noteDialog.setListener(this);
        sheetFragment.setDelegate(noteDialog);
        FragmentManager manager = activity.getSupportFragmentManager();
        // With no fragment manager the method returns after noteDialog has already been replaced,
        // so the new sheet is kept but never shown.
        if (EmptyUtils.isEmptyObject(manager)) {
            return;
        }
        //避免dialog多次显示的健壮检查
        if (!sheetFragment.isDialogShowing()) {
            sheetFragment.show(manager.beginTransaction(), "lndacf");
        }
    }

    @Override
    public void onCreateFailed() {
        if (listener != null) {
            listener.onCreateFailed();
        }
    }


    @Override
    public void onUpdateStarted() {
        if (listener != null) {
            listener.onUpdateStarted();
        }
    }


    @Override
    public void onCreateStarted() {
        if (listener != null) {
            listener.onCreateStarted();
        }
    }


    @Override
    public void onCreateSucceeded() {
        if (listener != null) {
            listener.onCreateSucceeded();
        }
    }


    /**
     * Replaces the forwarding target; passing null turns forwarding off.
     */
    public void setListener(DialogLifecycleListener listener) {
        this.listener = listener;
    }
}
