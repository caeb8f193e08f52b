package yidu.contact.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 直播推流页 (stand-in). The real screen drives the camera and a stream pusher, which are a device
 * and are not rebuilt here: this plain screen only shows the push URL and stream id it was given.
 * It extends AppCompatActivity rather than BaseActivity because BaseActivity needs a layout
 * resource, and this screen is built in code.
 * When it closes it sends the global broadcast LiveListActivity waits for, so the list reloads.
 */
public class LiveAcivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String pushUrl = intent.getStringExtra("LIVE_LIST_TO_LIVE_PATH");
        // Put as a boxed Long, so it is read back as Serializable; null if it was not given.
        Long liveStreamId = (Long) intent.getSerializableExtra("LIVE_LIST_TO_LIVE_ID");

        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setText("推流地址：" + pushUrl + "\n直播ID：" + liveStreamId);
        setContentView(textView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sendBroadcast(new Intent("LIVE_FRAGMENT_TO_LIVE_LIST_ACTIVITY"));
    }
}
