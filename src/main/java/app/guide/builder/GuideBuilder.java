/*
 * Collects the settings and ordered pages of one guide through chained setters, each of which
 * returns the builder. show() then passes the builder itself to a new GuideController and starts
 * it, so the controller reads these public fields. The three constructors differ only in how they
 * reach the Activity. show() refuses to run until setPage() has set a label.
 */
package app.guide.builder;

import android.app.Activity;
import android.app.Fragment;

import com.elrelor.android.newFramework.widget.guide.core.GuideController;
import com.elrelor.android.newFramework.widget.guide.model.GuideModel;

import java.util.ArrayList;
import java.util.List;

import app.guide2.GuideListener;

/**
 * Collects the pages and options of one guide; show() hands them to a GuideController.
 */
public class GuideBuilder {

    /**
     * Every constructor ends here, so each guide is tied to the Activity it was built with.
     */
    public final Activity activity;
    public String label;
    public boolean showOnce;
    /**
     * Defaults to true, so a guide auto-dismisses unless setAutoDismiss(false) is called.
     */
    public boolean autoDismiss = true;
    public GuideListener listener;
    public OnStepChangedListener stepChangedListener;
    /**
     * Pages are kept in the order addGuide() was called, and duplicates are allowed.
     */
    public final List<GuideModel> models = new ArrayList<>();

    public GuideBuilder(Activity activity) {
        this.activity = activity;
    }

    public GuideBuilder(Fragment fragment) {
        // A framework Fragment that is not attached returns null from getActivity(), and that null
        // is stored as the activity.
        this(fragment.getActivity());
    }

    public GuideBuilder(androidx.fragment.app.Fragment fragment) {
        // requireActivity() throws IllegalStateException when the fragment is not attached, so a
        // bad builder fails here rather than later.
        this(fragment.requireActivity());
    }

    /**
     * The key under which a shown-once guide is remembered.
     */
    public GuideBuilder setPage(String label) {
        this.label = label;
        return this;
    }

    public GuideBuilder setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    public GuideBuilder setListener(GuideListener listener) {
        this.listener = listener;
        return this;
    }

    public GuideBuilder setOnStepChangedListener(OnStepChangedListener stepChangedListener) {
        this.stepChangedListener = stepChangedListener;
        return this;
    }

    public GuideBuilder setShowOnce(boolean showOnce) {
        this.showOnce = showOnce;
        return this;
    }

    public GuideBuilder addGuide(GuideModel model) {
        models.add(model);
        return this;
    }

    public GuideController show() {
        // Only the label is checked; an empty pages list still reaches the controller.
        if (label == null) {
            throw new IllegalArgumentException("the param 'label' is missing, please call setPage()");
        }
        GuideController controller = new GuideController(this);
        controller.show();
        return controller;
    }

    public interface OnStepChangedListener {
        void onStepChanged(int step);
    }
}
