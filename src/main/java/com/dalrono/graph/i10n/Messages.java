package com.dalrono.graph.i10n;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The texts of the graph plug-in, from messages.properties beside this class.
 * 
 */
public class Messages {

	private static final String BUNDLE_NAME = "com.dalrono.graph.i10n.messages"; //$NON-NLS-1$

	/**
	 * Loaded when the class is first used; a missing bundle fails that first use.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	/**
	 * A missing key comes back as "!key!".
	 */
	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// Shows the missing key in the text instead of throwing.
			return '!' + key + '!';
		}
	}
}
