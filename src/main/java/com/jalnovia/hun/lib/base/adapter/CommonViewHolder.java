package com.jalnovia.hun.lib.base.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 描述 : 条目ViewHolder, 使用SparseArray缓存已查找的控件.<br>
 */
public class CommonViewHolder  {
	/** @Fields position 当前条目下标.*/
	private int                   position;
	/** @Fields convertView 最外层View.*/
	private View                  convertView;
	/** @Fields views 存放View的地方.*/
	private final SparseArray<View> views;

	/**
	 * 构造函数.
	 *
	 * @param context 上下文
	 * @param parent 最外层View 的父类
	 * @param layoutId 条目(item)布局
	 * @param position 当前条目下标
	 */
	private CommonViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
		this.position = position;
		this.views = new SparseArray<View>();
		convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		// The tag is how get() finds this holder again when the ListView hands back a recycled row
		// view.
		convertView.setTag(this);
	}

	/**
	 * 根据不同的条件 的到 CommonViewHolder.
	 *
	 * @param context 上下文
	 * @param convertView 最外层View
	 * @param parent 最外层的父类
	 * @param layoutId 布局Id
	 * @param position 当前条目索引(坐标)
	 * @return CommonViewHolder
	 */
	public static CommonViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
		// A recycled view returns the holder created when that view was inflated.
		if (convertView == null) return new CommonViewHolder(context, parent, layoutId, position);
		return (CommonViewHolder) convertView.getTag();
	}

	/** 
	 * 获取最外层View.
	 * @return View
	 */
	public View getConvertView() {
		return convertView;
	}

	/**
	 * 通过viewId获取控件(View)
	 *
	 * @param viewId View(控件)Id.
	 * @return (泛型)View(控件).继承自View
	 */
	public <T extends View> T findView(int viewId) {
		// Lookups are cached by id. An id that is not found caches null, so it is searched for
		// again on the next call.
		View v = views.get(viewId);
		if (v == null) {
			v = convertView.findViewById(viewId);
			views.put(viewId, v);
		}

		// The cast is unchecked. Asking for the wrong view type fails with ClassCastException
		// where the result is assigned.
		return (T) v;
	}

	/**
	 * 设置一个TextView的内容.
	 *
	 * @param viewId TextView(控件)Id
	 * @param text  TextView(控件)需要显示的内容.
	 * @return 当前CommonViewHolder.
	 */
	public CommonViewHolder setText(int viewId, String text) {
		TextView view = findView(viewId);
		view.setText(text);
		return this;
	}

	/**
	 * （GONE|VISIBLE|INVISIBLE）.
	 *
	 * @param viewId  View(控件)Id
	 * @param visible  对应控件View.GONE|View.VISIBLE|View.INVISIBLE.
	 * @return 当前CommonViewHolder.
	 */
	public CommonViewHolder setVisibility(int viewId, int visible) {
		View view = findView(viewId);
		view.setVisibility(visible);
		return this;
	}

	/**
	 * 设置一个ImageView的图片.
	 *
	 * @param viewId ImageView(控件)Id.
	 * @param resId res资源中的图片Id.
	 * @return 当前CommonViewHolder.
	 */
	public CommonViewHolder setImageResource(int viewId, int resId) {
		ImageView view = findView(viewId);
		view.setImageResource(resId);
		return this;
	}

	/**
	 * 根据网络图片地址加载图片 于 ImageView 中.
	 *
	 * @param viewId ImageView(控件)Id
	 * @param url 网络图片的地址
	 * @return 当前CommonViewHolder.
	 */
	public CommonViewHolder setImageUrl(final int viewId,  String url) {
		// Loads through the shared ImageLoader instance. Only a completed load of the address the
		// row still shows changes the ImageView; failure and cancellation leave it as it was.
		findView(viewId).setTag(url);
		ImageLoader.getInstance().loadImage(url, new ImageLoadingListener() {

			@Override
			public void onLoadingStarted(String imageUri, View view) {

			}

			@Override
			public void onLoadingFailed(String s, View view, FailReason failReason) {
			}

			@Override
			public void onLoadingComplete(String s, View view, final Bitmap bitmap) {
				((Activity)(getConvertView().getContext())).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ImageView imageView = findView(viewId);
						if (url.equals(imageView.getTag())) {
							imageView.setImageBitmap(bitmap);
						}
					}
				});

			}

			@Override
			public void onLoadingCancelled(String s, View view) {
			}
		});

		return this;
	}
}
