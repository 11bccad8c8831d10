package app.types;

/**
 * Identifies software vendors, each by a fixed {@code int} value.
 */
public enum Vendor
{
    INTERNAL(100),
    MICROSOFT(200),
    XDOC(300),
    GOOGLE(400);

    private final int vendor;

    /**
     * Constructs a vendor whose identification value is defined by the {@code vendor} {@code int} argument.
     *
     * @param vendor designates the vendor of the instance type
     */
    Vendor(int vendor) {this.vendor = vendor;}

    /**
     * Returns the fixed identifier, not the ordinal.
     */
    public final int getValue() {return vendor;}

    /**
     * Builds a new array on each call in declaration order, so callers may modify it freely.
     */
    public static final Vendor[] allValues() {return new Vendor[] {Vendor.INTERNAL, Vendor.MICROSOFT, Vendor.XDOC, Vendor.GOOGLE};}
}
