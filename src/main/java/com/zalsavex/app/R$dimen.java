/*
 * Maps dimension resource names to the integer IDs that Android resource lookups take, with one
 * public static field per entry, split into a dp_ run and an sp_ run. Callers pass a field such as
 * R$dimen.dp_16 to a resource lookup instead of the number itself. The class holds only IDs, not
 * measurements. Because the fields are not final, each read happens at runtime, and the values
 * cannot serve as switch case labels.
 */
package com.zalsavex.app;

/**
 * Final with a private constructor, so it serves only as a static namespace. Every ID shares the
 * 0x7f06 prefix, and 0x7f is the app package byte in the Android resource ID layout.
 */
public final class R$dimen {
    /**
     * Fields run in string order of their names, not numeric order, and IDs rise with that order.
     * So dp_10 (0x7f060097) comes before dp_100 (0x7f060098) and dp_108, and only then dp_11. A
     * table sorted by the numbers in the names would therefore not follow ID order.
     */
    public static int dp_0 = 0x7f060094;
    public static int dp_0_5 = 0x7f060095;
    public static int dp_1 = 0x7f060096;
    public static int dp_10 = 0x7f060097;
    public static int dp_100 = 0x7f060098;
    public static int dp_108 = 0x7f060099;
    public static int dp_11 = 0x7f06009a;
    public static int dp_12 = 0x7f06009b;
    public static int dp_120 = 0x7f06009c;
    /**
     * dp_12_5 lands after dp_120 because the digit '0' (code 48) sorts before '_' (code 95). The
     * same rule puts dp_2_2 after dp_28.
     */
    public static int dp_12_5 = 0x7f06009d;
    public static int dp_13 = 0x7f06009e;
    public static int dp_132 = 0x7f06009f;
    public static int dp_138 = 0x7f0600a0;
    public static int dp_14 = 0x7f0600a1;
    public static int dp_15 = 0x7f0600a2;
    public static int dp_150 = 0x7f0600a3;
    public static int dp_16 = 0x7f0600a4;
    public static int dp_17 = 0x7f0600a5;
    public static int dp_18 = 0x7f0600a6;
    public static int dp_180 = 0x7f0600a7;
    public static int dp_192 = 0x7f0600a8;
    public static int dp_2 = 0x7f0600a9;
    public static int dp_20 = 0x7f0600aa;
    public static int dp_200 = 0x7f0600ab;
    public static int dp_21 = 0x7f0600ac;
    public static int dp_22 = 0x7f0600ad;
    public static int dp_220 = 0x7f0600ae;
    public static int dp_24 = 0x7f0600af;
    public static int dp_25 = 0x7f0600b0;
    public static int dp_25_3 = 0x7f0600b1;
    public static int dp_26 = 0x7f0600b2;
    public static int dp_27 = 0x7f0600b3;
    public static int dp_27_5 = 0x7f0600b4;
    public static int dp_28 = 0x7f0600b5;
    public static int dp_2_2 = 0x7f0600b6;
    public static int dp_2_5 = 0x7f0600b7;
    public static int dp_3 = 0x7f0600b8;
    public static int dp_30 = 0x7f0600b9;
    public static int dp_30_5 = 0x7f0600ba;
    public static int dp_32 = 0x7f0600bb;
    public static int dp_33 = 0x7f0600bc;
    public static int dp_34 = 0x7f0600bd;
    public static int dp_35 = 0x7f0600be;
    public static int dp_36 = 0x7f0600bf;
    public static int dp_38 = 0x7f0600c0;
    public static int dp_4 = 0x7f0600c1;
    public static int dp_40 = 0x7f0600c2;
    public static int dp_42 = 0x7f0600c3;
    public static int dp_43 = 0x7f0600c4;
    public static int dp_44 = 0x7f0600c5;
    public static int dp_45 = 0x7f0600c6;
    public static int dp_450 = 0x7f0600c7;
    public static int dp_46 = 0x7f0600c8;
    public static int dp_48 = 0x7f0600c9;
    public static int dp_5 = 0x7f0600ca;
    public static int dp_50 = 0x7f0600cb;
    public static int dp_52 = 0x7f0600cc;
    public static int dp_55 = 0x7f0600cd;
    public static int dp_56 = 0x7f0600ce;
    public static int dp_58 = 0x7f0600cf;
    public static int dp_6 = 0x7f0600d0;
    public static int dp_60 = 0x7f0600d1;
    public static int dp_64 = 0x7f0600d2;
    public static int dp_65 = 0x7f0600d3;
    public static int dp_66 = 0x7f0600d4;
    public static int dp_68 = 0x7f0600d5;
    public static int dp_7 = 0x7f0600d6;
    public static int dp_72 = 0x7f0600d7;
    public static int dp_74 = 0x7f0600d8;
    public static int dp_76 = 0x7f0600d9;
    public static int dp_8 = 0x7f0600da;
    public static int dp_80 = 0x7f0600db;
    public static int dp_84 = 0x7f0600dc;
    public static int dp_88 = 0x7f0600dd;
    public static int dp_8_5 = 0x7f0600de;
    public static int dp_9 = 0x7f0600df;
    /**
     * The sp_ run starts at 0x7f0604b1, far past dp_9 at 0x7f0600df, and no field here holds the
     * values between. No ID should be derived by adding an offset to another. Text order also puts
     * sp_6_5 through sp_9 after sp_32.
     */
    public static int sp_10 = 0x7f0604b1;
    public static int sp_10_5 = 0x7f0604b2;
    public static int sp_11 = 0x7f0604b3;
    public static int sp_11_5 = 0x7f0604b4;
    public static int sp_12 = 0x7f0604b5;
    public static int sp_12_5 = 0x7f0604b6;
    public static int sp_13 = 0x7f0604b7;
    public static int sp_13_5 = 0x7f0604b8;
    public static int sp_14 = 0x7f0604b9;
    public static int sp_14_5 = 0x7f0604ba;
    public static int sp_15 = 0x7f0604bb;
    public static int sp_16 = 0x7f0604bc;
    public static int sp_17 = 0x7f0604bd;
    public static int sp_18 = 0x7f0604be;
    public static int sp_19 = 0x7f0604bf;
    public static int sp_20 = 0x7f0604c0;
    public static int sp_21 = 0x7f0604c1;
    public static int sp_22 = 0x7f0604c2;
    public static int sp_24 = 0x7f0604c3;
    public static int sp_25 = 0x7f0604c4;
    public static int sp_26 = 0x7f0604c5;
    public static int sp_27 = 0x7f0604c6;
    public static int sp_28 = 0x7f0604c7;
    public static int sp_32 = 0x7f0604c8;
    public static int sp_6_5 = 0x7f0604c9;
    public static int sp_7 = 0x7f0604ca;
    public static int sp_8 = 0x7f0604cb;
    public static int sp_9 = 0x7f0604cc;


    /**
     * Private so that no code can construct this holder; all access goes through the static
     * fields.
     */
    private R$dimen() {
    }
}
