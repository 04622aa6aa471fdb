/*
 * Carries an edited SpecialAlimonyInfo over EventBus; AlimonyModeActivity posts it just before it
 * finishes.
 */
package com.briletec.tax.ui.special.alimony;

import com.briletec.model.special.SpecialAlimonyInfo;

public class AlimonyInfoEvent {
    public SpecialAlimonyInfo info;

    public AlimonyInfoEvent(SpecialAlimonyInfo info){
        this.info=info;
    }
}
