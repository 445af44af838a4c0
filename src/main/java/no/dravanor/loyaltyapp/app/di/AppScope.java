package no.dravanor.loyaltyapp.app.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * One instance for the whole application.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface AppScope {
}
