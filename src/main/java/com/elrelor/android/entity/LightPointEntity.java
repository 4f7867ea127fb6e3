/*
 * Models a points screen read from JSON: a balance, a new-collect hint, an expiry notice, a list
 * of change records and a rule popup made of sections, which hold contents, items and notes. Most
 * string getters return "" or a fixed default in place of null, so views can bind them without
 * null checks. List getters and nested-object getters return whatever Gson set, including null.
 * Flags sent as ints become booleans by comparing with 1. The one flag sent as a string,
 * isShowNewCollect, is parsed into an int show type.
 */
package com.elrelor.android.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LightPointEntity {
    @SerializedName("title")
    private String title;

    @SerializedName("sub_desc")
    private String subDesc;

    @SerializedName("balance")
    private String balance;

    @SerializedName("desc")
    private String desc;

    @SerializedName("name")
    private String name;

    /**
     * Unlike most strings here, this one is not normalised, so getIsShow can return null.
     */
    @SerializedName("is_show")
    private String isShow;

    /**
     * Only the value 1 makes isHistoryTotal true; 0, 2 or a missing key all give false.
     */
    @SerializedName("is_history_total")
    private int isHistoryTotal;

    @SerializedName("is_show_new_collect")
    private String isShowNewCollect;

    @SerializedName("new_collect_point")
    private String newCollectPoint;

    @SerializedName("new_collect_text")
    private String newCollectText;

    @SerializedName("expire_notice")
    private ExpireNotice expireNotice;

    @SerializedName("records")
    private List<Record> records;

    @SerializedName("rules")
    private List<String> rules;

    @SerializedName("rule_popup")
    private RulePopup rulePopup;

    public String getBalance() {
        // A missing balance is shown as "0.00" rather than an empty string, so the view always
        // gets text that looks like a number.
        return balance == null ? "0.00" : balance;
    }

    public String getDesc() {
        return desc == null ? "" : desc;
    }

    public ExpireNotice getExpireNotice() {
        return expireNotice;
    }

    public String getIsShow() {
        return isShow;
    }

    public String getName() {
        return name;
    }

    public String getNewCollectPoint() {
        return newCollectPoint == null ? "" : newCollectPoint;
    }

    public int getNewCollectShowType() {
        // Turns the string flag into a number, for example "2" becomes 2.
        try {
            return Integer.parseInt(isShowNewCollect);
        } catch (final NumberFormatException exception) {
            // parseInt also throws on null, so a missing, empty or non-numeric value such as "yes"
            // falls back to 0.
            return 0;
        }
    }

    public String getNewCollectText() {
        return newCollectText == null ? "" : newCollectText;
    }

    /**
     * Returns null when the key is absent, so check the result before iterating it.
     */
    public List<Record> getRecords() {
        return records;
    }

    public RulePopup getRulePopup() {
        return rulePopup;
    }

    public List<String> getRules() {
        return rules;
    }

    public String getSubDesc() {
        return subDesc == null ? "" : subDesc;
    }

    public String getTitle() {
        return title;
    }

    public boolean isHistoryTotal() {
        return isHistoryTotal == 1;
    }

    public boolean shouldAnimateNewCollect() {
        // Any positive show type, for example 1 or 2, means animate. Zero, a negative value or
        // unparsable text means no animation.
        return getNewCollectShowType() > 0;
    }

    /**
     * Holds one entry in the balance history, and each of its string getters returns "" in place
     * of null.
     */
    public static class Record {
        @SerializedName("title")
        private String title;

        @SerializedName("type")
        private String type;

        @SerializedName("type_text")
        private String typeText;

        @SerializedName("created_at_text")
        private String createdAtText;

        @SerializedName("change_value")
        private String changeValue;

        @SerializedName("change_value_raw")
        private String changeValueRaw;

        @SerializedName("is_history_total")
        private int isHistoryTotal;

        public String getChangeValue() {
            return changeValue == null ? "" : changeValue;
        }

        public String getChangeValueRaw() {
            return changeValueRaw == null ? "" : changeValueRaw;
        }

        public String getCreatedAtText() {
            return createdAtText == null ? "" : createdAtText;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public String getType() {
            return type == null ? "" : type;
        }

        public String getTypeText() {
            return typeText == null ? "" : typeText;
        }

        public boolean isHistoryTotal() {
            return isHistoryTotal == 1;
        }

        public boolean isIncrease() {
            // Checks only the sign of the display text: "-5.00" is a decrease, while "+5.00",
            // "5.00" and a missing value (read as "") all count as increases.
            return !getChangeValue().startsWith("-");
        }
    }

    /**
     * Holds a text fragment of a rule, and only a highlight value of 1 marks it as highlighted.
     */
    public static class RuleContent {
        @SerializedName("text")
        private String text;

        @SerializedName("highlight")
        private int highlight;

        public String getText() {
            return text == null ? "" : text;
        }

        public boolean isHighlight() {
            return highlight == 1;
        }
    }

    /**
     * Holds a name and value pair shown inside a rule section, with both returned as "" when
     * absent.
     */
    public static class RuleItem {
        @SerializedName("name")
        private String name;

        @SerializedName("value")
        private String value;

        public String getName() {
            return name == null ? "" : name;
        }

        public String getValue() {
            return value == null ? "" : value;
        }
    }

    public static class RuleNote {
        @SerializedName("text")
        private String text;

        @SerializedName("link_text")
        private String linkText;

        @SerializedName("action")
        private String action;

        public String getAction() {
            return action == null ? "" : action;
        }

        public String getLinkText() {
            return linkText == null ? "" : linkText;
        }

        public String getText() {
            return text == null ? "" : text;
        }

        /**
         * The constant is on the left of equals, so a null action returns false instead of
         * throwing. Only the exact text "history_detail" matches.
         */
        public boolean isHistoryDetail() {
            return "history_detail".equals(action);
        }
    }

    /**
     * The title is normalised to "", but the three lists can be null when their keys are missing.
     */
    public static class RuleSection {
        @SerializedName("title")
        private String title;

        @SerializedName("contents")
        private List<RuleContent> contents;

        @SerializedName("items")
        private List<RuleItem> items;

        @SerializedName("notes")
        private List<RuleNote> notes;

        public List<RuleContent> getContents() {
            return contents;
        }

        public List<RuleItem> getItems() {
            return items;
        }

        public List<RuleNote> getNotes() {
            return notes;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }
    }

    public static class RulePopup {
        @SerializedName("close_text")
        private String closeText;

        @SerializedName("sections")
        private List<RuleSection> sections;

        public String getCloseText() {
            // Falls back to "关闭" only when the key is missing, and an empty string from the server
            // is kept as it is.
            return closeText == null ? "关闭" : closeText;
        }

        public List<RuleSection> getSections() {
            return sections;
        }
    }

    /**
     * Follows the same conventions as the outer class: value defaults to "0.00" like the balance,
     * and isShow is true only for 1.
     */
    public static class ExpireNotice {
        @SerializedName("is_show")
        private int isShow;

        @SerializedName("value")
        private String value;

        @SerializedName("text")
        private String text;

        @SerializedName("expire_at")
        private String expireAt;

        @SerializedName("expire_at_text")
        private String expireAtText;

        public String getExpireAt() {
            return expireAt == null ? "" : expireAt;
        }

        public String getExpireAtText() {
            return expireAtText == null ? "" : expireAtText;
        }

        public String getText() {
            return text == null ? "" : text;
        }

        public String getValue() {
            return value == null ? "0.00" : value;
        }

        public boolean isShow() {
            return isShow == 1;
        }
    }
}
