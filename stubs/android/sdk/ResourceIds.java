// Stand-in for the Reyun SolarEngine SDK's resource ids (its R.id, which the copy reads as
// sdk.ResourceIds; the SDK is not served): the view-tag key that marks a view ignored by auto tracking.
package sdk;

public final class ResourceIds {
    /**
     * The value is fixed here, whereas Android's build tools assign R.id values when resources are
     * compiled.
     */
    public static final int solar_engine_tag_ignore_view = 0x7f5e0001;
}
