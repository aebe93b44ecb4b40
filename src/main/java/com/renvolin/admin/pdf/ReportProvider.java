package com.renvolin.admin.pdf;

import com.renvolin.admin.ContentCell;
import com.renvolin.admin.ContentView;
import com.renvolin.admin.ContentViewData;
import com.renvolin.admin.ContextObject;
import com.renvolin.admin.OrderedMap;
import com.renvolin.admin.UiConstants;
import com.renvolin.admin.callgraph.ContentTransactionGanttChartTableViewProvider;
import com.renvolin.admin.client.ChartHolderPane;
import com.renvolin.admin.client.ContentChartViewProvider;
import com.renvolin.admin.client.ContentViewProvider;
import com.renvolin.admin.client.GuiComparisonView;
import com.renvolin.admin.client.GuiContentView;
import com.renvolin.admin.client.GuiDebug;
import com.renvolin.admin.client.GuiUtil;
import com.renvolin.admin.client.TitledChartPane;
import com.renvolin.admin.client.customchart.view.AbstractChartView;
import com.renvolin.admin.customview.ContentCellDragLabel;
import com.renvolin.admin.graph.layout.GridGraphLayout;
import com.renvolin.admin.graph.view.FlowGraphView;
import com.renvolin.admin.graph.view.JPulseJGraph;
import com.renvolin.admin.resource.ResourceManager;
import com.renvolin.admin.swing.MultiThreadedProgressWindow;
import com.activetree.common.conversion.PdfProperties;
import com.activetree.common.internal.PageHeaderFooterListener;
import com.activetree.common.page.AbstractPage;
import com.activetree.common.page.AbstractReportPage;
import com.activetree.common.report.AtElement;
import com.activetree.common.report.AtIconElement;
import com.activetree.common.report.AtPrintUtil;
import com.activetree.common.report.AtStringElement;
import com.activetree.common.report.printer.JavaDocumentPrinter;
import com.activetree.jreport.JavaComponentPrinter;
import com.activetree.jreport.JavaReportModel;
import com.activetree.jreport.JavaReportPrinter;
import com.activetree.pdfgen.PdfWriter;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Paper;
import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.print.attribute.standard.MediaSize;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.text.JTextComponent;

/**
 * Used to generate reports for the user.
 */
public class ReportProvider implements Serializable {

  private static final String CONFIRM = ResourceManager.MESSAGE_RESOURCE.getText("CODE.ReportProvider.Confirm");

  private static final String CONFIRM_MESSAGE = ResourceManager.MESSAGE_RESOURCE.getText("CODE.ReportProvider.ConfirmMessage");

  private static final String PROGRESS_MONITOR = ResourceManager.MESSAGE_RESOURCE.getText("CODE.ReportProvider.ProgressMonitor");

  private static final String START_GENERATE_PDF = ResourceManager.MESSAGE_RESOURCE.getText("CODE.ReportProvider.StartToGeneratePDF");

  private static final String PDF_GENERATION = ResourceManager.MESSAGE_RESOURCE.getText("CODE.ReportProvider.PDFGeneration");

  private static final String SAVE_AS_PDF = ResourceManager.MESSAGE_RESOURCE.getText("CODE.ReportProvider.SaveAsPDF");

  private static final String OOM = ResourceManager.MESSAGE_RESOURCE.getText("CODE.ReportProvider.OutOfMemory");

  private static final String OUTPUT_ERROR = ResourceManager.MESSAGE_RESOURCE.getText("CODE.ReportProvider.OutputError");

  private static final String PDF_GENERATION_MESSAGE = ResourceManager.MESSAGE_RESOURCE.getText("CODE.ReportProvider.PDFGenerationMessage");

  /**
   * Shows the dialog asking the user if tables should fit to page width.
   * @param owner the window to show the dialog on
   *
   * @return an integer value indicating the choice
   */
  public int showFitTablesToPageDialog(
    Window owner
  ) {
    String[] options = new String[] { UiConstants.YES, UiConstants.NO, UiConstants.CANCEL };
    String initialValue = options[1];
    Icon icon = null;
    int answer =
      JOptionPane.showOptionDialog(
        owner,
        CONFIRM_MESSAGE,
        CONFIRM,
        JOptionPane.YES_NO_CANCEL_OPTION,
        JOptionPane.QUESTION_MESSAGE,
        icon,
        options,
        initialValue);
    return answer;
  }

  /**
   * Saves the {@code GuiContentViewMap} as PDF files.
   * @param map the GuiContentViewMap map object
   * @param fitToPage a {@code boolean} value. If true, fits all cells to the width of the page.
   * @param owner the component used to show UI components for this operation
   */
  public void savePdfAsMultipleFiles(
    final GuiContentViewMap map,
    final boolean fitToPage,
    final Window owner) {
    if (map == null) {
      return;
    }
    PageFormat pageFormat = getUserPageFormat();
    if (pageFormat == null) {
      return;
    }
    final String outputDirName = GuiUtil.showDirectoryChooser(owner);
    if (outputDirName == null) {
      return;
    }
    File outputFileName = new File(outputDirName);
    if (!outputFileName.exists()) {
      outputFileName.mkdir();
    }
    final String pathSep = System.getProperty("file.separator");
    final MultiThreadedProgressWindow progressWindow =
      new MultiThreadedProgressWindow(PROGRESS_MONITOR, PDF_GENERATION, owner);
    // Generation runs off the calling thread so the dialog and progress window stay responsive;
    // all failures, including running out of memory, are reported in a message dialog instead of
    // being thrown to the caller.
    Thread t = new Thread() {
      public void run() {
        try {
          // A hidden helper frame hosts each content view so Swing lays it out and gives it real
          // sizes before it is rendered into pages; it is sent to the back and disposed once all
          // files are written.
          JFrame tempFrame = new JFrame();
          Container c = tempFrame.getContentPane();
          c.setLayout(new GridBagLayout());
          JPanel top = new JPanel(new GridBagLayout());
          c.add(top, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
          tempFrame.setSize(400, 300);
          if (owner != null) {
            GuiUtil.centerOnContainer(owner, tempFrame);
          }
          tempFrame.setVisible(true);
          tempFrame.toBack();
          int percentProgress = 0;
          int percentIncrement = 0;
          // Integer division means the per-entry steps rarely sum to exactly 100: with 3 entries
          // each step is 33, reaching 99, so the final step below sets 100 explicitly. An empty
          // map leaves the increment at 0.
          if (map.size() > 0) {
            percentIncrement = 100 / map.size();
          }
          progressWindow.setVisible(true);
          progressWindow.setProgress(percentProgress);
          progressWindow.setProgress(START_GENERATE_PDF);
          // File names are all worked out before any rendering so that index i in this list
          // matches entry i of the map in the second loop.
          Vector pdfFileNames = new Vector();
          for (int i = 0; map != null && i < map.size(); i++) {
            Object key = map.getKey(i);
            String filteredKey = removeSpecialCharacters(key.toString());
            String fileName = outputDirName + pathSep + filteredKey;
            // A repeated name gets the entry index added before the extension, e.g. two keys "a/b"
            // give "a_b.pdf" and, at index 3, "a_b3.pdf". Only names already in this list are
            // checked, not files already on disk, which are overwritten.
            boolean duplicateFileName = pdfFileNames.contains(fileName + ".pdf");
            if (duplicateFileName) {
              fileName += i;
            }
            fileName += ".pdf";
            pdfFileNames.add(fileName);
          }
          for (int i = 0; map != null && i < map.size(); i++) {
            Object key = map.getKey(i);
            Object obj = map.getValue(i);
            String headerText = key.toString();
            Book all = new Book();
            // A nested map contributes all its views to one file; its share of progress is split
            // again, e.g. a step of 33 over 2 views gives 16 per view.
            if (obj instanceof GuiContentViewMap) {
              GuiContentViewMap cvMap = (GuiContentViewMap)obj;
              int subIncremenet = percentIncrement;
              if (cvMap.size() > 0) {
                subIncremenet = percentIncrement / cvMap.size();
              }
              for (int x = 0; cvMap != null && x < cvMap.size(); x++) {
                Object cvKey = cvMap.getKey(x);
                ContentViewData cvData = (ContentViewData)cvMap.getValue(x);
                percentProgress += subIncremenet;
                Pageable reportPages = getReportPages(cvKey, cvData, fitToPage, pageFormat, top, progressWindow, percentProgress, owner);
                for (int page = 0; reportPages != null && page < reportPages.getNumberOfPages(); page++) {
                  AbstractPage aPage = (AbstractPage)reportPages.getPrintable(page);
                  PageFormat pf = aPage.getPageFormat();
                  all.append(aPage, pf);
                }
              }
            }
            else if (obj instanceof ContentViewData) {
              ContentViewData value = (ContentViewData)obj;
              percentProgress += percentIncrement;
              Pageable reportPages = getReportPages(key, value, fitToPage, pageFormat, top, progressWindow, percentProgress, owner);
              // A single view's pages form the whole document for this entry.
              all = (Book)reportPages;
            }
            // Populate header for each page.
            PageHeaderFooterListener docHeaderFooterListener = new DocumentPageHeaderFooterListener(headerText, null);
            for (int page = 0; all != null && page < all.getNumberOfPages(); page++) {
              AbstractReportPage aPage = (AbstractReportPage)all.getPrintable(page);
              aPage.setHeaderFooterListener(docHeaderFooterListener);
            }
            // Entries that produced no pages create no file.
            if (all != null && all.getNumberOfPages() > 0) {
              PdfWriter pdfPrinter = new PdfWriter();
              String aFile = (String)pdfFileNames.get(i);
              File file = new File(aFile);
              if (!file.exists()) {
                file.createNewFile();
              }
              GuiDebug.debug(SAVE_AS_PDF + " \"" + file.getAbsolutePath() + "\"");
              FileOutputStream outputStream = new FileOutputStream(file);
              pdfPrinter.saveAsPdf(outputStream, all, new PdfProperties());
            }
          }
          tempFrame.setVisible(false);
          tempFrame.dispose();
          // Reached only when every entry succeeded; a failure skips the final 100% and leaves the
          // helper frame as it is.
          progressWindow.setProgress(100);
          progressWindow.setProgress("Done");
        }
        catch (OutOfMemoryError ex) {
          GuiDebug.debug(ex);
          GuiUtil.showMessageDialog(owner, OOM, UiConstants.ERROR, JOptionPane.OK_OPTION);
        }
        catch (Throwable t) {
          GuiDebug.debug(t);
          GuiUtil.showMessageDialog(owner, OUTPUT_ERROR + "\n" + t.getMessage(), UiConstants.ERROR, JOptionPane.OK_OPTION);
        }
      }
    };
    t.start();
  }

  /**
   * Replaces path separator characters with underscores.
   * @param filename a {@code String} value, this can be a combination of a file path and a file name
   * @return a string with the special characters replaced
   */
  public String removeSpecialCharacters(String filename) {
    // Only '/' and '\\' are replaced, so a key can't point outside the chosen directory through a
    // path separator; a null name gives an empty string.
    StringBuffer buf = new StringBuffer();
    for (int i = 0; filename != null && i < filename.length(); i++) {
      char aCh = filename.charAt(i);
      if (aCh == '/' || aCh == '\\') {
        aCh = '_';
      }
      buf.append(aCh);
    }
    return buf.toString();
  }

  /**
   * String keys are used as they are, AtElement keys give an empty header, and any other key uses
   * its toString; a null key throws NullPointerException.
   */
  protected Object createHeader(Object key) {
    String header = "";
    if (key instanceof String) {
      header = (String)key;
    }
    else if (!(key instanceof AtElement)) {
      header = key.toString();
    }
    return header;
  }

  /**
   * Builds a throwaway GuiContentView for the data inside the shared helper panel, then turns its
   * cells into pages headed by "context name (view name)". The panel's previous content is removed
   * first so only one view is laid out at a time.
   */
  public Pageable getReportPages(
    Object key,
    ContentViewData value,
    boolean fitToPage,
    PageFormat pageFormat,
    JComponent top,
    MultiThreadedProgressWindow progressWindow,
    int percentProgress,
    Component owner
  ) {
    GuiContentView tempCvComponent = new GuiContentView(value, owner);
    JScrollPane tempCvScroller = new JScrollPane(tempCvComponent);
    top.removeAll();
    top.invalidate();
    top.validate();
    top.updateUI();
    top.repaint();
    // The view must be added and validated before its provider is queried, since the cell
    // components map is read from the laid-out view.
    top.add(tempCvScroller, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    top.invalidate();
    top.validate();
    top.updateUI();
    top.repaint();
    tempCvScroller.updateUI();
    ContentViewProvider cvProvider = tempCvComponent.getContentViewProvider();
    OrderedMap cellComps = null;
    if (cvProvider != null) {
      cellComps = cvProvider.getComponentsMap();
    }
    ContentView contentView = tempCvComponent.getContentView();
    String cvInfo = "";
    if (contentView != null) {
      if (value.getContextDisplayName() != null) {
        cvInfo += value.getContextDisplayName();
      }
      if (contentView.getName() != null) {
        cvInfo += " (";
        cvInfo += contentView.getName();
        cvInfo += ")";
      }
    }
    Pageable reportPages = null;
    Book book = new Book();
    JavaReportModel model = new JavaReportModel();
    // The view title is always the first element, so even a view without cells yields a page.
    AtStringElement cvElement = new AtStringElement(cvInfo, UiConstants.HEADER_FONT, UiConstants.HEADER_FOREGROUND, null, true);
    model.append(cvElement);
    if (cellComps != null && cellComps.size() > 0) {
      reportPages = getContentViewReport(cellComps, fitToPage, pageFormat, book, model, owner);
    }
    else {
      // Show no data message.
      model.append("\n\nNo data available.");
      JavaReportPrinter gp = new JavaReportPrinter();
      gp.setPageFormat(pageFormat);
      reportPages = gp.getPageable(model, 4);
    }
    // Callers add increments that can overrun 100, so the value is clamped before it is shown.
    if (percentProgress > 100) {
      percentProgress = 100;
    }
    progressWindow.setProgress(percentProgress);
    progressWindow.setProgress(cvInfo);
    return reportPages;
  }

  /**
   * Saves the given {@code OrderedMap} entity as a PDF file.
   * @param allComps the object map containing all the GUI views
   * @param viewName the name of the view
   * @param fitToPage if true, fit the view components to page width
   * @param owner the parent component used to display UI components
   */
  public void savePdf(
    OrderedMap allComps,
    String viewName,
    boolean fitToPage,
    Component owner) {
    // The page format is fixed, so the null check only matters if it becomes user-selectable.
    PageFormat pageFormat = getUserPageFormat();
    if (pageFormat == null) {
      return;
    }
    Book book = new Book();
    JavaReportModel model = new JavaReportModel();
    Pageable reportPages = getContentViewReport(allComps, fitToPage, pageFormat, book, model, owner);
    AbstractReportPage aPage;
    PdfWriter pdfPrinter = new PdfWriter();
    PageHeaderFooterListener docHeaderFooterListener = new DocumentPageHeaderFooterListener(viewName, null);
    // Pages are numbered from 1 and share one header listener showing the view name.
    for (int page = 0; reportPages != null && page < reportPages.getNumberOfPages(); page++) {
      aPage = (AbstractReportPage)reportPages.getPrintable(page);
      aPage.setPageNumber(page + 1);
      aPage.setHeaderFooterListener(docHeaderFooterListener);
    }
    PDFProvider provider = new PDFProvider();
    boolean success = provider.saveAsPdf(pdfPrinter, reportPages, pageFormat, owner);
    if (!success) {
      GuiDebug.debug("Error: generating the PDF from report pages.");
    }
  }

  /**
   * A fixed landscape page of 612 x 792 points, which is US Letter at 72 points per inch, with 30
   * point side and 10 point top and bottom margins, giving a 552 x 772 imageable area before
   * rotation. It never returns null.
   */
  public PageFormat getUserPageFormat() {
    double paperWidthPixels = 612;
    double paperHeightPixels = 792;
    double marginX = 30;
    double marginY = 10;
    double paperImageableWidth = paperWidthPixels - 2 * marginX;
    double paperImageableHeight = paperHeightPixels - 2 * marginY;
    Paper defaultPaper = new Paper();
    defaultPaper.setSize(paperWidthPixels, paperHeightPixels);
    defaultPaper.setImageableArea(marginX, marginY, paperImageableWidth, paperImageableHeight);
    PageFormat defaultPageFormat = new PageFormat();
    defaultPageFormat.setPaper(defaultPaper);
    defaultPageFormat.setOrientation(PageFormat.LANDSCAPE);
    return defaultPageFormat;
  }

  /**
   * Returns the pageable pages that must be printed for this content view data.
   *
   * @param allComps the map containing the component strings and the values
   * @param firToPageWidth the flag indicating if the output should fit into page width
   * @param pageFormat the PDF page format that should be used
   * @param book the pageable book to which the pages should be added
   * @param atBook the report model object
   * @param owner a reference to the parent component used to display UI components
   * @return a pageable object that must be printed
   */
  public Book getContentViewReport(
    OrderedMap allComps,
    boolean firToPageWidth,
    PageFormat pageFormat,
    Book book,
    JavaReportModel atBook,
    Component owner) {
    // Transaction Gantt chart cells are expanded first: each entry of the chart's graph context
    // map is inserted at the chart's own position, so the inserted entries come before the chart
    // in the output.
    for (int i = 0; allComps != null && i < allComps.size(); i++) {
      String aKey = (String)allComps.getKey(i);
      ContextObject value = (ContextObject)allComps.getValue(i);
      String cellName = value.key;
      // If the cell type is transaction gantt chart, insert each of its graph context entries into the map.
      if (cellName.equals("TRANSACTION_GRAPH_VIEW") && value.value instanceof ContentTransactionGanttChartTableViewProvider) {
        ContentTransactionGanttChartTableViewProvider comp = (ContentTransactionGanttChartTableViewProvider)value.value;
        Map map = comp.getGraphContextMap();
        if (map != null) {
          Iterator iter = map.keySet().iterator();
          while (iter != null && iter.hasNext()) {
            Object key = iter.next();
            Object kv = map.get(key);
            allComps.insertElementAt(i, key, kv);
            i++;
          }
        }
      }
    }
    // Consecutive cells that produce report models accumulate into one model (atBook). When a cell
    // yields ready-made pages, the pending model is printed first so the document keeps the map's
    // order. A cell type not handled by createReportFor yields null and is skipped.
    for (int i = 0; allComps != null && i < allComps.size(); i++) {
      String aKey = (String)allComps.getKey(i);
      ContextObject value = (ContextObject)allComps.getValue(i);
      // The output could be a Pageable or a JavaReportModel.
      Object output = createReportFor(aKey, value, pageFormat, firToPageWidth, atBook, owner);
      if (output instanceof Pageable) {
        // Create report for incoming atbook data before adding pageable object.
        if (atBook != null) {
          JavaReportPrinter gp = new JavaReportPrinter();
          gp.setIconZoomable(false);
          gp.setPageFormat(pageFormat);
          Pageable compPages = gp.getPageable(atBook, 4);
          appendPages(book, compPages);
        }
        // Cleared so later model cells start a fresh model after the appended pages.
        atBook = null;
        Pageable pageable = (Pageable)output;
        appendPages(book, pageable);
      }
      else if (output instanceof JavaReportModel) {
        atBook = (JavaReportModel)output;
      }
    }
    // Flushes the model left over after the last cell.
    if (atBook != null) {
      JavaReportPrinter gp = new JavaReportPrinter();
      gp.setIconZoomable(false);
      gp.setPageFormat(pageFormat);
      Pageable compPages = gp.getPageable(atBook, 4);
      appendPages(book, compPages);
    }
    // Numbers every page from 1 across the whole book, overriding numbers from the separate
    // printers.
    for (int page = 0; book != null && page < book.getNumberOfPages(); page++) {
      AbstractReportPage aPage = (AbstractReportPage)book.getPrintable(page);
      aPage.setPageNumber(page + 1);
    }
    return book;
  }

  /**
   * Appends the given {@code Pageable} pages to the {@code Book}.
   * @param book the book object to which the pages should get added
   * @param pageable the pageable object that should be added
   */
  public void appendPages(Book book, Pageable pageable) {
    // Pages are collected first and appended afterwards; a null or empty pageable adds nothing.
    // Every page must be an AbstractReportPage or a ClassCastException is thrown.
    AbstractReportPage[] pages = null;
    for (int x = 0; pageable != null && x < pageable.getNumberOfPages(); x++) {
      if (pages == null) {
        pages = new AbstractReportPage[pageable.getNumberOfPages()];
      }
      pages[x] = (AbstractReportPage)pageable.getPrintable(x);
    }
    for (int x = 0; pages != null && x < pages.length; x++) {
      AbstractReportPage page = pages[x];
      PageFormat pf = page.getPageFormat();
      book.append(page, pf);
    }
  }

  /**
   * Creates the report model or pageable object for the given component.
   * @param cellTitle the cell title key
   * @param value the cell data value
   * @param pageFormat the PDF page format that should be used
   * @param fitToPageWidth the flag indicating if the output should fit into page width
   * @param atBook the report model object which holds the data
   * @param owner the parent component used to display UI components
   * @return a object that contains the report like data.
   */
  public Object createReportFor(
    String cellTitle,
    ContextObject value,
    PageFormat pageFormat,
    boolean fitToPageWidth,
    JavaReportModel atBook,
    Component owner) {
    // Table cells return the shared model, extended in place; the other cell types return a
    // separate Pageable. An unrecognised cell name returns null.
    Object pages = null;
    String cellName = value.key;
    if (cellName.equals("TABLE_CELL")) {
      pages = getCellOutput(fitToPageWidth, pageFormat, value, atBook);
    }
    else if (cellName.equals("EXP_TABLE_CELL")) {
      pages = getCellOutput(fitToPageWidth, pageFormat, value, atBook);
    }
    else if (cellName.equals("EXPANDABLE_TREE_TABLE_CELL")) {
      pages = getCellOutput(fitToPageWidth, pageFormat, value, atBook);
    }
    else if (cellName.equals("CHART_CELL")) {
      pages = getPageForChart((JComponent)value.value);
    }
    else if (cellName.equals("FORM_CELL")) {
      JavaComponentPrinter compPrinter = new JavaComponentPrinter();
      compPrinter.setPageFormat(pageFormat);
      Component comp = (Component)value.value;
      pages = compPrinter.getPageable(comp, 4);
    }
    else if (cellName.equals("GRAPH_TREE_TABLE_CELL")) {
      pages = getPagesFromComponent(cellTitle, (JComponent)value.value, pageFormat, atBook);
    }
    else if (cellName.equals("FLOWGRAPH_CELL")) {
      JavaComponentPrinter compPrinter = new JavaComponentPrinter();
      compPrinter.setPageFormat(pageFormat);
      Component comp = (Component)value.value;
      pages = compPrinter.getPageable(comp, 4);
    }
    else if (cellName.equals("TREE_GRAPH_CELL")) {
      JavaComponentPrinter compPrinter = new JavaComponentPrinter();
      compPrinter.setPageFormat(pageFormat);
      Component comp = (Component)value.value;
      pages = compPrinter.getPageable(comp, 4);
    }
    else if (cellName.equals("COMPONENT_VIEW_CELL")) {
      pages = getPagesFromComponent(cellTitle, (JComponent)value.value, pageFormat, atBook);
    }
    else if (cellName.equals("EXP_TREE_GRAPH_CELL")) {
      JavaComponentPrinter compPrinter = new JavaComponentPrinter();
      compPrinter.setPageFormat(pageFormat);
      Component comp = (Component)value.value;
      pages = compPrinter.getPageable(comp, 4);
    }
    else if (cellName.equals("PORTAL_CELL")) {
      JavaComponentPrinter compPrinter = new JavaComponentPrinter();
      compPrinter.setPageFormat(pageFormat);
      Component comp = (Component)value.value;
      pages = compPrinter.getPageable(comp, 4);
    }
    else if (cellName.equals("TEXT_CELL")) {
      // parse the component to find jtextpane.
      Container comp = (Container)value.value;
      JTextComponent textPane = (JTextComponent)GuiUtil.findComponent(comp, JTextPane.class);
      JavaDocumentPrinter docPrinter = new JavaDocumentPrinter();
      pages = docPrinter.getPageable(textPane, 4);
    }
    else if (cellName.equals("TRANSACTION_VIEW_CELL")) {
      JavaComponentPrinter compPrinter = new JavaComponentPrinter();
      compPrinter.setPageFormat(pageFormat);
      Component comp = (Component)value.value;
      pages = compPrinter.getPageable(comp, 4);
    }
    else if (cellName.equals("MANAGED_ENTITY_TRANSACTION_CELL")) {
      JavaComponentPrinter compPrinter = new JavaComponentPrinter();
      compPrinter.setPageFormat(pageFormat);
      Component comp = (Component)value.value;
      pages = compPrinter.getPageable(comp, 4);
    }
    return pages;
  }

  /**
   * Appends the label and the table of the given table cell to a report model.
   * @param fitToPageWidth a {@code boolean} value. If true, fits the table to page width
   * @param pageFormat contains the values of the page orientation, page dimensions etc.
   * @param value the cell data value holding the table and its labels
   * @param atBook the report model to append to, or null to create a new one
   * @return the report model containing the table cell data
   */
  public JavaReportModel getCellOutput(
    boolean fitToPageWidth,
    PageFormat pageFormat,
    ContextObject value,
    JavaReportModel atBook) {
    Font headerFont = UiConstants.HEADER_FONT;
    Color headerForeground = UiConstants.HEADER_FOREGROUND;
    Color headerBackground = SystemColor.white;
    boolean underlined = false;
    boolean fitSmallerTableToPageWidth = true;
    JTable table = (JTable) value.value;
    String leftLabel = value.leftLabel;
    String rightLabel = value.rightLabel;
    // The left label is the cell title and the right label the row count; a null title becomes a
    // single space so a header line is always emitted.
    String cellLabel = leftLabel;
    String rowCountLabel = rightLabel;
    JavaReportModel model = atBook;
    if (model == null) {
      model = new JavaReportModel();
    }
    else {
      // A newline keeps this table apart from what the shared model already holds.
      model.append("\n");
    }
    if (cellLabel == null) {
      cellLabel = " ";
    }
    AtStringElement headerElement = new AtStringElement(cellLabel, headerFont, headerForeground, headerBackground, underlined);
    model.append(headerElement);
    // The row count is shown in a plain 10 point version of the header font, e.g. "  (25)".
    if (rowCountLabel != null && !rowCountLabel.equals("")) {
      Font rowLabelFont = headerFont.deriveFont(Font.PLAIN, 10.0f);
      AtStringElement countElement = new AtStringElement("  (" + rowCountLabel + ")", rowLabelFont, headerForeground, headerBackground, underlined);
      model.append(countElement);
    }
    model.append("\n");
    model.append(table, fitToPageWidth, fitSmallerTableToPageWidth, true, true, true, true);
    return model;
  }

  /**
   * Creates a pageable object for the given {@code Component} chart.
   * @param chart a {@code JComponent} chart for which the pages have to be generated
   * @return a pageable object for the given chart
   */
  private Pageable getPageForChart(JComponent chart) {
    // The chart is rendered from its enclosing TitledChartPane so the title is included; without
    // one no pages are produced and null is returned.
    TitledChartPane chartPane = null;
    if (chart instanceof TitledChartPane) {
      chartPane = (TitledChartPane)chart;
    }
    else {
      chartPane = (TitledChartPane)GuiUtil.getParentForComponent(chart, TitledChartPane.class);
    }
    Image img = null;
    if (chartPane != null) {
      int compW = chartPane.getWidth();
      int compH = chartPane.getHeight();
      // The pane must have a non-zero size, since BufferedImage rejects zero width or height.
      BufferedImage bi = new BufferedImage(compW, compH, BufferedImage.TYPE_INT_ARGB);
      Graphics2D g = bi.createGraphics();
      g.clearRect(0, 0, compW, compH);
      chartPane.setDoubleBuffered(true);
      chartPane.paintAll(g);
      img = bi;
      chartPane.setDoubleBuffered(false);
    }
    Pageable pages = null;
    if (img != null) {
      // The page is sized to the image plus a 72 point border on every side, so the chart is never
      // scaled or split; e.g. a 400 x 300 image gives a 544 x 444 page.
      int imageableX = 72;
      int imageableY = 72;
      int imgw = img.getWidth(null);
      int imgh = img.getHeight(null);
      Paper paper = new Paper();
      paper.setSize(imgw + 2 * imageableX, imgh + 2 * imageableY);
      paper.setImageableArea(imageableX, imageableY, imgw, imgh);
      PageFormat pf = new PageFormat();
      pf.setPaper(paper);
      JavaReportPrinter reportPrinter = new JavaReportPrinter();
      reportPrinter.setIconZoomable(false);
      reportPrinter.setPageFormat(pf);
      JavaReportModel reportModel = new JavaReportModel();
      reportModel.append(new AtIconElement(img));
      pages = reportPrinter.getPageable(reportModel);
    }
    return pages;
  }

  /**
   * Gets the image components of the given AWT components.
   * @param cellTitle the title of the given component
   * @param comp a AWT swing component
   * @param pageFormat contains the values of the page orientation, page dimensions etc.
   * @param atBook a {@code JavaReportModel} report model object
   * @return a report model for the given chart data
   */
  public JavaReportModel getPagesFromComponent(
    String cellTitle,
    JComponent comp,
    PageFormat pageFormat,
    JavaReportModel atBook) {
    // The model is appended to, not copied, so the caller's model holds the image after this
    // returns.
    PageFormat clonedPf = pageFormat;
    JavaReportModel model = atBook;
    if (model == null) {
      model = new JavaReportModel();
    }
    else {
      model.append(AtElement.NEWLINE);
    }
    int maxw = (int)clonedPf.getImageableWidth();
    int maxh = (int)clonedPf.getImageableHeight();
    // The image height is the component's preferred height capped at the page's imageable height,
    // falling back to 20 when that is zero or negative; the width is always the full imageable
    // width.
    maxh = (comp.getPreferredSize().height >= maxh) ? maxh : comp.getPreferredSize().height;
    if (maxh <= 0) {
      maxh = 20;
    }
    int orgw = comp.getWidth();
    int orgh = comp.getHeight();
    // Get contentchartviewprovider
    BufferedImage chartImage = null;
    AbstractChartView chart = (AbstractChartView)GuiUtil.findComponent(comp, AbstractChartView.class, true);
    if (chart != null) {
      ChartHolderPane chartPane = (ChartHolderPane)GuiUtil.findComponent(comp, ChartHolderPane.class, true);
      if (chartPane != null) {
        ContentChartViewProvider chartProvider = chartPane.getChartViewProvider();
        chart = chartProvider.getChart();
        Dimension orgSize = new Dimension(chart.getSize());
        Dimension orgPrefSize = new Dimension(chart.getPreferredSize());
        Insets orgInsets = chart.getInsets();
        // Insets, size and preferred size are saved so the live chart can be restored after being
        // resized for the snapshot.
        Insets copyInsets = new Insets(orgInsets.top, orgInsets.left, orgInsets.bottom, orgInsets.right);
        // Draw the cell label above the chart.
        ContentCellDragLabel cellLabelComp = (ContentCellDragLabel)GuiUtil.findComponent(comp, ContentCellDragLabel.class, true);
        Font labelFont = cellLabelComp.getFont();
        Color labelColor = cellLabelComp.getForeground();
        FontMetrics fm = cellLabelComp.getFontMetrics(labelFont);
        int labelHeight = fm.getHeight();
        int descent = fm.getDescent();
        // The top inset grows by the label's line height plus descent, leaving a strip above the
        // chart where the cell title is drawn.
        Insets tempInsets = new Insets(orgInsets.top + (labelHeight + descent), orgInsets.left, orgInsets.bottom, orgInsets.right);
        chartImage = new BufferedImage(maxw, maxh + (labelHeight + descent), BufferedImage.TYPE_INT_ARGB);
        Graphics2D chartG = (Graphics2D)chartImage.getGraphics();
        chart.setInsets(tempInsets);
        chart.setSize(new Dimension(maxw, maxh + (labelHeight + descent)));
        chart.setPreferredSize(new Dimension(maxw, maxh + (labelHeight + descent)));
        chart.refreshUI();
        chart.paintComponent(chartG);
        chartG.setColor(labelColor);
        chartG.setFont(labelFont);
        // The baseline sits three quarters down the label height using integer maths, e.g. a 16
        // pixel height gives 12.
        chartG.drawString(cellTitle, 0, labelHeight / 4 * 3);
        chartG.setColor(UiConstants.BLUE_BACKGROUND);
        // A border frames the chart area below the title strip, 2 pixels in from the image edge.
        chartG.drawRect(0, labelHeight + descent, maxw - 2, maxh - 2);
        chart.setInsets(copyInsets);
        chart.setSize(orgSize);
        chart.setPreferredSize(orgPrefSize);
      }
    }
    else {
      comp.reshape(0, 0, maxw, maxh);
      comp.invalidate();
      comp.revalidate();
      comp.repaint();
      // The opaque RGB image is filled white first so unpainted areas don't show as black.
      chartImage = new BufferedImage(maxw, maxh, BufferedImage.TYPE_INT_RGB);
      Graphics2D chartG = (Graphics2D)chartImage.getGraphics();
      chartG.setColor(SystemColor.white);
      chartG.fillRect(0, 0, maxw, maxh);
      comp.paintAll(chartG);
    }
    ImageIcon chartIcon = new ImageIcon(chartImage);
    model.append(chartIcon);
    // Reset size of component
    comp.setSize(orgw, orgh);
    comp.setPreferredSize(new Dimension(orgw, orgh));
    comp.invalidate();
    return model;
  }

  /**
   * Gets the PDF Page format for the given OS media size attributes.
   * @param mediaSize a {@code MediaSize} OS media size attribute
   * @param orientation page orientation, a {@code integer} value
   * @param marginX left and right margin.
   * @param marginY top and bottom margin
   * @return a {@code PageFormat}
   */
  public final PageFormat getMediaPageFormat(
    MediaSize mediaSize,
    int orientation,
    float marginX,
    float marginY) {
    // Media sizes are in inches and page formats in points at 72 per inch, e.g. an 8.5 inch width
    // gives 612 points. Margins are in points and apply to both sides.
    float pixelPerInch = 72.0f;
    float paperWidthInch = mediaSize.getX(MediaSize.INCH);
    float paperHeightInch = mediaSize.getY(MediaSize.INCH);
    float paperWidthPixels = paperWidthInch * pixelPerInch;
    float paperHeightPixels = paperHeightInch * pixelPerInch;
    float paperImageableWidth = paperWidthPixels - 2 * marginX;
    float paperImageableHeight = paperHeightPixels - 2 * marginY;
    Paper paper = new Paper();
    paper.setSize(paperWidthPixels, paperHeightPixels);
    paper.setImageableArea(marginX, marginY, paperImageableWidth, paperImageableHeight);
    PageFormat pf = new PageFormat();
    pf.setPaper(paper);
    pf.setOrientation(orientation);
    return pf;
  }

  /**
   * Gets the header text for the print pages.
   * @param leftLabel the left header text value
   * @param rightLabel the right header text value
   * @param pf a pageformat object.
   * @return null if both labels are null, a string like leftlabel (rightLabel)
   */
  public String getHeaderText(
    String leftLabel,
    String rightLabel,
    PageFormat pf) {
    // Only both labels being null gives null; one null label leaves its part empty, e.g. "Left ()"
    // or " (Right)".
    if (leftLabel == null && rightLabel == null) {
      return null;
    }
    StringBuffer buf = new StringBuffer("");
    if (leftLabel != null) {
      buf.append(leftLabel);
    }
    buf.append(" (");
    if (rightLabel != null) {
      buf.append(rightLabel);
    }
    buf.append(")");
    return buf.toString();
  }

  /**
   * Gets the pages from an image object of the given component.
   * @param comp the component to render as an image
   * @param pageFormat page format which helps to create the size of the image
   * @param owner reference to the component used to display the stuff
   * @return pageable object the contains all the images for the printable componet objects
   */
  protected Pageable createPagesFromImage(
    Component comp,
    PageFormat pageFormat,
    Component owner) {
    // The component is rendered once as an image and split into pages by the print utility, at
    // scale 1.0.
    BufferedImage compImage = createComponentImage(comp, owner);
    Pageable pages = null;
    if (compImage != null) {
      pages =
        AtPrintUtil.createPagesFromImage(
          compImage,
          1,
          4,
          pageFormat,
          null,
          1.0);
    }
    return pages;
  }

  protected BufferedImage createComponentImage(
    Component form,
    Component owner) {
    JFrame tempCompFrame = null;
    JPanel tempTopPane = null;
    if (tempCompFrame == null) {
      tempCompFrame = new JFrame();
      tempCompFrame.setTitle(PDF_GENERATION_MESSAGE);
      Container c = tempCompFrame.getContentPane();
      c.setLayout(new GridBagLayout());
      tempTopPane = new JPanel(new GridBagLayout());
      c.add(tempTopPane, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    }
    Component view = form;
    // A flow graph is copied into a new FlowGraphView bound to its content view, found from the
    // graph's parents or, in a comparison view, from the owner by view index; if neither is found
    // the original component is rendered.
    if (form instanceof FlowGraphView) {
      FlowGraphView flowGraphView = (FlowGraphView)form;
      ContentCell cell = flowGraphView.getCellMetdata();
      GuiContentView cvComp = (GuiContentView)GuiUtil.getParentForComponent(flowGraphView, GuiContentView.class);
      if (cvComp != null && cell != null) {
        view = new FlowGraphView(cell, cvComp);
      }
      else if (owner instanceof GuiComparisonView) {
        GuiComparisonView comparisonView = (GuiComparisonView)owner;
        int viewIndex = comparisonView.getIndexForViewComponent(form);
        if (viewIndex >= 0) {
          cvComp = comparisonView.getGuiContentViewForViewIndex(viewIndex);
          view = new FlowGraphView(cell, cvComp);
        }
      }
    }
    tempCompFrame.setSize(500, 500);
    JScrollPane scroller = new JScrollPane(view);
    tempTopPane.removeAll();
    tempTopPane.add(scroller, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    tempTopPane.invalidate();
    tempTopPane.validate();
    tempTopPane.updateUI();
    scroller.invalidate();
    scroller.validate();
    scroller.updateUI();
    tempCompFrame.validate();
    if (owner != null && owner instanceof Container) {
      GuiUtil.centerOnContainer((Container)owner, tempCompFrame);
    }
    // The frame must be shown for the scroll pane and view to be realized before painting; it is
    // sent to the back to stay out of the user's way.
    tempCompFrame.setVisible(true);
    tempCompFrame.toBack();
    // The image uses the original component's size, so the component must already be laid out with
    // a non-zero size.
    int w = form.getWidth();
    int h = form.getHeight();
    if (form instanceof FlowGraphView && view != null) {
      FlowGraphView flowGraphView = (FlowGraphView)view;
      flowGraphView.setSize(w, h);
      FlowGraphView currView = (FlowGraphView)form;
      // The copy takes the original's zoom on the view, the graph and its layout so the image
      // matches what the user sees.
      float zoom = currView.getZoom();
      flowGraphView.setZoom(zoom);
      ((JPulseJGraph)flowGraphView.getChart()).setZoom(zoom);
      ((GridGraphLayout)flowGraphView.getChart().getChartLayout()).setZoom(zoom);
      flowGraphView.getChart().doLayout();
      flowGraphView.validate();
    }
    BufferedImage bufImage = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
    Graphics2D imgGraphics = bufImage.createGraphics();
    view.paintAll(imgGraphics);
    scroller.removeAll();
    // The frame is only hidden, not disposed.
    tempCompFrame.setVisible(false);
    return bufImage;
  }
}
