/*
 * Sixteen attribute-id arrays and their index constants, all blank finals assigned once in the
 * static initializer when the class is first initialized. Each index constant equals the position
 * of its named id within its own array. Every array shown is sorted ascending, with ids whose
 * names start 0101 placed before those starting 7f. The fields are not compile-time constants, so
 * other classes read these values at run time rather than copying them in when they are compiled.
 */
package app.resources;

/**
 * Attribute arrays and, for each array, the index of every attribute in it.
 * Arrays are named after their first and last attribute id, indices after the array and the attribute.
 */
public final class StyleableResIds{

    /**
     * Two entries, 2130968874 and 2130968875 in decimal; the hex suffix of each index name is its
     * entry written in hex, so 7f04012a is 2130968874.
     */
    public static final int[] attrs_7f04012a_7f04012b;
    public static final int attr_7f04012a_7f04012b_7f04012a;
    public static final int attr_7f04012a_7f04012b_7f04012b;

    /**
     * Ten entries, indices 0 to 9; the ids are not consecutive, so an index counts array positions
     * and cannot be worked out from the id.
     */
    public static final int[] attrs_7f0400c3_7f040142;
    public static final int attr_7f0400c3_7f040142_7f0400c3;
    public static final int attr_7f0400c3_7f040142_7f040110;
    public static final int attr_7f0400c3_7f040142_7f040112;
    public static final int attr_7f0400c3_7f040142_7f040114;
    public static final int attr_7f0400c3_7f040142_7f040115;
    public static final int attr_7f0400c3_7f040142_7f040119;
    public static final int attr_7f0400c3_7f040142_7f04011a;
    public static final int attr_7f0400c3_7f040142_7f04011b;
    public static final int attr_7f0400c3_7f040142_7f04011d;
    public static final int attr_7f0400c3_7f040142_7f040142;

    /**
     * Four entries with 7f04003c absent, so 7f04003d sits at index 2 and 7f04003e at index 3.
     */
    public static final int[] attrs_7f04003a_7f04003e;
    public static final int attr_7f04003a_7f04003e_7f04003a;
    public static final int attr_7f04003a_7f04003e_7f04003b;
    public static final int attr_7f04003a_7f04003e_7f04003d;
    public static final int attr_7f04003a_7f04003e_7f04003e;

    /**
     * The largest array here, 34 entries: five ids from the 0101 range at indices 0 to 4, then 29
     * from the 7f04 range at 5 to 33.
     */
    public static final int[] attrs_01010034_7f0401e3;
    public static final int attr_01010034_7f0401e3_01010034;
    public static final int attr_01010034_7f0401e3_010100ab;
    public static final int attr_01010034_7f0401e3_0101011f;
    public static final int attr_01010034_7f0401e3_0101014f;
    public static final int attr_01010034_7f0401e3_010101e5;
    public static final int attr_01010034_7f0401e3_7f040064;
    public static final int attr_01010034_7f0401e3_7f040065;
    public static final int attr_01010034_7f0401e3_7f040066;
    public static final int attr_01010034_7f0401e3_7f040068;
    public static final int attr_01010034_7f0401e3_7f040069;
    public static final int attr_01010034_7f0401e3_7f04006a;
    public static final int attr_01010034_7f0401e3_7f04006c;
    public static final int attr_01010034_7f0401e3_7f04006d;
    public static final int attr_01010034_7f0401e3_7f04006e;
    public static final int attr_01010034_7f0401e3_7f04006f;
    public static final int attr_01010034_7f0401e3_7f040070;
    public static final int attr_01010034_7f0401e3_7f040071;
    public static final int attr_01010034_7f0401e3_7f040076;
    public static final int attr_01010034_7f0401e3_7f040077;
    public static final int attr_01010034_7f0401e3_7f040078;
    public static final int attr_01010034_7f0401e3_7f04007b;
    public static final int attr_01010034_7f0401e3_7f04007c;
    public static final int attr_01010034_7f0401e3_7f04007d;
    public static final int attr_01010034_7f0401e3_7f04007e;
    public static final int attr_01010034_7f0401e3_7f04007f;
    public static final int attr_01010034_7f0401e3_7f040080;
    public static final int attr_01010034_7f0401e3_7f040081;
    public static final int attr_01010034_7f0401e3_7f0400f6;
    public static final int attr_01010034_7f0401e3_7f040101;
    public static final int attr_01010034_7f0401e3_7f040105;
    public static final int attr_01010034_7f0401e3_7f04016d;
    public static final int attr_01010034_7f0401e3_7f04017e;
    public static final int attr_01010034_7f0401e3_7f0401e1;
    public static final int attr_01010034_7f0401e3_7f0401e3;

    /**
     * Six entries; the jump from 7f040074 at index 3 to 7f040182 at index 4 shows indices follow
     * position, not id.
     */
    public static final int[] attrs_7f040063_7f040183;
    public static final int attr_7f040063_7f040183_7f040063;
    public static final int attr_7f040063_7f040183_7f040072;
    public static final int attr_7f040063_7f040183_7f040073;
    public static final int attr_7f040063_7f040183_7f040074;
    public static final int attr_7f040063_7f040183_7f040182;
    public static final int attr_7f040063_7f040183_7f040183;

    /**
     * Thirteen entries, several shared with other arrays at other positions: 7f0400c3 is index 3
     * here but 0 in attrs_7f0400c3_7f040142 and 1 in attrs_0101011f_7f04013e, so an index constant
     * matches only its own array.
     */
    public static final int[] attrs_7f040036_7f040207;
    public static final int attr_7f040036_7f040207_7f040036;
    public static final int attr_7f040036_7f040207_7f040037;
    public static final int attr_7f040036_7f040207_7f04003f;
    public static final int attr_7f040036_7f040207_7f0400c3;
    public static final int attr_7f040036_7f040207_7f0400d9;
    public static final int attr_7f040036_7f040207_7f0400da;
    public static final int attr_7f040036_7f040207_7f0400f6;
    public static final int attr_7f040036_7f040207_7f0400ff;
    public static final int attr_7f040036_7f040207_7f040140;
    public static final int attr_7f040036_7f040207_7f040163;
    public static final int attr_7f040036_7f040207_7f04016d;
    public static final int attr_7f040036_7f040207_7f04017e;
    public static final int attr_7f040036_7f040207_7f040207;

    /**
     * Single-entry array; first and last id coincide, so the name carries the id once and the only
     * index is 0.
     */
    public static final int[] attrs_7f040039;
    public static final int attr_7f040039_7f040039;

    /**
     * Two entries, 7f040117 and 7f04012e, which are 2130968855 and 2130968878 in decimal, at
     * indices 0 and 1.
     */
    public static final int[] attrs_7f040117_7f04012e;
    public static final int attr_7f040117_7f04012e_7f040117;
    public static final int attr_7f040117_7f04012e_7f04012e;

    /**
     * Three entries mixing both ranges: two 0101 ids at 0 and 1, then 7f0400ed at 2.
     */
    public static final int[] attrs_01010109_7f0400ed;
    public static final int attr_01010109_7f0400ed_01010109;
    public static final int attr_01010109_7f0400ed_01010200;
    public static final int attr_01010109_7f0400ed_7f0400ed;

    /**
     * Sixteen entries: four consecutive 0101 ids at 0 to 3, then twelve 7f04 ids; 7f040036 and
     * 7f040037 sit at 4 and 5 here but at 0 and 1 in attrs_7f040036_7f040207.
     */
    public static final int[] attrs_010101b7_7f04019a;
    public static final int attr_010101b7_7f04019a_010101b7;
    public static final int attr_010101b7_7f04019a_010101b8;
    public static final int attr_010101b7_7f04019a_010101b9;
    public static final int attr_010101b7_7f04019a_010101ba;
    public static final int attr_010101b7_7f04019a_7f040036;
    public static final int attr_010101b7_7f04019a_7f040037;
    public static final int attr_010101b7_7f04019a_7f0400a4;
    public static final int attr_010101b7_7f04019a_7f040100;
    public static final int attr_010101b7_7f04019a_7f040102;
    public static final int attr_010101b7_7f04019a_7f040103;
    public static final int attr_010101b7_7f04019a_7f040104;
    public static final int attr_010101b7_7f04019a_7f040106;
    public static final int attr_010101b7_7f04019a_7f040107;
    public static final int attr_010101b7_7f04019a_7f04016d;
    public static final int attr_010101b7_7f04019a_7f040199;
    public static final int attr_010101b7_7f04019a_7f04019a;

    /**
     * Single-entry array holding 2130968636, that is 7f04003c, the id left out of
     * attrs_7f04003a_7f04003e.
     */
    public static final int[] attrs_7f04003c;
    public static final int attr_7f04003c_7f04003c;

    /**
     * Three entries; 0101011f is index 2 in attrs_01010034_7f0401e3 but index 0 here.
     */
    public static final int[] attrs_0101011f_7f04013e;
    public static final int attr_0101011f_7f04013e_0101011f;
    public static final int attr_0101011f_7f04013e_7f0400c3;
    public static final int attr_0101011f_7f04013e_7f04013e;

    /**
     * Twenty-five entries running 7f0401ae to 7f0401c7 with only 7f0401c4 absent, so each id from
     * 7f0401c5 on sits one position below its offset from 7f0401ae: 7f0401c5 is offset 23 but
     * index 22.
     */
    public static final int[] attrs_7f0401ae_7f0401c7;
    public static final int attr_7f0401ae_7f0401c7_7f0401ae;
    public static final int attr_7f0401ae_7f0401c7_7f0401af;
    public static final int attr_7f0401ae_7f0401c7_7f0401b0;
    public static final int attr_7f0401ae_7f0401c7_7f0401b1;
    public static final int attr_7f0401ae_7f0401c7_7f0401b2;
    public static final int attr_7f0401ae_7f0401c7_7f0401b3;
    public static final int attr_7f0401ae_7f0401c7_7f0401b4;
    public static final int attr_7f0401ae_7f0401c7_7f0401b5;
    public static final int attr_7f0401ae_7f0401c7_7f0401b6;
    public static final int attr_7f0401ae_7f0401c7_7f0401b7;
    public static final int attr_7f0401ae_7f0401c7_7f0401b8;
    public static final int attr_7f0401ae_7f0401c7_7f0401b9;
    public static final int attr_7f0401ae_7f0401c7_7f0401ba;
    public static final int attr_7f0401ae_7f0401c7_7f0401bb;
    public static final int attr_7f0401ae_7f0401c7_7f0401bc;
    public static final int attr_7f0401ae_7f0401c7_7f0401bd;
    public static final int attr_7f0401ae_7f0401c7_7f0401be;
    public static final int attr_7f0401ae_7f0401c7_7f0401bf;
    public static final int attr_7f0401ae_7f0401c7_7f0401c0;
    public static final int attr_7f0401ae_7f0401c7_7f0401c1;
    public static final int attr_7f0401ae_7f0401c7_7f0401c2;
    public static final int attr_7f0401ae_7f0401c7_7f0401c3;
    public static final int attr_7f0401ae_7f0401c7_7f0401c5;
    public static final int attr_7f0401ae_7f0401c7_7f0401c6;
    public static final int attr_7f0401ae_7f0401c7_7f0401c7;

    /**
     * Thirteen entries: eleven 0101 ids at 0 to 10 and two 7f04 ids at 11 and 12.
     */
    public static final int[] attrs_01010095_7f0401c9;
    public static final int attr_01010095_7f0401c9_01010095;
    public static final int attr_01010095_7f0401c9_01010096;
    public static final int attr_01010095_7f0401c9_01010097;
    public static final int attr_01010095_7f0401c9_01010098;
    public static final int attr_01010095_7f0401c9_0101009a;
    public static final int attr_01010095_7f0401c9_0101009b;
    public static final int attr_01010095_7f0401c9_01010161;
    public static final int attr_01010095_7f0401c9_01010162;
    public static final int attr_01010095_7f0401c9_01010163;
    public static final int attr_01010095_7f0401c9_01010164;
    public static final int attr_01010095_7f0401c9_010103ac;
    public static final int attr_01010095_7f0401c9_7f0400e3;
    public static final int attr_01010095_7f0401c9_7f0401c9;

    /**
     * Twenty-eight entries, indices 0 to 27; position 10 holds 2130968653, which has no index
     * constant of its own, so the constants jump from 9 to 11.
     */
    public static final int[] attrs_0101009a_7f04015a;
    public static final int attr_0101009a_7f04015a_0101009a;
    public static final int attr_0101009a_7f04015a_01010150;
    public static final int attr_0101009a_7f04015a_7f040045;
    public static final int attr_0101009a_7f04015a_7f040046;
    public static final int attr_0101009a_7f04015a_7f040047;
    public static final int attr_0101009a_7f04015a_7f040048;
    public static final int attr_0101009a_7f04015a_7f040049;
    public static final int attr_0101009a_7f04015a_7f04004a;
    public static final int attr_0101009a_7f04015a_7f04004b;
    public static final int attr_0101009a_7f04015a_7f04004c;
    public static final int attr_0101009a_7f04015a_7f0400a5;
    public static final int attr_0101009a_7f04015a_7f0400a6;
    public static final int attr_0101009a_7f04015a_7f0400a7;
    public static final int attr_0101009a_7f04015a_7f0400a8;
    public static final int attr_0101009a_7f04015a_7f0400c7;
    public static final int attr_0101009a_7f04015a_7f0400c8;
    public static final int attr_0101009a_7f04015a_7f0400f3;
    public static final int attr_0101009a_7f04015a_7f0400f4;
    public static final int attr_0101009a_7f04015a_7f0400f5;
    public static final int attr_0101009a_7f04015a_7f0400fa;
    public static final int attr_0101009a_7f04015a_7f0400fb;
    public static final int attr_0101009a_7f04015a_7f0400fc;
    public static final int attr_0101009a_7f04015a_7f040156;
    public static final int attr_0101009a_7f04015a_7f040157;
    public static final int attr_0101009a_7f04015a_7f040158;
    public static final int attr_0101009a_7f04015a_7f040159;
    public static final int attr_0101009a_7f04015a_7f04015a;

    /**
     * Three entries: 01010034 at 0, as in attrs_01010034_7f0401e3, then 7f0400c4 and 7f0400c5 at 1
     * and 2.
     */
    public static final int[] attrs_01010034_7f0400c5;
    public static final int attr_01010034_7f0400c5_01010034;
    public static final int attr_01010034_7f0400c5_7f0400c4;
    public static final int attr_01010034_7f0400c5_7f0400c5;

    static{
        // Each blank final must be assigned exactly once in this block or compilation fails; the
        // block runs once, on first initialization of the class, and builds each array before its
        // index constants.
        attrs_7f04012a_7f04012b = new int[]{2130968874, 2130968875};
        attr_7f04012a_7f04012b_7f04012a = 0;
        attr_7f04012a_7f04012b_7f04012b = 1;

        // final fixes only the array reference; the elements stay writable, and a write to one
        // would be seen by every reader of the field.
        attrs_7f0400c3_7f040142 = new int[]{2130968771, 2130968848, 2130968850, 2130968852, 2130968853, 2130968857, 2130968858, 2130968859,
                2130968861, 2130968898};
        // 2130968771 at position 0 is 7f0400c3 in hex, the id this index is named after.
        attr_7f0400c3_7f040142_7f0400c3 = 0;
        attr_7f0400c3_7f040142_7f040110 = 1;
        attr_7f0400c3_7f040142_7f040112 = 2;
        attr_7f0400c3_7f040142_7f040114 = 3;
        attr_7f0400c3_7f040142_7f040115 = 4;
        attr_7f0400c3_7f040142_7f040119 = 5;
        attr_7f0400c3_7f040142_7f04011a = 6;
        attr_7f0400c3_7f040142_7f04011b = 7;
        attr_7f0400c3_7f040142_7f04011d = 8;
        attr_7f0400c3_7f040142_7f040142 = 9;

        // Values 2130968634, 635, 637 and 638 are 7f04003a, 3b, 3d and 3e; the skipped 636 is why
        // the last two indices are 2 and 3.
        attrs_7f04003a_7f04003e = new int[]{2130968634, 2130968635, 2130968637, 2130968638};
        attr_7f04003a_7f04003e_7f04003a = 0;
        attr_7f04003a_7f04003e_7f04003b = 1;
        attr_7f04003a_7f04003e_7f04003d = 2;
        attr_7f04003a_7f04003e_7f04003e = 3;

        // Inserting an id into this list means every later index constant must rise by one; e.g.
        // an id placed between 16843237 and 2130968676 would move 7f040064 from 5 to 6.
        attrs_01010034_7f0401e3 = new int[]{16842804, 16842923, 16843039, 16843087, 16843237, 2130968676, 2130968677, 2130968678, 2130968680,
                2130968681, 2130968682, 2130968684, 2130968685, 2130968686, 2130968687, 2130968688, 2130968689,
                2130968694, 2130968695, 2130968696, 2130968699, 2130968700, 2130968701, 2130968702, 2130968703,
                2130968704, 2130968705, 2130968822, 2130968833, 2130968837, 2130968941, 2130968958, 2130969057,
                2130969059};
        // Indices 0 to 4 cover the 0101 ids; 7f040064 at index 5 is the first 7f04 id.
        attr_01010034_7f0401e3_01010034 = 0;
        attr_01010034_7f0401e3_010100ab = 1;
        attr_01010034_7f0401e3_0101011f = 2;
        attr_01010034_7f0401e3_0101014f = 3;
        attr_01010034_7f0401e3_010101e5 = 4;
        attr_01010034_7f0401e3_7f040064 = 5;
        attr_01010034_7f0401e3_7f040065 = 6;
        attr_01010034_7f0401e3_7f040066 = 7;
        attr_01010034_7f0401e3_7f040068 = 8;
        attr_01010034_7f0401e3_7f040069 = 9;
        attr_01010034_7f0401e3_7f04006a = 10;
        attr_01010034_7f0401e3_7f04006c = 11;
        attr_01010034_7f0401e3_7f04006d = 12;
        attr_01010034_7f0401e3_7f04006e = 13;
        attr_01010034_7f0401e3_7f04006f = 14;
        attr_01010034_7f0401e3_7f040070 = 15;
        attr_01010034_7f0401e3_7f040071 = 16;
        attr_01010034_7f0401e3_7f040076 = 17;
        attr_01010034_7f0401e3_7f040077 = 18;
        attr_01010034_7f0401e3_7f040078 = 19;
        attr_01010034_7f0401e3_7f04007b = 20;
        attr_01010034_7f0401e3_7f04007c = 21;
        attr_01010034_7f0401e3_7f04007d = 22;
        attr_01010034_7f0401e3_7f04007e = 23;
        attr_01010034_7f0401e3_7f04007f = 24;
        attr_01010034_7f0401e3_7f040080 = 25;
        attr_01010034_7f0401e3_7f040081 = 26;
        attr_01010034_7f0401e3_7f0400f6 = 27;
        attr_01010034_7f0401e3_7f040101 = 28;
        attr_01010034_7f0401e3_7f040105 = 29;
        // 7f04016d is index 30 here, 10 in attrs_7f040036_7f040207 and 13 in
        // attrs_010101b7_7f04019a.
        attr_01010034_7f0401e3_7f04016d = 30;
        attr_01010034_7f0401e3_7f04017e = 31;
        attr_01010034_7f0401e3_7f0401e1 = 32;
        // The last index, 33, is the array length 34 minus one.
        attr_01010034_7f0401e3_7f0401e3 = 33;

        // 2130968962 and 2130968963 at positions 4 and 5 are 7f040182 and 7f040183.
        attrs_7f040063_7f040183 = new int[]{2130968675, 2130968690, 2130968691, 2130968692, 2130968962, 2130968963};
        attr_7f040063_7f040183_7f040063 = 0;
        attr_7f040063_7f040183_7f040072 = 1;
        attr_7f040063_7f040183_7f040073 = 2;
        attr_7f040063_7f040183_7f040074 = 3;
        attr_7f040063_7f040183_7f040182 = 4;
        attr_7f040063_7f040183_7f040183 = 5;

        // 2130968771 at position 3 is 7f0400c3, matching the index 3 assigned to
        // attr_7f040036_7f040207_7f0400c3.
        attrs_7f040036_7f040207 = new int[]{2130968630, 2130968631, 2130968639, 2130968771, 2130968793, 2130968794, 2130968822, 2130968831,
                2130968896, 2130968931, 2130968941, 2130968958, 2130969095};
        attr_7f040036_7f040207_7f040036 = 0;
        attr_7f040036_7f040207_7f040037 = 1;
        attr_7f040036_7f040207_7f04003f = 2;
        attr_7f040036_7f040207_7f0400c3 = 3;
        attr_7f040036_7f040207_7f0400d9 = 4;
        attr_7f040036_7f040207_7f0400da = 5;
        // 7f0400f6 is index 6 here but 27 in attrs_01010034_7f0401e3.
        attr_7f040036_7f040207_7f0400f6 = 6;
        attr_7f040036_7f040207_7f0400ff = 7;
        attr_7f040036_7f040207_7f040140 = 8;
        attr_7f040036_7f040207_7f040163 = 9;
        attr_7f040036_7f040207_7f04016d = 10;
        attr_7f040036_7f040207_7f04017e = 11;
        attr_7f040036_7f040207_7f040207 = 12;

        // Even a one-element array gets an index constant, which is 0.
        attrs_7f040039 = new int[]{2130968633};
        attr_7f040039_7f040039 = 0;

        attrs_7f040117_7f04012e = new int[]{2130968855, 2130968878};
        attr_7f040117_7f04012e_7f040117 = 0;
        attr_7f040117_7f04012e_7f04012e = 1;

        // 16843017 and 16843264 are 01010109 and 01010200; 2130968813 is 7f0400ed.
        attrs_01010109_7f0400ed = new int[]{16843017, 16843264, 2130968813};
        attr_01010109_7f0400ed_01010109 = 0;
        attr_01010109_7f0400ed_01010200 = 1;
        attr_01010109_7f0400ed_7f0400ed = 2;

        // 16843191 to 16843194 are the four consecutive ids 010101b7 to 010101ba.
        attrs_010101b7_7f04019a = new int[]{16843191, 16843192, 16843193, 16843194, 2130968630, 2130968631, 2130968740, 2130968832,
                2130968834, 2130968835, 2130968836, 2130968838, 2130968839, 2130968941, 2130968985, 2130968986};
        attr_010101b7_7f04019a_010101b7 = 0;
        attr_010101b7_7f04019a_010101b8 = 1;
        attr_010101b7_7f04019a_010101b9 = 2;
        attr_010101b7_7f04019a_010101ba = 3;
        // 2130968630 and 2130968631, also the first two entries of attrs_7f040036_7f040207, land
        // at 4 and 5 here because four 0101 ids come first.
        attr_010101b7_7f04019a_7f040036 = 4;
        attr_010101b7_7f04019a_7f040037 = 5;
        attr_010101b7_7f04019a_7f0400a4 = 6;
        attr_010101b7_7f04019a_7f040100 = 7;
        attr_010101b7_7f04019a_7f040102 = 8;
        attr_010101b7_7f04019a_7f040103 = 9;
        attr_010101b7_7f04019a_7f040104 = 10;
        attr_010101b7_7f04019a_7f040106 = 11;
        attr_010101b7_7f04019a_7f040107 = 12;
        attr_010101b7_7f04019a_7f04016d = 13;
        attr_010101b7_7f04019a_7f040199 = 14;
        attr_010101b7_7f04019a_7f04019a = 15;

        // 2130968636 is 0x7f04003c.
        attrs_7f04003c = new int[]{2130968636};
        attr_7f04003c_7f04003c = 0;

        // 2130968771, that is 7f0400c3, sits at position 1 between the 0101 id and 7f04013e.
        attrs_0101011f_7f04013e = new int[]{16843039, 2130968771, 2130968894};
        attr_0101011f_7f04013e_0101011f = 0;
        attr_0101011f_7f04013e_7f0400c3 = 1;
        attr_0101011f_7f04013e_7f04013e = 2;

        // 2130969027 is 7f0401c3 and the next value, 2130969029, is 7f0401c5: the one gap in this
        // run.
        attrs_7f0401ae_7f0401c7 = new int[]{2130969006, 2130969007, 2130969008, 2130969009, 2130969010, 2130969011, 2130969012, 2130969013,
                2130969014, 2130969015, 2130969016, 2130969017, 2130969018, 2130969019, 2130969020, 2130969021,
                2130969022, 2130969023, 2130969024, 2130969025, 2130969026, 2130969027, 2130969029, 2130969030,
                2130969031};
        attr_7f0401ae_7f0401c7_7f0401ae = 0;
        attr_7f0401ae_7f0401c7_7f0401af = 1;
        attr_7f0401ae_7f0401c7_7f0401b0 = 2;
        attr_7f0401ae_7f0401c7_7f0401b1 = 3;
        attr_7f0401ae_7f0401c7_7f0401b2 = 4;
        attr_7f0401ae_7f0401c7_7f0401b3 = 5;
        attr_7f0401ae_7f0401c7_7f0401b4 = 6;
        attr_7f0401ae_7f0401c7_7f0401b5 = 7;
        attr_7f0401ae_7f0401c7_7f0401b6 = 8;
        attr_7f0401ae_7f0401c7_7f0401b7 = 9;
        attr_7f0401ae_7f0401c7_7f0401b8 = 10;
        attr_7f0401ae_7f0401c7_7f0401b9 = 11;
        attr_7f0401ae_7f0401c7_7f0401ba = 12;
        attr_7f0401ae_7f0401c7_7f0401bb = 13;
        attr_7f0401ae_7f0401c7_7f0401bc = 14;
        attr_7f0401ae_7f0401c7_7f0401bd = 15;
        attr_7f0401ae_7f0401c7_7f0401be = 16;
        attr_7f0401ae_7f0401c7_7f0401bf = 17;
        attr_7f0401ae_7f0401c7_7f0401c0 = 18;
        attr_7f0401ae_7f0401c7_7f0401c1 = 19;
        attr_7f0401ae_7f0401c7_7f0401c2 = 20;
        attr_7f0401ae_7f0401c7_7f0401c3 = 21;
        // Index 22 directly follows 21 even though the id skips 7f0401c4.
        attr_7f0401ae_7f0401c7_7f0401c5 = 22;
        attr_7f0401ae_7f0401c7_7f0401c6 = 23;
        attr_7f0401ae_7f0401c7_7f0401c7 = 24;

        // 16843692 at position 10 is 010103ac, well past 0101009b yet still below every 7f04
        // value.
        attrs_01010095_7f0401c9 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
                16843108, 16843692, 2130968803, 2130969033};
        attr_01010095_7f0401c9_01010095 = 0;
        attr_01010095_7f0401c9_01010096 = 1;
        attr_01010095_7f0401c9_01010097 = 2;
        attr_01010095_7f0401c9_01010098 = 3;
        attr_01010095_7f0401c9_0101009a = 4;
        attr_01010095_7f0401c9_0101009b = 5;
        attr_01010095_7f0401c9_01010161 = 6;
        attr_01010095_7f0401c9_01010162 = 7;
        attr_01010095_7f0401c9_01010163 = 8;
        attr_01010095_7f0401c9_01010164 = 9;
        attr_01010095_7f0401c9_010103ac = 10;
        attr_01010095_7f0401c9_7f0400e3 = 11;
        // The last index, 12, is the length 13 minus one.
        attr_01010095_7f0401c9_7f0401c9 = 12;

        // Positions 2 to 10 hold the consecutive ids 7f040045 to 7f04004d, of which only the first
        // nine have constants.
        attrs_0101009a_7f04015a = new int[]{16842906, 16843088, 2130968645, 2130968646, 2130968647, 2130968648, 2130968649, 2130968650,
                2130968651, 2130968652, 2130968653, 2130968741, 2130968742, 2130968743, 2130968744, 2130968775,
                2130968776, 2130968819, 2130968820, 2130968821, 2130968826, 2130968827, 2130968828, 2130968918,
                2130968919, 2130968920, 2130968921, 2130968922};
        // 0101009a is index 0 here but index 4 in attrs_01010095_7f0401c9.
        attr_0101009a_7f04015a_0101009a = 0;
        attr_0101009a_7f04015a_01010150 = 1;
        attr_0101009a_7f04015a_7f040045 = 2;
        attr_0101009a_7f04015a_7f040046 = 3;
        attr_0101009a_7f04015a_7f040047 = 4;
        attr_0101009a_7f04015a_7f040048 = 5;
        attr_0101009a_7f04015a_7f040049 = 6;
        attr_0101009a_7f04015a_7f04004a = 7;
        attr_0101009a_7f04015a_7f04004b = 8;
        attr_0101009a_7f04015a_7f04004c = 9;
        // 2130968741, that is 7f0400a5, is at position 11, which is why its index is 11 rather
        // than 10.
        attr_0101009a_7f04015a_7f0400a5 = 11;
        attr_0101009a_7f04015a_7f0400a6 = 12;
        attr_0101009a_7f04015a_7f0400a7 = 13;
        attr_0101009a_7f04015a_7f0400a8 = 14;
        attr_0101009a_7f04015a_7f0400c7 = 15;
        attr_0101009a_7f04015a_7f0400c8 = 16;
        attr_0101009a_7f04015a_7f0400f3 = 17;
        attr_0101009a_7f04015a_7f0400f4 = 18;
        attr_0101009a_7f04015a_7f0400f5 = 19;
        attr_0101009a_7f04015a_7f0400fa = 20;
        attr_0101009a_7f04015a_7f0400fb = 21;
        attr_0101009a_7f04015a_7f0400fc = 22;
        attr_0101009a_7f04015a_7f040156 = 23;
        attr_0101009a_7f04015a_7f040157 = 24;
        attr_0101009a_7f04015a_7f040158 = 25;
        attr_0101009a_7f04015a_7f040159 = 26;
        // The last index, 27, is the length 28 minus one.
        attr_0101009a_7f04015a_7f04015a = 27;

        // 16842804, that is 01010034, also starts attrs_01010034_7f0401e3.
        attrs_01010034_7f0400c5 = new int[]{16842804, 2130968772, 2130968773};
        attr_01010034_7f0400c5_01010034 = 0;
        attr_01010034_7f0400c5_7f0400c4 = 1;
        attr_01010034_7f0400c5_7f0400c5 = 2;
    }
}
