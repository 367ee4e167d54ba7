/*
 * Wraps one TextHelper so that a DeferredFontCallback can reach it through the TargetHolder
 * interface.
 */
package app.texthelper;

import app.textappearance.DeferredFontCallback;

/**
 * The text helper that a DeferredFontCallback gives its font to.
 */
public final class TextHelperFontTarget implements DeferredFontCallback.TargetHolder {
    public final TextHelper helper;

    public TextHelperFontTarget(TextHelper helper) {
        this.helper = helper;
    }
}
