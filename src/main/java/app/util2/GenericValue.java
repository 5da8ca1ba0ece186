/*
 * Passes every constructor argument unchanged to DeviceInfo and reports fixed type 7 from getType.
 */
package app.util2;

/**
 * 泛型值存储
 *
 */
public class GenericValue extends DeviceInfo {

    public GenericValue(int kind, int fieldType, Object value, int changeId, boolean allFields) {
        super(kind, fieldType, value, changeId, allFields);

    }

    @Override
    public byte getType() {
        return 7;
    }

}
