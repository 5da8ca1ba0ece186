/*
 * Holds integer constants shared across the app: a set of numbered codes and the view-type values
 * for list items. Every field is a public static int that is not final, so callers read it
 * directly and any code could reassign it.
 */
package app.syveza.core;

public class Codes {
    public static int CODE_1 = 1;
    public static int CODE_3 = 3;
    public static int CODE_6 = 6;
    public static int CODE_5 = 5;
    public static int CODE_4 = 4;
    public static int CODE_7 =7;
    public static int CODE_8=8;
    public static int CODE_2 = 2;
    // Item view types of the notification and like lists.
    public static int ITEM_DEFAULT = 0;
    public static int ITEM_SINGLE_USER_IMAGE = 1;
    public static int ITEM_SINGLE_USER_TEXT = 2;
    public static int ITEM_MULTI_USER_IMAGE = 4;
    public static int ITEM_MULTI_USER_TEXT = 5;
    public static int ITEM_NOTICE_3 = 3;
    public static int ITEM_NOTICE_6 = 6;
    public static int ITEM_NOTICE_50 = 50;
    /**
     * These two form a separate pair whose values 0 and 1 are the same numbers as ITEM_DEFAULT and
     * ITEM_SINGLE_USER_IMAGE.
     */
    public static int ITEM_TYPE_NO_IMAGE = 0;
    public static int ITEM_TYPE_IMAGE = 1;
}
