/*
 * Maps dimension names to fixed integer resource identifiers. As static final ints they are
 * compile-time constants copied into calling code, so edits only take effect once callers are
 * recompiled. Nothing here looks up or reads the dimensions themselves; only the name-to-number
 * mapping is held.
 */
package app.ids;

public final class DimenIds { 
    /**
     * The compat values run upward by one in declaration order, 2131165291 through 2131165297, and
     * def_drawer_elevation continues that run at 2131165298.
     */
    public static final int compat_button_inset_horizontal_material = 2131165291; 
    public static final int compat_button_inset_vertical_material = 2131165292; 
    public static final int compat_button_padding_horizontal_material = 2131165293; 
    public static final int compat_button_padding_vertical_material = 2131165294; 
    public static final int compat_control_corner_material = 2131165295; 
    public static final int compat_notification_large_icon_max_height = 2131165296; 
    public static final int compat_notification_large_icon_max_width = 2131165297; 
    public static final int def_drawer_elevation = 2131165298; 
    /**
     * The notification values form a second run, from 2131165805 to 2131165819, each one above the
     * previous entry in declaration order.
     */
    public static final int notification_action_icon_size = 2131165805; 
    public static final int notification_action_text_size = 2131165806; 
    public static final int notification_big_circle_margin = 2131165807; 
    public static final int notification_content_margin_start = 2131165808; 
    public static final int notification_large_icon_height = 2131165809; 
    public static final int notification_large_icon_width = 2131165810; 
    public static final int notification_main_column_padding_top = 2131165811; 
    public static final int notification_media_narrow_margin = 2131165812; 
    public static final int notification_right_icon_size = 2131165813; 
    public static final int notification_right_side_padding_top = 2131165814; 
    public static final int notification_small_icon_background_padding = 2131165815; 
    public static final int notification_small_icon_size_as_large = 2131165816; 
    public static final int notification_subtext_size = 2131165817; 
    public static final int notification_top_pad = 2131165818; 
    public static final int notification_top_pad_large_text = 2131165819; 
}
