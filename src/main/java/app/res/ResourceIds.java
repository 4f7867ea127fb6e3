/*
 * Groups int constants under nested classes named AnimIds, AttrIds, ColorIds, DimenIds,
 * DrawableIds, ViewIds, LayoutIds, StringIds, StyleIds and StyleableIds, with no methods and no
 * instance state. Every nested class except StyleableIds holds only scalar constants. StyleableIds
 * adds small index constants from 0 to 109 and ten int arrays whose entries repeat AttrIds values;
 * for example, StyleableIds.g9 holds the 50 values of AttrIds.o1 through AttrIds.l2 in ascending
 * numeric order. The only code that runs is the static block in StyleableIds, which fills those
 * arrays once when that class is initialized. The array entries copy AttrIds numbers instead of
 * reading the fields, so a changed AttrIds value would not carry into any array entry that repeats
 * it.
 */
package app.res;

/**
 * Only a holder: it declares no fields or methods of its own, and each nested class is static, so
 * constants are read as ResourceIds.AttrIds.g and so on without any instance. Every scalar here is
 * a public static final int with a literal initializer, which Java treats as a constant variable.
 * Javac copies such values into each class that reads them, so a changed number here reaches those
 * classes only after they are recompiled too.
 */
public final class ResourceIds {
    /**
     * Four values in two pairs: a and b differ by 2, leaving one number between them unnamed here,
     * while c and d are consecutive.
     */
    public static final class AnimIds {
        public static final int a = 2130772014;
        public static final int b = 2130772016;
        /**
         * c is 2130772050, which is 34 above b, and d follows it directly at 2130772051.
         */
        public static final int c = 2130772050;
        public static final int d = 2130772051;
    }

    /**
     * Holds 168 constants. Apart from a and b, their values form three unbroken numeric runs.
     * First, c to f cover 2130969747 to 2130969750. Second, g to z, A to Z, a0 to z0, A0 to Z0 and
     * a1 to n1, taken in that order, cover every number from 2130969802 to 2130969913, which is
     * 112 values. Third, o1 to z1, A1 to Z1 and a2 to l2 cover 2130970311 to 2130970360, which is
     * 50 values. The source order of names is not the numeric order, so a neighbour in the listing
     * is rarely the next number.
     */
    public static final class AttrIds {
        /**
         * A to Z continue the run that ends at z: A is z plus 1, so A = 2130969821 + 1 =
         * 2130969822. Z = 2130969847 is followed numerically by a0 = 2130969848.
         */
        public static final int A = 2130969822;
        /**
         * A0 to Z0 run from 2130969874 to 2130969899, directly after z0 = 2130969873. Z0 is
         * followed numerically by a1 = 2130969900.
         */
        public static final int A0 = 2130969874;
        /**
         * A1 to Z1 sit in the upper run. o1 = 2130970311 through z1 = 2130970322 come first, then
         * A1 = 2130970323 through Z1 = 2130970348, then a2 onward. That whole run is exactly the
         * contents of StyleableIds.g9, so A1 equals g9[12], since 2130970323 - 2130970311 = 12.
         */
        public static final int A1 = 2130970323;
        public static final int B = 2130969823;
        public static final int B0 = 2130969875;
        public static final int B1 = 2130970324;
        public static final int C = 2130969824;
        public static final int C0 = 2130969876;
        public static final int C1 = 2130970325;
        public static final int D = 2130969825;
        public static final int D0 = 2130969877;
        public static final int D1 = 2130970326;
        public static final int E = 2130969826;
        public static final int E0 = 2130969878;
        public static final int E1 = 2130970327;
        public static final int F = 2130969827;
        public static final int F0 = 2130969879;
        public static final int F1 = 2130970328;
        public static final int G = 2130969828;
        public static final int G0 = 2130969880;
        public static final int G1 = 2130970329;
        public static final int H = 2130969829;
        public static final int H0 = 2130969881;
        public static final int H1 = 2130970330;
        public static final int I = 2130969830;
        public static final int I0 = 2130969882;
        public static final int I1 = 2130970331;
        public static final int J = 2130969831;
        public static final int J0 = 2130969883;
        public static final int J1 = 2130970332;
        public static final int K = 2130969832;
        public static final int K0 = 2130969884;
        public static final int K1 = 2130970333;
        public static final int L = 2130969833;
        public static final int L0 = 2130969885;
        public static final int L1 = 2130970334;
        public static final int M = 2130969834;
        public static final int M0 = 2130969886;
        public static final int M1 = 2130970335;
        public static final int N = 2130969835;
        public static final int N0 = 2130969887;
        public static final int N1 = 2130970336;
        public static final int O = 2130969836;
        public static final int O0 = 2130969888;
        public static final int O1 = 2130970337;
        public static final int P = 2130969837;
        public static final int P0 = 2130969889;
        public static final int P1 = 2130970338;
        public static final int Q = 2130969838;
        public static final int Q0 = 2130969890;
        public static final int Q1 = 2130970339;
        public static final int R = 2130969839;
        public static final int R0 = 2130969891;
        public static final int R1 = 2130970340;
        public static final int S = 2130969840;
        public static final int S0 = 2130969892;
        public static final int S1 = 2130970341;
        public static final int T = 2130969841;
        public static final int T0 = 2130969893;
        public static final int T1 = 2130970342;
        public static final int U = 2130969842;
        public static final int U0 = 2130969894;
        public static final int U1 = 2130970343;
        public static final int V = 2130969843;
        public static final int V0 = 2130969895;
        public static final int V1 = 2130970344;
        public static final int W = 2130969844;
        public static final int W0 = 2130969896;
        public static final int W1 = 2130970345;
        public static final int X = 2130969845;
        public static final int X0 = 2130969897;
        public static final int X1 = 2130970346;
        public static final int Y = 2130969846;
        public static final int Y0 = 2130969898;
        public static final int Y1 = 2130970347;
        public static final int Z = 2130969847;
        public static final int Z0 = 2130969899;
        public static final int Z1 = 2130970348;
        /**
         * a and b stand alone, and neither value appears in any of the ten StyleableIds arrays.
         * Every other constant in this class appears in at least one of those arrays.
         */
        public static final int a = 2130969017;
        /**
         * a0 to z0 cover 2130969848 to 2130969873. Most appear in StyleableIds.r, but there are
         * exceptions. j0 and k0 (2130969857 and 2130969858) appear only in W0, and z0 appears only
         * in E5.
         */
        public static final int a0 = 2130969848;
        /**
         * a1 to n1 close the middle run at 2130969900 to 2130969913. Of these, a1 to m1 appear
         * only in E5. n1 = 2130969913 is the last entry of every StyleableIds array except a and
         * g9.
         */
        public static final int a1 = 2130969900;
        /**
         * a2 to l2 are 2130970349 to 2130970360, the top 12 numbers of the upper run, and
         * therefore g9[38] to g9[49]. For example, a2 is 2130970349 - 2130970311 = 38 places into
         * g9.
         */
        public static final int a2 = 2130970349;
        /**
         * b = 2130969737 is 720 above a and 10 below c, so it joins neither neighbour's run.
         */
        public static final int b = 2130969737;
        public static final int b0 = 2130969849;
        public static final int b1 = 2130969901;
        public static final int b2 = 2130970350;
        /**
         * c to f are the four consecutive values 2130969747 to 2130969750. They are the last four
         * entries of StyleableIds.a, at positions 12 to 15, after twelve values that no constant
         * in this class names.
         */
        public static final int c = 2130969747;
        public static final int c0 = 2130969850;
        public static final int c1 = 2130969902;
        public static final int c2 = 2130970351;
        public static final int d = 2130969748;
        public static final int d0 = 2130969851;
        public static final int d1 = 2130969903;
        public static final int d2 = 2130970352;
        public static final int e = 2130969749;
        public static final int e0 = 2130969852;
        public static final int e1 = 2130969904;
        public static final int e2 = 2130970353;
        public static final int f = 2130969750;
        public static final int f0 = 2130969853;
        public static final int f1 = 2130969905;
        public static final int f2 = 2130970354;
        /**
         * g through z are 2130969802 to 2130969821, the lowest numbers of the middle run. g is the
         * first entry of eight of the StyleableIds arrays, every one except a and g9.
         */
        public static final int g = 2130969802;
        public static final int g0 = 2130969854;
        public static final int g1 = 2130969906;
        public static final int g2 = 2130970355;
        public static final int h = 2130969803;
        public static final int h0 = 2130969855;
        public static final int h1 = 2130969907;
        public static final int h2 = 2130970356;
        public static final int i = 2130969804;
        public static final int i0 = 2130969856;
        public static final int i1 = 2130969908;
        public static final int i2 = 2130970357;
        public static final int j = 2130969805;
        public static final int j0 = 2130969857;
        public static final int j1 = 2130969909;
        public static final int j2 = 2130970358;
        public static final int k = 2130969806;
        public static final int k0 = 2130969858;
        public static final int k1 = 2130969910;
        public static final int k2 = 2130970359;
        public static final int l = 2130969807;
        public static final int l0 = 2130969859;
        public static final int l1 = 2130969911;
        public static final int l2 = 2130970360;
        /**
         * From m onward each letter has only the bare, 0 and 1 forms. The suffix-2 series ends at
         * l2 = 2130970360, the top of the upper run.
         */
        public static final int m = 2130969808;
        public static final int m0 = 2130969860;
        public static final int m1 = 2130969912;
        public static final int n = 2130969809;
        public static final int n0 = 2130969861;
        public static final int n1 = 2130969913;
        public static final int o = 2130969810;
        public static final int o0 = 2130969862;
        /**
         * o1 breaks from n1. n1 = 2130969913 closes the middle run, while o1 = 2130970311 opens
         * the upper one. So o1 to z1 are the 12 values 2130970311 to 2130970322 and make up g9[0]
         * to g9[11].
         */
        public static final int o1 = 2130970311;
        public static final int p = 2130969811;
        public static final int p0 = 2130969863;
        public static final int p1 = 2130970312;
        public static final int q = 2130969812;
        public static final int q0 = 2130969864;
        public static final int q1 = 2130970313;
        public static final int r = 2130969813;
        public static final int r0 = 2130969865;
        public static final int r1 = 2130970314;
        public static final int s = 2130969814;
        public static final int s0 = 2130969866;
        public static final int s1 = 2130970315;
        public static final int t = 2130969815;
        public static final int t0 = 2130969867;
        public static final int t1 = 2130970316;
        public static final int u = 2130969816;
        public static final int u0 = 2130969868;
        public static final int u1 = 2130970317;
        public static final int v = 2130969817;
        public static final int v0 = 2130969869;
        public static final int v1 = 2130970318;
        public static final int w = 2130969818;
        public static final int w0 = 2130969870;
        public static final int w1 = 2130970319;
        public static final int x = 2130969819;
        public static final int x0 = 2130969871;
        public static final int x1 = 2130970320;
        public static final int y = 2130969820;
        public static final int y0 = 2130969872;
        public static final int y1 = 2130970321;
        public static final int z = 2130969821;
        public static final int z0 = 2130969873;
        public static final int z1 = 2130970322;
    }

    /**
     * Fifteen values in three numeric runs. a to i are the nine consecutive values 2131099768 to
     * 2131099776. j to n are the five values 2131099783 to 2131099787. o is 2131099790. The six
     * numbers between i and j are unnamed here, so adjacent letters say nothing about the numeric
     * distance between two constants.
     */
    public static final class ColorIds {
        public static final int a = 2131099768;
        public static final int b = 2131099769;
        public static final int c = 2131099770;
        public static final int d = 2131099771;
        public static final int e = 2131099772;
        public static final int f = 2131099773;
        public static final int g = 2131099774;
        public static final int h = 2131099775;
        public static final int i = 2131099776;
        public static final int j = 2131099783;
        public static final int k = 2131099784;
        public static final int l = 2131099785;
        public static final int m = 2131099786;
        public static final int n = 2131099787;
        /**
         * o sits three numbers after n, not one, with 2131099788 and 2131099789 unnamed here.
         */
        public static final int o = 2131099790;
    }

    /**
     * a to e are the consecutive values 2131166092 to 2131166096. f and g jump to 2131166457 and
     * 2131166458, so f minus e is 361.
     */
    public static final class DimenIds {
        public static final int a = 2131166092;
        public static final int b = 2131166093;
        public static final int c = 2131166094;
        public static final int d = 2131166095;
        public static final int e = 2131166096;
        public static final int f = 2131166457;
        public static final int g = 2131166458;
    }

    /**
     * a to m are thirteen consecutive values from 2131230805 to 2131230817. n and o are a
     * consecutive pair at 2131231047 and 2131231048, and p and q are another pair at 2131231807
     * and 2131231808.
     */
    public static final class DrawableIds {
        public static final int a = 2131230805;
        public static final int b = 2131230806;
        public static final int c = 2131230807;
        public static final int d = 2131230808;
        public static final int e = 2131230809;
        public static final int f = 2131230810;
        public static final int g = 2131230811;
        public static final int h = 2131230812;
        public static final int i = 2131230813;
        public static final int j = 2131230814;
        public static final int k = 2131230815;
        public static final int l = 2131230816;
        public static final int m = 2131230817;
        /**
         * n = 2131231047 is 230 above m, so anything that steps through a to m by adding 1 stops
         * at m.
         */
        public static final int n = 2131231047;
        public static final int o = 2131231048;
        /**
         * p = 2131231807 is 759 above o, starting the last pair of this class.
         */
        public static final int p = 2131231807;
        public static final int q = 2131231808;
    }

    /**
     * Twenty-four constants in ascending order of name, but spread widely in value. The
     * consecutive groups are b to e (2131362561 to 2131362564), i to k (2131363322 to 2131363324)
     * and p to r (2131364571 to 2131364573).
     */
    public static final class ViewIds {
        public static final int a = 2131361885;
        public static final int b = 2131362561;
        public static final int c = 2131362562;
        public static final int d = 2131362563;
        public static final int e = 2131362564;
        public static final int f = 2131362780;
        public static final int g = 2131363142;
        public static final int h = 2131363320;
        public static final int i = 2131363322;
        public static final int j = 2131363323;
        public static final int k = 2131363324;
        /**
         * l = 2131363326 skips 2131363325, and h = 2131363320 sits below an unnamed 2131363321. So
         * h, i, j, k and l do not form one run even though their letters are adjacent.
         */
        public static final int l = 2131363326;
        public static final int m = 2131363675;
        public static final int n = 2131363960;
        public static final int o = 2131364419;
        public static final int p = 2131364571;
        public static final int q = 2131364572;
        public static final int r = 2131364573;
        public static final int s = 2131364890;
        public static final int t = 2131365174;
        public static final int u = 2131365197;
        /**
         * w and x differ by 5 (2131365604 and 2131365609) and are the two highest values in this
         * class.
         */
        public static final int v = 2131365512;
        public static final int w = 2131365604;
        public static final int x = 2131365609;
    }

    /**
     * The only constant in this class, with no neighbour to form a run with.
     */
    public static final class LayoutIds {
        public static final int a = 2131558835;
    }

    /**
     * a and b differ by 76 (2131886291 and 2131886367), and none of the numbers between them is
     * named here.
     */
    public static final class StringIds {
        public static final int a = 2131886291;
        public static final int b = 2131886367;
    }

    /**
     * Twelve ascending values. a and b are consecutive (2131951616, 2131951617), and c is
     * 2131951624. e to j are six consecutive values from 2131951913 to 2131951918. k and l are
     * 2131951967 and 2131951969, with one number skipped between them.
     */
    public static final class StyleIds {
        public static final int a = 2131951616;
        public static final int b = 2131951617;
        public static final int c = 2131951624;
        /**
         * d = 2131951869 stands alone: 245 above c and 44 below e.
         */
        public static final int d = 2131951869;
        public static final int e = 2131951913;
        public static final int f = 2131951914;
        public static final int g = 2131951915;
        public static final int h = 2131951916;
        public static final int i = 2131951917;
        public static final int j = 2131951918;
        public static final int k = 2131951967;
        public static final int l = 2131951969;
    }

    /**
     * Mixes two kinds of member: scalar int constants with values from 0 to 109, and ten int
     * arrays of AttrIds values filled by the static block at the end. Each array name (a, r, W0,
     * t2, V2, x3, c5, E5, L7, g9) is missing from the scalar sequence, because Java allows a field
     * name only once per class. Used as an index, the same small number picks different values
     * from different arrays: 0 gives 2130969802 from r but 2130970311 from g9.
     */
    public static final class StyleableIds {
        /**
         * Every scalar here is non-negative and at most 109, and 109 is the last index of E5, the
         * longest array at 110 entries. The shortest arrays, a with 16 entries and g9 with 50,
         * accept only 0 to 15 and 0 to 49. An index past an array's end throws
         * ArrayIndexOutOfBoundsException.
         */
        public static final int A = 8;
        public static final int A0 = 60;
        public static final int A1 = 29;
        public static final int A2 = 6;
        public static final int A3 = 2;
        public static final int A4 = 54;
        public static final int A5 = 23;
        public static final int A6 = 47;
        public static final int A7 = 99;
        public static final int A8 = 40;
        public static final int A9 = 19;
        public static final int B = 9;
        public static final int B0 = 61;
        public static final int B1 = 30;
        public static final int B2 = 7;
        public static final int B3 = 3;
        public static final int B4 = 55;
        public static final int B5 = 24;
        public static final int B6 = 48;
        public static final int B7 = 100;
        public static final int B8 = 41;
        public static final int B9 = 20;
        public static final int C = 10;
        public static final int C0 = 62;
        public static final int C1 = 31;
        public static final int C2 = 8;
        public static final int C3 = 4;
        public static final int C4 = 56;
        public static final int C5 = 25;
        public static final int C6 = 49;
        public static final int C7 = 101;
        public static final int C8 = 42;
        public static final int C9 = 21;
        public static final int D = 11;
        public static final int D0 = 63;
        public static final int D1 = 32;
        public static final int D2 = 9;
        public static final int D3 = 5;
        public static final int D4 = 57;
        public static final int D5 = 26;
        public static final int D6 = 50;
        public static final int D7 = 102;
        public static final int D8 = 43;
        public static final int D9 = 22;
        public static final int E = 12;
        public static final int E0 = 64;
        public static final int E1 = 33;
        public static final int E2 = 10;
        public static final int E3 = 6;
        public static final int E4 = 58;
        /**
         * No scalar E5 exists because that name belongs to the array declared below, so E4 = 58 is
         * followed directly by E6 = 51.
         */
        public static final int E6 = 51;
        public static final int E7 = 103;
        public static final int E8 = 44;
        public static final int E9 = 23;
        public static final int F = 13;
        public static final int F0 = 65;
        public static final int F1 = 34;
        public static final int F2 = 11;
        public static final int F3 = 7;
        public static final int F4 = 59;
        /**
         * F5 to Z5 count 0 to 20 in step with the letters. This is one of several stretches where
         * consecutive letters hold consecutive numbers, and the stretch ends at Z5, since a5 is
         * 80.
         */
        public static final int F5 = 0;
        public static final int F6 = 52;
        public static final int F7 = 104;
        public static final int F8 = 45;
        public static final int F9 = 24;
        public static final int G = 14;
        public static final int G0 = 66;
        public static final int G1 = 35;
        public static final int G2 = 12;
        public static final int G3 = 8;
        public static final int G4 = 60;
        public static final int G5 = 1;
        public static final int G6 = 53;
        public static final int G7 = 105;
        public static final int G8 = 46;
        public static final int G9 = 25;
        public static final int H = 15;
        public static final int H0 = 67;
        public static final int H1 = 36;
        public static final int H2 = 13;
        public static final int H3 = 9;
        public static final int H4 = 61;
        public static final int H5 = 2;
        public static final int H6 = 54;
        public static final int H7 = 106;
        public static final int H8 = 47;
        public static final int H9 = 26;
        public static final int I = 16;
        public static final int I0 = 68;
        public static final int I1 = 37;
        public static final int I2 = 14;
        public static final int I3 = 10;
        public static final int I4 = 62;
        public static final int I5 = 3;
        public static final int I6 = 55;
        public static final int I7 = 107;
        public static final int I8 = 48;
        public static final int I9 = 27;
        public static final int J = 17;
        public static final int J0 = 69;
        public static final int J1 = 38;
        public static final int J2 = 15;
        public static final int J3 = 11;
        public static final int J4 = 63;
        public static final int J5 = 4;
        public static final int J6 = 56;
        public static final int J7 = 108;
        public static final int J8 = 49;
        public static final int J9 = 28;
        public static final int K = 18;
        public static final int K0 = 70;
        public static final int K1 = 39;
        public static final int K2 = 16;
        public static final int K3 = 12;
        public static final int K4 = 64;
        public static final int K5 = 5;
        public static final int K6 = 57;
        public static final int K7 = 109;
        public static final int K8 = 50;
        public static final int K9 = 29;
        public static final int L = 19;
        public static final int L0 = 71;
        public static final int L1 = 40;
        public static final int L2 = 17;
        public static final int L3 = 13;
        public static final int L4 = 65;
        public static final int L5 = 6;
        public static final int L6 = 58;
        /**
         * No scalar L7 exists because L7 names an array below; L6 = 58 is followed by L8 = 51.
         */
        public static final int L8 = 51;
        public static final int L9 = 30;
        public static final int M = 20;
        public static final int M0 = 72;
        public static final int M1 = 41;
        public static final int M2 = 18;
        public static final int M3 = 14;
        public static final int M4 = 66;
        public static final int M5 = 7;
        public static final int M6 = 59;
        /**
         * M7 to Z7 are 0 to 13, and a7 then resumes at 73 rather than 14. So nearness in the
         * listing gives no hint of a value.
         */
        public static final int M7 = 0;
        public static final int M8 = 52;
        public static final int M9 = 31;
        public static final int N = 21;
        public static final int N0 = 73;
        public static final int N1 = 42;
        public static final int N2 = 19;
        public static final int N3 = 15;
        public static final int N4 = 67;
        public static final int N5 = 8;
        public static final int N6 = 60;
        public static final int N7 = 1;
        public static final int N8 = 53;
        public static final int N9 = 32;
        public static final int O = 22;
        public static final int O0 = 74;
        public static final int O1 = 43;
        public static final int O2 = 20;
        public static final int O3 = 16;
        public static final int O4 = 68;
        public static final int O5 = 9;
        public static final int O6 = 61;
        public static final int O7 = 2;
        public static final int O8 = 54;
        public static final int O9 = 33;
        public static final int P = 23;
        public static final int P0 = 75;
        public static final int P1 = 44;
        public static final int P2 = 21;
        public static final int P3 = 17;
        public static final int P4 = 69;
        public static final int P5 = 10;
        public static final int P6 = 62;
        public static final int P7 = 3;
        public static final int P8 = 55;
        public static final int P9 = 34;
        public static final int Q = 24;
        public static final int Q0 = 76;
        public static final int Q1 = 45;
        public static final int Q2 = 22;
        public static final int Q3 = 18;
        public static final int Q4 = 70;
        public static final int Q5 = 11;
        public static final int Q6 = 63;
        public static final int Q7 = 4;
        public static final int Q8 = 56;
        public static final int Q9 = 35;
        public static final int R = 25;
        public static final int R0 = 77;
        public static final int R1 = 46;
        public static final int R2 = 23;
        public static final int R3 = 19;
        public static final int R4 = 71;
        public static final int R5 = 12;
        public static final int R6 = 64;
        public static final int R7 = 5;
        public static final int R8 = 57;
        public static final int R9 = 36;
        public static final int S = 26;
        public static final int S0 = 78;
        public static final int S1 = 47;
        public static final int S2 = 24;
        public static final int S3 = 20;
        public static final int S4 = 72;
        public static final int S5 = 13;
        public static final int S6 = 65;
        public static final int S7 = 6;
        public static final int S8 = 58;
        public static final int S9 = 37;
        public static final int T = 27;
        public static final int T0 = 79;
        public static final int T1 = 48;
        public static final int T2 = 25;
        public static final int T3 = 21;
        public static final int T4 = 73;
        public static final int T5 = 14;
        public static final int T6 = 66;
        public static final int T7 = 7;
        public static final int T8 = 59;
        public static final int T9 = 38;
        public static final int U = 28;
        public static final int U0 = 80;
        public static final int U1 = 49;
        public static final int U2 = 26;
        public static final int U3 = 22;
        public static final int U4 = 74;
        public static final int U5 = 15;
        public static final int U6 = 67;
        public static final int U7 = 8;
        public static final int U8 = 60;
        public static final int U9 = 39;
        public static final int V = 29;
        public static final int V0 = 81;
        public static final int V1 = 50;
        /**
         * No V2 scalar appears here because V2 is an array below. W0 is absent between W and W1
         * for the same reason.
         */
        public static final int V3 = 23;
        public static final int V4 = 75;
        public static final int V5 = 16;
        public static final int V6 = 68;
        public static final int V7 = 9;
        public static final int V8 = 61;
        public static final int V9 = 40;
        public static final int W = 30;
        public static final int W1 = 51;
        public static final int W2 = 0;
        public static final int W3 = 24;
        public static final int W4 = 76;
        public static final int W5 = 17;
        public static final int W6 = 69;
        public static final int W7 = 10;
        public static final int W8 = 62;
        public static final int W9 = 41;
        public static final int X = 31;
        /**
         * X0, Y0 and Z0 are 0, 1 and 2, and the count continues through a1 = 3 to z1 = 28 and A1 =
         * 29 to Z1 = 54, covering 0 to 54 with no repeats.
         */
        public static final int X0 = 0;
        public static final int X1 = 52;
        public static final int X2 = 1;
        public static final int X3 = 25;
        public static final int X4 = 77;
        public static final int X5 = 18;
        public static final int X6 = 70;
        public static final int X7 = 11;
        public static final int X8 = 63;
        public static final int X9 = 42;
        public static final int Y = 32;
        public static final int Y0 = 1;
        public static final int Y1 = 53;
        public static final int Y2 = 2;
        public static final int Y3 = 26;
        public static final int Y4 = 78;
        public static final int Y5 = 19;
        public static final int Y6 = 71;
        public static final int Y7 = 12;
        public static final int Y8 = 64;
        public static final int Y9 = 43;
        public static final int Z = 33;
        public static final int Z0 = 2;
        public static final int Z1 = 54;
        public static final int Z2 = 3;
        public static final int Z3 = 27;
        public static final int Z4 = 79;
        public static final int Z5 = 20;
        public static final int Z6 = 72;
        public static final int Z7 = 13;
        public static final int Z8 = 65;
        public static final int Z9 = 44;
        /**
         * a0 = 34 continues the bare uppercase run, since A = 8 through Z = 33 lead directly into
         * it.
         */
        public static final int a0 = 34;
        public static final int a1 = 3;
        public static final int a2 = 55;
        public static final int a3 = 4;
        public static final int a4 = 28;
        public static final int a5 = 80;
        public static final int a6 = 21;
        public static final int a7 = 73;
        public static final int a8 = 14;
        public static final int a9 = 66;
        public static final int aa = 45;
        /**
         * b = 0 through q = 15 count up by one per letter. That covers exactly 0 to 15, the index
         * range of the 16-entry array a. The count breaks at r, which is an array name, and s
         * starts again at 0.
         */
        public static final int b = 0;
        public static final int b0 = 35;
        public static final int b1 = 4;
        public static final int b2 = 56;
        public static final int b3 = 5;
        public static final int b4 = 29;
        public static final int b5 = 81;
        public static final int b6 = 22;
        public static final int b7 = 74;
        public static final int b8 = 15;
        public static final int b9 = 67;
        public static final int ba = 46;
        public static final int c = 1;
        public static final int c0 = 36;
        public static final int c1 = 5;
        public static final int c2 = 57;
        public static final int c3 = 6;
        public static final int c4 = 30;
        public static final int c6 = 23;
        public static final int c7 = 75;
        public static final int c8 = 16;
        public static final int c9 = 68;
        public static final int ca = 47;
        public static final int d = 2;
        public static final int d0 = 37;
        public static final int d1 = 6;
        public static final int d2 = 58;
        public static final int d3 = 7;
        public static final int d4 = 31;
        public static final int d5 = 0;
        public static final int d6 = 24;
        public static final int d7 = 76;
        public static final int d8 = 17;
        public static final int d9 = 69;
        public static final int da = 48;
        public static final int e = 3;
        public static final int e0 = 38;
        public static final int e1 = 7;
        public static final int e2 = 59;
        public static final int e3 = 8;
        public static final int e4 = 32;
        public static final int e5 = 1;
        public static final int e6 = 25;
        public static final int e7 = 77;
        public static final int e8 = 18;
        public static final int e9 = 70;
        public static final int ea = 49;
        public static final int f = 4;
        public static final int f0 = 39;
        public static final int f1 = 8;
        public static final int f2 = 60;
        public static final int f3 = 9;
        public static final int f4 = 33;
        public static final int f5 = 2;
        public static final int f6 = 26;
        public static final int f7 = 78;
        public static final int f8 = 19;
        public static final int f9 = 71;
        public static final int g = 5;
        public static final int g0 = 40;
        public static final int g1 = 9;
        public static final int g2 = 61;
        public static final int g3 = 10;
        public static final int g4 = 34;
        public static final int g5 = 3;
        public static final int g6 = 27;
        public static final int g7 = 79;
        public static final int g8 = 20;
        public static final int h = 6;
        public static final int h0 = 41;
        public static final int h1 = 10;
        public static final int h2 = 62;
        public static final int h3 = 11;
        public static final int h4 = 35;
        public static final int h5 = 4;
        public static final int h6 = 28;
        public static final int h7 = 80;
        public static final int h8 = 21;
        public static final int h9 = 0;
        public static final int i = 7;
        public static final int i0 = 42;
        public static final int i1 = 11;
        public static final int i2 = 63;
        public static final int i3 = 12;
        public static final int i4 = 36;
        public static final int i5 = 5;
        public static final int i6 = 29;
        public static final int i7 = 81;
        public static final int i8 = 22;
        public static final int i9 = 1;
        public static final int j = 8;
        public static final int j0 = 43;
        public static final int j1 = 12;
        public static final int j2 = 64;
        public static final int j3 = 13;
        public static final int j4 = 37;
        public static final int j5 = 6;
        public static final int j6 = 30;
        public static final int j7 = 82;
        public static final int j8 = 23;
        public static final int j9 = 2;
        public static final int k = 9;
        public static final int k0 = 44;
        public static final int k1 = 13;
        public static final int k2 = 65;
        public static final int k3 = 14;
        public static final int k4 = 38;
        public static final int k5 = 7;
        public static final int k6 = 31;
        public static final int k7 = 83;
        public static final int k8 = 24;
        public static final int k9 = 3;
        public static final int l = 10;
        public static final int l0 = 45;
        public static final int l1 = 14;
        public static final int l2 = 66;
        public static final int l3 = 15;
        public static final int l4 = 39;
        public static final int l5 = 8;
        public static final int l6 = 32;
        public static final int l7 = 84;
        public static final int l8 = 25;
        public static final int l9 = 4;
        public static final int m = 11;
        public static final int m0 = 46;
        public static final int m1 = 15;
        public static final int m2 = 67;
        public static final int m3 = 16;
        public static final int m4 = 40;
        public static final int m5 = 9;
        public static final int m6 = 33;
        public static final int m7 = 85;
        public static final int m8 = 26;
        public static final int m9 = 5;
        public static final int n = 12;
        public static final int n0 = 47;
        public static final int n1 = 16;
        public static final int n2 = 68;
        public static final int n3 = 17;
        public static final int n4 = 41;
        public static final int n5 = 10;
        public static final int n6 = 34;
        public static final int n7 = 86;
        public static final int n8 = 27;
        public static final int n9 = 6;
        public static final int o = 13;
        public static final int o0 = 48;
        public static final int o1 = 17;
        public static final int o2 = 69;
        public static final int o3 = 18;
        public static final int o4 = 42;
        public static final int o5 = 11;
        public static final int o6 = 35;
        public static final int o7 = 87;
        public static final int o8 = 28;
        public static final int o9 = 7;
        public static final int p = 14;
        public static final int p0 = 49;
        public static final int p1 = 18;
        public static final int p2 = 70;
        public static final int p3 = 19;
        public static final int p4 = 43;
        public static final int p5 = 12;
        public static final int p6 = 36;
        public static final int p7 = 88;
        public static final int p8 = 29;
        public static final int p9 = 8;
        public static final int q = 15;
        public static final int q0 = 50;
        public static final int q1 = 19;
        public static final int q2 = 71;
        public static final int q3 = 20;
        public static final int q4 = 44;
        public static final int q5 = 13;
        public static final int q6 = 37;
        public static final int q7 = 89;
        public static final int q8 = 30;
        public static final int q9 = 9;
        /**
         * r0 follows q9 here because the bare name r is taken by an array below.
         */
        public static final int r0 = 51;
        public static final int r1 = 20;
        public static final int r2 = 72;
        public static final int r3 = 21;
        public static final int r4 = 45;
        public static final int r5 = 14;
        public static final int r6 = 38;
        public static final int r7 = 90;
        public static final int r8 = 31;
        public static final int r9 = 10;
        /**
         * s = 0 restarts the count: s to z are 0 to 7, and A = 8 continues it. So the same small
         * numbers recur many times across this class.
         */
        public static final int s = 0;
        public static final int s0 = 52;
        public static final int s1 = 21;
        public static final int s2 = 73;
        public static final int s3 = 22;
        public static final int s4 = 46;
        public static final int s5 = 15;
        public static final int s6 = 39;
        public static final int s7 = 91;
        public static final int s8 = 32;
        public static final int s9 = 11;
        public static final int t = 1;
        public static final int t0 = 53;
        public static final int t1 = 22;
        /**
         * No t2 scalar exists because that name belongs to an array below, leaving t1 = 22
         * followed by t3 = 23.
         */
        public static final int t3 = 23;
        public static final int t4 = 47;
        public static final int t5 = 16;
        public static final int t6 = 40;
        public static final int t7 = 92;
        public static final int t8 = 33;
        public static final int t9 = 12;
        public static final int u = 2;
        public static final int u0 = 54;
        public static final int u1 = 23;
        /**
         * u2 = 0 restarts another count: u2 to z2 are 0 to 5, and A2 = 6 through U2 = 26 continue
         * it until the gap left by the V2 array name.
         */
        public static final int u2 = 0;
        public static final int u3 = 24;
        public static final int u4 = 48;
        public static final int u5 = 17;
        public static final int u6 = 41;
        public static final int u7 = 93;
        public static final int u8 = 34;
        public static final int u9 = 13;
        public static final int v = 3;
        public static final int v0 = 55;
        public static final int v1 = 24;
        public static final int v2 = 1;
        public static final int v3 = 25;
        public static final int v4 = 49;
        public static final int v5 = 18;
        public static final int v6 = 42;
        public static final int v7 = 94;
        public static final int v8 = 35;
        public static final int v9 = 14;
        public static final int w = 4;
        public static final int w0 = 56;
        public static final int w1 = 25;
        public static final int w2 = 2;
        public static final int w3 = 26;
        public static final int w4 = 50;
        public static final int w5 = 19;
        public static final int w6 = 43;
        public static final int w7 = 95;
        public static final int w8 = 36;
        public static final int w9 = 15;
        public static final int x = 5;
        public static final int x0 = 57;
        public static final int x1 = 26;
        public static final int x2 = 3;
        /**
         * x3 is missing from this sequence because it names an array below, so x2 = 3 is followed
         * by x4 = 51.
         */
        public static final int x4 = 51;
        public static final int x5 = 20;
        public static final int x6 = 44;
        public static final int x7 = 96;
        public static final int x8 = 37;
        public static final int x9 = 16;
        public static final int y = 6;
        public static final int y0 = 58;
        public static final int y1 = 27;
        public static final int y2 = 4;
        /**
         * y3 = 0 and z3 = 1 begin a run that A3 = 2 through Z3 = 27 continue.
         */
        public static final int y3 = 0;
        public static final int y4 = 52;
        public static final int y5 = 21;
        public static final int y6 = 45;
        public static final int y7 = 97;
        public static final int y8 = 38;
        public static final int y9 = 17;
        public static final int z = 7;
        public static final int z0 = 59;
        public static final int z1 = 28;
        public static final int z2 = 5;
        public static final int z3 = 1;
        public static final int z4 = 53;
        public static final int z5 = 22;
        public static final int z6 = 46;
        public static final int z7 = 98;
        public static final int z8 = 39;
        public static final int z9 = 18;
        /**
         * These are blank finals, so Java requires each to be assigned exactly once, which the
         * static block does. final fixes only which array the field refers to, not the entries
         * inside it.
         */
        public static final int[] a;
        public static final int[] r;
        public static final int[] W0;
        public static final int[] t2;
        public static final int[] V2;
        public static final int[] x3;
        public static final int[] c5;
        public static final int[] E5;
        public static final int[] L7;
        public static final int[] g9;

        static {
            // The block runs once, when StyleableIds is initialized. Reading a scalar constant
            // here does not trigger that because constant variables are inlined, but reading an
            // array field does. a holds 16 ascending entries: twelve consecutive values 2130969592
            // to 2130969603 that no AttrIds constant names, then AttrIds.c to f at positions 12 to
            // 15. So a[12] equals AttrIds.c = 2130969747.
            a = new int[]{2130969592, 2130969593, 2130969594, 2130969595, 2130969596, 2130969597, 2130969598, 2130969599, 2130969600, 2130969601, 2130969602, 2130969603, 2130969747, 2130969748, 2130969749, 2130969750};
            // r holds 82 ascending entries. Positions 0 to 54 are 2130969802 to 2130969856 with no
            // gaps, so r[i] = 2130969802 + i there, and r[20] = 2130969822 = AttrIds.A. That
            // formula stops at position 55: r skips AttrIds.j0 and k0 and resumes at 2130969859 =
            // AttrIds.l0. Later it skips z0, A0 to M0, Z0 and a1 to m1, keeping N0 to Y0 and
            // ending with n1.
            r = new int[]{2130969802, 2130969803, 2130969804, 2130969805, 2130969806, 2130969807, 2130969808, 2130969809, 2130969810, 2130969811, 2130969812, 2130969813, 2130969814, 2130969815, 2130969816, 2130969817, 2130969818, 2130969819, 2130969820, 2130969821, 2130969822, 2130969823, 2130969824, 2130969825, 2130969826, 2130969827, 2130969828, 2130969829, 2130969830, 2130969831, 2130969832, 2130969833, 2130969834, 2130969835, 2130969836, 2130969837, 2130969838, 2130969839, 2130969840, 2130969841, 2130969842, 2130969843, 2130969844, 2130969845, 2130969846, 2130969847, 2130969848, 2130969849, 2130969850, 2130969851, 2130969852, 2130969853, 2130969854, 2130969855, 2130969856, 2130969859, 2130969860, 2130969861, 2130969862, 2130969863, 2130969864, 2130969865, 2130969866, 2130969867, 2130969868, 2130969869, 2130969870, 2130969871, 2130969872, 2130969887, 2130969888, 2130969889, 2130969890, 2130969891, 2130969892, 2130969893, 2130969894, 2130969895, 2130969896, 2130969897, 2130969898, 2130969913};
            // W0 holds 74 entries and differs from r in two ways. It drops AttrIds.y, z and A to H
            // (2130969820 to 2130969829), so W0[18] = 2130969830 = AttrIds.I. It also keeps j0 and
            // k0 (2130969857, 2130969858), making it the only array that contains them. From
            // 2130969830 it runs unbroken to 2130969872, then takes N0 to Y0 and n1.
            W0 = new int[]{2130969802, 2130969803, 2130969804, 2130969805, 2130969806, 2130969807, 2130969808, 2130969809, 2130969810, 2130969811, 2130969812, 2130969813, 2130969814, 2130969815, 2130969816, 2130969817, 2130969818, 2130969819, 2130969830, 2130969831, 2130969832, 2130969833, 2130969834, 2130969835, 2130969836, 2130969837, 2130969838, 2130969839, 2130969840, 2130969841, 2130969842, 2130969843, 2130969844, 2130969845, 2130969846, 2130969847, 2130969848, 2130969849, 2130969850, 2130969851, 2130969852, 2130969853, 2130969854, 2130969855, 2130969856, 2130969857, 2130969858, 2130969859, 2130969860, 2130969861, 2130969862, 2130969863, 2130969864, 2130969865, 2130969866, 2130969867, 2130969868, 2130969869, 2130969870, 2130969871, 2130969872, 2130969887, 2130969888, 2130969889, 2130969890, 2130969891, 2130969892, 2130969893, 2130969894, 2130969895, 2130969896, 2130969897, 2130969898, 2130969913};
            // t2 holds 27 entries picked from the middle run: AttrIds.g to l, u, w, I, J, U, V,
            // g0, h0, i0, l0 to t0, V0, X0 and n1. V2 and c5 below hold the same 27 numbers in the
            // same order, yet each literal builds its own array. So == between any two of them is
            // false, while java.util.Arrays.equals returns true.
            t2 = new int[]{2130969802, 2130969803, 2130969804, 2130969805, 2130969806, 2130969807, 2130969816, 2130969818, 2130969830, 2130969831, 2130969842, 2130969843, 2130969854, 2130969855, 2130969856, 2130969859, 2130969860, 2130969861, 2130969862, 2130969863, 2130969864, 2130969865, 2130969866, 2130969867, 2130969895, 2130969897, 2130969913};
            // Same contents as t2, but an edit to one of these three lists does not carry over to
            // the other two, since each is a separate array.
            V2 = new int[]{2130969802, 2130969803, 2130969804, 2130969805, 2130969806, 2130969807, 2130969816, 2130969818, 2130969830, 2130969831, 2130969842, 2130969843, 2130969854, 2130969855, 2130969856, 2130969859, 2130969860, 2130969861, 2130969862, 2130969863, 2130969864, 2130969865, 2130969866, 2130969867, 2130969895, 2130969897, 2130969913};
            // x3 lists exactly the same 82 numbers as r in the same order, so x3[20] is also
            // AttrIds.A. Like t2, V2 and c5, r and x3 are distinct arrays with equal contents.
            x3 = new int[]{2130969802, 2130969803, 2130969804, 2130969805, 2130969806, 2130969807, 2130969808, 2130969809, 2130969810, 2130969811, 2130969812, 2130969813, 2130969814, 2130969815, 2130969816, 2130969817, 2130969818, 2130969819, 2130969820, 2130969821, 2130969822, 2130969823, 2130969824, 2130969825, 2130969826, 2130969827, 2130969828, 2130969829, 2130969830, 2130969831, 2130969832, 2130969833, 2130969834, 2130969835, 2130969836, 2130969837, 2130969838, 2130969839, 2130969840, 2130969841, 2130969842, 2130969843, 2130969844, 2130969845, 2130969846, 2130969847, 2130969848, 2130969849, 2130969850, 2130969851, 2130969852, 2130969853, 2130969854, 2130969855, 2130969856, 2130969859, 2130969860, 2130969861, 2130969862, 2130969863, 2130969864, 2130969865, 2130969866, 2130969867, 2130969868, 2130969869, 2130969870, 2130969871, 2130969872, 2130969887, 2130969888, 2130969889, 2130969890, 2130969891, 2130969892, 2130969893, 2130969894, 2130969895, 2130969896, 2130969897, 2130969898, 2130969913};
            // The third copy of the t2 list; its last index is 26, which holds AttrIds.n1.
            c5 = new int[]{2130969802, 2130969803, 2130969804, 2130969805, 2130969806, 2130969807, 2130969816, 2130969818, 2130969830, 2130969831, 2130969842, 2130969843, 2130969854, 2130969855, 2130969856, 2130969859, 2130969860, 2130969861, 2130969862, 2130969863, 2130969864, 2130969865, 2130969866, 2130969867, 2130969895, 2130969897, 2130969913};
            // E5 is the longest array at 110 entries: every number from 2130969802 to 2130969913
            // except 2130969857 and 2130969858 (AttrIds.j0 and k0). Up to position 54, E5[i] =
            // 2130969802 + i. From position 55 on, the two skipped numbers shift this to
            // 2130969804 + i, so E5[109] = 2130969913 = AttrIds.n1. It is the only array holding
            // z0, A0 to M0, Z0 and a1 to m1.
            E5 = new int[]{2130969802, 2130969803, 2130969804, 2130969805, 2130969806, 2130969807, 2130969808, 2130969809, 2130969810, 2130969811, 2130969812, 2130969813, 2130969814, 2130969815, 2130969816, 2130969817, 2130969818, 2130969819, 2130969820, 2130969821, 2130969822, 2130969823, 2130969824, 2130969825, 2130969826, 2130969827, 2130969828, 2130969829, 2130969830, 2130969831, 2130969832, 2130969833, 2130969834, 2130969835, 2130969836, 2130969837, 2130969838, 2130969839, 2130969840, 2130969841, 2130969842, 2130969843, 2130969844, 2130969845, 2130969846, 2130969847, 2130969848, 2130969849, 2130969850, 2130969851, 2130969852, 2130969853, 2130969854, 2130969855, 2130969856, 2130969859, 2130969860, 2130969861, 2130969862, 2130969863, 2130969864, 2130969865, 2130969866, 2130969867, 2130969868, 2130969869, 2130969870, 2130969871, 2130969872, 2130969873, 2130969874, 2130969875, 2130969876, 2130969877, 2130969878, 2130969879, 2130969880, 2130969881, 2130969882, 2130969883, 2130969884, 2130969885, 2130969886, 2130969887, 2130969888, 2130969889, 2130969890, 2130969891, 2130969892, 2130969893, 2130969894, 2130969895, 2130969896, 2130969897, 2130969898, 2130969899, 2130969900, 2130969901, 2130969902, 2130969903, 2130969904, 2130969905, 2130969906, 2130969907, 2130969908, 2130969909, 2130969910, 2130969911, 2130969912, 2130969913};
            // L7 is W0 without j0 and k0: 72 entries, made of 2130969802 to 2130969819, 2130969830
            // to 2130969856, 2130969859 to 2130969872, N0 to Y0 and n1. W0 and L7 agree position
            // by position up to 44, where both hold 2130969856. After that, each L7 position holds
            // what W0 has two positions later.
            L7 = new int[]{2130969802, 2130969803, 2130969804, 2130969805, 2130969806, 2130969807, 2130969808, 2130969809, 2130969810, 2130969811, 2130969812, 2130969813, 2130969814, 2130969815, 2130969816, 2130969817, 2130969818, 2130969819, 2130969830, 2130969831, 2130969832, 2130969833, 2130969834, 2130969835, 2130969836, 2130969837, 2130969838, 2130969839, 2130969840, 2130969841, 2130969842, 2130969843, 2130969844, 2130969845, 2130969846, 2130969847, 2130969848, 2130969849, 2130969850, 2130969851, 2130969852, 2130969853, 2130969854, 2130969855, 2130969856, 2130969859, 2130969860, 2130969861, 2130969862, 2130969863, 2130969864, 2130969865, 2130969866, 2130969867, 2130969868, 2130969869, 2130969870, 2130969871, 2130969872, 2130969887, 2130969888, 2130969889, 2130969890, 2130969891, 2130969892, 2130969893, 2130969894, 2130969895, 2130969896, 2130969897, 2130969898, 2130969913};
            // g9 holds the 50 consecutive values 2130970311 to 2130970360, which are AttrIds.o1 to
            // z1, then A1 to Z1, then a2 to l2. So g9[i] = 2130970311 + i for every i from 0 to
            // 49; for example, g9[38] = 2130970349 = AttrIds.a2. It shares no value with any other
            // array here.
            g9 = new int[]{2130970311, 2130970312, 2130970313, 2130970314, 2130970315, 2130970316, 2130970317, 2130970318, 2130970319, 2130970320, 2130970321, 2130970322, 2130970323, 2130970324, 2130970325, 2130970326, 2130970327, 2130970328, 2130970329, 2130970330, 2130970331, 2130970332, 2130970333, 2130970334, 2130970335, 2130970336, 2130970337, 2130970338, 2130970339, 2130970340, 2130970341, 2130970342, 2130970343, 2130970344, 2130970345, 2130970346, 2130970347, 2130970348, 2130970349, 2130970350, 2130970351, 2130970352, 2130970353, 2130970354, 2130970355, 2130970356, 2130970357, 2130970358, 2130970359, 2130970360};
        }
    }
}
