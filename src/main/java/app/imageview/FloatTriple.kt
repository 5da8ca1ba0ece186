/*
 * Groups three read-only Float values and adds no behavior of its own.
 */
package app.imageview

class FloatTriple(val first: Float, val second: Float, val third: Float)
