package com.free.innovations.mobile.security.antivirus.service.source.model;

/**
 * Country config (api/immersive/country): whether the service features are enabled in the
 * user's country.
 */
public class CountryConfigModel {

    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public CountryConfigModel setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }
}
