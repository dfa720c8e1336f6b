package com.dravevel.android.emergency.index.entity;

public class ResourceCountEntity {
    private String type;
    private int total;

    public String getType() {
        return type;
    }

    public int getTotal() {
        return total;
    }
}
