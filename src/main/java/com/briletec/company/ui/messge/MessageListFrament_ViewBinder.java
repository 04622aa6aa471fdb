/*
 * Implements the ButterKnife ViewBinder for MessageListFrament: each bind call builds a new
 * MessageListFramentBinding from the target, finder and source and returns it as the Unbinder.
 */
package com.briletec.company.ui.messge;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageListFrament_ViewBinder implements ViewBinder<MessageListFrament> {
  @Override
  public Unbinder bind(Finder finder, MessageListFrament target, Object source) {
    return new MessageListFramentBinding<>(target, finder, source);
  }
}
