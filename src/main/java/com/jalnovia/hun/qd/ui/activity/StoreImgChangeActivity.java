/*
 * Lets the user replace the shop logo with a gallery pick or a camera shot, uploads it, and then
 * either hands the new logo to the shop-opening flow or saves it to the shop record. onClick
 * starts pickPhoto or takePhoto, and onActivityResult passes their result to saveAndUpload, which
 * sends the image Base64-encoded; the reply reaches handler. Depending on the shared
 * MainApplication.storeBean's shopAdd flag, handler either posts the bean on EventBus and
 * finishes, or calls updateShopInfo, whose reply also returns to handler. photoPath and
 * logoFileName carry state between these steps.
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
import com.jalnovia.hun.lib.utils.ImageDisplayHelper;
import com.jalnovia.hun.lib.utils.ImageUtils;
import com.jalnovia.hun.lib.view.TitleBar;
import com.jalnovia.hun.qd.MainApplication;
import com.jalnovia.hun.qd.R;
import com.jalnovia.hun.qd.RequestHelper;
import com.jalnovia.hun.qd.constants.StoragePaths;
import com.jalnovia.hun.qd.net.callback.FileUploadResultCallback;
import com.jalnovia.hun.qd.net.callback.ModifyShopCallback;
import com.pridevik.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreImgChangeActivity extends QDActivity {

    @Bind(R.id.sc_img_iv)
    ImageView sc_img_iv;
    /**
     * Logo name shown and sent to the server: initViews sets it to the stored logo (or ""), and a
     * successful upload replaces it with the reply's fileName before updateShopInfo sends it.
     */
    String logoFileName;

    /**
     * Builds the path as the directory string followed directly by "store" + suffix + "head." +
     * prefix, so prefix is the extension: takePhoto's ("jpg", "") gives headerImgDir +
     * "storehead.jpg". The name is fixed, so every camera shot reuses the same file, and an
     * existing file is kept rather than recreated.
     */
    public static File createHeadFile(String prefix, String suffix) {
        File dir = new File(StoragePaths.headerImgDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        StringBuilder sb = new StringBuilder(StoragePaths.headerImgDir).append("store")
                .append(suffix).append("head").append("." + prefix);
        File file = new File(sb.toString());
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * Both network callbacks are given this handler, so their replies are processed here. Because
     * it is created without a Looper argument, it runs on the looper of the thread that constructs
     * the activity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 9000033:
                    //图片上传失败
                    Logger.debug("图片上传失败" + msg.obj);
                    break;
                case 6000033:
                    //图片上传成功
                    JSONObject jsonObject = (JSONObject) msg.obj;
                    try {
                        // A reply without a fileName key throws JSONException, which is only
                        // printed, so the screen stays open and nothing is updated.
                        logoFileName = jsonObject.getString("fileName");
                        // The flag lives on the shared bean. StoreSettingActivity clears it each
                        // time it loads, so a visit from the settings screen takes the
                        // updateShopInfo branch.
                        if (MainApplication.storeBean.getShopAdd()) {
                            //店铺开通，进行店铺开通操作
                            MainApplication.storeBean.setShopLogo(logoFileName);
                            EventBus.getDefault().post(MainApplication.storeBean);
                            finish();
                        } else {
                            //非店铺开通，从修改店铺界面进入，直接更新数据
                            updateShopInfo();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 9000005:
                    //店铺信息修改失败
                    Logger.debug("店铺信息修改失败" + msg.obj);
                    showToast((String) msg.obj);
                    break;
                case 6000005:
                    //店铺信息修改成功
                    Logger.debug("店铺信息修改成功" + msg.obj);
                    showToast((String) msg.obj);

                    // The shared bean changes only after the server accepts the update, so the
                    // settings screen reads the new logo from the bean on resume.
                    MainApplication.storeBean.setShopLogo(logoFileName);
                    ImageDisplayHelper.displayImageWithPlaceholder(context, sc_img_iv, logoFileName, null, R.drawable.store_head, null);
                    finish();
                    break;
            }
        }
    };

    /**
     * Local image file path: takePhoto sets it to the camera output file, a gallery result sets it
     * from the intent, and saveAndUpload overwrites it with the re-saved copy's path.
     */
    private String photoPath;

    private void saveAndUpload(Bitmap bt) {

        // The camera path arrives here with a null bitmap, so decoding the file at photoPath is
        // its only image source. For a gallery pick, a decodable path likewise replaces the
        // stream-decoded bitmap.
        Bitmap fromPath = photoPath == null ? null : BitmapFactory.decodeFile(photoPath);
        if (fromPath != null)
            bt = fromPath;
        // Whatever its source, the image is written to a new upload path under the header
        // directory and read back from there, so the bytes sent are the ones ImageUtils.saveBitmap
        // wrote.
        photoPath = ImageUtils.getUploadImagePath(StoragePaths.headerImgDir);
        ImageUtils.saveBitmap(bt, photoPath);
        Logger.debug("--图片路径--" + photoPath);
        try {
           byte[] b =  ImageUtils.readStream(new FileInputStream(photoPath));
            Logger.debug("--图片--" + b.toString());
            // @1 receives the Base64 text of the file bytes and @2 the extension ".jpg"; the reply
            // goes to handler through FileUploadResultCallback.
            String json = ApiRequest.fillPlaceholders("{method:\"util/uploadShopLogo\",type:\"3\",params:{\"file_data\":\"@1\", \"file_type\":\"@2\"}}",
                    Base64.encode(b),".jpg");
            Logger.debug("--图片上传--" + json);
            RequestHelper.sendByMode(this, json, new FileUploadResultCallback(handler, this, true), 0);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initViews() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        initTitleBar(ContextCompat.getColor(this, R.color.textBlack), "设置头像", R.mipmap.icon_back);
        titleBar.setImmersive(false);

        if (TextUtils.isEmpty(MainApplication.storeBean.getShopLogo()) && TextUtils.isEmpty(MainApplication.storeBean.getShopLogo())) {
            logoFileName = "";
        } else {
            logoFileName = MainApplication.storeBean.getShopLogo();
        }
        ImageDisplayHelper.displayImageWithPlaceholder(context, sc_img_iv, logoFileName, null, R.drawable.store_head, null);
    }

    @Override
    public void onTitleAction(int action) {
        if (action == 0) {
            finish();
        }
    }

    @OnClick({R.id.to_photos_rl, R.id.to_camera_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.to_photos_rl:
                //相册
                pickPhoto();
                break;
            // The returned path is kept for onActivityResult, which needs it because a camera
            // result supplies no bitmap. It is set to null when storage is missing or the camera
            // could not start.
            case R.id.to_camera_rl:
                //相机
                photoPath = takePhoto();
                break;
            default:
                break;
        }
    }

    private void pickPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 100);
    }

    private String takePhoto() {
        File file;//创建File对象
        Uri imageUri;//File对象照片的保存路径
        // Without mounted external storage no file is made, the user is told, and null is
        // returned, so photoPath is cleared.
        if (Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED))//检测SD卡是否存在
        {
            file = createHeadFile("jpg", "");
            imageUri = Uri.fromFile(file);
        } else {
            showToast("请确认已经插入SD卡");
            return null;
        }

        // 调用相机拍摄
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // EXTRA_OUTPUT makes the camera write the full image into the prepared file, which
            // saveAndUpload later decodes by path; request code 200 marks a camera result, as 100
            // marks a gallery one.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
            startActivityForResult(intent, 200);
            return file.getAbsolutePath();
        } catch (Exception e) {
            showToast("打开相册失败！");
        }
        return null;
    }

    private void updateShopInfo() {
        // Every shop field is sent, taken from the shared bean, with only the logo replaced by the
        // uploaded fileName. Placeholders @1 to @8 take the arguments in order, and shopId becomes
        // a string by appending "".
        String json = ApiRequest.fillPlaceholders("{method:\"shop/updateShopInfo\",type:\"3\",params:{\"shopId\":\"@1\",\"shopName\":\"@2\",\"shopPhone\":\"@3\",\"shopAddress\":\"@4\",\"shopProvince\":\"@5\",\"shopCity\":\"@6\",\"shopCounty\":\"@7\",\"shopLogo\":\"@8\"}}",
                MainApplication.storeBean.getShopId() + "",
                MainApplication.storeBean.getShopName(),
                MainApplication.storeBean.getShopPhone(),
                MainApplication.storeBean.getShopAddress(),
                MainApplication.storeBean.getShopProvince(),
                MainApplication.storeBean.getShopCity(),
                MainApplication.storeBean.getShopCounty(),
                logoFileName);
        Logger.debug("--店铺信息修改--请求内容：" + json);
        RequestHelper.sendByMode(this, json,
                new ModifyShopCallback(handler, this, true), 0);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap bitmap = null;
        Logger.debug("--调用相册或者相机--" + resultCode);
        // A cancelled or failed pick or capture leaves everything unchanged, including photoPath.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    //相册中选择成功
                    //1.处理相册中选择的图片地址
                    photoPath = ImageUtils.getPathFromIntent(this, data);

                    // The bitmap is also decoded from the content URI, so there is an image when
                    // no file path resolves. try-with-resources closes the stream, and a read
                    // failure leaves bitmap null.
                    Uri selectedImage = data.getData();
                    try {
                        try (InputStream in = getContentResolver().openInputStream(selectedImage)) {
                            bitmap = BitmapFactory.decodeStream(in);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Logger.debug("--照片地址--" + photoPath);
                    saveAndUpload(bitmap);
                    break;
                // bitmap is still null on this branch, so saveAndUpload depends on the photoPath
                // that takePhoto set.
                case 200:
                    //拍照成功

                    Logger.debug("--照片地址--" + photoPath);
                    //处理拍照后的照片并上传
                    saveAndUpload(bitmap);
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind looks up views, and initViews runs after
        // bind because it uses sc_img_iv.
        setContentView(R.layout.activity_store_img_change);
        ButterKnife.bind(this);
        initViews();
    }
}
