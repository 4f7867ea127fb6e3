package app.coupon;

import static org.junit.Assert.assertEquals;

import app.viewmodel.MessageItemViewModel;

import com.elrelor.android.StartApp;
import com.elrelor.android.view.activity.mine.LoginJobTest;
import com.elrelor.android.view.activity.mine.NewsActivity;

import io.galvafen.library.helper.AppManager;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StandInServer;

/** Message centre: a signed-in user opens it and the inbox tab lists the server's messages. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MessageCenterJobTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(Paths.get(StandInServer.DEFAULT_SEED)).start(0);
    }

    @After
    public void tearDown() {
        LoginJobTest.finish(server);
    }

    @Test
    public void inboxListsMessages() throws Exception {
        StartApp.startToMain(server);
        LoginJobTest.signIn(server);
        LoginJobTest.drainStarted();
        NewsActivity.launch(AppManager.currentActivity());
        NewsActivity news = (NewsActivity) LoginJobTest.launch(LoginJobTest.nextStarted(NewsActivity.class));
        MessageListViewModel inbox = (MessageListViewModel) news.getViewModel().tabViewModel.getItems().get(0);

        LoginJobTest.await(() -> inbox.getAdapter().size() > 0);
        MessageItemViewModel first = (MessageItemViewModel) inbox.getAdapter().get(0);
        assertEquals("Welcome to the reading room", first.message.getTitle());
    }
}
