/*
 * Backs a version row with a title, subtitle, note, icon and expand flag, plus a round icon image
 * loaded from a URL. loadIcon draws the image through GlideHelper only when the view is attached,
 * a URL is set and iconVisible is on, and clears it otherwise; setIconVisible and onViewAttached
 * both call it. setUrl loads or clears the image directly when attached, without checking
 * iconVisible. On resume the subtitle observable goes to bindCallback, which may set it, and
 * runConfirm runs the confirm action.
 */
package app.viewmodel2;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.util.GlideHelper;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import rx.functions.Action0;
import rx.functions.Action1;

import app.databinding.UpdateVersionBinding;

public class UpdateVersionViewModel  extends BaseViewModel<ViewInterface<UpdateVersionBinding>> {
    public ObservableField<String> title = new ObservableField<>("");
    public ObservableField<String> subtitle = new ObservableField<>("");
    public ObservableField<String> note = new ObservableField<>("");
    public ObservableField<Drawable> icon = new ObservableField<>();
    public ObservableBoolean iconVisible = new ObservableBoolean(false);
    public ObservableBoolean expanded = new ObservableBoolean(false);
    public Action1<ObservableField<String>> bindCallback;
    public Action0 onConfirm;

    public String url;

    public UpdateVersionViewModel(String title, Action0 onConfirm) {
        this.title.set(title);
        this.onConfirm = onConfirm;
    }

    public void runConfirm() {
        if (onConfirm != null) {
            onConfirm.call();
        }
    }

    public final void loadIcon() {
        // Each check returns early, so a call before attach, or after the binding is gone, does
        // nothing.
        if (!isAttach()) {
            return;
        }
        ViewInterface<UpdateVersionBinding> view = getView();
        if (view == null) {
            return;
        }

        UpdateVersionBinding binding = view.getBinding();
        if (binding == null) {
            return;
        }

        ImageView ivCover = binding.image;
        if (ivCover == null) {
            return;
        }

        // Example: a set url with iconVisible false clears the image, and an empty url clears it
        // even when iconVisible is true.
        if (!TextUtils.isEmpty(url) && iconVisible.get()) {
            GlideHelper.displayDrawable(getContext(), ivCover, url,
                    new RequestOptions().dontAnimate().
                            circleCrop()
                            .placeholder(R.color.color_bg_EDEDED));
        } else {
            // Clearing instead of returning means an earlier image does not stay once the
            // conditions stop holding.
            ivCover.setImageBitmap(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != bindCallback) {
            // Runs on every resume, so the callback can refresh the subtitle each time the screen
            // returns.
            bindCallback.call(subtitle);
        }
    }

    public ObservableField<Drawable> getIcon() {
        return icon;
    }

    public ObservableField<String> getNote() {
        return note;
    }

    public ObservableField<String> getSubtitle() {
        return subtitle;
    }


    public ObservableField<String> getTitle() {
        return title;
    }

    public Action1<ObservableField<String>> getBindCallback() {
        return bindCallback;
    }

    public ObservableBoolean getExpanded() {
        return expanded;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_update_version;
    }

    @Override
    public void onViewAttached(View view) {
        loadIcon();
    }

    public ObservableBoolean getIconVisible() {
        return iconVisible;
    }

    public String getUrl() {
        return url;
    }

    public UpdateVersionViewModel setNote(String note) {
        this.note.set(note);
        return this;
    }

    public UpdateVersionViewModel setTitle(String title) {
        this.title.set(title);
        return this;
    }

    public UpdateVersionViewModel setIcon(Drawable icon) {
        this.icon.set(icon);
        return this;
    }

    public UpdateVersionViewModel setBindCallback(Action1<ObservableField<String>> bindCallback) {
        this.bindCallback = bindCallback;
        return this;
    }

    public UpdateVersionViewModel setExpanded(boolean expanded) {
        this.expanded.set(expanded);
        return this;
    }

    public UpdateVersionViewModel setSubtitle(String subtitle) {
        this.subtitle.set(subtitle);
        return this;
    }

    public UpdateVersionViewModel setIconVisible(boolean visible) {
        this.iconVisible.set(visible);
        // loadIcon reads the new value, so turning visibility on while attached loads the URL at
        // once.
        loadIcon();
        return this;
    }

    public UpdateVersionViewModel setUrl(String url) {
        this.url = url;
        // Before attach only url is stored; onViewAttached then loads it through loadIcon, which
        // also requires iconVisible.
        if (isAttach()){
            ViewInterface<UpdateVersionBinding> view = getView();
            ImageView ivCover = view.getBinding().image;
            if (ivCover == null) {
                return this;
            }

            // Unlike loadIcon, this ignores iconVisible, so a non-empty url shows even when
            // iconVisible is false.
            if (!TextUtils.isEmpty(url) ) {
                GlideHelper.displayDrawable(getContext(), ivCover, url,
                        new RequestOptions().dontAnimate().
                                circleCrop()
                                .placeholder(R.color.color_bg_EDEDED));
            } else {
                ivCover.setImageDrawable(null);
            }
        }

        return this;
    }
}
