/*
 * Stand-in for the Unicorn (Qiyu) customer-service SDK's image-loader interface (not served by
 * any registry): the interface the app's own PicassoImageLoader implements for that SDK.
 */
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface UnicornImageLoader {
    Bitmap loadImageSync(String uri, int width, int height);

    void loadImage(String uri, int width, int height, ImageLoaderListener listener);
}
