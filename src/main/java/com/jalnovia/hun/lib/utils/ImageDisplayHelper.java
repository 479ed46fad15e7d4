/*
 * Sets an ImageView from one of three sources, chosen the same way by all three public methods. A
 * fileName containing "http" is loaded as given through the shared Universal Image Loader
 * instance. Otherwise a non-empty remotePrefix is prepended and that URL is loaded. Otherwise
 * fileName is looked up as an app resource of type defType. The variants differ in loader options
 * and fallback: the placeholder and rounded ones use defaultImage, while displayImageWithDefault
 * falls back to R.drawable.logo.
 */
package com.jalnovia.hun.lib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.jalnovia.hun.lib.R;
import com.jalnovia.hun.lib.base.MyApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class ImageDisplayHelper {
	/**
	 * Builds a new options object on each call. Images are cached in memory and on disk,
	 * downsampled by an integer factor and decoded as RGB_565, which uses two bytes per pixel and
	 * keeps no alpha.
	 */
	private static DisplayImageOptions createDisplayOptions(int defaultImage) {
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(defaultImage)
				.showImageForEmptyUri(defaultImage)
				.showImageOnFail(defaultImage).cacheInMemory(true)
				.cacheOnDisk(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	/**
	 * 异步设置图片
	 * 
	 * @param context
	 *            设备上下文
	 * @param imv
	 *            设置图片的控件
	 * @param fileName
	 *            图片文件名
	 * @param remotePrefix
	 *            网络地址的前缀
	 * @param defaultImage
	 *            默认的图片
	 */
	public static void displayImageWithPlaceholder(Context context,
			ImageView imv, String fileName, String defType,
			int defaultImage, String remotePrefix) {
		// This is a substring test, so a name with "http" anywhere in it is treated as a full URL.
		if (fileName != null && fileName.contains("http")) {
			ImageLoader.getInstance().displayImage(
					fileName,
					imv,
					createDisplayOptions(defaultImage));
		} else {
			if (!TextUtils.isEmpty(remotePrefix)) {
				ImageLoader.getInstance().displayImage(remotePrefix + fileName,
						imv, createDisplayOptions(defaultImage));
			} else {
				// The resource is searched in the package reported by MyApplication, not in the
				// package of context. A lookup that throws falls back to defaultImage.
				if (fileName == null || "".equals(fileName)) {
					imv.setImageResource(defaultImage);
				}else {
					try {
						imv.setImageResource(context.getResources().getIdentifier(fileName, defType,
								MyApplication.getInstance().getPackageName()));
					} catch (Exception e) {
						imv.setImageResource(defaultImage);
					}
				}
			}
		}
	}
	
	/**
	 * 异步设置图片
	 * 
	 * @param context
	 *            设备上下文
	 * @param imv
	 *            设置图片的控件
	 * @param fileName
	 *            图片文件名
	 * @param remotePrefix
	 *            网络地址的前缀
	 */
	public static void displayImageWithDefault(Context context,
			ImageView imv, String fileName, String defType,
			 String remotePrefix) {
		// Called without options, so placeholders and caching come from the loader's global
		// configuration.
		if (fileName != null && fileName.contains("http")) {
			ImageLoader.getInstance().displayImage(
					fileName,
					imv);
		} else {
			if (!TextUtils.isEmpty(remotePrefix)) {
				ImageLoader.getInstance().displayImage(remotePrefix + fileName,
						imv);
			} else {
				if (fileName == null || "".equals(fileName)) {
					imv.setImageResource(R.drawable.logo);
				}else {
					try {
						imv.setImageResource(context.getResources().getIdentifier(fileName, defType,
								MyApplication.getInstance().getPackageName()));
					} catch (Exception e) {
						imv.setImageResource(R.drawable.logo);
					}
				}
			}
		}
	}
	
	/**
	 * Same settings as createDisplayOptions, plus a RoundedDisplayer that clips each loaded image
	 * to an ellipse. The 0 passed in is the corner radius, which RoundedDisplayer.display does not
	 * read.
	 */
	private static DisplayImageOptions createRoundedDisplayOptions(int defaultImage) {
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(defaultImage) // 设置图片下载期间显示的图片
				.showImageForEmptyUri(defaultImage) // 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(defaultImage) // 设置图片加载或解码过程中发生错误显示的图片
				.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
				.cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(// 圆角设置
						new RoundedDisplayer(0))
				.build(); // 构建完成
	}
	
	/**
	 * 圆角处理
	 * @param context
	 *            设备上下文
	 * @param imv
	 *            设置图片的控件
	 * @param fileName
	 *            图片文件名
	 * @param remotePrefix
	 *            网络地址的前缀
	 * @param defaultImage
	 *            默认的图片
	 */
	public static void displayRoundedImage(Context context,
			ImageView imv, String fileName, String defType,
			int defaultImage, String remotePrefix) {
		if (fileName != null && fileName.contains("http")) {
			ImageLoader.getInstance().displayImage(
					fileName,
					imv,
					createRoundedDisplayOptions(defaultImage));
		} else {
			if (!TextUtils.isEmpty(remotePrefix)) {
				ImageLoader.getInstance().displayImage(remotePrefix + fileName,
						imv, createRoundedDisplayOptions(defaultImage));
			} else {
				// Images set directly with setImageResource on this branch bypass the displayer
				// and so are not clipped.
				if (fileName == null || "".equals(fileName)) {
					imv.setImageResource(defaultImage);
				}else {
					try {
						imv.setImageResource(context.getResources().getIdentifier(fileName, defType,
								MyApplication.getInstance().getPackageName()));
					} catch (Exception e) {
						imv.setImageResource(defaultImage);
					}
				}
			}
		}
	}

}
