/*
 * Builds an A4 attendance sheet PDF for one group and writes it to a file. generarPDF opens the
 * document, registers a page-event object and adds the single table that cuerpo builds from the
 * group's NotaRDI list. The event object adds a 60-column header table at the start of every page,
 * with the logo, form data, GrupoRDI fields and a legend. On each page end it hands a shared
 * template to PiePagina, and when the document closes it fills that template with the final page
 * count. Both classes share the static fonts, and the template must exist before the first page
 * ends, which onOpenDocument guarantees because iText calls it on open.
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

public class AsistenciaP3PDF {

    /**
     * Helvetica in black at 10, 8 and 7 points; TITULO is used only for the header title, and
     * SUBTITULO only for the footer and page count.
     */
    private static final Font TITULO = FontFactory.getFont("Helvetica", 10, Font.BOLD, BaseColor.BLACK);
    private static final Font SUBTITULO = FontFactory.getFont("Helvetica", 8, Font.BOLD, BaseColor.BLACK);
    private static final Font NEGRITA = FontFactory.getFont("Helvetica", 7, Font.BOLD, BaseColor.BLACK);
    private static final Font NORMAL = FontFactory.getFont("Helvetica", 7, Font.NORMAL, BaseColor.BLACK);
    /**
     * At 2 points, ESPACIO is used only in borderless spacer rows, so they add a thin gap instead
     * of a full-height text line.
     */
    private static final Font ESPACIO = FontFactory.getFont("Helvetica", 2, Font.NORMAL, BaseColor.BLACK);

    /**
     * Negative side margins widen the content area past the page edges: A4 is 595 points wide, so
     * the area becomes 595 + 40 + 40 = 675. A PdfPTable at its default 80% width then gets 540
     * points, centred, so its left edge sits at -40 + (675 - 540) / 2 = 27.5 points from the page
     * edge.
     */
    private static final int MARGEN_IZQUIERDO = -40;
    private static final int MARGEN_DERECHO = -40;
    /**
     * The header table from onStartPage starts at this top margin, and the body table flows below
     * it.
     */
    private static final int MARGEN_SUPERIOR = 20;
    private static final int MARGEN_INFERIOR = 20;

    /**
     * The event must be registered before open so that onOpenDocument and the first onStartPage
     * fire; close triggers onCloseDocument, which writes the page count, and then finishes the
     * file.
     */
    public void generarPDF(GrupoRDI grupoRDI, File archivo) throws DocumentException, FileNotFoundException, BadElementException, IOException {
        Document documento = new Document(PageSize.A4, MARGEN_IZQUIERDO, MARGEN_DERECHO, MARGEN_SUPERIOR, MARGEN_INFERIOR);
        PdfWriter pdfWriter = PdfWriter.getInstance(documento, new FileOutputStream(archivo));
        pdfWriter.setPageEvent(new HeaderFooterPageEvent(grupoRDI));
        documento.open();
        documento.add(this.cuerpo(grupoRDI));
        documento.close();

    }

    /**
     * Every row must add up to 45 columns, including columns still covered by an earlier rowspan,
     * or later cells shift into the wrong row. Nº (2), names (13) and Comentario (5) span four
     * heading rows, so each row beneath them has 45 - 20 = 25 free columns. Each student row then
     * mirrors the lowest heading: 2 + 13 + 2 + 21 + 2 + 5 = 45. No header rows are declared, so if
     * the list runs onto more pages the column titles appear only once.
     */
    public PdfPTable cuerpo(GrupoRDI grupoRDI) {
        PdfPTable table = new PdfPTable(45);
        // A borderless full-width spacer separates the body from the per-page header.
        PdfPCell celda = new PdfPCell(new Phrase(" ", ESPACIO));
        celda.setColspan(45);
        celda.setBorder(Rectangle.NO_BORDER);
        table.addCell(celda);
        //parcial
        celda = new PdfPCell(new Phrase("3º PARCIAL", NEGRITA));
        celda.setColspan(45);
        celda.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(celda);
        //numero
        celda = new PdfPCell(new Phrase("Nº", NEGRITA));
        celda.setColspan(2);
        celda.setRowspan(4);
        celda.setHorizontalAlignment(Element.ALIGN_CENTER);
        celda.setVerticalAlignment(Element.ALIGN_BOTTOM);
        table.addCell(celda);
        //apellidos y nombres
        celda = new PdfPCell(new Phrase("APELLIDOS Y NOMBRES", NEGRITA));
        celda.setColspan(13);
        celda.setRowspan(4);
        celda.setHorizontalAlignment(Element.ALIGN_CENTER);
        celda.setVerticalAlignment(Element.ALIGN_BOTTOM);
        table.addCell(celda);
        //total clases
        celda = new PdfPCell(new Phrase("Total clases programadas", NEGRITA));
        celda.setColspan(12);
        celda.setHorizontalAlignment(Element.ALIGN_CENTER);
        celda.setVerticalAlignment(Element.ALIGN_BOTTOM);
        table.addCell(celda);
        //espacio vacio
        celda = new PdfPCell(new Phrase(" ", NEGRITA));
        celda.setColspan(2);
        celda.setHorizontalAlignment(Element.ALIGN_CENTER);
        celda.setVerticalAlignment(Element.ALIGN_BOTTOM);
        table.addCell(celda);
        //100% asistencia
        celda = new PdfPCell(new Phrase("100%", NEGRITA));
        celda.setColspan(2);
        celda.setHorizontalAlignment(Element.ALIGN_CENTER);
        celda.setVerticalAlignment(Element.ALIGN_BOTTOM);
        table.addCell(celda);
        //vacio final
        celda = new PdfPCell(new Phrase(" ", NEGRITA));
        celda.setColspan(9);
        celda.setHorizontalAlignment(Element.ALIGN_CENTER);
        celda.setVerticalAlignment(Element.ALIGN_BOTTOM);
        table.addCell(celda);
        //comentario
        celda = new PdfPCell(new Phrase("Comentario", NEGRITA));
        celda.setHorizontalAlignment(Element.ALIGN_CENTER);
        celda.setVerticalAlignment(Element.ALIGN_BOTTOM);
        celda.setColspan(5);
        celda.setRowspan(4);
        table.addCell(celda);
        //minimo asistencia
        celda = new PdfPCell(new Phrase("Mínimo asistencia", NEGRITA));
        celda.setColspan(12);
        celda.setHorizontalAlignment(Element.ALIGN_CENTER);
        celda.setVerticalAlignment(Element.ALIGN_BOTTOM);
        table.addCell(celda);
        //espacio vacio
        celda = new PdfPCell(new Phrase(" ", NEGRITA));
        celda.setColspan(2);
        celda.setHorizontalAlignment(Element.ALIGN_CENTER);
        celda.setVerticalAlignment(Element.ALIGN_BOTTOM);
        table.addCell(celda);
        //espacio vacio
        celda = new PdfPCell(new Phrase(" ", NEGRITA));
        celda.setColspan(2);
        celda.setHorizontalAlignment(Element.ALIGN_CENTER);
        celda.setVerticalAlignment(Element.ALIGN_BOTTOM);
        table.addCell(celda);
        //asistencia minima 80%
        celda = new PdfPCell(new Phrase("Asistencia mínima 80%", NEGRITA));
        celda.setColspan(9);
        celda.setHorizontalAlignment(Element.ALIGN_CENTER);
        celda.setVerticalAlignment(Element.ALIGN_BOTTOM);
        table.addCell(celda);
        //modalidad
        celda = new PdfPCell(new Phrase("Modalidad", NEGRITA));
        celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
        celda.setRotation(90);
        celda.setColspan(2);
        celda.setRowspan(2);
        celda.setMinimumHeight(50f);
        table.addCell(celda);
        //fecha 
        celda = new PdfPCell(new Phrase("Fecha", NEGRITA));
        celda.setColspan(21);
        celda.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(celda);
        //suma asistencias
        celda = new PdfPCell(new Phrase("Suma asistencias", NEGRITA));
        celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
        celda.setRotation(90);
        celda.setColspan(2);
        celda.setRowspan(2);
        table.addCell(celda);
        //columnas para fechas
        for (int i = 0; i < 21; i++) {
            celda = new PdfPCell(new Phrase(" ", NEGRITA));
            table.addCell(celda);
        }
        // An empty list adds no student rows, and the table keeps only its heading block.
        List<NotaRDI> notasRDI = grupoRDI.getNotasRDI();
        //datos 
        for (int i = 0; i < notasRDI.size(); i++) {
            NotaRDI notaRDI = notasRDI.get(i);
            // Numbering starts at 1, so the third entry shows 3.
            celda = new PdfPCell(new Phrase(String.valueOf(i + 1), NORMAL));
            celda.setColspan(2);
            celda.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(celda);

            celda = new PdfPCell(new Phrase(notaRDI.getEstudiante(), NORMAL));
            celda.setColspan(13);
            celda.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(celda);
            // Modalidad takes columns 15 and 16, under the rotated Modalidad heading.
            celda = new PdfPCell(new Phrase(notaRDI.getModalidad(), NORMAL));
            celda.setColspan(2);
            celda.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(celda);
            // One blank box per date column, lined up under the 21 boxes below Fecha.
            for (int j = 0; j < 21; j++) {
                celda = new PdfPCell(new Phrase(" ", NEGRITA));
                table.addCell(celda);
            }
            // Blank cell under Suma asistencias.
            celda = new PdfPCell(new Phrase(" ", NORMAL));
            celda.setColspan(2);
            celda.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(celda);
            // Blank cell under Comentario, which ends the 45-column row.
            celda = new PdfPCell(new Phrase(" ", NORMAL));
            celda.setColspan(5);
            celda.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(celda);
        }
        return table;
    }

    /**
     * Runs once per page. It draws the form header, and a footer with the page number and a
     * template that receives the total page count.
     */
    public class HeaderFooterPageEvent extends PdfPageEventHelper {

        /**
         * Shared by all pages: created in onOpenDocument, passed to PiePagina on each page end and
         * written only in onCloseDocument.
         */
        PdfTemplate total;
        /**
         * Source of every value shown in the per-page header fields.
         */
        GrupoRDI grupoRDI;

        public HeaderFooterPageEvent(GrupoRDI grupoRDI) {
            this.grupoRDI = grupoRDI;
        }

        @Override
        public void onStartPage(PdfWriter pdfWriter, Document document) {
            // The header is rebuilt and added with document.add at the start of each page, so it
            // sits in the normal flow and the body continues below it. If loading the logo or
            // adding the table fails, the error is logged, that page gets no header, and
            // generation goes on.
            try {
                //cabecera
                PdfPTable table = new PdfPTable(60);
                // The logo is read from the classpath on each page and scaled to 5% of its size.
                Image imagenBCB = Image.getInstance(this.getClass()
                        .getResource("/edu/landelio/aries/images/LOGO-HORIZONTAL.png"));
                imagenBCB.scalePercent(5f);
                imagenBCB.setAlignment(Element.ALIGN_CENTER);
                PdfPCell celda = new PdfPCell();
                celda.addElement(imagenBCB);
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
                //fila vacia
                celda = new PdfPCell(new Phrase(" ", ESPACIO));
                celda.setColspan(60);
                celda.setBorder(Rectangle.NO_BORDER);
                table.addCell(celda);
                //gestion y asignatura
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
                //docente
                celda = new PdfPCell(new Phrase("Docente:", NEGRITA));
                celda.setColspan(5);
                celda.setBackgroundColor(BaseColor.LIGHT_GRAY);
                table.addCell(celda);
                celda = new PdfPCell(new Phrase(grupoRDI.getDocente(), NORMAL));
                celda.setColspan(15);
                table.addCell(celda);
                //carrera
                celda = new PdfPCell(new Phrase("Carrera:", NEGRITA));
                celda.setColspan(5);
                celda.setBackgroundColor(BaseColor.LIGHT_GRAY);
                table.addCell(celda);
                celda = new PdfPCell(new Phrase(grupoRDI.getCarrera(), NORMAL));
                celda.setColspan(15);
                table.addCell(celda);
                //grupo
                celda = new PdfPCell(new Phrase("Código:", NEGRITA));
                celda.setColspan(5);
                celda.setBackgroundColor(BaseColor.LIGHT_GRAY);
                table.addCell(celda);
                celda = new PdfPCell(new Phrase(grupoRDI.getGrupo(), NORMAL));
                celda.setColspan(15);
                table.addCell(celda);
                //campus
                celda = new PdfPCell(new Phrase("Centro:", NEGRITA));
                celda.setColspan(5);
                celda.setBackgroundColor(BaseColor.LIGHT_GRAY);
                table.addCell(celda);
                celda = new PdfPCell(new Phrase(grupoRDI.getCampus(), NORMAL));
                celda.setColspan(15);
                table.addCell(celda);
                //nivel
                celda = new PdfPCell(new Phrase("Semestre:", NEGRITA));
                celda.setColspan(5);
                celda.setBackgroundColor(BaseColor.LIGHT_GRAY);
                table.addCell(celda);
                celda = new PdfPCell(new Phrase(grupoRDI.getNivel(), NORMAL));
                celda.setColspan(15);
                table.addCell(celda);
                //turno
                celda = new PdfPCell(new Phrase("Turno:", NEGRITA));
                celda.setColspan(5);
                celda.setBackgroundColor(BaseColor.LIGHT_GRAY);
                table.addCell(celda);
                celda = new PdfPCell(new Phrase(grupoRDI.getTurno(), NORMAL));
                celda.setColspan(15);
                table.addCell(celda);
                //espacio vacio
                celda = new PdfPCell(new Phrase(" ", NEGRITA));
                celda.setColspan(5);
                celda.setBackgroundColor(BaseColor.LIGHT_GRAY);
                table.addCell(celda);
                celda = new PdfPCell(new Phrase(" ", NORMAL));
                celda.setColspan(15);
                table.addCell(celda);
                //fila vacia
                celda = new PdfPCell(new Phrase(" ", ESPACIO));
                celda.setColspan(60);
                celda.setBorder(Rectangle.NO_BORDER);
                table.addCell(celda);
                //leyenda
                celda = new PdfPCell(new Phrase("A (Asistencia puntual) = 1", NEGRITA));
                celda.setColspan(15);
                celda.setBorder(Rectangle.NO_BORDER);
                celda.setHorizontalAlignment(Element.ALIGN_CENTER);
                table.addCell(celda);
                celda = new PdfPCell(new Phrase("L (Licencia) = 1", NEGRITA));
                celda.setColspan(15);
                celda.setBorder(Rectangle.NO_BORDER);
                celda.setHorizontalAlignment(Element.ALIGN_CENTER);
                table.addCell(celda);
                celda = new PdfPCell(new Phrase("F (Falta/ausencia) = 0", NEGRITA));
                celda.setColspan(15);
                celda.setBorder(Rectangle.NO_BORDER);
                celda.setHorizontalAlignment(Element.ALIGN_CENTER);
                table.addCell(celda);
                celda = new PdfPCell(new Phrase("Retraso no existe en reglamento", NEGRITA));
                celda.setColspan(15);
                celda.setBorder(Rectangle.NO_BORDER);
                celda.setHorizontalAlignment(Element.ALIGN_CENTER);
                table.addCell(celda);
                // The table is added inside the page-start event, before any body content for the
                // page.
                document.add(table);
            } catch (BadElementException ex) {
                // Errors are logged under the outer class's logger and not rethrown, so the PDF is
                // still produced.
                Logger.getLogger(AsistenciaP3PDF.class.getName()).log(Level.SEVERE, null, ex);
            } catch (IOException ex) {
                Logger.getLogger(AsistenciaP3PDF.class.getName()).log(Level.SEVERE, null, ex);
            } catch (DocumentException ex) {
                Logger.getLogger(AsistenciaP3PDF.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

        /**
         * One 30 by 16 point template is made when the document opens, before any page ends, so it
         * exists when onEndPage passes it along.
         */
        @Override
        public void onOpenDocument(PdfWriter writer, Document document) {
            total = writer.getDirectContent().createTemplate(30, 16);
        }

        /**
         * PiePagina receives the writer, document, the shared template and SUBTITULO; the template
         * is still empty at this point.
         */
        @Override
        public void onEndPage(PdfWriter writer, Document document) {
            PiePagina.escribir(writer, document, total, SUBTITULO);
        }

        /**
         * Runs once after the last page. A template is a single XObject, so any page that placed
         * it shows the number written here.
         */
        @Override
        public void onCloseDocument(PdfWriter writer, Document document) {
            // At close the writer's page number is that of the last page, so 3 pages give 3. The
            // text sits at x 0, baseline 6 inside the template.
            ColumnText.showTextAligned(total, Element.ALIGN_LEFT,
                    new Phrase(String.valueOf(writer.getPageNumber()), SUBTITULO),
                    0, 6, 0);
        }

    }
}
