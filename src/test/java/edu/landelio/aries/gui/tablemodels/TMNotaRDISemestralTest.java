/*
 * Drives the semester sheet over one R, one ME and one E row. From these checks, partial p holds
 * AS, TE, PA and its total at columns 3, 4, 5 and 6 plus 4(p-1), NF is at 15, 2D at 16 and the
 * condition at 17. The steps trace how the NF is derived and rounded, the 51 to 60 band that opens
 * 2D, which cells each modality may write and how an E row's NF is split.
 */
package edu.landelio.aries.gui.tablemodels;

import static edu.landelio.aries.DatosPrueba.grupo;
import static edu.landelio.aries.DatosPrueba.nota;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import edu.landelio.argos.rdi.GrupoRDI;

import org.junit.jupiter.api.Test;

class TMNotaRDISemestralTest {

	private final GrupoRDI grupo = grupo("Z1", 3, nota(1, "ARCE PAZ ANA", "R"), nota(2, "BANZER LUZ EVA", "ME"),
			nota(3, "CUELLAR SOSA JUAN", "E"));
	private final TMNotaRDISemestral tm = new TMNotaRDISemestral(grupo.getEvaluacionRDI(), grupo.getNotasRDI());

	@Test
	void filaRDerivaParcialesNotaFinalYCondicion() {
		tm.setValueAt(20, 0, 4);
		tm.setValueAt(40, 0, 5);
		tm.setValueAt(30, 0, 8);
		tm.setValueAt(40, 0, 9);
		// P1 is 20+40 = 60 and P2 is 30+40 = 70; P3 has no grades, so it is null.
		assertEquals(60, tm.getValueAt(0, 6));
		assertEquals(70, tm.getValueAt(0, 10));
		assertNull(tm.getValueAt(0, 14));
		// (60+70+0)/3 = 43.33
		assertEquals(43, tm.getValueAt(0, 15));
		assertEquals("REPROBADO", tm.getValueAt(0, 17));

		// A partial with only its TE counts that TE alone.
		tm.setValueAt(30, 0, 12);
		assertEquals(30, tm.getValueAt(0, 14));
		tm.setValueAt(25, 0, 13);
		// (60+70+55)/3 = 61.67
		assertEquals(62, tm.getValueAt(0, 15));
		// 62 reaches nota_min_apr 61.
		assertEquals("APROBADO", tm.getValueAt(0, 17));
	}

	@Test
	void segundaInstanciaSoloEnLaFranjaYApruebaAlAlcanzarElMinimo() {
		tm.setValueAt(20, 0, 4);
		tm.setValueAt(30, 0, 5);
		tm.setValueAt(20, 0, 8);
		tm.setValueAt(30, 0, 9);
		// With P3 missing the 2D stays closed.
		assertFalse(tm.isCellEditable(0, 16));
		tm.setValueAt(20, 0, 12);
		tm.setValueAt(30, 0, 13);
		// Each partial is 20+30 = 50, so NF is 150/3 = 50.
		assertEquals(50, tm.getValueAt(0, 15));
		// 50 is below nota_min_ins.
		assertFalse(tm.isCellEditable(0, 16));
		tm.setValueAt(33, 0, 13);
		// PA3 33 makes P3 53 and NF (50+50+53)/3 = 51, the bottom of the band.
		assertEquals(51, tm.getValueAt(0, 15));
		assertTrue(tm.isCellEditable(0, 16));
		tm.setValueAt(61, 0, 16);
		// Writing 2D leaves NF at 51, and the condition follows the 2D of 61.
		assertEquals(51, tm.getValueAt(0, 15));
		assertEquals("APROBADO", tm.getValueAt(0, 17));
		tm.setValueAt(60, 0, 16);
		// A 2D of 60 is below 61.
		assertEquals("REPROBADO", tm.getValueAt(0, 17));

		tm.setValueAt(30, 0, 4);
		tm.setValueAt(70, 0, 5);
		// (100+50+53)/3 = 67.67, past the band.
		assertEquals(68, tm.getValueAt(0, 15));
		assertFalse(tm.isCellEditable(0, 16));
	}

	@Test
	void laModalidadDecideQueCeldasSeEscriben() {
		// For an R row, AS1 at 3 and PA3 at 13 are editable while the P1 total and NF are derived;
		// an ME row locks TE1, and an E row opens NF but not 2D.
		assertTrue(tm.isCellEditable(0, 3));
		assertTrue(tm.isCellEditable(0, 13));
		assertFalse(tm.isCellEditable(0, 6));
		assertFalse(tm.isCellEditable(0, 15));
		assertFalse(tm.isCellEditable(1, 4));
		assertTrue(tm.isCellEditable(1, 15));
		assertTrue(tm.isCellEditable(2, 15));
		assertFalse(tm.isCellEditable(2, 16));
	}

	@Test
	void asistenciaBajoElMinimoSeBorraSinMensaje() {
		tm.setValueAt(12, 0, 3);
		assertEquals(12, tm.getValueAt(0, 3));
		// -1 is below nota_min 0, so the cell becomes null instead of keeping the value, and no
		// dialog opens.
		tm.setValueAt(-1, 0, 3);
		assertNull(tm.getValueAt(0, 3));
	}

	@Test
	void filaMEDaLaCondicionDeSuNotaFinal() {
		tm.setValueAt(61, 1, 15);
		assertEquals("APROBADO", tm.getValueAt(1, 17));
		tm.setValueAt(60, 1, 15);
		assertEquals("REPROBADO", tm.getValueAt(1, 17));
		// An ME row carries only its NF, so its partial totals stay null.
		assertNull(tm.getValueAt(1, 6));
	}

	@Test
	void filaEProrrateaLaNotaFinalEnCadaParcial() {
		tm.setValueAt(75, 2, 15);
		// 75 * 30% = 22.5, half up to 23; the practice takes the rest.
		for (int columna : new int[] { 4, 8, 12 }) {
			assertEquals(23, tm.getValueAt(2, columna));
			// The practice is 75 - 23 = 52.
			assertEquals(52, tm.getValueAt(2, columna + 1));
			assertEquals(75, tm.getValueAt(2, columna + 2));
		}
		// 75 reaches 61.
		assertEquals("APROBADO", tm.getValueAt(2, 17));
		// Clearing NF splits nothing and fails the row.
		tm.setValueAt(null, 2, 15);
		// P1 keeps the 75 from the last split.
		assertEquals(75, tm.getValueAt(2, 6));
		assertEquals("REPROBADO", tm.getValueAt(2, 17));
	}
}
