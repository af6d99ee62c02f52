/*
 * Holds only static int constants and int arrays, with no methods and no state that changes. The
 * scalars are small: 0 to 29, plus 86 and the run 116 to 126. The arrays hold large ids from two
 * ranges, 16842752 to 16844165 and 2130968578 to 2130970011. Every non-empty array is strictly
 * ascending, so ids from the lower range always come first. Several arrays share ids; for example,
 * 2130969600 sits in a, i2 and O2.
 */
package app.res.ids;

/**
 * Being abstract, the class can't be created with new; every member is static and is reached
 * through the class name.
 */
public abstract class AttrIds {
    /**
     * Each int here is a compile-time constant, so its value is copied into calling code when that
     * code is compiled, and changing it means rebuilding every user. Names that differ only in
     * case, such as A and the array a, are separate members.
     */
    public static final int A = 2;
    /**
     * A1 through U1 run without gaps from 2 to 22, one step per letter, starting at the same value
     * as A.
     */
    public static final int A1 = 2;
    /**
     * The 2-suffixed values restart at 0 twice, at E2 and at P2, and jump from 3 to 10 between H2
     * and I2.
     */
    public static final int A2 = 11;
    public static final int A3 = 0;
    public static final int B = 3;
    public static final int B0 = 0;
    public static final int B1 = 3;
    public static final int B2 = 12;
    public static final int B3 = 1;
    public static final int C = 4;
    public static final int C0 = 1;
    public static final int C1 = 4;
    public static final int C2 = 13;
    public static final int C3 = 2;
    public static final int D = 5;
    /**
     * D0 and the run E0 to O0 are the only scalars above 29; all of them stay below 127, the
     * length of A0.
     */
    public static final int D0 = 86;
    public static final int D1 = 5;
    /**
     * E0 through O0 take the consecutive values 116 to 126, and 126 is the last valid position in
     * the 127-entry A0.
     */
    public static final int E0 = 116;
    public static final int E1 = 6;
    public static final int E2 = 0;
    public static final int F = 0;
    public static final int F0 = 117;
    public static final int F1 = 7;
    public static final int F2 = 1;
    public static final int G = 1;
    public static final int G0 = 118;
    public static final int G1 = 8;
    public static final int G2 = 2;
    public static final int H0 = 119;
    public static final int H1 = 9;
    public static final int H2 = 3;
    public static final int I = 0;
    public static final int I0 = 120;
    public static final int I1 = 10;
    public static final int I2 = 10;
    public static final int J = 1;
    public static final int J0 = 121;
    public static final int J1 = 11;
    public static final int J2 = 11;
    public static final int K = 2;
    public static final int K0 = 122;
    public static final int K1 = 12;
    public static final int K2 = 12;
    public static final int L = 3;
    public static final int L0 = 123;
    public static final int L1 = 13;
    public static final int L2 = 13;
    public static final int M = 4;
    public static final int M0 = 124;
    public static final int M1 = 14;
    public static final int M2 = 14;
    public static final int N = 5;
    public static final int N0 = 125;
    public static final int N1 = 15;
    public static final int N2 = 15;
    public static final int O = 6;
    public static final int O0 = 126;
    public static final int O1 = 16;
    public static final int P = 7;
    public static final int P1 = 17;
    public static final int P2 = 0;
    public static final int Q0 = 0;
    public static final int Q1 = 18;
    public static final int Q2 = 2;
    public static final int R1 = 19;
    public static final int R2 = 3;
    public static final int S = 1;
    public static final int S0 = 0;
    public static final int S1 = 20;
    public static final int S2 = 4;
    public static final int T = 2;
    public static final int T0 = 1;
    public static final int T1 = 21;
    public static final int T2 = 5;
    public static final int U = 3;
    public static final int U0 = 2;
    public static final int U1 = 22;
    public static final int U2 = 6;
    public static final int V0 = 3;
    public static final int V2 = 7;
    public static final int W = 0;
    public static final int W1 = 1;
    public static final int W2 = 8;
    public static final int X = 1;
    public static final int X0 = 0;
    public static final int X1 = 5;
    public static final int X2 = 9;
    public static final int Y = 2;
    public static final int Y0 = 1;
    public static final int Y1 = 7;
    public static final int Y2 = 10;
    public static final int Z = 3;
    public static final int Z0 = 2;
    public static final int Z1 = 8;
    public static final int Z2 = 11;
    public static final int a1 = 3;
    /**
     * a3 through r3 run from 12 to 29 without gaps.
     */
    public static final int a3 = 12;
    /**
     * b through s ascend from 0 to 28 with gaps, for example 3, 7, 9 at e, f, g, and every value
     * stays below 29, the length of a.
     */
    public static final int b = 0;
    /**
     * b0 to h0 count 0 to 6; then j0 restarts at 1 and climbs to x0 = 15, jumping to 18 at y0.
     */
    public static final int b0 = 0;
    public static final int b2 = 0;
    public static final int b3 = 13;
    public static final int c = 1;
    public static final int c0 = 1;
    public static final int c2 = 2;
    public static final int c3 = 14;
    public static final int d = 2;
    public static final int d0 = 2;
    public static final int d1 = 0;
    public static final int d3 = 15;
    public static final int e = 3;
    public static final int e0 = 3;
    public static final int e1 = 1;
    public static final int e3 = 16;
    public static final int f = 7;
    public static final int f0 = 4;
    public static final int f1 = 2;
    public static final int f2 = 0;
    public static final int f3 = 17;
    public static final int g = 9;
    public static final int g0 = 5;
    public static final int g1 = 3;
    public static final int g2 = 1;
    public static final int g3 = 18;
    public static final int h = 10;
    public static final int h0 = 6;
    public static final int h1 = 4;
    public static final int h3 = 19;
    public static final int i = 12;
    public static final int i1 = 5;
    public static final int i3 = 20;
    public static final int j = 13;
    public static final int j0 = 1;
    public static final int j1 = 6;
    public static final int j2 = 0;
    public static final int j3 = 21;
    public static final int k = 14;
    public static final int k0 = 2;
    public static final int k1 = 7;
    public static final int k2 = 1;
    public static final int k3 = 22;
    public static final int l = 15;
    public static final int l0 = 3;
    public static final int l1 = 8;
    public static final int l2 = 2;
    public static final int l3 = 23;
    public static final int m = 17;
    public static final int m0 = 4;
    public static final int m2 = 3;
    public static final int m3 = 24;
    public static final int n = 20;
    public static final int n0 = 5;
    public static final int n2 = 4;
    public static final int n3 = 25;
    public static final int o = 22;
    public static final int o0 = 6;
    public static final int o1 = 0;
    public static final int o3 = 26;
    public static final int p = 25;
    public static final int p0 = 7;
    public static final int p1 = 1;
    public static final int p2 = 0;
    public static final int p3 = 27;
    public static final int q = 26;
    public static final int q0 = 8;
    public static final int q2 = 1;
    public static final int q3 = 28;
    public static final int r = 27;
    public static final int r0 = 9;
    public static final int r1 = 0;
    public static final int r2 = 2;
    public static final int r3 = 29;
    public static final int s = 28;
    public static final int s0 = 10;
    public static final int s1 = 1;
    public static final int s2 = 3;
    public static final int t0 = 11;
    public static final int t1 = 2;
    public static final int t2 = 4;
    public static final int t3 = 0;
    public static final int u = 0;
    public static final int u0 = 12;
    public static final int u1 = 3;
    public static final int u2 = 5;
    public static final int u3 = 4;
    public static final int v0 = 13;
    public static final int v1 = 4;
    public static final int v2 = 6;
    public static final int w = 0;
    public static final int w0 = 14;
    public static final int w1 = 5;
    public static final int w2 = 7;
    public static final int w3 = 0;
    public static final int x0 = 15;
    public static final int x2 = 8;
    public static final int x3 = 1;
    public static final int y0 = 18;
    public static final int y1 = 0;
    public static final int y2 = 9;
    public static final int y3 = 2;
    public static final int z = 0;
    public static final int z0 = 19;
    public static final int z1 = 1;
    public static final int z2 = 10;
    /**
     * final fixes only the reference, so every reader sees the same array object. This one holds
     * 29 upper-range ids, so positions run 0 to 28. It shares 2130968655 and 2130968662 with y,
     * and 2130968926 to 2130968931 with O2.
     */
    public static final int[] a = {2130968655, 2130968662, 2130968663, 2130968926, 2130968927, 2130968928, 2130968929, 2130968930, 2130968931, 2130968973, 2130968994, 2130968995, 2130969033, 2130969171, 2130969179, 2130969187, 2130969188, 2130969192, 2130969212, 2130969235, 2130969374, 2130969543, 2130969600, 2130969611, 2130969612, 2130969761, 2130969765, 2130969907, 2130969921};
    /**
     * The single id 16842931 is also the first entry of m1.
     */
    public static final int[] t = {16842931};
    public static final int[] v = {16843071};
    /**
     * Length 0, so any index into it throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] x = {};
    /**
     * Five of its six ids also appear in a; 2130968838 is the one that does not.
     */
    public static final int[] y = {2130968655, 2130968662, 2130968838, 2130969171, 2130969765, 2130969921};
    public static final int[] E = {2130969064, 2130969219};
    /**
     * Eight ids: one lower-range id first, then seven upper-range ids.
     */
    public static final int[] H = {16842994, 2130968736, 2130968739, 2130969362, 2130969363, 2130969538, 2130969685, 2130969703};
    /**
     * Empty like x, yet a distinct array object, since each initializer creates its own array.
     */
    public static final int[] Q = {};
    public static final int[] R = {16843033, 2130969728, 2130969904, 2130969905};
    public static final int[] V = {16843074, 2130969897, 2130969898, 2130969899};
    /**
     * Seven lower-range ids; its first, 16842804, also leads i0 and h2.
     */
    public static final int[] a0 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * 22 ids; its last four, 2130969136, 2130969145, 2130969810 and 2130969865, are also the last
     * four of D2.
     */
    public static final int[] i0 = {16842804, 2130968647, 2130968648, 2130968649, 2130968650, 2130968651, 2130969007, 2130969008, 2130969009, 2130969014, 2130969016, 2130969017, 2130969018, 2130969019, 2130969037, 2130969100, 2130969136, 2130969145, 2130969266, 2130969355, 2130969810, 2130969865};
    /**
     * The longest array, with 127 ids: two lower-range ids, then 125 upper-range ids, so positions
     * run 0 to 126.
     */
    public static final int[] A0 = {16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968615, 2130968620, 2130968621, 2130968622, 2130968623, 2130968645, 2130968707, 2130968727, 2130968728, 2130968729, 2130968730, 2130968731, 2130968741, 2130968742, 2130968783, 2130968796, 2130968851, 2130968852, 2130968853, 2130968855, 2130968856, 2130968857, 2130968858, 2130968883, 2130968885, 2130968907, 2130968941, 2130968991, 2130968992, 2130968993, 2130968997, 2130969002, 2130969024, 2130969027, 2130969030, 2130969031, 2130969032, 2130969187, 2130969205, 2130969358, 2130969359, 2130969360, 2130969361, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969570, 2130969571, 2130969572, 2130969599, 2130969601, 2130969619, 2130969621, 2130969622, 2130969623, 2130969657, 2130969658, 2130969659, 2130969660, 2130969719, 2130969720, 2130969774, 2130969833, 2130969835, 2130969836, 2130969837, 2130969839, 2130969840, 2130969841, 2130969842, 2130969853, 2130969854, 2130969924, 2130969925, 2130969928, 2130969929, 2130969988, 2130970002, 2130970003, 2130970004, 2130970005, 2130970006, 2130970007, 2130970008, 2130970009, 2130970010, 2130970011};
    public static final int[] P0 = {2130968624};
    public static final int[] R0 = {16843016, 2130968780, 2130968781, 2130968782};
    public static final int[] W0 = {16843015, 2130968732, 2130968744, 2130968745};
    public static final int[] b1 = {2130968639, 2130968640, 2130968683, 2130968850, 2130969015, 2130969153, 2130969718, 2130969878};
    public static final int[] c1 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968995, 2130969000, 2130969476, 2130969680};
    /**
     * Four lower-range ids; 16842931 at position 0 matches the only entry of t.
     */
    public static final int[] m1 = {16842931, 16842996, 16842997, 16843137};
    public static final int[] n1 = {16843436, 16843437};
    /**
     * Five of its six ids also appear in x1; 16843232 does not.
     */
    public static final int[] q1 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    /**
     * 23 ids: 13 from the lower range, then 10 from the upper.
     */
    public static final int[] x1 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968626, 2130968925, 2130969198, 2130969199, 2130969550, 2130969678, 2130969931};
    public static final int[] V1 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969606, 2130969755};
    public static final int[] a2 = {16843126, 16843465, 2130969559};
    public static final int[] d2 = {2130969741};
    public static final int[] e2 = {2130969561, 2130969568};
    /**
     * 29 ids: 7 from the lower range, then 22 from the upper.
     */
    public static final int[] h2 = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968630, 2130968631, 2130968646, 2130968654, 2130968664, 2130968831, 2130968915, 2130968984, 2130969155, 2130969170, 2130969178, 2130969200, 2130969272, 2130969616, 2130969617, 2130969654, 2130969655, 2130969656, 2130969760, 2130969769, 2130969979, 2130969994};
    /**
     * Ends with 2130969600, the id also found in a and O2.
     */
    public static final int[] i2 = {16842930, 16843126, 16843131, 16843362, 2130969600};
    public static final int[] o2 = {16843044, 16843045, 16843074, 2130969684, 2130969722, 2130969772, 2130969773, 2130969775, 2130969889, 2130969890, 2130969891, 2130969944, 2130969956, 2130969957};
    /**
     * 16 ids; the 12 lower-range ones end with 16844165, the largest lower-range value in the
     * file.
     */
    public static final int[] D2 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969136, 2130969145, 2130969810, 2130969865};
    /**
     * 30 ids: 2 from the lower range, then 28 from the upper.
     */
    public static final int[] O2 = {16842927, 16843072, 2130968733, 2130968839, 2130968840, 2130968926, 2130968927, 2130968928, 2130968929, 2130968930, 2130968931, 2130969374, 2130969376, 2130969466, 2130969477, 2130969540, 2130969541, 2130969600, 2130969761, 2130969763, 2130969764, 2130969907, 2130969911, 2130969912, 2130969913, 2130969914, 2130969915, 2130969916, 2130969918, 2130969919};
    /**
     * Starts with 16842752, the smallest id in the file.
     */
    public static final int[] s3 = {16842752, 16842970, 2130969563, 2130969566, 2130969877};
    public static final int[] v3 = {16842964, 2130968664, 2130968665};
    /**
     * Three lower-range ids; 16842994 is also the first entry of H.
     */
    public static final int[] z3 = {16842960, 16842994, 16842995};
}
