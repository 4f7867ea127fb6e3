/*
 * Lets a layout set a SwitchButton's checked state through the android:checked attribute, using a
 * static data-binding adapter.
 */
package app.binding;

import androidx.databinding.BindingAdapter;

import com.suke.widget.SwitchButton;

/**
 * SwitchButton 的 DataBinding 适配器，使得 xml 中可以直接设置选中状态
 */
public class SwitchBindingAdapter {
    @BindingAdapter(value = {"android:checked"}, requireAll = false)
    public static void bindChecked(SwitchButton switchButton, Boolean checked) {
        switchButton.setChecked(checked);
    }

}
