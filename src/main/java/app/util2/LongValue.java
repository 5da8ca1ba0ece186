/*
 * Holds a long under a namespace, reporting fixed kind 4 through getKind.
 */
package app.util2;

public class LongValue extends TypedSource {

    public long longValue;

    public LongValue(int namespace, long value) {
        this.kind = namespace;
        this.longValue = value;
    }

    @Override
    public byte getKind() {
        return 4;
    }

}
