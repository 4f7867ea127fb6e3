/* Stand-in for the ByteDance cast SDK (not served by any registry): only the members the app calls. */
package com.ss.cast.common.source;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class ServiceInfo implements Parcelable {
    public String name;
    public String ip;
    public int port;
    public int portMirror;
    public String manufacture;
    public String protocols;
    public String types;
    public String connectID;
    public Map<String, String> deviceParams;

    public ServiceInfo() {
    }

    protected ServiceInfo(Parcel in) {
        name = in.readString();
        ip = in.readString();
        port = in.readInt();
        portMirror = in.readInt();
        manufacture = in.readString();
        protocols = in.readString();
        types = in.readString();
        connectID = in.readString();
        if (in.readByte() != 0) {
            deviceParams = new HashMap<>();
            in.readMap(deviceParams, String.class.getClassLoader());
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(ip);
        dest.writeInt(port);
        dest.writeInt(portMirror);
        dest.writeString(manufacture);
        dest.writeString(protocols);
        dest.writeString(types);
        dest.writeString(connectID);
        dest.writeByte((byte) (deviceParams != null ? 1 : 0));
        if (deviceParams != null) {
            dest.writeMap(deviceParams);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ServiceInfo> CREATOR = new Creator<ServiceInfo>() {
        @Override
        public ServiceInfo createFromParcel(Parcel in) {
            return new ServiceInfo(in);
        }

        @Override
        public ServiceInfo[] newArray(int size) {
            return new ServiceInfo[size];
        }
    };

    @Override
    public String toString() {
        return "ServiceInfo{name='" + name + "', ip='" + ip + "', port=" + port + ", portMirror=" + portMirror
                + ", manufacture='" + manufacture + "', protocols='" + protocols + "', types='" + types
                + "', deviceParams=" + deviceParams + '}';
    }
}
