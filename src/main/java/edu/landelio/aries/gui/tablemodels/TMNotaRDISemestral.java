/*
 * Backs an 18-column Swing table of per-student grades, reading from and writing into a list of
 * NotaRDI rows and using one EvaluacionRDI for the maxima printed in the headers and for every
 * range check. The columns come as three partial groups (AS, TE, PA, P), then NF, 2D and
 * CONDICION. Each row's modality decides which cells are editable: R rows edit the partial inputs,
 * ME and E rows edit NF. After each write, setValueAt recomputes the row's derived fields. For R
 * rows that means partial totals, NF and condition. For ME rows it means the condition only, and
 * for E rows an NF split into the partials plus the condition. The listener methods store nothing,
 * so this model fires no change events.
 */
package edu.landelio.aries.gui.tablemodels;

import edu.landelio.argos.rdi.EvaluacionRDI;
import edu.landelio.argos.rdi.NotaRDI;
import edu.landelio.aries.util.Redondeo;

import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

public class TMNotaRDISemestral implements TableModel {
	
	
	/**
	 * Condition texts that the recalculation in setValueAt writes into column 17.
	 */
	private static final String CON_APR = "APROBADO";
	private static final String CON_REP = "REPROBADO";
	
	/**
	 * Modality codes compared with each row's getModalidad(); a row whose code matches none of R,
	 * ME or E gets no editable cells and no recalculation in setValueAt.
	 */
	private static final String MOD_R = "R";
	private static final String MOD_ME = "ME";
	private static final String MOD_EX = "E";
	private static final String MOD_CI = "CI";

	
	/**
	 * Supplies the maxima shown in headers and the bounds used by isCellEditable, setValueAt and
	 * prorratearNota; every lookup reads the current object, so setEvaluacionRDI changes later
	 * checks.
	 */
	private EvaluacionRDI evaluacionRDI;
	/**
	 * Row index maps straight to list index; the list reference is kept as given, so edits change
	 * the caller's NotaRDI objects in place.
	 */
	private List<NotaRDI> notasRDI;

	

	public TMNotaRDISemestral(EvaluacionRDI evaluacionRDI,
			List<NotaRDI> notasRDI) {
		super();
		this.evaluacionRDI = evaluacionRDI;
		this.notasRDI = notasRDI;
	}

	@Override
	public int getRowCount() {
		// Read on every call, so the row count follows the list's current size.
		return notasRDI.size();
	}

	@Override
	public int getColumnCount() {
		// Must match cases 0 to 17 in the switches below; any other index yields null or false
		// there.
		return 18;
	}

	@Override
	public String getColumnName(int columnIndex) {
		String columnName = null;
		switch (columnIndex) {
		case 0:
			// HTML headers give every column two lines, a label over its maximum in points;
			// columns without a maximum use a non-breaking space on the first line so all headers
			// keep the same height.
			columnName = "<html><center>&nbsp<br>NRO";
			break;
		case 1:
			columnName = "<html><center>&nbsp<br>APELLIDOS Y NOMBRES";
			break;
		case 2:
			columnName = "<html><center>&nbsp<br>MO";
			break;
		case 3:
			columnName = "<html><center>&nbsp<br>AS1";
			break;
		case 4:
			// E.g. if getMax_teoria1() returns 8, the header shows TE1 over 8p.
			columnName = "<html><center>TE1<br>"+this.evaluacionRDI.getMax_teoria1() + "p";
			break;
		case 5:
			columnName = "<html><center>PA1<br>"+this.evaluacionRDI.getMax_practica1() + "p";
			break;
		case 6:
			columnName = "<html><center>P1<br>"+this.evaluacionRDI.getMax_p1() + "p";
			break;
		case 7:
			columnName = "<html><center>&nbsp<br>AS2";
			break;
		case 8:
			columnName = "<html><center>TE2<br>"+this.evaluacionRDI.getMax_teoria2() + "p";
			break;
		case 9:
			columnName = "<html><center>PA2<br>"+this.evaluacionRDI.getMax_practica2() + "p";
			break;
		case 10:
			columnName = "<html><center>P2<br>"+this.evaluacionRDI.getMax_p2() + "p";
			break;
		case 11:
			columnName = "<html><center>&nbsp<br>AS3";
			break;
		case 12:
			columnName = "<html><center>TE3<br>"+this.evaluacionRDI.getMax_teoria3() + "p";
			break;
		case 13:
			columnName = "<html><center>PA3<br>"+this.evaluacionRDI.getMax_practica3() + "p";
			break;
		case 14:
			columnName = "<html><center>P3<br>"+this.evaluacionRDI.getMax_p3() + "p";
			break;
		case 15:
			columnName = "<html><center>NF<br>"+this.evaluacionRDI.getNota_max() + "p";
			break;
		case 16:
			columnName = "<html><center>2D<br>"+this.evaluacionRDI.getNota_min_apr() + "p";
			break;
		case 17:
			columnName = "<html><center>&nbsp<br>CONDICION";
			break;

		default:
			break;
		}
		return columnName;
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		// JTable picks its renderer and editor from these classes, so Integer columns hand Integer
		// values to setValueAt, which the casts there rely on.
		Class<?> columnClass = null;

		switch (columnIndex) {
		case 0:
			columnClass = Integer.class;
			break;
		case 1:
			columnClass = String.class;
			break;
		case 2:
			columnClass = String.class;
			break;
		case 3:
			columnClass = Integer.class;
			break;
		case 4:
			columnClass = Integer.class;
			break;
		case 5:
			columnClass = Integer.class;
			break;
		case 6:
			columnClass = Integer.class;
			break;
		case 7:
			columnClass = Integer.class;
			break;
		case 8:
			columnClass = Integer.class;
			break;
		case 9:
			columnClass = Integer.class;
			break;
		case 10:
			columnClass = Integer.class;
			break;
		case 11:
			columnClass = Integer.class;
			break;
		case 12:
			columnClass = Integer.class;
			break;
		case 13:
			columnClass = Integer.class;
			break;
		case 14:
			columnClass = Integer.class;
			break;
		case 15:
			columnClass = Integer.class;
			break;
		case 16:
			columnClass = Integer.class;
			break;
		case 17:
			columnClass = String.class;
			break;
		default:
			break;
		}
		return columnClass;
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		// The row is fetched before the switch, so an out-of-range row throws even for fixed
		// columns; the modality comparisons below need getModalidad() to be non-null.
		boolean cellEditable = false;
		NotaRDI notaRDI = this.notasRDI.get(rowIndex);
		//EDITABLES SI LA MODALIDAD ES PROCESO=R; MANUAL=ME; EXAMEN=E
		switch (columnIndex) {
		case 0:
			cellEditable = false;
			break;
		case 1:
			cellEditable = false;
			break;
		case 2:
			cellEditable = false;
			break;
		case 3:
			// Attendance, theory and practice cells take input only in the R modality.
			if(notaRDI.getModalidad().compareTo(TMNotaRDISemestral.MOD_R)==0)
				cellEditable = true;
			else
				cellEditable = false;
			break;		
		case 4:
			if(notaRDI.getModalidad().compareTo(TMNotaRDISemestral.MOD_R)==0)
				cellEditable = true;
			else
				cellEditable = false;
			break;
		case 5:
			if(notaRDI.getModalidad().compareTo(TMNotaRDISemestral.MOD_R)==0)
				cellEditable = true;
			else
				cellEditable = false;
			break;
		case 6:
			// Partial totals are never typed in; setValueAt derives them for R and E rows.
			cellEditable = false;
			break;
		case 7:
			if(notaRDI.getModalidad().compareTo(TMNotaRDISemestral.MOD_R)==0)
				cellEditable = true;
			else
				cellEditable = false;
			break;		
		case 8:
			if(notaRDI.getModalidad().compareTo(TMNotaRDISemestral.MOD_R)==0)
				cellEditable = true;
			else
				cellEditable = false;
			break;
		case 9:
			if(notaRDI.getModalidad().compareTo(TMNotaRDISemestral.MOD_R)==0)
				cellEditable = true;
			else
				cellEditable = false;
			break;
		case 10:
			cellEditable = false;
			break;
		case 11:
			if(notaRDI.getModalidad().compareTo(TMNotaRDISemestral.MOD_R)==0)
				cellEditable = true;
			else
				cellEditable = false;
			break;		
		case 12:
			if(notaRDI.getModalidad().compareTo(TMNotaRDISemestral.MOD_R)==0)
				cellEditable = true;
			else
				cellEditable = false;
			break;
		case 13:
			if(notaRDI.getModalidad().compareTo(TMNotaRDISemestral.MOD_R)==0)
				cellEditable = true;
			else
				cellEditable = false;
			break;		
		case 14:
			cellEditable = false;
			break;
		case 15:
			// NF is typed in only for ME and E rows; for R rows it is derived from the partials.
			if(notaRDI.getModalidad().compareTo(TMNotaRDISemestral.MOD_ME)==0 || notaRDI.getModalidad().compareTo(TMNotaRDISemestral.MOD_EX)==0)
				cellEditable = true;
			else
				cellEditable = false;
			break;
		case 16:
			// 2D opens only for R rows with all three partials set and NF in [nota_min_ins,
			// nota_min_apr); the null checks run first so getNf() is not unboxed too early. E.g.
			// min_ins 7, min_apr 11: NF 9 opens it, while NF 11 or 6 does not.
			if(notaRDI.getModalidad().compareTo(TMNotaRDISemestral.MOD_R)==0 && notaRDI.getP1()!=null && notaRDI.getP2()!=null && notaRDI.getP3()!=null && notaRDI.getNf().intValue()<this.evaluacionRDI.getNota_min_apr().intValue() && notaRDI.getNf().intValue()>=this.evaluacionRDI.getNota_min_ins().intValue())
				cellEditable = true;
			else
				cellEditable = false;
			break;
		case 17:
			cellEditable = false;
			break;
			
		default:
			break;
		}
		return cellEditable;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		// Returns the stored field as is, so unset grades come back as null.
		Object value = null;
		NotaRDI notaRDI = this.notasRDI.get(rowIndex);
		switch (columnIndex) {
		case 0:
			value = notaRDI.getNumero();
			break;
		case 1:
			value = notaRDI.getEstudiante();
			break;
		case 2:
			value = notaRDI.getModalidad();
			break;
		case 3:
			value = notaRDI.getAs1();
			break;
		case 4:
			value = notaRDI.getTeoria1();
			break;
		case 5:
			value = notaRDI.getPractica1();
			break;
		case 6:
			value = notaRDI.getP1();
			break;
		case 7:
			value = notaRDI.getAs2();
			break;
		case 8:
			value = notaRDI.getTeoria2();
			break;
		case 9:
			value = notaRDI.getPractica2();
			break;
		case 10:
			value = notaRDI.getP2();
			break;
		case 11:
			value = notaRDI.getAs3();
			break;
		case 12:
			value = notaRDI.getTeoria3();
			break;
		case 13:
			value = notaRDI.getPractica3();
			break;
		case 14:
			value = notaRDI.getP3();
			break;
		case 15:
			value = notaRDI.getNf();
			break;
		case 16:
			// The 2D column reads and writes the row's ins field.
			value = notaRDI.getIns();
			break;
		case 17:
			value = notaRDI.getCondicion();
			break;
		default:
			break;
		}
		return value;
	}

	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		// Stores or validates the new value first, then recalculates the row from its modality, so
		// the derived cells always reflect this edit.
		NotaRDI notaRDI = this.notasRDI.get(rowIndex);
		switch (columnIndex) {
		case 0:
			// Columns 0 to 2 are never editable in isCellEditable, so these branches run only on
			// direct calls.
			notaRDI.setNumero((Integer)aValue);
			break;
		case 1:
			notaRDI.setEstudiante((String)aValue);
			break;
		case 2:
			notaRDI.setModalidad((String)aValue);
			break;
		case 3:
			// Attendance below nota_min is dropped to null without a message, and no upper bound
			// applies here.
			if(aValue!=null){
				Integer as1= (Integer)aValue;
				if(as1.intValue()>=this.evaluacionRDI.getNota_min().intValue())
					notaRDI.setAs1(as1);
				else
					notaRDI.setAs1(null);
			}else{
				notaRDI.setAs1(null);
			}
			break;
		case 4:
			if(aValue!=null){
				Integer teoria1= (Integer)aValue;
				// Accepted only within [nota_min, max_teoria1] inclusive. E.g. min 0, max 8:
				// entering 9 shows the dialog and clears TE1, so P1 is then rebuilt from PA1
				// alone.
				if(teoria1.intValue()>=this.evaluacionRDI.getNota_min().intValue() && teoria1.intValue()<=this.evaluacionRDI.getMax_teoria1().intValue())
					notaRDI.setTeoria1(teoria1);
				else{
					// The modal dialog has no parent and blocks until dismissed, before the
					// recalculation below runs.
					JOptionPane.showMessageDialog(null, "La TE1 debe estar entre "+this.evaluacionRDI.getNota_min()+" y "+this.evaluacionRDI.getMax_teoria1()+" puntos.","Mensaje de error",JOptionPane.ERROR_MESSAGE);
					notaRDI.setTeoria1(null);
				}
			}else{
				notaRDI.setTeoria1(null);
			}
			break;
		case 5:
			if(aValue!=null){
				Integer practica1= (Integer)aValue;
				if(practica1.intValue()>=this.evaluacionRDI.getNota_min().intValue() && practica1.intValue()<=this.evaluacionRDI.getMax_practica1().intValue())
					notaRDI.setPractica1(practica1);
				else{
					JOptionPane.showMessageDialog(null, "La PA1 debe estar entre "+this.evaluacionRDI.getNota_min()+" y "+this.evaluacionRDI.getMax_practica1()+" puntos.","Mensaje de error",JOptionPane.ERROR_MESSAGE);
					notaRDI.setPractica1(null);
				}
			}else{
				notaRDI.setPractica1(null);
			}
			break;
		case 6:
			// Stored without checks; for R rows the recalculation overwrites it right after.
			notaRDI.setP1((Integer)aValue);
			break;
		case 7:
			if(aValue!=null){
				Integer as2= (Integer)aValue;
				if(as2.intValue()>=this.evaluacionRDI.getNota_min().intValue())
					notaRDI.setAs2(as2);
				else
					notaRDI.setAs2(null);
			}else{
				notaRDI.setAs2(null);
			}
			break;
		case 8:
			if(aValue!=null){
				Integer teoria2= (Integer)aValue;
				if(teoria2.intValue()>=this.evaluacionRDI.getNota_min().intValue() && teoria2.intValue()<=this.evaluacionRDI.getMax_teoria2().intValue())
					notaRDI.setTeoria2(teoria2);
				else{
					JOptionPane.showMessageDialog(null, "La TE2 debe estar entre "+this.evaluacionRDI.getNota_min()+" y "+this.evaluacionRDI.getMax_teoria2()+" puntos.","Mensaje de error",JOptionPane.ERROR_MESSAGE);
					notaRDI.setTeoria2(null);
				}
			}else{
				notaRDI.setTeoria2(null);
			}
			break;
		case 9:
			if(aValue!=null){
				Integer practica2= (Integer)aValue;
				if(practica2.intValue()>=this.evaluacionRDI.getNota_min().intValue() && practica2.intValue()<=this.evaluacionRDI.getMax_practica2().intValue())
					notaRDI.setPractica2(practica2);
				else{
					JOptionPane.showMessageDialog(null, "La PA2 debe estar entre "+this.evaluacionRDI.getNota_min()+" y "+this.evaluacionRDI.getMax_practica2()+" puntos.","Mensaje de error",JOptionPane.ERROR_MESSAGE);
					notaRDI.setPractica2(null);
				}
			}else{
				notaRDI.setPractica2(null);
			}
			break;
		case 10:
			notaRDI.setP2((Integer)aValue);
			break;
		case 11:
			if(aValue!=null){
				Integer as3= (Integer)aValue;
				if(as3.intValue()>=this.evaluacionRDI.getNota_min().intValue())
					notaRDI.setAs3(as3);
				else
					notaRDI.setAs3(null);
			}else{
				notaRDI.setAs3(null);
			}
			break;
		case 12:
			if(aValue!=null){
				Integer teoria3= (Integer)aValue;
				if(teoria3.intValue()>=this.evaluacionRDI.getNota_min().intValue() && teoria3.intValue()<=this.evaluacionRDI.getMax_teoria3().intValue())
					notaRDI.setTeoria3(teoria3);
				else{
					JOptionPane.showMessageDialog(null, "La TE3 debe estar entre "+this.evaluacionRDI.getNota_min()+" y "+this.evaluacionRDI.getMax_teoria3()+" puntos.","Mensaje de error",JOptionPane.ERROR_MESSAGE);
					notaRDI.setTeoria3(null);
				}
			}else{
				notaRDI.setTeoria3(null);
			}
			break;
		case 13:
			if(aValue!=null){
				Integer practica3= (Integer)aValue;
				if(practica3.intValue()>=this.evaluacionRDI.getNota_min().intValue() && practica3.intValue()<=this.evaluacionRDI.getMax_practica3().intValue())
					notaRDI.setPractica3(practica3);
				else{
					JOptionPane.showMessageDialog(null, "La PA3 debe estar entre "+this.evaluacionRDI.getNota_min()+" y "+this.evaluacionRDI.getMax_practica3()+" puntos.","Mensaje de error",JOptionPane.ERROR_MESSAGE);
					notaRDI.setPractica3(null);
				}
			}else{
				notaRDI.setPractica3(null);
			}
			break;
		case 14:
			notaRDI.setP3((Integer)aValue);
			break;
		case 15:
			if(aValue!=null){
				Integer nf= (Integer)aValue;
				// NF must lie within [nota_min, nota_max]; an out-of-range value clears NF, and
				// for ME and E rows the condition then falls to REPROBADO.
				if(nf.intValue()>=this.evaluacionRDI.getNota_min().intValue() && nf.intValue()<=this.evaluacionRDI.getNota_max().intValue())
					notaRDI.setNf(nf);
				else{
					JOptionPane.showMessageDialog(null, "La NF debe estar entre "+this.evaluacionRDI.getNota_min()+" y "+this.evaluacionRDI.getNota_max()+" puntos.","Mensaje de error",JOptionPane.ERROR_MESSAGE);
					notaRDI.setNf(null);
				}
			}else{
				notaRDI.setNf(null);
			}
			break;
		case 16:
			if(aValue!=null){
				Integer ins= (Integer)aValue;
				// The upper bound is nota_min_apr itself, so the highest accepted 2D exactly
				// reaches the pass mark and makes an R row APROBADO.
				if(ins.intValue()>=this.evaluacionRDI.getNota_min().intValue() && ins.intValue()<=this.evaluacionRDI.getNota_min_apr().intValue())
					notaRDI.setIns(ins);
				else{
					JOptionPane.showMessageDialog(null, "La 2D debe estar entre "+this.evaluacionRDI.getNota_min()+" y "+this.evaluacionRDI.getNota_min_apr()+" puntos.","Mensaje de error",JOptionPane.ERROR_MESSAGE);
					notaRDI.setIns(null);
				}
			}else{
				notaRDI.setIns(null);
			}
			break;
		case 17:
			// For R, ME and E rows the recalculation below replaces this value at once.
			notaRDI.setCondicion((String)aValue);
			break;
			
		default:
			break;
		}
		//RECALCULOS
		/*
		CASO: modalidad de proceso; se ingreso TE y PA de cada parcial
		ACCION: calcular P1, P2, P3, NF y condicion
		*/
		if(notaRDI.getModalidad().compareTo(TMNotaRDISemestral.MOD_R)==0){
			//P1
			Integer p1= 0;
			// Each partial is theory plus practice with a missing half counted as 0, e.g. TE1 7
			// and PA1 null give P1 7.
			if(notaRDI.getTeoria1()!=null)
				p1=p1+notaRDI.getTeoria1();
			if(notaRDI.getPractica1()!=null)
				p1=p1+notaRDI.getPractica1();
			//P2
			Integer p2= 0;
			if(notaRDI.getTeoria2()!=null)
				p2=p2+notaRDI.getTeoria2();
			if(notaRDI.getPractica2()!=null)
				p2=p2+notaRDI.getPractica2();
			//P3
			Integer p3= 0;
			if(notaRDI.getTeoria3()!=null)
				p3=p3+notaRDI.getTeoria3();
			if(notaRDI.getPractica3()!=null)
				p3=p3+notaRDI.getPractica3();
			//ASIGNAR P1, P2 Y P3
			if(notaRDI.getTeoria1()==null && notaRDI.getPractica1()==null)
				notaRDI.setP1(null);
			else
				notaRDI.setP1(p1);
			// A partial total stays null only when both of its halves are null, so a half entered
			// as 0 still gives a partial of 0 that counts.
			if(notaRDI.getTeoria2()==null && notaRDI.getPractica2()==null)
				notaRDI.setP2(null);
			else
				notaRDI.setP2(p2);
			if(notaRDI.getTeoria3()==null && notaRDI.getPractica3()==null)
				notaRDI.setP3(null);
			else
				notaRDI.setP3(p3);
			//calcular y asignar nf: suma de P1,P2,P3 entre el numero de parciales
			Integer sumaNF= 0;
			// Only partials that are present add to the sum.
			if(notaRDI.getP1()!=null)
				sumaNF=sumaNF+notaRDI.getP1();
			if(notaRDI.getP2()!=null)
				sumaNF=sumaNF+notaRDI.getP2();
			if(notaRDI.getP3()!=null)
				sumaNF=sumaNF+notaRDI.getP3();
			
			// Divides by the configured number of partials, not by how many are present, then
			// rounds half up to a whole number. E.g. 14+13+14=41 over 3 gives 13.67, so NF 14;
			// with P3 missing, 14+13=27 over 3 gives 9.
			Integer nf=(int)Redondeo.redondear_HALFUP(((double)sumaNF)/((double)this.evaluacionRDI.getParciales()), 0);
			
			// NF is null only when all three partials are null. Afterwards the row is APROBADO if
			// NF or 2D reaches nota_min_apr, so a passing 2D outweighs a failing NF.
			if(notaRDI.getP1()==null && notaRDI.getP2()==null && notaRDI.getP3()==null)
				notaRDI.setNf(null);
			else
				notaRDI.setNf(nf);
			
			//calcular y asignar condicion
			if((notaRDI.getNf()!=null && notaRDI.getNf().intValue()>=this.evaluacionRDI.getNota_min_apr().intValue()) || (notaRDI.getIns()!=null && notaRDI.getIns().intValue()>=this.evaluacionRDI.getNota_min_apr().intValue()))
				notaRDI.setCondicion(TMNotaRDISemestral.CON_APR);
			else
				notaRDI.setCondicion(TMNotaRDISemestral.CON_REP);
			
		}else if(notaRDI.getModalidad().compareTo(TMNotaRDISemestral.MOD_ME)==0){
			//SE INGRESA LA NOTA FINAL
			if(notaRDI.getNf()!=null && notaRDI.getNf().intValue()>=this.evaluacionRDI.getNota_min_apr().intValue())
				notaRDI.setCondicion(TMNotaRDISemestral.CON_APR);
			else
				notaRDI.setCondicion(TMNotaRDISemestral.CON_REP);
		}else if(notaRDI.getModalidad().compareTo(TMNotaRDISemestral.MOD_EX)==0){
			//SE INGRESA LA NOTA FINAL
			//prorratear NF, solo si hay NF
			if(notaRDI.getNf()!=null){
			// E rows spread a present NF into the same theory, practice and total for all three
			// partials; ME rows skip this and only get their condition from NF.
			int[] notas_prorrateadas=this.prorratearNota(notaRDI.getNf());
			notaRDI.setTeoria1(notas_prorrateadas[0]);
			notaRDI.setPractica1(notas_prorrateadas[1]);
			notaRDI.setP1(notas_prorrateadas[2]);
			notaRDI.setTeoria2(notas_prorrateadas[0]);
			notaRDI.setPractica2(notas_prorrateadas[1]);
			notaRDI.setP2(notas_prorrateadas[2]);
			notaRDI.setTeoria3(notas_prorrateadas[0]);
			notaRDI.setPractica3(notas_prorrateadas[1]);
			notaRDI.setP3(notas_prorrateadas[2]);
			}

			//condicion
			if(notaRDI.getNf()!=null && notaRDI.getNf().intValue()>=this.evaluacionRDI.getNota_min_apr().intValue())
				notaRDI.setCondicion(TMNotaRDISemestral.CON_APR);
			else
				notaRDI.setCondicion(TMNotaRDISemestral.CON_REP);
		}

	}

	/**
	 * No listener is kept, so views are not told when setValueAt changes cells.
	 */
	@Override
	public void addTableModelListener(TableModelListener l) {

	}

	@Override
	public void removeTableModelListener(TableModelListener l) {

	}
	
	/**
	 * The theory share is NF times max_teoria1/100, rounded half up; practice takes the remainder,
	 * so the two always add up to NF. E.g. max_teoria1 40 and NF 13: 5.2 rounds to 5, practice 8,
	 * total 13.
	 */
	public int[] prorratearNota(Integer nf) {
		int[] notas_prorrateadas = new int[3];
		// nf is unboxed here, so it must not be null; setValueAt calls this only when NF is set.
		notas_prorrateadas[0]=(int)Redondeo.redondear_HALFUP((double)nf*(this.evaluacionRDI.getMax_teoria1().doubleValue()/100d), 0);
		// Taking the remainder instead of rounding a second share avoids the two rounded parts
		// adding up to NF plus or minus one.
		notas_prorrateadas[1] =nf-notas_prorrateadas[0];
		notas_prorrateadas[2]= nf;
		return notas_prorrateadas;
	}
	
	
	

	// ================================GETTERS Y SETTERS====================================
	public EvaluacionRDI getEvaluacionRDI() {
		return evaluacionRDI;
	}

	/**
	 * Swaps the configuration only; headers and bounds change on their next lookup, and nothing is
	 * redrawn here.
	 */
	public void setEvaluacionRDI(EvaluacionRDI evaluacionRDI) {
		this.evaluacionRDI = evaluacionRDI;
	}

}
