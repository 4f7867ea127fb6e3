/*
 * Asks a UPnP media renderer to load a new media URL through its AVTransport SetAVTransportURI
 * action, with a DIDL-Lite document describing the media passed as the metadata argument. execute
 * first checks the device and the given service, reporting each missing piece to monitoring and
 * returning a failed SetAvTransportUriInfo. Otherwise it sends Stop, then fills the arguments and
 * sends, repeating until a send succeeds or retryCount reaches maxRetries. getMimeTypeAndSize
 * reads retryCount, so only attempts after the first query a remote URL. After the last failed
 * attempt, the action's status objects are logged, offset and copied into the result.
 */
package app.dlna.action;

import dlna.upnp.Action;
import dlna.upnp.Argument;
import dlna.upnp.UpnpService;
import dlna.upnp.UpnpStatus;

import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import com.byted.cast.common.CommandExecuteStatus;
import com.byted.cast.common.Monitor;
import com.byted.cast.common.SourceMonitorUtils;
import com.byted.cast.linkcommon.cybergarage.upnp.Device;
import com.ss.cast.common.api.Logger;

import dlna.metadata.MetaData;
import dlna.metadata.SetAvTransportUriInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class SetAvTransportUriAction extends AvTransportAction {
    public final String url;
    public final int mediaType;
    public final String localFilePath;
    public final MetaData metaData;

    @Override
    public Object execute(UpnpService actionService) {
        SetAvTransportUriInfo setAvTransportUriInfo = new SetAvTransportUriInfo();
        // Both device checks come before anything is sent; each failure path reports to monitoring
        // and returns an info with isSuccess false and a distinct status code.
        if (this.device == null) {
            Monitor.sendSourceEvent("BDDLNA_Play_Failure_Info", "SetAVTransportURI device is null");
            SourceMonitorUtils.trackBDDLNACmdUriFailureInfo(500002, "device is null.", this.url);
            setAvTransportUriInfo.isSuccess = false;
            setAvTransportUriInfo.commandExecuteStatus = new CommandExecuteStatus(300002, "SetAVTransportURI device is null");
            return setAvTransportUriInfo;
        }
        if (actionService == null) {
            Logger.d("SetAVTransportURI", "SetAVTransportURI service is null ");
            Monitor.sendSourceEvent("BDDLNA_Play_Failure_Info", "SetAVTransportURI service is null ");
            // The failure code depends on which of the device's two lists is non-empty: both give
            // 510003, only services gives 510001, only devices gives 510002, neither gives 510000.
            if (this.device != null) {
                String type = this.device.getServiceTypeAndId();
                Vector services = this.device.getServiceList();
                Vector devices = this.device.getDeviceList();
                if (!services.isEmpty() && !devices.isEmpty()) {
                    SourceMonitorUtils.trackBDDLNACmdUriFailureInfo(510003, "AVTransport service is not in service and device list." + type, this.url);
                } else if (!services.isEmpty()) {
                    SourceMonitorUtils.trackBDDLNACmdUriFailureInfo(510001, "AVTransport service not in service list." + type, this.url);
                } else if (!devices.isEmpty()) {
                    SourceMonitorUtils.trackBDDLNACmdUriFailureInfo(510002, "AVTransport service is not in device list." + type, this.url);
                } else {
                    SourceMonitorUtils.trackBDDLNACmdUriFailureInfo(510000, "AVTransport service is null." + type, this.url);
                }
            }
            setAvTransportUriInfo.isSuccess = false;
            setAvTransportUriInfo.commandExecuteStatus = new CommandExecuteStatus(100001, "SetAVTransportURI device is null");
            return setAvTransportUriInfo;
        }
        // Stop the current playback before setting the new URI
        StopAction stopAction = new StopAction(this.device);
        // Stop runs on the StopAction's own service, and its result is discarded, so a failed or
        // unsupported Stop does not prevent setting the new URI.
        stopAction.execute(stopAction.service);
        Action setUriAction = actionService.getAction("SetAVTransportURI");
        // A null action skips the loop and falls through to the diagnostics below.
        if (setUriAction != null) {
            boolean sent;
            int attempts;
            // A do-while always makes at least one send; with retryCount starting at 0 and
            // maxRetries at 2, it sends at most twice: the first send makes retryCount 1 (1 < 2,
            // so it retries), the second makes it 2 and stops.
            do {
                // retryCount is logged before the increment below, so the first attempt logs 0.
                Logger.d("SetAVTransportURI", "action.postControlAction try Count: " + retryCount);
                Argument instanceIdArgument = setUriAction.getArgument("InstanceID");
                // Each argument is set only if the service description declares it; InstanceID 0
                // addresses the renderer's default transport instance.
                if (instanceIdArgument != null) {
                    instanceIdArgument.setValue("0");
                }
                String currentUrl = this.url;
                Argument currentUriArgument = setUriAction.getArgument("CurrentURI");
                if (currentUriArgument != null) {
                    currentUriArgument.setValue(currentUrl);
                }
                // Build the DIDL-Lite metadata document
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                Document document = null;
                try {
                    document = factory.newDocumentBuilder().newDocument();
                    document.setXmlStandalone(false);
                    Element root = document.createElement("DIDL-Lite");
                    // The builder is not namespace-aware, so the namespaces are written as plain
                    // attributes and prefixed names such as upnp:class are created literally with
                    // createElement.
                    root.setAttribute("xmlns", "urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/");
                    root.setAttribute("xmlns:upnp", "urn:schemas-upnp-org:metadata-1-0/upnp/");
                    root.setAttribute("xmlns:dc", "http://purl.org/dc/elements/1.1/");
                    root.setAttribute("xmlns:sec", "http://www.sec.co.kr/");
                    root.setAttribute("xmlns:pv", "http://www.pv.com/pvns/");
                    Element item = document.createElement("item");
                    Element res = document.createElement("res");
                    Element upnpClass = document.createElement("upnp:class");
                    res.setTextContent(this.url);
                    // Codes 0 to 3 map to video, music track, image and article classes; any other
                    // value leaves upnp:class present but empty.
                    switch (this.mediaType) {
                        case 0:
                            upnpClass.setTextContent("object.item.videoItem");
                            break;
                        case 1:
                            upnpClass.setTextContent("object.item.audioItem.musicTrack");
                            break;
                        case 2:
                            upnpClass.setTextContent("object.item.imageItem");
                            break;
                        case 3:
                            upnpClass.setTextContent("object.item.articleItem");
                            break;
                        default:
                            break;
                    }
                    // A non-empty localFilePath selects the local-file probe; otherwise the remote
                    // URL is used.
                    Pair<String, Long> pair = getMimeTypeAndSize(!TextUtils.isEmpty(this.localFilePath));
                    String mimeType = pair.first;
                    // For example, a mime type of video/mp4 gives
                    // http-get:*:video/mp4:DLNA.ORG_OP=01;... and an unknown type gives
                    // http-get:*:*:...
                    res.setAttribute("protocolInfo",
                            String.format("http-get:*:%s:DLNA.ORG_OP=01;DLNA.ORG_FLAGS=01700000000000000000000000000000",
                            mimeType));
                    long size = pair.second.longValue();
                    // A zero or unknown (negative) size is left out rather than sent.
                    if (size > 0L) {
                        res.setAttribute("size", String.valueOf(size));
                    }
                    // The item id comes from Monitor.sourceConnectID and the parentID is the same
                    // mime type string used in protocolInfo.
                    item.setAttribute("id", Monitor.sourceConnectID);
                    item.setAttribute("parentID", String.format("%s", mimeType));
                    item.setAttribute("restricted", "1");
                    MetaData currentMetaData = this.metaData;
                    // With metadata, each key of its JSON form becomes an element name under item;
                    // without it, fixed placeholder title, artist and creator elements are used.
                    if (currentMetaData != null) {
                        JSONObject object = currentMetaData.toJson();
                        Iterator<String> keys = object.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            // A value that is not a String makes this cast throw; the outer catch
                            // absorbs it before root is attached to the document, so the
                            // serialized metadata lacks the item.
                            String value = (String) object.get(key);
                            // Values equal to the text "null" are skipped so no element carries
                            // that literal.
                            if (value != null && !value.equals("null")) {
                                Element child = document.createElement(key);
                                child.setTextContent(value);
                                item.appendChild(child);
                            }
                        }
                        // customDlnaXmlElement is parsed as a JSON object whose keys become extra
                        // element names under item, appended after the standard metadata elements.
                        String extraJson = this.metaData.customDlnaXmlElement;
                        if (!TextUtils.isEmpty(extraJson)) {
                            try {
                                JSONObject extraObject = new JSONObject(extraJson);
                                Iterator<String> extraKeys = extraObject.keys();
                                while (extraKeys.hasNext()) {
                                    String key = extraKeys.next();
                                    String value = (String) extraObject.get(key);
                                    if (!"null".equals(value)) {
                                        Element child = document.createElement(key);
                                        child.setTextContent(value);
                                        item.appendChild(child);
                                    }
                                }
                            } catch (JSONException e2) {
                                e2.printStackTrace();
                            }
                        }
                    } else {
                        Element title = document.createElement("dc:title");
                        Element artist = document.createElement("upnp:artist");
                        Element creator = document.createElement("dc:creator");
                        title.setTextContent("Demo Player");
                        artist.setTextContent("Example Studio");
                        creator.setTextContent("Example Studio");
                        item.appendChild(title);
                        item.appendChild(artist);
                        item.appendChild(creator);
                    }
                    // upnp:class and res are appended last, after every metadata element, so they
                    // close the item.
                    item.appendChild(upnpClass);
                    item.appendChild(res);
                    root.appendChild(item);
                    document.appendChild(root);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                String metaDataXml;
                try {
                    // The XML declaration is omitted so the argument value begins directly with
                    // the DIDL-Lite element.
                    Transformer transformer = TransformerFactory.newInstance().newTransformer();
                    transformer.setOutputProperty("omit-xml-declaration", "yes");
                    DOMSource source = new DOMSource(document);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    transformer.transform(source, new StreamResult(stream));
                    // ByteArrayOutputStream.toString decodes the bytes with the platform default
                    // charset.
                    metaDataXml = stream.toString();
                } catch (Exception e1) {
                    e1.printStackTrace();
                    // If serialization fails, an empty metadata string is sent rather than
                    // aborting the attempt.
                    metaDataXml = "";
                }
                Logger.d("SetAVTransportURI", "toStringFromDoc : " + metaDataXml);
                Argument metaDataArgument = setUriAction.getArgument("CurrentURIMetaData");
                if (metaDataArgument != null) {
                    metaDataArgument.setValue(metaDataXml);
                }
                sent = setUriAction.send();
                attempts = ++retryCount;
            } while (!sent && attempts < maxRetries);
            if (sent) {
                setAvTransportUriInfo.isSuccess = true;
            } else {
                // Only one failure is reported, in priority order: the execute status if it has a
                // non-zero code and a description, else the UPnP status offset by 550000, else the
                // control status offset by 540000.
                CommandExecuteStatus executeStatus = setUriAction.executeStatus;
                if (executeStatus != null && executeStatus.getPlayErrorCode() != 0 && !TextUtils.isEmpty(executeStatus.getDescription())) {
                    SourceMonitorUtils.trackBDDLNACmdUriFailureInfo(executeStatus.getPlayErrorCode(), executeStatus.getDescription(), this.url);
                } else {
                    UpnpStatus upnpStatus = setUriAction.getUpnpStatus();
                    if (upnpStatus.code != 0 && !TextUtils.isEmpty(upnpStatus.description)) {
                        SourceMonitorUtils.trackBDDLNACmdUriFailureInfo(upnpStatus.code + 550000, upnpStatus.description, this.url);
                    } else {
                        upnpStatus = setUriAction.controlStatus;
                        if (upnpStatus != null) {
                            SourceMonitorUtils.trackBDDLNACmdUriFailureInfo(upnpStatus.code + 540000, upnpStatus.description, this.url);
                        }
                    }
                }
                setAvTransportUriInfo.isSuccess = false;
                // commandExecuteStatus is copied as is and may be null here.
                setAvTransportUriInfo.commandExecuteStatus = setUriAction.executeStatus;
                // Offset positive error codes so their source can be told apart
                UpnpStatus controlStatus = setUriAction.controlStatus;
                // The code is changed in place on the object the action holds, after monitoring
                // has already received its own offset; for example, a control status of 500 is
                // returned as 200500.
                if (controlStatus != null && controlStatus.code > 0) {
                    controlStatus.code = controlStatus.code + 200000;
                }
                setAvTransportUriInfo.httpStatus = controlStatus;
                UpnpStatus upnpStatus = setUriAction.getUpnpStatus();
                // Likewise, a UPnP error of 401 is returned as 100401 while monitoring above
                // received 550401.
                if (upnpStatus.code > 0) {
                    upnpStatus.code = upnpStatus.code + 100000;
                }
                setAvTransportUriInfo.upnpStatus = upnpStatus;
            }
            return setAvTransportUriInfo;
        }
        Logger.d("SetAVTransportURI", "SetAVTransportURI action is null");
        Monitor.sendSourceEvent("BDDLNA_Play_Failure_Info", "SetAVTransportURI action is null");
        // These diagnostics inspect this.service, not the actionService argument, to explain why
        // the action could not be found.
        if (this.service != null) {
            UpnpService currentService = this.service;
            // With no parsed service definition, the report carries the root device's location,
            // URLBase and the SCPD URL both raw and resolved; with no root device these stay
            // empty.
            if (currentService.getDescriptor().definition == null) {
                String scpdUrlText = currentService.getScpdUrl();
                Device rootDevice = currentService.getDevice().getRootDevice();
                String urlBaseText = "";
                String locationText = "";
                String absoluteUrl = "";
                if (rootDevice != null) {
                    urlBaseText = rootDevice.getURLBase();
                    locationText = rootDevice.getLocation();
                    absoluteUrl = rootDevice.getAbsoluteURL(scpdUrlText);
                }
                SourceMonitorUtils.trackBDDLNACmdUriFailureInfo(520000, "location is " + locationText + ", urlBase is " + urlBaseText + ", scpdUrl is " + scpdUrlText + ", absoluteUrl is " + absoluteUrl, this.url);
            } else {
                Vector actionList = currentService.getActions();
                if (actionList.isEmpty()) {
                    SourceMonitorUtils.trackBDDLNACmdUriFailureInfo(520001, "action list is null.", this.url);
                } else {
                    // The names form a list such as ActionList:[Play,Stop,] including the trailing
                    // comma, and null entries are skipped.
                    java.lang.StringBuilder messageStrBuilder = new java.lang.StringBuilder();
                    messageStrBuilder.append("ActionList:[");
                    int actionListSize = actionList.size();
                    for (int actionListIndex = 0; actionListIndex < actionListSize; actionListIndex++) {
                        Action action = (Action) actionList.get(actionListIndex);
                        if (action != null) {
                            messageStrBuilder.append(action.getName());
                            messageStrBuilder.append(",");
                        }
                    }
                    SourceMonitorUtils.trackBDDLNACmdUriFailureInfo(520002, "SetAVTransportURI action is null." + messageStrBuilder.append("]"), this.url);
                }
            }
        }
        setAvTransportUriInfo.isSuccess = false;
        // This path returns status 100002, separate from the 100001 used when the service is
        // missing.
        setAvTransportUriInfo.commandExecuteStatus = new CommandExecuteStatus(100002, "SetAVTransportURI device is null");
        return setAvTransportUriInfo;
    }

    /**
     * An instance field shared by execute and getMimeTypeAndSize; execute increments it and never
     * resets it, so it counts sends across every call on this instance.
     */
    public int retryCount = 0;

    /**
     * Caps the count of sends; because the loop is a do-while, a value of 0 or less still allows
     * one send.
     */
    public int maxRetries = 2;

    public SetAvTransportUriAction(Device device, String url, int mediaType, MetaData metaData, String localFile) {
        super(device);
        this.url = url;
        this.mediaType = mediaType;
        this.localFilePath = localFile;
        this.metaData = metaData;
        // An empty or null localFile means the media is remote and only the URL is probed.
        Logger.d("SetAVTransportURI", "this.url =  : " + url + " this.localFilePath =  : " + localFile);
    }

    // Local files are inspected directly; remote URLs are only queried on a retry
    public final Pair<String, Long> getMimeTypeAndSize(boolean isLocalFile) {
        // Returns "*" as the mime type when none was found, and a size of 0 when nothing was
        // probed; a remote probe can give -1.
        HttpURLConnection httpURLConnection = null;
        String mimeType = null;
        long size = 0;
        if (isLocalFile) {
            File file = new File(this.localFilePath);
            try {
                // Files.probeContentType needs API level 26; on earlier versions, or when it
                // returns null, the type stays unknown and becomes "*".
                if (Build.VERSION.SDK_INT >= 26) {
                    mimeType = Files.probeContentType(file.toPath());
                }
            } catch (Exception e) {
                Logger.e("SetAVTransportURI", "path getFileMimeType error Exception: " + e.getMessage());
            }
            // File.length returns 0 for a missing file, which the caller then omits from res.
            size = file.length();
        } else if (retryCount > 0) {
            try {
                try {
                    httpURLConnection = (HttpURLConnection) new URL(this.url).openConnection();
                    // The connect and read phases are each limited to one second.
                    httpURLConnection.setConnectTimeout(1000);
                    httpURLConnection.setReadTimeout(1000);
                    httpURLConnection.connect();
                    mimeType = httpURLConnection.getContentType();
                    // getContentLength returns -1 when the length is unknown or too large for an
                    // int; the caller sends size only when it is positive.
                    size = httpURLConnection.getContentLength();
                    // Keeps the type and subtype and drops parameters, so "text/html;
                    // charset=utf-8" becomes "text/html"; a null content type makes matcher throw,
                    // which the catch logs after size has already been read.
                    java.util.regex.Matcher mat = java.util.regex.Pattern.compile(".*/[^;]*").matcher(mimeType);
                    if (mat.find()) {
                        mimeType = mat.group();
                    }
                } catch (Exception e2) {
                    Logger.e("SetAVTransportURI", "fileUrl getFileMimeType error Exception: " + e2.getMessage());
                }
            } finally {
                if (httpURLConnection != null) {
                    // The connection is released whether or not the probe succeeded.
                    httpURLConnection.disconnect();
                }
            }
        }
        return new Pair<>(TextUtils.isEmpty(mimeType) ? "*" : mimeType, size);
    }
}
