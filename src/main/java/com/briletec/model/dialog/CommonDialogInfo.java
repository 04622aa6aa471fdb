package com.briletec.model.dialog;

import java.io.Serializable;

/**
 * One choice of an option list: its code and its label.
 */
public class CommonDialogInfo implements Serializable {
    /**
     * Getters only: an option is read from the data and never edited.
     */
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
