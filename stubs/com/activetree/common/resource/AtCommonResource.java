// Stand-in for the com.activetree library: not served by any registry; only what this project calls.
package com.activetree.common.resource;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Texts of the widgets. A text is looked up in the bundle named at construction when it is on the
 * class path; otherwise the key, which is the English text, is the text.
 */
public class AtCommonResource {
    public static final AtCommonResource MESSAGE_RESOURCE = new AtCommonResource("com.activetree.common.resource.messages");

    private ResourceBundle bundle;

    public AtCommonResource(String bundleName) {
        try {
            bundle = ResourceBundle.getBundle(bundleName);
        } catch (MissingResourceException e) {
            bundle = null;
        }
    }

    public String getText(String key) {
        if (bundle != null && key != null && bundle.containsKey(key)) {
            return bundle.getString(key);
        }
        return key;
    }

    /** The mnemonic of a text: its first letter or digit, or 0 when it has none. */
    public char getMnemonic(String text) {
        for (int i = 0; text != null && i < text.length(); i++) {
            if (Character.isLetterOrDigit(text.charAt(i))) {
                return Character.toUpperCase(text.charAt(i));
            }
        }
        return 0;
    }
}
