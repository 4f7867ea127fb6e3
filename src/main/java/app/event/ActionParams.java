/*
 * Carries the values for one action: an int type fixed at construction plus title, subtitle,
 * remark and content, each set through a setter that returns this so calls can chain.
 */
package app.event;

public class ActionParams {


    public int type;
    /**
     * Title and content start null, while subtitle and remark default to the empty string, so
     * callers of getTitle and getContent must allow null.
     */
    public String title;
    /**
     * 副标题
     */
    public String subtitle = "";
    /**
     * 在描述
     */
    public String remark = "";
    /**
     * 文本内容
     */
    public String content;

    public ActionParams(int type) {
        this.type = type;
    }


    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }



    public String getSubtitle() {
        return subtitle;
    }

    public String getRemark() {
        return remark;
    }

    public ActionParams setContent(String content) {
        this.content = content;
        return this;
    }

    public ActionParams setTitle(String title) {
        this.title = title;
        return this;
    }

    public ActionParams setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public ActionParams setRemark(String remark) {
        this.remark = remark;
        return this;
    }
}
