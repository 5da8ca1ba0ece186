/*
 * Declares an empty final class that holds no constants or other members.
 */
package app.placeholder;

public final class ReservedConstants {
}
