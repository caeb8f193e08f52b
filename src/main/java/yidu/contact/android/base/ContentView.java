/*
 * Defines the callbacks for a piece of a screen that builds its own View from a Context;
 * subclasses must write only onCreateView and onDestroy.
 */
package yidu.contact.android.base;

import android.content.Context;
import android.content.Intent;
import android.view.View;

public abstract class ContentView {


    public abstract View onCreateView(Context context);

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onResume() {
    }

    public void onBackPressed() {
    }

    public abstract void onDestroy();

    void onPause() {
    }

}
