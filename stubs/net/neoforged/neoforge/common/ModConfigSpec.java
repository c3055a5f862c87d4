// Stand-in for NeoForge's config spec: values from the loaded TOML config, else their defaults.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.Config;

import java.util.function.Function;

public final class ModConfigSpec {
    private Config config;

    public void load(Config loaded) {
        config = loaded;
    }

    public static final class Builder {
        private final ModConfigSpec spec = new ModConfigSpec();

        /**
         * Dropped here, as is translation; NeoForge writes comments into the TOML file.
         */
        public Builder comment(String... lines) {
            return this;
        }

        public Builder translation(String key) {
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return define(new BooleanValue(), path, defaultValue, Boolean.class::cast);
        }

        /**
         * min and max are ignored here and below; NeoForge resets an out-of-range stored value to
         * the default.
         */
        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return define(new IntValue(), path, defaultValue, raw -> ((Number) raw).intValue());
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return define(new DoubleValue(), path, defaultValue, raw -> ((Number) raw).doubleValue());
        }

        private <T, V extends ConfigValue<T>> V define(V value, String path, T defaultValue, Function<Object, T> convert) {
            value.spec = spec;
            value.path = path;
            value.defaultValue = defaultValue;
            value.convert = convert;
            return value;
        }

        public ModConfigSpec build() {
            return spec;
        }
    }

    public static class ConfigValue<T> {
        ModConfigSpec spec;
        String path;
        T defaultValue;
        Function<Object, T> convert;

        public T get() {
            if (spec.config == null) throw new IllegalStateException("Config not loaded yet: " + path);
            Object raw = spec.config.get(path);
            return raw == null ? defaultValue : convert.apply(raw);
        }
    }

    public static final class BooleanValue extends ConfigValue<Boolean> {
    }

    public static final class IntValue extends ConfigValue<Integer> {
    }

    public static final class DoubleValue extends ConfigValue<Double> {
    }
}
