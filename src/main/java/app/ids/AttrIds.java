/*
 * Maps attribute names to fixed integer resource identifiers. Each is a static final int, so the
 * compiler copies the value into any code that uses it; changing a value here has no effect on
 * already compiled callers until they are rebuilt.
 */
package app.ids;

public final class AttrIds { 
    public static final int alpha = 2130968630; 
    public static final int drawerLayoutStyle = 2130969058; 
    public static final int elevation = 2130969066; 
    public static final int font = 2130969159; 
    public static final int fontProviderAuthority = 2130969161; 
    public static final int fontProviderCerts = 2130969162; 
    public static final int fontProviderFetchStrategy = 2130969163; 
    public static final int fontProviderFetchTimeout = 2130969164; 
    public static final int fontProviderPackage = 2130969165; 
    public static final int fontProviderQuery = 2130969166; 
    public static final int fontStyle = 2130969168; 
    public static final int fontVariationSettings = 2130969169; 
    public static final int fontWeight = 2130969170; 
    public static final int ttcIndex = 2130970133; 
}
