package no.dravanor.loyaltyapp.components.vcs;

/**
 * The application hands the version check its config.
 */
public interface VcsConfigProvider {

    /**
     * VcsRequirement.init and VcsActivity both cast the Application to this.
     */
    VcsConfig vcsConfig();
}
