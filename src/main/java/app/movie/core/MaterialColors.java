/*
 * Holds a fixed table of opaque ARGB color ints, one public constant per family-and-shade, plus a
 * name-to-color map filled once when the class is loaded. Callers read the constants directly, or
 * look a color up by a lowercase underscored name such as "red_50" through colorsByName. The
 * static block runs after the map field is created, and it passes colors to MapUtils.putPair two
 * at a time. The map's values are written as literals of their own rather than as references to
 * the constants, so the two sets are not tied together in the code.
 */
package app.movie.core;

import androidx.annotation.ColorInt;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Has only static members and no instance state, so nothing needs to be created or set up before
 * use. Loading the class runs the field initializers and the static block in the order they appear
 * in the source.
 */
public class MaterialColors {

	@ColorInt public static final int Red800 = 0xFFC62828;
	/**
	 * The constants are not declared in shade or family order (Red50 comes after Red800, and
	 * Red400 after Red500). Find a constant by its field name, not by its position. Their order
	 * has no effect on the map, whose order comes only from the static block.
	 */
	@ColorInt public static final int Red50 = 0xFFFFEBEE;
	@ColorInt public static final int Red100 = 0xFFFFCDD2;
	@ColorInt public static final int Red200 = 0xFFEF9A9A;
	@ColorInt public static final int Red300 = 0xFFE57373;
	@ColorInt public static final int Red500 = 0xFFF44336;
	/**
	 * These are static final ints set from literals, so they are compile-time constants. Java
	 * copies their values into the classes that use them. After changing a value, recompile every
	 * class that reads it, or those classes keep the old number.
	 */
	@ColorInt public static final int Red400 = 0xFFEF5350;
	@ColorInt public static final int Red600 = 0xFFE53935;
	@ColorInt public static final int Red700 = 0xFFD32F2F;
	@ColorInt public static final int Red900 = 0xFFB71C1C;
	/**
	 * Accent shades use an A before the number in field names (RedA100). Their map keys put "_a_"
	 * between family and number instead ("red_a_100"). Code that builds a key from a field name
	 * must add those underscores.
	 */
	@ColorInt public static final int RedA100 = 0xFFFF8A80;
	@ColorInt public static final int RedA200 = 0xFFFF5252;
	@ColorInt public static final int RedA700 = 0xFFD50000;
	@ColorInt public static final int RedA400 = 0xFFFF1744;
	@ColorInt public static final int Pink50 = 0xFFFCE4EC;
	@ColorInt public static final int Pink100 = 0xFFF8BBD0;
	@ColorInt public static final int Pink300 = 0xFFF06292;
	@ColorInt public static final int Pink200 = 0xFFF48FB1;
	@ColorInt public static final int Pink400 = 0xFFEC407A;
	@ColorInt public static final int Pink900 = 0xFF880E4F;
	@ColorInt public static final int Pink600 = 0xFFD81B60;
	@ColorInt public static final int Pink500 = 0xFFE91E63;
	@ColorInt public static final int Pink700 = 0xFFC2185B;
	@ColorInt public static final int Pink800 = 0xFFAD1457;
	@ColorInt public static final int PinkA200 = 0xFFFF4081;
	@ColorInt public static final int PinkA100 = 0xFFFF80AB;
	@ColorInt public static final int PinkA400 = 0xFFF50057;
	@ColorInt public static final int Purple50 = 0xFFF3E5F5;
	@ColorInt public static final int PinkA700 = 0xFFC51162;
	@ColorInt public static final int Purple100 = 0xFFE1BEE7;
	@ColorInt public static final int Purple200 = 0xFFCE93D8;
	@ColorInt public static final int PurpleA700 = 0xFFAA00FF;
	@ColorInt public static final int Purple600 = 0xFF8E24AA;
	@ColorInt public static final int Purple300 = 0xFFBA68C8;
	@ColorInt public static final int Purple400 = 0xFFAB47BC;
	@ColorInt public static final int Purple500 = 0xFF9C27B0;
	@ColorInt public static final int Purple700 = 0xFF7B1FA2;
	@ColorInt public static final int Purple800 = 0xFF6A1B9A;
	@ColorInt public static final int PurpleA100 = 0xFFEA80FC;
	@ColorInt public static final int Purple900 = 0xFF4A148C;
	@ColorInt public static final int PurpleA200 = 0xFFE040FB;
	@ColorInt public static final int PurpleA400 = 0xFFD500F9;
	/**
	 * Families whose names have more than one word are camel-cased in field names (DeepPurple300).
	 * In the map they are split by underscores ("deep_purple_300"), so a lookup by name must use
	 * the underscored form.
	 */
	@ColorInt public static final int DeepPurple300 = 0xFF9575CD;
	@ColorInt public static final int DeepPurple100 = 0xFFD1C4E9;
	@ColorInt public static final int DeepPurple50 = 0xFFEDE7F6;
	@ColorInt public static final int DeepPurple200 = 0xFFB39DDB;
	@ColorInt public static final int DeepPurple400 = 0xFF7E57C2;
	@ColorInt public static final int DeepPurple600 = 0xFF5E35B1;
	@ColorInt public static final int DeepPurple700 = 0xFF512DA8;
	@ColorInt public static final int DeepPurple800 = 0xFF4527A0;
	@ColorInt public static final int DeepPurple900 = 0xFF311B92;
	@ColorInt public static final int DeepPurpleA100 = 0xFFB388FF;
	@ColorInt public static final int DeepPurpleA200 = 0xFF7C4DFF;
	@ColorInt public static final int DeepPurpleA400 = 0xFF651FFF;
	@ColorInt public static final int DeepPurpleA700 = 0xFF6200EA;
	@ColorInt public static final int Indigo50 = 0xFFE8EAF6;
	@ColorInt public static final int Indigo100 = 0xFFC5CAE9;
	@ColorInt public static final int Indigo300 = 0xFF7986CB;
	@ColorInt public static final int Indigo200 = 0xFF9FA8DA;
	@ColorInt public static final int Indigo400 = 0xFF5C6BC0;
	@ColorInt public static final int Indigo500 = 0xFF3F51B5;
	/**
	 * Constants from different families are mixed together here (Yellow700, Teal500 and
	 * LightBlue900 sit among the Indigo shades). Adding a shade anywhere in this block works the
	 * same, but a new constant does not appear in colorsByName unless the static block is also
	 * given its name and value.
	 */
	@ColorInt public static final int Yellow700 = 0xFFFBC02D;
	@ColorInt public static final int Teal500 = 0xFF009688;
	@ColorInt public static final int LightBlue900 = 0xFF01579B;
	@ColorInt public static final int LightBlue50 = 0xFFE1F5FE;
	@ColorInt public static final int BlueA200 = 0xFF448AFF;
	@ColorInt public static final int BlueA400 = 0xFF2979FF;
	@ColorInt public static final int BlueA700 = 0xFF2962FF;
	@ColorInt public static final int LightBlue200 = 0xFF81D4FA;
	@ColorInt public static final int LightBlue100 = 0xFFB3E5FC;
	@ColorInt public static final int LightBlue300 = 0xFF4FC3F7;
	@ColorInt public static final int LightBlue400 = 0xFF29B6F6;
	@ColorInt public static final int LightBlue500 = 0xFF03A9F4;
	@ColorInt public static final int LightBlue700 = 0xFF0288D1;
	@ColorInt public static final int LightBlue800 = 0xFF0277BD;
	@ColorInt public static final int Cyan200 = 0xFF80DEEA;
	@ColorInt public static final int LightBlueA700 = 0xFF0091EA;
	@ColorInt public static final int LightBlueA100 = 0xFF80D8FF;
	@ColorInt public static final int Cyan50 = 0xFFE0F7FA;
	@ColorInt public static final int Cyan400 = 0xFF26C6DA;
	@ColorInt public static final int Cyan300 = 0xFF4DD0E1;
	@ColorInt public static final int Cyan500 = 0xFF00BCD4;
	@ColorInt public static final int Cyan600 = 0xFF00ACC1;
	@ColorInt public static final int Cyan800 = 0xFF00838F;
	@ColorInt public static final int Cyan700 = 0xFF0097A7;
	@ColorInt public static final int Cyan900 = 0xFF006064;
	@ColorInt public static final int LightBlue600 = 0xFF039BE5;
	@ColorInt public static final int CyanA700 = 0xFF00B8D4;
	@ColorInt public static final int CyanA100 = 0xFF84FFFF;
	@ColorInt public static final int CyanA200 = 0xFF18FFFF;
	@ColorInt public static final int CyanA400 = 0xFF00E5FF;
	@ColorInt public static final int LightBlueA400 = 0xFF00B0FF;
	@ColorInt public static final int Teal50 = 0xFFE0F2F1;
	@ColorInt public static final int Teal100 = 0xFFB2DFDB;
	@ColorInt public static final int Teal200 = 0xFF80CBC4;
	@ColorInt public static final int LightBlueA200 = 0xFF40C4FF;
	@ColorInt public static final int Teal300 = 0xFF4DB6AC;
	@ColorInt public static final int Teal400 = 0xFF26A69A;
	@ColorInt public static final int Green700 = 0xFF388E3C;
	@ColorInt public static final int Green50 = 0xFFE8F5E9;
	@ColorInt public static final int TealA400 = 0xFF1DE9B6;
	@ColorInt public static final int Teal600 = 0xFF00897B;
	@ColorInt public static final int TealA700 = 0xFF00BFA5;
	@ColorInt public static final int TealA100 = 0xFFA7FFEB;
	@ColorInt public static final int Green300 = 0xFF81C784;
	@ColorInt public static final int Green100 = 0xFFC8E6C9;
	@ColorInt public static final int Teal800 = 0xFF00695C;
	@ColorInt public static final int Green400 = 0xFF66BB6A;
	@ColorInt public static final int Green500 = 0xFF4CAF50;
	@ColorInt public static final int Green600 = 0xFF43A047;
	@ColorInt public static final int Cyan100 = 0xFFB2EBF2;
	@ColorInt public static final int Green800 = 0xFF2E7D32;
	@ColorInt public static final int Green200 = 0xFFA5D6A7;
	@ColorInt public static final int GreenA100 = 0xFFB9F6CA;
	@ColorInt public static final int GreenA200 = 0xFF69F0AE;
	@ColorInt public static final int BlueA100 = 0xFF82B1FF;
	@ColorInt public static final int GreenA400 = 0xFF00E676;
	@ColorInt public static final int GreenA700 = 0xFF00C853;
	@ColorInt public static final int LightGreen300 = 0xFFAED581;
	@ColorInt public static final int TealA200 = 0xFF64FFDA;
	@ColorInt public static final int LightGreen50 = 0xFFF1F8E9;
	@ColorInt public static final int LightGreen100 = 0xFFDCEDC8;
	@ColorInt public static final int LightGreen200 = 0xFFC5E1A5;
	@ColorInt public static final int Teal700 = 0xFF00796B;
	@ColorInt public static final int LightGreen400 = 0xFF9CCC65;
	@ColorInt public static final int LightGreen500 = 0xFF8BC34A;
	@ColorInt public static final int Teal900 = 0xFF004D40;
	@ColorInt public static final int LightGreen600 = 0xFF7CB342;
	@ColorInt public static final int LightGreen700 = 0xFF689F38;
	@ColorInt public static final int LightGreen800 = 0xFF558B2F;
	@ColorInt public static final int LightGreenA100 = 0xFFCCFF90;
	@ColorInt public static final int LightGreen900 = 0xFF33691E;
	@ColorInt public static final int LightGreenA200 = 0xFFB2FF59;
	@ColorInt public static final int LightGreenA400 = 0xFF76FF03;
	@ColorInt public static final int Lime100 = 0xFFF0F4C3;
	@ColorInt public static final int Lime50 = 0xFFF9FBE7;
	@ColorInt public static final int Lime200 = 0xFFE6EE9C;
	@ColorInt public static final int Lime300 = 0xFFDCE775;
	@ColorInt public static final int Lime500 = 0xFFCDDC39;
	@ColorInt public static final int Lime400 = 0xFFD4E157;
	@ColorInt public static final int Lime600 = 0xFFC0CA33;
	@ColorInt public static final int Lime700 = 0xFFAFB42B;
	@ColorInt public static final int DeepPurple500 = 0xFF673AB7;
	@ColorInt public static final int Lime800 = 0xFF9E9D24;
	@ColorInt public static final int LimeA700 = 0xFFAEEA00;
	@ColorInt public static final int LimeA100 = 0xFFF4FF81;
	@ColorInt public static final int Lime900 = 0xFF827717;
	@ColorInt public static final int LimeA200 = 0xFFEEFF41;
	@ColorInt public static final int LimeA400 = 0xFFC6FF00;
	@ColorInt public static final int Yellow100 = 0xFFFFF9C4;
	@ColorInt public static final int Yellow50 = 0xFFFFFDE7;
	@ColorInt public static final int Yellow200 = 0xFFFFF59D;
	@ColorInt public static final int Yellow400 = 0xFFFFEE58;
	@ColorInt public static final int Yellow300 = 0xFFFFF176;
	@ColorInt public static final int Yellow500 = 0xFFFFEB3B;
	@ColorInt public static final int Yellow600 = 0xFFFDD835;
	@ColorInt public static final int DeepOrange700 = 0xFFE64A19;
	@ColorInt public static final int Amber800 = 0xFFFF8F00;
	@ColorInt public static final int YellowA700 = 0xFFFFD600;
	/**
	 * For YellowA200 = 0xFFFFFF00, red and green are both 0xFF and blue is 0x00. That gives pure
	 * yellow at full opacity.
	 */
	@ColorInt public static final int YellowA200 = 0xFFFFFF00;
	@ColorInt public static final int Yellow800 = 0xFFF9A825;
	@ColorInt public static final int YellowA400 = 0xFFFFEA00;
	@ColorInt public static final int Amber50 = 0xFFFFF8E1;
	@ColorInt public static final int Amber200 = 0xFFFFE082;
	@ColorInt public static final int Amber300 = 0xFFFFD54F;
	@ColorInt public static final int Amber500 = 0xFFFFC107;
	@ColorInt public static final int Amber400 = 0xFFFFCA28;
	@ColorInt public static final int Amber600 = 0xFFFFB300;
	@ColorInt public static final int Indigo800 = 0xFF283593;
	@ColorInt public static final int AmberA100 = 0xFFFFE57F;
	@ColorInt public static final int Amber900 = 0xFFFF6F00;
	@ColorInt public static final int AmberA200 = 0xFFFFD740;
	@ColorInt public static final int AmberA400 = 0xFFFFC400;
	@ColorInt public static final int Orange100 = 0xFFFFE0B2;
	@ColorInt public static final int AmberA700 = 0xFFFFAB00;
	@ColorInt public static final int Orange200 = 0xFFFFCC80;
	@ColorInt public static final int Orange300 = 0xFFFFB74D;
	@ColorInt public static final int Orange600 = 0xFFFB8C00;
	@ColorInt public static final int Orange400 = 0xFFFFA726;
	@ColorInt public static final int Orange700 = 0xFFF57C00;
	@ColorInt public static final int Orange800 = 0xFFEF6C00;
	@ColorInt public static final int DeepOrange50 = 0xFFFBE9E7;
	@ColorInt public static final int OrangeA200 = 0xFFFFAB40;
	@ColorInt public static final int Orange900 = 0xFFE65100;
	@ColorInt public static final int OrangeA400 = 0xFFFF9100;
	@ColorInt public static final int OrangeA700 = 0xFFFF6D00;
	@ColorInt public static final int DeepOrange100 = 0xFFFFCCBC;
	@ColorInt public static final int DeepOrange200 = 0xFFFFAB91;
	@ColorInt public static final int DeepOrange300 = 0xFFFF8A65;
	@ColorInt public static final int DeepOrange500 = 0xFFFF5722;
	@ColorInt public static final int DeepOrange400 = 0xFFFF7043;
	@ColorInt public static final int DeepOrange600 = 0xFFF4511E;
	@ColorInt public static final int Brown600 = 0xFF6D4C41;
	@ColorInt public static final int DeepOrangeA200 = 0xFFFF6E40;
	@ColorInt public static final int DeepOrange800 = 0xFFD84315;
	@ColorInt public static final int DeepOrange900 = 0xFFBF360C;
	@ColorInt public static final int DeepOrangeA100 = 0xFFFF9E80;
	@ColorInt public static final int DeepOrangeA700 = 0xFFDD2C00;
	@ColorInt public static final int DeepOrangeA400 = 0xFFFF3D00;
	@ColorInt public static final int Brown50 = 0xFFEFEBE9;
	@ColorInt public static final int Brown200 = 0xFFBCAAA4;
	@ColorInt public static final int Brown100 = 0xFFD7CCC8;
	@ColorInt public static final int Brown300 = 0xFFA1887F;
	@ColorInt public static final int Brown400 = 0xFF8D6E63;
	/**
	 * Grey, brown and blue grey are declared here only with numbered shades. The static block
	 * likewise registers no "_a_" keys for those three families.
	 */
	@ColorInt public static final int Grey100 = 0xFFF5F5F5;
	@ColorInt public static final int Brown800 = 0xFF4E342E;
	@ColorInt public static final int Brown700 = 0xFF5D4037;
	@ColorInt public static final int Brown900 = 0xFF3E2723;
	@ColorInt public static final int Grey300 = 0xFFE0E0E0;
	@ColorInt public static final int Grey200 = 0xFFEEEEEE;
	@ColorInt public static final int Grey400 = 0xFFBDBDBD;
	@ColorInt public static final int Grey700 = 0xFF616161;
	@ColorInt public static final int Grey600 = 0xFF757575;
	@ColorInt public static final int Grey800 = 0xFF424242;
	@ColorInt public static final int Grey900 = 0xFF212121;
	@ColorInt public static final int BlueGrey50 = 0xFFECEFF1;
	@ColorInt public static final int BlueGrey100 = 0xFFCFD8DC;
	@ColorInt public static final int Indigo900 = 0xFF1A237E;
	@ColorInt public static final int BlueGrey400 = 0xFF78909C;
	@ColorInt public static final int BlueGrey300 = 0xFF90A4AE;
	@ColorInt public static final int BlueGrey500 = 0xFF607D8B;
	@ColorInt public static final int BlueGrey700 = 0xFF455A64;
	@ColorInt public static final int BlueGrey600 = 0xFF546E7A;
	@ColorInt public static final int BlueGrey800 = 0xFF37474F;
	/**
	 * A hex int literal with its top bit set is negative in Java. Black = 0xFF000000 equals
	 * -16777216 as an int, so printing it in decimal or sorting colors as signed ints does not
	 * follow the hex order.
	 */
	@ColorInt public static final int Black = 0xFF000000;
	@ColorInt public static final int BlueGrey900 = 0xFF263238;
	/**
	 * White = 0xFFFFFFFF has every bit set, so as a Java int it equals -1.
	 */
	@ColorInt public static final int White = 0xFFFFFFFF;
	@ColorInt public static final int BlueGrey200 = 0xFFB0BEC5;
	@ColorInt public static final int IndigoA100 = 0xFF8C9EFF;
	@ColorInt public static final int IndigoA200 = 0xFF536DFE;
	@ColorInt public static final int Blue100 = 0xFFBBDEFB;
	@ColorInt public static final int Blue50 = 0xFFE3F2FD;
	@ColorInt public static final int OrangeA100 = 0xFFFFD180;
	@ColorInt public static final int YellowA100 = 0xFFFFFF8D;
	@ColorInt public static final int IndigoA400 = 0xFF3D5AFE;
	@ColorInt public static final int Blue900 = 0xFF0D47A1;
	@ColorInt public static final int Yellow900 = 0xFFF57F17;
	@ColorInt public static final int Blue700 = 0xFF1976D2;
	@ColorInt public static final int Blue500 = 0xFF2196F3;
	@ColorInt public static final int Blue600 = 0xFF1E88E5;
	@ColorInt public static final int Green900 = 0xFF1B5E20;
	@ColorInt public static final int Indigo600 = 0xFF3949AB;
	@ColorInt public static final int Grey50 = 0xFFFAFAFA;
	@ColorInt public static final int Blue200 = 0xFF90CAF9;
	@ColorInt public static final int Blue300 = 0xFF64B5F6;
	@ColorInt public static final int Blue400 = 0xFF42A5F5;
	@ColorInt public static final int Amber100 = 0xFFFFECB3;
	@ColorInt public static final int Grey500 = 0xFF9E9E9E;
	@ColorInt public static final int IndigoA700 = 0xFF304FFE;
	@ColorInt public static final int Amber700 = 0xFFFFA000;
	@ColorInt public static final int Brown500 = 0xFF795548;
	@ColorInt public static final int Orange50 = 0xFFFFF3E0;
	@ColorInt public static final int Blue800 = 0xFF1565C0;
	@ColorInt public static final int Orange500 = 0xFFFF9800;
	@ColorInt public static final int Indigo700 = 0xFF303F9F;
	/**
	 * This is the last constant. It has the same value (0xFF64DD17) that the static block stores
	 * under "light_green_a_700".
	 */
	@ColorInt public static final int LightGreenA700 = 0xFF64DD17;


	/**
	 * Declared as HashMap but created as a LinkedHashMap, so iterating it gives entries in
	 * insertion order, which is the order of the putPair calls below. A name that was never stored
	 * makes get return null, and unboxing that null into an int throws NullPointerException. The
	 * values are boxed Integers, and most of them lie outside the small range Java caches, so
	 * compare them with equals or after unboxing, not with ==. If the same key is put again, a
	 * LinkedHashMap keeps that key's first position.
	 */
	public static final HashMap<String,Integer> colorsByName = new LinkedHashMap<>();
	static {
		// Each putPair call takes a color, the map, that color's name, then a second color and its
		// name, in that order. Here 0xFFFFEBEE goes with "red_50" and 0xFFFFCDD2 with "red_100".
		// The cast to LinkedHashMap succeeds at runtime because the field was created as one. This
		// line runs after the field initializer above, so colorsByName is already non-null here.
		MapUtils.putPair(0xFFFFEBEE, (LinkedHashMap) colorsByName, "red_50", 0xFFFFCDD2, "red_100");
		// Within a family, each call takes two neighbouring shades in rising order: 200/300 here,
		// then 400/500, 600/700 and 800/900. The five numbered calls cover shades 50 through 900.
		MapUtils.putPair(0xFFEF9A9A, (LinkedHashMap) colorsByName, "red_200", 0xFFE57373, "red_300");
		MapUtils.putPair(0xFFEF5350, (LinkedHashMap) colorsByName, "red_400", 0xFFF44336, "red_500");
		MapUtils.putPair(0xFFE53935, (LinkedHashMap) colorsByName, "red_600", 0xFFD32F2F, "red_700");
		MapUtils.putPair(0xFFC62828, (LinkedHashMap) colorsByName, "red_800", 0xFFB71C1C, "red_900");
		// After the numbered shades, each family with accents gets two more calls: one for
		// A100/A200 and one for A400/A700, keyed with "_a_" as in "red_a_100".
		MapUtils.putPair(0xFFFF8A80, (LinkedHashMap) colorsByName, "red_a_100", 0xFFFF5252, "red_a_200");
		MapUtils.putPair(0xFFFF1744, (LinkedHashMap) colorsByName, "red_a_400", 0xFFD50000, "red_a_700");
		MapUtils.putPair(0xFFFCE4EC, (LinkedHashMap) colorsByName, "pink_50", 0xFFF8BBD0, "pink_100");
		MapUtils.putPair(0xFFF48FB1, (LinkedHashMap) colorsByName, "pink_200", 0xFFF06292, "pink_300");
		MapUtils.putPair(0xFFEC407A, (LinkedHashMap) colorsByName, "pink_400", 0xFFE91E63, "pink_500");
		MapUtils.putPair(0xFFD81B60, (LinkedHashMap) colorsByName, "pink_600", 0xFFC2185B, "pink_700");
		MapUtils.putPair(0xFFAD1457, (LinkedHashMap) colorsByName, "pink_800", 0xFF880E4F, "pink_900");
		MapUtils.putPair(0xFFFF80AB, (LinkedHashMap) colorsByName, "pink_a_100", 0xFFFF4081, "pink_a_200");
		MapUtils.putPair(0xFFF50057, (LinkedHashMap) colorsByName, "pink_a_400", 0xFFC51162, "pink_a_700");
		MapUtils.putPair(0xFFF3E5F5, (LinkedHashMap) colorsByName, "purple_50", 0xFFE1BEE7, "purple_100");
		MapUtils.putPair(0xFFCE93D8, (LinkedHashMap) colorsByName, "purple_200", 0xFFBA68C8, "purple_300");
		MapUtils.putPair(0xFFAB47BC, (LinkedHashMap) colorsByName, "purple_400", 0xFF9C27B0, "purple_500");
		MapUtils.putPair(0xFF8E24AA, (LinkedHashMap) colorsByName, "purple_600", 0xFF7B1FA2, "purple_700");
		MapUtils.putPair(0xFF6A1B9A, (LinkedHashMap) colorsByName, "purple_800", 0xFF4A148C, "purple_900");
		MapUtils.putPair(0xFFEA80FC, (LinkedHashMap) colorsByName, "purple_a_100", 0xFFE040FB, "purple_a_200");
		MapUtils.putPair(0xFFD500F9, (LinkedHashMap) colorsByName, "purple_a_400", 0xFFAA00FF, "purple_a_700");
		// Keys for multi-word families are all lowercase, with underscores between words and
		// before the shade: "deep_purple_50". A lookup must match this spelling exactly, because
		// String keys in a HashMap are compared case-sensitively.
		MapUtils.putPair(0xFFEDE7F6, (LinkedHashMap) colorsByName, "deep_purple_50", 0xFFD1C4E9, "deep_purple_100");
		MapUtils.putPair(0xFFB39DDB, (LinkedHashMap) colorsByName, "deep_purple_200", 0xFF9575CD, "deep_purple_300");
		MapUtils.putPair(0xFF7E57C2, (LinkedHashMap) colorsByName, "deep_purple_400", 0xFF673AB7, "deep_purple_500");
		MapUtils.putPair(0xFF5E35B1, (LinkedHashMap) colorsByName, "deep_purple_600", 0xFF512DA8, "deep_purple_700");
		MapUtils.putPair(0xFF4527A0, (LinkedHashMap) colorsByName, "deep_purple_800", 0xFF311B92, "deep_purple_900");
		MapUtils.putPair(0xFFB388FF, (LinkedHashMap) colorsByName, "deep_purple_a_100", 0xFF7C4DFF, "deep_purple_a_200");
		MapUtils.putPair(0xFF651FFF, (LinkedHashMap) colorsByName, "deep_purple_a_400", 0xFF6200EA, "deep_purple_a_700");
		MapUtils.putPair(0xFFE8EAF6, (LinkedHashMap) colorsByName, "indigo_50", 0xFFC5CAE9, "indigo_100");
		MapUtils.putPair(0xFF9FA8DA, (LinkedHashMap) colorsByName, "indigo_200", 0xFF7986CB, "indigo_300");
		MapUtils.putPair(0xFF5C6BC0, (LinkedHashMap) colorsByName, "indigo_400", 0xFF3F51B5, "indigo_500");
		MapUtils.putPair(0xFF3949AB, (LinkedHashMap) colorsByName, "indigo_600", 0xFF303F9F, "indigo_700");
		MapUtils.putPair(0xFF283593, (LinkedHashMap) colorsByName, "indigo_800", 0xFF1A237E, "indigo_900");
		MapUtils.putPair(0xFF8C9EFF, (LinkedHashMap) colorsByName, "indigo_a_100", 0xFF536DFE, "indigo_a_200");
		MapUtils.putPair(0xFF3D5AFE, (LinkedHashMap) colorsByName, "indigo_a_400", 0xFF304FFE, "indigo_a_700");
		// The literal here (0xFFE3F2FD for "blue_50") is typed separately from the Blue50
		// constant. If one of them changes, the other has to be edited by hand to keep the name
		// lookup and the constant the same.
		MapUtils.putPair(0xFFE3F2FD, (LinkedHashMap) colorsByName, "blue_50", 0xFFBBDEFB, "blue_100");
		MapUtils.putPair(0xFF90CAF9, (LinkedHashMap) colorsByName, "blue_200", 0xFF64B5F6, "blue_300");
		MapUtils.putPair(0xFF42A5F5, (LinkedHashMap) colorsByName, "blue_400", 0xFF2196F3, "blue_500");
		MapUtils.putPair(0xFF1E88E5, (LinkedHashMap) colorsByName, "blue_600", 0xFF1976D2, "blue_700");
		MapUtils.putPair(0xFF1565C0, (LinkedHashMap) colorsByName, "blue_800", 0xFF0D47A1, "blue_900");
		MapUtils.putPair(0xFF82B1FF, (LinkedHashMap) colorsByName, "blue_a_100", 0xFF448AFF, "blue_a_200");
		MapUtils.putPair(0xFF2979FF, (LinkedHashMap) colorsByName, "blue_a_400", 0xFF2962FF, "blue_a_700");
		// "light_blue" follows "blue" in insertion order, so code that iterates the map sees every
		// blue shade before any light blue shade.
		MapUtils.putPair(0xFFE1F5FE, (LinkedHashMap) colorsByName, "light_blue_50", 0xFFB3E5FC, "light_blue_100");
		MapUtils.putPair(0xFF81D4FA, (LinkedHashMap) colorsByName, "light_blue_200", 0xFF4FC3F7, "light_blue_300");
		MapUtils.putPair(0xFF29B6F6, (LinkedHashMap) colorsByName, "light_blue_400", 0xFF03A9F4, "light_blue_500");
		MapUtils.putPair(0xFF039BE5, (LinkedHashMap) colorsByName, "light_blue_600", 0xFF0288D1, "light_blue_700");
		MapUtils.putPair(0xFF0277BD, (LinkedHashMap) colorsByName, "light_blue_800", 0xFF01579B, "light_blue_900");
		MapUtils.putPair(0xFF80D8FF, (LinkedHashMap) colorsByName, "light_blue_a_100", 0xFF40C4FF, "light_blue_a_200");
		MapUtils.putPair(0xFF00B0FF, (LinkedHashMap) colorsByName, "light_blue_a_400", 0xFF0091EA, "light_blue_a_700");
		MapUtils.putPair(0xFFE0F7FA, (LinkedHashMap) colorsByName, "cyan_50", 0xFFB2EBF2, "cyan_100");
		MapUtils.putPair(0xFF80DEEA, (LinkedHashMap) colorsByName, "cyan_200", 0xFF4DD0E1, "cyan_300");
		MapUtils.putPair(0xFF26C6DA, (LinkedHashMap) colorsByName, "cyan_400", 0xFF00BCD4, "cyan_500");
		MapUtils.putPair(0xFF00ACC1, (LinkedHashMap) colorsByName, "cyan_600", 0xFF0097A7, "cyan_700");
		MapUtils.putPair(0xFF00838F, (LinkedHashMap) colorsByName, "cyan_800", 0xFF006064, "cyan_900");
		MapUtils.putPair(0xFF84FFFF, (LinkedHashMap) colorsByName, "cyan_a_100", 0xFF18FFFF, "cyan_a_200");
		MapUtils.putPair(0xFF00E5FF, (LinkedHashMap) colorsByName, "cyan_a_400", 0xFF00B8D4, "cyan_a_700");
		MapUtils.putPair(0xFFE0F2F1, (LinkedHashMap) colorsByName, "teal_50", 0xFFB2DFDB, "teal_100");
		MapUtils.putPair(0xFF80CBC4, (LinkedHashMap) colorsByName, "teal_200", 0xFF4DB6AC, "teal_300");
		MapUtils.putPair(0xFF26A69A, (LinkedHashMap) colorsByName, "teal_400", 0xFF009688, "teal_500");
		MapUtils.putPair(0xFF00897B, (LinkedHashMap) colorsByName, "teal_600", 0xFF00796B, "teal_700");
		MapUtils.putPair(0xFF00695C, (LinkedHashMap) colorsByName, "teal_800", 0xFF004D40, "teal_900");
		MapUtils.putPair(0xFFA7FFEB, (LinkedHashMap) colorsByName, "teal_a_100", 0xFF64FFDA, "teal_a_200");
		MapUtils.putPair(0xFF1DE9B6, (LinkedHashMap) colorsByName, "teal_a_400", 0xFF00BFA5, "teal_a_700");
		MapUtils.putPair(0xFFE8F5E9, (LinkedHashMap) colorsByName, "green_50", 0xFFC8E6C9, "green_100");
		MapUtils.putPair(0xFFA5D6A7, (LinkedHashMap) colorsByName, "green_200", 0xFF81C784, "green_300");
		MapUtils.putPair(0xFF66BB6A, (LinkedHashMap) colorsByName, "green_400", 0xFF4CAF50, "green_500");
		MapUtils.putPair(0xFF43A047, (LinkedHashMap) colorsByName, "green_600", 0xFF388E3C, "green_700");
		MapUtils.putPair(0xFF2E7D32, (LinkedHashMap) colorsByName, "green_800", 0xFF1B5E20, "green_900");
		MapUtils.putPair(0xFFB9F6CA, (LinkedHashMap) colorsByName, "green_a_100", 0xFF69F0AE, "green_a_200");
		MapUtils.putPair(0xFF00E676, (LinkedHashMap) colorsByName, "green_a_400", 0xFF00C853, "green_a_700");
		MapUtils.putPair(0xFFF1F8E9, (LinkedHashMap) colorsByName, "light_green_50", 0xFFDCEDC8, "light_green_100");
		MapUtils.putPair(0xFFC5E1A5, (LinkedHashMap) colorsByName, "light_green_200", 0xFFAED581, "light_green_300");
		MapUtils.putPair(0xFF9CCC65, (LinkedHashMap) colorsByName, "light_green_400", 0xFF8BC34A, "light_green_500");
		MapUtils.putPair(0xFF7CB342, (LinkedHashMap) colorsByName, "light_green_600", 0xFF689F38, "light_green_700");
		MapUtils.putPair(0xFF558B2F, (LinkedHashMap) colorsByName, "light_green_800", 0xFF33691E, "light_green_900");
		MapUtils.putPair(0xFFCCFF90, (LinkedHashMap) colorsByName, "light_green_a_100", 0xFFB2FF59, "light_green_a_200");
		// 0xFF64DD17 here is the same value as the LightGreenA700 constant. Together with
		// 0xFF76FF03 it closes the light green family with its A400/A700 pair.
		MapUtils.putPair(0xFF76FF03, (LinkedHashMap) colorsByName, "light_green_a_400", 0xFF64DD17, "light_green_a_700");
		MapUtils.putPair(0xFFF9FBE7, (LinkedHashMap) colorsByName, "lime_50", 0xFFF0F4C3, "lime_100");
		MapUtils.putPair(0xFFE6EE9C, (LinkedHashMap) colorsByName, "lime_200", 0xFFDCE775, "lime_300");
		MapUtils.putPair(0xFFD4E157, (LinkedHashMap) colorsByName, "lime_400", 0xFFCDDC39, "lime_500");
		MapUtils.putPair(0xFFC0CA33, (LinkedHashMap) colorsByName, "lime_600", 0xFFAFB42B, "lime_700");
		MapUtils.putPair(0xFF9E9D24, (LinkedHashMap) colorsByName, "lime_800", 0xFF827717, "lime_900");
		MapUtils.putPair(0xFFF4FF81, (LinkedHashMap) colorsByName, "lime_a_100", 0xFFEEFF41, "lime_a_200");
		MapUtils.putPair(0xFFC6FF00, (LinkedHashMap) colorsByName, "lime_a_400", 0xFFAEEA00, "lime_a_700");
		MapUtils.putPair(0xFFFFFDE7, (LinkedHashMap) colorsByName, "yellow_50", 0xFFFFF9C4, "yellow_100");
		MapUtils.putPair(0xFFFFF59D, (LinkedHashMap) colorsByName, "yellow_200", 0xFFFFF176, "yellow_300");
		MapUtils.putPair(0xFFFFEE58, (LinkedHashMap) colorsByName, "yellow_400", 0xFFFFEB3B, "yellow_500");
		MapUtils.putPair(0xFFFDD835, (LinkedHashMap) colorsByName, "yellow_600", 0xFFFBC02D, "yellow_700");
		MapUtils.putPair(0xFFF9A825, (LinkedHashMap) colorsByName, "yellow_800", 0xFFF57F17, "yellow_900");
		// The yellow accents are 0xFFFFFF8D for "yellow_a_100" and 0xFFFFFF00 for "yellow_a_200".
		// The second one is also the value of the YellowA200 constant.
		MapUtils.putPair(0xFFFFFF8D, (LinkedHashMap) colorsByName, "yellow_a_100", 0xFFFFFF00, "yellow_a_200");
		MapUtils.putPair(0xFFFFEA00, (LinkedHashMap) colorsByName, "yellow_a_400", 0xFFFFD600, "yellow_a_700");
		MapUtils.putPair(0xFFFFF8E1, (LinkedHashMap) colorsByName, "amber_50", 0xFFFFECB3, "amber_100");
		MapUtils.putPair(0xFFFFE082, (LinkedHashMap) colorsByName, "amber_200", 0xFFFFD54F, "amber_300");
		MapUtils.putPair(0xFFFFCA28, (LinkedHashMap) colorsByName, "amber_400", 0xFFFFC107, "amber_500");
		MapUtils.putPair(0xFFFFB300, (LinkedHashMap) colorsByName, "amber_600", 0xFFFFA000, "amber_700");
		MapUtils.putPair(0xFFFF8F00, (LinkedHashMap) colorsByName, "amber_800", 0xFFFF6F00, "amber_900");
		MapUtils.putPair(0xFFFFE57F, (LinkedHashMap) colorsByName, "amber_a_100", 0xFFFFD740, "amber_a_200");
		MapUtils.putPair(0xFFFFC400, (LinkedHashMap) colorsByName, "amber_a_400", 0xFFFFAB00, "amber_a_700");
		MapUtils.putPair(0xFFFFF3E0, (LinkedHashMap) colorsByName, "orange_50", 0xFFFFE0B2, "orange_100");
		MapUtils.putPair(0xFFFFCC80, (LinkedHashMap) colorsByName, "orange_200", 0xFFFFB74D, "orange_300");
		MapUtils.putPair(0xFFFFA726, (LinkedHashMap) colorsByName, "orange_400", 0xFFFF9800, "orange_500");
		MapUtils.putPair(0xFFFB8C00, (LinkedHashMap) colorsByName, "orange_600", 0xFFF57C00, "orange_700");
		MapUtils.putPair(0xFFEF6C00, (LinkedHashMap) colorsByName, "orange_800", 0xFFE65100, "orange_900");
		MapUtils.putPair(0xFFFFD180, (LinkedHashMap) colorsByName, "orange_a_100", 0xFFFFAB40, "orange_a_200");
		MapUtils.putPair(0xFFFF9100, (LinkedHashMap) colorsByName, "orange_a_400", 0xFFFF6D00, "orange_a_700");
		MapUtils.putPair(0xFFFBE9E7, (LinkedHashMap) colorsByName, "deep_orange_50", 0xFFFFCCBC, "deep_orange_100");
		MapUtils.putPair(0xFFFFAB91, (LinkedHashMap) colorsByName, "deep_orange_200", 0xFFFF8A65, "deep_orange_300");
		MapUtils.putPair(0xFFFF7043, (LinkedHashMap) colorsByName, "deep_orange_400", 0xFFFF5722, "deep_orange_500");
		MapUtils.putPair(0xFFF4511E, (LinkedHashMap) colorsByName, "deep_orange_600", 0xFFE64A19, "deep_orange_700");
		MapUtils.putPair(0xFFD84315, (LinkedHashMap) colorsByName, "deep_orange_800", 0xFFBF360C, "deep_orange_900");
		MapUtils.putPair(0xFFFF9E80, (LinkedHashMap) colorsByName, "deep_orange_a_100", 0xFFFF6E40, "deep_orange_a_200");
		MapUtils.putPair(0xFFFF3D00, (LinkedHashMap) colorsByName, "deep_orange_a_400", 0xFFDD2C00, "deep_orange_a_700");
		// Brown has only the five numbered calls, 50 through 900. No "brown_a_" key is ever
		// stored, so a lookup such as "brown_a_100" returns null.
		MapUtils.putPair(0xFFEFEBE9, (LinkedHashMap) colorsByName, "brown_50", 0xFFD7CCC8, "brown_100");
		MapUtils.putPair(0xFFBCAAA4, (LinkedHashMap) colorsByName, "brown_200", 0xFFA1887F, "brown_300");
		MapUtils.putPair(0xFF8D6E63, (LinkedHashMap) colorsByName, "brown_400", 0xFF795548, "brown_500");
		MapUtils.putPair(0xFF6D4C41, (LinkedHashMap) colorsByName, "brown_600", 0xFF5D4037, "brown_700");
		MapUtils.putPair(0xFF4E342E, (LinkedHashMap) colorsByName, "brown_800", 0xFF3E2723, "brown_900");
		// Grey also stops after the numbered shades. The grey values have equal red, green and
		// blue bytes; for example 0xFFFAFAFA has 0xFA (250) in each.
		MapUtils.putPair(0xFFFAFAFA, (LinkedHashMap) colorsByName, "grey_50", 0xFFF5F5F5, "grey_100");
		MapUtils.putPair(0xFFEEEEEE, (LinkedHashMap) colorsByName, "grey_200", 0xFFE0E0E0, "grey_300");
		MapUtils.putPair(0xFFBDBDBD, (LinkedHashMap) colorsByName, "grey_400", 0xFF9E9E9E, "grey_500");
		MapUtils.putPair(0xFF757575, (LinkedHashMap) colorsByName, "grey_600", 0xFF616161, "grey_700");
		MapUtils.putPair(0xFF424242, (LinkedHashMap) colorsByName, "grey_800", 0xFF212121, "grey_900");
		// Blue grey is the last family with shades and, like grey and brown, has no accent keys.
		// After these five calls only black and white remain.
		MapUtils.putPair(0xFFECEFF1, (LinkedHashMap) colorsByName, "blue_grey_50", 0xFFCFD8DC, "blue_grey_100");
		MapUtils.putPair(0xFFB0BEC5, (LinkedHashMap) colorsByName, "blue_grey_200", 0xFF90A4AE, "blue_grey_300");
		MapUtils.putPair(0xFF78909C, (LinkedHashMap) colorsByName, "blue_grey_400", 0xFF607D8B, "blue_grey_500");
		MapUtils.putPair(0xFF546E7A, (LinkedHashMap) colorsByName, "blue_grey_600", 0xFF455A64, "blue_grey_700");
		MapUtils.putPair(0xFF37474F, (LinkedHashMap) colorsByName, "blue_grey_800", 0xFF263238, "blue_grey_900");
		// This last call adds the two keys that have no shade suffix: "black" for 0xFF000000 and
		// "white" for 0xFFFFFFFF. Being last, they come at the end when the map is iterated.
		MapUtils.putPair(0xFF000000, (LinkedHashMap) colorsByName, "black", 0xFFFFFFFF, "white");
	}
}
