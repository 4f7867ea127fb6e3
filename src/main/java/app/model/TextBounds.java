/*
 * Holds a piece of text together with a position and a size as public mutable floats, which the
 * getters and setters read and write directly.
 */
package app.model;

public class TextBounds {
  public float x;
  public float y;
  public float width;
  public float height;
  public String text;

  /**
   * Values are stored exactly as given. Nothing is checked, and no unit is applied.
   */
  public TextBounds(float x, float y, float width, float height, String text) {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
    this.text = text;
  }

  public float getHeight() {
    return height;
  }

  public String getText() {
    return text;
  }

  public float getX() {
    return x;
  }

  public float getY() {
    return y;
  }

  public float getWidth() {
    return width;
  }

  public void setHeight(float height) {
    this.height = height;
  }

  public void setText(String text) {
    this.text = text;
  }

  public void setX(float x) {
    this.x = x;
  }

  public void setY(float y) {
    this.y = y;
  }

  public void setWidth(float width) {
    this.width = width;
  }
}
