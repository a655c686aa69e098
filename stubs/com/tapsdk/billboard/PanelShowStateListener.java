/* Stand-in for the TapTap SDK's billboard panel listener. */
package com.tapsdk.billboard;

public interface PanelShowStateListener
{
    void onClose();
}
