/* Stand-in for the TalkingData SDK's account types, the one that uSDK uses. */
package com.tendcloud.tenddata;

public enum TalkingDataProfileType { REGISTERED }
