/*
 * Base activity for switching between day and night appearance. Before the platform onCreate it
 * installs itself as the layout inflater's Factory2. When a subclass turns on openChangeSkin, each
 * inflated tag goes through a skin inflater; otherwise AppCompat handles it. The night state is
 * read from the configuration at creation and after each setDayNightMode call, then copied into
 * two static flags shared across the app. A mode change restyles the system bars, walks the whole
 * view tree calling skinnableView on ViewsMatch views, and then lets the subclass handle special
 * views.
 */
package io.galvafen.library.ui.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.LayoutInflaterCompat;

import io.galvafen.library.R;
import io.galvafen.library.ui.skinwidget.core.AbsAppCompatViewInflater;
import io.galvafen.library.ui.skinwidget.core.ViewsMatch;
import io.galvafen.library.ui.skinwidget.utils.ActionBarUtils;
import io.galvafen.library.ui.skinwidget.utils.NavigationUtils;
import io.galvafen.library.ui.skinwidget.utils.StatusBarUtils;
import io.galvafen.library.viewmodel.BaseViewModel;

import java.util.Hashtable;

/**
 * 换肤
 */
public abstract class SkinActivity extends AppCompatActivity {
    /**
     * 是否是开关的夜间模式
     */
    public static boolean isLocalNight;


    public static final Hashtable<String,Boolean> rpMap = new Hashtable<>();


    /**
     * The name is the class simple name plus the decimal hashCode, such as MainActivity@1234567.
     */
    public String uniqueFlag = getClass().getSimpleName()+"@"+hashCode();
    /**
     * 展开状态栏 背景色
     */
    private static final int EXPAND_STATUS_BAR_STATUS = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;


    /**
     * 初始化正常的状态数据
     *
     * @param savedInstanceState
     */
    public abstract void initSkinData(Bundle savedInstanceState);

    /**
     * 需要对个别View做具体处理
     * @param mode
     */
    public abstract void setSpecViewsOnMode(int mode);

    /**
     * 设置日夜间
     *
     * @param mode AppCompatDelegate.MODE_NIGHT_NO,MODE_NIGHT_YES
     */
    public void setDayNightMode(int mode) {
        // The flags below are read back from the resource configuration rather than from mode, so
        // they follow whatever night state is actually in effect.
        getDelegate().setLocalNightMode(mode);
        int currentNightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        // If the masked value is UI_MODE_NIGHT_UNDEFINED, neither case matches and both static
        // flags keep their previous values.
        switch (currentNightMode) {
            case Configuration.UI_MODE_NIGHT_NO:
                // 编写夜间之外的操作代码
                isLocalNight = false;
                BaseViewModel.isBooleanNight = false;
                break;
            case Configuration.UI_MODE_NIGHT_YES:
                // 编写日夜间的操作代码
                isLocalNight = true;
                BaseViewModel.isBooleanNight = true;
                break;

        }
        setStatuBarViews(true);
        // Starting at the decor view means every view in the window is visited.
        applyDayNightForView(getWindow().getDecorView());
        // Subclasses receive the requested mode argument, not the masked configuration value.
        setSpecViewsOnMode(mode);
    }

    /**
     * 刷新view，遍历当前界面的view树，对实现了ViewsMatch的view一个个套用相应属性
     *
     * @param view
     */
    public void applyDayNightForView(View view) {
        // A parent is restyled before its children. A view that is both ViewsMatch and a ViewGroup
        // gets both treatments.
        if (view instanceof ViewsMatch) {
            ((ViewsMatch) view).skinnableView();
        }
        if (view instanceof ViewGroup) {
            ViewGroup root = (ViewGroup) view;
            int count = root.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = root.getChildAt(i);
                applyDayNightForView(child);
            }
        }
    }


    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        // If skinning is off or the subclass returns a null inflater, creation falls through to
        // the AppCompat default.
        if (openChangeSkin()) {
            AbsAppCompatViewInflater inflater = getAbsAppCompatViewInflater(context);
            if (inflater != null) {
                // 只保留第一次获取到的inflater
                if (viewInflater == null) {
                    viewInflater = inflater;
                }

                // 设置当前View的  “外部名称“：String name  Object attrs(包括tag等)
                viewInflater.setName(name);
                viewInflater.setAttrs(attrs);
                // 自动匹配适配（仿 AppCompatActivity 的处理，替换原标签）
                return viewInflater.autoMatch();
            }
        }
        return super.onCreateView(parent, name, context, attrs);
    }
    private AbsAppCompatViewInflater viewInflater;
    /**
     * 获取换肤用的inflater
     */
    public abstract AbsAppCompatViewInflater getAbsAppCompatViewInflater(Context context);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LayoutInflater layoutInflater = LayoutInflater.from(this);

        // 设置Factory2，由onCreateView接管view的创建
        LayoutInflaterCompat.setFactory2(layoutInflater, this);
        super.onCreate(savedInstanceState);


        // 当前主题
        Configuration config = getResources().getConfiguration();
        // As in setDayNightMode, an undefined night value leaves both static flags unchanged.
        int uiModeNightMask = config.uiMode & Configuration.UI_MODE_NIGHT_MASK;

        switch (uiModeNightMask) {

            case Configuration.UI_MODE_NIGHT_YES:
                // NIGHT，表示当前处于黑夜模式
                isLocalNight = true;
                BaseViewModel.isBooleanNight = true;
                break;
            case Configuration.UI_MODE_NIGHT_NO:
                isLocalNight = false;
                BaseViewModel.isBooleanNight = false;
                break;
        }
    }

    /**
     * 是否开启换肤
     *
     * @return
     */
    public boolean openChangeSkin() {
        // Defaults to off; subclasses override this to route inflation through
        // getAbsAppCompatViewInflater.
        return false;
    }


    public int getColorByRes(@ColorRes int res) {
        return getResources().getColor(res);
    }

    public Drawable getDrawableByRes(int res) {
        return getResources().getDrawable(res);
    }

    public void setStatusBarTextColor(boolean isWhiteText) {
        // No bar changes are made on an activity that is going away.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        Window window = getWindow();
        if (window == null) {
            return;
        }
        try {

            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR takes effect from API 23.
            if (Build.VERSION.SDK_INT >= 23) {
                if (isWhiteText) {
                    // 设置深色字
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                } else {
                    //否则使用白色字体
                    View decor = window.getDecorView();
                    // The OR-ed value is later replaced by EXPAND_STATUS_BAR_STATUS, which sets
                    // exactly layout-fullscreen and layout-stable and clears any light-status-bar
                    // flag.
                    decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    window.setStatusBarColor(getResources().getColor(android.R.color.transparent));
                    window.getDecorView().setSystemUiVisibility(EXPAND_STATUS_BAR_STATUS);
                }
            } else {
                // Below API 23 this same sequence runs whatever isWhiteText is.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.transparent));
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        } catch (Resources.NotFoundException e) {
            // A missing color resource is only logged, and the window may be left partly updated.
            e.printStackTrace();
        }
    }

    public void setStatuBarViews(boolean isWhiteText) {
        // With false nothing happens; with true it does the same as the no-argument overload.
        if (isWhiteText) {
            StatusBarUtils.forStatusBar(this, getResources().getColor(R.color.transparent));
            ActionBarUtils.forActionBar(this);
            NavigationUtils.forNavigation(this, getResources().getColor(R.color.transparent));
        }

    }

    /**
     * Always applies the transparent status and navigation bar styling and the action bar styling.
     */
    public void setStatuBarViews() {
        StatusBarUtils.forStatusBar(this, getResources().getColor(R.color.transparent));
        ActionBarUtils.forActionBar(this);
        NavigationUtils.forNavigation(this, getResources().getColor(R.color.transparent));
    }
}
