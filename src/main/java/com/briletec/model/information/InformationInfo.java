/*
 * Read-only article record with its link url, source name, read count and a long createAt
 * timestamp; no field has a setter.
 */
package com.briletec.model.information;

import java.io.Serializable;

/**
 * An information article.
 */
public class InformationInfo implements Serializable {
    private String title;
    private String thumbnail;
    private String url;
    private String sourceName;
    /**
     * readCount is an int with no setter, unlike ProblemInfo's counters.
     */
    private int readCount;
    private long createAt;

    public String getTitle() {
        return title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getUrl() {
        return url;
    }

    public String getSourceName() {
        return sourceName;
    }

    public int getReadCount() {
        return readCount;
    }

    public long getCreateAt() {
        return createAt;
    }
}
