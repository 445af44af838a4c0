/*
 * Translates server validation errors into DisplayError values, each with a string resource and a
 * display type. Most keywords attach a message to their field, while item-count violations and
 * unknown keywords become toasts. toValidationErrors maps a whole set and lets at most one toast
 * through, so several toast-type errors never stack up.
 */
package no.dravanor.loyaltyapp.components.identity.validation;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import no.dravanor.loyaltyapp.components.identity.IdentityStringIds;

public class ValidationErrorMapper {
    public DisplayError toValidationError(ValidationError error) {

        String field = error.field;
        // A null keyword makes the string switch throw a NullPointerException; a null field is
        // passed through unchanged.
        switch (error.keyword) {
            case "not_contain_required_property":
                return new DisplayError(field, IdentityStringIds.errorRequiredProperty, DisplayError.ErrorDisplayType.FIELD_ERROR);

            case "minimum_string_length":
                return new DisplayError(field, IdentityStringIds.errorMinimumStringLength, DisplayError.ErrorDisplayType.FIELD_ERROR);

            case "is_not_valid":
                return new DisplayError(field, IdentityStringIds.errorIsNotValid, DisplayError.ErrorDisplayType.FIELD_ERROR);

            case "more_item_than_maximum":
                // Item-count violations, here and for less_item_than_minimum, are shown as a toast
                // rather than next to the field.
                return new DisplayError(field, IdentityStringIds.errorMoreItemsThanMaximum, DisplayError.ErrorDisplayType.TOAST);

            case "invalid_email":
                return new DisplayError(field, IdentityStringIds.errorInvalidEmail, DisplayError.ErrorDisplayType.FIELD_ERROR);

            case "maximum_string_length":
                return new DisplayError(field, IdentityStringIds.errorMaximumStringLength, DisplayError.ErrorDisplayType.FIELD_ERROR);

            case "additional_properties":
            case "additional_array_elements":
                return new DisplayError(field, IdentityStringIds.errorAdditionalProperties, DisplayError.ErrorDisplayType.FIELD_ERROR);

            case "duplicated_email_in_community":
                return new DisplayError(field, IdentityStringIds.errorDuplicatedEmail, DisplayError.ErrorDisplayType.FIELD_ERROR);

            case "disposable_email":
                return new DisplayError(field, IdentityStringIds.errorDisposableEmail, DisplayError.ErrorDisplayType.FIELD_ERROR);

            case "less_item_than_minimum":
                return new DisplayError(field, IdentityStringIds.errorLessItemsThanMinimum, DisplayError.ErrorDisplayType.TOAST);

            case "must_be_valid_RFC3339_date_time_string":
            case "invalid_date_format":
            case "invalid_date_time_format":
                return new DisplayError(field, IdentityStringIds.errorInvalidDate, DisplayError.ErrorDisplayType.FIELD_ERROR);

            case "contained_undefined_properties":
                return new DisplayError(field, IdentityStringIds.errorUndefinedProperties, DisplayError.ErrorDisplayType.FIELD_ERROR);

            case "the_regex_not_match":
            case "type_not_match":
            case "value_not_match":
                return new DisplayError(field, IdentityStringIds.errorValueNotMatch, DisplayError.ErrorDisplayType.FIELD_ERROR);

            case "invalid_phone_number":
                return new DisplayError(field, IdentityStringIds.errorInvalidPhoneNumber, DisplayError.ErrorDisplayType.FIELD_ERROR);

            default:
                // Any keyword not listed falls back to a generic toast, so it also counts toward
                // the single-toast limit in toValidationErrors.
                return new DisplayError(field, IdentityStringIds.errorGeneric, DisplayError.ErrorDisplayType.TOAST);
        }
    }

    /**
     * An empty set gives an empty list. Which toast survives depends on the set's iteration order:
     * a set with an unknown keyword, more_item_than_maximum and invalid_email yields one toast
     * plus one field error.
     */
    public List<DisplayError> toValidationErrors(Set<ValidationError> errors) {
        // Only the first toast-type error is kept; field errors are all kept.
        boolean isToastAdded = false;
        List<DisplayError> result = new ArrayList<>();
        for (ValidationError error : errors) {
            DisplayError validationError = toValidationError(error);
            // Once a toast has been kept, later toast-type errors are skipped, while field errors
            // still reach the list.
            if (validationError.displayType == DisplayError.ErrorDisplayType.TOAST && isToastAdded) {
                continue;
            } else if (validationError.displayType == DisplayError.ErrorDisplayType.TOAST) {
                isToastAdded = true;
            }
            result.add(validationError);
        }
        return result;
    }
}
