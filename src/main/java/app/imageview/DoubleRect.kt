/*
 * Holds four read-only Double values: left, top, right and bottom.
 */
package app.imageview

class DoubleRect(val left: Double, val top: Double, val right: Double, val bottom: Double)
