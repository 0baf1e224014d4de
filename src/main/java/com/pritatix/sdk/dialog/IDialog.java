package com.pritatix.sdk.dialog;

import android.app.Activity;

/**
 * A dialog kept by {@link DialogStack}: hidden while another lies on top, shown again when it
 * comes back to the top.
 */
public interface IDialog {
    void show(Activity activity);

    /**
     * Called while another dialog lies on top; display brings it back.
     */
    void hide();

    void display();

    void dismiss();
}
