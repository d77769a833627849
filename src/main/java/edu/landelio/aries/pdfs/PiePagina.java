package edu.landelio.aries.pdfs;

import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfTemplate;
import com.itextpdf.text.pdf.PdfWriter;

/**
 * The footer of the six forms: "Página N de" and, to its right, the template that receives the
 * page count when the document closes (its text sits on baseline 6, so both parts share baseline
 * 8 of the bottom margin, at the centre of the page).
 */
class PiePagina {

    static void escribir(PdfWriter writer, Document document, PdfTemplate total, Font fuente) {
        float x = document.getPageSize().getWidth() / 2;
        ColumnText.showTextAligned(writer.getDirectContent(), Element.ALIGN_RIGHT,
                new Phrase("Página " + writer.getPageNumber() + " de", fuente), x, 8, 0);
        // Offset 2 plus the template's baseline 6 gives baseline 8. The 3-point gap keeps "de"
        // apart from the count.
        writer.getDirectContent().addTemplate(total, x + 3, 2);
    }
}
