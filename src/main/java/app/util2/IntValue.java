/*
 * Holds an int under a namespace, reporting fixed kind 2 through getKind.
 */
package app.util2;

public class IntValue extends TypedSource {

    public int intValue;

    public IntValue(int namespace, int value) {
        this.kind = namespace;
        this.intValue = value;
    }

    @Override
    public byte getKind() {
        return 2;
    }

}
