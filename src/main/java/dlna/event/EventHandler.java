/*
 * Turns each event delivered by the control point into an EventInfo and fires loading and
 * completion callbacks from it. onEventReceived parses the value text and copies the val attribute
 * of eleven named nodes under InstanceID. It then runs two stages. The first stage clears or
 * records primaryRequest and secondaryRequest on the DlnaSourceImpl reached through the
 * SourceCallbackAdapter, and it may stop there. The second stage turns PLAYING or STOPPED into a
 * LoadingTask or CompletionTask run on the player adapter's executor. Those two fields carry state
 * from one event to the next, so the order in which events arrive decides which callbacks fire.
 */
package dlna.event;

import app.cast.link.upnp.base.control.ControlPoint;
import upnp.control.event.EventListener;
import upnp.util.DeviceUtils;
import upnp.xml.Attribute;
import upnp.xml.Node;
import upnp.xml.Parser;
import upnp.xml.ParserException;

import android.text.TextUtils;

import app.dlna.source.DlnaSourceImpl;
import app.dlna.source.DlnaSourceImpl.SourceCallbackAdapter;
import app.dlna.source.SourceCallback;

import com.byted.cast.common.Monitor;
import com.byted.cast.common.Utils;
import com.ss.cast.common.api.Logger;

import dlna.player.CompletionTask;
import dlna.player.LoadingTask;
import dlna.player.PlayerCallback;
import dlna.wrapper.PlayerListenerAdapter;

public class EventHandler implements EventListener {
    /**
     * Must be a SourceCallbackAdapter, because onEventReceived casts it; when it is null, parsed
     * events are dropped without changing any state.
     */
    public SourceCallback listener;

    /**
     * The callback is set before registering, so an event delivered right after registration
     * already finds listener assigned.
     */
    public EventHandler(ControlPoint controlPoint, SourceCallback source) {
        listener = source;
        controlPoint.addEventListener(this);
    }

    /**
     * An event whose value fails to parse, has no root node or lacks an InstanceID node yields no
     * EventInfo and changes no state.
     */
    @Override
    public void onEventReceived(String uuid, long seq, String name, String value) {
        Logger.d("Got Event from device, uuid: " + uuid + ", seq:" + seq + ", name:" + name + ", value:" + value);

        // Reported before parsing, so events that are later dropped are still reported.
        Monitor.receiveEvent(uuid, seq, name, value);

        Parser parser = DeviceUtils.getParser();

        EventInfo eventInfo = null;
        try {
            Node propertySet = parser.parse(value);
            if (null != propertySet) {
                Node nodeInstanceID = propertySet.getNode("InstanceID");
                if (null != nodeInstanceID) {
                    Node nodeAVTransportURI = nodeInstanceID.getNode("AVTransportURI");
                    Node nodeCurrentTrackURI = nodeInstanceID.getNode("CurrentTrackURI");
                    Node nodeCurrentTransportActions = nodeInstanceID.getNode("CurrentTransportActions");
                    Node nodeTransportState = nodeInstanceID.getNode("TransportState");
                    Node nodeTransportStatus = nodeInstanceID.getNode("TransportStatus");
                    Node nodeNumberOfTracks = nodeInstanceID.getNode("NumberOfTracks");
                    Node nodeCurrentTrack = nodeInstanceID.getNode("CurrentTrack");
                    Node nodeCurrentMediaDuration = nodeInstanceID.getNode("CurrentMediaDuration");
                    Node nodeCurrentTrackDuration = nodeInstanceID.getNode("CurrentTrackDuration");
                    Node nodeAbsoluteTimePosition = nodeInstanceID.getNode("AbsoluteTimePosition");
                    Node nodeRelativeTimePosition = nodeInstanceID.getNode("RelativeTimePosition");

                    eventInfo = new EventInfo();

                    // A present node without val gives an empty string, and an absent node leaves
                    // the field null; TextUtils.isEmpty treats both alike in the duration checks
                    // below.
                    if (null != nodeAVTransportURI) {
                        Attribute attr = nodeAVTransportURI.getAttribute("val");
                        eventInfo.avTransportURI = attr != null ? attr.value : "";
                    }
                    if (null != nodeCurrentTrackURI) {
                        Attribute attr = nodeCurrentTrackURI.getAttribute("val");
                        eventInfo.currentTrackURI = attr != null ? attr.value : "";
                    }
                    if (null != nodeCurrentTransportActions) {
                        Attribute attr = nodeCurrentTransportActions.getAttribute("val");
                        eventInfo.currentTransportActions = attr != null ? attr.value : "";
                    }
                    if (null != nodeTransportState) {
                        Attribute attr = nodeTransportState.getAttribute("val");
                        eventInfo.transportState = attr != null ? attr.value : "";
                    }
                    if (null != nodeTransportStatus) {
                        Attribute attr = nodeTransportStatus.getAttribute("val");
                        eventInfo.transportStatus = attr != null ? attr.value : "";
                    }
                    if (null != nodeNumberOfTracks) {
                        Attribute attr = nodeNumberOfTracks.getAttribute("val");
                        eventInfo.numberOfTracks = attr != null ? attr.value : "";
                    }
                    if (null != nodeCurrentTrack) {
                        Attribute attr = nodeCurrentTrack.getAttribute("val");
                        eventInfo.currentTrack = attr != null ? attr.value : "";
                    }
                    if (null != nodeCurrentMediaDuration) {
                        Attribute attr = nodeCurrentMediaDuration.getAttribute("val");
                        eventInfo.currentMediaDuration = attr != null ? attr.value : "";
                    }
                    if (null != nodeCurrentTrackDuration) {
                        Attribute attr = nodeCurrentTrackDuration.getAttribute("val");
                        eventInfo.currentTrackDuration = attr != null ? attr.value : "";
                    }
                    if (null != nodeAbsoluteTimePosition) {
                        Attribute attr = nodeAbsoluteTimePosition.getAttribute("val");
                        eventInfo.absoluteTimePosition = attr != null ? attr.value : "";
                    }
                    if (null != nodeRelativeTimePosition) {
                        Attribute attr = nodeRelativeTimePosition.getAttribute("val");
                        eventInfo.relativeTimePosition = attr != null ? attr.value : "";
                    }
                }
            }
        } catch (ParserException e) {
            e.printStackTrace();
            // Discarding eventInfo keeps a failed parse from reaching the state logic below.
            eventInfo = null;
        }
        if (eventInfo != null) {
            SourceCallback sourceCallback = listener;
            if (sourceCallback != null) {
                // The cast throws ClassCastException for any other SourceCallback type.
                SourceCallbackAdapter adapter = (SourceCallbackAdapter) sourceCallback;
                Logger.d("DLNASourceImpl", "receive event:" + eventInfo);
                // Stage one: STOPPED discards a pending primaryRequest but keeps secondaryRequest,
                // which the STOPPED branch of stage two still needs.
                if (TextUtils.equals(eventInfo.transportState, "STOPPED")) {
                    adapter.source.primaryRequest = null;
                } else {
                    DlnaSourceImpl source;
                    // PLAYING with a non-null currentDevice discards secondaryRequest, so a
                    // zero-duration event seen before it can no longer trigger completion.
                    if (TextUtils.equals(eventInfo.transportState, "PLAYING")
                            && (source = adapter.source).currentDevice != null) {
                        source.secondaryRequest = null;
                    } else {
                        // remember events that carry a media duration, then wait for the next state change
                        if (!TextUtils.isEmpty(eventInfo.currentMediaDuration)
                                && Utils.changeToSeconds(eventInfo.currentMediaDuration) > 0) {
                            // Any other event, even one with no TransportState, ends here once
                            // stored and never reaches stage two; while it stays pending as
                            // primaryRequest it suppresses onLoading.
                            adapter.source.primaryRequest = eventInfo;
                            return;
                        }
                        if (!TextUtils.isEmpty(eventInfo.currentMediaDuration)
                                && Utils.changeToSeconds(eventInfo.currentMediaDuration) == 0) {
                            // A duration that changeToSeconds maps to zero is remembered for
                            // completion. Trace: this event followed by STOPPED posts
                            // onCompletion, while this event, then PLAYING with a device, then
                            // STOPPED posts none. An empty duration, or one mapping below zero,
                            // falls through to stage two.
                            adapter.source.secondaryRequest = eventInfo;
                            return;
                        }
                    }
                }
                // Stage two: a null TransportState ends handling here, and an empty one enters the
                // first branch but matches no callback.
                String state = eventInfo.transportState;
                if (state != null) {
                    if (!state.equals("STOPPED")) {
                        if (state.equals("PLAYING") && DeviceUtils.isValid(adapter.source.currentDevice)) {
                            DlnaSourceImpl source = adapter.source;
                            // Only STOPPED clears primaryRequest, so a positive-duration event
                            // since the last stop suppresses onLoading, and so does a nonzero
                            // startPosition.
                            if (source.primaryRequest == null && source.startPosition == 0) {
                                PlayerCallback playerCallback = source.sourceListener;
                                if (playerCallback != null) {
                                    PlayerListenerAdapter playerAdapter = (PlayerListenerAdapter) playerCallback;
                                    Logger.d("BDDLNASourceWrapper", "onLoading");
                                    if (playerAdapter.listener != null) {
                                        // sourceListener must be a PlayerListenerAdapter; the
                                        // callback runs later on its owner's executor and is
                                        // skipped if the adapter has no listener at posting time.
                                        playerAdapter.owner.executor.execute(new LoadingTask(playerAdapter));
                                    }
                                }
                            }
                        }
                    } else if (DeviceUtils.isValid(adapter.source.currentDevice)) {
                        DlnaSourceImpl source = adapter.source;
                        // Completion needs a zero-duration event since the last
                        // PLAYING-with-device event, and this branch reads the flag without
                        // clearing it. Pending what-1 messages on the source's handler are removed
                        // before posting.
                        if (source.secondaryRequest != null) {
                            source.handler.removeMessages(1);
                            PlayerCallback playerCallback = adapter.source.sourceListener;
                            if (playerCallback != null) {
                                PlayerListenerAdapter playerAdapter = (PlayerListenerAdapter) playerCallback;
                                Logger.d("BDDLNASourceWrapper", "onCompletion");
                                if (playerAdapter.listener != null) {
                                    playerAdapter.owner.executor.execute(new CompletionTask(playerAdapter));
                                }
                            }
                        }
                    }
                }
            }
        }

    }

}
