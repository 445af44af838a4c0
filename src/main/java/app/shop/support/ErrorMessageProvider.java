/*
 * Turns a throwable into user-facing text for AuthPresenter: it prints the stack trace, asks the
 * mapper for a message, and falls back to a generic error string when the mapper throws
 * ErrorMappingException. Any other exception from the mapper propagates to the caller.
 */
package app.shop.support;

import android.content.Context;

import app.loyalty.client.core.ui.navigation.AuthPresenter;
import no.dravanor.loyaltyapp.components.networking2.errors.ErrorMappingException;
import no.dravanor.loyaltyapp.components.networking2.errors.ErrorMessageMapper;

public class ErrorMessageProvider implements AuthPresenter {

    private final Context context;
    private final ErrorMessageMapper errorParser;

    public ErrorMessageProvider(Context context, ErrorMessageMapper errorParser) {
        this.context = context;
        this.errorParser = errorParser;
    }

    @Override
    public String getErrorMessage(Throwable throwable) {
        throwable.printStackTrace();
        try {
            return errorParser.toUserMessage(throwable);
        } catch (ErrorMappingException e) {
            return context.getString(StringIds.genericError);
        }
    }

}
