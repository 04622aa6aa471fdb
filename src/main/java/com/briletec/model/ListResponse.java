package com.briletec.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a list: its rows, and whether it is the last page.
 */
public class ListResponse<T> implements Serializable {
    private List<T> content;
    /**
     * Only this flag marks the final page; content itself may be null or empty on any page.
     */
    private boolean last;

    public List<T> getContent() {
        return content;
    }

    public boolean isLast() {
        return last;
    }
}
