/*
 * Represents one chat message, partly parsed by Gson from server JSON and partly set on the device
 * for sending state. Image width and height arrive as strings, and four getters parse them to
 * numbers, falling back to 0 whenever the text is not a plain integer. getContent never returns
 * null, while the other getters pass fields through unchanged. sentStatus, tempFeature and
 * localPath have no @SerializedName and hold the device-side state described on each field.
 */
package com.elrelor.android.newFramework.model.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class ChatDataBean {
    //消息id
    @SerializedName("id")
    private String id;
    // 用户类型：0游客 1普通用户 2记者 3会员',
    @SerializedName("user_type")
    private int userType;
    //用户图像
    @SerializedName("avatar_url")
    private String avatarUrl;
    @SerializedName("black_avatar_url")
    private String blackAvatarUrl;
    //消息类型 1是普通的群聊消息  2是提示消息
    @SerializedName("message_type")
    private int messageType;
    //发送消息时间描述
    @SerializedName("time_cn")
    private String timeCn;
    //图片高
    @SerializedName("image_height")
    private String imageHeight;
    //图片宽
    @SerializedName("image_width")
    private String imageWidth;
    /**
     * Without annotations Gson binds these under the names imgHeight and imgWidth; getImgHeight
     * and getImgWidth do not read them but parse imageHeight and imageWidth instead, so only the
     * constructor, setters and toString use these ints.
     */
    private int imgHeight;
    private int imgWidth;
    //视频 封面图
    @SerializedName("video_poster")
    private String videoPoster;
    //聊天内容 || 视频地址 || 语音地址
    @SerializedName("content")
    private String content;
    //是否是富文本，该字段只针对文案
    @SerializedName("is_rich_text")
    private String isRichText;
    //发送时间，主要用于倒计时
    @SerializedName("send_date")
    private String sendDate;
    //个人前端使用
    private int sentStatus; //- 3 是表态   -1 发送失败  0 是正常消息   1 正在发送 2 发送成功需要获取路径
    private String tempFeature;  //特征值
    private String localPath; //本地路径

    /**
     * Takes imgWidth before imgHeight, the reverse of the field order, so positional callers must
     * pass width first; the string sizes imageHeight and imageWidth come earlier in
     * height-then-width order.
     */
    public ChatDataBean(String id, int userType, String avatarUrl, String blackAvatarUrl, int messageType, String timeCn, String imageHeight, String imageWidth, String videoPoster, String content, String isRichText, String sendDate, int sentStatus, String tempFeature, int imgWidth, int imgHeight, String localPath) {
        this.id = id;
        this.userType = userType;
        this.avatarUrl = avatarUrl;
        this.blackAvatarUrl = blackAvatarUrl;
        this.messageType = messageType;
        this.timeCn = timeCn;
        this.imageHeight = imageHeight;
        this.imageWidth = imageWidth;
        this.videoPoster = videoPoster;
        this.content = content;
        this.isRichText = isRichText;
        this.sendDate = sendDate;
        this.sentStatus = sentStatus;
        this.tempFeature = tempFeature;
        this.imgWidth = imgWidth;
        this.imgHeight = imgHeight;
        this.localPath = localPath;
    }

    /**
     * Parses imageHeight and returns it as text, which normalises the value: "0480" gives "480",
     * while null, "", " 480" or "480.5" throw NumberFormatException, which is logged and yields
     * "0".
     */
    public String getImageHeight() {
        int parseInt = 0;
        try {
            parseInt = Integer.parseInt(imageHeight);
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
        return "" + parseInt;
    }

    /**
     * Same parsing as getImageHeight applied to imageWidth, so a non-integer width reads as "0".
     */
    public String getImageWidth() {
        int parseInt = 0;
        try {
            parseInt = Integer.parseInt(imageWidth);
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
        return "" + parseInt;
    }

    /**
     * Returns the parsed imageHeight rather than the imgHeight field; a value above
     * Integer.MAX_VALUE such as "3000000000" also fails to parse and gives 0.
     */
    public int getImgHeight() {
        int parseInt = 0;
        try {
            parseInt = Integer.parseInt(imageHeight);
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
        return parseInt;
    }

    /**
     * Mirror of getImgHeight for imageWidth; callers dividing by this width must handle the 0
     * fallback.
     */
    public int getImgWidth() {
        int parseInt = 0;
        try {
            parseInt = Integer.parseInt(imageWidth);
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
        return parseInt;
    }

    /**
     * No-argument constructor that Gson can use, leaving ints at 0 and objects null until parsing
     * fills them.
     */
    public ChatDataBean() {
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getBlackAvatarUrl() {
        return blackAvatarUrl;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both come back as "" and callers need no null
     * check.
     */
    public String getContent() {
        return TextUtils.isEmpty(content)?"":content;
    }

    public String getId() {
        return id;
    }

    public String getIsRichText() {
        return isRichText;
    }

    public String getLocalPath() {
        return localPath;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getSendDate() {
        return sendDate;
    }

    /**
     * Reads the device-side status listed on the field; it stays 0 for a freshly built or parsed
     * message until set.
     */
    public int getSentStatus() {
        return sentStatus;
    }

    public String getTempFeature() {
        return tempFeature;
    }

    public String getTimeCn() {
        return timeCn;
    }

    public int getUserType() {
        return userType;
    }

    public String getVideoPoster() {
        return videoPoster;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setBlackAvatarUrl(String blackAvatarUrl) {
        this.blackAvatarUrl = blackAvatarUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageHeight(String imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setImageWidth(String imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    public void setIsRichText(String isRichText) {
        this.isRichText = isRichText;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setSendDate(String sendDate) {
        this.sendDate = sendDate;
    }

    public void setSentStatus(int sentStatus) {
        this.sentStatus = sentStatus;
    }

    public void setTempFeature(String tempFeature) {
        this.tempFeature = tempFeature;
    }

    public void setTimeCn(String timeCn) {
        this.timeCn = timeCn;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setVideoPoster(String videoPoster) {
        this.videoPoster = videoPoster;
    }

    /**
     * Prints the raw imageHeight and imageWidth strings and the stored imgWidth and imgHeight
     * ints, not the parsed getter values, so the two pairs can differ.
     */
    @Override
    public String toString() {
        return "ChatDataBean{" +
                "id='" + id + '\'' +
                ", userType=" + userType +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", messageType=" + messageType +
                ", timeCn='" + timeCn + '\'' +
                ", imageHeight='" + imageHeight + '\'' +
                ", imageWidth='" + imageWidth + '\'' +
                ", videoPoster='" + videoPoster + '\'' +
                ", content='" + content + '\'' +
                ", isRichText='" + isRichText + '\'' +
                ", sendDate='" + sendDate + '\'' +
                ", sentStatus=" + sentStatus +
                ", tempFeature='" + tempFeature + '\'' +
                ", imgWidth=" + imgWidth +
                ", imgHeight=" + imgHeight +
                ", localPath='" + localPath + '\'' +
                '}';
    }
}
