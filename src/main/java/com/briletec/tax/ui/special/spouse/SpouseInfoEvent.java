/*
 * Carries one SpecialFamilyInfo in a public field; the event type itself is declared Serializable.
 */
package com.briletec.tax.ui.special.spouse;

import com.briletec.model.special.SpecialFamilyInfo;

import java.io.Serializable;

public class SpouseInfoEvent
  implements Serializable
{
  public SpecialFamilyInfo familyInfo;
  
  public SpouseInfoEvent(SpecialFamilyInfo familyInfo)
  {
    this.familyInfo = familyInfo;
  }
}
