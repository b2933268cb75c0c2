/*
 * Builds paths for snapshots and recordings, writes pictures and videos to the app's folders or
 * the shared gallery, deletes and measures files, and shrinks photos before upload. Folders come
 * from dir(), which prefers the app's external files directory. Gallery copies go through
 * MediaStore into a SmartLife subfolder on Android 10 and later. Every write here swallows its
 * IOException, so callers get no sign of failure.
 */
package com.lanmenex.smartlife.common.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files of the camera screens (snapshots and recordings, in the app's own Pictures and Movies
 * folders, and copies of them in the phone's gallery) and of the avatar upload.
 */
public class FileUtils {

    /**
     * Subfolder of the shared Pictures and Movies collections that gallery copies go into.
     */
    private static final String GALLERY_FOLDER = "SmartLife";

    private static File dir(String type) {
        Context context = Utils.getApp();
        File dir = context.getExternalFilesDir(type);
        // getExternalFilesDir gives null when shared storage is unavailable; the internal files
        // folder then stands in, under the same type name.
        if (dir == null) {
            dir = new File(context.getFilesDir(), type);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * A new snapshot file's path ("IMG_<time>.jpg").
     */
    public static String getDeviceImagePath() {
        // The name has one-second resolution, so two snapshots taken in the same second get the
        // same path.
        return new File(dir(Environment.DIRECTORY_PICTURES), "IMG_" + DateUtils.getCurrentTime() + ".jpg").getAbsolutePath();
    }

    /**
     * A new recording file's path ("VID_<time>.mp4").
     */
    public static String getDeviceVideoPath() {
        return new File(dir(Environment.DIRECTORY_MOVIES), "VID_" + DateUtils.getCurrentTime() + ".mp4").getAbsolutePath();
    }

    /**
     * Saves the picture as a JPEG under the name into the gallery (Android 10 on) or into the
     * snapshot folder.
     */
    public static void saveBitmap(Bitmap bitmap, String name) {
        if (bitmap == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + GALLERY_FOLDER);
            ContentResolver resolver = Utils.getApp().getContentResolver();
            // When the insert fails, the code falls through to the app folder below; once it
            // succeeds, it returns whether or not the bytes were written.
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                try (OutputStream out = resolver.openOutputStream(uri)) {
                    if (out != null) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    }
                } catch (IOException ignored) {
                }
                return;
            }
        }
        // Reached below Android 10 or after a failed insert: the file goes into the app's Pictures
        // folder and overwrites any file of the same name.
        try (OutputStream out = new FileOutputStream(new File(dir(Environment.DIRECTORY_PICTURES), name))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException ignored) {
        }
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static void deleteDirectoryAllOrFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // Children are deleted first because File.delete does not remove a folder that still has
        // entries; listFiles gives null for a plain file, which ends the recursion.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDirectoryAllOrFile(child);
            }
        }
        file.delete();
    }

    /**
     * The size in bytes of a file (of everything in a folder); 0 when it does not exist.
     */
    public static long getFileSize(String path) {
        if (path == null) {
            return 0;
        }
        return size(new File(path));
    }

    private static long size(File file) {
        if (!file.exists()) {
            return 0;
        }
        File[] children = file.listFiles();
        // listFiles gives null for a plain file (or for a folder that cannot be listed), whose own
        // length is then counted.
        if (children == null) {
            return file.length();
        }
        long total = 0;
        for (File child : children) {
            total += size(child);
        }
        return total;
    }

    /**
     * Copies a recording into the gallery's Movies (Android 10 on).
     */
    public static void insertVideo(String path) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || path == null) {
            return;
        }
        // The recording in the app folder is left in place; this only adds a gallery copy.
        File file = new File(path);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + "/" + GALLERY_FOLDER);
        ContentResolver resolver = Utils.getApp().getContentResolver();
        Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return;
        }
        try (InputStream in = new FileInputStream(file); OutputStream out = resolver.openOutputStream(uri)) {
            if (out == null) {
                return;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException ignored) {
        }
    }

    /**
     * A copy of the picture at most 1080 px on its longer side, as an 80% JPEG in the cache
     * folder; the path given when it is no picture.
     */
    public static String compressImage(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        // Only the header is decoded at first; a path that is not a readable image leaves the
        // sizes at zero or below and is returned unchanged.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return path;
        }
        int sample = 1;
        // Doubles the sample size while the decoded longer side would stay at least 1080. For
        // 4000x3000, 4000/2=2000 gives a sample of 2, and 4000/4=1000 stops the loop, so the
        // decode is about 2000x1500.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= 1080) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Sampling only halves, so this step finishes the job: 2000x1500 times 0.54 becomes
        // 1080x810, while a picture of 1080 or smaller keeps its size.
        if (longer > 1080) {
            float scale = 1080f / longer;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        // Each call writes a new cache file named after the current millisecond; the source file
        // is never changed.
        File out = new File(Utils.getApp().getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            return out.getAbsolutePath();
        } catch (IOException e) {
            return path;
        }
    }
}
