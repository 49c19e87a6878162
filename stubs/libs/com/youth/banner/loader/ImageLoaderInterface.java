// Stand-in for the Banner 1.x library (com.youth.banner), written from the app's calls: makes and fills the page views.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
