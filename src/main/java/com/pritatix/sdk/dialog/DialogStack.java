/*
 * Keeps one process-wide stack of dialogs so that only the newest is meant to be in view. push
 * hides the current top before adding and showing the new dialog, pop dismisses the top and calls
 * display on the one beneath, and clear dismisses them all from the top down. The list is shared
 * state, so every method that changes it is synchronized on the instance.
 */
package com.pritatix.sdk.dialog;

import android.app.Activity;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class DialogStack{
    /**
     * volatile lets the double-checked creation in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile DialogStack _instance;
    private List<IDialog> dialogStack = new ArrayList<>();
    private DialogStack(){}

    public static DialogStack getInstance(){
        if(_instance == null){
            synchronized (DialogStack.class){
                if(_instance == null){
                    _instance = new DialogStack();
                }
            }
        }
        return _instance;
    }

    public synchronized void push(IDialog dialog, Activity activity) {
        // Activity.isDestroyed exists only from API 17, so on older devices this check is skipped
        // and the push goes ahead.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
            return;
        }
        if(dialog == null) {
            return;
        }
        int size = dialogStack.size();
        if(size > 0){
            IDialog topDialog = dialogStack.get(size - 1);
            topDialog.hide();
        }
        dialogStack.add(dialog);
        dialog.show(activity);
    }

    public synchronized IDialog pop(Activity activity){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
            return null;
        }
        int size = dialogStack.size();
        if(size < 1){
            return null;
        }
        IDialog dialog = dialogStack.remove(size - 1);
        dialog.dismiss();
        size = dialogStack.size();
        if(size > 0){
            IDialog topDialog = dialogStack.get(size - 1);
            topDialog.display();
        }
        return dialog;
    }

    public synchronized void clear(){
        while (dialogStack.size() > 0){
            IDialog dialog = dialogStack.remove(dialogStack.size() - 1);
            dialog.dismiss();
        }
    }

    public synchronized void onStart(Activity activity){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
            return;
        }
        int size = dialogStack.size();
        // With one dialog or none, nothing is hidden; with three, indices 0 and 1 are hidden and
        // the top one is left alone.
        if(size > 1){
            for(int i=0;i<size-1;i++){
                IDialog dialog = dialogStack.get(i);
                dialog.hide();
            }
        }
    }
}
