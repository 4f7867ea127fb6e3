/*
 * Carries descriptive text fields for a media item and maps most of them to JSON keys with dc: and
 * upnp: prefixes.
 */
package dlna.metadata;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 元数据
 */
public class MetaData {

    public String title;

    /**
     * 创建人
     */
    public String creator;

    /**
     * 出版商
     */
    public String publisher;

    /**
     * 歌手
     */
    public String artist;

    /**
     * 专辑
     */
    public String album;

    /***
     * 专辑Art图标
     */
    public String albumArtUri;

    /**
     * 存储
     */
    public String storageMedium;

    /**
     * 可写
     */
    public String writeStatus;

    /**
     * 流派
     */
    public String genre;

    /***
     * 自定义dlna标签
     */
    public String customDlnaXmlElement;

    /**
     * Builds a new object on each call. JSONObject.put with a null value removes the key, so unset
     * fields are left out. customDlnaXmlElement is not written, and a JSONException is only
     * printed before the partly filled object is returned.
     */
    public JSONObject toJson() {
        final JSONObject obj = new JSONObject();
        try {
            obj.put("dc:title", title);
            obj.put("dc:creator", creator);
            obj.put("dc:publisher", publisher);
            obj.put("upnp:artist", artist);
            obj.put("upnp:album", album);
            obj.put("upnp:albumArtURI", this.albumArtUri);
            obj.put("upnp:storageMedium", storageMedium);
            obj.put("upnp:writeStatus", writeStatus);
            obj.put("upnp:genre", genre);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    @Override
    public String toString() {
        // Lists every field, customDlnaXmlElement included, unlike toJson.
        return "DLNAMetaDataBean{" +
                "title='" + title + '\'' +
                ", creator='" + creator + '\'' +
                ", artist='" + artist + '\'' +
                ", album='" + album + '\'' +
                ", albumArtURI='" + albumArtUri + '\'' +
                ", storageMedium='" + storageMedium + '\'' +
                ", writeStatus='" + writeStatus + '\'' +
                ", genre='" + genre + '\'' +
                ", publisher='" + publisher + '\'' +
                ", customDlnaXmlElement='" + customDlnaXmlElement + '\'' +
                '}';
    }
}
