/*
 * Opens a search screen whose view model is built from a keyword, a source and a data string
 * carried as intent extras, and styles the status bar for it. start writes the three extras under
 * fixed keys and createViewModel reads them back under the same keys, so the two must change
 * together. The status bar theme is applied when the view attaches and again each time the
 * day/night flag is set.
 */
package com.elrelor.android.view.activity.search;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.elrelor.android.R;
import com.elrelor.android.view.activity.base.BaseCommonVMActivity;

import io.galvafen.library.ui.activity.SkinActivity;

import com.gyf.immersionbar.ImmersionBar;
import app.search.SearchViewModel2;
import ui.binding2.RecyclerPageBinding;

public class SearchActivity extends BaseCommonVMActivity<RecyclerPageBinding, SearchViewModel2> {


    /**
     * Any argument may be null; createViewModel then reads null for it, except source, which it
     * turns into an empty string.
     */
    public static void start(Context context, String key, String source, String data) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("data_keyword", key);
        intent.putExtra("data_source", source);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @Override
    public void onViewAttached(SearchViewModel2 viewModel) {

        // Only API levels above 23, that is 24 and up, get the fullscreen-layout and
        // light-status-bar flags; lower levels keep their current decor flags.
        if (Build.VERSION.SDK_INT > 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        applyStatusBarTheme();
    }

    /**
     * Either branch sets the status bar to the color_FFFFFF_1E2023 resource at alpha 1; any
     * exception from the bar library is printed and swallowed, so styling does not stop the
     * screen.
     */
    public final void applyStatusBarTheme() {
        try {
            if (SkinActivity.isLocalNight) {
                ImmersionBar.with(this).statusBarColor(R.color.color_FFFFFF_1E2023).statusBarAlpha(1f).init();
            } else {
                ImmersionBar.with(this).statusBarColor(R.color.color_FFFFFF_1E2023).statusBarAlpha(1f).init();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setDayNightFlag() {
        super.setDayNightFlag();
        applyStatusBarTheme();
    }

    /**
     * Empty override, so the inherited navigation setup is not run for this screen.
     */
    @Override
    public void setInnerNavigation() {
    }

    @Override
    public SearchViewModel2 createViewModel() {
        String keyword = getIntent().getStringExtra("data_keyword");
        String source = getIntent().getStringExtra("data_source");
        String data = getIntent().getStringExtra("data");
        // A missing or empty source becomes "", so the search type is never null; keyword and data
        // go through unchanged and may be null.
        source = TextUtils.isEmpty(source) ? "" : source;
        return new SearchViewModel2(keyword).setSearchType(source).setSearchSource(data);
    }
}
