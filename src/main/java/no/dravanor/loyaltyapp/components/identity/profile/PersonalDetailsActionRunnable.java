/*
 * Packages a personal details fragment and an error's details into a Runnable. When run, it hands
 * both to the static PersonalDetailsFragment.handleAction, so the call can be passed around and
 * made later.
 */
package no.dravanor.loyaltyapp.components.identity.profile;

import no.dravanor.loyaltyapp.components.identity.ErrorDetails;

final class PersonalDetailsActionRunnable implements Runnable {

  private final PersonalDetailsFragment fragment;

  private final ErrorDetails details;

  private PersonalDetailsActionRunnable(PersonalDetailsFragment fragment, ErrorDetails details) {
    this.fragment = fragment;
    this.details = details;
  }

  public static Runnable create(PersonalDetailsFragment fragment, ErrorDetails details) {
    return new PersonalDetailsActionRunnable(fragment, details);
  }

  @Override public void run() {
    PersonalDetailsFragment.handleAction(fragment, details);
  }
}
