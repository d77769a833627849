/*
 * Writes a fourth-partial class attendance sheet for one GrupoRDI to a PDF file on A4 pages.
 * generarPDF registers a HeaderFooterPageEvent on the writer, then adds the single table built by
 * cuerpo: a 45-column grid with one row per NotaRDI and blank cells for marking attendance dates.
 * At each page start the event adds a 60-column header table of the group's details, and at each
 * page end it passes a shared template to PiePagina.escribir. That template is created when the
 * document opens and filled with the writer's page number only when it closes, so every page that
 * shows it displays the same final value.
 */
package edu.landelio.aries.pdfs;

import com.itextpdf.text.BadElementException;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfTemplate;
import com.itextpdf.text.pdf.PdfWriter;

import edu.landelio.argos.rdi.GrupoRDI;
import edu.landelio.argos.rdi.NotaRDI;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class AsistenciaP4PDF {

	/**
	 * Fonts shared by the body table and the inner page-event class: bold 10 for the title, bold 8
	 * for the page-number text, 7-point bold and normal for cells, and a 2-point font for thin
	 * spacer rows.
	 */
	private static final Font TITULO = FontFactory.getFont(FontFactory.HELVETICA, 10, Font.BOLD, BaseColor.BLACK);
	private static final Font SUBTITULO = FontFactory.getFont(FontFactory.HELVETICA, 8, Font.BOLD, BaseColor.BLACK);
	private static final Font NEGRITA = FontFactory.getFont(FontFactory.HELVETICA, 7, Font.BOLD, BaseColor.BLACK);
	private static final Font NORMAL = FontFactory.getFont(FontFactory.HELVETICA, 7, Font.NORMAL, BaseColor.BLACK);
	private static final Font ESPACIO = FontFactory.getFont(FontFactory.HELVETICA, 2, Font.NORMAL, BaseColor.BLACK);

	/**
	 * The side margins are negative and are passed to the Document as they are; the top and bottom
	 * margins are 20 points.
	 */
	private static final int MARGEN_IZQUIERDO = -40;
	private static final int MARGEN_DERECHO = -40;
	private static final int MARGEN_SUPERIOR = 20;
	private static final int MARGEN_INFERIOR = 20;

	/**
	 * Throws the iText and I/O exceptions from opening the file and building the document, but
	 * header failures inside the page event are logged rather than thrown.
	 */
	public void generarPDF(GrupoRDI grupoRDI, File file)
			throws DocumentException, FileNotFoundException, BadElementException, IOException {
		Document documento = new Document(PageSize.A4, MARGEN_IZQUIERDO, MARGEN_DERECHO, MARGEN_SUPERIOR,
				MARGEN_INFERIOR);
		PdfWriter writer = PdfWriter.getInstance(documento, new FileOutputStream(file));
		// The event is registered before open() so that onOpenDocument creates the page-count
		// template before the first onEndPage hands it to the footer.
		writer.setPageEvent(new HeaderFooterPageEvent(grupoRDI));
		documento.open();
		// Adding the table after open() fires onStartPage first, so the header table comes before
		// the body on the first page.
		documento.add(cuerpo(grupoRDI));
		documento.close();
	}

	/**
	 * Builds six header rows and then one row per grade entry; every row must fill exactly
	 * NUMERO_COLUMNAS (45) columns, or iText shifts later cells into the wrong place.
	 */
	public PdfPTable cuerpo(GrupoRDI grupoRDI) {
		// Column budget per student row: 2 (Nº) + 13 (name) + 2 (modality) + 21 (date cells) + 2
		// (attendance sum) + 5 (comment) = 45.
		final int NUMERO_COLUMNAS = 45;
		final int COLUMNAS_NUMERO = 2;
		final int COLUMNAS_APELLIDOS_NOMBRES = 13;
		final int COLUMNAS_TOTAL_CLASES = 12;
		final int COLUMNAS_MINIMO_ASISTENCIA = 12;
		final int COLUMNAS_MODALIDAD = 2;		
		final int COLUMNAS_SUMA_ASISTENCIAS = 2;
		final int COLUMNAS_COMENTARIO = 5;
		final int NUMERO_COLUMNAS_A_REPETIR = 21;

		PdfPTable tabla = new PdfPTable(NUMERO_COLUMNAS);
		PdfPCell celda;		

		// Spacer row across the full width with no border, drawn in the 2-point font.
		celda = new PdfPCell(new Phrase(" ", ESPACIO));
		celda.setColspan(NUMERO_COLUMNAS);
		celda.setBorder(0);
		tabla.addCell(celda);
		
		celda = new PdfPCell(new Phrase("4º PARCIAL", NEGRITA));
		celda.setColspan(NUMERO_COLUMNAS);
		celda.setHorizontalAlignment(Element.ALIGN_CENTER);
		tabla.addCell(celda);
		
		// Nº, name and Comentario each span 4 rows, so the next three header rows have to leave
		// columns 1-15 and 41-45 free.
		celda = new PdfPCell(new Phrase("Nº", NEGRITA));
		celda.setColspan(COLUMNAS_NUMERO);
		celda.setRowspan(4);
		celda.setHorizontalAlignment(Element.ALIGN_CENTER);
		celda.setVerticalAlignment(Element.ALIGN_BOTTOM);
		tabla.addCell(celda);
		
		celda = new PdfPCell(new Phrase("APELLIDOS Y NOMBRES", NEGRITA));
		celda.setColspan(COLUMNAS_APELLIDOS_NOMBRES);
		celda.setRowspan(4);
		celda.setHorizontalAlignment(Element.ALIGN_CENTER);
		celda.setVerticalAlignment(Element.ALIGN_BOTTOM);
		tabla.addCell(celda);
		
		// Row 3: the 25 columns between name and comment are split 12 + 2 + 2 + 9, matching the 2
		// + 21 + 2 widths of modality, dates and sum below.
		celda = new PdfPCell(new Phrase("Total clases programadas", NEGRITA));
		celda.setColspan(COLUMNAS_TOTAL_CLASES);
		celda.setHorizontalAlignment(Element.ALIGN_CENTER);
		celda.setVerticalAlignment(Element.ALIGN_BOTTOM);
		tabla.addCell(celda);
		
		celda = new PdfPCell(new Phrase(" ", NEGRITA));
		celda.setColspan(COLUMNAS_SUMA_ASISTENCIAS);
		celda.setHorizontalAlignment(Element.ALIGN_CENTER);
		celda.setVerticalAlignment(Element.ALIGN_BOTTOM);
		tabla.addCell(celda);
		
		celda = new PdfPCell(new Phrase("100%", NEGRITA));
		celda.setColspan(COLUMNAS_SUMA_ASISTENCIAS);
		celda.setHorizontalAlignment(Element.ALIGN_CENTER);
		celda.setVerticalAlignment(Element.ALIGN_BOTTOM);
		tabla.addCell(celda);
		
		celda = new PdfPCell(new Phrase(" ", NEGRITA));
		// The literal 9 is 25 - 12 - 2 - 2, the width left after the cells before it; changing any
		// of those spans means changing it too.
		celda.setColspan(9);
		celda.setHorizontalAlignment(Element.ALIGN_CENTER);
		celda.setVerticalAlignment(Element.ALIGN_BOTTOM);
		tabla.addCell(celda);
		
		celda = new PdfPCell(new Phrase("Comentario", NEGRITA));
		celda.setHorizontalAlignment(Element.ALIGN_CENTER);
		celda.setVerticalAlignment(Element.ALIGN_BOTTOM);
		celda.setColspan(COLUMNAS_COMENTARIO);
		celda.setRowspan(4);
		tabla.addCell(celda);
		
		// Row 4 uses the same 12 + 2 + 2 + 9 split as row 3, since the rowspan cells on the left
		// and right are still occupying their columns.
		celda = new PdfPCell(new Phrase("Mínimo asistencia", NEGRITA));
		celda.setColspan(COLUMNAS_MINIMO_ASISTENCIA);
		celda.setHorizontalAlignment(Element.ALIGN_CENTER);
		celda.setVerticalAlignment(Element.ALIGN_BOTTOM);
		tabla.addCell(celda);
		
		celda = new PdfPCell(new Phrase(" ", NEGRITA));
		celda.setColspan(COLUMNAS_SUMA_ASISTENCIAS);
		celda.setHorizontalAlignment(Element.ALIGN_CENTER);
		celda.setVerticalAlignment(Element.ALIGN_BOTTOM);
		tabla.addCell(celda);
		
		celda = new PdfPCell(new Phrase(" ", NEGRITA));
		celda.setColspan(COLUMNAS_SUMA_ASISTENCIAS);
		celda.setHorizontalAlignment(Element.ALIGN_CENTER);
		celda.setVerticalAlignment(Element.ALIGN_BOTTOM);
		tabla.addCell(celda);
		
		celda = new PdfPCell(new Phrase("Asistencia mínima 80%", NEGRITA));
		celda.setColspan(9);
		celda.setHorizontalAlignment(Element.ALIGN_CENTER);
		celda.setVerticalAlignment(Element.ALIGN_BOTTOM);
		tabla.addCell(celda);				
		
		// Modalidad and Suma asistencias span rows 5 and 6 and are rotated 90 degrees; the
		// 50-point minimum height gives the vertical text room in those two rows.
		celda = new PdfPCell(new Phrase("Modalidad", NEGRITA));
		celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
		celda.setRotation(90);
		celda.setColspan(COLUMNAS_MODALIDAD);
		celda.setRowspan(2);
		celda.setMinimumHeight(50);
		tabla.addCell(celda);
		
		// Fecha covers the 21 date columns in row 5, and the loop below fills row 6 under it with
		// 21 single blank cells.
		celda = new PdfPCell(new Phrase("Fecha", NEGRITA));
		celda.setColspan(NUMERO_COLUMNAS_A_REPETIR);
		celda.setHorizontalAlignment(Element.ALIGN_CENTER);
		tabla.addCell(celda);
		
		celda = new PdfPCell(new Phrase("Suma asistencias", NEGRITA));
		celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
		celda.setRotation(90);
		celda.setColspan(COLUMNAS_SUMA_ASISTENCIAS);
		celda.setRowspan(2);
		tabla.addCell(celda);
		
		for (int i = 0; i < NUMERO_COLUMNAS_A_REPETIR; i++) {
			celda = new PdfPCell(new Phrase(" ", NEGRITA));
			tabla.addCell(celda);
		}
		
		// An empty list leaves only the header rows; numbering starts at 1, so the third entry is
		// labeled "3".
		List<NotaRDI> notasRDI = grupoRDI.getNotasRDI();		
		for (int i = 0; i < notasRDI.size(); i++) {
			NotaRDI notaRDI = notasRDI.get(i);
			celda = new PdfPCell(new Phrase(String.valueOf(i + 1), NORMAL));
			celda.setColspan(COLUMNAS_NUMERO);
			celda.setHorizontalAlignment(Element.ALIGN_CENTER);
			tabla.addCell(celda);
						
			// Student name and modality come straight from the entry, and the name is left-aligned
			// while the other cells are centered.
			celda = new PdfPCell(new Phrase(notaRDI.getEstudiante(), NORMAL));
			celda.setColspan(COLUMNAS_APELLIDOS_NOMBRES);
			celda.setHorizontalAlignment(Element.ALIGN_LEFT);
			tabla.addCell(celda);
			
			celda = new PdfPCell(new Phrase(notaRDI.getModalidad(), NORMAL));
			celda.setColspan(COLUMNAS_MODALIDAD);
			celda.setHorizontalAlignment(Element.ALIGN_CENTER);
			tabla.addCell(celda);			
						
			// 21 single blank cells, one under each date header column, left empty for handwritten
			// marks.
			for (int j = 0; j < NUMERO_COLUMNAS_A_REPETIR; j++) {
				celda = new PdfPCell(new Phrase(" ", NEGRITA));
				tabla.addCell(celda);
			}
			
			// The sum and comment cells are blank too, widths 2 and 5, which closes the row at 45
			// columns.
			celda = new PdfPCell(new Phrase(" ", NORMAL));
			celda.setColspan(COLUMNAS_SUMA_ASISTENCIAS);
			celda.setHorizontalAlignment(Element.ALIGN_CENTER);
			tabla.addCell(celda);
			
			celda = new PdfPCell(new Phrase(" ", NORMAL));
			celda.setColspan(COLUMNAS_COMENTARIO);
			celda.setHorizontalAlignment(Element.ALIGN_CENTER);
			tabla.addCell(celda);			
		}
		return tabla;
	}

	/**
	 * Inner page event that keeps the group for the header text and the page-count template across
	 * calls; it needs an enclosing AsistenciaP4PDF instance to be created.
	 */
	public class HeaderFooterPageEvent extends PdfPageEventHelper {
		PdfTemplate total;
		GrupoRDI grupoRDI;

		public HeaderFooterPageEvent(GrupoRDI grupoRDI) {
			this.grupoRDI = grupoRDI;
		}		

		@Override
		public void onStartPage(PdfWriter writer, Document documento) {
			try {
				// Header grid of 60 columns: logo 15 + title 30 + a 15-wide right column, so each
				// of the first three rows totals 60.
				PdfPTable table = new PdfPTable(60);								
				// The logo is loaded from the classpath and scaled to 5 percent of its pixel size.
				Image image = Image.getInstance(getClass().getResource("/edu/landelio/aries/images/LOGO-HORIZONTAL.png"));				
				image.scalePercent(5f);
				image.setAlignment(Image.MIDDLE);				

				PdfPCell celda = new PdfPCell();
				celda.addElement(image);
				celda.setColspan(15);
				celda.setRowspan(3);
				celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
				table.addCell(celda);
				
				celda = new PdfPCell(new Phrase("VERIFICACIÓN DE ASISTENCIA A CLASES - MODELO POR CONTENIDOS", TITULO));
				celda.setColspan(30);
				celda.setRowspan(3);
				celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
				celda.setHorizontalAlignment(Element.ALIGN_CENTER);							
				table.addCell(celda);
				
				// The code, version and approval cells fall into the right 15 columns, one per
				// row, next to the logo and title that span 3 rows.
				celda = new PdfPCell(new Phrase("Código: FR-ACD-CPD-063", NEGRITA)); 
				celda.setColspan(15); 
				celda.setHorizontalAlignment(Element.ALIGN_LEFT);	
				table.addCell(celda);
				
				celda = new PdfPCell(new Phrase("Versión: 0", NEGRITA));
				celda.setColspan(15);
				celda.setHorizontalAlignment(Element.ALIGN_LEFT);
				table.addCell(celda);
				
				celda = new PdfPCell(new Phrase("Aprobado: 17/01/2020", NEGRITA));
				celda.setColspan(15);
				celda.setHorizontalAlignment(Element.ALIGN_LEFT);
				table.addCell(celda);
				
				celda = new PdfPCell(new Phrase(" ", ESPACIO));
				celda.setColspan(60);
				celda.setBorder(0);				
				table.addCell(celda);				
				
				// Each label/value pair takes 5 + 15 = 20 columns, so three pairs complete a
				// 60-column row; eight fields plus the blank pair at the end make exactly three
				// rows.
				celda = new PdfPCell(new Phrase("Gestión:", NEGRITA));
				celda.setColspan(5);
				celda.setBackgroundColor(BaseColor.LIGHT_GRAY);
				table.addCell(celda);
				
				celda = new PdfPCell(new Phrase(grupoRDI.getGestion(), NORMAL));
				celda.setColspan(15);							
				table.addCell(celda);
				
				celda = new PdfPCell(new Phrase("Asignatura:", NEGRITA));
				celda.setColspan(5);
				celda.setBackgroundColor(BaseColor.LIGHT_GRAY);
				table.addCell(celda);
				
				celda = new PdfPCell(new Phrase(grupoRDI.getAsc(), NORMAL));
				celda.setColspan(15);							
				table.addCell(celda);
				
				celda = new PdfPCell(new Phrase("Docente:", NEGRITA));
				celda.setColspan(5);
				celda.setBackgroundColor(BaseColor.LIGHT_GRAY);
				table.addCell(celda);
				
				celda = new PdfPCell(new Phrase(grupoRDI.getDocente(), NORMAL));
				celda.setColspan(15);
				table.addCell(celda);
				
				celda = new PdfPCell(new Phrase("Carrera:", NEGRITA));
				celda.setColspan(5);
				celda.setBackgroundColor(BaseColor.LIGHT_GRAY);
				table.addCell(celda);
				
				celda = new PdfPCell(new Phrase(grupoRDI.getCarrera(), NORMAL));
				celda.setColspan(15);
				table.addCell(celda);
				
				celda = new PdfPCell(new Phrase("Código:", NEGRITA));
				celda.setColspan(5);
				celda.setBackgroundColor(BaseColor.LIGHT_GRAY);
				table.addCell(celda);
				
				celda = new PdfPCell(new Phrase(grupoRDI.getGrupo(), NORMAL));
				celda.setColspan(15);				
				table.addCell(celda);
				
				celda = new PdfPCell(new Phrase("Centro:", NEGRITA));
				celda.setColspan(5);
				celda.setBackgroundColor(BaseColor.LIGHT_GRAY);
				table.addCell(celda);
				
				celda = new PdfPCell(new Phrase(grupoRDI.getCampus(), NORMAL));
				celda.setColspan(15);
				table.addCell(celda);
				
				celda = new PdfPCell(new Phrase("Semestre:", NEGRITA));
				celda.setColspan(5);
				celda.setBackgroundColor(BaseColor.LIGHT_GRAY);
				table.addCell(celda);
				
				celda = new PdfPCell(new Phrase(grupoRDI.getNivel(), NORMAL));
				celda.setColspan(15);
				table.addCell(celda);
				
				celda = new PdfPCell(new Phrase("Turno:", NEGRITA));
				celda.setColspan(5);
				celda.setBackgroundColor(BaseColor.LIGHT_GRAY);
				table.addCell(celda);
				
				celda = new PdfPCell(new Phrase(grupoRDI.getTurno(), NORMAL));
				celda.setColspan(15);
				table.addCell(celda);
												
				// Blank gray label and empty value that fill the ninth pair slot so the last field
				// row reaches 60 columns.
				celda = new PdfPCell(new Phrase(" ", NEGRITA));
				celda.setColspan(5);
				celda.setBackgroundColor(BaseColor.LIGHT_GRAY);
				table.addCell(celda);
				
				celda = new PdfPCell(new Phrase(" ", NORMAL));
				celda.setColspan(15);
				table.addCell(celda);								
												
				celda = new PdfPCell(new Phrase(" ", ESPACIO));
				celda.setColspan(60);
				celda.setBorder(0);				
				table.addCell(celda);
				
				// Borderless legend row of four 15-column cells listing the attendance codes and
				// their values.
				celda = new PdfPCell(new Phrase("A (Asistencia puntual) = 1", NEGRITA));
				celda.setColspan(15);
				celda.setBorder(0);
				celda.setHorizontalAlignment(Element.ALIGN_CENTER);
				table.addCell(celda);
				
				celda = new PdfPCell(new Phrase("L (Licencia) = 1", NEGRITA));
				celda.setColspan(15);
				celda.setBorder(0);
				celda.setHorizontalAlignment(Element.ALIGN_CENTER);
				table.addCell(celda);
				
				celda = new PdfPCell(new Phrase("F (Falta/ausencia) = 0", NEGRITA));
				celda.setColspan(15);
				celda.setBorder(0);
				celda.setHorizontalAlignment(Element.ALIGN_CENTER);				
				table.addCell(celda);
				
				celda = new PdfPCell(new Phrase("Retraso no existe en reglamento", NEGRITA));
				celda.setColspan(15);
				celda.setBorder(0);
				celda.setHorizontalAlignment(Element.ALIGN_CENTER);				 
				table.addCell(celda);
								
				// The header is added as ordinary content at each page start, so on every page it
				// sits above the body rows.
				documento.add(table);
			} catch (BadElementException ex) {
				Logger.getLogger(AsistenciaP4PDF.class.getName()).log(Level.SEVERE, null, ex);
			} catch (IOException ex) {
				Logger.getLogger(AsistenciaP4PDF.class.getName()).log(Level.SEVERE, null, ex);
			} catch (DocumentException ex) {
				Logger.getLogger(AsistenciaP4PDF.class.getName()).log(Level.SEVERE, null, ex);
			}
		}

		/**
		 * Created once per document, 30 by 16 points, and shared by every page footer; it stays
		 * empty until onCloseDocument writes into it.
		 */
		@Override
		public void onOpenDocument(PdfWriter writer, Document document) {
			total = writer.getDirectContent().createTemplate(30, 16);
		}
		
		@Override
		public void onEndPage(PdfWriter writer, Document document) {
			// Runs at each page end; the footer gets the same template object every time, so its
			// contents are still unknown at this point.
			PiePagina.escribir(writer, document, total, SUBTITULO);
		}

		/**
		 * Runs once, after the last page; the number written here shows up wherever the template
		 * was placed.
		 */
		@Override
		public void onCloseDocument(PdfWriter writer, Document document) {
			// Writes the writer's page number at close time, left-aligned at x 0 and y 6 inside
			// the template, in the 8-point bold font.
			ColumnText.showTextAligned(total, Element.ALIGN_LEFT,
					new Phrase(String.valueOf(writer.getPageNumber()), SUBTITULO), 0, 6, 0);
		}

	}
}
