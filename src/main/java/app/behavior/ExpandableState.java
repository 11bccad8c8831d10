package app.behavior;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Holds the expanded state of an ExpandableWidget view and saves and restores it.
 */
public final class ExpandableState {
    @NonNull
    public final View view;

    public boolean expanded = false;

    @IdRes
    public int expandedComponentIdHint = 0;

    /** expandableWidget should be a View that implements ExpandableWidget. */
    public ExpandableState(ExpandableWidget expandableWidget) {
        // The cast throws ClassCastException if the widget is not also a View.
        view = (View) expandableWidget;
    }

    /**
     * Returns whether the view is expanded.
     */
    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Returns the id hint of the expanded component.
     */
    @IdRes
    public int getExpandedComponentIdHint() {
        return expandedComponentIdHint;
    }

    /**
     * Sets the id hint of the expanded component.
     */
    public void setExpandedComponentIdHint(@IdRes int expandedComponentIdHint) {
        this.expandedComponentIdHint = expandedComponentIdHint;
    }

    /**
     * Restores the state from the bundle and, if expanded, notifies the parent.
     */
    public void restoreState(@NonNull Bundle savedState) {
        // Keys must match those written in saveState. A missing key restores as collapsed with
        // hint 0.
        this.expanded = savedState.getBoolean("expanded", false);
        this.expandedComponentIdHint = savedState.getInt("expandedComponentIdHint", 0);

        // Only an expanded restore notifies the parent; a collapsed one changes fields silently.
        if (this.expanded) {
            dispatchToParent();
        }
    }

    /** A view state Bundle that persists this ExpandableState's current view state. */
    @NonNull
    public Bundle saveState() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("expanded", expanded);
        bundle.putInt("expandedComponentIdHint", expandedComponentIdHint);
        return bundle;
    }

    /**
     * Only a CoordinatorLayout parent is notified. A detached view has a null parent, so the call
     * then does nothing.
     */
    public final void dispatchToParent() {
        ViewParent parent = view.getParent();
        if (parent instanceof CoordinatorLayout) {
            // If our container is a CoordinatorLayout, dispatch layout changes to
            // the views that depend on this one.
            CoordinatorLayout c = (CoordinatorLayout) parent;
            c.dispatchDependentViewsChanged(view);
        }
    }
}
