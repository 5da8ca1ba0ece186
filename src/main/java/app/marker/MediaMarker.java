package app.marker;

/**
 * Empty marker interface with no methods for implementers to provide.
 */
public interface MediaMarker {
}
