/*
 * Checks that guardarRDI and abrirRDI round-trip an RDI through a temporary folder and that
 * compararRDI follows edits made through a sheet model. It also covers a save into a folder that
 * does not exist and RDIDao reads of a file holding a list class outside the allowed set and of a
 * missing file.
 */
package edu.landelio.aries.controllers;

import static edu.landelio.aries.DatosPrueba.grupo;
import static edu.landelio.aries.DatosPrueba.nota;
import static edu.landelio.aries.DatosPrueba.rdi;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import edu.landelio.argos.rdi.GrupoRDI;
import edu.landelio.argos.rdi.NotaRDI;
import edu.landelio.argos.rdi.RDI;
import edu.landelio.aries.daos.RDIDao;
import edu.landelio.aries.gui.tablemodels.TMNotaRDISemestral;

import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Path;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AriesControllerTest {

	/**
	 * JUnit creates a fresh folder for each test and deletes it afterwards.
	 */
	@TempDir
	Path carpeta;

	@Test
	void guardarYAbrirDevuelvenElMismoRDIConLaFechaDelGuardado() {
		GrupoRDI grupo = grupo("Z1", 3, nota(1, "ARCE PAZ ANA", "R"));
		AriesController controller = new AriesController();
		controller.setPath(carpeta.resolve("notas.rdi").toString());
		controller.setRdi(rdi(grupo));
		// Taken before the save, so the saved fecha_modificacion must fall between this and the
		// moment of the check.
		long antes = System.currentTimeMillis();
		controller.guardarRDI();

		AriesController otro = new AriesController();
		otro.setPath(controller.getPath());
		otro.abrirRDI();
		assertEquals(controller.getRdi(), otro.getRdi());
		long fecha = otro.getRdi().getFecha_modificacion().getTimeInMillis();
		assertTrue(fecha >= antes && fecha <= System.currentTimeMillis());
		assertTrue(controller.compararRDI());

		// The sheet writes into the same NotaRDI objects that the controller's RDI holds, so
		// setting the first partial's theory cell of row 0 to 20 makes memory differ from disk
		// until the next save.
		new TMNotaRDISemestral(grupo.getEvaluacionRDI(), grupo.getNotasRDI()).setValueAt(20, 0, 4);
		assertFalse(controller.compararRDI());
		controller.guardarRDI();
		assertTrue(controller.compararRDI());
	}

	@Test
	void unArchivoQueFaltaCuentaComoDistintoYNoSeDaPorGuardado() {
		AriesController controller = new AriesController();
		// The parent folder "falta" is never created, so the file cannot be compared or written.
		controller.setPath(carpeta.resolve("falta").resolve("notas.rdi").toString());
		controller.setRdi(rdi(grupo("Z1", 3, nota(1, "ARCE PAZ ANA", "R"))));
		assertFalse(controller.compararRDI());
		assertFalse(controller.guardarRDI());
	}

	@Test
	void leerArchivoRechazaClasesFueraDeLaListaYArchivosQueFaltan() throws Exception {
		String nombre = carpeta.resolve("ajeno.rdi").toString();
		GrupoRDI grupo = grupo("Z1", 3);
		// java.util.concurrent is a subpackage of java.util, which the allow list rejects.
		grupo.setNotasRDI(new CopyOnWriteArrayList<NotaRDI>());
		RDI rdi = rdi(grupo);
		try (ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(nombre))) {
			oos.writeObject(rdi);
		}
		RDIDao dao = new RDIDao();
		// Both a rejected class and a missing file give null rather than an exception.
		assertNull(dao.leerArchivo(nombre));
		assertNull(dao.leerArchivo(carpeta.resolve("no-existe.rdi").toString()));

		// The same RDI with an ArrayList of notes is written by the DAO and then read back.
		grupo.setNotasRDI(new java.util.ArrayList<NotaRDI>());
		dao.escribirArchivo(nombre, rdi);
		assertNotNull(dao.leerArchivo(nombre));
	}
}
