/*
 * Holds application-wide constants: title and version, main and splash window sizes, resource
 * paths, feature switches and the per-tech color list, with static getters for some of them.
 */
package model;

public class IGGlobal {

	//
	// Main window title
	//
	public static final String IG_TITLE_FULL = "Intel\u00ae Intrinsics Guide";
	public static final String IG_VERSION = "v3.0.1";

	//
	// Main window size
	//
	public static final int MAIN_WINDOW_WIDTH = 1024;
	public static final int MAIN_WINDOW_HEIGHT = 720;

	/**
	 * MainClass copies this into its own showMnemonicLTInfo field.
	 */
	public static final boolean SHOW_MNEMONICLTINFO = true;

	//
	// Main window color list
	//
	public static final String[] IG_MAIN_COLORLIST = {
		"0xffff00",		// MMX
		"0xb3f500",		// SSE
		"0x62e800",		// SSE2
		"0x00b730",		// SSE3
		"0x00a0a0",		// SSSE3
		"0x006fbb",		// SSE4.1
		"0x0039eb",		// SSE4.2
		"0x7d00d3",		// AVX
		"0xbf00bf",		// AVX2
		"0xde007d",		// FMA
		"0xff0000",     // AVX-512
		"0xE5A3B4",     // Misc
		"0xEDC89A",     // Bit Manipulation
		"0xE0E67A",     // OS
		"0xBBDB97",     // SVML
		"0xcccccc"		// Other
	};

	/**
	 * When false, MainClass creates no splash dialog and passes null to MainView.
	 */
	public static final boolean SHOW_SPLASH = true;
	public static final int SPLASH_WINDOW_WIDTH = 600;
	public static final int SPLASH_WINDOW_HEIGHT = 200;
	public static final int SPLASH_RIGHTPANELSPACING_HEIGHT = 5;
	public static final int SPLASH_LEFTPANELSPACING_WIDTH = 30;
	public static final int SPLASH_STATUSBAR_WIDTH = 350;
	public static final int SPLASH_STATUSBAR_HEIGHT = 5;
	public static final String SPLASH_DEFAULT_MESSAGE = "Please wait...";
	public static final String IG_SPLASH_PICLABEL_LOCATION = "/data/intel.png";
	/**
	 * The leading '/' makes the path classpath-absolute, so ResourceStub.class.getResource does
	 * not resolve it relative to package "data".
	 */
	public static final String LatencyThroughputXML_LOCATION = "/data/LatencyThroughput.xml";

	public static final boolean DO_PFM_TIME = false;
	public static long PFM_TIME = 0;
	public static void showTime(String str) {
	}

	public static String getTitleFull() { return IG_TITLE_FULL; }
	public static String getVersion() { return IG_VERSION; }
	public static String getPicLabel() { return IG_SPLASH_PICLABEL_LOCATION; }
	/**
	 * Returns the shared array itself, so writes by a caller change the colors for everyone.
	 */
	public static String[] getMainColor() { return IG_MAIN_COLORLIST; }

	//
	// Tech list
	//
	public static final String TECH_MISC = "Misc";
	/**
	 * These equal the text before ':' in MainClass's tech entries, which is the part matched
	 * against an intrinsic's tech.
	 */
	public static final String TECH_BITMAN = "Bit Manipulation";
	public static final String TECH_OS = "OS";
	public static final String TECH_SVML = "SVML";
	public static final String TECH_OTHER = "Other";
}
