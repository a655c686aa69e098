/*
 * The host's part of the example: the game's activity, as a Cocos2d-x game has it, starts uSDK
 * from its onCreate.
 */
package uSDK.example;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

import uSDK.SDKManager;

public class ExampleActivity extends Cocos2dxActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        SDKManager.init(this);
    }
}
