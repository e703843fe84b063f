/*
 * Starts the application: builds the fixed tech, type and category lists, shows an optional splash
 * dialog, reads every intrinsic from the XML files named in the /data/doclist resource, and loads
 * the latency/throughput table. It then sorts the intrinsics and wraps each one with a color
 * picked by the position of its tech in the tech list. It hands everything to MainView, shows that
 * window, hides the splash, and only then starts loading descriptions. Any exception along this
 * path is printed, and the window is not shown if the failure comes before MainView is built.
 */
package controller;

import data.ResourceStub;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Unmarshaller;

import model.IGGlobal;
import model.Intrinsic;
import model.IntrinsicList;
import model.IntrinsicWrapper;
import model.MnemonicLTList;

import view.MainView;
import view.SplashJDialog;

public class MainClass {

	// Main color list
	private static final String[] colorList = IGGlobal.getMainColor();

	//
	// Data file locations
	//
	private static final String LatencyThroughputXML_LOCATION = IGGlobal.LatencyThroughputXML_LOCATION;

	private static final boolean showMnemonicLTInfo = IGGlobal.SHOW_MNEMONICLTINFO;		// Show Latency Throughput Info along with Mnemonics

	//
	// Splash window
	//
	private static final boolean showSplashWindow = IGGlobal.SHOW_SPLASH;		// Show splash window

	public static void main(String[] args) {

		// Antialiasing properties are set before any Swing component is created, since later
		// settings may not be picked up.
		System.setProperty("awt.useSystemAAFontSettings", "on");
		System.setProperty("swing.aatext", "true");

		//
		// Tech List
		//
		ArrayList<String> techList = new ArrayList<String>();
		// Order matters: entry i takes color i from IGGlobal's color list, so "AVX" at index 7
		// gets "0x7d00d3"; both lists hold 16 entries.
		techList.add("MMX");
		techList.add("SSE");
		techList.add("SSE2");
		techList.add("SSE3");
		techList.add("SSSE3");
		techList.add("SSE4.1");
		techList.add("SSE4.2");
		techList.add("AVX");
		techList.add("AVX2");
		techList.add("FMA");
		techList.add("AVX-512");
		// For entries containing ':' only the text before it is matched, so "Misc: AES, ..."
		// matches an intrinsic tech of "Misc".
		techList.add("Misc: AES, FP16C, MPX, RDRAND, RTM, SHA...");

		techList.add("Bit Manipulation: BMI, LZCNT");
		techList.add("OS: FSGSBASE, FXSR, XSAVE, ...");
		techList.add("SVML");
		techList.add("Other");


		//
		// Type list
		//
		ArrayList<String> typeList = new ArrayList<String>();
		typeList.add("Floating Point");
		typeList.add("Integer");
		typeList.add("Inter-Type");
		typeList.add("Mask");
		typeList.add("Other");

		//
		// Category list
		//
		ArrayList<String> categoryList = new ArrayList<String>();
		categoryList.add("Arithmetic");
		categoryList.add("Bit Manipulation");
		categoryList.add("Cast");
		categoryList.add("Compare");
		categoryList.add("Convert");
		categoryList.add("Cryptography");
		categoryList.add("Elementary Math Functions");
		categoryList.add("General Support");
		categoryList.add("Load");
		categoryList.add("Logical");
		categoryList.add("Miscellaneous");
		categoryList.add("Move");
		categoryList.add("OS-Targeted");
		categoryList.add("Probability/Statistics");
		categoryList.add("Random");
		categoryList.add("Set");
		categoryList.add("Shift");
		categoryList.add("Special Math Functions");
		categoryList.add("Store");
		categoryList.add("String Compare");
		categoryList.add("Swizzle");
		categoryList.add("Trigonometry");

		System.setProperty("swing.aatext", "true");

		try {

			//
			// Display Splash Window
			//
			SplashJDialog splashJDialog = null;
			// Shown before any parsing so it stays up during the slow XML load; when disabled,
			// null goes on to MainView.
			if (showSplashWindow) {
				splashJDialog = new SplashJDialog();
				if (splashJDialog != null) {
					splashJDialog.setVisible(true);
				}
			}

			//
			// Get IntrinsicLists
			//
			URL url = ResourceStub.class.getResource("/data/doclist");
			// getResource returns null for a missing resource, so this turns that case into an
			// exception for the catch below.
			if (url == null) {
				throw new IOException("Issue finding doc list");
			}
			BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream()));

			// One context built for package "model" serves both the intrinsic files and the
			// latency file.
			JAXBContext jaxbContext = JAXBContext.newInstance("model");

			//
			// Read in all intrinsics
			//
			Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
			List<Intrinsic> intrinList = new ArrayList<Intrinsic>();

			// Each doclist line is a file name under /data/, and each file's root must unmarshal
			// to IntrinsicList or the cast fails.
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				intrinList.addAll(((IntrinsicList) unmarshaller.unmarshal(ResourceStub.class.getResource("/data/" + line))).getIntrinsic());
			}

			reader.close();

			//
			// Read in latency/throughput info
			//
			MnemonicLTList mnemonicLTList = new MnemonicLTList();
			Unmarshaller latencyUnmarshaller = jaxbContext.createUnmarshaller();
			mnemonicLTList.setMnemonicLTList(((MnemonicLTList) latencyUnmarshaller.unmarshal(ResourceStub.class.getResource(LatencyThroughputXML_LOCATION))).getMnemonicLTList());
			// Called before the list is passed to any wrapper or to the view, which all share this
			// one instance.
			mnemonicLTList.sortCombine();

			//
			// Sort intrinsics by base name, then by name prefix
			//
			Collections.sort(intrinList, new Comparator<Intrinsic>() {
				@Override
				public int compare(Intrinsic o1, Intrinsic o2) {
					// Case-insensitive order on base, with ties broken by the prefix before the
					// first '_' after position 0; "_mm_add_ps" and "_mm256_add_ps" share base
					// "add_ps", and "_mm" sorts before "_mm256". Names with no such '_' make
					// substring throw.
					int result = o1.getBase().toLowerCase().compareTo(o2.getBase().toLowerCase());
					if (result == 0) {
						result = o1.getName().toLowerCase().substring(0, o1.getName().indexOf('_', 1)).compareTo(o2.getName().toLowerCase().substring(0, o2.getName().indexOf('_', 1)));
					}
					return result;
				}				
			});

			//
			// Generate actual list of Colors first
			//
			List<Color> colorObjects = new ArrayList<Color>();
			// Color.decode accepts the "0x" hex form; a malformed entry throws
			// NumberFormatException into the catch below.
			for (String colorHex : colorList) {
				colorObjects.add(Color.decode(colorHex));
			}

			//
			// Convert intrinList into IntrinsicWrapper
			//
			List<IntrinsicWrapper> newList =
					new ArrayList<IntrinsicWrapper>(intrinList.size());

			for (Intrinsic intrinsic : intrinList) {
				// Stays -1 when no tech matches, which selects gray below.
				int index = -1;
				boolean found = false;

				for (int i = 0; i < techList.size() && !found; ++i) {
					// Compare only the tech name before any ':' description
					String tech = techList.get(i);
					if (tech.contains(":")) {
						tech = tech.substring(0, tech.indexOf(":"));
					}
					if (tech.equals(intrinsic.getTech())) {
						index = i;
						found = true;
					}
				}

				Color color = null;

				// The bounds check keeps a tech list longer than the color list from reading past
				// its end.
				if (index >= 0 && index < colorObjects.size()) {
					color = colorObjects.get(index);
				}
				else {
					// Reached for a null or unlisted tech, since equals never matches null.
					color = Color.GRAY;
				}

				// Every wrapper holds the same mnemonicLTList instance.
				newList.add(new IntrinsicWrapper(intrinsic, color, mnemonicLTList));
			}


			MainView mainView = new MainView(newList, colorObjects,
					techList, typeList, categoryList, mnemonicLTList, splashJDialog);


			// Closing the main window ends the JVM.
			mainView.setDefaultCloseOperation(MainView.EXIT_ON_CLOSE);
			mainView.setVisible(true);

			mainView.validate();

			// Hidden only after the main view is visible, so the screen is never blank.
			if (splashJDialog != null) {
				splashJDialog.setVisible(false);
			}

			// Runs last, after the window is shown and the splash hidden.
			mainView.passivelyLoadDescriptions();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
