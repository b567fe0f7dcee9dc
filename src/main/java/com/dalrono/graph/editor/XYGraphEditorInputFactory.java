/*
 * Saves and restores graph editor inputs through workbench mementos. It stores the id, the name
 * and the model, with the model turned into text by Java serialization followed by Base64.
 * saveState writes the three keys, and createElement reads them back into a new
 * XYGraphEditorInput.
 */
package com.dalrono.graph.editor;

import com.dalrono.graph.model.XYGraphModel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Base64;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.ui.IElementFactory;
import org.eclipse.ui.IMemento;

public class XYGraphEditorInputFactory implements IElementFactory {

	static final String ID = "com.dalrono.graph.editor.XYGraphEditorInputFactoryID";
    private static final String TAG_ID = "id";
    private static final String TAG_NAME = "name";
    private static final String TAG_MODEL = "model";

	public IAdaptable createElement(IMemento memento) {
		String id = memento.getString(TAG_ID);
		String name = memento.getString(TAG_NAME);
		String modelString = memento.getString(TAG_MODEL);
		// A memento with no stored model gives an input holding an empty XYGraphModel instead of
		// failing.
		if (modelString == null) {
			return new XYGraphEditorInput(id, name, new XYGraphModel());
		}
		XYGraphModel model = null;
		// Any exception makes the factory return null. Examples are malformed Base64
		// (IllegalArgumentException), a class that cannot be found, or a deserialized object that
		// is not an XYGraphModel (ClassCastException).
		try {
			model = (XYGraphModel) stringToObject(modelString);
		} catch (Exception e) {
			return null;
		}
		if (model==null) {
			model = new XYGraphModel();
		}
		return new XYGraphEditorInput(id, name, model);
	}

	static void saveState(IMemento memento, XYGraphEditorInput input) {
		XYGraphModel model = input.getModel();
		// Serialization runs before any putString, so on IOException the memento receives none of
		// the three keys.
		try {
			String modelString = objectToString(model);
			memento.putString(TAG_ID, input.getId());
			memento.putString(TAG_NAME, input.getName());
			memento.putString(TAG_MODEL, modelString);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	
    /**
     * The bytes are Base64 encoded so binary serialized data fits in a memento string value.
     */
    static String objectToString(Serializable obj) throws IOException{
        try (ByteArrayOutputStream baos = new ByteArrayOutputStream(); ObjectOutputStream oos = new ObjectOutputStream(baos)){
            // write something in the stream
            oos.writeObject(obj);
            
            // get the byte array of the object
            byte[] byteArray = baos.toByteArray();
            
            return Base64.getEncoder().encodeToString(byteArray);
        }
    }
     
    static Object stringToObject(String obj) throws IOException, ClassNotFoundException{

        // read object from byte array
        byte[] data = Base64.getDecoder().decode(obj);
        try (ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(data))){
            return ois.readObject();
        }
    }
}
