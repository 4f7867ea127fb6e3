package com.elrelor.android;

import static com.elrelor.android.JobSteps.await;
import static com.elrelor.android.JobSteps.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.elrelor.android.newFramework.ui.activity.LibraryDetailsActivity;

import app.library.fragment.LibHomeFragment;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StandInServer;

/** The library details screen, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LibraryDetailsJobTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(Paths.get(StandInServer.DEFAULT_SEED)).start(0);
        StartApp.useServer(server);
    }

    @After
    public void tearDown() {
        JobSteps.closeApp();
        server.stop();
    }

    @Test
    public void libraryShowsItsAuthorPriceAndHomeTab() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        LibraryDetailsActivity.start(home, "601");
        LibraryDetailsActivity page = (LibraryDetailsActivity) open(shadowOf(home).getNextStartedActivity());

        await("the library", () -> page.libraryEntity != null);
        assertEquals("E. Stone · 数字图书馆", page.authorNameText.getText().toString());
        assertEquals("Letters and drafts", page.libDescText.getText().toString());
        assertEquals(View.VISIBLE, page.bottomBuyLayout.getVisibility());

        LibHomeFragment tab = (LibHomeFragment) page.pagesAdapter.getCachedFragment(0);
        await("the home tab", () -> tab.recyclerView.getChildCount() == 2);
        assertEquals("Before you borrow", ((TextView) tab.recyclerView.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("A loan lasts one year.", ((TextView) tab.recyclerView.getChildAt(1).findViewById(R.id.text)).getText().toString());
    }
}
