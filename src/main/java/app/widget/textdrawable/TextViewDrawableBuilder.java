/*
 * Fixes the generic parameter so CompoundDrawableBuilder's setters return TextViewDrawableBuilder;
 * its refresh adds nothing beyond the parent's.
 */
package app.widget.textdrawable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewDrawableBuilder extends CompoundDrawableBuilder<TextViewDrawableBuilder> {
    public TextViewDrawableBuilder(TextView view, Context context, AttributeSet attrs) {
        super(view, context, attrs);
    }
    @Override
    public void refresh() {
        super.refresh();
    }
}
