/*
 * Holds a fixed table of integer ids, grouped into public int arrays, along with public int fields
 * that each name one position inside those arrays. Nothing is computed at run time. The static
 * initializer at the end assigns every field once, using only literals, when the class is first
 * initialized, and after that the values are only read. A caller takes one array and one index
 * field and reads array[index] to get a single id. The same id often sits in several arrays at
 * different positions, so an index means something only with the array it was counted against, and
 * the field names alone do not show which array that is.
 */
package app.styles2;

/**
 * Styleable attribute id arrays and the indices of single attributes within them.
 */
public final class StyleableIds {
    /**
     * Each index field is a blank final, so the language requires the static block below to assign
     * it exactly once. Because it has no constant initializer here, it is not a compile-time
     * constant. Other classes read its value when they run instead of copying it in when they are
     * built, and it cannot serve as a switch case label. Across all the assignments below, the
     * attrIndex and styleIndex values range from 0 to 66.
     */
    public static final int attrIndexA0;
    public static final int attrIndexA3;
    public static final int attrIndexA5;
    public static final int attrIndexA6;
    public static final int attrIndexA7;
    public static final int attrIndexB0;
    public static final int attrIndexB5;
    public static final int attrIndexB6;
    public static final int attrIndexB7;
    public static final int attrIndexC0;
    public static final int attrIndexC2;
    public static final int attrIndexC3;
    public static final int attrIndexC5;
    public static final int attrIndexC6;
    public static final int attrIndexC7;
    public static final int attrIndexD0;
    public static final int attrIndexD2;
    public static final int attrIndexD3;
    public static final int attrIndexD5;
    public static final int attrIndexD6;
    public static final int attrIndexE0;
    public static final int attrIndexE2;
    public static final int attrIndexE3;
    public static final int attrIndexE5;
    public static final int attrIndexE6;
    public static final int attrIndexE7;
    public static final int attrIndexF;
    public static final int attrIndexF0;
    public static final int attrIndexF2;
    public static final int attrIndexF3;
    public static final int attrIndexF5;
    public static final int attrIndexF6;
    public static final int attrIndexF7;
    public static final int attrIndexG;
    public static final int attrIndexG0;
    public static final int attrIndexG2;
    public static final int attrIndexG3;
    public static final int attrIndexG5;
    public static final int attrIndexG6;
    public static final int attrIndexG7;
    public static final int attrIndexH;
    public static final int attrIndexH0;
    public static final int attrIndexH2;
    public static final int attrIndexH3;
    public static final int attrIndexH5;
    public static final int attrIndexH6;
    public static final int attrIndexI;
    public static final int attrIndexI0;
    public static final int attrIndexI1;
    public static final int attrIndexI3;
    public static final int attrIndexI5;
    public static final int attrIndexI6;
    public static final int attrIndexJ;
    public static final int attrIndexJ0;
    public static final int attrIndexJ1;
    public static final int attrIndexJ2;
    public static final int attrIndexJ3;
    public static final int attrIndexJ4;
    public static final int attrIndexJ5;
    public static final int attrIndexJ6;
    public static final int attrIndexK;
    public static final int attrIndexK0;
    public static final int attrIndexK2;
    public static final int attrIndexK3;
    public static final int attrIndexK5;
    public static final int attrIndexK6;
    public static final int attrIndexL;
    public static final int attrIndexL0;
    public static final int attrIndexL1;
    public static final int attrIndexL2;
    public static final int attrIndexL3;
    public static final int attrIndexL5;
    public static final int attrIndexL6;
    public static final int attrIndexM;
    public static final int attrIndexM0;
    public static final int attrIndexM1;
    public static final int attrIndexM2;
    public static final int attrIndexM5;
    public static final int attrIndexM6;
    public static final int attrIndexN;
    public static final int attrIndexN0;
    public static final int attrIndexN1;
    public static final int attrIndexN2;
    public static final int attrIndexN3;
    public static final int attrIndexN5;
    public static final int attrIndexN6;
    public static final int attrIndexO;
    public static final int attrIndexO0;
    public static final int attrIndexO1;
    public static final int attrIndexO2;
    public static final int attrIndexO3;
    public static final int attrIndexO5;
    public static final int attrIndexO6;
    public static final int attrIndexP;
    public static final int attrIndexP0;
    public static final int attrIndexP1;
    public static final int attrIndexP2;
    public static final int attrIndexP3;
    public static final int attrIndexP4;
    public static final int attrIndexP5;
    public static final int attrIndexP6;
    public static final int attrIndexQ;
    public static final int attrIndexQ0;
    public static final int attrIndexQ1;
    public static final int attrIndexQ2;
    public static final int attrIndexQ3;
    public static final int attrIndexQ5;
    public static final int attrIndexQ6;
    public static final int attrIndexR0;
    public static final int attrIndexR1;
    public static final int attrIndexR2;
    public static final int attrIndexR3;
    public static final int attrIndexR5;
    public static final int attrIndexR6;
    public static final int attrIndexS0;
    public static final int attrIndexS1;
    public static final int attrIndexS2;
    public static final int attrIndexS3;
    public static final int attrIndexS4;
    public static final int attrIndexS5;
    public static final int attrIndexS6;
    public static final int attrIndexT0;
    public static final int attrIndexT1;
    public static final int attrIndexT2;
    public static final int attrIndexT3;
    public static final int attrIndexT4;
    public static final int attrIndexT5;
    public static final int attrIndexT6;
    public static final int attrIndexU0;
    public static final int attrIndexU1;
    public static final int attrIndexU2;
    public static final int attrIndexU3;
    public static final int attrIndexU4;
    public static final int attrIndexU5;
    public static final int attrIndexU6;
    public static final int attrIndexV;
    public static final int attrIndexV0;
    public static final int attrIndexV1;
    public static final int attrIndexV2;
    public static final int attrIndexV3;
    public static final int attrIndexV4;
    public static final int attrIndexV5;
    public static final int attrIndexV6;
    public static final int attrIndexW;
    public static final int attrIndexW0;
    public static final int attrIndexW1;
    public static final int attrIndexW2;
    public static final int attrIndexW3;
    public static final int attrIndexW4;
    public static final int attrIndexW5;
    public static final int attrIndexW6;
    public static final int attrIndexX;
    public static final int attrIndexX0;
    public static final int attrIndexX1;
    public static final int attrIndexX2;
    public static final int attrIndexX4;
    public static final int attrIndexX5;
    public static final int attrIndexX6;
    public static final int attrIndexY;
    public static final int attrIndexY0;
    public static final int attrIndexY1;
    public static final int attrIndexY2;
    public static final int attrIndexY4;
    public static final int attrIndexY5;
    public static final int attrIndexY6;
    public static final int attrIndexZ;
    public static final int attrIndexZ0;
    public static final int attrIndexZ1;
    public static final int attrIndexZ2;
    public static final int attrIndexZ4;
    public static final int attrIndexZ6;
    /**
     * Like the attrIndex fields above, each styleIndex field holds a position, not an id. The
     * letter in its name does not pick an array, and arrays with both the attr and the style
     * prefix are declared further down, so the array an index belongs to has to come from the
     * caller.
     */
    public static final int styleIndexa0;
    public static final int styleIndexa1;
    public static final int styleIndexa3;
    public static final int styleIndexa4;
    public static final int styleIndexa5;
    public static final int styleIndexa6;
    public static final int styleIndexa7;
    public static final int styleIndexb0;
    public static final int styleIndexb1;
    public static final int styleIndexb2;
    public static final int styleIndexb3;
    public static final int styleIndexb4;
    public static final int styleIndexb5;
    public static final int styleIndexb6;
    public static final int styleIndexb7;
    public static final int styleIndexc0;
    public static final int styleIndexc1;
    public static final int styleIndexc3;
    public static final int styleIndexc6;
    public static final int styleIndexc7;
    public static final int styleIndexd0;
    public static final int styleIndexd1;
    public static final int styleIndexd4;
    public static final int styleIndexd6;
    public static final int styleIndexd7;
    public static final int styleIndexe0;
    public static final int styleIndexe1;
    public static final int styleIndexe3;
    public static final int styleIndexe4;
    public static final int styleIndexe6;
    public static final int styleIndexe7;
    public static final int styleIndexf0;
    public static final int styleIndexf1;
    public static final int styleIndexf3;
    public static final int styleIndexf6;
    public static final int styleIndexf7;
    public static final int styleIndexg0;
    public static final int styleIndexg1;
    public static final int styleIndexg2;
    public static final int styleIndexg3;
    public static final int styleIndexg5;
    public static final int styleIndexg6;
    public static final int styleIndexg7;
    public static final int styleIndexh0;
    public static final int styleIndexh1;
    public static final int styleIndexh2;
    public static final int styleIndexh4;
    public static final int styleIndexh5;
    public static final int styleIndexh6;
    public static final int styleIndexh7;
    public static final int styleIndexi0;
    public static final int styleIndexi1;
    public static final int styleIndexi2;
    public static final int styleIndexi3;
    public static final int styleIndexi4;
    public static final int styleIndexi5;
    public static final int styleIndexi6;
    public static final int styleIndexi7;
    public static final int styleIndexj0;
    public static final int styleIndexj1;
    public static final int styleIndexj3;
    public static final int styleIndexj4;
    public static final int styleIndexj5;
    public static final int styleIndexj6;
    public static final int styleIndexj7;
    public static final int styleIndexk0;
    public static final int styleIndexk3;
    public static final int styleIndexk5;
    public static final int styleIndexk6;
    public static final int styleIndexk7;
    public static final int styleIndexl;
    public static final int styleIndexl0;
    public static final int styleIndexl3;
    public static final int styleIndexl4;
    public static final int styleIndexl5;
    public static final int styleIndexl6;
    public static final int styleIndexl7;
    public static final int styleIndexm;
    public static final int styleIndexm0;
    public static final int styleIndexm3;
    public static final int styleIndexm4;
    public static final int styleIndexm5;
    public static final int styleIndexm6;
    public static final int styleIndexm7;
    public static final int styleIndexn;
    public static final int styleIndexn0;
    public static final int styleIndexn1;
    public static final int styleIndexn3;
    public static final int styleIndexn4;
    public static final int styleIndexn5;
    public static final int styleIndexn7;
    public static final int styleIndexo;
    public static final int styleIndexo0;
    public static final int styleIndexo1;
    public static final int styleIndexo3;
    public static final int styleIndexo5;
    public static final int styleIndexo6;
    public static final int styleIndexo7;
    public static final int styleIndexp;
    public static final int styleIndexp0;
    public static final int styleIndexp3;
    public static final int styleIndexp5;
    public static final int styleIndexp7;
    public static final int styleIndexq;
    public static final int styleIndexq1;
    public static final int styleIndexq6;
    public static final int styleIndexq7;
    public static final int styleIndexr;
    public static final int styleIndexr1;
    public static final int styleIndexr3;
    public static final int styleIndexr6;
    public static final int styleIndexr7;
    public static final int styleIndexs;
    public static final int styleIndexs1;
    public static final int styleIndexs3;
    public static final int styleIndexs6;
    public static final int styleIndexs7;
    public static final int styleIndext0;
    public static final int styleIndext3;
    public static final int styleIndext6;
    public static final int styleIndext7;
    public static final int styleIndexu3;
    public static final int styleIndexu6;
    public static final int styleIndexu7;
    public static final int styleIndexv;
    public static final int styleIndexv3;
    public static final int styleIndexv6;
    public static final int styleIndexv7;
    public static final int styleIndexw;
    public static final int styleIndexw0;
    public static final int styleIndexw3;
    public static final int styleIndexw6;
    public static final int styleIndexw7;
    public static final int styleIndexx;
    public static final int styleIndexx0;
    public static final int styleIndexx3;
    public static final int styleIndexx6;
    public static final int styleIndexx7;
    public static final int styleIndexy0;
    public static final int styleIndexy3;
    public static final int styleIndexy6;
    public static final int styleIndexy7;
    public static final int styleIndexz0;
    public static final int styleIndexz3;
    public static final int styleIndexz5;
    public static final int styleIndexz6;
    public static final int styleIndexz7;
    /**
     * Each array field refers to one array object built once in the static block. final stops the
     * reference from being replaced but does not stop writes to the elements. A store such as
     * styleIdsa[0] = x would change what every other reader of styleIdsa sees, and every index
     * counted against that array would then lead to the new value.
     */
    public static final int[] styleIdsa;
    public static final int[] styleIdsb;
    public static final int[] styleIdsc;
    public static final int[] styleIdsd;
    public static final int[] styleIdse;
    public static final int[] styleIdsf;
    public static final int[] styleIdsg;
    public static final int[] styleIdsh;
    public static final int[] styleIdsi;
    public static final int[] styleIdsj;
    public static final int[] styleIdsk;
    public static final int[] styleIdst;
    public static final int[] styleIdsu;
    public static final int[] styleIdsy;
    public static final int[] styleIdsz;
    /**
     * Array names repeat the letters and digits of the index fields, but a matching name is no
     * guide. attrIdsA holds four ids, so attrIdsA[attrIndexA0] asks for position 5 and throws
     * ArrayIndexOutOfBoundsException instead of returning an id.
     */
    public static final int[] attrIdsA;
    public static final int[] attrIdsB;
    public static final int[] attrIdsC;
    public static final int[] attrIdsD;
    public static final int[] attrIdsE;
    public static final int[] attrIdsR;
    public static final int[] attrIdsS;
    public static final int[] attrIdsT;
    public static final int[] attrIdsU;
    public static final int[] styleIdsq0;
    public static final int[] styleIdsr0;
    public static final int[] styleIdss0;
    public static final int[] styleIdsu0;
    public static final int[] styleIdsv0;
    public static final int[] styleIdsk1;
    public static final int[] styleIdsl1;
    public static final int[] styleIdsm1;
    public static final int[] styleIdsp1;
    public static final int[] styleIdst1;
    public static final int[] styleIdsu1;
    public static final int[] styleIdsv1;
    public static final int[] styleIdsw1;
    public static final int[] styleIdsx1;
    public static final int[] styleIdsy1;
    public static final int[] styleIdsz1;
    /**
     * attrIdsA1, styleIdsx1 and styleIdsy1 hold long overlapping lists whose shared ids sit at
     * different offsets, so an index counted in one of them cannot be reused in another.
     */
    public static final int[] attrIdsA1;
    public static final int[] attrIdsB1;
    public static final int[] attrIdsC1;
    public static final int[] attrIdsD1;
    public static final int[] attrIdsE1;
    public static final int[] attrIdsF1;
    public static final int[] attrIdsG1;
    public static final int[] attrIdsH1;
    public static final int[] attrIdsK1;
    public static final int[] styleIdsa2;
    public static final int[] styleIdsc2;
    public static final int[] styleIdsd2;
    public static final int[] styleIdse2;
    public static final int[] styleIdsf2;
    public static final int[] styleIdsj2;
    public static final int[] styleIdsk2;
    public static final int[] styleIdsl2;
    public static final int[] styleIdsm2;
    public static final int[] styleIdsn2;
    public static final int[] styleIdso2;
    public static final int[] styleIdsp2;
    public static final int[] styleIdsq2;
    public static final int[] styleIdsr2;
    public static final int[] styleIdss2;
    public static final int[] styleIdst2;
    public static final int[] styleIdsu2;
    public static final int[] styleIdsv2;
    public static final int[] styleIdsw2;
    public static final int[] styleIdsx2;
    public static final int[] styleIdsy2;
    public static final int[] styleIdsz2;
    public static final int[] attrIdsA2;
    public static final int[] attrIdsB2;
    public static final int[] attrIdsI2;
    public static final int[] styleIdsd3;
    public static final int[] styleIdsh3;
    public static final int[] styleIdsq3;
    public static final int[] attrIdsB3;
    public static final int[] attrIdsM3;
    public static final int[] attrIdsX3;
    public static final int[] attrIdsY3;
    public static final int[] attrIdsZ3;
    public static final int[] styleIdsc4;
    public static final int[] styleIdsf4;
    public static final int[] styleIdsg4;
    public static final int[] styleIdsk4;
    public static final int[] styleIdso4;
    public static final int[] styleIdsp4;
    public static final int[] styleIdsq4;
    public static final int[] styleIdsr4;
    public static final int[] styleIdss4;
    public static final int[] styleIdst4;
    public static final int[] styleIdsu4;
    public static final int[] styleIdsv4;
    public static final int[] styleIdsw4;
    public static final int[] styleIdsx4;
    public static final int[] styleIdsy4;
    public static final int[] styleIdsz4;
    public static final int[] attrIdsA4;
    public static final int[] attrIdsB4;
    public static final int[] attrIdsC4;
    public static final int[] attrIdsD4;
    public static final int[] attrIdsE4;
    public static final int[] attrIdsF4;
    public static final int[] attrIdsG4;
    public static final int[] attrIdsH4;
    public static final int[] attrIdsI4;
    public static final int[] attrIdsK4;
    public static final int[] attrIdsL4;
    public static final int[] attrIdsM4;
    public static final int[] attrIdsN4;
    public static final int[] attrIdsO4;
    public static final int[] attrIdsQ4;
    public static final int[] attrIdsR4;
    public static final int[] styleIdsc5;
    public static final int[] styleIdsd5;
    public static final int[] styleIdse5;
    public static final int[] styleIdsf5;
    public static final int[] styleIdsq5;
    public static final int[] styleIdsr5;
    public static final int[] styleIdss5;
    public static final int[] styleIdst5;
    public static final int[] styleIdsu5;
    public static final int[] styleIdsv5;
    public static final int[] styleIdsw5;
    public static final int[] styleIdsx5;
    public static final int[] styleIdsy5;
    public static final int[] attrIdsZ5;
    public static final int[] styleIdsn6;
    public static final int[] styleIdsp6;
    public static final int[] attrIdsD7;
    public static final int[] attrIdsH7;
    public static final int[] attrIdsI7;
    public static final int[] attrIdsJ7;
    public static final int[] attrIdsK7;
    public static final int[] attrIdsL7;
    public static final int[] attrIdsM7;
    public static final int[] attrIdsN7;
    public static final int[] attrIdsO7;
    public static final int[] attrIdsP7;

    static {
        // These statements run once, top to bottom, during class initialization, which the first
        // read of any field here starts. Every right-hand side is a literal, so no statement
        // depends on an earlier one and reordering them would change no value. Until the block
        // finishes, a read that reaches this class through a circular initialization sees 0 for an
        // index and null for an array.
        attrIndexA0 = 5;
        attrIndexA3 = 9;
        attrIndexA5 = 1;
        attrIndexA6 = 10;
        // 64 here, together with attrIndexB7 = 65 and attrIndexC7 = 66 below, needs an array of at
        // least 67 entries. Used with a shorter one, for example the 29-entry styleIdsa, the read
        // throws ArrayIndexOutOfBoundsException.
        attrIndexA7 = 64;
        // The attrIndex fields ending in 0 rise by one per letter, from attrIndexA0 = 5 to
        // attrIndexZ0 = 30, so together they cover 26 neighbouring slots. If an id is inserted
        // anywhere inside that span of an array, every one of these fields from that point on has
        // to be raised by one.
        attrIndexB0 = 6;
        attrIndexB5 = 2;
        attrIndexB6 = 11;
        attrIndexB7 = 65;
        attrIndexC0 = 7;
        attrIndexC2 = 0;
        // attrIndexC2 and attrIndexC3 both hold 0, and attrIndexD2 and attrIndexD3 both hold 1.
        // Equal numbers in differently named fields mean the same slot number in whatever array
        // each is used with, not the same id.
        attrIndexC3 = 0;
        attrIndexC5 = 3;
        // The fields ending in 6 form another unbroken run, from attrIndexA6 = 10 up to
        // attrIndexZ6 = 35. Any array read with attrIndexZ6 must therefore hold at least 36
        // entries.
        attrIndexC6 = 12;
        attrIndexC7 = 66;
        attrIndexD0 = 8;
        attrIndexD2 = 1;
        attrIndexD3 = 1;
        // The fields ending in 5 run from attrIndexA5 = 1 to attrIndexY5 = 25, and there is no
        // attrIndexZ5. No field in this run names slot 0, so the first id of an array indexed by
        // this run is never read through it.
        attrIndexD5 = 4;
        attrIndexD6 = 13;
        attrIndexE0 = 9;
        attrIndexE2 = 2;
        attrIndexE3 = 2;
        attrIndexE5 = 5;
        attrIndexE6 = 14;
        attrIndexE7 = 0;
        // The plain-letter fields count up from attrIndexF = 0 to attrIndexQ = 11, one per letter.
        // R through U have no plain-letter field, and the count starts again further down.
        attrIndexF = 0;
        attrIndexF0 = 10;
        attrIndexF2 = 3;
        attrIndexF3 = 3;
        attrIndexF5 = 6;
        attrIndexF6 = 15;
        attrIndexF7 = 1;
        attrIndexG = 1;
        attrIndexG0 = 11;
        attrIndexG2 = 4;
        attrIndexG3 = 4;
        attrIndexG5 = 7;
        attrIndexG6 = 16;
        attrIndexG7 = 2;
        attrIndexH = 2;
        attrIndexH0 = 12;
        attrIndexH2 = 5;
        attrIndexH3 = 5;
        attrIndexH5 = 8;
        attrIndexH6 = 17;
        attrIndexI = 3;
        attrIndexI0 = 13;
        attrIndexI1 = 0;
        attrIndexI3 = 6;
        attrIndexI5 = 9;
        attrIndexI6 = 18;
        attrIndexJ = 4;
        attrIndexJ0 = 14;
        attrIndexJ1 = 1;
        // The fields ending in 2 reach 5 at attrIndexH2 and then start again at 0 here, continuing
        // up to attrIndexZ2 = 16. attrIndexC2 and attrIndexJ2 therefore both read slot 0, and only
        // the array they are used with tells their ids apart.
        attrIndexJ2 = 0;
        attrIndexJ3 = 7;
        // attrIndexJ4, attrIndexP4 and attrIndexS4 all hold 0. From attrIndexT4 = 1 the fields
        // ending in 4 climb to attrIndexZ4 = 7, so an array read with the whole set needs at least
        // 8 entries.
        attrIndexJ4 = 0;
        attrIndexJ5 = 10;
        attrIndexJ6 = 19;
        attrIndexK = 5;
        attrIndexK0 = 15;
        attrIndexK2 = 1;
        attrIndexK3 = 11;
        attrIndexK5 = 11;
        attrIndexK6 = 20;
        attrIndexL = 6;
        attrIndexL0 = 16;
        attrIndexL1 = 0;
        attrIndexL2 = 2;
        attrIndexL3 = 12;
        attrIndexL5 = 12;
        attrIndexL6 = 21;
        attrIndexM = 7;
        attrIndexM0 = 17;
        attrIndexM1 = 1;
        attrIndexM2 = 3;
        attrIndexM5 = 13;
        attrIndexM6 = 22;
        attrIndexN = 8;
        attrIndexN0 = 18;
        attrIndexN1 = 2;
        attrIndexN2 = 4;
        // The fields ending in 3 reach 12 at attrIndexL3, and the count starts again at 0 with
        // attrIndexN3. Code that loops over a run of these fields has to take the restart into
        // account rather than assume one rising sequence.
        attrIndexN3 = 0;
        attrIndexN5 = 14;
        attrIndexN6 = 23;
        attrIndexO = 9;
        attrIndexO0 = 19;
        attrIndexO1 = 3;
        attrIndexO2 = 5;
        attrIndexO3 = 1;
        attrIndexO5 = 15;
        attrIndexO6 = 24;
        attrIndexP = 10;
        attrIndexP0 = 20;
        attrIndexP1 = 4;
        attrIndexP2 = 6;
        attrIndexP3 = 2;
        // attrIndexP4 = 0 is the second of the three zero-valued fields ending in 4.
        attrIndexP4 = 0;
        attrIndexP5 = 16;
        attrIndexP6 = 25;
        attrIndexQ = 11;
        attrIndexQ0 = 21;
        attrIndexQ1 = 5;
        attrIndexQ2 = 7;
        attrIndexQ3 = 3;
        attrIndexQ5 = 17;
        attrIndexQ6 = 26;
        attrIndexR0 = 22;
        attrIndexR1 = 6;
        attrIndexR2 = 8;
        attrIndexR3 = 4;
        attrIndexR5 = 18;
        attrIndexR6 = 27;
        attrIndexS0 = 23;
        attrIndexS1 = 7;
        attrIndexS2 = 9;
        attrIndexS3 = 6;
        attrIndexS4 = 0;
        attrIndexS5 = 19;
        attrIndexS6 = 28;
        attrIndexT0 = 24;
        attrIndexT1 = 8;
        attrIndexT2 = 10;
        attrIndexT3 = 7;
        attrIndexT4 = 1;
        attrIndexT5 = 20;
        attrIndexT6 = 29;
        attrIndexU0 = 25;
        attrIndexU1 = 9;
        attrIndexU2 = 11;
        attrIndexU3 = 8;
        attrIndexU4 = 2;
        attrIndexU5 = 21;
        attrIndexU6 = 30;
        // The plain-letter count starts again here. attrIndexV to attrIndexZ hold 0 to 4, so
        // attrIndexV and attrIndexF both read slot 0, and attrIndexZ = 4 and attrIndexJ = 4 both
        // read slot 4.
        attrIndexV = 0;
        attrIndexV0 = 26;
        attrIndexV1 = 10;
        attrIndexV2 = 12;
        attrIndexV3 = 9;
        attrIndexV4 = 3;
        attrIndexV5 = 22;
        attrIndexV6 = 31;
        attrIndexW = 1;
        attrIndexW0 = 27;
        attrIndexW1 = 11;
        attrIndexW2 = 13;
        attrIndexW3 = 10;
        attrIndexW4 = 4;
        attrIndexW5 = 23;
        attrIndexW6 = 32;
        attrIndexX = 2;
        attrIndexX0 = 28;
        attrIndexX1 = 12;
        attrIndexX2 = 14;
        attrIndexX4 = 5;
        attrIndexX5 = 24;
        attrIndexX6 = 33;
        attrIndexY = 3;
        attrIndexY0 = 29;
        attrIndexY1 = 15;
        attrIndexY2 = 15;
        attrIndexY4 = 6;
        attrIndexY5 = 25;
        attrIndexY6 = 34;
        attrIndexZ = 4;
        attrIndexZ0 = 30;
        attrIndexZ1 = 16;
        attrIndexZ2 = 16;
        attrIndexZ4 = 7;
        attrIndexZ6 = 35;
        // styleIndexa0 through styleIndexp0 carry 5 to 20, the same numbers as attrIndexA0 through
        // attrIndexP0. Nothing in the code links the two sets, so shifting one set leaves the
        // other unchanged and each has to be kept in step with its own array.
        styleIndexa0 = 5;
        styleIndexa1 = 31;
        styleIndexa3 = 19;
        styleIndexa4 = 0;
        styleIndexa5 = 8;
        styleIndexa6 = 0;
        // The style fields ending in 7 start at 36 here and end at styleIndexz7 = 63. That means
        // any array they index must hold at least 64 entries, which the 29-entry styleIdsa does
        // not.
        styleIndexa7 = 36;
        styleIndexb0 = 6;
        styleIndexb1 = 32;
        styleIndexb2 = 0;
        styleIndexb3 = 20;
        styleIndexb4 = 1;
        styleIndexb5 = 9;
        styleIndexb6 = 1;
        styleIndexb7 = 37;
        styleIndexc0 = 7;
        styleIndexc1 = 33;
        styleIndexc3 = 21;
        styleIndexc6 = 2;
        styleIndexc7 = 38;
        styleIndexd0 = 8;
        styleIndexd1 = 34;
        styleIndexd4 = 0;
        styleIndexd6 = 3;
        styleIndexd7 = 39;
        styleIndexe0 = 9;
        styleIndexe1 = 35;
        styleIndexe3 = 0;
        styleIndexe4 = 1;
        styleIndexe6 = 4;
        styleIndexe7 = 40;
        styleIndexf0 = 10;
        styleIndexf1 = 36;
        styleIndexf3 = 1;
        styleIndexf6 = 5;
        styleIndexf7 = 41;
        styleIndexg0 = 11;
        styleIndexg1 = 37;
        styleIndexg2 = 0;
        styleIndexg3 = 2;
        styleIndexg5 = 0;
        styleIndexg6 = 6;
        styleIndexg7 = 42;
        styleIndexh0 = 12;
        styleIndexh1 = 39;
        styleIndexh2 = 1;
        styleIndexh4 = 0;
        styleIndexh5 = 1;
        styleIndexh6 = 7;
        styleIndexh7 = 43;
        styleIndexi0 = 13;
        styleIndexi1 = 40;
        styleIndexi2 = 2;
        styleIndexi3 = 1;
        styleIndexi4 = 1;
        styleIndexi5 = 2;
        styleIndexi6 = 8;
        styleIndexi7 = 44;
        styleIndexj0 = 14;
        styleIndexj1 = 41;
        styleIndexj3 = 2;
        styleIndexj4 = 2;
        styleIndexj5 = 3;
        styleIndexj6 = 9;
        styleIndexj7 = 45;
        styleIndexk0 = 15;
        styleIndexk3 = 3;
        styleIndexk5 = 4;
        styleIndexk6 = 10;
        styleIndexk7 = 46;
        // The plain-letter style fields count from styleIndexl = 0 to styleIndexs = 7, and the
        // count restarts at styleIndexv = 0.
        styleIndexl = 0;
        styleIndexl0 = 16;
        styleIndexl3 = 4;
        styleIndexl4 = 0;
        styleIndexl5 = 5;
        styleIndexl6 = 12;
        styleIndexl7 = 47;
        styleIndexm = 1;
        styleIndexm0 = 17;
        styleIndexm3 = 6;
        styleIndexm4 = 1;
        styleIndexm5 = 6;
        styleIndexm6 = 14;
        styleIndexm7 = 48;
        styleIndexn = 2;
        styleIndexn0 = 18;
        styleIndexn1 = 0;
        styleIndexn3 = 7;
        styleIndexn4 = 2;
        styleIndexn5 = 7;
        styleIndexn7 = 49;
        styleIndexo = 3;
        styleIndexo0 = 19;
        styleIndexo1 = 1;
        styleIndexo3 = 8;
        styleIndexo5 = 8;
        styleIndexo6 = 0;
        styleIndexo7 = 50;
        styleIndexp = 4;
        styleIndexp0 = 20;
        styleIndexp3 = 9;
        styleIndexp5 = 9;
        styleIndexp7 = 51;
        styleIndexq = 5;
        styleIndexq1 = 0;
        styleIndexq6 = 0;
        styleIndexq7 = 52;
        styleIndexr = 6;
        styleIndexr1 = 1;
        styleIndexr3 = 0;
        styleIndexr6 = 1;
        styleIndexr7 = 53;
        styleIndexs = 7;
        styleIndexs1 = 2;
        styleIndexs3 = 1;
        styleIndexs6 = 2;
        styleIndexs7 = 54;
        styleIndext0 = 3;
        styleIndext3 = 2;
        styleIndext6 = 3;
        styleIndext7 = 55;
        styleIndexu3 = 3;
        styleIndexu6 = 4;
        styleIndexu7 = 56;
        // styleIndexv, styleIndexw and styleIndexx hold 0 to 2, so they repeat the slots of
        // styleIndexl, styleIndexm and styleIndexn.
        styleIndexv = 0;
        styleIndexv3 = 4;
        styleIndexv6 = 5;
        styleIndexv7 = 59;
        styleIndexw = 1;
        // After styleIndexp0 = 20, the style fields ending in 0 drop back to small values.
        // styleIndext0 and styleIndexy0 both hold 3, and styleIndexw0 holds 0.
        styleIndexw0 = 0;
        styleIndexw3 = 5;
        styleIndexw6 = 6;
        styleIndexw7 = 60;
        styleIndexx = 2;
        styleIndexx0 = 1;
        styleIndexx3 = 6;
        styleIndexx6 = 7;
        styleIndexx7 = 61;
        styleIndexy0 = 3;
        styleIndexy3 = 7;
        styleIndexy6 = 8;
        styleIndexy7 = 62;
        styleIndexz0 = 4;
        styleIndexz3 = 8;
        styleIndexz5 = 0;
        styleIndexz6 = 9;
        styleIndexz7 = 63;
        // styleIdsa has 29 entries, so indices 0 to 28 are valid, and its ids appear in ascending
        // order. Positions 3 to 8 hold the consecutive ids 2130968964 to 2130968969. attrIdsH7
        // holds that same run at positions 5 to 10, so an index into the run differs by 2 between
        // the two arrays.
        styleIdsa = new int[]{2130968711, 2130968718, 2130968719, 2130968964, 2130968965, 2130968966, 2130968967, 2130968968,
                2130968969, 2130969018, 2130969058, 2130969059, 2130969092, 2130969231, 2130969238, 2130969246,
                2130969247, 2130969251, 2130969277, 2130969345, 2130969477, 2130969667, 2130969750, 2130969770,
                2130969771, 2130969997, 2130970001, 2130970143, 2130970158};
        // Single-entry arrays such as styleIdsb and styleIdsc accept only index 0, and any index
        // from 1 upward throws ArrayIndexOutOfBoundsException.
        styleIdsb = new int[]{16842931};
        styleIdsc = new int[]{16843071};
        // An empty array, not null. Its length is 0, so a loop over it runs no times, while any
        // read by index fails with ArrayIndexOutOfBoundsException. styleIdsy below is empty in the
        // same way.
        styleIdsd = new int[0];
        // The first two ids match the first two of styleIdsa, but position 2 differs: here it is
        // 2130968897, while styleIdsa has 2130968719. Index 2 therefore gives different ids in the
        // two arrays.
        styleIdse = new int[]{2130968711, 2130968718, 2130968897, 2130969231, 2130970001, 2130970158};
        styleIdsf = new int[]{2130969122, 2130969285};
        styleIdsg = new int[]{16842994, 2130968784, 2130968787, 2130969465, 2130969466, 2130969662, 2130969911, 2130969922};
        // Holds the same six ids in the same order as styleIdss5, but the two are separate
        // objects. styleIdsh == styleIdss5 is false, while Arrays.equals on them is true, and a
        // write to one leaves the other unchanged.
        styleIdsh = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        // The id 16843161 is at position 1 here, at position 0 in styleIdsj and at position 0 in
        // styleIdst5. This shows how one id can need a different index in each array that holds
        // it.
        styleIdsi = new int[]{16842960, 16843161};
        styleIdsj = new int[]{16843161, 16843849, 16843850, 16843851};
        // The id 2130969092 sits at position 3 here. The same id is at position 1 in attrIdsS,
        // attrIdsG1 and attrIdsA4, at position 4 in attrIdsK1, and at position 9 in attrIdsI2.
        styleIdsk = new int[]{16842964, 16843919, 16844096, 2130969092, 2130969123, 2130969450, 2130969451, 2130969987};
        styleIdst = new int[]{2130969978, 2130969979, 2130969983, 2130969984};
        styleIdsu = new int[]{2130969446, 2130969447, 2130969448};
        styleIdsy = new int[0];
        styleIdsz = new int[]{16843033, 2130969968, 2130970141, 2130970142};
        // Four entries, so only indices 0 to 3 can be read.
        attrIdsA = new int[]{16843074, 2130970136, 2130970137, 2130970138};
        attrIdsB = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        // attrIdsC holds 22 ids, starting with 16842804 and then the consecutive ids 2130968704 to
        // 2130968708 at positions 1 to 5. The id 2130969197 sits at position 16 here but at
        // position 12 in attrIdsZ5.
        attrIdsC = new int[]{16842804, 2130968704, 2130968705, 2130968706, 2130968707, 2130968708, 2130969071, 2130969072,
                2130969073, 2130969074, 2130969076, 2130969077, 2130969078, 2130969079, 2130969096, 2130969161,
                2130969197, 2130969206, 2130969374, 2130969454, 2130970052, 2130970108};
        // The ids run in ascending order, with the two small ones first and then the consecutive
        // block 2130968586 to 2130968598. A lookup such as Arrays.binarySearch(attrIdsD, id) would
        // depend on that order, so a new id has to go into its sorted place, which moves every
        // later position up by one. Every id here is a positive int, so the difference of any two
        // fits in an int and a subtraction-based comparison cannot overflow.
        attrIdsD = new int[]{16842839, 16842926, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591,
                2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968600,
                2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608,
                2130968609, 2130968610, 2130968611, 2130968612, 2130968613, 2130968614, 2130968615, 2130968616,
                2130968617, 2130968618, 2130968624, 2130968672, 2130968673, 2130968674, 2130968675, 2130968703,
                2130968754, 2130968776, 2130968777, 2130968778, 2130968779, 2130968780, 2130968789, 2130968790,
                2130968818, 2130968829, 2130968910, 2130968911, 2130968913, 2130968915, 2130968916, 2130968917,
                2130968918, 2130968936, 2130968938, 2130968950, 2130968979, 2130969044, 2130969051, 2130969052,
                2130969061, 2130969066, 2130969083, 2130969084, 2130969088, 2130969089, 2130969091, 2130969246,
                2130969271, 2130969461, 2130969462, 2130969463, 2130969464, 2130969467, 2130969468, 2130969469,
                2130969470, 2130969471, 2130969472, 2130969473, 2130969474, 2130969475, 2130969701, 2130969702,
                2130969703, 2130969749, 2130969751, 2130969780, 2130969783, 2130969784, 2130969785, 2130969848,
                2130969853, 2130969855, 2130969856, 2130969955, 2130969956, 2130970014, 2130970075, 2130970077,
                2130970078, 2130970079, 2130970081, 2130970082, 2130970083, 2130970084, 2130970096, 2130970097,
                2130970161, 2130970162, 2130970164, 2130970165, 2130970214, 2130970235, 2130970236, 2130970237,
                2130970238, 2130970239, 2130970240, 2130970241, 2130970242, 2130970243, 2130970244};
        // attrIdsE holds 12 ids, so indices 0 to 11 are valid.
        attrIdsE = new int[]{2130968712, 2130968722, 2130968723, 2130968725, 2130968726, 2130968727, 2130969248, 2130969249,
                2130969575, 2130969677, 2130970212, 2130970213};
        attrIdsR = new int[]{16843065, 2130969236, 2130969278, 2130969593, 2130969899, 2130969903, 2130970175, 2130970178,
                2130970183};
        // Positions 2 to 8 hold the consecutive ids 2130969140 to 2130969146. The id 2130969692 is
        // at position 12 here, at position 16 in attrIdsU, and at position 3 in styleIdso2 and
        // attrIdsB4.
        attrIdsS = new int[]{2130968720, 2130969092, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145,
                2130969146, 2130969239, 2130969587, 2130969666, 2130969692, 2130969694, 2130969695, 2130969795};
        attrIdsT = new int[]{16843072, 2130969339};
        // Positions 13 to 19 of attrIdsU hold exactly the seven ids of styleIdso2, in the same
        // order. An index i into styleIdso2 corresponds to i + 13 here: styleIdso2[0] and
        // attrIdsU[13] are both 2130969516.
        attrIdsU = new int[]{16843039, 16843040, 16843840, 2130968720, 2130968738, 2130968739, 2130968740, 2130968741,
                2130968742, 2130968744, 2130968745, 2130968746, 2130969222, 2130969516, 2130969517, 2130969518,
                2130969692, 2130969694, 2130969695, 2130969698, 2130969863, 2130969871};
        styleIdsq0 = new int[]{2130968679};
        styleIdsr0 = new int[]{2130969777, 2130969896};
        // This array and styleIdsc5 both contain 2130968970, 2130968971, 2130968973, 2130968974
        // and 2130968976. Only styleIdsc5 also has 2130968972 and 2130968975, so after position 1
        // the same id sits at different positions in the two arrays.
        styleIdss0 = new int[]{16843071, 16843072, 2130968793, 2130968794, 2130968795, 2130968797, 2130968798, 2130968799,
                2130968970, 2130968971, 2130968973, 2130968974, 2130968976};
        styleIdsu0 = new int[]{16843016, 2130968815, 2130968816, 2130968817};
        // The ids 16842901 and 16842904 open attrIdsZ5 at positions 0 and 3, but here they sit at
        // positions 1 and 2, after 16842804.
        styleIdsv0 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968821, 2130968822,
                2130968826, 2130968827, 2130968830, 2130968831, 2130968832, 2130968834, 2130968835, 2130968836,
                2130968837, 2130968838, 2130968839, 2130968840, 2130968845, 2130968846, 2130968847, 2130968849,
                2130968890, 2130968891, 2130968892, 2130968893, 2130968894, 2130968895, 2130968896, 2130969108,
                2130969237, 2130969253, 2130969259, 2130969800, 2130969863, 2130969871, 2130969906, 2130970098,
                2130970114};
        // styleIdsd3 holds 2130969860 and 2130969925 at positions 1 and 2. In this array they are
        // at positions 4 and 6.
        styleIdsk1 = new int[]{2130968820, 2130968841, 2130968842, 2130968843, 2130969860, 2130969923, 2130969925};
        styleIdsl1 = new int[]{2130969279, 2130969281, 2130969284};
        styleIdsm1 = new int[]{2130968886, 2130968889};
        styleIdsp1 = new int[]{2130968887, 2130969558, 2130969861};
        styleIdst1 = new int[]{2130968901, 2130968902, 2130968903, 2130968977, 2130969125, 2130969126, 2130969127, 2130969128,
                2130969129, 2130969130, 2130969131, 2130969132, 2130969139, 2130969214, 2130969579, 2130969819,
                2130969821, 2130969988, 2130970143, 2130970145, 2130970146, 2130970154, 2130970157, 2130970160};
        styleIdsu1 = new int[]{2130969384, 2130969385};
        styleIdsv1 = new int[]{16843173, 16843551, 16844359, 2130968680, 2130969370};
        styleIdsw1 = new int[]{16843015, 2130968781, 2130968791, 2130968792};
        // styleIdsx1 and attrIdsA1 agree on positions 0 to 12. attrIdsA1 then inserts 16843189 and
        // 16843190, so 16843551 is at position 13 here but at position 15 there. An index past
        // position 12 cannot be moved between the two arrays without adjusting it.
        styleIdsx1 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
                16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
                16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968685, 2130968686,
                2130968733, 2130968734, 2130968735, 2130968813, 2130968959, 2130968960, 2130969070, 2130969177,
                2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185,
                2130969186, 2130969187, 2130969188, 2130969189, 2130969191, 2130969192, 2130969193, 2130969194,
                2130969195, 2130969226, 2130969386, 2130969387, 2130969388, 2130969389, 2130969390, 2130969391,
                2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969398, 2130969399,
                2130969400, 2130969401, 2130969402, 2130969403, 2130969404, 2130969405, 2130969406, 2130969407,
                2130969408, 2130969409, 2130969410, 2130969411, 2130969412, 2130969413, 2130969414, 2130969415,
                2130969416, 2130969417, 2130969418, 2130969419, 2130969420, 2130969421, 2130969422, 2130969423,
                2130969424, 2130969425, 2130969426, 2130969427, 2130969428, 2130969429, 2130969430, 2130969431,
                2130969433, 2130969434, 2130969435, 2130969436, 2130969437, 2130969438, 2130969439, 2130969440,
                2130969441, 2130969444, 2130969449, 2130969644, 2130969645, 2130969709, 2130969734, 2130969743,
                2130969772, 2130969773, 2130969774, 2130970186, 2130970188, 2130970190, 2130970219};
        // styleIdsy1 inserts 16842965 to 16842969 and 16842998 among the shared ids. The id
        // 16843039 is therefore at position 14 here, against position 9 in styleIdsx1.
        styleIdsy1 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
                16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
                16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968733, 2130968734, 2130968735,
                2130968813, 2130968872, 2130968873, 2130968874, 2130968875, 2130968876, 2130968956, 2130968959,
                2130968960, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183,
                2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969191, 2130969192,
                2130969193, 2130969194, 2130969195, 2130969226, 2130969378, 2130969386, 2130969387, 2130969388,
                2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395, 2130969396,
                2130969397, 2130969398, 2130969399, 2130969400, 2130969401, 2130969402, 2130969403, 2130969404,
                2130969405, 2130969406, 2130969407, 2130969408, 2130969409, 2130969410, 2130969411, 2130969412,
                2130969413, 2130969414, 2130969415, 2130969416, 2130969417, 2130969418, 2130969419, 2130969420,
                2130969421, 2130969422, 2130969423, 2130969424, 2130969425, 2130969426, 2130969427, 2130969428,
                2130969429, 2130969430, 2130969431, 2130969433, 2130969434, 2130969435, 2130969436, 2130969437,
                2130969438, 2130969439, 2130969440, 2130969441, 2130969444, 2130969445, 2130969449};
        styleIdsz1 = new int[]{2130968962, 2130969739};
        // Besides 16843189 and 16843190, this array also holds 2130968955 and 2130969041, which
        // styleIdsx1 lacks, so the offset between the two keeps changing further along.
        attrIdsA1 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
                16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
                16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
                2130968685, 2130968686, 2130968733, 2130968734, 2130968735, 2130968813, 2130968955, 2130968959,
                2130968960, 2130969041, 2130969070, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181,
                2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189,
                2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969226, 2130969386, 2130969387,
                2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395,
                2130969396, 2130969397, 2130969398, 2130969399, 2130969400, 2130969401, 2130969402, 2130969403,
                2130969405, 2130969406, 2130969407, 2130969408, 2130969409, 2130969410, 2130969411, 2130969412,
                2130969413, 2130969414, 2130969415, 2130969416, 2130969417, 2130969418, 2130969419, 2130969420,
                2130969421, 2130969422, 2130969423, 2130969424, 2130969425, 2130969426, 2130969428, 2130969429,
                2130969430, 2130969431, 2130969433, 2130969434, 2130969435, 2130969436, 2130969437, 2130969438,
                2130969439, 2130969440, 2130969441, 2130969444, 2130969449, 2130969644, 2130969645, 2130969709,
                2130969734, 2130969743, 2130969774, 2130970188, 2130970190};
        attrIdsB1 = new int[]{2130969369, 2130969986};
        attrIdsC1 = new int[]{16842931, 2130969381, 2130969382, 2130969383, 2130969432, 2130969442, 2130969443};
        attrIdsD1 = new int[]{2130968701, 2130969012, 2130969013, 2130969014, 2130969015, 2130969016, 2130969017, 2130969019,
                2130969020, 2130969021, 2130969589};
        attrIdsE1 = new int[]{2130968698, 2130968699, 2130968729, 2130968909, 2130969075, 2130969220, 2130969954, 2130970120};
        // A one-entry array holding 2130969092, which several other arrays also hold at other
        // positions, so index 0 is correct here and nowhere else for that id.
        attrIdsF1 = new int[]{2130969092};
        attrIdsG1 = new int[]{2130968900, 2130969092, 2130969133, 2130969237, 2130969906, 2130969915};
        attrIdsH1 = new int[]{2130968736, 2130968737};
        // attrIdsK1 holds 17 ids, so indices 0 to 16 are valid. It opens with 16842766, which also
        // opens styleIdsq4, styleIdsd5 and styleIdsp6, while styleIdsr4 holds it at position 1.
        attrIdsK1 = new int[]{16842766, 2130968720, 2130968721, 2130968753, 2130969092, 2130969108, 2130969147, 2130969148,
                2130969237, 2130969250, 2130969578, 2130969767, 2130969800, 2130969863, 2130969871, 2130969906,
                2130970203};
        // The id 2130968736 is at position 0 both here and in attrIdsH1, so index 0 reads the same
        // id from either array, but index 1 is valid only in attrIdsH1.
        styleIdsa2 = new int[]{2130968736};
        styleIdsc2 = new int[]{2130969356, 2130969456};
        // Seven consecutive ids, 2130969198 to 2130969204, so the id at position i is 2130969198 +
        // i. For example, position 3 holds 2130969201.
        styleIdsd2 = new int[]{2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204};
        styleIdse2 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969196, 2130969205, 2130969206, 2130969207,
                2130970195};
        styleIdsf2 = new int[]{16843017, 16843264, 2130969215};
        // styleIdsj2 and styleIdsk2 differ only by 16842960. Because of that, 16842961 is at
        // position 2 in styleIdsj2 and at position 1 in styleIdsk2.
        styleIdsj2 = new int[]{16842755, 16842960, 16842961};
        styleIdsk2 = new int[]{16842755, 16842961};
        styleIdsl2 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
                16844049, 16844050, 16844051};
        styleIdsm2 = new int[]{16843173, 16844052};
        styleIdsn2 = new int[]{2130968683, 2130968748, 2130968772, 2130968978, 2130969004, 2130969272, 2130969273, 2130969274,
                2130969275, 2130969690, 2130969814, 2130969815, 2130969816, 2130970227};
        styleIdso2 = new int[]{2130969516, 2130969517, 2130969518, 2130969692, 2130969694, 2130969695, 2130969698};
        // styleIdsp2 holds all twelve ids of attrIdsJ7 except 2130970186's neighbours, and it adds
        // 16843551 at the front. As a result, 16843552 is at position 1 here and at position 0 in
        // attrIdsJ7.
        styleIdsp2 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
                16843560, 16843770, 16843840, 2130969011, 2130969218, 2130969644, 2130969646, 2130970186, 2130970188,
                2130970190};
        // styleIdsq2 and styleIdss2 have 21 entries each and agree on positions 0 to 15. Position
        // 16 holds 2130970229 here but 2130970228 in styleIdss2, so the id 2130970229 is at 16 in
        // this array and at 17 in the other.
        styleIdsq2 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
                16843840, 2130969011, 2130969218, 2130969644, 2130969646, 2130970188, 2130970190, 2130970229,
                2130970230, 2130970231, 2130970232, 2130970233};
        styleIdsr2 = new int[]{2130969011, 2130969070, 2130969218, 2130969367, 2130969646, 2130969709, 2130969711, 2130969712,
                2130969713, 2130969714, 2130969926, 2130970188};
        styleIdss2 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
                16843840, 2130969011, 2130969218, 2130969644, 2130969646, 2130970188, 2130970190, 2130970228,
                2130970229, 2130970230, 2130970231, 2130970232};
        styleIdst2 = new int[]{2130969218, 2130969646, 2130969647, 2130969648, 2130969679, 2130969681, 2130969682, 2130970192,
                2130970193, 2130970194, 2130970216, 2130970217, 2130970218};
        styleIdsu2 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
                2130968733, 2130968734, 2130968735, 2130968813, 2130968959, 2130968960, 2130969226, 2130969386,
                2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394,
                2130969395, 2130969396, 2130969397, 2130969398, 2130969399, 2130969400, 2130969401, 2130969402,
                2130969403, 2130969404, 2130969405, 2130969406, 2130969407, 2130969408, 2130969409, 2130969410,
                2130969411, 2130969412, 2130969413, 2130969414, 2130969415, 2130969416, 2130969417, 2130969418,
                2130969419, 2130969421, 2130969422, 2130969423, 2130969424, 2130969425, 2130969426, 2130969427,
                2130969428, 2130969429, 2130969430, 2130969431, 2130969433, 2130969434, 2130969435, 2130969436,
                2130969437, 2130969438, 2130969439, 2130969440, 2130969441, 2130969444, 2130969449, 2130969576,
                2130969583, 2130969592, 2130969597};
        styleIdsv2 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130969059, 2130969064, 2130969585, 2130969904};
        styleIdsw2 = new int[]{16842931, 16842996, 16842997, 16843137};
        styleIdsx2 = new int[]{2130969276, 2130969280};
        styleIdsy2 = new int[]{16843436, 16843437};
        // Four consecutive ids, 2130968713 to 2130968716, so valid indices are 0 to 3.
        styleIdsz2 = new int[]{2130968713, 2130968714, 2130968715, 2130968716};
        // Six consecutive ids, 2130969530 to 2130969535, so position 5 is the last and holds
        // 2130969535.
        attrIdsA2 = new int[]{2130969530, 2130969531, 2130969532, 2130969533, 2130969534, 2130969535};
        attrIdsB2 = new int[]{16843296, 16843916, 2130969918, 2130969919, 2130969920, 2130969921};
        // Positions 1 to 4 hold 16843191 to 16843194. styleIdsq3 holds the same four ids at
        // positions 0 to 3, so indices into this block differ by one between the two arrays.
        attrIdsI2 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968720, 2130968721, 2130968987,
                2130969092, 2130969251, 2130969254, 2130969256, 2130969257, 2130969260, 2130969263, 2130969800,
                2130969863, 2130969871, 2130969989, 2130969990, 2130970159};
        styleIdsd3 = new int[]{2130968819, 2130969860, 2130969925};
        styleIdsh3 = new int[]{16843277, 2130969024, 2130969025, 2130969026, 2130969027, 2130969675, 2130969782, 2130970245,
                2130970246, 2130970247};
        styleIdsq3 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969336, 2130969349, 2130969350, 2130969357,
                2130969358, 2130969362};
        attrIdsB3 = new int[]{16843237, 2130968796, 2130968821, 2130968823, 2130968824, 2130968825, 2130968826, 2130969800,
                2130969863, 2130969871, 2130969980, 2130969989, 2130969990};
        // attrIdsZ3 holds 2130968791 and 2130970204 at positions 0 and 1, while this array holds
        // them at positions 5 and 10. attrIdsM3 also opens with the same two ids as styleIdsw1,
        // but position 2 holds 2130968783 here and 2130968791 there.
        attrIdsM3 = new int[]{16843015, 2130968781, 2130968783, 2130968785, 2130968786, 2130968791, 2130968811, 2130968828,
                2130969112, 2130969118, 2130970204};
        attrIdsX3 = new int[]{2130969981, 2130969982};
        attrIdsY3 = new int[]{2130969060, 2130969062, 2130969063, 2130969065, 2130969375};
        attrIdsZ3 = new int[]{2130968791, 2130970204};
        // The pair 2130969863 and 2130969871 recurs in many arrays below and above, always next to
        // each other but at a different offset each time. In attrIdsU they are at positions 20 and
        // 21, and in attrIdsC4 at 28 and 29.
        styleIdsc4 = new int[]{2130969863, 2130969871};
        styleIdsf4 = new int[]{2130970124, 2130970125, 2130970126, 2130970179, 2130970180, 2130970181};
        // styleIdsg4 and styleIdsk4 differ only in position 0, so indices 1 and 2 give the same
        // ids in both arrays while index 0 does not.
        styleIdsg4 = new int[]{16843958, 16844159, 2130969454};
        styleIdsk4 = new int[]{16842804, 16844159, 2130969454};
        styleIdso4 = new int[]{2130968888, 2130969368};
        styleIdsp4 = new int[]{2130969478, 2130969480, 2130969666, 2130969998, 2130970144};
        // styleIdsq4 ends with 16843232, which styleIdsr4 does not hold. Of the ids the two arrays
        // share, each sits one position later in styleIdsr4 up to 16843231; for example, 16842960
        // is at position 1 here and at position 2 there.
        styleIdsq4 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        styleIdsr4 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
                16843235, 16843236, 16843237, 16843375, 2130968599, 2130968619, 2130968621, 2130968682, 2130968963,
                2130969260, 2130969263, 2130969678, 2130969900, 2130970167};
        styleIdss4 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969766, 2130969991};
        styleIdst4 = new int[]{2130969598, 2130969599, 2130969600, 2130969601, 2130969602, 2130969603};
        styleIdsu4 = new int[]{2130968685, 2130968686, 2130969070, 2130969643, 2130969645, 2130969709, 2130969772, 2130969773,
                2130969774, 2130970188};
        styleIdsv4 = new int[]{2130969680, 2130969683};
        styleIdsw4 = new int[]{2130968695, 2130969010, 2130969378, 2130969604, 2130969644, 2130969907};
        styleIdsx4 = new int[]{2130969030, 2130969379};
        styleIdsy4 = new int[]{2130970049, 2130970050, 2130970051};
        styleIdsz4 = new int[]{16843093, 16843097, 16843173, 2130969515, 2130969863};
        // attrIdsA4 holds 14 ids, so indices 0 to 13 are valid.
        attrIdsA4 = new int[]{2130968720, 2130969092, 2130969333, 2130969334, 2130969341, 2130969342, 2130969346, 2130969347,
                2130969348, 2130969360, 2130969361, 2130969362, 2130969373, 2130969586};
        attrIdsB4 = new int[]{2130969230, 2130969344, 2130969588, 2130969692, 2130969698};
        // attrIdsC4 holds 35 ids in ascending order, so an index read from it can go as high as
        // 34.
        attrIdsC4 = new int[]{16842931, 16842964, 16842973, 16843039, 2130968756, 2130969062, 2130969063, 2130969081,
                2130969092, 2130969230, 2130969334, 2130969338, 2130969340, 2130969341, 2130969342, 2130969343,
                2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355,
                2130969359, 2130969362, 2130969363, 2130969586, 2130969863, 2130969871, 2130969992, 2130969993,
                2130969994, 2130969995, 2130970168};
        attrIdsD4 = new int[]{2130968883, 2130970047};
        attrIdsE4 = new int[]{2130968702, 2130969067, 2130969068, 2130969069, 2130969452, 2130969572, 2130969582, 2130969649,
                2130969673, 2130969685, 2130969813, 2130969962, 2130969963, 2130969964, 2130969965, 2130969966,
                2130970170, 2130970171, 2130970172};
        attrIdsF4 = new int[]{16843126, 16843465, 2130969689};
        attrIdsG4 = new int[]{2130969977};
        attrIdsH4 = new int[]{16842972, 16843551, 2130969420, 2130969644, 2130970219};
        attrIdsI4 = new int[]{2130969558};
        attrIdsK4 = new int[]{2130969594, 2130970211};
        attrIdsL4 = new int[]{2130969691, 2130969697};
        attrIdsM4 = new int[]{16842948, 16842987, 16842993, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156,
                2130969380, 2130969798, 2130969952, 2130969969};
        attrIdsN4 = new int[]{2130969287};
        attrIdsO4 = new int[]{2130968743};
        attrIdsQ4 = new int[]{16842970, 16843039, 16843296, 16843364, 2130968890, 2130968954, 2130969032, 2130969224,
                2130969264, 2130969377, 2130969775, 2130969776, 2130969846, 2130969847, 2130969996, 2130970005,
                2130970220};
        // Two blocks of five consecutive ids, 2130968982 to 2130968986 and 2130968992 to
        // 2130968996. Position 5 therefore holds 2130968992, not 2130968987.
        attrIdsR4 = new int[]{2130968982, 2130968983, 2130968984, 2130968985, 2130968986, 2130968992, 2130968993, 2130968994,
                2130968995, 2130968996};
        // Positions 0 to 6 hold the unbroken run 2130968970 to 2130968976, so position 2 holds
        // 2130968972, an id that styleIdss0 does not contain.
        styleIdsc5 = new int[]{2130968970, 2130968971, 2130968972, 2130968973, 2130968974, 2130968975, 2130968976, 2130969863,
                2130969871, 2130969989, 2130969990};
        styleIdsd5 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969227, 2130969228, 2130969371, 2130969372,
                2130970121, 2130970122, 2130970127, 2130970128, 2130970129, 2130970133, 2130970134, 2130970135,
                2130970139, 2130970175, 2130970176, 2130970177, 2130970182};
        styleIdse5 = new int[]{2130969947, 2130969948, 2130969949};
        styleIdsf5 = new int[]{16843039, 2130968620, 2130968687, 2130968717, 2130968720, 2130968721, 2130969092, 2130969573,
                2130969863, 2130969871};
        styleIdsq5 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969750};
        styleIdsr5 = new int[]{16842960, 2130968961};
        // The same contents as styleIdsh, as its own separate object.
        styleIdss5 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        styleIdst5 = new int[]{16843161};
        styleIdsu5 = new int[]{2130969033};
        styleIdsv5 = new int[]{16843044, 16843045, 16843074, 2130969909, 2130969961, 2130970010, 2130970011, 2130970015,
                2130970130, 2130970131, 2130970132, 2130970174, 2130970184, 2130970185};
        styleIdsw5 = new int[]{2130970204};
        styleIdsx5 = new int[]{16842754, 16842994, 16843087};
        // styleIdsy5 holds 26 ids. The values 2130970019, 2130970041 and 2130970043 are absent, so
        // the id at a position cannot be worked out by adding the position to the first id. For
        // example, position 1 holds 2130970020.
        styleIdsy5 = new int[]{2130970018, 2130970020, 2130970021, 2130970022, 2130970023, 2130970024, 2130970025, 2130970026,
                2130970027, 2130970028, 2130970029, 2130970030, 2130970031, 2130970032, 2130970033, 2130970034,
                2130970035, 2130970036, 2130970037, 2130970038, 2130970039, 2130970040, 2130970042, 2130970044,
                2130970045, 2130970046};
        // attrIdsZ5 holds 16 ids. The last four large ones also occur in attrIdsC, but at
        // positions 16, 17, 20 and 21 there instead of 12 to 15 here.
        attrIdsZ5 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
                16843108, 16843692, 16844165, 2130969197, 2130969206, 2130970052, 2130970108};
        styleIdsn6 = new int[]{2130970103};
        // Positions 7 to 17 hold the unbroken run 2130968761 to 2130968771, so within that span
        // the id at position i is 2130968754 + i. For example, position 10 holds 2130968764.
        styleIdsp6 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968761, 2130968762,
                2130968763, 2130968764, 2130968765, 2130968766, 2130968767, 2130968768, 2130968769, 2130968770,
                2130968771, 2130968998, 2130968999, 2130969000, 2130969001, 2130969002, 2130969003, 2130969100,
                2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969113, 2130969114, 2130969115,
                2130969116, 2130969117, 2130969119, 2130969120, 2130969124, 2130969232, 2130969233, 2130969234,
                2130969235, 2130969242, 2130969243, 2130969244, 2130969245, 2130969704, 2130969705, 2130969706,
                2130969707, 2130969708, 2130969736, 2130969737, 2130969738, 2130969763, 2130969764, 2130969765,
                2130969863, 2130969871, 2130969972, 2130969973, 2130969974, 2130969975, 2130969976, 2130970002,
                2130970003, 2130970004};
        // The id 16842804 opens this array, and it also opens attrIdsB, attrIdsC, styleIdsk4,
        // styleIdsv0 and attrIdsI7, so index 0 reads the same id from all of them.
        attrIdsD7 = new int[]{16842804, 2130969106, 2130969107};
        // attrIdsH7 shares with styleIdsa the run 2130968964 to 2130968969 and the ids 2130969477,
        // 2130969750, 2130969997 and 2130970143, each at a different position in the two arrays.
        attrIdsH7 = new int[]{16842927, 16843072, 2130968782, 2130968898, 2130968899, 2130968964, 2130968965, 2130968966,
                2130968967, 2130968968, 2130968969, 2130969477, 2130969479, 2130969574, 2130969586, 2130969664,
                2130969665, 2130969750, 2130969997, 2130969999, 2130970000, 2130970143, 2130970147, 2130970148,
                2130970149, 2130970150, 2130970151, 2130970152, 2130970155, 2130970156};
        attrIdsI7 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968720};
        attrIdsJ7 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
                16843770, 16843840, 2130970186};
        attrIdsK7 = new int[]{16842960, 2130968709, 2130968957, 2130968958, 2130969086, 2130969379, 2130969641, 2130969709,
                2130969970, 2130970187, 2130970189};
        attrIdsL7 = new int[]{2130968961, 2130969791, 2130969792, 2130969793, 2130969794};
        attrIdsM7 = new int[]{16842752, 16842970, 2130969693, 2130969696, 2130970119};
        // 2130968720 and 2130968721 sit at positions 1 and 2 here and in attrIdsK1, at positions 6
        // and 7 in attrIdsI2, and at positions 4 and 5 in styleIdsf5.
        attrIdsN7 = new int[]{16842964, 2130968720, 2130968721};
        attrIdsO7 = new int[]{16842948};
        // The last assignment of the block. Once it completes, class initialization ends and every
        // field above holds the value it keeps for the rest of the run.
        attrIdsP7 = new int[]{16842960, 16842994, 16842995};
    }
}
