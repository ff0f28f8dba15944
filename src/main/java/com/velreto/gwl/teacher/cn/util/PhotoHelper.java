/*
 * Starts the camera with a new, uniquely named file in the app's external Pictures directory as
 * the capture target. It hands the camera a FileProvider Uri for that file and returns the same
 * Uri to the caller. uploadPicture sends a local image through an UploadManager under a random
 * key. The instance is created lazily on first getInstance call.
 */
package com.velreto.gwl.teacher.cn.util;

import com.velreto.gwl.teacher.cn.retrofit.RetrofitUtils;
import com.velreto.gwl.teacher.cn.plugin.util.FileUtils;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PhotoHelper {

    private static PhotoHelper instance;

    public static PhotoHelper getInstance() {
        if (instance == null) {
            instance = new PhotoHelper();
        }
        return instance;
    }

    private File createImageFile(Context context) throws IOException {
        // The timestamp plus the random digits that createTempFile adds keep names unique even for
        // two shots in the same second, in the form JPEG_<date>_<time>_<digits>.jpg.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);
        return image;
    }

    public Uri captureImage(Activity activity) {
        Uri photoURI = null;
        Intent capturePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (capturePhotoIntent.resolveActivity(activity.getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile(activity);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The authority must match a FileProvider declared for this app that covers the
                // Pictures directory; otherwise getUriForFile throws IllegalArgumentException.
                photoURI = FileProvider.getUriForFile(activity, "com.velreto.gwl.teacher.cn.fileprovider",
                        photoFile);
                capturePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // Request code 0 is what the calling activity sees in onActivityResult. The image
                // goes to the file behind photoURI, so the caller keeps the returned Uri to find
                // it.
                activity.startActivityForResult(capturePhotoIntent, 0);
            }
        }
        // Null means no camera app was found or the file could not be created, and in that case no
        // camera was started.
        return photoURI;
    }

    public void uploadPicture(String pictureLocalPath, String token, UpCompletionHandler handler) {
        UploadManager uploadManager = RetrofitUtils.createUploadManager();
        String hash = FileUtils.hashOf(pictureLocalPath);

        // The key is "picture/", then a 32-hex-character UUID, then the suffix FileUtils builds
        // from the file's hash. Because of the UUID, repeated uploads of one file still get
        // distinct keys. QiniuUploader.uploadImage uses the same scheme.
        String key = "picture/" + UuidUtil.generateUuid() + FileUtils.toKeySuffix(hash);
        String filePath = pictureLocalPath;

        // The last argument is null, so the upload runs without options such as progress
        // reporting; the handler is called when it finishes.
        uploadManager.put(filePath, key, token, handler, null);
    }
}
