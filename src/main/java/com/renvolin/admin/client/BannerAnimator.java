package com.renvolin.admin.client;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

/**
 * This panel can be used to render an animated banner to the user.
 */
public class BannerAnimator extends JPanel implements Runnable {
  protected String[] lines;

  protected int iBufferWidth;
  protected int iBufferHeight;

  protected FontMetrics metrics;

  protected BufferedImage image;
  protected Graphics2D g;

  protected Thread ticker;
  protected boolean tickerActive;

  // The current line in the animation.
  protected int currentLine;

  // Running total of the number of ticks in the animation.
  protected int ticks;

  // The number of ticks to wait until the line can be displayed
  // next.
  protected int runningTime;

  // The y position and height of the current line.
  protected int liney;
  protected int lineHeight;

  // The set of characters for the current line and their x
  // locations and widths.
  protected int[] charWidths;
  protected int[] charOffsets;
  protected String[] chars;

  // Pulse magnitude is the height above normal for the
  // current character. Reference y position is below.
  protected int pulseMagnitude;
  protected int pulsey;

  protected Color[] charFadeColors;
  protected Color[] pulseFadeColors;

  // Background color for the panel.
  protected Color bgColor;

  // Default text color for the panel.
  protected Color textColor;

  // Color for pulse effect over each character.
  protected Color pulseColor;

  // The number of ticks that pass before the character
  // fade-in begins.
  protected int charsStart_ticks;
  protected int charsSpeed_ticks;
  protected int charsFade_ticks;

  // The number of ticks that pass before the character
  // pulse-up begins.
  protected int pulseStart_ticks;
  protected int pulseSpeed_ticks;
  protected int pulseFade_ticks;
  protected int minHeight = 60;

  private java.awt.GradientPaint gradientPaint;

  // The resize listener must be registered only once.
  private boolean resizeListenerAdded;

  // True while a ticker stopped by leaving a shown window is to start again when shown again.
  private boolean restartWhenShown;

  public BannerAnimator() {
      // Stops the ticker when this panel leaves a shown window (it or a container above it is
      // removed, or the window is disposed), and starts it again when it is shown once more.
      addHierarchyListener(new HierarchyListener() {
          public void hierarchyChanged(HierarchyEvent e) {
              if ((e.getChangeFlags() & HierarchyEvent.DISPLAYABILITY_CHANGED) == 0) {
                  return;
              }
              if (!isDisplayable()) {
                  restartWhenShown = tickerActive;
                  stop();
              } else if (restartWhenShown) {
                  restartWhenShown = false;
                  start();
              }
          }
      });
  }

  /**
   * Rebuilds the off-screen buffer, colors, font, line layout and timing from the current bounds.
   * It also runs again on every resize through the listener added below.
   */
  public void reInit() {
    Rectangle bounds = getBounds();
    iBufferWidth = bounds.width;
    iBufferHeight = bounds.height;
    // The height is at least minHeight (60). A width of zero or less falls back to 200. The later
    // height check never fires, because height is already at least 60.
    if (iBufferHeight < minHeight){
        iBufferHeight = minHeight;
    }
    if (iBufferWidth <= 0){
        iBufferWidth = 200;
    }
    if (iBufferHeight == 0){
        iBufferHeight = 200;
    }

      image = new BufferedImage(iBufferWidth, iBufferHeight, BufferedImage.TYPE_INT_ARGB);
      g = (Graphics2D) image.getGraphics();
      GuiUtil.applyAntiAlias(g);

      charsStart_ticks = 4;
      charsSpeed_ticks = 1;
      charsFade_ticks = 32;
      pulseStart_ticks = 0;
      pulseSpeed_ticks = 1;
      pulseFade_ticks = 8;

      Color bg1 = new Color(250, 250, 250, 255);
      bgColor = new Color(122, 122, 250, 255);
      // The gradient uses the raw bounds, not the clamped buffer size, and repeats (cyclic) from
      // the corner to the centre.
      gradientPaint = new GradientPaint(0, 0, bg1, bounds.width / 2, bounds.height / 2,
                bgColor, true);
      textColor = GuiUtil.decodeHTMLColor("#663300");
      pulseColor = GuiUtil.decodeHTMLColor("#FFFFFF");
      calculateFadeValues();
      g.setFont(java.awt.Font.decode("SansSerif-bolditalic-20"));
      metrics = g.getFontMetrics();
      lines = createMessages();
      // Must come after lines and metrics are set, since padding is measured with this font and
      // changes lines in place.
      parsePaddingParameter();

      lineHeight = metrics.getAscent();
      // Puts the text baseline so the ascent sits centred vertically. For example, a height of 60,
      // ascent 20, leading 0 and descent 5 gives 30+10-2 = 38.
      liney = iBufferHeight / 2 + lineHeight / 2 - (metrics.getLeading() +
          metrics.getDescent()) / 2;
      pulsey = iBufferHeight / 2 + lineHeight / 2;
      pulseMagnitude = metrics.getAscent();

      ticker = null;
      ticks = 0;
      runningTime = 0;
      currentLine = 0;
      initLine();

      // reInit runs on every resize, so this flag keeps more than one listener from being added.
      if (!resizeListenerAdded) {
          resizeListenerAdded = true;
          addComponentListener(new ComponentAdapter()
          {
              public void componentResized(ComponentEvent e)
              {
                  reInit();
              }
          });
      }
  }
  /**
   * Index i blends i/N background into the foreground color. For example, with N=32, index 0 is
   * the pure text color and index 16 is half and half, so a character fades from text color toward
   * the background as it ages.
   */
  public void calculateFadeValues() {
    charFadeColors = new Color[charsFade_ticks];
    pulseFadeColors = new Color[pulseFade_ticks];
    int i;
    // Both loops divide by the tick counts, so charsFade_ticks and pulseFade_ticks must be above
    // zero. The arrays hold exactly that many entries.
    for(i = 0; i < charsFade_ticks; i++) {
      int rval = (((bgColor.getRed() * i) + (getTextColor().getRed() *
          (charsFade_ticks - i))) / charsFade_ticks);
      int gval = (((bgColor.getGreen() * i) + (getTextColor().getGreen() *
          (charsFade_ticks - i))) / charsFade_ticks);
      int bval = (((bgColor.getBlue() * i) + (getTextColor().getBlue() *
          (charsFade_ticks - i))) / charsFade_ticks);
      charFadeColors[i] = new Color(rval, gval, bval);
    }
    for(i = 0; i < pulseFade_ticks; i++) {
      int rval = (((bgColor.getRed() * i) + (getPulseColor().getRed() *
          (pulseFade_ticks - i))) / pulseFade_ticks);
      int gval = (((bgColor.getGreen() * i) + (getPulseColor().getGreen() *
          (pulseFade_ticks - i))) / pulseFade_ticks);
      int bval = (((bgColor.getBlue() * i) + (getPulseColor().getBlue() *
          (pulseFade_ticks - i))) / pulseFade_ticks);
      pulseFadeColors[i] = new Color(rval, gval, bval);
    }
  }

  /**
   * Splits the current line into single characters with absolute x positions, centred in the
   * buffer. An empty line gives empty arrays.
   */
  private void initLine() {
    charOffsets = new int[lines[currentLine].length()];
    chars = new String[lines[currentLine].length()];
    charWidths = new int[lines[currentLine].length()];
    int currentx = (iBufferWidth / 2) -
        (metrics.stringWidth(lines[currentLine]) / 2);
    int i;
    for(i = 0; i < lines[currentLine].length(); i++) {
      charOffsets[i] = (currentx + metrics.stringWidth(lines[currentLine].
          substring(0, i)));
      chars[i] = lines[currentLine].substring(i, i + 1);
      charWidths[i] = metrics.stringWidth(chars[i]);
    }
    /**
     * The total time we can spend before displaying next line is the max of
     * the character fade-in time and the pulse time over the whole line.
     */
    int charsTotalTime = ((lines[currentLine].length() - 1) * charsSpeed_ticks) + charsFade_ticks + charsStart_ticks;
    int pulseTotalTime = ((lines[currentLine].length() - 1) * pulseSpeed_ticks) + pulseFade_ticks + pulseStart_ticks;
    runningTime = (charsTotalTime > pulseTotalTime) ? charsTotalTime : pulseTotalTime;
  }

  public void start() {
    ticker = new Thread(this);
    tickerActive = true;
    ticker.start();
  }

  /**
   * While hidden or zero height a pass only sleeps. Otherwise each pass renders one frame, then
   * sleeps refreshInterval milliseconds.
   */
  public void run() {
    while(tickerActive) {
        if (!isVisible() || getBounds().height <= 0){
            try {
                Thread.sleep(refreshInterval);
            }
            catch(InterruptedException ie) {
            }
            continue;
        }

        if (image == null){
            reInit();
        }
        // if done with current line, move to next line
        if(ticks >= runningTime) {
            ticks = 0;
            currentLine++;
            try {
                // Wraps around to the first line. Errors here, such as an empty lines array, are
                // dropped and the loop goes on.
                currentLine %= lines.length;
                initLine();
            }
            catch (Throwable t){
            }
        }
        renderFrame();
        repaint();

        // Increment ticks.
        ticks++;

        try {
            Thread.sleep(refreshInterval);
        }
        catch(InterruptedException ie) {
        }
    }
  }

  protected long refreshInterval = 50;

  public void setRefreshInterval(long interval){
      this.refreshInterval = interval;
  }

  public long getRefreshInterval(){
      return this.refreshInterval;
  }

  /**
   * Only clears the flag. The thread exits after its current sleep.
   */
  public void stop() {
    tickerActive = false;
  }

  public void renderFrame() {
    // Repaint the background.
    g.setPaint(gradientPaint);
    g.fillRect(0, 0, iBufferWidth, iBufferHeight);

    // Draw character pulses.
    int pulseStart = (ticks - pulseStart_ticks - (pulseFade_ticks -
                                                  pulseSpeed_ticks)) /
        pulseSpeed_ticks;
    int pulseStop = (ticks - pulseStart_ticks) / pulseSpeed_ticks;
    pulseStart = (pulseStart >= 0) ? pulseStart : 0;
    pulseStop = (pulseStop < chars.length) ? pulseStop : (chars.length - 1);
    for(int i = pulseStart; i <= pulseStop; i++) {
      try {
        g.setColor(pulseFadeColors[ticks - pulseStart_ticks -
                   (i * pulseSpeed_ticks)]);
        int peakHeight = pulsey;
        if (!chars[i].equals(" ")){
            // Peaks alternate between full and flat by the parity of the index, and spaces get a
            // half-height peak.
            peakHeight = pulsey - (pulseMagnitude * (i % 2));
        }
        else
            peakHeight = pulsey - (pulseMagnitude / 2);
        //Start Point
        int x1 = charOffsets[i];
        int y1 = pulsey - (pulseMagnitude / 2);
        //Draw pulse by 2 lines. Peak Point
        int x2 = charOffsets[i] + (charWidths[i] / 2);
        int y2 = peakHeight;

        int x3 = charOffsets[i] + charWidths[i];
        int y3 = pulsey - (pulseMagnitude / 2);
        g.drawLine(x1, y1, x2, y2);
        g.drawLine(x2, y2, x3, y3);
      }
      catch (Exception e){
      }
    }

    // Draw characters.
    int charStart = pulseStart;
    int charStop = pulseStop;
    try {
        charStart = ((ticks - charsStart_ticks - (charsFade_ticks -
                                                  charsSpeed_ticks)) /
                     charsSpeed_ticks);
        charStop = (ticks - charsStart_ticks) / charsSpeed_ticks;
        charStart = (charStart >= 0) ? charStart : 0;
        charStop = (charStop < chars.length) ? charStop : (chars.length - 1);
    }
    catch (Exception e){
    }
    for(int i = charStart; i <= charStop; i++) {
      try {
        // The fade index grows by one per tick after the character's start, and is clamped at 0.
        // Once it goes past the array, the exception skips drawing that character.
        int stint = ticks - charsStart_ticks - (i * charsSpeed_ticks);
        stint = (stint < 0) ? 0 : stint;
        g.setColor(charFadeColors[stint]);
        g.drawString(chars[i], charOffsets[i], liney);
      }
      catch (Exception e){
      }
    }
  }

  @Override
  public void paint(Graphics g) {
    if (!isVisible()){
        return;
    }

    // Builds the buffer on the first paint if the ticker has not done it yet.
    if (image == null){
        reInit();
    }
    g.drawImage(image, 0, 0, this);
  }

  // Messages shown by the animation, one per line.
  protected String[] animationMessages = {"Oracle", "Oracle Enterprise Manager"};
  public void setAnimationMessage(String[] message){
    this.animationMessages = message;
  }


  private String[] createMessages() {
    return animationMessages;
  }

  public void parsePaddingParameter() {
    String param = null;
    int padding = 0;
    boolean reduceExtents = false;

    // param is always null here, so padding is always 10 spaces. The other branches cannot be
    // reached.
    if (param == null) {
      padding = 10; // default padding of 10 characters
    }
    else if (param.equalsIgnoreCase("extents")) {
      reduceExtents = true;
    }
    else {
      try {
        padding = Integer.parseInt(param);
      }
      catch (NumberFormatException nfe) {
        padding = 10;
      }
    }

    int padwidth = metrics.stringWidth(" ");
    for (int i = 0; i < lines.length; i++) {
      int width = metrics.stringWidth(lines[i]);
      int  reductionWidth = padwidth * padding * 2;

      if (width < iBufferWidth) {
        // When padding would overflow the buffer, it is cut down to the spaces that fit on each
        // side. Lines at least as wide as the buffer are left unpadded.
        if (reduceExtents || (reductionWidth + width) > iBufferWidth) {
          padding = (iBufferWidth - width) / padwidth / 2;
        }
        lines[i] = insertPadding(padding) + lines[i] + insertPadding(padding);
      }
    }
  }

  // Return a string with only spaces whose length is padding.
  public String insertPadding(int padding) {
    String output = "";
    for (int i = 0; i < padding; i++){
      output += " ";
    }
    return output;
  }

  public Color getTextColor() {
    return this.textColor;
  }

  public Color getPulseColor() {
    return this.pulseColor;
  }
}
