/*
 * Tests the monitor log path from batching to upload. EventBatcher writes a batch into
 * MonitorLogStore, and MonitorLogReporter reads it back and hands it to the LogSender registered
 * for AID in ReportChannels. The sender here records each body and returns accept, so a test can
 * refuse an upload and then accept it. The store comes from getInstance and outlives each test, so
 * its table and count cache are emptied in setUp.
 */
package app.monitor.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import app.monitor.report.channel.LogSender;
import app.monitor.report.channel.ReportChannels;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Monitor events are batched into the local store and uploaded, then removed once sent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MonitorLogReporterTest {
    private static final String AID = "1";

    /**
     * Holds the bodies handed to the sender, in call order, with one entry per upload attempt.
     */
    private final List<String> sent = new ArrayList<>();
    private boolean accept = true;
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        MonitorLogStore store = MonitorLogStore.getInstance(context);
        store.database.delete("monitor_log", null, null);
        // The count cache is cleared along with the rows so no cached count describes rows just
        // deleted.
        store.countCache.clear();
        ReportChannels.senders.put(AID, new LogSender() {
            @Override
            public boolean isStopped() {
                return false;
            }

            @Override
            public boolean send(String body) {
                sent.add(body);
                return accept;
            }
        });
    }

    private MonitorLogReporter reporterWithBatch(int events) throws Exception {
        EventBatcher batcher = new EventBatcher(context, AID);
        for (int i = 0; i < events; i++) {
            batcher.addEvent("play", "stall", new JSONObject().put("n", i));
        }
        // With true as the last argument, flushIfDue is expected to store the batch now. The
        // assert stops any test whose batch was not written.
        assertTrue(batcher.flushIfDue(System.currentTimeMillis(), true));
        MonitorLogReporter reporter = new MonitorLogReporter(context, AID);
        reporter.header = new JSONObject().put("aid", AID);
        return reporter;
    }

    @Test
    public void aSentBatchIsUploadedOnceAndDeleted() throws Exception {
        MonitorLogReporter reporter = reporterWithBatch(3);

        reporter.reportLogs(true);
        reporter.reportLogs(true);

        // The second reportLogs sends nothing, because the first upload was accepted and its batch
        // removed. The single body carries all three events under "data".
        assertEquals(1, sent.size());
        assertEquals(3, new JSONObject(sent.get(0)).getJSONArray("data").length());
    }

    @Test
    public void aRefusedBatchStaysForTheNextRound() throws Exception {
        accept = false;
        MonitorLogReporter reporter = reporterWithBatch(2);
        reporter.reportLogs(true);

        accept = true;
        reporter.reportLogs(true);

        // The refused upload leaves the batch in the store, so the second round sends the same two
        // events again as a second body.
        assertEquals(2, sent.size());
        assertEquals(2, new JSONObject(sent.get(1)).getJSONArray("data").length());
    }
}
