/*
 * A Swing editor for RDI grade files, built around one AriesController that holds the open RDI,
 * its path and its name. Opening a file fills the group list. Selecting a group makes mostrarGrupo
 * install an editable sheet model over that group's NotaRDI rows. The Revisar items run controller
 * checks that return [group, row, column], and mostrarFalta jumps to that cell. The Imprimir items
 * wrap each form's generarPDF in a save-dialog listener. Every path that reads, saves or replaces
 * the sheet first calls terminarEdicion, and closing always goes through salir, which offers to
 * save when the file on disk differs.
 */
package edu.landelio.aries.gui;

import edu.landelio.argos.rdi.EvaluacionRDI;
import edu.landelio.argos.rdi.GrupoRDI;
import edu.landelio.argos.rdi.RDI;
import edu.landelio.aries.controllers.AriesController;
import edu.landelio.aries.gui.listcellrenderers.RenderLista;
import edu.landelio.aries.gui.tablemodels.TMNotaRDIAnual;
import edu.landelio.aries.gui.tablemodels.TMNotaRDISemestral;
import edu.landelio.aries.pdfs.AsistenciaP1PDF;
import edu.landelio.aries.pdfs.AsistenciaP3PDF;
import edu.landelio.aries.pdfs.AsistenciaP4PDF;
import edu.landelio.aries.pdfs.SeguimientoP1PDF;
import edu.landelio.aries.pdfs.SeguimientoP2PDF;
import edu.landelio.aries.pdfs.SeguimientoP3PDF;

import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.DefaultTableModel;

/**
 * The main window: opens an RDI file, lists its groups, shows the chosen group's grade sheet,
 * saves the file, looks for missing grades and prints the six forms of a group.
 */
public class VentanaPrincipal extends JFrame {

	/**
	 * Used as the frame title and as the title of every dialog; abrir appends the file name to it
	 * while a file is open.
	 */
	private static final String TITULO = "Aries";

	/**
	 * The generarPDF of any of the six forms.
	 */
	private interface Formulario {
		/**
		 * Lets imprimir take any form's generarPDF as a method reference; whatever it throws is
		 * caught by imprimir and shown as an error dialog.
		 */
		void generarPDF(GrupoRDI grupoRDI, File archivo) throws Exception;
	}

	/**
	 * The window keeps no RDI of its own: a null getRdi() means no file is open, and hayRDI and
	 * salir test exactly that.
	 */
	private final AriesController ariesController = new AriesController();
	private final JList<GrupoRDI> lista = new JList<GrupoRDI>();
	/**
	 * mostrarGrupo swaps this table's model on each selection; when no group is selected the model
	 * is an empty DefaultTableModel.
	 */
	private final JTable tabla = new JTable() {
		@Override
		public void setValueAt(Object aValue, int row, int column) {
			super.setValueAt(aValue, row, column);
			// The sheets notify no listener, so the derived cells are repainted here.
			repaint();
		}
	};

	public VentanaPrincipal() {
		super(TITULO);
		// With the default close operation the frame would just hide, so the close button is
		// routed to salir, which can cancel the exit.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				salir();
			}
		});

		lista.setCellRenderer(new RenderLista());
		lista.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// setListData in abrir also clears the selection, which fires this listener with no value
		// and leaves an empty sheet.
		lista.addListSelectionListener(e -> mostrarGrupo());
		// The checks give model columns, so the view keeps the model's order.
		tabla.getTableHeader().setReorderingAllowed(false);
		// Columns keep their preferred widths, so a wide sheet scrolls sideways inside its
		// JScrollPane instead of being squeezed to the window.
		tabla.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		JSplitPane panel = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(lista), new JScrollPane(tabla));
		// RenderLista asks for no width of its own, so the list gets a fixed one.
		panel.setDividerLocation(250);
		add(panel);

		JMenu archivo = new JMenu("Archivo");
		agregar(archivo, "Abrir...", e -> elegirArchivo());
		agregar(archivo, "Guardar", e -> guardar());
		agregar(archivo, "Salir", e -> salir());
		JMenu revisar = new JMenu("Revisar");
		// The partial and E/ME checks span the whole open RDI and need only a file, while the
		// group check further down needs a selected group.
		agregar(revisar, "Notas del 1º parcial", e -> { if (hayRDI()) mostrarFalta(ariesController.revisarNotasP1()); });
		agregar(revisar, "Notas del 2º parcial", e -> { if (hayRDI()) mostrarFalta(ariesController.revisarNotasP2()); });
		agregar(revisar, "Notas del 3º parcial", e -> { if (hayRDI()) mostrarFalta(ariesController.revisarNotasP3()); });
		agregar(revisar, "Notas del 4º parcial", e -> { if (hayRDI()) mostrarFalta(ariesController.revisarNotasP4()); });
		agregar(revisar, "Notas finales de examen (E)", e -> { if (hayRDI()) mostrarFalta(ariesController.revisarNotasE()); });
		agregar(revisar, "Notas finales manuales (ME)", e -> { if (hayRDI()) mostrarFalta(ariesController.revisarNotasME()); });
		agregar(revisar, "Notas finales del grupo", e -> { if (hayGrupo()) mostrarFalta(ariesController.revisarNotasRI(lista.getSelectedValue())); });
		JMenu imprimir = new JMenu("Imprimir");
		// Each form object is created once here, and its generarPDF is reused on every click.
		agregar(imprimir, "Asistencia 1º parcial", imprimir("Asistencia P1", new AsistenciaP1PDF()::generarPDF));
		agregar(imprimir, "Asistencia 3º parcial", imprimir("Asistencia P3", new AsistenciaP3PDF()::generarPDF));
		agregar(imprimir, "Asistencia 4º parcial", imprimir("Asistencia P4", new AsistenciaP4PDF()::generarPDF));
		agregar(imprimir, "Seguimiento 1º parcial", imprimir("Seguimiento P1", new SeguimientoP1PDF()::generarPDF));
		agregar(imprimir, "Seguimiento 2º parcial", imprimir("Seguimiento P2", new SeguimientoP2PDF()::generarPDF));
		agregar(imprimir, "Seguimiento 3º parcial", imprimir("Seguimiento P3", new SeguimientoP3PDF()::generarPDF));
		JMenuBar barra = new JMenuBar();
		barra.add(archivo);
		barra.add(revisar);
		barra.add(imprimir);
		setJMenuBar(barra);

		setSize(1200, 600);
		setLocationRelativeTo(null);
	}

	private void agregar(JMenu menu, String texto, ActionListener accion) {
		JMenuItem item = new JMenuItem(texto);
		item.addActionListener(accion);
		menu.add(item);
	}

	private void elegirArchivo() {
		JFileChooser chooser = new JFileChooser();
		chooser.setFileFilter(new FileNameExtensionFilter("Archivos RDI", "rdi"));
		// Cancelling leaves the current file, list and sheet as they are.
		if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
			abrir(chooser.getSelectedFile());
	}

	private void abrir(File archivo) {
		// A pending cell edit is committed to the current rows before the list and sheet are
		// replaced.
		terminarEdicion();
		ariesController.setPath(archivo.getPath());
		ariesController.setFileName(archivo.getName());
		ariesController.abrirRDI();
		RDI rdi = ariesController.getRdi();
		// abrirRDI leaves getRdi null when the read fails; the list is then emptied and the title
		// reset, so no group of an earlier file stays on screen.
		if (rdi == null)
			error("No se pudo leer el archivo RDI " + archivo.getName() + ".");
		lista.setListData(rdi == null ? new GrupoRDI[0] : rdi.getGruposRDI().toArray(new GrupoRDI[0]));
		setTitle(rdi == null ? TITULO : TITULO + " - " + ariesController.getFileName());
	}

	private void mostrarGrupo() {
		terminarEdicion();
		GrupoRDI grupoRDI = lista.getSelectedValue();
		if (grupoRDI == null) {
			tabla.setModel(new DefaultTableModel());
			return;
		}
		EvaluacionRDI evaluacionRDI = grupoRDI.getEvaluacionRDI();
		// Four partials get the annual sheet, and every other count, 3 included, gets the semester
		// sheet.
		if (evaluacionRDI.getParciales() == 4)
			tabla.setModel(new TMNotaRDIAnual(evaluacionRDI, grupoRDI.getNotasRDI()));
		else
			tabla.setModel(new TMNotaRDISemestral(evaluacionRDI, grupoRDI.getNotasRDI()));
		// Column 1 of either sheet gets 250 pixels; the other columns keep JTable's default
		// preferred width.
		tabla.getColumnModel().getColumn(1).setPreferredWidth(250);
	}

	/**
	 * Returns whether the file was written; salir uses a false result to stay open after a failed
	 * save.
	 */
	private boolean guardar() {
		if (!hayRDI())
			return false;
		terminarEdicion();
		if (ariesController.guardarRDI())
			return true;
		error("No se pudo guardar el archivo RDI " + ariesController.getFileName() + ".");
		return false;
	}

	private void salir() {
		terminarEdicion();
		// compararRDI is false when the file on disk differs from the RDI in memory, and also when
		// the file is missing, so the user is asked in both cases.
		if (ariesController.getRdi() != null && !ariesController.compararRDI()) {
			int respuesta = JOptionPane.showConfirmDialog(this, "¿Guardar los cambios de " + ariesController.getFileName() + "?",
					TITULO, JOptionPane.YES_NO_CANCEL_OPTION);
			// YES exits only if the save succeeds, and NO exits without saving; CANCEL, or closing
			// the dialog, returns and keeps the window open.
			if (respuesta == JOptionPane.YES_OPTION) {
				if (!guardar())
					return;
			} else if (respuesta != JOptionPane.NO_OPTION)
				return;
		}
		dispose();
		// Ends the JVM, so no caller code runs after a successful salir.
		System.exit(0);
	}

	/**
	 * Selects the cell that a check returned as [group, row, column] and names it.
	 */
	private void mostrarFalta(List<Object> falta) {
		// An empty result means the check found no missing grade.
		if (falta.isEmpty()) {
			JOptionPane.showMessageDialog(this, "No falta ninguna nota.", TITULO, JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		GrupoRDI grupoRDI = (GrupoRDI) falta.get(0);
		int fila = (Integer) falta.get(1);
		int columna = (Integer) falta.get(2);
		// Selecting the group first fires mostrarGrupo and installs that group's sheet, so the row
		// and column below index the right model; if the group is already selected, the sheet is
		// kept.
		lista.setSelectedValue(grupoRDI, true);
		// Lays out the other group's sheet first, so that the cell can be scrolled to.
		validate();
		// Selects only that cell, clearing any earlier selection, and scrolls to it, since a
		// JTable autoscrolls by default.
		tabla.changeSelection(fila, columna, false, false);
		// Turns each HTML tag and each "&nbsp" in the header into a space and trims, e.g.
		// "<html>AS1</html>" becomes " AS1 " and then "AS1".
		String nombreColumna = tabla.getModel().getColumnName(columna).replaceAll("<[^>]*>|&nbsp", " ").trim();
		// fila indexes the group's note list directly, which holds because the table has no sorter
		// and its rows follow the model.
		JOptionPane.showMessageDialog(this, "Revise la nota " + nombreColumna + " de " + grupoRDI.getNotasRDI().get(fila).getEstudiante()
				+ " en el grupo " + grupoRDI + ".", TITULO, JOptionPane.WARNING_MESSAGE);
	}

	/**
	 * The default file name joins the form name and the group code, e.g. "Asistencia P1 Z1.pdf";
	 * the group is read when the item is clicked, not when the menu is built.
	 */
	private ActionListener imprimir(String nombre, Formulario formulario) {
		return e -> {
			if (!hayGrupo())
				return;
			JFileChooser chooser = new JFileChooser();
			chooser.setSelectedFile(new File(nombre + " " + lista.getSelectedValue().getGrupo() + ".pdf"));
			if (chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION)
				return;
			try {
				formulario.generarPDF(lista.getSelectedValue(), chooser.getSelectedFile());
			} catch (Exception ex) {
				// Only the exception's message is shown, and a partly written file may remain at
				// the chosen path.
				error("No se pudo generar el PDF: " + ex.getMessage());
			}
		};
	}

	/**
	 * Warns and returns false when no file is open, so each menu action can test it in one call.
	 */
	private boolean hayRDI() {
		if (ariesController.getRdi() == null)
			JOptionPane.showMessageDialog(this, "No hay un archivo RDI abierto.", TITULO, JOptionPane.WARNING_MESSAGE);
		return ariesController.getRdi() != null;
	}

	private boolean hayGrupo() {
		// The file is checked first, so at most one warning appears.
		if (!hayRDI())
			return false;
		if (lista.getSelectedValue() == null)
			JOptionPane.showMessageDialog(this, "Elija un grupo de la lista.", TITULO, JOptionPane.WARNING_MESSAGE);
		return lista.getSelectedValue() != null;
	}

	private void terminarEdicion() {
		// If the editor rejects its text, stopCellEditing returns false, the editor stays open and
		// nothing is written.
		if (tabla.isEditing())
			tabla.getCellEditor().stopCellEditing();
	}

	private void error(String mensaje) {
		JOptionPane.showMessageDialog(this, mensaje, "Mensaje de error", JOptionPane.ERROR_MESSAGE);
	}

	public static void main(String[] args) {
		// Builds the window on the event thread and opens a path given as the first argument only
		// after the window is visible, so an error dialog has a shown parent.
		SwingUtilities.invokeLater(() -> {
			VentanaPrincipal ventana = new VentanaPrincipal();
			ventana.setVisible(true);
			if (args.length > 0)
				ventana.abrir(new File(args[0]));
		});
	}
}
