package edu.landelio.argos.rdi;

/*
 * STAND-IN: this class belongs to the program that issues RDI files to teachers, which is not
 * available here. It stands in for that program's RDI classes with the members that this
 * project calls, so that RDI files can be read, edited and written.
 */

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * One group of a subject: its header data, its grading scheme and one NotaRDI per student.
 */
public class GrupoRDI implements Serializable {

	private static final long serialVersionUID = 1L;

	private String gestion;
	private String asc;
	private String docente;
	private String carrera;
	private String grupo;
	private String campus;
	private String nivel;
	private String turno;
	private EvaluacionRDI evaluacionRDI;
	private List<NotaRDI> notasRDI;

	public String getGestion() {
		return gestion;
	}

	public void setGestion(String gestion) {
		this.gestion = gestion;
	}

	public String getAsc() {
		return asc;
	}

	public void setAsc(String asc) {
		this.asc = asc;
	}

	public String getDocente() {
		return docente;
	}

	public void setDocente(String docente) {
		this.docente = docente;
	}

	public String getCarrera() {
		return carrera;
	}

	public void setCarrera(String carrera) {
		this.carrera = carrera;
	}

	public String getGrupo() {
		return grupo;
	}

	public void setGrupo(String grupo) {
		this.grupo = grupo;
	}

	public String getCampus() {
		return campus;
	}

	public void setCampus(String campus) {
		this.campus = campus;
	}

	public String getNivel() {
		return nivel;
	}

	public void setNivel(String nivel) {
		this.nivel = nivel;
	}

	public String getTurno() {
		return turno;
	}

	public void setTurno(String turno) {
		this.turno = turno;
	}

	public EvaluacionRDI getEvaluacionRDI() {
		return evaluacionRDI;
	}

	public void setEvaluacionRDI(EvaluacionRDI evaluacionRDI) {
		this.evaluacionRDI = evaluacionRDI;
	}

	public List<NotaRDI> getNotasRDI() {
		return notasRDI;
	}

	public void setNotasRDI(List<NotaRDI> notasRDI) {
		this.notasRDI = notasRDI;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		GrupoRDI otro = (GrupoRDI) obj;
		return Objects.equals(gestion, otro.gestion)
				&& Objects.equals(asc, otro.asc)
				&& Objects.equals(docente, otro.docente)
				&& Objects.equals(carrera, otro.carrera)
				&& Objects.equals(grupo, otro.grupo)
				&& Objects.equals(campus, otro.campus)
				&& Objects.equals(nivel, otro.nivel)
				&& Objects.equals(turno, otro.turno)
				&& Objects.equals(evaluacionRDI, otro.evaluacionRDI)
				&& Objects.equals(notasRDI, otro.notasRDI);
	}

	@Override
	public int hashCode() {
		return Objects.hash(gestion, asc, docente, carrera, grupo, campus, nivel, turno, evaluacionRDI, notasRDI);
	}

	/**
	 * Shown in the list of groups: the subject and the group code.
	 */
	@Override
	public String toString() {
		return asc + " - " + grupo;
	}
}
