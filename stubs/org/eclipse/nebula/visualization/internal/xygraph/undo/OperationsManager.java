/*
 * Stand-in for Nebula XYGraph's OperationsManager, written for com.dalrono.graph: the undo and
 * redo stacks of a graph, newest last; listeners are told after each change.
 */
package org.eclipse.nebula.visualization.internal.xygraph.undo;

import java.util.ArrayList;
import java.util.List;

public class OperationsManager {

	private final List<IUndoableCommand> undoCommands = new ArrayList<>();
	private final List<IUndoableCommand> redoCommands = new ArrayList<>();
	private final List<IOperationsManagerListener> listeners = new ArrayList<>();

	/**
	 * Adds a command that has already been done; the redo stack is cleared.
	 */
	public void addCommand(IUndoableCommand command) {
		undoCommands.add(command);
		redoCommands.clear();
		fireOperationsHistoryChanged();
	}

	public void undo() {
		move(undoCommands, redoCommands, true);
	}

	public void redo() {
		move(redoCommands, undoCommands, false);
	}

	private void move(List<IUndoableCommand> from, List<IUndoableCommand> to, boolean undo) {
		if (from.isEmpty())
			return;
		IUndoableCommand command = from.remove(from.size() - 1);
		if (undo)
			command.undo();
		else
			command.redo();
		to.add(command);
		fireOperationsHistoryChanged();
	}

	public Object[] getUndoCommands() {
		return undoCommands.toArray();
	}

	public int getUndoCommandsSize() {
		return undoCommands.size();
	}

	public Object[] getRedoCommands() {
		return redoCommands.toArray();
	}

	public int getRedoCommandsSize() {
		return redoCommands.size();
	}

	public void addListener(IOperationsManagerListener listener) {
		listeners.add(listener);
	}

	public void removeListener(IOperationsManagerListener listener) {
		listeners.remove(listener);
	}

	private void fireOperationsHistoryChanged() {
		for (IOperationsManagerListener listener : new ArrayList<>(listeners))
			listener.operationsHistoryChanged(this);
	}
}
