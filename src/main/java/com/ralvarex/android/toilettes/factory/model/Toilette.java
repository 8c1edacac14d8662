/*
 * Mutable bean for one toilet's values and coordinates, with a getter and a setter for each field
 * and no checks. The accessibility flag and the distance are boxed, so either may be null and must
 * be tested before unboxing.
 */
package com.ralvarex.android.toilettes.factory.model;

/**
 * One public toilet; the distance stays null until a location is known.
 */
public class Toilette {

    private int id;

    private String name;

    private String place;

    private String timetable;

    private String type;

    /**
     * Boxed, so it is null until set, which is distinct from false.
     */
    private Boolean pmr;

    /**
     * The coordinates are primitives that default to 0.0 when never set, and that cannot be told
     * apart from a real zero.
     */
    private double latitude;

    private double longitude;

    /**
     * ToiletteComparatorTest shows that a null distance sorts ahead of any known one.
     */
    private Double distance;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getTimetable() {
        return timetable;
    }

    public void setTimetable(String timetable) {
        this.timetable = timetable;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Boolean getPmr() {
        return pmr;
    }

    public void setPmr(Boolean pmr) {
        this.pmr = pmr;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }
}
