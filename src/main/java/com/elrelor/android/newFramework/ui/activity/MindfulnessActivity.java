/*
 * Hosts one MindfulnessPracticeFragment under a custom top bar that has a back button and an
 * action button. Both the back button and the system back press first offer the press to the
 * fragment. If the fragment handles it, nothing else happens; otherwise the activity finishes, or
 * default back handling runs. The action button forwards a share request to the fragment, when one
 * is present.
 */
package com.elrelor.android.newFramework.ui.activity;

import app.util.SystemUiUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.fragment.MindfulnessPracticeFragment;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.base.BaseActivity;

/**
 * 正念练习页面
 */
@SuppressLint("NonConstantResourceId")
public class MindfulnessActivity extends BaseActivity {
    public View systemBar;
    public ImageView backButton;
    public ImageView actionButton;

    /**
     * A null context is ignored. FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity
     * launch this page.
     */
    public static void start(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MindfulnessActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mindfulness;
    }

    @Override
    public void initViews() {
        super.initViews();
        systemBar = findViewById(R.id.mindfulness_system_bar);
        backButton = (ImageView) findViewById(R.id.mindfulness_back);
        actionButton = (ImageView) findViewById(R.id.mindfulness_action);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        addFragment();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        SystemUiUtils.makeStatusBarTransparent(this);
        // Sizes the top bar to the status bar height, because the status bar has just been made
        // transparent.
        systemBar.getLayoutParams().height = getStatusBarHeight();
    }

    @Override
    public void initClick() {
        super.initClick();
        backButton.setOnClickListener(v -> onBackClick());
        actionButton.setOnClickListener(v -> {
            MindfulnessPracticeFragment fragment = getFragment();
            if (fragment != null) {
                fragment.onShareRequested();
            }
        });
    }

    @Override
    public void onBackPressed() {
        MindfulnessPracticeFragment fragment = getFragment();
        if (fragment != null && fragment.handleBackPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Does not add a second fragment when the container already holds one, for example after the
     * activity is recreated. commitAllowingStateLoss lets the commit go through even after state
     * has been saved.
     */
    public final void addFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.mindfulness_fragment_container);
        if (fragment instanceof MindfulnessPracticeFragment) {
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.mindfulness_fragment_container, new MindfulnessPracticeFragment())
                .commitAllowingStateLoss();
    }

    /**
     * Returns null when the container is empty or holds a different fragment. Each caller checks
     * for null.
     */
    public final MindfulnessPracticeFragment getFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.mindfulness_fragment_container);
        if (fragment instanceof MindfulnessPracticeFragment) {
            return (MindfulnessPracticeFragment) fragment;
        }
        return null;
    }

    public final void onBackClick() {
        MindfulnessPracticeFragment fragment = getFragment();
        if (fragment != null && fragment.handleBackPress()) {
            return;
        }
        finish();
    }
}
