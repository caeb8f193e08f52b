/*
 * Stores and reads strings, ints, booleans and longs in one private SharedPreferences file whose
 * name is FileName.COMMON.getFileName() followed by a dot; for example, a name of "app" gives the
 * file "app.". All methods share that file, so a key written by one setter is visible to every
 * getter and is removed by clear. A null context makes every setter do nothing and every getter
 * return its default: "", 0, false or 0L.
 */
package yidu.contact.android.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * sharedPreferences 本地存储类
 */

public class PreferenceSetting {

    /**
     * 保存数据
     * @param mContext 上下文
     * @param key 键
     * @param values 数据
     * **/
    public static void setStringValues(Context mContext , String key,String values){
        if(mContext!=null){
            SharedPreferences sharedPreferences=mContext.getSharedPreferences(FileName.COMMON.getFileName()+".", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor=sharedPreferences.edit();
            editor.putString(key, values);
            // commit writes to disk synchronously on the calling thread before it returns; its
            // boolean result is not checked here.
            editor.commit();
        }
    }

    /**
     * 获取数据
     * @param mContext 上下文
     * @param key 键
     * **/
    public static String getStringValues(Context mContext, String key) {
        String values = "";
        if(mContext!=null){
            SharedPreferences sharedPreferences=mContext.getSharedPreferences(FileName.COMMON.getFileName()+".", Context.MODE_PRIVATE);
            // A missing key and a stored empty string both come back as "", so callers cannot tell
            // them apart.
            values=sharedPreferences.getString(key, "");
        }
        return values;
    }

    /**
     * 保存数据
     * @param mContext 上下文
     * @param key 键
     * @param values 数据
     * **/
    public static void setIntValues(Context mContext , String key,int values){
        if(mContext!=null){
            SharedPreferences sharedPreferences=mContext.getSharedPreferences(FileName.COMMON.getFileName()+".", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor=sharedPreferences.edit();
            editor.putInt(key, values);
            editor.commit();
        }
    }

    /**
     * 获取数据
     * @param mContext 上下文
     * @param key 键
     * **/
    public static int getIntValues(Context mContext, String key) {
        int values = 0;
        if(mContext!=null){
            SharedPreferences sharedPreferences=mContext.getSharedPreferences(FileName.COMMON.getFileName() + ".", Context.MODE_PRIVATE);
            // Reading a key that was stored under another type, for example a string written by
            // setStringValues, makes SharedPreferences throw ClassCastException, so each key must
            // keep a single type.
            values=sharedPreferences.getInt(key, 0);
        }
        return values;
    }


    /**
     * 保存数据
     *
     * @param mContext 上下文
     * @param key      键
     * @param values   数据
     **/
    public static void setBooleanValues(Context mContext, String key, boolean values) {
        if (mContext != null) {
            SharedPreferences sharedPreferences = mContext.getSharedPreferences(FileName.COMMON.getFileName() + ".", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(key, values);
            editor.commit();
        }
    }
    public static boolean getBooleanValues(Context mContext, String key) {
        boolean values = false;
        if (mContext != null) {
            SharedPreferences sharedPreferences = mContext.getSharedPreferences(FileName.COMMON.getFileName() + ".", Context.MODE_PRIVATE);
            values = sharedPreferences.getBoolean(key, false);
        }
        return values;
    }

    /**
     * 获取布尔值,未保存时默认为true
     * @param mContext
     * @param key
     * @return
     */
    public static boolean getBooleanDefaultValues(Context mContext, String key) {
        // A missing key yields true below, but a null context still returns the false set on this
        // line.
        boolean values = false;
        if (mContext != null) {
            SharedPreferences sharedPreferences = mContext.getSharedPreferences(FileName.COMMON.getFileName() + ".", Context.MODE_PRIVATE);
            // Example: after clearOne(ctx, "k"), getBooleanDefaultValues(ctx, "k") returns true
            // while getBooleanValues(ctx, "k") returns false.
            values = sharedPreferences.getBoolean(key, true);
        }
        return values;
    }



    /**
     * 保存数据
     * @param mContext 上下文
     * @param key 键
     * @param values 数据
     * **/
    public static void setLongValues(Context mContext, String key, long values){
        if(mContext!=null){
            SharedPreferences sharedPreferences=mContext.getSharedPreferences(FileName.COMMON.getFileName()+".", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor=sharedPreferences.edit();
            editor.putLong(key, values);
            editor.commit();
        }
    }

    public static long getLongValues(Context mContext, String key) {
        long values = 0;
        if (mContext != null) {
            SharedPreferences sharedPreferences = mContext.getSharedPreferences(FileName.COMMON.getFileName() + ".", Context.MODE_PRIVATE);
            // The default 0L is also what a null context returns, so a stored 0 and an absent key
            // look alike.
            values = sharedPreferences.getLong(key, 0L);
        }
        return values;
    }

    /**
     * 清除所有数据
     * @param mContext
     */
    @SuppressLint("CommitPrefEdits")
    public static void clear(Context mContext){
        if(mContext!=null){
            SharedPreferences sharedPreferences=mContext.getSharedPreferences(FileName.COMMON.getFileName()+".", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor=sharedPreferences.edit();
            // Removes every key in the shared file, not only the keys one caller wrote, and commit
            // applies this before returning.
            editor.clear();
            editor.commit();
        }
    }
    /**
     * 清除单个键的数据
     * @param mContext
     * @param key
     */
    @SuppressLint("CommitPrefEdits")
    public static void clearOne(Context mContext,String key){
        if(mContext!=null){
            SharedPreferences sharedPreferences=mContext.getSharedPreferences(FileName.COMMON.getFileName()+".", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor=sharedPreferences.edit();
            // Removing a key that is absent leaves the file unchanged.
            editor.remove(key);
            editor.commit();
        }
    }
}
