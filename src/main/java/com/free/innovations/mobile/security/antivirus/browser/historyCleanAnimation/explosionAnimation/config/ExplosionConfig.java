package com.free.innovations.mobile.security.antivirus.browser.historyCleanAnimation.explosionAnimation.config;

/**
 * Particle settings of an explosion: the view is cut into gridSize x gridSize particles that fly
 * up to spreadDp away from where they started and fade out over duration ms.
 */
public class ExplosionConfig {
    public int gridSize = 15;
    public int particleRadiusDp = 2;
    public int spreadDp = 80;
    public long duration = 1000;
}
