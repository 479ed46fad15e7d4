/*
 * Lets the user replace their avatar with a photo from the album or the camera, then uploads it. A
 * click starts the picker (request 100) or the camera (request 200, writing to the file from
 * createTempImageFile). onActivityResult hands the outcome to processAndUpload, which saves a copy
 * under the header image directory and sends it Base64-encoded. uploadHandler then shows that copy
 * and publishes the new photo. The imagePath field carries the chosen file from step to step and
 * ends as the saved copy's path.
 */
package com.jalnovia.hun.qd.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnovia.hun.lib.net.ApiRequest;
import com.jalnovia.hun.lib.utils.Base64;
import com.jalnovia.hun.lib.utils.ImageUtils;
import com.jalnovia.hun.lib.view.TitleBar;
import com.jalnovia.hun.qd.MainApplication;
import com.jalnovia.hun.qd.R;
import com.jalnovia.hun.qd.RequestHelper;
import com.jalnovia.hun.qd.bean.MyInfoBean;
import com.jalnovia.hun.qd.net.callback.FileUploadCallback;
import com.jalnovia.hun.qd.constants.StoragePaths;
import com.pridevik.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.greenrobot.eventbus.EventBus;

public class SetHeaderActivity extends QDActivity {

    @Bind(R.id.headerIv)
    ImageView headerIv;
    /**
     * Source path after a pick or capture, then the saved upload copy once processAndUpload runs;
     * uploadHandler reads it when the reply arrives.
     */
    private String imagePath;

    /**
     * No separator is added, so headerImgDir must end with one. With ext "jpg" and type "", the
     * file is headerImgDir + "hitemp.jpg". The name is the same on every call, so each capture
     * overwrites the last. A createNewFile failure is only printed, and the File is still
     * returned.
     */
    public static File createTempImageFile(String ext, String type) {
        File dir = new File(StoragePaths.headerImgDir);

        if (!dir.exists())
            dir.mkdirs();

        StringBuilder builder = new StringBuilder(StoragePaths.headerImgDir);
        builder.append("hi").append(type).append("temp").append("." + ext);
        File temp = new File(builder.toString());

        if (!temp.exists()) {
            try {
                temp.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return temp;
    }

    /**
     * 将图片保存到头像目录后上传
     *
     * @param bitmap imagePath 为 null 时使用的图片
     */
    private void processAndUpload(Bitmap bitmap) {
        //保存图片
        if (imagePath != null) {
            // A known path wins over the passed bitmap. For the album both are available and the
            // file is decoded again; for the camera the bitmap is null and this file is the only
            // source.
            bitmap = BitmapFactory.decodeFile(imagePath);
        }
        // From here imagePath points to the new copy, which is what gets uploaded, displayed and
        // stored.
        imagePath = ImageUtils.getUploadImagePath(StoragePaths.headerImgDir);
        ImageUtils.saveBitmap(bitmap, imagePath);
        Logger.error("--图片路径--" + imagePath);
        try {
            byte[] imageData = ImageUtils
                    .readStream(new FileInputStream(imagePath));
            Logger.error("--图片--" + imageData.toString());
            // @1 takes the Base64 text of the file bytes and @2 the ".jpg" type.
            String cropImage = ApiRequest.fillPlaceholders(
                    "{method:\"util/upload_file\",type:\"3\",params:{\"file_data\":\"@1\", \"file_type\":\"@2\"}}",
                    Base64.encode(imageData),
                    ".jpg");
            Logger.error("--图片上传--" + cropImage);
            // Replies arrive on uploadHandler; read or send errors in this block are only printed,
            // with no toast.
            RequestHelper.sendByMode(this, cropImage, new FileUploadCallback(uploadHandler, this, true), 0);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Created while the activity is built on the main thread, so its messages are handled there
     * and may touch views.
     */
    private Handler uploadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Success shows the saved copy, stores its path in the cached user info, and posts
                // a MyInfoBean carrying the path as its second field.
                case 6000010:
                    Logger.error("图片上传成功" + msg.obj.toString());
                    ImageUtils.displayImage(headerIv, imagePath);
                    MainApplication.myInfo.setUserPhoto(imagePath);
                    EventBus.getDefault().post(new MyInfoBean("", imagePath, "", ""));
                    showToast("设置头像成功");
                    break;
                // Failure only logs and toasts; message codes other than these two are ignored.
                case 9000010:
                    Logger.error("图片上传失败" + msg.obj);
                    showToast("设置头像失败");
                    break;
            }
        }
    };

    private void initViews() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        initTitleBar(ContextCompat.getColor(this,R.color.textBlack), "设置头像", R.mipmap.icon_back);
        titleBar.setImmersive(false);
        // Shows the current photo only when user info is loaded and its photo path is non-empty.
        if (null != MainApplication.myInfo && !TextUtils.isEmpty(MainApplication.myInfo.getUserPhoto())) {
            ImageUtils.displayImage(headerIv,MainApplication.myInfo.getUserPhoto());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_header);
        // Binding must come before initViews, which draws into headerIv.
        ButterKnife.bind(this);
        initViews();
    }

    @OnClick({R.id.albumLayout, R.id.cameraLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.albumLayout://相册
                pickFromAlbum();
                break;
            case R.id.cameraLayout://相机
                // The camera path is kept now because the result intent does not carry the image;
                // a failed launch stores null.
                imagePath = captureFromCamera();
                break;
        }
    }

    /**
     * 从相册选取照片
     */
    private void pickFromAlbum() {
        Intent openAlbumIntent = new Intent(Intent.ACTION_PICK);
        openAlbumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // Request code 100 routes the result to the album branch of onActivityResult.
        startActivityForResult(openAlbumIntent, 100);
    }

    /**
     * 通过相机拍照
     */
    private String captureFromCamera() {
        // Needs mounted external storage, since the capture is written to a file there; the file
        // Uri goes in EXTRA_OUTPUT so the camera writes straight to it.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File capture = SetHeaderActivity.createTempImageFile("jpg", "");
            Uri uri = Uri.fromFile(capture);
            try {
                Intent openCameraIntent = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);
                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        uri);
                openCameraIntent.putExtra(
                        MediaStore.EXTRA_VIDEO_QUALITY, 0);
                startActivityForResult(openCameraIntent,
                        200);
                return capture.getAbsolutePath();
            } catch (Exception e) {
                showToast("打开相册失败！");
            }
        } else {
            showToast("请确认已经插入SD卡");
        }
        return null;
    }

    @Override
    public void onTitleAction(int actionId) {
        // Action 0 closes the screen; other actions are ignored.
        if (actionId == 0) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap bitmap = null;
        // Cancelled results are ignored, so imagePath keeps any earlier value.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    // Both a file path and a decoded bitmap are taken; processAndUpload prefers
                    // the path and uses the bitmap only when the path is null.
                    imagePath = ImageUtils.getPathFromIntent(SetHeaderActivity.this, data);
                    Uri selectedImage = data.getData();
                    try {
                        try (InputStream in = getContentResolver().openInputStream(selectedImage)) {
                            bitmap = BitmapFactory.decodeStream(in);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Logger.error("--照片地址--" + imagePath);
                    processAndUpload(bitmap);
                    break;
                case 200:
                    // No bitmap here: the photo is read from the path captureFromCamera stored.
                    processAndUpload(null);
                    break;
            }
        }
    }

}
