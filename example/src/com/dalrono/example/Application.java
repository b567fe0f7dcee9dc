/*
 * Starts an Eclipse workbench whose command-line arguments are paths of CSV data files. Each file
 * is parsed by read into an XYGraphModel, and one XYGraphEditor is opened per file once the
 * workbench is up. start hands the paths to Advisor, which turns on save-and-restore, names the
 * first perspective, sizes the window and installs MenuAdvisor. Its postStartup reads and opens
 * the files on the active page. MenuAdvisor registers quit, undo and redo and puts them under File
 * and Edit.
 */
package com.dalrono.example;

import com.dalrono.graph.editor.XYGraphEditor;
import com.dalrono.graph.editor.XYGraphEditorInput;
import com.dalrono.graph.model.Variable;
import com.dalrono.graph.model.XYGraphModel;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;
import org.eclipse.ui.application.IWorkbenchConfigurer;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;

/**
 * The caller of the graph plug-in: a workbench that opens one plot per data file named on its
 * command line. A data file is plain CSV: the plot name, the title (empty: none), a header of
 * name:type:unit cells (the unit may be left out), then rows of numbers, column 0 being the x
 * variable; an empty cell ends that column's values.
 */
public class Application implements IApplication {

	@Override
	public Object start(IApplicationContext context) throws Exception {
		// The application arguments come back as a String array of the paths typed after the
		// program's own options; the whole array goes to Advisor unchanged.
		String[] files = (String[]) context.getArguments().get(IApplicationContext.APPLICATION_ARGS);
		Display display = PlatformUI.createDisplay();
		try {
			// The workbench's own return code is mapped to the IApplication exit codes, so a
			// restart request from the workbench restarts the application.
			return PlatformUI.createAndRunWorkbench(display, new Advisor(files)) == PlatformUI.RETURN_RESTART
					? EXIT_RESTART : EXIT_OK;
		} finally {
			// The display is disposed in finally, so it is released even when the workbench run
			// throws.
			display.dispose();
		}
	}

	@Override
	public void stop() {
	}

	/**
	 * Needs at least three lines: the plot name, the title and a header of name:type or
	 * name:type:unit cells, each with at least a type. A number cell that does not parse throws
	 * NumberFormatException.
	 */
	static XYGraphModel read(File file) throws IOException {
		List<String> lines = Files.readAllLines(file.toPath());
		String[] header = lines.get(2).split(",");
		Variable[] variables = new Variable[header.length];
		for (int column = 0; column < header.length; column++) {
			// Sized for the most values a column can have, one per data row; the array is trimmed
			// to the real count afterwards.
			double[] values = new double[lines.size() - 3];
			int count = 0;
			for (String line : lines.subList(3, lines.size())) {
				// The limit of -1 keeps trailing empty cells, so a row such as "1," still has a
				// blank second cell rather than only one cell.
				String[] cells = line.split(",", -1);
				// A column ends at its first missing or blank cell, and later rows are not read
				// for it. With rows "0,1", "1,", "2,3", column 0 gets 0, 1, 2 and column 1 gets
				// only 1.
				if (column >= cells.length || cells[column].isBlank())
					break;
				values[count++] = Double.parseDouble(cells[column].trim());
			}
			// Unit is the optional third part, so "v:voltage" yields a null unit while
			// "v:voltage:V" yields "V".
			String[] cell = header[column].trim().split(":");
			variables[column] = new Variable(cell[0], cell[1], cell.length > 2 ? cell[2] : null,
					Arrays.copyOf(values, count), false);
		}
		// An empty second line means no title, stored as null so the plot name can be shown in its
		// place.
		return new XYGraphModel(lines.get(0), lines.get(1).isEmpty() ? null : lines.get(1), variables);
	}

	/**
	 * Workbench advisor that holds the paths from the command line until the workbench has started
	 * and then opens them.
	 */
	private static class Advisor extends WorkbenchAdvisor {

		private final String[] files;

		Advisor(String[] files) {
			this.files = files;
		}

		@Override
		public void initialize(IWorkbenchConfigurer configurer) {
			// With save and restore on, editors open at exit are saved through their persistable
			// inputs and reopened on the next start.
			configurer.setSaveAndRestore(true);
		}

		@Override
		public String getInitialWindowPerspectiveId() {
			// Must match the id under which a perspective factory is registered, or the first
			// window cannot open its perspective.
			return "com.dalrono.example.perspective"; //$NON-NLS-1$
		}

		@Override
		public WorkbenchWindowAdvisor createWorkbenchWindowAdvisor(IWorkbenchWindowConfigurer configurer) {
			configurer.setInitialSize(new Point(1200, 900));
			// The only window customisation is the action bar, which is built by MenuAdvisor.
			return new WorkbenchWindowAdvisor(configurer) {
				@Override
				public ActionBarAdvisor createActionBarAdvisor(IActionBarConfigurer actionBarConfigurer) {
					return new MenuAdvisor(actionBarConfigurer);
				}
			};
		}

		/**
		 * Runs after the first window is open, so the active window and page exist here.
		 */
		@Override
		public void postStartup() {
			IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
			for (String path : files) {
				File file = new File(path);
				try {
					// The absolute path is the input's id, and inputs with equal ids are equal, so
					// a file named twice is shown in the editor already open.
					page.openEditor(new XYGraphEditorInput(file.getAbsolutePath(), file.getName(), read(file)),
							XYGraphEditor.ID);
				} catch (IOException | PartInitException e) {
					// A file that cannot be read, or an editor that fails to open, is printed and
					// skipped, and the loop goes on with the next path.
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * File > Exit, and Edit > Undo and Redo, which the plot editors serve.
	 */
	private static class MenuAdvisor extends ActionBarAdvisor {

		MenuAdvisor(IActionBarConfigurer configurer) {
			super(configurer);
		}

		@Override
		protected void makeActions(IWorkbenchWindow window) {
			// Registered actions are disposed with the window and can be looked up by id in
			// fillMenuBar.
			register(ActionFactory.QUIT.create(window));
			// Undo and redo are the workbench's retargetable actions, enabled only when the active
			// editor sets a handler for their ids.
			register(ActionFactory.UNDO.create(window));
			register(ActionFactory.REDO.create(window));
		}

		/**
		 * The workbench calls makeActions before this method, so getAction finds each action
		 * registered there.
		 */
		@Override
		protected void fillMenuBar(IMenuManager menuBar) {
			MenuManager file = new MenuManager("&File"); //$NON-NLS-1$
			file.add(getAction(ActionFactory.QUIT.getId()));
			MenuManager edit = new MenuManager("&Edit"); //$NON-NLS-1$
			edit.add(getAction(ActionFactory.UNDO.getId()));
			edit.add(getAction(ActionFactory.REDO.getId()));
			menuBar.add(file);
			menuBar.add(edit);
		}
	}
}
