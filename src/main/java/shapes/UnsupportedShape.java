package shapes;

/**
 * Unsupported types of shape
 */
public final class UnsupportedShape
  extends AbstractShape {
    public UnsupportedShape(){}
    @Override
    public void process() {
      // Throwing null always raises a NullPointerException.
      throw null;
    }
}
