/*
 * Starts the camera to write a photo into a given folder, and shrinks a saved image into a JPEG in
 * another folder. camera returns the target path at once, before any photo exists. The caller must
 * keep that path until its activity result arrives with REQUEST_CODE_CAMERA, then may pass it to
 * compressImg, which reports through CallBack on the calling thread.
 */
package com.telsaria.quickacting.manager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照和图片压缩
 */
public class PhotoManager {

    public static final int REQUEST_CODE_CAMERA = 101;
    private static final int MAX_SIDE = 1280;

    public interface CallBack {
        void onSucc(String path);

        void onFailed(String msg);
    }

    /**
     * 打开相机，照片保存到 dir 下，返回照片路径
     */
    public String camera(Activity activity, String dir) {
        File folder = new File(dir);
        folder.mkdirs();
        File photo = new File(folder, System.currentTimeMillis() + ".jpg");
        // The authority is the package name plus ".fileprovider". It must match the FileProvider
        // declared for the app, or this call throws.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", photo);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CODE_CAMERA);
        return photo.getAbsolutePath();
    }

    /**
     * 压缩图片（长边不超过 1280，JPEG 质量 80），保存到 outDir 下
     */
    public void compressImg(Activity activity, String srcPath, String outDir, CallBack callBack) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Bounds-only decoding fills outWidth and outHeight without loading pixels.
        BitmapFactory.decodeFile(srcPath, options);
        int side = Math.max(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // The sample size doubles until the long side fits. A 4000-pixel side tries 1 (4000), then
        // 2 (2000), then 4 (1000), so the image decodes at about 1000. An unreadable file leaves
        // side at -1, so the loop stops and the decode below returns null.
        while (side / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            callBack.onFailed("图片读取失败");
            return;
        }
        File folder = new File(outDir);
        folder.mkdirs();
        File out = new File(folder, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        } catch (IOException e) {
            callBack.onFailed("图片压缩失败");
            return;
        } finally {
            bitmap.recycle();
        }
        callBack.onSucc(out.getAbsolutePath());
    }
}
