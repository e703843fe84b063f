/*
 * Renders one intrinsic record as HTML for a Swing-style display and decides whether it passes the
 * user's search filters. A static initializer calls getOs once and stores OS-specific CSS
 * fragments, which every HTML builder then splices into inline style attributes. getDescription
 * builds a full panel from getSignature, the header, mnemonic and CPUID lists, the description
 * blocks and notes, and per-mnemonic entries looked up in the shared MnemonicLTList.
 * filter(Filter) applies its support, tech, category and type checks in turn and finishes with the
 * text match in filter(String). The type_ helpers classify an intrinsic by its declared type or by
 * substrings of its name.
 */
package model;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class IntrinsicWrapper {

    /**
     * Reduces the os.name property to one of three keys, "mac", "windows" or "linux", falling back
     * to "linux" when the property is missing or unrecognised; for example "Mac OS X" lowercases
     * to "mac os x" and maps to "mac".
     */
    private static String getOs() {
        String os;
        String osname = System.getProperty("os.name");
        if (osname == null) {
            os = "linux";
        } else {
            osname = osname.toLowerCase(Locale.US);
            if (osname.startsWith("mac") || osname.startsWith("darwin")|| osname.startsWith("os x")) {
                os = "mac";
            } else if (osname.startsWith("windows")) {
                os = "windows";
            } else {
                os = "linux";
            }
        }
        return os;
    }

    private Intrinsic intrin = null;
    private Color color = null;

    /**
     * Used only by getDescription, to look up the extra panel text for each base mnemonic.
     */
    private MnemonicLTList mnemonicLTList;

    /**
     * Each value is a complete CSS declaration ending in ';', so several can be concatenated
     * straight into one style attribute; on Windows and Linux the BOLD slot holds padding rather
     * than a font weight.
     */
    private static String MONOSPACE_STYLE;
    private static String MONOSPACE_STYLE_BOLD;
    private static String MONOSPACE_STYLE_BIG;
    private static String MONOSPACE_STYLE_NORMAL;

    static {
        // getOs returns only the three keys tested below, so exactly one branch runs and every
        // style field is set before any instance is built.
        String os = getOs();
        if (os.equals("mac")) {
            MONOSPACE_STYLE = "font-family:Monaco;";
            MONOSPACE_STYLE_BOLD = "font-weight:bold;";
            MONOSPACE_STYLE_BIG= "font-size:14pt;";
            MONOSPACE_STYLE_NORMAL= "font-size:12pt;";
        } else if (os.equals("windows")) {
            MONOSPACE_STYLE = "font-family:Consolas;";
            MONOSPACE_STYLE_BOLD = "padding:0px 0px 2px 0px;";
            MONOSPACE_STYLE_BIG= "font-size:16pt;";
            MONOSPACE_STYLE_NORMAL= "font-size:14pt;";
        } else if (os.equals("linux")) {
            MONOSPACE_STYLE = "font-family:DejaVu Sans Mono;";
            MONOSPACE_STYLE_BOLD = "padding:1px 0px 1px 0px;";
            MONOSPACE_STYLE_BIG= "font-size:14pt;";
            MONOSPACE_STYLE_NORMAL= "font-size:14pt;";
        }
    }
    
    public IntrinsicWrapper(Intrinsic intrin, Color color, MnemonicLTList mnemonicLTList) {
        this.intrin = intrin;
        this.color = color;
        this.mnemonicLTList = mnemonicLTList;
    }

    public Color getColor() {
        return color;
    }
    
    /**
     * Builds the whole HTML panel in one string: a Synopsis block with signature, include line,
     * instructions and CPUID flags, then one Description or Operation block per description entry,
     * then the VEX and sequence notes, then the per-mnemonic panel info.
     */
    public String getDescription() {
        String strReturn;

        // This outer div stays open until the closing tags appended just before the return.
        strReturn = "<html><div style='font-family:Lucida Grande;padding-bottom:5px;'>";

        strReturn += "<div style='margin-top:5px;font-weight:bold;'>Synopsis</div>";

        strReturn += "<div style='padding:5px 10px;font-size:14pt;'>";

        strReturn += "<div>" + getSignature(true) + "</div>";
        strReturn += "<div style='" + MONOSPACE_STYLE + MONOSPACE_STYLE_NORMAL + "'>#include \"" + intrin.getHeader() + "\"</div>";

        // The Instructions line is shown only when the first mnemonic has a non-empty base; with
        // bases "addps" and "vaddps" it reads "Instructions: addps, vaddps", and the plural s
        // appears because there are two.
        if (intrin.getMnemonic().size() > 0 && !intrin.getMnemonic().get(0).getBase().equals("")) {
            strReturn += "<div>Instruction";
            if (intrin.getMnemonic().size() > 1) {
                strReturn += "s";
            }
            strReturn += ": ";
            for (int j = 0; j < intrin.getMnemonic().size(); j++) {
                if (j > 0) {
                    strReturn += ", ";
                }
                strReturn += intrin.getMnemonic().get(j).getBase();
            }
            strReturn += "</div>";
        }

        if (intrin.getCPUID() != null && intrin.getCPUID().size() > 0) {
            strReturn += "<div>CPUID Feature Flag";
            if (intrin.getCPUID().size() > 1) {
                strReturn += "s";
            }
            strReturn += ": ";
            for (int j = 0; j < intrin.getCPUID().size(); j++) {
                if (j > 0) {
                    strReturn += ", ";
                }
                strReturn += intrin.getCPUID().get(j);
            }
            strReturn += "</div>";
        }

        // Closes the Synopsis div opened with the 10px padding above.
        strReturn += "</div>";

        int descSize = intrin.getDescription().size();

        for (int j = 0; j < descSize; j++) {
            Description description = intrin.getDescription().get(j);

            // isCode yields a Boolean that may be null, and null is treated as prose; code entries
            // go in a grey box inside a pre so their line breaks and spacing survive.
            if (description.isCode() != null && description.isCode()) {
                strReturn += "<div style='margin-top:5px;font-weight:bold;'>Operation</div>";
                strReturn += "<div style='padding:5px 10px;background:#eeeeee;'><pre style='" + MONOSPACE_STYLE + MONOSPACE_STYLE_NORMAL + "'>";
            } else {
                strReturn += "<div style='margin-top:5px;font-weight:bold;'>Description</div>";
                strReturn += "<div style='padding:5px 10px;font-size:14pt;'>";
            }

            // The order of this chain matters: '<' is escaped first so the markup inserted by
            // later replacements is not escaped, and tabs become four spaces for the pre blocks.
            // The quoted-text pass runs twice, once after the round and fpclass notes and once at
            // the end, so the quoted words inside each inserted note ("rounding", "imm", "interv",
            // "sc") are also turned into monospace spans. Already converted spans contain no
            // double quotes, so the second pass cannot wrap them again; 'set "dst"' becomes 'set
            // <span ...>dst</span>'.
            strReturn += description.getValue()
                .replaceAll("<", "&lt;")
                .replaceAll("\t", "    ")
                .replaceAll("\\[round_note\\]", 
                        "<br />" + "Rounding is done according to the \"rounding\" parameter, which can be one of:" + 
                        ("<pre style='" + MONOSPACE_STYLE + MONOSPACE_STYLE_NORMAL + "'>") + 
                        "    (_MM_FROUND_TO_NEAREST_INT |_MM_FROUND_NO_EXC) // round to nearest, and suppress exceptions\n" + 
                        "    (_MM_FROUND_TO_NEG_INF |_MM_FROUND_NO_EXC)     // round down, and suppress exceptions\n" + 
                        "    (_MM_FROUND_TO_POS_INF |_MM_FROUND_NO_EXC)     // round up, and suppress exceptions\n" + 
                        "    (_MM_FROUND_TO_ZERO |_MM_FROUND_NO_EXC)        // truncate, and suppress exceptions\n" + 
                        "    _MM_FROUND_CUR_DIRECTION // use MXCSR.RC; see _MM_SET_ROUNDING_MODE" + 
                        "</pre>")
                .replaceAll("\\[fpclass_note\\]", 
                        "<br />" + "<br />\"imm\" can be one of:" + 
                        ("<pre style='" + MONOSPACE_STYLE + MONOSPACE_STYLE_NORMAL + "'>") + 
                        "    0x1  // QNaN\n" + 
                        "    0x2  // Positive Zero\n" + 
                        "    0x4  // Negative Zero\n" + 
                        "    0x8  // Positive Infinity\n" + 
                        "    0x10 // Negative Infinity\n" + 
                        "    0x20 // Denormal\n" + 
                        "    0x40 // Negative Finite\n" + 
                        "    0x80 // SNaN" + 
                        "</pre>")
                .replaceAll("\"([^\"]+)\"", "<span style='" + MONOSPACE_STYLE + MONOSPACE_STYLE_NORMAL + "'>$1</span>")
                .replaceAll("\\[strcmp_note\\]", 
                        "<br />\"imm\" can be a combination of:" + 
                        ("<pre style='" + MONOSPACE_STYLE + MONOSPACE_STYLE_NORMAL + "'>") + 
                        "    _SIDD_UBYTE_OPS                // unsigned 8-bit characters\n" + 
                        "    _SIDD_UWORD_OPS                // unsigned 16-bit characters\n" + 
                        "    _SIDD_SBYTE_OPS                // signed 8-bit characters\n" + 
                        "    _SIDD_SWORD_OPS                // signed 16-bit characters\n" + 
                        "    _SIDD_CMP_EQUAL_ANY            // compare equal any\n" + 
                        "    _SIDD_CMP_RANGES               // compare ranges\n" + 
                        "    _SIDD_CMP_EQUAL_EACH           // compare equal each\n" + 
                        "    _SIDD_CMP_EQUAL_ORDERED        // compare equal ordered\n" + 
                        "    _SIDD_NEGATIVE_POLARITY        // negate results\n" + 
                        "    _SIDD_MASKED_NEGATIVE_POLARITY // negate results only before end of string\n" + 
                        "    _SIDD_LEAST_SIGNIFICANT        // index only: return last significant bit\n" + 
                        "    _SIDD_MOST_SIGNIFICANT         // index only: return most significant bit\n" + 
                        "    _SIDD_BIT_MASK                 // mask only: return bit mask\n" + 
                        "    _SIDD_UNIT_MASK                // mask only: return byte/word mask" + 
                        "</pre>")
                .replaceAll("\\[getmant_note\\]", 
                        "<br />The mantissa is normalized to the interval specified by \"interv\", which can take the following values:" +
                        ("<pre style='" + MONOSPACE_STYLE + MONOSPACE_STYLE_NORMAL + "'>") +
                        "    _MM_MANT_NORM_1_2     // interval [1, 2)\n" +
                        "    _MM_MANT_NORM_p5_2    // interval [0.5, 2)\n" +
                        "    _MM_MANT_NORM_p5_1    // interval [0.5, 1)\n" +
                        "    _MM_MANT_NORM_p75_1p5 // interval [0.75, 1.5)" + 
                        "</pre>" + 
                        "The sign is determined by \"sc\" which can take the following values:" +
                        ("<pre style='" + MONOSPACE_STYLE + MONOSPACE_STYLE_NORMAL + "'>") + 
                        "    _MM_MANT_SIGN_src     // sign = sign(src)\n" + 
                        "    _MM_MANT_SIGN_zero    // sign = 0\n" + 
                        "    _MM_MANT_SIGN_nan     // dst = NaN if sign(src) = 1" + 
                        "</pre>")
                .replaceAll("\"([^\"]+)\"", "<span style='" + MONOSPACE_STYLE + MONOSPACE_STYLE_NORMAL + "'>$1</span>");

            // Closes the pre only for code entries, matching the branch that opened it.
            if (description.isCode() != null && description.isCode()) {
                strReturn += "</pre>";
            }

            strReturn += "</div>";
        }

        // The note names the VEX form by prefixing v to the first base mnemonic, so "addps" is
        // shown as "vaddps"; when isDontShowZeroUnmodMsg is non-null only that short line is
        // shown, without the upper-bits warning.
        if (intrin.isVexEq() != null && intrin.getMnemonic() != null && intrin.getMnemonic().size() > 0) {
            if (intrin.isDontShowZeroUnmodMsg() != null) {
                strReturn += "<div style='margin-top:5px;padding:8px 10px 8px 10px;background:#ffeeee;'><b>Note</b>: ";
                strReturn += "This intrinsic may generate: <font color='#ac193a'>v" + intrin.getMnemonic().get(0).getBase() + "</font>";
                strReturn += "</div>";
            } else {
                strReturn += "<div style='margin-top:5px;padding:8px 10px 8px 10px;background:#ffeeee;'><b>Note</b>: ";
                strReturn += "On AVX enabled processors, <font color='#ac193a'>"+intrin.getMnemonic().get(0).getBase()+"</font>";
                strReturn += " will not modify the upper bits [MAX:128] of the corresponding register, which may cause a performance penalty if used with AVX instructions. This intrinsic may generate: ";
                strReturn += "<font color='#ac193a'>v" + intrin.getMnemonic().get(0).getBase() + "</font>, in which case the upper bits [MAX:128] of the corresponding register are zeroed.";
                strReturn += "</div>";
            }
        }

        // isSequence is a nullable Boolean, so both the null check and the value decide whether
        // this note appears.
        if (intrin.isSequence() != null && intrin.isSequence()) {
            strReturn += "<div style='margin-top:5px;padding:8px 10px 8px 10px;background:#ffeeee;font-family:Lucida Grande;'><b>Note</b>: ";
            strReturn += "This intrinsic creates a sequence of two or more instructions, and may perform worse than a native instruction. Consider the performance impact of this intrinsic.";
            strReturn += "</div>";
        }

        // append the panel info of every base mnemonic found in the mnemonic list
        ArrayList<String> mnemonicLTs = new ArrayList<String>();
        // Mnemonics with no entry in the list are skipped, and the appended blocks follow the
        // order of the intrinsic's mnemonics.
        for (String s : getMnemonicsBaseOnly()) {
            MnemonicLT mnemonicLT = mnemonicLTList.findMnemonicObj(s);
            if (mnemonicLT != null) {
                mnemonicLTs.add(mnemonicLT.displayInfoInPanel(true));
            }
        }
        for (int j=0; j<mnemonicLTs.size(); j++) {
            strReturn += mnemonicLTs.get(j);
        }

        strReturn += "</div></html>";

        return strReturn;
    }

    /**
     * Gives a compact mnemonic column value: "..." for instruction sequences, null when there are
     * no mnemonics, otherwise the base names joined by ", ".
     */
    public String getSmallMnemonics() {

        String s = "";
        if (intrin.isSequence() != null && intrin.isSequence()) {
            return "...";
        }
        if (intrin.getMnemonic().size() == 0) {
            return null;
        }
        for (Mnemonic mn : intrin.getMnemonic()) {
            s += mn.getBase() + ", ";
        }
        // Every base is followed by ", ", so trimming the last two characters removes the trailing
        // separator; "addps, vaddps, " becomes "addps, vaddps".
        return s.substring(0, s.length() - 2);
    }

    /**
     * Produces one entry per mnemonic, adding the operand text when present, for example "vaddps
     * ymm, ymm, ymm"; in formatted mode each entry is wrapped in html and pre tags with '<'
     * escaped so operand text cannot be read as markup.
     */
    public String[] getMnemonics(boolean formatted) {
        List<String> l = new ArrayList<String>();

        for (Mnemonic mn : intrin.getMnemonic()) {
            if (mn.getParameters() != null) {
                l.add(mn.getBase() + " " + mn.getParameters());
            } else {
                l.add(mn.getBase());
            }
        }

        if (formatted) {
            for (int i = 0; i < l.size(); i++) {
                l.set(i, "<html><pre>" + l.get(i).replaceAll("<", "&lt;") + "</pre></html>");
            }
        }

        // Copies the list into an array of the same length and order, which is the shape callers
        // receive.
        String ss[] = new String[l.size()];

        for (int i = 0; i < l.size(); i++) {
            ss[i] = l.get(i);
        }

        return ss;
    }


    /**
     * Same order as getMnemonics but base names only, which is the key getDescription passes to
     * findMnemonicObj.
     */
    public String[] getMnemonicsBaseOnly() {
        List<String> l = new ArrayList<String>();

        for (Mnemonic mn : intrin.getMnemonic()) {
            l.add(mn.getBase());
        }

        String ss[] = new String[l.size()];

        for (int i = 0; i < l.size(); i++) {
            ss[i] = l.get(i);
        }

        return ss;
    }

    /**
     * Defaults to the HTML-wrapped form.
     */
    public String[] getMnemonics() {
        return getMnemonics(true);
    }

    /**
     * Formatted mode wraps the name in the large monospace style; unformatted mode returns the raw
     * name, which getSignature and filter(String) rely on.
     */
    public String getFullName(boolean formatted) {
        String s = intrin.getName();
        if (formatted) {
            return "<html><div style='" + MONOSPACE_STYLE + MONOSPACE_STYLE_BIG + "'>" + s + "</div></html>";
        } else {
            return s;
        }
    }

    /**
     * Opens a span with the given six-digit hex color, given without the leading '#'; every caller
     * appends the matching closing span itself.
     */
    private String doSpan(String color) {
        return "<span STYLE='color: #"+color+"'>";
    }

    /**
     * Builds a C-style prototype; unformatted, a return type "__m128", name "_mm_add_ps" and
     * parameters (__m128 a, __m128 b) give "__m128\t_mm_add_ps (__m128 a, __m128 b)", and
     * formatted mode wraps each piece in a colored span inside one styled div.
     */
    public String getSignature(boolean formatted) {
        String strAppend = "";

        // The negative text-indent paired with an equal left margin makes a hanging indent, so a
        // long parameter list wraps 60pt in from the start of the first line.
        String formatString = "<div STYLE='color: #004433;" + MONOSPACE_STYLE + MONOSPACE_STYLE_BIG + MONOSPACE_STYLE_BOLD + "text-indent:-60pt; margin-left:60pt;' >";

        if (intrin.getRettype() != null) {
            strAppend += (formatted ? doSpan("000066") : "") + intrin.getRettype() + (formatted ? "</span>" : "") + "\t";
        }

        strAppend += (formatted ? doSpan("000000") : "") + getFullName(false) + (formatted ? "</span>" : "");
        strAppend += (formatted ? doSpan("666666") : "") + " (" + (formatted ? "</span>" : "");

        for (int i = 0; i < intrin.getParameter().size(); i++) {
            Parameter p = intrin.getParameter().get(i);
            strAppend += (formatted ? doSpan("000066") : "") + p.getType() + (formatted ? "</span>" : "");
            // An empty variable name leaves just the type, as for parameters shown without a name.
            if (!p.getVarname().equals("")) {
                strAppend += " " + p.getVarname();
            }
            // The comma separator is added after every parameter except the last.
            if (i != intrin.getParameter().size() - 1) {
                strAppend += (formatted ?doSpan("000000") : "") + ", " + (formatted ? "</span>" : "");
            }
        }
        strAppend += (formatted ? doSpan("666666") : "") + ")" + (formatted ? "</span>" : "");


        return formatted ? formatString + strAppend + "</div>" : strAppend;
    }

    public String getFullName() {
        return getFullName(true);
    }

    /**
     * Returns true on the first case-insensitive match in this order: name, mnemonics with
     * operands, VEX-prefixed bases, return type, parameter types, description text, header and
     * CPUID flags. Most checks are substring matches, but the return type and header must match
     * exactly, so "__m128" does not select "__m128d" returns.
     */
    public boolean filter(String filterString) {
        if (getFullName(false).toLowerCase().contains(filterString.toLowerCase())) {
            return true;
        }

        // Uses the unformatted mnemonics so the html and pre wrapper text cannot produce false
        // matches such as "pre".
        for (String s : getMnemonics(false)) {
            if (s.toLowerCase().contains(filterString.toLowerCase())) {
                return true;
            }
        }

        // Lets a search for the VEX form, such as "vaddps", find an intrinsic listed with "addps"
        // when it has a VEX equivalent.
        if (intrin.isVexEq() != null) {
            for (Mnemonic mn : intrin.getMnemonic()) {
                if (("v" + mn.getBase()).toLowerCase().contains(filterString.toLowerCase())) {
                    return true;
                }
            }
        }

        if (intrin.getRettype() != null && intrin.getRettype().toLowerCase().equals(filterString.toLowerCase())) {
            return true;
        }

        for (Parameter p : intrin.getParameter()) {
            if (p.getType().toLowerCase().contains(filterString.toLowerCase())) {
                return true;
            }
        }

        for (Description d : intrin.getDescription()) {
            if (d.getValue().toLowerCase().contains(filterString.toLowerCase())) {
                return true;
            }
        }

        if (intrin.getHeader() != null) {
            if (intrin.getHeader().toLowerCase().equals(filterString.toLowerCase())) {
                return true;
            }
        }

        if (intrin.getCPUID() != null) {
            for (String s : intrin.getCPUID()) {
                if (s.toLowerCase().contains(filterString.toLowerCase())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * True when the declared type is "Floating Point" or the name carries a packed or scalar float
     * token. The exclusions stop "_pdep_" from counting through "_pd" and "compress_" from
     * counting through "ss_", so "_mm_pdep_u32" is not floating point by name.
     */
    private boolean type_fp() {
        String n = intrin.getName();
        if ((intrin.getType() != null && intrin.getType().equals("Floating Point")) ||
            (n.contains("_pd") && !n.contains("_pdep_")) ||
            (n.contains("_ps")) ||
            (n.contains("_sd")) ||
            (n.contains("_ss")) ||
            (n.contains("pd_")) ||
            (n.contains("ps_")) ||
            (n.contains("sd_")) ||
            (n.contains("ss_") && !n.contains("compress_")) ||
            (n.contains("f32")) ||
            (n.contains("f64")))
            return true;
        return false;
    }

    /**
     * True when the declared type is "Integer" or the name carries an integer token; "_sin" is
     * excluded so "_mm_sin_ps" is not counted through "_si", though it still counts as floating
     * point through "_ps".
     */
    private boolean type_int() {
        String n = intrin.getName();
        if ((intrin.getType() != null && intrin.getType().equals("Integer")) ||
            (n.contains("epi")) ||
            (n.contains("epu")) ||
            (n.contains("_pi")) ||
            (n.contains("_pu")) ||
            (n.contains("_si") && !n.contains("_sin")) ||
            (n.contains("u8")) ||
            (n.contains("u16")) ||
            (n.contains("u32")) ||
            (n.contains("u64")) ||
            (n.contains("si64")))
            return true;

        return false;
    }

    /**
     * True for a declared "Mask" type, any name containing "_mm512_k", or a name ending in
     * "_mask".
     */
    private boolean type_mask() {
        String n = intrin.getName();
        if ((intrin.getType() != null && intrin.getType().equals("Mask")) ||
            (n.contains("_mm512_k")) ||
            (n.endsWith("_mask")))
            return true;
        return false;
    }

    /**
     * True when at least two of the three classes hold; "_mm_cvtps_epi32" is floating point
     * through "ps_" and integer through "epi", so it counts as inter-type.
     */
    private boolean type_inter() {
        return (type_fp() && type_int()) || (type_fp() && type_mask()) || (type_int() && type_mask());
    }

    /**
     * Each stage is skipped when its criterion is unset and rejects immediately on failure, so the
     * intrinsic passes only if every active stage accepts it.
     */
    public boolean filter(Filter filter) {

        // One unsupported CPUID flag rejects the intrinsic, while a null flag list passes this
        // stage.
        if (filter.getSupported()) {
            boolean supported = true;
            if (intrin.getCPUID() != null) {
                for (String f : intrin.getCPUID()) {
                    if (!CPUID.isSupported(f)) {
                        supported = false;
                    }
                }
            }
            if (!supported) return false;
        }

        if (filter.getTechs() != null && !filter.getTechs().contains(intrin.getTech())) {
            return false;
        }


        // The intrinsic passes if any one of its categories is among the selected ones.
        if (filter.getCategories() != null) {
            boolean found = false;
            for (String c : intrin.getCategory()) {
                if (filter.getCategories().contains(c)) {
                    found = true;
                    break;
                }
            }
            if (!found) return false;
        }

        // Selected types are combined with OR; any label other than the four named ones selects
        // intrinsics that fall in none of the floating point, integer and mask classes.
        if (filter.getTypes() != null) {
            boolean found = false;

            for (String t : filter.getTypes()) {
                if (t.equals("Floating Point")) {
                    if (type_fp()) found = true;
                }
                else if (t.equals("Integer")) {
                    if (type_int()) found = true;
                }
                else if (t.equals("Inter-Type")) {
                    if (type_inter()) found = true;
                }
                else if (t.equals("Mask")) {
                    if (type_mask()) found = true;
                }
                else {
                    if (!type_fp() && !type_int() && !type_mask()) found = true;
                }
            }

            if (!found) return false;
        }

        // The text search runs last, and its result decides the outcome for an intrinsic that
        // passed the earlier stages.
        if (filter.getFilterString() != null) {
            return filter(filter.getFilterString());
        }

        return true;
    }
}
