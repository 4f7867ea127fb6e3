/*
 * Result record for a SetAVTransportURI command: a success flag, the command status, and two
 * UpnpStatus values.
 */
package dlna.metadata;

import dlna.upnp.UpnpStatus;

import com.byted.cast.common.CommandExecuteStatus;

public class SetAvTransportUriInfo {

    /**
     * 执行 SetAVTransportURI
     */
    public boolean isSuccess;

    /**
     * 命令执行结果
     */
    public CommandExecuteStatus commandExecuteStatus;
    public UpnpStatus httpStatus;
    public UpnpStatus upnpStatus;

    /**
     * isSuccess starts false, so a result counts as failed until a caller sets it.
     */
    public SetAvTransportUriInfo() {
        isSuccess = false;
    }

    @Override
    public String toString() {
        return "SetAVTransportURIInfo{" +
                "isSuccess='" + isSuccess + '\'' +
                ", mCommandExecuteStatus='" + commandExecuteStatus + '\'' +
                ", mHttpStatus='" + httpStatus + '\'' +
                ", mUpnpStatus='" + upnpStatus + '\'' +
                '}';
    }
}
