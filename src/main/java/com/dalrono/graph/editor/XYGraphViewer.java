/*
 * Wraps an XYGraph in a JFace viewer drawn on an SWT canvas through a Draw2d LightweightSystem.
 * Each accepted input builds a fresh XYGraph from the model. The viewer listens to that graph's
 * property changes and undo history, passes each event to its registered Listeners, and then fires
 * a selection change whose selection is the current model. createControl must run before setInput,
 * because building content hands the graph to the LightweightSystem.
 */
package com.dalrono.graph.editor;

import com.dalrono.graph.model.XYGraphModel;
import com.dalrono.graph.util.XYGraphModelUtil;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.LightweightSystem;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.nebula.visualization.internal.xygraph.undo.IOperationsManagerListener;
import org.eclipse.nebula.visualization.internal.xygraph.undo.OperationsManager;
import org.eclipse.nebula.visualization.xygraph.figures.XYGraph;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class XYGraphViewer extends Viewer implements PropertyChangeListener, IOperationsManagerListener{

     private Control control;
     private LightweightSystem lws;
     private XYGraph graph;
     private XYGraphModel model;   
     private List<Listener> listeners = new ArrayList<>();
     
	public void createControl(Composite parent) {		
     Canvas canvas= new Canvas(parent, SWT.NONE);
     lws = new LightweightSystem(canvas);       
     if(getInput()!=null)
          createContent();
     setControl(canvas);
	}

    protected void setControl(Control control) {
     this.control=control;
    }
    
	@Override
	public Control getControl() {
		return control;
	}

	@Override
	public XYGraphModel getInput() {
		return model;
	}

	public XYGraph getGraph(){
		return graph;
	}
	
	@Override
	public ISelection getSelection() {
     XYGraphModel model = getInput();
     // With no model the selection is empty, never null.
     return model!=null? new StructuredSelection(model) : new StructuredSelection();
	}

	@Override
	public void refresh() {
		// Repaints pending Draw2d damage right away instead of waiting for the deferred update.
		lws.getUpdateManager().performUpdate();		
	}

	@Override
	public void setInput(Object input) {
     // Null or non-model input is ignored and the current graph stays. Each accepted call rebuilds
     // the graph, even for the same model.
     if(input!=null && input instanceof XYGraphModel){
       model = (XYGraphModel)input;
       createContent();
     }
	}

   /**
    * Listeners are removed from the old graph first so it stops forwarding events. The new graph
    * is filled from the model by XYGraphModelUtil and replaces the canvas contents.
    */
   protected void createContent() {
     if(graph!=null){
    	 graph.getOperationsManager().removeListener(this);
         graph.removePropertyChangeListener(this);
     }
     graph = new XYGraph();
     graph.getOperationsManager().addListener(this);
     graph.addPropertyChangeListener(this);
     XYGraphModelUtil.setXYGraphFromModel(graph, getInput());  
     lws.setContents(graph);
  }

   
	@Override
	public void setSelection(ISelection selection, boolean reveal) {
		// Only the first element is used, and it becomes the input only if it is an XYGraphModel.
		if(selection instanceof IStructuredSelection){
			IStructuredSelection sselection = (IStructuredSelection)selection;
			Object obj = sselection.getFirstElement();
			setInput(obj);
		}		
	}
	
	/**
	 * Package-private callback, implemented by XYGraphEditor, that receives each graph event this
	 * viewer relays.
	 */
	interface Listener {
		void operationsHistoryChanged(OperationsManager manager);
		void propertyChange(PropertyChangeEvent evt);
	}
	
	public void addListener(Listener listener) {
		listeners.add(listener);
	}
	
	public void removeListener(Listener listener) {
		listeners.remove(listener);
	}
	
	@Override
	public void operationsHistoryChanged(OperationsManager manager) {
		for(Listener listener : listeners) {
			listener.operationsHistoryChanged(manager);
		}
		// Listeners hear the event before selection listeners, such as the editor site that uses
		// this viewer as its selection provider.
		fireSelectionChanged(new SelectionChangedEvent(this, getSelection()));
		
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		for(Listener listener : listeners) {
			listener.propertyChange(evt);
		}
		fireSelectionChanged(new SelectionChangedEvent(this, getSelection()));
		
	}
         
}
