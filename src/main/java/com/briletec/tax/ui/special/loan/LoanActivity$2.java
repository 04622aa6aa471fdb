package com.briletec.tax.ui.special.loan;

import com.cyvoto.doctor.common.net.AbstractRequestCallback;
import com.briletec.model.special.SpecialLoanInfo;

/**
 * Request callback that stores the loaded loan record on LoanActivity and redraws it.
 */
class LoanActivity$2
  extends AbstractRequestCallback<SpecialLoanInfo>
{
  final LoanActivity loanActivity;

  LoanActivity$2(LoanActivity paramLoanActivity)
  {
    loanActivity = paramLoanActivity;
  }
  
  @Override
  public void onData(SpecialLoanInfo paramSpecialLoanInfo, String paramString1, String paramString2)
  {
    // A null result is ignored, so the screen keeps whatever it already shows.
    if (paramSpecialLoanInfo != null)
    {
      loanActivity.loanInfo = paramSpecialLoanInfo;
      loanActivity.showLoanInfo();
    }
  }
  
  @Override
  public void onStatus(int paramInt, String paramString1, String paramString2) {}
}
