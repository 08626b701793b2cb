/*
 * Supplies the dialog's source URL and its fixed look as static getters. Each getter returns a
 * constant, except GetApi, which reads the system property anew on every call, so the property
 * must be set before the fetch starts. Colours are full ARGB ints: 0xFF in the top byte makes them
 * opaque. onlinedialogv2Styles reads the first button's hover colour directly as its pressed
 * colour.
 */
package me.gold.modz;

/**
 * Where the dialog's document comes from and how the dialog looks. Colours are ARGB, text sizes
 * in sp, radii in pixels.
 */
public class onlinedialog {
    /** The document's URL: the system property onlinedialog.api, or null when it is not set. */
    public static String GetApi() { return System.getProperty("onlinedialog.api"); }

    /** A data URI of the picture in the dialog's top strip: a plain 1x1 white pixel. */
    public static String getImage() { return "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR42mP4//8/AAX+Av4zEpUUAAAAAElFTkSuQmCC"; }

    public static int getDialogBackgroundColor() { return 0xFFFFFFFF; }
    /**
     * Corner radius of the dialog window's background shape. All four corners are rounded alike.
     */
    public static int getDialogRadius() { return 32; }
    public static int getTopBackgroundColor() { return 0xFF1E88E5; }
    public static int getTitleColor() { return 0xFF212121; }
    public static float getTitleTextSize() { return 20f; }
    public static int getVersionTextColor() { return 0xFF757575; }
    public static float getVersionTextSize() { return 14f; }
    public static int getChangelogTitleColor() { return 0xFF212121; }
    public static float getChangelogTitleTextSize() { return 16f; }
    public static int getChangelogColor() { return 0xFF424242; }
    public static float getChangelogTextSize() { return 14f; }

    public static int getbtn1Color() { return 0xFFFFFFFF; }
    public static int getbtn1BackColor() { return 0xFF1E88E5; }
    /**
     * Returned by onlinedialogv2Styles.pressedColor while the first button is held down.
     */
    public static int getbtn1HoverColor() { return 0xFF1565C0; }
    /**
     * Has the same value as getbtn2Radius, so both buttons round alike unless one of them is
     * changed.
     */
    public static int getbtn1Radius() { return 24; }
    public static float getbtn1TextSize() { return 15f; }
    public static int getbtn2Color() { return 0xFF212121; }
    public static int getbtn2BackColor() { return 0xFFE0E0E0; }
    /**
     * Spelled with a capital B, unlike its neighbours, so callers must use exactly
     * getBtn2HoverColor.
     */
    public static int getBtn2HoverColor() { return 0xFFBDBDBD; }
    public static int getbtn2Radius() { return 24; }
    public static float getbtn2TextSize() { return 15f; }
}
