/*
 * Keeps one RDI loaded from a file path, saves it back with a fresh modification time, checks
 * whether the disk copy still equals the in-memory one, and scans its groups and notes for the
 * first grade that is missing or needs attention. Every revisarNotas method reports a hit as a
 * three-element list of group, zero-based row and column, or returns an empty list when nothing is
 * found. All of them except revisarNotasRI read the shared rdi field, so abrirRDI or setRdi has to
 * run first.
 */
package edu.landelio.aries.controllers;

import edu.landelio.argos.rdi.GrupoRDI;
import edu.landelio.argos.rdi.NotaRDI;
import edu.landelio.argos.rdi.RDI;
import edu.landelio.aries.daos.RDIDao;
import edu.landelio.aries.util.Reloj;

import java.util.ArrayList;
import java.util.List;

public class AriesController {

	/**
	 * Modality codes are matched with compareTo(...) == 0, so only an exact, case-sensitive string
	 * counts.
	 */
	private static final String MOD_R = "R";
	private static final String MOD_E = "E";
	private static final String MOD_ME = "ME";

	RDIDao rdiDao = new RDIDao();
	private String path;
	private String fileName;
	/**
	 * Set by abrirRDI, which leaves it null when the read fails, or by setRdi.
	 */
	private RDI rdi;

	/**
	 * Uses the path field, so setPath must be called first.
	 */
	public void abrirRDI() {
		rdi = rdiDao.leerArchivo(path);
	}

	/**
	 * Returns false when the file could not be written.
	 */
	public boolean guardarRDI() {
		// The timestamp goes into the in-memory RDI before the write, so it stays changed even
		// when the write returns false.
		rdi.setFecha_modificacion(Reloj.getCalendar());
		return rdiDao.escribirArchivo(path, rdi);
	}

	/**
	 * True only when the file on disk equals the in-memory RDI; a failed read gives null, which
	 * counts as different.
	 */
	public boolean compararRDI() {
		// Reads a fresh copy from disk and compares it with RDI.equals; nothing here is cached.
		RDI rdi_archivo = rdiDao.leerArchivo(path);

		if (rdi_archivo != null && rdi_archivo.equals(rdi))
			return true;

		return false;
	}

	/**
	 * Walks groups and then notes in list order, looking only at modality R. For the first such
	 * note it checks as1, then teoria1, then practica1 and reports the first null one. Example: a
	 * note numbered 5 with as1 set and teoria1 null gives [grupo, 4, 4].
	 */
	public List<Object> revisarNotasP1() {
		List<Object> l = new ArrayList<Object>();

		List<GrupoRDI> gruposRDI = rdi.getGruposRDI();
		for (GrupoRDI grupoRDI : gruposRDI) {
			List<NotaRDI> notasRDI = grupoRDI.getNotasRDI();
			for (NotaRDI notaRDI : notasRDI) {
				if (notaRDI.getModalidad().compareTo(MOD_R) == 0) {
					if (notaRDI.getAs1() == null) {
						l.add(grupoRDI);
						// Note numbers start at 1, so subtracting 1 gives the zero-based row.
						l.add(notaRDI.getNumero() - 1);
						// Column indices per period run as, teoria, practica: 3-5 here, 7-9,
						// 11-13 and 15-17 in later periods.
						l.add(3);
						return l;
					} else if (notaRDI.getTeoria1() == null) {
						l.add(grupoRDI);
						l.add(notaRDI.getNumero() - 1);
						l.add(4);
						return l;
					} else if (notaRDI.getPractica1() == null) {
						l.add(grupoRDI);
						l.add(notaRDI.getNumero() - 1);
						l.add(5);
						return l;
					}
				}
			}
		}

		return l;
	}

	/**
	 * Same scan as revisarNotasP1, applied to the second-period fields and columns 7 to 9.
	 */
	public List<Object> revisarNotasP2() {
		List<Object> l = new ArrayList<Object>();

		List<GrupoRDI> gruposRDI = rdi.getGruposRDI();
		for (GrupoRDI grupoRDI : gruposRDI) {
			List<NotaRDI> notasRDI = grupoRDI.getNotasRDI();
			for (NotaRDI notaRDI : notasRDI) {
				if (notaRDI.getModalidad().compareTo(MOD_R) == 0) {
					if (notaRDI.getAs2() == null) {
						l.add(grupoRDI);
						l.add(notaRDI.getNumero() - 1);
						l.add(7);
						return l;
					} else if (notaRDI.getTeoria2() == null) {
						l.add(grupoRDI);
						l.add(notaRDI.getNumero() - 1);
						l.add(8);
						return l;
					} else if (notaRDI.getPractica2() == null) {
						l.add(grupoRDI);
						l.add(notaRDI.getNumero() - 1);
						l.add(9);
						return l;
					}
				}
			}
		}

		return l;
	}

	/**
	 * Same scan for the third period, columns 11 to 13.
	 */
	public List<Object> revisarNotasP3() {
		List<Object> l = new ArrayList<Object>();

		List<GrupoRDI> gruposRDI = rdi.getGruposRDI();
		for (GrupoRDI grupoRDI : gruposRDI) {
			List<NotaRDI> notasRDI = grupoRDI.getNotasRDI();
			for (NotaRDI notaRDI : notasRDI) {
				if (notaRDI.getModalidad().compareTo(MOD_R) == 0) {
					if (notaRDI.getAs3() == null) {
						l.add(grupoRDI);
						l.add(notaRDI.getNumero() - 1);
						l.add(11);
						return l;
					} else if (notaRDI.getTeoria3() == null) {
						l.add(grupoRDI);
						l.add(notaRDI.getNumero() - 1);
						l.add(12);
						return l;
					} else if (notaRDI.getPractica3() == null) {
						l.add(grupoRDI);
						l.add(notaRDI.getNumero() - 1);
						l.add(13);
						return l;
					}
				}
			}
		}

		return l;
	}

	/**
	 * Same scan for the fourth period, columns 15 to 17, skipping groups with fewer than four
	 * partials.
	 */
	public List<Object> revisarNotasP4() {
		List<Object> l = new ArrayList<Object>();

		List<GrupoRDI> gruposRDI = rdi.getGruposRDI();
		for (GrupoRDI grupoRDI : gruposRDI) {
			// A semestral group has no fourth partial.
			if (grupoRDI.getEvaluacionRDI().getParciales() < 4)
				continue;
			List<NotaRDI> notasRDI = grupoRDI.getNotasRDI();
			for (NotaRDI notaRDI : notasRDI) {
				if (notaRDI.getModalidad().compareTo(MOD_R) == 0) {
					if (notaRDI.getAs4() == null) {
						l.add(grupoRDI);
						l.add(notaRDI.getNumero() - 1);
						l.add(15);
						return l;
					} else if (notaRDI.getTeoria4() == null) {
						l.add(grupoRDI);
						l.add(notaRDI.getNumero() - 1);
						l.add(16);
						return l;
					} else if (notaRDI.getPractica4() == null) {
						l.add(grupoRDI);
						l.add(notaRDI.getNumero() - 1);
						l.add(17);
						return l;
					}
				}
			}
		}

		return l;
	}

	/**
	 * Checks only the given group and does not touch the rdi field. It looks at modality R or E
	 * and stops at the first note whose nf is null or lies strictly between 50 and 61. For
	 * example, nf 55 is reported, while 50 and 61 are not.
	 */
	public List<Object> revisarNotasRI(GrupoRDI grupoRDI) {
		List<Object> l = new ArrayList<Object>();

		List<NotaRDI> notasRDI = grupoRDI.getNotasRDI();
		for (NotaRDI notaRDI : notasRDI) {
			if (notaRDI.getModalidad().compareTo(MOD_R) == 0
					|| notaRDI.getModalidad().compareTo(MOD_E) == 0) {
				if (notaRDI.getNf() == null) {
					l.add(grupoRDI);
					l.add(notaRDI.getNumero() - 1);
					// NF follows the partials in every nf check: column 15 in the semestral
					// sheet, 19 in the annual one.
					l.add(4 * grupoRDI.getEvaluacionRDI().getParciales() + 3);
					// Leaving the loop early keeps the list at exactly three elements.
					break;
				} else if (notaRDI.getNf() > 50 && notaRDI.getNf() < 61) {
					l.add(grupoRDI);
					l.add(notaRDI.getNumero() - 1);
					l.add(4 * grupoRDI.getEvaluacionRDI().getParciales() + 3);
					break;
				}
			}
		}

		return l;
	}

	/**
	 * First note of modality E in any group with no final grade; the column comes from the partial
	 * count.
	 */
	public List<Object> revisarNotasE() {
		List<Object> l = new ArrayList<Object>();

		List<GrupoRDI> gruposRDI = rdi.getGruposRDI();
		for (GrupoRDI grupoRDI : gruposRDI) {
			List<NotaRDI> notasRDI = grupoRDI.getNotasRDI();
			for (NotaRDI notaRDI : notasRDI) {
				if (notaRDI.getModalidad().compareTo(MOD_E) == 0) {
					if (notaRDI.getNf() == null) {
						l.add(grupoRDI);
						l.add(notaRDI.getNumero() - 1);
						l.add(4 * grupoRDI.getEvaluacionRDI().getParciales() + 3);
						return l;
					}
				}
			}
		}

		return l;
	}

	/**
	 * Same as revisarNotasE, for modality ME.
	 */
	public List<Object> revisarNotasME() {
		List<Object> l = new ArrayList<Object>();

		List<GrupoRDI> gruposRDI = rdi.getGruposRDI();
		for (GrupoRDI grupoRDI : gruposRDI) {
			List<NotaRDI> notasRDI = grupoRDI.getNotasRDI();
			for (NotaRDI notaRDI : notasRDI) {
				if (notaRDI.getModalidad().compareTo(MOD_ME) == 0) {
					if (notaRDI.getNf() == null) {
						l.add(grupoRDI);
						l.add(notaRDI.getNumero() - 1);
						l.add(4 * grupoRDI.getEvaluacionRDI().getParciales() + 3);
						return l;
					}
				}
			}
		}

		return l;
	}

	public RDI getRdi() {
		return rdi;
	}

	public void setRdi(RDI rdi) {
		this.rdi = rdi;
	}

	public String getPath() {
		return path;
	}

	/**
	 * abrirRDI, guardarRDI and compararRDI all read and write this path.
	 */
	public void setPath(String path) {
		this.path = path;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
}
