/*
 * Supplies fixed application metadata to Titanium through the ITiAppInfo interface. Every getter
 * returns a literal, and the constructor keeps no reference to the application it receives, so
 * instances share no state.
 */
package ch.rennolix.svp;

public final class SvpAppInfo implements org.appcelerator.titanium.ITiAppInfo
{
	private static final String LCAT = "AppInfo";

		public SvpAppInfo(org.appcelerator.titanium.TiApplication app)
		{
		}

	

	public String getDeployType() { return "production"; }
	/**
	 * Same string as the package name and as the prefix of Manifest.permission.C2D_MESSAGE.
	 */
	public String getId() { return "ch.rennolix.svp"; }
	public String getName() { return "svp"; }
	public String getVersion() { return "1.0.1"; }
	public String getPublisher() { return "Example Corp"; }
	public String getUrl() { return "http://www.publisher.example"; }
	public String getCopyright() { return "2015 by Example Corp"; }
	public String getDescription() { return "undefined"; }
	public String getIcon() { return "appicon.png"; }
	public boolean isAnalyticsEnabled() { return true;  }
	public String getGUID() { return "00000000-0000-0000-0000-000000000000"; }
	public boolean isFullscreen() { return true; }
	public String getBuildType() { return ""; }
}
