/*
 * Implementers supply only setStatus; onError and onInitCompleted pass their code to it unchanged,
 * so success and failure reach one handler.
 */
package app.sdk;

/**
 * Hears how the SDK init ended: 0 once the distinct id is set, otherwise the failure code
 * (101 no preInit, 102 empty app key, 103 no context, 104 distinct id not created, 110 bad request).
 */
public interface DistinctIdSetter {

    void setStatus(int code);

    default void onError(int code) {
        setStatus(code);
    }

    default void onInitCompleted(int code) {
        setStatus(code);
    }
}
