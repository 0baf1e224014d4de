/*
 * Supplies Picasso-based image loading to the Unicorn SDK: loadImage posts the request to the main
 * looper, loads the image as RGB_565 into a Target held in a set, and reports the bitmap or the
 * failure to the listener, while loadImageSync always returns null.
 */
package com.pritatix.sdk.plug;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.Nullable;

import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import java.util.HashSet;
import java.util.Set;

public class PicassoImageLoader implements UnicornImageLoader {
    private Context context;
    private Handler handler;
    // Picasso holds a Target weakly, so each one is kept here until it is called
    private final Set<Target> targets = new HashSet<>();

    public PicassoImageLoader(Context context) {
        // Keeps the application context rather than the one passed in, so a passed activity is not
        // retained by this loader.
        this.context = context.getApplicationContext();
        handler = new Handler(context.getMainLooper());
    }

    @Override
    public void loadImage(final String uri, final int width, final int height, final ImageLoaderListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha, e.g. a 100x100
                // image takes 20,000 bytes rather than 40,000.
                RequestCreator requestCreator = Picasso.with(context).load(uri).config(Bitmap.Config.RGB_565);
                // Resizing happens only when both sizes are positive; a zero or negative width or
                // height loads the image without a resize.
                if (width > 0 && height > 0) {
                    requestCreator = requestCreator.resize(width, height);
                }
                Target target = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        targets.remove(this);
                        if (listener != null) {
                            listener.onLoadComplete(bitmap);
                        }
                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {
                        targets.remove(this);
                        if (listener != null) {
                            // The listener always gets null here; the error drawable is not passed
                            // on.
                            listener.onLoadFailed(null);
                        }
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {

                    }
                };
                targets.add(target);
                requestCreator.into(target);
            }
        });
    }

    @Nullable
    @Override
    public Bitmap loadImageSync(String uri, int width, int height) {
        return null;
    }
}
