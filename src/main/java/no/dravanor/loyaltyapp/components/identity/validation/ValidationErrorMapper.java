package no.dravanor.loyaltyapp.components.identity.validation;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import no.dravanor.loyaltyapp.components.identity.IdentityStringIds;

public class ValidationErrorMapper {
    /**
     * Maps a server keyword to a message id and display type; null field passes through as
     * message.
     */
    public ValidationError toValidationError(ValidationError2 error) {

        String field = error.field;
        // Keyword match is exact and case-sensitive; any unlisted keyword falls to the generic
        // toast.
        switch (error.keyword) {
            case "not_contain_required_property":
                return new ValidationError(field, IdentityStringIds.errorRequiredProperty, ValidationError.ErrorDisplayType.FIELD_ERROR);

            case "minimum_string_length":
                return new ValidationError(field, IdentityStringIds.errorMinimumStringLength, ValidationError.ErrorDisplayType.FIELD_ERROR);

            case "is_not_valid":
                return new ValidationError(field, IdentityStringIds.errorIsNotValid, ValidationError.ErrorDisplayType.FIELD_ERROR);

            // Item-count errors go to a toast rather than a field, so only one of these can
            // survive toValidationErrors.
            case "more_item_than_maximum":
                return new ValidationError(field, IdentityStringIds.errorMoreItemsThanMaximum, ValidationError.ErrorDisplayType.TOAST);

            case "invalid_email":
                return new ValidationError(field, IdentityStringIds.errorInvalidEmail, ValidationError.ErrorDisplayType.FIELD_ERROR);

            case "maximum_string_length":
                return new ValidationError(field, IdentityStringIds.errorMaximumStringLength, ValidationError.ErrorDisplayType.FIELD_ERROR);

            // Both keywords share one message; order of case labels has no effect.
            case "additional_properties":
            case "additional_array_elements":
                return new ValidationError(field, IdentityStringIds.errorAdditionalProperties, ValidationError.ErrorDisplayType.FIELD_ERROR);

            case "duplicated_email_in_community":
                return new ValidationError(field, IdentityStringIds.errorDuplicatedEmail, ValidationError.ErrorDisplayType.FIELD_ERROR);

            case "disposable_email":
                return new ValidationError(field, IdentityStringIds.errorDisposableEmail, ValidationError.ErrorDisplayType.FIELD_ERROR);

            case "less_item_than_minimum":
                return new ValidationError(field, IdentityStringIds.errorLessItemsThanMinimum, ValidationError.ErrorDisplayType.TOAST);

            case "must_be_valid_RFC3339_date_time_string":
            case "invalid_date_format":
            case "invalid_date_time_format":
                return new ValidationError(field, IdentityStringIds.errorInvalidDate, ValidationError.ErrorDisplayType.FIELD_ERROR);

            case "contained_undefined_properties":
                return new ValidationError(field, IdentityStringIds.errorUndefinedProperties, ValidationError.ErrorDisplayType.FIELD_ERROR);

            case "the_regex_not_match":
            case "type_not_match":
            case "value_not_match":
                return new ValidationError(field, IdentityStringIds.errorValueNotMatch, ValidationError.ErrorDisplayType.FIELD_ERROR);

            case "invalid_phone_number":
                return new ValidationError(field, IdentityStringIds.errorInvalidPhoneNumber, ValidationError.ErrorDisplayType.FIELD_ERROR);

            // Also catches keywords added later on the server, so new ones show a generic toast
            // until mapped here.
            default:
                return new ValidationError(field, IdentityStringIds.errorGeneric, ValidationError.ErrorDisplayType.TOAST);
        }
    }

    /**
     * Iteration order follows the given Set, so which toast wins depends on that Set's order;
     * empty input gives an empty list.
     */
    public List<ValidationError> toValidationErrors(Set<ValidationError2> errors) {
        // Only the first toast-type error is kept; field errors are all kept.
        boolean isToastAdded = false;
        List<ValidationError> result = new ArrayList<>();
        for (ValidationError2 error : errors) {
            ValidationError validationError = toValidationError(error);
            // Example: inputs mapping to TOAST, FIELD_ERROR, TOAST yield two entries, the first
            // toast and the field error.
            if (validationError.displayType == ValidationError.ErrorDisplayType.TOAST && isToastAdded) {
                continue;
            } else if (validationError.displayType == ValidationError.ErrorDisplayType.TOAST) {
                isToastAdded = true;
            }
            result.add(validationError);
        }
        return result;
    }
}
