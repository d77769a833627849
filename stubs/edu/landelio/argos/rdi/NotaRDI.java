package edu.landelio.argos.rdi;

/*
 * STAND-IN: this class belongs to the program that issues RDI files to teachers, which is not
 * available here. It stands in for that program's RDI classes with the members that this
 * project calls, so that RDI files can be read, edited and written.
 */

import java.io.Serializable;
import java.util.Objects;

/**
 * The grades of one student in a group; modalidad is R, ME, E or CI.
 */
public class NotaRDI implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer numero;
	private String estudiante;
	private String modalidad;
	private Integer as1;
	private Integer teoria1;
	private Integer practica1;
	private Integer p1;
	private Integer as2;
	private Integer teoria2;
	private Integer practica2;
	private Integer p2;
	private Integer as3;
	private Integer teoria3;
	private Integer practica3;
	private Integer p3;
	private Integer as4;
	private Integer teoria4;
	private Integer practica4;
	private Integer p4;
	private Integer nf;
	private Integer ins;
	private String condicion;

	public Integer getNumero() {
		return numero;
	}

	public void setNumero(Integer numero) {
		this.numero = numero;
	}

	public String getEstudiante() {
		return estudiante;
	}

	public void setEstudiante(String estudiante) {
		this.estudiante = estudiante;
	}

	public String getModalidad() {
		return modalidad;
	}

	public void setModalidad(String modalidad) {
		this.modalidad = modalidad;
	}

	public Integer getAs1() {
		return as1;
	}

	public void setAs1(Integer as1) {
		this.as1 = as1;
	}

	public Integer getTeoria1() {
		return teoria1;
	}

	public void setTeoria1(Integer teoria1) {
		this.teoria1 = teoria1;
	}

	public Integer getPractica1() {
		return practica1;
	}

	public void setPractica1(Integer practica1) {
		this.practica1 = practica1;
	}

	public Integer getP1() {
		return p1;
	}

	public void setP1(Integer p1) {
		this.p1 = p1;
	}

	public Integer getAs2() {
		return as2;
	}

	public void setAs2(Integer as2) {
		this.as2 = as2;
	}

	public Integer getTeoria2() {
		return teoria2;
	}

	public void setTeoria2(Integer teoria2) {
		this.teoria2 = teoria2;
	}

	public Integer getPractica2() {
		return practica2;
	}

	public void setPractica2(Integer practica2) {
		this.practica2 = practica2;
	}

	public Integer getP2() {
		return p2;
	}

	public void setP2(Integer p2) {
		this.p2 = p2;
	}

	public Integer getAs3() {
		return as3;
	}

	public void setAs3(Integer as3) {
		this.as3 = as3;
	}

	public Integer getTeoria3() {
		return teoria3;
	}

	public void setTeoria3(Integer teoria3) {
		this.teoria3 = teoria3;
	}

	public Integer getPractica3() {
		return practica3;
	}

	public void setPractica3(Integer practica3) {
		this.practica3 = practica3;
	}

	public Integer getP3() {
		return p3;
	}

	public void setP3(Integer p3) {
		this.p3 = p3;
	}

	public Integer getAs4() {
		return as4;
	}

	public void setAs4(Integer as4) {
		this.as4 = as4;
	}

	public Integer getTeoria4() {
		return teoria4;
	}

	public void setTeoria4(Integer teoria4) {
		this.teoria4 = teoria4;
	}

	public Integer getPractica4() {
		return practica4;
	}

	public void setPractica4(Integer practica4) {
		this.practica4 = practica4;
	}

	public Integer getP4() {
		return p4;
	}

	public void setP4(Integer p4) {
		this.p4 = p4;
	}

	public Integer getNf() {
		return nf;
	}

	public void setNf(Integer nf) {
		this.nf = nf;
	}

	public Integer getIns() {
		return ins;
	}

	public void setIns(Integer ins) {
		this.ins = ins;
	}

	public String getCondicion() {
		return condicion;
	}

	public void setCondicion(String condicion) {
		this.condicion = condicion;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		NotaRDI otro = (NotaRDI) obj;
		return Objects.equals(numero, otro.numero)
				&& Objects.equals(estudiante, otro.estudiante)
				&& Objects.equals(modalidad, otro.modalidad)
				&& Objects.equals(as1, otro.as1)
				&& Objects.equals(teoria1, otro.teoria1)
				&& Objects.equals(practica1, otro.practica1)
				&& Objects.equals(p1, otro.p1)
				&& Objects.equals(as2, otro.as2)
				&& Objects.equals(teoria2, otro.teoria2)
				&& Objects.equals(practica2, otro.practica2)
				&& Objects.equals(p2, otro.p2)
				&& Objects.equals(as3, otro.as3)
				&& Objects.equals(teoria3, otro.teoria3)
				&& Objects.equals(practica3, otro.practica3)
				&& Objects.equals(p3, otro.p3)
				&& Objects.equals(as4, otro.as4)
				&& Objects.equals(teoria4, otro.teoria4)
				&& Objects.equals(practica4, otro.practica4)
				&& Objects.equals(p4, otro.p4)
				&& Objects.equals(nf, otro.nf)
				&& Objects.equals(ins, otro.ins)
				&& Objects.equals(condicion, otro.condicion);
	}

	@Override
	public int hashCode() {
		return Objects.hash(numero, estudiante, modalidad, as1, teoria1, practica1, p1, as2, teoria2, practica2, p2, as3, teoria3, practica3, p3, as4, teoria4, practica4, p4, nf, ins, condicion);
	}
}
