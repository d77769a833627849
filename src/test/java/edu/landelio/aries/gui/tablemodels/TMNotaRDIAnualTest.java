/*
 * Drives the annual sheet over one R, one ME and one E row. From these checks, period p holds AS,
 * TE, PA and its total at columns 3, 4, 5 and 6 plus 4(p-1), NF is at 19, the second chance (2D)
 * at 20 and the condition at 21.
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

class TMNotaRDIAnualTest {

	private final GrupoRDI grupo = grupo("A1", 4, nota(1, "ARCE PAZ ANA", "R"), nota(2, "BANZER LUZ EVA", "ME"),
			nota(3, "CUELLAR SOSA JUAN", "E"));
	private final TMNotaRDIAnual tm = new TMNotaRDIAnual(grupo.getEvaluacionRDI(), grupo.getNotasRDI());

	@Test
	void filaRDerivaCuatroPeriodosNotaFinalYCondicion() {
		tm.setValueAt(10, 0, 4);
		tm.setValueAt(30, 0, 5);
		tm.setValueAt(50, 0, 9);
		// P1 is 10+30 = 40 and P2, with only PA set, is 50; P3 has no grades, so it stays null.
		assertEquals(40, tm.getValueAt(0, 6));
		assertEquals(50, tm.getValueAt(0, 10));
		assertNull(tm.getValueAt(0, 14));
		// (40+50)/4 = 22.5
		assertEquals(23, tm.getValueAt(0, 19));
		// 23 is below nota_min_apr 61.
		assertEquals("REPROBADO", tm.getValueAt(0, 21));

		tm.setValueAt(30, 0, 12);
		tm.setValueAt(70, 0, 13);
		tm.setValueAt(30, 0, 16);
		tm.setValueAt(70, 0, 17);
		assertEquals(100, tm.getValueAt(0, 18));
		// (40+50+100+100)/4 = 72.5
		assertEquals(73, tm.getValueAt(0, 19));
		assertEquals("APROBADO", tm.getValueAt(0, 21));
		// At 73 the NF is above the second-chance band, so 2D stays locked.
		assertFalse(tm.isCellEditable(0, 20));
	}

	@Test
	void segundaInstanciaSoloEnLaFranjaYApruebaAlAlcanzarElMinimo() {
		tm.setValueAt(30, 0, 4);
		tm.setValueAt(70, 0, 5);
		tm.setValueAt(30, 0, 8);
		tm.setValueAt(20, 0, 9);
		// P1 is 100 and P2 is 50, so with P3 and P4 missing the NF is 38 and 2D is locked.
		assertFalse(tm.isCellEditable(0, 20));
		tm.setValueAt(30, 0, 12);
		tm.setValueAt(24, 0, 13);
		// (100+50+54)/4 = 51, P4 still missing
		assertEquals(51, tm.getValueAt(0, 19));
		// 2D opens at nota_min_ins 51 even with a period still missing.
		assertTrue(tm.isCellEditable(0, 20));
		tm.setValueAt(61, 0, 20);
		// A 2D of 61 passes the row although its NF stays 51.
		assertEquals("APROBADO", tm.getValueAt(0, 21));
		// PA3 20 makes P3 50 and NF (100+50+50)/4 = 50, below the band, so 2D locks again.
		tm.setValueAt(20, 0, 13);
		assertFalse(tm.isCellEditable(0, 20));
	}

	@Test
	void laModalidadDecideQueCeldasSeEscriben() {
		// For an R row, AS4 at 15 and PA4 at 17 are editable while the P4 total and NF are
		// derived; an ME row locks TE4 but opens NF, as does an E row.
		assertTrue(tm.isCellEditable(0, 15));
		assertTrue(tm.isCellEditable(0, 17));
		assertFalse(tm.isCellEditable(0, 18));
		assertFalse(tm.isCellEditable(0, 19));
		assertFalse(tm.isCellEditable(1, 16));
		assertTrue(tm.isCellEditable(1, 19));
		assertTrue(tm.isCellEditable(2, 19));
	}

	@Test
	void filaMEDaLaCondicionDeSuNotaFinal() {
		// For ME the condition compares NF with 61 directly.
		tm.setValueAt(61, 1, 19);
		assertEquals("APROBADO", tm.getValueAt(1, 21));
		tm.setValueAt(60, 1, 19);
		assertEquals("REPROBADO", tm.getValueAt(1, 21));
	}

	@Test
	void filaEProrrateaLaNotaFinalEnCadaPeriodo() {
		// 50 is split as 30% theory 15, practice 35 and total 50 in every period; 50 is below 61,
		// so the row fails.
		tm.setValueAt(50, 2, 19);
		for (int columna : new int[] { 4, 8, 12, 16 }) {
			assertEquals(15, tm.getValueAt(2, columna));
			assertEquals(35, tm.getValueAt(2, columna + 1));
			assertEquals(50, tm.getValueAt(2, columna + 2));
		}
		assertEquals("REPROBADO", tm.getValueAt(2, 21));
		tm.setValueAt(61, 2, 19);
		assertEquals("APROBADO", tm.getValueAt(2, 21));
		// Clearing NF splits nothing and fails the row.
		tm.setValueAt(null, 2, 19);
		// P1 keeps the 61 from the last split, since clearing NF does not clear the periods.
		assertEquals(61, tm.getValueAt(2, 6));
		assertEquals("REPROBADO", tm.getValueAt(2, 21));
	}
}
