/*
 * Robolectric tests for single selection and activity-result routing. SingleSelectManager is
 * checked in required mode, where one item always stays selected, and in optional mode, where the
 * selection may be emptied. RxActivityResult must hand a result only to a waiter started for the
 * same activity, and only once.
 */
package io.galvafen.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import io.galvafen.library.core.container.ActivityResult;
import io.galvafen.library.rx.RxActivityResult;
import io.galvafen.library.rx.selector.SelectHelper;
import io.galvafen.library.rx.selector.SelectableView;
import io.galvafen.library.rx.selector.SimpleSelectHelper;
import io.galvafen.library.rx.selector.SingleSelectManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class SelectAndResultTest {

    /**
     * A selectable item whose state lives in a SimpleSelectHelper built from a name and an initial
     * selected flag.
     */
    static class Option implements SelectableView<String> {
        final SelectHelper<String> helper;

        Option(String name, boolean selected) {
            helper = new SimpleSelectHelper<>(name, selected);
        }

        @Override
        public SelectHelper<String> getSelectHelper() {
            return helper;
        }
    }

    @Test
    public void singleSelectSwitchesTheSelectionAndKeepsOneWhenRequired() {
        SingleSelectManager<Option> manager = new SingleSelectManager<>(true);
        Option a = new Option("a", false);
        Option b = new Option("b", false);
        manager.add(a);
        manager.add(b);
        // Neither item starts selected, yet in required mode adding the first one selects it.
        assertEquals(a, manager.getSelectedItem().get());

        assertTrue(manager.select(b));
        assertEquals(b, manager.getSelectedItem().get());
        assertFalse(a.getSelectHelper().isSelected());

        // Required mode refuses to empty the selection: unselect returns false and b stays
        // selected.
        assertFalse(manager.unselect(b));
        assertTrue(b.getSelectHelper().isSelected());
        manager.destroy();
    }

    @Test
    public void optionalSingleSelectCanBeEmptied() {
        SingleSelectManager<Option> manager = new SingleSelectManager<>(false);
        Option a = new Option("a", true);
        manager.add(a);
        // In optional mode, toggling the selected item clears it, and getSelectedItem then holds
        // null.
        assertTrue(manager.toggle(a));
        assertEquals(null, manager.getSelectedItem().get());
        manager.destroy();
    }

    @Test
    public void activityResultReachesOnlyTheNextWaiterOfThatActivity() {
        Activity first = Robolectric.buildActivity(Activity.class).create().get();
        Activity other = Robolectric.buildActivity(Activity.class).create().get();
        List<ActivityResult> received = new ArrayList<>();
        RxActivityResult.startIntent(first).subscribe(received::add);

        // The code-7 result for the other activity is ignored. The later code-8 result for first
        // must not arrive either, because the single waiter was already served by the first
        // matching result.
        RxActivityResult.onActivityResult(other, 7, Activity.RESULT_OK, null);
        RxActivityResult.onActivityResult(first, 7, Activity.RESULT_OK, null);
        RxActivityResult.onActivityResult(first, 8, Activity.RESULT_CANCELED, null);

        assertEquals(1, received.size());
        assertEquals(7, received.get(0).getRequestCode());
        assertTrue(received.get(0).isResultOK());
    }
}
