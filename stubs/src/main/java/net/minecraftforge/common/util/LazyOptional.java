// Stand-in for Forge's LazyOptional (not Forge's code): a value resolved on first use, or empty.
package net.minecraftforge.common.util;

import java.util.Optional;

/**
 * Has no invalidate or listeners, so an instance never becomes invalid; isPresent here only checks
 * for a supplier, while Forge's also resolves the value.
 */
public class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);
    private final NonNullSupplier<T> supplier;
    private T resolved;

    private LazyOptional(NonNullSupplier<T> supplier) {
        this.supplier = supplier;
    }

    public static <T> LazyOptional<T> of(NonNullSupplier<T> instanceSupplier) {
        return instanceSupplier == null ? empty() : new LazyOptional<>(instanceSupplier);
    }

    @SuppressWarnings("unchecked")
    public static <T> LazyOptional<T> empty() {
        return (LazyOptional<T>) EMPTY;
    }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() {
        return (LazyOptional<X>) this;
    }

    private T getValue() {
        if (supplier == null) {
            return null;
        }
        if (resolved == null) {
            resolved = supplier.get();
            if (resolved == null) {
                throw new IllegalStateException("Supplier should not return null value");
            }
        }
        return resolved;
    }

    public boolean isPresent() {
        return supplier != null;
    }

    public void ifPresent(NonNullConsumer<? super T> consumer) {
        T val = getValue();
        if (val != null) {
            consumer.accept(val);
        }
    }

    public Optional<T> resolve() {
        return isPresent() ? Optional.of(getValue()) : Optional.empty();
    }

    public <X extends Throwable> T orElseThrow(NonNullSupplier<? extends X> exceptionSupplier) throws X {
        T val = getValue();
        if (val != null) {
            return val;
        }
        throw exceptionSupplier.get();
    }
}
