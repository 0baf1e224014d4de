/*
 * Stand-in for the Cocos2d-x engine's Cocos2dxActivity (the engine is not rebuilt): a plain
 * Activity whose content is a GLSurfaceView that only clears the screen. No script engine runs
 * on it, so the events the shell queues for the GL thread run on the UI thread.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class Cocos2dxActivity extends Activity {
    protected GLSurfaceView mGLSurfaceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Handler uiHandler = new Handler(Looper.getMainLooper());
        mGLSurfaceView = new GLSurfaceView(this) {
            @Override
            public void queueEvent(Runnable r) {
                // So GL calls made in queued events have no current context here.
                uiHandler.post(r);
            }
        };
        mGLSurfaceView.setRenderer(new GLSurfaceView.Renderer() {
            @Override
            public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            }

            @Override
            public void onSurfaceChanged(GL10 gl, int width, int height) {
                gl.glViewport(0, 0, width, height);
            }

            @Override
            public void onDrawFrame(GL10 gl) {
                gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
            }
        });
        setContentView(mGLSurfaceView);
    }
}
