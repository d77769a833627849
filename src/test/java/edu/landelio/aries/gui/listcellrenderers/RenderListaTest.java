/*
 * Checks that RenderLista labels a group as subject and code, "CALCULO I - Z1" for the data from
 * DatosPrueba, next to an icon 16 pixels wide.
 */
package edu.landelio.aries.gui.listcellrenderers;

import static edu.landelio.aries.DatosPrueba.grupo;
import static org.junit.jupiter.api.Assertions.assertEquals;

import edu.landelio.argos.rdi.GrupoRDI;

import javax.swing.JLabel;
import javax.swing.JList;

import org.junit.jupiter.api.Test;

class RenderListaTest {

	@Test
	void laCeldaMuestraElGrupoYSuIcono() {
		GrupoRDI grupo = grupo("Z1", 3);
		JLabel celda = (JLabel) new RenderLista().getListCellRendererComponent(new JList<GrupoRDI>(), grupo, 0, false, false);
		assertEquals("CALCULO I - Z1", celda.getText());
		assertEquals(16, celda.getIcon().getIconWidth());
	}
}
