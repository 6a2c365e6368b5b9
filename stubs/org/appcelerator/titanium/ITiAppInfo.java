// Stand-in of the Titanium SDK's ITiAppInfo: the getters that callers use through it.
package org.appcelerator.titanium;

public interface ITiAppInfo
{
	String getDeployType();
	String getId();
}
