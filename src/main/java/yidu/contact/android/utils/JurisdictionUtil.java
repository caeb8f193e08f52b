/*
 * Asks the user at runtime for storage, phone-state and camera permissions, and checks the camera
 * permission. Each request method first checks what is already granted and then calls
 * ActivityCompat.requestPermissions, which returns at once. The user's answer arrives later in the
 * activity's onRequestPermissionsResult, under the request code passed here. All request and check
 * methods are static; only the two index-paired instance arrays need an object.
 */
package yidu.contact.android.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.PermissionChecker;

import java.util.ArrayList;
import java.util.List;

import yidu.contact.android.R;

/**
 * @description : 6.0以上动态获取权限类
 */

public class JurisdictionUtil {
    /**
     * Code 1 is passed by both verifyStoragePermissions and allPermissions, so the result callback
     * cannot tell those two requests apart by code alone.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static final int REQUEST_READ_PHONE_STATE = 2;

    private static final int CAMERA = 3;//照相

    private final String[] permissionManifest = {
            Manifest.permission.CAMERA,
            Manifest.permission.BLUETOOTH,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /*与permissionManifest一一对应的无权限提示*/
    private final int[] noPermissionTip = {
            R.string.no_camera_permission,
            R.string.no_record_bluetooth_permission,
            R.string.no_record_audio_permission,
            R.string.no_read_phone_state_permission,
            R.string.no_write_external_storage_permission,
            R.string.no_read_external_storage_permission
    };


    public JurisdictionUtil() {

    }

    /**
     * 存储读写权限
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * 申请存储权限
     *
     * @param activity
     */
    public static void verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        int writePermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // When write access is missing, read and write storage are requested together in a single
        // prompt.
        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }

    /**
     * 获取手机状态
     *
     * @param activity
     */
    public static void ReadPhoneStatfPermissions(Activity activity) {
        // Check if we have Phone permission
        int readPhonePermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE);
        if (readPhonePermission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    new String[]{Manifest.permission.READ_PHONE_STATE},
                    REQUEST_READ_PHONE_STATE
            );
        }
    }
    /*申请所有尚未授予的权限*/
    public static void allPermissions(Activity activity){
        // Only the entries of this list that are not yet granted are requested, in this order.
        // Example: with the camera already granted, the request holds READ_PHONE_STATE and
        // WRITE_EXTERNAL_STORAGE.
        String[] perList={  Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};

        //还没有授予的权限
        List<String> needApply =new ArrayList<>();
        needApply.clear();
        for (int i=0;i<perList.length;i++){
            int checkPermission = ContextCompat.checkSelfPermission(activity, perList[i]);
            if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                needApply.add(perList[i]);
            }
        }

        // When everything is already granted no request is made, so no result callback arrives
        // either.
        if(!needApply.isEmpty()){
            // 申请权限
            ActivityCompat.requestPermissions(activity, needApply.toArray(new String[needApply.size()]),REQUEST_EXTERNAL_STORAGE);
        }
    }


    /*
     * 检测是否有相机权限
     * */
    public static boolean permissionCheck(Activity activity){
        // PermissionChecker also checks the app-op, so it can report a denial even where a plain
        // permission check would say granted.
        int cameraPermission = PermissionChecker.checkSelfPermission(activity, Manifest.permission.CAMERA);
        // Any result other than granted, including PERMISSION_DENIED_APP_OP, yields false.
        if(cameraPermission!= PermissionChecker.PERMISSION_GRANTED){
            return false;
        }
        return true;
    }

}
