/*
 * Robolectric tests for the base library's shared services. Config must persist strings to the
 * app's preferences file. RxBus must route events by tag and type, or by integer code.
 * RxVMLifecycle must end subscriptions when a view model or its parent is destroyed. RxProperty
 * must replay its current value and skip repeats. Each stream test unsubscribes before asserting,
 * so that later sends show nothing leaks past unsubscribe.
 */
package io.galvafen.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import rx.Subscription;
import rx.subjects.PublishSubject;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class BaseLibraryTest {

    /**
     * Smallest concrete BaseViewModel, with layout id 0 and an empty onViewAttached, just enough
     * to use its lifecycle helper.
     */
    static class ItemViewModel extends BaseViewModel {
        @Override
        public int getItemLayoutId() {
            return 0;
        }

        @Override
        public void onViewAttached(View view) {
        }
    }

    @Test
    public void configValueIsInThePreferencesFileTheNextStartReads() {
        // The value is read back from the raw SharedPreferences under PREFERENCES_NAME rather than
        // through Config, so it must really be in that file.
        io.galvafen.library.Config.putString("currentEnvironment", "http://127.0.0.1:8080/api/v2/");
        String stored = RuntimeEnvironment.getApplication()
                .getSharedPreferences(io.galvafen.library.Config.PREFERENCES_NAME, Context.MODE_PRIVATE)
                .getString("currentEnvironment", null);
        assertEquals("http://127.0.0.1:8080/api/v2/", stored);

        io.galvafen.library.Config.remove("currentEnvironment");
        assertNull(io.galvafen.library.Config.getString("currentEnvironment"));
        // After remove, the one-argument getString gives null and the two-argument form gives its
        // default.
        assertEquals("", io.galvafen.library.Config.getString("currentEnvironment", ""));
    }

    @Test
    public void rxBusDeliversMatchingTagAndTypeUntilUnsubscribed() {
        List<String> received = new ArrayList<>();
        Subscription subscription = RxBus.getDefault().receiveEvent(String.class, "event_a").subscribe(received::add);

        // Only "one" matches both tag event_a and type String. event_b has the wrong tag, 42 is an
        // Integer, and post with code 1 goes to code observers, not tag observers.
        RxBus.getDefault().send("one", "event_a");
        RxBus.getDefault().send("other tag", "event_b");
        RxBus.getDefault().send(42, "event_a");
        RxBus.getInstance().post(1, "by code");
        subscription.unsubscribe();
        RxBus.getDefault().send("after", "event_a");

        assertEquals(java.util.Collections.singletonList("one"), received);
    }

    @Test
    public void rxBusCodesReachOnlyTheirObservers() {
        List<Long> received = new ArrayList<>();
        Subscription subscription = RxBus.getInstance().toObservable(2, Long.class).subscribe(received::add);

        // No observer listens on code 3, so 6L must not reach the code-2 stream.
        RxBus.getInstance().post(2, 5L);
        RxBus.getInstance().post(3, 6L);
        subscription.unsubscribe();

        assertEquals(java.util.Collections.singletonList(5L), received);
    }

    @Test
    public void viewModelSubscriptionsEndWithItAndItsParent() {
        ItemViewModel parent = new ItemViewModel();
        ItemViewModel child = new ItemViewModel();
        // Registering the child with the parent's helper is what lets destroying the parent end
        // subscriptions bound to the child.
        parent.getLifecycleHelper().addChild(child);
        PublishSubject<Integer> source = PublishSubject.create();
        List<Integer> received = new ArrayList<>();
        Subscription subscription = source.compose(RxVMLifecycle.<Integer>bindViewModel(child)).subscribe(received::add);

        source.onNext(1);
        // Destroying the parent between the two emissions cuts off 2. The subject must also be
        // left with no observers, so the subscription is released upstream too.
        parent.getLifecycleHelper().onDestroy();
        source.onNext(2);

        assertEquals(java.util.Collections.singletonList(1), received);
        assertTrue(subscription.isUnsubscribed());
        assertTrue(!source.hasObservers());
    }

    @Test
    public void subscribingToADestroyedViewModelEndsAtOnce() {
        ItemViewModel viewModel = new ItemViewModel();
        // Destroyed before subscribing: bindViewModel must end the new subscription at once
        // instead of waiting for a destroy that already happened.
        viewModel.getLifecycleHelper().onDestroy();
        PublishSubject<Integer> source = PublishSubject.create();

        Subscription subscription = source.compose(RxVMLifecycle.<Integer>bindViewModel(viewModel)).subscribe();

        assertTrue(subscription.isUnsubscribed());
    }

    @Test
    public void rxPropertyEmitsCurrentValueThenChanges() {
        RxProperty<String> property = new RxProperty<>("a");
        List<String> received = new ArrayList<>();
        Subscription subscription = property.asObservable().subscribe(received::add);

        // The repeated "b" emits once, and "c" comes after unsubscribe, so only a and b arrive.
        property.set("b");
        property.set("b");
        subscription.unsubscribe();
        property.set("c");

        assertEquals(java.util.Arrays.asList("a", "b"), received);
    }

    @Test
    public void rxPropertyWithNoValueYetEmitsNothingOnSubscription() {
        // With no initial value nothing is emitted on subscribe, so the first set gives the only
        // item.
        RxProperty<Boolean> property = new RxProperty<>();
        List<Boolean> received = new ArrayList<>();
        property.asObservable().subscribe(received::add);
        property.set(true);
        assertEquals(java.util.Collections.singletonList(true), received);
    }
}
