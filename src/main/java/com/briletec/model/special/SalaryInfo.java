package com.briletec.model.special;

import java.io.Serializable;

/**
 * One salary row.
 */
public class SalaryInfo implements Serializable {
}
