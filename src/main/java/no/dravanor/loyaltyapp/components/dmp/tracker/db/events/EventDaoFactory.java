/*
 * Dagger factory that builds a new EventDao on each get call, taking the database helper and
 * mapper from their providers; since the EventDao constructor asks the helper for a writable
 * database, each call does so again.
 */
package no.dravanor.loyaltyapp.components.dmp.tracker.db.events;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventDaoFactory implements Factory<EventDao> {
  private final Provider<DatabaseHelper> databaseProvider;

  private final Provider<EventMapper> mapperProvider;

  public EventDaoFactory(
      Provider<DatabaseHelper> databaseProvider, Provider<EventMapper> mapperProvider) {
    this.databaseProvider = databaseProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public EventDao get() {
    return new EventDao(databaseProvider.get(), mapperProvider.get());
  }

  public static Factory<EventDao> create(
      Provider<DatabaseHelper> databaseProvider, Provider<EventMapper> mapperProvider) {
    return new EventDaoFactory(databaseProvider, mapperProvider);
  }
}
