/*
 * A fixed set of message kinds. Reordering the constants changes their ordinal values.
 */
package com.briletec.model;

public enum EnumMessageType {
  URL,
  CHILDREN,
  ALIMONY,
  EDUCATION,
  LOAN,
  RENTAL,
  MENU_SALARY,
  MENU_INFOUPDATE,
  MENU_SPECIA,
  MENU_MEMBER,
  PROBLEM,
  SUGGEST,
  SYNTHESIS,
  PAYSLIP,
  CUSTOM,
  OUT

}
