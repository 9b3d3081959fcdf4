/*
 * Holds one row as five public, mutable fields that the constructor fills in a single call, with
 * no validation of any value.
 */
package com.ixdano.separationsystem.data;

/**
 * city.db 中 hunuo_region 表的一行
 */
public class MyRegion {
    public int region_id;
    public int parent_id;
    public String region_name;
    public int region_type;
    public int agency_id;

    public MyRegion(int region_id, int parent_id, String region_name, int region_type, int agency_id) {
        this.region_id = region_id;
        this.parent_id = parent_id;
        this.region_name = region_name;
        this.region_type = region_type;
        this.agency_id = agency_id;
    }
}
