/*
 * Gson maps the lowercase JSON strings reference, inline and empty to these constants.
 */
package no.dravanor.loyaltyapp.components.offers.api.rro;

import com.google.gson.annotations.SerializedName;

public enum OfferSchemaItemTypeRRO {
  @SerializedName("reference")
  REFERENCE,

  @SerializedName("inline")
  INLINE,

  @SerializedName("empty")
  EMPTY
}
