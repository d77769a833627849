package edu.landelio.argos.rdi;

/*
 * STAND-IN: a small command-line replacement for the export of the institution's system, which
 * issues RDI files to teachers and is not available here. It builds an RDI from a plain text file
 * that a person can write (see stubs/ejemplo-rdi.txt) and serializes it into an .rdi file.
 */

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

/**
 * Usage: ExportarRDI archivo.txt archivo.rdi
 * <p>
 * Blank lines and lines starting with # are skipped. A group line is
 * GRUPO;gestion;asignatura;docente;carrera;grupo;campus;nivel;turno;parciales;nota_min;nota_max;nota_min_apr;nota_min_ins
 * followed by max_teoria;max_practica for each partial; each period's maximum is their sum. Each
 * line below it is one student of that group: apellidos y nombres;modalidad (R, ME, E or CI).
 */
public class ExportarRDI {

	public static void main(String[] args) throws IOException {
		if (args.length != 2) {
			System.err.println("Uso: ExportarRDI archivo.txt archivo.rdi");
			System.exit(2);
		}
		RDI rdi = new RDI();
		rdi.setGruposRDI(new ArrayList<GrupoRDI>());
		GrupoRDI grupoRDI = null;
		for (String linea : Files.readAllLines(Paths.get(args[0]), StandardCharsets.UTF_8)) {
			if (linea.isBlank() || linea.startsWith("#"))
				continue;
			String[] campos = linea.split(";");
			for (int i = 0; i < campos.length; i++)
				campos[i] = campos[i].trim();
			if (campos[0].equals("GRUPO")) {
				grupoRDI = new GrupoRDI();
				grupoRDI.setGestion(campos[1]);
				grupoRDI.setAsc(campos[2]);
				grupoRDI.setDocente(campos[3]);
				grupoRDI.setCarrera(campos[4]);
				grupoRDI.setGrupo(campos[5]);
				grupoRDI.setCampus(campos[6]);
				grupoRDI.setNivel(campos[7]);
				grupoRDI.setTurno(campos[8]);
				grupoRDI.setEvaluacionRDI(evaluacion(campos));
				grupoRDI.setNotasRDI(new ArrayList<NotaRDI>());
				rdi.getGruposRDI().add(grupoRDI);
			} else {
				NotaRDI notaRDI = new NotaRDI();
				notaRDI.setNumero(grupoRDI.getNotasRDI().size() + 1);
				notaRDI.setEstudiante(campos[0]);
				notaRDI.setModalidad(campos[1]);
				grupoRDI.getNotasRDI().add(notaRDI);
			}
		}
		try (ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(args[1]))) {
			oos.writeObject(rdi);
		}
	}

	private static EvaluacionRDI evaluacion(String[] campos) {
		EvaluacionRDI evaluacionRDI = new EvaluacionRDI();
		int parciales = Integer.parseInt(campos[9]);
		evaluacionRDI.setParciales(parciales);
		evaluacionRDI.setNota_min(Integer.valueOf(campos[10]));
		evaluacionRDI.setNota_max(Integer.valueOf(campos[11]));
		evaluacionRDI.setNota_min_apr(Integer.valueOf(campos[12]));
		evaluacionRDI.setNota_min_ins(Integer.valueOf(campos[13]));
		Integer[] teoria = new Integer[4];
		Integer[] practica = new Integer[4];
		Integer[] total = new Integer[4];
		for (int i = 0; i < parciales; i++) {
			teoria[i] = Integer.valueOf(campos[14 + 2 * i]);
			practica[i] = Integer.valueOf(campos[15 + 2 * i]);
			total[i] = teoria[i] + practica[i];
		}
		evaluacionRDI.setMax_teoria1(teoria[0]);
		evaluacionRDI.setMax_teoria2(teoria[1]);
		evaluacionRDI.setMax_teoria3(teoria[2]);
		evaluacionRDI.setMax_teoria4(teoria[3]);
		evaluacionRDI.setMax_practica1(practica[0]);
		evaluacionRDI.setMax_practica2(practica[1]);
		evaluacionRDI.setMax_practica3(practica[2]);
		evaluacionRDI.setMax_practica4(practica[3]);
		evaluacionRDI.setMax_p1(total[0]);
		evaluacionRDI.setMax_p2(total[1]);
		evaluacionRDI.setMax_p3(total[2]);
		evaluacionRDI.setMax_p4(total[3]);
		return evaluacionRDI;
	}
}
