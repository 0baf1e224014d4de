/*
 * Stand-in for the Cocos2d-x engine's frame capture (the engine and its renderer are not rebuilt):
 * the frame is what the stand-in GL view draws, a cleared black screen, as a bitmap of the set
 * size.
 */
package org.cocos2dx.lib;

import android.graphics.Bitmap;
import android.graphics.Color;

public class ShotScreenByGL10 {
    private static int sWidth;
    private static int sHeight;

    public static void setWidth(int width) {
        sWidth = width;
    }

    public static void setHeight(int height) {
        sHeight = height;
    }

    public static Bitmap getShotScreenBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(sWidth, 1), Math.max(sHeight, 1), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLACK);
        return bitmap;
    }
}
