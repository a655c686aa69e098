/*
 * Stand-in for the Cocos2d-x engine's activity (the engine is not part of uSDK). It remembers the
 * running activity and runs GL-thread tasks on the UI thread.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity
{
    private static Cocos2dxActivity sContext;

    public static Context getContext()
    {
        return sContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        sContext = this;
    }

    public void runOnGLThread(Runnable runnable)
    {
        runOnUiThread(runnable);
    }
}
