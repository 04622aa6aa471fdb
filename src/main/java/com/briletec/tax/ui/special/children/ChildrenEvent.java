package com.briletec.tax.ui.special.children;

import com.briletec.model.special.SpecialFamilyInfo;

import java.util.List;

/**
 * A family member of a kind was saved (info), or members of a kind were chosen (list of ids).
 */
public class ChildrenEvent {
    /**
     * Only one of info and list is set, depending on the constructor used.
     */
    public String type;
    public SpecialFamilyInfo info;
    public List<String> list;

    public ChildrenEvent(SpecialFamilyInfo info, String type) {
        this.info = info;
        this.type = type;
    }

    public ChildrenEvent(List<String> list, String type) {
        this.list = list;
        this.type = type;
    }
}
