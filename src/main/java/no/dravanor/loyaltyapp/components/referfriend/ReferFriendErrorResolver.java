/*
 * Turns a throwable into user-facing text for the refer-a-friend screens. getErrorMessage prints
 * the stack trace, then asks the ErrorMessageMapper for a message, and falls back to the generic
 * error prompt string from the context's resources when mapping throws ErrorMappingException.
 */
package no.dravanor.loyaltyapp.components.referfriend;

import android.content.Context;

import app.loyalty.client.core.ui.navigation.AuthPresenter;
import no.dravanor.loyaltyapp.components.networking2.errors.ErrorMappingException;
import no.dravanor.loyaltyapp.components.networking2.errors.ErrorMessageMapper;

public class ReferFriendErrorResolver implements AuthPresenter {
    private final Context context;
    private final ErrorMessageMapper errorMessageMapper;

    public ReferFriendErrorResolver(Context context, ErrorMessageMapper errorMessageMapper) {
        this.context = context;
        this.errorMessageMapper = errorMessageMapper;
    }

    @Override
    public String getErrorMessage(Throwable throwable) {
        throwable.printStackTrace();
        try {
            return errorMessageMapper.toUserMessage(throwable);
        } catch (ErrorMappingException exception) {
            return context.getString(StringIds.prompt_generic_error_message);
        }
    }
}
