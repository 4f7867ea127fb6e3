/*
 * Mutable data holder for one push message, filled and read only through getter and setter pairs
 * with no logic of their own. It keeps two independent families of fields: unprefixed ones such as
 * messageId, title, content, notifyId and messageType, and m-prefixed ones such as mMessageID,
 * mTitle, mContent, mNotifyID and mMessageType; no method copies or syncs between them, so a
 * reader must use the same family the writer filled. A fresh bean reports getResultCode() 0,
 * isArrived() false, getExtra().isEmpty() true and getCommandArguments() null.
 */
package com.android.push.common;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PushMsgBean {
    /**
     * Message id as a String; unrelated in code to mMessageID (also String) and mMsgId (long), so
     * setting one leaves the others unchanged.
     */
    private String messageId;
    private String alias;
    private String topic;
    private String userAccount;
    private String content;
    private String description;
    private String title;
    /**
     * Read through isNotified() and written through setNotified(boolean); stays false until set.
     */
    private boolean isNotified;
    /**
     * notifyId and notifyType default to 0; notifyId does not feed mNotifyID.
     */
    private int notifyId;
    private int notifyType;
    private int messageType;
    private String category;
    /**
     * Stored as long, so setResultCode accepts values outside int range; defaults to 0, which a
     * reader cannot tell apart from an explicit 0.
     */
    private long resultCode;
    private String reason;
    private String command;
    /**
     * This list and autoMarkPkgs both start null and are stored by reference, so
     * getCommandArguments() and getAutoMarkPkgs() need a null check before use.
     */
    private List<String> commandArguments;
    /**
     * Starts as an empty HashMap, so getExtra() can be iterated or added to without a null check
     * until setExtra(null) is called.
     */
    private HashMap<String, String> extra = new HashMap<>();
    private List<String> autoMarkPkgs;
    private String categoryCommon;

    private String mAppId;

    public String getmDataExtra() {
        return mDataExtra;
    }

    public void setmDataExtra(final String mDataExtra) {
        this.mDataExtra = mDataExtra;
    }

    private String mDataExtra;

    public String getmTaskID() {
        return mTaskID;
    }

    public void setmTaskID(final String mTaskID) {
        this.mTaskID = mTaskID;
    }

    /**
     * Defaults to an empty string rather than null, so getmTaskID() is non-null until a caller
     * sets null; mMiniProgramPkg follows the same rule.
     */
    private String mTaskID = "";

    public String getmGlobalId() {
        return mGlobalId;
    }

    public void setmGlobalId(final String mGlobalId) {
        this.mGlobalId = mGlobalId;
    }

    private String mGlobalId;

    public String getmMiniProgramPkg() {
        return mMiniProgramPkg;
    }

    public void setmMiniProgramPkg(final String mMiniProgramPkg) {
        this.mMiniProgramPkg = mMiniProgramPkg;
    }

    private String mMiniProgramPkg = "";

    public String getmEndDate() {
        return mEndDate;
    }

    public void setmEndDate(final String mEndDate) {
        this.mEndDate = mEndDate;
    }

    private String mEndDate;

    public String getmBalanceTime() {
        return mBalanceTime;
    }

    public void setmBalanceTime(final String mBalanceTime) {
        this.mBalanceTime = mBalanceTime;
    }

    private String mBalanceTime;
    public String getmTimeRanges() {
        return mTimeRanges;
    }

    public void setmTimeRanges(final String mTimeRanges) {
        this.mTimeRanges = mTimeRanges;
    }

    private String mTimeRanges;
    public String getmForcedDelivery() {
        return mForcedDelivery;
    }

    public void setmForcedDelivery(final String mForcedDelivery) {
        this.mForcedDelivery = mForcedDelivery;
    }

    private String mForcedDelivery;

    public String getmDistinctContent() {
        return mDistinctContent;
    }

    public void setmDistinctContent(final String mDistinctContent) {
        this.mDistinctContent = mDistinctContent;
    }

    private String mDistinctContent;

    public String getmStartDate() {
        return mStartDate;
    }

    public void setmStartDate(final String mStartDate) {
        this.mStartDate = mStartDate;
    }

    private String mStartDate;
    private String mRule;

    public String getmRule() {
        return mRule;
    }

    public void setmRule(final String mRule) {
        this.mRule = mRule;
    }

    /**
     * Numeric id kept as long; there is no conversion to or from the String ids messageId and
     * mMessageID.
     */
    public long getmMsgId() {
        return mMsgId;
    }

    public void setmMsgId(final long mMsgId) {
        this.mMsgId = mMsgId;
    }

    private long mMsgId;

    public String getmEventId() {
        return mEventId;
    }

    public void setmEventId(final String mEventId) {
        this.mEventId = mEventId;
    }

    private String mEventId;

    /**
     * mMessageType is a separate int from messageType; both default to 0 and neither setter
     * touches the other.
     */
    public int getmMessageType() {
        return mMessageType;
    }

    public void setmMessageType(final int mMessageType) {
        this.mMessageType = mMessageType;
    }

    private int mMessageType;

    /**
     * mContent and mTitle mirror content and title in the other field family but hold their own
     * values.
     */
    public String getmContent() {
        return mContent;
    }

    public void setmContent(final String mContent) {
        this.mContent = mContent;
    }

    private String mContent;
    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(final String mTitle) {
        this.mTitle = mTitle;
    }

    private String mTitle;

    public String getmStatisticsExtra() {
        return mStatisticsExtra;
    }

    public void setmStatisticsExtra(String mStatisticsExtra) {
        this.mStatisticsExtra = mStatisticsExtra;
    }
    private String mStatisticsExtra;


    public int getmMsgCommand() {
        return mMsgCommand;
    }

    public void setmMsgCommand(final int mMsgCommand) {
        this.mMsgCommand = mMsgCommand;
    }

    private int mMsgCommand;
    public String getmMessageID() {
        return mMessageID;
    }

    public void setmMessageID(final String mMessageID) {
        this.mMessageID = mMessageID;
    }

    private String mMessageID;

    public String getmDescription() {
        return mDescription;
    }

    public void setmDescription(final String mDescription) {
        this.mDescription = mDescription;
    }

    private String mDescription;

    /**
     * mNotifyID is independent of notifyId; a bean filled through setNotifyId(5) still returns 0
     * here.
     */
    public int getmNotifyID() {
        return mNotifyID;
    }

    public void setmNotifyID(final int mNotifyID) {
        this.mNotifyID = mNotifyID;
    }

    private int mNotifyID;

    /**
     * mTargetType defaults to 0 and pairs by name with mTragetContent; nothing here checks that
     * the two are set together.
     */
    public int getmTargetType() {
        return mTargetType;
    }

    public void setmTargetType(final int mTargetType) {
        this.mTargetType = mTargetType;
    }

    public String getmTragetContent() {
        return mTragetContent;
    }

    public void setmTragetContent(final String mTragetContent) {
        this.mTragetContent = mTragetContent;
    }

    private int mTargetType;
    private String mTragetContent;

    /**
     * Returns the live map held by the bean, so puts on the result change this message's params;
     * no copy is made.
     */
    public Map<String, String> getmParams() {
        return mParams;
    }

    /**
     * Takes any Map implementation, unlike setExtra which requires a HashMap; passing null makes
     * later getmParams() calls return null.
     */
    public void setmParams(Map<String, String> mParams) {
        this.mParams = mParams;
    }

    public String getCategoryCommon() {
        return categoryCommon;
    }

    public void setCategoryCommon(final String categoryCommon) {
        this.categoryCommon = categoryCommon;
    }

    /**
     * Initialized to an empty HashMap so a fresh bean exposes an empty, writable params map.
     */
    private Map<String, String> mParams = new HashMap<>();

    public List<String> getAutoMarkPkgs() {
        return autoMarkPkgs;
    }

    public void setAutoMarkPkgs(final List<String> autoMarkPkgs) {
        this.autoMarkPkgs = autoMarkPkgs;
    }

    public List<String> getCommandArguments() {
        return commandArguments;
    }

    public void setCommandArguments(final List<String> commandArguments) {
        this.commandArguments = commandArguments;
    }


    public boolean isArrived() {
        return arrived;
    }

    /**
     * arrived starts false and changes only through this setter.
     */
    public void setArrived(final boolean arrived) {
        this.arrived = arrived;
    }

    private boolean arrived = false;

    public String getCommand() {
        return command;
    }

    public void setCommand(final String command) {
        this.command = command;
    }

    /**
     * Plain int with default 0; the class attaches no meaning to particular values.
     */
    private int passThrough;

    public int getPassThrough() {
        return passThrough;
    }

    public void setPassThrough(final int passThrough) {
        this.passThrough = passThrough;
    }

    public int getNotifyType() {
        return notifyType;
    }

    public void setNotifyType(final int notifyType) {
        this.notifyType = notifyType;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(final int messageType) {
        this.messageType = messageType;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getmAppId() {
        return mAppId;
    }

    public void setmAppId(final String mAppId) {
        this.mAppId = mAppId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isNotified() {
        return isNotified;
    }

    public void setNotified(final boolean notified) {
        isNotified = notified;
    }

    public int getNotifyId() {
        return notifyId;
    }

    public void setNotifyId(final int notifyId) {
        this.notifyId = notifyId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(final String category) {
        this.category = category;
    }

    /**
     * Returns the same HashMap the bean holds; if setExtra was given a caller's map, both sides
     * share it and see each other's writes.
     */
    public HashMap<String, String> getExtra() {
        return extra;
    }

    /**
     * Requires a HashMap rather than Map; the reference is kept as passed, including null.
     */
    public void setExtra(final HashMap<String, String> extra) {
        this.extra = extra;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(final String reason) {
        this.reason = reason;
   }

    public long getResultCode() {
        return resultCode;
    }

    public void setResultCode(final long resultCode) {
        this.resultCode = resultCode;
    }

}
