/* Stand-in for the TapTap SDK's update callback. */
package com.taptap.services.update;

public interface TapUpdateCallback
{
    void onCancel();
}
