/*
 * Declares an empty class with no members or behavior.
 */
package app.imageview

class ViewDefaults
