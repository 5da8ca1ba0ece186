/*
 * Holds four optional values that the loader sends as request headers.
 */
package network;

public class AppHeaders {
    public String appKey;
    public String libVersion;
    public String sdkType;
    public String subLibVersion;
}
