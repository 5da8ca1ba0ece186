/*
 * Empty abstract base type that IdentityInfo extends.
 */
package app.tracking2;

public abstract class IdentityBase {


}
