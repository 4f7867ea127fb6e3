/*
 * Describes a DLNA device by name, IP, port, manufacturer and extra string parameters, and can be
 * passed through an Android Parcel.
 */
package dlna.player;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class ServiceInfo2 implements Parcelable {
    public String name;
    public String ip;
    public int port;
    public String manufacture;

    /**
     * DLNA设备扩展属性
     */
    public Map<String, String> deviceParams;

    public ServiceInfo2() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one order without
     * the other misreads every later field. deviceParams comes back null if it was written as
     * null.
     */
    public ServiceInfo2(Parcel in) {
        name = in.readString();
        ip = in.readString();
        port = in.readInt();
        manufacture = in.readString();
        deviceParams = in.readHashMap(HashMap.class.getClassLoader());
    }

    /**
     * Parcelable requires this; it rebuilds instances through the Parcel constructor.
     */
    public static final Creator<ServiceInfo2> CREATOR = new Creator<ServiceInfo2>() {
        @Override
        public ServiceInfo2 createFromParcel(Parcel in) {
            return new ServiceInfo2(in);
        }

        @Override
        public ServiceInfo2[] newArray(int size) {
            return new ServiceInfo2[size];
        }
    };

    /**
     * 添加设备参数
     */
    public void putDeviceParam(String key, String value) {
        // The map is created on first use, so deviceParams stays null until this is called; a
        // repeated key replaces its earlier value.
        if (deviceParams == null) {
            deviceParams = new HashMap<>();
        }
        deviceParams.put(key, value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(ip);
        dest.writeInt(port);
        dest.writeString(manufacture);
        dest.writeMap(deviceParams);
    }

    @Override
    public String toString() {
        return "DLNAServiceInfo{" +
                "name='" + name + '\'' +
                ", ip='" + ip + '\'' +
                ", port=" + port +
                ", manufacture=" + manufacture +
                ", deviceParams=" + deviceParams +
                '}';
    }
}
