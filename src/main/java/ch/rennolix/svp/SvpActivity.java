/*
 * Subclasses the Titanium root activity with an empty body, so all behavior is inherited.
 */
package ch.rennolix.svp;

public final class SvpActivity extends org.appcelerator.titanium.TiRootActivity
{

}
