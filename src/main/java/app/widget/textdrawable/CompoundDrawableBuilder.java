/*
 * Turns XML attributes and fluent setter calls into state-dependent text colors and up to four
 * compound drawables for a TextView. readAttributes fills the public fields from the styleable. It
 * uses Integer.MAX_VALUE for unset colors and -1 for unset sizes, and the setters overwrite the
 * same fields and return self() for chaining. refresh rebuilds everything from those fields.
 * applyTextColors installs a ColorStateList, and applyCompoundDrawables runs once per side not
 * marked disabled, wrapping that side's drawables in a StateListDrawable placed in the matching
 * compound slot. Setters only store values; the view changes when refresh or one of the apply
 * methods runs.
 */
package app.widget.textdrawable;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.TextView;
import e0.DrawableUtils;
import app.common.ResourceUtils;
import com.elrelor.android.R;

/**
 * Generic in T so that every setter can return the concrete subclass through self(), keeping
 * chained calls typed as the subclass.
 */
public class CompoundDrawableBuilder<T extends CompoundDrawableBuilder> extends BaseViewBuilder<T> {

    /**
     * Set from view in readAttributes and again in applyTextColors; applyCompoundDrawables reads
     * it without reassigning, so one of those must have run first.
     */
    public TextView textView;

    /**
     * Corner radii in pixels, used only for drawables that wrapDrawable converts from
     * ColorDrawable, and replaced by circularRadius for a side whose circular flag is true.
     */
    public float topRadius;
    public float rightRadius;
    public float bottomRadius;
    public float leftRadius;
    public boolean leftCircular;
    public boolean rightCircular;
    public boolean topCircular;
    public boolean bottomCircular;
    /**
     * Sizes in pixels, -1 when the attribute is absent, which also makes circularRadius fall back
     * to its largest radius.
     */
    public int leftWidth;
    public int leftHeight;
    public int rightWidth;
    public int rightHeight;
    public int topWidth;
    public int topHeight;
    public int bottomWidth;
    public int bottomHeight;
    /**
     * A disabled side is skipped by refresh, so whatever drawable that slot already holds is left
     * untouched.
     */
    public boolean leftDisabled;
    public boolean rightDisabled;
    public boolean topDisabled;
    public boolean bottomDisabled;


    /**
     * Integer.MAX_VALUE marks a color as unset; resolveStateColor swaps it for a fallback when the
     * color list is built.
     */
    public int defaultTextColor;
    public int disabledTextColor;
    public int selectedTextColor;
    public int pressedTextColor;
    public int checkedTextColor;

    /**
     * Per-side drawables for each state; a null entry just adds no state to that side's
     * StateListDrawable.
     */
    public Drawable topDrawable;
    public Drawable topFocusedDrawable;
    public Drawable topPressedDrawable;
    public Drawable topActivatedDrawable;
    public Drawable topCheckedDrawable;

    public Drawable leftDrawable;
    public Drawable leftFocusedDrawable;
    public Drawable leftPressedDrawable;
    public Drawable leftActivatedDrawable;
    public Drawable leftCheckedDrawable;

    public Drawable rightDrawable;
    public Drawable rightFocusedDrawable;
    public Drawable rightPressedDrawable;
    public Drawable rightActivatedDrawable;
    public Drawable rightCheckedDrawable;

    public Drawable bottomDrawable;
    public Drawable bottomFocusedDrawable;
    public Drawable bottomPressedDrawable;
    public Drawable bottomActivatedDrawable;
    public Drawable bottomCheckedDrawable;




    public CompoundDrawableBuilder(TextView view, Context context, AttributeSet attrs) {
        super(view, context, attrs);
    }

    @Override
    public void readAttributes(Context context, AttributeSet attrs) {
        textView = (TextView) view;

        // defaultTextColor falls back to the view's current default text color, so after reading
        // attributes it never holds the unset marker; only setDefaultTextColor can put it back.
        defaultTextColor = typedArray.getColor(R.styleable.cdv_cdv_textColor, Integer.MAX_VALUE);
        if (defaultTextColor == Integer.MAX_VALUE) {
            defaultTextColor = textView.getTextColors().getDefaultColor();
        }
        // State colors keep Integer.MAX_VALUE when absent so resolveStateColor can tell them apart
        // from an explicit color.
        disabledTextColor = typedArray.getColor(R.styleable.cdv_cdv_textColor_disabled, Integer.MAX_VALUE);
        pressedTextColor = typedArray.getColor(R.styleable.cdv_cdv_textColor_pressed, Integer.MAX_VALUE);
        selectedTextColor = typedArray.getColor(R.styleable.cdv_cdv_textColor_selected, Integer.MAX_VALUE);
        checkedTextColor = typedArray.getColor(R.styleable.cdv_cdv_textColor_checked, Integer.MAX_VALUE);

        leftDisabled = typedArray.getBoolean(R.styleable.cdv_cdv_drawableLeft_disabled, false);
        leftRadius = typedArray.getDimension(R.styleable.cdv_cdv_drawableLeft_radius, 0);
        leftCircular = typedArray.getBoolean(R.styleable.cdv_cdv_drawableLeft_circular, false);
        leftWidth = typedArray.getDimensionPixelSize(R.styleable.cdv_cdv_drawableLeft_width, -1);
        leftHeight = typedArray.getDimensionPixelSize(R.styleable.cdv_cdv_drawableLeft_height, -1);
        leftDrawable = typedArray.getDrawable(R.styleable.cdv_cdv_drawableLeft);
        leftFocusedDrawable = typedArray.getDrawable(R.styleable.cdv_cdv_drawableLeft_focused);
        leftPressedDrawable = typedArray.getDrawable(R.styleable.cdv_cdv_drawableLeft_pressed);
        leftActivatedDrawable = typedArray.getDrawable(R.styleable.cdv_cdv_drawableLeft_activated);
        leftCheckedDrawable = typedArray.getDrawable(R.styleable.cdv_cdv_drawableLeft_checked);

        topDisabled = typedArray.getBoolean(R.styleable.cdv_cdv_drawableTop_disabled, false);
        topRadius = typedArray.getDimension(R.styleable.cdv_cdv_drawableTop_radius, 0);
        topCircular = typedArray.getBoolean(R.styleable.cdv_cdv_drawableTop_circular, false);
        topWidth = typedArray.getDimensionPixelSize(R.styleable.cdv_cdv_drawableTop_width, -1);
        topHeight = typedArray.getDimensionPixelSize(R.styleable.cdv_cdv_drawableTop_height, -1);
        topDrawable = typedArray.getDrawable(R.styleable.cdv_cdv_drawableTop);
        topFocusedDrawable = typedArray.getDrawable(R.styleable.cdv_cdv_drawableTop_focused);
        topPressedDrawable = typedArray.getDrawable(R.styleable.cdv_cdv_drawableTop_pressed);
        topActivatedDrawable = typedArray.getDrawable(R.styleable.cdv_cdv_drawableTop_activated);
        topCheckedDrawable = typedArray.getDrawable(R.styleable.cdv_cdv_drawableTop_checked);

        rightDisabled = typedArray.getBoolean(R.styleable.cdv_cdv_drawableRight_disabled, false);
        rightRadius = typedArray.getDimension(R.styleable.cdv_cdv_drawableRight_radius, 0);
        rightCircular = typedArray.getBoolean(R.styleable.cdv_cdv_drawableRight_circular, false);
        rightWidth = typedArray.getDimensionPixelSize(R.styleable.cdv_cdv_drawableRight_width, -1);
        rightHeight = typedArray.getDimensionPixelSize(R.styleable.cdv_cdv_drawableRight_height, -1);
        rightDrawable = typedArray.getDrawable(R.styleable.cdv_cdv_drawableRight);
        rightFocusedDrawable = typedArray.getDrawable(R.styleable.cdv_cdv_drawableRight_focused);
        rightPressedDrawable = typedArray.getDrawable(R.styleable.cdv_cdv_drawableRight_pressed);
        rightActivatedDrawable = typedArray.getDrawable(R.styleable.cdv_cdv_drawableRight_activated);
        rightCheckedDrawable = typedArray.getDrawable(R.styleable.cdv_cdv_drawableRight_checked);

        bottomDisabled = typedArray.getBoolean(R.styleable.cdv_cdv_drawableBottom_disabled, false);
        bottomRadius = typedArray.getDimension(R.styleable.cdv_cdv_drawableBottom_radius, 0);
        bottomCircular = typedArray.getBoolean(R.styleable.cdv_cdv_drawableBottom_circular, false);
        bottomWidth = typedArray.getDimensionPixelSize(R.styleable.cdv_cdv_drawableBottom_width, -1);
        bottomHeight = typedArray.getDimensionPixelSize(R.styleable.cdv_cdv_drawableBottom_height, -1);
        bottomDrawable = typedArray.getDrawable(R.styleable.cdv_cdv_drawableBottom);
        bottomFocusedDrawable = typedArray.getDrawable(R.styleable.cdv_cdv_drawableBottom_focused);
        bottomPressedDrawable = typedArray.getDrawable(R.styleable.cdv_cdv_drawableBottom_pressed);
        bottomActivatedDrawable = typedArray.getDrawable(R.styleable.cdv_cdv_drawableBottom_activated);
        bottomCheckedDrawable = typedArray.getDrawable(R.styleable.cdv_cdv_drawableBottom_checked);

        super.readAttributes(context, attrs);
    }


    @Override
    public void refresh() {
        // Base refresh runs first, then text colors; applyTextColors also assigns textView, which
        // the applyCompoundDrawables calls below rely on.
        super.refresh();
        applyTextColors();
        // Sides are applied one at a time; each call reads the current compound drawables and
        // replaces only its own slot, so sides written earlier survive later calls.
        if (!leftDisabled) {
            applyCompoundDrawables(leftDrawable, leftCheckedDrawable, leftActivatedDrawable, leftFocusedDrawable, leftPressedDrawable, Gravity.LEFT);
        }
        if (!topDisabled) {
            applyCompoundDrawables(topDrawable, topCheckedDrawable, topActivatedDrawable, topFocusedDrawable, topPressedDrawable, Gravity.TOP);
        }
        if (!rightDisabled) {
            applyCompoundDrawables(rightDrawable, rightCheckedDrawable, rightActivatedDrawable, rightFocusedDrawable, rightPressedDrawable, Gravity.RIGHT);
        }
        if (!bottomDisabled) {
            applyCompoundDrawables(bottomDrawable, bottomCheckedDrawable, bottomActivatedDrawable, bottomFocusedDrawable, bottomPressedDrawable, Gravity.BOTTOM);
        }
    }



    /**
     * Unset state colors are resolved against isSelected, isChecked and isPressed at the moment of
     * this call, so they reflect the view's state then; a later state change is only picked up by
     * calling this again.
     */
    public final void applyTextColors() {
        textView = (TextView) view;
        // The normal color is passed through unresolved. Only the state colors go through
        // resolveStateColor. selectedTextColor fills the selected slot and checkedTextColor the checked slot.
        ColorStateList stateList = createColorStateList(defaultTextColor, resolveStateColor(disabledTextColor), resolveStateColor(pressedTextColor), resolveStateColor(selectedTextColor), resolveStateColor(checkedTextColor));
        textView.setTextColor(stateList);
    }

    /**
     * gravity selects which side's size and radius fields are used and which slot is written: 0
     * left, 1 top, 2 right, 3 bottom, the order of getCompoundDrawables. Any other gravity is
     * treated as left.
     */
    public final void applyCompoundDrawables(Drawable drawable, Drawable checkedDrawable, Drawable activatedDrawable, Drawable focusedDrawable, Drawable pressedDrawable, int gravity) {
        int width, height, index;
        float radius;
        switch (gravity) {
            case Gravity.LEFT:
                index = 0;
                width = leftWidth;
                height = leftHeight;
                // Circular sides derive the radius from the side's width and height fields, or
                // use the largest radius when a size is unset. Otherwise the configured radius is used.
                radius = leftCircular ? circularRadius(width, height) : leftRadius;
                break;
            case Gravity.TOP:
                index = 1;
                width = topWidth;
                height = topHeight;
                radius = topCircular ? circularRadius(width, height) : topRadius;
                break;
            case Gravity.RIGHT:
                index = 2;
                width = rightWidth;
                height = rightHeight;
                radius = rightCircular ? circularRadius(width, height) : rightRadius;
                break;
            case Gravity.BOTTOM:
                index = 3;
                width = bottomWidth;
                height = bottomHeight;
                radius = bottomCircular ? circularRadius(width, height) : bottomRadius;
                break;
            default:
                index = 0;
                width = leftWidth;
                height = leftHeight;
                radius = leftCircular ? circularRadius(width, height) : leftRadius;
                break;
        }
        // The current drawables are read so the three other slots are passed back unchanged.
        Drawable[] ds = textView.getCompoundDrawables();
        // With all five null the slot is cleared, removing any drawable an earlier refresh put
        // there.
        if (drawable == null && focusedDrawable == null && pressedDrawable == null && activatedDrawable == null && checkedDrawable== null) {
            ds[index] = null;
        } else {
            // A StateListDrawable uses the first entry whose states all match, so the order of
            // addState calls sets priority: checkedState is tried before selectedState,
            // disabledState and pressedState. The empty state array matches every state, so the
            // plain drawable goes last; added earlier it would hide every entry after it.
            StateListDrawable stateListDrawable = new StateListDrawable();
            if (checkedDrawable != null) {
                stateListDrawable.addState(new int[]{checkedState}, wrapDrawable(checkedDrawable, radius, width, height));
            }
            if (activatedDrawable != null) {
                stateListDrawable.addState(new int[]{selectedState}, wrapDrawable(activatedDrawable, radius, width, height));
            }
            if (focusedDrawable != null) {
                stateListDrawable.addState(new int[]{disabledState}, wrapDrawable(focusedDrawable, radius, width, height));
            }
            if (pressedDrawable != null) {
                stateListDrawable.addState(new int[]{pressedState}, wrapDrawable(pressedDrawable, radius, width, height));
            }
            if (drawable != null) {
                stateListDrawable.addState(new int[0], wrapDrawable(drawable, radius, width, height));
            }

            DrawableUtils.setSize(stateListDrawable, width, height);
            ds[index] = stateListDrawable;
        }
        // setCompoundDrawables, unlike the WithIntrinsicBounds variant, draws each drawable within
        // the bounds it already has, so the sizing above has to happen before this call.
        textView.setCompoundDrawables(ds[0], ds[1], ds[2], ds[3]);
    }


    /**
     * Returns null for null. A ColorDrawable becomes a GradientDrawable of the same color, so only
     * plain colors get the corner radius and the w by h size; any other drawable keeps its shape
     * and only passes through DrawableUtils.setSize. Example: a ColorDrawable with radius 8 and
     * size 40 by 40 becomes a 40 by 40 rectangle with 8 pixel corners.
     */
    public Drawable wrapDrawable(Drawable drawable, float radius, final int w, final int h) {
        if (drawable == null) {
            return drawable;
        }
        if (drawable instanceof ColorDrawable) {
            ColorDrawable cd = (ColorDrawable) drawable;
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(cd.getColor());
            gradientDrawable.setCornerRadius(radius);
            gradientDrawable.setSize(w, h);
            drawable = gradientDrawable;
        }
        DrawableUtils.setSize(drawable, w, h);
        return drawable;
    }

    /**
     * Example: width 48 and height 32 give 16, half the shorter side; a width of -1 (unset) gives
     * Float.MAX_VALUE.
     */
    private float circularRadius(int w, int h) {
        // GradientDrawable limits the radius to half of its smaller side when drawing.
        return (w > 0 && h > 0) ? Math.min(w, h) / 2f : Float.MAX_VALUE;
    }

    /**
     * A ColorStateList returns the color of the first spec matching the view's state, so
     * disabledState is tried first, then selectedState, checkedState and pressedState, with the
     * empty spec last as the catch-all for normalColor. Each color lines up by position with its
     * spec.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public final ColorStateList createColorStateList(int normalColor, int disabledColor, int pressedColor, int selectedColor, int checkedColor) {

            return new ColorStateList(new int[][]{new int[]{disabledState}, new int[]{selectedState}, new int[]{checkedState}, new int[]{pressedState}, new int[0]},
                    new int[]{disabledColor, selectedColor, checkedColor, pressedColor, normalColor});

    }

    /**
     * Returns an explicit color unchanged. For the unset marker it takes selectedTextColor if the
     * view is selected, else checkedTextColor if it is a checked CompoundButton, then
     * defaultTextColor, and white if that is unset too. Example: disabled color unset, view
     * selected, selectedTextColor red, so the disabled slot becomes red.
     */
    public final int resolveStateColor(int color) {
        if (color == Integer.MAX_VALUE) {
            if (view.isSelected()) {
                color = selectedTextColor;
            } else if (view instanceof CompoundButton && ((CompoundButton) view).isChecked()) {
                color = checkedTextColor;
            }
            if (color == Integer.MAX_VALUE) {
                color = defaultTextColor;
                if (color == Integer.MAX_VALUE) {
                    color = Color.WHITE;
                }
            }
            // When the view is pressed right now and pressEnabled is false, the fallback gets
            // pressAlpha through applyAlpha; explicit colors never reach this branch.
            if (view.isPressed() && !pressEnabled) {
                color = applyAlpha(color, pressAlpha);
            }
        }
        return color;
    }
    /**
     * Text color setters only store the value; it shows on the next applyTextColors or refresh.
     * Passing Integer.MAX_VALUE marks the color unset again.
     */
    public T setDefaultTextColor(int defaultTextColor) {
        this.defaultTextColor = defaultTextColor;
        return self();
    }
    public T setDisabledTextColor(int disabledTextColor) {
        this.disabledTextColor = disabledTextColor;
        return self();
    }

    public T setPressedTextColor(int pressedTextColor) {
        this.pressedTextColor = pressedTextColor;
        return self();
    }

    public T setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
        return self();
    }
    public T setCheckedTextColor(int checkedTextColor) {
        this.checkedTextColor = checkedTextColor;
        return self();
    }


    /**
     * Every setter ending in Resource loads through here with ResourceUtils.getDrawable and then
     * hands the result to its Drawable setter.
     */
    public Drawable loadDrawable(int resId){
        return ResourceUtils.getDrawable(resId);
    }
    /**
     * Side setters only assign their field, so new drawables, sizes, radii or flags appear on the
     * next refresh.
     */
    public T setLeftDrawable(Drawable leftDrawable) {
        this.leftDrawable = leftDrawable;
        return self();
    }
    public T setLeftDrawableResource(int resId) {
        return setLeftDrawable(loadDrawable(resId));
    }
    /**
     * While true, the radius from setLeftRadius is ignored but kept, and applies again once
     * circular is turned off.
     */
    public T setLeftCircular(boolean leftCircular) {
        this.leftCircular = leftCircular;
        return self();
    }

    public T setLeftRadius(float leftRadius) {
        this.leftRadius = leftRadius;
        return self();
    }

    public T setLeftHeight(int leftHeight) {
        this.leftHeight = leftHeight;
        return self();
    }

    /**
     * Disabling a side stops refresh from touching that slot; the drawable it already shows stays
     * in place rather than being removed.
     */
    public T setLeftDisabled(boolean leftDisabled) {
        this.leftDisabled = leftDisabled;
        return self();
    }

    public T setLeftWidth(int leftWidth) {
        this.leftWidth = leftWidth;
        return self();
    }

    public T setLeftFocusedDrawable(Drawable leftFocusedDrawable) {
        this.leftFocusedDrawable = leftFocusedDrawable;
        return self();
    }
    public T setLeftFocusedDrawableResource(int resId) {
        return setLeftFocusedDrawable(loadDrawable(resId));
    }



    /**
     * Stored for the activated entry, which applyCompoundDrawables registers under selectedState.
     */
    public T setLeftActivatedDrawable(Drawable leftActivatedDrawable) {
        this.leftActivatedDrawable = leftActivatedDrawable;
        return self();
    }
    public T setLeftActivatedDrawableResource(int resId) {
        return setLeftActivatedDrawable(loadDrawable(resId));
    }


    public T setRightDrawable(Drawable rightDrawable) {
        this.rightDrawable = rightDrawable;
        return self();
    }
    public T setRightDrawableResource(int resId) {
        return setRightDrawable(loadDrawable(resId));
    }
    public T setRightCircular(boolean rightCircular) {
        this.rightCircular = rightCircular;
        return self();
    }

    public T setRightRadius(float rightRadius) {
        this.rightRadius = rightRadius;
        return self();
    }

    public T setRightHeight(int rightHeight) {
        this.rightHeight = rightHeight;
        return self();
    }

    /**
     * Same as setLeftDisabled for the right slot: the current right drawable stays until the side
     * is enabled and refreshed.
     */
    public T setRightDisabled(boolean rightDisabled) {
        this.rightDisabled = rightDisabled;
        return self();
    }

    public T setRightWidth(int rightWidth) {
        this.rightWidth = rightWidth;
        return self();
    }

    public T setRightFocusedDrawable(Drawable rightFocusedDrawable) {
        this.rightFocusedDrawable = rightFocusedDrawable;
        return self();
    }
    public T setRightFocusedDrawableResource(int resId) {
        return setRightFocusedDrawable(loadDrawable(resId));
    }



    public T setRightActivatedDrawable(Drawable rightActivatedDrawable) {
        this.rightActivatedDrawable = rightActivatedDrawable;
        return self();
    }
    public T setRightActivatedDrawableResource(int resId) {
        return setRightActivatedDrawable(loadDrawable(resId));
    }


    public T setTopDrawable(Drawable topDrawable) {
        this.topDrawable = topDrawable;
        return self();
    }
    public T setTopDrawableResource(int resId) {
        return setTopDrawable(loadDrawable(resId));
    }
    public T setTopCircular(boolean topCircular) {
        this.topCircular = topCircular;
        return self();
    }

    public T setTopRadius(float topRadius) {
        this.topRadius = topRadius;
        return self();
    }

    public T setTopHeight(int topHeight) {
        this.topHeight = topHeight;
        return self();
    }

    public T setTopDisabled(boolean topDisabled) {
        this.topDisabled = topDisabled;
        return self();
    }

    public T setTopWidth(int topWidth) {
        this.topWidth = topWidth;
        return self();
    }

    public T setTopFocusedDrawable(Drawable topFocusedDrawable) {
        this.topFocusedDrawable = topFocusedDrawable;
        return self();
    }
    public T setTopFocusedDrawableResource(int resId) {
        return setTopFocusedDrawable(loadDrawable(resId));
    }



    public T setTopActivatedDrawable(Drawable topActivatedDrawable) {
        this.topActivatedDrawable = topActivatedDrawable;
        return self();
    }
    public T setTopActivatedDrawableResource(int resId) {
        return setTopActivatedDrawable(loadDrawable(resId));
    }
    /**
     * Checked drawables have the highest priority in their side's StateListDrawable because they
     * are added first.
     */
    public T setTopCheckedDrawableResource(int resId) {
        return setTopCheckedDrawable(loadDrawable(resId));
    }
    public T setRightCheckedDrawable(Drawable rightCheckedDrawable) {
        this.rightCheckedDrawable = rightCheckedDrawable;
        return self();
    }
    public T setRightCheckedDrawableResource(int resId) {
        return setRightCheckedDrawable(loadDrawable(resId));
    }
    public T setTopCheckedDrawable(Drawable topCheckedDrawable) {
        this.topCheckedDrawable = topCheckedDrawable;
        return self();
    }




    public T setBottomDrawable(Drawable bottomDrawable) {
        this.bottomDrawable = bottomDrawable;
        return self();
    }
    public T setBottomDrawableResource(int resId) {
        return setBottomDrawable(loadDrawable(resId));
    }
    public T setBottomCircular(boolean bottomCircular) {
        this.bottomCircular = bottomCircular;
        return self();
    }

    public T setBottomRadius(float bottomRadius) {
        this.bottomRadius = bottomRadius;
        return self();
    }

    public T setBottomHeight(int bottomHeight) {
        this.bottomHeight = bottomHeight;
        return self();
    }

    public T setBottomDisabled(boolean bottomDisabled) {
        this.bottomDisabled = bottomDisabled;
        return self();
    }

    public T setBottomWidth(int bottomWidth) {
        this.bottomWidth = bottomWidth;
        return self();
    }

    public T setBottomFocusedDrawable(Drawable bottomFocusedDrawable) {
        this.bottomFocusedDrawable = bottomFocusedDrawable;
        return self();
    }
    public T setBottomFocusedDrawableResource(int resId) {
        return setBottomFocusedDrawable(loadDrawable(resId));
    }



    public T setBottomActivatedDrawable(Drawable bottomActivatedDrawable) {
        this.bottomActivatedDrawable = bottomActivatedDrawable;
        return self();
    }
    public T setBottomActivatedDrawableResource(int resId) {
        return setBottomActivatedDrawable(loadDrawable(resId));
    }
    public T setBottomCheckedDrawableResource(int resId) {
        return setBottomCheckedDrawable(loadDrawable(resId));
    }
    public T setBottomCheckedDrawable(Drawable bottomCheckedDrawable) {
        this.bottomCheckedDrawable = bottomCheckedDrawable;
        return self();
    }
    /**
     * Pressed drawables are tried after the checked, selectedState and disabledState entries, so a
     * view in both checkedState and pressedState shows the checked drawable.
     */
    public T setBottomPressedDrawableResource(int resId) {
        return setBottomPressedDrawable(loadDrawable(resId));
    }
    public T setBottomPressedDrawable(Drawable bottomPressedDrawable) {
        this.bottomPressedDrawable = bottomPressedDrawable;
        return self();
    }
    public T setLeftCheckedDrawable(Drawable leftCheckedDrawable) {
        this.leftCheckedDrawable = leftCheckedDrawable;
        return self();
    }
    public T setLeftCheckedDrawableResource(int resId) {
        return setLeftCheckedDrawable(loadDrawable(resId));
    }
    public T setLeftPressedDrawable(Drawable leftPressedDrawable) {
        this.leftPressedDrawable = leftPressedDrawable;
        return self();
    }
    public T setLeftPressedDrawableResource(int resId) {
        return setLeftPressedDrawable(loadDrawable(resId));
    }
    public T setRightPressedDrawable(Drawable rightPressedDrawable) {
        this.rightPressedDrawable = rightPressedDrawable;
        return self();
    }
    public T setRightPressedDrawableResource(int resId) {
        return setRightPressedDrawable(loadDrawable(resId));
    }
    /**
     * Like the other top setters, nothing changes on screen until refresh rebuilds the top slot.
     */
    public T setTopPressedDrawable(Drawable topPressedDrawable) {
        this.topPressedDrawable = topPressedDrawable;
        return self();
    }
    public T setTopPressedDrawableResource(int resId) {
        return setTopPressedDrawable(loadDrawable(resId));
    }



}
