/*
 * Signals that the campaign info request answered with status 404.
 */
package no.dravanor.loyaltyapp.components.referfriend.campaign;

public class CampaignNotFoundException extends Exception {}
