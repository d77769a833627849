package edu.landelio.aries.pdfs;

import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfTemplate;
import com.itextpdf.text.pdf.PdfWriter;

/**
 * Pie de página de los seis formularios: "Página N de" y, a su derecha, la plantilla que recibe el
 * total de páginas al cerrar el documento (texto en su línea base 6, así ambas partes quedan en la
 * línea base 8 del margen inferior, al centro de la hoja).
 */
class PiePagina {

    static void escribir(PdfWriter writer, Document document, PdfTemplate total, Font fuente) {
        float x = document.getPageSize().getWidth() / 2;
        ColumnText.showTextAligned(writer.getDirectContent(), Element.ALIGN_RIGHT,
                new Phrase("Página " + writer.getPageNumber() + " de", fuente), x, 8, 0);
        writer.getDirectContent().addTemplate(total, x + 3, 2);
    }
}
