/*
 * Lays out three scan items (virus, protection, privacy) along a circular arc inside an inflated
 * layout and drives a progress indicator for each. The geometry constants are computed once, when
 * the class loads, from the application context and screen size. The constructor looks up the
 * child views, places each item so that its centre sits on an arc point, and sizes the top
 * background. Each progress setter shows that item's thumb, which starts hidden, and applies the
 * value immediately, but only while that item's enabled flag is true.
 */
package com.free.innovations.mobile.security.antivirus.scan.view;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.free.innovations.mobile.security.antivirus.DroidApplication;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.util.ArcGeometry;
import com.free.innovations.mobile.security.antivirus.util.DensityUtils;

public class ArcRotateView extends FrameLayout {

    /**
     * Static final, so it is evaluated once per process and does not follow later screen
     * rotations.
     */
    public static final int screenWidth = DensityUtils.getScreenWidth(DroidApplication.getAppContext());

    public static final int centerY = DensityUtils.getScreenHeight(DroidApplication.getAppContext()) / 2;

    /**
     * Negative, about 5.2% of the screen width: on a 1080 px screen, -56.16 truncates toward zero
     * to -56.
     */
    public static final int arcOffset = (int) (-screenWidth * 0.052f);

    /** The arc's centre lies arcOffset to the side of the view's left edge. */
    public static final int centerX = arcOffset;

    /**
     * About 53.2% of the screen width: 1080 px gives 574.56, truncated to 574.
     */
    public static final int arcRadius = (int) (screenWidth * 0.532f);

    /**
     * About 47.9% of the screen width: 1080 px gives 517.32, truncated to 517.
     */
    public static final int topBgHeight = (int) (screenWidth * 0.479f);

    /**
     * Subtracted from each arc point to turn an item's centre into its top-left corner, so items
     * are centred on the arc only if they are 114 dp across.
     */
    private static final int itemHalfSize = DensityUtils.dpToPx(DroidApplication
            .getAppContext(), 57f);

    private View virusItem;
    private View protectionItem;
    private View privacyItem;

    private View topBg;

    private ScanItemCropImage virusCompleteIcon;
    private ScanItemCropImage protectionCompleteIcon;
    private ScanItemCropImage privacyCompleteIcon;

    private ImageView virusIcon;
    private ImageView protectionIcon;
    private ImageView privacyIcon;

    private ScanItemProgress virusProgressView;
    private ScanItemProgress protectionProgressView;
    private ScanItemProgress privacyProgressView;

    /**
     * These flags gate the progress setters; all three start true.
     */
    private boolean virusEnabled = true;
    private boolean protectionEnabled = true;
    private boolean privacyEnabled = true;

    private View virusBg;
    private View protectionBg;
    private View privacyBg;

    public ArcRotateView(Context context) {
        this(context, null);
    }

    public ArcRotateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcRotateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.scan_arc_rotate_view, this);
        virusItem = findViewById(R.id.scan_item_virus);
        protectionItem = findViewById(R.id.scan_item_protection);
        privacyItem = findViewById(R.id.scan_item_privacy);

        virusCompleteIcon = findViewById(R.id.scan_item_virus_complete);
        protectionCompleteIcon = findViewById(R.id.scan_item_protection_complete);
        privacyCompleteIcon = findViewById(R.id.scan_item_privacy_complete);

        virusIcon = findViewById(R.id.scan_item_virus_img);
        protectionIcon = findViewById(R.id.scan_item_protection_img);
        privacyIcon = findViewById(R.id.scan_item_privacy_img);

        virusProgressView = findViewById(R.id.scan_item_virus_progress);
        protectionProgressView = findViewById(R.id.scan_item_protection_progress);
        privacyProgressView = findViewById(R.id.scan_item_privacy_progress);

        virusBg = findViewById(R.id.scan_item_virus_bg);
        protectionBg = findViewById(R.id.scan_item_protection_bg);
        privacyBg = findViewById(R.id.scan_item_privacy_bg);

        topBg = findViewById(R.id.scan_top_bg);

        // The last argument sets each item's place along the arc; protection uses the smallest
        // value (40) and privacy the largest (116), so along the arc the order is protection,
        // virus, privacy.
        Point virusPoint = ArcGeometry.getArcPoint(centerY, arcOffset, arcRadius, 78f);
        virusItem.setX(virusPoint.x - itemHalfSize);
        virusItem.setY(virusPoint.y - itemHalfSize);


        Point protectionPoint = ArcGeometry.getArcPoint(centerY, arcOffset, arcRadius, 40f);
        protectionItem.setX(protectionPoint.x - itemHalfSize);
        protectionItem.setY(protectionPoint.y - itemHalfSize);

        Point privacyPoint = ArcGeometry.getArcPoint(centerY, arcOffset, arcRadius, 116f);
        privacyItem.setX(privacyPoint.x - itemHalfSize);
        privacyItem.setY(privacyPoint.y - itemHalfSize);

        // LayoutParams here is FrameLayout's, so this replaces any margins or gravity set in XML
        // with a full-width box topBgHeight pixels tall.
        topBg.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, topBgHeight));

        // Thumbs stay hidden until the first progress value arrives.
        virusProgressView.setThumbEnabled(false);
        protectionProgressView.setThumbEnabled(false);
        privacyProgressView.setThumbEnabled(false);

    }


    /**
     * Ignored while virusEnabled is false; otherwise it shows the thumb and jumps straight to the
     * value without animating.
     */
    public void setVirusProgress(float progress) {
        if (virusEnabled) {
            virusProgressView.setThumbEnabled(true);
            virusProgressView.setProgressImmediately(progress);
        }
    }

    /**
     * Same gating as the virus setter, using protectionEnabled.
     */
    public void setProtectionProgress(float progress) {
        if (protectionEnabled) {
            protectionProgressView.setThumbEnabled(true);
            protectionProgressView.setProgressImmediately(progress);
        }
    }

    /**
     * Same gating as the virus setter, using privacyEnabled.
     */
    public void setPrivacyProgress(float progress) {
        if (privacyEnabled) {
            privacyProgressView.setThumbEnabled(true);
            privacyProgressView.setProgressImmediately(progress);
        }
    }


}
