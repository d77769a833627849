package edu.landelio.argos.rdi;

/*
 * STAND-IN: this class belongs to the program that issues RDI files to teachers, which is not
 * available here. It stands in for that program's RDI classes with the members that this
 * project calls, so that RDI files can be read, edited and written.
 */

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

/**
 * One RDI file: the groups of one teacher, and when the file was last saved.
 */
public class RDI implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<GrupoRDI> gruposRDI;
	private Calendar fecha_modificacion;

	public List<GrupoRDI> getGruposRDI() {
		return gruposRDI;
	}

	public void setGruposRDI(List<GrupoRDI> gruposRDI) {
		this.gruposRDI = gruposRDI;
	}

	public Calendar getFecha_modificacion() {
		return fecha_modificacion;
	}

	public void setFecha_modificacion(Calendar fecha_modificacion) {
		this.fecha_modificacion = fecha_modificacion;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		RDI otro = (RDI) obj;
		return Objects.equals(gruposRDI, otro.gruposRDI)
				&& Objects.equals(fecha_modificacion, otro.fecha_modificacion);
	}

	@Override
	public int hashCode() {
		return Objects.hash(gruposRDI, fecha_modificacion);
	}
}
