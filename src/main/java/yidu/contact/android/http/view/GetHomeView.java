/*
 * Home screen callbacks: adds the resource type list result and redeclares the banner callback
 * inherited from GetBannerView with the same signature.
 */
package yidu.contact.android.http.view;

import java.util.List;

import yidu.contact.android.entity.Banner;
import yidu.contact.android.entity.ResourceTypeEntity;

/**
 * 主页
 */

public interface GetHomeView extends GetBannerView {

    void getResourceTypeListSuccess(List<ResourceTypeEntity> resourceTypeEntityList);

    @Override
    void onGetBannerListSuccess(List<Banner> bannerList);
}
