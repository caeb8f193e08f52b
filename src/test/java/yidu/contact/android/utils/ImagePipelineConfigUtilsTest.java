/*
 * Puts one 4 by 4 bitmap into Fresco's bitmap memory cache and checks that a critical trim-memory
 * call on the Application empties it, so the application wiring passes memory pressure on to the
 * image pipeline.
 */
package yidu.contact.android.utils;

import static org.junit.Assert.assertEquals;

import android.content.ComponentCallbacks2;
import android.graphics.Bitmap;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.bitmaps.SimpleBitmapReleaser;
import com.facebook.imagepipeline.cache.CountingMemoryCache;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.image.ImmutableQualityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImagePipelineConfigUtilsTest {

    @Test
    public void memoryPressureEmptiesThePictureCache() {
        CountingMemoryCache<CacheKey, CloseableImage> cache = ImagePipelineFactory.getInstance().getBitmapCountingMemoryCache();
        // The reference returned by cache is closed at once, so no caller holds the entry and
        // Fresco may evict it on trim.
        cache.cache(new SimpleCacheKey("picture"), CloseableReference.<CloseableImage>of(new CloseableStaticBitmap(
                Bitmap.createBitmap(4, 4, Bitmap.Config.RGB_565), SimpleBitmapReleaser.getInstance(), ImmutableQualityInfo.FULL_QUALITY, 0)))
                .close();
        assertEquals(1, cache.getCount());
        RuntimeEnvironment.getApplication().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        assertEquals(0, cache.getCount());
    }
}
