/* Stand-in for the TalkingData SDK's genders, the one that uSDK uses. */
package com.tendcloud.tenddata;

public enum TalkingDataGender { MALE }
