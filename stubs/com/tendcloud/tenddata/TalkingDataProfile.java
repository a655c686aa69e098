/*
 * Stand-in for the TalkingData SDK's account profile: the values that TalkingDataSDK logs.
 */
package com.tendcloud.tenddata;

public class TalkingDataProfile
{
    private String name;
    private TalkingDataProfileType type;
    private TalkingDataGender gender;
    private int age;

    public static TalkingDataProfile createProfile()
    {
        return new TalkingDataProfile();
    }

    public void setName(String name) { this.name = name; }

    public void setType(TalkingDataProfileType type) { this.type = type; }

    public void setGender(TalkingDataGender gender) { this.gender = gender; }

    public void setAge(int age) { this.age = age; }

    @Override
    public String toString()
    {
        return "profile(" + name + " " + type + " " + gender + " " + age + ")";
    }
}
