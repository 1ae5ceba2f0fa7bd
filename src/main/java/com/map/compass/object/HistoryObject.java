/*
 * Mutable record of one saved place, holding a text time, an address name, a latitude/longitude
 * pair and an int favorite value, all given at once to the constructor and read back through
 * getters.
 */
package com.map.compass.object;

public class HistoryObject {
    /**
     * The only field without a setter, so it keeps its constructor value for the object's life.
     */
    private int stt;
    private String time_record;
    private String address_name;
    private double latitude;
    private double longitude;
    /**
     * Kept as an int; no range is checked here.
     */
    private int favorite;


    /**
     * Stores each argument unchanged; time_record stays text and is never parsed here.
     */
    public HistoryObject(int stt, String time_record,String address_name,double latitude,double longitude,int favorite) {
        this.stt = stt;
        this.time_record = time_record;
        this.address_name = address_name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.favorite = favorite;
    }

    public String getAddress_name() {
        return address_name;
    }

    public int getFavorite() {
        return favorite;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getStt() {
        return stt;
    }

    public String getTime_record() {
        return time_record;
    }

    public void setAddress_name(String address_name) {
        this.address_name = address_name;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setTime_record(String time_record) {
        this.time_record = time_record;
    }
}
