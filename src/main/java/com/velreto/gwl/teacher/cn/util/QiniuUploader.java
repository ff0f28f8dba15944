/*
 * Uploads local files through an UploadManager from RetrofitUtils. Each object is named with a
 * folder prefix, a dash-free random UUID and a suffix that FileUtils builds from the file's hash.
 * The token authorizes the upload and the handler receives the result.
 */
package com.velreto.gwl.teacher.cn.util;

import com.velreto.gwl.teacher.cn.retrofit.RetrofitUtils;
import com.velreto.gwl.teacher.cn.plugin.util.FileUtils;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

public class QiniuUploader {

    public static void uploadImage(String pictureLocalPath, String token, UpCompletionHandler handler) {
        UploadManager uploadManager = RetrofitUtils.createUploadManager();
        String hash = FileUtils.hashOf(pictureLocalPath);

        String key = "picture/" + UuidUtil.generateUuid() + FileUtils.toKeySuffix(hash);
        String filePath = pictureLocalPath;

        uploadManager.put(filePath, key, token, handler, null);
    }
    /**
     * Videos use the same key scheme under "video/"; the options object is passed through
     * unchanged so the caller can track progress.
     */
    public static void uploadVideo(String filePath, String token, UpCompletionHandler handler,UploadOptions progressHandler) {
        UploadManager uploadManager = RetrofitUtils.createUploadManager();
        String hash = FileUtils.hashOf(filePath);

        String key = "video/" + UuidUtil.generateUuid() + FileUtils.toKeySuffix(hash);

        uploadManager.put(filePath, key, token, handler, progressHandler);
    }
}
