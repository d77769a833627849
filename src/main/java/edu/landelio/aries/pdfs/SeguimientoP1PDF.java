/*
 * Builds a landscape A4 PDF tracking sheet for one group: a repeated per-page header and a body
 * table with one row per student note. generarPDF opens the document, registers the inner
 * page-event helper, adds the body table from cuerpo and closes the document. The helper draws the
 * header grid at the start of every page, hands a shared template to PiePagina at the end of each
 * page, and fills that template with the page count when the document closes. Header and body both
 * use 60-column tables whose spans are laid out so the grade columns line up.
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

/**
 * Stateless apart from its constant fonts and margins, so one instance can generate several files,
 * each call creating its own Document, writer and page-event helper.
 */
public class SeguimientoP1PDF {

    /**
     * Font sizes step down from the title (10 pt) to subtitles and footer text (8 pt) and to table
     * text (7 pt), with bold and normal variants at 7 pt.
     */
    private static final Font TITULO = FontFactory.getFont("Helvetica", 10, Font.BOLD, BaseColor.BLACK);
    private static final Font SUBTITULO = FontFactory.getFont("Helvetica", 8, Font.BOLD, BaseColor.BLACK);
    private static final Font NEGRITA = FontFactory.getFont("Helvetica", 7, Font.BOLD, BaseColor.BLACK);
    private static final Font NORMAL = FontFactory.getFont("Helvetica", 7, Font.NORMAL, BaseColor.BLACK);
    /**
     * A 2-point font, used only for the borderless spacer rows in the header, so those rows stay
     * very thin.
     */
    private static final Font ESPACIO = FontFactory.getFont("Helvetica", 2, Font.NORMAL, BaseColor.BLACK);
    /**
     * Gray 7-point text for the placeholder labels Fecha, Tema and Indicador in the header grid.
     */
    private static final Font MARCA_AGUA = FontFactory.getFont("Helvetica", 7, Font.NORMAL, BaseColor.GRAY);
    /**
     * Left and right margins are negative. On A4 rotated (842 by 595 points), the space between
     * margins is 842 + 80 + 80 = 1002 points, so tables sized relative to that width reach almost
     * to the page edges.
     */
    private static final int MARGEN_IZQUIERDO = -80;
    private static final int MARGEN_DERECHO = -80;
    private static final int MARGEN_SUPERIOR = 20;
    private static final int MARGEN_INFERIOR = 20;

    /**
     * Writes the whole sheet to file in a fixed order: create document, attach writer, set page
     * event, open, add body, close. The page event must be registered before document.open(), so
     * that onOpenDocument creates the page-count template before any onEndPage uses it.
     */
    public void generarPDF(GrupoRDI grupoRDI, File file) throws DocumentException, FileNotFoundException, BadElementException, IOException {
        // The rotated page size gives landscape orientation, which the 60-column grid needs.
        Document document = new Document(PageSize.A4.rotate(), MARGEN_IZQUIERDO, MARGEN_DERECHO, MARGEN_SUPERIOR, MARGEN_INFERIOR);
        PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(file));
        // The helper keeps grupoRDI so every page header repeats the group data.
        HeaderFooterPageEvent pagina = new HeaderFooterPageEvent(grupoRDI);
        writer.setPageEvent(pagina);
        document.open();
        // Only the body table is added here. The header is not part of it; onStartPage adds the
        // header on each new page, so it appears above the body rows on that page.
        document.add(cuerpo(grupoRDI));
        // Closing fires onCloseDocument, which writes the final page count, and finishes writing
        // to the output stream.
        document.close();
    }

    /**
     * Returns a 60-column table with one row per NotaRDI, in list order; an empty list gives a
     * table with no cells. Each row's spans add up to 1 + 12 + 1 + 39 + 1 + 2 + 4 = 60, matching
     * the header's 14 identity columns, 40 grade columns, 2 total columns and 4 signature columns.
     */
    public PdfPTable cuerpo(GrupoRDI grupoRDI) {
        // The column count must stay 60 to match the header table in onStartPage; otherwise body
        // cells would fall out of line with the header columns.
        PdfPTable codigo = new PdfPTable(60);
        List<NotaRDI> notasRDI = grupoRDI.getNotasRDI();
        NotaRDI notaRDI;
        // Index-based loop because the position is also printed as the row number.
        for (int i = 0; i < notasRDI.size(); i++) {
            notaRDI = notasRDI.get(i);

            // One-based row number, so the third note prints "3".
            PdfPCell celdaNro = new PdfPCell(new Phrase(String.valueOf(i + 1), NORMAL));
            celdaNro.setHorizontalAlignment(Element.ALIGN_CENTER);
            codigo.addCell(celdaNro);

            // Spans 12 columns, the same as the APELLIDOS Y NOMBRES header cell.
            PdfPCell celdaApellidos = new PdfPCell(new Phrase(notaRDI.getEstudiante(), NORMAL));
            celdaApellidos.setColspan(12);
            celdaApellidos.setHorizontalAlignment(Element.ALIGN_LEFT);
            codigo.addCell(celdaApellidos);

            PdfPCell celdaModalidad = new PdfPCell(new Phrase(notaRDI.getModalidad(), NORMAL));
            celdaModalidad.setHorizontalAlignment(Element.ALIGN_CENTER);
            codigo.addCell(celdaModalidad);

            // Thirty-nine empty single-column cells, plus the single cell after the loop, fill the
            // 40 grade columns (9 theory + 31 practice) under the header.
            for (int j = 0; j < 39; j++) {
                celdaNro = new PdfPCell(new Phrase(" ", NEGRITA));
                codigo.addCell(celdaNro);
            }

            // The fortieth grade column, which sits under the last header column (Promedio EP).
            celdaNro = new PdfPCell(new Phrase(" ", NORMAL));
            celdaNro.setHorizontalAlignment(Element.ALIGN_CENTER);
            codigo.addCell(celdaNro);

            // Two-column blank under the Total parcial header, which also spans 2.
            celdaNro = new PdfPCell(new Phrase(" ", NORMAL));
            celdaNro.setHorizontalAlignment(Element.ALIGN_CENTER);
            celdaNro.setColspan(2);
            codigo.addCell(celdaNro);

            // Four-column blank under the Firma header, closing the row at exactly 60 columns.
            celdaNro = new PdfPCell(new Phrase(" ", NORMAL));
            celdaNro.setColspan(4);
            celdaNro.setHorizontalAlignment(Element.ALIGN_CENTER);
            codigo.addCell(celdaNro);
        }
        return codigo;
    }
    
    /**
     * Page-event callbacks that share two fields: the template total, created on open, drawn on
     * every page and filled on close; and the group whose data fills each header. Because it is an
     * inner class, each instance is tied to the enclosing SeguimientoP1PDF.
     */
    public class HeaderFooterPageEvent extends PdfPageEventHelper {

        /**
         * Null until onOpenDocument runs. The same template object is passed on every page, so the
         * number written into it at close appears on all pages.
         */
        PdfTemplate total;
        GrupoRDI grupoRDI;

        /**
         * Only stores the group; all drawing happens in the callbacks.
         */
        public HeaderFooterPageEvent(GrupoRDI grupoRDI) {
            this.grupoRDI = grupoRDI;
        }

        /**
         * Rebuilds and adds the full header table for every page. Row by row: the logo, title and
         * form data block; a spacer; three rows of group labels and values; a spacer; then a
         * six-row grade-column header. Every row is filled to 60 columns, with the spans of the
         * rowspanned cells counted in.
         */
        @Override
        public void onStartPage(PdfWriter writer, Document document) {
            try {
                // The 60 columns are split 10 + 40 + 10 in the first block: logo, title, and the
                // three stacked form-data cells.
                PdfPTable encabezado = new PdfPTable(60); //10+40+10=60

//----------------------------------------------ENCABEZADO---------------------------------------------------------\\
                Image image = Image.getInstance(getClass().getResource("/edu/landelio/aries/images/LOGO-HORIZONTAL.png"));
                // The PNG is loaded from the classpath on every page and scaled to 5 percent of
                // its native size, to fit the 10-column, 3-row cell.
                image.scalePercent(5);
                image.setAlignment(Element.ALIGN_CENTER);//Element.ALIGN_CENTER, Element.ALIGN_LEFT, Element.ALIGN_RIGHT, Element.ALIGN_JUSTIFIED.
                PdfPCell celda1 = new PdfPCell();
                celda1.addElement(image);
                celda1.setColspan(10);
                // With rowspan 3, this cell and the title cell occupy columns 1 to 50 for three
                // rows, so each of the next three 10-column cells starts its own row in columns 51
                // to 60.
                celda1.setRowspan(3);
                celda1.setVerticalAlignment(Element.ALIGN_MIDDLE);
                encabezado.addCell(celda1);

                // Spans 40 columns and 3 rows, between the logo and the right-hand data cells.
                PdfPCell celda2 = new PdfPCell(new Phrase(
                        "SEGUIMIENTO AL DESARROLLO DE LOS APRENDIZAJES POR PARCIAL - MODELO POR CONTENIDOS", TITULO));
                celda2.setColspan(40);
                celda2.setRowspan(3);
                celda2.setVerticalAlignment(Element.ALIGN_MIDDLE);
                celda2.setHorizontalAlignment(Element.ALIGN_CENTER);
                encabezado.addCell(celda2);

                // This and the next two cells stack in the right 10 columns, one per row, beside
                // the rowspanned logo and title.
                PdfPCell celda3 = new PdfPCell(new Phrase("Código: FR-ACD-CPD-064", NEGRITA));
                celda3.setColspan(10);
                celda3.setHorizontalAlignment(Element.ALIGN_LEFT);
                encabezado.addCell(celda3);

                PdfPCell celda4 = new PdfPCell(new Phrase("Versión: 0", NEGRITA));
                celda4.setColspan(10);
                celda4.setHorizontalAlignment(Element.ALIGN_LEFT);
                encabezado.addCell(celda4);

                PdfPCell celda5 = new PdfPCell(new Phrase("Aprobado: 17/01/2020", NEGRITA));
                celda5.setColspan(10);
                celda5.setHorizontalAlignment(Element.ALIGN_LEFT);
                encabezado.addCell(celda5);

//---------------------------------------------------------------------------------------------------------------------\\
                
                PdfPCell cellgestion = new PdfPCell(new Phrase(" ",ESPACIO));
                // A full-width, borderless row in the 2-point font, giving a thin gap after the
                // title block.
                cellgestion.setColspan(60);    
                cellgestion.setBorder(0);   
                encabezado.addCell(cellgestion);  
                
//---------------------------------------------------------------------------------------------------------------------\\              
          
                PdfPCell cell8 = new PdfPCell(new Phrase("Gestión:", NEGRITA));
                // Each label takes 5 columns and each value 15, so three pairs fill one 60-column
                // row. The nine pairs give three rows: Gestión, Asignatura, Docente; Carrera,
                // Código, Centro; Semestre, Turno, Parcial.
                cell8.setColspan(5);
                cell8.setBackgroundColor(BaseColor.LIGHT_GRAY);
                encabezado.addCell(cell8);

                PdfPCell cell9 = new PdfPCell(new Phrase(grupoRDI.getGestion(), NORMAL));
                cell9.setColspan(15);
                encabezado.addCell(cell9);

                PdfPCell cell10 = new PdfPCell(new Phrase("Asignatura:", NEGRITA));
                cell10.setColspan(5);
                cell10.setBackgroundColor(BaseColor.LIGHT_GRAY);
                encabezado.addCell(cell10);

                // Unlike the other values, the subject comes from toString() of getAsc(), not from
                // a String getter.
                PdfPCell cell11 = new PdfPCell(new Phrase(grupoRDI.getAsc().toString(), NORMAL));
                cell11.setColspan(15);
                encabezado.addCell(cell11);

                PdfPCell cell12 = new PdfPCell(new Phrase("Docente:", NEGRITA));
                cell12.setColspan(5);
                cell12.setBackgroundColor(BaseColor.LIGHT_GRAY);
                encabezado.addCell(cell12);

                PdfPCell cell13 = new PdfPCell(new Phrase(grupoRDI.getDocente(), NORMAL));
                cell13.setColspan(15);
                encabezado.addCell(cell13);

                PdfPCell cell14 = new PdfPCell(new Phrase("Carrera:", NEGRITA));
                cell14.setColspan(5);
                cell14.setBackgroundColor(BaseColor.LIGHT_GRAY);
                encabezado.addCell(cell14);

                PdfPCell cell15 = new PdfPCell(new Phrase(grupoRDI.getCarrera(), NORMAL));
                cell15.setColspan(15);
                encabezado.addCell(cell15);

                PdfPCell cell16 = new PdfPCell(new Phrase("Código:", NEGRITA));
                cell16.setColspan(5);
                cell16.setBackgroundColor(BaseColor.LIGHT_GRAY);
                encabezado.addCell(cell16);

                PdfPCell cell17 = new PdfPCell(new Phrase(grupoRDI.getGrupo(), NORMAL));
                cell17.setColspan(15);
                encabezado.addCell(cell17);

                PdfPCell cell18 = new PdfPCell(new Phrase("Centro:", NEGRITA));
                cell18.setColspan(5);
                cell18.setBackgroundColor(BaseColor.LIGHT_GRAY);
                encabezado.addCell(cell18);

                PdfPCell cell19 = new PdfPCell(new Phrase(grupoRDI.getCampus(), NORMAL));
                cell19.setColspan(15);
                encabezado.addCell(cell19);

                PdfPCell cell20 = new PdfPCell(new Phrase("Semestre:", NEGRITA));
                cell20.setColspan(5);
                cell20.setBackgroundColor(BaseColor.LIGHT_GRAY);
                encabezado.addCell(cell20);
                PdfPCell cell21 = new PdfPCell(new Phrase(grupoRDI.getNivel(), NORMAL));
                cell21.setColspan(15);
                encabezado.addCell(cell21);

                PdfPCell cell22 = new PdfPCell(new Phrase("Turno:", NEGRITA));
                cell22.setColspan(5);
                cell22.setBackgroundColor(BaseColor.LIGHT_GRAY);
                encabezado.addCell(cell22);
                PdfPCell cell23 = new PdfPCell(new Phrase(grupoRDI.getTurno(), NORMAL));
                cell23.setColspan(15);
                encabezado.addCell(cell23);

                PdfPCell cell24 = new PdfPCell(new Phrase("Parcial:", NEGRITA));
                cell24.setColspan(5);
                cell24.setBackgroundColor(BaseColor.LIGHT_GRAY);
                encabezado.addCell(cell24);
                // The partial number is a fixed text in this class rather than a group field.
                PdfPCell cell25 = new PdfPCell(new Phrase("1º PARCIAL", NORMAL));
                cell25.setColspan(15);
                encabezado.addCell(cell25);

//---------------------------------------------APELLIDOS DE ESTUDIANTE--------------------------------------------------------------------\\  

PdfPCell cell2gestion = new PdfPCell(new Phrase(" ",ESPACIO));
                // Borderless spacer in the 2-point font, separating the group data from the
                // grade-column headers.
                cell2gestion.setColspan(63);    
                cell2gestion.setBorder(0);   
                encabezado.addCell(cell2gestion);  

                // Nº, APELLIDOS Y NOMBRES and Modalidad each span all six header rows, so together
                // they take the first 1 + 12 + 1 = 14 columns of every row in this block.
                PdfPCell APELLIDOS = new PdfPCell(new Phrase("Nº",NEGRITA));
                APELLIDOS.setRowspan(6);
                APELLIDOS.setHorizontalAlignment(Element.ALIGN_CENTER);
                APELLIDOS.setVerticalAlignment(Element.ALIGN_BOTTOM);
                encabezado.addCell(APELLIDOS);  

                PdfPCell APELLIDOS2 = new PdfPCell(new Phrase("APELLIDOS Y NOMBRES", NEGRITA));
                APELLIDOS2 .setColspan(12);
                APELLIDOS2 .setRowspan(6);
                APELLIDOS2 .setHorizontalAlignment(Element.ALIGN_CENTER);
                APELLIDOS2 .setVerticalAlignment(Element.ALIGN_BOTTOM);
                encabezado.addCell(APELLIDOS2); 

                PdfPCell modali = new PdfPCell(new Phrase("Modalidad",NEGRITA));
                modali.setVerticalAlignment(Element.ALIGN_MIDDLE);
                // Rotated 90 degrees so the text runs vertically in a single column; the 50-point
                // minimum height gives room for the word.
                modali.setRotation(90);
                modali.setMinimumHeight(50);
                modali.setRowspan(6);
                encabezado.addCell(modali); 

//-------------------------------------------EVALUACION TEORICA--------------------------------------------------------------------\\ 
                
                PdfPCell evaluacio = new PdfPCell(new Phrase("EVALUACIÓN TEÓRICA",NEGRITA));
                evaluacio.setHorizontalAlignment(Element.ALIGN_CENTER);
                // The theory group spans 9 columns: two 4-column ET blocks plus the one-column ET
                // average.
                evaluacio.setColspan(9);
                encabezado.addCell(evaluacio); 

//-------------------------------------------EVALUACION PRACTICA--------------------------------------------------------------------\\ 
                PdfPCell eveduaciopracti = new PdfPCell(new Phrase("EVALUACIÓN PRÁCTICA",NEGRITA));
                eveduaciopracti.setHorizontalAlignment(Element.ALIGN_CENTER);
                // The practice group spans 31 columns: five 6-column EP blocks plus the one-column
                // EP average.
                eveduaciopracti.setColspan(31);
                encabezado.addCell(eveduaciopracti); 

                PdfPCell totalparcial = new PdfPCell(new Phrase("Total parcial",NEGRITA));
                totalparcial.setVerticalAlignment(Element.ALIGN_MIDDLE);
                totalparcial.setRotation(90);
                totalparcial.setColspan(2);
                // Rowspan 5, not 6, so this 2-column area leaves its sixth row free for the "100"
                // cell added at the end.
                totalparcial.setRowspan(5);
                encabezado.addCell(totalparcial); 

                PdfPCell firma = new PdfPCell(new Phrase("Firma",NEGRITA));
                firma.setHorizontalAlignment(Element.ALIGN_CENTER);
                firma.setVerticalAlignment(Element.ALIGN_BOTTOM);
                firma.setColspan(4);
                // Four columns that span all six rows, completing the first header row at 14 + 9 +
                // 31 + 2 + 4 = 60.
                firma.setRowspan(6);
                encabezado.addCell(firma); 

//-------------------------------------------LASCELDAS----------------------------------------------------------------------------\\   
                for (int i = 0; i < 2; i++) {
                    // Two theory blocks, labelled ET1 / 30 and ET2 / 30, each 4 columns wide,
                    // filling 8 of the 9 theory columns.
                    PdfPCell LASCELDASUNO = new PdfPCell(new Phrase("ET" + (i + 1) + " / 30", NEGRITA));
                    LASCELDASUNO.setColspan(4);
                    LASCELDASUNO.setHorizontalAlignment(Element.ALIGN_CENTER);
                    encabezado.addCell(LASCELDASUNO);
                }
                
                PdfPCell PROMEDIO = new PdfPCell(new Phrase("Promedio ET / 30 Puntos",NEGRITA));
                // Rowspan 4 covers header rows 2 to 5, so row 6 needs its own cell in this column
                // (the "30" added after the CELDAS4 loop).
                PROMEDIO.setRowspan(4);
                PROMEDIO.setVerticalAlignment(Element.ALIGN_MIDDLE);
                PROMEDIO.setRotation(90);
                encabezado.addCell(PROMEDIO);
                
                // Five practice blocks EP1 to EP5, 6 columns each, for 30 of the 31 practice
                // columns.
                for (int i = 0; i < 5; i++) {
                PdfPCell cell90 = new PdfPCell(new Phrase( String.valueOf("EP" + (i + 1) + " / 70"), NEGRITA));
                cell90.setColspan(6);
                cell90.setHorizontalAlignment(Element.ALIGN_CENTER);
                encabezado.addCell(cell90);
                 }
                    PdfPCell PROMEDIO2 = new PdfPCell(new Phrase("Promedio EP / 70 Puntos",NEGRITA));
                    PROMEDIO2.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    PROMEDIO2.setRotation(90);
                    // Like the ET average, it covers rows 2 to 5 and leaves row 6 for the "70"
                    // cell.
                    PROMEDIO2.setRowspan(4);
                    encabezado.addCell(PROMEDIO2); 

//-------------------------------------------FECHASTEMAINDICADOR--------------------------------------------------------------------\\
               
                PdfPCell marca1 = new PdfPCell(new Phrase("Fecha",MARCA_AGUA));
                // The date row gives 4 columns to the gray label and 4 blank columns to the second
                // ET block, then one 6-column blank per EP block. That is 38 columns, plus the two
                // rowspanned averages, for 40 grade columns.
                marca1.setColspan(4);
                marca1.setHorizontalAlignment(Element.ALIGN_CENTER);
                encabezado.addCell(marca1);

                PdfPCell marca = new PdfPCell(new Phrase(" ",NEGRITA));
                marca.setColspan(4);
                marca.setHorizontalAlignment(Element.ALIGN_CENTER);
                encabezado.addCell(marca);
                
                // One 6-column blank per EP block, matching the EP headers above.
                for (int i = 0; i < 5; i++) {
                PdfPCell cell56 = new PdfPCell(new Phrase( String.valueOf(" "), NEGRITA));
                cell56.setColspan(6);
                cell56.setHorizontalAlignment(Element.ALIGN_CENTER);
                encabezado.addCell(cell56);
                }

//---------------------------------------------------------------------------------------------------------------------------------\\
                PdfPCell marca2 = new PdfPCell(new Phrase("Tema",MARCA_AGUA));
                // Same 4 + 4 + 5 × 6 layout as the date row, for the topic.
                marca2.setColspan(4);
                marca2.setHorizontalAlignment(Element.ALIGN_CENTER);
                encabezado.addCell(marca2);

                PdfPCell marca3 = new PdfPCell(new Phrase(" ",NEGRITA));
                marca3.setColspan(4);
                marca3.setHorizontalAlignment(Element.ALIGN_CENTER);
                encabezado.addCell(marca3);
                
                for (int i = 0; i < 5; i++) {
                PdfPCell cell666 = new PdfPCell(new Phrase( String.valueOf(" "), NEGRITA));
                cell666.setColspan(6);
                cell666.setHorizontalAlignment(Element.ALIGN_CENTER);
                encabezado.addCell(cell666);
                }

//---------------------------------------------------------------------------------------------------------------------------------\\
                PdfPCell marca4 = new PdfPCell(new Phrase("Indicador",MARCA_AGUA));
                // The indicator row switches to single columns: per ET block, three indicator
                // cells and a rotated Total; per EP block, five indicator cells and a Total,
                // giving 4 + 4 + 5 × 6 = 38 columns.
                marca4.setVerticalAlignment(Element.ALIGN_MIDDLE);
                marca4.setRotation(90);
                // The 100-point minimum height (also set on clotal2) makes this row tall enough
                // for vertical text.
                marca4.setMinimumHeight(100);
                encabezado.addCell(marca4);

                PdfPCell marca5 = new PdfPCell(new Phrase(" ",NORMAL));
                marca5.setVerticalAlignment(Element.ALIGN_MIDDLE);
                marca5.setRotation(90);
                encabezado.addCell(marca5);

                PdfPCell marca22 = new PdfPCell(new Phrase(" ",NORMAL));
                marca22.setVerticalAlignment(Element.ALIGN_MIDDLE);
                marca22.setRotation(90);
                encabezado.addCell(marca22);

//-----------------------------------------------------TOTALES-----------------------------------------------------------------------\\               
                 PdfPCell clotal = new PdfPCell(new Phrase("Total",NEGRITA));
                 // Fourth column of the first ET block, closing it as that block's total.
                 clotal.setVerticalAlignment(Element.ALIGN_MIDDLE);
                 clotal.setRotation(90);
                encabezado.addCell(clotal);
                 
                 // The second ET block begins here: three blank columns and a Total, like the
                 // first block.
                 PdfPCell clotal2 = new PdfPCell(new Phrase(" ",NORMAL));
                 clotal2.setVerticalAlignment(Element.ALIGN_MIDDLE);
                 clotal2.setRotation(90);
                 clotal2.setMinimumHeight(100);
                encabezado.addCell(clotal2);

                 PdfPCell clotal3 = new PdfPCell(new Phrase(" ",NORMAL));
                 clotal3.setVerticalAlignment(Element.ALIGN_MIDDLE);
                 clotal3.setRotation(90);
                encabezado.addCell(clotal3);

                 PdfPCell clotal21 = new PdfPCell(new Phrase(" ",NORMAL));
                 clotal21.setVerticalAlignment(Element.ALIGN_MIDDLE);
                 clotal21.setRotation(90);
                encabezado.addCell(clotal21);

                 PdfPCell clotal22 = new PdfPCell(new Phrase("Total",NEGRITA));
                 clotal22.setVerticalAlignment(Element.ALIGN_MIDDLE);
                 clotal22.setRotation(90);
                encabezado.addCell(clotal22);

//-----------------------------------------------------TOTALES2----------------------------------------------------------------------\\ 
                for (int i = 0; i < 5; i++) {
                  // Each pass adds five blank indicator columns and a Total for one EP block, so
                  // five passes give 30 columns.
                  PdfPCell clotal4 = new PdfPCell(new Phrase(" ",NORMAL));
                  clotal4.setVerticalAlignment(Element.ALIGN_MIDDLE);
                  clotal4.setRotation(90);
                encabezado.addCell(clotal4);

                 PdfPCell clotal5 = new PdfPCell(new Phrase(" ",NORMAL));
                 clotal5.setVerticalAlignment(Element.ALIGN_MIDDLE);
                 clotal5.setRotation(90);
                encabezado.addCell(clotal5);

                 PdfPCell clotal6 = new PdfPCell(new Phrase(" ",NORMAL));
                 clotal6.setVerticalAlignment(Element.ALIGN_MIDDLE);
                 clotal6.setRotation(90);
                encabezado.addCell(clotal6);

                 PdfPCell clotal7 = new PdfPCell(new Phrase(" ",NORMAL));
                 clotal7.setVerticalAlignment(Element.ALIGN_MIDDLE);
                 clotal7.setRotation(90);
                encabezado.addCell(clotal7);

                 PdfPCell clotal8 = new PdfPCell(new Phrase(" ",NORMAL));
                 clotal8.setVerticalAlignment(Element.ALIGN_MIDDLE);
                 clotal8.setRotation(90);
                encabezado.addCell(clotal8);

                 PdfPCell clotal9 = new PdfPCell(new Phrase("Total",NEGRITA));
                 clotal9.setVerticalAlignment(Element.ALIGN_MIDDLE);
                 clotal9.setRotation(90);
                encabezado.addCell(clotal9);
                }

//---------------------------------------------CELDAS4----------------------------------------------------------------------------\\
                for (int i = 0; i < 2; i++) {
                 // Last header row: each ET block gets three blanks and its maximum "30" in the
                 // Total column, which is 8 columns in all.
                 PdfPCell ct1 = new PdfPCell(new Phrase(" ",NEGRITA));
                 ct1.setHorizontalAlignment(Element.ALIGN_CENTER);
                encabezado.addCell(ct1);

                   PdfPCell ct2 = new PdfPCell(new Phrase(" ",NEGRITA));
                   ct2.setHorizontalAlignment(Element.ALIGN_CENTER);
                 encabezado.addCell(ct2);

                  PdfPCell ct3 = new PdfPCell(new Phrase(" ",NEGRITA));
                   ct3.setHorizontalAlignment(Element.ALIGN_CENTER);
                 encabezado.addCell(ct3);

                   PdfPCell ct4 = new PdfPCell(new Phrase("30",NEGRITA));
                   ct4.setHorizontalAlignment(Element.ALIGN_CENTER);
                 encabezado.addCell(ct4);
            }
                // Fills the ET average column, freed after its rowspan of 4 ended.
                PdfPCell ct5 = new PdfPCell(new Phrase("30",NEGRITA));
                ct5.setHorizontalAlignment(Element.ALIGN_CENTER);
                encabezado.addCell(ct5);

//-------------------------------------------------CELDA5------------------------------------------------------------------------\\                
                 
                for (int i = 0; i < 5; i++) {
                 // Each EP block gets five blanks and its maximum "70" under its Total, for 30
                 // columns.
                 PdfPCell ct6 = new PdfPCell(new Phrase(" ",NEGRITA));
                 ct6.setHorizontalAlignment(Element.ALIGN_CENTER);
                encabezado.addCell(ct6);

                   PdfPCell ct7 = new PdfPCell(new Phrase(" ",NEGRITA));
                   ct7.setHorizontalAlignment(Element.ALIGN_CENTER);
                 encabezado.addCell(ct7);

                  PdfPCell ct8 = new PdfPCell(new Phrase(" ",NEGRITA));
                   ct8.setHorizontalAlignment(Element.ALIGN_CENTER);
                 encabezado.addCell(ct8);

                   PdfPCell ct9 = new PdfPCell(new Phrase(" ",NEGRITA));
                   ct9.setHorizontalAlignment(Element.ALIGN_CENTER);
                 encabezado.addCell(ct9);

                   PdfPCell ct10 = new PdfPCell(new Phrase(" ",NEGRITA));
                  ct10.setHorizontalAlignment(Element.ALIGN_CENTER);
                encabezado.addCell(ct10);

                   PdfPCell ct11 = new PdfPCell(new Phrase("70",NEGRITA));
                   ct11.setHorizontalAlignment(Element.ALIGN_CENTER);
                 encabezado.addCell(ct11);
            }

            // Goes in the column of the EP average, whose rowspan has ended.
            PdfPCell ct12 = new PdfPCell(new Phrase("70",NEGRITA));
                   ct12.setHorizontalAlignment(Element.ALIGN_CENTER);
                 encabezado.addCell(ct12);

            // Fills the 2 columns left open by the Total parcial rowspan of 5; the Firma columns
            // are still covered by that cell's rowspan of 6.
            PdfPCell ct13 = new PdfPCell(new Phrase("100",NEGRITA));
                   ct13.setHorizontalAlignment(Element.ALIGN_CENTER);
                   ct13.setColspan(2);
                 encabezado.addCell(ct13);
            
                // Adding the table here places it at the top margin of each new page, before that
                // page's body rows.
                document.add(encabezado);
            } catch (BadElementException ex) {
                // BadElementException extends DocumentException, so it is caught before the
                // multi-catch; both branches only log. If the error occurs before document.add,
                // that page is produced without a header table and generation continues.
                Logger.getLogger(SeguimientoP1PDF.class.getName()).log(Level.SEVERE, null, ex);
            } catch (DocumentException | IOException ex) {
                Logger.getLogger(SeguimientoP1PDF.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

        /**
         * Runs once when the document opens, before any page ends. It creates the 30 by 16 point
         * template that every footer refers to before its content is known.
         */
        @Override
        public void onOpenDocument(PdfWriter writer, Document document) {
            total = writer.getDirectContent().createTemplate(30, 16);
        }

        /**
         * The shared template and the subtitle font are passed on each page; the template stays
         * empty until onCloseDocument fills it.
         */
        @Override
        public void onEndPage(PdfWriter writer, Document document) {
            PiePagina.escribir(writer, document, total, SUBTITULO);
        }

        /**
         * Runs from document.close() in generarPDF, after the last page's onEndPage has already
         * placed the template.
         */
        @Override
        public void onCloseDocument(PdfWriter writer, Document document) {
            // At close the writer's page number is that of the last page, so it gives the count:
            // with 3 pages "3" is written. The baseline sits at y = 6 inside the 16-point template.
            ColumnText.showTextAligned(total, Element.ALIGN_LEFT,
                    new Phrase(String.valueOf(writer.getPageNumber()), SUBTITULO),
                    0, 6, 0);
        }
    }
}
