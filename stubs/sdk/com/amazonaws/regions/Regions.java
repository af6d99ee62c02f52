// Stand-in for com.amazonaws.regions.Regions of the AWS SDK for Android (aws-android-sdk-core), not served here.
package com.amazonaws.regions;

public enum Regions {
    EU_WEST_1("eu-west-1"),
    EU_WEST_2("eu-west-2"),
    EU_CENTRAL_1("eu-central-1"),
    US_EAST_1("us-east-1");

    private final String name;

    Regions(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Any region name other than these four throws here, unlike the full SDK enum.
     */
    public static Regions fromName(String regionName) {
        for (Regions region : values()) {
            if (region.name.equals(regionName)) {
                return region;
            }
        }
        throw new IllegalArgumentException("Cannot create enum from " + regionName + " value!");
    }
}
