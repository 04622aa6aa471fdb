/*
 * Folder or saved-item record in which typeId is the only field with a setter, so it alone can be
 * changed after loading.
 */
package com.briletec.model.backup;

import java.io.Serializable;
import java.util.List;

/**
 * A backup folder, or one saved item in it with its image urls.
 */
public class BackupDirInfo implements Serializable {
    private String id;
    private String typeId;
    private String name;
    private String icon;
    private String remind;
    private List<String> images;

    public String getId() {
        return id;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getRemind() {
        return remind;
    }

    /**
     * Returns the stored image list itself, so edits by the caller alter this record.
     */
    public List<String> getImages() {
        return images;
    }
}
