/*
 * Exposes the alerts, second and buttonContainer view ids as constants.
 */
package app.resources;

public final class ViewResourceIds {

    public static final int firstResourceId=R.id.alerts;

    public static final int secondResourceId=R.id.second;

    public static final int thirdResourceId=R.id.buttonContainer;
}
