/*
 * Single callback receiving the home carousel banners as a list.
 */
package yidu.contact.android.http.view;

import java.util.List;

import yidu.contact.android.entity.Banner;

/**
 * @描述 获取轮播图接口
 */

public interface GetBannerView  extends  BaseView{

    void onGetBannerListSuccess(List<Banner> bannerList);

}
