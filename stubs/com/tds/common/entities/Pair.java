/* Stand-in for the TapTap SDK's pair of values (the SDK is not served by a registry). */
package com.tds.common.entities;

public class Pair<F, S>
{
    public final F first;
    public final S second;

    private Pair(F first, S second)
    {
        this.first = first;
        this.second = second;
    }

    public static <F, S> Pair<F, S> create(F first, S second)
    {
        return new Pair<>(first, second);
    }

    @Override
    public String toString()
    {
        return first + "=" + second;
    }
}
