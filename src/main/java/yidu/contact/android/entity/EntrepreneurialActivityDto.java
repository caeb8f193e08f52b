/*
 * Pairs a list of activities with a separate count. The count is set on its own and not taken from
 * the list, so it may differ from the list's size, and the list may be null.
 */
package yidu.contact.android.entity;

import java.util.List;

/**
 * 创业活动DTO
 */
public class EntrepreneurialActivityDto {

    /**
     * 活动Count
     */
    private int activityCount;

    /**
     * 活动列表
     */
    private List<EntrepreneurialActivityEntry> activityList;

    public List<EntrepreneurialActivityEntry> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<EntrepreneurialActivityEntry> activityList) {
        this.activityList = activityList;
    }

    public int getActivityCount() {
        return activityCount;
    }

    public void setActivityCount(int activityCount) {
        this.activityCount = activityCount;
    }
}
