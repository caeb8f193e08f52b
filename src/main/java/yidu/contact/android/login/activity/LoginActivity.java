/*
 * Hosts the login flow in one container. initView builds five sub-views (password login,
 * verification login, register, new password and activity login) and shows the activity login when
 * the launching intent's type is 5, or the verification login otherwise. Later screen changes
 * arrive as LOGIN_TO_LOGIN broadcasts, whose type picks which sub-view to destroy and which to
 * show, while a LOGIN_MAIN_ACTIVITY broadcast closes the screen. The activity login's avatar
 * button leads through a gallery pick or camera shot, a system crop, compression and a save
 * through BaesUtils, and the resulting string goes back to the activity login view.
 */
package yidu.contact.android.login.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;

import io.reactivex.functions.Consumer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import yidu.contact.android.R;
import yidu.contact.android.base.BaseActivity;
import yidu.contact.android.http.present.BasePresenter;
import yidu.contact.android.login.view.ActivityLoginView;
import yidu.contact.android.login.view.PasswordLoginView;
import yidu.contact.android.login.view.RegisterView;
import yidu.contact.android.login.view.SetupNewPasswordView;
import yidu.contact.android.login.view.VerificationLoginView;
import yidu.contact.android.utils.BaesUtils;
import yidu.contact.android.utils.CompressUtil;
import yidu.contact.android.utils.JurisdictionUtil;
import yidu.contact.android.utils.Utils;
import yidu.contact.android.view.IosSheetDialog;
import yidu.contact.android.view.TitleBar;

/**
 * The lifecycle hooks depend on each other's order: initView reads the type set in initData,
 * setListener subscribes to activityLoginView created in initView, and onDestroy unregisters
 * receivers that initView registered.
 */
public class LoginActivity extends BaseActivity {
    /**
     * The bound fields are assigned by LoginActivity_ViewBinding, so they must stay non-private
     * and in this package.
     */
    @BindView(R.id.ll_login_view)
    LinearLayout llLoginView;
    @BindView(R.id.tb_login_activity)
    TitleBar tbLoginActivity;
    /**
     * Hold the views returned by the first onCreateView call on each sub-view in initView.
     */
    private View passwordLoginCreateView;
    private View verificationLoginCreateView;
    private View activityLoginCreateView;
    private View registerCreateView;
    private View setupNewPasswordCreateView;
    /**
     * These are the five sub-view objects. Each gets onDestroy when the receiver swaps it out, and
     * again when this activity is destroyed.
     */
    private PasswordLoginView passwordLoginView;
    private VerificationLoginView verificationLoginView;
    private RegisterView registerView;
    private SetupNewPasswordView setupNewPasswordView;
    private ActivityLoginView activityLoginView;
    /**
     * Request code for the crop result. The gallery and camera use the literals 100 and 101, so
     * this value must differ from both.
     */
    private static final int REQUEST_CODE_CROP = 199;
    /**
     * Entry mode read from WEBVIEW_TO_LOGIN_TYPE. A value of 5 selects the activity login layout;
     * anything else, including the default 0, selects the verification login.
     */
    private int type;
    /**
     * Holds the bytes of the latest compressed crop. loadPhotoBytes fills it and loadBase64String
     * reads it.
     */
    private byte[] photoBytes;

    @Override
    public void setStatusBarStyle() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.select_color));
    }

    @Override
    protected BasePresenter createPresenter() {
        // This activity supplies no presenter of its own.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * A missing extra yields 0, which initView treats as the normal verification login.
     */
    @Override
    public void initData() {
        //获取参数
        type = getIntent().getIntExtra("WEBVIEW_TO_LOGIN_TYPE", 0);
    }

    @Override
    public void initView() {
        //清空布局
        llLoginView.removeAllViews();
        // All five sub-views are created here because the receiver and onDestroy call methods on
        // each one without null checks.
        passwordLoginView = new PasswordLoginView();
        passwordLoginCreateView = passwordLoginView.onCreateView(this);
        verificationLoginView = new VerificationLoginView();
        verificationLoginCreateView = verificationLoginView.onCreateView(this);
        registerView = new RegisterView();
        registerCreateView = registerView.onCreateView(this);
        setupNewPasswordView = new SetupNewPasswordView();
        setupNewPasswordCreateView = setupNewPasswordView.onCreateView(this);
        activityLoginView = new ActivityLoginView();
        activityLoginCreateView = activityLoginView.onCreateView(this);
        // For example, type 5 shows the activity login under a changed title, while 0 or 3 shows
        // the verification login and leaves the title bar text as it is.
        if(type != 5){
            llLoginView.addView(verificationLoginView.onCreateView(this));
        } else {
            //修改标题栏名称
            tbLoginActivity.getTvTitleBarTitle().setText("活动注册");
            llLoginView.addView(activityLoginView.onCreateView(this));
        }

        // Two receivers are registered with separate filters. Both must be unregistered in
        // onDestroy, or Android reports them as leaked.
        IntentFilter filter = new IntentFilter();
        filter.addAction("LOGIN_MAIN_ACTIVITY");
        registerReceiver(loginBroadcastReceiver, filter);
        IntentFilter filter2 = new IntentFilter();
        filter2.addAction("LOGIN_TO_LOGIN");
        registerReceiver(loginToLoginBroadcastReceiver, filter2);
    }

    @Override
    public void setListener() {
        // Each click emitted by the avatar button opens a sheet offering a gallery or a camera
        // choice.
        activityLoginView.getActivityLoginAvatarBtnObservable().subscribe(new Consumer<View>() {
            @Override
            public void accept(View view) throws Exception {
                /**
                 * 设置头像
                 */
                new IosSheetDialog(context)
                        .builder()
                        .setCancelable(true)
                        .setCancelOutside(true)
                        .setTitle("设置头像")
                        .setTitleColor(Color.GRAY)
                        .setTitleSize(14)
                        .setLineColor(Color.RED)
                        .setLineHeight(1)
                        .setCancelTvMsg("取消")
                        .setCancelTvColor(Color.RED)
                        .setCancelTvSize(16)
                        .setItemTextSize(18)
                        .setCancelHeight(80)
                        .addSheetItem("相册", new IosSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // Gallery pick: the result comes back with request code 100 and
                                // the image URI in the intent data.
                                Intent intent = new Intent(Intent.ACTION_PICK,
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                startActivityForResult(intent, 100);
                            }
                        })
                        .addSheetItem("拍照", new IosSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // 判断权限
                                boolean isPermissionOk = JurisdictionUtil.permissionCheck(LoginActivity.this);
                                // Without permission nothing is launched: on Android 6.0 and above
                                // a CAMERA permission request goes out with request code 1, and
                                // below that only a toast is shown.
                                if (!isPermissionOk) {
                                    String[] perms = {Manifest.permission.CAMERA};
                                    // 6.0以上权限申请
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        ActivityCompat.requestPermissions(LoginActivity.this, perms, 1);
                                    } else {
                                        Toast.makeText(context,
                                                getString(R.string.no_camera_permission), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    // The camera writes its photo to Utils.tmp, so
                                    // onActivityResult rebuilds the URI from that file instead of
                                    // reading the result intent.
                                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    // 注意加载的路径的设置
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                            Uri.fromFile(Utils.tmp));
                                    startActivityForResult(intent,
                                            101);
                                }
                            }
                        })
                        .setCancel(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .show();
            }
        });
        tbLoginActivity.setIvTitleBarBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 主页跳转登录成功
     */
    private BroadcastReceiver loginBroadcastReceiver = new BroadcastReceiver() {

        // Any LOGIN_MAIN_ACTIVITY broadcast received while registered closes this screen.
        @Override
        public void onReceive(Context context, Intent intent) {
            // 登录成功处理事件
            finish();
        }
    };

    /**
     * 跳转子登录
     */

    private BroadcastReceiver loginToLoginBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra names the transition. A missing extra gives 0, which falls through to
            // default.
            int type = intent.getIntExtra("LOGIN_TO_LOGIN_TYPE",0);
            // This is set before the switch, so every case starts from this title. Cases 2, 4 and
            // 8 overwrite it, and even an unmatched type leaves it set.
            tbLoginActivity.getTvTitleBarTitle().setText(getString(R.string.login_content_password_submit));
            // Each case calls onDestroy on one sub-view, empties the container and adds another.
            // For example, type 2 destroys verificationLoginView and shows registerView under the
            // register title, and type 8 destroys activityLoginView and shows
            // verificationLoginView under a fixed title.
            switch (type) {
                case 1:
                    verificationLoginView.onDestroy();
                    // removeAllViews runs before addView so the container holds one sub-view at a
                    // time.
                    llLoginView.removeAllViews();
                    llLoginView.addView(passwordLoginView.onCreateView(LoginActivity.this));
                    break;
                case 2:
                    tbLoginActivity.getTvTitleBarTitle().setText(getString(R.string.register_content_register));
                    verificationLoginView.onDestroy();
                    llLoginView.removeAllViews();
                    llLoginView.addView(registerView.onCreateView(LoginActivity.this));
                    break;
                case 3:
                    passwordLoginView.onDestroy();
                    llLoginView.removeAllViews();
                    llLoginView.addView(verificationLoginView.onCreateView(LoginActivity.this));
                    break;
                case 4:
                    tbLoginActivity.getTvTitleBarTitle().setText(getString(R.string.register_content_register));
                    passwordLoginView.onDestroy();
                    llLoginView.removeAllViews();
                    llLoginView.addView(registerView.onCreateView(LoginActivity.this));
                    break;
                case 5:
                    passwordLoginView.onDestroy();
                    llLoginView.removeAllViews();
                    llLoginView.addView(setupNewPasswordView.onCreateView(LoginActivity.this));
                    break;
                case 6:
                    registerView.onDestroy();
                    llLoginView.removeAllViews();
                    llLoginView.addView(verificationLoginView.onCreateView(LoginActivity.this));
                    break;
                case 7:
                    registerView.onDestroy();
                    llLoginView.removeAllViews();
                    llLoginView.addView(setupNewPasswordView.onCreateView(LoginActivity.this));
                    break;
                case 8:
                    //修改标题栏名称
                    tbLoginActivity.getTvTitleBarTitle().setText("登录");
                    activityLoginView.onDestroy();
                    llLoginView.removeAllViews();
                    llLoginView.addView(verificationLoginView.onCreateView(LoginActivity.this));
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // A sub-view swapped out by the receiver was already destroyed once, so each sub-view's
        // onDestroy must tolerate a second call.
        super.onDestroy();
        passwordLoginView.onDestroy();
        verificationLoginView.onDestroy();
        registerView.onDestroy();
        setupNewPasswordView.onDestroy();
        activityLoginView.onDestroy();
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered, so this relies on initView having run.
        unregisterReceiver(loginBroadcastReceiver);
        unregisterReceiver(loginToLoginBroadcastReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored entirely.
        if (resultCode == RESULT_OK) {
            Uri uri = null;
            switch (requestCode) {
                case 100:
                case 101:// 相册/相机
                    // For example, a gallery result with null data leaves uri null and returns
                    // early, while a camera result always uses Utils.tmp.
                    if (requestCode == 100 && data != null) {
                        uri = data.getData();
                    } else if (requestCode == 101) {
                        uri = Uri.fromFile(Utils.tmp);
                    }
                    if (uri == null) {
                        return;
                    }
                    // Both sources feed the crop step, whose output comes back under
                    // REQUEST_CODE_CROP.
                    crop(uri);
                    break;
                case REQUEST_CODE_CROP: {
                    // The result is read from the file rather than the intent because crop asked
                    // for its output in Utils.tmp through EXTRA_OUTPUT.
                    Uri inputUri = Uri.fromFile(Utils.tmp);//裁剪后的数据输出到此文件
                    ContentResolver resolver = getContentResolver();
                    try {
                        InputStream inputStream = resolver.openInputStream(inputUri);
                        // CompressUtil receives the stream, the same tmp file and 1. Its
                        // ByteArrayInputStream output is then copied into photoBytes.
                        ByteArrayInputStream byteArrayInputStream = CompressUtil.getInstance().compress(inputStream, Utils.tmp, 1);
                        loadPhotoBytes(byteArrayInputStream);
                        String base64Photo = loadBase64String();
                        activityLoginView.onActivityResultView(base64Photo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Copies the stream in 256-byte chunks. For example, 600 bytes are read as 256, 256 and 88,
     * then read returns -1 and the loop stops.
     */
    private void loadPhotoBytes(ByteArrayInputStream byteArrayInputStream) {
        ByteArrayOutputStream byrStr = new ByteArrayOutputStream();
        byte[] buf = new byte[256];
        int readLen;
        while ((readLen = byteArrayInputStream.read(buf, 0, buf.length)) > 0) {
            byrStr.write(buf, 0, readLen);

        }
        // toByteArray returns a copy, so the reset below does not clear photoBytes.
        photoBytes = byrStr.toByteArray();
        byrStr.reset();
    }

    private String loadBase64String() {
        // Passes photoBytes, a name of "head" plus the current millisecond time, and 1 to
        // BaesUtils.saveContentToSd, and returns its string. loadPhotoBytes must have run first.
        return BaesUtils.saveContentToSd(photoBytes, "head" + System.currentTimeMillis(), 1);
    }

    // 裁剪图片
    public void crop(Uri uri) {
        // 裁剪框的处理
        Intent intent = new Intent("com.android.camera.action.CROP");

        // Launches a crop activity through the com.android.camera.action.CROP intent. The extras
        // below are keys that such a handler reads.
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");

        // 裁剪后生成图片的宽和高
        int newWidth = 300;
        int newHeight = 300;

        // 裁剪框的比例；1:1
        intent.putExtra("aspectX", 1);
        // A 1:1 aspect with a 300 by 300 output yields a square image.
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", newWidth);
        intent.putExtra("outputY", newHeight);

        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        // return-data also asks for the bitmap in the result, but onActivityResult reads only
        // Utils.tmp.
        intent.putExtra("return-data", true);
        // 指定输出到文件uri

        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(Utils.tmp));

        // The result is handled in the REQUEST_CODE_CROP branch of onActivityResult.
        startActivityForResult(intent, REQUEST_CODE_CROP);
    }
    
}
