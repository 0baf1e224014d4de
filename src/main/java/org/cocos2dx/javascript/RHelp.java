/*
 * Static integer resource IDs grouped as drawable, mipmap and string, named like the generated R
 * classes; the values are literals written here.
 */
package org.cocos2dx.javascript;

public final class RHelp {

    public static final class drawable {
        public static final int corners_bg1 = 0x7f020074;
        public static final int corners_bg2 = 0x7f020075;
    }

    public static final class mipmap {
        public static final int android_push = 0x7f020069;
        public static final int ic_launcher = 0x7f030004;
    }

    public static final class string {
        public static final int app_name = 0x7f080085;
    }
}
