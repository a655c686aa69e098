/*
 * Checks the call text that ToolUtil sends to the engine.
 */
package uSDK.tools;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import uSDK.Logs;
import uSDK.example.ExampleActivity;

@RunWith(RobolectricTestRunner.class)
public class ToolUtilTest
{
    @Test
    public void scriptCallsQuoteStringsAndNeedAFunctionName()
    {
        Robolectric.buildActivity(ExampleActivity.class).setup();

        // With no function name, the call is dropped and nothing is logged.
        ToolUtil.onCallJS(null, 1);
        // The backslash comes out doubled and the slash plain; -1.5 is written as String.valueOf
        // gives it.
        ToolUtil.onCallJS("f", "say \"hi\"\n\\/", -1.5);

        assertEquals("f(\"say \\\"hi\\\"\\n\\\\/\",-1.5)", Logs.of("Cocos2dxJavascriptJavaBridge"));
    }
}
