/*
 * Mirrors container layouts for bidirectional GUIs on top of the base translation. checkLayout
 * compares the dictionary's bidirectional flag with the direction recorded by hostTranslated, and
 * calls mirrorContainer when they differ and mirroring is enabled. mirrorContainer picks a
 * strategy by layout manager type. Null, flow and grid layouts are mirrored by moving or re-adding
 * components. Grid-bag constraints are rewritten in place. The Bidi border and grid-bag layouts
 * mirror themselves.
 */
package veltaza;

import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Point;

/* Translator class for bi-directional GUIs */
public class BidiTranslator extends Translator {
  /**
   * Size of the per-row and per-column arrays in mirrorGridBagLayout, so visible components must
   * end before cell 512.
   */
  protected final static int MAXGRIDSIZE = 512;
  /**
   * Direction the host was last translated for, as set by hostTranslated; being transient, it
   * restarts as false after deserialization.
   */
  private transient boolean mirrored = false;
  /**
   * Enables mirroring in checkLayout; on by default.
   */
  private boolean mirror = true;

  public BidiTranslator() {
    super();
  }

  public BidiTranslator(Dictionary dictionary) {
    super(dictionary);
  }

  /**
   * Reflects each x position about the container width, keeping y. With width 400, a 100-wide
   * component at x 10 moves to x 290. The container must already have its size.
   */
  private void mirrorNullLayout(Container container) {
    int width = container.getBounds().width;
    int numcomponents = container.getComponentCount();

    for (int i = 0; i < numcomponents; i++) {
      Component component = container.getComponent(i);
      Point point = component.getLocation();
      int newx = width - point.x - component.getSize().width;
      component.setLocation(newx, point.y);
    }
  }

  private void mirrorFlowLayout(FlowLayout layout, Container container) {
    int numcomponents = container.getComponentCount();
    Component[] components = new Component[numcomponents];

    for (int i = 0; i < numcomponents; i++)
      components[i] = container.getComponent(i);

    // Re-adding in reverse order flips the flow sequence.
    container.removeAll();

    for (int i = numcomponents - 1; i >= 0; i--)
      container.add(components[i]);

    // LEFT and RIGHT swap, while other alignments such as CENTER stay unchanged.
    switch (layout.getAlignment()) {
      case FlowLayout.LEFT :
        layout.setAlignment(FlowLayout.RIGHT);
        break;
      case FlowLayout.RIGHT :
        layout.setAlignment(FlowLayout.LEFT);
        break;
    }
  }

  private void mirrorGridLayout(GridLayout layout, Container container) {
    int columns = layout.getColumns();
    // A single column has nothing to reverse.
    if (columns <= 1)
      return;

    int numcomponents = container.getComponentCount();
    Component[] components = new Component[numcomponents];

    for (int i = 0; i < numcomponents; i++)
      components[i] = container.getComponent(i);

    container.removeAll();

    int rows = layout.getRows();
    // Zero rows means the row count follows from the component count
    if (rows <= 0)
      rows = (numcomponents + columns - 1) / columns;

    // Re-adds each row right to left: with 3 columns, row 0 becomes 2,1,0, and on a short last row
    // the index check skips absent cells.
    for (int row = 0; row < rows; row++) {
      for (int col = columns - 1; col >= 0; col--) {
        int i = (row * columns) + col;
        if (i < numcomponents)
          container.add(components[i]);
      }
    }
  }

  /* 
   * right[r] - Last column used by components on row r
   * bottom[c] - Last row used by components on column c
   */
  private void mirrorGridBagLayout(GridBagLayout layout, Container container) {
    int[] bottom = new int[MAXGRIDSIZE];
    int[] right = new int[MAXGRIDSIZE];
    int height, width, endVertical = -1, endHorizontal = -1;
    int numrows = 0, numcols = 0, numcomponents = 0;
    Component[] cmps = container.getComponents();

    numcomponents = cmps.length;
    // The first pass measures the grid width, numcols, as the largest gridx plus span over visible
    // components. A non-positive gridwidth, such as REMAINDER, counts as one column.
    for (int i = 0; i < numcomponents; i++) {
      Component cmp = cmps[i];
      if (cmp.isVisible()) {
        GridBagConstraints gbc = layout.getConstraints(cmp);
        int x = gbc.gridx;
        int y = gbc.gridy;

        width = gbc.gridwidth > 0 ? gbc.gridwidth : 1;
        height = gbc.gridheight > 0 ? gbc.gridheight : 1;

        // Relative positions such as RELATIVE cannot be reflected without a known column, so they
        // are rejected.
        if (x < 0 || y < 0) {
          // Not implemented
          throw new RuntimeException("The constraint position is not absolute");
        }

        int endWidth = x + width;
        while (numcols < endWidth)
          numcols++;
        int endHeight = y + height;
        while (numrows < endHeight)
          numrows++;

        for (int xi = x; xi < x + width; xi++)
          bottom[xi] = endHeight;
        for (int yi = y; yi < y + height; yi++)
          right[yi] = endWidth;

        if (gbc.gridheight == GridBagConstraints.REMAINDER
          && gbc.gridwidth == GridBagConstraints.REMAINDER)
          endHorizontal = endVertical = -1;

        if (gbc.gridheight == GridBagConstraints.REMAINDER && endVertical < 0)
          endVertical = x + width;
        else if (
          gbc.gridwidth == GridBagConstraints.REMAINDER && endHorizontal < 0)
          endHorizontal = y + height;
      }
    }

    // The second pass reflects every component, invisible ones included, against the width
    // measured from visible ones.
    for (int i = 0; i < numcomponents; i++) {
      Component cmp = cmps[i];
      GridBagConstraints gbc = layout.getConstraints(cmp);
      if (gbc != null) {
        // Reflects the columns spanned: with 4 columns, gridx 0 and gridwidth 2 become gridx 2.
        gbc.gridx = numcols - gbc.gridx - (gbc.gridwidth > 0 ? gbc.gridwidth : 1);

        // East and west variants of the anchor swap, while NORTH, SOUTH, CENTER and others are
        // kept.
        switch (gbc.anchor) {
          case GridBagConstraints.NORTH :
            break;
          case GridBagConstraints.NORTHEAST :
            gbc.anchor = GridBagConstraints.NORTHWEST;
            break;
          case GridBagConstraints.NORTHWEST :
            gbc.anchor = GridBagConstraints.NORTHEAST;
            break;
          case GridBagConstraints.EAST :
            gbc.anchor = GridBagConstraints.WEST;
            break;
          case GridBagConstraints.WEST :
            gbc.anchor = GridBagConstraints.EAST;
            break;
          case GridBagConstraints.SOUTH :
            break;
          case GridBagConstraints.SOUTHEAST :
            gbc.anchor = GridBagConstraints.SOUTHWEST;
            break;
          case GridBagConstraints.SOUTHWEST :
            gbc.anchor = GridBagConstraints.SOUTHEAST;
            break;
          default :
            break;
        }

        // GridBagLayout.getConstraints returns a copy, so the changes apply only once written back
        // here.
        layout.setConstraints(cmp, gbc);
      }
    }
  }

  /* Mirrors the container when the dictionary's direction differs from the current one */
  protected void checkLayout(Container host) {
    // If hostTranslated is not called after a mirror, the next check sees the same mismatch and
    // mirrors the container again.
    if (mirror
      && mirrored != getDictionary().getBidirectional())
      mirrorContainer(host);
  }

  protected void hostTranslated() {
    // Records the direction now shown, so checkLayout mirrors only on a later change.
    mirrored = getDictionary().getBidirectional();
  }

  // Mirror components
  protected void mirrorContainer(Container container) {
    // Null means absolute positioning, so coordinates are flipped directly.
    if (container.getLayout() == null)
      mirrorNullLayout(container);
    else if (container.getLayout() instanceof BidiBorderLayout) {
      ((BidiBorderLayout) container.getLayout()).mirror();
    } else if (container.getLayout() instanceof BidiGridBagLayout) {
      ((BidiGridBagLayout) container.getLayout()).mirror(container);
    } else if (container.getLayout() instanceof FlowLayout) {
      mirrorFlowLayout((FlowLayout) container.getLayout(), container);
    } else if (container.getLayout() instanceof GridLayout) {
      mirrorGridLayout((GridLayout) container.getLayout(), container);
    } else if (container.getLayout() instanceof GridBagLayout) {
      mirrorGridBagLayout((GridBagLayout) container.getLayout(), container);
    }
  }

  /** Turns mirroring of layouts on or off */
  public void setMirror(boolean value) {
    // Takes effect at the next checkLayout; turning it off does not undo mirroring already done.
    mirror = value;
  }

  public boolean getMirror() {
    return mirror;
  }

}
