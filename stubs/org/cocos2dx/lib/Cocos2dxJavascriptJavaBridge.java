/*
 * Stand-in for the Cocos2d-x engine's JavaScript bridge: it logs the script text it is given under
 * this class's name instead of evaluating it.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge
{
    public static void evalString(String value)
    {
        Log.i("Cocos2dxJavascriptJavaBridge", value);
    }
}
