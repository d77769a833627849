/*
 * Presents a list of yearly grade records as a 22-column Swing table: number, name and modality,
 * then four periods of AS, TE, PA and a P subtotal, then NF, 2D and condition. Column headers show
 * the point maximums read from the shared evaluation object. isCellEditable uses each row's
 * modality to choose which cells accept input: R rows take per-period marks, while ME and E rows
 * take NF directly. Each edit goes through setValueAt, which checks the value against the
 * evaluation's bounds and then recomputes the derived subtotals, NF and condition for that row.
 */
package edu.landelio.aries.gui.tablemodels;

import edu.landelio.argos.rdi.EvaluacionRDI;
import edu.landelio.argos.rdi.NotaRDI;
import edu.landelio.aries.util.Redondeo;

import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

public class TMNotaRDIAnual implements TableModel {
	/**
	 * Values written into column 21 by the recomputation at the end of setValueAt.
	 */
	private static final String CON_APR="APROBADO";
	private static final String CON_REP="REPROBADO";
	/**
	 * Modality codes compared with NotaRDI.getModalidad(); the comparisons decide which cells are
	 * editable and which recomputation branch setValueAt runs.
	 */
	private static final String MOD_R="R";
	private static final String MOD_ME="ME";
	private static final String MOD_EX="E";
	private static final String MOD_CI="CI";
	/**
	 * Supplies every bound used here: minimums, per-column maximums, the pass mark, the 2D entry
	 * threshold and the period count that NF is divided by.
	 */
	private EvaluacionRDI evaluacionRDI;
	/**
	 * Backing rows; setValueAt changes these NotaRDI objects through their setters, so edits land
	 * in the caller's objects.
	 */
	private List<NotaRDI> notasRDI;
	
	/**
	 * Both arguments are kept by reference without null checks; the list must be non-null because
	 * getRowCount calls size() on it.
	 */
	public TMNotaRDIAnual(EvaluacionRDI evaluacionRDI, List<NotaRDI> notasRDI) {
		this.evaluacionRDI=evaluacionRDI;
		this.notasRDI=notasRDI;
	}
	@Override
	public void addTableModelListener(TableModelListener l) {
		
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		// Columns 0 and 3–20 report Integer, which lets JTable pick its numeric editor, so
		// setValueAt receives Integer values and its casts hold; an index outside 0–21 returns
		// null.
		Class<?> columnClass=null;
        switch (columnIndex) {
            case 0: columnClass=Integer.class; break;
            case 1: columnClass=String.class; break;
            case 2: columnClass=String.class; break;
            case 3: columnClass=Integer.class; break;
            case 4: columnClass=Integer.class; break;
            case 5: columnClass=Integer.class; break;
            case 6: columnClass=Integer.class; break;
            case 7: columnClass=Integer.class; break;
            case 8: columnClass=Integer.class; break;
            case 9: columnClass=Integer.class; break;
            case 10: columnClass=Integer.class; break;
            case 11: columnClass=Integer.class; break;
            case 12: columnClass=Integer.class; break;
            case 13: columnClass=Integer.class; break;
            case 14: columnClass=Integer.class; break;
            case 15: columnClass=Integer.class; break;
            case 16: columnClass=Integer.class; break;
            case 17: columnClass=Integer.class; break;
            case 18: columnClass=Integer.class; break;
            case 19: columnClass=Integer.class; break;
            case 20: columnClass=Integer.class; break;
            case 21: columnClass=String.class; break;
        }
		return columnClass;
	}

	@Override
	public int getColumnCount() {
		// Matches the cases 0–21 handled in each switch of this class.
		return 22;
	}

	@Override
	public String getColumnName(int columnIndex) {
		// Headers are two-line HTML, and the limits are read from evaluacionRDI on each call, so a
		// replaced evaluation shows up when the header is redrawn; an unknown index yields null.
		String columnName=null;
        switch (columnIndex) {
            case 0: columnName="<html><center>&nbsp<br>NRO"; break;
            case 1: columnName="<html><center>&nbsp<br>APELLIDOS Y NOMBRES"; break;
            case 2: columnName="<html><center>&nbsp<br>MO"; break;
            case 3: columnName="<html><center>&nbsp<br>AS1"; break;
            case 4: columnName="<html><center>TE1<br>"+evaluacionRDI.getMax_teoria1()+"p"; break;
            case 5: columnName="<html><center>PA1<br>"+evaluacionRDI.getMax_practica1()+"p"; break;
            case 6: columnName="<html><center>P1<br>"+evaluacionRDI.getMax_p1()+"p"; break;
            case 7: columnName="<html><center>&nbsp<br>AS2"; break;
            case 8: columnName="<html><center>TE2<br>"+evaluacionRDI.getMax_teoria2()+"p"; break;
            case 9: columnName="<html><center>PA2<br>"+evaluacionRDI.getMax_practica2()+"p"; break;
            case 10: columnName="<html><center>P2<br>"+evaluacionRDI.getMax_p2()+"p"; break;
            case 11: columnName="<html><center>&nbsp<br>AS3"; break;
            case 12: columnName="<html><center>TE3<br>"+evaluacionRDI.getMax_teoria3()+"p"; break;
            case 13: columnName="<html><center>PA3<br>"+evaluacionRDI.getMax_practica3()+"p"; break;
            case 14: columnName="<html><center>P3<br>"+evaluacionRDI.getMax_p3()+"p"; break;
            case 15: columnName="<html><center>&nbsp<br>AS4"; break;
            case 16: columnName="<html><center>TE4<br>"+evaluacionRDI.getMax_teoria4()+"p"; break;
            case 17: columnName="<html><center>PA4<br>"+evaluacionRDI.getMax_practica4()+"p"; break;
            case 18: columnName="<html><center>P4<br>"+evaluacionRDI.getMax_p4()+"p"; break;
            case 19: columnName="<html><center>NF<br>"+evaluacionRDI.getNota_max()+"p"; break;
            case 20: columnName="<html><center>2D<br>"+evaluacionRDI.getNota_min_apr()+"p"; break;
            case 21: columnName="<html><center>&nbsp<br>CONDICION"; break;
        }
		return columnName;
	}

	@Override
	public int getRowCount() {
		// Reads the list size on each call, so rows added to the shared list appear the next time
		// the table asks.
		return this.notasRDI.size();
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
        // An out-of-range row index makes List.get throw IndexOutOfBoundsException.
        NotaRDI notaRDI=this.notasRDI.get(rowIndex);
		Object value=null;
        switch (columnIndex) {
            case 0: value=notaRDI.getNumero(); break;
            case 1: value=notaRDI.getEstudiante(); break;
            case 2: value=notaRDI.getModalidad(); break;
            case 3: value=notaRDI.getAs1(); break;
            case 4: value=notaRDI.getTeoria1(); break;
            case 5: value=notaRDI.getPractica1(); break;
            case 6: value=notaRDI.getP1(); break;
            case 7: value=notaRDI.getAs2(); break;
            case 8: value=notaRDI.getTeoria2(); break;
            case 9: value=notaRDI.getPractica2(); break;
            case 10: value=notaRDI.getP2(); break;
            case 11: value=notaRDI.getAs3(); break;
            case 12: value=notaRDI.getTeoria3(); break;
            case 13: value=notaRDI.getPractica3(); break;
            case 14: value=notaRDI.getP3(); break;
            case 15: value=notaRDI.getAs4(); break;
            case 16: value=notaRDI.getTeoria4(); break;
            case 17: value=notaRDI.getPractica4(); break;
            case 18: value=notaRDI.getP4(); break;
            case 19: value=notaRDI.getNf(); break;
            // The 2D column is backed by the record's ins field.
            case 20: value=notaRDI.getIns(); break;
            case 21: value=notaRDI.getCondicion(); break;
        }
		return value;
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		boolean isCellEditable=false;
        // The modality comparisons below call compareTo on getModalidad(), so every row must have
        // a non-null modality.
        NotaRDI notaRDI=this.notasRDI.get(rowIndex);
        switch (columnIndex) {
            case 0: isCellEditable=false; break;
            case 1: isCellEditable=false; break;
            case 2: isCellEditable=false; break;
            // AS, TE and PA accept input only on R rows; the P columns (6, 10, 14, 18) are always
            // computed and never editable.
            case 3: if(notaRDI.getModalidad().compareTo(TMNotaRDIAnual.MOD_R)==0) isCellEditable=true; else isCellEditable=false; break;
            case 4: if(notaRDI.getModalidad().compareTo(TMNotaRDIAnual.MOD_R)==0) isCellEditable=true; else isCellEditable=false; break;
            case 5: if(notaRDI.getModalidad().compareTo(TMNotaRDIAnual.MOD_R)==0) isCellEditable=true; else isCellEditable=false; break;
            case 6: isCellEditable=false; break;
            case 7: if(notaRDI.getModalidad().compareTo(TMNotaRDIAnual.MOD_R)==0) isCellEditable=true; else isCellEditable=false; break;
            case 8: if(notaRDI.getModalidad().compareTo(TMNotaRDIAnual.MOD_R)==0) isCellEditable=true; else isCellEditable=false; break;
            case 9: if(notaRDI.getModalidad().compareTo(TMNotaRDIAnual.MOD_R)==0) isCellEditable=true; else isCellEditable=false; break;
            case 10: isCellEditable=false; break;
            case 11: if(notaRDI.getModalidad().compareTo(TMNotaRDIAnual.MOD_R)==0) isCellEditable=true; else isCellEditable=false; break;
            case 12: if(notaRDI.getModalidad().compareTo(TMNotaRDIAnual.MOD_R)==0) isCellEditable=true; else isCellEditable=false; break;
            case 13: if(notaRDI.getModalidad().compareTo(TMNotaRDIAnual.MOD_R)==0) isCellEditable=true; else isCellEditable=false; break;
            case 14: isCellEditable=false; break;
            case 15: if(notaRDI.getModalidad().compareTo(TMNotaRDIAnual.MOD_R)==0) isCellEditable=true; else isCellEditable=false; break;
            case 16: if(notaRDI.getModalidad().compareTo(TMNotaRDIAnual.MOD_R)==0) isCellEditable=true; else isCellEditable=false; break;
            case 17: if(notaRDI.getModalidad().compareTo(TMNotaRDIAnual.MOD_R)==0) isCellEditable=true; else isCellEditable=false; break;
            case 18: isCellEditable=false; break;
            // NF is typed only on ME and E rows; on R rows setValueAt derives it from the period
            // subtotals.
            case 19: if(notaRDI.getModalidad().compareTo(TMNotaRDIAnual.MOD_ME)==0 || notaRDI.getModalidad().compareTo(TMNotaRDIAnual.MOD_EX)==0) isCellEditable=true; else isCellEditable=false; break;
            // 2D opens only for an R row whose first three period totals exist and whose NF is at
            // least getNota_min_ins but below getNota_min_apr. Example: with a minimum of 40 and a
            // pass mark of 51, an NF of 45 makes the cell editable, while an NF of 51 or 39 does
            // not. P4 is not part of the test.
            case 20: if((notaRDI.getModalidad().compareTo(TMNotaRDIAnual.MOD_R)==0)&&(notaRDI.getP1()!=null)&&(notaRDI.getP2()!=null)&&(notaRDI.getP3()!=null)
                    &&(notaRDI.getNf().intValue()<evaluacionRDI.getNota_min_apr().intValue())&&(notaRDI.getNf()>=evaluacionRDI.getNota_min_ins())) isCellEditable=true; else isCellEditable=false; break;
            case 21: isCellEditable=false; break;
        }
		return isCellEditable;
	}

	@Override
	public void removeTableModelListener(TableModelListener l) {
		
	}

	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Stores the incoming value through the column switch first, then recomputes the derived
        // fields for the row, so every edit leaves P, NF and condition consistent with the
        // modality.
        NotaRDI notaRDI=this.notasRDI.get(rowIndex);
        switch (columnIndex) {
            case 0: notaRDI.setNumero((Integer)aValue); break;
            case 1: notaRDI.setEstudiante((String)aValue); break;
            case 2: notaRDI.setModalidad((String)aValue); break;
            // AS has only a lower bound. A value below getNota_min is stored as null without any
            // dialog, and there is no upper limit.
            case 3: if(aValue!=null){ Integer as1=(Integer)aValue; if(as1>=evaluacionRDI.getNota_min()) notaRDI.setAs1(as1); else notaRDI.setAs1(null);} else notaRDI.setAs1(null); break;
            case 4: if(aValue!=null){
                        Integer teoria1=(Integer)aValue;
                        if(teoria1>=evaluacionRDI.getNota_min() && teoria1<=evaluacionRDI.getMax_teoria1())
                            notaRDI.setTeoria1(teoria1);
                        else{
                            // An out-of-range mark opens a modal error dialog with no parent and
                            // clears the field instead of keeping the old value. Example: with a
                            // minimum of 0 and a TE1 maximum of 40, entering 45 shows the message
                            // and leaves teoria1 null, so P1 then counts PA1 only.
                            JOptionPane.showMessageDialog(null, "La TE1 debe estar entre "+evaluacionRDI.getNota_min()+" y "+evaluacionRDI.getMax_teoria1()+" puntos.", "Mensaje de error", JOptionPane.ERROR_MESSAGE);
                            notaRDI.setTeoria1(null);
                        }
                    } else notaRDI.setTeoria1(null); break;
            case 5: if(aValue!=null){
                        Integer practica1=(Integer)aValue; 
                        if(practica1>=evaluacionRDI.getNota_min() && practica1<=evaluacionRDI.getMax_practica1())
                            notaRDI.setPractica1(practica1);
                        else{
                            JOptionPane.showMessageDialog(null, "La PA1 debe estar entre "+evaluacionRDI.getNota_min()+" y "+evaluacionRDI.getMax_practica1()+" puntos.", "Mensaje de error", JOptionPane.ERROR_MESSAGE);
                            notaRDI.setPractica1(null);
                        }
                    } else notaRDI.setPractica1(null); break;
            // The P columns are stored without checks and can only arrive through direct calls,
            // since they are never editable. On R and E rows the recomputation below overwrites
            // them.
            case 6: notaRDI.setP1((Integer)aValue); break;
            case 7: if(aValue!=null){ Integer as2=(Integer)aValue; if(as2>=evaluacionRDI.getNota_min()) notaRDI.setAs2(as2); else notaRDI.setAs2(null);} else notaRDI.setAs2(null); break;
            case 8: if(aValue!=null){
                        Integer teoria2=(Integer)aValue; 
                        if(teoria2>=evaluacionRDI.getNota_min() && teoria2<=evaluacionRDI.getMax_teoria2())
                            notaRDI.setTeoria2(teoria2);
                        else{
                            JOptionPane.showMessageDialog(null, "La TE2 debe estar entre "+evaluacionRDI.getNota_min()+" y "+evaluacionRDI.getMax_teoria2()+" puntos.", "Mensaje de error", JOptionPane.ERROR_MESSAGE);
                            notaRDI.setTeoria2(null);
                        }
                    } else notaRDI.setTeoria2(null); break;
            case 9: if(aValue!=null){
                        Integer practica2=(Integer)aValue; 
                        if(practica2>=evaluacionRDI.getNota_min() && practica2<=evaluacionRDI.getMax_practica2())
                            notaRDI.setPractica2(practica2);
                        else{
                            JOptionPane.showMessageDialog(null, "La PA2 debe estar entre "+evaluacionRDI.getNota_min()+" y "+evaluacionRDI.getMax_practica2()+" puntos.", "Mensaje de error", JOptionPane.ERROR_MESSAGE);
                            notaRDI.setPractica2(null);
                        }
                    } else notaRDI.setPractica2(null); break;
            case 10: notaRDI.setP2((Integer)aValue); break;
            case 11: if(aValue!=null){ Integer as3=(Integer)aValue; if(as3>=evaluacionRDI.getNota_min()) notaRDI.setAs3(as3); else notaRDI.setAs3(null);} else notaRDI.setAs3(null); break;
            case 12: if(aValue!=null){
                        Integer teoria3=(Integer)aValue; 
                        if(teoria3>=evaluacionRDI.getNota_min() && teoria3<=evaluacionRDI.getMax_teoria3())
                            notaRDI.setTeoria3(teoria3);
                        else{
                            JOptionPane.showMessageDialog(null, "La TE3 debe estar entre "+evaluacionRDI.getNota_min()+" y "+evaluacionRDI.getMax_teoria3()+" puntos.", "Mensaje de error", JOptionPane.ERROR_MESSAGE);
                            notaRDI.setTeoria3(null);
                        }
                    } else notaRDI.setTeoria3(null); break;
            case 13: if(aValue!=null){
                        Integer practica3=(Integer)aValue; 
                        if(practica3>=evaluacionRDI.getNota_min() && practica3<=evaluacionRDI.getMax_practica3())
                            notaRDI.setPractica3(practica3);
                        else{
                            JOptionPane.showMessageDialog(null, "La PA3 debe estar entre "+evaluacionRDI.getNota_min()+" y "+evaluacionRDI.getMax_practica3()+" puntos.", "Mensaje de error", JOptionPane.ERROR_MESSAGE);
                            notaRDI.setPractica3(null);
                        }
                    } else notaRDI.setPractica3(null); break;
            case 14: notaRDI.setP3((Integer)aValue); break;
            case 15: if(aValue!=null){ Integer as4=(Integer)aValue; if(as4>=evaluacionRDI.getNota_min()) notaRDI.setAs4(as4); else notaRDI.setAs4(null);} else notaRDI.setAs4(null); break;
            case 16: if(aValue!=null){
                        Integer teoria4=(Integer)aValue; 
                        if(teoria4>=evaluacionRDI.getNota_min() && teoria4<=evaluacionRDI.getMax_teoria4())
                            notaRDI.setTeoria4(teoria4);
                        else{
                            JOptionPane.showMessageDialog(null, "La TE4 debe estar entre "+evaluacionRDI.getNota_min()+" y "+evaluacionRDI.getMax_teoria4()+" puntos.", "Mensaje de error", JOptionPane.ERROR_MESSAGE);
                            notaRDI.setTeoria4(null);
                        }
                    } else notaRDI.setTeoria4(null); break;
            case 17: if(aValue!=null){
                        Integer practica4=(Integer)aValue; 
                        if(practica4>=evaluacionRDI.getNota_min() && practica4<=evaluacionRDI.getMax_practica4())
                            notaRDI.setPractica4(practica4);
                        else{
                            JOptionPane.showMessageDialog(null, "La PA4 debe estar entre "+evaluacionRDI.getNota_min()+" y "+evaluacionRDI.getMax_practica4()+" puntos.", "Mensaje de error", JOptionPane.ERROR_MESSAGE);
                            notaRDI.setPractica4(null);
                        }
                    } else notaRDI.setPractica4(null); break;
            case 18: notaRDI.setP4((Integer)aValue); break;
            // NF must fall between getNota_min and getNota_max, both inclusive. On R rows a typed
            // NF is replaced at once by the computed one.
            case 19: if(aValue!=null){
                        Integer nf=(Integer)aValue; 
                        if(nf>=evaluacionRDI.getNota_min() && nf<=evaluacionRDI.getNota_max())
                            notaRDI.setNf(nf);
                        else{
                            JOptionPane.showMessageDialog(null, "La NF debe estar entre "+evaluacionRDI.getNota_min()+" y "+evaluacionRDI.getNota_max()+" puntos.", "Mensaje de error", JOptionPane.ERROR_MESSAGE);
                            notaRDI.setNf(null);
                        }
                    } else notaRDI.setNf(null); break;
            // The upper bound is the pass mark itself, so a 2D entry can reach getNota_min_apr
            // exactly but not exceed it.
            case 20: if(aValue!=null){
                        Integer ins=(Integer)aValue;
                        if(ins>=evaluacionRDI.getNota_min() && ins<=evaluacionRDI.getNota_min_apr())
                            notaRDI.setIns(ins);
                        else{
                            JOptionPane.showMessageDialog(null, "La 2D debe estar entre "+evaluacionRDI.getNota_min()+" y "+evaluacionRDI.getNota_min_apr()+" puntos.", "Mensaje de error", JOptionPane.ERROR_MESSAGE);
                            notaRDI.setIns(null);
                        }
                    } else notaRDI.setIns(null); break;
            // The condition is stored as given, but the R, ME and E branches below recompute it,
            // so the value sticks only for rows with any other modality.
            case 21: notaRDI.setCondicion((String)aValue); break;
        }
		// Recomputation runs after every edit, including edits to columns that take no part in it.
		if(notaRDI.getModalidad().compareTo(TMNotaRDIAnual.MOD_R)==0){
            // Each period subtotal is TE plus PA, with a missing part counted as 0. Example: TE1
            // 25 and PA1 null give P1 = 25.
            Integer p1=0; if(notaRDI.getTeoria1()!=null) p1+=notaRDI.getTeoria1(); if(notaRDI.getPractica1()!=null) p1+=notaRDI.getPractica1();
            Integer p2=0; if(notaRDI.getTeoria2()!=null) p2+=notaRDI.getTeoria2(); if(notaRDI.getPractica2()!=null) p2+=notaRDI.getPractica2();
            Integer p3=0; if(notaRDI.getTeoria3()!=null) p3+=notaRDI.getTeoria3(); if(notaRDI.getPractica3()!=null) p3+=notaRDI.getPractica3();
            Integer p4=0; if(notaRDI.getTeoria4()!=null) p4+=notaRDI.getTeoria4(); if(notaRDI.getPractica4()!=null) p4+=notaRDI.getPractica4();
            // P stays null only when both of its parts are null, so an untouched period does not
            // appear as a 0.
            if(notaRDI.getTeoria1()==null && notaRDI.getPractica1()==null) notaRDI.setP1(null); else notaRDI.setP1(p1);
            if(notaRDI.getTeoria2()==null && notaRDI.getPractica2()==null) notaRDI.setP2(null); else notaRDI.setP2(p2);
            if(notaRDI.getTeoria3()==null && notaRDI.getPractica3()==null) notaRDI.setP3(null); else notaRDI.setP3(p3);
            if(notaRDI.getTeoria4()==null && notaRDI.getPractica4()==null) notaRDI.setP4(null); else notaRDI.setP4(p4);
            // Sums only the periods that have a subtotal.
            Integer sumaNF=0;
            if(notaRDI.getP1()!=null) sumaNF+=notaRDI.getP1();
            if(notaRDI.getP2()!=null) sumaNF+=notaRDI.getP2();
            if(notaRDI.getP3()!=null) sumaNF+=notaRDI.getP3();
            if(notaRDI.getP4()!=null) sumaNF+=notaRDI.getP4();
            // Divides by the configured number of periods as a double and rounds half-up to a
            // whole number. Missing periods add nothing, but the divisor does not shrink. Example:
            // with 4 periods and P = 60, 70, 55, null, the sum is 185, 185/4 = 46.25, and NF is
            // 46.
            Integer nf=(int)Redondeo.redondear_HALFUP(sumaNF/evaluacionRDI.getParciales().doubleValue(), 0);
            // A row with no marks in any period gets a null NF rather than 0.
            if(notaRDI.getP1()==null && notaRDI.getP2()==null && notaRDI.getP3()==null && notaRDI.getP4()==null) notaRDI.setNf(null); else notaRDI.setNf(nf);
            // An R row passes when either NF or 2D reaches the pass mark; if both are null it
            // fails. Example: with a pass mark of 51, NF 46 and 2D 55 give APROBADO.
            if((notaRDI.getNf()!=null && notaRDI.getNf()>=evaluacionRDI.getNota_min_apr()) ||
               (notaRDI.getIns()!=null && notaRDI.getIns()>=evaluacionRDI.getNota_min_apr())
                    ) notaRDI.setCondicion(TMNotaRDIAnual.CON_APR); else notaRDI.setCondicion(TMNotaRDIAnual.CON_REP);
        }else if(notaRDI.getModalidad().compareTo(TMNotaRDIAnual.MOD_ME)==0){
            // For ME the condition depends only on the typed NF; 2D plays no part.
            if(notaRDI.getNf()!=null && notaRDI.getNf()>=evaluacionRDI.getNota_min_apr()) notaRDI.setCondicion(TMNotaRDIAnual.CON_APR); else notaRDI.setCondicion(TMNotaRDIAnual.CON_REP);
        }else if(notaRDI.getModalidad().compareTo(TMNotaRDIAnual.MOD_EX)==0){
            // For modality E the single NF entered in column 19 is spread into every period. Each
            // TE/PA/P column gets the same split, so the four periods are identical. This runs
            // after every edit with NF set, so any TE/PA value on such a row is replaced.
            if(notaRDI.getNf()!=null){
            int notas_prorrateadas[]=this.prorratearNota(notaRDI.getNf());
            notaRDI.setTeoria1(notas_prorrateadas[0]);
            notaRDI.setPractica1(notas_prorrateadas[1]);
            notaRDI.setP1(notas_prorrateadas[2]);
            notaRDI.setTeoria2(notas_prorrateadas[0]);
            notaRDI.setPractica2(notas_prorrateadas[1]);
            notaRDI.setP2(notas_prorrateadas[2]);
            notaRDI.setTeoria3(notas_prorrateadas[0]);
            notaRDI.setPractica3(notas_prorrateadas[1]);
            notaRDI.setP3(notas_prorrateadas[2]);
            notaRDI.setTeoria4(notas_prorrateadas[0]);
            notaRDI.setPractica4(notas_prorrateadas[1]);
            notaRDI.setP4(notas_prorrateadas[2]);
            }
            // Same pass rule as ME, applied after the spread, so a null NF gives REPROBADO and
            // leaves the period columns as they were.
            if(notaRDI.getNf()!=null && notaRDI.getNf()>=evaluacionRDI.getNota_min_apr()) notaRDI.setCondicion(TMNotaRDIAnual.CON_APR); else notaRDI.setCondicion(TMNotaRDIAnual.CON_REP);
        }
	}
	
	
	/**
	 * This splits a final grade into a theory part, a practice part and a total. The theory share
	 * uses getMax_teoria1() as a percentage of nf, and practice takes the remainder, so theory
	 * plus practice always equals nf. For example, with nf=70 and a theory maximum of 40, theory
	 * is round(28.0)=28, practice is 42 and the total is 70. nf must not be null; setValueAt
	 * calls this only when NF is set.
	 */
	public int[] prorratearNota(Integer nf){
		// Index 0 holds theory, index 1 practice and index 2 the total; the caller copies these
		// into every period.
		int notas_prorrateadas[]=new int[3];
		// Dividing by 100.0 forces floating-point arithmetic. An integer division by 100 would
		// truncate any maximum below 100 to 0 and make theory always 0. Only the period-1 theory
		// maximum is used, even though the result fills all four periods.
		notas_prorrateadas[0]=(int)Redondeo.redondear_HALFUP((nf*(evaluacionRDI.getMax_teoria1()/100.0)),0);
		notas_prorrateadas[1]=nf-notas_prorrateadas[0];
		notas_prorrateadas[2]=nf;
		return notas_prorrateadas;
	}

	public EvaluacionRDI getEvaluacionRDI() {
		return evaluacionRDI;
	}

	/**
	 * Later header text, editability tests, range checks and NF divisors use the new object;
	 * values already stored in the rows are not checked again.
	 */
	public void setEvaluacionRDI(EvaluacionRDI evaluacionRDI) {
		this.evaluacionRDI = evaluacionRDI;
	}

}
