package app.graphics;

/**
 * An {@code IllegalArgumentException} base for color method argument verification.
 */
public abstract class ColorArgumentException extends IllegalArgumentException
{
    /**
     * Abstract, so only concrete subclasses are thrown; unchecked like its parent.
     */
    public ColorArgumentException(String stateMsg) {super(stateMsg);}
}
