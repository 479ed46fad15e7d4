/*
 * Drives a screen of buttons that each build one JSON request for a backend method and send it
 * through RequestHelper, with a callback that is handed the shared handler. The handler turns each
 * incoming Message, chosen by its what code, into text in mainTxt, a toast and a log line, and for
 * two codes a text file on external storage. Two buttons read a JPEG from external storage and
 * upload it Base64-encoded, and one of them first shrinks it in place by sampling and
 * recompressing. Every view field used by onClick and the handler is set by ButterKnife.bind in
 * onCreate, which must follow setContentView.
 */
package com.jalnovia.hun.qd.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalnovia.hun.lib.appinfo.AppInfo;
import com.jalnovia.hun.lib.net.ApiRequest;
import com.jalnovia.hun.lib.utils.Base64;
import com.jalnovia.hun.lib.utils.PrefsStore;
import com.jalnovia.hun.qd.R;
import com.jalnovia.hun.qd.RequestHelper;
import com.jalnovia.hun.qd.net.callback.AddressDetailHandler;
import com.jalnovia.hun.qd.net.callback.AppSecretCallback;
import com.jalnovia.hun.qd.net.callback.BannerHandler;
import com.jalnovia.hun.qd.net.callback.BusinessCatalogHandler;
import com.jalnovia.hun.qd.net.callback.FileUploadCallback;
import com.jalnovia.hun.qd.net.callback.FileUploadResultCallback;
import com.jalnovia.hun.qd.net.callback.HotSearchCallback;
import com.jalnovia.hun.qd.net.callback.JsonObjectHandler;
import com.jalnovia.hun.qd.net.callback.JsonPayloadHandler;
import com.jalnovia.hun.qd.net.callback.JsonResultHandler;
import com.jalnovia.hun.qd.net.callback.LogoutHandler;
import com.jalnovia.hun.qd.net.callback.LoginCallback;
import com.jalnovia.hun.qd.net.callback.MenuListCallback;
import com.jalnovia.hun.qd.net.callback.MessageCallback;
import com.jalnovia.hun.qd.net.callback.ModifyShopCallback;
import com.jalnovia.hun.qd.net.callback.MyInfoCallback;
import com.jalnovia.hun.qd.net.callback.NoticeHandler;
import com.jalnovia.hun.qd.net.callback.ShareInfoHandler;
import com.jalnovia.hun.qd.net.callback.ShopInfoCallback;
import com.jalnovia.hun.qd.net.callback.StatisticCallback;
import com.jalnovia.hun.qd.net.callback.UseCheckHandler;
import com.jalnovia.hun.qd.net.callback.VerifyCodeCallback;
import com.jalnovia.hun.qd.view.WhiteProgressBar;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TestActivity extends QDActivity {
    @Bind(R.id.bt1)
    Button bt1;
    @Bind(R.id.bt2)
    Button bt2;
    @Bind(R.id.bt23)
    Button bt23;
    @Bind(R.id.bt3)
    Button bt3;
    @Bind(R.id.bt4)
    Button bt4;
    @Bind(R.id.bt5)
    Button bt5;
    @Bind(R.id.bt6)
    Button bt6;
    @Bind(R.id.bt7)
    Button bt7;
    @Bind(R.id.bt8)
    Button bt8;

    @Bind(R.id.main_txt)
    TextView mainTxt;

    @Bind(R.id.et1)
    EditText editText;
    @Bind(R.id.et2)
    EditText editText2;

    @Bind(R.id.white_progressbar)
    WhiteProgressBar white_progressbar;

    /**
     * Refreshed from editText on each bt3, bt15 and bt21 click, so it holds the last value any of
     * them sent and is not a live copy of the field.
     */
    String phoneNumber;
    /**
     * Set from editText2 only when bt8 is clicked.
     */
    String smsCode;
    /**
     * Sent as the shop id by bt4, bt5, bt16 and bt20. bt5 also sends the shopName to shopLogo
     * values, while bt6 sends the newShop values and no id.
     */
    String shopId = "100000006077";
    String shopName = "示例旗舰店NO.1";
    String shopPhone = "8108108810";
    String shopAddress = "示例科技NO.1";
    String shopLogo = "";
    String addressCode = "190000";
    String newShopName = "示例旗舰店NO.3";
    String newShopPhone = "8208208820";
    String newShopAddress = "示例科技NO.3";
    String newShopLogo = "";

    /**
     * Created as a field, so it is tied to the thread that constructs the activity, which is the
     * main thread, and handleMessage can update mainTxt directly. This one instance is passed to
     * every callback built in onClick.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes come in pairs with the same tail, 600xxxx for success and 900xxxx for failure,
            // as the paired log texts show. A code with no case, such as 6000017, goes to default
            // and is ignored. Each case casts msg.obj to the type it expects, so a sender that
            // puts a different type there causes a ClassCastException on the main thread.
            switch (msg.what){
                case 6000001 :
                    showToast((String)msg.obj);
                    mainTxt.setText((String)msg.obj);
                    break;
                case 6000002 :
                    showToast((String)msg.obj);
                    mainTxt.setText((String)msg.obj);
                    break;
                case 6000003 :
                    showToast((String)msg.obj);
                    mainTxt.setText((String)msg.obj);
                    Log.e("短信验证码获取成功",(String)msg.obj);
                    break;
                case 6000004 :
                    // Unlike the String cases, this one expects an org.json JSONObject in obj, and
                    // so do 6000010, 6000015, 6000021 and 6000033.
                    JSONObject shopinfoObj = (JSONObject)msg.obj;
                    mainTxt.setText(shopinfoObj.toString());
                    Log.e("店铺信息查询成功",shopinfoObj.toString());
                    break;
                case 6000005 :
                    showToast((String)msg.obj);
                    mainTxt.setText((String)msg.obj);
                    Log.e("店铺信息修改成功",(String)msg.obj);
                    break;
                case 6000006 :
                    showToast((String)msg.obj);
                    mainTxt.setText((String)msg.obj);
                    Log.e("新增店铺成功",(String)msg.obj);
                    break;
                case 6000007 :
                    // The Gson cases accept any object and show its JSON form; for example, a
                    // String obj of ok is shown with quotes, as "ok".
                    String checkusrObj = new Gson().toJson(msg.obj);
                    mainTxt.setText(checkusrObj.toString());
                    Log.e("验证用户信息成功",checkusrObj.toString());
                    break;
                case 6000008 :
                    showToast((String)msg.obj);
                    mainTxt.setText((String)msg.obj);
                    Log.e("用户登出成功",(String)msg.obj);
                    break;

                case 6000009 :
                    String addressObj = new Gson().toJson(msg.obj);
                    mainTxt.setText(addressObj.toString());
                    Log.e("获取地址联级信息成功",addressObj.toString());
                    break;

                case 6000010 :
                    JSONObject imgInfoObj = (JSONObject)msg.obj;
                    mainTxt.setText(imgInfoObj.toString());
                    Log.e("图片上传成功",imgInfoObj.toString());
                    break;
                case 6000011 :
                    String userInfoObj = new Gson().toJson(msg.obj);
                    mainTxt.setText(userInfoObj.toString());
                    Log.e("个人信息查询成功",userInfoObj.toString());
                    break;
                case 6000012 :
                    // The message list is only logged, and mainTxt keeps its previous text.
                    String messageList = new Gson().toJson(msg.obj);
                    Log.e("消息列表查询成功",messageList.toString());
                    break;
                case 6000013 :
                    String bannerList = new Gson().toJson(msg.obj);
                    mainTxt.setText(bannerList.toString());
                    Log.e("广告内容查询成功",bannerList.toString());
                    break;
                case 6000014 :
                    // Replaces every occurrence of the letters null, not only JSON null values:
                    // {"name":null} becomes {"name":""}, and a value such as nullable would become
                    // ""able.
                    String responseString = msg.obj.toString().replaceAll("null", "\"\"");
                    // writeTextToFile overwrites the file, so it holds only the latest result, and
                    // 6000015 writes to the same path.
                    writeTextToFile("/hnqd/fetchCatalogList.txt", responseString + "\n");
                    mainTxt.setText(responseString);
                    Log.e("业务列表查询成功",responseString);
                    break;
                case 6000015 :
                    JSONObject  consumerObj = (JSONObject)msg.obj;
                    mainTxt.setText(consumerObj.toString());
                    writeTextToFile("/hnqd/fetchCatalogList.txt", consumerObj.toString() + "\n");
                    Log.e("业务-用户信息查询成功",consumerObj.toString());
                    break;
                case 6000016 :
                    String statisticObj = new Gson().toJson(msg.obj);
                    mainTxt.setText(statisticObj.toString());
                    Log.e("首页-下面的统计查询成功",statisticObj.toString());
                    break;
                case 6000018 :
                    String menuListObj = new Gson().toJson(msg.obj);
                    mainTxt.setText(menuListObj.toString());
                    Log.e("首页-快捷入口列表查询成功",menuListObj.toString());
                    break;
                case 6000019 :
                    String noticeObj = new Gson().toJson(msg.obj);
                    mainTxt.setText(noticeObj.toString());
                    Log.e("首頁-公告提示成功",noticeObj.toString());
                    break;
                case 6000020 :
                    List hotList = (List)msg.obj;
                    break;

                case 6000021 :
                    JSONObject  sendMsgObj = (JSONObject)msg.obj;
                    mainTxt.setText(sendMsgObj.toString());
                    Log.e("业务办理-用户信息查询-获取验证码成功",sendMsgObj.toString());
                    break;

                case 6000022 :
                    String shareInfoObj = new Gson().toJson(msg.obj);
                    mainTxt.setText(shareInfoObj.toString());
                    Log.e("启动页--App分享获取成功",shareInfoObj.toString());
                    break;
                case 6000033 :
                    JSONObject  shareUploadObj = (JSONObject)msg.obj;
                    mainTxt.setText(shareUploadObj.toString());
                    Log.e("店铺设置--图片上传成功",shareUploadObj.toString());
                    break;
                // Every failure case casts obj to String. These first ones also show it as a
                // toast, 9000011 to 9000022 only set mainTxt and log it, and 9000020 only logs it.
                case 9000001 :
                    showToast((String)msg.obj);
                    mainTxt.setText((String)msg.obj);
                    break;
                case 9000002 :
                    showToast((String)msg.obj);
                    mainTxt.setText((String)msg.obj);
                    break;
                case 9000003 :
                    showToast((String)msg.obj);
                    mainTxt.setText((String)msg.obj);
                    Log.e("短信验证码获取失败",(String)msg.obj);
                    break;
                case 9000004 :
                    showToast((String)msg.obj);
                    mainTxt.setText((String)msg.obj);
                    Log.e("店铺信息查询失败",(String)msg.obj);
                    break;
                case 9000005 :
                    showToast((String)msg.obj);
                    mainTxt.setText((String)msg.obj);
                    Log.e("店铺信息修改失败",(String)msg.obj);
                    break;
                case 9000006 :
                    showToast((String)msg.obj);
                    mainTxt.setText((String)msg.obj);
                    Log.e("新增店铺失败",(String)msg.obj);
                    break;
                case 9000007 :
                    showToast((String)msg.obj);
                    mainTxt.setText((String)msg.obj);
                    Log.e("验证用户信息失败",(String)msg.obj);
                    break;
                case 9000008 :
                    showToast((String)msg.obj);
                    mainTxt.setText((String)msg.obj);
                    Log.e("用户登出失败",(String)msg.obj);
                    break;
                case 9000009 :
                    showToast((String)msg.obj);
                    mainTxt.setText((String)msg.obj);
                    Log.e("获取地址联级信息失败",(String)msg.obj);
                    break;
                case 9000010 :
                    showToast((String)msg.obj);
                    mainTxt.setText((String)msg.obj);
                    Log.e("图片上传失败",(String)msg.obj);
                    break;
                case 9000011 :
                    mainTxt.setText((String)msg.obj);
                    Log.e("个人信息查询失败",(String)msg.obj);
                    break;
                case 9000012 :
                    mainTxt.setText((String)msg.obj);
                    Log.e("消息列表查询失败",(String)msg.obj);
                    break;
                case 9000013 :
                    mainTxt.setText((String)msg.obj);
                    Log.e("广告内容查询失败",(String)msg.obj);
                    break;
                case 9000014 :
                    mainTxt.setText((String)msg.obj);
                    Log.e("业务列表查询失败",(String)msg.obj);
                    break;
                case 9000015 :
                    mainTxt.setText((String)msg.obj);
                    Log.e("业务-用户信息查询失败",(String)msg.obj);
                    break;
                case 9000016 :
                    mainTxt.setText((String)msg.obj);
                    Log.e("首页-下面的统计查询失败",(String)msg.obj);
                    break;
                case 9000018 :
                    mainTxt.setText((String)msg.obj);
                    Log.e("首页-快捷入口列表查询失败",(String)msg.obj);
                    break;
                case 9000019 :
                    mainTxt.setText((String)msg.obj);
                    Log.e("首頁-公告提示失敗",(String)msg.obj);
                    break;
                case 9000020 :
                    Log.e("首页-热销业务列表查询失败",(String)msg.obj);
                    break;

                case 9000021 :
                    mainTxt.setText((String)msg.obj);
                    Log.e("业务办理-用户信息查询-获取验证码失败",(String)msg.obj);
                    break;
                case 9000022 :
                    mainTxt.setText((String)msg.obj);
                    Log.e("启动页--App分享获取失败",(String)msg.obj);
                    break;
                case 9000033:
                    showToast((String)msg.obj);
                    mainTxt.setText((String)msg.obj);
                    Log.e("店铺设置--图片上传失败",(String)msg.obj);
                    break;
                default :
                    break;
            }
        }
    };

    /**
     * Writes bitmap to fos as JPEG. It tries quality 100 first, and while the output is 51 KB or
     * more by integer division (at least 52224 bytes) it retries at 9, 8 and so on down to 0.
     * Example: 300 KB at quality 100, then 70 KB at 9, then 48 KB at 8, so the quality-8 bytes are
     * written. Quality 0 is the last try, so the written data can still exceed the limit. An
     * IOException on write is printed and dropped, and the caller closes fos.
     */
    private void writeCompressedBitmap(Bitmap bitmap, FileOutputStream fos) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //质量压缩，100 表示不压缩.
        //质量压缩方法，把压缩后的数据存放到baos中
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        //循环判断压缩后的图片是否大于50kb，大于继续压缩
        int quality = 10;
        while (baos.toByteArray().length / 1024 > 50 && quality > 0) {
            //重置baos即清空，重新压缩
            baos.reset();
            // The counter drops before each compress, so the first retry is at 9 and never at 10.
            // The reset above stops each try from appending to the previous try's bytes.
            quality--;
            // 这里按quality%压缩，把压缩后的数据存放到baos中
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            Log.e("==图片压缩==", quality + ";" + baos.toByteArray().length);
        }
        try {
            fos.write(baos.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the file at filename with a downsampled, recompressed JPEG of bm. bm is already in
     * memory, so the path it was decoded from may also be the target, as in bt10. An IOException
     * from create, scale or flush is printed and can leave the file absent, empty or partly
     * written, and finally closes the stream in every case.
     */
    private void saveBitmap(Bitmap bm, String filename) {
        File file = new File(filename);
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream fileOutputStream = null;
        try {
            file.createNewFile();
            fileOutputStream = new FileOutputStream(file);
            scaleAndWriteBitmap(bm, fileOutputStream);
            fileOutputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Copies inputStream into memory 512 bytes at a time until read returns -1, then closes it, so
     * the caller must not use the stream afterwards. An empty stream gives an empty array.
     */
    public static byte[] readStreamToBytes(InputStream inputStream) throws Exception {

        int len=0;
        byte[] buffer=new byte[512];
        ByteArrayOutputStream bos=new ByteArrayOutputStream();

        while((len=inputStream.read(buffer))!=-1){
            bos.write(buffer,0,len);
        }
        bos.close();
        inputStream.close();
        return bos.toByteArray();
    }

    /**
     * Shrinks bm in three stages. First it makes a JPEG at quality 100, redone at 10 if it is 1025
     * KB or more (at least 1049600 bytes). Next it decodes those bytes with an inSampleSize chosen
     * against a 360 by 640 box. Last, writeCompressedBitmap runs the quality loop toward about 50
     * KB.
     */
    private void scaleAndWriteBitmap(Bitmap bm, FileOutputStream fileOutputStream) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //质量压缩，100 表示不压缩.
        //质量压缩方法，把压缩后的数据存放到baos中
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        //如果图片大于1024kb，以10%的质量重新压缩
        if (baos.toByteArray().length / 1024 > 1024) {
            // 重置baos即清空，重新压缩
            baos.reset();
            // 这里压缩10%，把压缩后的数据存放到baos中
            bm.compress(Bitmap.CompressFormat.JPEG, 10, baos);
        }


        // A decode consumes its stream, so a fresh ByteArrayInputStream over the same bytes is
        // made again for the second decode below.
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        BitmapFactory.Options newOpts = new BitmapFactory.Options();

        //只读取图片尺寸，把options.inJustDecodeBounds 设为true
        newOpts.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, decodeStream returns null and only fills outWidth and
        // outHeight, so measuring the image allocates no pixels.
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        float hh = 640f;//这里设置高度为640f
        float ww = 360f;//这里设置宽度为360f
        //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;//be=1表示不缩放
        // Only one side decides the factor, and the division is truncated toward zero. Example:
        // 2000x1000 is wide and over 360, so be = (int)(2000/360) = 5. 1080x1920 is tall and over
        // 640, so be = (int)(1920/640) = 3. A square image matches neither branch and keeps 1.
        if (w > h && w > ww) {//如果宽度大的话根据宽度固定大小缩放
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {//如果高度高的话根据高度固定大小缩放
            be = (int) (newOpts.outHeight / hh);
        }
        if (be <= 0)
            be = 1;
        newOpts.inSampleSize = be;//设置缩放比例
        //重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
        ByteArrayInputStream isBm2 = new ByteArrayInputStream(baos.toByteArray());
        // inJustDecodeBounds was set back to false, so this call decodes pixels at 1/be of the
        // size. This sampled bitmap, not bm, is what gets written.
        bitmap = BitmapFactory.decodeStream(isBm2, null, newOpts);
        writeCompressedBitmap(bitmap, fileOutputStream);
    }



    /**
     * No title state leads to any action on this screen.
     */
    @Override
    public void onTitleAction(int currentState) {

    }


    /**
     * The annotation lists the same ids the binder wires up. Clicks arrive here through the
     * binder's debounced listeners, one at a time, on the main thread.
     */
    @OnClick({R.id.bt1,R.id.bt2,R.id.bt3, R.id.bt5,R.id.bt4, R.id.bt6,R.id.bt_end,R.id.bt7,R.id.bt8,R.id.bt9,R.id.bt10,R.id.bt23,R.id.bt11,R.id.bt12,R.id.bt13,R.id.bt14,R.id.bt15,R.id.bt16,R.id.bt18,R.id.bt19,R.id.bt20,R.id.bt21,R.id.bt22,R.id.bt_shuju})
    public void onClick(View view) {
        // Each case builds one request and sends it, and the arguments after each template are
        // listed in the order of its @1, @2 and later markers. bt_shuju has no case and falls to
        // default with no effect. Only bt1 uses send; the rest use sendByMode with mode 0.
        switch (view.getId()) {
            case R.id.bt1:
                // requestInfo is declared in this case, but its scope is the whole switch, so
                // later cases assign it without declaring it. Each case assigns it before reading
                // it.
                String requestInfo= ApiRequest.fillPlaceholders("{method:\"getSecu\",type:\"3\",params:{}}");
                Log.e("--签名密钥--", "请求内容：" +requestInfo);
                RequestHelper.send(this, requestInfo, new AppSecretCallback(handler,this,true));
                break;
            case R.id.bt2:
                String password = "YOUR_PASSWORD";
                String userTel = "13000000000";
                // The number is stored before the request is sent, so bt7 and bt_end read it back
                // from preferences even if this login fails; they send whatever was last stored
                // here.
                PrefsStore.UserPrefs.putUserString( "tel", userTel, context);
                // Login type 01 sends the password as pass, and bt8 calls the same method with
                // type 02 and the SMS code as pass.
                requestInfo= ApiRequest.fillPlaceholders("{method:\"login\",type:\"3\",params:{\"utel\":\"@1\",\"pass\":\"@2\",\"type\":\"@3\"}}", userTel, password, "01");
                Log.e("--服务密码登录--","请求内容：[已隐藏]");
                RequestHelper.sendByMode(this, requestInfo, new LoginCallback(handler,this,true), 0);
                break;
            case R.id.bt3:
                phoneNumber = editText.getText().toString();
                requestInfo= ApiRequest.fillPlaceholders("{method:\"smsCode\",type:\"3\",params:{\"utel\":\"@1\"}}", phoneNumber);
                Log.e("--获取短信验证码--", "请求内容：" +requestInfo);
                RequestHelper.sendByMode(this, requestInfo, new VerifyCodeCallback(handler,this,true), 0);
                break;
            case R.id.bt8:
                smsCode = editText2.getText().toString();
                // The phone number is fixed here; only the code is read, from editText2, at click
                // time.
                requestInfo= ApiRequest.fillPlaceholders("{method:\"login\",type:\"3\",params:{\"utel\":\"@1\",\"pass\":\"@2\",\"type\":\"@3\"}}", "13000000000", smsCode, "02");
                Log.e("--验证码登录--", "请求内容：[已隐藏]");
                RequestHelper.sendByMode(this, requestInfo, new LoginCallback(handler,this,true), 0);
                break;
            case R.id.bt4:
                requestInfo= ApiRequest.fillPlaceholders("{method:\"shop/info\",type:\"3\",params:{\"shopId\":\"@1\"}}", shopId);
                Log.e("--店铺信息查询--", "请求内容：" +requestInfo);
                RequestHelper.sendByMode(this, requestInfo, new ShopInfoCallback(handler,this,true), 0);
                break;
            case R.id.bt5:
                // Eight markers take eight arguments in order. Province, city and county are fixed
                // strings, not fields.
                requestInfo= ApiRequest.fillPlaceholders("{method:\"shop/updateShopInfo\",type:\"3\",params:{\"shopId\":\"@1\",\"shopName\":\"@2\",\"shopPhone\":\"@3\",\"shopAddress\":\"@4\",\"shopProvince\":\"@5\",\"shopCity\":\"@6\",\"shopCounty\":\"@7\",\"shopLogo\":\"@8\"}}", shopId, shopName, shopPhone, shopAddress, "湖南省", "长沙", "岳麓区",shopLogo);
                Log.e("--店铺信息修改--", "请求内容：" +requestInfo);
                RequestHelper.sendByMode(this, requestInfo, new ModifyShopCallback(handler,this,true), 0);
                break;
            case R.id.bt6:
                // Carries the same fields as bt5 but without shopId, numbered @1 to @7, so each
                // value sits one marker lower than in the update.
                requestInfo= ApiRequest.fillPlaceholders("{method:\"shop/addShopInfo\",type:\"3\",params:{\"shopName\":\"@1\",\"shopPhone\":\"@2\",\"shopAddress\":\"@3\",\"shopProvince\":\"@4\",\"shopCity\":\"@5\",\"shopCounty\":\"@6\",\"shopLogo\":\"@7\"}}", newShopName, newShopPhone, newShopAddress, "湖南省", "长沙", "岳麓", newShopLogo);
                Log.e("--店铺信息新增--", "请求内容：" +requestInfo);
                RequestHelper.sendByMode(this, requestInfo, new JsonResultHandler(handler,this,true), 0);
                break;
            case R.id.bt7:
                // Reads the tel that bt2 stored; bt_end reads the same key for logout.
                requestInfo= ApiRequest.fillPlaceholders("{method:\"valiUser\",type:\"3\",params:{\"utel\":\"@1\"}}", PrefsStore.UserPrefs.getUserString(context, "tel"));
                Log.e("--验证用户信息--", "请求内容：" +requestInfo);
                RequestHelper.sendByMode(this, requestInfo, new UseCheckHandler(handler,this,true), 0);
                break;
            case R.id.bt9:
                requestInfo= ApiRequest.fillPlaceholders("{method:\"util/addr\",type:\"3\",params:{\"addrCode\":\"@1\"}}", addressCode);
                Log.e("--获取地址联级信息--", "请求内容：" +requestInfo);
                RequestHelper.sendByMode(this, requestInfo, new AddressDetailHandler(handler,this,true), 0);
                break;
            case R.id.bt10:
                // Source and destination are the same file. If it decodes, it is replaced by its
                // shrunk copy before being read back, so every click shrinks the already shrunk
                // image again.
                String headerPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/hnqd/headerImg/storehead.jpg";
                Bitmap headerBitmap = BitmapFactory.decodeFile(headerPath);
                // A missing or undecodable file gives null and skips the rewrite. For a missing
                // file, the FileInputStream below then throws, and the catch ends the case with
                // nothing sent.
                if (headerBitmap != null) {
                    saveBitmap(headerBitmap, headerPath);
                }
                Log.e("--图片路径--", headerPath);
                try {
                    FileInputStream fis = new FileInputStream(headerPath);
                    byte[] headerBytes = readStreamToBytes(fis);
                    Log.e("--图片--", headerBytes.toString());
                    String headerStr = Base64.encode(headerBytes);
                    // The whole image travels as one Base64 string inside the JSON, and the next
                    // line logs it in full.
                    String requestStr = ApiRequest.fillPlaceholders("{method:\"util/upload_file\",type:\"3\",params:{\"file_data\":\"@1\", \"file_type\":\"@2\"}}", headerStr, ".jpg");//fileData, fileType
                    Log.e("--图片上传--", requestStr);
                    RequestHelper.sendByMode(this, requestStr, new FileUploadCallback(handler,this,true), 0);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.bt11:
                requestInfo= ApiRequest.fillPlaceholders("{method:\"user/userInfo\",type:\"3\",params:{}}");
                Log.e("--个人信息查询--", "请求内容：" +requestInfo);
                RequestHelper.sendByMode(this, requestInfo, new MyInfoCallback(handler,this,true), 0);
                break;
            case R.id.bt12:
                // bt19 calls the same method with the same article code, page 0 and size 5, but
                // sends no type; this case adds type 1.
                requestInfo= ApiRequest.fillPlaceholders("{method:\"communal/homeMessageIndex\",type:\"3\",params:{\"articleCode\":\"@1\",\"pageNo\":\"@2\",\"pageSize\":\"@3\",\"type\":\"@4\"}}", "O2OQDB_HDXX", "0", "5", "1");
                Log.e("--消息列表--", "请求内容：" +requestInfo);
                RequestHelper.sendByMode(this, requestInfo, new MessageCallback(handler,this,true),0);
                break;
            case R.id.bt13:
                requestInfo= ApiRequest.fillPlaceholders("{method:\"communal/advertisementListIndex\",type:\"3\",params:{\"posterRuleCode\":\"@1\"}}", "O2OQDBSYGG");
                Log.e("--广告内容--", "请求内容：" +requestInfo);
                RequestHelper.sendByMode(this, requestInfo, new BannerHandler(handler,this,true),0);
                break;
            case R.id.bt14:
                requestInfo= ApiRequest.fillPlaceholders("{method:\"catalog/cataList\",type:\"3\",params:{\"code\":\"@1\"}}","O2OQDBYWBL");
                Log.e("--业务列表--", "请求内容：" +requestInfo);
                RequestHelper.sendByMode(this, requestInfo, new BusinessCatalogHandler(handler,this,true),0);
                break;

            case R.id.bt15:
                phoneNumber = editText.getText().toString();
                requestInfo= ApiRequest.fillPlaceholders("{method:\"consumer/busiInfo\",type:\"3\",params:{\"utel\":\"@1\"}}", phoneNumber);
                Log.e("--业务-用户查询--", "请求内容：" +requestInfo);
                RequestHelper.sendByMode(this, requestInfo, new JsonObjectHandler(handler,this,true),0);
                break;

            case R.id.bt16:
                requestInfo= ApiRequest.fillPlaceholders("{method:\"shop/statistic\",type:\"3\",params:{\"shopId\":\"@1\"}}", shopId);
                Log.e("--首页—下面的统计查询--", "请求内容：" +requestInfo);
                RequestHelper.sendByMode(this, requestInfo, new StatisticCallback(handler,this,true),0);
                break;

            case R.id.bt18:
                requestInfo= ApiRequest.fillPlaceholders("{method:\"catalog/shortMenu\",type:\"3\",params:{\"code\":\"@1\"}}", "O2OQDBLMDHCD");
                Log.e("--首页-快捷入口列表查询--", "请求内容：" +requestInfo);
                RequestHelper.sendByMode(this, requestInfo, new MenuListCallback(handler,this,true),0);
                break;

            case R.id.bt19:
                requestInfo= ApiRequest.fillPlaceholders("{method:\"communal/homeMessageIndex\",type:\"3\",params:{\"articleCode\":\"@1\",\"pageNo\":\"@2\",\"pageSize\":\"@3\"}}", "O2OQDB_HDXX", "0", "5");
                Log.e("--首页-公告提示查询--", "请求内容：" +requestInfo);
                RequestHelper.sendByMode(this, requestInfo, new NoticeHandler(handler,this,true),0);
                break;

            case R.id.bt20:
                requestInfo= ApiRequest.fillPlaceholders("{method:\"catalog/hotBusi\",type:\"3\",params:{\"shopId\":\"@1\"}}", shopId);
                Log.e("--首页-热销业务列表查询--", "请求内容：" +requestInfo);
                RequestHelper.sendByMode(this, requestInfo, new HotSearchCallback(handler,this,true),0);
                break;
            case R.id.bt21:
                phoneNumber = editText.getText().toString();
                requestInfo= ApiRequest.fillPlaceholders("{method:\"util/sendSmsCode\",type:\"3\",params:{\"consumerTel\":\"@1\"}}", phoneNumber);
                Log.e("--业务办理-用户信息查询-获取验证码--", "请求内容：" +requestInfo);
                RequestHelper.sendByMode(this, requestInfo, new JsonPayloadHandler(handler,this,true),0);
                break;

            case R.id.bt22:
                requestInfo= ApiRequest.fillPlaceholders("{method:\"util/share\",type:\"3\",params:{}}");
                Log.e("--启动页--分享--", "请求内容：" +requestInfo);
                RequestHelper.sendByMode(this, requestInfo, new ShareInfoHandler(handler,this,true),0);
                break;
            case R.id.bt_end:
                requestInfo = ApiRequest.fillPlaceholders("{method:\"logout\",type:\"3\",params:{\"utel\":\"@1\"}}", PrefsStore.UserPrefs.getUserString(context, "tel"));
                Log.e("--用户登出--", "请求内容：" +requestInfo);
                RequestHelper.sendByMode(this, requestInfo, new LogoutHandler(handler,this,true), 0);
                break;
            case R.id.bt23:
                // The logo sent is the stored header image, as bt10 sends it.
                try {
                    // Unlike bt10, the file is read as it is, with no resize or recompression
                    // first.
                    String logoStr = Base64.encode(readStreamToBytes(new FileInputStream(Environment.getExternalStorageDirectory().getAbsolutePath() + "/hnqd/headerImg/storehead.jpg")));
                    requestInfo = ApiRequest.fillPlaceholders("{method:\"util/uploadShopLogo\",type:\"3\",params:{\"file_data\":\"@1\", \"file_type\":\"@2\"}}", logoStr, ".jpg");
                } catch (Exception e) {
                    e.printStackTrace();
                    // The break skips the send when the file cannot be read. It also lets the
                    // compiler treat requestInfo as assigned on every path that reaches the lines
                    // below.
                    break;
                }
                Log.e("--店铺管理头像上传--", "请求内容：" +requestInfo);
                RequestHelper.sendByMode(this, requestInfo, new FileUploadResultCallback(handler,this,true), 0);
                break;
            default:
                break;
        }
    }



    /**
     * path is taken relative to the external storage root, for example /hnqd/fetchCatalogList.txt.
     * The file is opened without append, so each call replaces all of its content. createNewFile
     * does not make missing folders, so if /hnqd is absent the call throws and the catch only
     * prints the error. The text bytes use the platform default charset.
     */
    public void writeTextToFile(String path, String textContent) {
        try {
            //路径
            path = Environment.getExternalStorageDirectory().getAbsolutePath() + path;
            //文件不存在时创建
            File filePath = new File(path);
            if (!filePath.exists()) {
                filePath.createNewFile();
            }

            //打开文件路径
            FileOutputStream fos = new FileOutputStream(path);
            fos.write(textContent.getBytes());
            //关闭文件
            fos.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * setContentView must come before bind, because every lookup in the binder is required and
     * would fail on an empty window. The progress bar call comes last because white_progressbar
     * stays null until bind.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_layout);
        ButterKnife.bind(this);
        AppInfo.loadAppInfo(context);

        white_progressbar.setRatio(0.6789f);
    }
}
