/*
 * Holds fixed lookup tables of int ids. Each int[] field is a static, ordered list of ids, and
 * each int field is a compile-time constant giving one position in the list whose name it starts
 * with. Code reads an id by pairing a list with one of its own position constants:
 * themeAttrsPrimary[themeAttrsPrimaryIndex39] yields 2130903573. The same id often sits in several
 * lists at different positions, so a position constant is only meaningful with its own list. Apart
 * from static initialization of the arrays nothing runs here, so there is no call order to keep.
 */
package app.theme.attrs;

// Each int[] holds attribute resource ids; each int field is a position inside one of those arrays.
public final class ResourceIds {

	/**
	 * These fields are static final ints with constant initializers, so the Java compiler copies
	 * their values into any class that reads them. Changing a value here therefore needs those
	 * classes to be recompiled too. The number at the end of each name equals its hex value:
	 * 0x0000000d is 13. Their interleaved declaration order has no effect on anything.
	 */
	public static final int viewAttrsBasicIndex13 = 0x0000000d;
	public static final int buttonAttrsIndex5 = 0x00000005;
	public static final int spinnerAttrsIndex12 = 0x0000000c;
	public static final int colorAttrsIndex11 = 0x0000000b;
	public static final int viewAttrsBasicIndex14 = 0x0000000e;
	public static final int buttonAttrsIndex6 = 0x00000006;
	public static final int spinnerAttrsIndex13 = 0x0000000d;
	/**
	 * badgeAttrs has a single entry, so 0 is its only valid position. badgeAttrs[badgeAttrsIndex0]
	 * gives 2130903870, the same id that listAttrs holds at listAttrsIndex1.
	 */
	public static final int badgeAttrsIndex0 = 0x00000000;
	public static final int colorAttrsIndex12 = 0x0000000c;
	public static final int shapeAttrsIndex0 = 0x00000000;
	public static final int viewAttrsBasicIndex15 = 0x0000000f;
	public static final int spinnerAttrsIndex14 = 0x0000000e;
	public static final int colorAttrsIndex13 = 0x0000000d;
	public static final int shapeAttrsIndex1 = 0x00000001;
	public static final int viewAttrsBasicIndex16 = 0x00000010;
	public static final int dialogAttrsIndex0 = 0x00000000;
	public static final int spinnerAttrsIndex15 = 0x0000000f;
	public static final int sheetAttrsIndex0 = 0x00000000;
	public static final int colorAttrsIndex14 = 0x0000000e;
	public static final int shapeAttrsIndex2 = 0x00000002;
	public static final int dialogAttrsIndex1 = 0x00000001;
	public static final int spinnerAttrsIndex16 = 0x00000010;
	public static final int colorAttrsIndex15 = 0x0000000f;
	public static final int viewAttrsExtendedIndex0 = 0x00000000;
	/**
	 * spinnerAttrs has 21 entries (positions 0 to 20). Position 19 (0x13) reads 2130904117, and
	 * spinnerAttrsIndex20 points at the last entry, 2130904118.
	 */
	public static final int spinnerAttrsIndex19 = 0x00000013;
	public static final int radioAttrsIndex0 = 0x00000000;
	public static final int colorAttrsIndex16 = 0x00000010;
	public static final int viewAttrsExtendedIndex1 = 0x00000001;
	public static final int listAttrsIndex0 = 0x00000000;
	public static final int spinnerAttrsIndex20 = 0x00000014;
	public static final int radioAttrsIndex1 = 0x00000001;
	public static final int colorAttrsIndex17 = 0x00000011;
	public static final int viewAttrsExtendedIndex2 = 0x00000002;
	public static final int listAttrsIndex1 = 0x00000001;
	public static final int radioAttrsIndex2 = 0x00000002;
	public static final int colorAttrsIndex18 = 0x00000012;
	public static final int viewAttrsExtendedIndex3 = 0x00000003;
	public static final int listAttrsIndex2 = 0x00000002;
	public static final int switchAttrsIndex0 = 0x00000000;
	public static final int radioAttrsIndex3 = 0x00000003;
	public static final int colorAttrsIndex19 = 0x00000013;
	public static final int viewAttrsExtendedIndex5 = 0x00000005;
	public static final int switchAttrsIndex1 = 0x00000001;
	public static final int radioAttrsIndex4 = 0x00000004;
	public static final int colorAttrsIndex20 = 0x00000014;
	public static final int viewAttrsExtendedIndex6 = 0x00000006;
	public static final int toolbarAttrsIndex0 = 0x00000000;
	public static final int switchAttrsIndex2 = 0x00000002;
	public static final int radioAttrsIndex5 = 0x00000005;
	public static final int colorAttrsIndex21 = 0x00000015;
	public static final int viewAttrsExtendedIndex7 = 0x00000007;
	public static final int toolbarAttrsIndex1 = 0x00000001;
	public static final int radioAttrsIndex6 = 0x00000006;
	public static final int colorAttrsIndex22 = 0x00000016;
	/**
	 * Worked lookup: counting from 0 through viewAttrsExtended, the eight smaller ids fill
	 * positions 0 to 7 and the run starting at 2130903207 fills 8 to 17. That leaves
	 * viewAttrsExtended[22] = 2130903378.
	 */
	public static final int viewAttrsExtendedIndex22 = 0x00000016;
	public static final int tabAttrsIndex1 = 0x00000001;
	public static final int radioAttrsIndex7 = 0x00000007;
	public static final int colorAttrsIndex23 = 0x00000017;
	public static final int viewAttrsExtendedIndex23 = 0x00000017;
	public static final int textAttrsIndex0 = 0x00000000;
	public static final int tabAttrsIndex2 = 0x00000002;
	public static final int radioAttrsIndex8 = 0x00000008;
	public static final int colorAttrsIndex24 = 0x00000018;
	public static final int viewAttrsExtendedIndex24 = 0x00000018;
	public static final int textAttrsIndex2 = 0x00000002;
	public static final int tabAttrsIndex3 = 0x00000003;
	public static final int radioAttrsIndex9 = 0x00000009;
	public static final int colorAttrsIndex25 = 0x00000019;
	public static final int viewAttrsExtendedIndex25 = 0x00000019;
	public static final int textAttrsIndex3 = 0x00000003;
	public static final int tabAttrsIndex4 = 0x00000004;
	public static final int colorAttrsIndex26 = 0x0000001a;
	public static final int viewAttrsExtendedIndex26 = 0x0000001a;
	public static final int textAttrsIndex4 = 0x00000004;
	public static final int tabAttrsIndex6 = 0x00000006;
	public static final int scrollAttrsIndex0 = 0x00000000;
	public static final int colorAttrsIndex27 = 0x0000001b;
	public static final int viewAttrsExtendedIndex27 = 0x0000001b;
	/**
	 * textAttrs[19] is 2130903573. The same id appears at themeAttrsPrimary[39], spinnerAttrs[9]
	 * and scrollAttrs[6], which shows why a position number cannot be reused across lists.
	 */
	public static final int textAttrsIndex19 = 0x00000013;
	public static final int tabAttrsIndex7 = 0x00000007;
	public static final int scrollAttrsIndex1 = 0x00000001;
	public static final int colorAttrsIndex28 = 0x0000001c;
	public static final int viewAttrsExtendedIndex28 = 0x0000001c;
	public static final int textAttrsIndex20 = 0x00000014;
	public static final int tabAttrsIndex8 = 0x00000008;
	public static final int scrollAttrsIndex2 = 0x00000002;
	public static final int colorAttrsIndex29 = 0x0000001d;
	public static final int viewAttrsExtendedIndex29 = 0x0000001d;
	public static final int textAttrsIndex21 = 0x00000015;
	public static final int tabAttrsIndex9 = 0x00000009;
	public static final int scrollAttrsIndex3 = 0x00000003;
	public static final int colorAttrsIndex30 = 0x0000001e;
	public static final int viewAttrsExtendedIndex30 = 0x0000001e;
	public static final int textAttrsIndex22 = 0x00000016;
	public static final int scrollAttrsIndex4 = 0x00000004;
	public static final int colorAttrsIndex31 = 0x0000001f;
	public static final int viewAttrsExtendedIndex31 = 0x0000001f;
	public static final int textAttrsIndex23 = 0x00000017;
	public static final int checkBoxAttrsIndex0 = 0x00000000;
	public static final int scrollAttrsIndex5 = 0x00000005;
	public static final int colorAttrsIndex32 = 0x00000020;
	public static final int viewAttrsExtendedIndex32 = 0x00000020;
	public static final int textAttrsIndex24 = 0x00000018;
	public static final int checkBoxAttrsIndex1 = 0x00000001;
	public static final int scrollAttrsIndex6 = 0x00000006;
	public static final int colorAttrsIndex33 = 0x00000021;
	public static final int viewAttrsExtendedIndex33 = 0x00000021;
	public static final int textAttrsIndex25 = 0x00000019;
	public static final int checkBoxAttrsIndex2 = 0x00000002;
	public static final int scrollAttrsIndex7 = 0x00000007;
	public static final int colorAttrsIndex34 = 0x00000022;
	public static final int viewAttrsExtendedIndex34 = 0x00000022;
	public static final int textAttrsIndex26 = 0x0000001a;
	public static final int checkBoxAttrsIndex3 = 0x00000003;
	public static final int colorAttrsIndex35 = 0x00000023;
	public static final int viewAttrsExtendedIndex35 = 0x00000023;
	public static final int textAttrsIndex27 = 0x0000001b;
	public static final int checkBoxAttrsIndex4 = 0x00000004;
	public static final int motionAttrsIndex0 = 0x00000000;
	public static final int colorAttrsIndex36 = 0x00000024;
	public static final int viewAttrsExtendedIndex36 = 0x00000024;
	public static final int textAttrsIndex30 = 0x0000001e;
	public static final int checkBoxAttrsIndex5 = 0x00000005;
	public static final int motionAttrsIndex1 = 0x00000001;
	public static final int colorAttrsIndex37 = 0x00000025;
	/**
	 * themeAttrsPrimary[0] is 16842964. That id also sits at viewAttrsExtended[4], textAttrs[1]
	 * and spinnerAttrs[0].
	 */
	public static final int themeAttrsPrimaryIndex0 = 0x00000000;
	public static final int viewAttrsExtendedIndex37 = 0x00000025;
	public static final int textAttrsIndex31 = 0x0000001f;
	public static final int checkBoxAttrsIndex6 = 0x00000006;
	public static final int motionAttrsIndex2 = 0x00000002;
	public static final int colorAttrsIndex38 = 0x00000026;
	public static final int themeAttrsPrimaryIndex1 = 0x00000001;
	public static final int viewAttrsExtendedIndex38 = 0x00000026;
	public static final int checkBoxAttrsIndex7 = 0x00000007;
	public static final int motionAttrsIndex3 = 0x00000003;
	public static final int colorAttrsIndex39 = 0x00000027;
	public static final int themeAttrsPrimaryIndex2 = 0x00000002;
	public static final int viewAttrsExtendedIndex39 = 0x00000027;
	public static final int iconAttrsIndex0 = 0x00000000;
	public static final int checkBoxAttrsIndex8 = 0x00000008;
	public static final int motionAttrsIndex4 = 0x00000004;
	public static final int colorAttrsIndex40 = 0x00000028;
	/**
	 * Reads 2130903573, the 40th of themeAttrsPrimary's 44 entries. Positions 39 to 43 are the
	 * list's last five ids.
	 */
	public static final int themeAttrsPrimaryIndex39 = 0x00000027;
	public static final int viewAttrsExtendedIndex40 = 0x00000028;
	public static final int checkBoxAttrsIndex9 = 0x00000009;
	public static final int motionAttrsIndex5 = 0x00000005;
	public static final int colorAttrsIndex41 = 0x00000029;
	public static final int themeAttrsPrimaryIndex40 = 0x00000028;
	public static final int viewAttrsExtendedIndex41 = 0x00000029;
	/**
	 * imageAttrs positions 1 to 36 hold the same ids, in the same order, as themeAttrsPrimary
	 * positions 3 to 38. A shared id therefore sits two places earlier in imageAttrs. Position 37
	 * reads 2130903730 and position 38, the last, reads 2130903828.
	 */
	public static final int imageAttrsIndex37 = 0x00000025;
	public static final int motionAttrsIndex6 = 0x00000006;
	public static final int colorAttrsIndex42 = 0x0000002a;
	public static final int themeAttrsPrimaryIndex41 = 0x00000029;
	public static final int viewAttrsExtendedIndex42 = 0x0000002a;
	public static final int imageAttrsIndex38 = 0x00000026;
	public static final int rippleAttrsIndex0 = 0x00000000;
	public static final int motionAttrsIndex7 = 0x00000007;
	public static final int colorAttrsIndex43 = 0x0000002b;
	public static final int themeAttrsPrimaryIndex42 = 0x0000002a;
	public static final int viewAttrsExtendedIndex43 = 0x0000002b;
	public static final int rippleAttrsIndex1 = 0x00000001;
	public static final int motionAttrsIndex8 = 0x00000008;
	public static final int colorAttrsIndex44 = 0x0000002c;
	public static final int themeAttrsPrimaryIndex43 = 0x0000002b;
	public static final int viewAttrsExtendedIndex44 = 0x0000002c;
	public static final int progressAttrsIndex0 = 0x00000000;
	public static final int motionAttrsIndex9 = 0x00000009;
	public static final int colorAttrsIndex45 = 0x0000002d;
	public static final int viewAttrsExtendedIndex45 = 0x0000002d;
	public static final int progressAttrsIndex1 = 0x00000001;
	public static final int chipAttrsIndex0 = 0x00000000;
	public static final int motionAttrsIndex11 = 0x0000000b;
	public static final int colorAttrsIndex46 = 0x0000002e;
	/**
	 * themeAttrsSecondary has five entries, so positions 3 and 4 are its last two, reading
	 * 2130903821 and 2130903822. Its position 2 holds 2130903338, which themeAttrsPrimary holds at
	 * position 33.
	 */
	public static final int themeAttrsSecondaryIndex3 = 0x00000003;
	public static final int viewAttrsExtendedIndex46 = 0x0000002e;
	public static final int progressAttrsIndex2 = 0x00000002;
	public static final int chipAttrsIndex1 = 0x00000001;
	public static final int motionAttrsIndex16 = 0x00000010;
	public static final int colorAttrsIndex47 = 0x0000002f;
	public static final int themeAttrsSecondaryIndex4 = 0x00000004;
	public static final int viewAttrsExtendedIndex47 = 0x0000002f;
	public static final int motionAttrsIndex18 = 0x00000012;
	public static final int colorAttrsIndex48 = 0x00000030;
	public static final int viewAttrsExtendedIndex48 = 0x00000030;
	public static final int dividerAttrsIndex0 = 0x00000000;
	public static final int sliderAttrsIndex0 = 0x00000000;
	public static final int colorAttrsIndex49 = 0x00000031;
	/**
	 * viewAttrsBasic[0] is 16843039, an id that also heads scrollAttrs and sits at
	 * viewAttrsExtended[5] and colorAttrs[2].
	 */
	public static final int viewAttrsBasicIndex0 = 0x00000000;
	public static final int viewAttrsExtendedIndex49 = 0x00000031;
	public static final int sliderAttrsIndex1 = 0x00000001;
	public static final int fontAttrsIndex0 = 0x00000000;
	public static final int colorAttrsIndex50 = 0x00000032;
	public static final int viewAttrsBasicIndex1 = 0x00000001;
	public static final int viewAttrsExtendedIndex50 = 0x00000032;
	public static final int spinnerAttrsIndex0 = 0x00000000;
	public static final int colorAttrsIndex51 = 0x00000033;
	public static final int viewAttrsBasicIndex2 = 0x00000002;
	public static final int viewAttrsExtendedIndex51 = 0x00000033;
	public static final int spinnerAttrsIndex1 = 0x00000001;
	public static final int cardAttrsIndex0 = 0x00000000;
	/**
	 * colorAttrs[0] reads 16842766, the same id that textAttrs holds at textAttrsIndex0.
	 */
	public static final int colorAttrsIndex0 = 0x00000000;
	public static final int colorAttrsIndex52 = 0x00000034;
	public static final int viewAttrsBasicIndex3 = 0x00000003;
	public static final int viewAttrsExtendedIndex52 = 0x00000034;
	public static final int spinnerAttrsIndex2 = 0x00000002;
	public static final int cardAttrsIndex1 = 0x00000001;
	public static final int colorAttrsIndex1 = 0x00000001;
	public static final int colorAttrsIndex53 = 0x00000035;
	public static final int viewAttrsBasicIndex4 = 0x00000004;
	/**
	 * viewAttrsExtended[54] reads 2130904076. Positions 52 and 53 of the same list hold the two
	 * ids that make up all of sliderAttrs.
	 */
	public static final int viewAttrsExtendedIndex54 = 0x00000036;
	public static final int spinnerAttrsIndex3 = 0x00000003;
	public static final int cardAttrsIndex2 = 0x00000002;
	public static final int colorAttrsIndex2 = 0x00000002;
	public static final int colorAttrsIndex54 = 0x00000036;
	public static final int viewAttrsBasicIndex5 = 0x00000005;
	public static final int viewAttrsExtendedIndex55 = 0x00000037;
	public static final int spinnerAttrsIndex4 = 0x00000004;
	public static final int colorAttrsIndex3 = 0x00000003;
	public static final int colorAttrsIndex57 = 0x00000039;
	public static final int viewAttrsBasicIndex6 = 0x00000006;
	public static final int viewAttrsExtendedIndex56 = 0x00000038;
	public static final int spinnerAttrsIndex5 = 0x00000005;
	public static final int menuAttrsIndex0 = 0x00000000;
	public static final int colorAttrsIndex4 = 0x00000004;
	public static final int colorAttrsIndex58 = 0x0000003a;
	public static final int viewAttrsBasicIndex7 = 0x00000007;
	public static final int spinnerAttrsIndex6 = 0x00000006;
	public static final int menuAttrsIndex1 = 0x00000001;
	public static final int colorAttrsIndex5 = 0x00000005;
	public static final int colorAttrsIndex59 = 0x0000003b;
	public static final int viewAttrsBasicIndex8 = 0x00000008;
	public static final int buttonAttrsIndex0 = 0x00000000;
	public static final int spinnerAttrsIndex7 = 0x00000007;
	public static final int menuAttrsIndex2 = 0x00000002;
	public static final int colorAttrsIndex6 = 0x00000006;
	public static final int colorAttrsIndex60 = 0x0000003c;
	public static final int viewAttrsBasicIndex9 = 0x00000009;
	public static final int buttonAttrsIndex1 = 0x00000001;
	public static final int spinnerAttrsIndex8 = 0x00000008;
	public static final int colorAttrsIndex7 = 0x00000007;
	public static final int colorAttrsIndex61 = 0x0000003d;
	public static final int viewAttrsBasicIndex10 = 0x0000000a;
	public static final int buttonAttrsIndex2 = 0x00000002;
	public static final int spinnerAttrsIndex9 = 0x00000009;
	public static final int searchAttrsIndex0 = 0x00000000;
	public static final int colorAttrsIndex8 = 0x00000008;
	public static final int colorAttrsIndex62 = 0x0000003e;
	public static final int viewAttrsBasicIndex11 = 0x0000000b;
	public static final int buttonAttrsIndex3 = 0x00000003;
	public static final int spinnerAttrsIndex10 = 0x0000000a;
	public static final int searchAttrsIndex1 = 0x00000001;
	public static final int colorAttrsIndex9 = 0x00000009;
	public static final int colorAttrsIndex63 = 0x0000003f;
	public static final int viewAttrsBasicIndex12 = 0x0000000c;
	public static final int buttonAttrsIndex4 = 0x00000004;
	public static final int spinnerAttrsIndex11 = 0x0000000b;
	public static final int searchAttrsIndex2 = 0x00000002;
	public static final int colorAttrsIndex10 = 0x0000000a;
	/**
	 * colorAttrs has 65 entries, so 64 is its last valid position and reads 2130904128. Any larger
	 * index throws ArrayIndexOutOfBoundsException, as does pairing this constant with a shorter
	 * list such as shapeAttrs.
	 */
	public static final int colorAttrsIndex64 = 0x00000040;

	/**
	 * Holds 44 ids in ascending numeric order, as does every list in this class. Positions follow
	 * that order, so inserting or removing an entry shifts every later position, and each
	 * themeAttrsPrimaryIndex constant past that point must be renumbered. final fixes only the
	 * reference. The elements stay writable, and every reader shares the same array.
	 */
	public static final int[] themeAttrsPrimary = new int[] {
		16842964,
		16843919,
		16844096,
		2130903207,
		2130903208,
		2130903209,
		2130903210,
		2130903211,
		2130903212,
		2130903213,
		2130903214,
		2130903215,
		2130903216,
		2130903227,
		2130903228,
		2130903229,
		2130903230,
		2130903255,
		2130903262,
		2130903263,
		2130903264,
		2130903265,
		2130903266,
		2130903267,
		2130903286,
		2130903287,
		2130903293,
		2130903304,
		2130903306,
		2130903307,
		2130903308,
		2130903316,
		2130903317,
		2130903338,
		2130903345,
		2130903346,
		2130903347,
		2130903348,
		2130903349,
		2130903573,
		2130903596,
		2130903824,
		2130903825,
		2130904115
	};

	/**
	 * Five entries. Only positions 3 and 4 have named constants in this class.
	 */
	public static final int[] themeAttrsSecondary = new int[] {
		2130903180,
		2130903181,
		2130903338,
		2130903821,
		2130903822
	};

	/**
	 * Eighteen entries (positions 0 to 17). Its last two ids, 2130904067 and 2130904070, recur as
	 * the whole of sliderAttrs and at spinnerAttrs[17..18], textAttrs[28..29] and
	 * colorAttrs[55..56].
	 */
	public static final int[] viewAttrsBasic = new int[] {
		16843039,
		16843840,
		2130903124,
		2130903135,
		2130903136,
		2130903137,
		2130903138,
		2130903139,
		2130903141,
		2130903142,
		2130903143,
		2130903661,
		2130903961,
		2130903963,
		2130903964,
		2130903967,
		2130904067,
		2130904070
	};

	/**
	 * The longest list after colorAttrs, with 57 entries (positions 0 to 56).
	 * viewAttrsExtendedIndex56 reads its last id, 2130904205.
	 */
	public static final int[] viewAttrsExtended = new int[] {
		16842804,
		16842901,
		16842904,
		16842923,
		16842964,
		16843039,
		16843087,
		16843237,
		2130903207,
		2130903208,
		2130903209,
		2130903210,
		2130903211,
		2130903212,
		2130903213,
		2130903214,
		2130903215,
		2130903216,
		2130903250,
		2130903316,
		2130903317,
		2130903338,
		2130903378,
		2130903379,
		2130903382,
		2130903383,
		2130903385,
		2130903386,
		2130903387,
		2130903389,
		2130903390,
		2130903391,
		2130903392,
		2130903393,
		2130903394,
		2130903395,
		2130903400,
		2130903401,
		2130903402,
		2130903404,
		2130903423,
		2130903424,
		2130903425,
		2130903426,
		2130903427,
		2130903428,
		2130903429,
		2130903585,
		2130903673,
		2130903685,
		2130903689,
		2130904032,
		2130904067,
		2130904070,
		2130904076,
		2130904196,
		2130904205
	};

	/**
	 * Seven entries. buttonAttrs[4] and switchAttrs[1] hold the same id, 2130904064, and
	 * buttonAttrs[6] equals switchAttrs[2].
	 */
	public static final int[] buttonAttrs = new int[] {
		2130903377,
		2130903396,
		2130903397,
		2130903398,
		2130904064,
		2130904082,
		2130904083
	};

	/**
	 * Two entries, matched by dialogAttrsIndex0 and dialogAttrsIndex1.
	 */
	public static final int[] dialogAttrs = new int[] {
		2130903419,
		2130903422
	};

	/**
	 * Three entries. Position 1 holds 2130903870, the only id in badgeAttrs.
	 */
	public static final int[] listAttrs = new int[] {
		2130903420,
		2130903870,
		2130904065
	};

	/**
	 * Two entries. Position 0 holds 2130903133, the only id in iconAttrs.
	 */
	public static final int[] toolbarAttrs = new int[] {
		2130903133,
		2130903134
	};

	/**
	 * 32 entries (positions 0 to 31). textAttrsIndex31 reads 2130904274, the last.
	 */
	public static final int[] textAttrs = new int[] {
		16842766,
		16842964,
		2130903124,
		2130903125,
		2130903147,
		2130903207,
		2130903208,
		2130903209,
		2130903210,
		2130903211,
		2130903212,
		2130903213,
		2130903214,
		2130903215,
		2130903216,
		2130903288,
		2130903316,
		2130903317,
		2130903338,
		2130903573,
		2130903585,
		2130903613,
		2130903614,
		2130903673,
		2130903683,
		2130903880,
		2130904004,
		2130904032,
		2130904067,
		2130904070,
		2130904076,
		2130904274
	};

	/**
	 * A single entry, so only iconAttrsIndex0 is in range.
	 */
	public static final int[] iconAttrs = new int[] {
		2130903133
	};

	/**
	 * 39 entries (positions 0 to 38). Apart from its first id and its last two, its entries follow
	 * themeAttrsPrimary with a two-place offset.
	 */
	public static final int[] imageAttrs = new int[] {
		16842927,
		2130903207,
		2130903208,
		2130903209,
		2130903210,
		2130903211,
		2130903212,
		2130903213,
		2130903214,
		2130903215,
		2130903216,
		2130903227,
		2130903228,
		2130903229,
		2130903230,
		2130903255,
		2130903262,
		2130903263,
		2130903264,
		2130903265,
		2130903266,
		2130903267,
		2130903286,
		2130903287,
		2130903293,
		2130903304,
		2130903306,
		2130903307,
		2130903308,
		2130903316,
		2130903317,
		2130903338,
		2130903345,
		2130903346,
		2130903347,
		2130903348,
		2130903349,
		2130903730,
		2130903828
	};

	/**
	 * Three entries, with named positions 0 to 2.
	 */
	public static final int[] progressAttrs = new int[] {
		16843017,
		16843264,
		2130903658
	};

	/**
	 * Its one id, 16843296, appears in no other list here.
	 */
	public static final int[] dividerAttrs = new int[] {
		16843296
	};

	/**
	 * 21 entries. Position 0 holds 16842964, which is also themeAttrsPrimary[0].
	 */
	public static final int[] spinnerAttrs = new int[] {
		16842964,
		16843191,
		16843192,
		16843193,
		16843194,
		16843237,
		2130903124,
		2130903125,
		2130903493,
		2130903573,
		2130903684,
		2130903686,
		2130903687,
		2130903688,
		2130903690,
		2130903691,
		2130904032,
		2130904067,
		2130904070,
		2130904117,
		2130904118
	};

	/**
	 * Three entries. Positions 1 and 2 share their ids with buttonAttrs positions 4 and 6.
	 */
	public static final int[] switchAttrs = new int[] {
		2130903376,
		2130904064,
		2130904083
	};

	/**
	 * Ten entries. The named positions are 1 to 4 and 6 to 9.
	 */
	public static final int[] tabAttrs = new int[] {
		16843277,
		2130903520,
		2130903521,
		2130903522,
		2130903523,
		2130903945,
		2130904016,
		2130904304,
		2130904305,
		2130904306
	};

	/**
	 * Ten entries. Its first four ids are the same as spinnerAttrs positions 1 to 4.
	 */
	public static final int[] checkBoxAttrs = new int[] {
		16843191,
		16843192,
		16843193,
		16843194,
		2130903714,
		2130903723,
		2130903724,
		2130903731,
		2130903732,
		2130903736
	};

	/**
	 * Holds the same two ids in the same order as chipAttrs, so rippleAttrsIndex0 and
	 * chipAttrsIndex0 read the same value from either list. They are still two separate array
	 * objects.
	 */
	public static final int[] rippleAttrs = new int[] {
		2130903177,
		2130904276
	};

	public static final int[] chipAttrs = new int[] {
		2130903177,
		2130904276
	};

	/**
	 * Two entries, reachable through sliderAttrsIndex0 and sliderAttrsIndex1.
	 */
	public static final int[] sliderAttrs = new int[] {
		2130904067,
		2130904070
	};

	/**
	 * Three entries. Positions 1 and 2 equal menuAttrs positions 1 and 2, while position 0 differs
	 * between the two lists.
	 */
	public static final int[] cardAttrs = new int[] {
		16843958,
		16844159,
		2130903827
	};

	/**
	 * Three entries. Position 0, 16842804, also heads viewAttrsExtended and shapeAttrs.
	 */
	public static final int[] menuAttrs = new int[] {
		16842804,
		16844159,
		2130903827
	};

	/**
	 * Three entries, matched by searchAttrsIndex0 to searchAttrsIndex2.
	 */
	public static final int[] searchAttrs = new int[] {
		2130903935,
		2130904122,
		2130904231
	};

	public static final int[] badgeAttrs = new int[] {
		2130903870
	};

	/**
	 * A single entry, so sheetAttrsIndex0 is its only valid position.
	 */
	public static final int[] sheetAttrs = new int[] {
		2130903140
	};

	/**
	 * Ten entries, each with a named position from 0 to 9.
	 */
	public static final int[] radioAttrs = new int[] {
		2130903488,
		2130903489,
		2130903490,
		2130903491,
		2130903492,
		2130903494,
		2130903495,
		2130903496,
		2130903497,
		2130903498
	};

	/**
	 * Eight entries. The named positions are 0 to 7, which covers the whole list.
	 */
	public static final int[] scrollAttrs = new int[] {
		16843039,
		2130903078,
		2130903098,
		2130903121,
		2130903124,
		2130903125,
		2130903573,
		2130903876
	};

	/**
	 * Twenty entries (positions 0 to 19). The highest named position is motionAttrsIndex18, which
	 * reads 2130904166.
	 */
	public static final int[] motionAttrs = new int[] {
		16842901,
		16842902,
		16842903,
		16842904,
		16842906,
		16842907,
		16843105,
		16843106,
		16843107,
		16843108,
		16843660,
		16843692,
		16844165,
		2130903239,
		2130903240,
		2130903241,
		2130903646,
		2130903655,
		2130904166,
		2130904200
	};

	/**
	 * A single entry read through fontAttrsIndex0.
	 */
	public static final int[] fontAttrs = new int[] {
		2130904198
	};

	/**
	 * The longest list, with 65 entries. Its constants cover positions 0 to 54 and 57 to 64.
	 */
	public static final int[] colorAttrs = new int[] {
		16842766,
		16842906,
		16843039,
		16843071,
		16843088,
		2130903153,
		2130903154,
		2130903155,
		2130903156,
		2130903157,
		2130903158,
		2130903159,
		2130903160,
		2130903161,
		2130903162,
		2130903163,
		2130903499,
		2130903500,
		2130903501,
		2130903502,
		2130903503,
		2130903504,
		2130903577,
		2130903578,
		2130903579,
		2130903580,
		2130903581,
		2130903582,
		2130903587,
		2130903588,
		2130903589,
		2130903590,
		2130903591,
		2130903592,
		2130903593,
		2130903597,
		2130903668,
		2130903669,
		2130903670,
		2130903671,
		2130903676,
		2130903677,
		2130903678,
		2130903679,
		2130903971,
		2130903972,
		2130903973,
		2130903974,
		2130903975,
		2130903986,
		2130903987,
		2130903988,
		2130903999,
		2130904000,
		2130904001,
		2130904067,
		2130904070,
		2130904103,
		2130904104,
		2130904105,
		2130904106,
		2130904107,
		2130904126,
		2130904127,
		2130904128
	};

	/**
	 * Three entries, matched by shapeAttrsIndex0 to shapeAttrsIndex2. Any larger constant from
	 * another list overruns it.
	 */
	public static final int[] shapeAttrs = new int[] {
		16842804,
		2130903583,
		2130903584
	};

}
