package model;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Feature flags of the CPU this runs on, read from the flags line of /proc/cpuinfo, or of the
 * file that the system property "cpuinfo" names.
 */
public class CPUID {

	// Technologies and CPUID flags whose kernel flag has another name
	private static final Map<String, String> FLAG_NAMES = new HashMap<String, String>();
	static {
		FLAG_NAMES.put("sse3", "pni");
		FLAG_NAMES.put("avx-512", "avx512f");
		FLAG_NAMES.put("lzcnt", "abm");
		FLAG_NAMES.put("sha", "sha_ni");
	}

	// Technologies that have no flag of their own; their intrinsics are decided by their own flags
	private static final Set<String> GROUPS = new HashSet<String>(Arrays.asList(
			IGGlobal.TECH_MISC, IGGlobal.TECH_BITMAN, IGGlobal.TECH_OS, IGGlobal.TECH_SVML, IGGlobal.TECH_OTHER));

	// Null until a load succeeds, so nothing is supported before that
	private static Set<String> flags = null;

	/**
	 * Reads the flags line; returns false when the file or its flags line is missing.
	 */
	public static boolean load() {
		// Cleared first, so a failed reload reports nothing supported rather than keeping the
		// flags of an earlier file.
		flags = null;
		try (BufferedReader reader = new BufferedReader(new FileReader(System.getProperty("cpuinfo", "/proc/cpuinfo")))) {
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				if (line.startsWith("flags") && line.contains(":")) {
					// Only the first flags line counts. It is lowercased and split on runs of
					// whitespace, e.g. "flags : fpu sse4_1" gives {fpu, sse4_1}.
					flags = new HashSet<String>(Arrays.asList(line.substring(line.indexOf(':') + 1).trim().toLowerCase().split("\\s+")));
					return true;
				}
			}
		} catch (IOException e) {
			// No such file: the flags stay unknown
		}
		return false;
	}

	/**
	 * Only the text before ':' of the name counts, e.g. "Misc: AES, ..." is "Misc".
	 */
	public static boolean isSupported(String name) {
		if (flags == null) {
			return false;
		}
		// E.g. "Misc: AES, ..." becomes "Misc"; a name with no ':' is used whole.
		if (name.contains(":")) {
			name = name.substring(0, name.indexOf(":"));
		}
		// Group names match by exact case and before any flag lookup, so once flags are loaded a
		// group is always supported.
		if (GROUPS.contains(name)) {
			return true;
		}
		// E.g. "SSE4.1" becomes "sse4_1", so FLAG_NAMES keys must be lowercase with '_' in place
		// of '.'.
		String flag = name.toLowerCase().replace('.', '_');
		if (FLAG_NAMES.containsKey(flag)) {
			flag = FLAG_NAMES.get(flag);
		}
		return flags.contains(flag);
	}
}
