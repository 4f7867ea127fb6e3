/*
 * Binds a section title row on the home page: background, divider, margins, title, an optional
 * "more" area and, for one recommendation card, a change button. bind reads every flag straight
 * from HomePageBean. It attaches listeners only where they apply and clears them otherwise, so
 * recycled rows keep no stale handler. A title tap goes to onTitleClick, which tracks it, may
 * launch an album or topic list and then opens the more URL. The change button posts a group id on
 * RxBus instead.
 */
package app.home;

import app.util.ClickDebouncer;
import app.util.EventTracker;
import app.util.ScreenUtils2;
import app.router.WebViewHelper;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.HomePageBean;
import com.elrelor.android.newFramework.ui.activity.HomeAlbumListActivity;
import com.elrelor.android.newFramework.ui.activity.ThematicListActivity;

import io.galvafen.library.rx.bus.RxBus;

public class HomeTitleViewHolder extends RecyclerView.ViewHolder {

    public Context context;
    public LinearLayout titleBg;
    public RelativeLayout titleLine;
    public RelativeLayout titleMargin;
    public TextView titleView;
    public LinearLayout checkAllBtn;
    public TextView checkAllText;
    public LinearLayout changeBtn;

    public HomeTitleViewHolder(View view) {
        super(view);
        context = view.getContext();
        titleBg = view.findViewById(R.id.home_title_bg);
        titleLine = view.findViewById(R.id.home_title_line);
        titleMargin = view.findViewById(R.id.home_title_margin);
        titleView = view.findViewById(R.id.home_title_tv);
        checkAllBtn = view.findViewById(R.id.home_check_all_btn);
        checkAllText = view.findViewById(R.id.home_check_all_tv);
        changeBtn = view.findViewById(R.id.home_change_btn);
    }

    public void bind(HomePageBean bean, int position) {

        // getModelBg is used as a drawable resource id; zero or below falls back to transparent.
        if (bean.getModelBg() > 0) {
            titleBg.setBackgroundResource(bean.getModelBg());
        } else {
            titleBg.setBackgroundResource(R.color.transparent);
        }

        if (bean.isShowLine()) {
            titleLine.setVisibility(View.VISIBLE);
        } else {
            titleLine.setVisibility(View.GONE);
        }

        // The new params copy width and height from the current ones, then get vertical margins
        // converted from dp; horizontal margins are always 0.
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(titleMargin.getLayoutParams());


        p.setMargins(0, ScreenUtils2.dpToPxInt(bean.getmTitleMarginTop()), 0, ScreenUtils2.dpToPxInt(bean.getmTitleMarginBottom()));
        // Height becomes WRAP_CONTENT only when the flag is set; otherwise the copied height
        // stays.
        if (bean.isWrapContent()) {
            p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        titleMargin.setLayoutParams(p);


        titleView.setText(bean.getModelName());

        // Only this branch attaches the title click listener. The else branch clears any listener
        // that is already set.
        if (bean.isShowMore()) {
            checkAllBtn.setVisibility(View.VISIBLE);
            // home_today gets an empty label, and every other type, home_hots included, gets four
            // spaces.
            if ("home_hots".equals(bean.getModelType())) {
                checkAllText.setText("    ");
            } else if ("home_today".equals(bean.getModelType())) {
                checkAllText.setText("");
            } else {
                checkAllText.setText("    ");
            }
            titleMargin.setOnClickListener((view) -> onTitleClick(bean, view));
        } else {
            checkAllBtn.setVisibility(View.GONE);
            titleMargin.setOnClickListener(null);
        }


        // getModelType and getModelProvider must be non-null here, because equals is called on
        // their results.
        if (bean.getModelType().equals("home_editor_recommend") && bean.getModelProvider().equals("2")) {

            changeBtn.setVisibility(View.VISIBLE);
            changeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    EventTracker.getInstance().trackSimpleEvent("HpChaButton");
                    String groupId = "1";

                    // A null or empty group id falls back to "1", and the id is sent on RxBus
                    // under the event_editor_recom tag.
                    if (bean.getGroupId() != null && !bean.getGroupId().equals("")) {
                        groupId = bean.getGroupId();
                    }
                    RxBus.getDefault().send(groupId, "event_editor_recom");

                }
            });
        } else {
            changeBtn.setVisibility(View.GONE);
        }

    }

    private void onTitleClick(HomePageBean homePageBean, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        // This event fires on each tap past the debounce, before the switch, so album and topic
        // taps report it as well as their own event.
        EventTracker.getInstance().trackHpNewMore();


        // A null model type throws here, since a String switch calls hashCode. home_today returns
        // early when its update bean is null, and other types go on to the URL step.
        switch (homePageBean.getModelType()) {
            case "home_today":
                if (homePageBean.getHomeTodayUpdateBean() == null) return;
                homePageBean.getHomeTodayUpdateBean();
                break;
            case "home_album":
                // After starting an album or topic list the code continues, so a non-empty more
                // URL opens a second screen as well.
                HomeAlbumListActivity.launch(context);
                EventTracker.getInstance().trackSimpleEvent("HpAlbumMore");
                break;
            case "home_topic":
                ThematicListActivity.startThematicList(context);
                EventTracker.getInstance().trackSimpleEvent("HpTopicMore");
                break;

        }

        String url = homePageBean.getMore();

        if (url == null || url.equals("")) {
            return;
        }

        if (titleMargin == null || titleMargin.getContext() == null) {
            return;
        }

        // The title area's context must be an Activity for this cast.
        WebViewHelper.openNativeUrl((Activity) titleMargin.getContext(), url);
    }
}
