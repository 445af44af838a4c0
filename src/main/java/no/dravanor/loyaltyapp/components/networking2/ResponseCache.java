package no.dravanor.loyaltyapp.components.networking2;

/**
 * The last response a repository received, kept until it is cleared.
 */
public class ResponseCache<T> {
    /**
     * null means empty, so put(null) acts like clear().
     */
    private T response;

    public T get() {
        return response;
    }

    public void put(T response) {
        this.response = response;
    }

    public void clear() {
        response = null;
    }
}
