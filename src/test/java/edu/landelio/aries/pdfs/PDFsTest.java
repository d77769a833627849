/*
 * Runs each of the six form generators on a two-row group, writing into a temporary folder. It
 * then reads page 1 back with iText and requires every header value from DatosPrueba and both
 * student names to appear in its text.
 */
package edu.landelio.aries.pdfs;

import static edu.landelio.aries.DatosPrueba.grupo;
import static edu.landelio.aries.DatosPrueba.nota;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import edu.landelio.argos.rdi.GrupoRDI;

import java.io.File;
import java.nio.file.Path;
import java.util.stream.Stream;

import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

class PDFsTest {

	/**
	 * Has the same shape as VentanaPrincipal's private Formulario, so each generarPDF fits it as a
	 * method reference.
	 */
	interface Formulario {
		void generarPDF(GrupoRDI grupoRDI, File archivo) throws Exception;
	}

	@TempDir
	Path carpeta;

	static Stream<Arguments> formularios() {
		// The cast gives each method reference a target type, which Arguments.of(Object...) alone
		// cannot supply.
		return Stream.of(Arguments.of("AsistenciaP1", (Formulario) new AsistenciaP1PDF()::generarPDF),
				Arguments.of("AsistenciaP3", (Formulario) new AsistenciaP3PDF()::generarPDF),
				Arguments.of("AsistenciaP4", (Formulario) new AsistenciaP4PDF()::generarPDF),
				Arguments.of("SeguimientoP1", (Formulario) new SeguimientoP1PDF()::generarPDF),
				Arguments.of("SeguimientoP2", (Formulario) new SeguimientoP2PDF()::generarPDF),
				Arguments.of("SeguimientoP3", (Formulario) new SeguimientoP3PDF()::generarPDF));
	}

	@ParameterizedTest(name = "{0}")
	@MethodSource("formularios")
	void cadaFormularioLlevaElEncabezadoDelGrupoYSusEstudiantes(String nombre, Formulario formulario) throws Exception {
		GrupoRDI grupo = grupo("Z1", 3, nota(1, "ARCE PAZ ANA", "R"), nota(2, "BANZER LUZ EVA", "ME"));
		File archivo = carpeta.resolve(nombre + ".pdf").toFile();
		formulario.generarPDF(grupo, archivo);

		PdfReader reader = new PdfReader(archivo.getPath());
		// Only page 1 is searched, so every checked value must be on it.
		String texto = PdfTextExtractor.getTextFromPage(reader, 1);
		reader.close();
		for (String dato : new String[] { "2026-1", "CALCULO I", "ROJAS VACA LUIS", "INGENIERIA CIVIL", "Z1", "CENTRAL",
				"PRIMERO", "MAÑANA", "ARCE PAZ ANA", "BANZER LUZ EVA" })
			assertTrue(texto.contains(dato), dato + " falta en:\n" + texto);
	}
}
