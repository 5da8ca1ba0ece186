/*
 * Abstract base pairing a mutable int kind field with an abstract byte getKind.
 */
package app.util2;

/**
 * 数据类型
 */
public abstract class TypedSource {
    public int kind;


    public abstract byte getKind();
}
