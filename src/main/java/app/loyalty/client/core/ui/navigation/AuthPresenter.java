package app.loyalty.client.core.ui.navigation;

/**
 * Turns a failure into the message shown to the member.
 */
public interface AuthPresenter {

    /**
     * Takes any Throwable; the implementation decides the text shown.
     */
    String getErrorMessage(Throwable throwable);
}
