package com.renvolin.admin.pdf;

import com.renvolin.admin.client.GuiDebug;
import com.renvolin.admin.client.GuiUtil;
import com.renvolin.admin.resource.ResourceManager;
import com.activetree.common.conversion.PdfProperties;
import com.activetree.pdfgen.PdfWriter;

import java.awt.Component;
import java.awt.Window;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.io.OutputStream;
import java.io.Serializable;
import javax.swing.JOptionPane;

/**
 * This is the object responsible for providing PDF content.
 */
public class PDFProvider implements Serializable {
    /**
     * Dialog texts are localized once at class load.
     */
    private static final String MESSAGE = ResourceManager.MESSAGE_RESOURCE.getText("CODE.PDFProvider.Confirm");
    private static final String STATUS = ResourceManager.MESSAGE_RESOURCE.getText("CODE.PDFProvider.Status");
    private static final String PDF_FILES = ResourceManager.MESSAGE_RESOURCE.getText("CODE.PDFProvider.PDFFiles");

    public PDFProvider() { 
    
    }
    
    /**
     * Prompt user for destination file to save to as PDF  
     * @param pdfPrinter - PdfWriter to generate pdf document with.
     * @param pages - the content to save as pdf.
     * @param pageFormat - page format.
     * @param owner - Gui component that owns the dialog.
     * @return false - if no destination was obtained, e.g. the user cancels.
     */
    public boolean saveAsPdf(PdfWriter pdfPrinter, Pageable pages, PageFormat pageFormat, Component owner) {
        // A null stream means no destination was chosen, for example because the user cancelled;
        // nothing is written in that case.
        OutputStream outputStream = GuiUtil.getOutputStream(owner, "pdf", PDF_FILES);
        if (outputStream == null) {
            return false;
        } else { 
            // The result of the overload is ignored, so this method returns true even when writing
            // fails; that failure is shown in a dialog instead.
            saveAsPdf(pdfPrinter, pages, pageFormat, outputStream, owner);
            return true;
        }
    }

    /**
     * Save the content as PDF to the given stream.
     * @param pdfPrinter - PdfWriter to generate pdf document with.
     * @param pages - the content to save as pdf.
     * @param pageFormat - page format.
     * @param out - Destination to write to.
     * @param owner - Component that owns the error dialog.
     * @return false - if failed to export.
     */
    public boolean saveAsPdf(PdfWriter pdfPrinter, Pageable pages, PageFormat pageFormat, OutputStream out, Component owner) {
        // Catching Throwable means writer errors of any kind are logged and reported to the user
        // rather than passed to the caller.
        try { 
            pdfPrinter.saveAsPdf(out, pages, new PdfProperties());  
            return true;
        } catch (Throwable ex) {
            GuiDebug.debug(ex);
            showExceptionMessageDialog(owner, ex);
            return false;
        }
    }

    public boolean saveAsPNG(Pageable pages, String filePrefix, String directoryName, Component owner) {
        return true;
    }

    public boolean saveAsJPEG(Pageable pages, String filePrefix, String directoryName, Component owner) {
        return true;
    }

    public void showExceptionMessageDialog(Component parent, Throwable t) {
        String message = MESSAGE;
        // The exception message is appended in quotes on a new line; it shows as "null" when the
        // exception has no message.
        message += "\n\"" + t.getMessage() + "\"";
        String title = STATUS;
        Window window = GuiUtil.getWindowForComponent(parent);
        // The dialog is parented to the window that contains the given component.
        GuiUtil.showMessageDialog(window, message, title, JOptionPane.ERROR_MESSAGE);       
    }
}
