package com.itextpdf.text.pdf;

import java.io.IOException;

/**
 * Stand-in for iText's PdfReader (not usable here): opens the PDF with OpenPDF's reader.
 */
public class PdfReader {
    private final com.lowagie.text.pdf.PdfReader reader;

    public PdfReader(String filename, byte[] ownerPassword) throws IOException {
        reader = new com.lowagie.text.pdf.PdfReader(filename, ownerPassword);
    }
}
