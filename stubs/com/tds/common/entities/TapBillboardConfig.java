/* Stand-in for the TapTap SDK's billboard settings: the values its Builder is given. */
package com.tds.common.entities;

import java.util.Set;

public class TapBillboardConfig
{
    public Set<Pair<String, String>> dimensionSet;
    public String serverUrl;

    public static class Builder
    {
        private final TapBillboardConfig config = new TapBillboardConfig();

        public Builder withDimensionSet(Set<Pair<String, String>> dimensionSet) { config.dimensionSet = dimensionSet; return this; }

        public Builder withServerUrl(String serverUrl) { config.serverUrl = serverUrl; return this; }

        public TapBillboardConfig build() { return config; }
    }

    @Override
    public String toString()
    {
        return "billboard " + dimensionSet + " " + serverUrl;
    }
}
