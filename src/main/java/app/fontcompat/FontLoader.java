/*
 * Chooses among three AndroidX font paths by its flags, checked in order, so cachedOnly wins over
 * a callback.
 */
package app.fontcompat;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.TypefaceCompat;

/**
 * Loads a font resource: from the cache only, at once, or through a callback.
 */
public final class FontLoader {

    /**
     * cachedOnly gives the cached font or null. Without a callback the font is loaded at once;
     * with one it is reported through the callback. A resource that is no font throws
     * Resources.NotFoundException.
     */
    public static Typeface loadFont(Context context, int id, TypedValue value, int style,
            ResourcesCompat.FontCallback callback, Handler handler, boolean fromInflater, boolean cachedOnly) {
        if (cachedOnly) {
            // findFromCache returns null when the font for this id and style has not been loaded
            // yet.
            return TypefaceCompat.findFromCache(context.getResources(), id, style);
        }
        if (callback == null) {
            return ResourcesCompat.getFont(context, id);
        }
        // The font arrives later through the callback, on the handler's thread or the main thread
        // when handler is null, so null is returned now.
        ResourcesCompat.getFont(context, id, callback, handler);
        return null;
    }
}
