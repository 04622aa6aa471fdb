/*
 * Tags either degree or career education info with a type, so that one list can carry both kinds.
 * Each constructor sets only its own info field and leaves the other one null, and neither checks
 * that type matches the object passed in.
 */
package com.briletec.tax.ui.special.education;

import com.briletec.model.special.SpecialEducationCareerInfo;
import com.briletec.model.special.SpecialEducationDegreeInfo;

public class EducationInfoHolder {

    public static final int TYPE_DEGREE = 1;
    public static final int TYPE_CAREER = 2;

    public int type;

    public SpecialEducationDegreeInfo degreeInfo;

    public SpecialEducationCareerInfo careerInfo;

    public EducationInfoHolder(SpecialEducationDegreeInfo degreeInfo, int type) {
        this.type = type;
        this.degreeInfo = degreeInfo;
    }

    public EducationInfoHolder(SpecialEducationCareerInfo careerInfo, int type) {
        this.type = type;
        this.careerInfo = careerInfo;
    }
}
