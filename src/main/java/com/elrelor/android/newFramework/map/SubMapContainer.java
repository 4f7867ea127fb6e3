/*
 * Shows a SubMapView filling the whole group, with one inflated card view per venue marker laid on
 * top of it. setMarkers turns VenueBean entries into MapMarker objects and builds their views.
 * When the map reports a new on-screen rectangle through layoutMarkers, each card is placed at its
 * fractional map coordinates. Touches go first to the child views and then to the map, unless the
 * map has set ignoreNextTouch. Marker clicks are passed to an optional listener along with the
 * marker's list index.
 */
package com.elrelor.android.newFramework.map;

import app.util.ScreenUtils2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.VenueBean;

import marker.MapMarker;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;



import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * The group registers itself as the map's state listener, so the map's position changes come back
 * here to reposition the cards.
 */
public class SubMapContainer extends ViewGroup implements SubMapView.MapStateListener {
    public Context context;
    public SubMapView mapView;
    public OnMarkerClickListener markerClickListener;
    /**
     * When false, onLayout leaves every child where it is, so positions set directly by
     * layoutMarkers are not reset to the corner.
     */
    public boolean layoutEnabled = true;

    /**
     * Each entry holds its card view and pixel width once createMarkerViews has run; layoutMarkers
     * reads both.
     */
    public List<MapMarker> markers = new ArrayList<>();

    public SubMapContainer(Context context) {
        this(context, null);
    }

    public SubMapContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubMapContainer(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        this.context = context;
        applyAttributes(attrs);
        initMapView();
    }

    public final void applyAttributes(AttributeSet attrs) {
        // Views created from code pass null attributes through the one- and two-argument
        // constructors, so reading is skipped.
        if (attrs == null) return;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SubMapContainer);

        //todo:获取自定义属性xml

        a.recycle();
    }

    public void initMapView(){
        // MATCH_PARENT together with measureChild under the container's own specs makes the map as
        // large as the container.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        mapView = new SubMapView(context);
        mapView.setOnMapStateChangedListner(this);
        mapView.setTag(R.id.is_map_bg);
        // The map is added first, so cards added later are drawn above it.
        addView(mapView);
        mapView.setLayoutParams(layoutParams);

    }

    public SubMapView getMapView() {
        return mapView;
    }

    public void setOnMarkerClickListner(OnMarkerClickListener listner) {
        this.markerClickListener = listner;
    }

    /**
     * Passes every touch event to the children and then to the map view,
     * unless the map view asked to skip the next one.
     * @param ev touch event data
     * @return if event was handled
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //把事件传下去
        boolean res = super.dispatchTouchEvent(ev);
        // The flag is cleared here, so it suppresses only one event, and the map never sees the
        // event it skips. The returned value comes from the children alone.
        if(mapView.ignoreNextTouch){
            mapView.ignoreNextTouch = false;
        }else{
            mapView.handleTouchEvent(ev);
        }
        return res;
    }

    /*非MapView View生成*/
    public final void createMarkerViews(){
        if(markers == null) return;


        for(int i = 0, n = markers.size(); i < n; i++){
            final MapMarker marker = markers.get(i);

            //赋值
            final int index = i;
            // The card is inflated without attaching so the layout root's parameters are kept,
            // then added explicitly further down.
            View markerView = LayoutInflater.from(context).inflate(R.layout.venue_detail_map_pop,this,false);
            ImageView coverView = (ImageView) markerView.findViewById(R.id.venue_book_cover);
            TextView nameView = (TextView) markerView.findViewById(R.id.venue_book_name);
            TextView authorView = (TextView) markerView.findViewById(R.id.venue_book_author);
            View dividerView = markerView.findViewById(R.id.venue_dividing_line);
            RelativeLayout isNewView =  (RelativeLayout) markerView.findViewById(R.id.venue_book_isnew);

            Glide.with(this).load(marker.getBgImg())
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(coverView);

            nameView.setText(marker.getTitle());
            authorView.setText(marker.getAuthor());

            // The width is the measured pixel width of both texts plus a fixed dp margin, which is
            // larger for new items. With a 120 px title, an 80 px author and the 60 dp margin at
            // 90 px, the width is 290.
            int markerWidth;
            //是否是最新图书
            if(marker.getIsNew().equals("1")) {
                markerWidth = (int)( nameView.getPaint().measureText(marker.getTitle())
                        + authorView.getPaint().measureText(marker.getAuthor()) + ScreenUtils2.dpToPxInt(86));
                nameView.setTextColor(Color.parseColor("#B29547"));
                authorView.setTextColor(Color.parseColor("#B29547"));
                dividerView.setBackgroundColor(Color.parseColor("#B29547"));
                isNewView.setVisibility(View.VISIBLE);

            }else{
                markerWidth = (int) ( nameView.getPaint().measureText(marker.getTitle())
                        + authorView.getPaint().measureText(marker.getAuthor()) + ScreenUtils2.dpToPxInt(60));
                nameView.setTextColor(app.common.ResourceUtils.getColor(R.color.color_txt_28354A));
                authorView.setTextColor(app.common.ResourceUtils.getColor(R.color.color_txt_28354A));
                dividerView.setBackgroundResource(R.color.color_bg_28354A);
                isNewView.setVisibility(View.GONE);
            }




            // Marks the view as a marker card, in contrast to the map view's tag.
            markerView.setTag(R.id.is_marker,true);

            marker.setView(markerView);
            marker.setWidth(markerWidth);
            addView(markerView);
            markerView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (markerClickListener != null) {
                        markerClickListener.onMarkerClick(marker, index);
                    }
                }
            });

        }
    }

    /**
     * Lays every child out at the top-left corner with its measured size.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        //将原有的位置坐标抺去
        if (!changed || !layoutEnabled)
            return;

        for (int i = 0, n = getChildCount(); i < n; i++) {
            View child = getChildAt(i);
            // Every child, including the cards, starts at (0,0); the cards only take their real
            // place once layoutMarkers runs.
            child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
        }
    }

    /**
     * 测量自己占的空间
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The group first sizes itself from the incoming specs, then gives each child the same
        // specs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        for (int i = 0, n = getChildCount(); i < n; i++)
            measureChild(getChildAt(i), widthMeasureSpec, heightMeasureSpec);

    }

    /**
     * 设置标注点
     */
    public void setMarkers(List<VenueBean> _markers) {
        // Each entry is appended to the existing list, and views are built only after the whole
        // batch has been converted.
        for(VenueBean marker: _markers) {
            MapMarker m = new MapMarker();
            m.setVenueId(marker.getVenueId());
            m.setContentId(marker.getContentId());
            m.setTitle(marker.getTitle());
            m.setAuthor(marker.getAuthor());
            m.setBgImg(marker.getBgImg());
            m.setIsNew(marker.getIsNew());

            m.setMapX(marker.getMapX());
            m.setMapY(marker.getMapY());
            markers.add(m);
        }
        createMarkerViews();
    }



    /**
     * map has been positioned to the new rect
     * @param newMapRect new rectangle map is at
     */
    @Override
    public void layoutMarkers(RectF newMapRect) {
        if(markers == null) return;

        float rW = newMapRect.width();
        float rH = newMapRect.height();
        float rX = newMapRect.left;
        float rY = newMapRect.top;

        for(int i = 0, n = markers.size(); i < n; i++)
        {
            MapMarker marker = markers.get(i);

            // Map coordinates are fractions of the map rectangle. With left 100, width 1000 and
            // mapX 0.5, mX is 100 + 500 = 600.
            float mX = rX + marker.getMapX() * rW;
            float mY = rY + marker.getMapY() * rH;

            // The card is centred on the point and sits above it with a fixed height of 50 dp.
            // With width 200 and mX 600, it spans 500 to 700, and its bottom edge is at mY.
            int leftX = roundToInt(mX - 1f/2*marker.getWidth());
            int topY = roundToInt(mY - ScreenUtils2.dpToPxInt(50));
            int rightX = roundToInt(mX + 1f/2*marker.getWidth());
            int bottomY = roundToInt(mY);

            marker.getView().layout(leftX,topY,rightX,bottomY);
        }
    }

    public final int roundToInt(float value){
        // Math.round rounds halves toward positive infinity: 2.5 gives 3 and -2.5 gives -2.
        return Math.round(value);
    }

    public interface OnMarkerClickListener {
        /**
         * position is the marker's index in markers at the moment its view was created.
         */
        void onMarkerClick(MapMarker wisdomMapMarker, int position);
    }




}
