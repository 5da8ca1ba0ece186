/*
 * Empty abstract class that takes one type parameter and declares no members.
 */
package app.base;

public abstract class GenericBase<T> {
}
