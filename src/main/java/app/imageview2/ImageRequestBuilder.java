/*
 * Fluent builder whose setters return itself; build yields the configured TouchTarget.
 */
package app.imageview2;

import android.net.Uri;

public interface ImageRequestBuilder {

    ImageRequestBuilder setModel(Object model);

    ImageRequestBuilder setUri(Uri uri);

    ImageRequestBuilder setTouchTarget(TouchTarget touchTarget);

    TouchTarget build();

}
