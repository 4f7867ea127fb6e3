/*
 * Section row built on PartItemViewModel4. Once attached, it moves its position to dp_30 in pixels
 * when shown and back to 0 when hidden, and it carries its own PartEntity in part3, which setPart3
 * sets.
 */
package app.book.viewmodel;

import android.view.View;

import com.elrelor.android.entity.PartEntity;

public class PartSectionViewModel extends PartItemViewModel4 {
    public PartEntity part3;

    @Override
    public void animateVisibility(boolean isShow, long duration) {
        super.animateVisibility(isShow, duration);
        // Rows that are not attached keep their position, and only the parent's animation runs.
        if (!isAttach()) return;

        if( isShow ) {
            setPosition(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_30));
        } else {
            setPosition(0);
        }
    }

    public static PartSectionViewModel create2(PartEntity part) {
        // Passes this class to the parent factory so that the result is typed as
        // PartSectionViewModel.
        return PartItemViewModel4.createFromEntity(PartSectionViewModel.class, part);
    }

    @Override
    public View getAnimatedView() {
        return super.getAnimatedView();
    }

    @Override
    public void onViewAttached(View view) {
        super.onViewAttached(view);
    }

    public PartEntity getPart3() {
        return part3;
    }

    public PartSectionViewModel setPart3(PartEntity part2) {
        this.part3 = part2;
        return this;
    }

}
