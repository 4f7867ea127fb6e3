/* Stand-in for the ByteDance cast SDK (not served by any registry): only the members the app calls. */
package com.byted.cast.common;

/** The SDK's cast tracking: here each event only goes to the SDK log. */
public class SourceMonitorUtils {
    public static void sendDlnaBrowseError(int code, String msg) {
        Monitor.sendSourceEvent("DLNA_Browse_Error", code + msg);
    }

    public static void trackBDDLNACmdUriFailureInfo(int code, String msg, String url) {
        Monitor.sendSourceEvent("BDDLNA_Cmd_Uri_Failure", code + " " + msg + " " + url);
    }

    public static void trackBDDLNAPlayEvent(String info, String url) {
        Monitor.sendSourceEvent("BDDLNA_Play", info + " " + url);
    }

    public static void trackBDDLNAPlayFailureEvent(String info, String url) {
        Monitor.sendSourceEvent("BDDLNA_Play_Failure", info + " " + url);
    }

    public static void trackBytecastStartBrowse(String type) {
        Monitor.sendSourceEvent("ByteCast_Start_Browse", type);
    }

    public static void trackBytecastStopBrowse(String type) {
        Monitor.sendSourceEvent("ByteCast_Stop_Browse", type);
    }

    public static void trackStartBrowseProtocolEvent(String protocol) {
        Monitor.sendSourceEvent("Start_Browse_Protocol", protocol);
    }

    public static void trackStopBrowseProtocolEvent(String protocol) {
        Monitor.sendSourceEvent("Stop_Browse_Protocol", protocol);
    }

    public static void trackDlnaBrowseAllResultEvent(String result, int total, int valid) {
        Monitor.sendSourceEvent("DLNA_Browse_Result", total + "/" + valid + " " + result);
    }
}
