package yidu.contact.android.entity;

/**
 * Live stream detail: the stream id and the push (RTMP) address.
 */
public class LiveDetailEntity {
    private Long liveStreamId;      //直播id
    private String pushUrl;         //推流地址

    public Long getLiveStreamId() {
        return liveStreamId;
    }

    public void setLiveStreamId(Long liveStreamId) {
        this.liveStreamId = liveStreamId;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }
}
