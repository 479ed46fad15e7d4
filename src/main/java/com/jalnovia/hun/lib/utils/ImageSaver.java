/*
 * Saves a bitmap as a full-quality JPEG in a "Hunan" folder on external storage, named from the
 * current time in milliseconds. It then registers the file with the system media store and
 * broadcasts a media scan for it. Both later steps read the written file, so they must follow the
 * write. A failure to write or insert returns false and skips the remaining steps; success returns
 * true.
 */
package com.jalnovia.hun.lib.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.pridevik.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageSaver {

	private static final String TAG = ImageSaver.class.getSimpleName();
	
	/**
	 * 将文件保存到系统图库
	 */
	public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
		// 首先保存图片
		File appDir = new File(Environment.getExternalStorageDirectory(), "Hunan");
		// The mkdir result is only logged. If the folder still does not exist, opening the stream
		// throws FileNotFoundException and the method returns false.
		if (!appDir.exists()) {
			Logger.debug("湖南O2O文件创建"+appDir.mkdir());
		}
		String fileName = "O2O" + System.currentTimeMillis() + ".jpg";
		File file = new File(appDir, fileName);
		try (FileOutputStream fos = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			Logger.debug("文件读取: " + fos + "成功");
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Logger.debug("文件读取: " + file + "失败");
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			Logger.debug("文件读取: " + file + "失败");
			return false;
		}

		// 其次把文件插入到系统图库
		try {
			MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
			Logger.error(TAG, "文件插入到系统图库: " + file.getAbsolutePath() + "成功");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Logger.debug("文件插入到系统图库: " + file.getAbsolutePath() + "失败");
			return false;
		}
		// 最后通知图库更新
		context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file.getAbsoluteFile())));
		Logger.debug("图库更新: " + Uri.fromFile(file.getAbsoluteFile()) + "成功");
		return true;
	}
}
