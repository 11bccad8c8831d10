package app.graphics;

/**
 * An {@code IllegalStateException} raised for color state errors.
 */
public class ColorStateException extends IllegalStateException
{
    /**
     * Unchecked, so callers need not declare it in throws clauses.
     */
    public ColorStateException(String stateMsg) {super(stateMsg);}
}
