package yidu.contact.android;

import android.os.SystemClock;
import android.view.animation.AnimationUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The test host's clock stands still while the main looper runs its queue, so a scroll animation that
 * re-posts itself until its time is up (the pull-to-refresh header's) would never end. On a device
 * time runs on; here each reading of the animation clock moves it on by one frame.
 */
@Implements(AnimationUtils.class)
public class ShadowAnimationUtils {

    private static long frames;

    @Implementation
    protected static long currentAnimationTimeMillis() {
        return SystemClock.uptimeMillis() + 16 * ++frames;
    }
}
