/*
 * Plain holder of offer metadata: tag and shop names, collections, and an integer seconds value.
 */
package no.dravanor.loyaltyapp.components.offers.api.rro

data class OffersMetaDataRRO(val tags: List<String>,
                             val shops: List<String>,
                             val collections: List<OffersCollectionRRO>,
                             val activated_seconds_time: Int)
