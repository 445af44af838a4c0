/*
 * Sets the dialog fragment's public presenter field from a provider and rejects a null fragment
 * with NullPointerException. Each call asks the provider anew, so whether dialogs share a
 * presenter depends on the provider's scope; the fragment needs this done before attachView in
 * onCreate.
 */
package no.dravanor.loyaltyapp.components.identity.consents.dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConsentDialogFragmentMembersInjector
    implements MembersInjector<ConsentDialogFragment> {
  private final Provider<ConsentDialogPresenter> presenterProvider;

  public ConsentDialogFragmentMembersInjector(Provider<ConsentDialogPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ConsentDialogFragment> create(
      Provider<ConsentDialogPresenter> presenterProvider) {
    return new ConsentDialogFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers( ConsentDialogFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
