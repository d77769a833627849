/*
 * Builds an attendance-sheet PDF for a group's first partial. generarPDF opens an A4 document on a
 * file, registers an inner page-event handler, adds the table built by cuerpo and closes the
 * document. cuerpo lays out a 45-column grid: a fixed multi-row heading, then one row per NotaRDI
 * with the number, student and modality filled in and the 21 date cells, sum and comment left
 * blank. The handler adds a 60-column header with the group's fields at the start of every page
 * and draws a footer through PiePagina at the end of each page. When the document closes, it fills
 * a shared template with the page number, so every footer shows that count.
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
import com.itextpdf.text.Rectangle;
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

/**
 * Holds no instance state. Each generarPDF call builds its own Document and writer, so one
 * instance can serve several calls.
 */
public class AsistenciaP1PDF {
    
    /**
     * Shared fonts: TITULO for the header title, SUBTITULO for the page-count footer, NEGRITA for
     * labels and headings, and NORMAL for data values.
     */
    private static final Font TITULO = FontFactory.getFont(FontFactory.HELVETICA, 10f, Font.BOLD, BaseColor.BLACK);
    private static final Font SUBTITULO = FontFactory.getFont(FontFactory.HELVETICA, 8f, Font.BOLD, BaseColor.BLACK);
    private static final Font NEGRITA = FontFactory.getFont(FontFactory.HELVETICA, 7f, Font.BOLD, BaseColor.BLACK);
    private static final Font NORMAL = FontFactory.getFont(FontFactory.HELVETICA, 7f, Font.NORMAL, BaseColor.BLACK);
    /**
     * A 2-point font, so the single-space phrase in spacer rows gives only a very thin gap between
     * blocks.
     */
    private static final Font ESPACIO = FontFactory.getFont(FontFactory.HELVETICA, 2f, Font.NORMAL, BaseColor.BLACK);
    
    /**
     * Negative side margins widen the usable area past the page edges. A4 is 595 points wide, so
     * the available width is 595 + 40 + 40 = 675, and a PdfPTable at its default 80% width comes
     * out at 540 points, leaving about 27 points on each side.
     */
    private static final int MARGEN_IZQUIERDO = -40;
    private static final int MARGEN_DERECHO = -40;
    private static final int MARGEN_SUPERIOR = 20;
    private static final int MARGEN_INFERIOR = 20;
    
    public void generarPDF(GrupoRDI grupoRDI, File nombrePDF) throws DocumentException, FileNotFoundException, BadElementException, IOException{
        //tamaño de hoja A4 [PORTRAIT], A4.rotate() [LANDSCAPE]
        
        Document document = new Document(PageSize.A4, MARGEN_IZQUIERDO, MARGEN_DERECHO, MARGEN_SUPERIOR, MARGEN_INFERIOR);
        PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(nombrePDF));
        // The handler must be registered before open(). Otherwise onOpenDocument would not run,
        // and the page-count template would still be null when onEndPage passes it to the footer.
        writer.setPageEvent(new HeaderFooterPageEvent(grupoRDI));
        
        document.open();
        // iText splits this single table across pages, and each new page first receives the header
        // from onStartPage. No header rows are set on the table, so its heading rows appear only
        // on the first page.
        document.add(cuerpo(grupoRDI));
        // Closing triggers onCloseDocument, which writes the page count into the template every
        // footer already references, and then finishes the file.
        document.close();

    }
    
    /**
     * Each row must add up to exactly 45 column units, counting cells that reach down from earlier
     * rows through rowspan; a mismatch shifts every later cell. Column plan: Nº 0-1, name 2-14,
     * modality 15-16, dates 17-37, sum 38-39, comment 40-44. getNotasRDI() must return a non-null
     * list, and an empty one yields only the heading rows.
     */
    public PdfPTable cuerpo(GrupoRDI grupoRDI){
        // At the 540-point default width, each of the 45 equal columns is 12 points wide, so the
        // 13-unit name column is 156 points.
        PdfPTable tablaCuerpo = new PdfPTable(45);
        PdfPCell celda;
        
        //fila 0
        celda = new PdfPCell(new Phrase(" ", ESPACIO));
        celda.setColspan(45);
        celda.setBorder(Rectangle.NO_BORDER);
        tablaCuerpo.addCell(celda);
        
        //fila 1
        celda = new PdfPCell(new Phrase("1º PARCIAL", NEGRITA));
        celda.setColspan(45);
        celda.setHorizontalAlignment(Element.ALIGN_CENTER);
        tablaCuerpo.addCell(celda);
        
        //fila 2
        celda = new PdfPCell(new Phrase("Nº", NEGRITA));
        // Rowspan 4 covers heading rows 2 to 5, so in rows 3 to 5 this cell and the name cell
        // already take the first 15 units.
        celda.setColspan(2);
        celda.setRowspan(4);
        celda.setHorizontalAlignment(Element.ALIGN_CENTER);
        celda.setVerticalAlignment(Element.ALIGN_BOTTOM);
        tablaCuerpo.addCell(celda);
        
        celda = new PdfPCell(new Phrase("APELLIDOS Y NOMBRES", NEGRITA));
        celda.setColspan(13);
        celda.setRowspan(4);
        celda.setHorizontalAlignment(Element.ALIGN_CENTER);
        celda.setVerticalAlignment(Element.ALIGN_BOTTOM);
        tablaCuerpo.addCell(celda);
        
        celda = new PdfPCell(new Phrase("Total clases programadas", NEGRITA));
        // Rows 2 and 3 each place 12 + 2 + 2 + 9 = 25 units between the name block and the comment
        // block: 2 + 13 + 25 + 5 = 45.
        celda.setColspan(12);
        celda.setHorizontalAlignment(Element.ALIGN_CENTER);
        celda.setVerticalAlignment(Element.ALIGN_BOTTOM);
        tablaCuerpo.addCell(celda);
        
        celda = new PdfPCell(new Phrase(" ", NEGRITA));
        celda.setColspan(2);
        celda.setHorizontalAlignment(Element.ALIGN_CENTER);
        celda.setVerticalAlignment(Element.ALIGN_BOTTOM);
        tablaCuerpo.addCell(celda);
        
        celda = new PdfPCell(new Phrase("100%", NEGRITA));
        celda.setColspan(2);
        celda.setHorizontalAlignment(Element.ALIGN_CENTER);
        celda.setVerticalAlignment(Element.ALIGN_BOTTOM);
        tablaCuerpo.addCell(celda);
        
        celda = new PdfPCell(new Phrase(" ", NEGRITA));
        celda.setColspan(9);
        celda.setHorizontalAlignment(Element.ALIGN_CENTER);
        celda.setVerticalAlignment(Element.ALIGN_BOTTOM);
        tablaCuerpo.addCell(celda);
        
        celda = new PdfPCell(new Phrase("Comentario", NEGRITA));
        celda.setHorizontalAlignment(Element.ALIGN_CENTER);
        celda.setVerticalAlignment(Element.ALIGN_BOTTOM);
        // Rowspan 4 reserves units 40-44 in rows 3 to 5, which is why each of those rows supplies
        // only 25 units.
        celda.setColspan(5);
        celda.setRowspan(4);
        tablaCuerpo.addCell(celda);
        
        //fila 3
        celda = new PdfPCell(new Phrase("Mínimo asistencia", NEGRITA));
        celda.setColspan(12);
        celda.setHorizontalAlignment(Element.ALIGN_CENTER);
        celda.setVerticalAlignment(Element.ALIGN_BOTTOM);
        tablaCuerpo.addCell(celda);
        
        celda = new PdfPCell(new Phrase(" ", NEGRITA));
        celda.setColspan(2);
        celda.setHorizontalAlignment(Element.ALIGN_CENTER);
        celda.setVerticalAlignment(Element.ALIGN_BOTTOM);
        tablaCuerpo.addCell(celda);
        
        celda = new PdfPCell(new Phrase(" ", NEGRITA));
        celda.setColspan(2);
        celda.setHorizontalAlignment(Element.ALIGN_CENTER);
        celda.setVerticalAlignment(Element.ALIGN_BOTTOM);
        tablaCuerpo.addCell(celda);
        
        celda = new PdfPCell(new Phrase("Asistencia mínima 80%", NEGRITA));
        celda.setColspan(9);
        celda.setHorizontalAlignment(Element.ALIGN_CENTER);
        celda.setVerticalAlignment(Element.ALIGN_BOTTOM);
        tablaCuerpo.addCell(celda);
        
        //fila 4
        celda = new PdfPCell(new Phrase("Modalidad", NEGRITA));
        celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
        // Rotated 90 degrees so the label reads vertically in a 2-unit cell. With rowspan 2, it
        // shares rows 4 and 5 with the Fecha heading and its date slots.
        celda.setRotation(90);
        celda.setColspan(2);
        celda.setRowspan(2);
        // The 50-point minimum gives the rotated text room. Without it, the two-row span would be
        // sized only by the short horizontal rows beside it.
        celda.setMinimumHeight(50f);
        tablaCuerpo.addCell(celda);
        
        celda = new PdfPCell(new Phrase("Fecha", NEGRITA));
        // One unit per date column of the data rows, so row 4 totals 2 + 21 + 2 = 25.
        celda.setColspan(21);
        celda.setHorizontalAlignment(Element.ALIGN_CENTER);
        tablaCuerpo.addCell(celda);
        
        celda = new PdfPCell(new Phrase("Suma asistencias", NEGRITA));
        celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
        celda.setRotation(90);
        celda.setColspan(2);
        celda.setRowspan(2);
        tablaCuerpo.addCell(celda);
        
        //fila 5
        for (int i = 0; i < 21; i++) {
            // Exactly 21 single-unit cells fill the slots under Fecha; the Modalidad and Suma
            // cells cover the other 4 of the 25 units.
            celda = new PdfPCell(new Phrase(" ", NEGRITA));
            tablaCuerpo.addCell(celda);
        }
        
        //fila 6 en adelante
        List<NotaRDI> notasRDI = grupoRDI.getNotasRDI();
        // One row per NotaRDI, in list order. The displayed number is the index plus one, so the
        // third entry shows 3.
        for (int i = 0; i < notasRDI.size(); i++) {
            NotaRDI notaRDI = notasRDI.get(i);
            
            celda = new PdfPCell(new Phrase(String.valueOf(i+1), NORMAL));
            celda.setColspan(2);
            celda.setHorizontalAlignment(Element.ALIGN_CENTER);
            tablaCuerpo.addCell(celda);
            
            celda = new PdfPCell(new Phrase(notaRDI.getEstudiante(), NORMAL));
            celda.setColspan(13);
            celda.setHorizontalAlignment(Element.ALIGN_LEFT);
            tablaCuerpo.addCell(celda);
            
            // Lands in units 15-16, under the rotated Modalidad heading.
            celda = new PdfPCell(new Phrase(notaRDI.getModalidad(), NORMAL));
            celda.setColspan(2);
            celda.setHorizontalAlignment(Element.ALIGN_CENTER);
            tablaCuerpo.addCell(celda);
            
            // The 21 blank cells must match the 21 date slots in the heading so each mark lines up
            // under its date.
            for (int j = 0; j < 21; j++) {
                celda = new PdfPCell(new Phrase(" ", NEGRITA));
                tablaCuerpo.addCell(celda);
            }
            
            // A blank sum cell in units 38-39 and then a blank comment cell in units 40-44
            // complete the 45-unit row.
            celda = new PdfPCell(new Phrase(" ", NORMAL));
            celda.setColspan(2);
            celda.setHorizontalAlignment(Element.ALIGN_CENTER);
            tablaCuerpo.addCell(celda);
            
            celda = new PdfPCell(new Phrase(" ", NORMAL));
            celda.setColspan(5);
            celda.setHorizontalAlignment(Element.ALIGN_CENTER);
            tablaCuerpo.addCell(celda);
        }
        
        return tablaCuerpo;
    }
    
    /**
     * Inner, non-static class, so it can only be created through an AsistenciaP1PDF instance, as
     * generarPDF does. Its total field is shared across the open, end-page and close callbacks of
     * one document.
     */
    public class HeaderFooterPageEvent extends PdfPageEventHelper {
        /**
         * Created in onOpenDocument, referenced by each page footer and written once in
         * onCloseDocument. Content drawn into a template later still shows on pages already
         * output.
         */
        PdfTemplate total;
        GrupoRDI grupoRDI;
        
        public HeaderFooterPageEvent(GrupoRDI grupoRDI) {
            this.grupoRDI = grupoRDI;
        }
        
        @Override
        public void onStartPage(PdfWriter writer, Document document) {
            // onStartPage cannot declare checked exceptions. Image and table failures are
            // therefore logged, that page is left without its header, and generation continues.
            try {
                // 60 equal columns at the 540-point default width make each unit 9 points, so the
                // logo cell and each 15-unit cell are 135 points wide and the title is 270.
                PdfPTable tablaEncabezado = new PdfPTable(60);
                PdfPCell celda;
                
                // The logo is read from the classpath on every page start rather than once, then
                // scaled to 5% of its natural size.
                Image imagen = Image.getInstance(getClass().getResource("/edu/landelio/aries/images/LOGO-HORIZONTAL.png"));
                imagen.scalePercent(5);
                imagen.setAlignment(Element.ALIGN_CENTER);
                //fila 1
                celda = new PdfPCell();
                celda.addElement(imagen);
                celda.setColspan(15);
                celda.setRowspan(3);
                celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
                tablaEncabezado.addCell(celda);
                
                celda = new PdfPCell(new Phrase("VERIFICACIÓN DE ASISTENCIA A CLASES - MODELO POR CONTENIDOS", TITULO));
                celda.setColspan(30);
                celda.setRowspan(3);
                celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
                celda.setHorizontalAlignment(Element.ALIGN_CENTER);
                tablaEncabezado.addCell(celda);
                
                // The logo and the title each span 3 rows, so this cell and the next two stack one
                // per row in the rightmost units 45-59.
                celda = new PdfPCell(new Phrase("Código: FR-ACD-CPD-063", NEGRITA));
                celda.setColspan(15);
                celda.setHorizontalAlignment(Element.ALIGN_LEFT);
                tablaEncabezado.addCell(celda);
                
                //fila 2
                celda = new PdfPCell(new Phrase("Versión: 0", NEGRITA));
                celda.setColspan(15);
                celda.setHorizontalAlignment(Element.ALIGN_LEFT);
                tablaEncabezado.addCell(celda);
                
                //fila 3
                celda = new PdfPCell(new Phrase("Aprobado: 17/01/2020", NEGRITA));
                celda.setColspan(15);
                celda.setHorizontalAlignment(Element.ALIGN_LEFT);
                tablaEncabezado.addCell(celda);
                
                // Thin, borderless, full-width spacer separating the title block from the group
                // data.
                celda = new PdfPCell(new Phrase(" ", ESPACIO));
                celda.setColspan(60);
                celda.setBorder(Rectangle.NO_BORDER);
                tablaEncabezado.addCell(celda);
                
                //fila 4
                celda = new PdfPCell(new Phrase("Gestión:", NEGRITA));
                // Each label/value pair takes 5 + 15 = 20 units, so three pairs fill one 60-unit
                // row. The pairs print three per line: Gestión, Asignatura, Docente; then Carrera,
                // Código, Centro; then Semestre, Turno and a blank pair.
                celda.setColspan(5);
                celda.setBackgroundColor(BaseColor.LIGHT_GRAY);
                tablaEncabezado.addCell(celda);
                
                celda = new PdfPCell(new Phrase(grupoRDI.getGestion(), NORMAL));
                celda.setColspan(15);
                tablaEncabezado.addCell(celda);
                
                celda = new PdfPCell(new Phrase("Asignatura:", NEGRITA));
                celda.setColspan(5);
                celda.setBackgroundColor(BaseColor.LIGHT_GRAY);
                tablaEncabezado.addCell(celda);
                
                celda = new PdfPCell(new Phrase(grupoRDI.getAsc(), NORMAL));
                celda.setColspan(15);
                tablaEncabezado.addCell(celda);
                
                //fila 5
                celda = new PdfPCell(new Phrase("Docente:", NEGRITA));
                celda.setColspan(5);
                celda.setBackgroundColor(BaseColor.LIGHT_GRAY);
                tablaEncabezado.addCell(celda);
                
                celda = new PdfPCell(new Phrase(grupoRDI.getDocente(), NORMAL));
                celda.setColspan(15);
                tablaEncabezado.addCell(celda);
                
                celda = new PdfPCell(new Phrase("Carrera:", NEGRITA));
                celda.setColspan(5);
                celda.setBackgroundColor(BaseColor.LIGHT_GRAY);
                tablaEncabezado.addCell(celda);
                
                celda = new PdfPCell(new Phrase(grupoRDI.getCarrera(), NORMAL));
                celda.setColspan(15);
                tablaEncabezado.addCell(celda);
                
                //fila 6
                celda = new PdfPCell(new Phrase("Código:", NEGRITA));
                celda.setColspan(5);
                celda.setBackgroundColor(BaseColor.LIGHT_GRAY);
                tablaEncabezado.addCell(celda);
                
                celda = new PdfPCell(new Phrase(grupoRDI.getGrupo(), NORMAL));
                celda.setColspan(15);
                tablaEncabezado.addCell(celda);
                
                celda = new PdfPCell(new Phrase("Centro:", NEGRITA));
                celda.setColspan(5);
                celda.setBackgroundColor(BaseColor.LIGHT_GRAY);
                tablaEncabezado.addCell(celda);
                
                celda = new PdfPCell(new Phrase(grupoRDI.getCampus(), NORMAL));
                celda.setColspan(15);
                tablaEncabezado.addCell(celda);
                
                //fila 7
                celda = new PdfPCell(new Phrase("Semestre:", NEGRITA));
                celda.setColspan(5);
                celda.setBackgroundColor(BaseColor.LIGHT_GRAY);
                tablaEncabezado.addCell(celda);
                
                celda = new PdfPCell(new Phrase(grupoRDI.getNivel(), NORMAL));
                celda.setColspan(15);
                tablaEncabezado.addCell(celda);
                
                celda = new PdfPCell(new Phrase("Turno:", NEGRITA));
                celda.setColspan(5);
                celda.setBackgroundColor(BaseColor.LIGHT_GRAY);
                tablaEncabezado.addCell(celda);
                
                celda = new PdfPCell(new Phrase(grupoRDI.getTurno(), NORMAL));
                celda.setColspan(15);
                tablaEncabezado.addCell(celda);
                
                //fila 8
                celda = new PdfPCell(new Phrase(" ", NEGRITA));
                // This blank gray label and its empty value bring the third line of pairs up to
                // the full 60 units.
                celda.setColspan(5);
                celda.setBackgroundColor(BaseColor.LIGHT_GRAY);
                tablaEncabezado.addCell(celda);
                
                celda = new PdfPCell(new Phrase(" ", NORMAL));
                celda.setColspan(15);
                tablaEncabezado.addCell(celda);
                
                celda = new PdfPCell(new Phrase(" ", ESPACIO));
                celda.setColspan(60);
                celda.setBorder(Rectangle.NO_BORDER);
                tablaEncabezado.addCell(celda);

                //fila 9
                celda = new PdfPCell(new Phrase("A (Asistencia puntual) = 1", NEGRITA));
                // Legend of attendance codes: four borderless 15-unit cells fill one 60-unit row.
                celda.setColspan(15);
                celda.setBorder(Rectangle.NO_BORDER);
                celda.setHorizontalAlignment(Element.ALIGN_CENTER);
                tablaEncabezado.addCell(celda);
                
                celda = new PdfPCell(new Phrase("L (Licencia) = 1", NEGRITA));
                celda.setColspan(15);
                celda.setBorder(Rectangle.NO_BORDER);
                celda.setHorizontalAlignment(Element.ALIGN_CENTER);
                tablaEncabezado.addCell(celda);
                
                celda = new PdfPCell(new Phrase("F (Falta/ausencia) = 0", NEGRITA));
                celda.setColspan(15);
                celda.setBorder(Rectangle.NO_BORDER);
                celda.setHorizontalAlignment(Element.ALIGN_CENTER);
                tablaEncabezado.addCell(celda);
                
                celda = new PdfPCell(new Phrase("Retraso no existe en reglamento", NEGRITA));
                celda.setColspan(15);
                celda.setBorder(Rectangle.NO_BORDER);
                celda.setHorizontalAlignment(Element.ALIGN_CENTER);
                tablaEncabezado.addCell(celda);
                
                
                // Added through the document itself, so the header enters the page flow ahead of
                // any body content placed on this page.
                document.add(tablaEncabezado);
            } catch (BadElementException ex) {
                // Logged with a null message, so only the exception carries detail.
                Logger.getLogger(AsistenciaP1PDF.class.getName()).log(Level.SEVERE, null, ex);
            } catch (IOException ex) {
                Logger.getLogger(AsistenciaP1PDF.class.getName()).log(Level.SEVERE, null, ex);
            } catch (DocumentException ex) {
                Logger.getLogger(AsistenciaP1PDF.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        
        /**
         * Runs once when the document opens, before any page ends, so total exists by the first
         * onEndPage call.
         */
        @Override
        public void onOpenDocument(PdfWriter writer, Document document) {
            //plantilla para el total de páginas, se llena al cerrar el documento
            total = writer.getDirectContent().createTemplate(30, 16);
        }
        
        @Override
        public void onEndPage(PdfWriter writer, Document document) {
            // Called for every finished page. The footer receives the still-empty total template
            // and the SUBTITULO font, so all pages reference the same final count.
            PiePagina.escribir(writer, document, total, SUBTITULO);
        }

        @Override
        public void onCloseDocument(PdfWriter writer, Document document) {
            // Draws the writer's page number as it stands at close into the template, left-aligned
            // at x 0 and baseline 6 of its 30 × 16 box, with no rotation. Every footer references
            // this template, so all pages show the same number.
            ColumnText.showTextAligned(total, Element.ALIGN_LEFT, new Phrase(String.valueOf(writer.getPageNumber()), SUBTITULO), 0, 6, 0);
        }
        
    }
    
}
