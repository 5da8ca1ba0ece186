package app.syveza.core;

/**
 * Plain int constants that are not final, so any code can reassign them.
 */
public class Codes {
    public static int CODE_1 = 1;
    public static int CODE_3 = 3;
    public static int CODE_6 = 6;
    public static int CODE_5 = 5;
    public static int CODE_4 = 4;
    public static int CODE_7 =7;
    public static int CODE_8=8;
    public static int CODE_2 = 2;
}
