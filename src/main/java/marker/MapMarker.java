/*
 * Mutable holder for one map marker, filled through setters. The venue and content ids and the
 * display text come from data. The view and its width are set once the marker has been laid out.
 */
package marker;

import android.view.View;

/**
 * One venue placed on the map: mapX and mapY are fractions (0 to 1) of the map image, view is the
 * marker view laid out there and width its laid-out width in pixels.
 */
public class MapMarker {

    private String venueId;
    private String contentId;
    private String title;
    private String author;
    private String bgImg;
    /**
     * Kept as a string, not a boolean, so it holds whatever value the data carries.
     */
    private String isNew;
    /**
     * Multiply by the map image's width to get a pixel position. For example, 0.25 on an image
     * 2000 px wide gives x = 500.
     */
    private float mapX;
    private float mapY;
    /**
     * Null until setView is called. Width is 0 until it is set, since int fields default to 0.
     */
    private View view;
    private int width;

    public String getVenueId() {
        return venueId;
    }

    public void setVenueId(String venueId) {
        this.venueId = venueId;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getBgImg() {
        return bgImg;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public String getIsNew() {
        return isNew;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public float getMapX() {
        return mapX;
    }

    public void setMapX(float mapX) {
        this.mapX = mapX;
    }

    public float getMapY() {
        return mapY;
    }

    public void setMapY(float mapY) {
        this.mapY = mapY;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
