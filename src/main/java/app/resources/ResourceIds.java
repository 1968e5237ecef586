/*
 * Holds a fixed table of integer constants and integer arrays in one abstract class with no
 * methods, so other code reads values straight from its static fields. The scalar fields are
 * compile-time constants whose values repeat freely, many of them 0, so a value alone does not
 * show which field it came from. The array fields are built once, when the class is initialized,
 * and every reader shares them. The arrays list their values in ascending order, with values below
 * 17000000 ahead of values above 2130000000. No field is computed from another, so the fields can
 * be read in any order.
 */
package app.resources;

/**
 * Abstract with no declared constructor, so Java supplies a default one. No instance is needed
 * because every member is static and is read as ResourceIds.name. A subclass would see these same
 * static fields, not copies of them.
 */
public abstract class ResourceIds {

  /**
   * Each int field here is a constant variable: a static final primitive set from a literal. The
   * Java compiler copies its value into every class that reads it, so a changed number here
   * reaches other classes only when they are recompiled. Reading such a field also does not
   * trigger initialization of this class.
   */
  public static final int resA0 = 3;
  /**
   * Fields ending in 1 under capital letters climb by one per letter, from resA1 = 25 through
   * resM1 = 37, then go on at resN1 = 39; resS1 later restarts the same suffix at 0.
   */
  public static final int resA1 = 25;
  /**
   * Zero is the most repeated value: resA2, resA5, resD4, resG, resl, resw and many others all
   * hold 0, so code handed the int 0 cannot tell which of these fields produced it.
   */
  public static final int resA2 = 0;
  public static final int resA3 = 1;
  public static final int resA4 = 2;
  /**
   * Two fields with equal values cannot both be case labels in one switch statement; resA2 and
   * resA5, both 0, would be rejected together as duplicate labels.
   */
  public static final int resA5 = 0;
  public static final int resA6 = 5;
  /**
   * Fields ending in 7 under capital letters run upward from resA7 = 41 to resZ7 = 68, and the
   * lowercase resa8 through rese8 continue the count at 69 through 73.
   */
  public static final int resA7 = 41;
  /**
   * Fields ending in 0 under capital letters rise by one from resA0 = 3 to resS0 = 21; the same
   * suffix starts over under other letters, as resi0 = 1 and rest0 = 0 show.
   */
  public static final int resB0 = 4;
  public static final int resB1 = 26;
  public static final int resB2 = 1;
  public static final int resB3 = 2;
  public static final int resB6 = 6;
  public static final int resB7 = 42;
  public static final int resC0 = 5;
  public static final int resC1 = 27;
  public static final int resC2 = 2;
  public static final int resC3 = 3;
  public static final int resC6 = 7;
  public static final int resC7 = 43;
  public static final int resD0 = 6;
  public static final int resD1 = 28;
  public static final int resD4 = 0;
  public static final int resD5 = 0;
  public static final int resD6 = 8;
  public static final int resD7 = 44;
  public static final int resE0 = 7;
  public static final int resE1 = 29;
  public static final int resE3 = 1;
  public static final int resE4 = 1;
  public static final int resE6 = 9;
  public static final int resE7 = 45;
  public static final int resF0 = 8;
  public static final int resF1 = 30;
  public static final int resF3 = 2;
  public static final int resF4 = 2;
  public static final int resF6 = 10;
  public static final int resF7 = 46;
  /**
   * resG opens a run of suffix-free capital names that counts from 0 at resG to 19 at resZ, one
   * per letter; suffix-free lowercase names start over at 0 twice, at resl and at resw.
   */
  public static final int resG = 0;
  public static final int resG0 = 9;
  public static final int resG1 = 31;
  public static final int resG3 = 3;
  public static final int resG4 = 3;
  public static final int resG6 = 12;
  public static final int resG7 = 47;
  public static final int resH = 1;
  public static final int resH0 = 10;
  public static final int resH1 = 32;
  public static final int resH3 = 4;
  public static final int resH4 = 4;
  public static final int resH5 = 0;
  public static final int resH6 = 14;
  public static final int resH7 = 48;
  public static final int resI = 2;
  public static final int resI0 = 11;
  public static final int resI1 = 33;
  public static final int resI3 = 5;
  public static final int resI5 = 1;
  public static final int resI7 = 49;
  public static final int resJ = 3;
  public static final int resJ0 = 12;
  public static final int resJ1 = 34;
  public static final int resJ3 = 7;
  public static final int resJ5 = 2;
  /**
   * resJ6 and resL6 are both 0 although resG6 = 12 and resH6 = 14 come before them, so values
   * under one suffix are not ordered across the whole alphabet.
   */
  public static final int resJ6 = 0;
  public static final int resJ7 = 50;
  public static final int resK = 4;
  public static final int resK0 = 13;
  public static final int resK1 = 35;
  public static final int resK3 = 8;
  public static final int resK5 = 3;
  public static final int resK7 = 51;
  public static final int resL = 5;
  public static final int resL0 = 14;
  public static final int resL1 = 36;
  public static final int resL3 = 9;
  public static final int resL5 = 4;
  public static final int resL6 = 0;
  public static final int resL7 = 52;
  public static final int resM = 6;
  public static final int resM0 = 15;
  public static final int resM1 = 37;
  public static final int resM3 = 10;
  public static final int resM5 = 5;
  public static final int resM6 = 1;
  public static final int resM7 = 53;
  public static final int resN = 7;
  public static final int resN0 = 16;
  public static final int resN1 = 39;
  public static final int resN5 = 6;
  public static final int resN6 = 2;
  public static final int resN7 = 54;
  public static final int resO = 8;
  public static final int resO0 = 17;
  public static final int resO1 = 40;
  public static final int resO3 = 0;
  public static final int resO5 = 7;
  public static final int resO6 = 3;
  public static final int resO7 = 55;
  public static final int resP = 9;
  public static final int resP0 = 18;
  /**
   * resP1 = 41 equals resA7, so values collide across different suffixes as well as within one.
   */
  public static final int resP1 = 41;
  public static final int resP3 = 1;
  public static final int resP5 = 8;
  public static final int resP6 = 4;
  public static final int resP7 = 56;
  public static final int resQ = 10;
  public static final int resQ0 = 19;
  public static final int resQ3 = 2;
  public static final int resQ5 = 9;
  public static final int resQ6 = 5;
  public static final int resQ7 = 57;
  public static final int resR = 11;
  public static final int resR0 = 20;
  public static final int resR3 = 3;
  public static final int resR6 = 6;
  public static final int resR7 = 58;
  public static final int resS = 12;
  public static final int resS0 = 21;
  /**
   * resS1, resW1, resZ1 and resb1 all hold 0; from resb1 the lowercase suffix-1 run climbs by one
   * per letter up to resz1 = 24.
   */
  public static final int resS1 = 0;
  public static final int resS3 = 4;
  public static final int resS4 = 0;
  public static final int resS6 = 7;
  public static final int resS7 = 59;
  public static final int resT = 13;
  public static final int resT0 = 23;
  public static final int resT1 = 1;
  public static final int resT3 = 5;
  public static final int resT4 = 1;
  public static final int resT5 = 2;
  public static final int resT6 = 8;
  public static final int resT7 = 60;
  public static final int resU = 14;
  public static final int resU1 = 2;
  public static final int resU3 = 6;
  public static final int resU4 = 2;
  public static final int resU5 = 3;
  public static final int resU6 = 9;
  public static final int resU7 = 61;
  public static final int resV = 15;
  public static final int resV3 = 7;
  public static final int resV4 = 3;
  public static final int resV5 = 4;
  public static final int resV6 = 10;
  public static final int resV7 = 64;
  public static final int resW = 16;
  public static final int resW1 = 0;
  public static final int resW2 = 0;
  public static final int resW3 = 8;
  public static final int resW4 = 4;
  public static final int resW5 = 5;
  public static final int resW6 = 11;
  public static final int resW7 = 65;
  public static final int resX = 17;
  public static final int resX1 = 1;
  public static final int resX2 = 1;
  public static final int resX3 = 9;
  public static final int resX5 = 6;
  public static final int resX6 = 12;
  public static final int resX7 = 66;
  public static final int resY = 18;
  /**
   * resY0 = 0 sits beside resY = 18 and resY7 = 67; fields sharing a letter carry unrelated
   * values, so the letter alone groups nothing numerically.
   */
  public static final int resY0 = 0;
  public static final int resY2 = 2;
  public static final int resY4 = 0;
  public static final int resY6 = 13;
  public static final int resY7 = 67;
  public static final int resZ = 19;
  public static final int resZ1 = 0;
  public static final int resZ2 = 3;
  public static final int resZ4 = 1;
  public static final int resZ6 = 14;
  public static final int resZ7 = 68;
  /**
   * Lowercase suffix-0 fields from resa0 = 20 to resg0 = 26 repeat values already held by capital
   * fields, for example resR0 = 20 and resS0 = 21.
   */
  public static final int resa0 = 20;
  public static final int resa2 = 1;
  public static final int resa3 = 4;
  public static final int resa4 = 0;
  public static final int resa5 = 2;
  /**
   * Lowercase suffix-7 fields climb from resa7 = 15 to resz7 = 40, one per letter, ending one
   * below resA7 = 41.
   */
  public static final int resa7 = 15;
  public static final int resa8 = 69;
  public static final int resb0 = 21;
  public static final int resb1 = 0;
  public static final int resb2 = 2;
  public static final int resb3 = 5;
  public static final int resb4 = 1;
  public static final int resb5 = 3;
  public static final int resb6 = 0;
  public static final int resb7 = 16;
  public static final int resb8 = 70;
  public static final int resc0 = 22;
  public static final int resc1 = 1;
  public static final int resc3 = 6;
  public static final int resc4 = 2;
  public static final int resc5 = 4;
  public static final int resc6 = 1;
  public static final int resc7 = 17;
  public static final int resc8 = 71;
  public static final int resd0 = 23;
  public static final int resd1 = 2;
  public static final int resd4 = 3;
  public static final int resd5 = 5;
  public static final int resd6 = 2;
  public static final int resd7 = 18;
  public static final int resd8 = 72;
  public static final int rese0 = 24;
  public static final int rese1 = 3;
  public static final int rese3 = 0;
  public static final int rese4 = 4;
  public static final int rese5 = 6;
  public static final int rese6 = 3;
  public static final int rese7 = 19;
  public static final int rese8 = 73;
  public static final int resf0 = 25;
  public static final int resf1 = 4;
  public static final int resf3 = 1;
  public static final int resf4 = 6;
  public static final int resf5 = 7;
  public static final int resf6 = 4;
  public static final int resf7 = 20;
  public static final int resg0 = 26;
  public static final int resg1 = 5;
  public static final int resg3 = 2;
  public static final int resg4 = 7;
  public static final int resg5 = 8;
  public static final int resg6 = 5;
  public static final int resg7 = 21;
  /**
   * resg8 = 0 drops back from the 73 held by rese8, and resh8 = 1 and resi8 = 2 then count on from
   * it.
   */
  public static final int resg8 = 0;
  public static final int resh1 = 6;
  public static final int resh3 = 3;
  public static final int resh4 = 8;
  public static final int resh5 = 9;
  public static final int resh6 = 6;
  public static final int resh7 = 22;
  public static final int resh8 = 1;
  public static final int resi0 = 1;
  public static final int resi1 = 7;
  public static final int resi3 = 4;
  public static final int resi4 = 9;
  public static final int resi5 = 10;
  public static final int resi6 = 7;
  public static final int resi7 = 23;
  public static final int resi8 = 2;
  public static final int resj0 = 2;
  public static final int resj1 = 8;
  public static final int resj3 = 5;
  public static final int resj4 = 10;
  public static final int resj5 = 11;
  public static final int resj6 = 8;
  public static final int resj7 = 24;
  public static final int resk0 = 3;
  public static final int resk1 = 9;
  public static final int resk3 = 6;
  public static final int resk5 = 12;
  public static final int resk6 = 9;
  public static final int resk7 = 25;
  public static final int resl = 0;
  public static final int resl0 = 4;
  public static final int resl1 = 10;
  public static final int resl3 = 7;
  public static final int resl5 = 13;
  public static final int resl7 = 26;
  public static final int resm = 1;
  public static final int resm0 = 5;
  public static final int resm1 = 11;
  public static final int resm3 = 8;
  public static final int resm5 = 14;
  public static final int resm7 = 27;
  public static final int resn = 2;
  public static final int resn0 = 6;
  public static final int resn1 = 12;
  public static final int resn3 = 9;
  /**
   * Suffix-4 fields start over at 0 several times, at resn4, resq4, resu4 and resy4, each followed
   * by 1 at the next letter that has a suffix-4 field.
   */
  public static final int resn4 = 0;
  public static final int resn5 = 15;
  public static final int resn7 = 28;
  public static final int reso = 3;
  public static final int reso0 = 7;
  public static final int reso1 = 13;
  public static final int reso3 = 10;
  public static final int reso4 = 1;
  public static final int reso7 = 29;
  public static final int resp = 4;
  public static final int resp0 = 8;
  public static final int resp1 = 14;
  public static final int resp3 = 11;
  public static final int resp7 = 30;
  public static final int resq = 5;
  public static final int resq0 = 9;
  public static final int resq1 = 15;
  public static final int resq3 = 12;
  public static final int resq4 = 0;
  public static final int resq7 = 31;
  public static final int resr = 6;
  public static final int resr1 = 16;
  public static final int resr2 = 0;
  public static final int resr3 = 13;
  public static final int resr4 = 1;
  public static final int resr7 = 32;
  public static final int ress = 7;
  public static final int ress1 = 17;
  public static final int ress2 = 1;
  public static final int ress3 = 14;
  public static final int ress7 = 33;
  public static final int rest = 8;
  public static final int rest0 = 0;
  public static final int rest1 = 18;
  public static final int rest3 = 15;
  public static final int rest7 = 34;
  public static final int resu0 = 1;
  public static final int resu1 = 19;
  public static final int resu3 = 16;
  public static final int resu4 = 0;
  public static final int resu7 = 35;
  public static final int resv0 = 2;
  public static final int resv1 = 20;
  public static final int resv2 = 0;
  public static final int resv3 = 19;
  public static final int resv4 = 1;
  public static final int resv6 = 0;
  public static final int resv7 = 36;
  /**
   * resw, resx and resy count 0, 1, 2, the same values already held by resl, resm and resn.
   */
  public static final int resw = 0;
  public static final int resw1 = 21;
  public static final int resw3 = 20;
  public static final int resw4 = 2;
  public static final int resw5 = 0;
  public static final int resw6 = 1;
  public static final int resw7 = 37;
  public static final int resx = 1;
  public static final int resx0 = 0;
  public static final int resx1 = 22;
  public static final int resx3 = 21;
  public static final int resx6 = 2;
  public static final int resx7 = 38;
  public static final int resy = 2;
  public static final int resy0 = 1;
  public static final int resy1 = 23;
  public static final int resy4 = 0;
  public static final int resy6 = 3;
  public static final int resy7 = 39;
  public static final int resz0 = 2;
  public static final int resz1 = 24;
  public static final int resz3 = 0;
  public static final int resz4 = 1;
  public static final int resz6 = 4;
  public static final int resz7 = 40;
  /**
   * Each int[] field is a final reference to one array built in the static initializer when the
   * class is first initialized. final stops the field from being reassigned but not its elements
   * from being written, and all readers share one array object, so a write through any reference
   * is seen everywhere. idsa holds 29 values, all at or above 2130968655.
   */
  public static final int[] idsa = new int[] {
    2130968655, 2130968662, 2130968663, 2130968902,
    2130968903, 2130968904, 2130968905, 2130968906,
    2130968907, 2130968948, 2130968971, 2130968972,
    2130969004, 2130969128, 2130969136, 2130969142,
    2130969143, 2130969147, 2130969166, 2130969189,
    2130969321, 2130969484, 2130969541, 2130969550,
    2130969551, 2130969702, 2130969706, 2130969843,
    2130969857
  };
  /**
   * idsb holds one element, 16842931; the same value heads idsl2, idsQ2 and idsp5, but those are
   * separate arrays, so writing to one leaves the others unchanged.
   */
  public static final int[] idsb = new int[] {
    16842931
  };
  /**
   * idsc has length 1; its single value, 16843071, also opens idsW0.
   */
  public static final int[] idsc = new int[] {
    16843071
  };
  /**
   * idsd has length 0: a loop over it runs no times, and any index, even idsd[0], throws
   * ArrayIndexOutOfBoundsException.
   */
  public static final int[] idsd = new int[] {
  };
  /**
   * Five of the six values in idse, all but 2130968817, also occur in idsa, in the same relative
   * order.
   */
  public static final int[] idse = new int[] {
    2130968655, 2130968662, 2130968817, 2130969128,
    2130969706, 2130969857
  };
  /**
   * idsf has two values, so only indices 0 and 1 are valid; idsf[1] is 2130969173.
   */
  public static final int[] idsf = new int[] {
    2130969034, 2130969173
  };
  /**
   * idsg puts its single value below 17000000 first, then seven larger ones, the same split that
   * many arrays here show.
   */
  public static final int[] idsg = new int[] {
    16842994, 2130968730,
    2130968733, 2130969310, 2130969311, 2130969479,
    2130969639, 2130969647
  };
  /**
   * idsh and idsn6 list the same six values in the same order but are distinct objects, so
   * Arrays.equals on them returns true while == returns false.
   */
  public static final int[] idsh = new int[] {
    16843036, 16843156, 16843157, 16843158,
    16843532, 16843533
  };
  /**
   * The second value of idsi, 16843161, is also the first value of idsj and the only value of
   * idso6.
   */
  public static final int[] idsi = new int[] {
    16842960, 16843161
  };
  /**
   * idsj holds four values, all below 17000000; its last three, 16843849 to 16843851, are
   * consecutive.
   */
  public static final int[] idsj = new int[] {
    16843161, 16843849,
    16843850, 16843851
  };
  /**
   * idsk holds nine values, three below 17000000 then six above 2130000000; its 2130969004 also
   * appears in idsa, idso2 and several later arrays.
   */
  public static final int[] idsk = new int[] {
    16842964, 16843919, 16844096, 2130969004, 2130969035,
    2130969293, 2130969294, 2130969295, 2130969692
  };
  /**
   * idsu holds two consecutive pairs, 2130969683 and 2130969684, then 2130969688 and 2130969689.
   */
  public static final int[] idsu = new int[] {
    2130969683, 2130969684,
    2130969688, 2130969689
  };
  /**
   * idsv holds three consecutive values: idsv[0] is 2130969289 and idsv[2] is 2130969291, while
   * idsv[3] throws ArrayIndexOutOfBoundsException.
   */
  public static final int[] idsv = new int[] {
    2130969289, 2130969290,
    2130969291
  };
  /**
   * idsz is a second empty array, distinct from idsd; both report length 0 and compare equal under
   * Arrays.equals but not under ==.
   */
  public static final int[] idsz = new int[] {
  };
  /**
   * idsA starts with one value below 17000000 and ends with the consecutive pair 2130969840 and
   * 2130969841.
   */
  public static final int[] idsA = new int[] {
    16843033, 2130969670, 2130969840, 2130969841
  };
  /**
   * idsB has one small value followed by three consecutive large ones, 2130969834 through
   * 2130969836.
   */
  public static final int[] idsB = new int[] {
    16843074,
    2130969834, 2130969835, 2130969836
  };
  /**
   * idsC holds seven values, all below 17000000; its first, 16842804, also heads idsD, idsa1,
   * idsx4, idsE5, idsF5, idsf8 and idsk8.
   */
  public static final int[] idsC = new int[] {
    16842804, 16843117,
    16843118, 16843119, 16843120, 16843666, 16843667
  };
  /**
   * idsD holds 22 values; its last four, 2130969105, 2130969114, 2130969749 and 2130969804, are
   * also the last four of idsu6.
   */
  public static final int[] idsD = new int[] {
    16842804, 2130968648,
    2130968649, 2130968650, 2130968651, 2130968652,
    2130968984, 2130968985, 2130968986, 2130968987,
    2130968989, 2130968990, 2130968991, 2130968992,
    2130969008, 2130969069, 2130969105, 2130969114,
    2130969217, 2130969297, 2130969749, 2130969804
  };
  /**
   * idsE begins with two values below 17000000; its large values climb with small gaps, for
   * example 2130968591 is followed directly by 2130968593.
   */
  public static final int[] idsE = new int[] {
    16842839, 16842926,
    2130968579, 2130968580, 2130968581, 2130968582,
    2130968583, 2130968584, 2130968585, 2130968586,
    2130968587, 2130968588, 2130968589, 2130968590,
    2130968591, 2130968593, 2130968594, 2130968595,
    2130968596, 2130968597, 2130968598, 2130968599,
    2130968600, 2130968601, 2130968602, 2130968603,
    2130968604, 2130968605, 2130968606, 2130968607,
    2130968608, 2130968609, 2130968610, 2130968611,
    2130968617, 2130968623, 2130968624, 2130968625,
    2130968626, 2130968646, 2130968703, 2130968722,
    2130968723, 2130968724, 2130968725, 2130968726,
    2130968735, 2130968736, 2130968763, 2130968774,
    2130968830, 2130968831, 2130968832, 2130968834,
    2130968835, 2130968836, 2130968837, 2130968862,
    2130968864, 2130968886, 2130968917, 2130968968,
    2130968969, 2130968970, 2130968974, 2130968979,
    2130968997, 2130968998, 2130969001, 2130969002,
    2130969003, 2130969142, 2130969160, 2130969306,
    2130969307, 2130969308, 2130969309, 2130969312,
    2130969313, 2130969314, 2130969315, 2130969316,
    2130969317, 2130969318, 2130969319, 2130969320,
    2130969512, 2130969513, 2130969514, 2130969540,
    2130969542, 2130969558, 2130969560, 2130969561,
    2130969562, 2130969589, 2130969592, 2130969593,
    2130969594, 2130969657, 2130969658, 2130969713,
    2130969772, 2130969774, 2130969775, 2130969776,
    2130969778, 2130969779, 2130969780, 2130969781,
    2130969792, 2130969793, 2130969860, 2130969861,
    2130969863, 2130969864, 2130969903, 2130969917,
    2130969918, 2130969919, 2130969920, 2130969921,
    2130969922, 2130969923, 2130969924, 2130969925,
    2130969926
  };
  /**
   * idsF holds 27 values and none below 17000000; much of its start is the run 2130968666 to
   * 2130968682, which skips only 2130968671.
   */
  public static final int[] idsF = new int[] {
    2130968644, 2130968656,
    2130968666, 2130968667, 2130968668, 2130968669,
    2130968670, 2130968672, 2130968673, 2130968674,
    2130968675, 2130968676, 2130968677, 2130968678,
    2130968679, 2130968680, 2130968681, 2130968682,
    2130969144, 2130969145, 2130969216, 2130969408,
    2130969412, 2130969491, 2130969493, 2130969901,
    2130969902
  };
  /**
   * idsh0 holds ten values, one below 17000000 followed by nine large ones.
   */
  public static final int[] idsh0 = new int[] {
    16843065, 2130969133,
    2130969167, 2130969172, 2130969423, 2130969631,
    2130969633, 2130969872, 2130969875, 2130969882
  };
  /**
   * idsr0 holds 17 values, all large; 2130969053 through 2130969059 form a consecutive run of
   * seven.
   */
  public static final int[] idsr0 = new int[] {
    2130968622, 2130968664,
    2130969004, 2130969053, 2130969054, 2130969055,
    2130969056, 2130969057, 2130969058, 2130969059,
    2130969137, 2130969418, 2130969483, 2130969504,
    2130969506, 2130969507, 2130969572
  };
  /**
   * idss0 ends with 2130969598 and 2130969606, a pair that recurs in many arrays here, including
   * idsw0, idsa1, idst2 and idsK6; idsp4 holds only that pair.
   */
  public static final int[] idss0 = new int[] {
    16843072, 2130968892,
    2130969183, 2130969598, 2130969606
  };
  /**
   * idsw0 opens with the same five values as idsS5, from 16843039 through 2130968689, and then the
   * two diverge.
   */
  public static final int[] idsw0 = new int[] {
    16843039, 16843040,
    16843840, 2130968664, 2130968689, 2130968690,
    2130968691, 2130968692, 2130968693, 2130968695,
    2130968696, 2130968697, 2130968698, 2130969121,
    2130969348, 2130969349, 2130969350, 2130969504,
    2130969506, 2130969507, 2130969511, 2130969598,
    2130969606, 2130969630
  };
  /**
   * idsU0 has one value and idsV0 two, all above 2130000000.
   */
  public static final int[] idsU0 = new int[] {
    2130968627
  };
  public static final int[] idsV0 = new int[] {
    2130969557, 2130969629
  };
  /**
   * idsW0 holds 13 values; five of them, 2130968908, 2130968909, 2130968911, 2130968912 and
   * 2130968914, also lie inside the consecutive run 2130968908 to 2130968914 held by idsR5.
   */
  public static final int[] idsW0 = new int[] {
    16843071, 16843072,
    2130968739, 2130968740, 2130968741, 2130968743,
    2130968744, 2130968745, 2130968908, 2130968909,
    2130968911, 2130968912, 2130968914
  };
  /**
   * idsX0 is a consecutive run of 11 values from 2130968747 to 2130968757, so idsX0[i] equals
   * 2130968747 + i; for i = 10 that gives 2130968757, its last element.
   */
  public static final int[] idsX0 = new int[] {
    2130968747, 2130968748,
    2130968749, 2130968750, 2130968751, 2130968752,
    2130968753, 2130968754, 2130968755, 2130968756,
    2130968757
  };
  /**
   * idsZ0 holds one small value and then three consecutive large ones, 2130968760 through
   * 2130968762.
   */
  public static final int[] idsZ0 = new int[] {
    16843016, 2130968760,
    2130968761, 2130968762
  };
  /**
   * idsa1 begins with seven values below 17000000 and ends with the recurring pair 2130969598 and
   * 2130969606, followed by 2130969636, 2130969794 and 2130969809.
   */
  public static final int[] idsa1 = new int[] {
    16842804, 16842901,
    16842904, 16842923, 16843039, 16843087, 16843237,
    2130968766, 2130968767, 2130968771, 2130968772, 2130968775,
    2130968776, 2130968777, 2130968779, 2130968780, 2130968781,
    2130968782, 2130968783, 2130968784, 2130968785, 2130968790,
    2130968791, 2130968792, 2130968794, 2130968810, 2130968811,
    2130968812, 2130968813, 2130968814, 2130968815, 2130968816,
    2130969021, 2130969134, 2130969148, 2130969152, 2130969575,
    2130969598, 2130969606, 2130969636, 2130969794, 2130969809
  };
  /**
   * idsQ1 and idsy3 both contain 2130969595 and 2130969649; in idsy3 those are its last two
   * values.
   */
  public static final int[] idsQ1 = new int[] {
    2130968765,
    2130968786, 2130968787, 2130968788, 2130969595, 2130969648,
    2130969649
  };
  /**
   * idsR1 holds three values, the last two consecutive, 2130969170 and 2130969171.
   */
  public static final int[] idsR1 = new int[] {
    2130969168, 2130969170,
    2130969171
  };
  public static final int[] idsV1 = new int[] {
    2130968806, 2130968809
  };
  /**
   * The middle value of idsY1, 2130969386, is the only value of idsv5.
   */
  public static final int[] idsY1 = new int[] {
    2130968807, 2130969386, 2130969596
  };
  /**
   * idsc2 holds 24 values; 2130969037 through 2130969044 are eight consecutive ones near its
   * start.
   */
  public static final int[] idsc2 = new int[] {
    2130968821, 2130968822,
    2130968823, 2130968915, 2130969037, 2130969038,
    2130969039, 2130969040, 2130969041, 2130969042,
    2130969043, 2130969044, 2130969052, 2130969116,
    2130969411, 2130969583, 2130969585, 2130969693,
    2130969843, 2130969845, 2130969846, 2130969853,
    2130969856, 2130969859
  };
  public static final int[] idsd2 = new int[] {
    2130969227, 2130969228
  };
  /**
   * idse2 mixes three values below 17000000 with two large ones; its first, 16843173, also opens
   * idsG2 and appears in idsR4.
   */
  public static final int[] idse2 = new int[] {
    16843173, 16843551, 16844359,
    2130968628, 2130969212
  };
  /**
   * idsf2 shares its first two values, 16843015 and 2130968727, with idsZ3, and its 2130968737
   * appears in idsZ3 and idsm4 as well.
   */
  public static final int[] idsf2 = new int[] {
    16843015, 2130968727,
    2130968737, 2130968738
  };
  /**
   * idsg2, idsh2, idsj2 and idsO2 overlap heavily: each contains the long run that starts
   * 2130969229, 2130969230 and climbs by one, yet they are separate arrays, so an edit to one is
   * not reflected in the others.
   */
  public static final int[] idsg2 = new int[] {
    16842948, 16842960,
    16842972, 16842996, 16842997, 16842999, 16843000,
    16843001, 16843002, 16843039, 16843040, 16843071,
    16843072, 16843551, 16843552, 16843553, 16843554,
    16843555, 16843556, 16843557, 16843558, 16843559,
    16843560, 16843701, 16843702, 16843770, 16843840,
    2130968632, 2130968635, 2130968684, 2130968685,
    2130968686, 2130968759, 2130968897, 2130968898,
    2130968983, 2130969085, 2130969086, 2130969087,
    2130969088, 2130969089, 2130969090, 2130969091,
    2130969092, 2130969093, 2130969094, 2130969095,
    2130969096, 2130969097, 2130969099, 2130969100,
    2130969101, 2130969102, 2130969103, 2130969124,
    2130969229, 2130969230, 2130969231, 2130969232,
    2130969233, 2130969234, 2130969235, 2130969236,
    2130969237, 2130969238, 2130969239, 2130969240,
    2130969241, 2130969242, 2130969243, 2130969244,
    2130969245, 2130969246, 2130969247, 2130969248,
    2130969249, 2130969250, 2130969251, 2130969252,
    2130969253, 2130969254, 2130969255, 2130969256,
    2130969257, 2130969258, 2130969259, 2130969260,
    2130969261, 2130969262, 2130969263, 2130969264,
    2130969265, 2130969266, 2130969267, 2130969268,
    2130969269, 2130969270, 2130969271, 2130969272,
    2130969273, 2130969274, 2130969276, 2130969277,
    2130969278, 2130969279, 2130969280, 2130969281,
    2130969282, 2130969283, 2130969284, 2130969287,
    2130969292, 2130969473, 2130969474, 2130969520,
    2130969527, 2130969533, 2130969552, 2130969553,
    2130969554, 2130969885, 2130969887, 2130969889,
    2130969908
  };
  /**
   * idsh2 has a small-value head that includes 16842965 to 16842969 and 16844091, 16844092; it
   * holds 2130969288, which idsg2 lacks, and stops at 2130969292 instead of going on to
   * 2130969473.
   */
  public static final int[] idsh2 = new int[] {
    16842948, 16842965, 16842966, 16842967, 16842968, 16842969,
    16842972, 16842996, 16842997, 16842998, 16842999, 16843000,
    16843001, 16843002, 16843039, 16843040, 16843071, 16843072,
    16843699, 16843700, 16843701, 16843702, 16843840, 16844091,
    16844092, 2130968684, 2130968685, 2130968686, 2130968759,
    2130968798, 2130968799, 2130968800, 2130968801, 2130968802,
    2130968894, 2130968897, 2130968898, 2130969085, 2130969086,
    2130969087, 2130969088, 2130969089, 2130969090, 2130969091,
    2130969092, 2130969093, 2130969094, 2130969095, 2130969096,
    2130969097, 2130969099, 2130969100, 2130969101, 2130969102,
    2130969103, 2130969124, 2130969221, 2130969229, 2130969230,
    2130969231, 2130969232, 2130969233, 2130969234, 2130969235,
    2130969236, 2130969237, 2130969238, 2130969239, 2130969240,
    2130969241, 2130969242, 2130969243, 2130969244, 2130969245,
    2130969246, 2130969247, 2130969248, 2130969249, 2130969250,
    2130969251, 2130969252, 2130969253, 2130969254, 2130969255,
    2130969256, 2130969257, 2130969258, 2130969259, 2130969260,
    2130969261, 2130969262, 2130969263, 2130969264, 2130969265,
    2130969266, 2130969267, 2130969268, 2130969269, 2130969270,
    2130969271, 2130969272, 2130969273, 2130969274, 2130969276,
    2130969277, 2130969278, 2130969279, 2130969280, 2130969281,
    2130969282, 2130969283, 2130969284, 2130969287, 2130969288,
    2130969292
  };
  public static final int[] idsi2 = new int[] {
    2130968900, 2130969532
  };
  /**
   * idsj2 lacks some members of the shared run, going from 2130969246 straight to 2130969248 and
   * from 2130969269 to 2130969271, so one index can hold different values in idsj2 and idsg2.
   */
  public static final int[] idsj2 = new int[] {
    16842948, 16842960,
    16842972, 16842996, 16842997, 16842999, 16843000,
    16843001, 16843002, 16843039, 16843040, 16843071,
    16843072, 16843189, 16843190, 16843551, 16843552,
    16843553, 16843554, 16843555, 16843556, 16843557,
    16843558, 16843559, 16843560, 16843701, 16843702,
    16843770, 16843840, 2130968632, 2130968635, 2130968684,
    2130968685, 2130968686, 2130968759, 2130968893,
    2130968897, 2130968898, 2130968966, 2130968983,
    2130969085, 2130969086, 2130969087, 2130969088,
    2130969089, 2130969090, 2130969091, 2130969092,
    2130969093, 2130969094, 2130969095, 2130969096,
    2130969097, 2130969099, 2130969100, 2130969101,
    2130969102, 2130969103, 2130969124, 2130969229,
    2130969230, 2130969231, 2130969232, 2130969233,
    2130969234, 2130969235, 2130969236, 2130969237,
    2130969238, 2130969239, 2130969240, 2130969241,
    2130969242, 2130969243, 2130969244, 2130969245,
    2130969246, 2130969248, 2130969249, 2130969250,
    2130969251, 2130969252, 2130969253, 2130969254,
    2130969255, 2130969256, 2130969257, 2130969258,
    2130969259, 2130969260, 2130969261, 2130969262,
    2130969263, 2130969264, 2130969265, 2130969266,
    2130969267, 2130969268, 2130969269, 2130969271,
    2130969272, 2130969273, 2130969274, 2130969276,
    2130969277, 2130969278, 2130969279, 2130969280,
    2130969281, 2130969282, 2130969283, 2130969284,
    2130969287, 2130969292, 2130969473, 2130969474,
    2130969520, 2130969527, 2130969533, 2130969554,
    2130969887, 2130969889
  };
  public static final int[] idsk2 = new int[] {
    2130969211, 2130969691
  };
  /**
   * idsl2 opens with 16842931, the single value of idsb, followed by six large values.
   */
  public static final int[] idsl2 = new int[] {
    16842931, 2130969224,
    2130969225, 2130969226, 2130969275, 2130969285,
    2130969286
  };
  /**
   * idsm2 holds 11 values; 2130968942 to 2130968947 are consecutive, then 2130968949 to 2130968951
   * follow after a gap of one.
   */
  public static final int[] idsm2 = new int[] {
    2130968643, 2130968942,
    2130968943, 2130968944, 2130968945, 2130968946,
    2130968947, 2130968949, 2130968950, 2130968951,
    2130969420
  };
  /**
   * idsn2 holds eight values, the first two consecutive, 2130968641 and 2130968642.
   */
  public static final int[] idsn2 = new int[] {
    2130968641,
    2130968642, 2130968683, 2130968829, 2130968988,
    2130969120, 2130969656, 2130969815
  };
  /**
   * idso2 holds only 2130969004, a value that also appears in idsk, idsa, idsp2, idst2 and several
   * later arrays.
   */
  public static final int[] idso2 = new int[] {
    2130969004
  };
  public static final int[] idsp2 = new int[] {
    2130968820,
    2130969004, 2130969045, 2130969046, 2130969134,
    2130969636, 2130969640
  };
  /**
   * idsq2 holds two consecutive values, and idsu2 holds only the first of them, 2130968687.
   */
  public static final int[] idsq2 = new int[] {
    2130968687,
    2130968688
  };
  /**
   * idst2 holds 17 values, opening with 16842766, which also leads idsy3, idsI4 and idsY5.
   */
  public static final int[] idst2 = new int[] {
    16842766, 2130968664,
    2130968665, 2130968702, 2130969004, 2130969021,
    2130969060, 2130969061, 2130969134, 2130969146,
    2130969410, 2130969548, 2130969575, 2130969598,
    2130969606, 2130969636, 2130969897
  };
  public static final int[] idsu2 = new int[] {
    2130968687
  };
  public static final int[] idsw2 = new int[] {
    2130969200, 2130969300
  };
  /**
   * idsx2 is a consecutive run of seven, 2130969106 to 2130969112, so idsx2[6] is 2130969112.
   */
  public static final int[] idsx2 = new int[] {
    2130969106, 2130969107, 2130969108, 2130969109, 2130969110,
    2130969111, 2130969112
  };
  /**
   * idsy2 holds ten values, five below 17000000 and five above 2130000000.
   */
  public static final int[] idsy2 = new int[] {
    16844082, 16844083, 16844095, 16844143, 16844144, 2130969104,
    2130969113, 2130969114, 2130969115, 2130969894
  };
  public static final int[] idsz2 = new int[] {
    16843017, 16843264,
    2130969118
  };
  /**
   * idsD2 and idsE2 differ only in the middle value 16842960: idsE2 keeps the first and the last,
   * so idsD2[2] and idsE2[1] both hold 16842961.
   */
  public static final int[] idsD2 = new int[] {
    16842755, 16842960,
    16842961
  };
  public static final int[] idsE2 = new int[] {
    16842755, 16842961
  };
  /**
   * idsF2 holds 12 values, all below 17000000, like idsC and idsh, which also have no large value.
   */
  public static final int[] idsF2 = new int[] {
    16843165, 16843166,
    16843169, 16843170, 16843171, 16843172, 16843265,
    16843275, 16844048, 16844049, 16844050, 16844051
  };
  public static final int[] idsG2 = new int[] {
    16843173, 16844052
  };
  /**
   * idsH2 holds 14 values; 2130969161 to 2130969164 form its one run of four consecutive values.
   */
  public static final int[] idsH2 = new int[] {
    2130968630, 2130968699,
    2130968721, 2130968916, 2130968937, 2130969161,
    2130969162, 2130969163, 2130969164, 2130969502,
    2130969577, 2130969578, 2130969580, 2130969910
  };
  /**
   * idsI2 holds eight values; 2130969348 to 2130969350 also occur together in idsw0.
   */
  public static final int[] idsI2 = new int[] {
    2130969348, 2130969349,
    2130969350, 2130969504, 2130969506, 2130969507,
    2130969509, 2130969511
  };
  /**
   * idsJ2 holds 19 values, twelve below 17000000, opening with the run 16843551 to 16843560.
   */
  public static final int[] idsJ2 = new int[] {
    16843551, 16843552,
    16843553, 16843554, 16843555, 16843556, 16843557,
    16843558, 16843559, 16843560, 16843770, 16843840,
    2130968941, 2130969119, 2130969473, 2130969475,
    2130969885, 2130969887, 2130969889
  };
  /**
   * idsK2 and idsM2 both hold 21 values and agree up to 2130969889; idsK2 then ends with
   * 2130969912 to 2130969916, while idsM2 ends with 2130969911 to 2130969915.
   */
  public static final int[] idsK2 = new int[] {
    16843551, 16843554,
    16843555, 16843556, 16843557, 16843558, 16843559,
    16843560, 16843770, 16843840, 2130968941, 2130969119,
    2130969473, 2130969475, 2130969887, 2130969889,
    2130969912, 2130969913, 2130969914, 2130969915,
    2130969916
  };
  /**
   * idsL2 holds 12 values, all above 2130000000, with 2130969522 to 2130969525 consecutive.
   */
  public static final int[] idsL2 = new int[] {
    2130968941,
    2130968983, 2130969119, 2130969209, 2130969475,
    2130969520, 2130969522, 2130969523, 2130969524,
    2130969525, 2130969650, 2130969887
  };
  /**
   * idsM2[16] is 2130969911 whereas idsK2[16] is 2130969912; every lower index holds the same
   * value in both arrays.
   */
  public static final int[] idsM2 = new int[] {
    16843551, 16843554,
    16843555, 16843556, 16843557, 16843558, 16843559,
    16843560, 16843770, 16843840, 2130968941, 2130969119,
    2130969473, 2130969475, 2130969887, 2130969889,
    2130969911, 2130969912, 2130969913, 2130969914,
    2130969915
  };
  /**
   * idsN2 holds 13 values in three consecutive runs, 2130969475 to 2130969477, 2130969891 to
   * 2130969893 and 2130969905 to 2130969907, with 2130969494, 2130969496 and 2130969497 between
   * them.
   */
  public static final int[] idsN2 = new int[] {
    2130969119, 2130969475,
    2130969476, 2130969477, 2130969494, 2130969496,
    2130969497, 2130969891, 2130969892, 2130969893,
    2130969905, 2130969906, 2130969907
  };
  /**
   * idsO2 opens with nine values below 17000000 and ends with four, 2130969409, 2130969414,
   * 2130969422 and 2130969426, that neither idsg2 nor idsh2 contains.
   */
  public static final int[] idsO2 = new int[] {
    16842948, 16842996,
    16842997, 16842999, 16843000, 16843001, 16843002,
    16843701, 16843702, 2130968684, 2130968685, 2130968686,
    2130968759, 2130968897, 2130968898, 2130969124,
    2130969229, 2130969230, 2130969231, 2130969232,
    2130969233, 2130969234, 2130969235, 2130969236,
    2130969237, 2130969238, 2130969239, 2130969240,
    2130969241, 2130969242, 2130969243, 2130969244,
    2130969245, 2130969246, 2130969247, 2130969248,
    2130969249, 2130969250, 2130969251, 2130969252,
    2130969253, 2130969254, 2130969255, 2130969256,
    2130969257, 2130969258, 2130969259, 2130969260,
    2130969261, 2130969262, 2130969264, 2130969265,
    2130969266, 2130969267, 2130969268, 2130969269,
    2130969270, 2130969271, 2130969272, 2130969273,
    2130969274, 2130969276, 2130969277, 2130969278,
    2130969279, 2130969280, 2130969281, 2130969282,
    2130969283, 2130969284, 2130969287, 2130969292,
    2130969409, 2130969414, 2130969422, 2130969426
  };
  /**
   * idsP2 holds nine values; 16843046 to 16843048 are its three consecutive small ones.
   */
  public static final int[] idsP2 = new int[] {
    16842927, 16842948,
    16843046, 16843047, 16843048, 2130968972, 2130968977,
    2130969416, 2130969634
  };
  public static final int[] idsQ2 = new int[] {
    16842931, 16842996,
    16842997, 16843137
  };
  /**
   * The last value of idsR2, 2130969881, is also the last value of idsY5.
   */
  public static final int[] idsR2 = new int[] {
    2130969165, 2130969169,
    2130969881
  };
  public static final int[] idsS2 = new int[] {
    16843436, 16843437
  };
  /**
   * idsT2 holds four consecutive values, 2130968657 to 2130968660, then 2130968664, a value that
   * recurs in many arrays here.
   */
  public static final int[] idsT2 = new int[] {
    2130968657, 2130968658,
    2130968659, 2130968660, 2130968664
  };
  /**
   * idsU2 is a consecutive run of six, 2130969358 to 2130969363.
   */
  public static final int[] idsU2 = new int[] {
    2130969358, 2130969359,
    2130969360, 2130969361, 2130969362, 2130969363
  };
  /**
   * idsV2 holds two small values, then 2130968996, then the consecutive run 2130969643 to
   * 2130969646.
   */
  public static final int[] idsV2 = new int[] {
    16843296, 16843916,
    2130968996, 2130969643, 2130969644, 2130969645,
    2130969646
  };
  /**
   * The values 16843191 to 16843194 in idsd3 are the same four that open idsN3.
   */
  public static final int[] idsd3 = new int[] {
    16842964, 16843191,
    16843192, 16843193, 16843194, 16843237, 2130968664,
    2130968665, 2130968925, 2130969004, 2130969147,
    2130969149, 2130969150, 2130969151, 2130969153,
    2130969154, 2130969575, 2130969598, 2130969606,
    2130969694, 2130969695, 2130969858
  };
  public static final int[] idsy3 = new int[] {
    16842766, 2130968764,
    2130969595, 2130969649
  };
  /**
   * idsD3 holds 11 values and ends with the consecutive run 2130969931 to 2130969933.
   */
  public static final int[] idsD3 = new int[] {
    16843277, 2130968664,
    2130968954, 2130968955, 2130968956, 2130968957,
    2130969489, 2130969559, 2130969931, 2130969932,
    2130969933
  };
  public static final int[] idsN3 = new int[] {
    16843191, 16843192,
    16843193, 16843194, 2130969181, 2130969193,
    2130969194, 2130969201, 2130969202, 2130969207
  };
  /**
   * idsY3 holds 13 values; 2130968768 to 2130968771 are consecutive and the recurring pair
   * 2130969598 and 2130969606 sits near its end.
   */
  public static final int[] idsY3 = new int[] {
    16843237, 2130968742,
    2130968766, 2130968768, 2130968769, 2130968770,
    2130968771, 2130969575, 2130969598, 2130969606,
    2130969685, 2130969694, 2130969695
  };
  /**
   * idsZ3 holds 11 values and ends with 2130969899, which is the only value of idsr6 and the last
   * of idsm4.
   */
  public static final int[] idsZ3 = new int[] {
    16843015, 2130968727,
    2130968729, 2130968731, 2130968732, 2130968737,
    2130968758, 2130968773, 2130969023, 2130969030,
    2130969899
  };
  public static final int[] idsk4 = new int[] {
    2130969686, 2130969687
  };
  /**
   * idsl4 holds five values; 2130968975 and 2130968976 also appear together in idsp5.
   */
  public static final int[] idsl4 = new int[] {
    2130968973,
    2130968975, 2130968976, 2130968978, 2130969218
  };
  public static final int[] idsm4 = new int[] {
    2130968737, 2130969899
  };
  public static final int[] idsp4 = new int[] {
    2130969598,
    2130969606
  };
  /**
   * idss4 holds two consecutive runs, 2130969819 to 2130969822 and 2130969876 to 2130969878.
   */
  public static final int[] idss4 = new int[] {
    2130969819, 2130969820,
    2130969821, 2130969822, 2130969876, 2130969877,
    2130969878
  };
  /**
   * idst4 and idsx4 share their last two values, 16844159 and 2130969297, and differ only in the
   * first.
   */
  public static final int[] idst4 = new int[] {
    16843958, 16844159,
    2130969297
  };
  public static final int[] idsx4 = new int[] {
    16842804,
    16844159, 2130969297
  };
  public static final int[] idsB4 = new int[] {
    2130968664, 2130968808,
    2130969210
  };
  public static final int[] idsC4 = new int[] {
    2130969322, 2130969324,
    2130969483, 2130969703, 2130969844
  };
  /**
   * idsI4 holds six values below 17000000; its first five also occur in idsJ4, which lacks only
   * 16843232.
   */
  public static final int[] idsI4 = new int[] {
    16842766, 16842960,
    16843156, 16843230, 16843231, 16843232
  };
  /**
   * idsJ4 holds 23 values, thirteen of them below 17000000.
   */
  public static final int[] idsJ4 = new int[] {
    16842754, 16842766,
    16842960, 16843014, 16843156, 16843230, 16843231,
    16843233, 16843234, 16843235, 16843236, 16843237,
    16843375, 2130968592, 2130968612, 2130968614, 2130968629,
    2130968901, 2130969153, 2130969154, 2130969492,
    2130969632, 2130969866
  };
  /**
   * idsK4 holds nine values; 16843052 to 16843057 are six consecutive ones.
   */
  public static final int[] idsK4 = new int[] {
    16842926, 16843052,
    16843053, 16843054, 16843055, 16843056, 16843057,
    2130969547, 2130969696
  };
  /**
   * idsL4 is a consecutive run of six, 2130969427 to 2130969432.
   */
  public static final int[] idsL4 = new int[] {
    2130969427, 2130969428,
    2130969429, 2130969430, 2130969431, 2130969432
  };
  public static final int[] idsM4 = new int[] {
    2130968632, 2130968635,
    2130968983, 2130969472, 2130969474, 2130969520,
    2130969552, 2130969553, 2130969554, 2130969887
  };
  public static final int[] idsN4 = new int[] {
    2130969495, 2130969498
  };
  public static final int[] idsO4 = new int[] {
    2130968638,
    2130968938, 2130969221, 2130969433, 2130969473, 2130969637
  };
  public static final int[] idsP4 = new int[] {
    2130968958, 2130969222
  };
  /**
   * idsQ4 is a consecutive run of three, 2130969746 to 2130969748.
   */
  public static final int[] idsQ4 = new int[] {
    2130969746, 2130969747,
    2130969748
  };
  public static final int[] idsR4 = new int[] {
    16843093, 16843097,
    16843173, 2130969347, 2130969598
  };
  /**
   * idsX4 holds 16 values, all large; 2130969190 to 2130969192 and 2130969204 to 2130969207 are
   * consecutive runs.
   */
  public static final int[] idsX4 = new int[] {
    2130968615,
    2130968664, 2130969004, 2130969179, 2130969180, 2130969185,
    2130969186, 2130969190, 2130969191, 2130969192, 2130969204,
    2130969205, 2130969206, 2130969207, 2130969215, 2130969417
  };
  public static final int[] idso5 = new int[] {
    2130969127, 2130969188,
    2130969419, 2130969504, 2130969509, 2130969511,
    2130969598, 2130969606
  };
  /**
   * idsp5 holds 36 values; 2130969193 to 2130969199 are seven consecutive ones, and 2130969697 to
   * 2130969700 four more near its end.
   */
  public static final int[] idsp5 = new int[] {
    16842931, 16842964,
    16842973, 16843039, 2130968705, 2130968975,
    2130968976, 2130968994, 2130969004, 2130969127,
    2130969180, 2130969182, 2130969184, 2130969185,
    2130969186, 2130969187, 2130969192, 2130969193,
    2130969194, 2130969195, 2130969196, 2130969197,
    2130969198, 2130969199, 2130969203, 2130969205,
    2130969207, 2130969208, 2130969417, 2130969598,
    2130969606, 2130969697, 2130969698, 2130969699,
    2130969700, 2130969867
  };
  public static final int[] idsq5 = new int[] {
    2130968805, 2130969744
  };
  /**
   * idsr5 holds 19 values, all large; 2130969665 to 2130969669 are five consecutive ones.
   */
  public static final int[] idsr5 = new int[] {
    2130968645,
    2130968980, 2130968981, 2130968982, 2130969296,
    2130969405, 2130969413, 2130969478, 2130969487,
    2130969500, 2130969576, 2130969665, 2130969666,
    2130969667, 2130969668, 2130969669, 2130969868,
    2130969869, 2130969870
  };
  public static final int[] idss5 = new int[] {
    16843126, 16843465,
    2130969501
  };
  public static final int[] idst5 = new int[] {
    2130969682
  };
  public static final int[] idsu5 = new int[] {
    16842972,
    16843551, 2130969263, 2130969473, 2130969908
  };
  public static final int[] idsv5 = new int[] {
    2130969386
  };
  public static final int[] idsx5 = new int[] {
    2130969424,
    2130969900
  };
  public static final int[] idsy5 = new int[] {
    2130969503, 2130969510
  };
  /**
   * idsz5 holds 12 values; 2130969062 to 2130969066 form a consecutive run of five.
   */
  public static final int[] idsz5 = new int[] {
    16842948, 16842987,
    16842993, 2130969062, 2130969063, 2130969064,
    2130969065, 2130969066, 2130969223, 2130969574,
    2130969655, 2130969671
  };
  /**
   * idsB5 and idsC5 each hold exactly one value, so index 0 is the only valid index.
   */
  public static final int[] idsB5 = new int[] {
    2130969174
  };
  public static final int[] idsC5 = new int[] {
    2130968694
  };
  /**
   * idsE5 holds 13 values and shares 16842804, 16843087 and 16843088 with idsF5.
   */
  public static final int[] idsE5 = new int[] {
    16842804, 16843087,
    16843088, 2130968664, 2130968959, 2130968962,
    2130969004, 2130969117, 2130969135, 2130969483,
    2130969694, 2130969695, 2130969842
  };
  /**
   * idsF5 holds 29 values, seven below 17000000 and 22 above 2130000000.
   */
  public static final int[] idsF5 = new int[] {
    16842804, 16842970,
    16843039, 16843087, 16843088, 16843296, 16843364,
    2130968633, 2130968634, 2130968647, 2130968654, 2130968664,
    2130968810, 2130968891, 2130968961, 2130969122, 2130969127,
    2130969135, 2130969155, 2130969220, 2130969555, 2130969556,
    2130969586, 2130969587, 2130969588, 2130969701, 2130969710,
    2130969898, 2130969909
  };
  /**
   * idsG5 holds ten values from 2130968920 to 2130968930, skipping only 2130968925.
   */
  public static final int[] idsG5 = new int[] {
    2130968920, 2130968921,
    2130968922, 2130968923, 2130968924, 2130968926,
    2130968927, 2130968928, 2130968929, 2130968930
  };
  /**
   * idsR5 holds 11 values, starting with the consecutive seven 2130968908 to 2130968914.
   */
  public static final int[] idsR5 = new int[] {
    2130968908, 2130968909,
    2130968910, 2130968911, 2130968912, 2130968913,
    2130968914, 2130969598, 2130969606, 2130969694,
    2130969695
  };
  public static final int[] idsS5 = new int[] {
    16843039, 16843040,
    16843840, 2130968664, 2130968689, 2130968919,
    2130969598, 2130969606
  };
  /**
   * idsY5 holds 30 values; 2130969829 to 2130969833 and 2130969837 to 2130969839 are consecutive
   * runs.
   */
  public static final int[] idsY5 = new int[] {
    16842766, 16842788,
    16843078, 16843486, 16843487, 2130969125, 2130969126,
    2130969213, 2130969214, 2130969425, 2130969816, 2130969817,
    2130969818, 2130969823, 2130969824, 2130969825, 2130969829,
    2130969830, 2130969831, 2130969832, 2130969833, 2130969837,
    2130969838, 2130969839, 2130969872, 2130969873, 2130969874,
    2130969879, 2130969880, 2130969881
  };
  /**
   * idsZ5 is a consecutive run of three, 2130969652 to 2130969654.
   */
  public static final int[] idsZ5 = new int[] {
    2130969652, 2130969653,
    2130969654
  };
  public static final int[] idsa6 = new int[] {
    16843039, 2130968613,
    2130968636, 2130968661, 2130968664, 2130968665,
    2130969004, 2130969406, 2130969598, 2130969606
  };
  /**
   * idsl6 holds five values; its last, 2130969541, also appears in idsa and idsj8.
   */
  public static final int[] idsl6 = new int[] {
    16842930, 16843126,
    16843131, 16843362, 2130969541
  };
  /**
   * The second value of idsm6, 2130968899, is also the first value of idsn8.
   */
  public static final int[] idsm6 = new int[] {
    16842960, 2130968899
  };
  public static final int[] idsn6 = new int[] {
    16843036, 16843156,
    16843157, 16843158, 16843532, 16843533
  };
  public static final int[] idso6 = new int[] {
    16843161
  };
  public static final int[] idsp6 = new int[] {
    2130968963
  };
  /**
   * idsq6 holds 14 values; 2130969826 to 2130969828 and 2130969883 to 2130969884 are consecutive
   * runs.
   */
  public static final int[] idsq6 = new int[] {
    16843044, 16843045,
    16843074, 2130969638, 2130969664, 2130969711,
    2130969712, 2130969714, 2130969826, 2130969827,
    2130969828, 2130969871, 2130969883, 2130969884
  };
  public static final int[] idsr6 = new int[] {
    2130969899
  };
  public static final int[] idss6 = new int[] {
    16842754, 16842994,
    16843087
  };
  /**
   * idst6 holds 27 values running upward from 2130969715 but skipping 2130969737 and 2130969740,
   * so idst6[i] equals 2130969715 + i only for i up to 21.
   */
  public static final int[] idst6 = new int[] {
    2130969715, 2130969716, 2130969717, 2130969718, 2130969719, 2130969720,
    2130969721, 2130969722, 2130969723, 2130969724, 2130969725, 2130969726,
    2130969727, 2130969728, 2130969729, 2130969730, 2130969731, 2130969732,
    2130969733, 2130969734, 2130969735, 2130969736, 2130969738, 2130969739,
    2130969741, 2130969742, 2130969743
  };
  /**
   * idsu6 holds 16 values: twelve below 17000000, then the four large values it shares with the
   * end of idsD.
   */
  public static final int[] idsu6 = new int[] {
    16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105,
    16843106, 16843107, 16843108, 16843692, 16844165, 2130969105, 2130969114,
    2130969749, 2130969804
  };
  public static final int[] idsI6 = new int[] {
    2130969799
  };
  /**
   * idsK6 holds many large values in short consecutive runs, such as 2130968710 to 2130968720,
   * after seven small ones.
   */
  public static final int[] idsK6 = new int[] {
    16842766, 16842906,
    16843039, 16843071, 16843088, 16843095, 16843098,
    2130968710, 2130968711, 2130968712, 2130968713, 2130968714,
    2130968715, 2130968716, 2130968717, 2130968718, 2130968719,
    2130968720, 2130968931, 2130968932, 2130968933, 2130968934,
    2130968935, 2130968936, 2130968939, 2130968940, 2130969010,
    2130969011, 2130969012, 2130969013, 2130969014, 2130969015,
    2130969016, 2130969017, 2130969024, 2130969025, 2130969026,
    2130969027, 2130969028, 2130969029, 2130969031, 2130969032,
    2130969036, 2130969129, 2130969130, 2130969131, 2130969132,
    2130969138, 2130969139, 2130969140, 2130969141, 2130969515,
    2130969516, 2130969517, 2130969518, 2130969519, 2130969529,
    2130969530, 2130969531, 2130969544, 2130969545, 2130969546,
    2130969598, 2130969606, 2130969674, 2130969675, 2130969676,
    2130969677, 2130969678, 2130969679, 2130969680, 2130969707,
    2130969708, 2130969709
  };
  public static final int[] idsf8 = new int[] {
    16842804, 2130969019,
    2130969020
  };
  /**
   * idsj8 holds 30 values; 2130968902 to 2130968907 also appear as a block in idsa.
   */
  public static final int[] idsj8 = new int[] {
    16842927, 16843072,
    2130968728, 2130968818, 2130968819, 2130968902,
    2130968903, 2130968904, 2130968905, 2130968906,
    2130968907, 2130969321, 2130969323, 2130969407,
    2130969417, 2130969481, 2130969482, 2130969541,
    2130969702, 2130969704, 2130969705, 2130969843,
    2130969847, 2130969848, 2130969849, 2130969850,
    2130969851, 2130969852, 2130969854, 2130969855
  };
  /**
   * idsk8 holds nine values, seven below 17000000 and two above 2130000000.
   */
  public static final int[] idsk8 = new int[] {
    16842804, 16842904,
    16842965, 16842998, 16843071, 16843072, 16843087,
    2130968664, 2130969635
  };
  /**
   * idsl8 holds 12 values; its first eleven repeat the small-value run of idsJ2 from 16843552
   * onward.
   */
  public static final int[] idsl8 = new int[] {
    16843552, 16843553,
    16843554, 16843555, 16843556, 16843557, 16843558,
    16843559, 16843560, 16843770, 16843840, 2130969885
  };
  /**
   * idsm8 holds 11 values and opens with 16842960, which also sits in idsi, idsD2 and idsr8.
   */
  public static final int[] idsm8 = new int[] {
    16842960, 2130968653,
    2130968895, 2130968896, 2130968999, 2130969222,
    2130969470, 2130969520, 2130969672, 2130969886,
    2130969888
  };
  public static final int[] idsn8 = new int[] {
    2130968899, 2130969568,
    2130969569, 2130969570, 2130969571
  };
  /**
   * idso8 holds five values, two below 17000000 and three above 2130000000.
   */
  public static final int[] idso8 = new int[] {
    16842752, 16842970,
    2130969505, 2130969508, 2130969814
  };
  public static final int[] idsp8 = new int[] {
    16842964, 2130968664,
    2130968665
  };
  /**
   * idsq8 holds only 16842948, which also opens idsg2, idsh2, idsj2, idsO2 and idsz5.
   */
  public static final int[] idsq8 = new int[] {
    16842948
  };
  /**
   * idsr8 holds three small values, the last two consecutive, 16842994 and 16842995.
   */
  public static final int[] idsr8 = new int[] {
    16842960, 16842994,
    16842995
  };
}
