/*
 * Turns plain text into a PDF held in memory. The text is appended to a JavaReportModel, laid out
 * into pages by JavaReportPrinter, and written by PdfWriter into a ByteArrayOutputStream, which is
 * returned. The InputStream overload first reads the whole stream into one string and then takes
 * the same path.
 */
package com.renvolin.common;

import com.activetree.common.conversion.PdfProperties;
import com.activetree.jreport.JavaReportModel;
import com.activetree.jreport.JavaReportPrinter;
import com.activetree.pdfgen.PdfWriter;

import java.awt.print.Pageable;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class PdfGen {

	public static final OutputStream createPdf(String input) throws IOException{

		JavaReportModel reportModel = new JavaReportModel ();
		reportModel.append(input);

		PdfWriter pdfGenerator = new PdfWriter ();

		ByteArrayOutputStream os=new ByteArrayOutputStream();

		try {
			JavaReportPrinter reportGen = new JavaReportPrinter ();
			Pageable pages = reportGen.getPageable (reportModel);
			pdfGenerator.saveAsPdf (os /*outputStream*/, pages, new PdfProperties() /*pdfProps*/);
		} catch (Throwable t) {
			// Any failure, including Errors, reaches the caller as an IOException. Non-IO
			// throwables are rewrapped with their message only.
			if(t instanceof IOException) throw (IOException)t;
			else throw new IOException(t.getMessage());
		}
		
		return os;
	}
	
	
	
	public static final OutputStream createPdf(InputStream inputStream) throws IOException{
		
		String textToWrite = readInputStream(inputStream);
		return createPdf(textToWrite);
		
	}

	
	
	private static String readInputStream(InputStream inputStream) throws IOException{

		StringBuffer buf=new StringBuffer();
		BufferedReader bi=new BufferedReader(new InputStreamReader(inputStream));
		String aLine;
        // Each line gets a newline, so "a\r\nb" becomes "a\nb\n". The stream is closed here, not
        // by the caller.
        while((aLine = bi.readLine())!=null){
            buf.append(aLine+"\n");
        }
		
	    bi.close();
	    inputStream.close();
		
	    return buf.toString();

	}

	
}
