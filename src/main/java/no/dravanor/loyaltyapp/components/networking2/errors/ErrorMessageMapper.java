/*
 * Turns a failure into a localized, user-facing string. HTTP errors are mapped by status code and
 * network failures get one fixed message. Any other throwable is rejected with
 * ErrorMappingException, so the caller must handle it.
 */
package no.dravanor.loyaltyapp.components.networking2.errors;

import android.content.Context;

import no.dravanor.loyaltyapp.components.networking2.ErrorMessages;
import no.dravanor.loyaltyapp.components.networking2.NetworkException;

import retrofit2.HttpException;

public class ErrorMessageMapper {
    private final Context context;

    public ErrorMessageMapper(Context context) {
        this.context = context;
    }

    public String toUserMessage(Throwable throwable) throws ErrorMappingException {
        // HTTP codes other than 500, 401 and 404 keep this default, so a 403 yields the default
        // error string.
        int resId = ErrorMessages.defaultError; // default
        if(throwable instanceof HttpException) {
            HttpException httpException = (HttpException)throwable;
            switch(httpException.code()) {
                case 500: resId = ErrorMessages.serverError; break;
                case 401: resId = ErrorMessages.unauthorizedError; break;
                case 404: resId = ErrorMessages.notFoundError; break;
            }
        } else if(throwable instanceof NetworkException) {
            resId = ErrorMessages.networkError;
        } else {
            // Also reached for a null throwable, because instanceof is false for null.
            throw new ErrorMappingException(throwable);
        }

        return context.getString(resId);
    }
}
