/*
 * Calls from Java into the game's JavaScript: joinCall writes the call text, onCallJS has the
 * engine evaluate it on its GL thread.
 */
package uSDK.tools;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

public class ToolUtil
{
    /**
     * Returns "funName(a,b,…)" with each String argument as a quoted, escaped JavaScript string
     * and any other argument as written; null when there is no function name.
     */
    public static String joinCall(String funName, Object... args)
    {
        if (funName == null || funName.isEmpty()) { return null; }

        StringBuilder js = new StringBuilder(funName).append("(");
        for (int i = 0; i < args.length; i++)
        {
            if (i > 0) { js.append(","); }
            // A JSON string is a JavaScript string too; its optional "\/" escape is dropped.
            js.append(args[i] instanceof String ? JSONObject.quote((String) args[i]).replace("\\/", "/") : String.valueOf(args[i]));
        }
        return js.append(")").toString();
    }

    /**
     * A null result of joinCall drops the call. Evaluation is posted to the Cocos GL thread, and
     * any exception there is printed rather than thrown.
     */
    public static void onCallJS(String funName, Object... args)
    {
        final String js = joinCall(funName, args);
        if (js == null) { return; }

        ((Cocos2dxActivity) Cocos2dxActivity.getContext()).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Cocos2dxJavascriptJavaBridge.evalString(js);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
