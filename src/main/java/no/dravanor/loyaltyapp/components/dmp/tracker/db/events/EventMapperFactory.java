/*
 * Dagger factory that creates an EventMapper with a PropertiesConverter from its provider and then
 * applies member injection to it.
 */
package no.dravanor.loyaltyapp.components.dmp.tracker.db.events;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import no.dravanor.loyaltyapp.components.dmp.tracker.converter.PropertiesConverter;

public final class EventMapperFactory implements Factory<EventMapper> {
  private final MembersInjector<EventMapper> eventMapperMembersInjector;

  private final Provider<PropertiesConverter> converterProvider;

  public EventMapperFactory(
      MembersInjector<EventMapper> eventMapperMembersInjector, Provider<PropertiesConverter> converterProvider) {
    this.eventMapperMembersInjector = eventMapperMembersInjector;
    this.converterProvider = converterProvider;
  }

  @Override
  public EventMapper get() {
    EventMapper eventMapper = new EventMapper(converterProvider.get());
    // Member injection runs after the constructor, so anything it injects is not yet set while the
    // constructor registers the column readers.
    MembersInjectors.injectMembers(eventMapperMembersInjector, eventMapper);
    return eventMapper;
  }

  public static Factory<EventMapper> create(
      MembersInjector<EventMapper> eventMapperMembersInjector, Provider<PropertiesConverter> converterProvider) {
    // Each call to create returns a separate factory, and get builds a new mapper every time.
    return new EventMapperFactory(eventMapperMembersInjector, converterProvider);
  }
}
