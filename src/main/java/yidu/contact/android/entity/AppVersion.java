/*
 * Describes one released app version: id, version code, release notes, package download address,
 * status and creation time. Values are held as given and are not parsed.
 */
package yidu.contact.android.entity;

public class AppVersion {

    private Integer bizAppId;
    /**
     * 应用版本号
     */
    private String bizAppVersionCode;
    /**
     * 应用版本描述 说明此版本做了什么
     */
    private String bizAppVersionNote;
    /**
     * 版本apk下载地址
     */
    private String bizAppApkUrl;
    /**
     * 状态
     */
    private Boolean bizAppStatus;
    /**
     * 创建时间
     */
    private String bizAppCreateDate;

    public Integer getBizAppId() {
        return bizAppId;
    }

    public void setBizAppId(Integer bizAppId) {
        this.bizAppId = bizAppId;
    }

    /**
     * The version code is a String, so ordering two versions needs parsing by the caller; plain
     * string comparison puts "10" before "9".
     */
    public String getBizAppVersionCode() {
        return bizAppVersionCode;
    }

    public void setBizAppVersionCode(String bizAppVersionCode) {
        this.bizAppVersionCode = bizAppVersionCode;
    }

    public String getBizAppVersionNote() {
        return bizAppVersionNote;
    }

    public void setBizAppVersionNote(String bizAppVersionNote) {
        this.bizAppVersionNote = bizAppVersionNote;
    }

    public String getBizAppApkUrl() {
        return bizAppApkUrl;
    }

    public void setBizAppApkUrl(String bizAppApkUrl) {
        this.bizAppApkUrl = bizAppApkUrl;
    }

    /**
     * This is a boxed Boolean, so it is null when the status was never set, and unboxing it in a
     * condition then throws NullPointerException.
     */
    public Boolean getBizAppStatus() {
        return bizAppStatus;
    }

    public void setBizAppStatus(Boolean bizAppStatus) {
        this.bizAppStatus = bizAppStatus;
    }

    /**
     * Kept as text in whatever format the sender wrote.
     */
    public String getBizAppCreateDate() {
        return bizAppCreateDate;
    }

    public void setBizAppCreateDate(String bizAppCreateDate) {
        this.bizAppCreateDate = bizAppCreateDate;
    }
}
