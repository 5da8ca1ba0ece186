/*
 * Declares an empty final class with no members or behaviour.
 */
package app.syveza.core;

public final class PlaceholderHolder {
}
