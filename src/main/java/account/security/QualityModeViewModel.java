/*
 * Shows a single-choice list of three modes with a check mark on the selected entry. addModes
 * builds the entries, gives each a tap action that calls selectMode with its own position, adds
 * them to the adapter and marks the first. A choice changes only the entries' icons.
 */
package account.security;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;

import java.util.ArrayList;
import java.util.List;

import app.viewmodel2.StatusBarViewModel2;
import app.viewmodel2.CommonEntryViewModel;

import rx.functions.Action0;

import app.widget.BaseLoginPageViewModel;
import app.widget.ActionItemViewModel;
import app.widget.SectionViewModel;

import ui.binding2.RecyclerPageBinding;

/**
 * 画质模式
 */
public class QualityModeViewModel extends BaseLoginPageViewModel<ActivityInterface<RecyclerPageBinding>> {
    public List<CommonEntryViewModel> modes = new ArrayList<>();

    /**
     * Puts the check mark on the entry at index and clears every other icon, so at most one is
     * shown. An index outside 0 to size-1 clears them all.
     */
    public final void selectMode(int index) {
        int size = modes.size();
        for (int i = 0; i < size; i++) {
            if (index == i) {
                modes.get(i).getIconField().set(ContextCompat.getDrawable(getContext(), R.drawable.no_night_checkmark));
            } else {
                modes.get(i).getIconField().set(null);
            }
        }
    }

    @Override
    public void onViewAttached(View view) {
        setUseParent(false);
        // Top padding with clipping turned off lets the list scroll through the padded area
        // instead of being cut at its edge.
        getRecyclerViewModel().paddingTop(getResources().getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_16));
        getRecyclerView().setClipToPadding(false);
        addModes();
    }

    @Override
    public void initHeader(ViewGroup container) {
        SectionViewModel sectionViewModel = new SectionViewModel.SectionBuilder().addHeaderItem(
                new ActionItemViewModel.BackActionViewModel(getView().getActivity())
        ).setIconRes(R.color.white).build();
        ViewModelHelper.bind(container, this, new StatusBarViewModel2());
        ViewModelHelper.bind(container, this, sectionViewModel);
    }

    /**
     * Each action's index must match the entry's position in modes, since selectMode indexes that
     * list. Calling this twice would append a second set of three. The list starts with the first
     * entry selected.
     */
    public final void addModes() {
        modes.add(new CommonEntryViewModel(getStrings(R.string.auto_mode_recommend), new Action0() {
            @Override
            public void call() {
                selectMode(0);
            }
        }).setFooter(getStrings(R.string.auto_mode_hint)));
        modes.add(new CommonEntryViewModel(getStrings(R.string.high_mode), new Action0() {
            @Override
            public void call() {
                selectMode(1);
            }
        }).setFooter(getStrings(R.string.high_hint)));
        modes.add(new CommonEntryViewModel(getStrings(R.string.fluency_mode), new Action0() {
            @Override
            public void call() {
                selectMode(2);
            }
        }).setFooter(getStrings(R.string.fluency_hint)));
        getAdapter().addAll(modes);
        selectMode(0);
    }
}
