/*
 * Plain data holder for one row of the live stream list; each field is set and read back as it
 * stands, with no logic of its own.
 */
package yidu.contact.android.entity;

/**
 * One row of the live stream list. Dates are "yyyy-MM-dd HH:mm".
 */
public class LiveEntity {
    /**
     * Boxed Long, so it stays null when a row carries no id, unlike the int state, which defaults
     * to 0.
     */
    private Long liveStreamId;      //直播id
    private String title;           //标题
    /**
     * Kept as text and never parsed here; DateUtil.getHourMinite can take the HH:mm out of this
     * format.
     */
    private String startDate;       //计划开播时间
    private String endDate;         //计划结束时间
    /**
     * 0 未开始，1 直播中，2/3 已结束
     */
    private int state;

    public Long getLiveStreamId() {
        return liveStreamId;
    }

    public void setLiveStreamId(Long liveStreamId) {
        this.liveStreamId = liveStreamId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
