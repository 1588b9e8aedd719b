package app.supply;

/**
 * <p>값을 제공한다.</p>
 * <p>{@link java.util.function.Supplier Supplier}와 달리 타입 매개변수가 없다.</p>
 */
public interface ValueSupplier {
    /**
     * Returns an untyped Object; callers cast it to the type they expect.
     */
    Object get();
}
