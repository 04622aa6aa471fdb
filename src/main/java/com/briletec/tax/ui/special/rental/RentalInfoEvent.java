/*
 * Wraps one SpecialRentalinfo in a public, mutable field as a single event object.
 */
package com.briletec.tax.ui.special.rental;

import com.briletec.model.special.SpecialRentalinfo;

public class RentalInfoEvent
{
  public SpecialRentalinfo rentalInfo;
  
  public RentalInfoEvent(SpecialRentalinfo rentalInfo)
  {
    this.rentalInfo = rentalInfo;
  }
}
