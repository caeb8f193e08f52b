/*
 * Fetches banners of a given type and writes them to preferences as a Gson JSON string before
 * handing the same list to the view, so the cache is updated before the view sees the data.
 * saveFile is separate: it writes a bitmap as a JPEG into a directory and takes no part in the
 * request.
 */
package yidu.contact.android.http.present;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import yidu.contact.android.entity.Banner;
import yidu.contact.android.http.retrofit.BaseObserver;
import yidu.contact.android.http.view.GetBannerView;
import yidu.contact.android.utils.FileName;
import yidu.contact.android.utils.PreferenceSetting;

public class GetBannerPresenter extends BasePresenter<GetBannerView> {
    public GetBannerPresenter(GetBannerView baseView) {
        super(baseView);
    }

    /**
     * 获取Banner列表并缓存
     */
    public void getBannerList(final Context context, int bizBannerType){
        JsonObject body = new JsonObject();
        body.addProperty("bizBannerType", bizBannerType);
        addDisposable(apiService.getBannerList(body), new BaseObserver<List<Banner>>(baseView) {
            @Override
            public void onSuccess(List<Banner> bannerEntities) {
                Gson gson = new Gson();
                String bannerJSONString = gson.toJson(bannerEntities);
                // The whole list is stored under one key, replacing whatever was cached before,
                // including with an empty list.
                PreferenceSetting.setStringValues(context, FileName.BANNER_IMAGE.getFileName(), bannerJSONString);
                baseView.onGetBannerListSuccess(bannerEntities);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * Creates filePath as a directory if it is missing, then always writes to the same fixed file
     * name inside it at JPEG quality 80, replacing any earlier image. An IOException from opening
     * or writing the file is thrown to the caller.
     */
    public void saveFile(Bitmap bm, String filePath) throws IOException {
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        File subFile = new File(file + "/acebridge_ad.jpg");
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(subFile));
        bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        bos.flush();
        bos.close();
    }

}
