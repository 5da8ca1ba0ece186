/*
 * Both values are compile-time constants, so the getters always return 2, and code that reads the
 * fields directly gets them inlined.
 */
package app.build;

/**
 * Build flavour of the attribution SDK: 1 is the domestic build, 2 the overseas build that this
 * app carries (its "vg-" hosts). The package type is sent as "_package_type".
 */
public final class BuildFlavor {
    public static final int FLAVOR = 2;
    public static final int PACKAGE_TYPE = 2;

    public static int getFlavor() {
        return FLAVOR;
    }

    public static int getPackageType() {
        return PACKAGE_TYPE;
    }
}
