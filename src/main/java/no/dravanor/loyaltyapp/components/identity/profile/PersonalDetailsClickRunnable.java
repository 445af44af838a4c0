/*
 * Holds a personal details fragment and error details, so that running it later calls the static
 * PersonalDetailsFragment.handleClick with both. Because the constructor is private, create is the
 * way to build one from outside.
 */
package no.dravanor.loyaltyapp.components.identity.profile;

import no.dravanor.loyaltyapp.components.identity.ErrorDetails;

final class PersonalDetailsClickRunnable implements Runnable {

  private final PersonalDetailsFragment fragment;

  private final ErrorDetails details;

  private PersonalDetailsClickRunnable(PersonalDetailsFragment fragment, ErrorDetails details) {
    this.fragment = fragment;
    this.details = details;
  }

  public static Runnable create(PersonalDetailsFragment fragment, ErrorDetails details) {
    return new PersonalDetailsClickRunnable(fragment, details);
  }

  @Override public void run() {
    PersonalDetailsFragment.handleClick(fragment, details);
  }
}
