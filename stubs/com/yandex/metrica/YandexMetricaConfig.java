// Stand-in for the analytics SDK's config (not served by any registry here): keeps its settings.
package com.yandex.metrica;

/**
 * Builder makes an immutable key-and-flag pair; the flag starts true unless withLocationTracking
 * changes it.
 */
public final class YandexMetricaConfig {
    public final String apiKey;
    public final boolean locationTracking;

    private YandexMetricaConfig(String apiKey, boolean locationTracking) {
        this.apiKey = apiKey;
        this.locationTracking = locationTracking;
    }

    public static Builder newConfigBuilder(String apiKey) { return new Builder(apiKey); }

    public static final class Builder {
        private final String apiKey;
        private boolean locationTracking = true;

        private Builder(String apiKey) { this.apiKey = apiKey; }

        public Builder withLocationTracking(boolean enabled) {
            locationTracking = enabled;
            return this;
        }

        public YandexMetricaConfig build() { return new YandexMetricaConfig(apiKey, locationTracking); }
    }
}
