/*
 * Adds only constructors to BaseInfo, passing id and name to its constructor.
 */
package com.calvidor.calvidor.entity;

public class GroupInfo extends BaseInfo {

    public GroupInfo() {
    }

    public GroupInfo(String id, String name) {
        super(id, name);
    }
}
