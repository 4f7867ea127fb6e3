/*
 * Contract that a dialog implementation fills in. It supplies layout and theme resource ids,
 * gravity and width, and flags for cancel, dismiss, modal, bar and horizontal behaviour. It also
 * gives title, subtitle and message text and access to its root, body, close and image views.
 * setupWindow receives the Android Dialog with a Context, so the implementer configures the window
 * itself.
 */
package app.card;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public interface DialogView {
    int getGravity();

    boolean isEnabledView();

    String getTag();

    boolean hasTitle();

    void bindClick(View view);

    int getWidthValue();

    boolean isDismissable();

    boolean isShowingBar();

    String getSubtitle();

    boolean isHorizontal();

    ImageView getImageView();

    boolean isCancelableView();

    String getMessage();

    void setDialogTitle(String title);

    void setupWindow(Context context, Dialog dialog);

    View getRootView();

    View getBodyView();

    View getCloseView();

    void initData();

    boolean isModal();

    void initView();

    void attachView(View view);

    /**
     * Takes the body container and the close button together, so an implementer can arrange both
     * in one step.
     */
    void setupLayoutImage(FrameLayout bodyView, ImageView closeButton);

    int getThemeRes();

    int getLayoutId();
}
