/*
 * Part of the stand-in server (see StandInServer): the deduction filings of the users.
 */
package com.briletec.standin;

import static com.briletec.standin.Store.text;

import com.google.gson.JsonObject;

class Filings {

    /** FINISH or IGNORE as the user's latest filing of the kind says, NOT when there is none. */
    static String status(Store store, String userId, String kind) {
        JsonObject latest = null;
        for (JsonObject filing : store.filings) {
            if (userId.equals(text(filing, "userId")) && kind.equals(text(filing, "specialType"))) {
                latest = filing;
            }
        }
        return latest == null ? "NOT" : text(latest, "status");
    }
}
