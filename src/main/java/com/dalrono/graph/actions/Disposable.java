/*
 * Marks actions that ActionRegistry.dispose should release.
 */
package com.dalrono.graph.actions;

public interface Disposable {
	void dispose();
}
