package edu.landelio.argos.rdi;

/*
 * STAND-IN: this class belongs to the program that issues RDI files to teachers, which is not
 * available here. It stands in for that program's RDI classes with the members that this
 * project calls, so that RDI files can be read, edited and written.
 */

import java.io.Serializable;
import java.util.Objects;

/**
 * The grading scheme of a group: number of partials, grade limits and the maxima of each partial.
 */
public class EvaluacionRDI implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer parciales;
	private Integer nota_min;
	private Integer nota_max;
	private Integer nota_min_apr;
	private Integer nota_min_ins;
	private Integer max_teoria1;
	private Integer max_teoria2;
	private Integer max_teoria3;
	private Integer max_teoria4;
	private Integer max_practica1;
	private Integer max_practica2;
	private Integer max_practica3;
	private Integer max_practica4;
	private Integer max_p1;
	private Integer max_p2;
	private Integer max_p3;
	private Integer max_p4;

	public Integer getParciales() {
		return parciales;
	}

	public void setParciales(Integer parciales) {
		this.parciales = parciales;
	}

	public Integer getNota_min() {
		return nota_min;
	}

	public void setNota_min(Integer nota_min) {
		this.nota_min = nota_min;
	}

	public Integer getNota_max() {
		return nota_max;
	}

	public void setNota_max(Integer nota_max) {
		this.nota_max = nota_max;
	}

	public Integer getNota_min_apr() {
		return nota_min_apr;
	}

	public void setNota_min_apr(Integer nota_min_apr) {
		this.nota_min_apr = nota_min_apr;
	}

	public Integer getNota_min_ins() {
		return nota_min_ins;
	}

	public void setNota_min_ins(Integer nota_min_ins) {
		this.nota_min_ins = nota_min_ins;
	}

	public Integer getMax_teoria1() {
		return max_teoria1;
	}

	public void setMax_teoria1(Integer max_teoria1) {
		this.max_teoria1 = max_teoria1;
	}

	public Integer getMax_teoria2() {
		return max_teoria2;
	}

	public void setMax_teoria2(Integer max_teoria2) {
		this.max_teoria2 = max_teoria2;
	}

	public Integer getMax_teoria3() {
		return max_teoria3;
	}

	public void setMax_teoria3(Integer max_teoria3) {
		this.max_teoria3 = max_teoria3;
	}

	public Integer getMax_teoria4() {
		return max_teoria4;
	}

	public void setMax_teoria4(Integer max_teoria4) {
		this.max_teoria4 = max_teoria4;
	}

	public Integer getMax_practica1() {
		return max_practica1;
	}

	public void setMax_practica1(Integer max_practica1) {
		this.max_practica1 = max_practica1;
	}

	public Integer getMax_practica2() {
		return max_practica2;
	}

	public void setMax_practica2(Integer max_practica2) {
		this.max_practica2 = max_practica2;
	}

	public Integer getMax_practica3() {
		return max_practica3;
	}

	public void setMax_practica3(Integer max_practica3) {
		this.max_practica3 = max_practica3;
	}

	public Integer getMax_practica4() {
		return max_practica4;
	}

	public void setMax_practica4(Integer max_practica4) {
		this.max_practica4 = max_practica4;
	}

	public Integer getMax_p1() {
		return max_p1;
	}

	public void setMax_p1(Integer max_p1) {
		this.max_p1 = max_p1;
	}

	public Integer getMax_p2() {
		return max_p2;
	}

	public void setMax_p2(Integer max_p2) {
		this.max_p2 = max_p2;
	}

	public Integer getMax_p3() {
		return max_p3;
	}

	public void setMax_p3(Integer max_p3) {
		this.max_p3 = max_p3;
	}

	public Integer getMax_p4() {
		return max_p4;
	}

	public void setMax_p4(Integer max_p4) {
		this.max_p4 = max_p4;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		EvaluacionRDI otro = (EvaluacionRDI) obj;
		return Objects.equals(parciales, otro.parciales)
				&& Objects.equals(nota_min, otro.nota_min)
				&& Objects.equals(nota_max, otro.nota_max)
				&& Objects.equals(nota_min_apr, otro.nota_min_apr)
				&& Objects.equals(nota_min_ins, otro.nota_min_ins)
				&& Objects.equals(max_teoria1, otro.max_teoria1)
				&& Objects.equals(max_teoria2, otro.max_teoria2)
				&& Objects.equals(max_teoria3, otro.max_teoria3)
				&& Objects.equals(max_teoria4, otro.max_teoria4)
				&& Objects.equals(max_practica1, otro.max_practica1)
				&& Objects.equals(max_practica2, otro.max_practica2)
				&& Objects.equals(max_practica3, otro.max_practica3)
				&& Objects.equals(max_practica4, otro.max_practica4)
				&& Objects.equals(max_p1, otro.max_p1)
				&& Objects.equals(max_p2, otro.max_p2)
				&& Objects.equals(max_p3, otro.max_p3)
				&& Objects.equals(max_p4, otro.max_p4);
	}

	@Override
	public int hashCode() {
		return Objects.hash(parciales, nota_min, nota_max, nota_min_apr, nota_min_ins, max_teoria1, max_teoria2, max_teoria3, max_teoria4, max_practica1, max_practica2, max_practica3, max_practica4, max_p1, max_p2, max_p3, max_p4);
	}
}
