/*
 * Live stream callbacks: the list, one stream's detail, a new push URL, and a String code after a
 * stream starts or finishes.
 */
package yidu.contact.android.http.view;

import java.util.List;

import yidu.contact.android.entity.LiveDetailEntity;
import yidu.contact.android.entity.LiveEntity;

/**
 * 直播列表
 */

public interface LiveListView  extends  BaseView{

    void getLiveList(List<LiveEntity>  liveEntityList);

    void getLiveStreamDetail(LiveDetailEntity liveDetailEntity);

    void updateLiveStreamPushUrl(String pushUrl);

    void startLiveStream(String code);

    void finishLiveStream(String code);
}
