package com.dalrono.graph.editor;

import com.dalrono.graph.model.XYGraphModel;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IPersistableElement;

/**
 * The input of an XYGraphEditor: a plot's id, its name and its model. Two inputs with the same id
 * are equal, so opening one again shows it in the editor already open.
 * 
 */
public class XYGraphEditorInput implements IEditorInput, IPersistableElement {

	private final String id;
	private final String name;
	private final XYGraphModel model;

	public XYGraphEditorInput(String id, String name, XYGraphModel model) {
		this.id = id;
		this.name = name;
		this.model = model;
	}

	public String getId() {
		return id;
	}

	public XYGraphModel getModel() {
		return model;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getToolTipText() {
		return name;
	}

	@Override
	public boolean exists() {
		// The input never goes stale, since the model is held in memory.
		return true;
	}

	@Override
	public ImageDescriptor getImageDescriptor() {
		return null;
	}

	@Override
	public IPersistableElement getPersistable() {
		// Returning this lets the workbench save the plot on exit and restore it through the
		// factory named below.
		return this;
	}

	@Override
	public String getFactoryId() {
		return XYGraphEditorInputFactory.ID;
	}

	@Override
	public void saveState(IMemento memento) {
		XYGraphEditorInputFactory.saveState(memento, this);
	}

	@Override
	public <T> T getAdapter(Class<T> adapter) {
		return null;
	}

	@Override
	public boolean equals(Object obj) {
		// Only the id counts, so an input with a new model for the same id matches the open
		// editor. A null id makes equals and hashCode throw.
		return obj instanceof XYGraphEditorInput && ((XYGraphEditorInput) obj).id.equals(id);
	}

	@Override
	public int hashCode() {
		return id.hashCode();
	}
}
