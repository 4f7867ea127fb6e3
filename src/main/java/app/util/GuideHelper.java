/*
 * Builds and shows a one-time guide overlay over a tab target and the bottom input area. showGuide
 * turns the target's on-screen position into a padded highlight rectangle and measures a strip
 * along the bottom of the root view. It then adds GuideModel steps, chosen by stepConfig, to a
 * builder and calls show once. Before showing, it stores a preference flag for each guide it adds.
 * The build methods pair a rectangle with a layout and a bind callback, and the two tab variants
 * hide the layout's tv_next view.
 */
package app.util;

import android.app.Activity;
import android.graphics.RectF;
import android.view.View;
import android.widget.TextView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.guide.core.GuideController;
import com.elrelor.android.newFramework.widget.guide.model.GuideModel;

import app.common.ResourceUtils;
import app.guide.builder.GuideBuilder;
import app.guide2.GuideListener;

public class GuideHelper {

    /**
     * stepConfig 1 adds only the tab step, and 3 adds the tab step plus the input step when
     * bottomView is visible. 2 adds only the input step, and only when bottomView is visible. Any
     * other value, or 2 with a hidden bottomView, shows nothing. isFrist picks the upward tab
     * layout.
     */
    public void showGuide(View rootView, View target, View bottomView, int stepConfig, boolean isFrist, boolean isTeacher) {
        int[] loc = new int[2];
        target.getLocationOnScreen(loc);
        // Padding differs on each side: for a 40x40 target at screen (100, 300) the rectangle runs
        // from (100 - dp_16, 300 - dp_20) to (140 + dp_25, 340 + dp_22).
        int x = loc[0] - ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_16);
        //noinspection SuspiciousNameCombination
        int y = loc[1] - ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_20);
        //noinspection SuspiciousNameCombination
        int x1 = loc[0] + target.getWidth() + ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_25);
        //noinspection SuspiciousNameCombination
        int y1 = loc[1] + target.getHeight() + ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_22);

        // bottomView's context must be an Activity, otherwise this cast throws ClassCastException.
        Activity activity = ((Activity) bottomView.getContext());

        // The input strip spans the root's full width, from the root height minus bottomView's
        // height down to the root bottom. For example, a 1920 px root with a 120 px bottom view
        // gives 1800 to 1920. These are root-view sizes, not screen positions.
        int right = rootView.getWidth(), bottom = rootView.getHeight(), top = bottom - bottomView.getHeight();
        GuideBuilder builder = app.guide.GuideHelper.forActivity(activity)
                .setPage("page")
                .setAutoDismiss(true)
                .setListener(new GuideListener() {
                    @Override
                    public void onShow(GuideController controller) {

                    }

                    @Override
                    public void onDismiss(GuideController controller) {

                    }
                })
                .setOnStepChangedListener(GuideHelper::onGuideStepChanged)
                .setShowOnce(true);

        // stepConfig 1 或 3 显示tab引导，3 时再追加输入框引导
        if (stepConfig == 1 || stepConfig == 3) {
            // The flag is written before show, whichever tab layout is chosen.
            AppPrefs.getInstance().saveBoolean("guide_book_question_tab_show", true);
            if (!isFrist)
                builder.addGuide(buildTabGuide(x, y, x1, y1, stepConfig == 3));
            else
                builder.addGuide(buildTabUpGuide(x, y, x1, y1, stepConfig == 3));
            // A hidden or gone bottom view drops only the input step; the tab step still shows.
            if (stepConfig == 3 && bottomView.getVisibility() == View.VISIBLE) {
                AppPrefs.getInstance().saveBoolean("guide_book_question_intput_show", true);
                builder.addGuide(buildInputGuide(0, top, right, bottom));
            }
            // Steps appear in the order added, so the tab step precedes the input step.
            builder.show();
        } else if (stepConfig == 2 && bottomView.getVisibility() == View.VISIBLE) {
            AppPrefs.getInstance().saveBoolean("guide_book_question_intput_show", true);
            builder.addGuide(buildInputGuide(0, top, right, bottom)).show();
        }
    }

    public static void onGuideStepChanged(int step) {

    }

    /**
     * Bound by buildTabGuide. findViewById returns null if the inflated layout lacks tv_next, and
     * the setVisibility call would then throw.
     */
    public static void hideNextOnInputShown(View view, GuideController mController) {
        TextView tv_next = view.findViewById(R.id.tv_next);
        tv_next.setVisibility(View.GONE);
    }

    /**
     * Bound by buildTabUpGuide, with the same tv_next requirement.
     */
    public static void hideNextOnTabShown(View view, GuideController mController) {
        TextView tv_next = view.findViewById(R.id.tv_next);
        tv_next.setVisibility(View.GONE);
    }

    /**
     * Bound by buildInputGuide; because it is empty, the input layout keeps tv_next as inflated.
     */
    public static void onGuideDismissed(View view, GuideController mController) {
    }

    public final GuideModel buildInputGuide(int left, int top, int right, int bottom) {
        RectF rect = new RectF(left, top, right, bottom);
        return GuideModel.create().setRect(rect).setLayoutRes(R.layout.view_guide_input)
                .setOnBindListener(GuideHelper::onGuideDismissed);
    }

    public final GuideModel buildTabGuide(int x, int y, int x1, int y1, boolean withInputStep) {
        RectF rect = new RectF(x, y, x1, y1);
        return GuideModel.create().setRect(rect).setLayoutRes(R.layout.view_guide_tab)
                .setOnBindListener(GuideHelper::hideNextOnInputShown);
    }

    public final GuideModel buildTabUpGuide(int x, int y, int x1, int y1, boolean withInputStep) {
        RectF rect = new RectF(x, y, x1, y1);
        return GuideModel.create().setRect(rect).setLayoutRes(R.layout.view_guide_tab_up)
                .setOnBindListener(GuideHelper::hideNextOnTabShown);
    }


}
