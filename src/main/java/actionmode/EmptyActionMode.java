/*
 * Implements ActionMode without any visible bar or menu: the CharSequence title and subtitle
 * setters and setCustomView store their argument for the matching getter to return, and every
 * other method either does nothing or returns null.
 */
package actionmode;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

/**
 * An action mode that shows nothing: it keeps what it is given and has no menu.
 */
public class EmptyActionMode extends ActionMode {
    private CharSequence title;
    private CharSequence subtitle;
    private View customView;

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
    }

    /**
     * Resource ids are ignored, so getTitle keeps returning the last CharSequence passed in, or
     * null if there was none; setSubtitle(int) behaves the same way for the subtitle.
     */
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
        this.customView = view;
    }

    @Override
    public void invalidate() {
    }

    @Override
    public void finish() {
    }

    @Override
    public Menu getMenu() {
        return null;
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
        return null;
    }
}
