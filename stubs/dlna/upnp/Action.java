/* Stand-in for the UPnP library of the ByteDance cast SDK (not served by any registry): only the members the app calls. No device is ever found here (no LAN), so no instance is made by the stand-ins. */
package dlna.upnp;

import com.byted.cast.common.CommandExecuteStatus;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A control action of a service. send() would post it to the device; with no network here it
 * fails with a control status that says so.
 */
public class Action {
    private final String name;
    private final Map<String, Argument> arguments = new LinkedHashMap<>();
    private UpnpStatus upnpStatus = new UpnpStatus(0, "");
    public UpnpStatus controlStatus;
    public CommandExecuteStatus executeStatus;

    public Action(String name, String... argumentNames) {
        this.name = name;
        for (String argumentName : argumentNames) {
            arguments.put(argumentName, new Argument(argumentName));
        }
    }

    public String getName() {
        return name;
    }

    public Argument getArgument(String argumentName) {
        return arguments.get(argumentName);
    }

    public UpnpStatus getUpnpStatus() {
        return upnpStatus;
    }

    public boolean send() {
        controlStatus = new UpnpStatus(503, "no network: " + name + " not sent");
        executeStatus = new CommandExecuteStatus(100003, name + " not sent");
        upnpStatus = new UpnpStatus(0, "");
        return false;
    }
}
