/*
 * Checks dataset and renderer-set pairs and builds chart renderers from them. Each factory method
 * runs one of the two checks first, so a null argument or a count mismatch throws
 * IllegalArgumentException before any renderer is built. The pie factory uses the category check,
 * and the XY, category and bubble factories use the XY check.
 */
package app.chart.util;

import chart.BubbleRenderer;
import chart.CategoryRenderer;
import chart.PieRenderer;
import chart.Renderer;
import chart.XYRenderer;

import dataset.CategoryDataset;
import dataset.XYDataset;

import renderer.CategoryRendererSet;
import renderer.XYRendererSet;

public class ChartArgs {

    /**
     * Passes only when both arguments are non-null and the dataset's item count equals the series
     * renderer count. For example, 4 items with 4 series renderers pass, and 4 against 3 throws.
     */
    public static void checkCategoryParameters(CategoryDataset dataset, CategoryRendererSet rendererSet) {
        if (dataset == null || rendererSet == null || dataset.getItemCount() != rendererSet.getSeriesRendererCount()) {
            throw new IllegalArgumentException("Dataset and renderer should be not null and the dataset number of items " +
                    "should be equal to the number of series renderers");
        }
    }

    /**
     * The same rule for XY data, comparing the dataset's series count with the series renderer
     * count.
     */
    public static void checkXYParameters(XYDataset dataset, XYRendererSet rendererSet) {
        if (dataset == null || rendererSet == null || dataset.getSeriesCount() != rendererSet.getSeriesRendererCount()) {
            throw new IllegalArgumentException("Dataset and renderer should be not null and should have the same number of series");
        }
    }
    public static final Renderer newXYRenderer(XYDataset dataset, XYRendererSet rendererSet, XYRenderer.Listener listener) {
        checkXYParameters(dataset, rendererSet);
        return new XYRenderer(dataset, rendererSet, listener);
    }

    public static final Renderer newCategoryRenderer(XYDataset dataset, XYRendererSet rendererSet) {
        checkXYParameters(dataset, rendererSet);
        return new CategoryRenderer(dataset, rendererSet);
    }

    public static final Renderer newPieRenderer(CategoryDataset dataset, CategoryRendererSet rendererSet) {
        checkCategoryParameters(dataset, rendererSet);
        return new PieRenderer(dataset, rendererSet);
    }

    public static final Renderer newBubbleRenderer(XYDataset dataset, XYRendererSet rendererSet) {
        checkXYParameters(dataset, rendererSet);
        return new BubbleRenderer(dataset, rendererSet);
    }
}
