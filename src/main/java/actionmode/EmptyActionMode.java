package actionmode;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.PopupMenu;

/**
 * 不显示任何内容的 ActionMode，用来屏蔽网页长按选择菜单
 */
public class EmptyActionMode extends ActionMode {

    public CharSequence title;
    public CharSequence subtitle;
    public View customView;
    public Menu menu;

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
    }

    @Override
    public void setTitle(int resId) {
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public void setSubtitle(int resId) {
    }

    @Override
    public void setCustomView(View view) {
        customView = view;
    }

    @Override
    public void invalidate() {
    }

    @Override
    public void finish() {
    }

    @Override
    public Menu getMenu() {
        if (menu == null && customView != null) {
            menu = new PopupMenu(customView.getContext(), customView).getMenu();
        }
        return menu;
    }

    @Override
    public CharSequence getTitle() {
        return title;
    }

    @Override
    public CharSequence getSubtitle() {
        return subtitle;
    }

    @Override
    public View getCustomView() {
        return customView;
    }

    @Override
    public MenuInflater getMenuInflater() {
        return customView == null ? null : new MenuInflater(customView.getContext());
    }
}
