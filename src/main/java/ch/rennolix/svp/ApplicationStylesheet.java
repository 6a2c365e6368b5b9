/*
 * Subclasses the Titanium stylesheet without adding anything, so inherited behavior applies
 * unchanged.
 */
package ch.rennolix.svp;

public final class ApplicationStylesheet extends org.appcelerator.titanium.TiStylesheet
{

}
