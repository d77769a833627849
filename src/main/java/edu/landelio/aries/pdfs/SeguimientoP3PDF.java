/*
 * Builds a landscape A4 PDF assessment sheet for one group's third partial, with one row per
 * student. generarPDF opens a document on the given file, registers a HeaderFooterPageEvent that
 * holds the group, and adds the student table built by cuerpo. At the start of every page, the
 * page event adds a 60-column heading table with the group's details and the multi-row evaluation
 * column headings, so the body rows line up under matching columns on each page. The same event
 * object owns a page-count template: it is created when the document opens, handed to PiePagina on
 * each page end, and filled with the final page number when the document closes.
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
 * Stateless apart from the per-call Document and writer, so one instance can build several files
 * in turn, each with its own page event.
 */
public class SeguimientoP3PDF
{

    /**
     * Shared Helvetica fonts used by both the body and the heading; the 2 pt ESPACIO font keeps
     * the borderless spacer rows thin, and MARCA_AGUA's gray sets the Fecha, Tema and Indicador
     * labels apart from the bold headings.
     */
    private static final Font TITULO = FontFactory.getFont(FontFactory.HELVETICA, 10, Font.BOLD, BaseColor.BLACK);
    private static final Font SUBTITULO = FontFactory.getFont(FontFactory.HELVETICA, 8, Font.BOLD, BaseColor.BLACK);
    private static final Font NEGRITA = FontFactory.getFont(FontFactory.HELVETICA, 7, Font.BOLD, BaseColor.BLACK);
    private static final Font NORMAL = FontFactory.getFont(FontFactory.HELVETICA, 7, Font.NORMAL, BaseColor.BLACK);
    private static final Font ESPACIO = FontFactory.getFont(FontFactory.HELVETICA, 2, Font.NORMAL, BaseColor.BLACK);
    private static final Font MARCA_AGUA = FontFactory.getFont(FontFactory.HELVETICA, 7, Font.NORMAL, BaseColor.GRAY);

    /**
     * Margins in points, passed as they stand to the Document constructor in left, right, top,
     * bottom order; the left and right values are negative while top and bottom are 20.
     */
    private static final int MARGEN_IZQUIERDO = -80;
    private static final int MARGEN_DERECHO = -80;
    private static final int MARGEN_SUPERIOR = 20;
    private static final int MARGEN_INFERIOR = 20;

    /**
     * Writes the whole sheet to archivo. The page event must be set before doc.open(), because
     * opening fires onOpenDocument, which creates the template that every onEndPage call passes
     * on; doc.close() then fires onCloseDocument, which writes the page total into that template.
     * The body table is added in a single call, and the heading comes from the page event, not
     * from here.
     */
    public void generarPDF(GrupoRDI grupoRDI, File archivo) throws DocumentException, FileNotFoundException, BadElementException, IOException
    {
        Document doc = new Document(PageSize.A4.rotate(), MARGEN_IZQUIERDO, MARGEN_DERECHO, MARGEN_SUPERIOR, MARGEN_INFERIOR);
        PdfWriter writer = PdfWriter.getInstance(doc, new FileOutputStream(archivo));

        writer.setPageEvent(new HeaderFooterPageEvent(grupoRDI));
        doc.open();
        doc.add(cuerpo(grupoRDI));
        doc.close();
    }

    /**
     * Returns one table row per NotaRDI, in list order, numbered from 1. Each row fills exactly 60
     * columns: 1 number + 12 name + 1 modality + 39 blank cells + 1 + 2 + 4 = 60. These widths
     * match the heading built in onStartPage, so a colspan changed on one side needs the same
     * change on the other, or the rows shift out of line.
     */
    public PdfPTable cuerpo(GrupoRDI grupoRDI)
    {
        PdfPTable table = new PdfPTable(60);

        List<NotaRDI> notasRDI = grupoRDI.getNotasRDI();
        for(int i=0; i<notasRDI.size(); i++)
        {
            NotaRDI notaRDI = notasRDI.get(i);

            PdfPCell cell;
            // The number is the list position plus one, so the third note is shown as 3.
            cell = new PdfPCell(new Phrase(String.valueOf(i+1), NORMAL));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(cell);

            cell = new PdfPCell(new Phrase(notaRDI.getEstudiante(), NORMAL));
            cell.setColspan(12);
            cell.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell);

            cell = new PdfPCell(new Phrase(notaRDI.getModalidad(), NORMAL));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(cell);

            // The 39 blank cells plus the single centered cell after the loop cover the heading's
            // 40 evaluation columns (9 theory + 31 practice), one cell per column, left empty on
            // the sheet.
            for (int j=0; j<39; j++)
            {
                cell = new PdfPCell(new Phrase(" ", NEGRITA));
                table.addCell(cell);
            }

            cell = new PdfPCell(new Phrase(" ", NORMAL));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(cell);

            // The 2-column cell sits under Total parcial and the 4-column cell after it under
            // Firma.
            cell = new PdfPCell(new Phrase(" ", NORMAL));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell.setColspan(2);
            table.addCell(cell);

            cell = new PdfPCell(new Phrase(" ", NORMAL));
            cell.setColspan(4);
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(cell);
        }

        return table;
    }

    /**
     * Inner class, so each instance is tied to an enclosing SeguimientoP3PDF. It keeps the group
     * for the heading text and the page-count template that its open, end-page and close callbacks
     * share.
     */
    public class HeaderFooterPageEvent extends PdfPageEventHelper
    {
        // templates que contiene la cantidad de paginas del documento
        PdfTemplate total;

        GrupoRDI grupoRDI;

        public HeaderFooterPageEvent(GrupoRDI grupoRDI){
            this.grupoRDI = grupoRDI;
        }

        /**
         * Builds a new heading table and adds it at the start of every page, so the heading
         * repeats above each page's body rows. Any exception is logged at SEVERE and not rethrown,
         * so that page gets no heading, but the rest of the file is still written.
         */
        @Override
        public void onStartPage (PdfWriter writer, Document document) {
            PdfPCell cell;

            try
            {
                PdfPTable tabla = new PdfPTable(60);

                // The logo is loaded from the classpath and scaled to 5%. It spans 10 columns and
                // 3 rows beside the 40-column, 3-row title. The three 10-column code, version and
                // approval cells after it fill the last 10 columns, one per row.
                Image logo = Image.getInstance(this.getClass().getResource("/edu/landelio/aries/images/LOGO-HORIZONTAL.png"));
                logo.scalePercent(5f);
                logo.setAlignment(Element.ALIGN_CENTER);
                cell = new PdfPCell();
                cell.addElement(logo);
                cell.setColspan(10);
                cell.setRowspan(3);
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                tabla.addCell(cell);

                cell = new PdfPCell(new Phrase("SEGUIMIENTO AL DESARROLLO DE LOS APRENDIZAJES POR PARCIAL - MODELO POR CONTENIDOS", TITULO));
                cell.setColspan(40);
                cell.setRowspan(3);
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                tabla.addCell(cell);

                cell = new PdfPCell(new Phrase("Código: FR-ACD-CPD-064", NEGRITA));
                cell.setColspan(10);
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                tabla.addCell(cell);

                cell = new PdfPCell(new Phrase("Versión: 0", NEGRITA));
                cell.setColspan(10);
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                tabla.addCell(cell);

                cell = new PdfPCell(new Phrase("Aprobado: 17/01/2020", NEGRITA));
                cell.setColspan(10);
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                tabla.addCell(cell);

                // Borderless 60-column spacer row in the 2 pt font, separating the title block
                // from the group details.
                cell = new PdfPCell(new Phrase(" ", ESPACIO));
                cell.setColspan(60);
                cell.setBorder(Rectangle.NO_BORDER);
                tabla.addCell(cell);

                // Eight label/value pairs follow, each 5 + 15 = 20 columns with gray labels, so
                // three pairs fill a 60-column row and the eighth pair, Parcial, uses 20 columns
                // of the third row.
                cell = new PdfPCell(new Phrase("Gestión:", NEGRITA));
                cell.setColspan(5);
                cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                tabla.addCell(cell);

                cell = new PdfPCell(new Phrase(grupoRDI.getGestion(), NORMAL));
                cell.setColspan(15);
                tabla.addCell(cell);

                cell = new PdfPCell(new Phrase("Asignatura:", NEGRITA));
                cell.setColspan(5);
                cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                tabla.addCell(cell);

                cell = new PdfPCell(new Phrase(grupoRDI.getAsc().toString(), NORMAL));
                cell.setColspan(15);
                tabla.addCell(cell);

                cell = new PdfPCell(new Phrase("Docente:", NEGRITA));
                cell.setColspan(5);
                cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                tabla.addCell(cell);

                cell = new PdfPCell(new Phrase(grupoRDI.getDocente(), NORMAL));
                cell.setColspan(15);
                tabla.addCell(cell);

                cell = new PdfPCell(new Phrase("Carrera:", NEGRITA));
                cell.setColspan(5);
                cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                tabla.addCell(cell);

                cell = new PdfPCell(new Phrase(grupoRDI.getCarrera(), NORMAL));
                cell.setColspan(15);
                tabla.addCell(cell);

                cell = new PdfPCell(new Phrase("Código:", NEGRITA));
                cell.setColspan(5);
                cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                tabla.addCell(cell);

                cell = new PdfPCell(new Phrase(grupoRDI.getGrupo(), NORMAL));
                cell.setColspan(15);
                tabla.addCell(cell);

                cell = new PdfPCell(new Phrase("Centro:", NEGRITA));
                cell.setColspan(5);
                cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                tabla.addCell(cell);

                cell = new PdfPCell(new Phrase(grupoRDI.getCampus(), NORMAL));
                cell.setColspan(15);
                tabla.addCell(cell);

                cell = new PdfPCell(new Phrase("Semestre:", NEGRITA));
                cell.setColspan(5);
                cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                tabla.addCell(cell);

                cell = new PdfPCell(new Phrase(grupoRDI.getNivel(), NORMAL));
                cell.setColspan(15);
                tabla.addCell(cell);

                cell = new PdfPCell(new Phrase("Turno:", NEGRITA));
                cell.setColspan(5);
                cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                tabla.addCell(cell);

                cell = new PdfPCell(new Phrase(grupoRDI.getTurno(), NORMAL));
                cell.setColspan(15);
                tabla.addCell(cell);

                cell = new PdfPCell(new Phrase("Parcial:", NEGRITA));
                cell.setColspan(5);
                cell.setBackgroundColor(BaseColor.LIGHT_GRAY);
                tabla.addCell(cell);

                // The partial is fixed text rather than a value taken from grupoRDI.
                cell = new PdfPCell(new Phrase("3º PARCIAL", NORMAL));
                cell.setColspan(15);
                tabla.addCell(cell);

                cell = new PdfPCell(new Phrase(" ", ESPACIO));
                cell.setColspan(63);
                cell.setBorder(Rectangle.NO_BORDER);
                tabla.addCell(cell);

                // Column-heading block, six rows tall. First row: 1 + 12 + 1 + 9 + 31 + 2 + 4 =
                // 60. Nº, name, Modalidad and Firma span all six rows and Total parcial spans
                // five, so each later row supplies cells only for the columns those spans leave
                // open.
                cell = new PdfPCell(new Phrase("Nº", NEGRITA));
                cell.setRowspan(6);
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
                tabla.addCell(cell);

                cell = new PdfPCell(new Phrase("APELLIDOS Y NOMBRES", NEGRITA));
                cell.setColspan(12);
                cell.setRowspan(6);
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
                tabla.addCell(cell);

                cell = new PdfPCell(new Phrase("Modalidad", NEGRITA));
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                // Rotated 90 degrees with a 50 pt minimum height so the vertical label has room.
                cell.setRotation(90);
                cell.setMinimumHeight(50f);
                cell.setRowspan(6);
                tabla.addCell(cell);

                cell = new PdfPCell(new Phrase("EVALUACIÓN TEÓRICA", NEGRITA));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setColspan(9);
                tabla.addCell(cell);

                cell = new PdfPCell(new Phrase("EVALUACIÓN PRÁCTICA", NEGRITA));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setColspan(31);
                tabla.addCell(cell);

                cell = new PdfPCell(new Phrase("Total parcial", NEGRITA));
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cell.setRotation(90);
                cell.setColspan(2);
                cell.setRowspan(5);
                tabla.addCell(cell);

                cell = new PdfPCell(new Phrase("Firma", NEGRITA));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
                cell.setColspan(4);
                cell.setRowspan(6);
                tabla.addCell(cell);

                // Second row: two 4-column ET headings plus the 1-column ET average, which spans
                // four rows, make up the 9 theory columns. Five 6-column EP headings plus the EP
                // average make up the 31 practice columns.
                for (int i = 0; i<2; i++)
                {
                    cell = new PdfPCell(new Phrase("ET" + (i+1) + " / 30", NEGRITA));
                    cell.setColspan(4);
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    tabla.addCell(cell);
                }

                cell = new PdfPCell(new Phrase("Promedio ET / 30 Puntos", NEGRITA));
                cell.setRowspan(4);
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cell.setRotation(90);
                tabla.addCell(cell);

                for (int i = 0; i<5; i++)
                {
                    cell = new PdfPCell(new Phrase(String.valueOf("EP" + (i+1) + " / 70"), NEGRITA));
                    cell.setColspan(6);
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    tabla.addCell(cell);
                }

                cell = new PdfPCell(new Phrase("Promedio EP / 70 Puntos", NEGRITA));
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cell.setRotation(90);
                cell.setRowspan(4);
                tabla.addCell(cell);

                // Third row (Fecha) and fourth row (Tema): 4 + 4 + 5 × 6 = 38 cells' worth of
                // columns. That is the 40 evaluation columns less the two average columns, which
                // are still covered by their row spans.
                cell = new PdfPCell(new Phrase("Fecha", MARCA_AGUA));
                cell.setColspan(4);
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                tabla.addCell(cell);

                cell = new PdfPCell(new Phrase(" ", NEGRITA));
                cell.setColspan(4);
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                tabla.addCell(cell);

                for (int i = 0; i<5; i++)
                {
                    cell = new PdfPCell(new Phrase(String.valueOf(" "), NEGRITA));
                    cell.setColspan(6);
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    tabla.addCell(cell);
                }

                cell = new PdfPCell(new Phrase("Tema", MARCA_AGUA));
                cell.setColspan(4);
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                tabla.addCell(cell);

                cell = new PdfPCell(new Phrase(" ", NEGRITA));
                cell.setColspan(4);
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                tabla.addCell(cell);

                for (int i = 0; i<5; i++)
                {
                    cell = new PdfPCell(new Phrase(String.valueOf(" "), NEGRITA));
                    cell.setColspan(6);
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    tabla.addCell(cell);
                }

                // Fifth row: the first ET block's 4 columns become three single columns and a
                // Total, starting with the rotated Indicador label. The 100 pt minimum height
                // here, and on the first cell of the next block, makes the row tall enough for
                // rotated text.
                cell = new PdfPCell(new Phrase("Indicador", MARCA_AGUA));
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cell.setRotation(90);
                cell.setMinimumHeight(100f);
                tabla.addCell(cell);

                cell = new PdfPCell(new Phrase(" ", NORMAL));
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cell.setRotation(90);
                tabla.addCell(cell);

                cell = new PdfPCell(new Phrase(" ", NORMAL));
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cell.setRotation(90);
                tabla.addCell(cell);

                cell = new PdfPCell(new Phrase("Total", NEGRITA));
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cell.setRotation(90);
                tabla.addCell(cell);

                // Second ET block, laid out the same way: three single columns and a Total.
                cell = new PdfPCell(new Phrase(" ", NORMAL));
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cell.setRotation(90);
                cell.setMinimumHeight(100f);
                tabla.addCell(cell);

                cell = new PdfPCell(new Phrase(" ", NORMAL));
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cell.setRotation(90);
                tabla.addCell(cell);

                cell = new PdfPCell(new Phrase(" ", NORMAL));
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cell.setRotation(90);
                tabla.addCell(cell);

                cell = new PdfPCell(new Phrase("Total", NEGRITA));
                cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                cell.setRotation(90);
                tabla.addCell(cell);

                // Each of the five EP blocks splits its 6 columns into five singles and a Total,
                // giving 5 × 6 = 30 columns.
                for (int i=0; i<5; i++)
                {
                    cell = new PdfPCell(new Phrase(" ", NORMAL));
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    cell.setRotation(90);
                    tabla.addCell(cell);

                    cell = new PdfPCell(new Phrase(" ", NORMAL));
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    cell.setRotation(90);
                    tabla.addCell(cell);

                    cell = new PdfPCell(new Phrase(" ", NORMAL));
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    cell.setRotation(90);
                    tabla.addCell(cell);

                    cell = new PdfPCell(new Phrase(" ", NORMAL));
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    cell.setRotation(90);
                    tabla.addCell(cell);

                    cell = new PdfPCell(new Phrase(" ", NORMAL));
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    cell.setRotation(90);
                    tabla.addCell(cell);

                    cell = new PdfPCell(new Phrase("Total", NEGRITA));
                    cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    cell.setRotation(90);
                    tabla.addCell(cell);
                }

                // Sixth row puts the maximum score under each Total: 30 for each ET and for the ET
                // average, and 70 for each EP and for the EP average. It also puts 100 in the 2
                // columns freed when Total parcial's five-row span ends. Count: 8 + 1 + 30 + 1 + 2
                // = 42, which is 60 less the 18 columns still held by Nº, name, Modalidad and
                // Firma.
                for (int i=0; i<2; i++)
                {
                    cell = new PdfPCell(new Phrase(" ", NEGRITA));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    tabla.addCell(cell);

                    cell = new PdfPCell(new Phrase(" ", NEGRITA));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    tabla.addCell(cell);

                    cell = new PdfPCell(new Phrase(" ", NEGRITA));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    tabla.addCell(cell);

                    cell = new PdfPCell(new Phrase("30", NEGRITA));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    tabla.addCell(cell);
                }

                cell = new PdfPCell(new Phrase("30", NEGRITA));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                tabla.addCell(cell);

                for(int i = 0; i<5; i++)
                {
                    cell = new PdfPCell(new Phrase(" ", NEGRITA));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    tabla.addCell(cell);

                    cell = new PdfPCell(new Phrase(" ", NEGRITA));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    tabla.addCell(cell);

                    cell = new PdfPCell(new Phrase(" ", NEGRITA));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    tabla.addCell(cell);

                    cell = new PdfPCell(new Phrase(" ", NEGRITA));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    tabla.addCell(cell);

                    cell = new PdfPCell(new Phrase(" ", NEGRITA));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    tabla.addCell(cell);

                    cell = new PdfPCell(new Phrase("70", NEGRITA));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    tabla.addCell(cell);
                }

                cell = new PdfPCell(new Phrase("70", NEGRITA));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                tabla.addCell(cell);

                cell = new PdfPCell(new Phrase("100", NEGRITA));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                cell.setColspan(2);
                tabla.addCell(cell);

                // The table is added through the document rather than drawn at fixed coordinates,
                // so it takes up space in the page flow ahead of the body rows on that page.
                document.add(tabla);
            } catch (BadElementException ex) {
                // Both catch branches log the same way with no message, so the log entry carries
                // only the exception.
                Logger.getLogger(SeguimientoP3PDF.class.getName()).log(Level.SEVERE, null, ex);
            } catch (DocumentException | IOException ex) {
                Logger.getLogger(SeguimientoP3PDF.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

        /**
         * Creates the 30 × 16 pt template once per document. It stays empty until onCloseDocument,
         * when the total is known, so every page that places it shows the same final count.
         */
        @Override
        public void onOpenDocument(PdfWriter writer, Document document) {
            total = writer.getDirectContent().createTemplate(30, 16);
        }

        /**
         * Runs as each page is finished; PiePagina.escribir gets the writer, the document, the
         * shared template and the SUBTITULO font, which is also the font used later for the page
         * total.
         */
        @Override
        public void onEndPage(PdfWriter writer, Document document) {
            PiePagina.escribir(writer, document, total, SUBTITULO);
        }

        @Override
        public void onCloseDocument(PdfWriter writer, Document document) {
            // At close the page counter points at the last page, so after 3 pages getPageNumber()
            // returns 3 and "3" is written. The text baseline sits 6 pt up inside the 16 pt
            // template.
            ColumnText.showTextAligned(total, Element.ALIGN_LEFT, new Phrase(String.valueOf(writer.getPageNumber()), SUBTITULO), 0, 6, 0);
        }
    }
}
