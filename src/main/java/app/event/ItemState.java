/*
 * Records an item's kind, TYPE_FIRST or TYPE_SECOND, and whether it is checked, which always
 * starts false in the constructor.
 */
package app.event;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ItemState {

    @TypeDef
    public int type;
    public boolean checked;

    public static final int TYPE_FIRST = 0;
    public static final int TYPE_SECOND = 1;

    /**
     * SOURCE retention keeps TypeDef for lint checks only, so setType, whose parameter lacks the
     * annotation, accepts any int.
     */
    @IntDef({TYPE_FIRST, TYPE_SECOND})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TypeDef{

    }

    public ItemState(@TypeDef int type) {
        checked = false;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public boolean isChecked() {
        return checked;
    }

    public ItemState setChecked(boolean checked) {
        this.checked = checked;
        return this;
    }

    public ItemState setType(int type) {
        this.type = type;
        return this;
    }
}
