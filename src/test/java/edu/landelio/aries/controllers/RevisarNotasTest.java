/*
 * Sets up a semester group and an annual group, each with four complete rows in modalities R, R, E
 * and ME. Each test clears some grades, runs a controller check and uses apunta to compare the
 * returned [group, row, column] with the header of that group's own sheet. The fields are rebuilt
 * for every test instance, so grades cleared in one test do not carry over.
 */
package edu.landelio.aries.controllers;

import static edu.landelio.aries.DatosPrueba.grupo;
import static edu.landelio.aries.DatosPrueba.nota;
import static edu.landelio.aries.DatosPrueba.rdi;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import edu.landelio.argos.rdi.GrupoRDI;
import edu.landelio.argos.rdi.NotaRDI;
import edu.landelio.aries.gui.tablemodels.TMNotaRDIAnual;
import edu.landelio.aries.gui.tablemodels.TMNotaRDISemestral;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.swing.table.TableModel;

import org.junit.jupiter.api.Test;

class RevisarNotasTest {

	private final GrupoRDI semestral = grupo("Z1", 3, completa(1, "R"), completa(2, "R"), completa(3, "E"), completa(4, "ME"));
	private final GrupoRDI anual = grupo("A1", 4, completa(1, "R"), completa(2, "R"), completa(3, "E"), completa(4, "ME"));
	private final AriesController controller = new AriesController();

	RevisarNotasTest() {
		controller.setRdi(rdi(semestral, anual));
	}

	/**
	 * Fills all four partials for either scheme: AS 12, theory 20 of 30, practice 50 of 70 and NF
	 * 70, which is at least 61, so no check finds anything.
	 */
	private static NotaRDI completa(int numero, String modalidad) {
		NotaRDI n = nota(numero, "ESTUDIANTE " + numero, modalidad);
		n.setAs1(12);
		n.setAs2(12);
		n.setAs3(12);
		n.setAs4(12);
		n.setTeoria1(20);
		n.setTeoria2(20);
		n.setTeoria3(20);
		n.setTeoria4(20);
		n.setPractica1(50);
		n.setPractica2(50);
		n.setPractica3(50);
		n.setPractica4(50);
		n.setNf(70);
		return n;
	}

	/**
	 * The result names the group, the row, and the cell of the group's own sheet whose header
	 * holds etiqueta.
	 */
	private static void apunta(List<Object> falta, GrupoRDI grupo, int fila, String etiqueta) {
		assertEquals(3, falta.size());
		assertEquals(grupo, falta.get(0));
		assertEquals(fila, falta.get(1));
		// Builds the same sheet type that VentanaPrincipal picks for the group, so the column
		// index is checked against the header the user would see.
		TableModel hoja = grupo.getEvaluacionRDI().getParciales() == 4
				? new TMNotaRDIAnual(grupo.getEvaluacionRDI(), grupo.getNotasRDI())
				: new TMNotaRDISemestral(grupo.getEvaluacionRDI(), grupo.getNotasRDI());
		String columna = hoja.getColumnName((Integer) falta.get(2));
		// Uses contains, not equals, since a header may carry markup around its label.
		assertTrue(columna.contains(etiqueta), etiqueta + " no es " + columna);
	}

	@Test
	void sinNotasQueFaltenNingunaRevisionDevuelveNada() {
		assertTrue(controller.revisarNotasP1().isEmpty());
		assertTrue(controller.revisarNotasP2().isEmpty());
		assertTrue(controller.revisarNotasP3().isEmpty());
		assertTrue(controller.revisarNotasP4().isEmpty());
		assertTrue(controller.revisarNotasE().isEmpty());
		assertTrue(controller.revisarNotasME().isEmpty());
		assertTrue(controller.revisarNotasRI(semestral).isEmpty());
		assertTrue(controller.revisarNotasRI(anual).isEmpty());
	}

	@Test
	void cadaParcialApuntaALaCeldaQueFaltaEnAmbasHojas() {
		List<Function<AriesController, List<Object>>> revisiones = List.of(AriesController::revisarNotasP1,
				AriesController::revisarNotasP2, AriesController::revisarNotasP3, AriesController::revisarNotasP4);
		// borrados.get(p).get(i) clears the AS, TE or PA of partial p+1, in the same order as
		// etiquetas.
		List<List<Consumer<NotaRDI>>> borrados = List.of(
				List.of(n -> n.setAs1(null), n -> n.setTeoria1(null), n -> n.setPractica1(null)),
				List.of(n -> n.setAs2(null), n -> n.setTeoria2(null), n -> n.setPractica2(null)),
				List.of(n -> n.setAs3(null), n -> n.setTeoria3(null), n -> n.setPractica3(null)),
				List.of(n -> n.setAs4(null), n -> n.setTeoria4(null), n -> n.setPractica4(null)));
		String[] etiquetas = { "AS", "TE", "PA" };
		for (int parcial = 0; parcial < 4; parcial++) {
			// Only the annual group has a fourth partial.
			for (GrupoRDI grupo : parcial < 3 ? List.of(semestral, anual) : List.of(anual)) {
				for (int i = 0; i < 3; i++) {
					// Row 1 is a complete R row; after each check it is replaced by a new complete
					// row, so the next case starts with nothing missing.
					NotaRDI notaRDI = grupo.getNotasRDI().get(1);
					borrados.get(parcial).get(i).accept(notaRDI);
					// E.g. parcial 2 and i 1 clear teoria3, and the header at the returned column
					// must contain "TE3".
					apunta(revisiones.get(parcial).apply(controller), grupo, 1, etiquetas[i] + (parcial + 1));
					grupo.getNotasRDI().set(1, completa(2, "R"));
				}
			}
		}
	}

	@Test
	void elCuartoParcialPasaPorAltoLosGruposSemestrales() {
		for (NotaRDI notaRDI : semestral.getNotasRDI())
			notaRDI.setAs4(null);
		anual.getNotasRDI().get(1).setAs4(null);
		List<Object> falta = controller.revisarNotasP4();
		// Column 15 is AS4 of the annual sheet; although every semester row lacks AS4 too, the
		// result points only at the annual group's row 1.
		assertEquals(15, falta.get(2));
		apunta(falta, anual, 1, "AS4");
	}

	@Test
	void lasNotasFinalesApuntanALaColumnaNFDeCadaHoja() {
		for (GrupoRDI grupo : List.of(semestral, anual)) {
			grupo.getNotasRDI().get(2).setNf(null);
			// Row 2 has modality E, so its missing NF is reported by both revisarNotasE and
			// revisarNotasRI.
			apunta(controller.revisarNotasE(), grupo, 2, "NF");
			apunta(controller.revisarNotasRI(grupo), grupo, 2, "NF");
			grupo.getNotasRDI().get(2).setNf(70);

			grupo.getNotasRDI().get(3).setNf(null);
			// Row 3 has modality ME, so revisarNotasME reports it.
			apunta(controller.revisarNotasME(), grupo, 3, "NF");
			grupo.getNotasRDI().get(3).setNf(70);

			// RI also stops at a grade that still has a second chance.
			grupo.getNotasRDI().get(0).setNf(55);
			// 55 lies between nota_min_ins 51 and nota_min_apr 61.
			apunta(controller.revisarNotasRI(grupo), grupo, 0, "NF");
			grupo.getNotasRDI().get(0).setNf(61);
			// 61 reaches nota_min_apr, so the group check finds nothing.
			assertTrue(controller.revisarNotasRI(grupo).isEmpty());
		}
	}
}
