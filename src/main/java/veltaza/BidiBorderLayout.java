package veltaza;

import java.awt.BorderLayout;
import java.awt.Component;

/* BorderLayout whose east and west components can change places */
public class BidiBorderLayout extends BorderLayout {

  /* Swaps the east and west components. A side that is empty leaves the other side empty. */
  public void mirror() {
    Component east = getLayoutComponent(EAST);
    Component west = getLayoutComponent(WEST);

    if (east != null)
      removeLayoutComponent(east);
    if (west != null) {
      removeLayoutComponent(west);
      addLayoutComponent(west, EAST);
    }
    if (east != null)
      addLayoutComponent(east, WEST);
  }

}
