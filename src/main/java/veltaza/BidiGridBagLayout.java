package veltaza;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagLayout;

/* GridBagLayout that can place its components as their mirror image */
public class BidiGridBagLayout extends GridBagLayout {
  private boolean mirrored = false;

  /* Flips the container between left to right and right to left */
  public void mirror(Container container) {
    mirrored = !mirrored;
    container.invalidate();
  }

  public void layoutContainer(Container container) {
    super.layoutContainer(container);
    if (!mirrored)
      return;

    int width = container.getWidth();
    for (int i = 0; i < container.getComponentCount(); i++) {
      Component component = container.getComponent(i);
      component.setLocation(width - component.getX() - component.getWidth(), component.getY());
    }
  }

}
