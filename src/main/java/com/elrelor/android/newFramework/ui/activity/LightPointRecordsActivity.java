/*
 * Shows light-point records in a three-tab pager, with a MagicIndicator tab strip bound to a
 * ViewPager and one LightPointRecordsFragment per tab. initWidget builds the pages, then the
 * indicator, then starts a single getDefaultLightPoint request. The loaded record list goes
 * unchanged to every fragment through dispatchRecords. pageFragments is shared by setupPages, the
 * pager adapter and dispatchRecords; the adapter writes back the fragment instances the
 * FragmentManager actually attaches, so records reach the live pages.
 */
package com.elrelor.android.newFramework.ui.activity;

import app.api2.MemberRepository;
import app.fragment.LightPointRecordsFragment;
import app.util.SystemUiUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.elrelor.android.R;
import com.elrelor.android.entity.LightPointEntity;
import com.elrelor.android.newFramework.base.BaseActivity;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import io.galvafen.library.rx.RxActions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressLint("NonConstantResourceId")
public class LightPointRecordsActivity extends BaseActivity {
	public View systemBar;
	public View backButton;
	public MagicIndicator indicator;
	public ViewPager pager;
	/**
	 * There are three titles, matching the three fragments made in setupPages. The navigator
	 * counts titles and the pager counts fragments, so the two must stay the same length.
	 */
	public final String[] tabTitles = {"全部", "收集", "使用"};
	/**
	 * Index i holds the fragment for tab i. The adapter may replace an entry with the instance the
	 * FragmentManager attaches.
	 */
	public final List<LightPointRecordsFragment> pageFragments = new ArrayList<>();
	private Subscription recordsSubscription;

	public static void start(Context context) {
		context.startActivity(new Intent(context, LightPointRecordsActivity.class));
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_light_point_records;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		SystemUiUtils.makeStatusBarTransparent(this);
		ViewGroup.LayoutParams layoutParams = systemBar.getLayoutParams();
		layoutParams.height = getStatusBarHeight();
		systemBar.setLayoutParams(layoutParams);
	}

	@Override
	public void initViews() {
		super.initViews();
		systemBar = findViewById(R.id.system_bar);
		backButton = findViewById(R.id.back);
		indicator = findViewById(R.id.records_indicator);
		pager = findViewById(R.id.records_pager);
	}

	@Override
	public void initWidget() {
		super.initWidget();
		backButton.setOnClickListener(v -> finish());
		setupPages();
		setupIndicator();
		loadRecords();
	}

	public final void setupPages() {
		// Each fragment's argument equals its pager position.
		pageFragments.add(LightPointRecordsFragment.newInstance(0));
		pageFragments.add(LightPointRecordsFragment.newInstance(1));
		pageFragments.add(LightPointRecordsFragment.newInstance(2));
		pager.setAdapter(new RecordsPagerAdapter(getSupportFragmentManager()));
		// A limit equal to the page count keeps all three fragments alive, so setRecords never
		// reaches a page whose view was torn down.
		pager.setOffscreenPageLimit(pageFragments.size());
	}

	public final void setupIndicator() {
		CommonNavigator navigator = new CommonNavigator(this);
		// Adjust mode spreads the titles evenly across the strip's width.
		navigator.setAdjustMode(true);
		navigator.setAdapter(new CommonNavigatorAdapter() {
			@Override
			public int getCount() {
				return tabTitles.length;
			}

			@Override
			public IPagerTitleView getTitleView(Context context, int position) {
				SimplePagerTitleView titleView = new SimplePagerTitleView(context) {
					@Override
					public void onDeselected(int index, int totalCount) {
						super.onDeselected(index, totalCount);
						setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
					}

					@Override
					public void onSelected(int index, int totalCount) {
						super.onSelected(index, totalCount);
						setTypeface(Typeface.DEFAULT, Typeface.BOLD);
					}
				};
				titleView.setText(tabTitles[position]);
				titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_18));
				titleView.setNormalColor(Color.parseColor("#29354A"));
				titleView.setSelectedColor(Color.parseColor("#29354A"));
				// Passing false switches pages without smooth scrolling.
				titleView.setOnClickListener(v -> pager.setCurrentItem(position, false));
				return titleView;
			}

			@Override
			public IPagerIndicator getIndicator(Context context) {
				LinePagerIndicator indicator = new LinePagerIndicator(context);
				indicator.setMode(2);
				indicator.setLineWidth(getResources().getDimensionPixelSize(R.dimen.dp_65));
				indicator.setLineHeight(getResources().getDimensionPixelSize(R.dimen.dp_2));
				indicator.setColors(Color.parseColor("#29354A"));
				return indicator;
			}
		});
		indicator.setNavigator(navigator);
		// Relays the pager's scroll and selection events to the indicator, so tab styling follows
		// swipes.
		ViewPagerHelper.bind(indicator, pager);
	}

	public final void loadRecords() {
		// A failure is only printed, and the fragments then receive no records.
		recordsSubscription = MemberRepository.getDefaultLightPoint(null)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::onEntityLoaded, RxActions.printThrowable());
	}

	@Override
	public void onDestroy() {
		if (recordsSubscription != null) {
			recordsSubscription.unsubscribe();
		}
		super.onDestroy();
	}

	private void onEntityLoaded(LightPointEntity entity) {
		// A null entity or a null record list becomes an empty list, so fragments never receive
		// null.
		List<LightPointEntity.Record> records = entity == null || entity.getRecords() == null
				? Collections.emptyList()
				: entity.getRecords();
		dispatchRecords(records);
	}

	public final void dispatchRecords(List<LightPointEntity.Record> records) {
		for (LightPointRecordsFragment fragment : pageFragments) {
			fragment.setRecords(records);
		}
	}

	public class RecordsPagerAdapter extends FragmentPagerAdapter {

		public RecordsPagerAdapter(FragmentManager fm) {
			// With this behavior, only the visible page's fragment reaches the resumed state.
			super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
		}

		@Override
		public Fragment getItem(int position) {
			return pageFragments.get(position);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Object item = super.instantiateItem(container, position);
			// super may return a fragment the FragmentManager already holds, for example after the
			// activity is recreated, without calling getItem. Storing it keeps dispatchRecords
			// aimed at the attached instance.
			pageFragments.set(position, (LightPointRecordsFragment) item);
			return item;
		}

		@Override
		public int getCount() {
			return pageFragments.size();
		}
	}
}
