/*
 * Holds two six-entry int tables. colorIds entries are color resource ids, since the widgets pass
 * colorIds[0] to getColor for their starting paint color.
 */
package com.free.innovations.mobile.security.antivirus.box.view.anim;

public class AnimResources {
    public static final int[] colorIds = {
            2131689834,
            2131689835,
            2131689836,
            2131689837,
            2131689838,
            2131689839,
    };

    public static final int[] attrIds = {
            2130903358,
            2130903359,
            2130903360,
            2130903361,
            2130903362,
            2130903363,
    };
}
