package veltaza;

import java.util.Properties;

/* One language's translations, keyed by the original texts of the GUI */
public class Dictionary extends Properties {
  private boolean bidirectional = false;

  /** Marks a right-to-left language */
  public void setBidirectional(boolean value) {
    bidirectional = value;
  }

  public boolean getBidirectional() {
    return bidirectional;
  }

}
