/*
 * Banner image loader that stretches each image to fill its ImageView and passes the path object,
 * whatever its type, straight to Glide.
 */
package com.privavan.ruyi.kfs.base.other;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * 自定义 图片加载类  继承  youth中的imageloader。
 * 重写  displayImage（）    这个方法自定义
 */
public class GlideImageLoader extends ImageLoader {
  private static final String TAG = GlideImageLoader.class.getSimpleName();

  @Override
  public void displayImage(final Context context, final Object path, final ImageView imageView) {
    // FIT_XY ignores aspect ratio, so an image whose shape differs from the view's is distorted.
    imageView.setScaleType(ImageView.ScaleType.FIT_XY);    //拉伸填满
    Glide.with(context).load(path).into(imageView);

  }
}
