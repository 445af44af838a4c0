/*
 * Implemented by the Application to give the welcome screen its WelcomeConfig.
 */
package no.dravanor.loyaltyapp.components.welcome;

public interface ConfigProvider {
    WelcomeConfig getConfig();
}
