/*
 * Builds a Fresco ImagePipelineConfig with fixed cache limits and clears Fresco's memory caches
 * when the system reports memory pressure. A bitmap memory cache of a quarter of the heap is
 * handed over through a supplier. A small-image disk cache goes under the app's cache directory
 * and the main disk cache under the external storage root. Trimming goes through the global
 * ImagePipelineFactory, so Fresco must already be initialized with this config when the first trim
 * arrives.
 */
package yidu.contact.android.utils;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Environment;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.disk.NoOpDiskTrimmableRegistry;
import com.facebook.common.internal.Supplier;
import com.facebook.common.memory.MemoryTrimType;
import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.common.memory.NoOpMemoryTrimmableRegistry;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImagePipelineFactory;

/**
 * Fresco图片加载工具类
 */
public class ImagePipelineConfigUtils {

    //目录层级名称定义
    private static final String IMAGE_PIPELINE_CACHE_DIR = "ImagePipelineCacheDefault";
    private static final String IMAGE_PIPELINE_SMALL_CACHE_DIR = "ImagePipelineCacheSmall";

    //设置缓存大小
    private static final int MAX_DISK_CACHE_SIZE = 100 * 1024 * 1024;
    /**
     * Both disk caches allow 100 MB normally, 60 MB when the device reports low space and 20 MB
     * when it reports very low space; the small cache's low limits equal the main cache's.
     */
    private static final int MAX_DISK_CACHE_LOW_SIZE = 60 * 1024 * 1024;
    private static final int MAX_DISK_CACHE_VERYLOW_SIZE = 20 * 1024 * 1024;
    private static final int MAX_SMALL_DISK_LOW_CACHE_SIZE = 60 * 1024 * 1024;
    private static final int MAX_SMALL_DISK_VERYLOW_CACHE_SIZE = 20 * 1024 * 1024;

    /**
     * maxMemory is in bytes, is cast to int and is read once when the class loads. Example: a 256
     * MB heap gives 268435456 here and 67108864 (64 MB) for the memory cache.
     */
    private static final int MAX_HEAP_SIZE = (int) Runtime.getRuntime().maxMemory();//最大可用内存
    private static final int MAX_MEMORY_CACHE_SIZE = MAX_HEAP_SIZE / 4;//分配1/4最大可用内存作为内存缓存

    /**
     * Each call registers one more callback on the application context, so calling this twice
     * leaves two listeners that both clear the caches.
     */
    public static ImagePipelineConfig getDefaultImagePipelineConfig(Context context){
        //硬编码缓存配置
        final MemoryCacheParams bitmapCacheParams = new MemoryCacheParams(
                MAX_MEMORY_CACHE_SIZE,//内存缓存中总图片的最大大小,以字节为单位。
                Integer.MAX_VALUE, //内存缓存中图片的最大数量。
                MAX_MEMORY_CACHE_SIZE,//内存缓存中准备清除但尚未被删除的总图片的最大大小,以字节为单位。
                Integer.MAX_VALUE,//内存缓存中准备清除的总图片的最大数量。
                Integer.MAX_VALUE);//内存缓存中单个图片的最大大小。

        //设置内存配置
        Supplier<MemoryCacheParams> bitmapCacheSupplier = new Supplier<MemoryCacheParams>() {
            @Override
            public MemoryCacheParams get() {
                // The same params object comes back on every call, so the memory limits never
                // change while the pipeline runs.
                return bitmapCacheParams;
            }
        };


        //内部缓存配置
        DiskCacheConfig smallDiskCacheConfig = DiskCacheConfig.newBuilder(context)
                .setBaseDirectoryPath(context.getApplicationContext().getCacheDir())//缓存图片基路径
                .setBaseDirectoryName(IMAGE_PIPELINE_SMALL_CACHE_DIR)//文件夹名
                .setMaxCacheSize(MAX_DISK_CACHE_SIZE)//默认缓存的最大大小
                .setMaxCacheSizeOnLowDiskSpace(MAX_SMALL_DISK_LOW_CACHE_SIZE)//缓存的最大大小,使用设备时低磁盘空间
                .setMaxCacheSizeOnVeryLowDiskSpace(MAX_SMALL_DISK_VERYLOW_CACHE_SIZE)//缓存的最大大小,当设备存储器空间的非常低时
                .setDiskTrimmableRegistry(NoOpDiskTrimmableRegistry.getInstance())
                .build();

        //外部缓存配置
        DiskCacheConfig diskCacheConfig = DiskCacheConfig.newBuilder(context)
                .setBaseDirectoryPath(Environment.getExternalStorageDirectory().getAbsoluteFile())
                .setBaseDirectoryName(IMAGE_PIPELINE_CACHE_DIR)
                .setMaxCacheSize(MAX_DISK_CACHE_SIZE)
                .setMaxCacheSizeOnLowDiskSpace(MAX_DISK_CACHE_LOW_SIZE)
                .setMaxCacheSizeOnVeryLowDiskSpace(MAX_DISK_CACHE_VERYLOW_SIZE)
                .setDiskTrimmableRegistry(NoOpDiskTrimmableRegistry.getInstance())
                .build();

        //缓存图片配置
        ImagePipelineConfig imagePipelineConfig = ImagePipelineConfig.newBuilder(context)
                .setBitmapsConfig(Bitmap.Config.RGB_565)
                .setBitmapMemoryCacheParamsSupplier(bitmapCacheSupplier)
                .setSmallImageDiskCacheConfig(smallDiskCacheConfig)
                .setMainDiskCacheConfig(diskCacheConfig)
                .setMemoryTrimmableRegistry(NoOpMemoryTrimmableRegistry.getInstance())
                .setResizeAndRotateEnabledForNetwork(true)//旋转角度
                .build();

        //内存紧张时清空内存缓存
        final MemoryTrimmable memoryTrimmable = new MemoryTrimmable() {
            @Override
            public void trim(MemoryTrimType trimType) {
                final double suggestedTrimRatio = trimType.getSuggestedTrimRatio();
                // Trim types are matched by their suggested ratio, not by identity, so any type
                // whose ratio equals one of these three types' ratios also clears the caches.
                if (MemoryTrimType.OnCloseToDalvikHeapLimit.getSuggestedTrimRatio() == suggestedTrimRatio
                        || MemoryTrimType.OnSystemLowMemoryWhileAppInBackground.getSuggestedTrimRatio() == suggestedTrimRatio
                        || MemoryTrimType.OnSystemLowMemoryWhileAppInForeground.getSuggestedTrimRatio() == suggestedTrimRatio
                ){
                    // Only memory caches are cleared; the disk caches keep their files.
                    ImagePipelineFactory.getInstance().getImagePipeline().clearMemoryCaches();
                }
            }
        };
        // The no-op registry never calls back, so the system's memory callbacks drive the trim.
        context.getApplicationContext().registerComponentCallbacks(new ComponentCallbacks2() {
            @Override
            public void onTrimMemory(int level) {
                // TRIM_MEMORY_MODERATE is 60, so this branch covers MODERATE and COMPLETE (80),
                // both sent while the app is in the background.
                if (level >= TRIM_MEMORY_MODERATE) {
                    memoryTrimmable.trim(MemoryTrimType.OnSystemLowMemoryWhileAppInBackground);
                } else if (level == TRIM_MEMORY_RUNNING_LOW || level == TRIM_MEMORY_RUNNING_CRITICAL) {
                    // RUNNING_LOW (10) and RUNNING_CRITICAL (15) arrive while the app is in the
                    // foreground. Other levels, such as RUNNING_MODERATE (5), UI_HIDDEN (20) and
                    // BACKGROUND (40), reach neither branch and leave the caches alone.
                    memoryTrimmable.trim(MemoryTrimType.OnSystemLowMemoryWhileAppInForeground);
                }
            }

            @Override
            public void onLowMemory() {
                // onLowMemory is handled like the foreground low-memory case.
                memoryTrimmable.trim(MemoryTrimType.OnSystemLowMemoryWhileAppInForeground);
            }

            @Override
            public void onConfigurationChanged(Configuration newConfig) {
            }
        });

        return imagePipelineConfig;
    }
}
