/*
 * Adapts a post-logout operation to the Action interface: perform only runs the wrapped
 * operation's execute.
 */
package no.dravanor.loyaltyapp.components.identity.profile;

import no.dravanor.loyaltyapp.components.identity.api.PostLogoutOperation;

public class ActionCommand implements Action {
    private PostLogoutOperation command;

    public ActionCommand(PostLogoutOperation command) {
        this.command = command;
    }

    @Override
    public void perform() {
        command.execute();
    }
}
