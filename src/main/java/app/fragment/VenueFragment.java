/*
 * Shows a venue map whose markers come from the presenter. requestVenueList is called on first
 * load and on reload from the error state, and the presenter answers with showVenueList or
 * showError. Tapping a marker opens that venue's detail page in map mode, and the change button
 * opens the detail page in list mode; both actions are tracked as events. A guide entry stays
 * visible until a stored preference records that it was opened. initData2 reads userPrefs, which
 * restoreState assigns, so it relies on restoreState having run first.
 */
package app.fragment;

import app.contract.VenueListContract;
import marker.MapMarker;
import app.presenter.VenuesPresenter;
import app.util.AppPrefs;
import app.util.ClickDebouncer;
import app.util.EventTracker;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.base.BaseMVPHostFragment;
import com.elrelor.android.newFramework.map.SubMapContainer;
import com.elrelor.android.newFramework.model.bean.VenueBean;
import com.elrelor.android.newFramework.ui.activity.DailySignatureActivity;
import com.elrelor.android.newFramework.ui.activity.VenueDetailActivity;
import com.elrelor.android.newFramework.widget.MyStateLayout;
import com.elrelor.android.view.activity.BrowserActivity;

import java.util.List;

public class VenueFragment extends BaseMVPHostFragment<VenueListContract.VenueListPresenter> implements VenueListContract.VenueListView {
  public RelativeLayout venueSystemBar;
  public ImageView dailyButton;
  public RelativeLayout guideButton;
  public SubMapContainer mapContainer;
  public ImageView changeButton;
  public com.elrelor.android.newFramework.widget.MyStateLayout stateLayout;
  public AppPrefs userPrefs;

  public static VenueFragment newInstance() {
    return new VenueFragment();
  }

  /**
   * Static accessor for the preferences, used by the guide click handler.
   */
  public static AppPrefs getPrefs(VenueFragment fragment) {
    return fragment.userPrefs;
  }

  @Override
  public void initViews(View view) {
    super.initViews(view);
    this.venueSystemBar = (RelativeLayout) view.findViewById(R.id.venue_system_bar);
    this.dailyButton = (ImageView) view.findViewById(R.id.venue_daily_btn);
    this.guideButton = (RelativeLayout) view.findViewById(R.id.venue_guide_btn);
    this.mapContainer = (SubMapContainer) view.findViewById(R.id.main_venue_map);
    this.changeButton = (ImageView) view.findViewById(R.id.venue_change_btn);
    this.stateLayout = (MyStateLayout) view.findViewById(R.id.venue_state_layout);
  }

  @Override
  public void initData2(Bundle savedInstanceState) {
    super.initData2(savedInstanceState);
    this.stateLayout.showLoading();
    // The loading state shows until the presenter answers with the venue list or an error.
    this.presenter.requestVenueList();
    // The guide entry shows until the "venue_map_guide" preference records that it was opened.
    this.guideButton.setVisibility(this.userPrefs.getBoolean("venue_map_guide", false) ? View.GONE : View.VISIBLE);
  }

  @Override
  public void showVenueList(List<VenueBean> data) {
    // Sets the map background image before placing the markers taken from the venue list.
    this.mapContainer.getMapView().setImageResource(R.drawable.main_venue_map);
    this.mapContainer.setMarkers(data);
    this.stateLayout.showContent();
  }

  @Override
  public void showError() {
    this.stateLayout.showError();
  }

  @Override
  public void initListeners() {
    super.initListeners();

    this.dailyButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View it) {
        DailySignatureActivity.start(VenueFragment.this.getActivity());
      }
    });

    this.guideButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View it) {
        // A fast repeat tap is ignored, so the preference write and the page launch happen once
        // per tap.
        if (ClickDebouncer.isFastClick()) {
          return;
        }
        // The flag is saved before the button is hidden, so the entry stays hidden on later loads.
        VenueFragment.getPrefs(VenueFragment.this).saveBoolean("venue_map_guide", true);
        VenueFragment.this.guideButton.setVisibility(View.GONE);

        BrowserActivity.start(VenueFragment.this.getContext(), "", "https://shop.example/venueIntroduce");
      }
    });

    this.mapContainer.setOnMarkerClickListner(new SubMapContainer.OnMarkerClickListener() {
      @Override
      public void onMarkerClick(MapMarker marker, int index) {
        // Debounced so that a double tap does not open two detail pages.
        if (ClickDebouncer.isFastClick()) {
          return;
        }
        VenueDetailActivity.startVenueDetail(VenueFragment.this.getContext(), marker.getVenueId(), "map");
        EventTracker.getInstance().trackNamedEvent("MapVenueCard", "VenID", marker.getVenueId());
      }
    });

    this.changeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View it) {
        EventTracker.getInstance().trackSimpleEvent("MapRegularList");
        // The id "0" with mode "list" opens the detail screen as a list rather than as one venue.
        VenueDetailActivity.startVenueDetail(VenueFragment.this.getContext(), "0", "list");
      }
    });

    this.stateLayout.setOnReloadingListener(new MyStateLayout.OnReloadListener() {
      @Override
      public void onReload() {
        VenueFragment.this.presenter.requestVenueList();
      }
    });
  }

  @Override
  public void restoreState(Bundle savedInstanceState) {
    super.restoreState(savedInstanceState);
    // Sizes the top bar to the status bar height so the content starts below the status bar.
    this.venueSystemBar.getLayoutParams().height = this.getStatusBarHeight();
    this.userPrefs = AppPrefs.getInstance();
  }

  @Override
  public void complete() {

  }

  @Override
  public VenueListContract.VenueListPresenter createPresenter() {
    return new VenuesPresenter();
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_main_venue;
  }
}
