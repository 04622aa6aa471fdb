/*
 * Entry point the binding library uses for SpouseFragment; each bind call creates a new
 * SpouseFragmentBinder, whose Unbinder the caller keeps.
 */
package com.briletec.tax.ui.special.spouse;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SpouseFragment_ViewBinder
  implements ViewBinder<SpouseFragment>
{
  @Override
  public Unbinder bind(Finder finder, SpouseFragment target, Object source)
  {
    return new SpouseFragmentBinder<>(target, finder, source);
  }
}
