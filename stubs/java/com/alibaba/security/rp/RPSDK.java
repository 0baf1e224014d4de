/*
 * Stand-in for Alibaba's real-person face verification SDK (not served by any registry; a
 * sign-in service, not rebuilt): it verifies no face. A verification token is answered as not
 * passed, with the reason code in the listener's code.
 */
package com.alibaba.security.rp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RPSDK {
    private static Context sContext;

    public enum AUDIT {
        AUDIT_NOT,
        AUDIT_IN_AUDIT,
        AUDIT_PASS,
        AUDIT_FAIL,
        AUDIT_EXCEPTION
    }

    public interface RPCompletedListener {
        void onAuditResult(AUDIT audit, String code);
    }

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }

    /** Answers on the main thread: an exception before initialize, else not verified (code -1). */
    public static void start(String token, Context context, final RPCompletedListener listener) {
        final boolean initialized = sContext != null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (initialized) {
                    listener.onAuditResult(AUDIT.AUDIT_NOT, "-1");
                } else {
                    listener.onAuditResult(AUDIT.AUDIT_EXCEPTION, "-10");
                }
            }
        });
    }
}
