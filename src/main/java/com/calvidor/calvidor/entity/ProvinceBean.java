package com.calvidor.calvidor.entity;

/**
 * One entry of the region picker: a province, or a district carrying its area id. Built by the
 * screens from Region, not parsed from JSON.
 */
public class ProvinceBean {

    /**
     * The entry's position in its picker column.
     */
    private int id;
    private String name;
    /**
     * The district's area id; province entries get 1.
     */
    private int areaId;

    /**
     * No setters: an entry is fixed once built.
     */
    public ProvinceBean(int id, String name, int areaId) {
        this.id = id;
        this.name = name;
        this.areaId = areaId;
    }

    public String getName() {
        return name;
    }

    /**
     * Province entries hold 1, so this value alone does not tell a province from a district.
     */
    public int getAreaId() {
        return areaId;
    }

    /**
     * The text the picker shows for this entry: the name.
     */
    public String getPickerViewText() {
        return name;
    }
}
