/*
 * Tree node for places: child holds the next level as the same type, so the depth follows the
 * data; id and name can be set, while child is only read.
 */
package com.briletec.model.city;

import java.io.Serializable;
import java.util.List;

/**
 * A province, city or district, with the places below it.
 */
public class AddressCityInfo implements Serializable {
    private String id;
    private String name;
    private List<AddressCityInfo> child;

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

    public List<AddressCityInfo> getChild() {
        return child;
    }
}
