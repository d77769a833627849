/*
 * Builds a landscape A4 PDF that tracks a group's second-partial grades, with one row per student
 * note and blank cells left to fill in by hand. generarPDF opens the document, registers a page
 * event, adds the body table once and closes the file. The page event draws the same 60-column
 * heading table at the start of each page, so body rows that spill onto later pages sit under
 * identical headings. It also creates a small template when the document opens and writes the
 * final page count into it when the document closes; the footer helper receives that template on
 * each page.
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

public class SeguimientoP2PDF {

    /**
     * Helvetica sizes used across the form: 10 for the title, 8 for the footer, and 7 for labels
     * and data.
     */
    private static final Font TITULO = FontFactory.getFont("Helvetica", 10, Font.BOLD, BaseColor.BLACK);
    private static final Font SUBTITULO = FontFactory.getFont("Helvetica", 8, Font.BOLD, BaseColor.BLACK);
    private static final Font NEGRITA = FontFactory.getFont("Helvetica", 7, Font.BOLD, BaseColor.BLACK);
    private static final Font NORMAL = FontFactory.getFont("Helvetica", 7, Font.NORMAL, BaseColor.BLACK);
    /**
     * A 2-point font used only for one-space spacer rows, so they show as thin gaps instead of
     * full text lines.
     */
    private static final Font ESPACIO = FontFactory.getFont("Helvetica", 2, Font.NORMAL, BaseColor.BLACK);
    /**
     * Gray text for the hint labels "Fecha", "Tema" and "Indicador" in the heading cells.
     */
    private static final Font MARCA_AGUA = FontFactory.getFont("Helvetica", 7, Font.NORMAL, BaseColor.GRAY);
    /**
     * Negative side margins widen the usable area beyond the page. A rotated A4 page is 842 points
     * wide, so the area is 842 + 80 + 80 = 1002, and a PdfPTable at its default 80% width comes to
     * about 802 points, centered on the page.
     */
    private static final int MARGEN_IZQUIERDO = -80;
    private static final int MARGEN_DERECHO = -80;
    /**
     * The top margin is where the heading table that onStartPage adds on each page begins.
     */
    private static final int MARGEN_SUPERIOR = 20;
    private static final int MARGEN_INFERIOR = 20;

    /**
     * Writes the whole report for one group to the given file, replacing any existing content
     * there.
     */
    public void generarPDF(GrupoRDI grupoRDI, File file) throws DocumentException, FileNotFoundException, BadElementException, IOException {
        Document doc = new Document(PageSize.A4.rotate(), MARGEN_IZQUIERDO, MARGEN_DERECHO, MARGEN_SUPERIOR, MARGEN_INFERIOR);

        // The writer must be bound to the document before open, and the page event registered
        // before open, so its open hook creates the page-count template before any page uses it.
        PdfWriter writer = PdfWriter.getInstance(doc, new FileOutputStream(file));
        writer.setPageEvent(new HeaderFooterPageEvent(grupoRDI));
        doc.open();
        // The body is added as a single table; iText breaks it across pages, and each new page
        // first gets the heading from onStartPage.
        doc.add(cuerpo(grupoRDI));
        // Closing ends the last page and fires onCloseDocument, which fills in the total page
        // count.
        doc.close();
    }

    /**
     * Builds the student rows, each spanning exactly the 60 columns of the heading so the cells
     * line up: 1 + 12 + 1 + 39 + 1 + 2 + 4 = 60.
     */
    public PdfPTable cuerpo(GrupoRDI grupoRDI) {
        // Sixty equal-width columns, the same grid the heading uses; with the 802-point width each
        // column is about 13.4 points.
        PdfPTable table = new PdfPTable(60);
        PdfPCell celda;
        List<NotaRDI> notasRDI = grupoRDI.getNotasRDI();
        // Rows follow list order. An empty list gives a table with no rows, so the pages show only
        // the headings.
        for (int i = 0; i < notasRDI.size(); i++) {
            NotaRDI notaRDI = notasRDI.get(i);
            // Row number counted from 1: the third note gets "3".
            celda = new PdfPCell(new Phrase(String.valueOf(i + 1), NORMAL));
            celda.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(celda);
            // The name spans 12 columns, under "APELLIDOS Y NOMBRES".
            celda = new PdfPCell(new Phrase(notaRDI.getEstudiante(), NORMAL));
            celda.setColspan(12);
            celda.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(celda);
            // One column, under the rotated "Modalidad" heading.
            celda = new PdfPCell(new Phrase(notaRDI.getModalidad(), NORMAL));
            celda.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(celda);
            // Thirty-nine blank grade cells: 8 under the two theory tests, 1 under the theory
            // average and 30 under the five practical tests.
            for (int j = 0; j < 39; j++) {
                celda = new PdfPCell(new Phrase(" ", NEGRITA));
                table.addCell(celda);
            }
            // Blank cell under the practical average, the 40th column of the evaluation block.
            celda = new PdfPCell(new Phrase(" ", NORMAL));
            celda.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(celda);
            // Two columns under "Total parcial".
            celda = new PdfPCell(new Phrase(" ", NORMAL));
            celda.setHorizontalAlignment(Element.ALIGN_CENTER);
            celda.setColspan(2);
            table.addCell(celda);
            // Four columns under "Firma", which closes the row at 60 columns.
            celda = new PdfPCell(new Phrase(" ", NORMAL));
            celda.setColspan(4);
            celda.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(celda);
        }
        return table;
    }

    /**
     * Page event that draws the repeated heading and keeps the page-count template. It holds the
     * group so each page can print the group's data.
     */
    public class HeaderFooterPageEvent extends PdfPageEventHelper {

        /**
         * Created in onOpenDocument and filled in onCloseDocument. It stays null until open, so it
         * must not be used before then.
         */
        PdfTemplate total;
        /**
         * Read on each page start for the information cells.
         */
        GrupoRDI grupoRDI;

        public HeaderFooterPageEvent(GrupoRDI grupoRDI) {
            this.grupoRDI = grupoRDI;
        }

        /**
         * Builds the heading table and adds it to the document at the top of each new page. Load
         * or layout errors are logged and swallowed, so the page goes on without a heading and
         * generation does not fail.
         */
        @Override
        public void onStartPage(PdfWriter writer, Document document) {
            try {
                // Uses the same 60-column grid as the body so the column headings sit above the
                // matching data cells.
                PdfPTable table = new PdfPTable(60);
                // The leading slash makes the classpath lookup absolute, not relative to this
                // class's package.
                Image logoUagrm = Image.getInstance(this.getClass().getResource("/edu/landelio/aries/images/LOGO-HORIZONTAL.png"));
                // Scaled to 5% of the image's native size so it fits a 10-column cell.
                logoUagrm.scalePercent(5f);
                logoUagrm.setAlignment(Image.ALIGN_CENTER);
                // The logo cell spans 10 columns and 3 rows on the left. The title takes the next
                // 40, and the three 10-column form-data cells stack in the last 10 columns, one
                // per row.
                PdfPCell celda = new PdfPCell();
                celda.addElement(logoUagrm);
                celda.setColspan(10);
                celda.setRowspan(3);
                celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
                table.addCell(celda);

                // Fixed form title, vertically centered across the 3 rows.
                celda = new PdfPCell(new Phrase("SEGUIMIENTO AL DESARROLLO DE LOS APRENDIZAJES POR PARCIAL - MODELO POR CONTENIDOS", TITULO));
                celda.setColspan(40);
                celda.setRowspan(3);
                celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
                celda.setHorizontalAlignment(Element.ALIGN_CENTER);
                table.addCell(celda);

                // Each of these three cells fills one of the three rows beside the title.
                celda = new PdfPCell(new Phrase("Código: FR-ACD-CPD-064", NEGRITA));
                celda.setColspan(10);
                celda.setHorizontalAlignment(Element.ALIGN_LEFT);
                table.addCell(celda);

                celda = new PdfPCell(new Phrase("Versión: 0", NEGRITA));
                celda.setColspan(10);
                celda.setHorizontalAlignment(Element.ALIGN_LEFT);
                table.addCell(celda);

                celda = new PdfPCell(new Phrase("Aprobado: 17/01/2020", NEGRITA));
                celda.setColspan(10);
                celda.setHorizontalAlignment(Element.ALIGN_LEFT);
                table.addCell(celda);

                // Full-width borderless spacer, made thin by the 2-point font.
                celda = new PdfPCell(new Phrase(" ", ESPACIO));
                celda.setColspan(60);
                celda.setBorder(0);
                table.addCell(celda);

                // Nine label/value pairs of 5 + 15 columns each. Three pairs fill one 60-column
                // row, so the nine pairs make three rows.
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
                // getAsc() must not be null, since toString() is called on it.
                celda = new PdfPCell(new Phrase(grupoRDI.getAsc().toString(), NORMAL));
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

                // The partial is fixed text, not taken from the group.
                celda = new PdfPCell(new Phrase("Parcial:", NEGRITA));
                celda.setColspan(5);
                celda.setBackgroundColor(BaseColor.LIGHT_GRAY);
                table.addCell(celda);
                celda = new PdfPCell(new Phrase("2º PARCIAL", NORMAL));
                celda.setColspan(15);
                table.addCell(celda);

                // Borderless spacer between the information block and the column headings.
                celda = new PdfPCell(new Phrase(" ", ESPACIO));
                celda.setColspan(63);
                celda.setBorder(0);
                table.addCell(celda);

                // The column headings span six rows. Nº, names, Modalidad and Firma span all six,
                // and Total parcial spans the first five.
                celda = new PdfPCell(new Phrase("Nº", NEGRITA));
                celda.setRowspan(6);
                celda.setHorizontalAlignment(Element.ALIGN_CENTER);
                celda.setVerticalAlignment(Element.ALIGN_BOTTOM);
                table.addCell(celda);
                celda = new PdfPCell(new Phrase("APELLIDOS Y NOMBRES", NEGRITA));
                celda.setColspan(12);
                celda.setRowspan(6);
                celda.setHorizontalAlignment(Element.ALIGN_CENTER);
                celda.setVerticalAlignment(Element.ALIGN_BOTTOM);
                table.addCell(celda);
                celda = new PdfPCell(new Phrase("Modalidad", NEGRITA));
                celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
                celda.setRotation(90);
                celda.setMinimumHeight(50);
                celda.setRowspan(6);
                table.addCell(celda);
                // Top row of the evaluation block: 9 theory columns and 31 practical columns, 40
                // in all.
                celda = new PdfPCell(new Phrase("EVALUACIÓN TEÓRICA", NEGRITA));
                celda.setHorizontalAlignment(Element.ALIGN_CENTER);
                celda.setColspan(9);
                table.addCell(celda);
                celda = new PdfPCell(new Phrase("EVALUACIÓN PRÁCTICA", NEGRITA));
                celda.setHorizontalAlignment(Element.ALIGN_CENTER);
                celda.setColspan(31);
                table.addCell(celda);
                // Rotated 90 degrees so the label fits in a 2-column-wide cell.
                celda = new PdfPCell(new Phrase("Total parcial", NEGRITA));
                celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
                celda.setRotation(90);
                celda.setColspan(2);
                celda.setRowspan(5);
                table.addCell(celda);
                // Together with the cells before it, this closes the first heading row at 1 + 12 +
                // 1 + 9 + 31 + 2 + 4 = 60.
                celda = new PdfPCell(new Phrase("Firma", NEGRITA));
                celda.setHorizontalAlignment(Element.ALIGN_CENTER);
                celda.setVerticalAlignment(Element.ALIGN_BOTTOM);
                celda.setColspan(4);
                celda.setRowspan(6);
                table.addCell(celda);
                // Two theory tests of 4 columns each, ET1 and ET2.
                for (int i = 0; i < 2; i++) {
                    celda = new PdfPCell(new Phrase(String.format("ET%s / 30", (i + 1)), NEGRITA));
                    celda.setColspan(4);
                    celda.setHorizontalAlignment(Element.ALIGN_CENTER);
                    table.addCell(celda);
                }
                // Spans heading rows 2 to 5 as the ninth theory column; the "30" in row 6 sits
                // under it.
                celda = new PdfPCell(new Phrase("Promedio ET / 30 Puntos", NEGRITA));
                celda.setRowspan(4);
                celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
                celda.setRotation(90);
                table.addCell(celda);
                // Five practical tests of 6 columns each, EP1 to EP5, followed by a 1-column
                // average, which makes the 31 practical columns.
                for (int i = 0; i < 5; i++) {
                    celda = new PdfPCell(new Phrase(String.valueOf(String.format("EP%s / 70",(i+1))), NEGRITA));
                    celda.setColspan(6);
                    celda.setHorizontalAlignment(Element.ALIGN_CENTER);
                    table.addCell(celda);
                }
                celda = new PdfPCell(new Phrase("Promedio EP / 70 Puntos", NEGRITA));
                celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
                celda.setRotation(90);
                celda.setRowspan(4);
                table.addCell(celda);
                // Row 3: a "Fecha" hint cell and a blank cell under ET1 and ET2, then five blank
                // 6-wide cells under the practical tests. The two averages still occupy their
                // columns from row 2.
                celda = new PdfPCell(new Phrase("Fecha", MARCA_AGUA));
                celda.setColspan(4);
                celda.setHorizontalAlignment(Element.ALIGN_CENTER);
                table.addCell(celda);
                celda = new PdfPCell(new Phrase(" ", NEGRITA));
                celda.setColspan(4);
                celda.setHorizontalAlignment(Element.ALIGN_CENTER);
                table.addCell(celda);
                // Blank cells, 6 columns each, one under each practical test.
                for (int i = 0; i < 5; i++) {
                    celda = new PdfPCell(new Phrase(String.format(String.valueOf(" "), (i + 1)), NEGRITA));
                    celda.setColspan(6);
                    celda.setHorizontalAlignment(Element.ALIGN_CENTER);
                    table.addCell(celda);
                }
                celda = new PdfPCell(new Phrase("Tema", MARCA_AGUA));
                celda.setColspan(4);
                celda.setHorizontalAlignment(Element.ALIGN_CENTER);
                table.addCell(celda);
                celda = new PdfPCell(new Phrase(" ", NEGRITA));
                celda.setColspan(4);
                celda.setHorizontalAlignment(Element.ALIGN_CENTER);
                table.addCell(celda);
                for (int i = 0; i < 5; i++) {
                    celda = new PdfPCell(new Phrase(String.format(String.valueOf(" "), (i + 1)), NEGRITA));
                    celda.setColspan(6);
                    celda.setHorizontalAlignment(Element.ALIGN_CENTER);
                    table.addCell(celda);
                }
                // Row 5 splits each test into single rotated columns. The theory tests get
                // "Indicador" plus two blanks plus "Total" under ET1, and three blanks plus
                // "Total" under ET2. Each practical test gets five blanks plus "Total". The
                // 100-point minimum height makes room for the rotated text.
                celda = new PdfPCell(new Phrase("Indicador", MARCA_AGUA));
                celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
                celda.setRotation(90);
                celda.setMinimumHeight(100f);
                table.addCell(celda);
                celda = new PdfPCell(new Phrase(" ", NORMAL));
                celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
                celda.setRotation(90);
                table.addCell(celda);
                celda = new PdfPCell(new Phrase(" ", NORMAL));
                celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
                celda.setRotation(90);
                table.addCell(celda);
                celda = new PdfPCell(new Phrase("Total", NEGRITA));
                celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
                celda.setRotation(90);
                table.addCell(celda);
                celda = new PdfPCell(new Phrase(" ", NORMAL));
                celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
                celda.setRotation(90);
                celda.setMinimumHeight(100);
                table.addCell(celda);
                celda = new PdfPCell(new Phrase(" ", NORMAL));
                celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
                celda.setRotation(90);
                table.addCell(celda);
                celda = new PdfPCell(new Phrase(" ", NORMAL));
                celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
                celda.setRotation(90);
                table.addCell(celda);
                celda = new PdfPCell(new Phrase("Total", NEGRITA));
                celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
                celda.setRotation(90);
                table.addCell(celda);
                // Six single columns per practical test, matching its 6-column span above.
                for (int i = 0; i < 5; i++) {
                    celda = new PdfPCell(new Phrase(" ", NORMAL));
                    celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    celda.setRotation(90);
                    table.addCell(celda);
                    celda = new PdfPCell(new Phrase(" ", NORMAL));
                    celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    celda.setRotation(90);
                    table.addCell(celda);
                    celda = new PdfPCell(new Phrase(" ", NORMAL));
                    celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    celda.setRotation(90);
                    table.addCell(celda);
                    celda = new PdfPCell(new Phrase(" ", NORMAL));
                    celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    celda.setRotation(90);
                    table.addCell(celda);
                    celda = new PdfPCell(new Phrase(" ", NORMAL));
                    celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    celda.setRotation(90);
                    table.addCell(celda);
                    celda = new PdfPCell(new Phrase("Total", NEGRITA));
                    celda.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    celda.setRotation(90);
                    table.addCell(celda);
                }
                // Row 6: the maximum-points row. Under each theory test it puts three blanks and
                // "30", one cell per column.
                for (int i = 0; i < 2; i++) {
                    celda = new PdfPCell(new Phrase(" ", NEGRITA));
                    celda.setHorizontalAlignment(Element.ALIGN_CENTER);
                    table.addCell(celda);
                    celda = new PdfPCell(new Phrase(" ", NEGRITA));
                    celda.setHorizontalAlignment(Element.ALIGN_CENTER);
                    table.addCell(celda);
                    celda = new PdfPCell(new Phrase(" ", NEGRITA));
                    celda.setHorizontalAlignment(Element.ALIGN_CENTER);
                    table.addCell(celda);
                    celda = new PdfPCell(new Phrase("30", NEGRITA));
                    celda.setHorizontalAlignment(Element.ALIGN_CENTER);
                    table.addCell(celda);
                }
                // Sits under the theory average, whose rowspan ended at row 5.
                celda = new PdfPCell(new Phrase("30", NEGRITA));
                celda.setHorizontalAlignment(Element.ALIGN_CENTER);
                table.addCell(celda);
                // Under each practical test, five blanks and "70".
                for (int i = 0; i < 5; i++) {
                    celda = new PdfPCell(new Phrase(" ", NEGRITA));
                    celda.setHorizontalAlignment(Element.ALIGN_CENTER);
                    table.addCell(celda);
                    celda = new PdfPCell(new Phrase(" ", NEGRITA));
                    celda.setHorizontalAlignment(Element.ALIGN_CENTER);
                    table.addCell(celda);
                    celda = new PdfPCell(new Phrase(" ", NEGRITA));
                    celda.setHorizontalAlignment(Element.ALIGN_CENTER);
                    table.addCell(celda);
                    celda = new PdfPCell(new Phrase(" ", NEGRITA));
                    celda.setHorizontalAlignment(Element.ALIGN_CENTER);
                    table.addCell(celda);
                    celda = new PdfPCell(new Phrase(" ", NEGRITA));
                    celda.setHorizontalAlignment(Element.ALIGN_CENTER);
                    table.addCell(celda);
                    celda = new PdfPCell(new Phrase("70", NEGRITA));
                    celda.setHorizontalAlignment(Element.ALIGN_CENTER);
                    table.addCell(celda);
                }
                // Under the practical average.
                celda = new PdfPCell(new Phrase("70", NEGRITA));
                celda.setHorizontalAlignment(Element.ALIGN_CENTER);
                table.addCell(celda);
                // Under Total parcial, whose 5-row span ends above this cell. This row's cells
                // cover 8 + 1 + 30 + 1 + 2 = 42 columns, and the remaining 18 are still held by
                // the cells that span six rows.
                celda = new PdfPCell(new Phrase("100", NEGRITA));
                celda.setHorizontalAlignment(Element.ALIGN_CENTER);
                celda.setColspan(2);
                table.addCell(celda);
                // Adding the table while a new page starts places it at the top margin, ahead of
                // any body rows that flow onto that page.
                document.add(table);
            } catch (BadElementException ex) {
                Logger.getLogger(SeguimientoP2PDF.class.getName()).log(Level.SEVERE, null, ex);
            } catch (DocumentException | IOException ex) {
                Logger.getLogger(SeguimientoP2PDF.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

        /**
         * Runs once when the document opens. It creates a 30 by 16 point template whose content
         * can be shown on every page before the page total is known.
         */
        public void onOpenDocument(PdfWriter writer, Document document) {
            total = writer.getDirectContent().createTemplate(30, 16);
        }

        /**
         * Passes the same template to the footer helper on every page, so each page shows whatever
         * the template ends up holding.
         */
        @Override
        public void onEndPage(PdfWriter writer, Document document) {
            PiePagina.escribir(writer, document, total, SUBTITULO);
        }

        /**
         * Draws the final page number into the shared template, left-aligned at a 6-point
         * baseline. This updates every page that showed the template.
         */
        public void onCloseDocument(PdfWriter writer, Document document) {
            // When the document closes, getPageNumber() is the last page, so it gives the page
            // count, e.g. 4 for a 4-page file.
            ColumnText.showTextAligned(total, Element.ALIGN_LEFT,
                    new Phrase(String.valueOf(writer.getPageNumber()), SUBTITULO),
                    0, 6, 0);
        }
    }
}
