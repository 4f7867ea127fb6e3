/*
 * Chapter row that extends PartItemViewModel2 with its own PartEntity. Once attached, it sets a
 * visibility value of dp_30 in pixels when shown and 0 when hidden, and it tags its view with the
 * chapter's catalog title.
 */
package app.book.viewmodel;

import android.view.View;

import com.elrelor.android.entity.PartEntity;

/**
 * 课程的一个章节/大题。
 */
public class PartItemViewModel extends PartItemViewModel2 {
    public PartEntity part2;

    @Override
    public void animateVisibility(boolean isShow, long duration) {
        super.animateVisibility(isShow, duration);
        // Rows that are not attached skip the value update, and only the parent's animation runs.
        if (!isAttach()) return;

        if( isShow ) {
            setVisibilityValue(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_30));
        } else {
            setVisibilityValue(0);
        }
    }

    @Override
    public void onViewAttached(View view) {
        super.onViewAttached(view);
        // part2 must be set before the view attaches, or this dereference throws.
        view.setTag(part2.getCatalogTitle());
    }

    public static PartItemViewModel create(PartEntity part) {
        // Passes this class to the parent's generic factory so that the result is a
        // PartItemViewModel.
        return PartItemViewModel2.create(PartItemViewModel.class, part);
    }

    public PartEntity getPart2() {
        return part2;
    }

    public PartItemViewModel setPart2(PartEntity part2) {
        this.part2 = part2;
        return this;
    }

    @Override
    public View getAnimatedView() {
        return super.getAnimatedView();
    }

}
