/*
 * Stand-in for Nebula XYGraph's undoable command type, written for com.dalrono.graph: its
 * toString() is the name that Undo and Redo show.
 */
package org.eclipse.nebula.visualization.internal.xygraph.undo;

public interface IUndoableCommand {

	void undo();

	void redo();
}
