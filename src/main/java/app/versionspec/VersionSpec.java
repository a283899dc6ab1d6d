package app.versionspec;

/**
 * Plain holder of a target SDK, version code and version name.
 */
public class VersionSpec {
	public int targetSdkVersion;
	public int versionCode;
	public String versionName;
}
