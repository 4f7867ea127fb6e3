/*
 * Runs DlnaCastSource under Robolectric and reads its package-visible fields
 * (dlnaController.controller with its deviceManager and controlPoint) directly. One test checks
 * how option 100039 fills the DeviceManager key lists. The other feeds LastChange events to the
 * first registered event listener and watches primaryRequest appear and clear.
 */
package dlna.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import app.dlna.source.DeviceManager;
import app.dlna.source.DlnaSourceImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

import upnp.control.event.EventListener;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class DlnaCastSourceTest {

    /** Option 100039 sorts "root.device.<key>" and "root.<key>" entries and skips the rest. */
    @Test
    public void xmlParserKeysSplitIntoDeviceAndRootLists() {
        DlnaCastSource source = new DlnaCastSource();
        // Only the first two entries carry a recognised prefix. "foo" has none, and
        // "device.root.x" starts with "device." rather than "root.", so both are dropped.
        source.setOption(100039, "root.device.modelName,root.UDN,foo,device.root.x");
        DeviceManager deviceManager = source.dlnaController.controller.deviceManager;
        assertEquals(Collections.singletonList("modelName"), deviceManager.deviceKeys);
        assertEquals(Collections.singletonList("UDN"), deviceManager.rootKeys);

        // A second call replaces both lists rather than appending to them, so modelName and UDN
        // are gone afterwards.
        source.setOption(100039, "root.friendlyName,root.device.serialNumber");
        assertEquals(Collections.singletonList("serialNumber"), deviceManager.deviceKeys);
        assertEquals(Arrays.asList("friendlyName"), deviceManager.rootKeys);
    }

    /** The source's event handler remembers a positive-duration event until a STOPPED event. */
    @Test
    public void durationEventIsRememberedUntilStopped() {
        DlnaSourceImpl controller = new DlnaCastSource().dlnaController.controller;
        EventListener handler = controller.controlPoint.eventListeners.get(0);

        // A TRANSITIONING event with a non-zero CurrentMediaDuration is enough to create
        // primaryRequest, and the duration text is copied as is.
        handler.onEventReceived("uuid:1", 1, "LastChange", event("TRANSITIONING", "00:01:00"));
        assertNotNull(controller.primaryRequest);
        assertEquals("00:01:00", controller.primaryRequest.currentMediaDuration);

        handler.onEventReceived("uuid:1", 2, "LastChange", event("STOPPED", "00:00:00"));
        assertNull(controller.primaryRequest);
    }

    /**
     * Builds a minimal LastChange body with one InstanceID carrying both values. The values are
     * inserted unescaped, so they must not contain quotes or angle brackets.
     */
    private static String event(String state, String duration) {
        return "<Event xmlns=\"urn:schemas-upnp-org:metadata-1-0/AVT/\"><InstanceID val=\"0\">"
                + "<TransportState val=\"" + state + "\"/><CurrentMediaDuration val=\"" + duration + "\"/>"
                + "</InstanceID></Event>";
    }
}
