/*
 * Describes one level by a display name and the lower and upper growth values stored for it; the
 * name starts as an empty string, not null.
 */
package com.daltavio.base.entity.mine;

public class Level {
    private String name = "";
    /**
     * Both bounds default to 0 when never set, and nothing here checks that the minimum is not
     * above the maximum.
     */
    private int minGrowthValue;
    private int maxGrowthValue;

    public int getMaxGrowthValue() {
        return maxGrowthValue;
    }

    public int getMinGrowthValue() {
        return minGrowthValue;
    }

    public String getName() {
        return name;
    }

    public void setMaxGrowthValue(int maxGrowthValue) {
        this.maxGrowthValue = maxGrowthValue;
    }

    public void setMinGrowthValue(int minGrowthValue) {
        this.minGrowthValue = minGrowthValue;
    }

    public void setName(String name) {
        this.name = name;
    }
}
