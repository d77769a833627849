/*
 * Static factories that tests chain together: nota makes a row with only its number, student and
 * modality set, grupo puts rows under a fixed header with a scheme from evaluacion, and rdi wraps
 * the groups. Each call builds new objects, so changes made in one test never reach another.
 */
package edu.landelio.aries;

import edu.landelio.argos.rdi.EvaluacionRDI;
import edu.landelio.argos.rdi.GrupoRDI;
import edu.landelio.argos.rdi.NotaRDI;
import edu.landelio.argos.rdi.RDI;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Builds the RDI objects that the tests work on: grades from 0 to 100, pass at 61, second
 * chance from 51, and each partial of 30 theory and 70 practice points.
 */
public class DatosPrueba {

	public static EvaluacionRDI evaluacion(int parciales) {
		EvaluacionRDI e = new EvaluacionRDI();
		e.setParciales(parciales);
		e.setNota_min(0);
		e.setNota_max(100);
		e.setNota_min_apr(61);
		e.setNota_min_ins(51);
		e.setMax_teoria1(30);
		e.setMax_teoria2(30);
		e.setMax_teoria3(30);
		e.setMax_teoria4(30);
		e.setMax_practica1(70);
		e.setMax_practica2(70);
		e.setMax_practica3(70);
		e.setMax_practica4(70);
		e.setMax_p1(100);
		e.setMax_p2(100);
		e.setMax_p3(100);
		e.setMax_p4(100);
		return e;
	}

	public static NotaRDI nota(int numero, String estudiante, String modalidad) {
		NotaRDI n = new NotaRDI();
		n.setNumero(numero);
		n.setEstudiante(estudiante);
		n.setModalidad(modalidad);
		return n;
	}

	public static GrupoRDI grupo(String codigo, int parciales, NotaRDI... notas) {
		GrupoRDI g = new GrupoRDI();
		// These header values are the ones PDFsTest looks for on page 1 of every form.
		g.setGestion("2026-1");
		g.setAsc("CALCULO I");
		g.setDocente("ROJAS VACA LUIS");
		g.setCarrera("INGENIERIA CIVIL");
		g.setGrupo(codigo);
		g.setCampus("CENTRAL");
		g.setNivel("PRIMERO");
		g.setTurno("MAÑANA");
		g.setEvaluacionRDI(evaluacion(parciales));
		// Copied into a growable ArrayList rather than left as the fixed-size view that
		// Arrays.asList returns.
		g.setNotasRDI(new ArrayList<NotaRDI>(Arrays.asList(notas)));
		return g;
	}

	public static RDI rdi(GrupoRDI... grupos) {
		RDI rdi = new RDI();
		rdi.setGruposRDI(new ArrayList<GrupoRDI>(Arrays.asList(grupos)));
		return rdi;
	}
}
