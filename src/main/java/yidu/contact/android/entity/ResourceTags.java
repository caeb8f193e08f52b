package yidu.contact.android.entity;

/**
 * A resource tag the user has viewed and how often. Kept locally as JSON under
 * FileName.RESOURCE_TAGS.
 */
public class ResourceTags {
    private String tag;
    private int count;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
