package listener;

/**
 * Told when a page of a document list is tapped.
 */
public interface PageListener {
    void onPageClick(int position);
}
