package yidu.contact.android;

import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;

import butterknife.internal.DebouncingOnClickListener;

import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.soloader.SoLoader;

import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;
import yidu.contact.android.base.AceApplication;

/**
 * The app's Application for the tests: it prepares only what the JVM host lacks (Fresco's native
 * loader in test mode, the stand-in backend that the setting points the app at), runs the app's own
 * onCreate, then sets Fresco up again without native memory and code. Each test gets a new
 * Application, as a device gets a new process, so the app's static state (Glide's too) starts over
 * as it would there, and replies that an earlier test's screens still waited for are not delivered
 * into this one.
 */
public class TestAceApplication extends AceApplication {

    /** The main-thread workers of the current test's subscriptions. */
    private static final List<Scheduler.Worker> MAIN_WORKERS = new ArrayList<>();

    @Override
    public void onCreate() {
        // ButterKnife turns clicks off until the main looper runs again: a test that ended right
        // after a click must not leave them off for the next one. LocalBroadcastManager keeps one
        // instance for the process: receivers of screens that earlier tests left open must go.
        // FileProvider keeps the folders it resolved for the process: they must be this test's.
        try {
            Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.setBoolean(null, true);
            Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
            broadcasts.setAccessible(true);
            broadcasts.set(null, null);
            Field providerPaths = FileProvider.class.getDeclaredField("sCache");
            providerPaths.setAccessible(true);
            ((Map<?, ?>) providerPaths.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        synchronized (MAIN_WORKERS) {
            for (Scheduler.Worker worker : MAIN_WORKERS) {
                worker.dispose();
            }
            MAIN_WORKERS.clear();
        }
        final Scheduler main = AndroidSchedulers.from(Looper.getMainLooper());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> new Scheduler() {
            @Override
            public Worker createWorker() {
                Worker worker = main.createWorker();
                synchronized (MAIN_WORKERS) {
                    MAIN_WORKERS.add(worker);
                }
                return worker;
            }
        });
        dialog = null;
        serverPassword = null;
        timeDifference = 0;
        // Glide keeps one instance for the process: loads that an earlier test left running must not
        // hold this test's.
        Glide.tearDown();
        SoLoader.setInTestMode();
        StubServer.get();
        super.onCreate();
        // The host has no native memory or code of Fresco's: images go through Java buffers.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true).build());
    }
}
