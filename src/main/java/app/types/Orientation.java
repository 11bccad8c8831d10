package app.types;

/**
 * Horizontal or vertical orientation, each identified by a fixed {@code int} value.
 */
public enum Orientation
{
    HORIZONTAL(0),
    VERTICAL(1);

    private final int format;

    /**
     * Constructs an orientation whose identification value is defined by the {@code format} {@code int} argument.
     *
     * format designates the orientation value of the instance type
     */
    Orientation(int format) {this.format = format;}

    /**
     * Yields 0 for HORIZONTAL and 1 for VERTICAL, the same as each constant's ordinal.
     */
    public final int getOrientation() {return format;}

    /**
     * Returns a new array each call; the trailing comma is legal.
     */
    public static final Orientation[] allValues() {return new Orientation[] {Orientation.HORIZONTAL, Orientation.VERTICAL,};}
}
