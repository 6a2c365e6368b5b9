// Stand-in of the Titanium SDK's TiStylesheet: a plain class to extend.
package org.appcelerator.titanium;

public class TiStylesheet
{
}
