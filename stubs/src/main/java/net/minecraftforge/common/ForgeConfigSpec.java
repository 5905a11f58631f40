// Stand-in for Forge's ForgeConfigSpec (not Forge's code): the builder collects definitions; values are read from the loaded toml.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;
import java.util.stream.Collectors;
import net.minecraftforge.fml.config.IConfigSpec;
import org.apache.commons.lang3.tuple.Pair;

/**
 * Checks and corrects only the defined values: unknown keys neither fail isCorrect nor get removed
 * by correct, while Forge's spec drops them.
 */
public class ForgeConfigSpec implements IConfigSpec<ForgeConfigSpec> {
    private final Map<List<String>, String> levelComments;
    private final List<ValueSpec> values;
    private CommentedConfig childConfig;

    private ForgeConfigSpec(Map<List<String>, String> levelComments, List<ValueSpec> values) {
        this.levelComments = levelComments;
        this.values = values;
    }

    /**
     * Only stores the config; Forge's setConfig also corrects and saves an incorrect one, which
     * ConfigTracker.read does here instead.
     */
    public void setConfig(CommentedConfig config) {
        childConfig = config;
    }

    @Override
    public void acceptConfig(CommentedConfig data) {
        setConfig(data);
    }

    @Override
    public boolean isCorrect(CommentedConfig data) {
        return values.stream().allMatch(v -> v.validator.test(data.get(v.path)));
    }

    @Override
    public int correct(CommentedConfig data) {
        int count = 0;
        for (Map.Entry<List<String>, String> level : levelComments.entrySet()) {
            if (!(data.get(level.getKey()) instanceof CommentedConfig)) {
                data.set(level.getKey(), data.createSubConfig());
            }
            data.setComment(level.getKey(), level.getValue());
        }
        for (ValueSpec value : values) {
            Object raw = data.get(value.path);
            if (!value.validator.test(raw)) {
                data.set(value.path, value.corrector.apply(raw));
                count++;
            }
            if (value.comment != null) {
                data.setComment(value.path, value.comment);
            }
        }
        return count;
    }

    private record ValueSpec(List<String> path, Predicate<Object> validator, UnaryOperator<Object> corrector, String comment) {
    }

    public static class Builder {
        private final Map<List<String>, String> levelComments = new LinkedHashMap<>();
        private final List<ValueSpec> values = new ArrayList<>();
        private final List<ConfigValue<?>> configValues = new ArrayList<>();
        private final List<String> currentPath = new ArrayList<>();
        private final List<String> comment = new ArrayList<>();

        public Builder comment(String comment) {
            this.comment.add(comment);
            return this;
        }

        public Builder comment(String... comment) {
            this.comment.addAll(Arrays.asList(comment));
            return this;
        }

        /**
         * The key is ignored here; Forge attaches it to the next defined value.
         */
        public Builder translation(String translationKey) {
            return this;
        }

        /**
         * Ignored here; Forge marks the next defined value as needing a world restart.
         */
        public Builder worldRestart() {
            return this;
        }

        public Builder push(String path) {
            return push(split(path));
        }

        public Builder push(List<String> path) {
            currentPath.addAll(path);
            if (!comment.isEmpty()) {
                levelComments.put(new ArrayList<>(currentPath), takeComment(null));
            }
            return this;
        }

        public Builder pop() {
            return pop(1);
        }

        public Builder pop(int count) {
            if (count > currentPath.size()) {
                throw new IllegalArgumentException("Attempted to pop " + count + " elements when we only had: " + currentPath);
            }
            for (int i = 0; i < count; i++) {
                currentPath.remove(currentPath.size() - 1);
            }
            return this;
        }

        public <T> ConfigValue<T> define(String path, T defaultValue) {
            Class<?> clazz = defaultValue.getClass();
            return define(split(path), () -> defaultValue, o -> o != null && clazz.isAssignableFrom(o.getClass()), o -> defaultValue, null, new ConfigValue<>());
        }

        public BooleanValue define(String path, boolean defaultValue) {
            Predicate<Object> validator = o -> o instanceof Boolean || o instanceof String s && (s.equalsIgnoreCase("true") || s.equalsIgnoreCase("false"));
            return define(split(path), () -> defaultValue, validator, o -> defaultValue, null, new BooleanValue());
        }

        public <T> ConfigValue<T> defineInList(String path, T defaultValue, Collection<? extends T> acceptableValues) {
            String allowed = "Allowed Values: " + acceptableValues.stream().map(String::valueOf).collect(Collectors.joining(", "));
            return define(split(path), () -> defaultValue, acceptableValues::contains, o -> defaultValue, allowed, new ConfigValue<>());
        }

        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(List<String> path, Supplier<List<? extends T>> defaultSupplier, Predicate<Object> elementValidator) {
            Predicate<Object> validator = o -> o instanceof List<?> list && list.stream().allMatch(elementValidator);
            UnaryOperator<Object> corrector = o -> o instanceof List<?> list ? list.stream().filter(elementValidator).collect(Collectors.toList()) : defaultSupplier.get();
            return define(path, defaultSupplier, validator, corrector, null, new ConfigValue<>());
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return defineInRange(path, defaultValue, min, max, Number::intValue, new IntValue());
        }

        public LongValue defineInRange(String path, long defaultValue, long min, long max) {
            return defineInRange(path, defaultValue, min, max, Number::longValue, new LongValue());
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return defineInRange(path, defaultValue, min, max, Number::doubleValue, new DoubleValue());
        }

        private <T extends Number, V extends ConfigValue<T>> V defineInRange(String path, T defaultValue, T min, T max, Function<Number, T> convert, V value) {
            double lo = min.doubleValue();
            double hi = max.doubleValue();
            Predicate<Object> validator = o -> o instanceof Number n && n.doubleValue() >= lo && n.doubleValue() <= hi;
            UnaryOperator<Object> corrector = o -> o instanceof Number n ? convert.apply(Math.max(lo, Math.min(hi, n.doubleValue()))) : defaultValue;
            return define(split(path), () -> defaultValue, validator, corrector, "Range: " + min + " ~ " + max, value);
        }

        private <T, V extends ConfigValue<T>> V define(List<String> path, Supplier<T> defaultSupplier, Predicate<Object> validator, UnaryOperator<Object> corrector, String extraComment, V value) {
            List<String> fullPath = new ArrayList<>(currentPath);
            fullPath.addAll(path);
            values.add(new ValueSpec(fullPath, validator, corrector, takeComment(extraComment)));
            ConfigValue<T> configValue = value;
            configValue.path = fullPath;
            configValue.defaultSupplier = defaultSupplier;
            configValues.add(configValue);
            return value;
        }

        private String takeComment(String extra) {
            List<String> lines = new ArrayList<>(comment);
            if (extra != null) {
                lines.add(extra);
            }
            comment.clear();
            return lines.isEmpty() ? null : String.join("\n", lines);
        }

        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> consumer) {
            T o = consumer.apply(this);
            return Pair.of(o, build());
        }

        public ForgeConfigSpec build() {
            ForgeConfigSpec spec = new ForgeConfigSpec(new LinkedHashMap<>(levelComments), new ArrayList<>(values));
            for (ConfigValue<?> value : configValues) {
                value.spec = spec;
            }
            return spec;
        }

        private static List<String> split(String path) {
            return Arrays.asList(path.split("\\."));
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private List<String> path;
        private Supplier<T> defaultSupplier;
        private ForgeConfigSpec spec;

        public T getDefault() {
            return defaultSupplier.get();
        }

        @Override
        public T get() {
            if (spec == null) {
                throw new IllegalStateException("Cannot get config value before spec is built");
            }
            if (spec.childConfig == null) {
                throw new IllegalStateException("Cannot get config value before config is loaded.");
            }
            Object raw = spec.childConfig.get(path);
            return raw == null ? getDefault() : convert(raw);
        }

        @SuppressWarnings("unchecked")
        protected T convert(Object raw) {
            return (T) raw;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        @Override
        protected Boolean convert(Object raw) {
            return raw instanceof String s ? Boolean.valueOf(s) : (Boolean) raw;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        @Override
        protected Integer convert(Object raw) {
            return ((Number) raw).intValue();
        }
    }

    public static class LongValue extends ConfigValue<Long> {
        @Override
        protected Long convert(Object raw) {
            return ((Number) raw).longValue();
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        @Override
        protected Double convert(Object raw) {
            return ((Number) raw).doubleValue();
        }
    }
}
