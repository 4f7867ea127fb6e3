package com.elrelor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.viewmodel3.AlbumDetailViewModel2;
import app.viewmodel3.CourseDetailViewModel;

import com.elrelor.android.entity.AlbumDetailEntity;
import com.elrelor.android.entity.CourseDetailEntity;
import com.elrelor.android.view.activity.book.AlbumDetailActivity;
import com.elrelor.android.view.activity.book.ClassBookActivity;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StandInServer;

/** Course and album detail, opened from the main screen as the app opens them. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ContentDetailJobsTest {
    private StandInServer server;
    private Activity main;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(Paths.get(StandInServer.DEFAULT_SEED)).start(0);
        main = StartApp.startToMain(server);
    }

    @After
    public void tearDown() {
        JobSteps.closeApp(server);
    }

    @Test
    public void courseDetailShowsTheCourseAskedForAndItsBuyBar() throws Exception {
        ClassBookActivity.startWithSource(main, "102", null);
        ClassBookActivity page = JobSteps.openStarted(ClassBookActivity.class);
        CourseDetailViewModel model = page.contentViewModel;
        JobSteps.await("course detail", () -> model.courseDetail.get() != null);

        CourseDetailEntity course = model.courseDetail.get();
        assertEquals("102", course.getContentId());
        assertEquals("Reading Poetry Aloud", course.getTitle());
        assertFalse("an unpaid course keeps its buy bar", page.bottomBarHidden.get());
    }

    @Test
    public void albumDetailShowsTheAlbumAndOffersThePackToAnUnpaidUser() throws Exception {
        AlbumDetailActivity.launch(main, "201");
        AlbumDetailActivity page = JobSteps.openStarted(AlbumDetailActivity.class);
        AlbumDetailViewModel2 model = page.getViewModel();
        JobSteps.await("album detail", () -> model.albumProperty.get() != null);

        AlbumDetailEntity album = model.albumProperty.get();
        assertEquals("Rivers and Seas", album.getName());
        assertFalse(model.isPurchased.get());
        assertTrue("an unpaid pack album offers the pack", model.showPackBuy.get());
        assertFalse(model.fullyOwned.get());
        assertTrue(model.isSamePrice.get());
        assertEquals("¥25.00", String.valueOf(model.priceText.get()));
    }
}
