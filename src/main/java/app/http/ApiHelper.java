/*
 * Declares an empty final class with no members or behaviour.
 */
package app.http;

public final class ApiHelper {
}
