/*
 * Shows one daily card: a date header, a titled text block and a footer with a cover image, part
 * title, content title and author, all filled from a DailyRecordEntity parsed from JSON with Gson.
 * The JSON arrives either as the content argument set by newInstance and parsed in onViewCreated,
 * or through setRecordJson. initData2 copies the parsed record into the views and leaves them
 * untouched when record is null. After parsing, onViewCreated calls resizeViews, which scales each
 * section's height from a 343-wide design to the screen width so the card keeps its proportions.
 */
package app.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common.ResourceUtils;
import app.ui.list.BaseFragment;

import com.bumptech.glide.request.RequestOptions;

import com.google.gson.Gson;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.DailyRecordEntity;
import com.elrelor.android.newFramework.util.GlideHelper;

public class TodaySignFragment extends BaseFragment {

    /*获取当前屏幕的尺寸密度等信息*/
    public Point point;

    public LinearLayout footLayout;
    public ImageView coverImage;
    public TextView weekDateText;
    public TextView monthText;
    public TextView dateText;
    public TextView titleText;
    public TextView contentText;
    public TextView timeText;
    public View contentLayout;
    public TextView partNameText;
    public TextView secTitleText;
    public TextView authorText;
    public View mainLayout;
    public View todayHeadLayout;
    public FrameLayout coverFrame;
    public ImageView playButton;
    public ImageView playingIcon;
    public View divider1;
    public View divider2;

    /**
     * Stores position and the record JSON under the keys that onViewCreated reads back; parsing
     * waits until the view exists.
     */
    public static TodaySignFragment newInstance(int position, String content) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("content", content);
        TodaySignFragment fragment = new TodaySignFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViews(View v) {
        super.initViews(v);
        mainLayout = v.findViewById(R.id.ll_main);
        todayHeadLayout = v.findViewById(R.id.ll_today_head);
        weekDateText = v.findViewById(R.id.tv_week_date);
        monthText = v.findViewById(R.id.tv_month);
        dateText = v.findViewById(R.id.tv_date);
        contentLayout = v.findViewById(R.id.ll_today_content);
        titleText = v.findViewById(R.id.tv_content_title);
        contentText = v.findViewById(R.id.tv_content);
        timeText = v.findViewById(R.id.tv_content_time);
        footLayout = v.findViewById(R.id.ll_today_foot);
        coverImage = v.findViewById(R.id.iv_cover);
        partNameText = v.findViewById(R.id.tv_single_part_name);
        secTitleText = v.findViewById(R.id.tv_sec_title);
        authorText = v.findViewById(R.id.tv_author);
        coverFrame = v.findViewById(R.id.frame);
        playButton = v.findViewById(R.id.iv_play);
        playingIcon = v.findViewById(R.id.iv_playing);
        divider1 = v.findViewById(R.id.content_divider1);
        divider2 = v.findViewById(R.id.content_divider2);
    }

    @Override
    public void initListeners() {
        super.initListeners();
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        // With no parsed record, every view keeps its layout defaults.
        if (record != null) {
            weekDateText.setText(record.getDateWeekCn());
            monthText.setText(record.getMonth());
            dateText.setText(record.getDateDay());
            titleText.setText(record.getTitle());
            contentText.setText(record.getIntroduction());
            timeText.setText(record.getDateWeekEn());
            // The cover loads without animation, center-cropped, with a flat background color
            // shown until the image arrives.
            GlideHelper.displayDrawable(getContext(), coverImage, record.getBackgroundImg(),
                    new RequestOptions().dontAnimate().centerCrop().placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
            partNameText.setText(record.getArticleTitle());
            secTitleText.setText(record.getContentTitle());
            // The author is shown after a middle-dot prefix and a space.
            String authorContent = "· " + record.getAuthor();
            authorText.setText(authorContent);
        }
    }

    /**
     * 根据屏幕尺寸调整view尺寸
     */
    public final void resizeViews() {

        // Returns without resizing when the host activity is missing or destroyed. Otherwise every
        // view bound in initViews must exist, because each layout params object is read directly.
        Activity activity = getActivity();
        if (activity == null || activity.isDestroyed()) {
            return;
        }

        /*获取当前屏幕的尺寸密度等信息*/
        Display display = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        if (point == null) {
            point = new Point();
        }
        // getSize fills the reused point with the display size in pixels; only the width is used.
        display.getSize(point);
        final int point_x = point.x;//得到屏幕的宽度

        // 1原始px
        int originalWidth = 343;
        // The reference card is 343 by 557. Each section height below is its reference value
        // multiplied by the scaled width and divided by the matching reference width.
        int originalHeight = 557;

        // 2.到时候的尺寸
        float currentWidth = (int) (point_x - getResources().getDimension(R.dimen.qb_px_16) * 2);
        // Example: on a 1080 px wide screen with qb_px_16 at 48 px, currentWidth is 984, and 984 ×
        // 557 / 343 ≈ 1597.9, so the card height becomes 1597 after truncation.
        float currentHeight = currentWidth * originalHeight * 1.0f / originalWidth;

        // 3.身高设置
        ViewGroup.LayoutParams mainLayoutLayoutParams = mainLayout.getLayoutParams();
        mainLayoutLayoutParams.height = ((int) currentHeight);
        mainLayout.setLayoutParams(mainLayoutLayoutParams);

        // 4.顶部日期
        ViewGroup.LayoutParams todayHeadLayoutLayoutParams = todayHeadLayout.getLayoutParams();
        int todayHeadHeight = 80;
        // The header is 80/343 of the card width; at width 984 that is 229 px.
        todayHeadLayoutLayoutParams.height = ((int) (currentWidth * todayHeadHeight * 1.0f / originalWidth));
        todayHeadLayout.setLayoutParams(todayHeadLayoutLayoutParams);
        float divLinePx = getResources().getDimension(R.dimen.qb_px_1);
        // The divider thickness is clamped to at least 1 px, so the paddings and divider heights
        // below are never smaller than that.
        divLinePx = divLinePx > 1 ? divLinePx : 1;
        todayHeadLayout.setPadding((int) divLinePx, (int) divLinePx, (int) divLinePx, (int) divLinePx);

        // 5.日签内容
        ViewGroup.LayoutParams contentLayoutLayoutParams = contentLayout.getLayoutParams();
        int contentLayoutHeight = 366;
        // The content block also loses qb_px_12 on each side; title, text, time and footer heights
        // all scale against its 318 reference width.
        int originalContentLayoutWidth = 318;
        float extraIncome = getResources().getDimension(R.dimen.qb_px_12);
        float contentLayoutWidth = (int) (point_x - getResources().getDimension(R.dimen.qb_px_16) * 2 - extraIncome * 2);
        // Example: a 1080 px screen with 48 px margins and 36 px insets gives width 912, so the
        // block is 366 × 912 / 318 ≈ 1049 px high.
        contentLayoutLayoutParams.height = (int) (contentLayoutHeight * contentLayoutWidth * 1.0f / originalContentLayoutWidth);
        contentLayout.setLayoutParams(contentLayoutLayoutParams);
        // 标题
        ViewGroup.LayoutParams contentTitleLayoutParams = titleText.getLayoutParams();
        int contentTitleHeight = 44;
        contentTitleLayoutParams.height = (int) (contentTitleHeight * contentLayoutWidth * 1.0f / originalContentLayoutWidth);
        titleText.setLayoutParams(contentTitleLayoutParams);
        // 文字内容
        ViewGroup.LayoutParams contentTextLayoutParams = contentText.getLayoutParams();
        int contentTextHeight = 292;
        contentTextLayoutParams.height = (int) (contentTextHeight * contentLayoutWidth * 1.0f / originalContentLayoutWidth);
        contentText.setLayoutParams(contentTextLayoutParams);
        // 内容底部英文时间
        ViewGroup.LayoutParams contentTimeLayoutParams = timeText.getLayoutParams();
        int contentTimeHeight = 25;
        contentTimeLayoutParams.height = ((int) (contentTimeHeight * contentLayoutWidth * 1.0f / originalContentLayoutWidth));
        timeText.setLayoutParams(contentTimeLayoutParams);
        // 分割线1
        ViewGroup.LayoutParams contentDivider1LayoutParams = divider1.getLayoutParams();
        // Both divider lines take the clamped thickness.
        contentDivider1LayoutParams.height = ((int) divLinePx);
        divider1.setLayoutParams(contentDivider1LayoutParams);
        // 分割线2
        ViewGroup.LayoutParams contentDivider2LayoutParams = divider2.getLayoutParams();
        contentDivider2LayoutParams.height = ((int) divLinePx);
        divider2.setLayoutParams(contentDivider2LayoutParams);
        // 册课音频
        ViewGroup.LayoutParams footLayoutLayoutParams = footLayout.getLayoutParams();
        int footLayoutHeight = 51;
        footLayoutLayoutParams.height = ((int) (footLayoutHeight * contentLayoutWidth * 1.0f / originalContentLayoutWidth));
        footLayout.setLayoutParams(footLayoutLayoutParams);
        footLayout.setPadding((int) divLinePx, (int) divLinePx, (int) divLinePx, (int) divLinePx);
        // 播放按钮
        int footButtonHeight = 50;
        // The cover image and its frame become squares of 50/318 of the content width, which is
        // 143 px at width 912.
        int footButtonWidth = (int) (footButtonHeight * contentLayoutWidth * 1.0f / originalContentLayoutWidth);
        ViewGroup.LayoutParams coverImageLayoutParams = coverImage.getLayoutParams();
        coverImageLayoutParams.height = footButtonWidth;
        coverImageLayoutParams.width = footButtonWidth;
        coverImage.setLayoutParams(coverImageLayoutParams);
        ViewGroup.LayoutParams coverFrameLayoutParams = coverFrame.getLayoutParams();
        coverFrameLayoutParams.height = footButtonWidth;
        coverFrameLayoutParams.width = footButtonWidth;
        coverFrame.setLayoutParams(coverFrameLayoutParams);

    }

    public Gson gson;
    public DailyRecordEntity record;

    /**
     * Parses and stores the record immediately and returns this for chaining. A null string keeps
     * any previous record, and onViewCreated replaces the record when the content argument is
     * non-empty.
     */
    public TodaySignFragment setRecordJson(String recordJson) {
        if (recordJson != null) {
            if (gson == null) {
                gson = new Gson();
            }
            record = gson.fromJson(recordJson, DailyRecordEntity.class);
        }
        return this;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Gson is also created lazily here, because setRecordJson may never have run.
        if (gson == null) {
            gson = new Gson();
        }
        // Without arguments, the method returns before reading position and before resizeViews, so
        // the card keeps its XML sizes.
        if (getArguments() == null) {
            return;
        }
        String recordJson = getArguments().getString("content");
        // An empty or missing content string keeps any record set earlier through setRecordJson.
        if (!TextUtils.isEmpty(recordJson)) {
            record = gson.fromJson(recordJson, DailyRecordEntity.class);
        }
        // position falls back to 0 when the argument is absent.
        position = getArguments().getInt("position", 0);
        resizeViews();
    }

    public int position;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        getArguments();
    }

    public DailyRecordEntity getRecord() {
        return record;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Returns this for chaining; onViewCreated overwrites the value from the arguments when they
     * exist.
     */
    public TodaySignFragment setPosition(int position) {
        this.position = position;
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_today_sign;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}
