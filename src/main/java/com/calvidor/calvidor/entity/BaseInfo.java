package com.calvidor.calvidor.entity;

/**
 * An id and a name, both kept as text; GroupInfo extends it.
 */
public class BaseInfo {

    private String id;
    private String name;

    /**
     * Both fields stay null until set.
     */
    public BaseInfo() {
    }

    public BaseInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
