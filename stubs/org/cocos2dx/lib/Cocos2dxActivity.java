/* Stand-in for cocos2d-x Cocos2dxActivity (stubs/): shows a Cocos2dxGLSurfaceView in a FrameLayout. */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout frame = new FrameLayout(this);
        frame.addView(new Cocos2dxGLSurfaceView(this), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(frame);
    }

    public void runOnGLThread(Runnable runnable) {
        // Here the runnable runs at once on the calling thread; in cocos2d-x it is queued for the
        // GL thread.
        Cocos2dxGLSurfaceView.getInstance().queueEvent(runnable);
    }
}
