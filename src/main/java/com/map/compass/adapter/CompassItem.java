/*
 * Mutable holder for one integer compass identifier, given at construction and changeable later
 * through the setter.
 */
package com.map.compass.adapter;

public class CompassItem {
    private int compassId;
    public CompassItem(int compassId){
        this.compassId=compassId;
    }

    public int getCompassId() {
        return compassId;
    }

    public void setCompassId(int compassId) {
        this.compassId = compassId;
    }
}
