/*
 * Stand-in for Nebula XYGraph's IOperationsManagerListener, written for com.dalrono.graph.
 */
package org.eclipse.nebula.visualization.internal.xygraph.undo;

public interface IOperationsManagerListener {

	void operationsHistoryChanged(OperationsManager manager);
}
