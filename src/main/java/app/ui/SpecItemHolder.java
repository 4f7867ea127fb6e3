/*
 * Builds and drives one selectable spec option view. The constructor inflates the item layout
 * through the host activity, shows the spec name and routes clicks on the item root to an
 * ItemActionListener with the spec id. showSpecSizeResult later restyles the item from a per-id
 * state map, and refresh drops the holder's references. The activity is held only weakly, and
 * getHostActivity returns null once it is gone, finishing or destroyed.
 */
package app.ui;

import app.util.ClickDebouncer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.SpecBean;
import com.elrelor.android.newFramework.model.bean.SpecSizeChangeResult;
import com.elrelor.android.skinviews.SkinnableTextView;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Set;

import app.sku.ItemActionListener;
import app.sku.SpecSizeView;

public class SpecItemHolder implements SpecSizeView, View.OnClickListener {

    /**
     * Weak, so a retained holder does not keep the activity alive; refresh clears it.
     */
    public final WeakReference<Activity> activityRef;
    public View view;
    public View itemRoot;
    public TextView tipView;
    public SkinnableTextView nameView;

    public String specId;
    public ItemActionListener listener;
    public SpecBean spec;

    /**
     * initViews must run before bindName and bindClick, because both use views that initViews
     * creates.
     */
    public SpecItemHolder(Activity activity, ItemActionListener listener, SpecBean spec) {
        this.activityRef = new WeakReference<>(activity);
        this.listener = listener;
        this.spec = spec;
        // A null spec gives an empty id, which onClick treats as not clickable.
        this.specId = spec == null ? "" : spec.getId();
        this.initViews();
        this.bindName();
        this.bindClick();
    }

    @Override
    public void refresh() {
        // After this, getHostActivity returns null and onClick returns early, because spec and
        // listener are null. getContentView returns null.
        activityRef.clear();
        listener = null;
        specId = "";
        spec = null;
        if (view != null) {
            view.setOnClickListener(null);
        }
        view = null;
    }

    @Override
    public Activity getHostActivity() {
        Activity activity = activityRef.get();
        if (activity == null) {
            return null;
        }
        // A finishing or destroyed activity counts as absent, so nothing is inflated into it.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        return activity;
    }

    @Override
    public void showSpecSizeResult(SpecSizeChangeResult result, Map<String, Integer> groupState, Map<String, String> groupTipInfo, Set<String> triggerIds) {
        // A null or empty map leaves the current styling untouched.
        if (groupState == null || groupState.isEmpty()) {
            return;
        }
        @SuppressLint("WrongConstant")
        int state = groupState.get(this.specId) == null ? 0 : groupState.get(this.specId);
        switch (state) {
            // State 1 hides the tip and uses white text on the shape_spec_enough_true background.
            // State 0 also hides the tip, with dark text on shape_spec_enough_false.
            case 1:
                this.tipView.setVisibility(View.INVISIBLE);
                this.nameView.setTextColorByRes(R.color.color_txt_FFFFFF);
                this.nameView.setBackgroundResource(R.drawable.shape_spec_enough_true);
                break;
            case 0:
                this.tipView.setVisibility(View.INVISIBLE);
                this.nameView.setTextColorByRes(R.color.color_txt_28354A);
                this.nameView.setBackgroundResource(R.drawable.shape_spec_enough_false);
                break;
            // States -1 and -2 both show the tip with grey text; they differ only in background
            // drawable.
            case -1:
                this.tipView.setVisibility(View.VISIBLE);
                this.nameView.setTextColorByRes(R.color.color_txt_A1A8AD);
                this.nameView.setBackgroundResource(R.drawable.shape_spec_empty_false);
                break;
            case -2:
                this.tipView.setVisibility(View.VISIBLE);
                this.nameView.setTextColorByRes(R.color.color_txt_A1A8AD);
                this.nameView.setBackgroundResource(R.drawable.shape_spec_empty_true);
                break;
            default:
                break;
        }
    }

    @SuppressLint("InflateParams")
    public final void initViews() {
        Activity activity = this.getHostActivity();
        if (activity == null) {
            return;
        }
        // The view is inflated with a null parent, so the root's XML layout params are not applied
        // here; the caller adds the view to a container through getContentView.
        this.view = LayoutInflater.from(activity).inflate(R.layout.layout_item_spec, null);
        this.itemRoot = this.view.findViewById(R.id.item_spec_root);
        this.tipView = this.view.findViewById(R.id.tv_tip);
        this.nameView = this.view.findViewById(R.id.tv_spec_name);
        this.nameView.setSeparateNightColor(true);
    }

    public final void bindName() {
        String name = this.spec.getName();
        this.nameView.setText(name);
    }

    @Override
    public void onClick(View v) {
        // The debounce runs first, then every guard must pass: a spec, a non-empty id and a
        // listener. The listener receives the clicked view and the spec id.
        if (ClickDebouncer.isFastClick()) return;
        if (this.spec == null) {
            return;
        }
        if (TextUtils.isEmpty(this.specId)) {
            return;
        }
        if (this.listener == null) {
            return;
        }
        this.listener.onItemAction(v, this.specId);
    }

    public final void bindClick() {
        this.itemRoot.setOnClickListener(this);
    }

    @Override
    public String getSpecName() {
        // Returns the spec id, never null, because a null id maps to an empty string.
        return this.specId == null ? "" : this.specId;
    }

    @Override
    public View getContentView() {
        return this.view;
    }
}
