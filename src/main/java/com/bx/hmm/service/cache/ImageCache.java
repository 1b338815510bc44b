package com.bx.hmm.service.cache;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * 网络图片缓存（Picasso）
 */
public class ImageCache {

	private Context context;

	public ImageCache(Context context) {
		this.context = context;
	}

	/**
	 * 加载网络图片
	 * 
	 * @param url
	 *            图片地址
	 * @param resId
	 *            加载中显示的图片
	 * @param imageView
	 *            显示图片的控件
	 */
	public void loadImage(String url, int resId, ImageView imageView) {
		// Picasso.with returns a shared instance, so every load uses one cache; resId shows until
		// the image arrives.
		Picasso.with(this.context).load(url).placeholder(resId)
				.into(imageView);
	}
}
