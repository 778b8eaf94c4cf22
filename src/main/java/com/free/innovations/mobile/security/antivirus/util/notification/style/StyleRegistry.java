/*
 * Holds the fixed NotifyStyle sets for each style-driven notification id, built once in a static
 * initializer and looked up by id through getStyles. Each entry bundles resource ids for icon,
 * title, optional content or content title, button text, corner image, background and colours,
 * plus a layout number. StyleSelector reads these lists and picks one entry by index. Both the key
 * ids and the order of entries therefore decide what a user sees on a given rotation or day.
 */
package com.free.innovations.mobile.security.antivirus.util.notification.style;

import com.free.innovations.mobile.security.antivirus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * All state is static and filled when the class is first loaded; the lists are private and
 * reachable only through getStyles.
 */
public class StyleRegistry {
    /**
     * Each list belongs to one id in getStyles and is indexed by position. The order of add calls
     * matters: inserting or removing an entry shifts which style a given rotation count or
     * five-day cycle lands on.
     */
    private static final List<NotifyStyle> cpuStyles = new ArrayList<>();
    private static final List<NotifyStyle> batteryStyles = new ArrayList<>();
    private static final List<NotifyStyle> wifiBoostStyles = new ArrayList<>();
    private static final List<NotifyStyle> memoryStyles = new ArrayList<>();
    private static final List<NotifyStyle> batteryRiskStyles = new ArrayList<>();
    private static final List<NotifyStyle> cpuCoolStyles = new ArrayList<>();
    private static final List<NotifyStyle> runningAppStyles = new ArrayList<>();

    static {

        // CPU 高温提醒
        cpuStyles.add(new NotifyStyle
                .Builder()
                .icon(R.mipmap.notify_cpu_one)
                .title(R.string.notify_cpu_high_title_one)
                .content(R.string.cpu_notify_content)
                .openText(R.string.cpu_start_cool)
                .cornerImage(R.drawable.common_open_btn_green_bg)
                .background(R.color.notify_bg_style_default_color)
                .titleColor(R.color.notify_style_title_one_color)
                .descriptionColor(R.color.notify_style_desc_one_color)
                .layout(0)
                .build());

        // The second CPU entry differs from the first in icon, title, content, orange button,
        // second background and colour pair, and layout 1. With two entries, the CPU id alternates
        // between them as the handler rotation goes even and odd.
        cpuStyles.add(new NotifyStyle
                .Builder()
                .icon(R.mipmap.notify_cpu_two)
                .title(R.string.notify_cpu_high_title_two)
                .content(R.string.notify_cpu_high_subtitle_two)
                .openText(R.string.cpu_start_cool)
                .cornerImage(R.drawable.common_open_btn_orange_bg)
                .background(R.color.notify_bg_style_two_color)
                .titleColor(R.color.notify_style_title_two_color)
                .descriptionColor(R.color.notify_style_desc_two_color)
                .layout(1)
                .build());

        // 电池电量低提醒
        batteryStyles.add(new NotifyStyle
                .Builder()
                .icon(R.mipmap.notify_battery_low)
                .title(R.string.notify_battery_low_title_one)
                .content(R.string.notify_battery_low_subtitle_one)
                .openText(R.string.notify_battery_btn)
                .cornerImage(R.drawable.common_open_btn_green_bg)
                .background(R.color.notify_bg_style_default_color)
                .titleColor(R.color.notify_style_title_one_color)
                .descriptionColor(R.color.notify_style_desc_one_color)
                .layout(0)
                .build());

        // Same pattern for battery: entry 0 uses the green button, default background and first
        // colours at layout 0, and entry 1 the orange set at layout 1. Both share one button text.
        batteryStyles.add(new NotifyStyle
                .Builder()
                .icon(R.mipmap.notify_battery_three)
                .title(R.string.notify_battery_low_title_two)
                .content(R.string.notify_battery_low_subtitle_two)
                .openText(R.string.notify_battery_btn)
                .cornerImage(R.drawable.common_open_btn_orange_bg)
                .background(R.color.notify_bg_style_two_color)
                .titleColor(R.color.notify_style_title_two_color)
                .descriptionColor(R.color.notify_style_desc_two_color)
                .layout(1)
                .build());

        // WiFi加速
        wifiBoostStyles.add(new NotifyStyle
                .Builder()
                .icon(R.mipmap.notify_wifi_boost_two)
                .title(R.string.notify_wifi_boost_title_one)
                .content(R.string.notify_wifi_boost_subtitle_one)
                .openText(R.string.memory_over_eighty_button)
                .cornerImage(R.drawable.common_open_btn_green_bg)
                .background(R.color.notify_bg_style_default_color)
                .titleColor(R.color.notify_style_title_one_color)
                .descriptionColor(R.color.notify_style_desc_one_color)
                .layout(0)
                .build());

        // The second Wi-Fi entry takes its title colour from notify_style_title_four_color, unlike
        // the other second entries. StyledNotification uses id 900005, this list's key, and fills
        // text for style types 0 and 1.
        wifiBoostStyles.add(new NotifyStyle
                .Builder()
                .icon(R.mipmap.notify_wifi_boost_three)
                .title(R.string.notify_wifi_boost_title_two)
                .content(R.string.notify_wifi_boost_subtitle_two)
                .openText(R.string.memory_over_eighty_button)
                .cornerImage(R.drawable.common_open_btn_orange_bg)
                .background(R.color.notify_bg_style_two_color)
                .titleColor(R.color.notify_style_title_four_color)
                .descriptionColor(R.color.notify_style_desc_two_color)
                .layout(1)
                .build());

        // 内存不足
        memoryStyles.add(new NotifyStyle
                .Builder()
                .icon(R.mipmap.memory_notify_icon)
                .title(R.string.memory_over_eighty_title)
                .content(R.string.memory_over_eighty_description)
                .openText(R.string.memory_over_eighty_button)
                .cornerImage(R.drawable.common_open_btn_green_bg)
                .background(R.color.notify_bg_style_default_color)
                .titleColor(R.color.notify_style_title_three_color)
                .descriptionColor(R.color.notify_style_desc_one_color)
                .layout(0)
                .build());

        // The memory list has four entries with layouts 0 to 3, chosen by five-day cycle in
        // StyleSelector. Cycle 1 lands on this entry, and cycle 4 wraps back to entry 0.
        memoryStyles.add(new NotifyStyle
                .Builder()
                .icon(R.mipmap.memory_notify_icon_two)
                .title(R.string.notify_memory_title_two)
                .content(R.string.notify_memory_subtitle_two)
                .openText(R.string.memory_over_eighty_button)
                .cornerImage(R.drawable.common_open_btn_blue_bg)
                .background(R.color.notify_bg_style_default_color)
                .titleColor(R.color.notify_style_title_three_color)
                .descriptionColor(R.color.notify_style_desc_one_color)
                .layout(1)
                .build());

        // Entry 2 reuses the title and content of entry 0 with a third icon, the orange button and
        // the second background.
        memoryStyles.add(new NotifyStyle
                .Builder()
                .icon(R.mipmap.memory_notify_icon_three)
                .title(R.string.memory_over_eighty_title)
                .content(R.string.memory_over_eighty_description)
                .openText(R.string.memory_over_eighty_button)
                .cornerImage(R.drawable.common_open_btn_orange_bg)
                .background(R.color.notify_bg_style_two_color)
                .titleColor(R.color.notify_style_title_three_color)
                .descriptionColor(R.color.notify_style_desc_two_color)
                .layout(2)
                .build());

        // Entry 3 reuses the strings of entry 1 with the red button and the third background.
        memoryStyles.add(new NotifyStyle
                .Builder()
                .icon(R.mipmap.memory_notify_icon_four)
                .title(R.string.notify_memory_title_two)
                .content(R.string.notify_memory_subtitle_two)
                .openText(R.string.memory_over_eighty_button)
                .cornerImage(R.drawable.common_open_btn_red_bg)
                .background(R.color.notify_bg_style_three_color)
                .titleColor(R.color.notify_style_title_three_color)
                .descriptionColor(R.color.notify_style_desc_two_color)
                .layout(3)
                .build());

        // 电池安全隐患
        batteryRiskStyles.add(new NotifyStyle
                .Builder()
                .icon(R.mipmap.notify_battery_low)
                .title(R.string.notify_charging_title)
                .openText(R.string.notify_battery_btn)
                .cornerImage(R.drawable.common_open_btn_green_bg)
                .background(R.color.notify_bg_style_default_color)
                .titleColor(R.color.notify_style_title_one_color)
                .layout(0)
                .build());

        // Battery-risk entries set no content and no description colour, only a title. Entry 0
        // above uses the charging title, and entries 1 and 3 share one risk title.
        batteryRiskStyles.add(new NotifyStyle
                .Builder()
                .icon(R.mipmap.notify_battery_two)
                .title(R.string.notify_battery_risk_title_one)
                .openText(R.string.notify_battery_btn)
                .cornerImage(R.drawable.common_open_btn_orange_bg)
                .background(R.color.notify_bg_style_two_color)
                .titleColor(R.color.notify_style_title_two_color)
                .layout(1)
                .build());

        // Entry 2 uses the risk subtitle string as its title, with the red button and the third
        // background.
        batteryRiskStyles.add(new NotifyStyle
                .Builder()
                .icon(R.mipmap.notify_battery_three)
                .title(R.string.notify_battery_risk_subtitle_one)
                .openText(R.string.notify_battery_btn)
                .cornerImage(R.drawable.common_open_btn_red_bg)
                .background(R.color.notify_bg_style_three_color)
                .titleColor(R.color.notify_style_title_two_color)
                .layout(2)
                .build());

        // Entry 3 pairs the blue button with the default background and the first title colour.
        batteryRiskStyles.add(new NotifyStyle
                .Builder()
                .icon(R.mipmap.notify_battery_four)
                .title(R.string.notify_battery_risk_title_one)
                .openText(R.string.notify_battery_btn)
                .cornerImage(R.drawable.common_open_btn_blue_bg)
                .background(R.color.notify_bg_style_default_color)
                .titleColor(R.color.notify_style_title_one_color)
                .layout(3)
                .build());


        // CPU-cool entries share title, content title, content and button text. They differ only
        // in icon, button, background, colours and layout, so the five-day cycle changes the look
        // but not the words.
        cpuCoolStyles.add(new NotifyStyle
                .Builder()
                .icon(R.mipmap.notify_cpu_one)
                .title(R.string.notify_cpu_title)
                .contentTitle(R.string.notify_cpu_title_content)
                .content(R.string.notify_cpu_message)
                .openText(R.string.notify_battery_btn)
                .cornerImage(R.drawable.common_open_btn_green_bg)
                .background(R.color.notify_bg_style_default_color)
                .titleColor(R.color.notify_style_title_one_color)
                .descriptionColor(R.color.notify_style_desc_one_color)
                .layout(0)
                .build());

        // Entry 1: orange button, second background and colours, layout 1.
        cpuCoolStyles.add(new NotifyStyle
                .Builder()
                .icon(R.mipmap.notify_cpu_two)
                .title(R.string.notify_cpu_title)
                .contentTitle(R.string.notify_cpu_title_content)
                .content(R.string.notify_cpu_message)
                .openText(R.string.notify_battery_btn)
                .cornerImage(R.drawable.common_open_btn_orange_bg)
                .background(R.color.notify_bg_style_two_color)
                .titleColor(R.color.notify_style_title_two_color)
                .descriptionColor(R.color.notify_style_desc_two_color)
                .layout(1)
                .build());

        // Entry 2: red button, third background, second title and description colours.
        cpuCoolStyles.add(new NotifyStyle
                .Builder()
                .icon(R.mipmap.notify_cpu_three)
                .title(R.string.notify_cpu_title)
                .contentTitle(R.string.notify_cpu_title_content)
                .content(R.string.notify_cpu_message)
                .openText(R.string.notify_battery_btn)
                .cornerImage(R.drawable.common_open_btn_red_bg)
                .background(R.color.notify_bg_style_three_color)
                .titleColor(R.color.notify_style_title_two_color)
                .descriptionColor(R.color.notify_style_desc_two_color)
                .layout(2)
                .build());

        // Entry 3: blue button on the default background with the first colour pair, like
        // battery-risk entry 3.
        cpuCoolStyles.add(new NotifyStyle
                .Builder()
                .icon(R.mipmap.notify_cpu_four)
                .title(R.string.notify_cpu_title)
                .contentTitle(R.string.notify_cpu_title_content)
                .content(R.string.notify_cpu_message)
                .openText(R.string.notify_battery_btn)
                .cornerImage(R.drawable.common_open_btn_blue_bg)
                .background(R.color.notify_bg_style_default_color)
                .titleColor(R.color.notify_style_title_one_color)
                .descriptionColor(R.color.notify_style_desc_one_color)
                .layout(3)
                .build());


        // Running-app entry 0 sets a content title instead of content and leaves the description
        // colour unset, as entry 3 does; entries 1 and 2 use content with a description colour.
        runningAppStyles.add(new NotifyStyle.Builder()
                .icon(R.mipmap.memory_notify_icon)
                .title(R.string.notify_running_app_title)
                .contentTitle(R.string.notify_running_app_title_content)
                .layout(0)
                .openText(R.string.memory_over_eighty_button)
                .cornerImage(R.drawable.common_open_btn_green_bg)
                .background(R.color.notify_bg_style_default_color)
                .titleColor(R.color.notify_style_title_one_color)
                .build());

        // Entry 1: blue button on the default background, layout 1.
        runningAppStyles.add(new NotifyStyle.Builder()
                .icon(R.mipmap.memory_notify_icon_two)
                .title(R.string.notify_app_more_title_one)
                .content(R.string.notify_app_more_subtitle_one)
                .openText(R.string.memory_over_eighty_button)
                .cornerImage(R.drawable.common_open_btn_blue_bg)
                .background(R.color.notify_bg_style_default_color)
                .titleColor(R.color.notify_style_title_one_color)
                .descriptionColor(R.color.notify_style_desc_one_color)
                .layout(1)
                .build());

        // Entry 2: orange button, second background and colours.
        runningAppStyles.add(new NotifyStyle.Builder()
                .icon(R.mipmap.memory_notify_icon_three)
                .title(R.string.notify_app_more_title_two)
                .content(R.string.notify_app_more_subtitle_two)
                .openText(R.string.memory_over_eighty_button)
                .cornerImage(R.drawable.common_open_btn_orange_bg)
                .background(R.color.notify_bg_style_two_color)
                .titleColor(R.color.notify_style_title_two_color)
                .descriptionColor(R.color.notify_style_desc_two_color)
                .layout(2)
                .build());

        // Entry 3 repeats entry 0's title and content title with the fourth icon, red button and
        // third background.
        runningAppStyles.add(new NotifyStyle.Builder()
                .icon(R.mipmap.memory_notify_icon_four)
                .title(R.string.notify_running_app_title)
                .contentTitle(R.string.notify_running_app_title_content)
                .openText(R.string.memory_over_eighty_button)
                .cornerImage(R.drawable.common_open_btn_red_bg)
                .background(R.color.notify_bg_style_three_color)
                .titleColor(R.color.notify_style_title_two_color)
                .layout(3)
                .build());
    }

    /**
     * Maps a notification id to its style list. Known ids return the registry's own static list,
     * not a copy, so any change a caller makes persists for later lookups; StyleSelector only
     * reads it.
     */
    public static List<NotifyStyle> getStyles(int id) {
        List<NotifyStyle> results;
        switch (id) {
            // Each of the seven ids here is also a case in StyleSelector.getStyle, which picks by
            // handler rotation or by five-day cycle.
            case 900001:
                results = cpuStyles;
                break;
            case 900003:
                results = batteryStyles;
                break;
            case 900005:
                results = wifiBoostStyles;
                break;
            case 400001:
                results = memoryStyles;
                break;
            case 900004:
                results = batteryRiskStyles;
                break;
            case 900002:
                results = cpuCoolStyles;
                break;
            case 400002:
                results = runningAppStyles;
                break;
            // Unknown ids get a new empty list on each call, never null, so StyleSelector.getStyle
            // ends with a null style for them.
            default:
                results = new ArrayList<>();
                break;
        }
        return results;
    }
}
