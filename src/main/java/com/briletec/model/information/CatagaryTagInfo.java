/*
 * Read-only category record of an id and a name, with getters only.
 */
package com.briletec.model.information;

import java.io.Serializable;

/**
 * A category of information articles.
 */
public class CatagaryTagInfo implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
