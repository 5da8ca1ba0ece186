/*
 * Holds a boolean under a namespace, reporting fixed kind 1 through getKind.
 */
package app.util2;

public class BooleanValue extends TypedSource {

    public boolean boolValue;

    public BooleanValue(int namespace, boolean value) {
        this.kind = namespace;
        this.boolValue = value;
    }

    @Override
    public byte getKind() {
        return 1;
    }

}
