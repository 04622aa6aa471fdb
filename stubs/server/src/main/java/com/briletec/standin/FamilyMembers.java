/*
 * Part of the stand-in server (see StandInServer): the family members a user names in the
 * deductions.
 */
package com.briletec.standin;

import com.google.gson.JsonObject;

class FamilyMembers {

    /** A member as SpecialFamilyInfo; obsolete is 1 when changed and 2 when deleted since a filing. */
    static JsonObject view(JsonObject member, int obsolete) {
        JsonObject info = member.deepCopy();
        info.remove("userId");
        info.remove("deleted");
        info.remove("updateAt");
        info.addProperty("obsolete", obsolete);
        info.addProperty("readOnly", 0);
        return info;
    }
}
